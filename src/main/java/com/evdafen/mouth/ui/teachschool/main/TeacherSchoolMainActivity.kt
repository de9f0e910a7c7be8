/*
 * Hosts three tab pages in one container and switches between them by hiding and showing fragments
 * rather than replacing them. `initView` styles the status bar, then builds the tab buttons, then
 * adds all three fragments with only the first one visible. `setFragmentShow` later moves both the
 * visible fragment and the selected button to a given index. The title, image, button and fragment
 * arrays are all indexed by the same tab position. A back press shows a toast, and a second back
 * press within two seconds sends the app to the home screen.
 */
package com.evdafen.mouth.ui.teachschool.main

import android.content.Intent
import android.os.Handler
import android.view.KeyEvent

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.gyf.immersionbar.ImmersionBar
import com.evdafen.mouth.R
import com.evdafen.mouth.base.BaseActivity
import com.evdafen.mouth.ui.teachschool.mine.TeacherSchoolMineFragment
import com.evdafen.mouth.ui.teachschool.testinfo.TestInfoFragment
import com.evdafen.mouth.ui.teachschool.testwork.TestWorkFragment
import com.evdafen.mouth.widget.NativeTabButton1

class TeacherSchoolMainActivity : BaseActivity() {
    /**
     * Title, checkImage and unCheckImage are parallel arrays: entry i of each describes
     * `mTabButtons[i]`, so all three must hold as many entries as there are buttons, or `initTab`
     * goes out of bounds.
     */
    private val title = intArrayOf(
        R.string.teacherschool_main_tab0,
        R.string.teacherschool_main_tab1,
        R.string.teacherschool_main_tab2,
    )
    private val checkImage = intArrayOf(
        R.mipmap.tab_test_s,
        R.mipmap.tab_testinfo_s,
        R.mipmap.tab_mine_s,
    )
    private val unCheckImage = intArrayOf(
        R.mipmap.tab_test_n,
        R.mipmap.tab_testinfo_n,
        R.mipmap.icon_my_n,

    )
    /**
     * Stays null until `initTab` runs, which is why `setFragmentShow` checks it before touching
     * the buttons.
     */
    private var mTabButtons: Array<NativeTabButton1>? = null

    /**
     * Index of the visible fragment in `mFragments`; it starts at 0 to match the fragment that
     * `initFragment` shows first.
     */
    var currentTabIndex = 0

    lateinit var chatroomFragment: TestWorkFragment
    private var mFragments: Array<Fragment>? = null

    lateinit var testInfoFragment: TestInfoFragment
    lateinit var mineFragment: TeacherSchoolMineFragment
    override fun layoutId(): Int = R.layout.activity_teacherschool_main

    override fun initData() {

    }

    override fun useImmersionBar(): Boolean = true


    private fun initFragment() {


        chatroomFragment = TestWorkFragment()
        testInfoFragment = TestInfoFragment()
        mineFragment = TeacherSchoolMineFragment()

        // Order must match the tab indices: 0 is TestWorkFragment, 1 is TestInfoFragment and 2 is
        // the mine page.
        mFragments = arrayOf(
            chatroomFragment,
            testInfoFragment,
            mineFragment,

            )

        // All three fragments are added in one transaction and the inactive ones are hidden, so
        // switching tabs keeps each fragment's views and state instead of recreating them.
        supportFragmentManager.beginTransaction().add(R.id.fragment_container, chatroomFragment)

            .add(R.id.fragment_container, testInfoFragment).hide(testInfoFragment)

            .add(R.id.fragment_container, mineFragment).hide(mineFragment)

            .show(chatroomFragment)
            .commit()
    }

    private fun initTab() {
        mTabButtons = arrayOf(
            findViewById(R.id.tab0),
            findViewById(R.id.tab1),
            findViewById(R.id.tab2),
        )

        for (i in mTabButtons!!.indices) {
            mTabButtons!![i].setTitle(getString(title[i]))
            mTabButtons!![i].setIndex(i)
            mTabButtons!![i].setSelectedImage(ContextCompat.getDrawable(this, checkImage[i]))
            mTabButtons!![i].setUnselectedImage(ContextCompat.getDrawable(this, unCheckImage[i]))
        }
        // Clears every button, then selects button 0, so exactly one tab looks selected and it
        // agrees with `currentTabIndex` being 0.
        for (tabButton in mTabButtons!!) {
            tabButton.setSelectedButton(false)
        }
        mTabButtons!![0].setSelectedButton(true)
    }

    override fun initView() {

        ImmersionBar.with(this)
            .statusBarDarkFont(true, 0f)
            .init()
        initTab()
        initFragment()
    }



    /**
     * Time of the last back press that showed the toast; starting at 0 means the first press
     * always shows the toast.
     */
    var exitTime = 0L
    var handle = Handler()
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
            // Example: a press at 10000 ms shows the toast and stores 10000; a press at 11500
            // differs by 1500, which is not above 2000, so it goes home; a press at 13000 would
            // show the toast again.
            if (System.currentTimeMillis() - exitTime > 2000) {
                showToast("再按一次退出程序")
                exitTime = System.currentTimeMillis()
            } else {

                // Launches the home screen after 300 ms instead of finishing the activity, so this
                // activity stays in its task.
                handle.postDelayed({
                    val launcherIntent = Intent(Intent.ACTION_MAIN)
                    launcherIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    launcherIntent.addCategory(Intent.CATEGORY_HOME)

                    startActivity(launcherIntent)
                }, 300)
            }
            // Returning true consumes the back key, so the default handling never finishes the
            // activity.
            true
        } else super.onKeyDown(keyCode, event)
    }

    /**
     * If index is out of range, the lookup throws before the commit and before `currentTabIndex`
     * changes, so nothing switches and the exception is only printed.
     */
    fun setFragmentShow(index: Int) {
        try {
            if (currentTabIndex != index) {
                val ft = supportFragmentManager.beginTransaction()
                ft.hide(mFragments!![currentTabIndex])
                // `initFragment` already adds every fragment, so this add only runs for a fragment
                // that is not currently attached.
                if (!mFragments!![index].isAdded) {
                    ft.add(R.id.fragment_container, mFragments!![index])
                }
                // `commitAllowingStateLoss` lets a switch that arrives after the activity saved
                // its state go through without throwing.
                ft.show(mFragments!![index]).commitAllowingStateLoss()
            }
            currentTabIndex = index
            if (mTabButtons != null) {
                for (tabButton in mTabButtons!!) {
                    tabButton.setSelectedButton(false)
                }
                mTabButtons!![index].setSelectedButton(true)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
