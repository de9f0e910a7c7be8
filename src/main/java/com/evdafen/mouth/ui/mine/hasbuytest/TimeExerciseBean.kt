/*
 * Holds one timed exercise record read from JSON by Gson, with each property tied to its JSON key
 * by @SerializedName, so renaming a property leaves the key it reads unchanged.
 */
package com.evdafen.mouth.ui.mine.hasbuytest

import com.google.gson.annotations.SerializedName

/**
 * Gson builds this class without running Kotlin's null checks, so a missing key can leave a
 * non-null property such as title, subject or expireTime null at runtime. Any? properties take
 * whatever JSON shape arrives, for example a number as Double.
 */
data class TimeExerciseBean(
    @SerializedName("charges")
    var charges: Any?,
    @SerializedName("createBy")
    var createBy: Any?,
    @SerializedName("createTime")
    var createTime: Any?,
    @SerializedName("duration")
    var duration: Int?,
    @SerializedName("expireTime")
    var expireTime: String,
    @SerializedName("id")
    var id: Int,
    @SerializedName("imgUrl")
    var imgUrl: String?,
    @SerializedName("isCharge")
    var isCharge: Int?,
    @SerializedName("isDel")
    var isDel: Any?,
    @SerializedName("isExpire")
    var isExpire: Int,
    @SerializedName("pageNum")
    var pageNum: Any?,
    @SerializedName("pageSize")
    var pageSize: Any?,
    @SerializedName("params")
    var params: Params,
    @SerializedName("questionCount")
    var questionCount: Int,
    @SerializedName("remark")
    var remark: Any?,
    @SerializedName("score")
    var score: String?,
    @SerializedName("searchValue")
    var searchValue: Any?,
    @SerializedName("subject")
    var subject: String,
    @SerializedName("surplusTime")
    var surplusTime: Any?,
    @SerializedName("title")
    var title: String,
    @SerializedName("updateBy")
    var updateBy: Any?,
    @SerializedName("updateTime")
    var updateTime: Any?
)
