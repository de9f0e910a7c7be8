// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), not served here: a line across the strip with
// a small triangle at the selected title; reversed, the triangle points down and yOffset counts from the top.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

public class TriangularPagerIndicator extends TitleTrackingIndicator {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private boolean mReverse;
    private int mLineHeight;
    private float mYOffset;
    private int mTriangleHeight;
    private int mLineColor = Color.BLACK;

    public TriangularPagerIndicator(Context context) {
        super(context);
        mLineHeight = (int) dp(1);
        mTriangleHeight = (int) dp(8);
    }

    public boolean isReverse() {
        return mReverse;
    }

    public void setReverse(boolean reverse) {
        mReverse = reverse;
        invalidate();
    }

    public int getLineHeight() {
        return mLineHeight;
    }

    public void setLineHeight(int lineHeight) {
        mLineHeight = lineHeight;
        invalidate();
    }

    public float getYOffset() {
        return mYOffset;
    }

    public void setYOffset(float yOffset) {
        mYOffset = yOffset;
        invalidate();
    }

    public int getTriangleHeight() {
        return mTriangleHeight;
    }

    public void setTriangleHeight(int triangleHeight) {
        mTriangleHeight = triangleHeight;
        invalidate();
    }

    public int getLineColor() {
        return mLineColor;
    }

    public void setLineColor(int lineColor) {
        mLineColor = lineColor;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float[] title = currentTitle();
        if (title == null) {
            return;
        }
        int height = getHeight();
        mPaint.setColor(mLineColor);
        float base;
        float apex;
        if (mReverse) {
            base = Math.min(mYOffset, height - mTriangleHeight);
            apex = base + mTriangleHeight;
            canvas.drawRect(0, base - mLineHeight, getWidth(), base, mPaint);
        } else {
            base = Math.max(height - mYOffset, mTriangleHeight);
            apex = base - mTriangleHeight;
            canvas.drawRect(0, base, getWidth(), base + mLineHeight, mPaint);
        }
        float center = (title[0] + title[1]) / 2f;
        mPath.reset();
        // The base is always twice the triangle's height wide here; the library sizes the width on
        // its own through setTriangleWidth.
        mPath.moveTo(center - mTriangleHeight, base);
        mPath.lineTo(center + mTriangleHeight, base);
        mPath.lineTo(center, apex);
        mPath.close();
        canvas.drawPath(mPath, mPaint);
    }
}
