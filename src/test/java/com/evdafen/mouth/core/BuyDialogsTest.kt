/*
 * Drives the purchase dialogs of a course and of a mock exam as student1. Each dialog lists the
 * server's charged rows, those with isCharge 1. The shown total is compared with a BigDecimal sum
 * of the server's records, and the select-all icon's resource id is compared with the ticked or
 * unticked mipmap. Ticking or unticking rows one at a time must keep select-all in step. An empty
 * selection must block the purchase with a toast.
 */
package com.evdafen.mouth.core

import android.content.Intent
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evdafen.mouth.JobTest
import com.evdafen.mouth.R
import com.evdafen.mouth.ui.onlinetest.questionanalysis.list.QuestionAnalysisListActivity
import com.evdafen.mouth.ui.theorystudy.coursedetails.CourseDetailsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import stubs.server.Record
import java.math.BigDecimal

/** The buy dialogs' selection; select-all keeps in step with the rows, the price comes from the server. */
class BuyDialogsTest : JobTest() {

    private fun price() = (phone.view("@tv_price") as TextView).text.toString()

    private fun selAllIcon() = shadowOf((phone.view("@iv_selall") as ImageView).drawable).createdFromResId

    private fun rows() = (phone.view("@recy_list") as RecyclerView).adapter!!.itemCount

    /**
     * Sums exactly with BigDecimal and strips trailing zeros, so 10.50 and 10.5 compare as equal.
     */
    private fun sum(items: List<Record>, field: String) =
        items.fold(BigDecimal.ZERO) { a, r -> a + BigDecimal(r[field].toString()) }.stripTrailingZeros()

    /**
     * The shown text is stripped the same way, so "12.0" equals a record sum of 12.
     */
    private fun shownPrice(): BigDecimal = BigDecimal(price()).stripTrailingZeros()

    @Test
    fun buyCourseDialogSelectAllFollowsTheRowsAndThePriceComesFromTheServer() {
        // Sorted by pos because the dialog is expected to list the rows in that order. With that
        // order, charged.drop(1) is everything except row 0.
        val charged = server.where("section", "chapterId" to 1, "isCharge" to 1).sortedBy { it["pos"].toString().toInt() }
        loginAs("student1")
        phone.start(Intent(phone.app, CourseDetailsActivity::class.java).putExtra("chapterId", "1").putExtra("title", "课程"))
        phone.click("购买课程")
        assertEquals(charged.size, rows())
        assertEquals(sum(charged, "charges"), shownPrice())
        phone.item("@recy_list", 0)
        // Every row starts ticked, so tapping row 0 unticks it and the total loses that row's
        // charge.
        assertEquals(sum(charged.drop(1), "charges"), shownPrice())
        assertEquals("a row is unticked", R.mipmap.icon_quanxuan_n, selAllIcon())
        phone.click("@layout_selall")
        assertEquals("select-all ticks every row", sum(charged, "charges"), shownPrice())
        assertEquals(R.mipmap.icon_selall, selAllIcon())
        phone.click("@layout_selall")
        // An empty selection is compared as the text "0.0", not as a number.
        assertEquals("0.0", price())
        phone.click("立即购买")
        assertTrue("请选择付费章节" in toastsWith("请选择付费章节"))
        // After select-all has cleared every row, ticking each row by hand must turn select-all
        // back on.
        for (i in charged.indices) phone.item("@recy_list", i)
        assertEquals("every row ticked by hand", R.mipmap.icon_selall, selAllIcon())
        assertEquals(sum(charged, "charges"), shownPrice())
    }

    @Test
    fun buyMockExamDialogSelectAllFollowsTheRows() {
        // No sort is needed here because only the total of all rows is compared.
        val charged = server.where("paperUnits", "paperId" to 1, "isCharge" to 1)
        loginAs("student1")
        phone.start(Intent(phone.app, QuestionAnalysisListActivity::class.java).putExtra("paperId", "1")
            .putExtra("title", "真题").putExtra("imageUrl", "").putExtra("questionCount", "15"))
        phone.click("购买")
        assertEquals(charged.size, rows())
        phone.item("@recy_list", 0)
        assertEquals(R.mipmap.icon_quanxuan_n, selAllIcon())
        phone.click("@layout_selall")
        assertEquals(R.mipmap.icon_selall, selAllIcon())
        assertEquals(sum(charged, "price"), shownPrice())
    }
}
