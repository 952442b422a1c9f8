/*
 * Serves pager pages from a list of elements cast to Fragment, titling each tab from a List of
 * strings at the same index.
 */
package com.talvanix.supersend.adapter

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter

import java.util.ArrayList

class PublicViewPagerAdapter2<T>(
    fm: FragmentManager,
    private val fgLists: ArrayList<T>,
    private val title_list: List<String>
) : FragmentPagerAdapter(fm) {

    override fun getItem(position: Int): Fragment //用于获取每个页卡
    {
        return fgLists[position] as Fragment
    }

    override fun getCount(): Int //返回页卡的数量
    {
        return fgLists.size
    }


    /**
     * The count follows fgLists, so a shorter title_list throws when a later tab's title is
     * requested.
     */
    override fun getPageTitle(position: Int): CharSequence //页卡选项的文字
    {
        return title_list[position]
    }
}
