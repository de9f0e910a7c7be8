// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting), not served here: a view that keeps the axes,
// description and data set on it and draws plain bars (one rect per entry, scaled to the largest value) with the
// x labels, the value over each bar and the left axis.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.Fill;

/**
 * Extends a plain View with no touch handling, unlike MPAndroidChart's BarChart, a ViewGroup that
 * highlights, drags and zooms on touch by default; the right axis is kept here but never drawn,
 * and grid lines are never drawn either.
 */
public class BarChart extends View {
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private Description mDescription = new Description();
    private BarData mData;
    private float mPhaseY = 1f;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public Description getDescription() {
        return mDescription;
    }

    public void setDescription(Description description) {
        mDescription = description;
        invalidate();
    }

    public BarData getData() {
        return mData;
    }

    public void setData(BarData data) {
        mData = data;
        invalidate();
    }

    public void animateY(int durationMillis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mPhaseY = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    private static String number(float value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(value);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPaint.setShader(null);
        mPaint.setTextSize(dp(10));
        if (mData == null) {
            mPaint.setColor(Color.GRAY);
            mPaint.setTextAlign(Paint.Align.CENTER);
            // With no data this draws a fixed grey text, where the library draws its no-data text,
            // which setNoDataText can change.
            canvas.drawText("暂无数据", getWidth() / 2f, getHeight() / 2f, mPaint);
            return;
        }
        float left = getPaddingLeft() + (mAxisLeft.isEnabled() ? dp(30) : dp(8));
        float right = getWidth() - getPaddingRight() - dp(8);
        float top = getPaddingTop() + dp(20);
        float bottom = getHeight() - getPaddingBottom() - dp(36);
        if (right <= left || bottom <= top) {
            return;
        }

        float maxX = 0f;
        float maxY = 0f;
        for (BarDataSet set : mData.getDataSets()) {
            for (BarEntry e : set.getEntries()) {
                maxX = Math.max(maxX, e.getX());
                maxY = Math.max(maxY, e.getY());
            }
        }
        float minY = mAxisLeft.getAxisMinimum();
        if (maxY <= minY) {
            maxY = minY + 1f;
        }
        int slots = Math.max(mXAxis.getLabelCount(), (int) maxX + 1);
        float slot = (right - left) / slots;

        // bars, scaled to the largest value, grown by animateY
        for (BarDataSet set : mData.getDataSets()) {
            int i = 0;
            for (BarEntry e : set.getEntries()) {
                float cx = left + slot * (e.getX() + 0.5f);
                float half = slot * mData.getBarWidth() / 2f;
                float barTop = bottom - (bottom - top) * (e.getY() - minY) / (maxY - minY) * mPhaseY;
                if (set.getFills().isEmpty()) {
                    mPaint.setShader(null);
                    mPaint.setColor(set.getColor());
                } else {
                    Fill fill = set.getFills().get(i % set.getFills().size());
                    mPaint.setShader(new LinearGradient(0, bottom, 0, barTop,
                            fill.getStartColor(), fill.getEndColor(), Shader.TileMode.CLAMP));
                }
                canvas.drawRect(cx - half, barTop, cx + half, bottom, mPaint);
                mPaint.setShader(null);
                mPaint.setColor(set.getValueTextColors().isEmpty() ? Color.DKGRAY : set.getValueTextColors().get(0));
                mPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(number(e.getY()), cx, barTop - dp(4), mPaint);
                i++;
            }
        }

        // x axis and its labels
        mPaint.setColor(mXAxis.getAxisLineColor());
        // The x axis is always drawn under the bars, whatever getPosition says; the library draws
        // it at the top by default.
        mPaint.setStrokeWidth(dp(mXAxis.getAxisLineWidth()));
        canvas.drawLine(left, bottom, right, bottom, mPaint);
        mPaint.setColor(mXAxis.getTextColor());
        mPaint.setTextAlign(Paint.Align.CENTER);
        ValueFormatter formatter = mXAxis.getValueFormatter();
        for (int i = 0; i < slots; i++) {
            String label = formatter != null ? formatter.getFormattedValue(i) : String.valueOf(i);
            canvas.drawText(label, left + slot * (i + 0.5f), bottom + dp(14), mPaint);
        }

        // left axis: its line, the minimum and (when asked) the top value
        if (mAxisLeft.isEnabled()) {
            mPaint.setColor(mAxisLeft.getAxisLineColor());
            mPaint.setStrokeWidth(dp(mAxisLeft.getAxisLineWidth()));
            canvas.drawLine(left, top, left, bottom, mPaint);
            mPaint.setColor(mAxisLeft.getTextColor());
            mPaint.setTextAlign(Paint.Align.RIGHT);
            // Only the minimum and the top value are labelled, where the library spreads several
            // labels (six by default) along the axis.
            canvas.drawText(number(minY), left - dp(4), bottom, mPaint);
            if (mAxisLeft.isDrawTopYLabelEntryEnabled()) {
                canvas.drawText(number(maxY), left - dp(4), top + dp(4), mPaint);
            }
        }

        // description in the lower right corner
        if (mDescription != null && mDescription.getText() != null) {
            mPaint.setColor(Color.DKGRAY);
            mPaint.setTextSize(dp(mDescription.getTextSize()));
            mPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(mDescription.getText(), right, getHeight() - getPaddingBottom() - dp(4), mPaint);
        }
    }
}
