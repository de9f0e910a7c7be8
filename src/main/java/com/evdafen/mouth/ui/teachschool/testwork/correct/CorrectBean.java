/*
 * Holds one question record of a marked test paper as read from JSON: each @SerializedName key
 * fills the field of the same spelling, and the getters and setters just read and write those
 * fields with no checks. Because it implements Serializable, a whole instance can go through Java
 * serialization. It declares no serialVersionUID, so the runtime computes one from the class's
 * details, and adding, removing or retyping a field makes earlier serialized copies unreadable.
 */
package com.evdafen.mouth.ui.teachschool.testwork.correct;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Every field may be null, because nothing here sets defaults and Gson leaves a field unset when
 * its key is missing.
 */
public class CorrectBean implements Serializable {
    /**
     * The blank line under this annotation does not detach it; it still binds analyseImg to its
     * key.
     */
    @SerializedName("analyseImg")

    private Object analyseImg;
    @SerializedName("analyseText")
    private String analyseText;
    @SerializedName("answer")
    private String answer;
    @SerializedName("answerType")
    private Integer answerType;
    @SerializedName("comment")
    private String comment;
    @SerializedName("content")
    private String content;
    @SerializedName("id")
    private String id;
    @SerializedName("mainAnswer")
    private String mainAnswer;
    /**
     * Object fields take whatever shape the JSON has: Gson yields String for text, Double for a
     * number (3 arrives as 3.0), a map for an object and a list for an array, so check the type
     * before casting.
     */
    @SerializedName("markFlag")
    private Object markFlag;
    @SerializedName("paperId")
    private Object paperId;
    @SerializedName("paperStudentId")
    private Object paperStudentId;
    /**
     * questionId is an Integer, so a missing key leaves null and unboxing it into an int throws
     * NullPointerException; the same holds for answerType.
     */
    @SerializedName("questionId")
    private Integer questionId;
    @SerializedName("questionType")
    private Object questionType;
    @SerializedName("result")
    private String result;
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

    public String getAnalyseText() {
        return analyseText;
    }

    public String getAnswer() {
        return answer;
    }

    public Integer getAnswerType() {
        return answerType;
    }

    public String getComment() {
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

    public Object getMarkFlag() {
        return markFlag;
    }

    public Object getPaperId() {
        return paperId;
    }

    public Object getPaperStudentId() {
        return paperStudentId;
    }

    public Integer getQuestionId() {
        return questionId;
    }

    public Object getQuestionType() {
        return questionType;
    }

    public String getResult() {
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

    /**
     * Java serialization of the bean fails with NotSerializableException if a setter has put a
     * non-serializable object into one of the Object fields.
     */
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

    public void setComment(String comment) {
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

    public void setMarkFlag(Object markFlag) {
        this.markFlag = markFlag;
    }

    public void setPaperId(Object paperId) {
        this.paperId = paperId;
    }

    public void setPaperStudentId(Object paperStudentId) {
        this.paperStudentId = paperStudentId;
    }

    public void setQuestionId(Integer questionId) {
        this.questionId = questionId;
    }

    public void setQuestionType(Object questionType) {
        this.questionType = questionType;
    }

    public void setResult(String result) {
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
