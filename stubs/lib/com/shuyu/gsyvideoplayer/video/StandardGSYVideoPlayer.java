// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), not served here: a black frame with a back button, the
// title, a play/pause button and a full-screen button. It decodes nothing: startPlayLogic() marks it playing and
// reports onPrepared to the callback; startWindowFullscreen lays a second player over the whole activity.
package com.shuyu.gsyvideoplayer.video;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

public class StandardGSYVideoPlayer extends FrameLayout {
    /** Id of the full-screen player in its activity's content. */
    public static final int FULLSCREEN_ID = View.generateViewId();

    private static final int STATE_NORMAL = 0;
    private static final int STATE_PLAYING = 1;
    private static final int STATE_PAUSED = 2;

    private final ImageView mBackButton;
    private final ImageView mFullscreenButton;
    private final ImageView mStartButton;
    private final TextView mTitleTextView;
    private String mUrl;
    private String mTitle;
    private boolean mCacheWithPlay;
    private VideoAllCallBack mVideoAllCallBack;
    private int mState = STATE_NORMAL;
    private StandardGSYVideoPlayer mFullPlayer;
    private StandardGSYVideoPlayer mSmallPlayer;
    private boolean mHidStatusBar;

    public StandardGSYVideoPlayer(Context context) {
        this(context, null);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        int dp = (int) getResources().getDisplayMetrics().density;

        mBackButton = new ImageView(context);
        mBackButton.setImageResource(android.R.drawable.ic_menu_revert);
        addView(mBackButton, new LayoutParams(40 * dp, 40 * dp, Gravity.TOP | Gravity.START));

        mTitleTextView = new TextView(context);
        mTitleTextView.setTextColor(Color.WHITE);
        mTitleTextView.setGravity(Gravity.CENTER_VERTICAL);
        LayoutParams titleLp = new LayoutParams(LayoutParams.MATCH_PARENT, 40 * dp, Gravity.TOP);
        titleLp.leftMargin = 44 * dp;
        addView(mTitleTextView, titleLp);

        mStartButton = new ImageView(context);
        mStartButton.setImageResource(android.R.drawable.ic_media_play);
        mStartButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mState == STATE_PLAYING) {
                    onVideoPause();
                } else if (mState == STATE_PAUSED) {
                    onVideoResume(false);
                } else {
                    startPlayLogic();
                }
            }
        });
        addView(mStartButton, new LayoutParams(56 * dp, 56 * dp, Gravity.CENTER));

        mFullscreenButton = new ImageView(context);
        mFullscreenButton.setImageResource(android.R.drawable.ic_menu_zoom);
        addView(mFullscreenButton, new LayoutParams(40 * dp, 40 * dp, Gravity.BOTTOM | Gravity.END));
    }

    /** What GSYVideoOptionBuilder.build puts on the player. */
    public void setUp(String url, boolean cacheWithPlay, String title) {
        mUrl = url;
        mCacheWithPlay = cacheWithPlay;
        mTitle = title;
        mTitleTextView.setText(title);
    }

    public void setVideoAllCallBack(VideoAllCallBack videoAllCallBack) {
        mVideoAllCallBack = videoAllCallBack;
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    public StandardGSYVideoPlayer getCurrentPlayer() {
        return mFullPlayer != null ? mFullPlayer : this;
    }

    /**
     * onPrepared is posted for the next main-loop turn and skipped if the state has left playing
     * by then, whereas the library fires it only once its media player has prepared the source.
     */
    public void startPlayLogic() {
        setState(STATE_PLAYING);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mVideoAllCallBack != null && mState == STATE_PLAYING) {
                    mVideoAllCallBack.onPrepared(mUrl, mTitle, StandardGSYVideoPlayer.this);
                }
            }
        });
    }

    public void onVideoPause() {
        if (mState == STATE_PLAYING) {
            setState(STATE_PAUSED);
        }
    }

    /**
     * seek is ignored here; in the library a true value seeks back to the saved position on
     * resume.
     */
    public void onVideoResume(boolean seek) {
        if (mState == STATE_PAUSED) {
            setState(STATE_PLAYING);
        }
    }

    /**
     * Only the button state resets here; the library's release also frees the media player.
     */
    public void release() {
        setState(STATE_NORMAL);
    }

    private void setState(int state) {
        mState = state;
        mStartButton.setImageResource(state == STATE_PLAYING
                ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }

    /** Lays a copy of this player over the whole activity; back or its full-screen button closes it. */
    public StandardGSYVideoPlayer startWindowFullscreen(final Context context, boolean actionBar, boolean statusBar) {
        // actionBar is never read here, whereas the library hides the support action bar when it
        // is true.
        if (mFullPlayer != null) {
            return mFullPlayer;
        }
        Activity activity = activityOf(context);
        if (activity == null) {
            return this;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        StandardGSYVideoPlayer full = new StandardGSYVideoPlayer(activity);
        full.setId(FULLSCREEN_ID);
        full.setUp(mUrl, mCacheWithPlay, mTitle);
        full.setVideoAllCallBack(mVideoAllCallBack);
        full.setState(mState);
        full.mSmallPlayer = this;
        OnClickListener back = new OnClickListener() {
            @Override
            public void onClick(View v) {
                GSYVideoManager.backFromWindowFull(context);
            }
        };
        full.getBackButton().setOnClickListener(back);
        full.getFullscreenButton().setOnClickListener(back);
        if (statusBar) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            full.mHidStatusBar = true;
        }
        content.addView(full, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mFullPlayer = full;
        return full;
    }

    /** Closes this full-screen player, handing its state back to the player it came from. */
    public void clearFullscreenLayout() {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
        Activity activity = activityOf(getContext());
        if (mHidStatusBar && activity != null) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        StandardGSYVideoPlayer small = mSmallPlayer;
        if (small != null) {
            small.mFullPlayer = null;
            small.setState(mState);
        }
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onQuitFullscreen(mUrl, mTitle, small != null ? small : this);
        }
    }

    public static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
