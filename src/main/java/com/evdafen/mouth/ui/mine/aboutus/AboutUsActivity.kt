/*
 * Shows the About Us screen. It first fills in the app name with the current version. It then
 * requests the about-us info from the server and, on success, loads the logo, phone and email into
 * the layout's views and makes the phone number open the dialer. Both agreement links open
 * AgreementActivity and differ only in the "type" extra.
 */
package com.evdafen.mouth.ui.mine.aboutus

import android.content.Intent
import android.net.Uri
import com.alibaba.fastjson.JSON
import com.example.larryutils.util.click
import com.example.larryutils.util.clickWithTrigger
import com.google.gson.reflect.TypeToken
import com.evdafen.mouth.R
import com.evdafen.mouth.base.BaseActivity
import com.evdafen.mouth.net.Convert
import com.evdafen.mouth.net.Net
import com.evdafen.mouth.net.UrlUtils
import com.evdafen.mouth.ui.main.AgreementActivity
import com.evdafen.mouth.utils.AppUtils
import com.evdafen.mouth.utils.ImageLoader
import java.lang.reflect.Type
import java.util.HashMap
import kotlinx.android.synthetic.main.activity_aboutus.*
import org.jetbrains.anko.startActivity

class AboutUsActivity : BaseActivity() {



    override fun layoutId() = R.layout.activity_aboutus

    override fun initView() {
        setTitleAndClick("关于我们")
    }


    override fun initData() {
        tv_name.text = "口腔医考通V${AppUtils.getVersionName(this)}"
        Net.getData(this, UrlUtils.getAboutUsInfo, HashMap(), object : Net.Callback() {
            override fun onSuccess(data: Any?, info: String?) {
                // The response comes back as an untyped object, so it is written out to a JSON
                // string and parsed back into AboutUsBean through a Gson type token.
                val toJSONString = JSON.toJSONString(data)
                val type: Type = object : TypeToken<AboutUsBean>() {}.type
                val aboutUsBean = Convert.fromJson<AboutUsBean>(toJSONString, type)

                ImageLoader.loadImage(this@AboutUsActivity,iv_logo,aboutUsBean.logo)
                tv_phone.text = aboutUsBean.phone
                tv_email.text = aboutUsBean.email

                // Tapping the phone number opens the dialer with it
                tv_phone.click {
                    val intent = Intent(Intent.ACTION_DIAL)
                    intent.data = Uri.parse("tel:${aboutUsBean.phone}")
                    startActivity(intent)
                }

            }

            // Failures are ignored, so the logo, phone and email stay as the layout defines them
            // and the phone number gets no click handler.
            override fun onError(apiException: Throwable?) {

            }
        })


        tv_yhxy.clickWithTrigger {
            startActivity<AgreementActivity>("type" to 1)
        }

        tv_yszc.clickWithTrigger {
            startActivity<AgreementActivity>("type" to 2)
        }
    }
}
