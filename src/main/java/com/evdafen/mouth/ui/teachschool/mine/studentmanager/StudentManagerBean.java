/*
 * Gson fills the five fields from the keys in their @SerializedName annotations, and the accessors
 * only read and write them. Because the class is Serializable, every field type must stay
 * Serializable too, or writing the extra throws.
 */
package com.evdafen.mouth.ui.teachschool.mine.studentmanager;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson model for one student row of selectYktStudentList. It is Serializable because it travels to
 * EditStudentActivity as the "bean" extra.
 */
public class StudentManagerBean implements Serializable {

    @SerializedName("id")
    private Integer id;
    /**
     * classId is a boxed Integer and className a String, each null when the reply omits its key.
     */
    @SerializedName("classId")
    private Integer classId;
    @SerializedName("className")
    private String className;
    @SerializedName("studentName")
    private String studentName;
    @SerializedName("userName")
    private String userName;

    public Integer getId() {
        return id;
    }

    public Integer getClassId() {
        return classId;
    }

    public String getClassName() {
        return className;
    }

    public String getStudentName() {
        return studentName;
    }

    public String getUserName() {
        return userName;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setClassId(Integer classId) {
        this.classId = classId;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
