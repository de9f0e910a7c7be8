/*
 * Checks the rules behind the Mine tab's jobs and their refusals, each from a fresh launch as the
 * seed student. Some tests first write server records by hand to reach a state, such as six
 * check-ins in a row, 799 points or an expired purchase. Others change a record while a screen is
 * open, then check what the app shows and what it leaves on the server. The paths covered are the
 * seventh check-in day, the points floor for exchanging a card, expired purchases, homework handed
 * in twice or from its first question, and account cancellation followed by a failed login.
 */
package com.evdafen.mouth.mine

import com.evdafen.mouth.R
import com.evdafen.mouth.ui.login.LoginActivity
import com.evdafen.mouth.ui.mine.hasbuytest.HasBuyTestActivity
import com.evdafen.mouth.ui.mine.mytask.MyTaskActivity
import com.evdafen.mouth.ui.mine.mytask.tobecompleted.test.WorkTestActivity
import com.evdafen.mouth.ui.onlinetest.timeexercise.test.TimeExerciseTestActivity
import com.evdafen.mouth.utils.LoginUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The rules and error paths the Mine tab's jobs rest on. */
class MineRulesTest : MineTest() {

    @Test
    fun theSeventhDayChecksInWithTheSeventhDaysCode() {
        // six days in a row up to yesterday (test code writes the records the six check-ins left)
        for (day in 1..6) server.insert("checkIns", linkedMapOf("id" to 100 + day, "userId" to user["userId"], "dictCode" to day,
            "day" to today(7L - day), "point" to 0))
        openMine()
        phone.click("签到")
        phone.click("@iv_sign")
        assertTrue("签到成功" in toastsWith("签到成功"))
        // Today's check-in takes the next code, 7. It is worth 30 points, and the seeded records
        // added none.
        assertEquals(7, mine("checkIns", "day" to today()).single()["dictCode"])
        assertEquals("the seventh day's points", "30", user["totalPoint"])
    }

    @Test
    fun aCardIsExchangedOnlyWhenTheStoredPointsCoverIt() {
        // 799 points is one short of the season card's 800, so the exchange must be refused and
        // change nothing.
        user["totalPoint"] = "799"
        openMine()
        phone.click("签到")
        phone.click("@layout_jika")
        phone.click("立即兑换")
        assertShows("您的积分不足，是否前往充值？")
        assertEquals(listOf("799", 0), listOf(user["totalPoint"], user["isMember"]))
        // Back closes the refusal dialog, and the wait lets the screen settle before the month
        // card is chosen.
        phone.back()
        phone.wait(1.0)
        phone.click("@layout_yueka")
        phone.click("立即兑换")
        assertTrue("兑换成功" in toastsWith("兑换成功"))
        // The 300-point month card fits: 799 − 300 = 499. The user becomes a member with
        // memberType 21, and an expense record of 300 is written.
        assertShows("499")
        assertEquals(listOf("499", 1, 21), listOf(user["totalPoint"], user["isMember"], user["memberType"]))
        assertEquals(300, mine("pointRecord", "typeStr" to 1).last()["expense"])
    }

    @Test
    fun aBoughtPracticeSetOpensOnlyWhileOwnedOrForAMember() {
        // The extra pair puts an expireTime in the past on the order, so the practice set is
        // bought but expired.
        paidOrder("fragment", "3", "expireTime" to "2024-01-01")
        openMine()
        phone.click("@layout_hasbuytest")
        phone.click("碎片时间练习题")
        has("已到期")
        // expired and no member: the price and the buy dialog, not the test
        phone.click("已到期")
        on<HasBuyTestActivity>()
        assertShows("付费单元", "6.60")
        popupClick(R.id.iv_dissmiss)
        // Membership is set on the server while the screen stays open, and the next tap then opens
        // paper 3.
        user["isMember"] = 1
        phone.click("已到期")
        assertEquals("3", on<TimeExerciseTestActivity>().intent.getStringExtra("paperId"))
    }

    @Test
    fun aHomeworkCopyHandedInElsewhereClosesItsScreen() {
        openMine()
        phone.click("@iv_mywork")
        phone.click("第一单元小测")
        on<WorkTestActivity>()
        // The copy is marked handed in on the server while its screen is open. The next answer tap
        // closes the screen without saving that tap, and the copy leaves the to-do list.
        server.find("tsExamRecords", "id" to 9001)!!["status"] = "2"
        phone.click("D、120天")
        on<MyTaskActivity>()
        assertTrue(server.where("homeworkTaps", "recordId" to 9001).isEmpty())
        assertFalse("第一单元小测" in phone.texts())
    }

    @Test
    fun aHomeworkCopyIsHandedInFromItsFirstQuestion() {
        openMine()
        phone.click("@iv_mywork")
        phone.click("期中测试")
        // Only the first of five questions is answered. Handing in after the prompt grades it "1"
        // and the four unanswered ones "2", and stores the copy as handed in with a score of 20.
        phone.click("B、60~100次/分")
        phone.click("交卷")
        assertShows("还有4道题未答:")
        popupClick(R.id.tv_refuse)
        on<MyTaskActivity>()
        assertEquals(listOf("1", "2", "2", "2", "2"), server.where("tsExamAnswers", "paperRecordId" to 1).map { it["result"] })
        assertEquals(listOf("2", "20"), server.find("tsExamRecords", "id" to 1)!!.let { listOf(it["status"], it["score"]) })
    }

    @Test
    fun aCancelledAccountCannotLogInAgain() {
        openMine()
        phone.click("@iv_set")
        phone.click("注销账号")
        // The cancellation agreement is read before the account is cancelled. Cancelling deletes
        // the server's user and returns to the login screen.
        phone.click("@tv_zxxy")
        assertShows("注销协议")
        phone.back()
        phone.click("@tv_logoff")
        phone.click("确认注销")
        on<LoginActivity>()
        assertTrue("注销成功" in toastsWith("注销成功"))
        assertNull(server.find("users", "userName" to "student1"))
        // The login screen may first show the agreement dialog, so it is accepted only when
        // present. Logging in again with the old account and password is then refused, and the
        // login state stays cleared.
        if ("用户服务协议和隐私政策" in phone.texts()) phone.click("同意")
        phone.click("@tv_login2")
        phone.type("@et_account", "student1")
        phone.type("@et_password", "123456")
        phone.click("@image_check")
        phone.click("@btn_login")
        assertTrue("用户不存在/密码错误" in toastsWith("用户不存在/密码错误"))
        assertFalse(LoginUtils.isLogin())
    }
}
