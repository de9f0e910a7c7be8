/*
 * Holds one question read by Gson: each private field is filled from the JSON key named in its
 * @SerializedName, and the getters and setters only read and write those fields. Implementing
 * Serializable lets an instance be put into an Intent or Bundle as a whole, and every field type
 * here (String, Integer, Boolean) is itself Serializable.
 */
package com.evdafen.mouth.ui.mine.keyquestions;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class KeyQuestionsBean implements Serializable {

    @SerializedName("analyseText")
    private String analyseText;
    @SerializedName("answer")
    private String answer;
    /**
     * Boxed Integer, so a reply without answerType leaves it null, and unboxing it into an int
     * would then throw.
     */
    @SerializedName("answerType")
    private Integer answerType;
    @SerializedName("content")
    private String content;
    @SerializedName("mainAnswer")
    private String mainAnswer;
    /**
     * Also boxed and null when the key is missing, so compare ids with equals rather than ==,
     * which compares Integer references.
     */
    @SerializedName("questionId")
    private Integer questionId;
    @SerializedName("title")
    private String title;

    /**
     * Client-side selection state for the edit mode, false by default.
     */
    public Boolean isSelect = false;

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

    public String getMainAnswer() {
        return mainAnswer;
    }

    public Integer getQuestionId() {
        return questionId;
    }

    public String getTitle() {
        return title;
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

    public void setMainAnswer(String mainAnswer) {
        this.mainAnswer = mainAnswer;
    }

    public void setQuestionId(Integer questionId) {
        this.questionId = questionId;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
