/*
 * Serializable Gson model pairing a level number with its text, filled from the keys "level" and
 * "text"; level is a boxed Integer and so is null when missing.
 */
package com.evdafen.mouth.ui.mine.waterlevel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GradeEvaluationBean implements Serializable {

    @SerializedName("level")
    private Integer level;
    @SerializedName("text")
    private String text;

    public Integer getLevel() {
        return level;
    }

    public String getText() {
        return text;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public void setText(String text) {
        this.text = text;
    }
}
