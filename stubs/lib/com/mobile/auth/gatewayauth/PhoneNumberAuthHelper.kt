// Stand-in for the Aliyun one-click phone login SDK (com.mobile.auth.gatewayauth), shipped only
// as vendor AARs. It answers as a phone whose carrier confirms its number: getLoginToken reports
// {"code":"600000","token":"carrier:<phone>"} to the listener on the main thread, <phone> being
// the JVM property device.phone (default 13800000001).
package com.mobile.auth.gatewayauth

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.gson.JsonObject

class PhoneNumberAuthHelper private constructor() {
    private var listener: TokenResultListener? = null
    private var secret: String? = null
    private val handler = Handler(Looper.getMainLooper())

    val reporter = PnsReporter()

    fun setAuthListener(listener: TokenResultListener?) {
        this.listener = listener
    }

    fun setAuthSDKInfo(secret: String?) {
        this.secret = secret
    }

    /** Reports the carrier's token to the listener set when the answer is delivered. */
    fun getLoginToken(context: Context, timeout: Int) {
        val phone = System.getProperty("device.phone", "13800000001")
        val ret = JsonObject()
        ret.addProperty("code", "600000")
        ret.addProperty("token", "carrier:$phone")
        val json = ret.toString()
        handler.post { listener?.onTokenSuccess(json) }
    }

    fun hideLoginLoading() {
    }

    fun quitLoginPage() {
    }

    companion object {
        private var instance: PhoneNumberAuthHelper? = null

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context, listener: TokenResultListener?): PhoneNumberAuthHelper {
            val helper = instance ?: PhoneNumberAuthHelper().also { instance = it }
            helper.listener = listener
            return helper
        }
    }
}
