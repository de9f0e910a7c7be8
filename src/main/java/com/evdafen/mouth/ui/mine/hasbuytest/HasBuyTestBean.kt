/*
 * Holds one test record as Gson decodes it from JSON. Each SerializedName repeats its property
 * name, so renaming a property leaves the JSON key unchanged. HasBuyTestAdapter reads
 * questionCount, title, description, collectTotal, seeTotal and imgUrl.
 */
package com.evdafen.mouth.ui.mine.hasbuytest

import com.google.gson.annotations.SerializedName

data class HasBuyTestBean(
    @SerializedName("collectTotal")
    var collectTotal: Int,
    @SerializedName("createBy")
    var createBy: String,
    @SerializedName("createTime")
    var createTime: String,
    @SerializedName("description")
    var description: String,
    @SerializedName("doneCount")
    var doneCount: Any?,
    @SerializedName("id")
    var id: Int,
    @SerializedName("imgUrl")
    var imgUrl: String,
    @SerializedName("isCollect")
    var isCollect: Any?,
    @SerializedName("overUnitCount")
    var overUnitCount: Any?,
    @SerializedName("pageNum")
    var pageNum: Any?,
    @SerializedName("pageSize")
    var pageSize: Any?,
    @SerializedName("paperUnitList")
    var paperUnitList: List<PaperUnit>,
    @SerializedName("params")
    var params: ParamsX,
    @SerializedName("questionCount")
    var questionCount: Int,
    @SerializedName("remark")
    var remark: Any?,
    @SerializedName("searchValue")
    var searchValue: Any?,
    @SerializedName("seeTotal")
    var seeTotal: Int,
    @SerializedName("status")
    var status: Int,
    @SerializedName("takersTotal")
    var takersTotal: Int,
    @SerializedName("title")
    var title: String,
    @SerializedName("totalScore")
    var totalScore: Int,
    @SerializedName("type")
    var type: Int,
    @SerializedName("unitCount")
    var unitCount: Any?,
    @SerializedName("updateBy")
    var updateBy: Any?,
    @SerializedName("updateTime")
    var updateTime: Any?
)
