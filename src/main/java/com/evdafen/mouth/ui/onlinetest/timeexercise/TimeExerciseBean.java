/*
 * Gson data holder for one timed exercise as the server sends it: each field is filled from the
 * JSON key named in its @SerializedName, and the getters and setters only read and write those
 * fields. The class has no logic and no checks, so every rule about values lives in the callers.
 * Boxed Integer fields stay null when their key is missing, so unboxing them to int throws a
 * NullPointerException. Fields typed Object take whatever JSON value arrives, in the generic form
 * Gson picks for it.
 */
package com.evdafen.mouth.ui.onlinetest.timeexercise;

import com.google.gson.annotations.SerializedName;

public class TimeExerciseBean  {

    @SerializedName("charges")
    private String charges;
    /**
     * The Object fields such as this one take any JSON type; by Gson's default, numbers come back
     * as Double (a JSON 1 becomes 1.0), strings as String, and objects as a map.
     */
    @SerializedName("createBy")
    private Object createBy;
    @SerializedName("createTime")
    private Object createTime;
    /**
     * Gson's Integer reading also accepts a quoted whole number ("30" gives 30), but a fraction
     * such as 30.5 fails to parse.
     */
    @SerializedName("duration")
    private Integer duration;
    @SerializedName("expireTime")
    private String expireTime;
    @SerializedName("id")
    private Integer id;
    @SerializedName("imgUrl")
    private String imgUrl;
    /**
     * Kept as Integer rather than boolean, so a JSON 0 or 1 deserializes, while a JSON true or
     * false would fail.
     */
    @SerializedName("isCharge")
    private Integer isCharge;
    @SerializedName("isDel")
    private Object isDel;
    @SerializedName("isExpire")
    private Integer isExpire;
    @SerializedName("pageNum")
    private Object pageNum;
    @SerializedName("pageSize")
    private Object pageSize;
    /**
     * Nested JSON object, mapped to the empty ParamsDTO type below.
     */
    @SerializedName("params")
    private ParamsDTO params;
    @SerializedName("questionCount")
    private Integer questionCount;
    @SerializedName("rank")
    private Object rank;
    @SerializedName("remark")
    private Object remark;
    /**
     * Gson writes a JSON number into a String field as its text, so a score of 95 arrives as "95"
     * and must be parsed before any arithmetic.
     */
    @SerializedName("score")
    private String score;
    @SerializedName("searchValue")
    private Object searchValue;
    @SerializedName("subject")
    private String subject;
    /**
     * A missing key leaves this null, not 0; check before unboxing.
     */
    @SerializedName("surplusTime")
    private Integer surplusTime;
    @SerializedName("title")
    private String title;
    @SerializedName("updateBy")
    private Object updateBy;
    @SerializedName("updateTime")
    private Object updateTime;

    public String getCharges() {
        return charges;
    }

    public Object getCreateBy() {
        return createBy;
    }

    public Object getCreateTime() {
        return createTime;
    }

    public Integer getDuration() {
        return duration;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public Integer getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public Integer getIsCharge() {
        return isCharge;
    }

    public Object getIsDel() {
        return isDel;
    }

    public Integer getIsExpire() {
        return isExpire;
    }

    public Object getPageNum() {
        return pageNum;
    }

    public Object getPageSize() {
        return pageSize;
    }

    /**
     * Returns the ParamsDTO instance, which carries no data, or null when params was absent or
     * null in the JSON.
     */
    public ParamsDTO getParams() {
        return params;
    }

    public Integer getQuestionCount() {
        return questionCount;
    }

    public Object getRank() {
        return rank;
    }

    public Object getRemark() {
        return remark;
    }

    public String getScore() {
        return score;
    }

    public Object getSearchValue() {
        return searchValue;
    }

    public String getSubject() {
        return subject;
    }

    public Integer getSurplusTime() {
        return surplusTime;
    }

    public String getTitle() {
        return title;
    }

    public Object getUpdateBy() {
        return updateBy;
    }

    public Object getUpdateTime() {
        return updateTime;
    }

    public void setCharges(String charges) {
        this.charges = charges;
    }

    public void setCreateBy(Object createBy) {
        this.createBy = createBy;
    }

    public void setCreateTime(Object createTime) {
        this.createTime = createTime;
    }

    /**
     * Takes a boxed value, so passing null is allowed and is stored as is.
     */
    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setIsCharge(Integer isCharge) {
        this.isCharge = isCharge;
    }

    public void setIsDel(Object isDel) {
        this.isDel = isDel;
    }

    public void setPageNum(Object pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(Object pageSize) {
        this.pageSize = pageSize;
    }

    public void setParams(ParamsDTO params) {
        this.params = params;
    }

    public void setQuestionCount(Integer questionCount) {
        this.questionCount = questionCount;
    }

    public void setRank(Object rank) {
        this.rank = rank;
    }

    public void setRemark(Object remark) {
        this.remark = remark;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setSearchValue(Object searchValue) {
        this.searchValue = searchValue;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setSurplusTime(Integer surplusTime) {
        this.surplusTime = surplusTime;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdateBy(Object updateBy) {
        this.updateBy = updateBy;
    }

    public void setUpdateTime(Object updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Declares no fields, so any keys inside the params object are dropped during deserialization;
     * a non-object params value would make parsing fail.
     */
    public static class ParamsDTO {
    }
}
