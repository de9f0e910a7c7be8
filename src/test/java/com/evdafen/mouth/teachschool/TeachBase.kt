package com.evdafen.mouth.teachschool

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.evdafen.mouth.JobTest
import stubs.server.Record
import stubs.server.StubServer

/**
 * The teacher/school side as teacher1 (王老师: classes 一班, 二班, 四班; papers 期中测试, 第一单元小测, 内科学练习,
 * 药理学练习, 病例分析小测) or school1 reach it. Seeds: seed-teachschool.json (and seed-mine.json's copies of student1).
 */
abstract class TeachBase : JobTest() {


    /** teacher1's paper list (我的 → 试卷管理). */
    fun openPapers() {
        loginAs("teacher1")
        phone.click("@tab2")
        phone.click("试卷管理")
    }

    /** The question choice of a new paper of teacher1's, after its title and score. */
    fun newPaper(title: String, score: String) {
        openPapers()
        phone.click("新建")
        phone.type("@edit_title", title)
        phone.type("@edit_score", score)
        phone.click("下一步")
    }

    /** Every text of the top activity, also the rows below the fold. */
    fun allTexts(): List<String> = phone.texts(phone.activity.window.decorView, false)

    /**
     * Lets the pagers finish a page change: a ViewPager moves on while it is drawn (computeScroll), so the screen is
     * drawn a few frames as a phone's display would.
     */
    fun drawFrames() {
        val decor = phone.activity.window.decorView
        repeat(12) {
            decor.draw(android.graphics.Canvas(android.graphics.Bitmap.createBitmap(decor.width, decor.height, android.graphics.Bitmap.Config.ARGB_8888)))
            phone.wait(0.06)
        }
    }

    /** Types into the field [id] of the page the pager [pagerId] shows (its other pages hold the same field). */
    fun typeOnPage(id: String, text: String, pagerId: String = "viewPage") {
        val pager = phone.view("@$pagerId") as ViewGroup
        val page = (0 until pager.childCount).map { pager.getChildAt(it) }.firstOrNull { it.left - pager.scrollX == 0 }
            ?: throw AssertionError("no page on screen\n${phone.screen()}")
        val field = page.findViewById<TextView>(phone.app.resources.getIdentifier(id, "id", phone.app.packageName))
            ?: throw AssertionError("no field @$id on the page")
        field.requestFocus()
        field.text = text
    }

    private fun onScreen(v: View, id: Int): View? {
        if (!v.isShown || !v.getGlobalVisibleRect(Rect())) return null
        if (v.id == id) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) onScreen(v.getChildAt(i), id)?.let { return it }
        return null
    }

    /**
     * Clicks, in the row of the list on screen that shows [text], the child [childId] (or the row itself): the way a
     * user taps 编辑 or 查看 on one row of several.
     */
    fun clickInRow(text: String, childId: String? = null, listId: String = "recyclerView") {
        val rid = phone.app.resources.getIdentifier(listId, "id", phone.app.packageName)
        val list = phone.roots().asReversed().firstNotNullOfOrNull { onScreen(it, rid) } as? ViewGroup
            ?: throw AssertionError("no list @$listId on screen\n${phone.screen()}")
        val row = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { shows(it, text) }
            ?: throw AssertionError("no row shows $text\n${phone.screen()}")
        val target = if (childId == null) row
        else row.findViewById<View>(phone.app.resources.getIdentifier(childId, "id", phone.app.packageName))
        target.performClick()
        phone.wait(0.5)
    }

    /** Taps the row of the list on screen whose item passes [test] (scrolled to first), as a user picks one row. */
    fun clickListItem(listId: String = "recyclerView", test: (Any?) -> Boolean) {
        val rid = phone.app.resources.getIdentifier(listId, "id", phone.app.packageName)
        val list = phone.roots().asReversed().firstNotNullOfOrNull { onScreen(it, rid) } as? RecyclerView
            ?: throw AssertionError("no list @$listId on screen\n${phone.screen()}")
        val pos = (list.adapter as BaseQuickAdapter<*, *>).data.indexOfFirst(test)
        if (pos < 0) throw AssertionError("no such row in @$listId\n${phone.screen()}")
        list.scrollToPosition(pos)
        phone.wait(0.2)
        (list.findViewHolderForAdapterPosition(pos) ?: throw AssertionError("row $pos is not laid out")).itemView.performClick()
        phone.wait(0.5)
    }

    private fun shows(v: View, text: String): Boolean =
        (v is TextView && v.text.toString() == text) || (v is ViewGroup && (0 until v.childCount).any { shows(v.getChildAt(it), text) })

    fun user(account: String): Record = server.find("users", "userName" to account) ?: throw AssertionError("no user $account")

    /** The exam copies the server holds for a paper, by student id. */
    fun copies(paperId: Int): Map<Int, Record> =
        server.where("tsExamRecords", "paperId" to paperId).associateBy { StubServer.text(it["studentId"])!!.toInt() }

    fun paper(title: String): Record? = server.find("tsPapers", "title" to title)

    /** The question ids of a paper's stored questionList. */
    fun questionIds(paper: Record): List<Int> = (StubServer.parseJson(paper["questionList"].toString()) as List<*>)
        .map { StubServer.text((it as Map<*, *>)["id"])!!.toInt() }
}
