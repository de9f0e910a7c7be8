/*
 * Holds one student's result on a test paper within a class, as Gson maps it from JSON, with plain
 * getters and setters and no checks on any value.
 */
package com.evdafen.mouth.ui.teachschool.mine.scorestatistics.scorelook;

import com.google.gson.annotations.SerializedName;

public class ScoreLookBean {

    @SerializedName("className")
    private String className;
    @SerializedName("paperTitle")
    private String paperTitle;
    /**
     * The score is kept as a String, not a number. Callers that sum, compare or sort scores must
     * parse it first and handle null or non-numeric text, since plain string order puts "9" after
     * "10".
     */
    @SerializedName("score")
    private String score;
    @SerializedName("studentId")
    private Integer studentId;
    @SerializedName("studentName")
    private String studentName;

    public String getClassName() {
        return className;
    }

    public String getPaperTitle() {
        return paperTitle;
    }

    public String getScore() {
        return score;
    }

    public Integer getStudentId() {
        return studentId;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setPaperTitle(String paperTitle) {
        this.paperTitle = paperTitle;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setStudentId(Integer studentId) {
        this.studentId = studentId;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }
}
