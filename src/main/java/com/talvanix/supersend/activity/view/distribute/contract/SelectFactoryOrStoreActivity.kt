/*
 * Lets the user pick a store or a processing factory from two tabs, a store list and a factory
 * list, each a fragment inside a ViewPager with fixed tabs. onCreate reads the "isAddAble" and
 * "factoryHadStore" flags from the intent first, then builds the fragments and pager, because the
 * factory fragment receives the flags when it is created. The search icon opens
 * SearchPublicActivity. A keyword that comes back from it is pushed into both fragments through
 * setFilter, and each fragment then reloads its own list.
 */
package com.talvanix.supersend.activity.view.distribute.contract

import android.content.Intent
import android.os.Bundle
import android.support.design.widget.TabLayout
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.activity.view.base.BaseFragment
import com.talvanix.supersend.activity.view.home.SearchPublicActivity
import com.talvanix.supersend.adapter.PublicViewPagerAdapter
import com.talvanix.supersend.top.click
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToolbarUtil
import kotlinx.android.synthetic.main.activity_select_factory_or_store.*

class SelectFactoryOrStoreActivity : BaseActivity() {
    // Stays true if there is no intent or no "isAddAble" extra. It is read only when the factory
    // fragment is created, so a change made after initView has no effect.
    private var isAddAble = true
    // Stays false if there is no intent or no "factoryHadStore" extra. Like isAddAble, it only
    // reaches the factory fragment at creation time.
    private var factoryHadStore = false
    private lateinit var mAdapter: PublicViewPagerAdapter<BaseFragment>
    // The list order sets the tab order: index 0 is the store tab and index 1 is the factory tab.
    // The titles from R.array.select_factory_store are passed in the same position order, so the
    // array must list them the same way.
    private lateinit var fragmentList: ArrayList<BaseFragment>
    private lateinit var selectStoreItemFragment: SelectStoreItemFragment
    private lateinit var selectFactoryItemFragment: SelectFactoryItemFragment
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_factory_or_store)
        // initData has to come before initView, or the factory fragment would be built with the
        // default flag values.
        initData()
        initView()
    }

    private fun initData(){
        if (intent == null){
            return
        }
        isAddAble = intent.getBooleanExtra("isAddAble",true)
        factoryHadStore = intent.getBooleanExtra("factoryHadStore",false)
    }

    private fun initView(){
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, "选择仓库/加工厂")
        selectStoreItemFragment = SelectStoreItemFragment.newInstance()
        selectFactoryItemFragment = SelectFactoryItemFragment.newInstance(isAddAble,factoryHadStore)
        fragmentList = ArrayList<BaseFragment>()
        fragmentList.add(selectStoreItemFragment)
        fragmentList.add(selectFactoryItemFragment)
        val mList = resources.getStringArray(R.array.select_factory_store)
        mAdapter = PublicViewPagerAdapter<BaseFragment>(this.supportFragmentManager, fragmentList, mList)
        viewPager.setAdapter(mAdapter)
        viewPager.setOffscreenPageLimit(0)
        viewPager.setCurrentItem(0)
        // The tabs are built from the pager's adapter, so the adapter must be set before this
        // call.
        tabLayout.setupWithViewPager(viewPager)
        tabLayout.setTabMode(TabLayout.MODE_FIXED)
        ivSearch.click {
            val intent = Intent(this,SearchPublicActivity::class.java)
            intent.putExtra("searchType","supplierFactory")
            // 3434 must match the request code checked in onActivityResult, or the search keyword
            // would be dropped.
            startActivityForResult(intent,3434)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Search result: pass the keyword on to both tabs as a filter
        if (requestCode == 3434 && resultCode == 88) {
            if (data == null) {
                return
            }
            // A result without a "data" string is ignored and the current filters stay as they
            // are. An empty string does pass this check and reaches both fragments.
            if (data.getStringExtra("data") != null) {
                val filter = data.getStringExtra("data")
                // The isInitialized checks avoid touching a lateinit fragment that has not been
                // assigned yet, which would throw.
                if (this::selectFactoryItemFragment.isInitialized){
                    selectFactoryItemFragment.setFilter(filter)
                }
                if (this::selectStoreItemFragment.isInitialized){
                    selectStoreItemFragment.setFilter(filter)
                }
            }
        }
    }
}
