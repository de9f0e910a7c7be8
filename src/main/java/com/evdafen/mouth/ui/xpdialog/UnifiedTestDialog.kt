/*
 * Shows a centered popup for issuing a test to a whole class. The test, class and time rows
 * forward their clicks to the delegate, and setTest, setClass and setTime write the resulting text
 * back into the matching views. The issue button calls insertUnifiedExamination and keeps the
 * popup open. Only the cancel button dismisses it.
 */
package com.evdafen.mouth.ui.xpdialog

import android.content.Context
import android.widget.TextView
import com.example.larryutils.roundview.RoundRelativeLayout
import com.example.larryutils.roundview.RoundTextView
import com.example.larryutils.util.clickWithTrigger
import com.evdafen.mouth.R
import com.evdafen.mouth.utils.helper.DisplayUtils
import com.lxj.xpopup.core.CenterPopupView

class UnifiedTestDialog(context: Context, var delegate: DialogDelegate) :
    CenterPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.xp_unifiedtest
    }

    override fun getMaxWidth(): Int {
        //设置窗口宽度为屏幕的宽度-80
        DisplayUtils.init(context)
        // The cap is the screen width after init minus 80. For example, 720 gives 640.
        return DisplayUtils.getScreenWidth() - 80
    }

    override fun initPopupContent() {
        super.initPopupContent()

        // 点击选择试题按钮
        findViewById<RoundRelativeLayout>(R.id.layout_choosetest).setOnClickListener {
            delegate.onChooseTest()
        }

        // 点击选择班级按钮
        findViewById<RoundRelativeLayout>(R.id.layout_chooseclass).setOnClickListener {
            delegate.onChooseClass()
        }

        // 点击发放按钮
        findViewById<RoundTextView>(R.id.tv_fafang).setOnClickListener {
            // Nothing here checks that a test, class or time was picked. The delegate is called
            // regardless, and the popup stays open.
            delegate.insertUnifiedExamination()
        }

        // 点击选择时间按钮
        findViewById<RoundRelativeLayout>(R.id.layout_choosetime).clickWithTrigger {

            delegate.onChooseTime()
        }

        findViewById<RoundTextView>(R.id.tv_canal).clickWithTrigger {
            dismiss()
        }

    }

    /**
     * The dialog stores none of the chosen values, so the delegate must keep them for the insert
     * call.
     */
    fun setTest(testName: String) {
        findViewById<TextView>(R.id.tv_testname).text = testName
    }

    fun setClass(className: String) {
        findViewById<TextView>(R.id.tv_classname).text = className
    }

    fun setTime(time: String) {
        findViewById<TextView>(R.id.tv_time).text = time
    }

    interface DialogDelegate {
        fun onChooseTest()
        fun onChooseClass()
        fun onChooseTime()
        fun insertUnifiedExamination()
    }
}
