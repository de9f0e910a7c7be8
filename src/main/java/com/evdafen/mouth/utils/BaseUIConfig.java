/*
 * Base for configuring the one-tap phone login authorization page. It holds the auth helper, the
 * activity and that activity's application context for subclasses to use. init always builds a
 * CustomXmlConfig, subclasses supply configAuthPage, and onResume is an empty hook they may
 * override.
 */
package com.evdafen.mouth.utils;

import android.app.Activity;
import android.content.Context;

import com.evdafen.mouth.widget.CustomXmlConfig;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;

public abstract class BaseUIConfig {
    public PhoneNumberAuthHelper mAuthHelper; // 一键登录对象
    public Context mContext;                  // 应用上下文
    public Activity mActivity;                // 一键登录授权页面

    public BaseUIConfig(Activity activity, PhoneNumberAuthHelper helper) {
        mActivity = activity;
        // The activity must be non-null, or this call throws NullPointerException.
        mContext = mActivity.getApplicationContext();
        mAuthHelper = helper;
    }

    /**
     * 初始化要使用的UI样式实例
     * @param activity     授权页Activity
     * @param phoneNumberAuthHelper 拉起授权页的
     * @return             自定义UI配置
     */
    public static BaseUIConfig init(Activity activity, PhoneNumberAuthHelper phoneNumberAuthHelper) {
        return new CustomXmlConfig(activity, phoneNumberAuthHelper);
    }

    /**
     * 添加你需要的UI样式
     */
    public abstract void configAuthPage();
    public void onResume(){}
}
