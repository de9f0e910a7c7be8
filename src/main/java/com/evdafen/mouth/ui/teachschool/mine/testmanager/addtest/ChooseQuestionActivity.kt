/*
 * Lets a teacher pick questions from a paged question list and save them as a test paper. It
 * creates a new paper, or updates the one named by a nonzero "id" extra. The filters live in
 * fields: bank source, question type and search text. Each filter change triggers the refresh
 * layout, whose listeners set pageNum and ask the presenter for a page; results return through the
 * View callbacks selectAllQuestionList, selectYktTeacherPaperById and onFail. The selection is
 * held twice: as the isSelect flag on loaded rows, and as questionListSel with a separate count.
 * Incoming rows are re-flagged by matching ids against questionListSel.
 */
package com.evdafen.mouth.ui.teachschool.mine.testmanager.addtest

import android.text.Editable
import android.text.TextWatcher
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSON
import com.example.larryutils.util.clickWithTrigger
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.evdafen.mouth.R
import com.evdafen.mouth.base.BaseActivity
import com.evdafen.mouth.net.Net
import com.evdafen.mouth.net.UrlUtils
import com.evdafen.mouth.ui.teachschool.mine.testmanager.addtest.haschoose.HasChooseQuestionActivity
import com.evdafen.mouth.ui.xpdialog.ChooseTiXingBottomDialog
import com.evdafen.mouth.ui.xpdialog.ChooseTikuBottomDialog
import com.evdafen.mouth.utils.EventBusUtils
import com.evdafen.mouth.utils.LogUtils
import com.lxj.xpopup.XPopup

import kotlinx.android.synthetic.main.activity_choosequestion.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.startActivity

class ChooseQuestionActivity : BaseActivity(), ChooseQuestionContract.View {
    override fun onNetWorkFail(exception: Throwable?) {
    }

    override fun layoutId() = R.layout.activity_choosequestion

    override fun initData() {

    }

    /**
     * Undoes the pageNum increment made by load-more, so the next load-more asks for the same page
     * again; e.g. a failed request for page 3 drops pageNum to 2, and the retry asks for 3 again.
     * Page 1 is never lowered, and both the refresh and load-more spinners are stopped.
     */
    override fun onFail(msg: String) {
        if (pageNum > 1) {
            pageNum--
        }
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadMore()
    }

    var chooseTestAdapter: ChooseQuestionAdapter? = null
    /**
     * Number of selected questions shown in tv_count; it is raised and lowered per toggle or reset
     * from questionListSel.size, not read from the list.
     */
    var count = 0


    /**
     * 0 means a new paper; any other value means editing. It decides both the first load in
     * initView and which URL tv_true posts to.
     */
    var id = 0//修改试卷的时候有

    /**
     * The same instance is handed to the adapter as its data, so adding to or clearing it and then
     * calling notifyDataSetChanged is what changes the screen.
     */
    var questionList = arrayListOf<QuestionBean>()
    var questionListSel = arrayListOf<QuestionBean>()
    var pageNum = 1
    var pageSize = 20
    var title = ""
    /**
     * createType and level are always set together by the bank dialog; tixingType is the dialog
     * index paired with the questionType code.
     */
    var createType = 1// 1平台，2自建
    var questionType = "A1"// A1、A2、A3、A4、B1
    var level = 1// 1平台题库，2本校题库
    var tixingType = 1// 1，单句型最佳选择题；2，病例摘要最佳选择题；3，病例组最佳选择题；4，病例串型最佳选择题；5，多选题
    /**
     * Created on first use; attachView in initView runs before any request is made through it.
     */
    val mPresenter by lazy {
        ChooseQuestionPresenter(this)
    }

    var score  = "0"
    @Suppress("INVISIBLE_SETTER")
    override fun initView() {
        EventBusUtils.register(this)
        id = intent.getIntExtra("id",0)
        score = intent.getStringExtra("score").toString()

        setTitleAndClick("选择试题")
        mPresenter.attachView(this)
        // When editing, the saved paper is loaded first; its callback then requests the first
        // page, so rows already on the paper arrive marked as selected.
        if(id!=0){
            mPresenter.selectYktTeacherPaperById(id)
        }else{
            mPresenter.selectAllQuestionList(createType,questionType,title,pageNum)
        }

        chooseTestAdapter = ChooseQuestionAdapter()


        //试题列表
        val layoutManager = object : LinearLayoutManager(this, RecyclerView.VERTICAL,false) {
            override fun canScrollVertically(): Boolean {
                return true
            }
        }
        recyclerView.layoutManager  = layoutManager
        recyclerView.adapter = chooseTestAdapter
        chooseTestAdapter?.data = questionList
        // Tapping the iv_selected icon and tapping anywhere on the row run the same toggle.
        chooseTestAdapter?.addChildClickViewIds(R.id.iv_selected)
        chooseTestAdapter?.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.iv_selected) {
                var item = questionList!![position]
                item.isSelect = !item.isSelect
                questionList!!.set(position,item)
                chooseTestAdapter?.notifyDataSetChanged()
                if(item.isSelect){
                    questionListSel.add(item)
                    count ++
                }else{
                    // Removal matches by id, not by object, because selections restored from JSON
                    // or EventBus are different instances from the rows; e.g. selecting id 7 makes
                    // count 1, and tapping it again removes every entry with id 7 and makes count
                    // 0.
                    questionListSel.removeAll { it.id == item.id }
                    count--
                }
                tv_count.text = count.toString()

            }
        }
        chooseTestAdapter?.setOnItemClickListener { adapter, view, position ->
            var item = questionList!![position]
            item.isSelect = !item.isSelect
            questionList!!.set(position,item)
            chooseTestAdapter?.notifyDataSetChanged()
            if(item.isSelect){
                questionListSel.add(item)
                count ++
            }else{
                questionListSel.removeAll { it.id == item.id }
                count--
            }
            tv_count.text = count.toString()

        }



        // The chosen label sets createType and level, and autoRefresh then runs the refresh
        // listener, which resets pageNum to 1 and reloads with the new source. A label matching
        // neither branch still updates the text and refreshes with the old values.
        layout_choosetiku.clickWithTrigger {
            XPopup.Builder(this)
                .moveUpToKeyboard(false)
                .asCustom(
                    ChooseTikuBottomDialog(
                        level,
                        this,
                        object : ChooseTikuBottomDialog.DialogDelegate {
                            override fun type(reson: String) {
                                if (reson == "平台题库") {
                                    createType = 1
                                    level = 1
                                } else if (reson == "本校题库") {
                                    createType = 2
                                    level = 2
                                }

                                tv_createType.text = "$reson"
                                refreshLayout.autoRefresh()

                            }

                        })
                )
                .show()
        }

        layout_choosequestionType.clickWithTrigger {
            XPopup.Builder(this)
                .moveUpToKeyboard(false)
                .asCustom(
                    ChooseTiXingBottomDialog(
                        tixingType,
                        this,
                        object : ChooseTiXingBottomDialog.DialogDelegate {
                            override fun type(reson: String) {
                                // Maps each label to the type code sent to the server (A1 to B1)
                                // and to the index the dialog uses to mark the current choice (1
                                // to 5).
                                when (reson) {
                                    "单句型最佳选择题" -> {
                                        questionType = "A1"
                                        tixingType = 1
                                    }
                                    "病例摘要最佳选择题" -> {
                                        questionType = "A2"
                                        tixingType = 2
                                    }
                                    "病例组最佳选择题" -> {
                                        questionType = "A3"
                                        tixingType = 3
                                    }
                                    "病例串型最佳选择题" -> {
                                        questionType = "A4"
                                        tixingType = 4
                                    }
                                    "多选题" -> {
                                        questionType = "B1"
                                        tixingType = 5
                                    }
                                }

                                tv_questionType.text = "$reson"
                                refreshLayout.autoRefresh()

                            }

                        })
                )
                .show()
        }

        // Both branches post the whole selection, serialised with fastjson, along with the score
        // and title extras. The update branch also sends id and uses the update URL. On success
        // the screen closes.
        tv_true.clickWithTrigger {
            if(id==0){
                var map = hashMapOf<String, Any>()
                LogUtils.log("questionListSel"+questionListSel.size)

                map["questionList"] = JSON.toJSONString(questionListSel)
                map["score"] = score
                map["title"] = intent.getStringExtra("title").toString()
                Net.postJson(
                    this@ChooseQuestionActivity,
                    UrlUtils.insertYktTeacherPaper,
                    map,
                    object : Net.Callback(this@ChooseQuestionActivity, true) {
                        override fun onSuccess(data: Any?, info: String?) {
                            Toast.makeText(this@ChooseQuestionActivity, "添加成功", Toast.LENGTH_SHORT)
                                .show()
                            finish()
                        }

                        override fun onError(apiException: Throwable?) {
                        }
                    })
            }else{
                var map = hashMapOf<String, Any>()
                LogUtils.log("questionListSel"+questionListSel.size)

                map["questionList"] = JSON.toJSONString(questionListSel)
                map["score"] = score
                map["title"] = intent.getStringExtra("title").toString()
                map["id"] = id
                Net.postJson(
                    this@ChooseQuestionActivity,
                    UrlUtils.updateYktTeacherPaper,
                    map,
                    object : Net.Callback(this@ChooseQuestionActivity, true) {
                        override fun onSuccess(data: Any?, info: String?) {
                            Toast.makeText(this@ChooseQuestionActivity, "修改成功", Toast.LENGTH_SHORT)
                                .show()
                            finish()
                        }

                        override fun onError(apiException: Throwable?) {
                        }
                    })
            }
        }

        // Every edit stores the trimmed text as title and refreshes. While the box is non-empty,
        // the refresh listener sends an empty questionType, so a search is not limited to the
        // chosen type.
        edit_search.addTextChangedListener(object :TextWatcher{
            override fun afterTextChanged(s: Editable) {
                title = edit_search.text.toString().trim()
                refreshLayout.autoRefresh()
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }
        })

        layout_choose.clickWithTrigger {
            // Hands the current selection to HasChooseQuestionActivity; the 10002 event handler
            // below is how a selection list sent over EventBus replaces this one.
            startActivity<HasChooseQuestionActivity>("questionListSel" to  questionListSel)

        }

        loadData()


    }
/**
     * 初始化刷新
     */
    fun loadData() {
        // Pull-to-refresh always restarts at page 1, so selectAllQuestionList clears the old rows
        // before adding the new ones.
        refreshLayout.setOnRefreshListener {
            pageNum = 1
            val search = edit_search.text.toString().trim()
            if (search.isEmpty()) {
                mPresenter?.selectAllQuestionList(createType, questionType, title,pageNum)
            } else {
                mPresenter?.selectAllQuestionList(createType, "", title,pageNum)
            }

        }
        refreshLayout.setOnLoadMoreListener {
            // Increments before the request; onFail rolls this back if the request fails.
            pageNum++
            val search = edit_search.text.toString().trim()
            if (search.isEmpty()) {
                mPresenter?.selectAllQuestionList(createType, questionType, title,pageNum)
            } else {
                mPresenter?.selectAllQuestionList(createType, "", title,pageNum)
            }
        }
    }

    /**
     * Replaces the selection with the given list and reloads page 1, so the fresh rows are flagged
     * against the new selection.
     */
    fun notityData1(questionListSel1: ArrayList<QuestionBean>) {
        questionListSel.clear()
        questionListSel.addAll(questionListSel1)
        count = questionListSel.size

        pageNum = 1
        mPresenter?.selectAllQuestionList(createType, questionType, title,pageNum)
    }


    /**
     * Pairs with the register call at the start of initView, so this activity stops receiving
     * events after it is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBusUtils.unregister(this)
    }

    /**
     * Delivered on the main thread because the handler writes to tv_count and starts a reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun onEvent(event: EventBusUtils.EventMessage<ArrayList<QuestionBean>>) {
        when (event.code) {
            10002 -> {
                //编辑项刷新
                questionListSel.clear()
                // Throws if the event carries no data.
                questionListSel.addAll(event.data!!)
                count = questionListSel.size
                tv_count.text = count.toString()
                pageNum = 1
                mPresenter?.selectAllQuestionList(createType, questionType, title,pageNum)

            }
        }
    }

    override fun selectAllQuestionList(list1: List<QuestionBean>) {

        // Page 1 replaces the list; any later page is appended.
        if(pageNum==1){
            questionList.clear()
        }
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadMore()
        // A page shorter than 20 rows is taken as the last one; e.g. 13 rows returned on page 2
        // switches the footer to "no more data", and load-more stops.
        if (list1.size < 20) {
            refreshLayout.finishLoadMoreWithNoMoreData()
        }
        // Freshly loaded rows are fresh objects, so they are matched to the selection (a new one or
        // a paper's saved one) by id and marked selected before they reach the adapter.
        if(questionListSel.isNotEmpty()){
            for (item  in list1){
                for (item1 in questionListSel){
                    if(item.id == item1.id){
                        item.isSelect = true
                    }
                }
            }
        }
        questionList.addAll(list1)
        chooseTestAdapter?.notifyDataSetChanged()
        // The empty view is set only when no rows at all are loaded, not when just one page comes
        // back empty.
        if(questionList.size==0){
            chooseTestAdapter?.setEmptyView(R.layout.layout_empty)
        }
    }

    override fun selectYktTeacherPaperById(bean: TestBean) {

        var json = bean.questionList
        // The paper's questionList is a JSON string; Gson parses it into a new list that replaces
        // questionListSel. The page request that follows flags the matching rows.
        questionListSel = Gson().fromJson(json,object : TypeToken<List<QuestionBean>>(){}.type)
        count = questionListSel.size
        tv_count.text = count.toString()
        mPresenter?.selectAllQuestionList(createType, questionType, title,pageNum)

    }

}
