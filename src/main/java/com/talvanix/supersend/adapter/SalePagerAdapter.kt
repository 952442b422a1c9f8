/*
 * Serves a fixed list of sale fragments as pager pages, with each tab title taken from the array
 * at the same index.
 */
package com.talvanix.supersend.adapter

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter

import com.talvanix.supersend.activity.view.finance.sale.BaseSaleFragment

import java.util.ArrayList

class SalePagerAdapter(fm: FragmentManager, private val fgLists:ArrayList<BaseSaleFragment>, private val title_list:Array<String>) : FragmentPagerAdapter(fm){

    override fun getItem(position: Int): Fragment {
        return fgLists.get(position)
    }

    override fun getCount(): Int {
        return fgLists.size
    }

    /**
     * The page count comes from the fragment list, so title_list must hold at least that many
     * entries.
     */
    override fun getPageTitle(position: Int):CharSequence {
        return title_list[position]
    }

}
