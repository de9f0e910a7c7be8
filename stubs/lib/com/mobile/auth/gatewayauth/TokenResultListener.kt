// Stand-in for the Aliyun one-click phone login SDK (com.mobile.auth.gatewayauth), shipped only
// as vendor AARs: receives the SDK's answers as JSON strings.
package com.mobile.auth.gatewayauth

interface TokenResultListener {
    fun onTokenSuccess(ret: String)

    fun onTokenFailed(ret: String)
}
