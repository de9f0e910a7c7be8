/*
 * Holds one answered question from a test-history record as Gson reads it from JSON, plus
 * selection state. Each private field takes the value of the key named in its @SerializedName, and
 * its getter and setter pass that value through unchanged, with no checks or conversion. The
 * public text, option and two flag fields are used directly, and toString reports only those.
 */
package com.evdafen.mouth.ui.mine.testhis.deatil;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class shape. Adding,
 * removing or retyping a field changes that identifier, and instances written before the change
 * then fail to read with InvalidClassException.
 */
public class HisAnswerBean implements Serializable {

    /**
     * Fields typed Object take any JSON value. Gson's default gives a String for text, a Double
     * for every number, a map for an object and a list for an array, so an analyseImg of 3 reads
     * back as 3.0 and needs a type check before any cast.
     */
    @SerializedName("analyseImg")
    private Object analyseImg;
    @SerializedName("analyseText")
    private String analyseText;
    @SerializedName("answer")
    private String answer;
    /**
     * Integer rather than int, so a missing or null key stays null; a comparison such as
     * getAnswerType() == 1 then unboxes it and throws NullPointerException.
     */
    @SerializedName("answerType")
    private Integer answerType;
    @SerializedName("comment")
    private Object comment;
    @SerializedName("content")
    private String content;
    @SerializedName("id")
    private String id;
    @SerializedName("mainAnswer")
    private String mainAnswer;
    @SerializedName("markFlag")
    private Integer markFlag;
    @SerializedName("paperId")
    private Object paperId;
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
    /**
     * text and option have no accessors, so code reads and writes these public fields directly.
     */
    @SerializedName("text")
    public String text;// 答案内容
    @SerializedName("option")
    public String option;//问题选项 A,B,C,D
    public boolean isSelected=false;// 默认单选按钮是否选中
    public boolean checked=false;// 默认单选按钮是否选中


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

    public boolean isChecked() {
        return checked;
    }

    public boolean isSelected() {
        return isSelected;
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

    public void setChecked(boolean checked) {
        this.checked = checked;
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

    public void setResult(Object result) {
        this.result = result;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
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

    /**
     * Prints text, option and the isSelected flag, the flag under the label checked and the whole
     * under the name AnswerBean. The checked field and all nineteen JSON-mapped private fields are
     * left out.
     */
    @Override
    public String toString() {
        return "AnswerBean{" +
                "text='" + text + '\'' +
                ", option='" + option + '\'' +
                ", checked=" + isSelected +
                '}';
    }
}
