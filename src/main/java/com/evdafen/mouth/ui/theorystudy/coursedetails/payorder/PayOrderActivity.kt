/*
 * Lets the user pick one of three payment options for an order and submit it through
 * PayOrderPresenter. initView reads the order fields from the launching intent and shows them. It
 * also wires three option tiles, each of which sets payType and restyles all tiles, and a pay
 * button that dispatches on payType to the presenter. Presenter replies arrive as aliPay, pointPay
 * or onFail. aliPay runs the Alipay SDK on a worker thread and returns its result to the main
 * thread through mHandler. A main-thread EventBus subscriber also reacts to events with code 2.
 */
package com.evdafen.mouth.ui.theorystudy.coursedetails.payorder

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import com.alipay.sdk.app.PayTask
import com.evdafen.mouth.R
import com.evdafen.mouth.base.BaseActivity
import com.evdafen.mouth.ui.mine.smartscoin.SmartsCoinActivity
import com.evdafen.mouth.ui.theorystudy.coursedetails.paysuccess.PaySuccessActivity
import com.evdafen.mouth.ui.xpdialog.PointsNotEnoughDialog
import com.evdafen.mouth.utils.Event
import com.evdafen.mouth.utils.LogUtils
import com.evdafen.mouth.utils.PayResult
import com.evdafen.mouth.utils.ToastUtil
import com.lxj.xpopup.XPopup
import kotlinx.android.synthetic.main.activity_payorder.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.startActivity

/**
 *  <pre>
 *  功    能   : 支付页面
 * </pre>
 */
class PayOrderActivity : BaseActivity(), PayOrderContract.View {
    var dictCode = 0


    /**
     * Order fields, filled once in initView from intent extras; orderId is sent with both
     * presenter payment calls, while the others are only displayed.
     */
    var orderId = ""
    var price = ""
    var totalPoint = ""
    var point = ""
    /**
     * Tag set on the Message posted from the payment thread, so mHandler can tell the Alipay
     * result apart; messages with any other what are ignored.
     */
    private val SDK_PAY_FLAG = 1
    /**
     * Built on first access, which is the attachView call in initView, with this activity as its
     * context.
     */
    val mPresenter: PayOrderPresenter by lazy {
        PayOrderPresenter(
            this
        )
    }


    /**
     * 支付类型  1，微信支付    2，支付宝    3，积分支付
     */
    var payType = 1

    @SuppressLint("SetTextI18n")
    override fun initView() {
        setTitleAndClick("支付订单")
        // Must run before any presenter request so that the network callbacks have a view to
        // report to.
        mPresenter.attachView(this)
        dictCode = intent.getIntExtra("dictCode", 0)
        // Concatenating with an empty string turns a missing extra into the text "null" rather
        // than an empty string, so orderId is never null.
        orderId = "" + intent.getStringExtra("orderId")
        price = "" + intent.getStringExtra("price")
        totalPoint = "" + intent.getStringExtra("totalPoint")
        point = "" + intent.getStringExtra("point")

        tv_point.text = "您当前可用积分为" + totalPoint + "积分"
        tv_price.text = price
        tv_jifennum.text = point + "积分"
        /**
         * 微信支付
         */

        rv_wx.setOnClickListener {
            // Every tile listener sets payType and then restyles all three tiles (background,
            // logo, check mark and label colour), so exactly one looks selected; a new option must
            // be added to all three listeners.
            payType = 1
            rv_wx.setBackgroundResource(R.mipmap.bg_paytype_sel)
            rv_zfb.setBackgroundResource(R.mipmap.bg_paytype_unsel)
            rv_jifen.setBackgroundResource(R.mipmap.bg_paytype_unsel)

            iv_wxpay.setImageResource(R.mipmap.icon_wxpay_s)
            iv_alipay.setImageResource(R.mipmap.icon_alipay_n)
            iv_jifenpay.setImageResource(R.mipmap.icon_jifenpay_n)

            iv_wx.setImageResource(R.mipmap.icon_pay_sel)
            iv_zfb.setImageResource(R.mipmap.icon_pay_unsel)
            iv_jifen.setImageResource(R.mipmap.icon_pay_unsel)

            tv_wx.setTextColor(Color.parseColor("#FFFFFF"))
            tv_zfb.setTextColor(Color.parseColor("#2E2E2E"))
            tv_jifen.setTextColor(Color.parseColor("#2E2E2E"))
        }
        /**
         * 支付宝
         */

        rv_zfb.setOnClickListener {
            payType = 2
            rv_zfb.setBackgroundResource(R.mipmap.bg_paytype_sel)
            rv_wx.setBackgroundResource(R.mipmap.bg_paytype_unsel)
            rv_jifen.setBackgroundResource(R.mipmap.bg_paytype_unsel)
            iv_wxpay.setImageResource(R.mipmap.icon_wxpay_n)
            iv_alipay.setImageResource(R.mipmap.icon_alipay_s)
            iv_jifenpay.setImageResource(R.mipmap.icon_jifenpay_n)

            iv_wx.setImageResource(R.mipmap.icon_pay_unsel)
            iv_zfb.setImageResource(R.mipmap.icon_pay_sel)
            iv_jifen.setImageResource(R.mipmap.icon_pay_unsel)

            tv_wx.setTextColor(Color.parseColor("#2E2E2E"))
            tv_zfb.setTextColor(Color.parseColor("#FFFFFF"))
            tv_jifen.setTextColor(Color.parseColor("#2E2E2E"))
        }
        /**
         * 积分
         */

        rv_jifen.setOnClickListener {
            payType = 3
            rv_jifen.setBackgroundResource(R.mipmap.bg_paytype_sel)
            rv_zfb.setBackgroundResource(R.mipmap.bg_paytype_unsel)
            rv_wx.setBackgroundResource(R.mipmap.bg_paytype_unsel)
            iv_wxpay.setImageResource(R.mipmap.icon_wxpay_n)
            iv_alipay.setImageResource(R.mipmap.icon_alipay_n)
            iv_jifenpay.setImageResource(R.mipmap.icon_jifenpay_s)
            iv_wx.setImageResource(R.mipmap.icon_pay_unsel)
            iv_zfb.setImageResource(R.mipmap.icon_pay_unsel)
            iv_jifen.setImageResource(R.mipmap.icon_pay_sel)
            tv_wx.setTextColor(Color.parseColor("#2E2E2E"))
            tv_zfb.setTextColor(Color.parseColor("#2E2E2E"))
            tv_jifen.setTextColor(Color.parseColor("#FFFFFF"))
        }

        /**
         * 提交购买操作
         */
        tv_pay.setOnClickListener {
            // Only branches 2 and 3 send a request, each carrying orderId; the result comes back
            // through aliPay, pointPay or onFail.
            when (payType) {
                //              微信支付暂未添加
                1 -> {

                }

                //                支付宝
                2 -> {
                    mPresenter.aliPay(orderId = orderId)
                }

                //                积分支付
                3 -> {
                    mPresenter.pointPay(orderId = orderId)
                }
            }

        }
    }

    /**
     * 调用支付宝支付
     */
    override fun aliPay(config: String) {
        // An empty order string from the server ends the flow silently, with no toast and no
        // error.
        if (TextUtils.isEmpty(config)) {
            return
        }
        val payRunnable = Runnable {
            // payV2 blocks until the Alipay flow finishes and returns the result as a map; the
            // true argument asks the SDK to show its loading indicator.
            val alipay = PayTask(this)
            val result = alipay.payV2(config, true)

            // Views cannot be touched from this worker thread, so the result map is handed to
            // mHandler, which runs on the main thread.
            val msg = Message()
            msg.what = SDK_PAY_FLAG
            msg.obj = result
            mHandler.sendMessage(msg)
        }
        // 必须异步调用
        Thread(payRunnable).start()

    }

    /**
     * 积分支付
     */
    override fun pointPay() {
        // Reached only from the presenter's success callback; finishing after opening the success
        // page keeps Back from returning to this paid order.
        ToastUtil.showShortToast("积分支付成功")
        startActivity<PaySuccessActivity>()
        finish()

    }

    override fun initData() {

    }

    override fun layoutId(): Int {
        return  R.layout.activity_payorder
    }


    override fun onNetWorkFail(exception: Throwable?) {

    }

    /**
     * Only the exact message "积分不足" opens the dialog; any other message, including "null", is
     * ignored. Confirming opens SmartsCoinActivity and closes this page.
     */
    override fun onFail(msg: String) {
        when (msg) {

            "积分不足" -> {
                XPopup.Builder(this)
                    .asCustom(PointsNotEnoughDialog(this, true, object : PointsNotEnoughDialog.DialogDelegate {
                        override fun onConfirm() {
                            startActivity<SmartsCoinActivity>()
                            finish()
                        }
                    })).show()
            }
        }
    }


    /**
     * Only events with code 2 are handled, and t must be an Int or the cast throws. A value of 0
     * opens the success page and finishes; -2 and every other value show the failure toast and
     * keep this page open.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: Event) {
        if (event.code == 2) {
            when (event.t as Int) {
                0 -> {

                    //支付成功
                    startActivity<PaySuccessActivity>()
                    showToast("支付成功")
                    finish()
                }

                -2 -> {
                    showToast("支付失败")
                }
                else -> showToast("支付失败")

            }
        }
    }

    /**
     * Created by Handler() during construction on the main thread, so handleMessage runs on the
     * main looper, where views and startActivity are usable.
     */
    private val mHandler: Handler = object : Handler() {
        @SuppressLint("HandlerLeak")
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                SDK_PAY_FLAG -> {
                    @Suppress("UNCHECKED_CAST")
                    val payResult = PayResult(msg.obj as Map<String, String>)
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    val resultInfo = payResult.result// 同步返回需要验证的信息
                    // Three outcomes follow: "9000" leaves the page for the success screen, "8000"
                    // only shows the pending toast and keeps the page, and any other status, for
                    // example a cancel, shows failure and logs resultInfo.
                    val resultStatus = payResult.resultStatus
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        ToastUtil.showShortToast("支付成功")
                        //跳转支付成功页面
                        startActivity<PaySuccessActivity>()
                        finish()

                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        if (TextUtils.equals(resultStatus, "8000")) {
                            showToast("支付结果确认中")
                        } else {
                            // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                            showToast("支付失败")
                            //打印log
                            LogUtils.log("resultInfo:$resultInfo")
                        }

                    }
                }
                else -> {
                }
            }
        }
    }
}
