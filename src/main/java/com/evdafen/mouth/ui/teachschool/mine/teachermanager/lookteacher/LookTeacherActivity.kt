/*
 * Shows one teacher record passed in through the launching intent and lets the user delete it.
 * initView reads the TeacherManagerBean from the "bean" extra and wires the delete button to a
 * confirmation dialog. On confirm, the record's id is posted as JSON to the delete endpoint, and
 * the screen closes after a success toast. initData fills the name, user name and certificates
 * views from the same bean, so it relies on initView having stored it first.
 */
package com.evdafen.mouth.ui.teachschool.mine.teachermanager.lookteacher

import android.widget.Toast
import com.example.larryutils.util.clickWithTrigger
import com.evdafen.mouth.R
import com.evdafen.mouth.base.BaseActivity
import com.evdafen.mouth.net.Net
import com.evdafen.mouth.net.UrlUtils
import com.evdafen.mouth.ui.teachschool.mine.teachermanager.TeacherManagerBean
import com.evdafen.mouth.ui.xpdialog.DeleteTeacherDialog
import com.lxj.xpopup.XPopup
import kotlinx.android.synthetic.main.activity_lookteacher.*

class LookTeacherActivity: BaseActivity() {

    override fun layoutId(): Int = R.layout.activity_lookteacher

    override fun initView() {
        setTitleAndClick("查看")
        // Precondition: the launching intent must carry a TeacherManagerBean under the "bean" key,
        // because the unchecked cast throws otherwise.
        bean = intent.getSerializableExtra("bean") as TeacherManagerBean
        layout_delete.clickWithTrigger {
            XPopup.Builder(this)
                .asCustom(
                    DeleteTeacherDialog(
                        this,
                        object : DeleteTeacherDialog.DialogDelegate {
                            override fun onConfirm() {
                                val map = hashMapOf<String, Any>()
                                // The request body holds only the id, read from the bean that
                                // initView stored before the button was wired.
                                map["id"] = bean?.id!!
                                Net.postJson(
                                    this@LookTeacherActivity,
                                    UrlUtils.deleteYktTeacherById,
                                    map,
                                    object : Net.Callback() {
                                        override fun onSuccess(data: Any?, info: String?) {
                                            Toast.makeText(this@LookTeacherActivity, "删除成功", Toast.LENGTH_SHORT).show()
                                            finish()
                                        }

                                        override fun onError(apiException: Throwable?) {

                                        }

                                    }
                                )
                            }

                        })
                )
                .show()
        }
    }

    // Nullable only because it is declared before initView assigns it from the intent.
    var bean:TeacherManagerBean? = null
    override fun initData() {
       tv_name.text = bean?.name
        tv_userName.text = bean?.userName
        tv_certificates.text = bean?.certificates
    }

}
