/*
 * Runs the points recharge screen. On start it asks the presenter for the recharge options and
 * shows them in a three-column grid, and on every resume it reloads the student's point total. A
 * tapped cell becomes the single selection and its dictCode is stored; the pay buttons set
 * payType. The recharge button sends that dictCode to the presenter, and when createOrderByPoint
 * arrives with payType 2, the id goes to the presenter's aliPay, whose order string is paid
 * through the Alipay SDK off the main thread and reported back through mHandler.
 */
package com.evdafen.mouth.ui.mine.smartscoin

import android.graphics.Color
import android.os.Handler
import android.os.Message
import android.text.TextUtils

import androidx.recyclerview.widget.GridLayoutManager

import com.alibaba.fastjson.JSON
import com.alipay.sdk.app.PayTask
import com.google.gson.reflect.TypeToken
import com.example.larryutils.util.click
import com.example.larryutils.util.clickWithTrigger
import com.evdafen.mouth.R
import com.evdafen.mouth.base.BaseActivity
import com.evdafen.mouth.net.Convert
import com.evdafen.mouth.net.Net
import com.evdafen.mouth.net.UrlUtils
import com.evdafen.mouth.ui.main.AgreementActivity
import com.evdafen.mouth.ui.mine.smartscoin.detail.SmartsCoinDetailActivity
import com.evdafen.mouth.utils.LogUtils
import com.evdafen.mouth.utils.ToastUtil

import kotlinx.android.synthetic.main.activity_smartscoin.*

import org.jetbrains.anko.startActivity
import org.jetbrains.anko.toast

class SmartsCoinActivity : BaseActivity(), SmartsCoinContract.View {

    var hasSelected = false //是否有选定金额
    var rechargeAdapter: RechargeAdapter? = null
    var dataList = arrayListOf<PointRechargeBean>()
    val mPresenter by lazy { SmartsCoinPresenter(this) }
    /**
     * Set by setChecked and reset to -1 when the chosen option is tapped again; the recharge
     * button refuses to order while it is -1.
     */
    var dictCode = -1  //选中的充值项编码，-1为未选中
    var payType = 1  //1:微信 2:支付宝

    override fun initView() {
        mPresenter.attachView(this)
        mPresenter.pointRechargeByDictType()
        recy_list.layoutManager = GridLayoutManager(this, 3)
        rechargeAdapter = RechargeAdapter()
        recy_list.adapter = rechargeAdapter
        // Every cell tap goes through setChecked, which keeps at most one option checked.
        rechargeAdapter?.setOnItemClickListener { adapter, view, position ->
            setChecked(position)
        }

        // Each pay button restyles both buttons, so exactly one of the two looks selected.
        layout_wx.click {
            payType = 1
            //微信点击
            iv_wx.setImageResource(R.mipmap.icon_weixin)
            iv_sel_wx.setImageResource(R.mipmap.icon_pay_sel)
            tv_wx.setTextColor(Color.parseColor("#FFFFFF"))
            //支付宝没有选中
            iv_zfb.setImageResource(R.mipmap.icon_zhifubao)
            iv_sel_zfb.setImageResource(R.mipmap.icon_pay_nor)
            tv_zfb.setTextColor(Color.parseColor("#2E2E2E"))
            layout_wx.setBackgroundResource(R.mipmap.bg_btn_pay1)
            layout_zfb.setBackgroundResource(R.mipmap.bg_btn_pay2)
        }

        layout_zfb.click {
            payType = 2
            //支付宝点击
            iv_zfb.setImageResource(R.mipmap.icon_alipay_s)
            iv_sel_zfb.setImageResource(R.mipmap.icon_pay_sel)
            tv_zfb.setTextColor(Color.parseColor("#FFFFFF"))
            //微信没有选中
            iv_wx.setImageResource(R.mipmap.icon_wxpay_n)
            iv_sel_wx.setImageResource(R.mipmap.icon_pay_nor)
            tv_wx.setTextColor(Color.parseColor("#2E2E2E"))
            layout_zfb.setBackgroundResource(R.mipmap.bg_btn_pay1)
            layout_wx.setBackgroundResource(R.mipmap.bg_btn_pay2)
        }

        // The -1 check blocks ordering until an option is chosen; the presenter gets the option's
        // code, not an amount.
        rv_recharge.clickWithTrigger {
            if (dictCode == -1) {
                toast("请选择充值金额")
                return@clickWithTrigger
            }
            mPresenter.createOrderByPoint(dictCode)

        }

        iv_detail.clickWithTrigger {
            startActivity<SmartsCoinDetailActivity>()
        }
        tv_jgxy.clickWithTrigger {
            startActivity<AgreementActivity>("type" to 4)
        }
    }

    /**
     * Fetched on every resume, so the balance refreshes whenever the user returns here; a failed
     * request leaves the old text.
     */
    override fun onResume() {
        super.onResume()
        val map = hashMapOf<String, Any>()
        Net.getData(this, UrlUtils.totalPointByStudent, map, object : Net.Callback() {
            override fun onSuccess(data: Any?, info: String?) {
                tv_integral.text = Convert.fromJson<String>(JSON.toJSONString(data), object : TypeToken<String>() {}.type)
            }

            override fun onError(apiException: Throwable?) {
            }
        })
    }

    override fun pointRechargeByDictType(list: List<PointRechargeBean>) {
        // Clearing first makes a repeated load replace the options instead of appending to them.
        dataList.clear()
        dataList.addAll(list)
        rechargeAdapter?.setNewData(dataList)
    }

    /**
     * Toggles the tapped option, unchecks all others, then redraws. Example: with option 1
     * checked, tapping 2 checks 2, unchecks 1 and takes 2's code; tapping 2 again shows price 0
     * and resets dictCode to -1.
     */
    fun setChecked(position: Int) {
        val count = dataList.size - 1
        for (idx in 0..count) {
            val bean = dataList[idx]
            if (idx == position) {
                bean.isChecked = !bean.isChecked
                if (bean.isChecked) {
                    hasSelected = true
                    tv_price.setText(dataList[position].checkInDayName)
                    dictCode = dataList[position].dictCode.toInt()
                } else {
                    hasSelected = false
                    tv_price.setText("0")
                    dictCode = -1
                }
            } else {
                bean.isChecked = false
            }
        }
        // The adapter renders from the isChecked flags of these same bean objects, so a full
        // refresh shows the new selection.
        rechargeAdapter?.notifyDataSetChanged()
    }

    override fun initData() {
    }

    override fun layoutId(): Int {
        return R.layout.activity_smartscoin
    }

    override fun useImmersionBar(): Boolean {
        return true
    }

    /**
     * 创建订单
     */
    override fun createOrderByPoint(id: Int) {
        when (payType) {
            1 -> {
                toast("微信支付")
            }
            2 -> {
                mPresenter.aliPay(id)
            }
        }
    }


    override fun onFail(msg: String) {
    }

    override fun onNetWorkFail(exception: Throwable?) {
    }

    private val SDK_PAY_FLAG = 1
    /**
     * Created on the thread that builds the activity, so results posted from the payment thread
     * are handled there, where toasts and finish can run.
     */
    private val mHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                SDK_PAY_FLAG -> {
                    // The SDK result map is wrapped in PayResult to read its status and info
                    // fields.
                    val payResult: com.evdafen.mouth.utils.PayResult = com.evdafen.mouth.utils.PayResult(msg.obj as Map<String, String>)
                    val resultInfo = payResult.result
                    val resultStatus = payResult.resultStatus
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtil.showShortToast("支付成功")
                        finish()
                    } else {
                        // “8000”代表支付结果确认中
                        if (TextUtils.equals(resultStatus, "8000")) {
                            showToast("支付结果确认中")

                        } else {
                            showToast("支付失败")
                            // 其他值判断为支付失败
                            LogUtils.log("resultInfo:$resultInfo")
                        }
                    }
                }
            }
        }
    }

    override fun aliPay(config: String) {
        // An empty order string starts no payment and shows nothing.
        if (TextUtils.isEmpty(config)) {
            return
        }
        // payV2 blocks until the payment flow ends, so it runs on its own thread and its result
        // map goes back through mHandler tagged with SDK_PAY_FLAG.
        Thread {
            val alipay = PayTask(this@SmartsCoinActivity)
            val result = alipay.payV2(config, true)
            val msg = Message()
            msg.what = SDK_PAY_FLAG
            msg.obj = result
            mHandler.sendMessage(msg)
        }.start()
    }
}
