/*
 * Shows the change-phone layout and sets its title through setTitleAndClick; initData does nothing
 * here.
 */
package com.evdafen.mouth.ui.mine.userinfo.changephone

import com.evdafen.mouth.R
import com.evdafen.mouth.base.BaseActivity

/**
 * 修改手机号
 */
class ChangePhoneActivity : BaseActivity() {

    override fun initData() {
    }

    override fun layoutId(): Int = R.layout.activity_change_phone

    override fun initView() {
        setTitleAndClick("修改手机号码")

    }

}
