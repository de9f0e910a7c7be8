package com.evdafen.mouth.ui.theorystudy

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSON
import com.example.larryutils.roundview.RoundLinearLayout
import com.example.larryutils.util.fillIntentArguments
import com.google.gson.reflect.TypeToken
import com.evdafen.mouth.R
import com.evdafen.mouth.base.BaseKFragment
import com.evdafen.mouth.net.Convert
import com.evdafen.mouth.net.Net
import com.evdafen.mouth.net.UrlUtils
import com.evdafen.mouth.ui.main.MainActivity
import com.evdafen.mouth.ui.mine.vip.VipCenterActivity
import com.evdafen.mouth.ui.theorystudy.coursedetails.CourseDetailsActivity
import com.evdafen.mouth.ui.theorystudy.courselist1.CourseList1Activity
import com.evdafen.mouth.ui.theorystudy.message.MessageActivity
import com.evdafen.mouth.ui.theorystudy.notice.NoticeActivity
import com.evdafen.mouth.ui.theorystudy.search.SearchActivity
import com.evdafen.mouth.utils.GlideImageLoader
import com.evdafen.mouth.utils.LogUtils
import com.evdafen.mouth.widget.MarqueeTextView
import com.youth.banner.Banner

class TheoryStudyFragment : BaseKFragment(), TheoryStudyContract.View {

    var noticeList = mutableListOf<NoticeBean>()
    var listData = mutableListOf<FineCourseBean>()

    var courseAdapter: FineCourseAdapter? = null

    /**
     * Lazy, so requireContext() first runs on use in initView, after the fragment is attached, not
     * at construction.
     */
    val mPresenter by lazy { TheoryStudyPresenter(requireContext()) }

    override fun getLayoutId(): Int {
        return R.layout.fragment_theorystudy
    }

    @Suppress("INVISIBLE_SETTER")
    override fun initView() {
        // The view is attached before the first request so the presenter has a target for the
        // banner result.
        mPresenter.attachView(this)
        mPresenter.getBannerList()

        view!!.findViewById<RecyclerView>(R.id.recyclerView1).layoutManager = LinearLayoutManager(context)
        courseAdapter = FineCourseAdapter()
        view!!.findViewById<RecyclerView>(R.id.recyclerView1).setAdapter(courseAdapter)
        // The adapter holds this same listData instance. excellentCourses refills it in place, so
        // it must not be reassigned to a new list.
        courseAdapter?.data = listData
        // Position indexes listData directly, which is valid only because the adapter's data is
        // listData.
        courseAdapter?.setOnItemClickListener { adapter, view, position ->
            startActivity<CourseDetailsActivity>("chapterId" to listData[position].id.toString(), "title" to listData[position].title.toString())
        }

        view!!.findViewById<RoundLinearLayout>(R.id.layout_search).setOnClickListener {
            startActivity<SearchActivity>()
        }

        view!!.findViewById<LinearLayout>(R.id.layout_onlinetest).setOnClickListener {
            (activity as MainActivity).setFragmentShow(1)
        }

        view!!.findViewById<LinearLayout>(R.id.layout_tradeinfo).setOnClickListener {
            (activity as MainActivity).setFragmentShow(2)
        }

        view!!.findViewById<LinearLayout>(R.id.layout_vipcenter).setOnClickListener {
            startActivity<VipCenterActivity>()
        }

        view!!.findViewById<LinearLayout>(R.id.layout_notice).setOnClickListener {
            startActivity<NoticeActivity>()
        }

        view!!.findViewById<LinearLayout>(R.id.layout_course).setOnClickListener {
            startActivity<CourseList1Activity>()
        }

        view!!.findViewById<TextView>(R.id.tv_more).setOnClickListener {
            startActivity<CourseList1Activity>()
        }

        view!!.findViewById<ImageView>(R.id.iv_msg).setOnClickListener {
            startActivity<MessageActivity>()
        }
    }

    override fun lazyLoad() {
        LogUtils.log("lazyLoad")

    }

    override fun onResume() {
        super.onResume()
        // These run on every resume, so courses, notices and the unread count refresh after
        // returning from another screen.
        mPresenter.excellentCourses()
        mPresenter.publicNoticeList()

        val map = HashMap<String, Any>()
        Net.getData(requireActivity(), UrlUtils.noticeReadCount,map,object : Net.Callback() {
            override fun onSuccess(data: Any?, info: String?) {

                // The data is serialized with fastjson and then parsed by Gson, so a result of 3
                // becomes "3" and then 3.
                val readCount = Convert.fromJson<Int>(JSON.toJSONString(data), object : TypeToken<Int>() {}.type)
                // Any count above zero shows the red dot. Zero or less hides it.
                if (readCount > 0){
                    view!!.findViewById<ImageView>(R.id.iv_reddian).setImageResource(R.mipmap.icon_reddian)
                    view!!.findViewById<ImageView>(R.id.iv_reddian).visibility = android.view.View.VISIBLE
                }
                else{
                    view!!.findViewById<ImageView>(R.id.iv_reddian).visibility = android.view.View.GONE
                }
            }

            // Errors are ignored, and the dot keeps whatever state it already had.
            override fun onError(apiException: Throwable?) { }
        })
    }

    override fun onNetWorkFail(exception: Throwable?) {
    }

    override fun onFail(msg: String) {
    }

    override fun publicNoticeList(list: List<NoticeBean>) {

        // Clearing before adding keeps repeated resumes from piling up duplicate notices.
        noticeList.clear()
        noticeList.addAll(list)

        if (noticeList.size > 0) {
            view!!.findViewById<LinearLayout>(R.id.layout_notice).visibility = android.view.View.VISIBLE
            // The row binder and the data are both set before onStart().
            view!!.findViewById<MarqueeTextView>(R.id.marquee_view).setListener(R.layout.layout_view_marquee, object : MarqueeTextView.OnTextClickListener {
                override fun onConvert(view: android.view.View, content: NoticeBean) {
                    val tvTeamName = view.findViewById<TextView>(R.id.tv_team_name)
                    val ivStatus = view.findViewById<ImageView>(R.id.image_stats)
                    tvTeamName.text = content.title
                    // Only isRead == 1 hides the unread icon. Any other value shows it.
                    if (content.isRead == 1) ivStatus.visibility = android.view.View.GONE
                    else ivStatus.visibility = android.view.View.VISIBLE
                }

                override fun onClick(view: android.view.View?) {
                }
            })
            view!!.findViewById<MarqueeTextView>(R.id.marquee_view).setData(noticeList)
            view!!.findViewById<MarqueeTextView>(R.id.marquee_view).onStart()
        } else {
            // An empty list hides the whole notice row along with its click target.
            view!!.findViewById<LinearLayout>(R.id.layout_notice).visibility = android.view.View.GONE
        }
    }

    override fun getBannerList(list: List<BannerBean>) {
        // Image paths keep the server's order. An empty list starts the banner with no images.
        val images: MutableList<String> = ArrayList()
        for (b in list) {
            images.add(b.filePath)
        }
        view!!.findViewById<Banner>(R.id.banner).setBannerStyle(1)
        view!!.findViewById<Banner>(R.id.banner).setIndicatorGravity(6)
        view!!.findViewById<Banner>(R.id.banner).setImageLoader(GlideImageLoader())
        // Slides change every 2000 ms.
        view!!.findViewById<Banner>(R.id.banner).setDelayTime(2000)
        view!!.findViewById<Banner>(R.id.banner).setImages(images)
        view!!.findViewById<Banner>(R.id.banner).start()
    }

    override fun excellentCourses(list: List<FineCourseBean>) {
        // Cleared in place so the adapter keeps the same reference before notifyDataSetChanged.
        listData.clear()
        listData.addAll(list)

        courseAdapter?.notifyDataSetChanged()
    }

    // Builds an intent for T carrying the given extras and starts it
    private inline fun <reified T : Activity> startActivity(vararg params: Pair<String, Any?>) {
        val intent = Intent(activity, T::class.java).fillIntentArguments(*params)
        // Here this is a Fragment, so the check always passes and FLAG_ACTIVITY_NEW_TASK is always
        // added.
        if ((this as Any) !is AppCompatActivity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        startActivity(intent)
    }
}
