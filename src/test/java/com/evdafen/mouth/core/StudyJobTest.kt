/*
 * Drives the study tab from a fresh launch and checks its two lists against records read from the
 * test server. The collected list must hold one row per type-2 collect record of user 1 and open
 * the newest one's chapter. The bought list must show the single section order the first test
 * writes and open that section's chapter. The second test adds ten collected chapters so the list
 * needs a second page, loaded by scrolling to its end. page() finds each list inside the study
 * fragment's children, and tap() clicks a row and waits for the screen it opens.
 */
package com.evdafen.mouth.core

import androidx.recyclerview.widget.RecyclerView
import com.evdafen.mouth.JobTest
import com.evdafen.mouth.R
import com.evdafen.mouth.ui.main.MainActivity
import com.evdafen.mouth.ui.study.buy.StudyBuyFragment
import com.evdafen.mouth.ui.study.collect.StudyCollectFragment
import com.evdafen.mouth.ui.theorystudy.coursedetails.CourseDetailsActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import java.text.SimpleDateFormat
import java.util.Date

/** The study tab's collected courses (paged) and bought courses, each opening the course. */
class StudyJobTest : JobTest() {

    /**
     * Returns the R.id.recyclerView of the first child fragment of the study fragment that is a T.
     * The type is reified so that `it is T` can be checked at run time. first throws if no such
     * child is attached, and requireView throws if it has no view yet, so call this only after the
     * tab is shown.
     */
    private inline fun <reified T> page(): RecyclerView =
        on<MainActivity>().studyFragment.childFragmentManager.fragments.first { it is T }.requireView().findViewById(R.id.recyclerView)

    /** A tap on a row of a page's list. */
    private fun tap(list: RecyclerView, row: Int) {
        // The holder is null when the row is not laid out, and !! then fails the test. The
        // half-second wait gives the click time to start its screen before the caller checks it.
        list.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        phone.wait(0.5)
    }

    /**
     * Collect records of type 2 for user 1, as strings, so they compare directly with the string
     * extras the app puts in its intents.
     */
    private fun collectedChapterIds() = server.where("collect", "userId" to 1, "type" to 2).map { it["targetId"].toString() }

    @Test
    fun studyTabShowsCollectedAndBoughtCoursesThatOpenTheirDetail() {
        // student1 has bought section 3 (chapter 1): the test records the paid order on the server
        val section = server.find("section", "id" to 3)!!
        // The paid order is written before launch so that the bought list's first load already
        // sees it. Status "1" with a pay time matches what paidOrder in the Mine tests writes for
        // a paid order.
        server.insert("orders", linkedMapOf("id" to server.nextId("orders"), "userId" to 1, "orderType" to "section",
            "kind" to "section", "targetIds" to "3", "ids" to "3", "status" to "1",
            "payTime" to SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date())))
        phone.launch()
        phone.click("@tab3")
        val collected = page<StudyCollectFragment>()
        // This equality holds only while the seed's collected chapters fit on the first page,
        // which the second test shows to be ten rows.
        assertEquals(collectedChapterIds().size, collected.adapter!!.itemCount)
        tap(collected, 0)
        // Row 0 is expected to be the collect record with the highest id, so the list is taken to
        // run newest first.
        val newest = server.where("collect", "userId" to 1, "type" to 2).maxByOrNull { it["id"].toString().toInt() }!!
        assertEquals(newest["targetId"].toString(), on<CourseDetailsActivity>().intent.getStringExtra("chapterId"))
        phone.back()

        phone.click("已购买")
        val bought = page<StudyBuyFragment>()
        assertEquals(1, bought.adapter!!.itemCount)
        // A bought section opens its chapter, so the expected extras come from the chapter the
        // section's chapterId names.
        val chapter = server.find("chapter", "id" to section["chapterId"])!!
        tap(bought, 0)
        val detail = on<CourseDetailsActivity>()
        assertEquals(chapter["id"].toString(), detail.intent.getStringExtra("chapterId"))
        assertEquals(chapter["title"], detail.intent.getStringExtra("title"))
    }

    @Test
    fun collectedCoursesComeInPagesOfTen() {
        // Adds chapters 1001 to 1010, each with a collect record, so the total is the seed count
        // plus ten. With two seed collects, for example, all is 12: ten rows come first and two
        // more after the scroll.
        for (i in 1..10) {
            val id = 1000 + i
            server.insert("chapter", linkedMapOf("id" to id, "courseId" to 1, "title" to "章节$i", "imgUrl" to "", "seeTotal" to 0, "collectTotal" to 1))
            server.insert("collect", linkedMapOf("id" to server.nextId("collect"), "userId" to 1, "targetId" to id, "type" to 2))
        }
        val all = collectedChapterIds().size
        phone.launch()
        phone.click("@tab3")
        val collected = page<StudyCollectFragment>()
        assertEquals(10, collected.adapter!!.itemCount)
        // Scrolling far past the end reaches the last row, which makes the list ask for the next
        // page. The one-second wait lets that response arrive before the count is read.
        collected.scrollBy(0, 100_000)
        phone.wait(1.0)
        assertEquals(all, collected.adapter!!.itemCount)
    }
}
