/*
 * Pager adapter that serves fragments from a fixed list by position, with page titles taken from a
 * parallel list. titles needs at least as many entries as fragmentList, or getPageTitle fails with
 * an index error.
 */
package com.evdafen.mouth.base

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class ViewPageAdapter(fm: FragmentManager, var fragmentList: ArrayList<Fragment>, var titles : List<String>) : FragmentStatePagerAdapter(
    fm) {
    var fragmentManager : FragmentManager

    init {
        fragmentManager=fm
    }

    /**
     * Returns the same held instance for each position, so the list keeps fragments alive even
     * when the adapter drops their state.
     */
    override fun getItem(position: Int): Fragment {
        return fragmentList[position]
    }

    override fun getCount(): Int {
        return fragmentList.size
    }
    override fun getPageTitle(position: Int): CharSequence? {
        return titles[position]
    }

}
