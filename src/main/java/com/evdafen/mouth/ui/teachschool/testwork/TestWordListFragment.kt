/*
 * Shows one tab of the exam list, filtered by a status code stored as "pos" in the fragment
 * arguments. newInstance puts that code in the arguments, and initView reads it and builds the
 * adapter with it so the row badges match the tab. loadData sends the code as "status" to
 * selectExamList and refills testWorkList in place. onResume calls loadData each time the fragment
 * resumes, and pull-to-refresh calls it too. Tapping a row opens the correcting screen in tab 2 or
 * the corrected screen in tab 3, passing the row's id and score; taps in tab 1 do nothing.
 */
package com.evdafen.mouth.ui.teachschool.testwork

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSON
import com.example.larryutils.util.fillIntentArguments
import com.evdafen.mouth.R
import com.evdafen.mouth.base.BaseKFragment
import com.evdafen.mouth.net.Convert
import com.evdafen.mouth.net.Net
import com.evdafen.mouth.net.UrlUtils
import com.evdafen.mouth.ui.teachschool.testwork.correct.CorrectActivity
import com.evdafen.mouth.ui.teachschool.testwork.hascorret.HasCorrectActivity

import com.google.gson.reflect.TypeToken

import kotlinx.android.synthetic.main.fragment_testworklist.*

class TestWordListFragment : BaseKFragment() {

    // Null until initView creates it; later calls use ?. and do nothing before then.
    var testWordListAdapter: TestWordListAdapter? = null
    var testWorkList: MutableList<TestWordBean> = arrayListOf()
    // Stays 1 until initView reads the arguments or loadData stores a new value.
    var pos = 1

    override fun getLayoutId(): Int = R.layout.fragment_testworklist

    override fun lazyLoad() {
    }


    @Suppress("INVISIBLE_SETTER")
    override fun initView() {
        // The !! throws if the fragment has no arguments; a Bundle without "pos" returns 0, which
        // matches no status branch.
        pos = arguments?.getInt("pos")!!
        testWordListAdapter = TestWordListAdapter(pos)
        val layoutManager: LinearLayoutManager =
            object : LinearLayoutManager(activity, RecyclerView.VERTICAL, false) {
                override fun canScrollVertically(): Boolean {
                    return true
                }
            }
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = testWordListAdapter
        // The adapter shares testWorkList, so refilling it in loadData and notifying updates the
        // rows.
        testWordListAdapter?.data = testWorkList

        // Only statuses 2 and 3 have a target screen.
        testWordListAdapter?.setOnItemClickListener { _, _, position ->
            when (pos) {
                2 -> {
                    val intent = Intent(activity, CorrectActivity::class.java).fillIntentArguments(
                        "id" to testWorkList[position].id,
                        "score" to testWorkList[position].score
                    )
                    // Started from outside an activity, so the intent needs a new task
                    if ((this as Any) !is AppCompatActivity) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    startActivity(intent)
                }

                3 -> {
                    val intent = Intent(activity, HasCorrectActivity::class.java).fillIntentArguments(
                        "id" to testWorkList[position].id,
                        "score" to testWorkList[position].score
                    )
                    if ((this as Any) !is AppCompatActivity) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    startActivity(intent)
                }
            }
        }

        refreshLayout.setOnRefreshListener { loadData(pos) }
    }


    fun loadData(pos: Int) {
        // Stores the code so later onResume reloads ask for the same status.
        this.pos = pos
        val map = HashMap<String, Any>()
        map["status"] = pos
        // requireActivity throws if the fragment is not attached when this runs.
        Net.getListData(requireActivity(), UrlUtils.selectExamList, map, object : Net.Callback() {
            override fun onSuccess(data: Any?, info: String?) {
                // The refresh is finished on both success and error so the indicator never stays
                // spinning.
                refreshLayout.finishRefresh()
                val resuString = JSON.toJSONString(data)
                val type = object : TypeToken<MutableList<TestWordBean>>() {}.type
                var list = Convert.fromJson<List<TestWordBean>>(resuString, type)
                testWorkList.clear()
                testWorkList.addAll(list)
                testWordListAdapter?.notifyDataSetChanged()
                // The empty-state layout is set only when the server returns no exams.
                if (testWorkList.size == 0) {
                    testWordListAdapter?.setEmptyView(R.layout.layout_empty)
                }
            }

            override fun onError(apiException: Throwable?) {
                refreshLayout.finishRefresh()
            }
        })
    }


    // Puts pos into the arguments so initView can read it once the fragment's view is created.
    fun newInstance(pos: Int): TestWordListFragment? {
        val fragment = TestWordListFragment()
        val bundle = Bundle()
        bundle.putInt("pos", pos)
        fragment.arguments = bundle
        return fragment
    }

    override fun onResume() {
        super.onResume()
        // Reloading here means the list is fetched again when the user comes back from a
        // correcting screen.
        loadData(pos)
    }
}
