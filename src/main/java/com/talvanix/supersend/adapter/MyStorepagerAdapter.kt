/*
 * Gives a ViewPager a fixed list of ready-made StoreTypeLevelFragment pages, with titles taken by
 * index from title_list. title_list needs at least as many entries as fgLists, or getPageTitle
 * fails.
 */
package com.talvanix.supersend.adapter

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter

import com.talvanix.supersend.activity.view.home.StoreTypeLevelFragment

class MyStorepagerAdapter(fm: FragmentManager, private val fgLists: ArrayList<StoreTypeLevelFragment>, private val title_list: List<String>) : FragmentPagerAdapter(fm) {

    override fun getItem(position: Int): Fragment {
        // Returns the fragment built in advance rather than creating a new one for each request.
        return fgLists[position]
    }

    override fun getCount(): Int {
        return fgLists.size
    }

    override fun getPageTitle(position: Int): CharSequence {
        return title_list[position]
    }

}
