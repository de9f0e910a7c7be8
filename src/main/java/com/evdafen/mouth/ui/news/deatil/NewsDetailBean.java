/*
 * Holds the full record of one news item as Gson parses it: the same counters and collect flag as
 * a list entry, plus body text and three loosely typed keys. Each accessor reads or overwrites a
 * single field, and none converts, validates or keeps the fields in step.
 */
package com.evdafen.mouth.ui.news.deatil;

import com.google.gson.annotations.SerializedName;

public class NewsDetailBean {

    @SerializedName("id")
    private Integer id;
    @SerializedName("title")
    private String title;
    @SerializedName("description")
    private String description;
    /**
     * rank, contentList and imgUrl are typed Object, so Gson fills them with whatever JSON shape
     * arrives: a String, a Double for any number, a list for an array, a map for an object, or
     * null. Callers must test the runtime type before casting; a rank of 3 in the JSON comes back
     * as 3.0.
     */
    @SerializedName("rank")
    private Object rank;
    @SerializedName("seeTotal")
    private Integer seeTotal;
    @SerializedName("collectTotal")
    private Integer collectTotal;
    @SerializedName("showTime")
    private String showTime;
    @SerializedName("timestamp")
    private Long timestamp;
    @SerializedName("isCollect")
    private Integer isCollect;
    @SerializedName("contentList")
    private Object contentList;
    @SerializedName("imgUrl")
    private Object imgUrl;
    /**
     * content and contentList are both kept, and nothing here chooses between them or fills one
     * from the other.
     */
    @SerializedName("content")
    private String content;

    public Integer getCollectTotal() {
        return collectTotal;
    }

    public String getContent() {
        return content;
    }

    public Object getContentList() {
        return contentList;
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

    public Integer getIsCollect() {
        return isCollect;
    }

    public Object getRank() {
        return rank;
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

    public void setContent(String content) {
        this.content = content;
    }

    public void setContentList(Object contentList) {
        this.contentList = contentList;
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

    public void setIsCollect(Integer isCollect) {
        this.isCollect = isCollect;
    }

    public void setRank(Object rank) {
        this.rank = rank;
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
