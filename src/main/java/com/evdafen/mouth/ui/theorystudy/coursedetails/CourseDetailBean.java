/*
 * Holds the parsed JSON for a course detail response: one courseChapter object plus a
 * courseChapterList array, each mapped onto a nested static class. Gson fills the private fields
 * by reflection, matching each JSON key to the field's @SerializedName, so parsing does not call
 * the setters. Keys with no matching field are dropped, and fields whose key is missing keep null.
 * The two nested classes share keys such as id, title, progress and sectionCount, but they do not
 * always give them the same Java type, so one key can parse differently in each.
 */
package com.evdafen.mouth.ui.theorystudy.coursedetails;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CourseDetailBean {

    /**
     * Stays null when the response has no courseChapter key or sends JSON null, so callers must
     * check it before reading any chapter field.
     */
    @SerializedName("courseChapter")
    private CourseChapterDTO courseChapter;
    /**
     * Gson reads the element type from the generic signature and builds a list of
     * CourseChapterListDTO. An empty JSON array gives an empty list, while a missing key leaves
     * null.
     */
    @SerializedName("courseChapterList")
    private List<CourseChapterListDTO> courseChapterList;

    public CourseChapterDTO getCourseChapter() {
        return courseChapter;
    }

    /**
     * Returns the stored list itself rather than a copy, so anything a caller adds or removes
     * changes this bean's contents.
     */
    public List<CourseChapterListDTO> getCourseChapterList() {
        return courseChapterList;
    }

    public void setCourseChapter(CourseChapterDTO courseChapter) {
        this.courseChapter = courseChapter;
    }

    public void setCourseChapterList(List<CourseChapterListDTO> courseChapterList) {
        this.courseChapterList = courseChapterList;
    }

    /**
     * Carries the full set of columns for one chapter record. Fields typed Object accept any JSON
     * value: a number becomes a Double, a string a String, an object a map, and null stays null.
     */
    public static class CourseChapterDTO {

        /**
         * Numeric fields use Integer wrappers, so an absent key reads back as null. A non-integral
         * value such as 2.5 in any of them makes Gson throw while parsing the whole response.
         */
        @SerializedName("collectTotal")
        private Integer collectTotal;
        @SerializedName("courseId")
        private Integer courseId;
        @SerializedName("createBy")
        private Object createBy;
        @SerializedName("createTime")
        private String createTime;
        @SerializedName("description")
        private String description;
        @SerializedName("excellent")
        private Integer excellent;
        @SerializedName("id")
        private Integer id;
        @SerializedName("imgUrl")
        private String imgUrl;
        @SerializedName("isCollect")
        private Integer isCollect;
        @SerializedName("isDel")
        private Integer isDel;
        @SerializedName("learnCount")
        private Integer learnCount;
        /**
         * Typed Object, so a JSON 1 is read back as Double 1.0. Casting it straight to Integer
         * throws a ClassCastException.
         */
        @SerializedName("pageNum")
        private Object pageNum;
        @SerializedName("pageSize")
        private Object pageSize;
        /**
         * ParamsDTO declares no fields, so every key inside the params object is discarded. The
         * field is non-null only when the JSON actually contains an object for it.
         */
        @SerializedName("params")
        private ParamsDTO params;
        /**
         * A String here, unlike the Integer progress in CourseChapterListDTO. Gson's string
         * reading also accepts a JSON number, so 40 is stored as "40".
         */
        @SerializedName("progress")
        private String progress;
        @SerializedName("remark")
        private Object remark;
        @SerializedName("searchValue")
        private Object searchValue;
        @SerializedName("sectionCount")
        private Integer sectionCount;
        @SerializedName("seeTotal")
        private Integer seeTotal;
        @SerializedName("title")
        private String title;
        /**
         * Unlike sectionCount, this is an Object, so a numeric value arrives as a Double and must
         * be converted before integer use.
         */
        @SerializedName("totalSectionCount")
        private Object totalSectionCount;
        @SerializedName("updateBy")
        private Object updateBy;
        @SerializedName("updateTime")
        private Object updateTime;
        @SerializedName("userId")
        private Object userId;

        public Integer getCollectTotal() {
            return collectTotal;
        }

        public Integer getCourseId() {
            return courseId;
        }

        public Object getCreateBy() {
            return createBy;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getDescription() {
            return description;
        }

        public Integer getExcellent() {
            return excellent;
        }

        public Integer getId() {
            return id;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public Integer getIsCollect() {
            return isCollect;
        }

        public Integer getIsDel() {
            return isDel;
        }

        public Integer getLearnCount() {
            return learnCount;
        }

        public Object getPageNum() {
            return pageNum;
        }

        public Object getPageSize() {
            return pageSize;
        }

        public ParamsDTO getParams() {
            return params;
        }

        public String getProgress() {
            return progress;
        }

        public Object getRemark() {
            return remark;
        }

        public Object getSearchValue() {
            return searchValue;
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

        public Object getTotalSectionCount() {
            return totalSectionCount;
        }

        public Object getUpdateBy() {
            return updateBy;
        }

        public Object getUpdateTime() {
            return updateTime;
        }

        public Object getUserId() {
            return userId;
        }

        /**
         * The setters serve code that builds or edits a bean by hand. Gson writes the fields
         * directly and never goes through them.
         */
        public void setCollectTotal(Integer collectTotal) {
            this.collectTotal = collectTotal;
        }

        public void setCourseId(Integer courseId) {
            this.courseId = courseId;
        }

        public void setCreateBy(Object createBy) {
            this.createBy = createBy;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setExcellent(Integer excellent) {
            this.excellent = excellent;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setIsCollect(Integer isCollect) {
            this.isCollect = isCollect;
        }

        public void setIsDel(Integer isDel) {
            this.isDel = isDel;
        }

        public void setLearnCount(Integer learnCount) {
            this.learnCount = learnCount;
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

        public void setProgress(String progress) {
            this.progress = progress;
        }

        public void setRemark(Object remark) {
            this.remark = remark;
        }

        public void setSearchValue(Object searchValue) {
            this.searchValue = searchValue;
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

        public void setTotalSectionCount(Object totalSectionCount) {
            this.totalSectionCount = totalSectionCount;
        }

        public void setUpdateBy(Object updateBy) {
            this.updateBy = updateBy;
        }

        public void setUpdateTime(Object updateTime) {
            this.updateTime = updateTime;
        }

        public void setUserId(Object userId) {
            this.userId = userId;
        }

        /**
         * Empty on purpose in its effect: it gives params a concrete type so that parsing an
         * object there succeeds while keeping none of its contents.
         */
        public static class ParamsDTO {
        }
    }

    /**
     * Describes one element of courseChapterList, a smaller key set than CourseChapterDTO, with
     * all numbers as Integer and all text as String.
     */
    public static class CourseChapterListDTO {

        @SerializedName("collectTotal")
        private Integer collectTotal;
        @SerializedName("description")
        private String description;
        @SerializedName("id")
        private Integer id;
        @SerializedName("imgUrl")
        private String imgUrl;
        /**
         * An Integer here: Gson accepts 40 or "40", but a value such as 40.5 or "40%" fails the
         * parse of the whole response.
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

        public String getDescription() {
            return description;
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

        public void setDescription(String description) {
            this.description = description;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        /**
         * Stores null as given, and getProgress then returns null as well. Unboxing that null into
         * an int throws a NullPointerException.
         */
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
}
