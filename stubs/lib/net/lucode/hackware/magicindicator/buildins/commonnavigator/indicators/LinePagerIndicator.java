// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), not served here: a short line under the
// selected title, as wide as the title or, in MODE_EXACTLY, lineWidth.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

public class LinePagerIndicator extends TitleTrackingIndicator {
    public static final int MODE_EXACTLY = 2;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int mMode;
    private float mLineWidth;
    private float mYOffset;
    private int[] mColors = {Color.BLACK};

    public LinePagerIndicator(Context context) {
        super(context);
    }

    public int getMode() {
        return mMode;
    }

    public void setMode(int mode) {
        mMode = mode;
        invalidate();
    }

    public float getLineWidth() {
        return mLineWidth;
    }

    public void setLineWidth(float lineWidth) {
        mLineWidth = lineWidth;
        invalidate();
    }

    public float getYOffset() {
        return mYOffset;
    }

    public void setYOffset(float yOffset) {
        mYOffset = yOffset;
        invalidate();
    }

    public void setColors(int... colors) {
        if (colors.length > 0) {
            mColors = colors.clone();
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float[] title = currentTitle();
        if (title == null) {
            return;
        }
        // The line is fixed at 3dp with half-round ends here; the library's height and corner
        // radius are settable, with square ends by default.
        float lineHeight = dp(3);
        float center = (title[0] + title[1]) / 2f;
        float half = (mMode == MODE_EXACTLY ? mLineWidth : title[1] - title[0]) / 2f;
        float bottom = getHeight() - mYOffset;
        mRect.set(center - half, bottom - lineHeight, center + half, bottom);
        // Colours don't blend during a scroll here, while the library fades from one page's colour
        // to the next.
        mPaint.setColor(mColors[Math.max(0, position()) % mColors.length]);
        canvas.drawRoundRect(mRect, lineHeight / 2f, lineHeight / 2f, mPaint);
    }
}
