/*
 * Edits an existing test paper whose id, title and score arrive as intent extras. The title bar's
 * right button opens a DeleteTestDialog and, once confirmed, deletes the paper by id and closes
 * the screen. The next-step button saves the edited name and score, then opens
 * ChooseQuestionActivity with those values and closes this screen, but only after the server
 * reports success.
 */
package com.evdafen.mouth.ui.teachschool.mine.testmanager.edittest

import android.widget.Toast
import com.example.larryutils.util.clickWithTrigger
import com.evdafen.mouth.R
import com.evdafen.mouth.base.BaseActivity
import com.evdafen.mouth.net.Net
import com.evdafen.mouth.net.UrlUtils
import com.evdafen.mouth.ui.teachschool.mine.testmanager.addtest.ChooseQuestionActivity
import com.evdafen.mouth.ui.xpdialog.DeleteTestDialog
import com.lxj.xpopup.XPopup
import kotlinx.android.synthetic.main.activity_edittest.*
import org.jetbrains.anko.startActivity

class EditTestActivity : BaseActivity() {
    /**
     * Falls back to 0 when the intent carries no id; both requests below send this value as the
     * paper's id.
     */
    var id = 0

    var title = ""
    var score = 0

    override fun layoutId(): Int = R.layout.activity_edittest

    override fun initData() {

    }

    override fun initView() {
        id =  intent.getIntExtra("id", 0)
        title = intent.getStringExtra("title").toString()
        score = intent.getIntExtra("score", 0)
        edit_testName.setText(title)
        edit_score.setText(score.toString())
        setTitleAndClick("编辑")
        tv_right.setOnClickListener {
            XPopup.Builder(this).asCustom(DeleteTestDialog(this,  object : DeleteTestDialog.DialogDelegate{
                override fun onConfirm() {
                    val map = hashMapOf<String, Any>()
                    // Only the id is sent for deletion; the toast and finish happen only in
                    // onSuccess, so a failed request leaves the screen open.
                    map["id"] = id
                    Net.postJson(this@EditTestActivity, UrlUtils.deleteYktTeacherPaperById, map, object :
                        Net.Callback() {
                        override fun onSuccess(data: Any?, info: String?) {
                            Toast.makeText(this@EditTestActivity, "删除成功", Toast.LENGTH_SHORT).show()
                            finish()
                        }

                        override fun onError(apiException: Throwable?) {

                        }

                    })
                }

            }))
                .show()
        }
        tv_nextstep.clickWithTrigger {
            // Only an empty name is rejected; the score field is not checked.
            if (edit_testName.text.toString().isNullOrEmpty()) {
                Toast.makeText(this, "请输入试卷名称", Toast.LENGTH_SHORT).show()
                return@clickWithTrigger
            }
            val map = hashMapOf<String, Any>()
            map["id"] = id
            map["title"] = edit_testName.text.toString()
            // Score is sent as the field's raw text, not as the Int read from the intent.
            map["score"] = edit_score.text.toString()
            Net.postJson(this, UrlUtils.updateYktTeacherPaper, map, object :
                Net.Callback() {
                override fun onSuccess(data: Any?, info: String?) {
                    // Passes the values just typed rather than anything from the response, and
                    // score travels onward as a String.
                    startActivity<ChooseQuestionActivity>("title" to edit_testName.text.toString(), "id" to id, "score" to edit_score.text.toString())
                    finish()
                }

                override fun onError(apiException: Throwable?) {

                }

            })
        }
    }
}
