/*
 * Shows purchased courses in two lists, with categories on the left and the chapters of the
 * selected category on the right. initView attaches the presenter, asks it for the data and binds
 * both adapters. The adapters share menuList and courseList with this activity. A server result or
 * a tap on a category changes those lists in place and then notifies the adapters. selPos keeps
 * the chosen category between taps and reloads.
 */
package com.evdafen.mouth.ui.mine.hasbuycourse

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.evdafen.mouth.R
import com.evdafen.mouth.base.BaseActivity
import com.evdafen.mouth.ui.theorystudy.coursedetails.CourseDetailsActivity

import kotlinx.android.synthetic.main.activity_hasbuycoursenew.*
import org.jetbrains.anko.startActivity

class HasBuyCourseNewActivity : BaseActivity(), HasBuyCourseContract.View {


    /**
     * Index into menuList of the category shown on the right. It starts at 0, so the first load
     * selects the first category.
     */
    var selPos: Int = 0

    override fun layoutId() = R.layout.activity_hasbuycoursenew

    lateinit var shopManagerLeftAdapter: CourseList1LeftAdapter
    lateinit var shopManagerRightAdapter: CourseList1RightAdapter
    val mPresenter by lazy { HasBuyCoursePresenter(this) }


    /**
     * The adapters hold these same list objects, so the code changes them with clear and addAll.
     * Assigning new lists would leave the adapters showing the old ones.
     */
    var menuList: MutableList<HasBuyCourseBean> = ArrayList()
    var courseList: MutableList<HasBuyCourseBean.ChapterListDTO> = ArrayList()

    override fun initData() {

    }


    override fun initView() {
        mPresenter.attachView(this)
        mPresenter.buyCourseList()
        setTitleAndClick("已购买课程")
        shopManagerLeftAdapter = CourseList1LeftAdapter(menuList)
        shopManagerRightAdapter = CourseList1RightAdapter(courseList)
        leftRecycler.layoutManager = LinearLayoutManager(this)
        leftRecycler.adapter = shopManagerLeftAdapter
        rightRecycler.layoutManager = LinearLayoutManager(this)
        rightRecycler.adapter = shopManagerRightAdapter

        shopManagerLeftAdapter.setOnItemClickListener { adapter, view, position ->
            selPos = position
            val zen: HasBuyCourseBean = adapter.getItem(position) as HasBuyCourseBean
            tv_right_type.text = zen.title
            // Exactly one bean ends up checked. For example, tapping position 2 of four rows sets
            // index 2 to true and indices 0, 1 and 3 to false.
            shopManagerLeftAdapter.data.forEachIndexed { index, meishiZencaiBean ->
                meishiZencaiBean.ischeck = index == position
            }
            shopManagerLeftAdapter.notifyDataSetChanged()

            courseList.clear()
            // The right list now holds only the tapped category's chapters.
            courseList.addAll(menuList[selPos].chapterList)
            shopManagerRightAdapter.notifyDataSetChanged()
        }
        shopManagerRightAdapter.setOnItemClickListener { adapter, view, position ->
            startActivity<CourseDetailsActivity>("chapterId" to courseList[position].chapterUuid.toString(),"title" to courseList[position].title.toString())
        }
    }

    override fun onFail(msg: String) {


    }

    override fun onNetWorkFail(exception: Throwable?) {


    }

    /**
     * Replaces all categories with the server's list. selPos is not reset, so the category at that
     * index is the one marked and shown on the right.
     */
    override fun buyCourseList(list: List<HasBuyCourseBean>) {
        menuList.clear()
        menuList.addAll(list)
        if (menuList.size > 0) {
            layout_data.visibility = View.VISIBLE
            // Only the bean at selPos is set to checked here. The other beans keep whatever
            // ischeck value they were parsed with.
            menuList[selPos].ischeck = true
            tv_right_type.text = menuList[selPos].title
            courseList.clear()
            courseList.addAll(menuList[selPos].chapterList)
            shopManagerRightAdapter.notifyDataSetChanged()
        } else {
            tv_right_type.text = ""
            // An empty result hides the two-list layout and clears the heading.
            layout_data.visibility = View.GONE
        }

        // The left list is refreshed in both branches, so it also empties when the result is
        // empty.
        shopManagerLeftAdapter.notifyDataSetChanged()

    }


}
