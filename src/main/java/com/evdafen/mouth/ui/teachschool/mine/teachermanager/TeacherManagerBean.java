/*
 * Holds one teacher record as Gson maps it from JSON, with each field bound to its annotated key
 * and reached through plain getters and setters. The class and its nested ParamsDTO both implement
 * Serializable, so Java serialization can write an instance together with its params object.
 * ChooseTeacherBean mirrors these fields and types its own params with this ParamsDTO, so params
 * objects can move between the two beans. No method validates or converts anything.
 */
package com.evdafen.mouth.ui.teachschool.mine.teachermanager;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TeacherManagerBean implements Serializable {

    @SerializedName("avatar")
    private String avatar;
    @SerializedName("certificates")
    private String certificates;
    @SerializedName("createBy")
    private String createBy;
    @SerializedName("createTime")
    private Object createTime;
    /**
     * Boxed Integer, so a missing or null id stays null here, whereas ChooseTeacherBean's int id
     * falls back to 0. Unboxing a null id into an int throws NullPointerException.
     */
    @SerializedName("id")
    private Integer id;
    @SerializedName("name")
    private String name;
    /**
     * Object fields accept any JSON shape; under Gson's default mapping a page number of 2 comes
     * back as the Double 2.0. When the instance is Java-serialized, each such value must itself be
     * serializable at runtime, or writeObject throws NotSerializableException.
     */
    @SerializedName("pageNum")
    private Object pageNum;
    @SerializedName("pageSize")
    private Object pageSize;
    /**
     * ParamsDTO declares no fields, so Gson reads any params object into an empty instance and
     * drops its keys, and writes a non-null one back out as an empty object.
     */
    @SerializedName("params")
    private ParamsDTO params;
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
    @SerializedName("status")
    private String status;
    @SerializedName("updateBy")
    private Object updateBy;
    @SerializedName("updateTime")
    private Object updateTime;
    @SerializedName("userId")
    private Object userId;
    @SerializedName("userName")
    private String userName;

    /**
     * Implements Serializable because params is a non-transient field of a Serializable class.
     * Without it, serializing a bean whose params is non-null would throw
     * NotSerializableException.
     */
    public static class ParamsDTO implements Serializable {
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCertificates() {
        return certificates;
    }

    public String getCreateBy() {
        return createBy;
    }

    public Object getCreateTime() {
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

    public Object getUpdateTime() {
        return updateTime;
    }

    public Object getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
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

    public void setCreateTime(Object createTime) {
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

    public void setUpdateTime(Object updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserId(Object userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
