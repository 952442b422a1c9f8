/*
 * Feeds a fixed list of PayFragment pages to a pager, and each page takes its tab title from the
 * same index in title_list.
 */
package com.talvanix.supersend.adapter

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter

import com.talvanix.supersend.activity.view.finance.receive_pay_money.PayFragment

import java.util.ArrayList

class PayPagerAdapter(
    fm: FragmentManager,
    private val fgLists: ArrayList<PayFragment>,
    private val title_list: Array<String>
) : FragmentPagerAdapter(fm) {
    override fun getItem(position: Int): Fragment {
        return fgLists[position]
    }

    override fun getCount(): Int {
        return fgLists.size
    }

    /**
     * The page count comes from fgLists, so title_list needs at least that many entries or this
     * lookup throws.
     */
    override fun getPageTitle(position: Int): CharSequence {
        return title_list[position]
    }
}
