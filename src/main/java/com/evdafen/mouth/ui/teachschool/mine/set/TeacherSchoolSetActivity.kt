/*
 * Builds the teacher settings screen: each row or button gets a click handler that opens another
 * screen or a confirmation popup. The agreement and change-password rows open their activities
 * directly. Cache clearing and logout happen only inside the onConfirm callback of their XPopup
 * dialog, so dismissing a dialog changes nothing. The screen keeps no state of its own, and
 * initData is left empty.
 */
package com.evdafen.mouth.ui.teachschool.mine.set

import android.widget.Toast
import com.example.larryutils.util.clickWithTrigger
import com.evdafen.mouth.R
import com.evdafen.mouth.base.BaseActivity
import com.evdafen.mouth.ui.main.AgreementActivity
import com.evdafen.mouth.ui.teachschool.mine.set.changepass.ChangePassActivity
import com.evdafen.mouth.ui.xpdialog.CleanDialog
import com.evdafen.mouth.ui.xpdialog.LogOutDialog
import com.evdafen.mouth.utils.CacheDataManager
import com.evdafen.mouth.utils.LoginUtils
import com.lxj.xpopup.XPopup
import kotlinx.android.synthetic.main.activity_teacherschool_set.*
import org.jetbrains.anko.internals.AnkoInternals

class TeacherSchoolSetActivity : BaseActivity() {
    override fun layoutId(): Int {
        return R.layout.activity_teacherschool_set
    }

    override fun initView() {
        setTitleAndClick("设置")
        // The two agreement rows differ only in the "type" extra passed to AgreementActivity: 2
        // (privacy) here and 1 (user agreement) below, as every other caller sends them.
        rv_ysxy.clickWithTrigger { AnkoInternals.internalStartActivity(
            this@TeacherSchoolSetActivity,
            AgreementActivity::class.java,
            arrayOf<Pair<String, Int>>("type" to 2)
        ) }
        rv_yhxy.clickWithTrigger { AnkoInternals.internalStartActivity(
            this@TeacherSchoolSetActivity,
            AgreementActivity::class.java,
            arrayOf<Pair<String, Int>>("type" to 1)
        ) }
        // Opens the password screen with no extras; that screen loads whatever teacher data it
        // needs itself.
        rv_changepass.setOnClickListener {
            AnkoInternals.internalStartActivity(
                this@TeacherSchoolSetActivity,
                ChangePassActivity::class.java,
                arrayOf()
            )
        }
        // The dialog is built fresh on every tap, and the delegate holds the only action taken.
        rv_clean.setOnClickListener {
            XPopup.Builder(this).asCustom(CleanDialog(this,object : CleanDialog.DialogDelegate {
                override fun onConfirm() {
                    // Clearing is scoped to this activity's context; the toast reports success
                    // without checking any result from clearAllCache.
                    CacheDataManager.clearAllCache(this@TeacherSchoolSetActivity)
                   val mToast = Toast.makeText(this@TeacherSchoolSetActivity, "清除成功", Toast.LENGTH_SHORT)
                    mToast.show()
                }
            })).show()
        }
        tv_logout.clickWithTrigger {
            XPopup.Builder(this).asCustom(LogOutDialog(this,object : LogOutDialog.DialogDelegate {
                override fun onConfirm() {
                    // Order matters: the saved user info is set to null before this screen is
                    // finished and the login page is opened. finish() only marks the activity as
                    // finishing, so it can still serve as the context for goLoginPage.
                    LoginUtils.saveUserInfo(null)
                    finish()
                    LoginUtils.goLoginPage(this@TeacherSchoolSetActivity)
                }


            })).show()
        }

    }

    override fun initData() {
    }
}
