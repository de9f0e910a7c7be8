/*
 * Shows one student's wrong questions in a pull-to-refresh list and opens an analysis screen for a
 * tapped row. The student's userId and display name arrive as intent extras. initView builds the
 * adapter, wires the tv_analysis click and starts the first load. loadData posts the userId,
 * converts the response into WrongBean objects and keeps them in the activity's list. The adapter
 * gets a separate copy in the same order, so a row position indexes both lists.
 */
package com.evdafen.mouth.ui.teachschool.mine.studentmanager.wrongquestionset

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSON
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.evdafen.mouth.R
import com.evdafen.mouth.base.BaseActivity
import com.evdafen.mouth.net.Convert
import com.evdafen.mouth.net.Net
import com.evdafen.mouth.net.UrlUtils
import com.evdafen.mouth.ui.mine.wrongfocus.WrongBean
import com.evdafen.mouth.ui.mine.wrongfocus.deatil.WrongAnalyDetailActivity
import com.google.gson.reflect.TypeToken
import kotlinx.android.synthetic.main.activity_wrongquestionset.*
import org.jetbrains.anko.startActivity

class WrongQuestionSetActivity :BaseActivity() {
    var list = ArrayList<WrongBean>()
    private var wrongAdapter: WrongAdapter? = null
    var studentName = ""
    private var userId  = 0
    override fun layoutId() = R.layout.activity_wrongquestionset

    override fun initData() {

    }

    override fun initView() {
        // Defaults to 0 when no userId extra was passed, and that 0 is then sent as the request
        // parameter.
        userId = intent.getIntExtra("userId", 0)
        setTitleAndClick(intent.getStringExtra("studentName").toString())
        wrongAdapter = WrongAdapter()
        recyclerView.layoutManager = object : LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            override fun canScrollVertically(): Boolean {
                return true
            }
        }
        recyclerView.adapter = wrongAdapter
        wrongAdapter?.addChildClickViewIds(R.id.tv_analysis)
        wrongAdapter?.setOnItemChildClickListener(object :OnItemChildClickListener{
            override fun onItemChildClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                when (view.id) {
                    R.id.tv_analysis -> {
                        // Reads from the activity's list rather than the adapter's copy. For
                        // example, tapping row 2 sends list[2], which matches because both lists
                        // were filled from the same response.
                        startActivity<WrongAnalyDetailActivity>(
                            "bean" to (list[position])
                        )
                    }
                }

            }

        })
        loadData()
        // Pull-to-refresh reruns the same request, and both callback paths end the refresh
        // animation.
        refreshLayout?.setOnRefreshListener {
            loadData()
        }
    }


    fun loadData(){
        val param = HashMap<String, Any>()
        param["userId"] = userId

        Net.getListData1(this, UrlUtils.selectErrorQuestionList1, param, object : Net.Callback(this,true) {
            override fun onError(apiException: Throwable?) {
                refreshLayout.finishRefresh()
            }

            override fun onSuccess(data: Any?, info: String?) {
                refreshLayout.finishRefresh()
                // Round-trips the untyped response through a fastjson string so that Convert can
                // parse it, with a Gson type token, into typed WrongBean objects.
                val temp1 = JSON.toJSONString(data)
                val type1 = object : TypeToken<List<WrongBean>>() {}.type
                val list = Convert.fromJson<List<WrongBean>>(temp1, type1)
                this@WrongQuestionSetActivity.list.clear()
                this@WrongQuestionSetActivity.list.addAll(list)
                wrongAdapter?.setNewData(ArrayList(this@WrongQuestionSetActivity.list))
                if (this@WrongQuestionSetActivity.list.size == 0) {
                    wrongAdapter?.setEmptyView(R.layout.layout_empty)
                }
            }
        })
    }
}
