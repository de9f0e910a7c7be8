/*
 * Shows a two-pane course screen. Tapping a category on the left marks it, scrolls it toward the
 * middle and asks the presenter for its chapters. The presenter then calls selectCourseList or
 * selectCourseChapterList, which refill the lists shared with the adapters. Each onResume reloads
 * the categories and VIP status when the user is logged in, and otherwise opens the login page.
 * Tapping a chapter on the right opens its details.
 */
package com.evdafen.mouth.ui.theorystudy.courselist1

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSON
import com.google.gson.reflect.TypeToken
import com.evdafen.mouth.R
import com.evdafen.mouth.base.BaseActivity
import com.evdafen.mouth.net.Convert
import com.evdafen.mouth.net.Net
import com.evdafen.mouth.net.UrlUtils
import com.evdafen.mouth.ui.mine.userinfo.UserInfoBean
import com.evdafen.mouth.ui.mine.vip.VipCenterActivity
import com.evdafen.mouth.ui.theorystudy.coursedetails.CourseDetailsActivity
import com.evdafen.mouth.utils.LoginUtils
import kotlinx.android.synthetic.main.activity_courselist1.*
import org.jetbrains.anko.startActivity

class CourseList1Activity : BaseActivity(), CourseList1Contract.View {
    /**
     * Both adapters are created in initView and are used later by the presenter callbacks, so
     * initView must run before any data arrives.
     */
    lateinit var shopManagerLeftAdapter: CourseList1LeftAdapter
    lateinit var shopManagerRightAdapter: CourseList1RightAdapter


    /**
     * These list instances are handed to the adapters as their data. The activity clears and
     * refills them in place, then calls notifyDataSetChanged.
     */
    var menuList: MutableList<MenuBean> = ArrayList()
    var courseList: MutableList<CourseBean> = ArrayList()
    val mPresenter: CourseList1Presenter by lazy { CourseList1Presenter(this) }
    /**
     * Holds the index of the selected category. Keeping it across reloads lets the same category
     * be re-selected; it starts at 0 on the first load.
     */
    var selPos = 0
    private fun moveToCenter(position: Int) {
        //将点击的position转换为当前屏幕上可见的item的位置以保证可以正确的居中
        val itemPosition = position - (leftRecycler.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        val view = leftRecycler.getChildAt(itemPosition)
        // An item that is off screen has no child view, so no scroll happens.
        if (view != null) {
            // Scrolls so the item's top edge lands at half the list height. For example, a top of
            // 600 in a list 1000 tall scrolls by 100.
            val y = view.top - leftRecycler.height / 2
            leftRecycler.smoothScrollBy(0, y)
        }
    }

    var isClicked = false
    override fun initView() {
        mPresenter.attachView(this)
        setTitleAndClick("课程")
        shopManagerLeftAdapter = CourseList1LeftAdapter( menuList as MutableList<MenuBean>)
        shopManagerRightAdapter = CourseList1RightAdapter( courseList as MutableList<CourseBean>)
        leftRecycler.layoutManager = LinearLayoutManager(this)
        leftRecycler.adapter = shopManagerLeftAdapter
        rightRecycler.layoutManager = LinearLayoutManager(this)
        rightRecycler.adapter = shopManagerRightAdapter
        // A tap updates the right-hand header and the check flags, then requests the chapters for
        // the tapped menu id. The result comes back through selectCourseChapterList.
        shopManagerLeftAdapter.setOnItemClickListener { adapter, view, position ->
            selPos = position
            val bean = shopManagerLeftAdapter.getItem(selPos)
            tv_right_type.text = bean?.title
            //设置点击选中，取消所有的选中状态
            shopManagerLeftAdapter.data.forEachIndexed { index, any ->
                any.isIscheck = index == position
                moveToCenter(position)
            }
            shopManagerLeftAdapter.notifyDataSetChanged()
            isClicked = true
            mPresenter.selectCourseChapterList("${menuList[position].id}")

        }
        shopManagerRightAdapter.setOnItemClickListener { adapter, view, position ->
            startActivity<CourseDetailsActivity>(
                "chapterId" to "${courseList[position].id}",
                "title" to courseList[position].title.toString()
            )
        }
    }

    override fun layoutId(): Int {
        return R.layout.activity_courselist1
    }

    override fun useImmersionBar(): Boolean {
        return true
    }

    override fun initData() {

    }

    override fun onResume() {
        super.onResume()
        // The listener is set again on every resume and checks login at tap time.
        layout_vip.setOnClickListener {
            if (LoginUtils.isLogin()) {
                startActivity<VipCenterActivity>()
            } else {
                LoginUtils.goLoginPage(this)
            }
        }
        // The reload runs on each resume, so returning from the login or VIP page refreshes the
        // screen.
        if (LoginUtils.isLogin()) {
            mPresenter.selectCourseList()
            //获取VIP信息
            var params = HashMap<String, Any>()
            Net.getData(
                this,
                UrlUtils.selectYktStudentInfo,
                params,
                object : Net.Callback(this) {
                    override fun onSuccess(data: Any?, info: String?) {
                        // The untyped response is turned back into JSON text by fastjson and then
                        // parsed into UserInfoBean.
                        var json = JSON.toJSONString(data)
                        var type = object : TypeToken<UserInfoBean>() {}.type
                        var mBean = Convert.fromJson<UserInfoBean>(json, type)
                        // Only isMember equal to 1 shows the renew artwork and expiry date. A null
                        // bean or any other value falls to the non-member view.
                        if (mBean?.isMember == 1) {
                            iv_vip.setImageResource(R.mipmap.icon_xufei_vip)
                            iv_vip_tip.setImageResource(R.mipmap.icon_vip_changxiang)
                            tv_memberEnd.text = "到期时间：" + mBean?.memberEnd
                            tv_memberEnd.visibility = View.VISIBLE
                        } else {
                            iv_vip.setImageResource(R.mipmap.icon_open_now)
                            iv_vip_tip.setImageResource(R.mipmap.iv_vip_tip)
                            tv_memberEnd.text = ""
                            tv_memberEnd.visibility = View.GONE
                        }

                    }

                    // On failure the VIP views keep whatever they showed before.
                    override fun onError(apiException: Throwable?) {
                    }
                })

        } else {
            LoginUtils.goLoginPage(this)
        }
    }

    override fun onFail(msg: String) {
    }


    override fun onNetWorkFail(exception: Throwable?) {
    }

    /**
     * The new beans replace the old ones, so only the entry at selPos is checked. If selPos is
     * outside the new list, for example 3 when only 2 menus come back, nothing is checked and no
     * chapters are requested.
     */
    override fun selectCourseList(list: List<MenuBean>) {
        menuList.clear()
        menuList.addAll(list)
        if (selPos in menuList.indices) {
            menuList.get(selPos).isIscheck = true
            mPresenter.selectCourseChapterList("${menuList[selPos].id}")
        }
        shopManagerLeftAdapter.notifyDataSetChanged()

    }

    /**
     * The right-hand list is replaced as a whole with the chapters of the latest request.
     */
    override fun selectCourseChapterList(list: List<CourseBean>) {
        courseList.clear()
        courseList.addAll(list)
        shopManagerRightAdapter.notifyDataSetChanged()
    }
}
