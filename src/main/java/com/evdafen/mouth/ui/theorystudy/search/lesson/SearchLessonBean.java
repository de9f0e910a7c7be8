/*
 * Holds one lesson search result as read from JSON by Gson, with each private field bound to the
 * JSON key given in its @SerializedName and reached through plain getters and setters.
 * collectTotal, sectionCount, seeTotal and totalSectionCount are Integer, while progress is a
 * String. The bean does no arithmetic or comparison between these fields and leaves that to
 * callers. Absent keys leave fields null.
 */
package com.evdafen.mouth.ui.theorystudy.search.lesson;

import com.google.gson.annotations.SerializedName;

public class SearchLessonBean {

    @SerializedName("collectTotal")
    private Integer collectTotal;
    @SerializedName("courseId")
    private Integer courseId;
    @SerializedName("createBy")
    private Object createBy;
    @SerializedName("createTime")
    private String createTime;
    @SerializedName("description")
    private Object description;
    @SerializedName("excellent")
    private Integer excellent;
    @SerializedName("id")
    private Integer id;
    @SerializedName("imgUrl")
    private String imgUrl;
    @SerializedName("isCollect")
    private Object isCollect;
    @SerializedName("isDel")
    private Integer isDel;
    @SerializedName("pageNum")
    private Object pageNum;
    @SerializedName("pageSize")
    private Object pageSize;
    @SerializedName("params")
    private ParamsDTO params;
    @SerializedName("progress")
    private String progress;
    @SerializedName("remark")
    private Object remark;
    @SerializedName("searchValue")
    private Object searchValue;
    @SerializedName("sectionCount")
    private Integer sectionCount;
    @SerializedName("seeTotal")
    private Integer seeTotal;
    @SerializedName("title")
    private String title;
    @SerializedName("totalSectionCount")
    private Integer totalSectionCount;
    @SerializedName("updateBy")
    private Object updateBy;
    @SerializedName("updateTime")
    private Object updateTime;
    @SerializedName("userId")
    private Object userId;

    /**
     * This type has no fields, so Gson drops every key inside "params". The field holds null when
     * the key is absent or null.
     */
    public static class ParamsDTO {
    }

    public Integer getCollectTotal() {
        return collectTotal;
    }

    public Integer getCourseId() {
        return courseId;
    }

    public Object getCreateBy() {
        return createBy;
    }

    public String getCreateTime() {
        return createTime;
    }

    public Object getDescription() {
        return description;
    }

    public Integer getExcellent() {
        return excellent;
    }

    public Integer getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public Object getIsCollect() {
        return isCollect;
    }

    public Integer getIsDel() {
        return isDel;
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

    /**
     * Returns the stored text unchanged, with no parsing or range check.
     */
    public String getProgress() {
        return progress;
    }

    public Object getRemark() {
        return remark;
    }

    public Object getSearchValue() {
        return searchValue;
    }

    public Integer getSectionCount() {
        return sectionCount;
    }

    public Integer getSeeTotal() {
        return seeTotal;
    }

    public String getTitle() {
        return title;
    }

    public Integer getTotalSectionCount() {
        return totalSectionCount;
    }

    public Object getUpdateBy() {
        return updateBy;
    }

    public Object getUpdateTime() {
        return updateTime;
    }

    public Object getUserId() {
        return userId;
    }

    public void setCollectTotal(Integer collectTotal) {
        this.collectTotal = collectTotal;
    }

    public void setCourseId(Integer courseId) {
        this.courseId = courseId;
    }

    public void setCreateBy(Object createBy) {
        this.createBy = createBy;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDescription(Object description) {
        this.description = description;
    }

    public void setExcellent(Integer excellent) {
        this.excellent = excellent;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    /**
     * Accepts any Object, so code reading isCollect must not assume the type Gson produces from
     * JSON.
     */
    public void setIsCollect(Object isCollect) {
        this.isCollect = isCollect;
    }

    public void setIsDel(Integer isDel) {
        this.isDel = isDel;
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

    public void setProgress(String progress) {
        this.progress = progress;
    }

    public void setRemark(Object remark) {
        this.remark = remark;
    }

    public void setSearchValue(Object searchValue) {
        this.searchValue = searchValue;
    }

    public void setSectionCount(Integer sectionCount) {
        this.sectionCount = sectionCount;
    }

    public void setSeeTotal(Integer seeTotal) {
        this.seeTotal = seeTotal;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotalSectionCount(Integer totalSectionCount) {
        this.totalSectionCount = totalSectionCount;
    }

    public void setUpdateBy(Object updateBy) {
        this.updateBy = updateBy;
    }

    public void setUpdateTime(Object updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Setters only assign, null included, and trigger no other updates.
     */
    public void setUserId(Object userId) {
        this.userId = userId;
    }
}
