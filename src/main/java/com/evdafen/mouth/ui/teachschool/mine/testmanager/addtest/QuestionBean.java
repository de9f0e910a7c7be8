package com.evdafen.mouth.ui.teachschool.mine.testmanager.addtest;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson model for one question of selectAllQuestionList, and for one entry of a paper's
 * questionList. content holds the options as a JSON array of AnswerBean. It is Serializable because
 * the selection travels to HasChooseQuestionActivity as an ArrayList extra.
 */
public class QuestionBean implements Serializable {

    @SerializedName("id")
    private Integer id;
    @SerializedName("title")
    private String title;
    @SerializedName("content")
    private String content;

    /**
     * Local selection flag, also written into questionList; parsed items start false.
     */
    public boolean isSelect = false;

    public Integer getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
