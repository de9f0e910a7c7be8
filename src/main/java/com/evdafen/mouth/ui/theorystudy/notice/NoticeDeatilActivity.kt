/*
 * Shows one notice's title, time and HTML body, all taken from intent extras. The body is wrapped
 * in a small HTML page with a device-width viewport and CSS that caps images and the body at 90%
 * width, then loaded into the WebView. When the page finishes loading, a JavaScript call sets the
 * body width to 90% as well. The id extra is stored in a field and appended to the detail request
 * URL in initData.
 */
package com.evdafen.mouth.ui.theorystudy.notice

import android.webkit.WebView
import android.webkit.WebViewClient
import com.evdafen.mouth.R
import com.evdafen.mouth.base.BaseActivity
import com.evdafen.mouth.net.Net
import com.evdafen.mouth.net.UrlUtils
import kotlinx.android.synthetic.main.activity_notice_deatil.*

class NoticeDeatilActivity : BaseActivity() {
    // Stays 0 when the intent carries no id extra.
    var id = 0

    override fun layoutId() = R.layout.activity_notice_deatil

    override fun initData() {
        val mParam = HashMap<String, Any>()
        Net.getData(this, UrlUtils.publicNotice + id, mParam, object : Net.Callback() {
            override fun onSuccess(data: Any?, info: String?) {

            }

            override fun onError(apiException: Throwable?) {

            }
        })
    }

    override fun initView() {
        setTitleAndClick("公告详情")

        id = intent.getIntExtra("id", 0)
        tv_title.text = intent.getStringExtra("title")
        tv_time.text = intent.getStringExtra("createTime")

        webView.settings.run {
            // JavaScript must be enabled for the javascript: URL that runs after the page loads.
            javaScriptEnabled = true//自动适应屏幕宽度,缩放至屏幕宽度
            loadWithOverviewMode = true
            useWideViewPort = true
        }
        webView.loadDataWithBaseURL(null, "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, minimum-scale=0.5, maximum-scale=2.0, user-scalable=yes\" /><style>img{max-width:90% !important;height:auto !important;}</style><style>body{max-width:90% !important;}</style></head><body>${intent.getStringExtra("content")}</body></html>", "text/html", "UTF-8", null)
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                webView.loadUrl("javascript:(function() { document.body.style.width = '90%'; })()")
            }

        }


    }
}
