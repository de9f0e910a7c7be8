/*
 * Pairs the my-homework view callbacks with the presenter requests: each presenter method takes a
 * status and answers through the view method of the same name with a list of MyTaskBean.
 */
package com.evdafen.mouth.ui.mine.mytask

import com.evdafen.mouth.base.IBaseView
import com.evdafen.mouth.base.IPresenter

/**
 * 页面
 */
class MyTaskContract{
    interface View : IBaseView {        
      
        fun selectStudentMyExamList(list: List<MyTaskBean>)              
        fun selectStudentMyExamList1(list: List<MyTaskBean>)              

    }
    interface Presenter : IPresenter<View> {

        fun selectStudentMyExamList(status: Int)


        fun selectStudentMyExamList1(status: Int)

    }
}
