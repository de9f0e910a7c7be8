/*
 * Drives each teacher and school job end to end on the simulated phone, then checks the stub
 * server's records and what the screen shows. Each test logs in with loginAs (or fills in the
 * login screen), taps through screens by shown text or by @id, and reads records back with the
 * TeachBase helpers: copies keyed by student id, user by account, paper by title, and questionIds
 * from a paper's stored questionList. Lists held in a pager need drawFrames before a row is read
 * or tapped, because a ViewPager only finishes a page change while it is drawn. Each test's steps
 * depend on their order, since later taps act on the screen the earlier ones opened.
 */
package com.evdafen.mouth.teachschool

import android.content.Intent
import com.evdafen.mouth.R
import com.evdafen.mouth.ui.login.LoginActivity
import com.evdafen.mouth.ui.teachschool.login.TeacherSchoolLoginActivity
import com.evdafen.mouth.ui.teachschool.main.TeacherSchoolMainActivity
import com.evdafen.mouth.ui.teachschool.mine.classmanager.ClassManagerActivity
import com.evdafen.mouth.ui.teachschool.mine.scorestatistics.chengjistatistics.ChengjiStatisticsActivity
import com.evdafen.mouth.ui.teachschool.mine.scorestatistics.scorelook.ScoreLookActivity
import com.evdafen.mouth.ui.teachschool.mine.studentmanager.wrongquestionset.WrongQuestionSetActivity
import com.evdafen.mouth.ui.teachschool.mine.teachermanager.TeacherManagerActivity
import com.evdafen.mouth.ui.teachschool.mine.testmanager.TestManagerActivity
import com.evdafen.mouth.ui.teachschool.mine.testmanager.addtest.ChooseQuestionActivity
import com.evdafen.mouth.ui.teachschool.mine.testmanager.addtest.haschoose.HasChooseQuestionActivity
import com.evdafen.mouth.ui.teachschool.mine.userinfo.TeacherSchoolUserInfoActivity
import com.evdafen.mouth.ui.teachschool.testinfo.testinfostatistics.detail.TestInfoStatisticsDetailActivity
import com.evdafen.mouth.ui.teachschool.testinfo.wrongstatistics.analysis.WrongStatisticsAnalyDetailActivity
import com.evdafen.mouth.ui.teachschool.testinfo.wrongstatistics.detail.WrongStatisticsDeatilActivity
import com.evdafen.mouth.ui.teachschool.testwork.TestWordBean
import com.evdafen.mouth.ui.teachschool.testwork.correct.CorrectActivity
import com.evdafen.mouth.ui.teachschool.testwork.hascorret.HasCorrectActivity
import com.evdafen.mouth.utils.LoginUtils
import com.github.mikephil.charting.charts.BarChart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import stubs.server.StubServer

/** Each job of the teacher/school side, from its entry through the app's own screens. */
class TeachJobsTest : TeachBase() {

    @Test
    fun teacherLogsInWithAccountPasswordAndTheTick() {
        // Starts the teacher login screen by Intent instead of using loginAs, so the form's own
        // checks are what run.
        phone.start(Intent(phone.app, TeacherSchoolLoginActivity::class.java))
        phone.type("@et_account_teacher", "teacher1")
        // The tick goes on first, so a missing password is the only reason left to refuse the
        // login; without the tick the refusal is 请阅读并同意用户协议 instead, as TeachRulesTest shows.
        phone.click("@image_check")
        phone.click("登录")
        val seen = toastsWith("请输入密码")
        assertTrue("$seen\n${texts()}", seen.contains("请输入密码"))
        phone.type("@et_password_teacher", "123456")
        phone.click("登录")
        on<TeacherSchoolMainActivity>()
        assertEquals("teacher1", LoginUtils.getUserInfo()?.userName)
        // userType "2" marks a teacher session; a school login gives "3".
        assertEquals("2", LoginUtils.getUserInfo()?.userType)
    }

    @Test
    fun homeTabsShowTheirScreens() {
        loginAs("teacher1")
        val main = on<TeacherSchoolMainActivity>()
        // The first tab is shown on launch, and 待批改 is one of its texts.
        assertTrue(main.chatroomFragment.isVisible && "待批改" in phone.texts())
        phone.click("@tab1")
        // The previous fragment must be hidden, not removed, so tab switches are checked as hide
        // and show.
        assertTrue(main.testInfoFragment.isVisible && main.chatroomFragment.isHidden && "易错题统计" in phone.texts())
        phone.click("@tab2")
        assertTrue(main.mineFragment.isVisible && "王老师" in phone.texts() && "学生管理" in phone.texts())
        phone.click("@tab0")
        assertTrue(main.chatroomFragment.isVisible && main.mineFragment.isHidden)
    }

    @Test
    fun issueUnifiedAndSiftExams() {
        loginAs("teacher1")
        phone.click("统一考试")
        phone.click("试卷")
        phone.click("药理学练习")
        phone.click("确定")
        phone.click("班级")
        phone.click("二班")
        phone.click("确定")
        phone.click("截止时间")
        phone.click("确定")
        phone.click("发放")
        assertTrue(toastsWith("发放成功").contains("发放成功"))
        // Paper 5 is the 药理学练习 picked above; issuing it to 二班 gives one copy to each of students
        // 34, 35 and 36.
        assertEquals(setOf(34, 35, 36), copies(5).keys)
        // Every copy issued here starts with status "1" and a filled-in submitTime.
        assertTrue(copies(5).values.all { it["status"] == "1" && !StubServer.text(it["submitTime"]).isNullOrBlank() })

        phone.click("区分考试")
        phone.click("试卷")
        phone.click("药理学练习")
        phone.click("确定")
        phone.click("学生")
        phone.click("陈晨")
        phone.type("@edit_title", "周")                                  // the search hides 陈晨, who stays chosen
        phone.click("周婷")
        phone.click("确定")
        phone.click("发放")
        // Sifting adds 31 and 33 (陈晨 and 周婷) to the three copies from the unified issue, so copies
        // build up across issues: 3 + 2 = 5.
        assertEquals(setOf(31, 33, 34, 35, 36), copies(5).keys)
        // the next read of 考试中 lists the new copies
        phone.click("待批改")
        // Leaving the 考试中 tab and coming back is what makes the list read again.
        phone.click("考试中")
        drawFrames()
        assertTrue(texts(), "药理学练习" in phone.texts())
    }

    @Test
    fun gradeEachQuestionThenReadTheGradedPaper() {
        loginAs("teacher1")
        phone.click("待批改")
        // The 待批改 list sits in a pager, so frames are drawn before its rows are looked up.
        drawFrames()
        // The row is matched by its bean id rather than by text, because several rows can show the
        // same paper title.
        clickListItem { (it as TestWordBean).id == 4 }       // 周婷's copy of 期中测试: 5 questions
        on<CorrectActivity>()
        // Each pager page holds its own edit_comment, so typeOnPage types into the page on screen;
        // 下一题 is only tapped before the last page, and the fifth submit returns to the main
        // screen.
        for (page in 1..5) {
            typeOnPage("edit_comment", "点评$page")
            phone.click("@tv_submit")
            if (page < 5) phone.click("下一题")
            drawFrames()
        }
        on<TeacherSchoolMainActivity>()
        // Sorting by sort puts the stored comments in question order, so they compare against 点评1
        // to 点评5.
        val answers = server.where("tsExamAnswers", "paperRecordId" to 4).sortedBy { StubServer.text(it["sort"])!!.toInt() }
        assertEquals((1..5).map { "点评$it" }, answers.map { it["comment"] })
        // A fully graded copy has status "3"; an ungraded one stays at "2", as
        // gradingNeedsAComment shows.
        assertEquals("3", server.find("tsExamRecords", "id" to 4)!!["status"])

        phone.click("已批改")
        drawFrames()
        clickListItem { (it as TestWordBean).id == 4 }
        on<HasCorrectActivity>()
        // Reading the whole decor view also counts rows below the fold.
        assertTrue(texts(), "点评1" in phone.texts(phone.activity.window.decorView, false))
    }

    @Test
    fun examAndWrongStatisticsWithTheSearchBox() {
        loginAs("teacher1")
        phone.click("@tab1")
        val all = server.where("tsExamRecords", "paperId" to 1)
        // The list shows how many copies paper 1 has, so the count is taken from the server and
        // looked up as text.
        assertTrue(texts(), "期中测试" in phone.texts() && all.size.toString() in phone.texts())
        phone.click("期中测试")
        on<TestInfoStatisticsDetailActivity>()
        assertTrue(texts(), "周婷" in phone.texts() && "已完成" in phone.texts() && "未完成" in phone.texts())
        phone.back()

        // The search on the first statistics tab also filters the 易错题统计 tab, which is checked
        // after switching.
        phone.type("@edit_search", "期中")
        assertFalse(texts(), "第一单元小测" in phone.texts())
        phone.click("易错题统计")
        drawFrames()
        assertTrue(texts(), "期中测试" in phone.texts() && "第一单元小测" !in phone.texts())
        phone.click("期中测试")
        on<WrongStatisticsDeatilActivity>()
        assertTrue(texts(), "正常成人空腹血糖的参考范围是" in phone.texts())
        // Taps the tv_analysis child of the row that shows this question, not the row itself.
        clickInRow("正常成人空腹血糖的参考范围是", "tv_analysis")
        on<WrongStatisticsAnalyDetailActivity>()
        assertTrue(texts(), phone.texts().any { it.contains("空腹血糖3.9~6.1 mmol/L为正常") })
    }

    @Test
    fun profileAndSettings() {
        loginAs("teacher1")
        phone.click("@tab2")
        phone.click("王老师")
        on<TeacherSchoolUserInfoActivity>()
        phone.click("姓名")
        phone.type("@edit_nickname", "王建国")
        phone.click("保存")
        phone.click("简介")
        phone.type("@edit_introduce", "内科学讲师")
        phone.click("保存")
        // The name is saved to the user's name field and the introduction to certificates.
        assertEquals("王建国", user("teacher1")["name"])
        assertEquals("内科学讲师", user("teacher1")["certificates"])
        phone.back()
        assertTrue(texts(), "王建国" in phone.texts())

        phone.click("设置")
        phone.click("修改密码")
        phone.type("@edit_pass", "654321")
        phone.type("@edit_repass", "654321")
        phone.click("确认修改")
        assertEquals("654321", user("teacher1")["password"])
        phone.click("清除缓存")
        phone.click("确定")
        assertTrue(toastsWith("清除成功").contains("清除成功"))
        // 退出登录 ends on the student LoginActivity with no session, unlike the teacher login screen
        // reached in aLoggedOutTeacherIsSentToTheTeacherLogin.
        phone.click("退出登录")
        phone.click("@tv_submit")
        on<LoginActivity>()
        assertFalse(LoginUtils.isLogin())
    }

    @Test
    fun manageStudents() {
        loginAs("teacher1")
        phone.click("@tab2")
        phone.click("学生管理")
        // allTexts is used so that students below the fold count.
        assertTrue(texts(), "陈晨" in allTexts() && "吴昊" in allTexts())
        phone.click("选择 >")
        phone.click("二班")
        phone.click("确定")
        // Filtering by 二班 hides 陈晨 (student 31, in 一班) and keeps 吴昊 (student 34, in 二班).
        assertTrue(texts(), "陈晨" !in allTexts() && "吴昊" in allTexts())

        phone.click("新建")
        phone.type("@edit_studentname", "何静")
        phone.type("@edit_account", "stu50")
        phone.click("选择 >")
        phone.click("二班")
        phone.click("确定")
        // The first 确定 closes the class picker; the second saves the new student.
        phone.click("确定")
        // classId 2 is 二班.
        assertEquals(2, StubServer.text(user("stu50")["classId"])!!.toInt())
        phone.back()
        assertTrue(texts(), "何静" in phone.texts())

        clickInRow("吴昊", "iv_edit")
        // The edit form's field is edit_studentName, with a capital N, while the new-student form
        // uses edit_studentname.
        phone.type("@edit_studentName", "吴昊天")
        phone.click("保存")
        assertEquals("吴昊天", user("stu34")["studentName"])
        clickInRow("何静", "iv_edit")
        phone.click("删除")
        // @tv_true confirms the delete dialog, which removes the user record itself.
        phone.click("@tv_true")
        assertNull(server.find("users", "userName" to "stu50"))
        assertTrue(texts(), "何静" !in phone.texts())

        clickInRow("郑爽", "tv_look")
        on<WrongQuestionSetActivity>()
        // 郑爽's wrong-question set lists only the questions she got wrong, so another question from
        // the bank must be absent.
        assertTrue(texts(), "红细胞的平均寿命约为" in phone.texts() && "成人正常心率的范围是" !in phone.texts())
    }

    @Test
    fun addEditAndDeleteAPaper() {
        newPaper("生理学测验", "100")
        on<ChooseQuestionActivity>()
        phone.click("成人正常心率的范围是")                   // A1, platform bank
        // Switching to 本校题库 keeps the platform question ticked, since both end up in the chosen
        // list.
        phone.click("平台题库")
        phone.click("本校题库")
        phone.click("本校题：口腔内最硬的组织是")
        // The chosen list numbers the questions in the order they were ticked.
        phone.click("@layout_choose")
        on<HasChooseQuestionActivity>()
        assertTrue(texts(), phone.texts().containsAll(listOf("1、成人正常心率的范围是", "2、本校题：口腔内最硬的组织是")))
        phone.back()
        phone.click("确定")
        on<TestManagerActivity>()
        val paper = paper("生理学测验")!!
        // Ids 1 and 30: the platform question, then the school question, in tick order.
        assertEquals(listOf(1, 30), questionIds(paper))
        assertTrue(texts(), "生理学测验" in phone.texts())

        clickInRow("生理学测验", "iv_edit")
        phone.type("@edit_testName", "生理学测验（二）")
        phone.click("下一步")
        // Reopening the choice for a saved paper re-ticks its two questions, so the counter starts
        // at 2.
        assertEquals("2", on<ChooseQuestionActivity>().findViewById<android.widget.TextView>(R.id.tv_count).text.toString())
        phone.click("确定")
        // Reads the title from the record fetched before the edit, so it relies on the edit
        // showing up on that same record.
        assertEquals("生理学测验（二）", paper["title"])
        assertEquals(listOf(1, 30), questionIds(paper))

        clickInRow("生理学测验（二）", "iv_edit")
        phone.click("删除")
        phone.click("@tv_true")
        // Deleting through the edit screen removes the paper record and its row.
        assertNull(paper("生理学测验（二）"))
        assertTrue(texts(), "生理学测验（二）" !in phone.texts())
    }

    @Test
    fun scoreListsAndTheBarChart() {
        loginAs("teacher1")
        phone.click("@tab2")
        phone.click("成绩统计")
        // Each row of the score statistics has two buttons: tv_look opens the score list and
        // tv_look1 opens the bar chart.
        clickInRow("期中测试", "tv_look")
        on<ScoreLookActivity>()
        assertTrue(texts(), allTexts().containsAll(listOf("陈晨", "刘洋", "周婷", "80")))
        phone.back()
        clickInRow("期中测试", "tv_look1")
        val chart = on<ChengjiStatisticsActivity>().findViewById<BarChart>(R.id.recordBarchart)
        // Copies still at status "1" have not been handed in, so the chart's bars must add up to
        // the copies of paper 1 in class 1 with any other status.
        val handedIn = server.where("tsExamRecords", "paperId" to 1, "classId" to 1).count { it["status"] != "1" }
        assertEquals(handedIn, chart.data.dataSets[0].entries.sumOf { it.y.toInt() })
        assertTrue(texts(), "陈晨" in allTexts())
    }

    @Test
    fun schoolManagesTeachersAndClasses() {
        loginAs("school1")
        phone.click("@tab2")
        phone.click("教师管理")
        phone.click("新建")
        phone.type("@edit_name", "钱老师")
        // The teacher's account is a phone number, and user("13800000099") later finds the teacher
        // by it.
        phone.type("@edit_userName", "13800000099")
        phone.type("@edit_certificates", "药理学教师")
        phone.click("确定")
        phone.back()
        on<TeacherManagerActivity>()
        assertTrue(texts(), "钱老师" in phone.texts())
        // teacher3 is 赵老师; edits are made from the row's iv_edit, but deletion goes through the
        // detail screen that tv_look opens.
        clickInRow("赵老师", "iv_edit")
        phone.type("@edit_certificates", "解剖学教师")
        phone.click("保存")
        assertEquals("解剖学教师", user("teacher3")["certificates"])
        clickInRow("赵老师", "tv_look")
        phone.click("删除教师")
        phone.click("@tv_true")
        assertNull(server.find("users", "userName" to "teacher3"))
        phone.back()

        phone.click("班级管理")
        phone.click("新建")
        phone.type("@edit_classname", "五班")
        phone.click("选择 >")
        // The teacher added a moment earlier can already be picked for the new class.
        phone.click("钱老师")
        phone.click("确定")
        phone.click("确定")
        val teacher = user("13800000099")
        // The new class's teacherId must be the new teacher's id.
        assertTrue(StubServer.same(server.find("tsClasses", "className" to "五班")!!["teacherId"], teacher["id"]))
        phone.back()
        on<ClassManagerActivity>()
        assertTrue(texts(), "五班" in phone.texts() && "钱老师" in phone.texts())
        clickInRow("四班", "iv_edit")
        phone.click("删除")
        phone.click("@tv_true")
        // 四班 has no students, so deleting it goes through; 二班, which has students, is refused in
        // TeachRulesTest.
        assertNull(server.find("tsClasses", "className" to "四班"))
    }

    @Test
    fun aLoggedOutTeacherIsSentToTheTeacherLogin() {
        loginAs("teacher1")
        phone.click("@tab2")
        // Clearing the session directly, with no logout screen, shows that the next guarded screen
        // sends a logged-out teacher to the teacher login rather than the student one.
        LoginUtils.saveUserInfo(null)                     // the session is gone (as after 退出登录)
        phone.click("学生管理")
        on<TeacherSchoolLoginActivity>()
    }
}
