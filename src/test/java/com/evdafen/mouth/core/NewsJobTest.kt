/*
 * Checks the news tab and NewsDetailActivity against the server's news table, ordered newest first
 * by timestamp. The list shows 10 rows per page and appends the next page when scrolled to the
 * end. A refresh goes back to the first page. In the detail screen, tapping the collect icon adds
 * or removes a collect record with userId 1 and type 3, and the count and the icon follow that
 * record.
 */
package com.evdafen.mouth.core

import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evdafen.mouth.JobTest
import com.evdafen.mouth.R
import com.evdafen.mouth.ui.news.deatil.NewsDetailActivity
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import stubs.server.Record

/** The news list (pages of 10, refresh, load more), the detail, collecting. */
class NewsJobTest : JobTest() {

    /** The news records newest first, as the list shows them. */
    private fun newest(): List<Record> = server.table("news").sortedByDescending { it["timestamp"].toString().toLong() }

    /**
     * Counts the adapter's items, which means the rows loaded so far rather than only the visible
     * ones.
     */
    private fun rows() = (phone.view("@recyclerView") as RecyclerView).adapter!!.itemCount

    /** A swipe up to the end of the list. */
    private fun swipeToEnd() {
        (phone.view("@recyclerView") as RecyclerView).scrollBy(0, 100_000)
        // The wait lets the load-more request return and the adapter update before the rows are
        // counted.
        phone.wait(1.0)
    }

    private fun icon() = shadowOf((phone.view("@imgright") as ImageView).drawable).createdFromResId

    private fun count() = (phone.view("@tv_collect") as TextView).text.toString().toInt()

    /**
     * Finds the collect record for this news by userId 1, type 3 and the news id. null means the
     * news is not collected.
     */
    private fun collectOf(news: Record) = server.find("collect", "userId" to 1, "type" to 3, "targetId" to news["id"])

    @Test
    fun newsPagesRefreshesOpensAndCollects() {
        phone.launch()
        phone.click("@tab2")
        // With 23 records, the pages give 10, 20 and then 23 rows, and a fourth load adds nothing.
        assertEquals(10, rows())
        swipeToEnd()
        assertEquals(20, rows())
        swipeToEnd()
        assertEquals(23, rows())
        swipeToEnd()
        assertEquals("no more pages", 23, rows())
        (phone.view("@refreshLayout") as SmartRefreshLayout).autoRefresh()
        phone.wait(1.0)
        assertEquals(10, rows())

        // Row 1 is the second newest record, so its fields can be looked for in the detail screen.
        val news = newest()[1]
        phone.item("@recyclerView", 1)
        on<NewsDetailActivity>()
        for (field in listOf("title", "description", "showTime")) assertTrue(phone.texts().contains(news[field]))
        val html = shadowOf(phone.view("@webView") as WebView).lastLoadDataWithBaseURL.data
        // The content must appear whole, with characters such as '#' and '%' kept as written.
        assertTrue("the whole content, '#' and '%' kept", html.contains(news["content"] as String))
        val before = count()
        assertEquals(R.mipmap.iv_collect_n, icon())
        phone.click("@imgright")
        assertEquals(before + 1, count())
        assertEquals(R.mipmap.iv_collect_s, icon())
        assertNotNull(collectOf(news))
        // The wait lets the first collect request finish before the second tap.
        phone.wait(1.0)
        phone.click("@imgright")
        assertEquals(before, count())
        assertEquals(R.mipmap.iv_collect_n, icon())
        assertNull(collectOf(news))
    }

    @Test
    fun aCollectedItemShowsCollectedAndItsFirstTapUncollects() {
        // Picks the newest record that is already collected in the seed data, so the detail opens
        // in the collected state.
        val news = newest().first { server.find("collect", "userId" to 1, "type" to 3, "targetId" to it["id"]) != null }
        phone.launch()
        phone.click("@tab2")
        // The record's index in the newest-first list is the row tapped in the list.
        phone.item("@recyclerView", newest().indexOf(news))
        on<NewsDetailActivity>()
        val before = count()
        assertEquals(R.mipmap.iv_collect_s, icon())
        phone.click("@imgright")
        assertEquals(before - 1, count())
        assertEquals(R.mipmap.iv_collect_n, icon())
        assertNull(collectOf(news))
    }
}
