/*
 * Keeps login and app-state data on the device. The user record and the question-board selections
 * are stored as JSON strings in the default MMKV. They are written with fastjson and read back
 * with Gson. Login state comes from the stored token. The first-login flag goes through
 * PreferencesUtils and needs register to have set the context first. The privacy flag lives in
 * MMKV, and two helpers open the login activities.
 */
package com.evdafen.mouth.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.evdafen.mouth.ui.login.LoginActivity
import com.evdafen.mouth.ui.login.LoginBean
import com.evdafen.mouth.ui.onlinetest.test.questionboard.NumSelBean
import com.evdafen.mouth.ui.teachschool.main.TeacherSchoolMainActivity
import com.tencent.mmkv.MMKV

@SuppressLint("StaticFieldLeak")
object LoginUtils {
    /**
     * Set by register; isFirstLogin and setFirstLogin throw UninitializedPropertyAccessException
     * if they are called before it.
     */
    lateinit var context: Context
    /**
     * Same text as the MMKV key literal used by isPrivacyReady() and setPrivacyReady().
     */
    const val isPrivacyReady = "isPrivacyReady"
    /*
     *set user's info
     */
    fun saveUserInfo(userinfoBean: LoginBean?) {
        if (userinfoBean != null) {
            val s = JSON.toJSONString(userinfoBean)
            MMKV.defaultMMKV().encode("USERINFO", s)
        } else {
            // Null clears the record with an empty string, which getUserInfo reads back as null.
            MMKV.defaultMMKV().encode("USERINFO", "")
        }
    }

    /*
    *
    *获取用户信息
    */
    fun getUserInfo(): LoginBean? {
        val  s = MMKV.defaultMMKV().decodeString("USERINFO")
        // The record was written by fastjson but is parsed by Gson, so LoginBean fields must map
        // to the same JSON names under both libraries.
        return if (TextUtils.isEmpty(s)) null else Gson().fromJson(s, LoginBean::class.java)
    }

    /*
    *
    *保存真题解析的情况
    */
    fun saveZhenTiJieXIData(list: List<NumSelBean>) {
        val s = JSON.toJSONString(list)
        MMKV.defaultMMKV().encode("ZHENTIJIEXI", s)

    }

    /*
    *
    *获取真题解析的情况
    */
    fun getZhenTiJieXIData(): List<NumSelBean>? {
        val s = MMKV.defaultMMKV().decodeString("ZHENTIJIEXI")
        if (TextUtils.isEmpty(s))
            return null
        if (s != null) {
            // The TypeToken keeps the generic element type, so Gson builds NumSelBean items rather
            // than generic maps.
            val type = object : TypeToken<List<NumSelBean>>() {

            }.type
            return Gson().fromJson<List<NumSelBean>>(s, type)
        }
        return null
    }

    fun isLogin(): Boolean {
        // False when no user is stored, or when the stored token is null or empty.
        return !getUserInfo()?.token.isNullOrEmpty()
    }


    fun register(c: Context) {
        context = c
    }



    /*
    *
    *第一次进来App
    */
    fun isFirstLogin(): Boolean {
        // Returns true until setFirstLogin writes a value.
        return PreferencesUtils.getBoolean(context, "isfirstlogin", true)
    }

    fun setFirstLogin(isfirst:Boolean){
        PreferencesUtils.putBoolean(context, "isfirstlogin", isfirst)
    }

    fun goLoginPage(activity: Activity) {
        activity.startActivity(Intent(activity, LoginActivity::class.java))
    }

    fun goLoginTeacherSchoolPage(activity: Activity) {
        activity.startActivity(Intent(activity, com.evdafen.mouth.ui.teachschool.login.TeacherSchoolLoginActivity::class.java))
    }


    /*
    *
    *
    *第一次进来App,隐私协议
    */
    fun isPrivacyReady(): Boolean {
        // Returns false until setPrivacyReady stores a value.
        return MMKV.defaultMMKV().decodeBool ("isPrivacyReady",false)
    }

    fun setPrivacyReady(isReady:Boolean){
        MMKV.defaultMMKV().encode("isPrivacyReady",isReady)
    }

}
