/*
 * Shows the user's question list with pull-to-refresh, a per-row selection mode and a batch
 * delete. The presenter loads the list and fills the activity's list. The adapter draws the rows
 * from that list. Taps on the rows and on the select-all control change each item's isSelect flag
 * and keep selectSize, the count of selected items, in step. Delete collects the selected question
 * ids and asks the presenter to remove them. Success then reloads the list and leaves edit mode.
 */
package com.evdafen.mouth.ui.mine.wrongfocus

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.larryutils.util.clickWithTrigger
import com.evdafen.mouth.R
import com.evdafen.mouth.base.BaseActivity
import com.evdafen.mouth.ui.mine.wrongfocus.deatil.WrongAnalyDetailActivity
import com.evdafen.mouth.ui.xpdialog.DeleteDialog
import com.lxj.xpopup.XPopup
import kotlinx.android.synthetic.main.activity_wrongfocus.*
import org.jetbrains.anko.startActivity

class WrongfocusActivity : BaseActivity(), WrongFocusContract.View {

    var    wrongAdapter : WrongAdapter?= null
    var   list = arrayListOf<WrongBean>()
    val mPresenter: WrongFocusPresenter by lazy { WrongFocusPresenter(this) }

    /**
     * Called for failed loads and failed deletes, so the refresh indicator stops in both cases.
     */
    override fun onFail(msg: String) {
        refreshLayout.finishRefresh()
    }

    override fun onNetWorkFail(exception: Throwable?) {


    }

    /**
     * Puts the screen back into the same non-edit state that the manager toggle sets. It also
     * starts a refresh, which reloads the list without the deleted items.
     */
    override fun delErrorQuestionByApi() {
        refreshLayout.autoRefresh()
        isEdit = false
        tv_manager.text = "管理"
        iv_manager.setImageResource(R.mipmap.icon_manager)
        wrongAdapter?.setEdit(false)
        rv_bottom.visibility = View.GONE
    }

    override fun layoutId(): Int = R.layout.activity_wrongfocus

    override fun selectErrorQuestionList(list1: List<WrongBean>) {
        refreshLayout.finishRefresh()

        list.clear()
        list.addAll(list1)
        // Recounting after each reload keeps the click handlers' increments and decrements in step
        // with the new data.
        selectSize = list.count { it.isSelect == true }
        // Example: when 3 of 3 items are selected, select-all is shown as checked. An empty list
        // always leaves it unchecked.
        iv_select_all.isSelected = list.isNotEmpty() && selectSize == list.size

        wrongAdapter?.notifyDataSetChanged()
        if (list.size == 0){
            // The empty view is set only when a reload returns no items.
            wrongAdapter?.setEmptyView(R.layout.layout_empty)
        }

    }

    override fun initData() {

    }

    /**
     * The suppression lets initView assign the adapter's data even though that property's setter
     * is not public.
     */
    @Suppress("INVISIBLE_SETTER")
    override fun initView() {
        setTitleAndClick("错题集")
        // The view is attached before the first request so the presenter's callbacks can reach
        // this activity.
        mPresenter.attachView(this)
        mPresenter.selectErrorQuestionList()
        wrongAdapter = WrongAdapter()

        val linearLayoutManager = object : LinearLayoutManager(this, RecyclerView.VERTICAL, false) {
            override fun canScrollVertically(): Boolean = true
        }
        recyclerView.layoutManager = linearLayoutManager
        recyclerView.adapter = wrongAdapter
        wrongAdapter?.data = list
        wrongAdapter?.addChildClickViewIds(R.id.iv_selected, R.id.tv_analysis)
        wrongAdapter?.setOnItemChildClickListener { _, view, position ->
            val title = wrongAdapter?.getItem(position) as WrongBean?
            if (view.id == R.id.iv_selected) {
                if (title != null) title.isSelect = !title.isSelect!!
                // Example: with 3 items and 2 selected, selecting the third makes selectSize 3,
                // which equals list.size, so select-all becomes checked.
                if (title?.isSelect == true ){
                    selectSize ++
                    if (selectSize == list.size){
                        iv_select_all.isSelected = true
                    }

                }
                else {
                    // Any deselection unchecks select-all, because not every item can still be
                    // selected.
                    iv_select_all.isSelected = false
                    selectSize --
                }
                wrongAdapter?.notifyDataSetChanged()
            }else if (view.id == R.id.tv_analysis){
                // Anko passes the tapped WrongBean to the detail screen as an intent extra named
                // "bean".
                startActivity<WrongAnalyDetailActivity>("bean" to list[position]) }

            }
            // Select-all applies its new state to every item and sets selectSize to either the
            // full size or 0 to match.
            iv_select_all.clickWithTrigger {
                iv_select_all.isSelected = !iv_select_all.isSelected

                for (question in list) {
                    question.isSelect = iv_select_all.isSelected
                }
                if (iv_select_all.isSelected) selectSize = list.size
                else selectSize = 0

                wrongAdapter?.notifyDataSetChanged()

            }
            // Switches edit mode on or off. This changes the label, the icon, the row selection
            // icons and whether the bottom delete bar is visible.
            layout_manager.setOnClickListener {
                if (isEdit) {
                    isEdit = false
                    tv_manager.text = "管理"
                    iv_manager.setImageResource(R.mipmap.icon_manager)
                    wrongAdapter?.setEdit(false)
                    rv_bottom.visibility = View.GONE

                } else {
                    isEdit = true
                    tv_manager.text = "完成"
                    iv_manager.setImageResource(R.mipmap.icon_complete)
                    wrongAdapter?.setEdit(true)
                    rv_bottom.visibility = View.VISIBLE
                }
            }

            tv_delete.clickWithTrigger {
                var ids = ""
                XPopup.Builder(this)
                        .moveUpToKeyboard(false)
                        .asCustom(DeleteDialog(this, object : DeleteDialog.DialogDelegate {
                            override fun onConfirm() {
                                // comma-separated ids of the selected questions
                                for (bean in list) {
                                    if (bean.isSelect == true) {
                                        // Example: selected questionIds 5 and 9 give "5" and then
                                        // "5,9". If nothing is selected, ids stays empty and is
                                        // passed on as an empty string.
                                        ids = if (ids == "") bean.questionId.toString()
                                        else "$ids,${bean.questionId}"
                                    }
                                }
                                mPresenter.delErrorQuestionByApi(ids)
                            }

                        }))
                        .show()
            }


            // A pull-to-refresh reloads the list from the server, and the result comes back
            // through selectErrorQuestionList.
            refreshLayout.setOnRefreshListener {
                mPresenter.selectErrorQuestionList()
            }

        }


        /**
         * isEdit records whether selection mode is on, and both the manager toggle and a
         * successful delete change it.
         */
        var isEdit = false
        var selectSize = 0
    }
