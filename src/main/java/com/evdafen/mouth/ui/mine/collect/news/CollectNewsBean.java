/*
 * Holds one collected entry decoded by Gson, with each key mapped to its same-named field and
 * accessors that only read or assign. It uses the same keys as CollectChapterBean except "type",
 * but several types differ: chapterId, showTime and timestamp are Strings here, while imgUrl and
 * questionCount are Object.
 */
package com.evdafen.mouth.ui.mine.collect.news;

import com.google.gson.annotations.SerializedName;

public class CollectNewsBean {

    @SerializedName("chapterId")
    private String chapterId;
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
    /**
     * Typed Object, so callers cannot treat it as text directly: a JSON string yields a String,
     * but with default settings a number yields a Double, and null leaves the field null; check
     * with instanceof before use.
     */
    @SerializedName("imgUrl")
    private Object imgUrl;
    @SerializedName("progress")
    private Object progress;
    @SerializedName("questionCount")
    private Object questionCount;
    @SerializedName("seeTotal")
    private String seeTotal;
    @SerializedName("showTime")
    private String showTime;
    /**
     * As a String this also accepts a JSON number and keeps its digits as text, so 1700 becomes
     * "1700"; parse it before comparing, since as text "99" sorts after "1000".
     */
    @SerializedName("timestamp")
    private String timestamp;
    @SerializedName("title")
    private String title;

    public String getChapterId() {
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

    public Object getImgUrl() {
        return imgUrl;
    }

    public Object getProgress() {
        return progress;
    }

    public Object getQuestionCount() {
        return questionCount;
    }

    public String getSeeTotal() {
        return seeTotal;
    }

    public String getShowTime() {
        return showTime;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getTitle() {
        return title;
    }

    public void setChapterId(String chapterId) {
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

    public void setImgUrl(Object imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setProgress(Object progress) {
        this.progress = progress;
    }

    public void setQuestionCount(Object questionCount) {
        this.questionCount = questionCount;
    }

    public void setSeeTotal(String seeTotal) {
        this.seeTotal = seeTotal;
    }

    public void setShowTime(String showTime) {
        this.showTime = showTime;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
