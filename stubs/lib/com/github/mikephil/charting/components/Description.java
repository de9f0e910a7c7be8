// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting), not served here: the text written in the chart's corner.
package com.github.mikephil.charting.components;

public class Description {
    private String mText = "Description Label";
    private float mTextSize = 8f;

    public String getText() {
        return mText;
    }

    public void setText(String text) {
        mText = text;
    }

    /** In dp. */
    public float getTextSize() {
        return mTextSize;
    }

    public void setTextSize(float textSize) {
        mTextSize = textSize;
    }
}
