/*
 * Pairs the question-picking presenter's two requests, a page of questions and a paper by id, with
 * the view callbacks that receive their parsed results.
 */
package com.evdafen.mouth.ui.teachschool.mine.testmanager.addtest

import com.evdafen.mouth.base.IBaseView
import com.evdafen.mouth.base.IPresenter

class ChooseQuestionContract {
    interface Presenter : IPresenter<View> {
        fun selectAllQuestionList(createType: Int, questionType: String,title:String,pageNum: Int)
        fun selectYktTeacherPaperById(id: Int)
    }

    interface View : IBaseView {
        fun selectAllQuestionList(list: List<QuestionBean>)
        fun selectYktTeacherPaperById(bean: TestBean)
    }
}
