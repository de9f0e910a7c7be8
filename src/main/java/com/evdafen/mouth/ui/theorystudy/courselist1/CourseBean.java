/*
 * Holds one course-list entry as parsed by Gson, with plain getters and setters and no derived
 * values. All numbers are Integer, so a key absent from the JSON gives null, and unboxing that
 * null throws NullPointerException.
 */
package com.evdafen.mouth.ui.theorystudy.courselist1;

import com.google.gson.annotations.SerializedName;

/**
 * 章节列表
 */
public class CourseBean {

    @SerializedName("collectTotal")
    private Integer collectTotal;
    @SerializedName("id")
    private Integer id;
    @SerializedName("imgUrl")
    private String imgUrl;
    /**
     * Stored exactly as received; nothing here relates it to sectionCount or bounds its range.
     */
    @SerializedName("progress")
    private Integer progress;
    @SerializedName("sectionCount")
    private Integer sectionCount;
    @SerializedName("seeTotal")
    private Integer seeTotal;
    @SerializedName("title")
    private String title;

    public Integer getCollectTotal() {
        return collectTotal;
    }

    public Integer getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public Integer getProgress() {
        return progress;
    }

    public Integer getSectionCount() {
        return sectionCount;
    }

    public Integer getSeeTotal() {
        return seeTotal;
    }

    public String getTitle() {
        return title;
    }

    public void setCollectTotal(Integer collectTotal) {
        this.collectTotal = collectTotal;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setProgress(Integer progress) {
        this.progress = progress;
    }

    public void setSectionCount(Integer sectionCount) {
        this.sectionCount = sectionCount;
    }

    public void setSeeTotal(Integer seeTotal) {
        this.seeTotal = seeTotal;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
