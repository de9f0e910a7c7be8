// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting), not served here: a list of bars with their colours.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.utils.Fill;

import java.util.ArrayList;
import java.util.List;

public class BarDataSet {
    private final List<BarEntry> mEntries = new ArrayList<>();
    private final String mLabel;
    private int mColor = Color.rgb(140, 234, 255);
    private final List<Integer> mValueTextColors = new ArrayList<>();
    private final List<Fill> mFills = new ArrayList<>();

    public BarDataSet(List<BarEntry> yVals, String label) {
        if (yVals != null) {
            // Copies the entries, so later changes to the caller's list are not seen, whereas the
            // library's data set keeps and uses that list itself.
            mEntries.addAll(yVals);
        }
        mLabel = label;
    }

    public List<BarEntry> getEntries() {
        return mEntries;
    }

    public String getLabel() {
        return mLabel;
    }

    public int getColor() {
        return mColor;
    }

    public void setColor(int color) {
        mColor = color;
    }

    public List<Integer> getValueTextColors() {
        return mValueTextColors;
    }

    public void setValueTextColors(List<Integer> colors) {
        mValueTextColors.clear();
        mValueTextColors.addAll(colors);
    }

    public List<Fill> getFills() {
        return mFills;
    }

    public void setFills(List<Fill> fills) {
        mFills.clear();
        mFills.addAll(fills);
    }
}
