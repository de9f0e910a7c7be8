/*
 * Holds one history entry that Gson fills from JSON, with boxed fields for timing, question count,
 * ids and scores behind plain getters and setters, plus an unannotated isSelect flag. No value is
 * derived from another in this class: duration and durationMinutes are read separately, and
 * neither is computed from the other.
 */
package com.evdafen.mouth.ui.mine.testhis;

import com.google.gson.annotations.SerializedName;

public class TestHisBean {

    @SerializedName("duration")
    private Integer duration;
    @SerializedName("durationMinutes")
    private Integer durationMinutes;
    @SerializedName("endTime")
    private String endTime;
    @SerializedName("id")
    private Integer id;
    @SerializedName("questionCount")
    private Integer questionCount;
    @SerializedName("recordId")
    private Integer recordId;
    /**
     * score is a String while totalScore is an Integer, so showing a ratio such as 80 of 100 needs
     * score parsed first, and that parse fails on text that is not a number.
     */
    @SerializedName("score")
    private String score;
    @SerializedName("title")
    private String title;
    @SerializedName("totalScore")
    private Integer totalScore;

    public boolean isSelect = false;

    public Integer getDuration() {
        return duration;
    }

    public Integer getDurationMinutes() {
        return durationMinutes;
    }

    public String getEndTime() {
        return endTime;
    }

    public Integer getId() {
        return id;
    }

    public Integer getQuestionCount() {
        return questionCount;
    }

    public Integer getRecordId() {
        return recordId;
    }

    public String getScore() {
        return score;
    }

    public String getTitle() {
        return title;
    }

    public Integer getTotalScore() {
        return totalScore;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public void setDurationMinutes(Integer durationMinutes) {
        this.durationMinutes = durationMinutes;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setQuestionCount(Integer questionCount) {
        this.questionCount = questionCount;
    }

    public void setRecordId(Integer recordId) {
        this.recordId = recordId;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotalScore(Integer totalScore) {
        this.totalScore = totalScore;
    }
}
