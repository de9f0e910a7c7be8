/*
 * Pager adapter serving pages from a fragment list and, optionally, titles from a parallel list,
 * both indexed by page position.
 */
package com.evdafen.mouth.base

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import java.util.ArrayList

class BaseFragmentAdapter:FragmentPagerAdapter{
    //传进来的Fragment列表
    private var fragmentList: ArrayList<Fragment> = ArrayList()
    //标题列表
    private var mTitles: ArrayList<String> = ArrayList()

    constructor(fm: FragmentManager, fragmentList: ArrayList<Fragment>) : super(fm) {
        this.fragmentList = fragmentList
    }

    constructor(fm: FragmentManager, fragmentList: ArrayList<Fragment>, mTitles: ArrayList<String>) : super(fm) {
        this.mTitles = mTitles
        // setFragments removes the current list's fragments from the FragmentManager, runs the
        // transaction immediately, swaps in the new list and refreshes the pager.
        setFragments(fm, fragmentList, mTitles)
    }

    private fun setFragments(fm: FragmentManager, fragments: ArrayList<Fragment>, mTitles: ArrayList<String>) {
        this.mTitles = mTitles
        val ft = fm.beginTransaction()
        for (f in fragmentList) {
            ft.remove(f)
        }
        ft.commitAllowingStateLoss()
        fm.executePendingTransactions()
        fragmentList = fragments
        notifyDataSetChanged()
    }

    override fun getItem(position: Int): Fragment {
        return fragmentList[position]
    }

    override fun getPageTitle(position: Int): CharSequence? {
        // With the two-argument constructor mTitles stays empty, so any title lookup throws
        // IndexOutOfBoundsException. Titles must be at least as many as fragments.
        return mTitles[position]
    }

    override fun getCount(): Int {
        return fragmentList.size
    }

}
