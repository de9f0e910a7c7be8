/*
 * Holds one news entry from a search result as parsed by Gson, with a getter and setter per field
 * and no other logic. Each field is bound to its JSON key through @SerializedName, so a Java field
 * can be renamed freely while the annotation string must keep matching the server key. Keys
 * missing from the JSON leave their fields null, including the Integer counts, so callers that
 * unbox them need a null check first.
 */
package com.evdafen.mouth.ui.theorystudy.search.news;

import com.google.gson.annotations.SerializedName;

public class SearchNewsBean {
    @SerializedName("collectTotal")
    private Integer collectTotal;
    @SerializedName("content")
    private String content;
    /**
     * createBy and the other Object-typed fields accept any JSON value: Gson fills an Object field
     * with a String, a Double for numbers, a Boolean, a List or a map, depending on what arrives.
     * Readers must therefore check the runtime type before casting.
     */
    @SerializedName("createBy")
    private Object createBy;
    /**
     * createTime keeps the raw JSON text; no date parsing happens in this class.
     */
    @SerializedName("createTime")
    private String createTime;
    @SerializedName("description")
    private String description;
    @SerializedName("id")
    private Integer id;
    @SerializedName("imgUrl")
    private Object imgUrl;
    @SerializedName("isDel")
    private Integer isDel;
    @SerializedName("pageNum")
    private Object pageNum;
    @SerializedName("pageSize")
    private Object pageSize;
    /**
     * params is read into ParamsDTO, which declares no fields, so any keys inside that JSON object
     * are dropped and only its presence versus null survives.
     */
    @SerializedName("params")
    private ParamsDTO params;
    @SerializedName("remark")
    private Object remark;
    @SerializedName("searchValue")
    private Object searchValue;
    @SerializedName("seeTotal")
    private Integer seeTotal;
    @SerializedName("title")
    private String title;
    @SerializedName("updateBy")
    private Object updateBy;
    @SerializedName("updateTime")
    private Object updateTime;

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

    public String getDescription() {
        return description;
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

    public void setDescription(String description) {
        this.description = description;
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

    /**
     * Declares no fields, so Gson builds an empty instance for any object found under params.
     */
    public static class ParamsDTO {
    }
}
