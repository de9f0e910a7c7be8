/*
 * Lists the user's purchased timed exercise papers and sends a tap on one to the test, to a
 * purchase, or to the VIP center. initView wires the RecyclerView and its click handler, then
 * calls initData to load the papers into list, and pull-to-refresh calls it again. For a charged
 * paper, a tap first fetches the student info. Members, and non-members whose access has not
 * expired, go straight to TimeExerciseTestActivity; everyone else gets a price request and a
 * BuyDialog. Choosing to buy posts an order and opens PayOrderActivity with the order id and the
 * price fields that the price callback stored, so the price response must arrive before an order
 * can be created.
 */
package com.evdafen.mouth.ui.mine.hasbuytest

import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSON
import com.example.larryutils.util.fillIntentArguments
import com.google.gson.reflect.TypeToken
import com.evdafen.mouth.R
import com.evdafen.mouth.base.BaseKFragment
import com.evdafen.mouth.net.Convert
import com.evdafen.mouth.net.Net
import com.evdafen.mouth.net.UrlUtils
import com.evdafen.mouth.ui.mine.userinfo.UserInfoBean
import com.evdafen.mouth.ui.mine.vip.VipCenterActivity
import com.evdafen.mouth.ui.onlinetest.timeexercise.test.TimeExerciseTestActivity
import com.evdafen.mouth.ui.theorystudy.coursedetails.payorder.PayOrderActivity
import com.evdafen.mouth.ui.xpdialog.BuyDialog
import com.evdafen.mouth.ui.xpdialog.PriceBean
import com.lxj.xpopup.XPopup
import kotlinx.android.synthetic.main.fragment_hasbuy_timeexercise.*

class HasBuyTimeExerciseFragment : BaseKFragment() {
    override fun getLayoutId() = R.layout.fragment_hasbuy_timeexercise

    // Rows shown by the adapter; the click handlers read list[position], so the adapter position
    // must index these same contents.
    var list = mutableListOf<TimeExerciseBean>()
    var adapter: HasBuyTimeExerciseAdapter? = null
    // Silences the compiler's invisible-setter error, which the adapter data assignment below
    // would otherwise raise.
    @Suppress("INVISIBLE_SETTER")
    override fun initView() {
        adapter = HasBuyTimeExerciseAdapter()
        // The anonymous subclass only forces canScrollVertically to true, so the list can scroll
        // vertically in every case.
        recyclerView.layoutManager = object : LinearLayoutManager(activity, VERTICAL, false) {
            override fun canScrollVertically(): Boolean {
                return true
            }
        }
        recyclerView.adapter = adapter
        adapter?.data = list
        // Charged papers (isCharge == 1) go through membership and expiry checks over the network;
        // any other value opens the test at once in the else branch.
        adapter?.setOnItemClickListener { adapter, view, position ->
            if (list[position].isCharge == 1){
                val params = HashMap<String, Any>()
                // Fetches the student info with no parameters to learn whether the user is a
                // member.
                Net.getData(
                    requireActivity(), UrlUtils.selectYktStudentInfo, params,
                    object :
                        Net.Callback(requireActivity(), true) {
                        override fun onSuccess(data: Any?, info: String?) {
                            // The untyped response is turned back into JSON text with fastjson and
                            // parsed into UserInfoBean through a TypeToken; the later responses
                            // are read the same way.
                            val userInfo = Convert.fromJson<UserInfoBean>(
                                JSON.toJSONString(data),
                                object : TypeToken<UserInfoBean>() {}.type
                            )
                            // isMember must be exactly 1; null or any other value takes the
                            // non-member path.
                            if (userInfo.isMember != null && userInfo.isMember == 1) {//是会员
                                // Members skip the expiry check and open the test with the paper
                                // id as a string plus the item's score and duration.
                                val intent = Intent(
                                    this@HasBuyTimeExerciseFragment.activity,
                                    TimeExerciseTestActivity::class.java
                                ).fillIntentArguments(
                                    "paperId" to list[position].id.toString(),
                                    "totalScore" to list[position].score,
                                    "duration" to list[position].duration
                                )
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                startActivity(intent)
                            } else {//不是会员
                                // Non-members must pay when isExpire turns into the text "1" (a
                                // number 1 and a string "1" both match) or when expireTime is null
                                // or empty; for example, isExpire 0 with a non-empty expireTime
                                // goes to the else branch and opens the test.
                                if (list[position].isExpire.toString() == "1" || list[position].expireTime.isNullOrEmpty()){
                                    val params = HashMap<String, Any>()
                                    params.put("id",list[position].id.toString())
                                    // Asks the server for the amount due on this paper, by its id,
                                    // before the purchase dialog is built.
                                    Net.getData(
                                        requireActivity(), UrlUtils.calcAmountByFragmentId, params,
                                        object :
                                            Net.Callback() {
                                            override fun onSuccess(data: Any?, info: String?) {
                                                val mPriceBean = Convert.fromJson<PriceBean>(
                                                    JSON.toJSONString(data),
                                                    object : TypeToken<PriceBean>() {}.type
                                                )
                                                // Stored in fields rather than locals because the
                                                // order callback reads them later; a null PriceBean
                                                // makes each of them the string "null".
                                                price = mPriceBean?.totalAmount.toString()
                                                point = mPriceBean?.point.toString()
                                                totalPoint = mPriceBean?.totalPoint.toString()
                                                // The dialog gets the price text and a delegate
                                                // whose two callbacks choose between ordering this
                                                // paper and opening the VIP center.
                                                val BuyDialog =
                                                    XPopup.Builder(requireActivity())
                                                        .moveUpToKeyboard(false)
                                                        .asCustom(
                                                            BuyDialog(
                                                                requireActivity(),
                                                                price,
                                                                1,
                                                                object :
                                                                    BuyDialog.DialogDelegate {
                                                                    override fun onBuyCourse() {
                                                                        // Creates an order for the tapped paper, keyed by
                                                                        // fragmentId set to the paper id.
                                                                        val params =
                                                                            HashMap<String, Any>()
                                                                        params["fragmentId"] =
                                                                            list[position].id.toString()
                                                                        Net.post(
                                                                            requireActivity(),
                                                                            UrlUtils.createOrderByFragment,
                                                                            params,
                                                                            object :
                                                                                Net.Callback(
                                                                                    requireActivity(),
                                                                                    true
                                                                                ) {
                                                                                override fun onSuccess(
                                                                                    data: Any?,
                                                                                    info: String?
                                                                                ) {
                                                                                    val json =
                                                                                        JSON.toJSONString(data)
                                                                                    // The response data is parsed as an Int order id,
                                                                                    // which is then passed on as a string.
                                                                                    val orderId =
                                                                                        Convert.fromJson<Int>(json, object :
                                                                                            TypeToken<Int>() {}.type)
                                                                                    // Opens the payment screen with the order id and the
                                                                                    // price, point and totalPoint captured from the
                                                                                    // preceding price response.
                                                                                    val intent = Intent(
                                                                                        this@HasBuyTimeExerciseFragment.activity,
                                                                                        PayOrderActivity::class.java
                                                                                    ).fillIntentArguments(
                                                                                        "orderId" to orderId.toString(),
                                                                                        "price" to price,
                                                                                        "point" to point,
                                                                                        "totalPoint" to totalPoint
                                                                                    )
                                                                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                                                                    startActivity(intent)

                                                                                }

                                                                                override fun onError(
                                                                                    apiException: Throwable?
                                                                                ) {
                                                                                }

                                                                            })
                                                                    }

                                                                    // Opens the VIP center with no extras instead of
                                                                    // buying the single paper.
                                                                    override fun onOpenVip() {
                                                                        val intent = Intent(
                                                                            this@HasBuyTimeExerciseFragment.activity,
                                                                            VipCenterActivity::class.java
                                                                        ).fillIntentArguments()
                                                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                                                        startActivity(intent)
                                                                    }
                                                                })
                                                        )
                                                // Shown only once the price response has arrived, so
                                                // the price is filled in before the dialog displays
                                                // it.
                                                BuyDialog.show()
                                            }

                                            override fun onError(apiException: Throwable?) {
                                            }

                                        })

                                }else{
                                    // Non-members whose access has not expired open the test
                                    // directly, with the same extras as the member path.
                                    val intent = Intent(
                                        this@HasBuyTimeExerciseFragment.activity,
                                        TimeExerciseTestActivity::class.java
                                    ).fillIntentArguments(
                                        "paperId" to list[position].id.toString(),
                                        "totalScore" to list[position].score,
                                        "duration" to list[position].duration
                                    )
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    startActivity(intent)
                                }
                            }
                        }

                        override fun onError(apiException: Throwable?) {

                        }

                    })

            }else{
                // Uncharged papers need no request and open the test immediately.
                val intent = Intent(activity, TimeExerciseTestActivity::class.java).fillIntentArguments(
                    "paperId" to list[position].id.toString(),
                    "totalScore" to list[position].score,
                    "duration" to list[position].duration
                )
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
            }
        }
        // Loads the list once during view setup; pulling to refresh reloads it the same way.
        initData()
        refreshLayout.setOnRefreshListener {
            initData()
        }
    }

    // Fetches the purchased papers of type 5, replaces the contents of list with them and
    // refreshes the adapter, stopping the refresh indicator on both success and error.
    fun initData() {
        val params = HashMap<String, Any>()
        params.put("type",5)
        Net.getData(requireActivity(), UrlUtils.buyPaperList, params, object :
            Net.Callback() {
            override fun onSuccess(data: Any?, info: String?) {
                refreshLayout.finishRefresh()
                var mList = Convert.fromJson<MutableList<TimeExerciseBean>>(
                    JSON.toJSONString(data),
                    object : TypeToken<MutableList<TimeExerciseBean>>() {}.type
                )
                // The list is cleared and refilled in place rather than reassigned, then the
                // adapter is notified, so click positions index the rows just loaded.
                list.clear()
                list.addAll(mList)
                adapter?.notifyDataSetChanged()
                // An empty result sets the layout_empty view on the adapter.
                if (list.size == 0) {
                    adapter?.setEmptyView(R.layout.layout_empty)
                }
            }

            // A failed load only stops the refresh indicator and leaves the current rows in place.
            override fun onError(apiException: Throwable?) {
                refreshLayout.finishRefresh()
            }

        })

    }

    // Values from the latest amount response, kept as fields because the order callback that opens
    // PayOrderActivity runs later and reads them; they stay empty until a price response arrives.
    var price = ""
    var point = ""
    var totalPoint = ""
    // Left empty; loading starts from initView through initData instead.
    override fun lazyLoad() {
    }
}
