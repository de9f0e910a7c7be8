/*
 * Shows a centered popup for handing out a test to chosen students. The test, student and time
 * rows each pass their click to the delegate, and setTest, setStudent and setTime write text back
 * into the matching views. The issue button calls insertDistinguishExamination and leaves the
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

class SiftTestDialog(context: Context, var delegate: DialogDelegate) :
    CenterPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.xp_sifttest
    }

    override fun getMaxWidth(): Int {
        //设置窗口宽度为屏幕的宽度-80
        DisplayUtils.init(context)
        // The cap is the screen width, read after init, minus 80. For example, 720 gives 640.
        return DisplayUtils.getScreenWidth() - 80
    }

    override fun initPopupContent() {
        super.initPopupContent()
        // 点击选择试题按钮
        findViewById<RoundRelativeLayout>(R.id.layout_choosetest).clickWithTrigger {
            delegate.onChooseTest()
        }

        // 点击选择学生按钮
        findViewById<RoundRelativeLayout>(R.id.layout_chooseclass).clickWithTrigger {
            delegate.onChooseStudent()
        }

        // 点击取消按钮
        findViewById<RoundTextView>(R.id.tv_canal).clickWithTrigger {
            dismiss()
        }

        // 点击选择时间按钮
        findViewById<RoundRelativeLayout>(R.id.layout_choosetime).clickWithTrigger {

            delegate.onChooseTime()
        }

        // 点击发放按钮
        findViewById<RoundTextView>(R.id.tv_fafang).clickWithTrigger {
            // Nothing here checks that a test, student or time was chosen. The delegate is called
            // regardless, and the popup is not dismissed.
            delegate.insertDistinguishExamination()
        }
    }

    /**
     * These setters only change the displayed text. The dialog keeps no copy of the selections, so
     * the delegate must hold the chosen values itself.
     */
    fun setTest(testName: String) {
        findViewById<TextView>(R.id.tv_testname).text = testName
    }

    fun setStudent(studentName: String) {
        findViewById<TextView>(R.id.tv_studentname).text = studentName
    }

    fun setTime(time: String) {
        findViewById<TextView>(R.id.tv_time).text = time
    }


    interface DialogDelegate {
        fun onChooseTest()
        fun onChooseStudent()
        fun onChooseTime()
        fun insertDistinguishExamination()
    }

}
