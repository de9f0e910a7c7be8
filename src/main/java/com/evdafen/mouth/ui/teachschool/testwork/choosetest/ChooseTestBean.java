/*
 * Holds one selectable test record decoded by Gson, plus a local isSelect flag that callers
 * toggle. The whole object, flag included, can be written with Java serialization. Its JSON fields
 * match TestBean's keys, except that teacherId is an Integer here.
 */
package com.evdafen.mouth.ui.teachschool.testwork.choosetest;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Java serialization needs every object reachable from a field to be Serializable. That is why the
 * nested ParamsDTO implements it too, and the Object fields must likewise hold Serializable
 * values.
 */
public class ChooseTestBean implements Serializable {

    @SerializedName("params")
    private ParamsDTO params;
    /**
     * teacherId is a boxed Integer. Gson leaves it null when the key is missing, so check it
     * before unboxing.
     */
    @SerializedName("teacherId")
    private Integer teacherId;
    /**
     * Untyped fields hold whatever the JSON gives: with default Gson settings a String, Double,
     * map, list or null. Cast only after an instanceof check.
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
    @SerializedName("id")
    private Integer id;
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
    public boolean isSelect;

    public ParamsDTO getParams() {
        return params;
    }
    public Integer getTeacherId() {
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

    /**
     * The selection state lives on the bean itself, so every holder of the same instance sees a
     * change made through setSelect.
     */
    public boolean isSelect() {
        return isSelect;
    }
    public void setSelect(boolean select) {
        isSelect = select;
    }
    public void setParams(ParamsDTO params) {
        this.params = params;
    }
    public void setTeacherId(Integer teacherId) {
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
     * Empty but Serializable, so a ChooseTestBean with a non-null params can be serialized without
     * NotSerializableException.
     */
    public static class ParamsDTO implements Serializable {
    }
}
