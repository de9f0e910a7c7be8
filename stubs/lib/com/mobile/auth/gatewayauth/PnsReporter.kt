// Stand-in for the Aliyun one-click phone login SDK (com.mobile.auth.gatewayauth), shipped only
// as vendor AARs: the SDK's log switch.
package com.mobile.auth.gatewayauth

class PnsReporter {
    private var loggerEnable = false

    fun setLoggerEnable(enable: Boolean) {
        loggerEnable = enable
    }
}
