/*
 * Has the same six fields and JSON keys as TestInfoBean but is a separate type with no shared
 * parent. A decoded instance of one can't stand in for the other without copying each field.
 */
package com.evdafen.mouth.ui.teachschool.testinfo.wrongstatistics;

import com.google.gson.annotations.SerializedName;

public class WrongStatisticsBean {

    @SerializedName("id")
    private Integer id;
    /**
     * Both counts are boxed and null when absent. Their relation to each other isn't checked here.
     */
    @SerializedName("allCount")
    private Integer allCount;
    @SerializedName("title")
    private String title;
    /**
     * create_time and teacher_id are read from snake_case keys. Changing the annotation, not the
     * Java name, is what changes the key.
     */
    @SerializedName("create_time")
    private String createTime;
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
