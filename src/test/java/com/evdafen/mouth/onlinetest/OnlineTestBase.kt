package com.evdafen.mouth.onlinetest

import com.evdafen.mouth.JobTest
import stubs.server.Record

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

    val user: Record get() = server.find("users", "userName" to "student1")!!

    /** The user's records of a table, matching the given fields. */
    fun mine(table: String, vararg match: Pair<String, Any?>): List<Record> =
        server.where(table, "userId" to user["userId"], *match)

    /** The answer the server holds for a question of the user's sitting (what each tap saved). */
    fun savedAnswer(questionId: Int): Any? = mine("answerRecords", "questionId" to questionId).lastOrNull()?.get("mainAnswer")

    /**
     * The toasts shown since the last read. ToastUtil shows its toasts from a thread of their own, so this waits
     * (up to 2 s) for [expected] to be among them.
     */
    fun toastsWith(expected: String): List<String> {
        val seen = ArrayList<String>()
        val end = System.currentTimeMillis() + 2000
        while (true) {
            seen += phone.toasts()
            if (expected in seen || System.currentTimeMillis() > end) return seen
            Thread.sleep(20)
        }
    }

    fun texts(): String = phone.texts().joinToString("\n")
}
