/*
 * Models a student's test record as Gson parses it: top-level totals and progress counts,
 * bookkeeping keys, and a list of PaperUnitListDTO entries, one per element of paperUnitList. Gson
 * fills each field from its SerializedName key and builds the nested entries and the empty
 * ParamsDTO holders through their implicit no-argument constructors. The accessors only read or
 * replace one field, and nothing relates overUnitCount, doneCount or unitCount to each other or to
 * the size of paperUnitList. The one per-entry value not taken from an annotated key is the
 * isChecked flag, which callers can toggle through setChecked between reads.
 */
package com.evdafen.mouth.ui.onlinetest.questionanalysis.list;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StudentUnitBean {

    /**
     * The three progress counters arrive independently and are stored as sent, so a payload with
     * unitCount 5 and overUnitCount 7 is kept unchanged. Any ratio a caller derives must guard
     * against such values, and against a null or zero unitCount, before dividing.
     */
    @SerializedName("overUnitCount")
    private Integer overUnitCount;
    @SerializedName("totalScore")
    private Integer totalScore;
    @SerializedName("unitCount")
    private Integer unitCount;
    @SerializedName("doneCount")
    private Integer doneCount;
    /**
     * pageNum, pageSize, searchValue, updateBy and remark are typed Object, so Gson returns a
     * Double for a number (pageSize 10 reads as 10.0), or a String, a map, a list or null. Cast
     * them only after checking the runtime type.
     */
    @SerializedName("pageNum")
    private Object pageNum;
    @SerializedName("pageSize")
    private Object pageSize;
    /**
     * createTime is a String while updateTime is an Object, so the two times cannot be compared
     * until updateTime is converted from whatever shape it was sent in.
     */
    @SerializedName("createTime")
    private String createTime;
    @SerializedName("searchValue")
    private Object searchValue;
    @SerializedName("updateBy")
    private Object updateBy;
    @SerializedName("remark")
    private Object remark;
    @SerializedName("id")
    private Integer id;
    @SerializedName("createBy")
    private String createBy;
    @SerializedName("type")
    private Integer type;
    @SerializedName("title")
    private String title;
    @SerializedName("rank")
    private Object rank;
    @SerializedName("seeTotal")
    private Integer seeTotal;
    @SerializedName("collectTotal")
    private Integer collectTotal;
    @SerializedName("updateTime")
    private Object updateTime;
    @SerializedName("description")
    private String description;
    @SerializedName("isCollect")
    private Integer isCollect;
    @SerializedName("takersTotal")
    private Integer takersTotal;
    @SerializedName("questionCount")
    private Integer questionCount;
    @SerializedName("imgUrl")
    private Object imgUrl;
    /**
     * params uses the outer empty ParamsDTO, so any keys inside the JSON object are skipped and
     * only its presence survives. An object gives an empty instance, a JSON null gives null, and a
     * non-object value makes Gson throw.
     */
    @SerializedName("params")
    private ParamsDTO params;
    @SerializedName("status")
    private Integer status;
    /**
     * This list is left null when the key is missing, and Gson fills it with entries in JSON
     * order. The getter hands out this same list, so a change made through it, such as toggling
     * isChecked on an entry, is seen by every holder of the bean.
     */
    @SerializedName("paperUnitList")
    private List<PaperUnitListDTO> paperUnitList;

    public Integer getCollectTotal() {
        return collectTotal;
    }

    public String getCreateBy() {
        return createBy;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDescription() {
        return description;
    }

    public Integer getDoneCount() {
        return doneCount;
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

    public Integer getOverUnitCount() {
        return overUnitCount;
    }

    public Object getPageNum() {
        return pageNum;
    }

    public Object getPageSize() {
        return pageSize;
    }

    public List<PaperUnitListDTO> getPaperUnitList() {
        return paperUnitList;
    }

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

    public Object getSearchValue() {
        return searchValue;
    }

    public Integer getSeeTotal() {
        return seeTotal;
    }

    public Integer getStatus() {
        return status;
    }

    public Integer getTakersTotal() {
        return takersTotal;
    }

    public String getTitle() {
        return title;
    }

    public Integer getTotalScore() {
        return totalScore;
    }

    public Integer getType() {
        return type;
    }

    public Integer getUnitCount() {
        return unitCount;
    }

    public Object getUpdateBy() {
        return updateBy;
    }

    public Object getUpdateTime() {
        return updateTime;
    }

    public void setCollectTotal(Integer collectTotal) {
        this.collectTotal = collectTotal;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDoneCount(Integer doneCount) {
        this.doneCount = doneCount;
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

    public void setOverUnitCount(Integer overUnitCount) {
        this.overUnitCount = overUnitCount;
    }

    public void setPageNum(Object pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(Object pageSize) {
        this.pageSize = pageSize;
    }

    public void setPaperUnitList(List<PaperUnitListDTO> paperUnitList) {
        this.paperUnitList = paperUnitList;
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

    public void setSearchValue(Object searchValue) {
        this.searchValue = searchValue;
    }

    public void setSeeTotal(Integer seeTotal) {
        this.seeTotal = seeTotal;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setTakersTotal(Integer takersTotal) {
        this.takersTotal = takersTotal;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotalScore(Integer totalScore) {
        this.totalScore = totalScore;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setUnitCount(Integer unitCount) {
        this.unitCount = unitCount;
    }

    public void setUpdateBy(Object updateBy) {
        this.updateBy = updateBy;
    }

    public void setUpdateTime(Object updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Has no fields, so Gson reads any JSON object into an empty instance and discards every key
     * inside it.
     */
    public static class ParamsDTO {
    }

    /**
     * One unit of the record, parsed from each element of paperUnitList. It carries its own
     * timing, charge and expiry keys plus a local isChecked flag, and like the outer type it only
     * stores values.
     */
    public static class PaperUnitListDTO {

        @SerializedName("id")
        private Integer id;
        @SerializedName("title")
        private String title;
        @SerializedName("questionCount")
        private Integer questionCount;
        /**
         * duration and surplusTime are separate integers with no unit declared here, and nothing
         * keeps surplusTime at or below duration.
         */
        @SerializedName("duration")
        private Integer duration;
        @SerializedName("description")
        private Object description;
        @SerializedName("imgUrl")
        private String imgUrl;
        @SerializedName("pageNum")
        private Object pageNum;
        @SerializedName("pageSize")
        private Object pageSize;
        /**
         * expireTime is kept as the raw string and isExpire as a separate integer. Neither is
         * computed from the other or from the clock, so a stale isExpire is returned unchanged.
         */
        @SerializedName("expireTime")
        private String expireTime;
        @SerializedName("createBy")
        private Object createBy;
        @SerializedName("createTime")
        private Object createTime;
        @SerializedName("updateBy")
        private Object updateBy;
        @SerializedName("updateTime")
        private Object updateTime;
        /**
         * Inside this class ParamsDTO resolves to the nested PaperUnitListDTO.ParamsDTO declared
         * below, which shadows the outer one, so the two params fields have distinct types that
         * cannot be assigned to each other.
         */
        @SerializedName("params")
        private ParamsDTO params;
        @SerializedName("totalScore")
        private Integer totalScore;
        /**
         * score is an Object while totalScore is an Integer, so a score of 85 comes back as the
         * Double 85.0, or as a String if it was sent quoted. Comparing it with totalScore needs a
         * type check and a conversion first.
         */
        @SerializedName("score")
        private Object score;
        /**
         * pos is only stored; the order of the entries comes from the JSON array, not from sorting
         * on this value.
         */
        @SerializedName("pos")
        private Integer pos;
        @SerializedName("isExpire")
        private Integer isExpire;
        @SerializedName("isCharge")
        private Integer isCharge;
        @SerializedName("surplusTime")
        private Integer surplusTime;
        @SerializedName("remark")
        private Object remark;
        @SerializedName("searchValue")
        private Object searchValue;
        /**
         * errorQuestion is an independent count, and nothing checks it against questionCount.
         */
        @SerializedName("errorQuestion")
        private Integer errorQuestion;
        /**
         * This field has no annotation, yet Gson still maps it by its field name under the key
         * isChecked. When the JSON lacks that key, the initializer leaves it false, because Gson
         * builds the entry through the implicit no-argument constructor. Being public, it can also
         * be changed directly without going through setChecked.
         */
        public boolean isChecked = false;

        public Object getCreateBy() {
            return createBy;
        }

        public Object getCreateTime() {
            return createTime;
        }

        public Object getDescription() {
            return description;
        }

        public Integer getDuration() {
            return duration;
        }

        public Integer getErrorQuestion() {
            return errorQuestion;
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

        public Integer getIsExpire() {
            return isExpire;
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

        public Integer getPos() {
            return pos;
        }

        public Integer getQuestionCount() {
            return questionCount;
        }

        public Object getRemark() {
            return remark;
        }

        public Object getScore() {
            return score;
        }

        public Object getSearchValue() {
            return searchValue;
        }

        public Integer getSurplusTime() {
            return surplusTime;
        }

        public String getTitle() {
            return title;
        }

        public Integer getTotalScore() {
            return totalScore;
        }

        public Object getUpdateBy() {
            return updateBy;
        }

        public Object getUpdateTime() {
            return updateTime;
        }

        public boolean isChecked() {
            return isChecked;
        }

        /**
         * Writes the same public field that callers can also assign directly, and no other state
         * changes with it.
         */
        public void setChecked(boolean checked) {
            isChecked = checked;
        }

        public void setCreateBy(Object createBy) {
            this.createBy = createBy;
        }

        public void setCreateTime(Object createTime) {
            this.createTime = createTime;
        }

        public void setDescription(Object description) {
            this.description = description;
        }

        public void setDuration(Integer duration) {
            this.duration = duration;
        }

        public void setErrorQuestion(Integer errorQuestion) {
            this.errorQuestion = errorQuestion;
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

        public void setIsExpire(Integer isExpire) {
            this.isExpire = isExpire;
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

        public void setPos(Integer pos) {
            this.pos = pos;
        }

        public void setQuestionCount(Integer questionCount) {
            this.questionCount = questionCount;
        }

        public void setRemark(Object remark) {
            this.remark = remark;
        }

        public void setScore(Object score) {
            this.score = score;
        }

        public void setSearchValue(Object searchValue) {
            this.searchValue = searchValue;
        }

        public void setSurplusTime(Integer surplusTime) {
            this.surplusTime = surplusTime;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTotalScore(Integer totalScore) {
            this.totalScore = totalScore;
        }

        public void setUpdateBy(Object updateBy) {
            this.updateBy = updateBy;
        }

        public void setUpdateTime(Object updateTime) {
            this.updateTime = updateTime;
        }

        /**
         * Empty like the outer holder, so Gson keeps only whether params was an object or null and
         * discards the keys inside it.
         */
        public static class ParamsDTO {
        }
    }
}
