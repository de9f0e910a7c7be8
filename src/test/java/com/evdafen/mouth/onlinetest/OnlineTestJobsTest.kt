/*
 * Runs the online tests tab's jobs from a fresh login as the seed student, checking the screens,
 * the activities they open and the records left on the server. The jobs are the three paper lists
 * with paging and reload, a past paper's free and charged units with orders and collect, walking a
 * past paper's analysis, sitting a mock unit through to its score and analysis, and the practice
 * sets. Lists are read through the tab's child fragments, and saved answers and orders through the
 * user's server records.
 */
package com.evdafen.mouth.onlinetest

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evdafen.mouth.ui.main.MainActivity
import com.evdafen.mouth.ui.mine.vip.VipCenterActivity
import com.evdafen.mouth.ui.onlinetest.mockexam.MockExamFragment
import com.evdafen.mouth.ui.onlinetest.questionanalysis.QuestionAnalysisFragment
import com.evdafen.mouth.ui.onlinetest.questionanalysis.list.QuestionAnalysisListActivity
import com.evdafen.mouth.ui.onlinetest.questionanalysis.testanaly.TestAnalyActivity
import com.evdafen.mouth.ui.onlinetest.submissionscore.SubmissionScoreActivity
import com.evdafen.mouth.ui.onlinetest.submissionscore.analysis.TestAnalysisActivity
import com.evdafen.mouth.ui.onlinetest.submissionscore.analysis.deatil.TestAnalyDetailActivity
import com.evdafen.mouth.ui.onlinetest.submissionscore.analysis.tagtest.TagTestFragment
import com.evdafen.mouth.ui.onlinetest.submissionscore.analysis.wrongtest.WrongTestFragment
import com.evdafen.mouth.ui.onlinetest.test.TestActivity
import com.evdafen.mouth.ui.onlinetest.test.questionboard.QuestionBoardActivity
import com.evdafen.mouth.ui.onlinetest.timeexercise.TimeExerciseFragment
import com.evdafen.mouth.ui.onlinetest.timeexercise.submissionscore.TimeExerciseSubmissionScoreActivity
import com.evdafen.mouth.ui.onlinetest.timeexercise.submissionscore.analysis.deatil.TimeExerciseTestAnalyDetailActivity
import com.evdafen.mouth.ui.onlinetest.timeexercise.test.TimeExerciseTestActivity
import com.evdafen.mouth.ui.theorystudy.chat.ServiceChatActivity
import com.evdafen.mouth.ui.theorystudy.coursedetails.payorder.PayOrderActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The five jobs of the online tests tab, each from the start against the stand-in server. */
class OnlineTestJobsTest : OnlineTestBase() {

    @Test
    fun theThreeListsPageAndRefresh() {
        openTab()
        assertTrue(texts(), "2023年口腔执业医师资格考试真题解析" in phone.texts())
        // the list reloads when shown again: a collect made on the paper's screen shows in its count
        phone.click("2022年口腔执业医师资格考试真题解析")
        phone.click("@layout_collect")
        assertTrue(texts(), "已收藏" in phone.texts())
        phone.back()
        val tabs = on<MainActivity>().onlineTestFragment.childFragmentManager.fragments
        assertEquals(12, tabs.filterIsInstance<QuestionAnalysisFragment>().single().list.single { it.id == 2 }.collectTotal)

        val papers = phone.view("@recyclerView") as RecyclerView
        // The first page holds 10 papers. Scrolling to the end loads the rest, and with 12 past
        // papers the list then holds 12.
        assertEquals("page 1", 10, papers.adapter!!.itemCount)
        papers.scrollBy(0, 100_000)
        phone.wait(1.0)
        assertEquals("page 2 appended", 12, papers.adapter!!.itemCount)

        phone.click("模拟考试")
        // The mock exams list comes newest first, 2023 before 2022, and the practice tab holds
        // four sets.
        assertEquals(listOf("口腔执业医师全真模拟卷（2023版）", "口腔执业医师全真模拟卷（2022版）"),
            tabs.filterIsInstance<MockExamFragment>().single().list.take(2).map { it.title })
        phone.click("碎片时间练习题")
        assertEquals(4, tabs.filterIsInstance<TimeExerciseFragment>().single().list.size)
    }

    @Test
    fun aPapersUnits() {
        openTab()
        phone.click("2023年口腔执业医师资格考试真题解析")
        on<QuestionAnalysisListActivity>()
        // The free first unit opens straight into its analysis.
        phone.click("第一单元·基础医学综合")
        on<TestAnalyActivity>()
        phone.back()

        // a charged unit: price, then an order and the payment screen
        phone.click("第二单元·口腔医学综合")
        assertTrue(texts(), "付费单元" in phone.texts() && "9.90" in phone.texts())
        // Buying the charged unit creates one unpaid paper-unit order for unit 2 with type 4. The
        // pay screen gets that order's id and the points price "99" as string extras.
        phone.click("@tv_buycourse")
        val pay = on<PayOrderActivity>()
        val order = mine("orders").single()
        assertEquals(listOf("paperUnit", "2", 4, "0"), listOf(order["orderType"], order["targetIds"], order["type"], order["status"]))
        assertEquals(order["id"].toString(), pay.intent.getStringExtra("orderId"))
        assertEquals("99", pay.intent.getStringExtra("point"))
        phone.back()

        phone.click("第三单元·临床综合")
        // The third unit is charged too, and its dialog also offers VIP, which opens the VIP
        // center.
        phone.click("开通VIP")
        on<VipCenterActivity>()
        phone.back()

        // buy all: both charged units in one order
        phone.click("@tv_buy")
        assertTrue(texts(), "19.80" in phone.texts())
        phone.click("立即购买")
        on<PayOrderActivity>()
        assertEquals("2,3", mine("orders").last()["targetIds"])
        phone.back()

        phone.click("@layout_chat")
        on<ServiceChatActivity>()
        phone.back()
        // Paper 1 is collected in the seed, so this tap removes its collect record and the button
        // reads uncollected.
        phone.click("@layout_collect")
        assertTrue(texts(), "收藏" in phone.texts())
        assertTrue("paper 1 no longer collected", mine("collect", "type" to 1, "targetId" to 1).isEmpty())
    }

    @Test
    fun pastPaperAnalysisWalk() {
        openTab()
        phone.click("2023年口腔执业医师资格考试真题解析")
        phone.click("第一单元·基础医学综合")
        on<TestAnalyActivity>()
        phone.toasts()
        // The analysis shows each question with its answer, and the first question's answer is B.
        assertTrue(texts(), "乳牙共有多少颗？" in texts() && "答案：B" in texts())
        phone.click("上一题")
        assertTrue("已经是第一条" in toastsWith("已经是第一条"))
        phone.click("下一题")
        assertEquals("2", (phone.view("@tv_currentnum") as TextView).text.toString())
        phone.click("@layout_question_board")
        on<QuestionBoardActivity>()
        // Board row 4 is question 5, the last one, so next is refused there with a toast.
        phone.item("@recyclerView", 4)
        on<TestAnalyActivity>()
        assertEquals("5", (phone.view("@tv_currentnum") as TextView).text.toString())
        phone.click("下一题")
        assertTrue("已经是最后一条" in toastsWith("已经是最后一条"))
    }

    @Test
    fun mockExam() {
        openMockUnit()
        on<TestActivity>()
        phone.toasts()
        phone.click("A、鳞状细胞癌")
        // Each answer tap is saved at once, so the server holds "A" for question 109 before
        // anything else is done.
        assertEquals("each tap is saved", "A", savedAnswer(109))
        phone.click("@layout_biaoji")
        assertEquals(1, mine("questionMarks", "questionId" to 109).size)
        // A second tap on the mark removes it again, and both toasts must have been shown.
        phone.click("@layout_biaoji")
        assertTrue(toastsWith("取消标记成功").containsAll(listOf("标记成功", "取消标记成功")))
        assertTrue(mine("questionMarks", "questionId" to 109).isEmpty())

        phone.click("@layout_question_board")
        // The board jumps to question 5 (id 113). It is answered B and marked, so it becomes the
        // only tagged question.
        phone.item("@recyclerView", 4)
        phone.click("B、自发性剧痛")
        phone.click("@layout_biaoji")
        phone.click("@tv_submit")
        assertTrue(texts(), "还有3道题未答:" in phone.texts())
        // Three of five questions are unanswered. Only 109 is right, so the score is 1 × 20 = 20
        // of 100, and the sitting stores 4 error questions: the wrong 113 and the three
        // unanswered.
        phone.click("交卷")
        val score = on<SubmissionScoreActivity>()
        assertEquals(listOf(20, 100), listOf(score.score, score.scoreCount))
        val sitting = mine("paperRecords", "unitId" to 40).single()
        assertEquals(listOf("1", 20, 4), listOf(sitting["status"], sitting["score"], sitting["errorQuestion"]))

        phone.click("查看试卷解析")
        val analysis = on<TestAnalysisActivity>().supportFragmentManager.fragments
        assertEquals(4, analysis.filterIsInstance<WrongTestFragment>().single().questionList.size)
        assertEquals(listOf("可复性牙髓炎的典型表现是"), analysis.filterIsInstance<TagTestFragment>().single().questionList.map { it.title })
        phone.click("查看解析")
        on<TestAnalyDetailActivity>()
        assertTrue(texts(), "做对了" in phone.texts() && "口腔颌面部最常见的恶性肿瘤是" in texts())
    }

    @Test
    fun fragmentTimePractice() {
        openTab("碎片时间练习题")
        // This set is charged, so its tap shows the price dialog. Buying creates one unpaid
        // fragment order for set 3.
        phone.click("睡前一刻·牙周病学")
        assertTrue("paid: the buy dialog, " + texts(), "6.60" in phone.texts())
        phone.click("@tv_buycourse")
        on<PayOrderActivity>()
        assertEquals(listOf("fragment", "3", "0"), mine("orders").single().let { listOf(it["orderType"], it["targetIds"], it["status"]) })
        phone.back()

        // The free set opens its test. One right answer out of five scores 20 of 100, and the
        // analysis shows that question as answered right.
        phone.click("午休十分钟·牙体牙髓病")
        on<TimeExerciseTestActivity>()
        phone.click("C、28～32颗")
        phone.click("@tv_submit")
        val score = on<TimeExerciseSubmissionScoreActivity>()
        assertEquals(listOf(20, 100), listOf(score.score, score.scoreCount))
        phone.click("查看试卷解析")
        phone.click("查看解析")
        on<TimeExerciseTestAnalyDetailActivity>()
        assertTrue(texts(), "做对了" in phone.texts() && "成人恒牙一般共有多少颗？" in texts())
    }
}
