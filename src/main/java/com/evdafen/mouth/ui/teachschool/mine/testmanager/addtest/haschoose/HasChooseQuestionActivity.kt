/*
 * Shows the questions passed in through the intent as a vertical list and lets the user toggle
 * each one's selection by tapping it. Every tap flips that question's isSelect flag, rebuilds
 * questionListSel from questionList in list order, and posts the result on the event bus under
 * code 10002.
 */
package com.evdafen.mouth.ui.teachschool.mine.testmanager.addtest.haschoose

import androidx.recyclerview.widget.LinearLayoutManager
import com.evdafen.mouth.R
import com.evdafen.mouth.base.BaseActivity
import com.evdafen.mouth.ui.teachschool.mine.testmanager.addtest.ChooseQuestionAdapter
import com.evdafen.mouth.ui.teachschool.mine.testmanager.addtest.QuestionBean
import com.evdafen.mouth.utils.EventBusUtils
import kotlinx.android.synthetic.main.activity_haschoosequestion.*

class HasChooseQuestionActivity : BaseActivity() {


    var chooseTestAdapter: ChooseQuestionAdapter? = null
    // Filled from the intent in initView; the click handler indexes it by adapter position, so it
    // must keep the same order as the adapter's rows.
    var questionList = ArrayList<QuestionBean>()
    /**
     * 所有选中的题目
     */
    var questionListSel = ArrayList<QuestionBean>()

    override fun layoutId() = R.layout.activity_haschoosequestion

    override fun initData() {

    }

    @Suppress("INVISIBLE_SETTER")
    override fun initView() {
        setTitleAndClick("已选题目")
        // The extra must be present and hold an ArrayList of QuestionBean, otherwise this cast
        // throws.
        questionList =  intent.getSerializableExtra("questionListSel") as ArrayList<QuestionBean>
        chooseTestAdapter = ChooseQuestionAdapter()
        val manager = object : LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            override fun canScrollVertically(): Boolean {
                return true
            }
        }
        recyclerView.layoutManager = manager
        recyclerView.adapter = chooseTestAdapter
        chooseTestAdapter?.data = questionList
        chooseTestAdapter?.setOnItemClickListener { adapter, view, position ->
            questionList[position].isSelect = !questionList[position].isSelect
            chooseTestAdapter?.notifyDataSetChanged()
            // Rebuilt from scratch on every tap: with three questions all selected, tapping row 1
            // leaves rows 0 and 2 here.
            questionListSel.clear()
            for (i in 0 until questionList.size) {
                if (questionList[i].isSelect) {
                    questionListSel.add(questionList[i])
                }
            }
            // The same questionListSel instance is posted each time, so a receiver that keeps it
            // sees later taps change it.
            EventBusUtils.post(EventBusUtils.EventMessage<ArrayList<QuestionBean>>(10002, questionListSel))

        }
    }
}
