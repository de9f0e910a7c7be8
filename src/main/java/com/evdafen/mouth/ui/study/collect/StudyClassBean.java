/*
 * Gson data holder for one study item shown in a list, with counts, progress, an image URL and a
 * title. Each field is filled from the JSON key named in its @SerializedName, and the accessors do
 * nothing more than read and write the fields. Boxed numbers stay null when a key is absent, and
 * Object fields keep whatever generic value Gson builds from the JSON.
 */
package com.evdafen.mouth.ui.study.collect;

import com.google.gson.annotations.SerializedName;

public class StudyClassBean {

    @SerializedName("chapterId")
    private Integer chapterId;
    @SerializedName("collectId")
    private Integer collectId;
    @SerializedName("collectTotal")
    private Integer collectTotal;
    /**
     * A String, so a JSON number such as 12 arrives as the text "12".
     */
    @SerializedName("counts")
    private String counts;
    /**
     * Object fields such as this one get Gson's default types, so a number becomes a Double and an
     * object becomes a map.
     */
    @SerializedName("description")
    private Object description;
    @SerializedName("id")
    private Object id;
    @SerializedName("imgUrl")
    private String imgUrl;
    /**
     * Double, so both 0.5 and 50 deserialize unchanged; the scale is whatever the JSON sends, and
     * a missing key leaves null.
     */
    @SerializedName("progress")
    private Double progress;
    @SerializedName("questionCount")
    private Object questionCount;
    /**
     * Stored as Integer, although its getter exposes it as Object.
     */
    @SerializedName("seeTotal")
    private Integer seeTotal;
    @SerializedName("showTime")
    private Object showTime;
    @SerializedName("timestamp")
    private Object timestamp;
    @SerializedName("title")
    private String title;

    public Integer getChapterId() {
        return chapterId;
    }

    public Integer getCollectId() {
        return collectId;
    }

    public Integer getCollectTotal() {
        return collectTotal;
    }

    public String getCounts() {
        return counts;
    }

    public Object getDescription() {
        return description;
    }

    public Object getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public Double getProgress() {
        return progress;
    }

    public Object getQuestionCount() {
        return questionCount;
    }

    /**
     * Returns the Integer field typed as Object, so callers must cast it to Integer before doing
     * number work.
     */
    public Object getSeeTotal() {
        return seeTotal;
    }

    public Object getShowTime() {
        return showTime;
    }

    public Object getTimestamp() {
        return timestamp;
    }

    public String getTitle() {
        return title;
    }

    public void setChapterId(Integer chapterId) {
        this.chapterId = chapterId;
    }

    public void setCollectId(Integer collectId) {
        this.collectId = collectId;
    }

    public void setCollectTotal(Integer collectTotal) {
        this.collectTotal = collectTotal;
    }

    public void setCounts(String counts) {
        this.counts = counts;
    }

    public void setDescription(Object description) {
        this.description = description;
    }

    public void setId(Object id) {
        this.id = id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setProgress(Double progress) {
        this.progress = progress;
    }

    public void setQuestionCount(Object questionCount) {
        this.questionCount = questionCount;
    }

    /**
     * Takes an Integer, which differs from the getter's Object return type.
     */
    public void setSeeTotal(Integer seeTotal) {
        this.seeTotal = seeTotal;
    }

    public void setShowTime(Object showTime) {
        this.showTime = showTime;
    }

    /**
     * No conversion is done, so the value stays whatever Gson or the caller supplied.
     */
    public void setTimestamp(Object timestamp) {
        this.timestamp = timestamp;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
