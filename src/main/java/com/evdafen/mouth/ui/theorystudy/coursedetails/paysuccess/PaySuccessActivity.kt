/*
 * Shows a payment-success screen: it inflates activity_paysuccess, sets a clickable title through
 * the base class and loads no data.
 */
package com.evdafen.mouth.ui.theorystudy.coursedetails.paysuccess

import com.evdafen.mouth.R
import com.evdafen.mouth.base.BaseActivity

class PaySuccessActivity : BaseActivity() {
    override fun layoutId(): Int {
        return R.layout.activity_paysuccess
    }

    override fun initData() {
    }

    override fun initView() {
        setTitleAndClick("支付订单")
    }

}
