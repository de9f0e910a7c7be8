// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), not served here: leaves the full-screen player of an
// activity, if one shows.
package com.shuyu.gsyvideoplayer;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class GSYVideoManager {
    /** True when a full-screen player was showing and has been closed. */
    public static boolean backFromWindowFull(Context context) {
        Activity activity = StandardGSYVideoPlayer.activityOf(context);
        if (activity == null) {
            return false;
        }
        View full = activity.findViewById(StandardGSYVideoPlayer.FULLSCREEN_ID);
        if (full instanceof StandardGSYVideoPlayer) {
            ((StandardGSYVideoPlayer) full).clearFullscreenLayout();
            return true;
        }
        return false;
    }
}
