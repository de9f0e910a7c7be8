package com.evdafen.mouth.onlinetest

import com.evdafen.mouth.ui.onlinetest.questionanalysis.testanaly.TestAnalyActivity
import com.evdafen.mouth.ui.onlinetest.submissionscore.SubmissionScoreActivity
import com.evdafen.mouth.ui.onlinetest.test.TestActivity
import com.evdafen.mouth.ui.onlinetest.test.questionboard.NumSelBean
import com.evdafen.mouth.ui.onlinetest.test.questionboard.QuestionBoardActivity
import com.evdafen.mouth.ui.theorystudy.coursedetails.payorder.PayOrderActivity
import com.evdafen.mouth.utils.LoginUtils
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The rules computed on the device and the branches the jobs rest on. */
class OnlineTestRulesTest : OnlineTestBase() {

    @Test
    fun optionSelectionJoinedLettersAndRightOrWrong() {
        openMockUnit()
        // single choice (question 109): a tap clears the others, a second tap clears it
        phone.click("A、鳞状细胞癌")
        phone.click("C、恶性黑色素瘤")
        assertEquals("C", savedAnswer(109))
        phone.click("C、恶性黑色素瘤")
        assertEquals("", savedAnswer(109))
        // multiple choice (110, answer "A,C"): each tap toggles one; the letters come in option order
        phone.click("下一题")
        phone.click("C、阿替卡因")
        phone.click("A、利多卡因")
        assertEquals("A,C", savedAnswer(110))
        // 112 (answer "A,B,C") given only in part is wrong
        phone.click("下一题")
        phone.click("下一题")
        phone.click("A、窝沟封闭")
        phone.click("B、局部用氟")
        assertEquals("A,B", savedAnswer(112))

        phone.click("@tv_submit")
        assertTrue(texts(), "还有3道题未答:" in phone.texts())
        phone.click("交卷")
        val score = on<SubmissionScoreActivity>()
        assertEquals("only 110 is right; unanswered counts as wrong", 20, score.score)
        assertEquals(listOf(false, true, false, false, false), score.questionList.map { it.mainAnswer == it.answer })
    }

    @Test
    fun theScoreIsNotTruncatedFromAFloatingPointProduct() {
        // a unit of 10 questions worth 90: 7 right must give 63 (7.0 / 10 * 90 = 62.99999999999999)
        server.find("paperUnits", "id" to 40)!!.apply {
            put("questionIds", (101..110).toList()); put("questionCount", 10); put("totalScore", 90)
        }
        openMockUnit()
        for (right in listOf(listOf("C、28～32颗"), listOf("A、变形链球菌"), listOf("A、牙釉质", "B、牙本质", "C、牙骨质"),
                listOf("B、20颗"), listOf("A、牙菌斑"), listOf("B、眶下孔", "D、切牙孔"), listOf("A、增强牙釉质抗酸能力"))) {
            right.forEach { phone.click(it) }
            phone.click("下一题")
        }
        phone.click("@tv_submit")
        phone.click("交卷")
        assertEquals(63, on<SubmissionScoreActivity>().score)
        assertEquals(listOf(63, 3), mine("paperRecords", "unitId" to 40).single().let { listOf(it["score"], it["errorQuestion"]) })
    }

    @Test
    fun pagesKeepTheirAnswersAndQuestionOnesMarkIsKnown() {
        openMockUnit()
        phone.click("@layout_biaoji")
        // leaving through the quit dialog hands nothing in
        phone.back()
        assertTrue(texts(), phone.texts().any { it.startsWith("考试限时剩余:29:5") })
        phone.click("退出")
        assertFalse(phone.activities.any { it is TestActivity })
        assertEquals("0", mine("paperRecords", "unitId" to 40).single()["status"])

        // back in: question 1 is known to be marked, so 标记 takes the mark off
        phone.click("第一单元·基础医学综合")
        phone.toasts()
        phone.click("@layout_biaoji")
        assertTrue("取消标记成功" in toastsWith("取消标记成功"))
        assertTrue(mine("questionMarks", "questionId" to 109).isEmpty())

        // answer 1, jump to 5 (a page never passed), answer it, jump back to 1: both answers stay
        phone.click("A、鳞状细胞癌")
        phone.click("@layout_question_board")
        phone.item("@recyclerView", 4)
        phone.click("A、冷刺激一过性敏感")
        phone.click("@layout_question_board")
        phone.item("@recyclerView", 0)
        phone.click("@layout_question_board")
        @Suppress("UNCHECKED_CAST")
        val board = on<QuestionBoardActivity>().intent.getSerializableExtra("list") as ArrayList<NumSelBean>
        assertEquals(listOf(true, false, false, false, true), board.map { it.isChecked })
        phone.back()
        phone.click("@tv_submit")
        phone.click("交卷")
        assertEquals(40, on<SubmissionScoreActivity>().score)
    }

    @Test
    fun timeRunningOutHandsTheExamIn() {
        openMockUnit()
        phone.toasts()
        phone.click("A、鳞状细胞癌")
        phone.wait(30 * 60.0)
        assertTrue("时间结束" in toastsWith("时间结束"))
        assertEquals(20, on<SubmissionScoreActivity>().score)
        assertEquals(listOf("1", 20), mine("paperRecords", "unitId" to 40).single().let { listOf(it["status"], it["score"]) })
    }

    @Test
    fun chargedUnitsOpenOnlyToBuyersAndMembers() {
        openTab()
        phone.click("2023年口腔执业医师资格考试真题解析")
        phone.click("第二单元·口腔医学综合")
        assertTrue("locked: the buy dialog, " + texts(), "本单元需付费，购买后永久解锁" in phone.texts())
        assertEquals("the server refuses it too", 500, questionsOf(2)["code"])

        // bought with points (the user is given 100 first), through the payment screen
        phone.click("@tv_buycourse")
        user["totalPoint"] = "100"
        on<PayOrderActivity>()
        phone.click("积分支付")
        phone.click("立即支付")
        assertTrue("积分支付成功" in toastsWith("积分支付成功"))
        assertEquals("1", user["totalPoint"])
        phone.back()
        phone.click("第二单元·口腔医学综合")
        on<TestAnalyActivity>()
        assertEquals(200, questionsOf(2)["code"])
        phone.back()

        // a purchase over a year old has run out
        mine("orders").single()["payTime"] = "2020-01-01 08:00:00"
        phone.back()
        phone.click("2023年口腔执业医师资格考试真题解析")
        assertTrue(texts(), "已到期" in phone.texts())
        phone.click("第二单元·口腔医学综合")
        assertTrue(texts(), "本单元需付费，购买后永久解锁" in phone.texts())
        phone.click("@iv_dissmiss")

        // a member opens any charged unit
        user["isMember"] = 1
        user["memberEnd"] = "2099-12-31"
        phone.click("第三单元·临床综合")
        on<TestAnalyActivity>()
    }

    /** The unit's question list as the server answers the logged-in user: the reply's JSON as plain values. */
    private fun questionsOf(unitId: Int): Map<*, *> {
        val request = Request.Builder().url(server.baseUrl + "/doctor/student/selectStudentPaperUnitQuestionList?unitId=$unitId")
            .header("Authorization", "Bearer " + LoginUtils.getUserInfo()!!.token).build()
        return OkHttpClient().newCall(request).execute().use { stubs.server.StubServer.parseJson(it.body()!!.string()) as Map<*, *> }
    }
}
