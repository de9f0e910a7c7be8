/*
 * Pairs each presenter request with the view callback that receives its result. The activity sends
 * recordIds to delRecordByIds as record ids joined by commas.
 */
package com.evdafen.mouth.ui.mine.testhis

import com.evdafen.mouth.base.IBaseView
import com.evdafen.mouth.base.IPresenter

class TestHisContract {
    interface Presenter : IPresenter<View> {
        /**
         * 学生考试记录
         */
        fun selectStudentExaminationRrcordList()

        /**
         * 删除选中考试历史记录
         */
        fun delRecordByIds(recordIds: String)
    }

    interface View : IBaseView {
        /**
         * 考试记录
         */
        fun selectStudentExaminationRrcordList(list: MutableList<TestHisBean>)

        /**
         * 删除记录
         */
        fun delRecordByIds()
    }
}
