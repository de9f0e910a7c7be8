/*
 * Runs the login screens end to end against the test server. It covers account and password behind
 * the privacy dialog, the bind-phone prompt with BindPhoneActivity, and login by phone and SMS
 * code. Each test opens LoginActivity, answers the privacy dialog, then types and clicks by view
 * id. Results are checked through the top activity, the toasts (read with toastsWith because they
 * arrive late), LoginUtils and the server's records. SMS codes are read from the server's smsCodes
 * state, so a test can type either the code that was sent or one that differs from it.
 */
package com.evdafen.mouth.core

import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import android.webkit.WebView
import android.widget.TextView
import com.evdafen.mouth.JobTest
import com.evdafen.mouth.ui.login.LoginActivity
import com.evdafen.mouth.ui.login.bindphone.BindPhoneActivity
import com.evdafen.mouth.ui.main.AgreementActivity
import com.evdafen.mouth.ui.main.MainActivity
import com.evdafen.mouth.ui.teachschool.main.TeacherSchoolMainActivity
import com.evdafen.mouth.utils.LoginUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Logging in with account and password (privacy dialog, bind prompt), with phone and SMS code, binding a phone. */
class LoginJobsTest : JobTest() {

    private fun openLogin() = phone.start(Intent(phone.app, LoginActivity::class.java))

    /** The code the stand-in SMS gateway last sent to the phone. */
    private fun sms(number: String) = (server.state["smsCodes"] as Map<*, *>)[number] as String

    /** A code that is not the one sent. */
    private fun wrong(code: String) = String.format("%06d", (code.toInt() + 1) % 1_000_000)

    @Test
    fun accountAndPasswordLogInAfterThePrivacyDialog() {
        openLogin()
        assertTrue(phone.texts().contains("用户服务协议和隐私政策"))
        val web = phone.view("@webView") as WebView
        // The dialog's web view must hold the user agreement's HTML exactly as the server stores
        // it.
        assertEquals(server.find("agreements", "type" to "user")!!["content"], shadowOf(web).lastLoadDataWithBaseURL.data)
        phone.click("同意")
        // The consent is recorded in LoginUtils as soon as 同意 is tapped, before any login.
        assertTrue(LoginUtils.isPrivacyReady())
        // tv_login2 switches to the account-and-password form. Without this tap the phone-and-code
        // fields are used, as phoneAndSmsCodeLogIn shows.
        phone.click("@tv_login2")
        phone.type("@et_account", "student1")
        phone.type("@et_password", "123456")
        phone.click("@image_check")
        phone.click("@btn_login")
        on<MainActivity>()
        assertTrue("登录成功" in toastsWith("登录成功"))
        // The saved token must be the one the server stored for student1, which shows the reply
        // was kept.
        assertEquals(server.find("users", "userName" to "student1")!!["token"], LoginUtils.getUserInfo()?.token)
    }

    @Test
    fun privacyDialogLinksOpenTheAgreementsAndRefusingClosesTheLogin() {
        openLogin()
        val content = phone.view("@tv_content") as TextView
        val text = content.text as Spanned
        // Sorted by start position, so the spans pair with the two titles in text order.
        val links = text.getSpans(0, text.length, ClickableSpan::class.java).sortedBy { text.getSpanStart(it) }
        for ((link, title) in links.zip(listOf("用户协议", "隐私政策"))) {
            // Calling the span's onClick starts AgreementActivity. wait(0.5) lets it reach the top
            // before on checks it.
            link.onClick(content)
            phone.wait(0.5)
            on<AgreementActivity>()
            assertTrue(phone.texts().contains(title))
            phone.back()
        }
        phone.click("不同意")
        // Refusing must finish LoginActivity and leave the privacy consent unset.
        assertTrue(phone.activities.none { it is LoginActivity })
        assertFalse(LoginUtils.isPrivacyReady())
    }

    @Test
    fun loginAsksForTheAgreementTickAndFieldsAndShowsTheServersRefusal() {
        openLogin()
        phone.click("同意")
        phone.click("@tv_login2")
        phone.type("@et_account", "student1")
        phone.type("@et_password", "654321")
        // The agreement tick is still off, so this login is refused before the password is looked
        // at.
        phone.click("@btn_login")
        assertTrue("请阅读并同意用户协议" in toastsWith("请阅读并同意用户协议"))
        phone.click("@image_check")
        phone.type("@et_password", "")
        phone.click("@btn_login")
        assertTrue("请输入密码" in toastsWith("请输入密码"))
        // The token is still null, which shows that neither refused attempt reached the server.
        assertNull("nothing was sent", server.find("users", "userName" to "student1")!!["token"])
        phone.type("@et_password", "654321")
        phone.click("@btn_login")
        // With the tick and a password in place, the wrong password goes to the server, and the
        // server's refusal text comes back as a toast.
        assertTrue("用户不存在/密码错误" in toastsWith("用户不存在/密码错误"))
        on<LoginActivity>()
        assertFalse(LoginUtils.isLogin())
    }

    @Test
    fun anAccountWithNoPhoneIsAskedToBindOneAndBindsIt() {
        openLogin()
        phone.click("同意")
        phone.click("@tv_login2")
        phone.type("@et_account", "student2")
        phone.type("@et_password", "123456")
        phone.click("@image_check")
        phone.click("@btn_login")
        assertTrue(phone.texts().contains("您还未绑定手机号，是否去绑定？"))
        phone.click("去绑定")
        on<BindPhoneActivity>()
        phone.type("@et_usertel", "13912345678")
        phone.click("@btn_code")
        // The countdown starts on the tap, so the code button at once shows the seconds left.
        assertEquals("59s后重新获取", (phone.view("@btn_code") as TextView).text.toString())
        // Types the code the server recorded as sent to this number.
        phone.type("@et_code", sms("13912345678"))
        phone.click("@btn_register")
        on<MainActivity>()
        assertTrue("绑定成功" in toastsWith("绑定成功"))
        // The bound number is saved on student2's server record.
        assertEquals("13912345678", server.find("users", "userName" to "student2")!!["phoneNumber"])
    }

    @Test
    fun bindingRefusesAWrongCodeAndAPhoneOfAnotherAccount() {
        loginAs("student2")
        phone.start(Intent(phone.app, BindPhoneActivity::class.java))
        // An empty phone field is refused before any code is requested.
        phone.click("@btn_register")
        assertTrue("手机号不能为空" in toastsWith("手机号不能为空"))
        // This number belongs to student1 (see LaunchTest), so even the correct code is refused
        // because the number is already bound.
        phone.type("@et_usertel", "13800000001")
        phone.click("@btn_code")
        phone.type("@et_code", sms("13800000001"))
        phone.click("@btn_register")
        assertTrue("该手机号已绑定其他账号" in toastsWith("该手机号已绑定其他账号"))
        phone.type("@et_usertel", "13912345678")
        phone.click("@btn_code")
        // wrong adds one modulo a million and pads to six digits, so 999999 becomes 000000. The
        // result therefore never equals the code that was sent.
        phone.type("@et_code", wrong(sms("13912345678")))
        phone.click("@btn_register")
        assertTrue("验证码错误" in toastsWith("验证码错误"))
        on<BindPhoneActivity>()
        // Neither refused attempt stores a number on student2.
        assertNull(server.find("users", "userName" to "student2")!!["phoneNumber"])
    }

    @Test
    fun phoneAndSmsCodeLogIn() {
        openLogin()
        phone.click("同意")
        phone.type("@et_usertel", "13800000001")
        phone.click("@tv_code")
        // Lets two seconds of the countdown pass before the label is read.
        phone.wait(2.0)
        assertEquals("57s后重新获取", (phone.view("@tv_code") as TextView).text.toString())
        phone.click("@image_check")
        phone.type("@et_code", sms("13800000001"))
        phone.click("@btn_login")
        on<MainActivity>()
        assertEquals("student1", LoginUtils.getUserInfo()?.userName)
    }

    @Test
    fun aTeachersPhoneTypedWithASpaceLogsInToTheTeacherScreens() {
        openLogin()
        phone.click("同意")
        // The trailing space must be dropped. The code is read for 13800000003 without the space,
        // and the login is still expected to succeed.
        phone.type("@et_usertel", "13800000003 ")
        phone.click("@tv_code")
        phone.click("@image_check")
        phone.type("@et_code", sms("13800000003"))
        phone.click("@btn_login")
        // teacher1's phone, entered on the student login screen, still lands on
        // TeacherSchoolMainActivity.
        on<TeacherSchoolMainActivity>()
        assertEquals("teacher1", LoginUtils.getUserInfo()?.userName)
    }

    @Test
    fun smsLoginAsksForAPhoneAndShowsTheServersRefusalOfAWrongCode() {
        openLogin()
        phone.click("同意")
        // Asking for a code with no number entered is refused with a toast.
        phone.click("@tv_code")
        assertTrue("请输入手机号" in toastsWith("请输入手机号"))
        phone.type("@et_usertel", "13800000001")
        phone.click("@image_check")
        // Typing a code before any was requested is refused with 请先获取验证码.
        phone.type("@et_code", "123456")
        phone.click("@btn_login")
        assertTrue("请先获取验证码" in toastsWith("请先获取验证码"))
        phone.click("@tv_code")
        // Once a code has been sent, a different code is passed to the server and refused.
        phone.type("@et_code", wrong(sms("13800000001")))
        phone.click("@btn_login")
        assertTrue("验证码错误" in toastsWith("验证码错误"))
        on<LoginActivity>()
        assertFalse(LoginUtils.isLogin())
    }
}
