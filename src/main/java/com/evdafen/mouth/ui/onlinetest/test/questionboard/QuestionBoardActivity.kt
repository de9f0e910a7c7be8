/*
 * Shows the question numbers from the intent's serialized "list" extra in a six-column grid and
 * returns the tapped position as the "index" result. setChecked edits the same list the adapter
 * draws and then redraws the grid.
 */
package com.evdafen.mouth.ui.onlinetest.test.questionboard

import android.app.Activity
import android.content.Intent
import androidx.recyclerview.widget.GridLayoutManager
import com.evdafen.mouth.R
import com.evdafen.mouth.base.BaseActivity
import kotlinx.android.synthetic.main.activity_question_board.*

/**
 * <p>描述：${模拟考试}</p>
 *
 */
class QuestionBoardActivity : BaseActivity() {
    override fun layoutId(): Int = R.layout.activity_question_board

    var questionBoardAdapter : QuestionBoardAdapter?=null

    // 是否已经选择
    var hasSelected = true

    @Suppress("INVISIBLE_SETTER")
    override fun initView() {
        setTitleAndClick("题版")
        try {
            // If the extra is missing or of the wrong type, this line throws. The catch below
            // handles it and the board stays empty.
            list = intent.getSerializableExtra("list") as ArrayList<NumSelBean>
            questionBoardAdapter = QuestionBoardAdapter()
            recyclerView.layoutManager = GridLayoutManager(this, 6)
            recyclerView.adapter = questionBoardAdapter
            questionBoardAdapter?.data = list
            questionBoardAdapter?.setOnItemClickListener { adapter, view, position -> // 选择题目
                val intent = Intent()
                // The position can serve as an index into list because the list is given to the
                // adapter without reordering.
                intent.putExtra("index",position)
                setResult(Activity.RESULT_OK,intent)
                finish()
            }
        }catch (e: Exception){
            e.printStackTrace()
        }

    }

    // 选中改变
    fun setChecked(position: Int) {
        // Only the item at position is toggled and every other item is cleared. For example,
        // tapping item 2 when it is already checked leaves nothing checked and sets hasSelected to
        // false. An out-of-range position clears every item and leaves hasSelected as it was.
        var i = 0
        while (i < list.size) {
            if (i == position) {
                list[i].isChecked = !list[i].isChecked
                hasSelected = list[i].isChecked
            } else {
                list[i].isChecked = false
            }
            i++
        }
        questionBoardAdapter?.notifyDataSetChanged()
    }

    var list: MutableList<NumSelBean> = ArrayList()
    override fun initData() {
    }

}
