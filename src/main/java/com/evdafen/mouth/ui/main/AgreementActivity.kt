/*
 * Shows one of four agreement texts in a WebView, chosen by the integer "type" intent extra. Each
 * branch sets a title and fetches the text from its own endpoint through Net.getData with an empty
 * parameter map. On success the response becomes a String and is loaded as HTML. A missing extra
 * counts as 1. Values other than 1–4 set no title and send no request.
 */
package com.evdafen.mouth.ui.main

import android.webkit.WebView
import com.alibaba.fastjson.JSON
import com.google.gson.reflect.TypeToken
import com.evdafen.mouth.R
import com.evdafen.mouth.base.BaseActivity
import com.evdafen.mouth.net.Convert
import com.evdafen.mouth.net.Net
import com.evdafen.mouth.net.UrlUtils

// 协议页面：用户协议、隐私政策、注销协议、积分用户协议
class AgreementActivity : BaseActivity() {
    override fun layoutId(): Int {
        return R.layout.activity_agreement
    }

    override fun initView() {
        // The extra is read again in each else-if, so each comparison sees the same value; with no
        // extra all of them see the default 1.
        if (intent.getIntExtra("type", 1) == 1) {
            setTitleAndClick("用户协议")
            // The map stays empty, so the request carries no parameters of its own.
            val map = HashMap<String, Any>()
            Net.getData(this@AgreementActivity, UrlUtils.getUserAgreement, map, object : Net.Callback() {
                override fun onSuccess(data: Any?, info: String?) {
                    // The untyped data is written back to JSON with fastjson and parsed as a
                    // String through the TypeToken. If data is the String <p>a</p>, the JSON is
                    // "<p>a</p>" in quotes and the parse gives back <p>a</p>.
                    val j = JSON.toJSONString(data)
                    val content: String = Convert.fromJson(j, object : TypeToken<String>() {}.getType())
                    val webSettings = findViewById<WebView>(R.id.webView)
                    // JavaScript is turned on before loading, so scripts inside the fetched HTML
                    // can run.
                    webSettings.getSettings().setJavaScriptEnabled(true)
                    // loadDataWithBaseURL takes the HTML as written, so '#', '%' and spaces stay as
                    // they are.
                    findViewById<WebView>(R.id.webView)
                        .loadDataWithBaseURL(null, content, "text/html", "utf-8", null)
                }

                // A failed request changes nothing on screen: the title stays and the WebView
                // stays empty.
                override fun onError(apiException: Throwable?) {

                }
            })
        } else if (intent.getIntExtra("type", 1) == 2) {
            // Same steps as the first branch; only the title and the endpoint differ.
            setTitleAndClick("隐私政策")
            val map = HashMap<String, Any>()
            Net.getData(this@AgreementActivity, UrlUtils.getPrivacyStatement, map, object : Net.Callback() {
                override fun onSuccess(data: Any?, info: String?) {
                    val j = JSON.toJSONString(data)
                    val content: String = Convert.fromJson(j, object : TypeToken<String>() {}.getType())
                    val webSettings = findViewById<WebView>(R.id.webView)
                    webSettings.getSettings().setJavaScriptEnabled(true)
                    findViewById<WebView>(R.id.webView)
                        .loadDataWithBaseURL(null, content, "text/html", "utf-8", null)
                }

                override fun onError(apiException: Throwable?) {

                }
            })
        } else if (intent.getIntExtra("type", 1) == 3) {
            setTitleAndClick("注销协议")
            val map = HashMap<String, Any>()
            Net.getData(this@AgreementActivity, UrlUtils.getCancelAgreement, map, object : Net.Callback() {
                override fun onSuccess(data: Any?, info: String?) {
                    val j = JSON.toJSONString(data)
                    val content: String = Convert.fromJson(j, object : TypeToken<String>() {}.getType())
                    val webSettings = findViewById<WebView>(R.id.webView)
                    webSettings.getSettings().setJavaScriptEnabled(true)
                    findViewById<WebView>(R.id.webView)
                        .loadDataWithBaseURL(null, content, "text/html", "utf-8", null)
                }

                override fun onError(apiException: Throwable?) {

                }
            })
        } else if (intent.getIntExtra("type", 1) == 4) {
            setTitleAndClick("积分用户协议")
            val map = HashMap<String, Any>()
            Net.getData(this@AgreementActivity, UrlUtils.getPointAgreement, map, object : Net.Callback() {
                override fun onSuccess(data: Any?, info: String?) {
                    val j = JSON.toJSONString(data)
                    val content: String = Convert.fromJson(j, object : TypeToken<String>() {}.getType())
                    val webSettings = findViewById<WebView>(R.id.webView)
                    webSettings.getSettings().setJavaScriptEnabled(true)
                    findViewById<WebView>(R.id.webView)
                        .loadDataWithBaseURL(null, content, "text/html", "utf-8", null)
                }

                override fun onError(apiException: Throwable?) {

                }
            })
        }
    }

    /**
     * All loading happens in initView, so there is nothing left to do here.
     */
    override fun initData() {

    }
}
