/*
 * An account-deletion screen: one link opens the agreement page with type 3, and the deletion
 * button confirms through LogOffDialog before calling logout. logout sends the cancelAccount
 * request with no parameters. Only on success is null saved as the user info, the login page
 * opened and a success toast shown; the error callback has no body, so a failed request leaves the
 * user on this screen.
 */
package com.evdafen.mouth.ui.mine.set.logoff

import android.widget.TextView
import android.widget.Toast

import com.example.larryutils.roundview.RoundTextView
import com.example.larryutils.util.clickWithTrigger
import com.evdafen.mouth.R
import com.evdafen.mouth.base.BaseActivity
import com.evdafen.mouth.net.Net
import com.evdafen.mouth.net.UrlUtils
import com.evdafen.mouth.ui.main.AgreementActivity
import com.evdafen.mouth.ui.xpdialog.LogOffDialog
import com.evdafen.mouth.utils.LoginUtils
import com.lxj.xpopup.XPopup

import java.util.HashMap

import org.jetbrains.anko.startActivity

class LogOffActivity : BaseActivity() {
    override fun layoutId(): Int {
        return R.layout.activity_logoff
    }


    override fun initView() {
        setTitleAndClick("注销账号")


        findViewById<TextView>(R.id.tv_zxxy).clickWithTrigger {
            startActivity<AgreementActivity>("type" to 3)
        }

        // The dialog only asks for confirmation; the server request is not sent until onConfirm
        // calls logout.
        findViewById<RoundTextView>(R.id.tv_logoff).clickWithTrigger {
            XPopup.Builder(this).asCustom(
                LogOffDialog(
                    this,
                    object : LogOffDialog.DialogDelegate {
                        override fun onConfirm() {
                            logout()
                        }

                    })).show()
        }

    }

    fun logout() {
        // An empty HashMap is passed because the request needs no parameters.
        Net.getData(this, UrlUtils.cancelAccount, HashMap(), object : Net.Callback() {
            override fun onSuccess(data: Any?, info: String?) {
                LoginUtils.saveUserInfo(null)
                // The login page opens before the toast, and the toast still uses this activity as
                // its context.
                LoginUtils.goLoginPage(this@LogOffActivity)
                Toast.makeText(this@LogOffActivity, "注销成功", Toast.LENGTH_SHORT).show()
            }

            override fun onError(apiException: Throwable?) {
            }

        })
    }

    override fun initData() {
    }


}
