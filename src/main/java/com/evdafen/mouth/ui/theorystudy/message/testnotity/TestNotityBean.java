/*
 * Holds one notification record as read from JSON by Gson, binding each JSON key named in
 * @SerializedName to a private field and exposing it through plain getters and setters. Fields are
 * filled only by reflection or by the setters, with no validation, and any key missing from the
 * JSON leaves its field null.
 */
package com.evdafen.mouth.ui.theorystudy.message.testnotity;

import com.google.gson.annotations.SerializedName;

public class TestNotityBean {

    @SerializedName("content")
    private String content;
    /**
     * Object-typed fields take whatever JSON shape arrives. With Gson defaults, a number such as 3
     * becomes the Double 3.0, an object becomes a map and a string stays a String, so callers must
     * check the type before casting.
     */
    @SerializedName("createBy")
    private Object createBy;
    @SerializedName("createTime")
    private String createTime;
    @SerializedName("id")
    private Integer id;
    @SerializedName("isDel")
    private Integer isDel;
    @SerializedName("isRead")
    private Integer isRead;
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
    @SerializedName("sendUserId")
    private Integer sendUserId;
    @SerializedName("type")
    private Integer type;
    @SerializedName("updateBy")
    private Object updateBy;
    @SerializedName("updateTime")
    private Object updateTime;
    @SerializedName("url")
    private String url;
    @SerializedName("userId")
    private Integer userId;

    /**
     * This type has no fields, so Gson skips every entry inside "params". The field is null when
     * the key is absent or null, and an empty instance otherwise.
     */
    public static class ParamsDTO {
    }

    public String getContent() {
        return content;
    }

    public Object getCreateBy() {
        return createBy;
    }

    public String getCreateTime() {
        return createTime;
    }

    public Integer getId() {
        return id;
    }

    public Integer getIsDel() {
        return isDel;
    }

    public Integer getIsRead() {
        return isRead;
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

    public Integer getSendUserId() {
        return sendUserId;
    }

    public Integer getType() {
        return type;
    }

    public Object getUpdateBy() {
        return updateBy;
    }

    public Object getUpdateTime() {
        return updateTime;
    }

    public String getUrl() {
        return url;
    }

    public Integer getUserId() {
        return userId;
    }

    /**
     * Setters store the argument as given, null included, and perform no checks.
     */
    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateBy(Object createBy) {
        this.createBy = createBy;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setIsDel(Integer isDel) {
        this.isDel = isDel;
    }

    public void setIsRead(Integer isRead) {
        this.isRead = isRead;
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

    public void setSendUserId(Integer sendUserId) {
        this.sendUserId = sendUserId;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setUpdateBy(Object updateBy) {
        this.updateBy = updateBy;
    }

    public void setUpdateTime(Object updateTime) {
        this.updateTime = updateTime;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }
}
