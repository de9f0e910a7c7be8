/*
 * Edits a teacher introduction. The field is prefilled from the "introduce" extra, and the right
 * button returns the edited text under that same key with RESULT_OK. The back button finishes
 * without setting a result, so the caller receives RESULT_CANCELED.
 */
package com.evdafen.mouth.ui.teachschool.mine.userinfo.introduce

import android.content.Intent
import android.widget.EditText
import android.widget.TextView

import com.example.larryutils.roundview.RoundTextView
import com.example.larryutils.util.click
import com.evdafen.mouth.R
import com.evdafen.mouth.base.BaseActivity

class ChangeIntroduceActivity : BaseActivity() {
    var introduce: String = ""
    override fun layoutId(): Int {
       return  R.layout.activity_change_introduce
    }
    override fun initData() {
    }
    override fun initView() {
        // If the extra is missing, toString() turns null into the text "null", and that text is
        // shown in the field.
        introduce = intent.getStringExtra("introduce").toString()
        findViewById<EditText>(R.id.edit_introduce).setText(introduce)
        findViewById<TextView>(R.id.btnLeft).click { finish() }
        findViewById<TextView>(R.id.tvTitle).setText("简介")
        findViewById<RoundTextView>(R.id.tv_right).click {
            val intent = Intent()
            intent.putExtra("introduce",findViewById<EditText>(R.id.edit_introduce).text.toString())
            setResult(RESULT_OK,intent)
            finish()
        }
    }
}
