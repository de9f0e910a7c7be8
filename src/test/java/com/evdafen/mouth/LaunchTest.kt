package com.evdafen.mouth

import com.evdafen.mouth.ui.main.MainActivity
import com.evdafen.mouth.utils.LoginUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The launcher path, WelcomeActivity's one-click login (stand-in SDK -> server getMobile) to MainActivity's home tab. */
class LaunchTest : JobTest() {

    @Test
    fun launcherLogsInAndShowsTheHomeTab() {
        phone.launch()
        val main = on<MainActivity>()
        assertEquals(0, main.currentTabIndex)
        assertTrue("the home tab is shown", main.chatroomFragment.isVisible)
        assertTrue("the other tabs are hidden", main.mineFragment.isHidden && main.onlineTestFragment.isHidden)
        assertTrue("home texts: ${phone.texts()}", "精品课程" in phone.texts())
        assertTrue("logged in", LoginUtils.isLogin())
        // the stand-in SDK's phone (device.phone, default 13800000001) is seed user student1
        assertEquals("student1", LoginUtils.getUserInfo()?.userName)
        assertTrue(phone.toasts().contains("登录成功"))
    }
}
