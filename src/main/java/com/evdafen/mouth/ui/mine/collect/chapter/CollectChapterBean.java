/*
 * Holds one collected item as Gson decodes it from JSON, each key mapped to the same-named field,
 * with plain accessors and no logic. The counts collectTotal, seeTotal and questionCount are
 * Strings, so a JSON number such as 35 arrives as the text "35" and must be parsed before
 * arithmetic. Absent keys leave their fields null.
 */
package com.evdafen.mouth.ui.mine.collect.chapter;

import com.google.gson.annotations.SerializedName;

public class CollectChapterBean {

    /**
     * Object rather than a number type, so with Gson's default settings a numeric id such as 4
     * comes back as the Double 4.0 and a quoted one as a String; convert it before comparing it
     * with the Integer ids.
     */
    @SerializedName("chapterId")
    private Object chapterId;
    @SerializedName("collectId")
    private Integer collectId;
    @SerializedName("collectTotal")
    private String collectTotal;
    @SerializedName("counts")
    private Object counts;
    @SerializedName("description")
    private String description;
    @SerializedName("id")
    private Integer id;
    @SerializedName("imgUrl")
    private String imgUrl;
    @SerializedName("progress")
    private Object progress;
    @SerializedName("questionCount")
    private String questionCount;
    @SerializedName("seeTotal")
    private String seeTotal;
    @SerializedName("showTime")
    private Object showTime;
    @SerializedName("timestamp")
    private Object timestamp;
    @SerializedName("title")
    private String title;
    /**
     * Boxed Integer, null when the key is missing; a fractional JSON number here, such as 1.5,
     * makes Gson fail the whole parse.
     */
    @SerializedName("type")
    private Integer type;

    public Object getChapterId() {
        return chapterId;
    }

    public Integer getCollectId() {
        return collectId;
    }

    public String getCollectTotal() {
        return collectTotal;
    }

    public Object getCounts() {
        return counts;
    }

    public String getDescription() {
        return description;
    }

    public Integer getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public Object getProgress() {
        return progress;
    }

    public String getQuestionCount() {
        return questionCount;
    }

    public String getSeeTotal() {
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

    public Integer getType() {
        return type;
    }

    /**
     * Accepts any Object, so nothing stops a caller from storing a value of a different kind than
     * Gson would produce.
     */
    public void setChapterId(Object chapterId) {
        this.chapterId = chapterId;
    }

    public void setCollectId(Integer collectId) {
        this.collectId = collectId;
    }

    public void setCollectTotal(String collectTotal) {
        this.collectTotal = collectTotal;
    }

    public void setCounts(Object counts) {
        this.counts = counts;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setProgress(Object progress) {
        this.progress = progress;
    }

    public void setQuestionCount(String questionCount) {
        this.questionCount = questionCount;
    }

    public void setSeeTotal(String seeTotal) {
        this.seeTotal = seeTotal;
    }

    public void setShowTime(Object showTime) {
        this.showTime = showTime;
    }

    public void setTimestamp(Object timestamp) {
        this.timestamp = timestamp;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
