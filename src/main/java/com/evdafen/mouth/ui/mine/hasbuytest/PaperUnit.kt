/*
 * Holds one paper record as Gson reads it from JSON, with each property bound through
 * @SerializedName to the key of the same name. Only duration, expireTime, id, imgUrl, isExpire,
 * paperId, params, questionCount and title have concrete types; the rest are typed Any? and keep
 * whatever value Gson builds for them.
 */
package com.evdafen.mouth.ui.mine.hasbuytest

import com.google.gson.annotations.SerializedName

/**
 * With no no-argument constructor, Gson creates instances without running this constructor, so a
 * missing Int key leaves 0 rather than failing. For the Any? properties a JSON number becomes a
 * Double, so a score of 85 reads back as 85.0, and a JSON object becomes a map.
 */
data class PaperUnit(
    @SerializedName("charges")
    var charges: Any?,
    @SerializedName("collectTotal")
    var collectTotal: Any?,
    @SerializedName("createBy")
    var createBy: Any?,
    @SerializedName("createTime")
    var createTime: Any?,
    @SerializedName("description")
    var description: Any?,
    @SerializedName("duration")
    var duration: Int?,
    @SerializedName("errorQuestion")
    var errorQuestion: Any?,
    @SerializedName("expireTime")
    var expireTime: String,
    @SerializedName("id")
    var id: Int,
    @SerializedName("imgUrl")
    var imgUrl: String,
    @SerializedName("isCharge")
    var isCharge: Any?,
    @SerializedName("isExpire")
    var isExpire: Int,
    @SerializedName("pageNum")
    var pageNum: Any?,
    @SerializedName("pageSize")
    var pageSize: Any?,
    @SerializedName("paperId")
    var paperId: Int,
    @SerializedName("params")
    var params: ParamsX?,
    @SerializedName("questionBankList")
    var questionBankList: Any?,
    @SerializedName("questionCount")
    var questionCount: Int,
    @SerializedName("questionIdList")
    var questionIdList: Any?,
    @SerializedName("questionList")
    var questionList: Any?,
    @SerializedName("recordId")
    var recordId: Any?,
    @SerializedName("remark")
    var remark: Any?,
    @SerializedName("score")
    var score: Any?,
    @SerializedName("searchValue")
    var searchValue: Any?,
    @SerializedName("seeTotal")
    var seeTotal: Any?,
    @SerializedName("status")
    var status: Any?,
    @SerializedName("studentId")
    var studentId: Any?,
    @SerializedName("surplusTime")
    var surplusTime: Any?,
    @SerializedName("takersTotal")
    var takersTotal: Any?,
    @SerializedName("title")
    var title: String,
    @SerializedName("totalScore")
    var totalScore: Any?,
    @SerializedName("updateBy")
    var updateBy: Any?,
    @SerializedName("updateTime")
    var updateTime: Any?
)
