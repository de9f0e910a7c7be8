/*
 * Carries one question of a test-history detail as Gson reads it from JSON. Each private field
 * takes the value of the key named in its @SerializedName, and the getters and setters pass values
 * through unchanged. It has the same nineteen keys and field types as HisAnswerBean in this
 * package but no selection flags, option text or toString, so printing it gives only the default
 * class name and hash.
 */
package com.evdafen.mouth.ui.mine.testhis.deatil;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Serializable with no serialVersionUID, so changing the field set changes the derived identifier
 * and breaks reading of instances written before the change.
 */
public class TestHisDeatilBean implements Serializable {

    /**
     * Object fields keep Gson's untyped value, where every number becomes a Double: a stemId of 12
     * reads back as 12.0, and getStemId().toString() gives "12.0" rather than "12".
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
    private Object comment;
    @SerializedName("content")
    private String content;
    /**
     * id is a String though the other ids are numeric; Gson reads a JSON number here as its
     * literal text, so 5 becomes "5".
     */
    @SerializedName("id")
    private String id;
    @SerializedName("mainAnswer")
    private String mainAnswer;
    /**
     * markFlag and the other Integer fields stay null when the key is missing or null, so unboxing
     * them throws NullPointerException.
     */
    @SerializedName("markFlag")
    private Integer markFlag;
    @SerializedName("paperId")
    private Object paperId;
    /**
     * Integer fields need whole numbers: a paperStudentId of 2.5 makes Gson fail with
     * JsonSyntaxException, while an Object field such as paperId accepts it.
     */
    @SerializedName("paperStudentId")
    private Integer paperStudentId;
    @SerializedName("questionId")
    private Integer questionId;
    @SerializedName("questionType")
    private String questionType;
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

    public String getAnalyseText() {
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

    public Integer getMarkFlag() {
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

    public void setAnalyseText(String analyseText) {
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

    public void setMarkFlag(Integer markFlag) {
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

    /**
     * Accepts any Object; Gson writes the runtime type back out, so a value set here need not
     * match what the server sent.
     */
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
