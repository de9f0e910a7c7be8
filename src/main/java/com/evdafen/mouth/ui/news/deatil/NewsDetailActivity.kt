/*
 * Shows one news item, fetched by the businessId extra of the launching Intent, and lets the user
 * collect or uncollect it. initView attaches this Activity to a NewsPresenter, requests the detail
 * and sets up the top-right image as a toggle. getBusinessDetail fills the text views, renders the
 * HTML content in a WebView, and sets collectTotal and isCollect. The insert and delete success
 * callbacks then flip isCollect, swap the icon and change the count locally without fetching the
 * detail again.
 */
package com.evdafen.mouth.ui.news.deatil

import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import com.example.larryutils.util.clickWithTrigger
import com.evdafen.mouth.R
import com.evdafen.mouth.base.BaseActivity
import com.evdafen.mouth.ui.news.NewsBean
import com.evdafen.mouth.ui.news.NewsContract
import com.evdafen.mouth.ui.news.NewsPresenter
import kotlinx.android.synthetic.main.activity_newsdetail.*

class NewsDetailActivity : BaseActivity() ,NewsContract.View {

    // Lazy, so the presenter is first built in initView with this Activity as its context.
    val mPresenter by lazy { NewsPresenter(this) }
    var chapterId = ""
    override fun onNetWorkFail(exception: Throwable?) {
    }

    override fun layoutId(): Int {
        return R.layout.activity_newsdetail
    }

    override fun initView() {
        setTitleAndClick("资讯详情")
        mPresenter.attachView(this)
        // chapterId keeps the same businessId extra and is later used as the targetId for both
        // collect calls.
        chapterId = intent.getStringExtra("businessId") as String
        mPresenter.getBusinessDetail(intent.getStringExtra("businessId"))

        imgright.visibility = View.VISIBLE
        imgright.clickWithTrigger {
            // isCollect comes from the detail, then changes in the success callbacks below.
            if (isCollect) {
                mPresenter.delYktUserCollect(chapterId)
            } else {
                mPresenter.insertYktUserCollect(chapterId)
            }
        }
    }

    override fun initData() {
    }

    override fun onFail(msg: String) {

    }

    override fun getBusinessList(list: List<NewsBean>) {
    }
    // Local count that mirrors tv_collect. For example, a detail total of 5 shows 6 after a
    // successful insert and 5 again after a later delete.
    var collectTotal = 0
    var isCollect = false
    override fun insertYktUserCollect() {
        isCollect = true

        imgright.setImageResource(R.mipmap.iv_collect_s)
        collectTotal++
        tv_collect.text = collectTotal.toString()
    }

    override fun delYktUserCollect() {
        isCollect = false

        imgright.setImageResource(R.mipmap.iv_collect_n)
        collectTotal--
        tv_collect.text = collectTotal.toString()
    }

    override fun getBusinessDetail(bean: NewsDetailBean) {
        tv_title.text = bean.title
        tv_source.text = bean.description
        tv_time.text = bean.showTime
        webView.settings.setJavaScriptEnabled(true)
        webView.settings.setLoadWithOverviewMode(true)
        webView.settings.setUseWideViewPort(true)
        // Wraps the content in a small HTML page with a viewport meta tag and CSS that limits
        // images and the body to 90% width. It loads with a null base URL as UTF-8 text/html.
        webView.loadDataWithBaseURL(null,
            "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, minimum-scale=0.5, maximum-scale=2.0, user-scalable=yes\" /><style>img{max-width:90% !important;" +
                    "height:auto !important;}</style><style>body{" +
                    "max-width:90% !important;}</style></head><body>" + bean.content + "</body></html>",
            "text/html",
            "UTF-8", null
        )
        // After each page finishes, this client runs a script that sets the body width to 90%,
        // which relies on JavaScript being enabled above.
        webView.setWebViewClient(object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                webView.loadUrl("javascript:(function() { document.body.style.width = '90%'; })()")
            }
        })
        tv_collect.text = bean.collectTotal.toString()
        tv_seeTotal.text = bean.seeTotal.toString()
        // A null total falls back to 0.
        collectTotal = bean.collectTotal?.toInt() ?: 0
        // Only a value of 1 counts as collected. Any other value, including null, leaves the flag
        // false and shows the unselected icon.
        isCollect = bean.isCollect == 1
        if (bean.isCollect==1){
            imgright.setImageResource(R.mipmap.iv_collect_s)
        }else{
            imgright.setImageResource(R.mipmap.iv_collect_n)
        }
    }
}
