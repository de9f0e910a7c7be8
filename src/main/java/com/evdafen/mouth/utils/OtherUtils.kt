package com.evdafen.mouth.utils

import android.content.Context
import android.content.res.Resources
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.util.ArrayList
import java.util.regex.Matcher
import java.util.regex.Pattern

object OtherUtils {
    /**
     * Value of dp to value of px.
     *
     * @param dpValue The value of dp.
     * @return value of px
     */
    fun dp2px(dpValue: Float): Int {
        val scale = Resources.getSystem().displayMetrics.density
        return (dpValue * scale + 0.5f).toInt()
    }

    /**
     * Value of px to value of dp.
     *
     * @param pxValue The value of px.
     * @return value of dp
     */
    fun px2dip(pxValue: Float): Int {
        val scale = Resources.getSystem().displayMetrics.density
        return (pxValue / scale + 0.5f).toInt()
    }

    /**
     * Value of sp to value of px.
     *
     * @param spValue The value of sp.
     * @return value of px
     */
    fun sp2px(spValue: Float): Int {
        val fontScale = Resources.getSystem().displayMetrics.scaledDensity
        return (spValue * fontScale + 0.5f).toInt()
    }

    /**
     * The first pattern finds each img tag. The second takes the src value up to a quote, '>' or
     * whitespace, so <img src="a.png"> gives "a.png". Tags without src add nothing.
     */
    fun getImgStr(htmlStr: String?): List<String> {
        val pics: MutableList<String> = ArrayList()

        val regEx_img = "<img.*src\\s*=\\s*(.*?)[^>]*?>"
        val p_image = Pattern.compile(
            regEx_img, Pattern.CASE_INSENSITIVE
        )
        val m_image: Matcher = p_image.matcher(htmlStr ?: "")
        while (m_image.find()) {
            val img: String = m_image.group()
            val m: Matcher = Pattern.compile("src\\s*=\\s*\"?(.*?)(\"|>|\\s+)").matcher(img)
            while (m.find()) {
                pics.add(m.group(1))
            }
        }
        return pics
    }

    fun isValidTagAndAlias(s: String): Boolean {
        // Allows CJK ideographs, digits, letters, '_' and '-'. {0,} means the empty string also
        // matches.
        val p = Pattern.compile("^[\u4E00-\u9FA50-9a-zA-Z_-]{0,}$")
        val m = p.matcher(s)
        return m.matches()
    }

    /**
     * Registering appid is a side effect of this check. The result only reflects whether WeChat is
     * installed.
     */
    fun isWXAppInstalledAndSupported(context: Context, appid: String): Boolean {
        val msgApi = WXAPIFactory.createWXAPI(context, null)
        msgApi.registerApp(appid)
        return msgApi.isWXAppInstalled
    }
}
