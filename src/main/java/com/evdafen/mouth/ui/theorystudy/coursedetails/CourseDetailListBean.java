/*
 * Holds one item object from a course detail JSON response, with each field filled by Gson from
 * its @SerializedName key. Many fields are typed Object, so they take whatever JSON value arrives,
 * while the 0/1 flags and the counters are Integer wrappers that stay null when their key is
 * missing. The class also carries a public isChecked field that has no annotation and is set to
 * false on construction. Getters and setters read and write the fields directly, without checks or
 * conversion.
 */
package com.evdafen.mouth.ui.theorystudy.coursedetails;

import com.google.gson.annotations.SerializedName;

public class CourseDetailListBean {

    /**
     * Typed Object, so a numeric id such as 12 is parsed as Double 12.0. Calling String.valueOf on
     * it then gives "12.0", not "12".
     */
    @SerializedName("chapterId")
    private Object chapterId;

    //收费多少，不用$符号
    @SerializedName("charges")
    private Object charges;

    //收藏总数v
    @SerializedName("collectTotal")
    private Object collectTotal;

    //课件简介（备用）v
    @SerializedName("content")
    private String content;

    //创建人
    @SerializedName("createBy")
    private Object createBy;

    //创建日期
    @SerializedName("createTime")
    private Object createTime;

    //章节描述
    @SerializedName("description")
    private String description;

    //过期时间（备用）v
    @SerializedName("expireTime")
    private String expireTime;

    //小节id
    @SerializedName("id")
    private Integer id;

    //默认（备用）v
    @SerializedName("imgUrl")
    private String imgUrl;

    //1:收费，0：免费v
    @SerializedName("isCharge")
    private Integer isCharge;

    //是否删除
    @SerializedName("isDel")
    private Object isDel;

    //是否过期1:已过期，0：没有过期v
    @SerializedName("isExpire")
    private Integer isExpire;

    //1:已学习，0：没学习v
    @SerializedName("isLearn")
    private Integer isLearn;

    //页码（备用）
    @SerializedName("pageNum")
    private Object pageNum;

    //每页行数（备用）
    @SerializedName("pageSize")
    private Object pageSize;

    //paperId（备用）v
    @SerializedName("paperId")
    private Integer paperId;

    /**
     * The nested ParamsDTO has no fields, so the keys of the params object are dropped during
     * parsing.
     */
    @SerializedName("params")
    private ParamsDTO params;

    //序号v
    @SerializedName("pos")
    private Integer pos;

    /**
     * Held as Object with no conversion, so callers must check its runtime type (Double, String,
     * map or null) before using it.
     */
    @SerializedName("rank")
    private Object rank;

    /**
     * Both remark and searchValue are raw Object values that pass through unchanged. Nothing in
     * this class reads them.
     */
    @SerializedName("remark")
    private Object remark;
    @SerializedName("searchValue")
    private Object searchValue;

    //类似是否是章节测试1:测试，0：没有测试（备用）
    @SerializedName("sectionType")
    private Object sectionType;

    //已看过的总数v
    @SerializedName("seeTotal")
    private Integer seeTotal;

    //标题v
    @SerializedName("title")
    private String title;


    //修改人
    @SerializedName("updateBy")
    private Object updateBy;

    //修改时间
    @SerializedName("updateTime")
    private Object updateTime;

    //视频封面
    @SerializedName("videoImgUrl")
    private Object videoImgUrl;

    //视频url（备用）
    @SerializedName("videoUrl")
    private Object videoUrl;

    public Object getChapterId() {
        return chapterId;
    }

    public Object getCharges() {
        return charges;
    }

    public Object getCollectTotal() {
        return collectTotal;
    }

    public String getContent() {
        return content;
    }

    public Object getCreateBy() {
        return createBy;
    }

    public Object getCreateTime() {
        return createTime;
    }

    public String getDescription() {
        return description;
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

    /**
     * Returns null when the isCharge key was missing. Comparing it with == 1 unboxes the value and
     * throws a NullPointerException in that case.
     */
    public Integer getIsCharge() {
        return isCharge;
    }

    public Object getIsDel() {
        return isDel;
    }

    public Integer getIsExpire() {
        return isExpire;
    }

    /**
     * Has the same null rule as getIsCharge. A null-aware comparison such as
     * Integer.valueOf(1).equals(getIsLearn()) avoids the unboxing.
     */
    public Integer getIsLearn() {
        return isLearn;
    }

    public Object getPageNum() {
        return pageNum;
    }

    public Object getPageSize() {
        return pageSize;
    }

    /**
     * Returns an Integer wrapper, which stays null when the JSON omits paperId or sends null.
     */
    public Integer getPaperId() {
        return paperId;
    }

    public ParamsDTO getParams() {
        return params;
    }

    public Integer getPos() {
        return pos;
    }

    public Object getRank() {
        return rank;
    }

    public Object getRemark() {
        return remark;
    }

    public Object getSearchValue() {
        return searchValue;
    }

    /**
     * Declared as Object rather than Integer, so a JSON 1 comes back as Double 1.0 and will not
     * equal Integer 1.
     */
    public Object getSectionType() {
        return sectionType;
    }

    public Integer getSeeTotal() {
        return seeTotal;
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

    public Object getVideoImgUrl() {
        return videoImgUrl;
    }

    public Object getVideoUrl() {
        return videoUrl;
    }

    public void setChapterId(Object chapterId) {
        this.chapterId = chapterId;
    }

    public void setCharges(Object charges) {
        this.charges = charges;
    }

    public void setCollectTotal(Object collectTotal) {
        this.collectTotal = collectTotal;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateBy(Object createBy) {
        this.createBy = createBy;
    }

    public void setCreateTime(Object createTime) {
        this.createTime = createTime;
    }

    public void setDescription(String description) {
        this.description = description;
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

    public void setIsExpire(Integer isExpire) {
        this.isExpire = isExpire;
    }

    public void setIsLearn(Integer isLearn) {
        this.isLearn = isLearn;
    }

    public void setPageNum(Object pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(Object pageSize) {
        this.pageSize = pageSize;
    }

    public void setPaperId(Integer paperId) {
        this.paperId = paperId;
    }

    public void setParams(ParamsDTO params) {
        this.params = params;
    }

    public void setPos(Integer pos) {
        this.pos = pos;
    }

    public void setRank(Object rank) {
        this.rank = rank;
    }

    public void setRemark(Object remark) {
        this.remark = remark;
    }

    public void setSearchValue(Object searchValue) {
        this.searchValue = searchValue;
    }

    public void setSectionType(Object sectionType) {
        this.sectionType = sectionType;
    }

    public void setSeeTotal(Integer seeTotal) {
        this.seeTotal = seeTotal;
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

    public void setVideoImgUrl(Object videoImgUrl) {
        this.videoImgUrl = videoImgUrl;
    }

    public void setVideoUrl(Object videoUrl) {
        this.videoUrl = videoUrl;
    }

    /**
     * This ParamsDTO is a different type from the ParamsDTO nested in
     * CourseDetailBean.CourseChapterDTO, even though both are empty, so the two cannot be assigned
     * to each other.
     */
    public static class ParamsDTO {
    }
    public boolean isChecked = false;
}
