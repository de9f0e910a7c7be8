/*
 * Holds one teacher record as Gson maps it from JSON. Each private field is bound to the key named
 * in its @SerializedName annotation and is exposed through a plain getter and setter that neither
 * checks nor converts the value. Besides the mapped data, it carries a public isSelect flag that a
 * choosing screen can toggle per item with setSelect and read back with isSelect(). The params
 * field reuses TeacherManagerBean.ParamsDTO, so a params object taken from a TeacherManagerBean
 * can be set here unchanged.
 */
package com.evdafen.mouth.ui.teachschool.mine.classmanager.addclass;

import com.google.gson.annotations.SerializedName;
import com.evdafen.mouth.ui.teachschool.mine.teachermanager.TeacherManagerBean;

import java.io.Serializable;

public class ChooseTeacherBean {

    @SerializedName("avatar")
    private String avatar;
    @SerializedName("certificates")
    private String certificates;
    @SerializedName("createBy")
    private String createBy;
    @SerializedName("createTime")
    private Object createTime;
    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;
    @SerializedName("pageNum")
    private Object pageNum;
    @SerializedName("pageSize")
    private Object pageSize;
    @SerializedName("params")
    private TeacherManagerBean.ParamsDTO params;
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

    public boolean isSelect = false;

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

    public int getId() {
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

    public TeacherManagerBean.ParamsDTO getParams() {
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

    public boolean isSelect() {
        return isSelect;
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

    public void setId(int id) {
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

    public void setParams(TeacherManagerBean.ParamsDTO params) {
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

    /**
     * Writes the same public field that isSelect() reads, so code that assigns the field directly
     * and code that calls this setter share one state.
     */
    public void setSelect(boolean select) {
        isSelect = select;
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
