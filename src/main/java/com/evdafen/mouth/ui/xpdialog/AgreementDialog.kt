/*
 * A centered popup that loads the user agreement HTML into a WebView and shows a sentence with two
 * tappable titles. Loading starts in initPopupContent, so the text shows once the request
 * succeeds; on error the WebView stays empty. Taps on the titles go to the delegate's onSee with
 * index 0 or 1. The accept button records privacy consent through LoginUtils, while the refuse
 * button calls the delegate's onConfirm; both then close the popup.
 */
package com.evdafen.mouth.ui.xpdialog

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.google.gson.reflect.TypeToken
import com.evdafen.mouth.R
import com.evdafen.mouth.net.Convert
import com.evdafen.mouth.net.Net
import com.evdafen.mouth.net.UrlUtils
import com.evdafen.mouth.utils.LoginUtils
import com.evdafen.mouth.utils.helper.DisplayUtils
import com.lxj.xpopup.core.CenterPopupView

class AgreementDialog(
    context: Context,var delegate: DialogDelegate
) : CenterPopupView(context) {


    /**
     * DisplayUtils is initialised before it is read, and the width is 80 less than the screen
     * width it reports; for example, a 1080 wide screen gives 1000.
     */
    override fun getMaxWidth(): Int {
        DisplayUtils.init(context)
        return DisplayUtils.getScreenWidth() - 80
    }

    override fun getImplLayoutId(): Int {
        return R.layout.xp_agreement
    }

    override fun initPopupContent() {
        super.initPopupContent()
        val map=HashMap<String,Any>()
        Net.getData(context, UrlUtils.getUserAgreement,map,object :Net.Callback(){
            override fun onSuccess(data: Any?, info: String?) {
                // The payload goes through the same fastjson to Convert round-trip used elsewhere,
                // with a String type token, so that it comes out as the raw HTML text.
                var html=Convert.fromJson(JSON.toJSONString(data),object :TypeToken<String>(){}.type)as String
                findViewById<WebView>(R.id.webView).settings.javaScriptEnabled = true
                // loadDataWithBaseURL shows the HTML as written.
                findViewById<WebView>(R.id.webView).loadDataWithBaseURL(null, html, "text/html", "utf-8", null)
            }

            override fun onError(apiException: Throwable?) {
            }
        })
        val builder = SpannableStringBuilder()
        builder.append("阅读完整的《用户服务协议》和《隐私政策》了解详细内容。")
        val clickableSpan1: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                delegate.onSee(0)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }
        // Characters 5 up to 13, exclusive, cover the first bracketed title, including both
        // book-title marks; tapping it calls onSee(0).
        builder.setSpan(
            clickableSpan1,
            5,
            13,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        builder.setSpan(
            ForegroundColorSpan(resources.getColor(R.color.color_main)),
            5,
            13,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Same pattern as the first span; only the index passed to onSee differs.
        val clickableSpan2: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                delegate.onSee(1)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }
        // Characters 14 up to 20, exclusive, cover the second bracketed title with its marks;
        // index 13 holds the joining character between the titles and stays plain. These offsets
        // must change if the sentence is edited.
        builder.setSpan(
            clickableSpan2,
            14,
            20,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        builder.setSpan(
            ForegroundColorSpan(resources.getColor(R.color.color_main)),
            14,
            20,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Without LinkMovementMethod the TextView does not send taps to the ClickableSpans.
        findViewById<TextView>(R.id.tv_content).movementMethod = LinkMovementMethod.getInstance()
        findViewById<TextView>(R.id.tv_content).text=builder
        // Accepting stores privacy readiness directly and does not notify the delegate.
        findViewById<TextView>(R.id.tv_submit).setOnClickListener {
            LoginUtils.setPrivacyReady(true)
            dismiss()
        }
        // Refusing calls the delegate's onConfirm before closing.
        findViewById<TextView>(R.id.tv_refuse).setOnClickListener {
            delegate.onConfirm()
            dismiss()
        }
    }
    interface DialogDelegate{
        fun onConfirm()
        fun onSee(index:Int)
    }
}
