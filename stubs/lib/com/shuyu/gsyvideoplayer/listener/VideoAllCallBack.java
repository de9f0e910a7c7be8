// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), not served here: told of the player's events; objects
// are the title and the player.
package com.shuyu.gsyvideoplayer.listener;

public interface VideoAllCallBack {
    void onPrepared(String url, Object... objects);

    void onQuitFullscreen(String url, Object... objects);
}
