/*
 * Checks that AgreementActivity shows, for each type 1 to 4, its title and the server's agreement
 * HTML unchanged. It also checks that every home tab, whether reached by its button or by a
 * home-screen shortcut, shows only its own fragment.
 */
package com.evdafen.mouth.core

import android.content.Intent
import android.webkit.WebView
import com.evdafen.mouth.JobTest
import com.evdafen.mouth.ui.main.AgreementActivity
import com.evdafen.mouth.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The agreements (types 1-4) and the home tabs. */
class AgreementAndTabsTest : JobTest() {

    @Test
    fun eachAgreementShowsTheServersHtmlAsWritten() {
        // Each triple pairs the type in the intent with the expected title and with the key of the
        // matching record in the server's agreements table.
        for ((type, title, key) in listOf(Triple(1, "用户协议", "user"), Triple(2, "隐私政策", "privacy"),
                Triple(3, "注销协议", "cancel"), Triple(4, "积分用户协议", "point"))) {
            phone.start(Intent(phone.app, AgreementActivity::class.java).putExtra("type", type))
            assertTrue(phone.texts().contains(title))
            val web = phone.view("@webView") as WebView
            // Compares against the data last passed to loadDataWithBaseURL, so any change made to
            // the HTML before loading fails the test.
            assertEquals(server.find("agreements", "type" to key)!!["content"], shadowOf(web).lastLoadDataWithBaseURL.data)
            phone.back()
        }
    }

    @Test
    fun eachTabShowsItsScreenAndTheHomeShortcutsSwitchTabs() {
        phone.launch()
        val main = on<MainActivity>()
        val fragments = listOf(main.chatroomFragment, main.onlineTestFragment, main.newsFragment, main.studyFragment, main.mineFragment)
        fun shows(index: Int) {
            assertEquals(index, main.currentTabIndex)
            fragments.forEachIndexed { i, f -> assertEquals("tab $i shown", i == index, f.isVisible) }
        }
        // The loop ends on tab 0, so the shortcuts on the home screen can be clicked next.
        for (i in listOf(1, 2, 3, 4, 0)) {
            phone.click("@tab$i")
            shows(i)
        }
        // layout_onlinetest and layout_tradeinfo are shortcuts on the home tab and are expected to
        // open tabs 1 and 2. That is why tab0 is clicked again between them.
        phone.click("@layout_onlinetest")
        shows(1)
        phone.click("@tab0")
        phone.click("@layout_tradeinfo")
        shows(2)
    }
}
