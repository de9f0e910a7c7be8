/*
 * Gson data holder for one question in a timed exercise, with its content, its answers, and its
 * analysis text and image. Each field is filled from the JSON key named in its @SerializedName,
 * and the accessors only read and write the fields. Serializable lets a whole question pass
 * through Java serialization, but this works only while the values in its Object fields can be
 * serialized too. Boxed fields stay null when their key is missing.
 */
package com.evdafen.mouth.ui.onlinetest.timeexercise.test;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TimeExerciseQuestionBean implements Serializable {

    /**
     * Object fields such as this one keep the raw Gson value, so a JSON number arrives as a Double
     * and a nested object as a map.
     */
    @SerializedName("analyseImg")
    private Object analyseImg;
    @SerializedName("analyseText")
    private String analyseText;
    /**
     * The answer values are plain strings with no parsing here; any comparison with a user's
     * choice happens in the callers.
     */
    @SerializedName("answer")
    private String answer;
    @SerializedName("answerType")
    private Integer answerType;
    @SerializedName("content")
    private String content;
    /**
     * Typed Object while questionId is Integer, so a JSON id of 12 comes back as the Double 12.0,
     * and its string form is "12.0", not "12".
     */
    @SerializedName("id")
    private Object id;
    @SerializedName("mainAnswer")
    private String mainAnswer;
    @SerializedName("markFlag")
    private String markFlag;
    /**
     * A quoted whole number such as "7" still parses to 7; a fraction fails the whole parse.
     */
    @SerializedName("questionId")
    private Integer questionId;
    @SerializedName("questionImg")
    private Object questionImg;
    /**
     * Kept as a String, so a numeric JSON value arrives as its text, such as "1".
     */
    @SerializedName("questionType")
    private String questionType;
    @SerializedName("stemContent")
    private Object stemContent;
    @SerializedName("stemId")
    private Object stemId;
    @SerializedName("title")
    private String title;

    public Object getAnalyseImg() {
        return analyseImg;
    }

    public String getAnalyseText() {
        return analyseText;
    }

    public String getAnswer() {
        return answer;
    }

    public Integer getAnswerType() {
        return answerType;
    }

    public String getContent() {
        return content;
    }

    /**
     * Returns the raw Object; callers must check its runtime type before casting.
     */
    public Object getId() {
        return id;
    }

    public String getMainAnswer() {
        return mainAnswer;
    }

    public String getMarkFlag() {
        return markFlag;
    }

    public Integer getQuestionId() {
        return questionId;
    }

    public Object getQuestionImg() {
        return questionImg;
    }

    public String getQuestionType() {
        return questionType;
    }

    public Object getStemContent() {
        return stemContent;
    }

    public Object getStemId() {
        return stemId;
    }

    public String getTitle() {
        return title;
    }

    public void setAnalyseImg(Object analyseImg) {
        this.analyseImg = analyseImg;
    }

    public void setAnalyseText(String analyseText) {
        this.analyseText = analyseText;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setAnswerType(Integer answerType) {
        this.answerType = answerType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Accepts any object, with no check that it matches the type Gson would produce.
     */
    public void setId(Object id) {
        this.id = id;
    }

    public void setMainAnswer(String mainAnswer) {
        this.mainAnswer = mainAnswer;
    }

    public void setMarkFlag(String markFlag) {
        this.markFlag = markFlag;
    }

    public void setQuestionId(Integer questionId) {
        this.questionId = questionId;
    }

    public void setQuestionImg(Object questionImg) {
        this.questionImg = questionImg;
    }

    public void setQuestionType(String questionType) {
        this.questionType = questionType;
    }

    public void setStemContent(Object stemContent) {
        this.stemContent = stemContent;
    }

    public void setStemId(Object stemId) {
        this.stemId = stemId;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
