/*
 * Rejects calls made within 800 ms of the last accepted one; rejected calls leave lastClickTime
 * unchanged, so the window counts from the accepted call.
 */
package com.evdafen.mouth.utils;

/**
 * 重复点击的时间差
 */
public class DoubleUtils {
    private static long lastClickTime;
    private static final long TIME = 800;

    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        if (time - lastClickTime < TIME) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
