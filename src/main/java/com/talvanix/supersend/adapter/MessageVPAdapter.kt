/*
 * Supplies ViewPager pages from a fixed list of MessageFragment instances, each titled by the
 * title_list entry at the same index, so title_list needs at least as many entries as msgList.
 */
package com.talvanix.supersend.adapter

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter

import com.talvanix.supersend.activity.view.message.MessageFragment

class MessageVPAdapter(fm: FragmentManager,private val msgList:ArrayList<MessageFragment>,private val title_list: Array<String>) :
    FragmentPagerAdapter(fm) {

    override fun getItem(position: Int): Fragment = msgList[position]

    override fun getCount(): Int = msgList.size

    override fun getPageTitle(position: Int): CharSequence = title_list[position]

}
