/*
 * Carries one question of a work list as Gson maps it from JSON, with a private field, getter and
 * setter for each key and no logic between them. Fields typed Object take whatever Gson's default
 * mapping gives: a JSON number becomes a Double, a string a String, an object a map and an array a
 * list, so callers must check the runtime type before casting. Boxed Integer fields stay null when
 * the key is missing or null, so unboxing them needs a null check first.
 */
package com.evdafen.mouth.ui.mine.mytask.tobecompleted.test;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WorkListBean implements Serializable {

    /**
     * analyseImg and analyseText are untyped, so a JSON string here comes back as a String, but a
     * number 3 would come back as the Double 3.0.
     */
    @SerializedName("analyseImg")
    private Object analyseImg;
    @SerializedName("analyseText")
    private Object analyseText;
    @SerializedName("answer")
    private String answer;
    /**
     * answerType is an Integer, so a fractional JSON value such as 1.5 makes Gson fail the whole
     * parse rather than round it.
     */
    @SerializedName("answerType")
    private Integer answerType;
    @SerializedName("comment")
    private Object comment;
    @SerializedName("content")
    private String content;
    /**
     * id is kept as a String while questionId and paperStudentId are Integers, so comparing them
     * means converting one side first.
     */
    @SerializedName("id")
    private String id;
    @SerializedName("mainAnswer")
    private String mainAnswer;
    @SerializedName("markFlag")
    private String markFlag;
    /**
     * paperId is untyped; a numeric id of 12 reads back as the Double 12.0, whose toString is
     * "12.0", not "12".
     */
    @SerializedName("paperId")
    private Object paperId;
    @SerializedName("paperStudentId")
    private Integer paperStudentId;
    @SerializedName("questionId")
    private Integer questionId;
    @SerializedName("questionType")
    private String questionType;
    /**
     * result, sort, stemContent and stemId are untyped as well, and their getters return null when
     * the JSON omits them.
     */
    @SerializedName("result")
    private Object result;
    @SerializedName("sort")
    private Object sort;
    @SerializedName("stemContent")
    private Object stemContent;
    @SerializedName("stemId")
    private Object stemId;
    @SerializedName("title")
    private String title;
    @SerializedName("userId")
    private Object userId;

    public Object getAnalyseImg() {
        return analyseImg;
    }

    public Object getAnalyseText() {
        return analyseText;
    }

    public String getAnswer() {
        return answer;
    }

    public Integer getAnswerType() {
        return answerType;
    }

    public Object getComment() {
        return comment;
    }

    public String getContent() {
        return content;
    }

    public String getId() {
        return id;
    }

    public String getMainAnswer() {
        return mainAnswer;
    }

    public String getMarkFlag() {
        return markFlag;
    }

    public Object getPaperId() {
        return paperId;
    }

    public Integer getPaperStudentId() {
        return paperStudentId;
    }

    public Integer getQuestionId() {
        return questionId;
    }

    public String getQuestionType() {
        return questionType;
    }

    public Object getResult() {
        return result;
    }

    public Object getSort() {
        return sort;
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

    public Object getUserId() {
        return userId;
    }

    public void setAnalyseImg(Object analyseImg) {
        this.analyseImg = analyseImg;
    }

    public void setAnalyseText(Object analyseText) {
        this.analyseText = analyseText;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setAnswerType(Integer answerType) {
        this.answerType = answerType;
    }

    public void setComment(Object comment) {
        this.comment = comment;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMainAnswer(String mainAnswer) {
        this.mainAnswer = mainAnswer;
    }

    public void setMarkFlag(String markFlag) {
        this.markFlag = markFlag;
    }

    public void setPaperId(Object paperId) {
        this.paperId = paperId;
    }

    public void setPaperStudentId(Integer paperStudentId) {
        this.paperStudentId = paperStudentId;
    }

    public void setQuestionId(Integer questionId) {
        this.questionId = questionId;
    }

    public void setQuestionType(String questionType) {
        this.questionType = questionType;
    }

    public void setResult(Object result) {
        this.result = result;
    }

    public void setSort(Object sort) {
        this.sort = sort;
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

    public void setUserId(Object userId) {
        this.userId = userId;
    }
}
