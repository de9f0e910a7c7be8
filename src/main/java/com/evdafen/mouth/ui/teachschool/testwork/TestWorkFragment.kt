/*
 * Screen for issuing tests. It has a three-page ViewPager of TestWordListFragment lists under a
 * tab strip, plus two popup forms: one issues a test to a whole class, the other to selected
 * students. Each form gathers its choices by launching picker activities with
 * startActivityForResult. onActivityResult then writes the returned ids into this fragment's
 * fields and shows the returned names in whichever popup instance is current. A time picker fills
 * the matching submit-time field the same way. When the form's issue action runs, it checks the
 * fields, posts them with Net.postJson, and closes the popup only on success.
 */
package com.evdafen.mouth.ui.teachschool.testwork

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.evdafen.mouth.R
import com.evdafen.mouth.base.BaseKFragment
import com.evdafen.mouth.net.Net
import com.evdafen.mouth.net.UrlUtils
import com.evdafen.mouth.ui.teachschool.testwork.chooseclass.DialogChooseClassActivity
import com.evdafen.mouth.ui.teachschool.testwork.choosestudent.DialogChooseStudentActivity
import com.evdafen.mouth.ui.teachschool.testwork.choosetest.DialogChooseTestActivity
import com.evdafen.mouth.ui.xpdialog.SiftTestDialog
import com.evdafen.mouth.ui.xpdialog.UnifiedTestDialog
import com.evdafen.mouth.utils.LogUtils
import com.evdafen.mouth.utils.TimeUtils
import com.evdafen.mouth.utils.ToastUtil
import com.lxj.xpopup.XPopup
import kotlinx.android.synthetic.main.fragment_testwork.*
import java.text.SimpleDateFormat
import java.util.HashMap

class TestWorkFragment : BaseKFragment() {

    /**
     * The three list pages, built in initViews and kept as fields so onPageSelected can tell the
     * visible one to reload with its own number.
     */
    private var fragmentone: TestWordListFragment? = null
    private var fragmenttwo: TestWordListFragment? = null
    private var fragmentThere: TestWordListFragment? = null
    private var mfragmentAdapter: FragmentAdapter? = null
    /**
     * Backing list for the adapter, whose order is the page order: index 0 is fragmentone, 1 is
     * fragmenttwo, 2 is fragmentThere.
     */
    private val mfragmentList: MutableList<Fragment> = java.util.ArrayList()
    /**
     * Both dialog fields are replaced on every tap of their layout, so onActivityResult and the
     * time pickers always update the most recent instance.
     */
    var unifiedTestDialog: UnifiedTestDialog? = null
    var siftTestDialog: SiftTestDialog? = null

    /**
     * Per-student form selections, set only from onActivityResult; an empty string or zero here
     * means nothing has been chosen yet.
     */
    var paperId_Sift: String="" //选择的测试Id
    var studentIds: String="" //选择学生
    var classId: Int = 0 // 选择班级

    /**
     * Unified form selections. Both submit times stay empty until a time is picked, and that empty
     * string is what gets posted if none is.
     */
    var paperId_Unified: String="" //选择的测试Id
    var submitTimeUnified: String= "" //选择的时间
    var submitTimeSift: String= "" //选择的时间

    /**
     * Only logs; page data is loaded from onPageSelected instead.
     */
    override fun lazyLoad() {
        LogUtils.log("lazyLoad")

    }
    override fun getLayoutId(): Int {
        return R.layout.fragment_testwork
    }

    /**
     * initViews must run first because it fills mfragmentList, which the adapter reads.
     */
    override fun initView() {
        initViews()
        mfragmentAdapter = FragmentAdapter(childFragmentManager, mfragmentList)
        mainViewPager!!.offscreenPageLimit = 0
        mainViewPager!!.adapter = mfragmentAdapter
        mainViewPager!!.currentItem = 0
        // The listener is attached after currentItem is set, so the first page gets no loadData
        // call from here at startup.
        mainViewPager!!.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Recolors the tabs, then asks only the page just shown to load, passing its position
            // plus one, so page 0 loads with 1 and page 2 with 3.
            override fun onPageSelected(position: Int) {
                changeTextColor(position)
                if (position == 0) {
                    fragmentone?.loadData(1)
                }
                if (position == 1) {
                    fragmenttwo?.loadData(2)
                }
                if (position == 2) {
                    fragmentThere?.loadData(3)
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })

        layout_unifiedtest.setOnClickListener {
            // The delegate routes the dialog's buttons either to picker activities or to the issue
            // request.
            unifiedTestDialog = UnifiedTestDialog(requireActivity(), object : UnifiedTestDialog.DialogDelegate{
                override fun onChooseTest() {
                    val intent = Intent(activity, DialogChooseTestActivity::class.java)
                    // Request code 1001 marks the chosen paper as the unified form's; 1003 further
                    // down opens the same activity for the per-student form.
                    startActivityForResult(intent, 1001)
                }

                override fun onChooseTime() {
                    // The type array shows the month, day, hour and minute wheels and hides year
                    // and seconds, matching the MM-dd HH:mm text put into the dialog.
                    val pvTime: TimePickerView = com.bigkoo.pickerview.builder.TimePickerBuilder(activity,
                        OnTimeSelectListener { date, v ->
                            var dateStr = TimeUtils.date2String(date, SimpleDateFormat("MM-dd HH:mm"))
                            // The picked date is kept in two forms: the short text for the dialog
                            // and TimeUtils' default string, which is what gets posted as
                            // submitTime.
                            var dataStr2= TimeUtils.date2String(date)
                            submitTimeUnified=dataStr2
                            unifiedTestDialog?.setTime(dateStr)
                        })
                        .setType(booleanArrayOf(false, true, true, true, true, false))
                        .setSubmitColor(Color.parseColor("#3FAD98"))//确定按钮文字颜色
                        .setCancelColor(Color.parseColor("#B7B7B7"))
                        .isDialog(true)
                        .build()

                    // The picker's container and window are set to full width and bottom gravity
                    // so it sits along the bottom edge; the window can be null, hence the check.
                    val mDialog = pvTime.dialog
                    val params = FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        Gravity.BOTTOM
                    )

                    params.leftMargin = 0
                    params.rightMargin = 0
                    pvTime.dialogContainerLayout.layoutParams = params

                    val dialogWindow = mDialog.window
                    if (dialogWindow != null) {
                        dialogWindow.setGravity(Gravity.BOTTOM) //改成Bottom,底部显示
                        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                    }
                    pvTime.show()
                }

                override fun onChooseClass() {
                    val intent = Intent(activity, DialogChooseClassActivity::class.java)
                    // Request code 1002 brings back the class id and class name.
                    startActivityForResult(intent, 1002)
                }
                override fun insertUnifiedExamination() {
                   // Checks run in order, so with no paper chosen the class is never checked and
                   // only the first toast shows. The paper id must parse as an Int because toInt
                   // is applied before posting.
                   when {
                       paperId_Unified.isEmpty() -> {
                           ToastUtil.showShortToast("请选择试卷")
                           return
                       }
                       classId == 0 -> {
                           ToastUtil.showShortToast("请选择班级")
                           return
                       }
                       else -> {
                           var params  = HashMap<String, Any>()
                           params["paperId"] = paperId_Unified.toInt()
                           params["classId"] = classId
                           params["submitTime"] = submitTimeUnified

                           // The popup is dismissed only in onSuccess; onError does nothing, so on
                           // failure the form stays open with its choices intact.
                           Net.postJson(requireActivity(),UrlUtils.insertUnifiedExamination,params,object :Net.Callback(){
                               override fun onError(apiException: Throwable?) {

                               }

                               override fun onSuccess(data: Any?, info: String?) {
                                   ToastUtil.showShortToast("发放成功")
                                   unifiedTestDialog?.dismiss()
                               }
                           })
                       }
                   }
                }
            })

            // Shown through XPopup with outside taps closing it and dragging disabled.
            XPopup.Builder(activity).dismissOnTouchOutside(true)
                .enableDrag(false)
                .asCustom(unifiedTestDialog)
                .show()
        }
        
        layout_sifttest.setOnClickListener {
            siftTestDialog = SiftTestDialog(requireActivity(), object : SiftTestDialog.DialogDelegate{
                // Same flow as the unified form, but it checks studentIds instead of classId and
                // posts studentIds exactly as the chooser returned them.
                override fun insertDistinguishExamination() {
                    when{
                        paperId_Sift.isEmpty() -> {
                            ToastUtil.showShortToast("请选择试卷")
                            return
                        }
                        studentIds.isEmpty() -> {
                            ToastUtil.showShortToast("请选择学生")
                            return
                        }
                        else -> {
                            //发放
                            var params  = HashMap<String, Any>()
                            params["paperId"] = paperId_Sift.toInt()
                            params["studentIds"] = studentIds
                            params["submitTime"] = submitTimeSift

                            Net.postJson(requireActivity(),UrlUtils.insertDistinguishExamination,params,object :Net.Callback(){
                                override fun onError(apiException: Throwable?) {

                                }

                                override fun onSuccess(data: Any?, info: String?) {
                                    ToastUtil.showShortToast("发放成功")
                                    siftTestDialog?.dismiss()
                                }
                            })
                        }
                    }
                }

                override fun onChooseStudent() {
                    val intent = Intent(activity, DialogChooseStudentActivity::class.java)
                    // Request code 1004 brings back the student id string and the display names.
                    startActivityForResult(intent, 1004)
                }

                override fun onChooseTest() {
                    val intent = Intent(activity, DialogChooseTestActivity::class.java)
                    startActivityForResult(intent,1003)
                }

                override fun onChooseTime() {
                    // Same picker setup as the unified form; only the field written,
                    // submitTimeSift, and the dialog that receives the text differ.
                    val pvTime: TimePickerView = com.bigkoo.pickerview.builder.TimePickerBuilder(activity,
                        OnTimeSelectListener { date, v ->
                            var dateStr = TimeUtils.date2String(date, SimpleDateFormat("MM-dd HH:mm"))
                            var dataStr2 = TimeUtils.date2String(date)
                            submitTimeSift = dataStr2
                            siftTestDialog?.setTime(dateStr)
                        })
                        .setType(booleanArrayOf(false, true, true, true, true, false))
                        .setSubmitColor(Color.parseColor("#3FAD98"))//确定按钮文字颜色
                        .setCancelColor(Color.parseColor("#B7B7B7"))
                        .isDialog(true)
                        .build()

                    val mDialog = pvTime.dialog
                    val params = FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        Gravity.BOTTOM
                    )

                    params.leftMargin = 0
                    params.rightMargin = 0
                    pvTime.dialogContainerLayout.layoutParams = params

                    val dialogWindow = mDialog.window
                    if (dialogWindow != null) {
                        dialogWindow.setGravity(Gravity.BOTTOM) //改成Bottom,底部显示
                        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    }
                    pvTime.show()
                }
            })
            XPopup.Builder(activity).dismissOnTouchOutside(true)
                .enableDrag(false)
                .asCustom(siftTestDialog)
                .show()
        }

    }
    /**
     * Creates the three pages with numbers 1 to 3 and wires each tab label to move the pager to
     * its index.
     */
    private fun initViews() {
        fragmentone = TestWordListFragment().newInstance(1)
        fragmenttwo = TestWordListFragment().newInstance(2)
        fragmentThere = TestWordListFragment().newInstance(3)
        mfragmentList.add(fragmentone!!)
        mfragmentList.add(fragmenttwo!!)
        mfragmentList.add(fragmentThere!!)

        item_category_1!!.setOnClickListener { mainViewPager!!.currentItem = 0 }
        item_category_2!!.setOnClickListener { mainViewPager!!.currentItem = 1 }
        item_category_3!!.setOnClickListener { mainViewPager!!.currentItem = 2 }
    }

    /**
     * Serves a fixed, prebuilt fragment list in order; fm must be non-null because of the
     * assertion on it.
     */
    class FragmentAdapter(fm: FragmentManager?, private val fragmentList: List<Fragment>) : FragmentPagerAdapter(fm!!) {
        override fun getCount(): Int {
            return fragmentList.size
        }

        override fun getItem(position: Int): Fragment {
            return fragmentList[position]
        }

    }


    /**
     * Gives the selected tab label the accent color, dims the other two and swaps the strip
     * background to match. For example, position 1 colors item_category_2 and sets bg_seltab2.
     * Positions outside 0 to 2 change nothing.
     */
    private fun changeTextColor(position: Int) {
        when (position) {
            0 -> {
                item_category_1!!.setTextColor(Color.parseColor("#3FAD98"))
                item_category_2!!.setTextColor(Color.parseColor("#0A0A0A"))
                item_category_3!!.setTextColor(Color.parseColor("#0A0A0A"))
                layout_tab!!.setBackgroundResource(R.mipmap.bg_seltab1)
            }
            1 -> {
                item_category_1!!.setTextColor(Color.parseColor("#0A0A0A"))
                item_category_2!!.setTextColor(Color.parseColor("#3FAD98"))
                item_category_3!!.setTextColor(Color.parseColor("#0A0A0A"))
                layout_tab!!.setBackgroundResource(R.mipmap.bg_seltab2)
            }
            2 -> {
                item_category_1!!.setTextColor(Color.parseColor("#0A0A0A"))
                item_category_2!!.setTextColor(Color.parseColor("#0A0A0A"))
                item_category_3!!.setTextColor(Color.parseColor("#3FAD98"))
                layout_tab!!.setBackgroundResource(R.mipmap.bg_seltab3)
            }
        }
    }

    /**
     * Routes picker results by request code: 1001 and 1003 fill the two paper ids, 1002 the class
     * and 1004 the students. Each branch also passes the returned name to the current popup. Any
     * result other than RESULT_OK is ignored, leaving the earlier choice in place.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(requestCode == 1001 && resultCode == Activity.RESULT_OK){
            paperId_Unified = data?.getStringExtra("paperId").toString()
            unifiedTestDialog?.setTest(data?.getStringExtra("testName").toString())
        }
        if(requestCode == 1002 && resultCode == Activity.RESULT_OK){
            // A missing classId extra falls back to 0, which the issue check treats as no class
            // chosen.
            classId = data!!.getIntExtra("classId",0)
            unifiedTestDialog?.setClass(data.getStringExtra("className").toString())
        }
        if(requestCode == 1003 && resultCode == Activity.RESULT_OK){
            paperId_Sift = data?.getStringExtra("paperId").toString()
            siftTestDialog?.setTest(data?.getStringExtra("testName").toString())
        }
        if(requestCode == 1004 && resultCode == Activity.RESULT_OK){
            studentIds = data?.getStringExtra("studentIds").toString()
            siftTestDialog?.setStudent(data?.getStringExtra("studentName").toString())
        }
    }
}
