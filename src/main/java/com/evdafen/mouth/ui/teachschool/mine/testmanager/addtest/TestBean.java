/*
 * Holds one test record mapped to JSON by Gson, each field tied to the key in its @SerializedName
 * and exposed through a plain getter and setter. Nothing is computed or checked. Gson fills the
 * private fields by reflection, so the setters matter only to code that builds or edits a bean by
 * hand.
 */
package com.evdafen.mouth.ui.teachschool.mine.testmanager.addtest;

import com.google.gson.annotations.SerializedName;

public class TestBean {

    /**
     * params must be a JSON object or null. ParamsDTO declares no fields, so Gson creates an empty
     * instance and drops every key inside it. Any other kind of value makes parsing throw.
     */
    @SerializedName("params")
    private ParamsDTO params;
    @SerializedName("teacherId")
    private String teacherId;
    /**
     * Fields typed Object take whatever the JSON holds. With default Gson settings a string
     * becomes String, a number Double, an object a map and an array a list. A null or missing key
     * leaves null, so test the runtime type before casting.
     */
    @SerializedName("description")
    private Object description;
    @SerializedName("createTime")
    private String createTime;
    @SerializedName("createBy")
    private String createBy;
    @SerializedName("updateTime")
    private Object updateTime;
    @SerializedName("updateBy")
    private Object updateBy;
    @SerializedName("remark")
    private Object remark;
    /**
     * id is boxed, so a record without an id key leaves it null, and unboxing it to int throws
     * NullPointerException.
     */
    @SerializedName("id")
    private Integer id;
    /**
     * questionList is read as one string, not as a JSON array. An array under this key makes Gson
     * fail.
     */
    @SerializedName("questionList")
    private String questionList;
    @SerializedName("title")
    private String title;
    @SerializedName("pageNum")
    private Object pageNum;
    @SerializedName("pageSize")
    private Object pageSize;
    @SerializedName("searchValue")
    private Object searchValue;
    @SerializedName("questionCount")
    private Object questionCount;

    public ParamsDTO getParams() {
        return params;
    }

    public String getTeacherId() {
        return teacherId;
    }

    public Object getDescription() {
        return description;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCreateBy() {
        return createBy;
    }

    public Object getUpdateTime() {
        return updateTime;
    }

    public Object getUpdateBy() {
        return updateBy;
    }

    public Object getRemark() {
        return remark;
    }

    public Integer getId() {
        return id;
    }

    public String getQuestionList() {
        return questionList;
    }

    public String getTitle() {
        return title;
    }

    public Object getPageNum() {
        return pageNum;
    }

    public Object getPageSize() {
        return pageSize;
    }

    public Object getSearchValue() {
        return searchValue;
    }

    public Object getQuestionCount() {
        return questionCount;
    }

    public void setParams(ParamsDTO params) {
        this.params = params;
    }

    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
    }

    public void setDescription(Object description) {
        this.description = description;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public void setUpdateTime(Object updateTime) {
        this.updateTime = updateTime;
    }

    public void setUpdateBy(Object updateBy) {
        this.updateBy = updateBy;
    }

    public void setRemark(Object remark) {
        this.remark = remark;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setQuestionList(String questionList) {
        this.questionList = questionList;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPageNum(Object pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(Object pageSize) {
        this.pageSize = pageSize;
    }

    public void setSearchValue(Object searchValue) {
        this.searchValue = searchValue;
    }

    public void setQuestionCount(Object questionCount) {
        this.questionCount = questionCount;
    }

    /**
     * The class is empty so the params object is accepted without keeping any of its contents.
     * Fields added here are filled by Gson from the matching keys.
     */
    public static class ParamsDTO {
    }
}
