/*
 * Shows five supplier lists as tabs, one fragment per label, with the first tab showing all
 * suppliers, plus buttons to add a supplier and to search. The fragments are created once in
 * initView and given to a pager adapter along with titles from a string array, and the tab bar is
 * bound to the pager. The search screen is started for a result. When it returns with the expected
 * request and result codes and a non-empty keyword, that keyword is passed on to a separate
 * results screen.
 */
package com.talvanix.supersend.activity.view.supplierManager

import android.content.Intent
import android.os.Bundle
import android.support.design.widget.TabLayout
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.activity.view.home.SearchPublicActivity
import com.talvanix.supersend.activity.view.processFactoryManager.EditProcessFactorySupplierCustomActivity
import com.talvanix.supersend.adapter.PublicViewPagerAdapter
import com.talvanix.supersend.top.click
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToolbarUtil
import kotlinx.android.synthetic.main.activity_supplier_manager_home.*

class SupplierManagerHomeActivity: BaseActivity() {

    // The order of this list sets the tab order.
    private lateinit var fragmentList: ArrayList<SupplierManagerFragment>
    private lateinit var allSupplier: SupplierManagerFragment
    private lateinit var shaXianSupplier: SupplierManagerFragment
    private lateinit var piBuSupplier: SupplierManagerFragment
    private lateinit var ranLiaoSupplier: SupplierManagerFragment
    private lateinit var wuLiaoSupplier: SupplierManagerFragment
    private lateinit var pageAdapter: PublicViewPagerAdapter<SupplierManagerFragment>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_supplier_manager_home)
        initView()
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, "供应商管理")
        fragmentList = ArrayList()
        // The first tab passes an empty label. Each other tab passes one fixed label, which its
        // fragment sends unchanged in every request it makes.
        allSupplier = SupplierManagerFragment.newInstance("")
        shaXianSupplier = SupplierManagerFragment.newInstance("纱线")
        piBuSupplier = SupplierManagerFragment.newInstance("布料")
        ranLiaoSupplier = SupplierManagerFragment.newInstance("染料")
        wuLiaoSupplier = SupplierManagerFragment.newInstance("物料")
        fragmentList.add(allSupplier)
        fragmentList.add(shaXianSupplier)
        fragmentList.add(piBuSupplier)
        fragmentList.add(ranLiaoSupplier)
        fragmentList.add(wuLiaoSupplier)

        // Tab titles come from this resource, not from the labels passed to the fragments.
        val titleArray = resources.getStringArray(R.array.process_supplier_manager)
        pageAdapter = PublicViewPagerAdapter<SupplierManagerFragment>(supportFragmentManager, fragmentList, titleArray)
        viewPager.adapter = pageAdapter
        // With five pages, a limit of 4 keeps every tab's fragment alive from any position.
        // Switching tabs therefore does not recreate fragments or rerun their first request.
        viewPager.offscreenPageLimit = 4
        viewPager.currentItem = 0
        sliding_tabs.setupWithViewPager(viewPager)
        sliding_tabs.tabMode = TabLayout.MODE_FIXED
        btNext.click {
            val intent = Intent(this, EditProcessFactorySupplierCustomActivity::class.java)
            intent.putExtra("type", "supplier")
            startActivity(intent)
        }

        ivSearch.click {
            val intent = Intent(this, SearchPublicActivity::class.java)
            intent.putExtra("searchType", "supplierManager")
            // Request code 34 is the same value as the 0x22 checked in onActivityResult.
            startActivityForResult(intent, 34)
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both codes must match, and 0x22 is the 34 used when the search was started. Results with
        // any other request or result code are ignored.
        if (requestCode == 0x22 && resultCode == 0x58){
            if (data == null) return

            // Null and empty keywords are both ignored, so the results screen opens only with a
            // non-empty search term.
            if (data?.getStringExtra("data") != null && data?.getStringExtra("data") != ""){
                val key = data?.getStringExtra("data")
                val intent = Intent(this, SupplierManagerSearchResultActivity::class.java)
                intent.putExtra("key", key)
                startActivity(intent)
            }
        }
    }
}
