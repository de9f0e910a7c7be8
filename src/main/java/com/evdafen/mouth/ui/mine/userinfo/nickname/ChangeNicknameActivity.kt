/*
 * Lets the user edit a nickname passed in under the intent extra "nickname" and hands the edited
 * text back to the caller as a RESULT_OK result under the same key. The back button closes the
 * screen without setting a result, and the clear icon only empties the field.
 */
package com.evdafen.mouth.ui.mine.userinfo.nickname

import android.app.Activity
import android.content.Intent
import com.example.larryutils.util.click
import com.evdafen.mouth.R
import com.evdafen.mouth.base.BaseActivity
import kotlinx.android.synthetic.main.activity_change_nickname.*

/**
 * 修改昵称
 */
class ChangeNicknameActivity : BaseActivity() {
    var nickname = ""

    override fun layoutId(): Int = R.layout.activity_change_nickname

    override fun initData() {
    }

    override fun initView() {
        // If the extra is absent, getStringExtra returns null and Kotlin's toString() on it yields
        // the text "null", which the field then shows.
        nickname = intent.getStringExtra("nickname").toString()
        edit_nickname.setText(nickname)

        btnLeft.click {
            finish()
        }
        tvTitle.text = "设置昵称"
        iv_clear.click {
            edit_nickname.setText("")
        }
        // Confirm returns whatever the field holds, including an empty string after clear, so the
        // caller reads it from the result intent's "nickname" extra.
        tv_right.click {
            var intent = Intent()
            intent.putExtra("nickname", edit_nickname.text.toString())
            setResult(Activity.RESULT_OK, intent)
            finish()

        }

    }

}
