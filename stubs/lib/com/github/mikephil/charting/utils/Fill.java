// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting), not served here: a bar's fill, a vertical gradient
// from startColor (bottom) to endColor (top).
package com.github.mikephil.charting.utils;

public class Fill {
    private final int mStartColor;
    private final int mEndColor;

    public Fill(int startColor, int endColor) {
        mStartColor = startColor;
        mEndColor = endColor;
    }

    public int getStartColor() {
        return mStartColor;
    }

    public int getEndColor() {
        return mEndColor;
    }
}
