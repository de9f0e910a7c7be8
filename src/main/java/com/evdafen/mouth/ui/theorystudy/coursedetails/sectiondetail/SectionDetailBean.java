/*
 * Holds one section's details as parsed by Gson; its getters and setters only read and write
 * fields. Three JSON keys are snake_case (video_img_url, video_url, section_type) and reach their
 * camelCase fields only through @SerializedName, so removing one of those annotations would leave
 * that field null after parsing.
 */
package com.evdafen.mouth.ui.theorystudy.coursedetails.sectiondetail;

import com.google.gson.annotations.SerializedName;

/**
 * 课节详情
 */
public class SectionDetailBean {

    @SerializedName("id")
    private Integer id;
    @SerializedName("content")
    private String content;
    @SerializedName("seeTotal")
    private Integer seeTotal;
    @SerializedName("imgUrl")
    private String imgUrl;
    @SerializedName("title")
    private String title;
    /**
     * The JSON key differs from the field name, so the field can be renamed freely, but the
     * annotation string must match the key in the incoming JSON.
     */
    @SerializedName("video_img_url")
    private String videoImgUrl;
    @SerializedName("video_url")
    private String videoUrl;
    /**
     * Integer, so a missing section_type yields null and unboxing it into an int throws
     * NullPointerException; the code assigns no meaning to its values.
     */
    @SerializedName("section_type")
    private Integer sectionType;

    public String getContent() {
        return content;
    }

    public Integer getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public Integer getSectionType() {
        return sectionType;
    }

    public Integer getSeeTotal() {
        return seeTotal;
    }

    public String getTitle() {
        return title;
    }

    public String getVideoImgUrl() {
        return videoImgUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setSectionType(Integer sectionType) {
        this.sectionType = sectionType;
    }

    public void setSeeTotal(Integer seeTotal) {
        this.seeTotal = seeTotal;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVideoImgUrl(String videoImgUrl) {
        this.videoImgUrl = videoImgUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
