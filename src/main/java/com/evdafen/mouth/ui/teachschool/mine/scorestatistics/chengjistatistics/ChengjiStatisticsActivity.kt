/*
 * Shows one class's results for one paper as a five-band bar chart of student counts, with the
 * list of student scores below it. initView reads paperId and classId from the launching intent,
 * styles the chart axes and binds the list adapter to scoreList. initData then sends two requests
 * with those ids, one for the chart and one for the list. Each reply arrives untyped, is turned
 * back into JSON text and parsed into a typed list. The adapter holds the same scoreList object,
 * so the list view changes only when that list is refilled and the adapter is notified.
 */
package com.evdafen.mouth.ui.teachschool.mine.scorestatistics.chengjistatistics

import android.graphics.Color
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSON
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.utils.Fill
import com.google.gson.reflect.TypeToken
import com.evdafen.mouth.R
import com.evdafen.mouth.base.BaseActivity
import com.evdafen.mouth.net.Convert
import com.evdafen.mouth.net.Net
import com.evdafen.mouth.net.UrlUtils
import com.evdafen.mouth.ui.teachschool.mine.scorestatistics.scorelook.ScoreLookAdapter
import com.evdafen.mouth.ui.teachschool.mine.scorestatistics.scorelook.ScoreLookBean

import kotlinx.android.synthetic.main.activity_chengjistatistics.*

/**
 * 成绩统计
 */
class ChengjiStatisticsActivity: BaseActivity(){
    // Both ids default to 0 and take the intent values only in initView; initData sends whatever
    // they hold when it runs.
    var paperId = 0
    var classId =0
    // Null until initView runs, so a notify call made before then through the safe call does
    // nothing.
    private var scoreLookAdapter: ScoreLookAdapter? = null
    var list= arrayListOf<ChengjiStatisticsBean>()
    // The adapter keeps this exact instance, so the list is cleared and refilled in place, never
    // replaced.
    var scoreList= arrayListOf<ScoreLookBean>()
    override fun layoutId(): Int {
        return R.layout.activity_chengjistatistics
    }

    override fun initData() {
        /**
         * 成绩统计
         */


        val map = hashMapOf<String, Any>()
        map["paperId"]=paperId
        map["classId"]=classId
        Net.getData(this,
            UrlUtils.selectStudentScoreStatistics,map,object : Net.Callback() {
                override fun onSuccess(data: Any?, info: String?) {
                    val json=JSON.toJSONString(data);
                    // The round trip through JSON text lets the untyped reply be parsed into a
                    // typed list; the TypeToken supplies the element type that generics lose at
                    // runtime.
                    val userBean: List<ChengjiStatisticsBean> =Convert.fromJson<List<ChengjiStatisticsBean>>(json, object : TypeToken<List<ChengjiStatisticsBean>>() {}.type);

                    val entries = ArrayList<BarEntry>()

                    // Each score band goes to the x index of its axis label
                    for (chengjiStatisticsBean in userBean){

                        // Band 50 goes to x 0, 60 to 1 and so on up to 90 at 4, matching the order
                        // of the labels set in initView. For example, a row with score 70 and
                        // counts 12 becomes a bar 12 high at x 2, drawn under "70~79分". Any other
                        // score matches no branch and adds no bar, and a null counts throws.
                        when (chengjiStatisticsBean.score) {
                            90 -> {
                                entries.add(BarEntry(4f, chengjiStatisticsBean.counts!!.toFloat()))
                            }
                            80 -> {
                                entries.add(BarEntry(3f, chengjiStatisticsBean.counts!!.toFloat()))
                            }
                            70 -> {
                                entries.add(BarEntry(2f, chengjiStatisticsBean.counts!!.toFloat()))
                            }
                            60 -> {
                                entries.add(BarEntry(1f, chengjiStatisticsBean.counts!!.toFloat()))
                            }
                            50 -> {
                                entries.add(BarEntry(0f, chengjiStatisticsBean.counts!!.toFloat()))
                                // Only the band-50 row writes this text, so it shows that band's
                                // count and stays unchanged when no such row arrives.
                                findViewById<TextView>(R.id.tv_peonum).text=(chengjiStatisticsBean.counts.toString())
                            }
                        }
                    }

                    val startColorInt: Int = Color.parseColor("#34B59D")
                    val eandColorInt: Int = Color.parseColor("#59DCC5")

                    // Five identical gradient fills between the two shades, one for each possible
                    // bar.
                    val ss=ArrayList<Fill>()
                    ss.add(Fill(startColorInt,eandColorInt))
                    ss.add(Fill(startColorInt,eandColorInt))
                    ss.add(Fill(startColorInt,eandColorInt))
                    ss.add(Fill(startColorInt,eandColorInt))
                    ss.add(Fill(startColorInt,eandColorInt))


                    var description = Description()
                    description.text = "分数"
                    description.textSize = 12f
                    recordBarchart.description=(description)



                    val barDataSet = BarDataSet(entries, "")
                    barDataSet.color=Color.parseColor("#34B59D")
                    barDataSet.setValueTextColors(listOf(Color.parseColor("#34B59D")))
                    barDataSet.setFills(ss)

                    val dateSets = ArrayList<BarDataSet>()
                    dateSets.add(barDataSet)
                    val barData = BarData(barDataSet)

                    recordBarchart.data=(barData)
                    recordBarchart.animateY(1000)
                    // Bar width is in x units. With bars one unit apart, 0.3 leaves a gap of 0.7
                    // between neighbours, and it is set before invalidate so the redraw uses it.
                    barData.setBarWidth(0.3f)
                    recordBarchart.invalidate()
                }

                // Failures are ignored, so the chart keeps whatever it showed before.
                override fun onError(apiException: Throwable?) {

                }
            })


        /**
         * 成绩列表
         */


        val map2 = hashMapOf<String, Any>()
        map2["paperId"]=paperId
        map2["classId"]=classId
        Net.getData(this,
            UrlUtils.selectStudentScoreList,map2,object : Net.Callback() {
                override fun onSuccess(data: Any?, info: String?) {
                    val json=JSON.toJSONString(data);
                    val userBean: MutableList<ScoreLookBean> =Convert.fromJson<MutableList<ScoreLookBean>>(json, object : TypeToken<MutableList<ScoreLookBean>>() {}.type);

                    // Clearing first means a repeated reply replaces the rows instead of appending
                    // to them.
                    scoreList.clear()
                    scoreList.addAll(userBean)


                    scoreLookAdapter?.notifyDataSetChanged()
                }

                override fun onError(apiException: Throwable?) {
                }
            })
    }

    @Suppress("INVISIBLE_SETTER")
    override fun initView() {
        setTitleAndClick("成绩统计")

        paperId=intent.getIntExtra("paperId",0)
        classId=intent.getIntExtra("classId",0)
        // Each label's index is the x value given to its band in the statistics callback, so the
        // two must change together.
        val data1 = arrayOf("60以下", "60~69分", "70~79分", "80~89分", "90分以上")


        val x = recordBarchart.getXAxis()
        x.position = XAxis.XAxisPosition.BOTTOM
        x.setAxisLineColor(Color.parseColor("#B4EBE1"))
        x.axisLineWidth = 1f
        x.setDrawGridLines(false)
        x.setLabelCount(5)
        recordBarchart.axisRight.setEnabled(false)



        x.textColor=Color.parseColor("#0F0F0F")












        // Maps each integer x value to the label at that index in data1.
        x.valueFormatter = IndexAxisValueFormatter(data1)




        val leftAxis = recordBarchart.getAxisLeft()
        leftAxis.setDrawTopYLabelEntry(true)
        leftAxis.setAxisLineColor(Color.parseColor("#B4EBE1"))
        leftAxis.setAxisLineWidth(1f)

        // Pinning the minimum at zero makes bars rise from the baseline and not from the smallest
        // count.
        leftAxis.axisMinimum = 0f
        leftAxis.setDrawGridLines(false)
        leftAxis.position=(YAxis.YAxisLabelPosition.OUTSIDE_CHART)



        scoreLookAdapter = ScoreLookAdapter()
        val linearLayoutManager: LinearLayoutManager = object : LinearLayoutManager(this, RecyclerView.VERTICAL, false) {
            override fun canScrollVertically(): Boolean {
                return true
            }
        }
        recyclerView.setLayoutManager(linearLayoutManager)
        recyclerView.setAdapter(scoreLookAdapter)
        // Passes the scoreList instance itself, which the list callback later refills.
        scoreLookAdapter?.data = scoreList

    }

}
