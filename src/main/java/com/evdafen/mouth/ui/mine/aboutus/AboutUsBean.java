/*
 * Carries the contact details, logo, title, privacy-statement text and user-agreement text that
 * Gson reads from a JSON reply, each key mapped to the same-named field by @SerializedName. The
 * accessors only return or assign fields, so whatever the JSON sends reaches callers unchanged,
 * including null for a missing key.
 */
package com.evdafen.mouth.ui.mine.aboutus;

import com.google.gson.annotations.SerializedName;

public class AboutUsBean {

    /**
     * Object-typed like the other audit and paging fields, so Gson stores the generic form: with
     * default settings a number such as 20 becomes the Double 20.0 and an object becomes a map.
     */
    @SerializedName("createBy")
    private Object createBy;
    @SerializedName("createTime")
    private Object createTime;
    @SerializedName("email")
    private String email;
    /**
     * Boxed, so it is null rather than 0 when the key is missing.
     */
    @SerializedName("id")
    private Integer id;
    @SerializedName("logo")
    private String logo;
    @SerializedName("pageNum")
    private Object pageNum;
    @SerializedName("pageSize")
    private Object pageSize;
    @SerializedName("params")
    private ParamsDTO params;
    @SerializedName("phone")
    private String phone;
    /**
     * Kept as one String exactly as received; Gson resolves JSON escapes such as \n but does
     * nothing else, so the text keeps the server's formatting.
     */
    @SerializedName("privacyStatement")
    private String privacyStatement;
    @SerializedName("remark")
    private Object remark;
    @SerializedName("searchValue")
    private Object searchValue;
    @SerializedName("title")
    private String title;
    @SerializedName("updateBy")
    private Object updateBy;
    @SerializedName("updateTime")
    private Object updateTime;
    @SerializedName("userAgreement")
    private String userAgreement;

    public Object getCreateBy() {
        return createBy;
    }

    public Object getCreateTime() {
        return createTime;
    }

    public String getEmail() {
        return email;
    }

    public Integer getId() {
        return id;
    }

    public String getLogo() {
        return logo;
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

    public String getPhone() {
        return phone;
    }

    public String getPrivacyStatement() {
        return privacyStatement;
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

    public Object getUpdateBy() {
        return updateBy;
    }

    public Object getUpdateTime() {
        return updateTime;
    }

    public String getUserAgreement() {
        return userAgreement;
    }

    /**
     * Setters assign directly; Gson fills fields by reflection, so these run only when other code
     * calls them.
     */
    public void setCreateBy(Object createBy) {
        this.createBy = createBy;
    }

    public void setCreateTime(Object createTime) {
        this.createTime = createTime;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setLogo(String logo) {
        this.logo = logo;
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

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPrivacyStatement(String privacyStatement) {
        this.privacyStatement = privacyStatement;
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

    public void setUpdateBy(Object updateBy) {
        this.updateBy = updateBy;
    }

    public void setUpdateTime(Object updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserAgreement(String userAgreement) {
        this.userAgreement = userAgreement;
    }

    /**
     * Has no fields, so a JSON "params" object with any content yields an empty instance, while
     * null or a missing key leaves getParams() returning null.
     */
    public static class ParamsDTO {
    }
}
