/*
 * A settings screen whose rows open the privacy and user agreements, account deletion, cache
 * clearing and logout. Both agreement rows reuse AgreementActivity and differ only in the "type"
 * extra they pass. Cache clearing and logout are each built as an XPopup custom dialog, and their
 * work runs only inside the dialog's onConfirm callback. Logout saves null user info, finishes
 * this screen, then opens the login page.
 */
package com.evdafen.mouth.ui.mine.set

import android.widget.RelativeLayout
import android.widget.Toast

import com.example.larryutils.roundview.RoundTextView
import com.example.larryutils.util.clickWithTrigger
import com.evdafen.mouth.R
import com.evdafen.mouth.base.BaseActivity
import com.evdafen.mouth.ui.main.AgreementActivity
import com.evdafen.mouth.ui.mine.set.logoff.LogOffActivity
import com.evdafen.mouth.ui.xpdialog.CleanDialog
import com.evdafen.mouth.ui.xpdialog.LogOutDialog
import com.evdafen.mouth.utils.CacheDataManager
import com.evdafen.mouth.utils.LoginUtils
import com.lxj.xpopup.XPopup

import org.jetbrains.anko.startActivity

class SetActivity : BaseActivity() {
    override fun layoutId(): Int {
        return R.layout.activity_set
    }


    override fun initView() {
        setTitleAndClick("设置")
        findViewById<RelativeLayout>(R.id.rv_ysxy).clickWithTrigger {
            // Type 2 selects the privacy agreement content in AgreementActivity, and type 1 below
            // selects the user agreement.
            startActivity<AgreementActivity>("type" to 2)
        }

        findViewById<RelativeLayout>(R.id.rv_yhxy).clickWithTrigger {
            startActivity<AgreementActivity>("type" to 1)
        }

        findViewById<RelativeLayout>(R.id.rv_logoff).clickWithTrigger {
            startActivity<LogOffActivity>()
        }


        findViewById<RelativeLayout>(R.id.rv_clean).clickWithTrigger {
            XPopup.Builder(this).asCustom(CleanDialog(this, object : CleanDialog.DialogDelegate {
                override fun onConfirm() {
                    // Clears the cache through CacheDataManager with this activity as context; the
                    // toast follows right after the call returns.
                    CacheDataManager.clearAllCache(this@SetActivity)
                    Toast.makeText(this@SetActivity, "清除成功", Toast.LENGTH_SHORT).show()
                }
            })).show()
        }

        findViewById<RoundTextView>(R.id.tv_logout).clickWithTrigger {
            XPopup.Builder(this).asCustom(LogOutDialog(this, object : LogOutDialog.DialogDelegate {
                override fun onConfirm() {

                    // Null is saved as the user info before leaving, so the login page opens with
                    // no stored user.
                    LoginUtils.saveUserInfo(null)
                    // finish() only schedules this screen to close, so this@SetActivity is still a
                    // usable context for the next call.
                    finish()
                    LoginUtils.goLoginPage(this@SetActivity)
                }
            })).show()
        }
    }

    override fun initData() {
    }
}
