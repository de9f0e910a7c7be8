package com.evdafen.mouth.theorystudy

import android.content.Intent
import android.widget.ImageView
import com.evdafen.mouth.JobTest
import com.evdafen.mouth.ui.theorystudy.coursedetails.CourseDetailsActivity
import com.evdafen.mouth.ui.theorystudy.coursedetails.sectiondetail.CourseVideoOrImageDetailsActivity
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** Helpers of the home tab and course tests: the seed user student1 logged in by the launcher path. */
abstract class TheoryStudyTest : JobTest() {

    /** The launcher path (once): WelcomeActivity's one-click login as student1, ending on the home tab. */
    fun launch() {
        if (phone.activities.isNotEmpty()) return
        phone.launch()
        phone.toasts()
    }

    /** A chapter's detail as the home tab, the course list and the search start it. */
    fun openChapter(chapterId: Int, title: String) {
        launch()
        phone.start(Intent(phone.app, CourseDetailsActivity::class.java).putExtra("chapterId", "$chapterId").putExtra("title", title))
    }

    /** A section's detail as the course detail and the chapter search start it. */
    fun openSection(sectionId: Int, title: String, paperId: Int) {
        launch()
        phone.start(Intent(phone.app, CourseVideoOrImageDetailsActivity::class.java)
            .putExtra("sectionId", "$sectionId").putExtra("title", title).putExtra("paperId", "$paperId"))
    }

    /** The image resource an ImageView was last given. */
    fun imageOf(id: String): Int = shadowOf((phone.view(id) as ImageView).drawable).createdFromResId

    /** Waits (real time, up to 3 s) until the screen shows the text: for what the server pushes over the socket. */
    fun waitForText(text: String) {
        repeat(30) {
            if (phone.texts().any { it == text }) return
            CountDownLatch(1).await(100, TimeUnit.MILLISECONDS)
            phone.wait(0.1)
        }
        assertShows(text)
    }
}
