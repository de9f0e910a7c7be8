/*
 * Gson fills the four fields from the keys in their @SerializedName annotations, and the getters
 * and setters only pass them through; all four are boxed or String, so any of them may be null.
 */
package com.evdafen.mouth.ui.teachschool.mine.classmanager;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson model for one class row of selectYktClassList. It is Serializable because it travels to
 * EditClassActivity as the "bean" extra.
 */
public class ClassManagerBean implements Serializable {

    /**
     * id is a boxed Integer; compare ids with equals, since == on Integer compares references
     * outside the small cached range.
     */
    @SerializedName("id")
    private Integer id;
    @SerializedName("className")
    private String className;
    @SerializedName("teacherId")
    private Integer teacherId;
    @SerializedName("teacherName")
    private String teacherName;

    public Integer getId() {
        return id;
    }

    public String getClassName() {
        return className;
    }

    public Integer getTeacherId() {
        return teacherId;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setTeacherId(Integer teacherId) {
        this.teacherId = teacherId;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }
}
