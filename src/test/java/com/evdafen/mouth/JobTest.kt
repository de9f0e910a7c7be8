package com.evdafen.mouth

import android.app.Activity
import android.content.Intent
import com.evdafen.mouth.ui.login.LoginActivity
import com.evdafen.mouth.ui.teachschool.login.TeacherSchoolLoginActivity
import com.evdafen.mouth.utils.LoginUtils
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import stubs.device.Phone
import stubs.server.Record
import stubs.server.StubServer

/**
 * Base of the job tests: the app under Robolectric as the start runs it (same modes as stubs.device.Device), the
 * stand-in server back at its seeds before each test, and a [phone] to drive the app (see stubs.device.Phone).
 * The phone is quiet; `-Dphone.log=true` prints its log (activity starts, clicks, errors).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
abstract class JobTest {

    lateinit var phone: Phone

    /** The stand-in server, to read or change its records (server.find("users", "userName" to "student1")). */
    val server: StubServer get() = StubServer.start()

    @Before
    fun startServerAndPhone() {
        StubServer.reset()
        phone = Phone(if (System.getProperty("phone.log") == "true") System.out else null)
    }

    @After
    fun closePhone() {
        phone.close()
    }

    /** student1, the seed student the student-side tests use. */
    val user: Record get() = server.find("users", "userName" to "student1")!!

    /** The user's records of a table, matching the given fields. */
    fun mine(table: String, vararg match: Pair<String, Any?>): List<Record> =
        server.where(table, "userId" to user["userId"], *match)

    fun texts(): String = phone.texts().joinToString("\n")

    fun assertShows(vararg texts: String) {
        val shown = phone.texts()
        texts.forEach { assertTrue("\"$it\" is not shown:\n${phone.screen()}", it in shown) }
    }

    /** Some shown text contains each part. */
    fun assertShowsPart(vararg parts: String) {
        val shown = phone.texts()
        parts.forEach { p -> assertTrue("no shown text has \"$p\":\n${phone.screen()}", shown.any { p in it }) }
    }

    /**
     * The toasts shown since the last read. ToastUtil shows its toasts from a thread of its own, so they can come
     * after a step has settled: this waits (up to 2 s, the main looper running) for one that holds [expected].
     */
    fun toastsWith(expected: String): List<String> {
        val seen = ArrayList<String>()
        val end = System.currentTimeMillis() + 2000
        while (true) {
            seen += phone.toasts()
            if (seen.any { it.contains(expected) } || System.currentTimeMillis() > end) return seen
            Thread.sleep(20)
            phone.settle(0)
        }
    }

    /** The top activity as a [T]; fails when another one is on top. */
    inline fun <reified T : Activity> on(): T =
        phone.activity as? T ?: throw AssertionError("on top: ${phone.activity.javaClass.name}, not ${T::class.java.name}")

    /**
     * Logs a seed user in THROUGH THE APP'S OWN LOGIN SCREENS (the real path, no shortcut): a student (userType
     * "1") in LoginActivity (privacy dialog 同意 when it shows, 账号密码登录, account and password, the agreement
     * tick, 登录; a student without a phone number answers the bind prompt with 暂不绑定), a teacher ("2") or a
     * school ("3") in TeacherSchoolLoginActivity (教师登录 or 学校登录 tab). Ends on the home screen the app
     * opens (MainActivity or TeacherSchoolMainActivity) with LoginUtils holding the server's reply.
     */
    fun loginAs(account: String, password: String = "123456") {
        val type = server.find("users", "userName" to account)?.get("userType")?.toString()
            ?: throw AssertionError("no seed user $account")
        if (type == "1") {
            phone.start(Intent(phone.app, LoginActivity::class.java))
            if ("用户服务协议和隐私政策" in phone.texts()) phone.click("同意")
            phone.click("@tv_login2")
            phone.type("@et_account", account)
            phone.type("@et_password", password)
        } else {
            phone.start(Intent(phone.app, TeacherSchoolLoginActivity::class.java))
            val tab = if (type == "2") "teacher" else "school"
            phone.click(if (type == "2") "@tv_login1" else "@tv_login2")
            phone.type("@et_account_$tab", account)
            phone.type("@et_password_$tab", password)
        }
        phone.click("@image_check")
        phone.click("@btn_login")
        if ("您还未绑定手机号，是否去绑定？" in phone.texts()) phone.click("暂不绑定")
        if (!LoginUtils.isLogin()) throw AssertionError("$account is not logged in; toasts: ${phone.toasts()}\n${phone.screen()}")
    }
}
