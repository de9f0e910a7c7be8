/*
 * Holds one test paper record as Gson maps it from JSON: its title, score, owning teacher id,
 * question data and bookkeeping fields, each behind a plain getter and setter. Unlike
 * TeacherManagerBean, the class does not implement Serializable, so Java serialization of an
 * instance throws NotSerializableException.
 */
package com.evdafen.mouth.ui.teachschool.mine.testmanager;

import com.google.gson.annotations.SerializedName;

public class TestManagerBean {
    @SerializedName("createBy")
    private String createBy;
    /**
     * Typed String here, while the teacher beans use Object for this key. Gson therefore accepts
     * only a JSON primitive, and a JSON object or array under this key makes parsing fail with
     * JsonSyntaxException.
     */
    @SerializedName("createTime")
    private String createTime;
    @SerializedName("description")
    private Object description;
    @SerializedName("id")
    private Integer id;
    @SerializedName("pageNum")
    private Object pageNum;
    @SerializedName("pageSize")
    private Object pageSize;
    /**
     * questionCount and questionList are stored independently, and no code here derives the count
     * from the list. questionList is a single String, so a caller that needs separate entries must
     * parse it itself.
     */
    @SerializedName("questionCount")
    private Object questionCount;
    @SerializedName("questionList")
    private String questionList;
    @SerializedName("remark")
    private Object remark;
    /**
     * Boxed Integer, so a paper with no score key yields null. Summing scores from several papers
     * needs a null check before unboxing.
     */
    @SerializedName("score")
    private Integer score;
    @SerializedName("searchValue")
    private Object searchValue;
    @SerializedName("teacherId")
    private Integer teacherId;
    @SerializedName("title")
    private String title;
    @SerializedName("updateBy")
    private Object updateBy;
    @SerializedName("updateTime")
    private Object updateTime;

    public String getCreateBy() {
        return createBy;
    }

    public String getCreateTime() {
        return createTime;
    }

    public Object getDescription() {
        return description;
    }

    public Integer getId() {
        return id;
    }

    public Object getPageNum() {
        return pageNum;
    }

    public Object getPageSize() {
        return pageSize;
    }

    public Object getQuestionCount() {
        return questionCount;
    }

    public String getQuestionList() {
        return questionList;
    }

    public Object getRemark() {
        return remark;
    }

    public Integer getScore() {
        return score;
    }

    public Object getSearchValue() {
        return searchValue;
    }

    public Integer getTeacherId() {
        return teacherId;
    }

    public String getTitle() {
        return title;
    }

    public Object getUpdateBy() {
        return updateBy;
    }

    public Object getUpdateTime() {
        return updateTime;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDescription(Object description) {
        this.description = description;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setPageNum(Object pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(Object pageSize) {
        this.pageSize = pageSize;
    }

    public void setQuestionCount(Object questionCount) {
        this.questionCount = questionCount;
    }

    public void setQuestionList(String questionList) {
        this.questionList = questionList;
    }

    public void setRemark(Object remark) {
        this.remark = remark;
    }

    public void setScore(Integer score) {
        this.score = score;
    }

    public void setSearchValue(Object searchValue) {
        this.searchValue = searchValue;
    }

    public void setTeacherId(Integer teacherId) {
        this.teacherId = teacherId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdateBy(Object updateBy) {
        this.updateBy = updateBy;
    }

    public void setUpdateTime(Object updateTime) {
        this.updateTime = updateTime;
    }

    public static class ParamsDTO {


    }
}
