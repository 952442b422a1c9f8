/*
 * Feeds a ViewPager from two parallel collections: each page is fgLists[position], its tab title
 * is title_list[position], and the page count comes from fgLists alone.
 */
package com.talvanix.superman.adapter

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter

import com.talvanix.supersend.activity.view.minetask.TaskFragment

import java.util.ArrayList

class TaskpagerAdapter(fm: FragmentManager, private val fgLists: ArrayList<TaskFragment>,private val title_list: Array<String>) : FragmentPagerAdapter(fm) {

    override fun getItem(position: Int): Fragment {
        return fgLists[position]
    }

    override fun getCount(): Int {
        return fgLists.size
    }

    /**
     * title_list needs at least as many entries as fgLists, or the title lookup for a later page
     * throws ArrayIndexOutOfBoundsException.
     */
    override fun getPageTitle(position: Int): CharSequence {
        return title_list[position]
    }
}
