/*
 * Builds the teacher's "mine" page: a header with the name and avatar, a settings icon, and
 * entries that open the management screens. `initView` sets whether `layout_school` is shown based
 * on the stored user type and binds a click listener to each entry. Each listener checks login at
 * click time and opens its activity, or sends the user to the teacher-school login page.
 * `onResume` fetches the teacher's info whenever the page resumes and fills the name and avatar
 * from it.
 */
package com.evdafen.mouth.ui.teachschool.mine

import android.app.Activity
import android.content.Intent
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.alibaba.fastjson.JSON
import com.example.larryutils.util.fillIntentArguments
import com.google.gson.reflect.TypeToken
import com.evdafen.mouth.R
import com.evdafen.mouth.base.BaseKFragment
import com.evdafen.mouth.net.Convert
import com.evdafen.mouth.net.Net
import com.evdafen.mouth.net.UrlUtils
import com.evdafen.mouth.ui.teachschool.mine.classmanager.ClassManagerActivity
import com.evdafen.mouth.ui.teachschool.mine.scorestatistics.ScoreStatisticsActivity
import com.evdafen.mouth.ui.teachschool.mine.set.TeacherSchoolSetActivity
import com.evdafen.mouth.ui.teachschool.mine.studentmanager.StudentManagerActivity
import com.evdafen.mouth.ui.teachschool.mine.teachermanager.TeacherManagerActivity
import com.evdafen.mouth.ui.teachschool.mine.testmanager.TestManagerActivity
import com.evdafen.mouth.ui.teachschool.mine.userinfo.TeacherSchoolUserInfoActivity
import com.evdafen.mouth.utils.ImageLoader
import com.evdafen.mouth.utils.LoginUtils

import kotlinx.android.synthetic.main.fragment_teacherschool_mine.*

import java.lang.reflect.Type

class TeacherSchoolMineFragment : BaseKFragment() {
    override fun getLayoutId()  = R.layout.fragment_teacherschool_mine

    // Opens the given activity; a fragment is never an AppCompatActivity, so the new-task flag is always set
    private inline fun <reified T : Activity> startActivity() {
        val intent = Intent(activity, T::class.java).fillIntentArguments()
        if ((this as Any) !is AppCompatActivity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        startActivity(intent)
    }

    /**
     * Visibility is decided once, when the views are built; a later login or logout does not
     * update `layout_school` until `initView` runs again.
     */
    override fun initView() {
        if(LoginUtils.isLogin()){
            val userInfo = LoginUtils.getUserInfo()
            // Only a `userType` of "2" hides the layout; a null `userInfo` makes the comparison
            // false, so the layout is shown.
            if(userInfo?.userType == "2")
                layout_school.visibility=View.GONE
            else
                layout_school.visibility=View.VISIBLE
        }else{
            layout_school.visibility=View.VISIBLE
        }
        //用户信息
        layout_userinfo.setOnClickListener {
            if (LoginUtils.isLogin()) {
                startActivity<TeacherSchoolUserInfoActivity>()
            }else{
                // `requireActivity()` throws if the fragment is detached, but a click can only
                // arrive while its views are attached.
                LoginUtils.goLoginTeacherSchoolPage(requireActivity())
            }
        }

        iv_set.setOnClickListener {
            if (LoginUtils.isLogin()) {
                startActivity<TeacherSchoolSetActivity>()
            }else{
                LoginUtils.goLoginTeacherSchoolPage(requireActivity())
            }
        }
        //学生管理
        layout_studentmanager.setOnClickListener {
            if (LoginUtils.isLogin()) {
                startActivity<StudentManagerActivity>()
            }else{
                LoginUtils.goLoginTeacherSchoolPage(requireActivity())
            }
        }
        //试题管理
        layout_testmanager.setOnClickListener {
            if (LoginUtils.isLogin()) {
                startActivity<TestManagerActivity>()
            }else{
                LoginUtils.goLoginTeacherSchoolPage(requireActivity())
            }
        }
        //成绩统计
        layout_scorestatistics.setOnClickListener {
            if (LoginUtils.isLogin()) {
                startActivity<ScoreStatisticsActivity>()
            }else{
                LoginUtils.goLoginTeacherSchoolPage(requireActivity())
            }
        }
        //老师管理
        layout_teachermanager.setOnClickListener {
            if (LoginUtils.isLogin()) {
                startActivity<TeacherManagerActivity>()
            }else{
                LoginUtils.goLoginTeacherSchoolPage(requireActivity())
            }
        }
        //班级管理
        layout_classmanager.setOnClickListener {
            if (LoginUtils.isLogin()) {
                startActivity<ClassManagerActivity>()
            }else{
                LoginUtils.goLoginTeacherSchoolPage(requireActivity())
            }
        }
    }

    /**
     * Running the request in `onResume` refreshes the name and avatar each time the user comes
     * back, for example from the user info screen.
     */
    override fun onResume() {
        super.onResume()
        if(LoginUtils.isLogin()) {
            // `tv_istip` is shown only while logged in and hidden otherwise.
            tv_istip.visibility = View.VISIBLE
            Net.getData(
                requireActivity(),
                UrlUtils.selectYktTeacherInfo,
                hashMapOf<String, String>(),
                object : Net.Callback(requireActivity(), true) {
                    override fun onSuccess(result: Any?, message: String?) {
                        // The untyped result is written back to a JSON string with fastjson, then
                        // parsed by `Convert.fromJson` into a `TeacherInfoBean` using the type
                        // captured by the TypeToken.
                        val jsonList = JSON.toJSONString(result)
                        val resultType: Type =
                            object : TypeToken<TeacherInfoBean>() {}.type
                        val bean = Convert.fromJson<TeacherInfoBean>(jsonList, resultType)
                        // If parsing yields null, the name text is set to null and a null avatar
                        // is passed to the loader.
                        tv_username.text=bean?.name
                        ImageLoader.loadHead(activity, iv_header, bean?.avatar)
                    }
                    // Errors are ignored, so the header keeps whatever name and avatar it showed
                    // before.
                    override fun onError(apiException: Throwable?) {
                    }

                })
        }
        else
            tv_istip.visibility = View.GONE
    }

    /**
     * Left empty because all loading happens in `onResume`.
     */
    override fun lazyLoad() {

    }
}
