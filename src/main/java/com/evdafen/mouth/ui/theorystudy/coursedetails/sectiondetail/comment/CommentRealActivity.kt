/*
 * Collects a comment or reply text and returns it to the calling screen as an activity result.
 * onCreate picks reply or comment mode from the intent, prepares the input box and opens the
 * keyboard. The send button returns the trimmed text with code 1002, while Back returns any
 * non-empty draft with code 1003, and both close through finishActivity.
 */
package com.evdafen.mouth.ui.theorystudy.coursedetails.sectiondetail.comment

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.widget.EditText
import com.example.larryutils.roundview.RoundTextView
import com.evdafen.mouth.R
import com.evdafen.mouth.base.BaseActivity
import com.evdafen.mouth.utils.ToastUtil
import com.evdafen.mouth.utils.helper.DisplayUtils
import com.lxj.xpopup.util.KeyboardUtils

class CommentRealActivity: BaseActivity(){

    var isReply: Boolean = false
    var remeberTime = 0L
    var handler = Handler()
    var replyname:String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isReply = intent.getBooleanExtra("isreply", false)
        if (isReply) {
            // If the extra is missing, toString() yields the text "null", which then appears in
            // the hint.
            replyname = intent.getStringExtra("replyname").toString()
            findViewById<EditText>(R.id.et_content).hint = "回复$replyname:"
        } else {
            // In comment mode, this extra fills the box as real editable text, not as a hint.
            val commnetHint = intent.getStringExtra("commnetHint")
            if (!TextUtils.isEmpty(commnetHint)) {
                findViewById<EditText>(R.id.et_content).setText(commnetHint)
            } else {
                findViewById<EditText>(R.id.et_content).hint = "输入评论内容"
            }
        }
        DisplayUtils.init(this)
        findViewById<EditText>(R.id.et_content).setFocusable(true)
        // Focus is requested before showSoftInput so the keyboard opens for this EditText.
        findViewById<EditText>(R.id.et_content).requestFocus()

        KeyboardUtils.showSoftInput(findViewById<EditText>(R.id.et_content))

        findViewById<RoundTextView>(R.id.tv_push).setOnClickListener { view ->
            // 1.5 秒内的重复点击忽略
            val recent = System.currentTimeMillis()
            // The time is stored before the empty check, so even a rejected empty send starts a
            // new window. For example, a tap at 10000 ms blocks further taps until 11500 ms.
            if (recent - remeberTime < 1500L) {
                return@setOnClickListener
            }
            remeberTime = recent
            var content: String =  findViewById<EditText>(R.id.et_content).text.toString()
            content = content.trim()

            if (TextUtils.isEmpty(content)) {
                if (isReply) {
                    ToastUtil.showToast("请输入回复内容")
                } else {
                    ToastUtil.showToast("请输入评论内容")
                }
                return@setOnClickListener
            }
            hideSoftKeyboard(view)
            val intent = Intent()
            intent.putExtra("content", content)
            // Code 1002 marks a completed send, as distinct from the 1003 draft result set in
            // onBackPressed.
            setResult(1002, intent)
            finishActivity()
        }

    }

    override fun initView() {}

    override fun initData() {}

    override fun onBackPressed() {
        var content: String = findViewById<EditText>(R.id.et_content).text.toString()
        content = content.trim()
        // A blank draft sets no result, so the caller gets the default canceled result.
        if (!TextUtils.isEmpty(content)) {
            val intent = Intent()
            intent.putExtra("content", content)
            setResult(1003, intent)
        }
        finishActivity()
    }

    override fun layoutId(): Int = R.layout.activity_comment_real

    fun finishActivity() {
        finish()
        // This must follow finish() to replace the closing animation, and 0 means no animation for
        // the other side.
        overridePendingTransition(R.anim.activity_close, 0)
    }
}
