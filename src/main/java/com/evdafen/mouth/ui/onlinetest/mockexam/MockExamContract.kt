/*
 * Defines the request and reply pair for the mock exam screen. Each Presenter method starts a
 * request, and the result returns through the View method with the same name. Presenter is typed
 * IPresenter<View>, so it talks to the screen only through View.
 */
package com.evdafen.mouth.ui.onlinetest.mockexam

import com.evdafen.mouth.base.IBaseView
import com.evdafen.mouth.base.IPresenter
import com.evdafen.mouth.ui.onlinetest.questionanalysis.StudentPaperListBean
import com.evdafen.mouth.ui.onlinetest.questionanalysis.list.StudentUnitBean

class MockExamContract {
    interface View : IBaseView {
        fun selectStudentPaperList(list: List<StudentPaperListBean>)
        fun selectStudentPaperUnitList(bean: StudentUnitBean)
        fun insertYktUserCollect()
        fun delYktUserCollect()
        fun createOrderByExam(orderId: Int)
    }

    interface Presenter: IPresenter<View> {
        /**
         * MockExamFragment calls this with type 0 and a page number that starts at 1.
         */
        fun selectStudentPaperList(type: Int,pageNum:Int)
        fun selectStudentPaperUnitList(paperId: String)
        fun insertYktUserCollect(targetId: String)
        fun delYktUserCollect(targetId: String)
        fun createOrderByExam(paperUnitIds: String, type: Int)

    }

}
