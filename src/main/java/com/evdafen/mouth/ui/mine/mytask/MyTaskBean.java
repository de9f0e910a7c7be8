/*
 * Gson model of one task row: the fields take the JSON keys named in @SerializedName, and the
 * accessors only read and write them.
 */
package com.evdafen.mouth.ui.mine.mytask;

import com.google.gson.annotations.SerializedName;

public class MyTaskBean {

    @SerializedName("id")
    private Integer id;
    /**
     * score and submitTime are kept as strings with no number or date parsing here, so any
     * conversion is up to the reader.
     */
    @SerializedName("score")
    private String score;
    @SerializedName("submitTime")
    private String submitTime;
    @SerializedName("title")
    private String title;

    public Integer getId() {
        return id;
    }

    public String getScore() {
        return score;
    }

    public String getSubmitTime() {
        return submitTime;
    }

    public String getTitle() {
        return title;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setSubmitTime(String submitTime) {
        this.submitTime = submitTime;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
