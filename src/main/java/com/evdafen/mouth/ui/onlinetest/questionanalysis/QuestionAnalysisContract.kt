/*
 * Declares the view and presenter sides of the question analysis screen, pairing each of the five
 * presenter requests with a view callback of the same name that receives its result.
 */
package com.evdafen.mouth.ui.onlinetest.questionanalysis

import com.evdafen.mouth.base.IBaseView
import com.evdafen.mouth.base.IPresenter
import com.evdafen.mouth.ui.onlinetest.questionanalysis.list.StudentUnitBean

class QuestionAnalysisContract {

    /**
     * The two collect callbacks take no argument and only signal that the request finished.
     */
    interface View : IBaseView {
        fun selectStudentPaperList(list: List<StudentPaperListBean>)
        fun selectStudentPaperUnitList(bean: StudentUnitBean)
        fun createOrderByExam(orderId: Int)
        fun insertYktUserCollect()
        fun delYktUserCollect()
    }

    interface Presenter : IPresenter<View> {
        fun selectStudentPaperList(type: Int, pageNum: Int)
        fun selectStudentPaperUnitList(paperId: String)
        /**
         * paperUnitIds is a single String, so several unit ids, if any, arrive already combined in
         * it.
         */
        fun createOrderByExam(paperUnitIds: String, type: Int)
        fun insertYktUserCollect(targetId: String)
        fun delYktUserCollect(targetId: String)
    }
}
