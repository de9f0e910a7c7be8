/*
 * Shared constants: the WeChat app id, plus two storage keys whose values equal their own names.
 */
package com.evdafen.mouth.utils;

public class Constants {
    /**
     * -----------------------微信相关 start--------------------------------
     */
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";

    /**
     * -----------------------sp存储的字段 start--------------------------------
     *
     */
    //用户信息
    public static final String USERINFO = "USERINFO";
    //真题解析
    public static final String ZHENTIJIEXI = "ZHENTIJIEXI";
}
