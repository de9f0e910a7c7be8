/*
 * Tests who may open a charged section and what buying and paying do to the server's `orders`,
 * `learn` and user point records. A member opens charged sections directly and is turned away from
 * buying. A non-buyer is refused by the server. A paid order unlocks its section for a year
 * counted from `payTime`. Buying everything orders only the charged sections not yet owned. An
 * order stays unpaid, and points stay untouched, when Alipay is chosen or the points fall short.
 */
package com.evdafen.mouth.theorystudy

import android.view.View
import com.evdafen.mouth.R
import com.evdafen.mouth.ui.mine.smartscoin.SmartsCoinActivity
import com.evdafen.mouth.ui.theorystudy.coursedetails.CourseDetailsActivity
import com.evdafen.mouth.ui.theorystudy.coursedetails.payorder.PayOrderActivity
import com.evdafen.mouth.ui.theorystudy.coursedetails.sectiondetail.CourseVideoOrImageDetailsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.text.SimpleDateFormat
import java.util.Date

/** Who may open a charged section, and what buying and paying change. */
class CoursePurchaseRulesTest : TheoryStudyTest() {

    @Test
    fun aMemberSeesTheTermAndOpensChargedSectionsWithoutBuying() {
        // `isMember` and `memberEnd` are set on the user before launch, so the course list reads
        // them.
        user["isMember"] = 1
        user["memberEnd"] = "2099-12-31"
        launch()
        phone.click("@layout_course")
        assertShows("到期时间：2099-12-31")
        phone.click("临床专项")
        phone.item("@rightRecycler", 1)
        phone.item("@recyclerView", 1)
        on<CourseVideoOrImageDetailsActivity>()
        assertEquals(View.VISIBLE, phone.view("@detail_player").visibility)
        phone.back()
        phone.click("购买课程")
        // For a member the buy button only shows this toast and opens no order screen.
        assertEquals(listOf("您已开通vip，无需再次购买"), phone.toasts())
    }

    @Test
    fun theServerRefusesAChargedSectionToSomeoneWhoDidNotBuyIt() {
        // the chapter search opens a section without the app's own check
        openSection(8, "牙髓炎的诊断", 902)
        // The refusal comes back as a toast, and no page content is shown.
        assertEquals(listOf("该章节为付费内容，请先购买或开通会员"), phone.toasts())
        // Texts starting with "[web]" are what the WebView would show, so none means the section
        // body never loaded.
        assertFalse(phone.texts().any { it.startsWith("[web]") })
        // No `learn` row means the refused open was not recorded as study.
        assertEquals(0, server.where("learn", "userId" to 1, "sectionId" to 8).size)
    }

    @Test
    fun aBoughtSectionOpensForAYearAndIsOfferedAgainAfter() {
        // A paid (status "1") order for section 10, paid now, so the section counts as bought.
        val order = server.insert("orders", linkedMapOf("id" to 90, "userId" to 1, "orderType" to "section", "targetIds" to "10",
            "status" to "1", "point" to 80, "payTime" to SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date())))
        openChapter(4, "牙周病学")
        val bought = on<CourseDetailsActivity>().list[1]
        assertEquals(0, bought.isExpire)
        // The expiry year is the pay year plus one. Paid this year, say Y, means an expireTime
        // starting with Y+1.
        assertEquals(SimpleDateFormat("yyyy").format(Date()).toInt() + 1, bought.expireTime.take(4).toInt())
        // INVISIBLE shows that no charged section of this chapter is left to buy.
        assertEquals("nothing left to buy", View.INVISIBLE, phone.activity.findViewById<View>(R.id.tv_buy).visibility)
        phone.item("@recyclerView", 1)
        on<CourseVideoOrImageDetailsActivity>()
        phone.back()
        // `order` is the server's live row, so backdating `payTime` takes effect on the next load
        // and expires the purchase.
        order["payTime"] = "2020-01-01 10:00:00"
        phone.back()
        openChapter(4, "牙周病学")
        assertEquals(1, on<CourseDetailsActivity>().list[1].isExpire)
        phone.item("@recyclerView", 1)
        // The expired section is offered for sale again at its price.
        assertShows("付费章节", "8.00")
    }

    @Test
    fun buyingAllOrdersEveryChargedSectionNotOwned() {
        openChapter(1, "口腔解剖生理学")
        phone.click("购买课程")
        assertShows("选择付费章节")
        // `assertShowsPart` matches part of a text, so the total can sit inside a longer label.
        assertShowsPart("21.9")
        phone.click("立即购买")
        on<PayOrderActivity>()
        // Points are priced at ten per unit of money: 21.9 shows as 219 points, just as 8.00 shows
        // as 80 and 0.50 as 5 elsewhere.
        assertShowsPart("21.9", "219积分")
        // Only sections 3 and 4 are ordered, comma-joined in one `targetIds` value.
        assertEquals("3,4", server.find("orders", "userId" to 1, "orderType" to "section")!!["targetIds"])
    }

    @Test
    fun anOrderStaysUnpaidWithAlipayAndWithTooFewPoints() {
        openChapter(4, "牙周病学")
        phone.item("@recyclerView", 1)
        phone.click("购买")
        // The points are lowered to 79 after the order screen opened, one below the 80 this
        // section costs.
        user["totalPoint"] = "79"
        phone.click("@rv_zfb")
        phone.click("@tv_pay")
        on<PayOrderActivity>()
        val order = server.find("orders", "userId" to 1, "targetIds" to "10")!!
        // Status is kept as a string, and "0" means unpaid.
        assertEquals("0", order["status"])
        phone.click("@rv_jifen")
        phone.click("@tv_pay")
        assertShows("积分不足")
        assertEquals("0", order["status"])
        // A refused points payment deducts nothing.
        assertEquals("79", user["totalPoint"])
        phone.click("去充值")
        on<SmartsCoinActivity>()
    }
}
