package com.evdafen.mouth.widget

import android.app.Activity
import com.evdafen.mouth.utils.BaseUIConfig
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper

/**
 * The look of the one-click login page. The page is the SDK's own, so the plain default is kept:
 * there is nothing to add to it.
 */
class CustomXmlConfig(activity: Activity, helper: PhoneNumberAuthHelper?) : BaseUIConfig(activity, helper) {
    override fun configAuthPage() {
    }
}
