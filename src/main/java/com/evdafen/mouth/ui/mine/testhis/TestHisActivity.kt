/*
 * Shows the student's exam history and lets the user select records and delete them. initView
 * wires the list, edit toggle, select-all and delete controls, then asks TesthisPresenter for the
 * records. The presenter calls back into selectStudentExaminationRrcordList, which refills the
 * shared list in place and resets the selection. A confirmed delete sends the selected record ids.
 * Its callback, delRecordByIds, starts a refresh that reloads the list and leaves edit mode.
 * selectSize is kept in step with the beans' isSelect flags so the select-all icon can show
 * whether every row is selected.
 */
package com.evdafen.mouth.ui.mine.testhis

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.larryutils.util.clickWithTrigger
import com.evdafen.mouth.R
import com.evdafen.mouth.base.BaseActivity
import com.evdafen.mouth.ui.mine.testhis.deatil.TestHisDeatilActivity
import com.evdafen.mouth.ui.xpdialog.DeleteDialog
import com.lxj.xpopup.XPopup
import kotlinx.android.synthetic.main.activity_testhis.*
import org.jetbrains.anko.startActivity

//考试历史
class TestHisActivity : BaseActivity(), TestHisContract.View {
    override fun layoutId(): Int {
        return R.layout.activity_testhis
    }

    var testHisAdapter: TestHisAdapter? = null
    /**
     * Only changed by the manage button and by a successful delete; mirrors the adapter's own edit
     * flag, which setEdit keeps in step.
     */
    var isEdit = false//是否是编辑状态
    /**
     * Counts beans whose isSelect is true; select-all lights up when it reaches list.size, e.g.
     * with 3 records, ticking the third makes it 3.
     */
    var selectSize = 0//选中数量
    /**
     * Built on first use with this activity as context.
     */
    val mPresenter: TesthisPresenter by lazy { TesthisPresenter(this) }
    var list = arrayListOf<TestHisBean>()

    override fun initData() {
    }

    override fun initView() {
        setTitleAndClick("考试历史")
        // Attaches this activity before the first request is sent.
        mPresenter.attachView(this)
        mPresenter.selectStudentExaminationRrcordList()
        testHisAdapter = TestHisAdapter()
        val layoutManager: LinearLayoutManager = object : LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            override fun canScrollVertically(): Boolean {
                return true
            }
        }
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = testHisAdapter
        // The list is still empty here; later results are copied into this same list object and
        // shown with notifyDataSetChanged.
        testHisAdapter?.setNewData(list)
        //点击事件
        testHisAdapter?.addChildClickViewIds(R.id.iv_selected, R.id.tv_look)
        // Only iv_selected and tv_look, registered just above, reach this listener.
        testHisAdapter?.setOnItemChildClickListener { _, view, position ->
            val testHisBean = testHisAdapter?.getItem(position)
            if (view.id == R.id.iv_selected) {
                // Relies on isSelect being non-null for every bean, as the adapter's convert also
                // does.
                testHisBean?.isSelect = !(testHisBean?.isSelect)!!
                // Unticking any row always turns select-all off, since not every row can still be
                // selected.
                if (!testHisBean.isSelect!!) {
                    iv_select_all.isSelected = false
                    selectSize -= 1
                } else {
                    selectSize += 1
                    if (selectSize == list.size) {
                        iv_select_all.isSelected = true
                    }
                }
                testHisAdapter?.notifyDataSetChanged()
            } else if (view.id == R.id.tv_look) {
                // Passes the bean's id, not its recordId, as the string extra "id".
                startActivity<TestHisDeatilActivity>("id" to testHisBean?.id.toString())
            }
        }

        //全选按钮点击
        iv_select_all.clickWithTrigger {
            // Flips the icon first, then copies its new state to every bean, so selectSize becomes
            // either the full list size or 0.
            iv_select_all.isSelected = !iv_select_all.isSelected
            for (bean in list) {
                bean.isSelect = iv_select_all.isSelected
            }
            if (iv_select_all.isSelected) {
                selectSize = list.size
            } else {
                selectSize = 0
            }
            testHisAdapter?.notifyDataSetChanged()
        }

        // Toggles edit mode, switching label, icon, adapter checkboxes and the bottom delete bar
        // together.
        layout_manager.setOnClickListener {
            if (isEdit) {    //退出编辑状态
                isEdit = false
                tv_manager.text = "管理"
                iv_manager.setImageResource(R.mipmap.icon_manager)
                testHisAdapter?.setEdit(false)
                rv_bottom.visibility = View.GONE
            } else {
                isEdit = true    //设置编辑状态
                tv_manager.text = "完成"
                iv_manager.setImageResource(R.mipmap.icon_complete)
                testHisAdapter?.setEdit(true)
                rv_bottom.visibility = View.VISIBLE
            }
        }

        //删除记录
        tv_delete.clickWithTrigger {
            // Filled only when the dialog is confirmed, not when the delete button is tapped.
            var idsStr = ""
            XPopup.Builder(this).moveUpToKeyboard(false).asCustom(DeleteDialog(this, object : DeleteDialog.DialogDelegate {
                override fun onConfirm() {
                    // Joins the recordId of each selected bean in list order with commas, with no
                    // leading comma; selected records 5 and 9 give "5,9".
                    for (bean in list) {
                        if (bean.isSelect == true) {
                            idsStr = if (idsStr == "") {
                                bean.recordId.toString()
                            } else {
                                idsStr + "," + bean.recordId
                            }
                        }
                    }
                    mPresenter.delRecordByIds(idsStr)
                }
            })).show()
        }

        // Pull-to-refresh re-requests the list; the result handler ends the refresh animation.
        refreshLayout.setOnRefreshListener {
            mPresenter.selectStudentExaminationRrcordList()
        }
    }

    /**
     * 考试记录
     */
    override fun selectStudentExaminationRrcordList(list1: MutableList<TestHisBean>) {
        // Stops the refresh spinner, replaces all rows and clears the selection, since the new
        // beans replace the ones that were ticked.
        refreshLayout.finishRefresh()
        list.clear()
        list.addAll(list1)
        selectSize = 0
        iv_select_all.isSelected = false
        testHisAdapter?.notifyDataSetChanged()
        // The empty layout is set only when no records came back.
        if (list.size == 0) {
            testHisAdapter?.setEmptyView(R.layout.layout_empty)
        }
    }

    /**
     * 删除记录
     */
    override fun delRecordByIds() {
        // Starts the refresh listener, which reloads the list without the deleted rows, then
        // leaves edit mode as the manage button's exit branch does.
        refreshLayout.autoRefresh()
        isEdit = false
        tv_manager.text = "管理"
        iv_manager.setImageResource(R.mipmap.icon_manager)
        testHisAdapter?.setEdit(false)
        rv_bottom.visibility = View.GONE
    }

    override fun onFail(msg: String) {
        // Only stops the spinner; the rows already shown stay as they are.
        refreshLayout.finishRefresh()
    }

    override fun onNetWorkFail(exception: Throwable?) {
    }
}
