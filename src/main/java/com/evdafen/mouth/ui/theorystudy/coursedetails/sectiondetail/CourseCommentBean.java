/*
 * Gson binds one comment record from JSON to these two classes. The outer object holds a top-level
 * comment, and its children array becomes a list of ChildrenDTO; each child's own children array
 * is left untyped. Every field carries @SerializedName with a key equal to its own name, so
 * renaming a Java field keeps the JSON key unchanged. All fields are wrapper or reference types,
 * so any key missing from the JSON leaves null, and callers must check before unboxing. The
 * getters and setters only read and write fields, with no checks, conversions or derived values.
 */
package com.evdafen.mouth.ui.theorystudy.coursedetails.sectiondetail;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Has only the implicit no-argument constructor, which Gson calls when it builds instances, so any
 * field initializer added here would run before parsing fills the fields.
 */
public class CourseCommentBean {

    /**
     * Bound as Long, so ids beyond the int range parse here. For the Integer fields, Gson throws a
     * JsonSyntaxException on a number outside -2147483648 to 2147483647 or with a fractional part,
     * such as 1.5.
     */
    @SerializedName("id")
    private Long id;
    @SerializedName("questionId")
    private Integer questionId;
    @SerializedName("userId")
    private Integer userId;
    @SerializedName("userName")
    private String userName;
    @SerializedName("avatar")
    private String avatar;
    /**
     * Integer here but Long in ChildrenDTO, so the same key accepts a wider range on a reply than
     * on a top-level comment; a value copied from a child into this field must fit in an int.
     */
    @SerializedName("commentId")
    private Integer commentId;
    @SerializedName("type")
    private Integer type;
    @SerializedName("content")
    private String content;
    @SerializedName("praiseNum")
    private Integer praiseNum;
    @SerializedName("createTime")
    private String createTime;
    /**
     * Declared as Object, so Gson picks the Java type from the JSON token: a string stays String,
     * a number becomes Double (3 reads as 3.0), an object becomes a map and JSON null leaves null.
     * The same holds for every Object field in both classes.
     */
    @SerializedName("createBy")
    private Object createBy;
    @SerializedName("updateTime")
    private Object updateTime;
    @SerializedName("updateBy")
    private Object updateBy;
    @SerializedName("remark")
    private Object remark;
    @SerializedName("searchValue")
    private Object searchValue;
    /**
     * As an Object, a page number such as 2 arrives as the Double 2.0 and must be converted before
     * it is used as an int.
     */
    @SerializedName("pageNum")
    private Object pageNum;
    @SerializedName("pageSize")
    private Object pageSize;
    /**
     * Integer on the outer record but Object in ChildrenDTO, so a child's value of 1 comes back as
     * Double 1.0. Double 1.0 is not equal to Integer 1 under equals, so the two levels cannot be
     * compared directly.
     */
    @SerializedName("isPraise")
    private Integer isPraise;
    /**
     * ParamsDTO has no fields, so Gson skips every key inside the params object and yields an
     * empty instance, or null when the key is absent or null.
     */
    @SerializedName("params")
    private ParamsDTO params;
    /**
     * String id held apart from the numeric id; nothing in this class keeps the two in step.
     */
    @SerializedName("strId")
    private String strId;
    /**
     * Typed list, so each array element is parsed into a ChildrenDTO; a missing key leaves null
     * rather than an empty list.
     */
    @SerializedName("children")
    private List<ChildrenDTO> children;

    public String getAvatar() {
        return avatar;
    }

    /**
     * Returns the stored list reference itself, so changes made through it alter this record.
     */
    public List<ChildrenDTO> getChildren() {
        return children;
    }

    public Integer getCommentId() {
        return commentId;
    }

    public String getContent() {
        return content;
    }

    public Object getCreateBy() {
        return createBy;
    }

    public String getCreateTime() {
        return createTime;
    }

    public Long getId() {
        return id;
    }

    public Integer getIsPraise() {
        return isPraise;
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

    public Integer getPraiseNum() {
        return praiseNum;
    }

    public Integer getQuestionId() {
        return questionId;
    }

    public Object getRemark() {
        return remark;
    }

    public Object getSearchValue() {
        return searchValue;
    }

    public String getStrId() {
        return strId;
    }

    public Integer getType() {
        return type;
    }

    public Object getUpdateBy() {
        return updateBy;
    }

    public Object getUpdateTime() {
        return updateTime;
    }

    public Integer getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * Stores the caller's list as is, so later changes to that list show through getChildren.
     */
    public void setChildren(List<ChildrenDTO> children) {
        this.children = children;
    }

    public void setCommentId(Integer commentId) {
        this.commentId = commentId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateBy(Object createBy) {
        this.createBy = createBy;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIsPraise(Integer isPraise) {
        this.isPraise = isPraise;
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

    public void setPraiseNum(Integer praiseNum) {
        this.praiseNum = praiseNum;
    }

    public void setQuestionId(Integer questionId) {
        this.questionId = questionId;
    }

    public void setRemark(Object remark) {
        this.remark = remark;
    }

    public void setSearchValue(Object searchValue) {
        this.searchValue = searchValue;
    }

    public void setStrId(String strId) {
        this.strId = strId;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setUpdateBy(Object updateBy) {
        this.updateBy = updateBy;
    }

    public void setUpdateTime(Object updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Empty holder: any params content is skipped on parsing, and serializing an instance with
     * Gson writes an empty object {}.
     */
    public static class ParamsDTO {
    }

    /**
     * Reply under a top-level comment. Its keys mirror the outer class, but commentId, isPraise
     * and children have different Java types.
     */
    public static class ChildrenDTO {

        @SerializedName("id")
        private Long id;
        @SerializedName("questionId")
        private Integer questionId;
        @SerializedName("userId")
        private Integer userId;
        @SerializedName("userName")
        private String userName;
        @SerializedName("avatar")
        private String avatar;
        /**
         * Long here versus Integer in the outer class, so reply comment ids up to the long range
         * parse without error.
         */
        @SerializedName("commentId")
        private Long commentId;
        @SerializedName("type")
        private Integer type;
        @SerializedName("content")
        private String content;
        @SerializedName("praiseNum")
        private Integer praiseNum;
        @SerializedName("createTime")
        private String createTime;
        @SerializedName("createBy")
        private Object createBy;
        @SerializedName("updateTime")
        private Object updateTime;
        @SerializedName("updateBy")
        private Object updateBy;
        @SerializedName("remark")
        private Object remark;
        @SerializedName("searchValue")
        private Object searchValue;
        @SerializedName("pageNum")
        private Object pageNum;
        @SerializedName("pageSize")
        private Object pageSize;
        /**
         * Untyped, unlike the outer isPraise, so a JSON number arrives as a Double and a string
         * stays a String.
         */
        @SerializedName("isPraise")
        private Object isPraise;
        /**
         * Inside ChildrenDTO the name ParamsDTO resolves to the nested ChildrenDTO.ParamsDTO
         * declared below, not to CourseCommentBean.ParamsDTO. The two params fields therefore have
         * unrelated types.
         */
        @SerializedName("params")
        private ParamsDTO params;
        @SerializedName("strId")
        private String strId;
        /**
         * Wildcard element type, so Gson parses each deeper element as a map of keys to plain
         * values rather than as a ChildrenDTO; an empty JSON array gives an empty list.
         */
        @SerializedName("children")
        private List<?> children;

        public String getAvatar() {
            return avatar;
        }

        /**
         * Elements are whatever Gson produced for untyped values, so callers must cast them, for
         * example to Map, before reading keys.
         */
        public List<?> getChildren() {
            return children;
        }

        public Long getCommentId() {
            return commentId;
        }

        public String getContent() {
            return content;
        }

        public Object getCreateBy() {
            return createBy;
        }

        public String getCreateTime() {
            return createTime;
        }

        public Long getId() {
            return id;
        }

        public Object getIsPraise() {
            return isPraise;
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

        public Integer getPraiseNum() {
            return praiseNum;
        }

        public Integer getQuestionId() {
            return questionId;
        }

        public Object getRemark() {
            return remark;
        }

        public Object getSearchValue() {
            return searchValue;
        }

        public String getStrId() {
            return strId;
        }

        public Integer getType() {
            return type;
        }

        public Object getUpdateBy() {
            return updateBy;
        }

        public Object getUpdateTime() {
            return updateTime;
        }

        public Integer getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setChildren(List<?> children) {
            this.children = children;
        }

        public void setCommentId(Long commentId) {
            this.commentId = commentId;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCreateBy(Object createBy) {
            this.createBy = createBy;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setId(Long id) {
            this.id = id;
        }

        public void setIsPraise(Object isPraise) {
            this.isPraise = isPraise;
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

        public void setPraiseNum(Integer praiseNum) {
            this.praiseNum = praiseNum;
        }

        public void setQuestionId(Integer questionId) {
            this.questionId = questionId;
        }

        public void setRemark(Object remark) {
            this.remark = remark;
        }

        public void setSearchValue(Object searchValue) {
            this.searchValue = searchValue;
        }

        public void setStrId(String strId) {
            this.strId = strId;
        }

        public void setType(Integer type) {
            this.type = type;
        }

        public void setUpdateBy(Object updateBy) {
            this.updateBy = updateBy;
        }

        public void setUpdateTime(Object updateTime) {
            this.updateTime = updateTime;
        }

        public void setUserId(Integer userId) {
            this.userId = userId;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        /**
         * Shadows the outer ParamsDTO within ChildrenDTO and is likewise empty, so a child's
         * params content is skipped on parsing.
         */
        public static class ParamsDTO {
        }
    }
}
