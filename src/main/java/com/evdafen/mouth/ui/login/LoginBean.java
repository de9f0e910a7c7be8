/*
 * Holds the user, school, class and membership values that Gson reads from a login JSON reply.
 * Each @SerializedName key is matched case-sensitively to the private field of the same name, and
 * the accessors below only read or assign those fields, with no checks or conversions. A key that
 * is absent or sent as null leaves its field null, including the Integer ones, so a caller that
 * unboxes getUserId() or getSchoolId() must check for null first.
 */
package com.evdafen.mouth.ui.login;

import com.google.gson.annotations.SerializedName;

/**
 * Needs no written constructor: Gson calls the implicit no-argument one and then sets fields by
 * reflection, so a field initializer added here survives only when the JSON lacks that key.
 */
public class LoginBean {

    @SerializedName("id")
    private Integer id;
    @SerializedName("classId")
    private Integer classId;
    @SerializedName("className")
    private String className;
    /**
     * Typed Object, so Gson keeps the value in its generic form. With default settings a JSON
     * number such as 7 becomes the Double 7.0, an object becomes a map, an array becomes a list,
     * and a string stays a String. The same holds for the other Object fields.
     */
    @SerializedName("createBy")
    private Object createBy;
    @SerializedName("createTime")
    private Object createTime;
    @SerializedName("isMember")
    private Integer isMember;
    @SerializedName("isStudent")
    private Integer isStudent;
    @SerializedName("memberBegin")
    private String memberBegin;
    @SerializedName("memberEnd")
    private String memberEnd;
    @SerializedName("memberType")
    private Integer memberType;
    @SerializedName("name")
    private Object name;
    @SerializedName("pageNum")
    private Object pageNum;
    @SerializedName("pageSize")
    private Object pageSize;
    /**
     * ParamsDTO declares no fields, so Gson skips every key inside a JSON "params" object and
     * stores an empty instance; a null or missing key leaves this field null.
     */
    @SerializedName("params")
    private ParamsDTO params;
    @SerializedName("password")
    private Object password;
    /**
     * This key and "phonenumber" below differ only in case; Gson compares names exactly, so the
     * two fields fill independently and do not clash as duplicate names would.
     */
    @SerializedName("phoneNumber")
    private String phoneNumber;
    @SerializedName("phonenumber")
    private Object phonenumber;
    @SerializedName("remark")
    private Object remark;
    @SerializedName("schoolId")
    private Integer schoolId;
    @SerializedName("schoolName")
    private String schoolName;
    @SerializedName("searchValue")
    private Object searchValue;
    @SerializedName("status")
    private String status;
    @SerializedName("studentName")
    private String studentName;
    @SerializedName("teacherId")
    private Integer teacherId;
    /**
     * A String field also takes a JSON number, so 12 is stored as the text "12" and must be parsed
     * before any arithmetic.
     */
    @SerializedName("totalPoint")
    private String totalPoint;
    @SerializedName("updateBy")
    private Object updateBy;
    @SerializedName("updateTime")
    private Object updateTime;
    @SerializedName("userId")
    private Integer userId;
    @SerializedName("userName")
    private String userName;
    @SerializedName("userType")
    private String userType;
    @SerializedName("token")
    private String token;
    @SerializedName("avatar")
    private String avatar;

    public String getAvatar() {
        return avatar;
    }

    public Integer getClassId() {
        return classId;
    }

    public String getClassName() {
        return className;
    }

    public Object getCreateBy() {
        return createBy;
    }

    public Object getCreateTime() {
        return createTime;
    }

    public Integer getId() {
        return id;
    }

    /**
     * Returns the boxed value as stored, null when the key was missing; comparing it with ==
     * against another Integer compares references, not values.
     */
    public Integer getIsMember() {
        return isMember;
    }

    public Integer getIsStudent() {
        return isStudent;
    }

    public String getMemberBegin() {
        return memberBegin;
    }

    public String getMemberEnd() {
        return memberEnd;
    }

    public Integer getMemberType() {
        return memberType;
    }

    public Object getName() {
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

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public Object getPhonenumber() {
        return phonenumber;
    }

    public Object getRemark() {
        return remark;
    }

    public Integer getSchoolId() {
        return schoolId;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public Object getSearchValue() {
        return searchValue;
    }

    public String getStatus() {
        return status;
    }

    public String getStudentName() {
        return studentName;
    }

    public Integer getTeacherId() {
        return teacherId;
    }

    public String getToken() {
        return token;
    }

    public String getTotalPoint() {
        return totalPoint;
    }

    public Object getUpdateBy() {
        return updateBy;
    }

    public Object getUpdateTime() {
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

    /**
     * Setters assign without validation; Gson writes the fields directly, so these methods run
     * only when other code builds or edits a bean by hand.
     */
    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setClassId(Integer classId) {
        this.classId = classId;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setCreateBy(Object createBy) {
        this.createBy = createBy;
    }

    public void setCreateTime(Object createTime) {
        this.createTime = createTime;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setIsMember(Integer isMember) {
        this.isMember = isMember;
    }

    public void setIsStudent(Integer isStudent) {
        this.isStudent = isStudent;
    }

    public void setMemberBegin(String memberBegin) {
        this.memberBegin = memberBegin;
    }

    public void setMemberEnd(String memberEnd) {
        this.memberEnd = memberEnd;
    }

    public void setMemberType(Integer memberType) {
        this.memberType = memberType;
    }

    public void setName(Object name) {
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

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setPhonenumber(Object phonenumber) {
        this.phonenumber = phonenumber;
    }

    public void setRemark(Object remark) {
        this.remark = remark;
    }

    public void setSchoolId(Integer schoolId) {
        this.schoolId = schoolId;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public void setSearchValue(Object searchValue) {
        this.searchValue = searchValue;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public void setTeacherId(Integer teacherId) {
        this.teacherId = teacherId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTotalPoint(String totalPoint) {
        this.totalPoint = totalPoint;
    }

    public void setUpdateBy(Object updateBy) {
        this.updateBy = updateBy;
    }

    public void setUpdateTime(Object updateTime) {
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
     * Static, so Gson can create it without an enclosing LoginBean; with no fields, it only tells
     * whether "params" was present.
     */
    public static class ParamsDTO {
    }
}
