// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), not served here: prints debug messages to the log.
package com.shuyu.gsyvideoplayer.utils;

import android.util.Log;

public class Debuger {
    private static final String TAG = "GSYVideoPlayer";

    public static void printfError(String msg) {
        Log.e(TAG, msg);
    }
}
