// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), not served here: what both indicators share,
// following the selected title's place (between two titles while the pager scrolls).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.ArrayList;
import java.util.List;

abstract class TitleTrackingIndicator extends View implements IPagerIndicator {
    private final List<Rect> mTitles = new ArrayList<>();
    private int mPosition;
    private float mOffset;

    TitleTrackingIndicator(Context context) {
        super(context);
    }

    float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    @Override
    public void onTitlePositions(List<Rect> titles) {
        mTitles.clear();
        mTitles.addAll(titles);
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset) {
        mPosition = position;
        mOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        if (mOffset == 0f) {
            mPosition = position;
        }
        invalidate();
    }

    int position() {
        return mPosition;
    }

    /** Left and right of the selected title, moved part of the way to the next one while scrolling; null before layout. */
    float[] currentTitle() {
        if (mTitles.isEmpty() || mPosition < 0 || mPosition >= mTitles.size()) {
            return null;
        }
        Rect from = mTitles.get(mPosition);
        Rect to = mPosition + 1 < mTitles.size() ? mTitles.get(mPosition + 1) : from;
        float left = from.left + (to.left - from.left) * mOffset;
        float right = from.right + (to.right - from.right) * mOffset;
        return new float[]{left, right};
    }
}
