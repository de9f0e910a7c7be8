/*
 * Lists items waiting for correction in a vertical RecyclerView and opens CorrectActivity when a
 * row is tapped. initView creates the adapter, attaches it with a layout manager, fills the list
 * with twelve default-constructed WaitCorrectBean entries and hands that list to the adapter.
 * initData does nothing, so these entries are the only data the screen shows.
 */
package com.evdafen.mouth.ui.teachschool.testwork.waitcorrect

import androidx.recyclerview.widget.RecyclerView
import com.evdafen.mouth.R
import com.evdafen.mouth.base.BaseActivity
import com.evdafen.mouth.ui.teachschool.testwork.correct.CorrectActivity
import org.jetbrains.anko.startActivity

class WaitCorrectActivity :BaseActivity() {
    var list:ArrayList<WaitCorrectBean> = ArrayList()
    private var waitCorrectAdapter:WaitCorrectAdapter?=null
    override fun layoutId(): Int {
        return R.layout.activity_waitcorrect
    }

    override fun initData() {
    }

    override fun initView() {
        setTitleAndClick("待批改")
        waitCorrectAdapter=WaitCorrectAdapter()
        // The anonymous subclass only overrides canScrollVertically so that it returns true.
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager =object : androidx.recyclerview.widget.LinearLayoutManager(this, androidx.recyclerview.widget.LinearLayoutManager.VERTICAL, false) {
            override fun canScrollVertically(): kotlin.Boolean {
                return true
            }
        }
        findViewById<RecyclerView>(R.id.recyclerView).adapter=waitCorrectAdapter
        list.add(WaitCorrectBean())
        list.add(WaitCorrectBean())
        list.add(WaitCorrectBean())
        list.add(WaitCorrectBean())
        list.add(WaitCorrectBean())
        list.add(WaitCorrectBean())
        list.add(WaitCorrectBean())
        list.add(WaitCorrectBean())
        list.add(WaitCorrectBean())
        list.add(WaitCorrectBean())
        list.add(WaitCorrectBean())
        list.add(WaitCorrectBean())
        waitCorrectAdapter?.setNewData(list)
        // The tapped position is ignored: every row starts CorrectActivity with no extras, so the
        // started screen cannot tell which row was chosen.
        waitCorrectAdapter?.setOnItemClickListener { adapter, view, position ->
            startActivity<CorrectActivity>()
        }
    }
}
