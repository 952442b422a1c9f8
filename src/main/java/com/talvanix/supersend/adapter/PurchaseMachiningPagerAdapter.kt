/*
 * Pages a pager through a list of BaseFragment instances, returning them directly as Fragments,
 * with each tab titled from title_list at the same position.
 */
package com.talvanix.supersend.adapter

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter

import com.talvanix.supersend.activity.view.base.BaseFragment

import java.util.ArrayList

class PurchaseMachiningPagerAdapter(
    fm: FragmentManager,
    private val fgLists: ArrayList<BaseFragment>,
    private val title_list: Array<String>
) : FragmentPagerAdapter(fm) {

    override fun getItem(position: Int): Fragment //用于获取每个页卡
    {
        return fgLists[position]
    }

    override fun getCount(): Int //返回页卡的数量
    {
        return fgLists.size
    }


    /**
     * The page count comes from fgLists, so title_list must have at least as many entries.
     */
    override fun getPageTitle(position: Int): CharSequence //页卡选项的文字
    {
        return title_list[position]
    }
}
