/*
 * Hosts five tab fragments in one container, switched by a row of five NativeTabButton views.
 * initView builds the buttons first, then creates the fragments and adds them all in one
 * transaction with only the first shown. The arrays title, checkImage, unCheckImage and mFragments
 * share positions 0–4, so one index picks a button and its fragment together. setFragmentShow
 * hides the fragment at currentTabIndex, shows the requested one and re-marks the buttons. Back
 * needs two presses within 2000 ms; the second opens the home screen after 300 ms.
 */
package com.evdafen.mouth.ui.main

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Handler
import android.view.KeyEvent
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.gyf.immersionbar.ImmersionBar
import com.evdafen.mouth.R
import com.evdafen.mouth.base.BaseActivity
import com.evdafen.mouth.ui.mine.MineFragment
import com.evdafen.mouth.ui.news.NewsFragment
import com.evdafen.mouth.ui.onlinetest.OnlineTestFragment
import com.evdafen.mouth.ui.study.StudyFragment
import com.evdafen.mouth.ui.theorystudy.TheoryStudyFragment
import com.evdafen.mouth.widget.NativeTabButton

class MainActivity : BaseActivity() {
    /**
     * Holds the time of the last counted back press. Starting at 0 means the first press is always
     * more than 2000 ms later.
     */
    var exitTime: Long = 0
    private var mFragments: Array<Fragment>? = null
    private var mTabButtons: Array<NativeTabButton>? = null
    /**
     * Must name the fragment that is visible. It starts at 0, which matches initFragment showing
     * chatroomFragment.
     */
    var currentTabIndex = 0 // 当前fragment的index
    lateinit var chatroomFragment: TheoryStudyFragment
    lateinit var newsFragment: NewsFragment
    lateinit var mineFragment: MineFragment
    lateinit var onlineTestFragment: OnlineTestFragment
    lateinit var studyFragment: StudyFragment
    /**
     * Position i gives the label for tab i; it is read by the same index as checkImage and
     * unCheckImage.
     */
    private var title = intArrayOf(
        R.string.main_tab0, R.string.main_tab1,
        R.string.main_tab2, R.string.main_tab3,
        R.string.main_tab4
    )



    private var checkImage =
        intArrayOf(R.mipmap.icon_home_s, R.mipmap.tab_test_s,R.mipmap.tab_news_s,R.mipmap.tab_study_s,R.mipmap.tab_mine_s)
    private var unCheckImage =
        intArrayOf(R.mipmap.icon_home_n,R.mipmap.icon_zaixianmokao_n,R.mipmap.icon_hangyezixun_n,R.mipmap.icon_study_n,R.mipmap.icon_my_n)
    private fun initFragment() {
        chatroomFragment =
            TheoryStudyFragment()
        onlineTestFragment=
            OnlineTestFragment()
        newsFragment = NewsFragment()
        studyFragment= StudyFragment()
        mineFragment = MineFragment()

        // Array order is tab order, so mFragments[i] belongs to mTabButtons[i].
        mFragments =
            arrayOf(chatroomFragment, onlineTestFragment,newsFragment,studyFragment, mineFragment)
        // All five fragments are added up front. The isAdded check in setFragmentShow then only
        // adds one that is not yet attached.
        supportFragmentManager.beginTransaction()
            .add(R.id.fragment_container, chatroomFragment)
            .add(R.id.fragment_container, onlineTestFragment).hide(onlineTestFragment)
            .add(R.id.fragment_container, newsFragment).hide(newsFragment)
            .add(R.id.fragment_container, studyFragment).hide(studyFragment)
            .add(R.id.fragment_container, mineFragment).hide(mineFragment)
            .show(chatroomFragment)
            .commit()
    }

    private fun initTab() {
        val tab0 =
            findViewById<NativeTabButton>(R.id.tab0)
        val tab1 =
            findViewById<NativeTabButton>(R.id.tab1)
        val tab2 =
            findViewById<NativeTabButton>(R.id.tab2)
        val tab3 =
            findViewById<NativeTabButton>(R.id.tab3)
        val tab4 =
            findViewById<NativeTabButton>(R.id.tab4)
        mTabButtons = arrayOf(tab0, tab1, tab2, tab3, tab4)
        // Each of the three resource arrays has exactly five entries, matching the five buttons.
        for (i in mTabButtons!!.indices) {
            mTabButtons!![i].setTitle(getString(title[i]))
            mTabButtons!![i].setIndex(i)
            mTabButtons!![i].setSelectedImage(ContextCompat.getDrawable(this, checkImage[i]))
            mTabButtons!![i].setUnselectedImage(ContextCompat.getDrawable(this, unCheckImage[i]))
        }
        // Every button is cleared first, so exactly one, tab 0, ends up selected.
        for (b in mTabButtons!!) {
            b.setSelectedButton(false)
        }
        mTabButtons!![0].setSelectedButton(true)
    }

    override fun layoutId(): Int {
        return R.layout.activity_main
    }

    override fun initData() {}
    override fun useImmersionBar(): Boolean {
        return true
    }
    override fun initView() {
        //软键盘弹出时不调整页面布局
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        val mImmersionBar = ImmersionBar.with(this)
        mImmersionBar.statusBarDarkFont(true, 0f)
        mImmersionBar.init()
        // Buttons are set up before the fragments; setFragmentShow also skips the buttons while
        // mTabButtons is still null.
        initTab()
        initFragment()
    }


    /**
     * A no-argument Handler posts to the looper of the thread that creates it, which is the
     * activity's thread here.
     */
    var handle =
        Handler()

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
            // Example: a press at 10000 ms with exitTime 0 gives 10000 > 2000, so it toasts and
            // stores 10000. A press at 11500 gives 1500, which is not above 2000, so it goes home.
            if (System.currentTimeMillis() - exitTime > 2000) {
                showToast("再按一次退出程序")
                exitTime = System.currentTimeMillis()
            } else {
                handle.postDelayed(Runnable { //回到桌面，相当于按下home键
                    @SuppressLint("WrongConstant") val intent =
                        Intent(Intent.ACTION_MAIN)
                    intent.flags = 268435456
                    intent.addCategory(Intent.CATEGORY_HOME)
                    startActivity(intent)
                }, 300)
            }
            // Both presses are consumed, so the default back handling never finishes this
            // activity.
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    fun setFragmentShow(index: Int) {
        try {
            // An index outside 0–4 throws before the commit and is caught below, leaving
            // currentTabIndex and the screen as they were. The same index skips the transaction
            // but still re-marks the buttons.
            if (currentTabIndex != index) {
                val trx: FragmentTransaction = supportFragmentManager
                    .beginTransaction()
                trx.hide(mFragments!![currentTabIndex])
                if (!mFragments!![index].isAdded) {
                    trx.add(R.id.fragment_container, mFragments!![index])
                }
                // commitAllowingStateLoss lets the switch go through even after the state has been
                // saved, though a later restore may not reflect it.
                trx.show(mFragments!![index]).commitAllowingStateLoss()
            }
            currentTabIndex = index
            if (mTabButtons != null) {
                for (b in mTabButtons!!) {
                    b.setSelectedButton(false)
                }
                mTabButtons!![index].setSelectedButton(true)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
