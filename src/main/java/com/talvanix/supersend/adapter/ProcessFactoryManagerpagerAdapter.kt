/*
 * Supplies a ViewPager with a fixed list of ProcessFactoryManagerFragment pages and their tab
 * titles.
 */
package com.talvanix.supersend.adapter

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter

import com.talvanix.supersend.activity.view.processFactoryManager.ProcessFactoryManagerFragment

class ProcessFactoryManagerpagerAdapter constructor(fm: FragmentManager, private val fgLists: ArrayList<ProcessFactoryManagerFragment>, private val title_list: Array<String>) : FragmentPagerAdapter(fm) {

    override fun getItem(position: Int): Fragment {
        return fgLists[position]
    }


    override fun getCount(): Int {
        return fgLists.size
    }

    /**
     * Titles are matched to fragments by index, so title_list needs at least as many entries as
     * fgLists.
     */
    override fun getPageTitle(position: Int): CharSequence {
        return title_list[position]
    }
}
