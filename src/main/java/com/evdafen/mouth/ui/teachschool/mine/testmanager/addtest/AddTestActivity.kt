/*
 * Collects a new paper's title and total score, shows a short toast prompt if either field is
 * empty, and otherwise opens ChooseQuestionActivity with them as the "title" and "score" extras
 * before finishing itself; the cancel view only finishes.
 */
package com.evdafen.mouth.ui.teachschool.mine.testmanager.addtest

import android.widget.Toast
import com.example.larryutils.util.clickWithTrigger
import com.evdafen.mouth.R
import com.evdafen.mouth.base.BaseActivity
import kotlinx.android.synthetic.main.activity_addtest.*
import org.jetbrains.anko.startActivity

class AddTestActivity : BaseActivity() {
    override fun layoutId(): Int = R.layout.activity_addtest
    override fun initView() {
        setTitleAndClick("新建试卷")
        tv_nextstep.setOnClickListener {
            // Only emptiness is checked, so a blank-looking or non-numeric score still passes as
            // plain text.
            if (edit_title.text.toString().isEmpty()) {
                Toast.makeText(this, "请输入试卷名称", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            } else if (edit_score.text.toString().isEmpty()) {
                Toast.makeText(this, "请输入试卷总分", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            startActivity<ChooseQuestionActivity>(
                "title" to edit_title.text.toString(),
                "score" to edit_score.text.toString()
            )
            // Finishing removes this form from the back stack, so going back from the next screen
            // skips it.
            finish()
        }
        tv_canal.clickWithTrigger {
            finish()
        }
    }

    override fun initData() {
    }
}
