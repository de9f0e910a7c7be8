/*
 * Holds one pair of counts and score mapped by Gson. Both are boxed Integer, so either is null
 * when its JSON key is missing, and unboxing it then throws NullPointerException.
 */
package com.evdafen.mouth.ui.teachschool.mine.scorestatistics.chengjistatistics;

import com.google.gson.annotations.SerializedName;

public class ChengjiStatisticsBean {

    @SerializedName("counts")
    private Integer counts;
    @SerializedName("score")
    private Integer score;

    public Integer getCounts() {
        return counts;
    }

    public Integer getScore() {
        return score;
    }

    public void setCounts(Integer counts) {
        this.counts = counts;
    }

    public void setScore(Integer score) {
        this.score = score;
    }
}
