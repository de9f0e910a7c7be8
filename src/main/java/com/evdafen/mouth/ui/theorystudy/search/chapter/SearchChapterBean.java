/*
 * Holds one chapter search result as read from JSON by Gson, binding each key named in
 * @SerializedName to a private field and exposing it through plain accessors. Only id, paperId and
 * seeTotal are typed as Integer, and charges, imgUrl and title as String. params uses the empty
 * ParamsDTO, and every other field is declared Object, so its runtime type depends on the JSON
 * value received. Keys missing from the JSON leave fields null, and nothing here validates fields
 * or links them to one another.
 */
package com.evdafen.mouth.ui.theorystudy.search.chapter;

import com.google.gson.annotations.SerializedName;

public class SearchChapterBean {

    @SerializedName("chapterId")
    private Object chapterId;
    @SerializedName("charges")
    private String charges;
    @SerializedName("collectTotal")
    private Object collectTotal;
    @SerializedName("content")
    private Object content;
    @SerializedName("createBy")
    private Object createBy;
    @SerializedName("createTime")
    private Object createTime;
    @SerializedName("description")
    private Object description;
    @SerializedName("id")
    private Integer id;
    @SerializedName("imgUrl")
    private String imgUrl;
    @SerializedName("isCharge")
    private Object isCharge;
    @SerializedName("isDel")
    private Object isDel;
    @SerializedName("pageNum")
    private Object pageNum;
    @SerializedName("pageSize")
    private Object pageSize;
    @SerializedName("paperId")
    private Integer paperId;
    @SerializedName("params")
    private ParamsDTO params;
    @SerializedName("remark")
    private Object remark;
    @SerializedName("searchValue")
    private Object searchValue;
    @SerializedName("sectionType")
    private Object sectionType;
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

    /**
     * This class is empty, so Gson discards whatever keys the "params" object holds. The field
     * ends up null if the key is absent or null, and otherwise holds an instance with no data.
     */
    public static class ParamsDTO {
    }

    public Object getChapterId() {
        return chapterId;
    }

    public String getCharges() {
        return charges;
    }

    public Object getCollectTotal() {
        return collectTotal;
    }

    public Object getContent() {
        return content;
    }

    public Object getCreateBy() {
        return createBy;
    }

    public Object getCreateTime() {
        return createTime;
    }

    public Object getDescription() {
        return description;
    }

    public Integer getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public Object getIsCharge() {
        return isCharge;
    }

    public Object getIsDel() {
        return isDel;
    }

    public Object getPageNum() {
        return pageNum;
    }

    public Object getPageSize() {
        return pageSize;
    }

    public Integer getPaperId() {
        return paperId;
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

    public Object getSectionType() {
        return sectionType;
    }

    /**
     * Returns the boxed value, so callers comparing or summing it must handle null first.
     */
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

    /**
     * Any Object may be stored here, so values set through this setter need not match the types
     * Gson would produce when reading JSON.
     */
    public void setChapterId(Object chapterId) {
        this.chapterId = chapterId;
    }

    public void setCharges(String charges) {
        this.charges = charges;
    }

    public void setCollectTotal(Object collectTotal) {
        this.collectTotal = collectTotal;
    }

    public void setContent(Object content) {
        this.content = content;
    }

    public void setCreateBy(Object createBy) {
        this.createBy = createBy;
    }

    public void setCreateTime(Object createTime) {
        this.createTime = createTime;
    }

    public void setDescription(Object description) {
        this.description = description;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setIsCharge(Object isCharge) {
        this.isCharge = isCharge;
    }

    public void setIsDel(Object isDel) {
        this.isDel = isDel;
    }

    public void setPageNum(Object pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(Object pageSize) {
        this.pageSize = pageSize;
    }

    public void setPaperId(Integer paperId) {
        this.paperId = paperId;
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

    public void setSectionType(Object sectionType) {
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

    /**
     * Setters assign without checks or side effects, and nothing else in the class reacts to a
     * change.
     */
    public void setVideoUrl(Object videoUrl) {
        this.videoUrl = videoUrl;
    }
}
