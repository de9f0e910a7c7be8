/*
 * Pairs a class with a test paper as Gson maps them from JSON, keeping the id and display name of
 * each behind plain getters and setters.
 */
package com.evdafen.mouth.ui.teachschool.mine.scorestatistics;

import com.google.gson.annotations.SerializedName;

public class ScoreStatisticsBean {

    /**
     * The ids are boxed Integer, so a missing or null key leaves them null, and unboxing one into
     * an int then throws NullPointerException.
     */
    @SerializedName("classId")
    private Integer classId;
    @SerializedName("className")
    private String className;
    @SerializedName("paperId")
    private Integer paperId;
    @SerializedName("paperTitle")
    private String paperTitle;

    public Integer getClassId() {
        return classId;
    }

    public String getClassName() {
        return className;
    }

    public Integer getPaperId() {
        return paperId;
    }

    public String getPaperTitle() {
        return paperTitle;
    }

    public void setClassId(Integer classId) {
        this.classId = classId;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setPaperId(Integer paperId) {
        this.paperId = paperId;
    }

    public void setPaperTitle(String paperTitle) {
        this.paperTitle = paperTitle;
    }
}
