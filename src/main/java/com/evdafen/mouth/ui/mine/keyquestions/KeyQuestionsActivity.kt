/*
 * Shows the user's marked questions in a list and lets them select and delete some of them.
 * initView asks the presenter for the list, and the presenter's callback refills the shared list
 * and redraws the adapter. In edit mode a delete confirmation joins the selected question ids and
 * sends them to the presenter. On success, delYktQuestionMarkByApi reloads the list and leaves
 * edit mode. selectSize must match the number of flagged items, because it decides whether the
 * select-all icon is lit.
 */
package com.evdafen.mouth.ui.mine.keyquestions

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.larryutils.util.clickWithTrigger
import com.evdafen.mouth.R
import com.evdafen.mouth.base.BaseActivity
import com.evdafen.mouth.ui.mine.keyquestions.deatil.KeyQuestionsAnalyDetailActivity
import com.evdafen.mouth.ui.xpdialog.DeleteDialog
import com.lxj.xpopup.XPopup
import kotlinx.android.synthetic.main.activity_keyquestons.*
import org.jetbrains.anko.startActivity

/**
 * @Description: 重点题目
 */
class KeyQuestionsActivity : BaseActivity(), KeyQuestionsContract.View{
    /**
     * Created in initView; every later use goes through ?. in case it is still null.
     */
    var keyQuestionsAdapter: KeyQuestionsAdapter? = null
    /**
     * Toggled by the manage button; when true, the rows show selection icons and the bottom delete
     * bar is visible.
     */
    var isEdit = false
    /**
     * Count of items whose isSelect is true. It is recomputed on each load, set to all or zero by
     * select-all, and stepped by one per row tap.
     */
    var selectSize = 0
    /**
     * Mutated in place and never reassigned, and handed to the adapter as its data, so
     * notifyDataSetChanged redraws from it.
     */
    var list = ArrayList<KeyQuestionsBean>()

    val mPresenter by lazy {
        KeyQuestionsPresenter(this)
    }

    /**
     * Runs after a delete succeeds. It triggers a reload and resets the same views as the manage
     * button's exit branch; selectSize is then recomputed when the reload lands.
     */
    override fun delYktQuestionMarkByApi() {
        refreshLayout.autoRefresh()
        isEdit = false
        tv_manager.text = "管理"
        iv_manager.setImageResource(R.mipmap.icon_manager)

        keyQuestionsAdapter?.setEdit(false)
        rv_bottom.visibility = View.GONE
    }

    override fun initData() {
    }

    /**
     * Needed so the adapter's data can be assigned below despite its restricted setter.
     */
    @Suppress("INVISIBLE_SETTER")
    override fun initView() {
        setTitleAndClick("重点题目")
        mPresenter.attachView(this)
        // Only sends the request; the result arrives later through selectQuestionMarkList.
        mPresenter.selectQuestionMarkList()
        keyQuestionsAdapter = KeyQuestionsAdapter()
        val layoutManager = object : LinearLayoutManager(this, RecyclerView.VERTICAL, false) {
            override fun canScrollVertically(): Boolean {
                return true
            }
        }

        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = keyQuestionsAdapter
        keyQuestionsAdapter?.data = list

        // Without registering these ids the child click listener would not fire for the select
        // icon or the analysis text.
        keyQuestionsAdapter?.addChildClickViewIds(R.id.iv_selected,R.id.tv_analysis)

        keyQuestionsAdapter?.setOnItemChildClickListener { _, view, i ->
            val bean = keyQuestionsAdapter?.getItem(i)
            if(view.id==R.id.iv_selected){
                bean?.isSelect = !bean?.isSelect!!
                // Deselecting any item clears select-all. Selecting lights it once the count
                // reaches the list size, e.g. the third of 3 items.
                if(!bean?.isSelect!!){
                    iv_select_all.isSelected = false
                    --selectSize
                }else{
                    ++selectSize
                    if(selectSize==list.size){
                        iv_select_all.isSelected = true
                    }
                }
                keyQuestionsAdapter?.notifyDataSetChanged()
            }else if(view.id==R.id.tv_analysis){
                // list[i] is the same item as bean, passed to the detail screen under the key
                // "bean".
                startActivity<KeyQuestionsAnalyDetailActivity>("bean" to list[i])
            }

        }

        //全选
        iv_select_all.clickWithTrigger {
            // Flips the select-all state first, then copies it onto every item. For 5 items that
            // leaves selectSize at 5, or at 0.
            iv_select_all.isSelected = !iv_select_all.isSelected
            for (any in list) {
                any.isSelect = iv_select_all.isSelected
            }
            selectSize = if (iv_select_all.isSelected) list.size else 0
            keyQuestionsAdapter?.notifyDataSetChanged()
        }

        layout_manager.setOnClickListener {
            if(isEdit){
                isEdit = false
                tv_manager.text = "管理"
                iv_manager.setImageResource(R.mipmap.icon_manager)

                keyQuestionsAdapter?.setEdit(false)
                rv_bottom.visibility = View.GONE
            }else{
                isEdit = true
                tv_manager.text = "完成"
                iv_manager.setImageResource(R.mipmap.icon_complete)

                keyQuestionsAdapter?.setEdit(true)
                rv_bottom.visibility = View.VISIBLE
            }

        }

        tv_delete.clickWithTrigger {
            //点击监听
            var ids = ""
            XPopup.Builder(this)
                .moveUpToKeyboard(false)
                .asCustom(DeleteDialog(this,object: DeleteDialog.DialogDelegate {
                    override fun onConfirm() {
                        for (any in list) {
                            if (any.isSelect == true) {
                                ids = if(ids == ""){
                                    any.questionId.toString()
                                }else{
                                    "$ids,${any.questionId}"
                                }
                            }
                        }

                        mPresenter.delYktQuestionMarkByApi(ids)
                    }
                }))
                .show()
        }


        //刷新加载
        refreshLayout.setOnRefreshListener {
            // Pull-to-refresh reloads the whole list, replacing current selections with the flags
            // in the new data.
            mPresenter.selectQuestionMarkList()
        }

    }

    override fun layoutId(): Int {
        return R.layout.activity_keyquestons
    }

    /**
     * Failures only stop the refresh spinner; the list shown stays as it was.
     */
    override fun onNetWorkFail(exception: Throwable?) {
        refreshLayout.finishRefresh()
    }

    override fun onFail(msg: String) {
        refreshLayout.finishRefresh()
    }

    override fun selectQuestionMarkList(list1: List<KeyQuestionsBean>) {
        refreshLayout.finishRefresh()
        list.clear()
        list.addAll(list1)
        // Selection flags can come from the loaded data, so the count and the select-all icon are
        // rebuilt from it. Select-all is lit only for a non-empty list with every item flagged.
        selectSize = list.count { it.isSelect == true }
        iv_select_all.isSelected = list.isNotEmpty() && selectSize == list.size
        keyQuestionsAdapter?.notifyDataSetChanged()
        if(list.size==0){
            keyQuestionsAdapter?.setEmptyView(R.layout.layout_empty)
        }
    }

}
