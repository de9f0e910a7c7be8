/*
 * Provokes the refusals of the teacher and school screens and checks both the toast and that the
 * stub record stayed as it was. Other tests check that reloads, searches and edits keep state:
 * ticks across type filters and pages, a search across a pull-to-refresh, and a saved teacher
 * across a class edit. The tests share TeachBase's helpers and rely on the seeded records, such as
 * teacher1's password 123456, student 31 being 陈晨, and 四班 having no students. Each test depends on
 * its own steps running in order.
 */
package com.evdafen.mouth.teachschool

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.evdafen.mouth.R
import com.evdafen.mouth.ui.teachschool.login.TeacherSchoolLoginActivity
import com.evdafen.mouth.ui.teachschool.main.TeacherSchoolMainActivity
import com.evdafen.mouth.ui.teachschool.mine.testmanager.TestManagerActivity
import com.evdafen.mouth.ui.teachschool.mine.testmanager.addtest.ChooseQuestionActivity
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.evdafen.mouth.ui.teachschool.testwork.TestWordBean
import com.evdafen.mouth.ui.teachschool.testwork.correct.CorrectActivity
import com.evdafen.mouth.utils.LoginUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import stubs.server.StubServer

/** The rules and error paths the teacher/school jobs rest on. */
class TeachRulesTest : TeachBase() {

    @Test
    fun loginNeedsTheTickAndTheRightPassword() {
        phone.start(Intent(phone.app, TeacherSchoolLoginActivity::class.java))
        phone.type("@et_account_teacher", "teacher1")
        phone.type("@et_password_teacher", "123456")
        phone.click("登录")
        // With the tick missing, even the right password is refused with the agreement toast.
        assertTrue(toastsWith("请阅读并同意用户协议").contains("请阅读并同意用户协议"))
        phone.click("@image_check")
        phone.type("@et_password_teacher", "654321")
        phone.click("登录")
        // With the tick set, the wrong password (teacher1's is 123456) is refused and no session
        // is stored.
        assertTrue(toastsWith("密码错误").any { it.contains("密码错误") })
        assertFalse(LoginUtils.isLogin())
        // the school tab logs the school in
        phone.click("学校登录")
        // The school tab has its own account and password fields.
        phone.type("@et_account_school", "school1")
        phone.type("@et_password_school", "123456")
        phone.click("登录")
        on<TeacherSchoolMainActivity>()
        // A school session has userType "3", against "2" for a teacher.
        assertEquals("3", LoginUtils.getUserInfo()?.userType)
    }

    @Test
    fun findPassHandsTheAccountBackAndLogsIn() {
        phone.start(Intent(phone.app, TeacherSchoolLoginActivity::class.java))
        phone.click("忘记密码")
        phone.type("@et_usertel", "13800000021")                        // 李老师's account is his phone
        phone.click("获取验证码")
        @Suppress("UNCHECKED_CAST")
        val code = (server.state["smsCodes"] as Map<String, String>)["13800000021"]!!
        phone.type("@et_code", code)
        phone.type("@et_password", "888888")
        phone.type("@et_again_password", "888888")
        phone.click("确定")
        // Confirming the new password logs the teacher in straight away, and the stored password
        // changes.
        on<TeacherSchoolMainActivity>()
        assertEquals("13800000021", LoginUtils.getUserInfo()?.userName)
        assertEquals("888888", user("13800000021")["password"])
    }

    @Test
    fun issuingNeedsPaperClassAndStudentsOnce() {
        loginAs("teacher1")
        phone.click("统一考试")
        phone.click("发放")
        // The checks run in order, paper first, then class, then whether the class has students,
        // so each 发放 here is refused for the next missing choice.
        assertTrue(toastsWith("请选择试卷").contains("请选择试卷"))
        phone.click("试卷")
        phone.click("药理学练习")
        phone.click("确定")
        phone.click("发放")
        assertTrue(toastsWith("请选择班级").contains("请选择班级"))
        phone.click("班级")
        phone.click("四班")                                              // no students
        phone.click("确定")
        phone.click("发放")
        assertTrue(toastsWith("该班级还没有学生").contains("该班级还没有学生"))
        // The refusal for 四班, which has no students, creates no copies.
        assertTrue(copies(5).isEmpty())
        phone.click("班级")
        phone.click("一班")
        phone.click("确定")
        phone.click("发放")
        // 一班 gives four copies: students 1, 31, 32 and 33.
        assertEquals(setOf(1, 31, 32, 33), copies(5).keys)
        phone.click("统一考试")                                          // the same paper to the same class again
        phone.click("发放")
        // 发放 without picking again gives 已发放 rather than 请选择试卷, so the form keeps the paper and
        // class chosen before. The count stays at 4.
        assertTrue(toastsWith("已发放").any { it.contains("已发放") })
        assertEquals(4, copies(5).size)
    }

    @Test
    fun gradingNeedsAComment() {
        loginAs("teacher1")
        phone.click("待批改")
        drawFrames()
        clickListItem { (it as TestWordBean).id == 9 }       // 吴昊's copy of 病例分析小测: one question
        on<CorrectActivity>()
        phone.click("@tv_submit")
        assertTrue(toastsWith("请输入点评内容").contains("请输入点评内容"))
        // With no comment, the copy stays at status "2" and its answer's comment stays null.
        assertEquals("2", server.find("tsExamRecords", "id" to 9)!!["status"])
        assertEquals(null, server.find("tsExamAnswers", "paperRecordId" to 9)!!["comment"])
    }

    @Test
    fun wrongStatisticsKeepTheSearchOnRefresh() {
        loginAs("teacher1")
        phone.click("@tab1")
        phone.type("@edit_search", "期中")
        phone.click("易错题统计")
        drawFrames()
        val wrong = on<TeacherSchoolMainActivity>().testInfoFragment.wrongStatisticsFragment!!
        // autoRefresh acts as a pull to refresh on the 易错题统计 fragment.
        wrong.requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoRefresh()   // pull to refresh
        phone.wait(0.5)
        // After the refresh, listNew still holds only 期中测试, so the search term is applied to the
        // reload.
        assertEquals(listOf("期中测试"), wrong.listNew.map { it.title })
        assertTrue(texts(), "第一单元小测" !in phone.texts())
    }

    @Test
    fun profileAndPasswordRules() {
        loginAs("teacher1")
        phone.click("@tab2")
        phone.click("王老师")
        phone.click("姓名")
        // @iv_clear empties the name field, so the save is refused and the stored name is still
        // 王老师.
        phone.click("@iv_clear")
        phone.click("保存")
        assertTrue(toastsWith("请输入教师姓名").contains("请输入教师姓名"))
        assertEquals("王老师", user("teacher1")["name"])
        phone.back()
        phone.click("设置")
        phone.click("修改密码")
        phone.type("@edit_pass", "654321")
        // The repeat entry is one digit short, so the two new passwords differ and the password
        // stays 123456.
        phone.type("@edit_repass", "65432")
        phone.click("确认修改")
        assertTrue(toastsWith("两次输入的新密码不一致").contains("两次输入的新密码不一致"))
        assertEquals("123456", user("teacher1")["password"])
    }

    @Test
    fun studentAccountsAreUniqueAndNeedAClass() {
        loginAs("teacher1")
        phone.click("@tab2")
        phone.click("学生管理")
        phone.click("新建")
        phone.type("@edit_studentname", "何静")
        // stu31 is already 陈晨's account.
        phone.type("@edit_account", "stu31")
        phone.click("确定")
        // The class is checked before the account, so the first refusal is 请选择班级 even though the
        // account is taken.
        assertTrue(toastsWith("请选择班级").contains("请选择班级"))
        phone.click("选择 >")
        phone.click("一班")
        phone.click("确定")
        phone.wait(1.0)
        phone.click("确定")
        assertTrue(toastsWith("账号已存在").contains("账号已存在"))
        // The existing student keeps its name; the duplicate did not overwrite it.
        assertEquals("陈晨", user("stu31")["studentName"])
    }

    /** A reload re-ticks the chosen questions in a new paper too, so ticking one again cannot add it twice. */
    @Test
    fun aNewPaperKeepsItsTicksAcrossReloadsAndPages() {
        newPaper("生理学测验", "100")
        phone.click("成人正常心率的范围是")
        // Each type filter reloads the list, which is when the chosen ticks must be applied again.
        phone.click("单句型最佳选择题")                         // the type filter reloads the list
        phone.click("多选题")
        phone.item("@recyclerView", 1)                         // 下列属于休克早期表现的是
        phone.type("@edit_search", "心")                        // the search reloads it across types
        // Unticking leaves only the 多选题 question, so the counter reads 1; the next tap ticks
        // 成人正常心率 again.
        phone.item("@recyclerView", 0)                         // 成人正常心率的范围是, shown ticked: this unticks it
        assertEquals("1", on<ChooseQuestionActivity>().findViewById<android.widget.TextView>(R.id.tv_count).text.toString())
        phone.item("@recyclerView", 0)
        phone.type("@edit_search", "")
        phone.wait(1.0)
        phone.click("多选题")
        phone.click("单句型最佳选择题")
        val list = phone.view("@recyclerView") as RecyclerView
        // A page holds 20 questions, and scrolling to the end loads the rest, here 4 more for 24
        // in all.
        assertEquals(20, list.adapter!!.itemCount)
        list.scrollBy(0, 100000)                                // swipe to the end: the next page
        phone.wait(1.0)
        assertEquals(24, list.adapter!!.itemCount)
        phone.click("确定")
        on<TestManagerActivity>()
        // The stored ids are 29 then 1: question 1 was ticked again after 29, so the order follows
        // the last tick and 1 is not stored twice.
        assertEquals(listOf(29, 1), questionIds(paper("生理学测验")!!))
    }

    /** A bank question without options is listed under its title alone. */
    @Test
    fun aBankQuestionWithoutOptionsIsListedToo() {
        // Inserted at index 0 with null content and an empty answer, the question comes first in
        // the list, numbered 1.
        server.table("tsQuestions").add(0, linkedMapOf("id" to 99, "title" to "简述牙周炎的病因", "content" to null,
            "answer" to "", "answerType" to 0, "questionType" to "A1", "createType" to 1, "schoolId" to null))
        newPaper("病因测验", "100")
        assertShows("1、简述牙周炎的病因", "2、成人正常心率的范围是")
    }

    /** Unticking a saved question of an edited paper takes it out (by id, not by object). */
    @Test
    fun editingAPaperDropsAnUntickedSavedQuestion() {
        openPapers()
        clickInRow("期中测试", "iv_edit")
        phone.click("下一步")
        // 期中测试 has five questions, and unticking the third saved one leaves 4 on the counter.
        phone.item("@recyclerView", 2)                          // 维生素C缺乏可引起, saved in the paper
        assertEquals("4", on<ChooseQuestionActivity>().findViewById<android.widget.TextView>(R.id.tv_count).text.toString())
        phone.click("确定")
        // Ids 1, 2, 4 and 5 remain, so the unticked question, id 3, is dropped even though it was
        // loaded from the paper.
        assertEquals(listOf(1, 2, 4, 5), questionIds(paper("期中测试")!!))
    }

    /** After a search, a reload still shows what changed. */
    @Test
    fun paperListShowsChangesAfterASearch() {
        openPapers()
        phone.type("@edit_title", "小测")
        // The search 小测 hides 期中测试, and the same search must still apply after the edit below.
        assertTrue(texts(), "第一单元小测" in phone.texts() && "期中测试" !in phone.texts())
        clickInRow("病例分析小测", "iv_edit")
        phone.type("@edit_testName", "病例分析小测（修订）")
        phone.click("下一步")
        // Backing out of the question choice after 下一步 keeps the new title, and the list reloads
        // with the search still in place.
        phone.back()                                            // leave the questions as they are
        on<TestManagerActivity>()
        assertTrue(texts(), "病例分析小测（修订）" in phone.texts() && "期中测试" !in phone.texts())
        // an issued paper is not deleted
        clickInRow("第一单元小测", "iv_edit")
        phone.click("删除")
        phone.click("@tv_true")
        // 第一单元小测 has been issued, so deleting it is refused and the paper stays.
        assertTrue(toastsWith("不能删除").any { it.contains("不能删除") })
        assertNotNull(paper("第一单元小测"))
    }

    @Test
    fun eachClassAddedInARowNeedsItsOwnTeacher() {
        loginAs("school1")
        phone.click("@tab2")
        phone.click("班级管理")
        phone.click("新建")
        phone.type("@edit_classname", "五班")
        phone.click("选择 >")
        phone.click("王老师")
        phone.click("确定")
        // 保存并继续 saves the class and clears the form, the picked teacher included.
        phone.click("保存并继续")
        assertNotNull(server.find("tsClasses", "className" to "五班"))
        phone.type("@edit_classname", "六班")
        phone.click("保存并继续")
        // Without a new teacher pick, the second class is refused and not created.
        assertTrue(toastsWith("请选择教师").contains("请选择教师"))
        assertNull(server.find("tsClasses", "className" to "六班"))
    }

    /** Saving a class without picking a teacher keeps its teacher. */
    @Test
    fun classesKeepTheirTeacherAndStudentsBlockDeletes() {
        loginAs("school1")
        phone.click("@tab2")
        phone.click("班级管理")
        clickInRow("一班", "iv_edit")
        phone.type("@edit_classname", "一班（重点）")
        phone.click("保存")
        val klass = server.find("tsClasses", "id" to 1)!!
        assertEquals("一班（重点）", klass["className"])
        // Class 1 is saved without choosing a teacher and keeps teacherId 3.
        assertTrue(StubServer.same(3, klass["teacherId"]))
        clickInRow("二班", "iv_edit")
        phone.click("删除")
        phone.click("@tv_true")
        // 二班 still has students (34 to 36), so its delete is refused.
        assertTrue(toastsWith("还有学生").any { it.contains("还有学生") })
        assertNotNull(server.find("tsClasses", "id" to 2))
        phone.back()
        phone.back()
        phone.click("教师管理")
        clickInRow("李老师", "tv_look")
        phone.click("删除教师")
        phone.click("@tv_true")
        // 李老师 (account 13800000021) still has classes, so the teacher delete is refused and the
        // user record stays.
        assertTrue(toastsWith("还有班级").any { it.contains("还有班级") })
        assertNotNull(server.find("users", "userName" to "13800000021"))
    }
}
