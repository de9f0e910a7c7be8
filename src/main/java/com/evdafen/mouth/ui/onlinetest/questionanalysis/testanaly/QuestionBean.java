/*
 * Models one test paper as Gson reads it from JSON: paper-level fields, a list of nested question
 * records, and an empty params holder. Gson fills the private fields directly by reflection, so
 * the getters and setters serve only other callers, and no field is checked, defaulted or derived
 * here. Every nested class is also Serializable, so a whole paper with its question list can pass
 * through Java serialization together.
 */
package com.evdafen.mouth.ui.onlinetest.questionanalysis.testanaly;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the runtime computes one from the class shape; adding,
 * removing or retyping a field makes earlier serialized instances unreadable. There is no equals
 * or hashCode override, so two papers with the same content still compare unequal.
 */
public class QuestionBean implements Serializable {
    /**
     * A field typed Object takes whatever JSON value arrives: Gson gives a String for text, a
     * Double for any number (even 5 becomes 5.0), a Boolean, a map for an object, or a list for an
     * array. It stays null when the key is absent or null.
     */
    @SerializedName("createBy")
    private Object createBy;
    /**
     * Boxed Integer rather than int, so a missing key leaves null, and unboxing that null into an
     * int throws NullPointerException. A fractional JSON number such as 1.5 makes Gson fail while
     * parsing.
     */
    @SerializedName("duration")
    private Integer duration;
    @SerializedName("errorQuestion")
    private Object errorQuestion;
    @SerializedName("id")
    private Integer id;
    @SerializedName("pageSize")
    private Object pageSize;
    @SerializedName("paperId")
    private Integer paperId;
    @SerializedName("questionCount")
    private Integer questionCount;
    /**
     * Declared as String, so the JSON value must be a string or null. Gson rejects an array or
     * object here with a syntax error instead of converting it, and any structure inside the text
     * is left unparsed by this class.
     */
    @SerializedName("questionIdList")
    private String questionIdList;
    /**
     * Also kept as one raw string; nothing here splits it or links it to questionBankList.
     */
    @SerializedName("questionList")
    private String questionList;
    @SerializedName("rank")
    private Object rank;
    @SerializedName("recordId")
    private Object recordId;
    @SerializedName("score")
    private Object score;
    @SerializedName("searchValue")
    private Object searchValue;
    @SerializedName("seeTotal")
    private Object seeTotal;
    @SerializedName("status")
    private Integer status;
    @SerializedName("studentId")
    private Object studentId;
    @SerializedName("takersTotal")
    private Object takersTotal;
    @SerializedName("title")
    private String title;
    @SerializedName("totalScore")
    private Integer totalScore;
    @SerializedName("updateBy")
    private Object updateBy;
    @SerializedName("updateTime")
    private Object updateTime;
    /**
     * Gson builds each element as a QuestionBankListDTO. An absent or null key leaves this field
     * null rather than an empty list, so callers must check before iterating.
     */
    @SerializedName("questionBankList")
    private List<QuestionBankListDTO> questionBankList;

    /**
     * Every getter returns the stored value unchanged. Each one gives null until Gson or a setter
     * has supplied a value.
     */
    public Object getCreateBy() {
        return createBy;
    }

    public Integer getDuration() {
        return duration;
    }

    public Object getErrorQuestion() {
        return errorQuestion;
    }

    public Integer getId() {
        return id;
    }

    public Object getPageSize() {
        return pageSize;
    }

    public Integer getPaperId() {
        return paperId;
    }

    public Integer getQuestionCount() {
        return questionCount;
    }

    public String getQuestionIdList() {
        return questionIdList;
    }

    public String getQuestionList() {
        return questionList;
    }

    public Object getRank() {
        return rank;
    }

    public Object getRecordId() {
        return recordId;
    }

    public Object getScore() {
        return score;
    }

    public Object getSearchValue() {
        return searchValue;
    }

    public Object getSeeTotal() {
        return seeTotal;
    }

    public Integer getStatus() {
        return status;
    }

    public Object getStudentId() {
        return studentId;
    }

    public Object getTakersTotal() {
        return takersTotal;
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

    /**
     * Returns the list object itself, not a copy, so a caller that adds or removes items changes
     * this paper.
     */
    public List<QuestionBankListDTO> getQuestionBankList() {
        return questionBankList;
    }

    /**
     * Setters store the argument as given, with no null check or range check, so a setter can
     * overwrite a value Gson filled in.
     */
    public void setCreateBy(Object createBy) {
        this.createBy = createBy;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public void setErrorQuestion(Object errorQuestion) {
        this.errorQuestion = errorQuestion;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setPageSize(Object pageSize) {
        this.pageSize = pageSize;
    }

    public void setPaperId(Integer paperId) {
        this.paperId = paperId;
    }

    public void setQuestionCount(Integer questionCount) {
        this.questionCount = questionCount;
    }

    public void setQuestionIdList(String questionIdList) {
        this.questionIdList = questionIdList;
    }

    public void setQuestionList(String questionList) {
        this.questionList = questionList;
    }

    public void setRank(Object rank) {
        this.rank = rank;
    }

    public void setRecordId(Object recordId) {
        this.recordId = recordId;
    }

    public void setScore(Object score) {
        this.score = score;
    }

    public void setSearchValue(Object searchValue) {
        this.searchValue = searchValue;
    }

    public void setSeeTotal(Object seeTotal) {
        this.seeTotal = seeTotal;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setStudentId(Object studentId) {
        this.studentId = studentId;
    }

    public void setTakersTotal(Object takersTotal) {
        this.takersTotal = takersTotal;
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
     * Keeps a reference to the caller's list, so later edits to that list show through this bean
     * and through getQuestionBankList.
     */
    public void setQuestionBankList(List<QuestionBankListDTO> questionBankList) {
        this.questionBankList = questionBankList;
    }

    /**
     * One question record inside questionBankList. It is static so instances need no enclosing
     * QuestionBean, which lets Gson create it on its own. It is Serializable so the outer paper
     * can serialize its list.
     */
    public static class QuestionBankListDTO implements Serializable {
        @SerializedName("pageSize")
        private Object pageSize;
        @SerializedName("searchValue")
        private Object searchValue;
        /**
         * When the key holds a JSON object, Gson yields an empty ParamsDTO, because that class has
         * no fields to fill and every member inside is skipped. An absent key leaves null.
         */
        @SerializedName("params")
        private ParamsDTO params;
        @SerializedName("title")
        private String title;
        @SerializedName("answerType")
        private Integer answerType;
        @SerializedName("updateTime")
        private Object updateTime;
        @SerializedName("stemContent")
        private Object stemContent;
        /**
         * Typed Object, so a string, number or boolean are all accepted. Code reading it must
         * check the runtime type before casting; a numeric flag arrives as a Double.
         */
        @SerializedName("markFlag")
        private Object markFlag;
        @SerializedName("questionImg")
        private Object questionImg;
        @SerializedName("kindIds")
        private Object kindIds;
        /**
         * answer and mainAnswer are separate strings filled from their own keys. Nothing in this
         * class derives one from the other or keeps them in step.
         */
        @SerializedName("answer")
        private String answer;
        @SerializedName("isDel")
        private Integer isDel;
        @SerializedName("id")
        private Integer id;
        @SerializedName("analyseImg")
        private Object analyseImg;
        @SerializedName("createBy")
        private String createBy;
        @SerializedName("updateBy")
        private Object updateBy;
        /**
         * A String, not an enum, so every value the JSON carries is kept as is and unexpected
         * kinds are not rejected.
         */
        @SerializedName("questionType")
        private String questionType;
        @SerializedName("stemId")
        private Integer stemId;
        @SerializedName("pageNum")
        private Object pageNum;
        /**
         * Kept as the raw JSON string; no date parsing or time-zone handling happens here.
         */
        @SerializedName("createTime")
        private String createTime;
        @SerializedName("createType")
        private Integer createType;
        @SerializedName("remark")
        private Object remark;
        @SerializedName("analyseText")
        private String analyseText;
        @SerializedName("tagIds")
        private Object tagIds;
        @SerializedName("content")
        private String content;
        @SerializedName("mainAnswer")
        private String mainAnswer;

        /**
         * Accessors are in alphabetical order, not field order. Each returns its field untouched,
         * so Integer fields may be null and Object fields hold whatever type Gson produced.
         */
        public Object getAnalyseImg() {
            return analyseImg;
        }

        public String getAnalyseText() {
            return analyseText;
        }

        public String getAnswer() {
            return answer;
        }

        public Integer getAnswerType() {
            return answerType;
        }

        public String getContent() {
            return content;
        }

        public String getCreateBy() {
            return createBy;
        }

        public String getCreateTime() {
            return createTime;
        }

        public Integer getCreateType() {
            return createType;
        }

        public Integer getId() {
            return id;
        }

        public Integer getIsDel() {
            return isDel;
        }

        public Object getKindIds() {
            return kindIds;
        }

        public Object getMarkFlag() {
            return markFlag;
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

        public Object getQuestionImg() {
            return questionImg;
        }

        public String getQuestionType() {
            return questionType;
        }

        public Object getRemark() {
            return remark;
        }

        public Object getSearchValue() {
            return searchValue;
        }

        public Object getStemContent() {
            return stemContent;
        }

        public Integer getStemId() {
            return stemId;
        }

        public Object getTagIds() {
            return tagIds;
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

        public String getMainAnswer() {
            return mainAnswer;
        }

        /**
         * Setters assign directly without validation. setParams accepts null, and toString then
         * prints params=null.
         */
        public void setAnalyseImg(Object analyseImg) {
            this.analyseImg = analyseImg;
        }

        public void setAnalyseText(String analyseText) {
            this.analyseText = analyseText;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }

        public void setAnswerType(Integer answerType) {
            this.answerType = answerType;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCreateBy(String createBy) {
            this.createBy = createBy;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setCreateType(Integer createType) {
            this.createType = createType;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setIsDel(Integer isDel) {
            this.isDel = isDel;
        }

        public void setKindIds(Object kindIds) {
            this.kindIds = kindIds;
        }

        public void setMarkFlag(Object markFlag) {
            this.markFlag = markFlag;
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

        public void setQuestionImg(Object questionImg) {
            this.questionImg = questionImg;
        }

        public void setQuestionType(String questionType) {
            this.questionType = questionType;
        }

        public void setRemark(Object remark) {
            this.remark = remark;
        }

        public void setSearchValue(Object searchValue) {
            this.searchValue = searchValue;
        }

        public void setStemContent(Object stemContent) {
            this.stemContent = stemContent;
        }

        public void setStemId(Integer stemId) {
            this.stemId = stemId;
        }

        public void setTagIds(Object tagIds) {
            this.tagIds = tagIds;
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

        public void setMainAnswer(String mainAnswer) {
            this.mainAnswer = mainAnswer;
        }

        @Override
        public String toString() {
            // Builds a debugging string of every field except mainAnswer, in declaration order.
            // String fields are wrapped in single quotes and all others use their own toString, so
            // params shows the default class-name-at-hash form, because ParamsDTO does not
            // override toString.
            return "QuestionBankListDTO{" +
                    "pageSize=" + pageSize +
                    ", searchValue=" + searchValue +
                    ", params=" + params +
                    ", title='" + title + '\'' +
                    ", answerType=" + answerType +
                    ", updateTime=" + updateTime +
                    ", stemContent=" + stemContent +
                    ", markFlag=" + markFlag +
                    ", questionImg=" + questionImg +
                    ", kindIds=" + kindIds +
                    ", answer='" + answer + '\'' +
                    ", isDel=" + isDel +
                    ", id=" + id +
                    ", analyseImg=" + analyseImg +
                    ", createBy='" + createBy + '\'' +
                    ", updateBy=" + updateBy +
                    ", questionType='" + questionType + '\'' +
                    ", stemId=" + stemId +
                    ", pageNum=" + pageNum +
                    ", createTime='" + createTime + '\'' +
                    ", createType=" + createType +
                    ", remark=" + remark +
                    ", analyseText='" + analyseText + '\'' +
                    ", tagIds=" + tagIds +
                    ", content='" + content + '\'' +
                    '}';
        }
    }

    /**
     * Has no fields, so it carries no data: Gson reads a "params" object and drops all its
     * members, and writing it back out yields an empty JSON object.
     */
    public static class ParamsDTO implements Serializable {
    }
}
