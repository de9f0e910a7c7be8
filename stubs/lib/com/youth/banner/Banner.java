// Stand-in for Banner 1.x (com.youth.banner), not served here: a frame that shows its images one at a time through
// the image loader, moves to the next every delay once start() is called, with a row of dots for the current one.
package com.youth.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.youth.banner.loader.ImageLoaderInterface;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {
    /** setBannerStyle(1): a dot per image. */
    private static final int CIRCLE_INDICATOR = 1;

    private int mBannerStyle = CIRCLE_INDICATOR;
    private int mIndicatorGravity = Gravity.CENTER;
    private int mDelayTime = 2000;
    @SuppressWarnings("rawtypes")
    private ImageLoaderInterface mImageLoader;
    private final List<Object> mImages = new ArrayList<>();
    private final List<View> mSlides = new ArrayList<>();
    private LinearLayout mDots;
    private int mCurrent;
    private boolean mStarted;

    private final Runnable mAdvance = new Runnable() {
        @Override
        public void run() {
            if (mSlides.size() > 1) {
                show((mCurrent + 1) % mSlides.size());
            }
            postDelayed(this, mDelayTime);
        }
    };

    public Banner(Context context) {
        super(context);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Banner setBannerStyle(int bannerStyle) {
        mBannerStyle = bannerStyle;
        return this;
    }

    /** 5 left, 6 centre, 7 right, as the 1.x constants number them. */
    public Banner setIndicatorGravity(int type) {
        if (type == 5) {
            mIndicatorGravity = Gravity.START;
        } else if (type == 7) {
            mIndicatorGravity = Gravity.END;
        } else {
            mIndicatorGravity = Gravity.CENTER;
        }
        return this;
    }

    @SuppressWarnings("rawtypes")
    public Banner setImageLoader(ImageLoaderInterface imageLoader) {
        mImageLoader = imageLoader;
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        mDelayTime = delayTime;
        return this;
    }

    public Banner setImages(List<?> imageUrls) {
        mImages.clear();
        if (imageUrls != null) {
            mImages.addAll(imageUrls);
        }
        return this;
    }

    @SuppressWarnings("unchecked")
    public Banner start() {
        removeCallbacks(mAdvance);
        removeAllViews();
        mSlides.clear();
        Context context = getContext();
        for (Object path : mImages) {
            View slide = mImageLoader != null ? mImageLoader.createImageView(context) : new View(context);
            if (mImageLoader != null) {
                mImageLoader.displayImage(context, path, slide);
            }
            mSlides.add(slide);
            addView(slide, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        mDots = new LinearLayout(context);
        mDots.setOrientation(LinearLayout.HORIZONTAL);
        int dp = (int) getResources().getDisplayMetrics().density;
        // Only style 1 draws an indicator; the library's number and title styles show nothing in
        // this stub.
        if (mBannerStyle == CIRCLE_INDICATOR && mSlides.size() > 1) {
            for (int i = 0; i < mSlides.size(); i++) {
                View dot = new View(context);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(8 * dp, 8 * dp);
                lp.setMargins(3 * dp, 0, 3 * dp, 0);
                mDots.addView(dot, lp);
            }
        }
        LayoutParams dotsLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | mIndicatorGravity);
        dotsLp.setMargins(10 * dp, 0, 10 * dp, 10 * dp);
        addView(mDots, dotsLp);
        mStarted = true;
        show(0);
        if (isAttachedToWindow()) {
            postDelayed(mAdvance, mDelayTime);
        }
        return this;
    }

    /**
     * Slides switch by visibility alone, with no swiping or page animation, unlike the library's
     * ViewPager-based banner.
     */
    private void show(int index) {
        mCurrent = index;
        for (int i = 0; i < mSlides.size(); i++) {
            mSlides.get(i).setVisibility(i == index ? VISIBLE : INVISIBLE);
        }
        for (int i = 0; mDots != null && i < mDots.getChildCount(); i++) {
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(i == index ? Color.WHITE : 0x88000000);
            mDots.getChildAt(i).setBackground(circle);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mStarted) {
            removeCallbacks(mAdvance);
            postDelayed(mAdvance, mDelayTime);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mAdvance);
        super.onDetachedFromWindow();
    }
}
