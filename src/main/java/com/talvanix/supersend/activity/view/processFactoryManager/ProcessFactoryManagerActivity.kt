/*
 * Shows five list fragments in a ViewPager with fixed tabs, each created with its own type string
 * that the fragment sends as its list filter. The search icon opens the shared search screen. When
 * that screen returns a non-empty string, onActivityResult passes it as "key" to a separate
 * results screen. The bottom button opens the add screen.
 */
package com.talvanix.supersend.activity.view.processFactoryManager

import android.content.Intent
import android.os.Bundle
import android.support.design.widget.TabLayout
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.activity.view.home.SearchPublicActivity
import com.talvanix.supersend.adapter.ProcessFactoryManagerpagerAdapter
import com.talvanix.supersend.top.click
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToolbarUtil
import kotlinx.android.synthetic.main.activity_process_factory_manager.*

/**
 * 加工厂
 */
class ProcessFactoryManagerActivity : BaseActivity() {
    // Holds the pages in tab order. initView replaces it with a fresh list before filling it, so
    // the adapter gets exactly the five fragments added there.
    private var fragmentList = ArrayList<ProcessFactoryManagerFragment>()
    private lateinit var pageAdapter: ProcessFactoryManagerpagerAdapter
    private lateinit var allFragment:ProcessFactoryManagerFragment
    private lateinit var materialFragment:ProcessFactoryManagerFragment
    private lateinit var weavingFragment:ProcessFactoryManagerFragment
    private lateinit var dyeFinishFragment:ProcessFactoryManagerFragment
    private lateinit var backRoadFragment:ProcessFactoryManagerFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_process_factory_manager)
        initView()
    }

    private fun initView() {
        ToolbarUtil.settoolbar(this, "加工厂管理")
        StatusBarUtil.setTransparent(this)
        fragmentList = ArrayList()
        allFragment = ProcessFactoryManagerFragment.newInstance("")
        materialFragment = ProcessFactoryManagerFragment.newInstance("原料")
        weavingFragment = ProcessFactoryManagerFragment.newInstance("织造")
        dyeFinishFragment = ProcessFactoryManagerFragment.newInstance("染整")
        backRoadFragment = ProcessFactoryManagerFragment.newInstance("后道")
        fragmentList.add(allFragment)
        fragmentList.add(materialFragment)
        fragmentList.add(weavingFragment)
        fragmentList.add(dyeFinishFragment)
        fragmentList.add(backRoadFragment)
        // Titles are paired with pages by index, so the entries of this string array must stay in
        // the same order as fragmentList.
        val mTitles = resources.getStringArray(R.array.process_factory_manager)
        pageAdapter = ProcessFactoryManagerpagerAdapter(supportFragmentManager,fragmentList,mTitles)
        viewPager.adapter = pageAdapter
        // With five pages, a limit of four keeps every other page alive, so switching tabs does
        // not destroy and recreate a fragment.
        viewPager.offscreenPageLimit = 4
        viewPager.currentItem = 0
        //将TabLayout的Mode设置为MODE_FIXED
        sliding_tabs.setupWithViewPager(viewPager)
        sliding_tabs.tabMode = TabLayout.MODE_FIXED
        click(ivSearch) {
            val intent =
                    Intent(this, SearchPublicActivity::class.java)
            intent.putExtra("searchType", "processFactoryManager")
            // Request code 34 is what onActivityResult checks to recognise the reply to this
            // search.
            startActivityForResult(intent, 34)
        }
        click(btNext) {
            val intent = Intent(this, AddProcessFactoryManagerActivity::class.java)
            startActivity(intent)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a reply to the search above that carries result code 88 is handled. Any other reply
        // is passed to the base class alone.
        if (requestCode == 34 && resultCode == 88) {
            //搜索页面的回传
            if (null == data) {
                return
            }
            // Null and empty strings are both ignored, so only a non-empty keyword opens the
            // results screen.
            if (null != data.getStringExtra("data") && data.getStringExtra("data") != "") {
                val resultData = data.getStringExtra("data")
                val intent = Intent(this, ProcessFactoryManagerSearchResultActivity::class.java)
                intent.putExtra("key", resultData)
                startActivity(intent)
            }
        }
    }
}
