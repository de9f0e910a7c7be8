/*
 * Lists the units of one mock exam paper and lets the student open a unit's test, buy charged
 * units, bookmark the paper and reach customer service. initView reads the paper's details from
 * the intent and wires the buttons, initData binds the shared `list` to the adapter, and every
 * onResume asks the presenter for the units, which arrive back through selectStudentPaperUnitList.
 * Both purchase paths store price, point and totalPoint before calling the presenter's
 * createOrderByExam, and the presenter's createOrderByExam(orderId) callback then passes those
 * stored values to the payment screen. The bookmark state in isCollect changes only in the
 * presenter callbacks, never directly on click.
 */
package com.evdafen.mouth.ui.onlinetest.mockexam.list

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
import com.evdafen.mouth.ui.onlinetest.mockexam.MockExamContract
import com.evdafen.mouth.ui.onlinetest.mockexam.MockExamPresenter
import com.evdafen.mouth.ui.onlinetest.questionanalysis.StudentPaperListBean
import com.evdafen.mouth.ui.onlinetest.questionanalysis.list.StudentUnitBean
import com.evdafen.mouth.ui.onlinetest.test.TestActivity
import com.evdafen.mouth.ui.theorystudy.chat.ServiceChatActivity
import com.evdafen.mouth.ui.theorystudy.coursedetails.KeFuBean
import com.evdafen.mouth.ui.theorystudy.coursedetails.payorder.PayOrderActivity
import com.evdafen.mouth.ui.xpdialog.BuyDialog
import com.evdafen.mouth.ui.xpdialog.BuyMockExamDialog
import com.evdafen.mouth.ui.xpdialog.PriceBean
import com.lxj.xpopup.XPopup
import kotlinx.android.synthetic.main.activity_mockexamunitlist.*
import org.jetbrains.anko.startActivity

class MockExamUnitListActivity : BaseActivity(), MockExamContract.View {
    var paperId: String = ""
    var imageUrl: String = ""
    var title: String = ""
    var questionCount: String = ""

    /**
     * One list instance is shared by the adapter (assigned as its data in initData) and the buy
     * dialog, so it is refilled in place rather than replaced.
     */
    var list = arrayListOf<StudentUnitBean.PaperUnitListDTO>()
    var mockExamUnitListAdapter: MockExamUnitListAdapter? = null
    /**
     * Mirrors the server's bookmark state and decides whether the collect button adds or removes
     * the bookmark.
     */
    var isCollect = false
    /**
     * Created on first use; attachView in initView must run before any click can reach the
     * presenter.
     */
    val mPresenter by lazy { MockExamPresenter(this) }

    /**
     * Kept in a field so the dialog's own delegate can dismiss it after starting an order.
     */
    var dailog: BuyMockExamDialog? = null

    override fun layoutId(): Int {
        return R.layout.activity_mockexamunitlist
    }

    override fun initView() {
        // getStringExtra gives null for a missing extra, and toString() on that null yields the
        // text "null" rather than an empty string.
        paperId = intent.getStringExtra("paperId").toString()
        title = intent.getStringExtra("title").toString()
        imageUrl = intent.getStringExtra("imageUrl").toString()
        questionCount = intent.getStringExtra("questionCount").toString()
        setTitleAndClick(intent.getStringExtra("title").toString())
        mPresenter.attachView(this)

        // Only sends the request; the icon and label change when the presenter calls
        // insertYktUserCollect or delYktUserCollect.
        layout_collect.click {
            if (isCollect) {
                mPresenter.delYktUserCollect(paperId)
            } else {
                mPresenter.insertYktUserCollect(paperId)
            }
        }

        // Two chained requests: the first returns a conversation id, the second uses that id to
        // load the counterpart's name, id and avatar, and only then is the chat screen opened.
        // Failures in either step are ignored, so nothing opens.
        layout_chat.clickWithTrigger {
            var map = hashMapOf<String, Any>()
            Net.post(
                this,
                UrlUtils.contactCustomer,
                map,
                object : Net.Callback() {
                    override fun onSuccess(data: Any?, info: String?) {
                        val userString = JSON.toJSONString(data)
                        val type = object : TypeToken<Int>() {}.type
                        // The response arrives as an untyped object, so it is turned back into
                        // JSON with fastjson and parsed as an Int through Gson-style type tokens.
                        val communicateId = Convert.fromJson<Int>(userString, type).toInt()
                        var map = hashMapOf<String, Any>()
                        map["id"] = communicateId
                        Net.getData(
                            this@MockExamUnitListActivity,
                            UrlUtils.contactCustomerInfo,
                            map,
                            object : Net.Callback() {
                                override fun onSuccess(data: Any?, info: String?) {
                                    val a = data
                                    val userString = JSON.toJSONString(a)
                                    val type = object : TypeToken<KeFuBean>() {}.type
                                    var bean = Convert.fromJson<KeFuBean>(userString, type)
                                    startActivity<ServiceChatActivity>(
                                        "otherUserName" to bean.otherUserName,
                                        "otherUserId" to bean.otherUserId.toString(),
                                        "communicateId" to communicateId.toString(),
                                        "receiceUserAvatar" to bean.receiceUserAvatar,
                                    )
                                }

                                override fun onError(apiException: Throwable?) {

                                }

                            });
                    }

                    override fun onError(apiException: Throwable?) {
                    }
                },
            )
        }

        // Checks membership first. Members only get a toast saying they already have VIP and need
        // not buy. Everyone else gets a dialog built from the whole unit list, the title, the
        // image and the question count.
        tv_buy.clickWithTrigger {
            var map = HashMap<String, Any>()
            Net.getData(
                this,
                UrlUtils.selectYktStudentInfo,
                map,
                object : Net.Callback(this, true) {
                    override fun onSuccess(data: Any?, info: String?) {
                        var a = data
                        var userString = JSON.toJSONString(a)
                        var type = object : TypeToken<UserInfoBean>() {}.type
                        var responseBean = Convert.fromJson<UserInfoBean>(userString, type)

                        if (responseBean.isMember == 1) {
                            val toast = Toast.makeText(this@MockExamUnitListActivity, "您已开通vip，无需再次购买", Toast.LENGTH_SHORT)
                            toast.show()
                        } else {
                            dailog = BuyMockExamDialog(
                                this@MockExamUnitListActivity,
                                list,
                                title,
                                imageUrl,
                                questionCount,
                                object : BuyMockExamDialog.DialogDelegate {
                                    // ids holds the unit ids picked in the dialog. The prices are
                                    // stored before the dialog closes because
                                    // createOrderByExam(orderId) reads them later to start the
                                    // payment screen.
                                    override fun onBuyCourse(
                                        ids: String,
                                        price: String,
                                        point: String,
                                        totalPoint: String
                                    ) {
                                        Log.i("ids", ids)
                                        // Passes the same constant 3 that the single-unit purchase
                                        // in initData uses.
                                        mPresenter.createOrderByExam(ids, 3)
                                        this@MockExamUnitListActivity.price = price
                                        this@MockExamUnitListActivity.point = point
                                        this@MockExamUnitListActivity.totalPoint = totalPoint
                                        dailog?.dismiss()
                                    }
                                });

                            val height = windowManager.defaultDisplay!!.height
                            XPopup.Builder(this@MockExamUnitListActivity)
                                .dismissOnTouchOutside(true)
                                .enableDrag(false)
                                .asCustom(dailog).show();

                        }
                    }

                    override fun onError(apiException: Throwable?) {
                    }
                },
            )

        }

    }

    @Suppress("INVISIBLE_SETTER")
    override fun initData() {

        // The layout manager scrolls vertically and is not reversed.
        mockExamUnitListAdapter = MockExamUnitListAdapter()
        val layoutManager = object : LinearLayoutManager(this, VERTICAL, false) {
            override fun canScrollVertically(): Boolean {
                return true
            }
        }
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = mockExamUnitListAdapter
        mockExamUnitListAdapter?.data = list
        // Free units (isCharge not 1) open straight away. Charged units first check membership:
        // members open the test, and non-members open it only if the unit is unexpired and has an
        // expire time. Example: isCharge 1, isMember 0, isExpire 0 and a non-empty expireTime
        // opens TestActivity, while isExpire 1 shows the price dialog.
        mockExamUnitListAdapter?.setOnItemClickListener { _, view, position ->
            if (list[position].isCharge == 1) {
                var map = HashMap<String, Any>()
                Net.getData(
                    this@MockExamUnitListActivity,
                    UrlUtils.selectYktStudentInfo,
                    map,
                    object : Net.Callback(this@MockExamUnitListActivity, true) {
                        override fun onSuccess(data: Any?, info: String?) {
                            var a = data
                            var userString = JSON.toJSONString(a)
                            var type = object : TypeToken<UserInfoBean>() {}.type
                            var responseBean = Convert.fromJson<UserInfoBean>(userString, type)
                            if (responseBean.isMember == 1) {
                                startActivity<TestActivity>(
                                    "paperId" to paperId,
                                    "unitId" to list[position].id.toString()
                                )
                            } else {
                                // isExpire is compared as text, so a null value becomes "null" and
                                // does not count as expired. An empty or null expireTime is still
                                // treated as not owned.
                                if (list[position].isExpire.toString() == "1" || list[position].expireTime.isNullOrEmpty()
                                ) {
                                    var map = hashMapOf<String, Any>()
                                    // Asks for the price of only the clicked unit.
                                    map["ids"] = list[position].id.toString()
                                    Net.getData(
                                        this@MockExamUnitListActivity,
                                        UrlUtils.calcAmountByPaperUnitIds,
                                        map,
                                        object : Net.Callback() {
                                            override fun onSuccess(data: Any?, info: String?) {
                                                var userString = JSON.toJSONString(data)

                                                var type = object : TypeToken<PriceBean>() {}.type
                                                var responseBean =
                                                    Convert.fromJson<PriceBean>(userString, type)
                                                // A null bean turns these into the text "null". They
                                                // are stored so createOrderByExam(orderId) can pass
                                                // them on.
                                                price = responseBean?.totalAmount.toString()
                                                point = responseBean?.point.toString()
                                                totalPoint = responseBean?.totalPoint.toString()
                                                // The dialog is built with the price text fetched
                                                // just above.
                                                XPopup.Builder(this@MockExamUnitListActivity)
                                                    .moveUpToKeyboard(false) //如果不加这个，评论弹窗会移动到软键盘上面
                                                    .asCustom(
                                                        BuyDialog(
                                                            this@MockExamUnitListActivity,
                                                            price,
                                                            1,
                                                            object : BuyDialog.DialogDelegate {
                                                                // Orders only the clicked unit. The payment screen
                                                                // opens from the presenter's
                                                                // createOrderByExam(orderId) callback, not from
                                                                // here.
                                                                override fun onBuyCourse() {

                                                                    mPresenter.createOrderByExam(
                                                                        list[position].id.toString(),
                                                                        3
                                                                    )
                                                                }

                                                                // Offers membership instead of a single purchase.
                                                                override fun onOpenVip() {
                                                                    startActivity<VipCenterActivity>()
                                                                }
                                                            }
                                                        )
                                                    )
                                                    .show()
                                            }

                                            override fun onError(apiException: Throwable?) {
                                            }
                                        },
                                    )
                                } else {
                                    startActivity<TestActivity>(
                                        "paperId" to paperId,
                                        "unitId" to list[position].id.toString()
                                    )
                                }
                            }
                        }

                        override fun onError(apiException: Throwable?) {
                        }
                    }
                )
            } else {
                startActivity<TestActivity>(
                    "paperId" to paperId,
                    "unitId" to list[position].id.toString()
                )
            }
        }
    }

    /**
     * Reloads on every resume, so after returning from payment, VIP or a test the units and
     * bookmark state are fetched again.
     */
    override fun onResume() {
        super.onResume()
        // paperId comes from the intent, so it is already set when this first runs.
        mPresenter.selectStudentPaperUnitList(paperId)
    }

    /**
     * Written by whichever purchase path ran last and read only when an order comes back; they
     * stay empty until one of those paths sets them.
     */
    var price: String = ""
    var point: String = ""
    var totalPoint: String = ""
    /**
     * Called by the presenter once the order exists. It forwards the server's order id together
     * with the stored amounts.
     */
    override fun createOrderByExam(orderId: Int) {
        startActivity<PayOrderActivity>(
            "orderId" to orderId.toString(),
            "price" to price,
            "point" to point,
            "totalPoint" to totalPoint
        )
    }

    /**
     * Runs after the bookmark is removed and resets the icon and label to the unsaved state.
     */
    override fun delYktUserCollect() {
        isCollect = false
        iv_collect.setImageResource(R.mipmap.iv_collect_n)
        tv_collect.text = "收藏"
    }

    override fun selectStudentPaperList(list: List<StudentPaperListBean>) {
    }

    /**
     * Clears and refills the shared list so the adapter's data reference stays valid before
     * notifyDataSetChanged. It also syncs the bookmark state from the response.
     */
    override fun selectStudentPaperUnitList(bean: StudentUnitBean) {
        list.clear()
        list.addAll(bean.paperUnitList)
        mockExamUnitListAdapter?.notifyDataSetChanged()
        if (bean.isCollect == 1) {
            isCollect = true
            iv_collect.setImageResource(R.mipmap.iv_collect_s)
            tv_collect.text = "已收藏"
        } else {
            isCollect = false
            iv_collect.setImageResource(R.mipmap.iv_collect_n)
            tv_collect.text = "收藏"
        }
        // Counts units that still need buying: charged and with isExpire not "0". Example: units
        // (isCharge 1, isExpire 0) and (isCharge 0) give 0, so the buy button is hidden.
        var charge = 0
        for (i in list.indices) {
            if (list[i].isCharge == 1 && list[i].isExpire.toString() != "0") {
                charge++
            }
        }

        if (charge == 0) {
            // INVISIBLE keeps the button's space in the layout. Nothing in this method makes the
            // button visible again when the count is above zero.
            tv_buy.visibility = View.INVISIBLE
        }
    }

    /**
     * Runs after the bookmark is saved and switches the icon and label to the saved state.
     */
    override fun insertYktUserCollect() {
        isCollect = true
        iv_collect.setImageResource(R.mipmap.iv_collect_s)
        tv_collect.text = "已收藏"
    }

    override fun onFail(msg: String) {
    }

    override fun onNetWorkFail(exception: Throwable?) {
    }

}
