/*
 * Holds one notice entry read from JSON through Gson: @SerializedName keys fill the fields, and
 * getters and setters read and write them without checks. Unlike the other fields, isRead is a
 * public primitive int, so code can change it through setIsRead or by assigning the field
 * directly, and it is never null. params uses this class's own empty ParamsDTO, a separate type
 * from the one nested in FineCourseBean.
 */
package com.evdafen.mouth.ui.theorystudy;

import com.google.gson.annotations.SerializedName;

public class NoticeBean {
    @SerializedName("collectTotal")
    private Integer collectTotal;
    @SerializedName("content")
    private String content;
    @SerializedName("createBy")
    private Object createBy;
    @SerializedName("createTime")
    private String createTime;
    @SerializedName("id")
    private Integer id;
    /**
     * imgUrl, videoImgUrl and videoUrl are Object, not String: a JSON string arrives as String but
     * a number would arrive as Double, so check the type before casting.
     */
    @SerializedName("imgUrl")
    private Object imgUrl;
    @SerializedName("isDel")
    private Integer isDel;
    /**
     * Being primitive, isRead reads as 0 when the key is missing, which callers cannot tell apart
     * from an explicit 0; Gson also leaves it at 0 for a JSON null.
     */
    @SerializedName("isRead")
    public int isRead;

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    /**
     * Field order does not matter to Gson, so these declarations below the isRead accessors still
     * map as normal.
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
    /**
     * sectionType and the other Integer fields stay null when absent, and unboxing a null one into
     * an int throws NullPointerException.
     */
    @SerializedName("sectionType")
    private Integer sectionType;
    @SerializedName("seeTotal")
    private Integer seeTotal;
    @SerializedName("title")
    private String title;
    @SerializedName("updateBy")
    private Object updateBy;
    @SerializedName("updateTime")
    private Object updateTime;
    @SerializedName("videoImgUrl")
    private Object videoImgUrl;
    @SerializedName("videoUrl")
    private Object videoUrl;

    public Integer getCollectTotal() {
        return collectTotal;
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

    public Object getImgUrl() {
        return imgUrl;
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

    public Object getRemark() {
        return remark;
    }

    public Object getSearchValue() {
        return searchValue;
    }

    public Integer getSectionType() {
        return sectionType;
    }

    public Integer getSeeTotal() {
        return seeTotal;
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

    public Object getVideoImgUrl() {
        return videoImgUrl;
    }

    public Object getVideoUrl() {
        return videoUrl;
    }

    public void setCollectTotal(Integer collectTotal) {
        this.collectTotal = collectTotal;
    }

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

    public void setImgUrl(Object imgUrl) {
        this.imgUrl = imgUrl;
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

    public void setRemark(Object remark) {
        this.remark = remark;
    }

    public void setSearchValue(Object searchValue) {
        this.searchValue = searchValue;
    }

    public void setSectionType(Integer sectionType) {
        this.sectionType = sectionType;
    }

    public void setSeeTotal(Integer seeTotal) {
        this.seeTotal = seeTotal;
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

    public void setVideoImgUrl(Object videoImgUrl) {
        this.videoImgUrl = videoImgUrl;
    }

    public void setVideoUrl(Object videoUrl) {
        this.videoUrl = videoUrl;
    }

    /**
     * This is a different type from FineCourseBean.ParamsDTO despite the shared name, so their
     * params values cannot be assigned to one another. With no fields, it keeps nothing from the
     * JSON object.
     */
    public static class ParamsDTO {
    }
}
