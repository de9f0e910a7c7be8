/*
 * Describes one row keyed by id, student_id and paper_id, with a name, a class name and two status
 * strings. Gson decodes it from keys that mix snake_case and camelCase, and the class has getters
 * and setters only.
 */
package com.evdafen.mouth.ui.teachschool.testinfo.testinfostatistics.detail;

import com.google.gson.annotations.SerializedName;

public class TestInfoStatisticsDetailBean {

    @SerializedName("id")
    private Integer id;
    /**
     * student_id and paper_id are boxed Integers and stay null when their keys are missing, so
     * unboxing them needs a null check.
     */
    @SerializedName("student_id")
    private Integer studentId;
    @SerializedName("name")
    private String name;
    /**
     * isFinish and status are kept as raw strings, not booleans or enums. Comparisons must match
     * the exact text in the JSON, including case.
     */
    @SerializedName("isFinish")
    private String isFinish;
    @SerializedName("paper_id")
    private Integer paperId;
    @SerializedName("className")
    private String className;
    @SerializedName("status")
    private String status;

    public Integer getId() {
        return id;
    }
    public Integer getStudentId() {
        return studentId;
    }
    public String getName() {
        return name;
    }
    public String getIsFinish() {
        return isFinish;
    }
    public Integer getPaperId() {
        return paperId;
    }
    public String getClassName() {
        return className;
    }
    public String getStatus() {
        return status;
    }
    public void setId(Integer id) {
        this.id = id;
    }
    public void setStudentId(Integer studentId) {
        this.studentId = studentId;
    }
    public void setName(String name) {
        this.name = name;
    }
    public void setIsFinish(String isFinish) {
        this.isFinish = isFinish;
    }
    public void setPaperId(Integer paperId) {
        this.paperId = paperId;
    }
    public void setClassName(String className) {
        this.className = className;
    }
    public void setStatus(String status) {
        this.status = status;
    }

}
