/*
 * Formats timestamps offset by whole days from now, and reads the app's own package version. Both
 * date helpers pass a millisecond string to getStrTime, which formats it in the device's default
 * time zone. Both version helpers share getPackInfo and fall back to 0 or "" when the package
 * lookup fails.
 */
package com.evdafen.mouth.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class AppUtils {


    public static String beforeAfterDate(int i){
        // The 24L makes the product a long: i = 30 gives 2,592,000,000 ms, which is beyond int
        // range. With i = -1 the result is yesterday's day of month as two digits.
        String dataLong_his = String.valueOf( System.currentTimeMillis()  + 24L*60*60*1000*i);
        return AppUtils.getStrTime(dataLong_his,"dd");
    }

    public static String beforeAfterDateAll(int i){
        return AppUtils.getStrTime(String.valueOf(System.currentTimeMillis()  + 24L *60*60*1000*i),"yyyy-MM-dd");
    }


    public static String getStrTime(String timeStamp,String style) {
        String timeString = null;
        SimpleDateFormat sdf = new SimpleDateFormat(style);
        // Long.valueOf throws NumberFormatException for non-numeric text, and nothing here catches
        // it.
        long l = Long.valueOf(timeStamp);
        timeString = sdf.format(new Date(l));
        return timeString;
    }

    private static PackageInfo getPackInfo(Context context) {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packInfo = null;
        try {
            packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packInfo;
    }

    /**
     * 获取版本号
     */
    public static int getVersionCode(Context context) {
        PackageInfo packInfo = getPackInfo(context);
        if (packInfo != null) {
            return packInfo.versionCode;
        }
        return 0;
    }

    /**
     * 获取版本名
     */
    public static String getVersionName(Context context) {
        PackageInfo packInfo = getPackInfo(context);
        if (packInfo != null) {
            return packInfo.versionName;
        }
        return "";
    }
}
