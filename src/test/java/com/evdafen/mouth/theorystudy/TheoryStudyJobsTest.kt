/*
 * Covers one user job per test, each starting from the launcher or from a chapter or section
 * opened through the base helpers. Each test drives taps and typing through `phone` and checks
 * what is shown. Where a job writes data, it reads the server's rows back (`collect`, `orders`,
 * `praise`, `comment`, `paperRecords`, `notice`, `publicNoticeRead`). Pushed chat answers arrive
 * over the socket and are awaited with `waitForText`. Several tests go back with `phone.back()`
 * and check that the earlier screen now shows the new state.
 */
package com.evdafen.mouth.theorystudy

import android.view.View
import com.evdafen.mouth.R
import com.evdafen.mouth.ui.main.MainActivity
import com.evdafen.mouth.ui.mine.mytask.MyTaskActivity
import com.evdafen.mouth.ui.mine.vip.VipCenterActivity
import com.evdafen.mouth.ui.news.deatil.NewsDetailActivity
import com.evdafen.mouth.ui.onlinetest.submissionscore.SubmissionScoreActivity
import com.evdafen.mouth.ui.theorystudy.chat.ServiceChatActivity
import com.evdafen.mouth.ui.theorystudy.coursedetails.CourseDetailsActivity
import com.evdafen.mouth.ui.theorystudy.coursedetails.payorder.PayOrderActivity
import com.evdafen.mouth.ui.theorystudy.coursedetails.paysuccess.PaySuccessActivity
import com.evdafen.mouth.ui.theorystudy.coursedetails.sectiondetail.CourseVideoOrImageDetailsActivity
import com.evdafen.mouth.ui.theorystudy.coursedetails.sectiondetail.afterclass.AfterClassTestActivity
import com.evdafen.mouth.ui.theorystudy.coursedetails.sectiondetail.comment.CommentRealActivity
import com.evdafen.mouth.ui.theorystudy.courselist1.CourseList1Activity
import com.evdafen.mouth.ui.theorystudy.message.MessageActivity
import com.evdafen.mouth.ui.theorystudy.message.testnotity.TestNotitiyActivity
import com.evdafen.mouth.ui.theorystudy.notice.NoticeActivity
import com.evdafen.mouth.ui.theorystudy.notice.NoticeDeatilActivity
import com.evdafen.mouth.ui.theorystudy.search.SearchActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** One test a job of the home tab and the courses, each from the launcher against the stand-in server. */
class TheoryStudyJobsTest : TheoryStudyTest() {

    @Test
    fun homeTabShowsItsListsAndEachShortcutOpensItsScreen() {
        launch()
        // The home tab's lists are read from `chatroomFragment` on `MainActivity`.
        val home = on<MainActivity>().chatroomFragment
        assertEquals(listOf("口腔解剖生理学", "牙体牙髓病学", "执业医师考前冲刺"), home.listData.map { it.title })
        assertEquals(listOf("积分商城上线", "系统维护公告", "寒假课程安排通知"), home.noticeList.map { it.title })
        assertShows("积分商城上线", "口腔解剖生理学")
        // The red dot is visible while unread homework notices exist.
        assertEquals("two homework notices are unread", View.VISIBLE, phone.view("@iv_reddian").visibility)
        // Each shortcut must open its screen, checked by activity class, and `back` returns to
        // home before the next one. The shortcut id is the assertion message, naming the one that
        // failed.
        for ((shortcut, screen) in listOf("@layout_search" to SearchActivity::class.java, "@layout_vipcenter" to VipCenterActivity::class.java,
                "@layout_notice" to NoticeActivity::class.java, "@layout_course" to CourseList1Activity::class.java,
                "@tv_more" to CourseList1Activity::class.java, "@iv_msg" to MessageActivity::class.java)) {
            phone.click(shortcut)
            assertEquals(shortcut, screen, phone.activity.javaClass)
            phone.back()
        }
    }

    @Test
    fun courseListShowsEachCategorysChaptersAndOpensOne() {
        launch()
        phone.click("@layout_course")
        assertShows("基础理论", "临床专项", "名师精讲", "口腔解剖生理学", "口腔组织病理学", "VIP会员 畅享全部课程")
        // A non-member sees no end date: `tv_memberEnd` is GONE, not just empty.
        assertEquals("not a member: no end date", View.GONE, phone.activity.findViewById<View>(R.id.tv_memberEnd).visibility)
        phone.click("临床专项")
        assertShows("牙体牙髓病学", "牙周病学")
        // Switching category replaces the chapter list rather than adding to it.
        assertFalse("口腔解剖生理学" in phone.texts())
        phone.item("@rightRecycler", 1)
        assertShows("牙周病学", "牙周组织的解剖")
        on<CourseDetailsActivity>()
    }

    @Test
    fun courseDetailCollectsOpensAFreeSectionAndOrdersACharged() {
        openChapter(4, "牙周病学")
        // "/2章" is part of the section count. "4" is the collect count before this user collects.
        assertShows("牙周病学", "/2章", "牙周组织的解剖", "牙周炎的治疗", "收藏", "4")
        phone.click("@layout_collect1")
        // Collecting raises the count from 4 to 5 and changes the label.
        assertShows("已收藏", "5")
        // A chapter collect is stored with type 2 and the chapter id as `targetId`.
        assertNotNull(server.find("collect", "userId" to 1, "targetId" to 4, "type" to 2))
        phone.item("@recyclerView", 0)
        on<CourseVideoOrImageDetailsActivity>()
        phone.back()
        phone.item("@recyclerView", 1)
        assertShows("付费章节", "8.00")
        phone.click("购买")
        on<PayOrderActivity>()
        // This user has 0 points, which the order screen reports.
        assertShows("8.00", "80积分", "您当前可用积分为0积分")
        val order = server.find("orders", "userId" to 1, "targetIds" to "10")!!
        // Opening the order screen already creates the order, unpaid.
        assertEquals("0", order["status"])
    }

    @Test
    fun sectionShowsItsContentAndTakesLikesAndComments() {
        openSection(1, "牙体解剖概述", 901)
        // WebView content appears in `phone.texts()` with a "[web]" prefix.
        assertTrue(phone.texts().any { it.startsWith("[web]") && "牙由牙冠、牙根和牙颈三部分组成" in it })
        assertShows("评论区(2)", "恒牙和乳牙的数目能再总结一下吗？", "课后练习一·牙体解剖")
        phone.click("@layout_praise")
        assertEquals(listOf("点赞成功"), phone.toasts())
        // The like is stored against comment 3 for user 1.
        assertNotNull(server.find("praise", "commentId" to 3, "userId" to 1))
        phone.click("@layout_comment")
        on<CommentRealActivity>()
        phone.type("@et_content", "图文讲解很清楚")
        phone.click("@tv_push")
        assertShows("评论区(3)", "图文讲解很清楚")
        // A top-level comment stores `commentId` -1.
        assertEquals(-1, server.find("comment", "content" to "图文讲解很清楚", "userId" to 1)!!["commentId"])
        phone.click("课后练习一·牙体解剖")
        on<AfterClassTestActivity>()
    }

    @Test
    fun afterClassQuizIsAnsweredAndHandedIn() {
        openSection(1, "牙体解剖概述", 901)
        phone.click("课后练习一·牙体解剖")
        assertShowsPart("成人恒牙一般共有多少颗？")
        phone.click("C、28～32颗")
        phone.click("下一题")
        phone.click("A、变形链球菌")
        phone.click("答题卡")
        phone.item("@recyclerView", 2)
        // The answer card's third item (index 2) jumps to page 2, so `currentPage` counts from
        // zero.
        assertEquals(2, on<AfterClassTestActivity>().currentPage)
        phone.click("交卷")
        // The score on the result screen matches the one stored on the sitting.
        assertEquals(66, on<SubmissionScoreActivity>().score)
        val sitting = server.find("paperRecords", "userId" to 1, "unitId" to 901)!!
        // The sitting's status is stored as a string, the score as a number.
        assertEquals("1", sitting["status"])
        assertEquals(66, sitting["score"])
    }

    @Test
    fun anOrderIsPaidWithPointsWhenTheyCoverIt() {
        openChapter(5, "执业医师考前冲刺")
        phone.item("@recyclerView", 2)
        phone.click("购买")
        assertShows("0.50", "5积分")
        // 12 points covers the 5-point price, so a points payment goes through: 12 - 5 leaves 7.
        user["totalPoint"] = "12"
        phone.click("@rv_jifen")
        phone.click("@tv_pay")
        on<PaySuccessActivity>()
        assertEquals(listOf("积分支付成功"), phone.toasts())
        assertEquals("7", user["totalPoint"])
        assertEquals("1", server.find("orders", "userId" to 1, "targetIds" to "13")!!["status"])
        phone.back()
        // Back on the chapter, the bought section now shows its expiry date.
        assertTrue(phone.texts().any { it.startsWith("到期时间：") })
        phone.item("@recyclerView", 2)
        on<CourseVideoOrImageDetailsActivity>()
        // The paid section opens and shows its content.
        assertTrue(phone.texts().any { "先做有把握的题" in it })
    }

    @Test
    fun customerServiceChatShowsHistorySendsTextAndGetsTheAnswerPushed() {
        openChapter(1, "口腔解剖生理学")
        phone.click("咨询客服")
        on<ServiceChatActivity>()
        assertShows("在线客服", "积分可以用来买课吗？", "可以的，支付时选择积分支付即可。")
        phone.type("@et_input", "请问怎么购买课程？")
        phone.click("发送")
        assertShows("请问怎么购买课程？")
        assertNotNull(server.find("chatRecord", "communicateId" to 1, "sendType" to 0, "msg" to "请问怎么购买课程？"))
        // The automatic answer arrives over the socket, so the test waits for it in real time.
        waitForText("您好，已收到您的消息，客服稍后回复您。")
        // Own messages sit to the right of the agent's, compared by the left edge x of each text
        // view.
        assertTrue("own messages at the right, the agent's at the left", left("请问怎么购买课程？") > left("您好，已收到您的消息，客服稍后回复您。"))
    }

    /**
     * Returns the view's left x on screen: `getLocationOnScreen` fills [x, y], and element 0 is x.
     */
    private fun left(text: String) = IntArray(2).also { phone.view(text).getLocationOnScreen(it) }[0]

    @Test
    fun messagesListConversationsAndHomeworkNoticesOpenTheHomework() {
        launch()
        phone.click("@iv_msg")
        assertShows("在线客服", "可以的，支付时选择积分支付即可。", "作业通知")
        // `icon_reddian` on the homework entry means unread notices remain.
        assertEquals(R.mipmap.icon_reddian, imageOf("@tv_honggan_state1"))
        phone.click("在线客服")
        on<ServiceChatActivity>()
        assertShows("你好，会员可以看所有网课吗？", "积分可以用来买课吗？")
        phone.back()
        phone.click("作业通知")
        on<TestNotitiyActivity>()
        assertShows("王老师布置了新作业：牙体牙髓单元测验，截止本周五。", "您的作业“口腔组织病理练习”已批改。")
        phone.item("@recyclerView", 0)
        on<MyTaskActivity>()
        // The first homework notice is notice 2, and opening it marks it read on the server.
        assertEquals(1, server.find("notice", "id" to 2)!!["isRead"])
        phone.back()
        // Opening the second notice as well leaves none unread. The three backs below return to
        // the home tab.
        phone.item("@recyclerView", 1)
        phone.back()
        phone.back()
        phone.back()
        val dot = on<MainActivity>().chatroomFragment.view!!.findViewById<View>(R.id.iv_reddian)
        // With no unread notice left, the home dot is GONE.
        assertEquals("no unread homework notice left", View.GONE, dot.visibility)
        phone.click("@iv_msg")
        // The homework entry now shows the gray dot.
        assertEquals(R.mipmap.icon_graydian, imageOf("@tv_honggan_state1"))
    }

    @Test
    fun publicNoticesOpenTheirDetailWhichMarksThemRead() {
        launch()
        phone.click("@layout_notice")
        assertShows("积分商城上线", "系统维护公告", "寒假课程安排通知")
        phone.click("系统维护公告")
        on<NoticeDeatilActivity>()
        // The notice detail shows the title and its time.
        assertShows("系统维护公告", "2024-01-12 18:30:00")
        assertTrue(phone.texts().any { it.startsWith("[web]") && "系统维护，期间暂停答题与支付" in it })
        // Opening the detail writes a `publicNoticeRead` row for this user.
        assertNotNull(server.find("publicNoticeRead", "noticeId" to 2, "userId" to 1))
        phone.back()
        // The notice list shown after going back marks notice 2 as read.
        assertEquals(1, on<NoticeActivity>().noticeList.single { it.id == 2 }.isRead)
    }

    @Test
    fun searchFindsLessonsSectionsAndNewsEachOpeningItsScreen() {
        launch()
        phone.click("@layout_search")
        phone.type("@ed_content", "牙")
        phone.click("@tv_search")
        assertShows("口腔解剖生理学", "牙体牙髓病学", "牙周病学")
        phone.click("牙周病学")
        // `chapterId` arrives as a string extra, so it is compared with "4".
        assertEquals("4", on<CourseDetailsActivity>().chapterId)
        phone.back()
        phone.click("章节相关")
        // Each result tab loads on its own, so the test waits before tapping in it.
        phone.wait(1.0)
        phone.click("牙釉质的组织结构")
        // The section opened from the section results is section 5.
        assertEquals("5", on<CourseVideoOrImageDetailsActivity>().sectionId)
        phone.back()
        phone.click("资讯相关")
        phone.wait(1.0)
        phone.click("牙体牙髓病学重点考点梳理")
        on<NewsDetailActivity>()
    }
}
