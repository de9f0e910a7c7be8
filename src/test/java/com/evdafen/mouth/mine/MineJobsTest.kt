/*
 * Runs each job of the Mine tab from a fresh launch as the seed student and checks both the
 * screens and the server records the jobs leave. The jobs are opening every header entry, editing
 * the profile, settings, about us, sign-in and the points exchange, recharge, buying a VIP card
 * with points, bought courses and tests, collections, test history, marked and wrong questions,
 * the level test and homework. Some tests change a server record directly, such as the user's
 * points or membership. They then reopen a screen so the app reads the new value. Popups are
 * driven through popupClick, and pager pages that may not have slid in yet are checked with has.
 */
package com.evdafen.mouth.mine

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import com.evdafen.mouth.R
import com.evdafen.mouth.ui.login.LoginActivity
import com.evdafen.mouth.ui.main.AgreementActivity
import com.evdafen.mouth.ui.mine.aboutus.AboutUsActivity
import com.evdafen.mouth.ui.mine.collect.CollectActivity
import com.evdafen.mouth.ui.mine.hasbuycourse.HasBuyCourseNewActivity
import com.evdafen.mouth.ui.mine.hasbuytest.HasBuyTestActivity
import com.evdafen.mouth.ui.mine.keyquestions.KeyQuestionsActivity
import com.evdafen.mouth.ui.mine.keyquestions.deatil.KeyQuestionsAnalyDetailActivity
import com.evdafen.mouth.ui.mine.mytask.MyTaskActivity
import com.evdafen.mouth.ui.mine.mytask.tobecompleted.test.WorkTestActivity
import com.evdafen.mouth.ui.mine.set.SetActivity
import com.evdafen.mouth.ui.mine.sign.SignActivity
import com.evdafen.mouth.ui.mine.smartscoin.SmartsCoinActivity
import com.evdafen.mouth.ui.mine.testhis.TestHisActivity
import com.evdafen.mouth.ui.mine.testhis.deatil.TestHisDeatilActivity
import com.evdafen.mouth.ui.mine.userinfo.UserInfoActivity
import com.evdafen.mouth.ui.mine.vip.VipCenterActivity
import com.evdafen.mouth.ui.mine.waterlevel.WaterLevelActivity
import com.evdafen.mouth.ui.mine.waterlevel.WaterLevelTestActivity
import com.evdafen.mouth.ui.mine.wrongfocus.WrongfocusActivity
import com.evdafen.mouth.ui.mine.wrongfocus.deatil.WrongAnalyDetailActivity
import com.evdafen.mouth.ui.news.deatil.NewsDetailActivity
import com.evdafen.mouth.ui.onlinetest.mockexam.list.MockExamUnitListActivity
import com.evdafen.mouth.ui.onlinetest.questionanalysis.list.QuestionAnalysisListActivity
import com.evdafen.mouth.ui.onlinetest.timeexercise.test.TimeExerciseTestActivity
import com.evdafen.mouth.ui.teachschool.login.TeacherSchoolLoginActivity
import com.evdafen.mouth.ui.theorystudy.coursedetails.CourseDetailsActivity
import com.evdafen.mouth.ui.theorystudy.coursedetails.payorder.PayOrderActivity
import com.evdafen.mouth.ui.theorystudy.coursedetails.paysuccess.PaySuccessActivity
import com.evdafen.mouth.utils.LoginUtils
import com.example.larryutils.roundview.RoundTextView
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.io.File

/** One test a job of the Mine tab, each from the launcher against the stand-in server. */
class MineJobsTest : MineTest() {

    @Test
    fun headerShowsTheUserAndEachEntryOpensItsScreen() {
        openMine()
        // The seed user starts with no points, so the points figure reads 0 next to the name.
        assertShows("张小明", "0")
        assertEquals("no member: no end date", View.GONE, phone.activity.findViewById<View>(R.id.tv_memberEnd).visibility)
        assertEquals("a school student has homework", View.VISIBLE, phone.view("@iv_mywork").visibility)
        // Each pair is a view to tap and the activity class it must open. The test returns to Mine
        // after each one, so every entry is tapped from the same screen, and a failure names the
        // entry that opened the wrong screen.
        for ((entry, screen) in listOf("@iv_set" to SetActivity::class.java, "@layout_userinfo" to UserInfoActivity::class.java,
                "@layout_vip" to VipCenterActivity::class.java, "@layout_zhihuibi" to SmartsCoinActivity::class.java,
                "@layout_sign" to SignActivity::class.java, "@layout_collect" to CollectActivity::class.java,
                "@layout_hasbuycourse" to HasBuyCourseNewActivity::class.java, "@layout_hasbuytest" to HasBuyTestActivity::class.java,
                "@iv_mywork" to MyTaskActivity::class.java, "@layout_testhis" to TestHisActivity::class.java,
                "@layout_keyquestons" to KeyQuestionsActivity::class.java, "@layout_wrong" to WrongfocusActivity::class.java,
                "@layout_aboutus" to AboutUsActivity::class.java, "@layout_changeper" to TeacherSchoolLoginActivity::class.java,
                "@layout_water_level" to WaterLevelTestActivity::class.java)) {
            phone.click(entry)
            assertEquals(entry, screen, phone.activity.javaClass)
            phone.back()
        }
        phone.click("退出")
        // the header follows the server on each return: a membership shows its end date
        user["isMember"] = 1
        user["memberEnd"] = "2099-12-31"
        phone.click("@layout_aboutus")
        phone.back()
        assertShows("到期时间：2099-12-31")
    }

    @Test
    fun profileChangesTheNicknameAndTheAvatar() {
        openMine()
        phone.click("点击查看个人信息")
        assertShows("张小明", "13800000001")
        // an emptied name is refused and nothing changes
        phone.click("@rv_nickname")
        phone.click("@iv_clear")
        phone.click("@tv_right")
        assertTrue("昵称不能为空" in toastsWith("昵称不能为空"))
        assertEquals("张小明", user["studentName"])
        phone.click("@rv_nickname")
        phone.type("@edit_nickname", "小明同学")
        phone.click("@tv_right")
        assertShows("小明同学")
        assertEquals("小明同学", user["studentName"])
        // the gallery hands back a cropped picture: it is uploaded and becomes the avatar
        phone.click("@layout_header")
        val picker = phone.activity
        val file = File(phone.app.cacheDir, "head.png")
        file.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val picked = LocalMedia().apply { path = file.path; cutPath = file.path; isCut = true }
        picker.setResult(Activity.RESULT_OK, PictureSelector.putIntentResult(arrayListOf(picked)))
        picker.finish()
        // The wait covers the upload. The avatar must then be a URL under the server's
        // /profile/upload/ path, and a failure shows the value actually stored.
        phone.wait(1.0)
        on<UserInfoActivity>()
        assertTrue(user["avatar"].toString(), user["avatar"].toString().startsWith(server.baseUrl + "/profile/upload/"))
        // Back on Mine, the header must already show the new nickname.
        phone.back()
        assertShows("小明同学")
    }

    @Test
    fun settingsOpenTheAgreementsClearTheCacheAndLogOut() {
        openMine()
        phone.click("@iv_set")
        phone.click("隐私协议")
        // The agreement screen tells its texts apart by the int extra "type", with 2 for the
        // privacy text and 1 for the user agreement. The default of 0 makes a missing extra fail
        // the assertion.
        assertEquals("the privacy text", 2, on<AgreementActivity>().intent.getIntExtra("type", 0))
        assertShows("隐私政策")
        phone.back()
        phone.click("用户协议")
        assertEquals("the user agreement", 1, on<AgreementActivity>().intent.getIntExtra("type", 0))
        phone.back()
        // Clearing the cache asks for confirmation first. Logging out also needs the dialog's
        // submit button, and it ends on the login screen with the login state cleared.
        phone.click("@rv_clean")
        phone.click("确定")
        assertTrue("清除成功" in toastsWith("清除成功"))
        phone.click("@tv_logout")
        phone.click("@tv_submit")
        on<LoginActivity>()
        assertFalse(LoginUtils.isLogin())
    }

    @Test
    fun aboutUsShowsTheContactsAndTheAgreements() {
        openMine()
        phone.click("@layout_aboutus")
        assertShows("400-800-1234", "service@kqykt.example")
        // The test expects to be on the About us screen after tapping the phone number. The
        // privacy link there opens the agreement with type 2, as it does in settings.
        phone.click("@tv_phone")
        on<AboutUsActivity>()
        phone.click("@tv_yszc")
        assertEquals(2, on<AgreementActivity>().intent.getIntExtra("type", 0))
    }

    @Test
    fun signInEarnsTheDaysPointsOnceAndExchangeNeedsEnoughPoints() {
        openMine()
        phone.click("签到")
        // The sign-in screen starts at 0 points, offers +5 for day 1 and prices the month card at
        // 300 points.
        assertShows("0", "+5", "第1天", "月卡", "300")
        phone.click("@iv_sign")
        assertTrue("签到成功" in toastsWith("签到成功"))
        // One sign-in adds 5 points: 0 + 5 = 5, shown on screen and stored as the string "5".
        assertShows("5")
        assertEquals("5", user["totalPoint"])
        // A second tap on the same day is refused with a toast, and only one check-in record
        // exists for today.
        phone.click("@iv_sign")
        assertTrue("您已签到" in toastsWith("您已签到"))
        assertEquals(1, mine("checkIns", "day" to today()).size)
        // Five points cannot cover the 300-point card. The exchange shows the not-enough-points
        // dialog and leaves both points and membership unchanged. The dialog's recharge button
        // leads to the points recharge screen.
        phone.click("立即兑换")
        assertShows("您的积分不足，是否前往充值？")
        assertEquals(listOf("5", 0), listOf(user["totalPoint"], user["isMember"]))
        phone.click("去充值")
        on<SmartsCoinActivity>()
    }

    @Test
    fun pointsRechargeStaysUnpaidAndTheRecordsShowEachWay() {
        openMine()
        phone.click("智慧币充值")
        assertShows("60积分", "328")
        phone.click("立即充值")
        // Recharging with no amount chosen gives a toast. Picking row 1 shows its price of 12.
        assertTrue("nothing chosen", "请选择充值金额" in toastsWith("请选择充值金额"))
        phone.item("@recy_list", 1)
        assertShows("12")
        phone.click("立即充值")
        // The first attempt uses the default pay way and shows a toast naming it. The test then
        // switches to @layout_zfb and tries again, so two recharge orders exist, both unpaid
        // (status "0"). Neither of them adds points.
        assertTrue("微信支付" in toastsWith("微信支付"))
        phone.click("@layout_zfb")
        phone.wait(1.0)
        phone.click("立即充值")
        phone.wait(1.0)
        val orders = mine("orders")
        assertEquals(listOf("recharge", "recharge"), orders.map { it["orderType"] })
        assertTrue("unpaid", orders.all { it["status"] == "0" })
        assertEquals("no points from a recharge", "0", user["totalPoint"])
        // The detail screen lists the seed's income records first. Its expense page may not be on
        // screen yet, so has() checks it without needing it drawn.
        phone.click("@iv_detail")
        assertShows("签到第4天", "+10")
        phone.click("支出明细")
        has("兑换月卡会员")
        has("-300")
    }

    @Test
    fun vipCenterOrdersACardAndPaysItWithPoints() {
        // 800 points are written before launch so that the season card, which costs 800 points,
        // can be paid in full.
        user["totalPoint"] = "800"
        openMine()
        phone.click("VIP会员")
        assertShows("立即开通", "月卡", "30.00", "季卡", "80.00")
        phone.click("@layout_jika")
        // Opening the season card creates one unpaid member order with dictCode 12 before the pay
        // screen appears. The pay screen shows both the money price and the points price.
        phone.click("@layout_open")
        on<PayOrderActivity>()
        assertShows("80.00", "800积分")
        assertEquals(listOf("member", "0", 12), mine("orders").single().let { listOf(it["orderType"], it["status"], it["dictCode"]) })
        // Paying with points makes the user a member and takes the points from 800 down to 800 −
        // 800 = 0.
        phone.click("@rv_jifen")
        phone.click("@tv_pay")
        on<PaySuccessActivity>()
        assertEquals(listOf(1, "0"), listOf(user["isMember"], user["totalPoint"]))
        phone.back()
        on<VipCenterActivity>()
        // Back on the VIP center, the button now offers renewal and shows the end date the server
        // stored for the user.
        assertShows("立即续费", "到期时间：" + user["memberEnd"])
    }

    @Test
    fun boughtCoursesAndTestsListWhatWasPaidFor() {
        // Four paid orders are written before launch: two sections of one chapter, two paper units
        // and one practice set. Both lists load them on first open.
        paidOrder("section", "3,8")
        paidOrder("paperUnit", "2")
        paidOrder("paperUnit", "65")
        paidOrder("fragment", "3")
        openMine()
        phone.click("已购买课程")
        assertShows("口腔解剖生理学")
        // The first course row opens chapter 1, the chapter of section 3. Two backs lead from the
        // course detail to the bought list and then to Mine.
        phone.item("@rightRecycler", 0)
        assertEquals("1", on<CourseDetailsActivity>().intent.getStringExtra("chapterId"))
        phone.back()
        phone.back()
        phone.click("@layout_hasbuytest")
        assertShows("2023年口腔执业医师资格考试真题解析")
        // The bought-tests screen is a pager, and its other pages are checked with has() because
        // they may not have slid in.
        phone.click("模拟考试")
        has("口腔执业医师全真模拟卷（2014版）")
        phone.click("碎片时间练习题")
        has("到期时间：永久有效")
        // bought and not expired: it opens without paying again
        phone.click("到期时间：永久有效")
        assertEquals("3", on<TimeExerciseTestActivity>().intent.getStringExtra("paperId"))
    }

    @Test
    fun collectionsListCoursesPapersAndNewsAndOpenThem() {
        openMine()
        phone.click("我的收藏")
        assertShows("牙体牙髓病学", "口腔解剖生理学")
        phone.click("牙体牙髓病学")
        // A collected course opens its chapter, here chapter 3. The paper and news pages load when
        // their tab is chosen, so each is given a second before its row is tapped.
        assertEquals("3", on<CourseDetailsActivity>().intent.getStringExtra("chapterId"))
        phone.back()
        phone.click("考题相关")
        phone.wait(1.0)
        phone.click("口腔执业医师全真模拟卷（2023版）")
        // A collected mock exam opens its unit list, and a collected past paper opens its analysis
        // list.
        on<MockExamUnitListActivity>()
        phone.back()
        phone.click("2023年口腔执业医师资格考试真题解析")
        on<QuestionAnalysisListActivity>()
        phone.back()
        phone.click("资讯相关")
        phone.wait(1.0)
        phone.click("全国爱牙日主题活动启动")
        on<NewsDetailActivity>()
    }

    @Test
    fun testHistoryReviewsASittingAndDeletesOne() {
        openMine()
        phone.click("@layout_testhis")
        // The seed holds two sittings of the same mock unit, scored 80 and 60.
        assertShows("口腔执业医师全真模拟卷（2016版） 第一单元·基础医学综合", "得分：80分", "得分：60分")
        phone.click("@tv_look")
        on<TestHisDeatilActivity>()
        // The review shows the current question number and the total, 1 of 5. Going back from
        // question 1 is refused with a toast.
        assertShows("1", "5")
        assertShowsPart("下颌阻生第三磨牙拔除后最常见的并发症是")
        phone.click("@tv_up")
        assertTrue("已经是第一条" in toastsWith("已经是第一条"))
        phone.click("@tv_next")
        assertShows("2")
        // currentPage counts from 0, so question 2 shown means page 1.
        assertEquals("on question 2", 1, on<TestHisDeatilActivity>().currentPage)
        phone.back()
        phone.click("管理")
        // nothing ticked: the server refuses and both stay
        phone.click("删除")
        phone.click("@tv_submit")
        assertTrue("请选择要删除的记录" in toastsWith("请选择要删除的记录"))
        phone.wait(1.0)
        // Ticking the first row, the 80-point sitting, and deleting it leaves only sitting 9001 on
        // the server and the 60-point row on screen.
        phone.click("@iv_selected")
        phone.click("删除")
        phone.click("@tv_submit")
        assertEquals(listOf(9001), mine("paperRecords").map { it["id"] })
        assertFalse("得分：80分" in phone.texts())
        assertShows("得分：60分")
    }

    @Test
    fun markedAndWrongQuestionsShowTheirAnalysisAndDelete() {
        openMine()
        phone.click("@layout_keyquestons")
        // The seed marks three questions, and the analysis of the first one shows its answer and
        // that it was answered right.
        assertShows("下列属于牙体硬组织的有", "急性牙髓炎疼痛的特点有", "牙釉质中含量最多的无机物是")
        phone.click("@tv_analysis")
        on<KeyQuestionsAnalyDetailActivity>()
        assertShows("A,B,C", "做对了")
        phone.back()
        phone.click("管理")
        // Deleting the ticked first mark leaves marks on questions 501 and 504 on the server, and
        // its title leaves the list.
        phone.click("@iv_selected")
        phone.click("删除")
        phone.click("@tv_submit")
        assertEquals(listOf(501, 504), mine("questionMarks").map { it["questionId"] })
        assertFalse("下列属于牙体硬组织的有" in phone.texts())
        phone.back()
        phone.click("@layout_wrong")
        assertShows("成人正常心率的范围是", "龋病的主要致病菌是", "乳牙共有多少颗？")
        phone.click("@tv_analysis")
        on<WrongAnalyDetailActivity>()
        assertShows("做错了")
        phone.back()
        phone.click("管理")
        // Select-all deletes every wrong question. The list shows its empty text, and the server
        // holds five deletion records, one per wrong question in the seed.
        phone.click("@iv_select_all")
        phone.click("删除")
        phone.click("@tv_submit")
        assertShows("暂无数据")
        assertEquals(5, mine("wrongDeleted").size)
    }

    @Test
    fun levelTestAnswersMarksAndShowsTheLevel() {
        openMine()
        phone.click("水平等级测试")
        // The level test has 8 questions. Question 1 (id 501) is marked in the seed, so the first
        // tap on the mark removes it.
        assertShows("8")
        assertShowsPart("牙釉质中含量最多的无机物是")
        // question 1 is marked (seed): a tap takes the mark off
        phone.click("@layout_biaoji")
        assertTrue("取消标记成功" in toastsWith("取消标记成功"))
        assertTrue(mine("questionMarks", "questionId" to 501).isEmpty())
        phone.click("A、羟基磷灰石")
        // The question board jumps to question 8. On the last question the next button takes the
        // #F5F5F5 background, read from RoundTextView's delegate.
        phone.click("@layout_question_board")
        phone.click("8")
        assertEquals("the last question: next is off", Color.parseColor("#F5F5F5"), (phone.view("@tv_next") as RoundTextView).delegate.backgroundColor)
        phone.click("B、巴氏刷牙法")
        // Two answers are given, and the evaluation counts both as right: 2 of 8 gives level 2,
        // shown on the result screen as Lv2 of six levels.
        phone.click("交卷")
        on<WaterLevelActivity>()
        assertShows("Lv2", "LEVEL2/6")
        assertEquals(listOf(2, 8, 2), mine("gradeEvaluations").single().let { listOf(it["rightCount"], it["total"], it["level"]) })
    }

    @Test
    fun homeworkIsDoneTapByTapHandedInAndReviewedOnceGraded() {
        // A mark on question 6 is written first so that the homework's first question starts
        // marked.
        server.insert("questionMarks", linkedMapOf("id" to 9100, "userId" to user["userId"], "questionId" to 6))
        openMine()
        phone.click("@iv_mywork")
        assertShows("第一单元小测", "期中测试")
        phone.click("第一单元小测")
        on<WorkTestActivity>()
        // question 1 is marked: a tap takes the mark off
        phone.click("@layout_biaoji")
        assertTrue("取消标记成功" in toastsWith("取消标记成功"))
        assertTrue(mine("questionMarks", "questionId" to 6).isEmpty())
        phone.click("D、120天")
        phone.click("@tv_next")
        phone.wait(1.0)
        phone.click("A、房室结")
        // Each answer tap is saved to the server under the copy's record 9001 at once, in the
        // order tapped.
        assertEquals(listOf("D", "A"), server.where("homeworkTaps", "recordId" to 9001).map { it["mainAnswer"] })
        phone.click("交卷")
        // One of three questions is still unanswered, so handing in asks first. The popup's
        // tv_refuse button hands the copy in and returns to the homework list.
        assertShows("还有1道题未答:")
        popupClick(R.id.tv_refuse)
        on<MyTaskActivity>()
        val copy = server.find("tsExamRecords", "id" to 9001)!!
        // The copy is then handed in (status "2") with a score of 17. Its three answers are graded
        // in order: the first right ("1") and the other two "2", the unanswered one included.
        assertEquals(listOf("2", "17"), listOf(copy["status"], copy["score"]))
        assertEquals(listOf("1", "2", "2"), server.where("tsExamAnswers", "paperRecordId" to 9001).map { it["result"] })
        // The finished tab loads on choice. The seed's graded homework there scores 100, and its
        // review opens the history review screen.
        phone.click("已完成")
        phone.wait(1.0)
        has("内科学练习")
        has("得分：100分")
        phone.click("@tv_look")
        on<TestHisDeatilActivity>()
        assertShowsPart("消化性溃疡最常见的并发症是")
    }
}
