/*
 * Shows one course chapter, with its header, its section list and buttons to collect it, buy it
 * and chat with customer service. initView reads the intent extras, attaches the presenter and
 * asks for the chapter detail, and onResume asks for the section list. The presenter answers
 * through the View callbacks below, which fill the shared list and the header views. Selling goes
 * two ways: a single locked section gets a price quote and a BuyDialog, and the buy button offers
 * a BuyCourseDialog for the whole list. Both store price, point and totalPoint before the
 * presenter's createOrderByCourse callback forwards them to PayOrderActivity.
 */
package com.evdafen.mouth.ui.theorystudy.coursedetails

import android.util.Log
import android.view.View
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.fastjson.JSON
import com.example.larryutils.util.click
import com.example.larryutils.util.clickWithTrigger
import com.google.gson.reflect.TypeToken
import com.evdafen.mouth.R
import com.evdafen.mouth.base.BaseActivity
import com.evdafen.mouth.net.Convert
import com.evdafen.mouth.net.Net
import com.evdafen.mouth.net.UrlUtils
import com.evdafen.mouth.ui.mine.userinfo.UserInfoBean
import com.evdafen.mouth.ui.mine.vip.VipCenterActivity
import com.evdafen.mouth.ui.theorystudy.chat.ServiceChatActivity
import com.evdafen.mouth.ui.theorystudy.coursedetails.payorder.PayOrderActivity
import com.evdafen.mouth.ui.theorystudy.coursedetails.sectiondetail.CourseVideoOrImageDetailsActivity
import com.evdafen.mouth.ui.xpdialog.BuyCourseDialog
import com.evdafen.mouth.ui.xpdialog.BuyDialog
import com.evdafen.mouth.ui.xpdialog.PriceBean
import com.evdafen.mouth.utils.ImageLoader
import com.lxj.xpopup.XPopup

import kotlinx.android.synthetic.main.activity_coursedetails.*
import org.jetbrains.anko.startActivity

class CourseDetailsActivity : BaseActivity(), CourseDeatilContract.View {

    /**
     * Created lazily on first access, which is the attachView call in initView.
     */
    val mPresenter: CourseDeatilPresenter by lazy { CourseDeatilPresenter(this) }
    /**
     * This same ArrayList object is handed to the adapter as its data, so selectCourseSectionList
     * refills it in place, and click handlers read items from it by adapter position.
     */
    var list: ArrayList<CourseDetailListBean> = ArrayList()
    var courseDetailsAdapter: CourseDetailsAdapter? = null

    /**
     * Chooses whether the collect button removes or adds the collection, and is kept in step with
     * the icon and label.
     */
    var isCollect = false
    /**
     * Count of collections shown on screen, adjusted locally after each toggle instead of being
     * reloaded.
     */
    var collectTotal: Int = 0

    /**
     * Kept in a field so the dialog's own delegate can dismiss it after an order is requested.
     */
    var dailog: BuyCourseDialog? = null
    /**
     * Null until the presenter delivers the chapter detail; the collect callbacks and the buy
     * dialog read it afterwards.
     */
    var courseDetailBean: CourseDetailBean? = null
    /**
     * Replaced in initView by the intent extra; the string template turns a missing extra into the
     * text "null".
     */
    var chapterId = "0"

    /**
     * Network failures and errors reported by the presenter are dropped, so the screen keeps
     * whatever it already shows.
     */
    override fun onNetWorkFail(exception: Throwable?) {
    }

    override fun onFail(msg: String) {
    }

    override fun layoutId(): Int {
        return R.layout.activity_coursedetails
    }

    /**
     * The presenter is attached before the first request, so the detail callback can reach this
     * view.
     */
    @Suppress("INVISIBLE_SETTER")
    override fun initView() {
        mPresenter.attachView(this)
        setTitleAndClick("${intent.getStringExtra("title")}")
        chapterId = "${intent.getStringExtra("chapterId")}"
        mPresenter.selectCourseChapterDetail("${chapterId}")
        courseDetailsAdapter = CourseDetailsAdapter()
        val manager = object : LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            override fun canScrollVertically(): Boolean {
                return true
            }
        }
        recyclerView.layoutManager = manager
        recyclerView.adapter = courseDetailsAdapter
        courseDetailsAdapter?.data = list
        courseDetailsAdapter?.setOnItemClickListener { adapter, view, position ->
            if (list.get(position).isCharge == null || list.get(position).isCharge != 1) {
                startActivity<CourseVideoOrImageDetailsActivity>(
                    "sectionId" to "${list.get(position).id}",
                    "title" to "${list.get(position).title}",
                    "paperId" to "${list.get(position).paperId}"
                )
            } else {
                val params = HashMap<String, Any>()
                // Membership is fetched fresh on every click on a charged section, and the list is
                // never consulted for it.
                Net.getData(this, UrlUtils.selectYktStudentInfo, params, netCallback =
                object : Net.Callback(this, true) {
                    override fun onError(apiException: Throwable?) {
                    }

                    override fun onSuccess(bean: Any?, info: String?) {
                        var str = JSON.toJSONString(bean)
                        var beans: UserInfoBean = Convert.fromJson(
                            str,
                            object : TypeToken<UserInfoBean>() {}.type
                        )
                        // Only isMember equal to 1 counts as a member; null or any other value
                        // takes the purchase checks.
                        if (beans.isMember == null || beans.isMember != 1) {
                            // A section is treated as already bought when isExpire prints as "0"
                            // and expireTime is non-empty; a null isExpire prints as "null" and so
                            // fails this test.
                            if (("${list.get(position).isExpire}" == "0") && !list.get(position).expireTime.isNullOrEmpty()
                            ) {
                                startActivity<CourseVideoOrImageDetailsActivity>(
                                    "sectionId" to "${list.get(position).id}",
                                    "title" to "${list.get(position).title}",
                                    "paperId" to "${list.get(position).paperId}"
                                )
                            } else {
                                // The quote is requested for this single section id, so the dialog
                                // shows that section's price only.
                                val p = HashMap<String, String>()
                                p.put("ids", "${list.get(position).id}")
                                Net.getData(
                                    this@CourseDetailsActivity,
                                    UrlUtils.calcAmountBySectionIds,
                                    p,
                                    netCallback =
                                    object : Net.Callback() {
                                        override fun onError(apiException: Throwable?) {

                                        }

                                        override fun onSuccess(bean: Any?, info: String?) {
                                            var str = JSON.toJSONString(bean)
                                            var beans: PriceBean? = Convert.fromJson(
                                                str,
                                                object : TypeToken<PriceBean?>() {}.type
                                            )
                                            // The quoted values are stored as strings in the
                                            // activity fields, which is where createOrderByCourse
                                            // later reads them; a null bean gives the text "null".
                                            price = "${beans?.totalAmount}"
                                            point = "${beans?.point}"
                                            totalPoint = "${beans?.totalPoint}"
                                            XPopup.Builder(this@CourseDetailsActivity)
                                                .moveUpToKeyboard(false)
                                                .asCustom(
                                                    BuyDialog(this@CourseDetailsActivity,
                                                        price,
                                                        type1 = 2,
                                                        delegate = object :
                                                            BuyDialog.DialogDelegate {
                                                            override fun onBuyCourse() {
                                                                // The presenter reports the new order through
                                                                // createOrderByCourse, which opens the payment
                                                                // screen.
                                                                mPresenter.createOrderByCourse("${list.get(position).id}")
                                                            }

                                                            override fun onOpenVip() {
                                                                startActivity<VipCenterActivity>()
                                                            }
                                                        })
                                                ).show()
                                        }
                                    })


                            }
                        } else {
                            // Members open any charged section without a price check.
                            startActivity<CourseVideoOrImageDetailsActivity>(
                                "sectionId" to "${list.get(position).id}",
                                "title" to "${list.get(position).title}",
                                "paperId" to "${list.get(position).paperId}"
                            )
                        }

                    }
                }
                )
            }
        }
        // The button only sends the request; the icon, label and count change in delYktUserCollect
        // or insertYktUserCollect once the presenter confirms.
        layout_collect1.click {
            if (isCollect) {
                mPresenter.delYktUserCollect(chapterId)
            } else {
                mPresenter.insertYktUserCollect(chapterId)
            }
        }
        layout_chat.clickWithTrigger {
            val p = HashMap<String, Any>()

            // Two chained calls: the post returns a conversation id as an Int, then that id is
            // used to fetch the agent's details before the chat opens.
            Net.post(this, UrlUtils.contactCustomer, p, netCallback =
            object : Net.Callback() {
                override fun onError(apiException: Throwable?) {

                }

                override fun onSuccess(bean: Any?, info: String?) {
                    var str = JSON.toJSONString(bean)
                    var id: Int = Convert.fromJson(
                        str,
                        object : TypeToken<Int>() {}.type
                    )
                    val params = HashMap<String, Any>()
                    params.put("id", id)
                    Net.getData(
                        this@CourseDetailsActivity,
                        UrlUtils.contactCustomerInfo,
                        params,
                        netCallback =
                        object : Net.Callback() {

                            override fun onError(apiException: Throwable?) {
                            }

                            override fun onSuccess(bean: Any?, info: String?) {
                                var str = JSON.toJSONString(bean)
                                var beans: KeFuBean = Convert.fromJson(
                                    str,
                                    object : TypeToken<KeFuBean>() {}.type
                                )
                                // communicateId carries the id from the first call, not a field of
                                // KeFuBean.
                                startActivity<ServiceChatActivity>(
                                    "otherUserName" to beans.otherUserName,
                                    "otherUserId" to "${beans.otherUserId}",
                                    "communicateId" to "$id",
                                    "receiceUserAvatar" to beans.receiceUserAvatar
                                )
                            }
                        }
                    )


                }
            }
            )


        }
        // Buying the whole chapter repeats the membership check, then lets a non-member choose
        // from the full section list inside BuyCourseDialog.
        tv_buy.clickWithTrigger {
            val param = HashMap<String, Any>()
            Net.getData(this, UrlUtils.selectYktStudentInfo, param, netCallback =
            object : Net.Callback(this, true) {
                override fun onError(apiException: Throwable?) {
                }

                override fun onSuccess(bean: Any?, info: String?) {
                    var str = JSON.toJSONString(bean)
                    var beans: UserInfoBean = Convert.fromJson(
                        str,
                        object : TypeToken<UserInfoBean>() {}.type
                    )
                    if (beans.isMember == null || beans.isMember != 1) {
                        dailog = BuyCourseDialog(
                            this@CourseDetailsActivity,
                            list,
                            "${courseDetailBean?.courseChapter?.title}",
                            "${courseDetailBean?.courseChapter?.imgUrl}",
                            "${courseDetailBean?.courseChapter?.sectionCount}",
                            object : BuyCourseDialog.DialogDelegate {
                                override fun onBuyCourse(
                                    ids: String,
                                    price: String,
                                    point: String,
                                    totalPoint: String
                                ) {
                                    // The dialog hands back the chosen ids and their totals; the
                                    // fields are written after the order request is issued and are
                                    // read only when the presenter's callback arrives.
                                    Log.i("ids", ids)
                                    mPresenter.createOrderByCourse(ids)
                                    this@CourseDetailsActivity.price = price
                                    this@CourseDetailsActivity.point = point
                                    this@CourseDetailsActivity.totalPoint = totalPoint
                                    dailog?.dismiss()
                                }

                            }
                        )
                        var height = windowManager.defaultDisplay.run { height }
                        XPopup.Builder(this@CourseDetailsActivity)
                            .dismissOnTouchOutside(true)
                            .enableDrag(false)
                            .asCustom(dailog)
                            .show()
                    } else {
                        // Members are only told by a short toast that they need not buy, and no
                        // dialog opens.
                        Toast.makeText(this@CourseDetailsActivity, "您已开通vip，无需再次购买", Toast.LENGTH_SHORT).show()
                    }

                }
            }
            )

        }
    }

    override fun initData() {

    }

    /**
     * The presenter calls this after an order is created; it forwards the order id with the
     * amounts saved by whichever purchase flow ran, or empty strings if none did.
     */
    override fun createOrderByCourse(orderId: Int) {
        startActivity<PayOrderActivity>(
            "orderId" to "${orderId}",
            "price" to "${price}",
            "point" to "${point}",
            "totalPoint" to "$totalPoint"
        )
    }

    /**
     * The server's count seeds collectTotal, and the server's isCollect flag (1 means collected,
     * anything else means not) sets the toggle state.
     */
    override fun selectCourseChapterDetail(bean: CourseDetailBean) {
        courseDetailBean = bean
        this.collectTotal = bean.courseChapter.collectTotal.toInt()
        ImageLoader.loadImage(this, iv_coursedetail, bean.courseChapter.imgUrl)
        tv_coursetitle.text = bean.courseChapter.title
        tv_learnCount.text = "${bean.courseChapter.learnCount}"
        tv_sectionCount.text = "/" + bean.courseChapter.sectionCount + "章"
        tv_collectTotal.text = "${bean.courseChapter.collectTotal}"
        tv_seeTotal.text = "${bean.courseChapter.seeTotal}"
        if (bean.courseChapter.isCollect == null || bean.courseChapter.isCollect != 1) {
            isCollect = false
            iv_collect.setImageResource(R.mipmap.iv_collect_n)
            tv_collect.text = "收藏"
        } else {
            isCollect = true
            iv_collect.setImageResource(R.mipmap.iv_collect_s)
            tv_collect.text = "已收藏"
        }
    }

    /**
     * The list is cleared and refilled in place, so the adapter sees the new items after
     * notifyDataSetChanged.
     */
    override fun selectCourseSectionList(list1: List<CourseDetailListBean>) {
        var num = 0
        list.clear()
        list.addAll(list1)
        courseDetailsAdapter?.notifyDataSetChanged()
        list.forEach {
            // Counts sections still to buy: charged, and isExpire not "0". For example, sections
            // with (isCharge 1, isExpire 0), (isCharge 0) and (isCharge null) give num 0.
            if (it.isCharge != null && it.isCharge == 1 && ("${it.isExpire}" != "0")) {
                num++
            }
        }
        // With nothing left to buy the button is hidden but keeps its space; nothing in this class
        // makes it visible again.
        if (num == 0) {
            tv_buy.visibility = View.INVISIBLE
        }
    }

    /**
     * When the server said collected, the shown count drops by one. Otherwise it returns to the
     * server value, undoing an earlier local increment: server 5 and not collected gives 6 after
     * collecting and 5 after removing.
     */
    override fun delYktUserCollect() {
        isCollect = false
        iv_collect.setImageResource(R.mipmap.iv_collect_n)
        tv_collect.text = "收藏"
        if (courseDetailBean?.courseChapter?.isCollect == 1) {
            collectTotal--
        } else {
            // Relies on the chapter detail having loaded, since the non-null assertion is applied
            // to the server count.
            collectTotal = courseDetailBean?.courseChapter?.collectTotal!!
        }

        tv_collectTotal.text = "${collectTotal}"
    }

    /**
     * Mirrors delYktUserCollect: server collected with 5 gives 4 after removing, and this branch
     * restores it to 5 when collected again.
     */
    override fun insertYktUserCollect() {
        isCollect = true
        iv_collect.setImageResource(R.mipmap.iv_collect_s)
        tv_collect.text = "已收藏"
        if (courseDetailBean?.courseChapter?.isCollect != 1) {
            collectTotal++
        } else {
            collectTotal = courseDetailBean?.courseChapter?.collectTotal!!

        }
        tv_collectTotal.text = "${collectTotal}"
    }

    /**
     * Last quoted amounts as strings, empty until a purchase flow sets them, then passed unchanged
     * to PayOrderActivity.
     */
    var price = ""
    var point = ""
    var totalPoint = ""

    /**
     * The section list is requested again on every resume, so coming back from the payment or
     * section screens reloads the sections and their charge and expiry state.
     */
    override fun onResume() {
        super.onResume()
        mPresenter.selectCourseSectionList("${chapterId}")
    }
}
