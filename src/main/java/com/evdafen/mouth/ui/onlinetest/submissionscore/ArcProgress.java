/*
 * A custom View that paints everything in onDraw: a faint track, a white arc over it sized by
 * progress, and the text. setProgress stores the value and calls invalidate so the next draw picks
 * it up.
 */
package com.evdafen.mouth.ui.onlinetest.submissionscore;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The score arc (arcProgress in activity_subscore): an arc filled to progress out of 100 and the
 * progress itself written in the middle as "N分".
 */
public class ArcProgress extends View {
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progress = 0;
    private int max = 100;

    public ArcProgress(Context context) {
        this(context, null);
    }

    public ArcProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setFakeBoldText(true);
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float density = getResources().getDisplayMetrics().density;
        float stroke = 6 * density;
        // Insetting the oval by the full stroke width keeps the round-capped stroke, which is
        // centred on the path, inside the view's bounds.
        oval.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        arcPaint.setStrokeWidth(stroke);
        arcPaint.setColor(0x55FFFFFF);
        // Angles run clockwise from 3 o'clock, so starting at 135 and sweeping 270 leaves a
        // 90-degree gap at the bottom.
        canvas.drawArc(oval, 135, 270, false, arcPaint);
        arcPaint.setColor(Color.WHITE);
        // Progress is clamped to 0..max before scaling: 75 gives 270*75/100 = 202.5 degrees, 130
        // draws the full 270, and -5 draws nothing.
        canvas.drawArc(oval, 135, 270f * Math.max(0, Math.min(progress, max)) / max, false, arcPaint);
        textPaint.setTextSize(30 * density);
        // The text shows the unclamped progress, and the 10 dp offset lowers the baseline so the
        // glyphs sit near the centre.
        canvas.drawText(progress + "分", getWidth() / 2f, getHeight() / 2f + 10 * density, textPaint);
    }
}
