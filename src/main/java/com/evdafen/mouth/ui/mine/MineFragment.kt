/*
 * Builds the personal-center screen: initView wires each entry row or icon to open its own
 * activity, and onResume reloads the user's profile from the server each time the fragment returns
 * to the foreground. Nearly every entry checks LoginUtils.isLogin() first and opens the login page
 * instead when it returns false. Only the layout_changeper entry opens its screen without that
 * check. onResume fetches student info through Net.getData, turns the response into a
 * UserInfoBean, and fills in the name, avatar, points, membership badges and the my-work icon. No
 * state is kept in fields, and every view is looked up again through requireView() each time it is
 * used.
 */
package com.evdafen.mouth.ui.mine

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.alibaba.fastjson.JSON
import com.example.larryutils.util.fillIntentArguments
import com.google.gson.reflect.TypeToken
import com.evdafen.mouth.R
import com.evdafen.mouth.base.BaseKFragment
import com.evdafen.mouth.net.Convert
import com.evdafen.mouth.net.Net
import com.evdafen.mouth.net.UrlUtils
import com.evdafen.mouth.ui.mine.aboutus.AboutUsActivity
import com.evdafen.mouth.ui.mine.collect.CollectActivity
import com.evdafen.mouth.ui.mine.hasbuycourse.HasBuyCourseNewActivity
import com.evdafen.mouth.ui.mine.hasbuytest.HasBuyTestActivity
import com.evdafen.mouth.ui.mine.keyquestions.KeyQuestionsActivity
import com.evdafen.mouth.ui.mine.mytask.MyTaskActivity
import com.evdafen.mouth.ui.mine.set.SetActivity
import com.evdafen.mouth.ui.mine.sign.SignActivity
import com.evdafen.mouth.ui.mine.smartscoin.SmartsCoinActivity
import com.evdafen.mouth.ui.mine.testhis.TestHisActivity
import com.evdafen.mouth.ui.mine.userinfo.UserInfoActivity
import com.evdafen.mouth.ui.mine.userinfo.UserInfoBean
import com.evdafen.mouth.ui.mine.vip.VipCenterActivity
import com.evdafen.mouth.ui.mine.waterlevel.WaterLevelTestActivity
import com.evdafen.mouth.ui.mine.wrongfocus.WrongfocusActivity
import com.evdafen.mouth.ui.teachschool.login.TeacherSchoolLoginActivity
import com.evdafen.mouth.utils.AppUtils
import com.evdafen.mouth.utils.ImageLoader
import com.evdafen.mouth.utils.LoginUtils

/**
 * Reaches all of its views through requireView(), so any code that touches views must run only
 * while the fragment has a view.
 */
class MineFragment : BaseKFragment() {

    override fun getLayoutId(): Int {
        return R.layout.fragment_mine
    }

    /**
     * Does nothing here, because the profile is loaded in onResume instead.
     */
    override fun lazyLoad() {
    }

    /**
     * Only sets the version label and binds click handlers, so the profile views stay as the
     * layout defines them until onResume's request succeeds.
     */
    override fun initView() {
        // Shows the version name with a leading v; for example, version name 2.1.0 is shown as
        // v2.1.0.
        requireView().findViewById<TextView>(R.id.tv_version).text = "v" + AppUtils.getVersionName(activity)
        // Settings icon: like every login-gated entry below, it builds the intent, adds the
        // new-task flag and starts the activity only when logged in, and otherwise passes the
        // hosting activity to LoginUtils.goLoginPage.
        requireView().findViewById<ImageView>(R.id.iv_set).setOnClickListener {
            if (LoginUtils.isLogin()) {
                val intent = Intent(activity, SetActivity::class.java).fillIntentArguments()
                // A fragment is never an AppCompatActivity, so the new-task flag is always set
                if ((this@MineFragment as Any) !is AppCompatActivity) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                startActivity(intent)
            } else {
                LoginUtils.goLoginPage(requireActivity())
            }
        }
        // Returning from this or any other screen started here runs onResume again, which fetches
        // the profile anew.
        requireView().findViewById<LinearLayout>(R.id.layout_userinfo).setOnClickListener {
            if (LoginUtils.isLogin()) {
                val intent = Intent(activity, UserInfoActivity::class.java).fillIntentArguments()
                if ((this@MineFragment as Any) !is AppCompatActivity) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                startActivity(intent)
            } else {
                LoginUtils.goLoginPage(requireActivity())
            }
        }
        requireView().findViewById<LinearLayout>(R.id.layout_vip).setOnClickListener {
            if (LoginUtils.isLogin()) {
                val intent = Intent(activity, VipCenterActivity::class.java).fillIntentArguments()
                if ((this@MineFragment as Any) !is AppCompatActivity) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                startActivity(intent)
            } else {
                LoginUtils.goLoginPage(requireActivity())
            }
        }
        // Opens SmartsCoinActivity under the same login gate; the point total shown on this screen
        // comes from totalPoint in onResume.
        requireView().findViewById<LinearLayout>(R.id.layout_zhihuibi).setOnClickListener {
            if (LoginUtils.isLogin()) {
                val intent = Intent(activity, SmartsCoinActivity::class.java).fillIntentArguments()
                if ((this@MineFragment as Any) !is AppCompatActivity) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                startActivity(intent)
            } else {
                LoginUtils.goLoginPage(requireActivity())
            }
        }
        requireView().findViewById<LinearLayout>(R.id.layout_sign).setOnClickListener {
            if (LoginUtils.isLogin()) {
                val intent = Intent(activity, SignActivity::class.java).fillIntentArguments()
                if ((this@MineFragment as Any) !is AppCompatActivity) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                startActivity(intent)
            } else {
                LoginUtils.goLoginPage(requireActivity())
            }
        }
        requireView().findViewById<LinearLayout>(R.id.layout_collect).setOnClickListener {
            if (LoginUtils.isLogin()) {
                val intent = Intent(activity, CollectActivity::class.java).fillIntentArguments()
                if ((this@MineFragment as Any) !is AppCompatActivity) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                startActivity(intent)
            } else {
                LoginUtils.goLoginPage(requireActivity())
            }
        }
        requireView().findViewById<LinearLayout>(R.id.layout_water_level).setOnClickListener {
            if (LoginUtils.isLogin()) {
                val intent = Intent(activity, WaterLevelTestActivity::class.java).fillIntentArguments()
                if ((this@MineFragment as Any) !is AppCompatActivity) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                startActivity(intent)
            } else {
                LoginUtils.goLoginPage(requireActivity())
            }
        }
        requireView().findViewById<LinearLayout>(R.id.layout_hasbuycourse).setOnClickListener {
            if (LoginUtils.isLogin()) {
                val intent = Intent(activity, HasBuyCourseNewActivity::class.java).fillIntentArguments()
                if ((this@MineFragment as Any) !is AppCompatActivity) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                startActivity(intent)
            } else {
                LoginUtils.goLoginPage(requireActivity())
            }
        }

        requireView().findViewById<LinearLayout>(R.id.layout_hasbuytest).setOnClickListener {
            if (LoginUtils.isLogin()) {
                val intent = Intent(activity, HasBuyTestActivity::class.java).fillIntentArguments()
                if ((this@MineFragment as Any) !is AppCompatActivity) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                startActivity(intent)
            } else {
                LoginUtils.goLoginPage(requireActivity())
            }
        }
        // The listener is bound whatever the icon's visibility is, but onResume sets the icon to
        // GONE unless isStudent is 0, and a GONE view receives no taps.
        requireView().findViewById<ImageView>(R.id.iv_mywork).setOnClickListener {
            if (LoginUtils.isLogin()) {
                val intent = Intent(activity, MyTaskActivity::class.java).fillIntentArguments()
                if ((this@MineFragment as Any) !is AppCompatActivity) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                startActivity(intent)
            } else {
                LoginUtils.goLoginPage(requireActivity())
            }
        }
        requireView().findViewById<LinearLayout>(R.id.layout_testhis).setOnClickListener {
            if (LoginUtils.isLogin()) {
                val intent = Intent(activity, TestHisActivity::class.java).fillIntentArguments()
                if ((this@MineFragment as Any) !is AppCompatActivity) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                startActivity(intent)
            } else {
                LoginUtils.goLoginPage(requireActivity())
            }
        }
        requireView().findViewById<LinearLayout>(R.id.layout_keyquestons).setOnClickListener {
            if (LoginUtils.isLogin()) {
                val intent = Intent(activity, KeyQuestionsActivity::class.java).fillIntentArguments()
                if ((this@MineFragment as Any) !is AppCompatActivity) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                startActivity(intent)
            } else {
                LoginUtils.goLoginPage(requireActivity())
            }
        }
        requireView().findViewById<LinearLayout>(R.id.layout_wrong).setOnClickListener {
            if (LoginUtils.isLogin()) {
                val intent = Intent(activity, WrongfocusActivity::class.java).fillIntentArguments()
                if ((this@MineFragment as Any) !is AppCompatActivity) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                startActivity(intent)
            } else {
                LoginUtils.goLoginPage(requireActivity())
            }
        }
        // About-us is also login-gated, so a logged-out user reaches the login page instead of
        // this screen.
        requireView().findViewById<LinearLayout>(R.id.layout_aboutus).setOnClickListener {
            if (LoginUtils.isLogin()) {
                val intent = Intent(activity, AboutUsActivity::class.java).fillIntentArguments()
                if ((this@MineFragment as Any) !is AppCompatActivity) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                startActivity(intent)
            } else {
                LoginUtils.goLoginPage(requireActivity())
            }
        }
        // Unlike the entries above, this one skips the login check and opens
        // TeacherSchoolLoginActivity for logged-out users as well.
        requireView().findViewById<LinearLayout>(R.id.layout_changeper).setOnClickListener {
            val intent = Intent(activity, TeacherSchoolLoginActivity::class.java).fillIntentArguments()
            if ((this@MineFragment as Any) !is AppCompatActivity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            startActivity(intent)
        }
    }


    /**
     * Runs on every resume, including when the user comes back from any activity launched above,
     * so the info request is sent again each time.
     */
    override fun onResume() {
        super.onResume()
        // Logged-in users see tv_istip and trigger the request. Logged-out users have tv_istip
        // hidden and are sent to the login page, which happens again on each resume while they
        // stay logged out.
        if (LoginUtils.isLogin()) {
            requireView().findViewById<TextView>(R.id.tv_istip).visibility = View.VISIBLE
            // The request carries no parameters; the map stays empty.
            val map = hashMapOf<String, Any>()
            Net.getData(
                requireActivity(), UrlUtils.selectYktStudentInfo, map, object :
                    Net.Callback(requireActivity()) {
                    override fun onSuccess(data: Any?, info: String?) {
                        // Converts the untyped payload through JSON text: fastjson serializes data
                        // to a string, then Convert.fromJson parses that string into UserInfoBean
                        // using the Type taken from Gson's TypeToken.
                        val str = JSON.toJSONString(data)
                        val type = object : TypeToken<UserInfoBean>() {}.type
                        val bean = Convert.fromJson<UserInfoBean>(str, type)
                        // The callback reaches the views through requireView(), so it returns
                        // early if the view has already been destroyed when the response arrives.
                        if (this@MineFragment.view == null) return
                        // bean may be null, and then each safe call passes null on to the setter.
                        requireView().findViewById<TextView>(R.id.tv_username).text =
                            bean?.studentName
                        ImageLoader.loadHead(
                            activity,
                            requireView().findViewById<ImageView>(R.id.iv_header),
                            bean?.avatar
                        )
                        // Adding the value to an empty string turns it into text: totalPoint 150
                        // shows as 150, while a null bean or null total shows the word null.
                        requireView().findViewById<TextView>(R.id.tv_integral).text =
                            "" + bean?.totalPoint
                        // Only an isMember equal to exactly 1 counts as a member; 0, any other
                        // value or a null bean goes to the else branch.
                        if (bean?.isMember == 1) {
                            requireView().findViewById<ImageView>(R.id.iv_vip)
                                .setImageResource(R.mipmap.icon_xufei_vip)
                            requireView().findViewById<ImageView>(R.id.iv_vip_tip)
                                .setImageResource(R.mipmap.icon_vip_changxiang)
                            // The label is followed directly by memberEnd exactly as the server
                            // sent it, so a null memberEnd is shown as null after the label.
                            requireView().findViewById<TextView>(R.id.tv_memberEnd).text =
                                "到期时间：" + bean?.memberEnd
                            requireView().findViewById<TextView>(R.id.tv_memberEnd).visibility =
                                View.VISIBLE
                        } else {
                            requireView().findViewById<ImageView>(R.id.iv_vip)
                                .setImageResource(R.mipmap.icon_open_now)
                            requireView().findViewById<ImageView>(R.id.iv_vip_tip)
                                .setImageResource(R.mipmap.iv_vip_tip)
                            // Non-members get the expiry text cleared and hidden, so an expiry
                            // from an earlier member response cannot stay on screen after a later
                            // non-member one.
                            requireView().findViewById<TextView>(R.id.tv_memberEnd).text = ""
                            requireView().findViewById<TextView>(R.id.tv_memberEnd).visibility =
                                View.GONE
                        }
                        // iv_mywork is shown only when isStudent equals 0; any other number or a
                        // null bean hides it.
                        if (bean?.isStudent == 0) {
                            requireView().findViewById<ImageView>(R.id.iv_mywork).visibility =
                                View.VISIBLE
                        } else {
                            requireView().findViewById<ImageView>(R.id.iv_mywork).visibility =
                                View.GONE
                        }
                    }

                    // Left empty, so a failed request changes nothing and the views keep what the
                    // layout or the last successful response set.
                    override fun onError(apiException: Throwable?) {
                    }


                })
        } else {
            requireView().findViewById<TextView>(R.id.tv_istip).visibility = View.GONE
            LoginUtils.goLoginPage(requireActivity())
        }
    }

}
