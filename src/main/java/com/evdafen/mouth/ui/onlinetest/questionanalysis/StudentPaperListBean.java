/*
 * Holds one paper entry of a listing as Gson reads it from JSON, mapping each SerializedName key
 * to a boxed field. The accessors only read and replace single fields, so counts such as doneCount
 * and questionCount are never compared or bounded here.
 */
package com.evdafen.mouth.ui.onlinetest.questionanalysis;

import com.google.gson.annotations.SerializedName;

public class StudentPaperListBean {

    @SerializedName("id")
    private Integer id;
    @SerializedName("title")
    private String title;
    @SerializedName("description")
    private String description;
    /**
     * imgUrl is a String here, so an object or array value under this key makes Gson fail the
     * whole parse instead of storing it.
     */
    @SerializedName("imgUrl")
    private String imgUrl;
    @SerializedName("seeTotal")
    private Integer seeTotal;
    @SerializedName("doneCount")
    private Integer doneCount;
    @SerializedName("collectTotal")
    private Integer collectTotal;
    @SerializedName("questionCount")
    private Integer questionCount;
    /**
     * The key and the field both keep the underscored name is_charge, which gives the accessor
     * pair getIs_charge and setIs_charge. Gson matches on the annotation value, so renaming the
     * field alone keeps the mapping, but changing the annotation string stops Gson from filling
     * it.
     */
    @SerializedName("is_charge")
    private Integer is_charge;
    @SerializedName("isCollect")
    private Integer isCollect;

    public Integer getCollectTotal() {
        return collectTotal;
    }

    public String getDescription() {
        return description;
    }

    public Integer getDoneCount() {
        return doneCount;
    }

    public Integer getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public Integer getIsCollect() {
        return isCollect;
    }

    public Integer getIs_charge() {
        return is_charge;
    }

    public Integer getQuestionCount() {
        return questionCount;
    }

    public Integer getSeeTotal() {
        return seeTotal;
    }

    public String getTitle() {
        return title;
    }

    public void setCollectTotal(Integer collectTotal) {
        this.collectTotal = collectTotal;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDoneCount(Integer doneCount) {
        this.doneCount = doneCount;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setIsCollect(Integer isCollect) {
        this.isCollect = isCollect;
    }

    public void setIs_charge(Integer is_charge) {
        this.is_charge = is_charge;
    }

    public void setQuestionCount(Integer questionCount) {
        this.questionCount = questionCount;
    }

    public void setSeeTotal(Integer seeTotal) {
        this.seeTotal = seeTotal;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
