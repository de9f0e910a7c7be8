/*
 * Holds one course entry read from JSON through Gson, with each @SerializedName key filling the
 * field of the same spelling and plain getters and setters around them. Counts and ids are
 * Integer, loosely typed values are Object, and params is a nested ParamsDTO with no fields.
 * Nothing links the fields: sectionCount, totalSectionCount and progress are stored as received
 * and never checked against one another, and no setter validates its input.
 */
package com.evdafen.mouth.ui.theorystudy;

import com.google.gson.annotations.SerializedName;

public class FineCourseBean {
    /**
     * Integer counters stay null when the key is missing, so an expression such as collectTotal +
     * 1 throws NullPointerException unless null is checked first.
     */
    @SerializedName("collectTotal")
    private Integer collectTotal;
    @SerializedName("courseId")
    private Integer courseId;
    /**
     * Object fields receive whatever JSON type arrives: Gson yields String for text, Double for
     * any number (1 becomes 1.0, so equals(1) is false), a map for an object and a list for an
     * array.
     */
    @SerializedName("createBy")
    private Object createBy;
    @SerializedName("createTime")
    private String createTime;
    @SerializedName("description")
    private String description;
    @SerializedName("excellent")
    private Integer excellent;
    @SerializedName("id")
    private Integer id;
    @SerializedName("imgUrl")
    private String imgUrl;
    /**
     * isCollect may hold a Boolean, a Double or a String depending on the JSON, so test its type
     * before casting.
     */
    @SerializedName("isCollect")
    private Object isCollect;
    @SerializedName("isDel")
    private Integer isDel;
    @SerializedName("learnCount")
    private Integer learnCount;
    @SerializedName("pageNum")
    private Object pageNum;
    @SerializedName("pageSize")
    private Object pageSize;
    /**
     * params must be a JSON object or null; Gson reads an object into the empty ParamsDTO and
     * drops all its keys, while a string or array here makes parsing fail.
     */
    @SerializedName("params")
    private ParamsDTO params;
    /**
     * progress is text, so any arithmetic on it needs parsing first.
     */
    @SerializedName("progress")
    private String progress;
    @SerializedName("remark")
    private Object remark;
    @SerializedName("searchValue")
    private Object searchValue;
    /**
     * The class never checks that sectionCount is at most totalSectionCount, and a ratio built
     * from them must guard against a null or zero total, since int division by zero throws
     * ArithmeticException.
     */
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

    public String getDescription() {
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

    public Integer getLearnCount() {
        return learnCount;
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

    public void setDescription(String description) {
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

    public void setIsCollect(Object isCollect) {
        this.isCollect = isCollect;
    }

    public void setIsDel(Integer isDel) {
        this.isDel = isDel;
    }

    public void setLearnCount(Integer learnCount) {
        this.learnCount = learnCount;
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

    public void setUserId(Object userId) {
        this.userId = userId;
    }

    /**
     * With no fields, ParamsDTO keeps nothing of the params object; fields added here would be
     * filled from keys of the same name.
     */
    public static class ParamsDTO {
    }
}
