/*
 * Holds one question record with its title, content, answer, result and analysis, decoded by Gson.
 * It can also be written with Java object serialization. There are only getters and setters, and
 * no field is derived from another.
 */
package com.evdafen.mouth.ui.teachschool.testinfo.wrongstatistics.detail;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Java serialization writes every non-transient field. Each Object field must therefore hold a
 * Serializable value when the bean is written, or writing throws NotSerializableException.
 */
public class WrongStatisticsDeatilBean implements Serializable {

    @SerializedName("title")
    private String title;
    /**
     * analyseImg, markFlag, comment, questionImg and stemContent are untyped. With default Gson
     * settings each holds a String, Double, map, list or null depending on the JSON, so read them
     * with an instanceof check.
     */
    @SerializedName("analyseImg")
    private Object analyseImg;
    @SerializedName("analyseText")
    private String analyseText;
    @SerializedName("markFlag")
    private Object markFlag;
    @SerializedName("answer")
    private String answer;
    @SerializedName("comment")
    private Object comment;
    @SerializedName("result")
    private String result;
    /**
     * answerType is a boxed Integer and is null if the key is absent. This class gives its values
     * no meaning.
     */
    @SerializedName("answerType")
    private Integer answerType;
    @SerializedName("content")
    private String content;
    @SerializedName("questionImg")
    private Object questionImg;
    @SerializedName("stemContent")
    private Object stemContent;
    /**
     * questionCount is taken as sent, not counted from anything in this object.
     */
    @SerializedName("questionCount")
    private Integer questionCount;
    /**
     * id is a String here, while the other beans in this document use Integer ids. A numeric JSON
     * id is therefore read as its text, and comparisons must be string comparisons.
     */
    @SerializedName("id")
    private String id;

    public String getTitle() {
        return title;
    }
    public Object getAnalyseImg() {
        return analyseImg;
    }
    public String getAnalyseText() {
        return analyseText;
    }
    public Object getMarkFlag() {
        return markFlag;
    }
    public String getAnswer() {
        return answer;
    }
    public Object getComment() {
        return comment;
    }
    public String getResult() {
        return result;
    }
    public Integer getAnswerType() {
        return answerType;
    }
    public String getContent() {
        return content;
    }
    public Object getQuestionImg() {
        return questionImg;
    }
    public Object getStemContent() {
        return stemContent;
    }
    public Integer getQuestionCount() {
        return questionCount;
    }
    public String getId() {
        return id;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public void setAnalyseImg(Object analyseImg) {
        this.analyseImg = analyseImg;
    }
    public void setAnalyseText(String analyseText) {
        this.analyseText = analyseText;
    }
    public void setMarkFlag(Object markFlag) {
        this.markFlag = markFlag;
    }
    public void setAnswer(String answer) {
        this.answer = answer;
    }
    public void setComment(Object comment) {
        this.comment = comment;
    }
    public void setResult(String result) {
        this.result = result;
    }
    public void setAnswerType(Integer answerType) {
        this.answerType = answerType;
    }
    public void setContent(String content) {
        this.content = content;
    }
    public void setQuestionImg(Object questionImg) {
        this.questionImg = questionImg;
    }
    public void setStemContent(Object stemContent) {
        this.stemContent = stemContent;
    }
    public void setQuestionCount(Integer questionCount) {
        this.questionCount = questionCount;
    }
    public void setId(String id) {
        this.id = id;
    }
}
