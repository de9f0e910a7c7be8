/*
 * Holds one answer option for a question: text and option come from JSON through Gson, and the two
 * boolean flags are set by the app and default to false.
 */
package com.evdafen.mouth.ui.onlinetest.timeexercise.test;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AnswerBean implements Serializable {

    @SerializedName("text")
    public String text;
    @SerializedName("option")
    public String option;

    public boolean isSelected = false;

    public boolean checked = false;

    public boolean isChecked() {
        return checked;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    @Override
    public String toString() {
        // The checked= entry prints isSelected; the checked field does not appear in the output.
        return "AnswerBean{" +
                "text='" + text + '\'' +
                ", option='" + option + '\'' +
                ", checked=" + isSelected +
                '}';
    }
}
