/*
 * Holds one record entry that Gson fills from JSON, with a private field, getter and setter for
 * each key and a nested ParamsDTO type for the params object. Timestamps arrive as strings and are
 * not parsed here. The fields typed Object get Gson's default mapping, so a JSON number there
 * reads back as a Double and an object as a map. The Integer fields are boxed and stay null when
 * their keys are missing.
 */
package com.evdafen.mouth.ui.mine.smartscoin.detail;

import com.google.gson.annotations.SerializedName;

public class CoinRecordBean {

    /**
     * checkInDay, checkInPoint and expense are Integers, so a JSON value like 2.5 makes Gson throw
     * during parsing instead of truncating to 2.
     */
    @SerializedName("checkInDay")
    private Integer checkInDay;
    @SerializedName("checkInPoint")
    private Integer checkInPoint;
    @SerializedName("createBy")
    private Object createBy;
    /**
     * createTime is kept as the raw string from the JSON; any date formatting or comparison has to
     * parse it first.
     */
    @SerializedName("createTime")
    private String createTime;
    @SerializedName("expense")
    private Integer expense;
    @SerializedName("id")
    private String id;
    /**
     * pageNum and pageSize are untyped; a JSON 10 would come back as the Double 10.0.
     */
    @SerializedName("pageNum")
    private Object pageNum;
    @SerializedName("pageSize")
    private Object pageSize;
    @SerializedName("params")
    private ParamsDTO params;
    @SerializedName("remark")
    private Object remark;
    @SerializedName("searchValue")
    private Object searchValue;
    @SerializedName("title")
    private String title;
    @SerializedName("type")
    private Integer type;
    /**
     * typeStr is untyped while type is an Integer, and neither is derived from the other here.
     */
    @SerializedName("typeStr")
    private Object typeStr;
    @SerializedName("updateBy")
    private Object updateBy;
    @SerializedName("updateTime")
    private Object updateTime;
    @SerializedName("userId")
    private Integer userId;

    public Integer getCheckInDay() {
        return checkInDay;
    }

    public Integer getCheckInPoint() {
        return checkInPoint;
    }

    public Object getCreateBy() {
        return createBy;
    }

    public String getCreateTime() {
        return createTime;
    }

    public Integer getExpense() {
        return expense;
    }

    public String getId() {
        return id;
    }

    public Object getPageNum() {
        return pageNum;
    }

    public Object getPageSize() {
        return pageSize;
    }

    public ParamsDTO getParams() {
        return params;
    }

    public Object getRemark() {
        return remark;
    }

    public Object getSearchValue() {
        return searchValue;
    }

    public String getTitle() {
        return title;
    }

    public Integer getType() {
        return type;
    }

    public Object getTypeStr() {
        return typeStr;
    }

    public Object getUpdateBy() {
        return updateBy;
    }

    public Object getUpdateTime() {
        return updateTime;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setCheckInDay(Integer checkInDay) {
        this.checkInDay = checkInDay;
    }

    public void setCheckInPoint(Integer checkInPoint) {
        this.checkInPoint = checkInPoint;
    }

    public void setCreateBy(Object createBy) {
        this.createBy = createBy;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setExpense(Integer expense) {
        this.expense = expense;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPageNum(Object pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(Object pageSize) {
        this.pageSize = pageSize;
    }

    public void setParams(ParamsDTO params) {
        this.params = params;
    }

    public void setRemark(Object remark) {
        this.remark = remark;
    }

    public void setSearchValue(Object searchValue) {
        this.searchValue = searchValue;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setTypeStr(Object typeStr) {
        this.typeStr = typeStr;
    }

    public void setUpdateBy(Object updateBy) {
        this.updateBy = updateBy;
    }

    public void setUpdateTime(Object updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    /**
     * ParamsDTO has no fields, so Gson builds an empty instance for a params object and drops
     * every key inside it; params is null when the key is missing or null.
     */
    public static class ParamsDTO {
    }
}
