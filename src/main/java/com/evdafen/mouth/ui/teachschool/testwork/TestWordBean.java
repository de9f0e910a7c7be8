/*
 * Carries a row with student, class and paper names, a status, a score and three question counts.
 * Gson decodes it, and the class has getters and setters only.
 */
package com.evdafen.mouth.ui.teachschool.testwork;

import com.google.gson.annotations.SerializedName;

public class TestWordBean {

    @SerializedName("className")
    private String className;
    /**
     * errorQuestion, rightQuestion and questionCount are stored independently, and nothing makes
     * them add up. A caller showing a ratio must compute it and guard against a null or zero
     * questionCount: 8 right of 10 gives 0.8, but 8 / 0 in int arithmetic throws
     * ArithmeticException.
     */
    @SerializedName("errorQuestion")
    private Integer errorQuestion;
    @SerializedName("status")
    private String status;
    @SerializedName("studentName")
    private String studentName;
    @SerializedName("id")
    private Integer id;
    @SerializedName("rightQuestion")
    private Integer rightQuestion;
    @SerializedName("questionCount")
    private Integer questionCount;
    @SerializedName("paperName")
    private String paperName;
    /**
     * score is a String, not a number. To use it numerically, parse it: Double.parseDouble("92.5")
     * gives 92.5, while empty or non-numeric text throws NumberFormatException.
     */
    @SerializedName("score")
    private String score;

    public String getClassName() {
        return className;
    }
    public Integer getErrorQuestion() {
        return errorQuestion;
    }
    public String getStatus() {
        return status;
    }
    public String getStudentName() {
        return studentName;
    }

    public Integer getId() {
        return id;
    }

    public Integer getRightQuestion() {
        return rightQuestion;
    }
    public Integer getQuestionCount() {
        return questionCount;
    }
    public String getPaperName() {
        return paperName;
    }

    public String getScore() {
        return score;
    }
    public void setClassName(String className) {
        this.className = className;
    }

    public void setErrorQuestion(Integer errorQuestion) {
        this.errorQuestion = errorQuestion;
    }

    public void setStatus(String status) {
        this.status = status;
    }
    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }
    public void setId(Integer id) {
        this.id = id;
    }
    public void setRightQuestion(Integer rightQuestion) {
        this.rightQuestion = rightQuestion;
    }
    public void setQuestionCount(Integer questionCount) {
        this.questionCount = questionCount;
    }
    public void setPaperName(String paperName) {
        this.paperName = paperName;
    }

    public void setScore(String score) {
        this.score = score;
    }
}
