package com.evdafen.mouth.onlinetest

import com.evdafen.mouth.JobTest

/**
 * The online tests tab as student1 (a seed user: no member, 0 points) reaches it. Seed papers
 * (seed-onlinetest.json): 12 past papers (type 1, "2023年…真题解析" first) and 11 mock exams (type 0); each has
 * 第一单元 free and, in charged papers, 第二/第三单元 charged. Mock paper "口腔执业医师全真模拟卷（2022版）"'s
 * 第一单元 (unit 40) holds questions 109-113: single (A), multiple (A,C), single (B), multiple (A,B,C), single (A).
 */
abstract class OnlineTestBase : JobTest() {

    /** Logs student1 in through the app and opens the 在线考试 tab, then the given inner tab. */
    fun openTab(inner: String? = null) {
        loginAs("student1")
        phone.click("@tab1")
        if (inner != null) phone.click(inner)
    }

    /** Opens the mock exam unit 40 (free) from the tab, as a user does. */
    fun openMockUnit() {
        openTab("模拟考试")
        phone.click("口腔执业医师全真模拟卷（2022版）")
        phone.click("第一单元·基础医学综合")
    }

    /** The answer the server holds for a question of the user's sitting (what each tap saved). */
    fun savedAnswer(questionId: Int): Any? = mine("answerRecords", "questionId" to questionId).lastOrNull()?.get("mainAnswer")
}
