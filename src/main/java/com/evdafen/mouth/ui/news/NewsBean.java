/*
 * Holds one news entry as Gson reads it from JSON, with each field filled from the key in its
 * SerializedName annotation rather than from the Java field name. There is no logic here: each
 * getter returns its field and each setter overwrites it, so nothing checks or links the values.
 */
package com.evdafen.mouth.ui.news;

import com.google.gson.annotations.SerializedName;

public class NewsBean {

    /**
     * All fields are boxed types, so a key that is missing from the JSON or sent as null leaves
     * the field null. For example, getId() == 1 unboxes and throws when id is null, so callers
     * must check first.
     */
    @SerializedName("id")
    private Integer id;
    @SerializedName("title")
    private String title;
    @SerializedName("description")
    private String description;
    /**
     * showTime and timestamp are stored side by side and neither is derived from the other, so
     * setting one leaves the other unchanged.
     */
    @SerializedName("showTime")
    private String showTime;
    @SerializedName("timestamp")
    private Long timestamp;
    @SerializedName("isCollect")
    private Integer isCollect;
    @SerializedName("seeTotal")
    private Integer seeTotal;
    @SerializedName("collectTotal")
    private Integer collectTotal;

    public Integer getCollectTotal() {
        return collectTotal;
    }

    public String getDescription() {
        return description;
    }

    public Integer getId() {
        return id;
    }

    public Integer getIsCollect() {
        return isCollect;
    }

    public Integer getSeeTotal() {
        return seeTotal;
    }

    public String getShowTime() {
        return showTime;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public String getTitle() {
        return title;
    }

    public void setCollectTotal(Integer collectTotal) {
        this.collectTotal = collectTotal;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setIsCollect(Integer isCollect) {
        this.isCollect = isCollect;
    }

    public void setSeeTotal(Integer seeTotal) {
        this.seeTotal = seeTotal;
    }

    public void setShowTime(String showTime) {
        this.showTime = showTime;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
