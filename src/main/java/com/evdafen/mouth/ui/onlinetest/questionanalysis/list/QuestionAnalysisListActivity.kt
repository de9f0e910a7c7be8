/*
 * Shows the units of one paper as a vertical list and controls access to each unit's analysis,
 * with collect, customer-chat and bulk-buy actions. initView reads the paper's extras and attaches
 * the presenter. initData binds the shared list to the adapter, and onResume asks the presenter to
 * refill that list. Charged units are checked against the user's membership and unit expiry before
 * TestAnalyActivity opens; otherwise a price lookup leads to a buy dialog. Purchases go through
 * the presenter's createOrderByExam, whose callback starts PayOrderActivity using the price, point
 * and totalPoint fields stored beforehand.
 */
package com.evdafen.mouth.ui.onlinetest.questionanalysis.list

import android.annotation.SuppressLint
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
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
import com.evdafen.mouth.ui.onlinetest.questionanalysis.QuestionAnalysisContract
import com.evdafen.mouth.ui.onlinetest.questionanalysis.QuestionAnalysisPresenter
import com.evdafen.mouth.ui.onlinetest.questionanalysis.StudentPaperListBean
import com.evdafen.mouth.ui.onlinetest.questionanalysis.testanaly.TestAnalyActivity
import com.evdafen.mouth.ui.theorystudy.chat.ServiceChatActivity
import com.evdafen.mouth.ui.theorystudy.coursedetails.KeFuBean
import com.evdafen.mouth.ui.theorystudy.coursedetails.payorder.PayOrderActivity
import com.evdafen.mouth.ui.mine.vip.VipCenterActivity
import com.evdafen.mouth.ui.xpdialog.BuyDialog
import com.evdafen.mouth.ui.xpdialog.BuyMockExamDialog
import com.evdafen.mouth.ui.xpdialog.PriceBean
import com.lxj.xpopup.XPopup
import kotlinx.android.synthetic.main.activity_question_analysisi_list.*
import org.jetbrains.anko.startActivity

class QuestionAnalysisListActivity : BaseActivity(), QuestionAnalysisContract.View {

    /**
     * Created in initData; stays null until then, hence the safe calls.
     */
    var questionAnalysisAdapter: QuestionAnalysisListAdapter? = null
    var paperId = ""
    var imageUrl = ""
    var title = ""
    var questionCount = ""
    var orderId = ""
    /**
     * Shared by reference with the adapter and the bulk-buy dialog; selectStudentPaperUnitList
     * refills this same instance, so the adapter sees the new rows.
     */
    var list: ArrayList<StudentUnitBean.PaperUnitListDTO> = arrayListOf()
    /**
     * Created on first use; initView calls attachView on it before any button can trigger a
     * request.
     */
    val mPresenter by lazy { QuestionAnalysisPresenter(this) }
    /**
     * price, point and totalPoint are written by the two buy paths and read only when
     * createOrderByExam forwards them to PayOrderActivity.
     */
    var price: String = ""
    var point: String = ""
    var totalPoint: String = ""

    override fun layoutId(): Int {
        return R.layout.activity_question_analysisi_list
    }

    @Suppress("INVISIBLE_SETTER")
    override fun initData() {
        questionAnalysisAdapter = QuestionAnalysisListAdapter()
        // Anonymous vertical LinearLayoutManager whose canScrollVertically always returns true.
        recyclerView.layoutManager = object : LinearLayoutManager(this,RecyclerView.VERTICAL,false) {
            override fun canScrollVertically(): Boolean {
                return true
            }
        }
        recyclerView.adapter = questionAnalysisAdapter
        // Assigns the list instance itself, not a copy, so later clear/addAll plus
        // notifyDataSetChanged updates the rows.
        questionAnalysisAdapter?.data = list
        // Units with isCharge other than 1 open directly; charged units first fetch the student's
        // info to decide between opening and offering a purchase.
        questionAnalysisAdapter?.setOnItemClickListener { adapter, view, position ->
            if (list[position].isCharge == 1) {
                val map = HashMap<String, Any>()
                Net.getData(this, UrlUtils.selectYktStudentInfo, map, object : Net.Callback(this, true) {
                    override fun onSuccess(data: Any?, info: String?) {
                        val gson = JSON.toJSONString(data)
                        val beanType = object : TypeToken<UserInfoBean>(){}.type
                        val userInfoBean = Convert.fromJson<UserInfoBean>(gson, beanType)

                        // Members (isMember == 1) skip the expiry check and open the unit at the
                        // else branch.
                        if (userInfoBean.isMember != 1) {
                            // For non-members a unit opens only if isExpire is not "1" and
                            // expireTime is non-empty. For example, isExpire 0 with a set
                            // expireTime opens it, while isExpire 1 or a null expireTime leads to
                            // the price lookup.
                            if (list[position].isExpire.toString() != "1" && !list[position].expireTime.isNullOrEmpty()) {
                                startActivity<TestAnalyActivity>("paperId" to paperId, "unitId" to list[position].id.toString())
                            } else {
                                val map = HashMap<String, Any>()
                                // Prices only the clicked unit; its id is the single value of
                                // "ids".
                                map["ids"] = list[position].id.toString()
                                Net.getData(this@QuestionAnalysisListActivity, UrlUtils.calcAmountByPaperUnitIds, map, object : Net.Callback() {
                                    override fun onSuccess(data: Any?, info: String?) {
                                        val gson = JSON.toJSONString(data)
                                        val beanType = object : TypeToken<PriceBean>(){}.type
                                        val priceBean = Convert.fromJson<PriceBean>(gson, beanType)

                                        // If priceBean is null, Kotlin's nullable toString stores
                                        // the text "null" in these fields.
                                        this@QuestionAnalysisListActivity.price = priceBean?.totalAmount.toString()
                                        this@QuestionAnalysisListActivity.point = priceBean?.point.toString()
                                        this@QuestionAnalysisListActivity.totalPoint = priceBean?.totalPoint.toString()
                                        XPopup.Builder(this@QuestionAnalysisListActivity).moveUpToKeyboard(false)
                                            .asCustom(
                                                BuyDialog(this@QuestionAnalysisListActivity,
                                                    this@QuestionAnalysisListActivity.price, 1,
                                                    object : BuyDialog.DialogDelegate {
                                                        override fun onBuyCourse() {
                                                            // Orders this one unit with the same type code 4
                                                            // that the bulk-buy path uses; the presenter's
                                                            // answer arrives in createOrderByExam.
                                                            mPresenter.createOrderByExam(list[position].id.toString(),4)
                                                        }

                                                        override fun onOpenVip() {
                                                            startActivity<VipCenterActivity>()
                                                        }

                                                    })).show()
                                    }
                                    // A failed price lookup shows nothing, and the tap has no
                                    // visible effect.
                                    override fun onError(apiException: Throwable?) {

                                    }
                                })
                            }
                        } else {
                            startActivity<TestAnalyActivity>("paperId" to paperId, "unitId" to list[position].id.toString())
                        }
                    }
                    // If the student info request fails, the charged unit stays closed without any
                    // message.
                    override fun onError(apiException: Throwable?) {

                    }
                })
            } else {
                startActivity<TestAnalyActivity>("paperId" to paperId, "unitId" to list[position].id.toString())
            }
        }
    }

    override fun initView() {
        // getStringExtra returns null for a missing extra, and toString turns that into the text
        // "null".
        paperId = intent.getStringExtra("paperId").toString()
        title = intent.getStringExtra("title").toString()
        imageUrl = intent.getStringExtra("imageUrl").toString()
        questionCount = intent.getStringExtra("questionCount").toString()

        setTitleAndClick(title)

        mPresenter.attachView(this)

        // Chooses delete or insert from isCollect. The flag changes only when the presenter calls
        // back, so taps made before the reply send the same request again.
        layout_collect.click {
            if (isCollect)
                mPresenter.delYktUserCollect(paperId)
            else
                mPresenter.insertYktUserCollect(paperId)
        }
        // Two chained requests: contactCustomer returns an Int conversation id,
        // contactCustomerInfo resolves it to the agent's details, and the chat opens with that id
        // as communicateId.
        layout_chat.clickWithTrigger {
            val map = HashMap<String, Any>()
            Net.post(this,UrlUtils.contactCustomer,map,object : Net.Callback(){
                override fun onSuccess(data: Any?, info: String?) {
                    val gson = JSON.toJSONString(data)
                    val dataType = object : TypeToken<Int>(){}.type
                    val id = Convert.fromJson<Int>(gson, dataType)

                    val map = HashMap<String, Any>()
                    map["id"] = id
                    Net.getData(this@QuestionAnalysisListActivity, UrlUtils.contactCustomerInfo, map, object : Net.Callback() {
                        override fun onSuccess(data: Any?, info: String?) {
                            val gson = JSON.toJSONString(data)
                            val dataType = object : TypeToken<KeFuBean>(){}.type
                            val serviceBean = Convert.fromJson<KeFuBean>(gson, dataType)

                            startActivity<ServiceChatActivity>("otherUserName" to serviceBean.otherUserName, "otherUserId" to serviceBean.otherUserId.toString(),"communicateId" to "${id}","receiceUserAvatar" to serviceBean.receiceUserAvatar)
                        }
                        override fun onError(apiException: Throwable?) {

                        }
                    })
                }
                // If the first request fails, the second is never made and the chat does not open.
                override fun onError(apiException: Throwable?) {

                }
            })
        }
        // Re-reads membership on each tap. Members only get a toast, while non-members get
        // BuyMockExamDialog over the whole unit list.
        tv_buy.clickWithTrigger {
            val map = HashMap<String, Any>()
            Net.getData(this, UrlUtils.selectYktStudentInfo, map, object : Net.Callback(this, true) {
                override fun onSuccess(data: Any?, info: String?) {
                    val gson = JSON.toJSONString(data)
                    val beanType = object : TypeToken<UserInfoBean>(){}.type
                    val userInfoBean = Convert.fromJson<UserInfoBean>(gson, beanType)

                    if (userInfoBean.isMember != 1) {
                        dailog =  BuyMockExamDialog(this@QuestionAnalysisListActivity, list, title, imageUrl, questionCount,
                            object : BuyMockExamDialog.DialogDelegate {
                                // The dialog reports the chosen ids and their amounts. The amounts
                                // are stored before the asynchronous order reply reaches
                                // createOrderByExam, and then the dialog is dismissed through the
                                // dailog field.
                                override fun onBuyCourse(ids: String, price: String, point: String, totalPoint: String) {
                                    Log.i("ids", ids)
                                    //创建订单
                                    mPresenter.createOrderByExam(ids,4)
                                    this@QuestionAnalysisListActivity.price = price
                                    this@QuestionAnalysisListActivity.point = point
                                    this@QuestionAnalysisListActivity.totalPoint = totalPoint
                                    dailog?.dismiss()
                                }
                            })
                        windowManager.defaultDisplay!!.height

                        XPopup.Builder(this@QuestionAnalysisListActivity)
                            .dismissOnTouchOutside(true)
                            .enableDrag(false)
                            .asCustom(dailog)
                            .show()
                    } else {
                        val toast =
                            Toast.makeText(this@QuestionAnalysisListActivity, "您已开通vip，无需再次购买", Toast.LENGTH_SHORT)
                        toast.show()
                    }
                }
                // A failed membership check leaves the buy button without any response.
                override fun onError(apiException: Throwable?) {

                }
            })
        }
    }

    /**
     * Mirrors the server's collect state; set from isCollect in selectStudentPaperUnitList and by
     * the two collect callbacks below.
     */
    var isCollect = false
    @SuppressLint("SetTextI18n")
    override fun insertYktUserCollect() {
        isCollect = true
        iv_collect.setImageResource(R.mipmap.iv_collect_s)
        tv_collect.text = "已收藏"
    }

    @SuppressLint("SetTextI18n")
    override fun delYktUserCollect() {
        isCollect = false
        iv_collect.setImageResource(R.mipmap.iv_collect_n)
        tv_collect.text = "收藏"
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the units and collect state are re-read after returning from
        // analysis, chat or payment screens.
        mPresenter.selectStudentPaperUnitList(paperId)
    }

    /**
     * Kept as a field so the dialog's own delegate can dismiss it after creating the order.
     */
    var dailog: BuyMockExamDialog? = null
    @SuppressLint("SetTextI18n")
    override fun selectStudentPaperUnitList(bean: StudentUnitBean) {
        // Refills in place rather than replacing the reference that the adapter and dialog hold.
        list.clear()
        list.addAll(bean.paperUnitList)
        questionAnalysisAdapter?.notifyDataSetChanged()
        if (bean.isCollect == 1) {
            isCollect = true
            iv_collect.setImageResource(R.mipmap.iv_collect_s)
            tv_collect.text = "已收藏"
        } else {
            isCollect = false
            iv_collect.setImageResource(R.mipmap.iv_collect_n)
            tv_collect.text = "收藏"
        }
        // Counts charged units whose isExpire is not "0". For example, units (charged, isExpire
        // 1), (charged, isExpire 0) and (free) give 1, so the buy button stays. A count of 0 makes
        // it INVISIBLE, which keeps its layout space.
        var numClose = 0
        if (list.size > 0) {
            repeat(list.size) {
                if (list[it].isCharge == 1 && list[it].isExpire.toString() != "0") {
                    numClose++
                }
            }
        }

        if (numClose == 0) {
            tv_buy.visibility = View.INVISIBLE
        }
    }

    /**
     * Network failures and presenter failure messages are ignored on this screen.
     */
    override fun onNetWorkFail(exception: Throwable?) {

    }

    override fun onFail(msg: String) {

    }

    /**
     * Paper-list results from the shared contract have no use in this view, and the method does
     * nothing.
     */
    override fun selectStudentPaperList(list: List<StudentPaperListBean>) {

    }

    /**
     * Receives the new order id from the presenter and passes it as text, together with the stored
     * amounts, to PayOrderActivity.
     */
    override fun createOrderByExam(orderId: Int) {
        startActivity<PayOrderActivity>(
            "orderId" to orderId.toString(),
            "price" to price,
            "point" to point,
            "totalPoint" to totalPoint
        )
    }

}
