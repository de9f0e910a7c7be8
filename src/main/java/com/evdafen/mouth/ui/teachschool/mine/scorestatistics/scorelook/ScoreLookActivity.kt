/*
 * Lists the student scores for one paper and class under a title supplied by the caller. initView
 * reads paperId, classId and the title from the intent and binds the adapter to list. initData
 * then requests the scores with those ids and refills list in place before notifying the adapter.
 */
package com.evdafen.mouth.ui.teachschool.mine.scorestatistics.scorelook

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSON
import com.google.gson.reflect.TypeToken
import com.evdafen.mouth.R
import com.evdafen.mouth.base.BaseActivity
import com.evdafen.mouth.net.Convert
import com.evdafen.mouth.net.Net
import com.evdafen.mouth.net.UrlUtils

import kotlinx.android.synthetic.main.activity_scorelook.*

/**
 * 成绩详情
 */
class ScoreLookActivity: BaseActivity(){

    var paperId = 0
    var classId =0

    private var scoreLookAdapter: ScoreLookAdapter? = null
    // The adapter keeps this instance, so it is cleared and refilled, never replaced.
    var list= arrayListOf<ScoreLookBean>()
    override fun layoutId(): Int {
        return R.layout.activity_scorelook
    }

    override fun initData() {
        val map = hashMapOf<String, Any>()
        map["paperId"]=paperId
        map["classId"]=classId
        Net.getData(this,
            UrlUtils.selectStudentScoreList,map,object : Net.Callback() {
                override fun onSuccess(data: Any?, info: String?) {
                    val json=JSON.toJSONString(data);
                        // The JSON text round trip turns the untyped reply into a typed list,
                        // using the TypeToken's generic type.
                        val userBean: MutableList<ScoreLookBean> =Convert.fromJson<MutableList<ScoreLookBean>>(json, object : TypeToken<MutableList<ScoreLookBean>>() {}.type);

                    list.clear()
                    list.addAll(userBean)


                    scoreLookAdapter?.notifyDataSetChanged()
                }

                override fun onError(apiException: Throwable?) {
                }
            })
    }

    @Suppress("INVISIBLE_SETTER")
    override fun initView() {
        paperId=intent.getIntExtra("paperId",0)
        classId=intent.getIntExtra("classId",0)
        // A missing title extra shows as the text "null", because toString on a null String?
        // returns that.
        setTitleAndClick(intent.getStringExtra("title").toString())

        scoreLookAdapter = ScoreLookAdapter()
        val linearLayoutManager: LinearLayoutManager = object : LinearLayoutManager(this, RecyclerView.VERTICAL, false) {
            override fun canScrollVertically(): Boolean {
                return true
            }
        }
        recyclerView.setLayoutManager(linearLayoutManager)
        recyclerView.setAdapter(scoreLookAdapter)
        scoreLookAdapter?.data = list
    }
}
