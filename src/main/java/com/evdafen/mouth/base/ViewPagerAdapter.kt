/*
 * Pager adapter that serves fragments from a fixed list by position, without page titles. The page
 * count follows the list size.
 */
package com.evdafen.mouth.base

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class ViewPagerAdapter(fm: FragmentManager, var fragmentList: ArrayList<Fragment>) : FragmentStatePagerAdapter(
    fm) {
    var fragmentManager : FragmentManager

    init {
        fragmentManager=fm
    }

    override fun getItem(position: Int): Fragment {
        return fragmentList[position]
    }

    override fun getCount(): Int {
        return fragmentList.size
    }
}
