/*
 * Tests the section screen's comments and player, and the after-class quiz's marks and locked
 * units, from sections opened through `openSection`. Comment tests check the reply hint, the
 * stored `commentId`, and a draft that outlives leaving the comment screen. Quiz tests seed or
 * inspect `questionMarks` rows on the server and compare each question's mark icon with them.
 */
package com.evdafen.mouth.theorystudy

import android.view.View
import android.widget.EditText
import com.evdafen.mouth.R
import com.evdafen.mouth.ui.theorystudy.coursedetails.sectiondetail.afterclass.AfterClassTestActivity
import com.evdafen.mouth.ui.theorystudy.coursedetails.sectiondetail.comment.CommentRealActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test

/** The section screen's comments, its player, and the after-class quiz's marks and locked units. */
class SectionRulesTest : TheoryStudyTest() {

    @Test
    fun aReplyToAReplyIsAddressedToItsAuthor() {
        openSection(1, "牙体解剖概述", 901)
        // Tapping a reply row, not the top comment, opens the composer addressed to that reply's
        // author.
        phone.click("李小红:乳牙 20 颗，恒牙 28 到 32 颗。")
        assertEquals("回复李小红:", (phone.view("@et_content") as EditText).hint.toString())
        phone.type("@et_content", "谢谢，记住了")
        phone.click("@tv_push")
        // A top-level comment stores -1 (checked in the jobs test), so 4 shows the new text is
        // filed as a reply.
        assertEquals(4, server.find("comment", "content" to "谢谢，记住了")!!["commentId"])
    }

    @Test
    fun anEmptyCommentIsRefusedAndALeftOneKeepsItsDraft() {
        openSection(1, "牙体解剖概述", 901)
        phone.click("@layout_comment")
        phone.click("@tv_push")
        // An empty comment sends nothing and shows only this toast.
        assertEquals(listOf("请输入评论内容"), phone.toasts())
        phone.type("@et_content", "下次再写完")
        phone.back()
        phone.click("@layout_comment")
        on<CommentRealActivity>()
        // After backing out, the reopened composer still holds the typed draft.
        assertEquals("下次再写完", (phone.view("@et_content") as EditText).text.toString())
        // The draft never reached the server.
        assertNull(server.find("comment", "content" to "下次再写完"))
    }

    @Test
    fun aVideoSectionPlaysInThePlayerInsteadOfThePage() {
        openSection(2, "颞下颌关节", 901)
        assertEquals(View.VISIBLE, phone.view("@detail_player").visibility)
        // A video section hides the WebView entirely (GONE) and plays in `detail_player` instead.
        assertEquals(View.GONE, phone.activity.findViewById<View>(R.id.webView).visibility)
        assertShows("颞下颌关节", "希望能补充关节紊乱病的内容。")
    }

    @Test
    fun eachQuestionShowsItsOwnMarkFromTheFirst() {
        // Question 101 is marked on the server before the quiz opens, so the first question must
        // show marked from the start.
        server.insert("questionMarks", linkedMapOf("id" to 99, "userId" to 1, "questionId" to 101))
        openSection(1, "牙体解剖概述", 901)
        phone.click("课后练习一·牙体解剖")
        assertEquals(R.mipmap.icon_taged, imageOf("@iv_biaoji"))
        phone.click("标记")
        // Tapping the mark on a marked question removes it, and the row is deleted on the server.
        assertEquals(listOf("取消标记成功"), phone.toasts())
        assertNull(server.find("questionMarks", "userId" to 1, "questionId" to 101))
        phone.click("下一题")
        // Question 102 has no mark, so it shows the plain icon and does not keep 101's state.
        assertEquals(R.mipmap.icon_tag, imageOf("@iv_biaoji"))
        phone.click("标记")
        assertNotNull(server.find("questionMarks", "userId" to 1, "questionId" to 102))
        phone.click("上一题")
        // Going back to 101 after the unmark shows it plain, so each question's icon follows its
        // current state.
        assertEquals(R.mipmap.icon_tag, imageOf("@iv_biaoji"))
    }

    @Test
    fun aChargedPracticeUnitIsRefusedToANonBuyer() {
        openSection(1, "牙体解剖概述", 901)
        // The third unit (index 2) is a charged one.
        phone.item("@recyclerViewTest", 2)
        on<AfterClassTestActivity>()
        assertEquals(listOf("该单元为付费内容，请购买或开通会员后使用"), phone.toasts())
        // The refused unit loads no questions.
        assertEquals(0, on<AfterClassTestActivity>().questionList.size)
    }
}
