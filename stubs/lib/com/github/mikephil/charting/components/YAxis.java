// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting), not served here: a value axis (left or right).
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    public enum YAxisLabelPosition { OUTSIDE_CHART, INSIDE_CHART }

    private boolean mDrawTopYLabelEntry = true;
    private Float mAxisMinimum;
    private YAxisLabelPosition mPosition = YAxisLabelPosition.OUTSIDE_CHART;

    public boolean isDrawTopYLabelEntryEnabled() {
        return mDrawTopYLabelEntry;
    }

    public void setDrawTopYLabelEntry(boolean enabled) {
        mDrawTopYLabelEntry = enabled;
    }

    /** 0 until set; the chart then starts at the data's own minimum (or 0). */
    public float getAxisMinimum() {
        return mAxisMinimum != null ? mAxisMinimum : 0f;
    }

    public void setAxisMinimum(float min) {
        mAxisMinimum = min;
    }

    public YAxisLabelPosition getPosition() {
        return mPosition;
    }

    public void setPosition(YAxisLabelPosition position) {
        mPosition = position;
    }
}
