/*
 * Carries one summary row decoded by Gson: an id, a title, a creation time, a teacher id and two
 * counts, with only getters and setters.
 */
package com.evdafen.mouth.ui.teachschool.testinfo.testinfostatistics;

import com.google.gson.annotations.SerializedName;

public class TestInfoBean {

    @SerializedName("id")
    private Integer id;
    @SerializedName("allCount")
    private Integer allCount;
    @SerializedName("title")
    private String title;
    /**
     * The JSON keys create_time and teacher_id are snake_case while the Java names are camelCase.
     * Renaming a field is harmless, but changing the annotation changes which key is read.
     */
    @SerializedName("create_time")
    private String createTime;
    /**
     * overCount and allCount are stored as sent. Nothing keeps overCount within allCount, and
     * either is null when its key is absent.
     */
    @SerializedName("overCount")
    private Integer overCount;
    @SerializedName("teacher_id")
    private String teacherId;

    public Integer getId() {
        return id;
    }
    public Integer getAllCount() {
        return allCount;
    }
    public String getTitle() {
        return title;
    }
    public String getCreateTime() {
        return createTime;
    }
    public Integer getOverCount() {
        return overCount;
    }
    public String getTeacherId() {
        return teacherId;
    }
    public void setId(Integer id) {
        this.id = id;
    }
    public void setAllCount(Integer allCount) {
        this.allCount = allCount;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
    public void setOverCount(Integer overCount) {
        this.overCount = overCount;
    }
    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
    }
}
