/*
 * Pairs each Presenter request, which takes a string id, with the View callback of the same name.
 * That callback receives the parsed result: an Int for the order, a CourseDetailBean, or a list of
 * CourseDetailListBean.
 */
package com.evdafen.mouth.ui.theorystudy.coursedetails

import com.evdafen.mouth.base.IBaseView
import com.evdafen.mouth.base.IPresenter

//课程详情 就是 章节列表
interface CourseDeatilContract {
    interface View : IBaseView {
        //生成订单---购买课程
        fun createOrderByCourse(orderId: Int)

        //获取章节详情
        fun selectCourseChapterDetail(bean: CourseDetailBean)

        //获取章节下的Detail列表
        fun selectCourseSectionList(list: List<CourseDetailListBean>)

        //用户收藏
        fun insertYktUserCollect()

        //取消用户收藏
        fun delYktUserCollect()
    }

    /**
     * Every method takes its id as a String. The presenter puts that String unchanged into the
     * request map, so any formatting, such as several ids in one String, must be done by the
     * caller.
     */
    interface Presenter : IPresenter<View> {
        //生成订单---购买课程
        fun createOrderByCourse(ids : String )

        //获取章节详情
        fun selectCourseChapterDetail(chapterId : String )

        //获取章节下的Detail列表
        fun selectCourseSectionList(chapterId: String)

        //用户收藏
        fun insertYktUserCollect(targetId: String)

        //取消用户收藏
        fun delYktUserCollect(targetId: String)
    }
}
