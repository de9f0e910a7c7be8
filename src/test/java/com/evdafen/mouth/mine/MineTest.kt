package com.evdafen.mouth.mine

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.evdafen.mouth.JobTest
import com.lxj.xpopup.core.BasePopupView
import org.junit.Assert.assertTrue
import java.time.LocalDate

/**
 * The Mine tab as student1 reaches it from the launcher (the one-click login): a seed user with no points and no
 * membership, two mock-exam sittings in the history (80 and 60 points), three marked questions, wrong answers in
 * those sittings and in graded homework, four homework copies, collected chapters, papers and news
 * (seed-mine.json) and nothing bought.
 */
abstract class MineTest : JobTest() {

    /** From the launcher to the Mine tab. */
    fun openMine() {
        phone.launch()
        phone.click("@tab4")
    }

    /** A view showing exactly this text, on a pager page that is on screen or not (the phone draws no frames, so a
     *  page a tab moved to may not have slid in yet). */
    fun has(text: String) {
        fun walk(v: View): Boolean = (v is TextView && v.isShown && v.text.toString() == text) ||
            (v is ViewGroup && (0 until v.childCount).any { walk(v.getChildAt(it)) })
        assertTrue("no \"$text\":\n${phone.screen()}", walk(phone.activity.window.decorView))
    }

    /** Taps a view of the topmost popup (XPopup's popups sit in the activity's window, above its own views). */
    fun popupClick(id: Int) {
        fun popups(v: View): List<BasePopupView> = if (v is BasePopupView) listOf(v)
            else if (v is ViewGroup) (0 until v.childCount).flatMap { popups(v.getChildAt(it)) } else emptyList()
        val popup = popups(phone.activity.window.decorView).lastOrNull() ?: throw AssertionError("no popup:\n${phone.screen()}")
        popup.findViewById<View>(id).performClick()
        phone.settle()
    }

    /** A paid order of the user, as the app's paid path leaves one (test code writing the server's records). */
    fun paidOrder(kind: String, ids: String, vararg extra: Pair<String, Any?>) {
        val id = server.nextId("orders")
        server.insert("orders", linkedMapOf("id" to id, "userId" to user["userId"], "orderType" to kind, "kind" to kind,
            "targetIds" to ids, "ids" to ids, "title" to "test", "status" to "1", "payType" to "point",
            "payTime" to "${LocalDate.now()} 08:00:00").apply { putAll(extra) })
    }

    fun today(minusDays: Long = 0): String = LocalDate.now().minusDays(minusDays).toString()
}
