package com.evdafen.mouth.ui.onlinetest.submissionscore;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The ring on the score screen (circleView in activity_subscore): a circle of {@link #setColor}
 * drawn {@link #setWidth} dp thick, with "满分" and the progress (the paper's total score) along
 * its lower edge.
 */
public class CircleView extends View {
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int color = Color.WHITE;
    private int ringWidth = 2;
    private int progress = 0;

    public CircleView(Context context) {
        this(context, null);
    }

    public CircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
        invalidate();
    }

    /** The ring's thickness in dp (getWidth stays the view's own width). */
    public void setWidth(int width) {
        this.ringWidth = width;
        invalidate();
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
        float stroke = ringWidth * density;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy) - stroke;
        ringPaint.setColor(color);
        ringPaint.setStrokeWidth(stroke);
        canvas.drawCircle(cx, cy, radius, ringPaint);
        textPaint.setColor(color);
        textPaint.setTextSize(13 * density);
        canvas.drawText("满分" + progress, cx, cy + radius * 0.7f, textPaint);
    }
}
