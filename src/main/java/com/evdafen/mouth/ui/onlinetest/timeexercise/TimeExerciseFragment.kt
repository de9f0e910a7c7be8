/*
 * Shows the timed-exercise papers in a pull-to-refresh list and decides, when a paper is tapped,
 * whether to open the test screen or start a purchase. Data flows from
 * TimeExercisePresenter.getFragmentList back into getFragmentList here, which refills the list
 * that the adapter shares by reference. Tapping a charged paper makes its own network calls: first
 * membership, then, if the free period is over, price. The price fields are filled before
 * BuyDialog shows, so createOrderByFragment, which the presenter calls after the order is created,
 * can pass them on to PayOrderActivity.
 */
package com.evdafen.mouth.ui.onlinetest.timeexercise

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.example.larryutils.util.fillIntentArguments
import com.google.gson.reflect.TypeToken
import com.evdafen.mouth.R
import com.evdafen.mouth.base.BaseKFragment
import com.evdafen.mouth.net.Convert
import com.evdafen.mouth.net.Net
import com.evdafen.mouth.net.UrlUtils
import com.evdafen.mouth.ui.mine.userinfo.UserInfoBean
import com.evdafen.mouth.ui.onlinetest.timeexercise.test.TimeExerciseTestActivity
import com.evdafen.mouth.ui.theorystudy.coursedetails.payorder.PayOrderActivity
import com.evdafen.mouth.ui.mine.vip.VipCenterActivity
import com.evdafen.mouth.ui.xpdialog.BuyDialog
import com.evdafen.mouth.ui.xpdialog.PriceBean
import com.lxj.xpopup.XPopup
import kotlinx.android.synthetic.main.fragment_time_exercise.*

class TimeExerciseFragment : BaseKFragment(), TimeExerciseContract.View {

    // Built in initView, so it is null until then; every use goes through ?. for that reason.
    var timeExerciseAdapter: TimeExerciseAdapter? = null

    // The same instance is handed to the adapter as its data, so it is refilled in place rather
    // than replaced, and click handlers index it by adapter position.
    var list = ArrayList<TimeExerciseBean>()

    // Presenter callback on a successful load: stops the refresh spinner, swaps the whole content
    // and redraws every row.
    override fun getFragmentList(list1: List<TimeExerciseBean>) {
        refreshLayout.finishRefresh()
        this.list.clear()
        this.list.addAll(list1)
        timeExerciseAdapter?.notifyDataSetChanged()
    }

    // These three start empty and are set only from a successful price reply, just before the buy
    // dialog opens; createOrderByFragment reads them later, so they hold the most recently priced
    // paper.
    var price = ""
    var point = ""
    var totalPoint = ""

    // Receives the server's order id and sends it, with the stored price values, to the payment
    // screen; every extra is passed as a string.
    override fun createOrderByFragment(orderId: Int) {
        val intent = Intent(activity, PayOrderActivity::class.java).fillIntentArguments(
            "orderId" to orderId.toString(),
            "price" to price,
            "point" to point,
            "totalPoint" to totalPoint
        )
        if ((this as Any) !is AppCompatActivity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        startActivity(intent)
    }

    // Lazy so requireContext runs on first use, in initView, when the fragment is already
    // attached.
    val mPresenter: TimeExercisePresenter by lazy { TimeExercisePresenter(requireContext()) }

    override fun getLayoutId(): Int = R.layout.fragment_time_exercise

    override fun lazyLoad() {
    }

    @Suppress("INVISIBLE_SETTER")
    override fun initView() {
        // Attaching first lets the callbacks of any later request reach this view.
        mPresenter.attachView(this)
        timeExerciseAdapter = TimeExerciseAdapter()
        val manager: LinearLayoutManager =
            object : LinearLayoutManager(activity, RecyclerView.VERTICAL, false) {
                override fun canScrollVertically(): Boolean {
                    return true
                }
            }
        recyclerView.layoutManager = manager
        recyclerView.adapter = timeExerciseAdapter
        // Hands over the shared list itself, which is why getFragmentList can clear and refill it
        // instead of setting new data.
        timeExerciseAdapter?.data = list

        // Decision chain: free paper opens the test; charged paper checks membership; members open
        // the test; non-members open it only while the free period lasts, otherwise they see a
        // price dialog.
        timeExerciseAdapter?.setOnItemClickListener { adapter, view, position ->
            val isCharge = list[position].isCharge
            // Only isCharge == 1 counts as charged; any other value, e.g. 0, goes straight to the
            // test.
            if (isCharge != 1) { //如果不收费，直接进入做题界面
                val intent = Intent(activity, TimeExerciseTestActivity::class.java).fillIntentArguments(
                    "paperId" to list[position].id.toString(),
                    "totalScore" to list[position].score,
                    "duration" to list[position].duration
                )
                if ((this as Any) !is AppCompatActivity) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                startActivity(intent)
            } else { //如果收费
                // 判断是否为vip
                val map = HashMap<String, Any>()
                // Membership is read from the student-info request, sent with an empty parameter
                // map.
                Net.getData(requireActivity(), UrlUtils.selectYktStudentInfo, map,
                    object : Net.Callback(requireActivity(), true) {
                        override fun onSuccess(data: Any?, info: String?) {

                            // The reply is turned back into JSON text with fastjson and then
                            // parsed by Gson into the bean.
                            val bean: UserInfoBean =
                                Convert.fromJson<UserInfoBean>(
                                    JSON.toJSONString(data),
                                    object : TypeToken<UserInfoBean>() {}.type
                                )
                            val member = bean.isMember // vip状态
                            // Only 1 means member; any other value, including null, falls to the
                            // else branch.
                            when (member) {
                               1 -> { // 是vip用户,直接进入做题界面
                                    val intent = Intent(
                                        this@TimeExerciseFragment.activity,
                                        TimeExerciseTestActivity::class.java
                                    ).fillIntentArguments(
                                        "paperId" to list[position].id.toString(),
                                        "totalScore" to list[position].score,
                                        "duration" to list[position].duration
                                    )
                                    if ((this@TimeExerciseFragment as Any) !is AppCompatActivity) {
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    }
                                    this@TimeExerciseFragment.startActivity(intent)
                                } else -> { // 不是vip用户，判读是否过了限免时间
                                // The paper must be bought when isExpire reads "1" or when no
                                // expireTime is given; e.g. isExpire 0 with expireTime "2" is
                                // still free, while isExpire 0 with an empty expireTime goes to
                                // pricing.
                                if (list[position].isExpire.toString() == "1" || list[position].expireTime.isNullOrEmpty()) { // 过了限免时间
                                    // 走计算价格流程
                                    val map = HashMap<String, Any>()
                                    // The price is computed for this paper's id, sent as a string.
                                    map["id"] = list[position].id.toString()
                                    Net.getData(requireActivity(), UrlUtils.calcAmountByFragmentId, map,
                                        object : Net.Callback(requireActivity()) {
                                            override fun onSuccess(data: Any?, info: String?) {
                                                val priceBean =
                                                    Convert.fromJson<PriceBean>(
                                                        JSON.toJSONString(data),
                                                        object : TypeToken<PriceBean>() {}.type
                                                    )
                                                // toString on a nullable value yields the text
                                                // "null" if the reply or a field is missing, so the
                                                // fields are never left unset here.
                                                price = priceBean?.totalAmount.toString()
                                                this@TimeExerciseFragment.point =
                                                    priceBean?.point.toString()
                                                totalPoint = priceBean?.totalPoint.toString()
                                                XPopup.Builder(requireActivity())
                                                    .moveUpToKeyboard(false)
                                                    .asCustom(
                                                        BuyDialog(requireActivity(), price, 1, object
                                                            : BuyDialog.DialogDelegate {
                                                            override fun onBuyCourse() {
                                                                // The new order id returns through
                                                                // createOrderByFragment above, which uses the price
                                                                // values just stored.
                                                                mPresenter.createOrderByFragment(
                                                                    list[position].id.toString()
                                                                )
                                                            }

                                                            // Offers membership instead of a single purchase;
                                                            // the VIP screen gets no extras.
                                                            override fun onOpenVip() {
                                                                //跳转会员中心界面
                                                                val intent = Intent(
                                                                    this@TimeExerciseFragment.activity,
                                                                    VipCenterActivity::class.java
                                                                ).fillIntentArguments()
                                                                if ((this@TimeExerciseFragment as Any) !is AppCompatActivity) {
                                                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                                                }
                                                                this@TimeExerciseFragment.startActivity(intent)
                                                            }

                                                        })
                                                    ).show()
                                            }

                                            override fun onError(apiException: Throwable?) {
                                            }
                                        })
                                } else { //没过限免，直接进入做题界面
                                    // Same extras as the other two test launches: paper id as
                                    // string, total score and duration.
                                    val intent = Intent(
                                        this@TimeExerciseFragment.activity,
                                        TimeExerciseTestActivity::class.java
                                    ).fillIntentArguments(
                                        "paperId" to list[position].id.toString(),
                                        "totalScore" to list[position].score,
                                        "duration" to list[position].duration
                                    )
                                    if ((this@TimeExerciseFragment as Any) !is AppCompatActivity) {
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    }
                                    this@TimeExerciseFragment.startActivity(intent)
                                }
                            }
                            }
                        }

                        override fun onError(apiException: Throwable?) {
                        }

                    })
            }
        }
        // Pull-to-refresh reloads the whole list; the spinner stops in getFragmentList or onFail.
        refreshLayout.setOnRefreshListener {
            mPresenter.getFragmentList()
        }
    }


    // Safe call because the layout may already be gone when a late failure arrives.
    override fun onFail(msg: String) {
        refreshLayout?.finishRefresh()
    }

    override fun onNetWorkFail(exception: Throwable?) {

    }

    // Reloading on every resume refreshes the list when the user comes back from the test, payment
    // or VIP screens.
    override fun onResume() {
        super.onResume()
        mPresenter.getFragmentList()
    }
}
