/*
 * Gson data holder for one teacher account record, with profile, login and school fields. Each
 * field is filled from the JSON key named in its @SerializedName, and the getters and setters only
 * read and write the fields. The class is not Serializable, unlike the question beans, so it
 * cannot go through Java serialization as it stands. Boxed fields stay null when their key is
 * missing, and Object fields keep the generic value Gson builds.
 */
package com.evdafen.mouth.ui.teachschool.mine;

import com.google.gson.annotations.SerializedName;

public class TeacherInfoBean {

    /**
     * Held as a plain string; no URL or path handling happens here.
     */
    @SerializedName("avatar")
    private String avatar;
    @SerializedName("certificates")
    private String certificates;
    @SerializedName("createBy")
    private String createBy;
    /**
     * Kept as text; parsing it into a date is left to callers.
     */
    @SerializedName("createTime")
    private String createTime;
    /**
     * Both id and userId are read as Integer, from separate JSON keys, so they can hold different
     * values.
     */
    @SerializedName("id")
    private Integer id;
    @SerializedName("name")
    private String name;
    /**
     * Object fields such as this one take the raw JSON form, so a number becomes a Double (a
     * pageSize of 10 arrives as 10.0).
     */
    @SerializedName("pageNum")
    private Object pageNum;
    @SerializedName("pageSize")
    private Object pageSize;
    /**
     * Mapped to the field-less ParamsDTO type, so nothing inside params is kept.
     */
    @SerializedName("params")
    private ParamsDTO params;
    /**
     * Typed Object, so whatever the JSON holds under password is stored as it comes, or null when
     * absent.
     */
    @SerializedName("password")
    private Object password;
    @SerializedName("phonenumber")
    private Object phonenumber;
    @SerializedName("remark")
    private Object remark;
    @SerializedName("school")
    private Object school;
    @SerializedName("schoolId")
    private Object schoolId;
    @SerializedName("searchValue")
    private Object searchValue;
    /**
     * A String, so a numeric JSON status such as 0 becomes the text "0".
     */
    @SerializedName("status")
    private String status;
    @SerializedName("updateBy")
    private Object updateBy;
    @SerializedName("updateTime")
    private String updateTime;
    /**
     * A quoted whole number also parses here; a missing key leaves null.
     */
    @SerializedName("userId")
    private Integer userId;
    @SerializedName("userName")
    private String userName;
    @SerializedName("userType")
    private String userType;

    public String getAvatar() {
        return avatar;
    }

    public String getCertificates() {
        return certificates;
    }

    public String getCreateBy() {
        return createBy;
    }

    public String getCreateTime() {
        return createTime;
    }

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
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

    public Object getPassword() {
        return password;
    }

    public Object getPhonenumber() {
        return phonenumber;
    }

    public Object getRemark() {
        return remark;
    }

    /**
     * Returns the raw Gson value; a nested school object comes back as a map, not as a typed
     * object.
     */
    public Object getSchool() {
        return school;
    }

    public Object getSchoolId() {
        return schoolId;
    }

    public Object getSearchValue() {
        return searchValue;
    }

    public String getStatus() {
        return status;
    }

    public Object getUpdateBy() {
        return updateBy;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public Integer getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserType() {
        return userType;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCertificates(String certificates) {
        this.certificates = certificates;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPageNum(Object pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(Object pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * Stores the instance as given, which may be null.
     */
    public void setParams(ParamsDTO params) {
        this.params = params;
    }

    public void setPassword(Object password) {
        this.password = password;
    }

    public void setPhonenumber(Object phonenumber) {
        this.phonenumber = phonenumber;
    }

    public void setRemark(Object remark) {
        this.remark = remark;
    }

    public void setSchool(Object school) {
        this.school = school;
    }

    public void setSchoolId(Object schoolId) {
        this.schoolId = schoolId;
    }

    public void setSearchValue(Object searchValue) {
        this.searchValue = searchValue;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUpdateBy(Object updateBy) {
        this.updateBy = updateBy;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    /**
     * Declares no fields, so it only gives params a type; keys in that object are not kept.
     */
    public static class ParamsDTO {
    }
}
