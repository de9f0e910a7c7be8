/*
 * Shows a pull-to-refresh list of class and paper score entries. The adapter is bound to scoreList
 * itself, so initData refills that same list and notifies the adapter rather than handing it a new
 * one. initData depends on the adapter and refresh view that initView sets up. Each row has two
 * buttons: one opens ScoreLookActivity and the other opens ChengjiStatisticsActivity, both with
 * that row's paperId and classId.
 */
package com.evdafen.mouth.ui.teachschool.mine.scorestatistics

import android.annotation.SuppressLint
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSON
import com.google.gson.reflect.TypeToken
import com.evdafen.mouth.R
import com.evdafen.mouth.base.BaseActivity
import com.evdafen.mouth.net.Convert
import com.evdafen.mouth.net.Net
import com.evdafen.mouth.net.UrlUtils
import com.evdafen.mouth.ui.teachschool.mine.scorestatistics.chengjistatistics.ChengjiStatisticsActivity
import com.evdafen.mouth.ui.teachschool.mine.scorestatistics.scorelook.ScoreLookActivity
import kotlinx.android.synthetic.main.activity_storestatistics.*
import org.jetbrains.anko.startActivity

class ScoreStatisticsActivity : BaseActivity() {
    var scoreList: MutableList<ScoreStatisticsBean> = mutableListOf()
    private var scoreStatisticsAdapter: ScoreStatisticsAdapter? =null;
    override fun layoutId(): Int = R.layout.activity_storestatistics

    @Suppress("INVISIBLE_SETTER")
    override fun initView() {
        setTitleAndClick("分数统计")

        scoreStatisticsAdapter = ScoreStatisticsAdapter()
        val layoutManager = object : LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            override fun canScrollVertically(): Boolean {
                return true
            }
        }
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = scoreStatisticsAdapter
        // The adapter keeps this same list instance, which is why later updates mutate scoreList
        // instead of replacing it.
        scoreStatisticsAdapter?.data = scoreList
        // Child clicks only reach the listener below for the view ids registered here.
        scoreStatisticsAdapter?.addChildClickViewIds(R.id.tv_look,R.id.tv_look1)
        scoreStatisticsAdapter?.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.tv_look ){
                // position indexes scoreList, which is the list the adapter displays, so the row
                // and its entry match.
                startActivity<ScoreLookActivity>("paperId" to scoreList[position].paperId,"classId" to scoreList[position].classId,"title" to scoreList[position].className)

            }
            if (view.id == R.id.tv_look1 ){
                startActivity<ChengjiStatisticsActivity>("paperId" to scoreList[position].paperId,"classId" to scoreList[position].classId)

            }
        }

        smarhRefresh.setOnRefreshListener { initData() }




    }

    override fun initData() {
        Net.getData(this, UrlUtils.selectClassScoreList,hashMapOf()  ,object :Net.Callback(){
            @SuppressLint("NotifyDataSetChanged")
            override fun onSuccess(data: Any?, info: String?) {
                // The refresh is ended on both success and error so the spinner never stays
                // visible.
                smarhRefresh.finishRefresh()

                // The response is serialized back to a JSON string and then parsed as a list of
                // ScoreStatisticsBean.
                var json = JSON.toJSONString(data)
                var type = object : TypeToken<List<ScoreStatisticsBean>>() {}.type
                var list = Convert.fromJson<List<ScoreStatisticsBean>>(json,type)
                // Clearing and refilling in place keeps the adapter's reference valid; a refresh
                // drops the old rows first.
                scoreList.clear()
                scoreList.addAll(list)

                scoreStatisticsAdapter?.notifyDataSetChanged()
                // The empty layout is set only when no entries come back.
                if (scoreList.size == 0){scoreStatisticsAdapter?.setEmptyView(R.layout.layout_empty)}

            }

            override fun onError(apiException: kotlin.Throwable?) {
                smarhRefresh.finishRefresh()
            }
        })

    }
}
