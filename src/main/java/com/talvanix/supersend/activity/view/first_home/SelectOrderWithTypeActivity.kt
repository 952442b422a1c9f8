/*
 * Hosts a tabbed picker of order contracts, with one list page per contract type the caller asks
 * for and a shared search box. The caller's extras decide which of the three
 * SelectOrderWithTypeFragment pages exist. A search pushes the trimmed text into each existing
 * page and makes it reload. A pick ends either inside a page, which sets result 3456 on this
 * activity, or in a product screen whose result 3456 comes back through onActivityResult and is
 * handed on to this activity's caller.
 */
package com.talvanix.supersend.activity.view.first_home

import android.content.Intent
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.view.inputmethod.EditorInfo

import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.activity.view.base.BaseFragment
import com.talvanix.supersend.adapter.PublicViewPagerAdapter2
import com.talvanix.supersend.bean.ProductItemListBean
import com.talvanix.supersend.top.click
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.StatusBarUtil

import kotlinx.android.synthetic.main.activity_select_order_with_type.*

import java.io.Serializable

class SelectOrderWithTypeActivity : BaseActivity() {
    private lateinit var mAdapter: PublicViewPagerAdapter2<BaseFragment>
    private lateinit var fragmentList: ArrayList<BaseFragment>
    /**
     * Each of these stays null unless its type code appears in orderContractType, and
     * executeSearch uses that null to skip pages that were never created.
     */
    private var xianhuoFragment1: BaseFragment? = null
    private var maoyiFragment2: BaseFragment? = null
    private var shengchanFragment4: BaseFragment? = null

    private var orderContractType: String = ""
    private var orderContractNo: String = ""

    private var allProduct = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_order_with_type)
        initData()
        initView()
    }

    /**
     * A null intent leaves the defaults: an empty type string creates no tabs, and allProduct
     * stays false.
     */
    private fun initData() {
        if (intent == null) {
            return
        }
        orderContractType = intent.getStringExtra("orderContractType") ?: ""
        orderContractNo = intent.getStringExtra("orderContractNo") ?: ""
        allProduct = intent.getBooleanExtra("allProduct", false)

    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)

        fragmentList = ArrayList()
        val titleList: MutableList<String> = ArrayList()

        // Type codes are matched by substring, so "1,4" yields two tabs. Tab order always follows
        // the checks below (1, then 2, then 4), whatever order the string lists them in.
        if (orderContractType.contains("1")) {
            xianhuoFragment1 = SelectOrderWithTypeFragment.newInstance("1", orderContractNo, allProduct)
            fragmentList.add(xianhuoFragment1!!)
            titleList.add("现货下单")
        }
        if (orderContractType.contains("2")) {
            maoyiFragment2 = SelectOrderWithTypeFragment.newInstance("2", orderContractNo, allProduct)
            fragmentList.add(maoyiFragment2!!)
            titleList.add("贸易下单")
        }
        if (orderContractType.contains("4")) {
            shengchanFragment4 = SelectOrderWithTypeFragment.newInstance("4", orderContractNo, allProduct)
            fragmentList.add(shengchanFragment4!!)
            titleList.add("生产备货")
        }
        // fragmentList and titleList are filled in step, so tab index i shows title i.
        mAdapter = PublicViewPagerAdapter2(supportFragmentManager, fragmentList, titleList)
        viewPager.adapter = mAdapter
        viewPager.offscreenPageLimit = 0
        viewPager.currentItem = 0
        tabLayout.setupWithViewPager(viewPager)
        tabLayout.tabMode = TabLayout.MODE_FIXED



        // Returning false lets the editor carry on with its default handling after the search
        // runs.
        tvSearch.setOnEditorActionListener { _, actionId, _ ->

            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                executeSearch()
            }
            return@setOnEditorActionListener false
        }

        tvSearch.click {
            executeSearch()
        }
    }

    /**
     * Every created page gets the same filter, not only the visible one, so each tab reloads
     * against the current text.
     */
    private fun executeSearch() {
        val inputKey: String = etSearch.text.toString()
        val filter = inputKey.trim()
        if (xianhuoFragment1 != null) {
            (xianhuoFragment1 as SelectOrderWithTypeFragment).setFilter(filter)
            (xianhuoFragment1 as SelectOrderWithTypeFragment).requestData()
        }
        if (maoyiFragment2 != null) {
            (maoyiFragment2 as SelectOrderWithTypeFragment).setFilter(filter)
            (maoyiFragment2 as SelectOrderWithTypeFragment).requestData()
        }
        if (shengchanFragment4 != null) {
            (shengchanFragment4 as SelectOrderWithTypeFragment).setFilter(filter)
            (shengchanFragment4 as SelectOrderWithTypeFragment).requestData()
        }

    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Logger.d("test", "产品：requestCode:$requestCode  resultCode:$resultCode")
        // Request code 3456 is the one the fragment uses when it starts
        // SelectOrderWithTypeProductActivity from this activity, so that screen's result is
        // delivered here rather than to the fragment.
        if (requestCode == 3456) {
            if (resultCode == 3456) {
                if (data == null) {
                    return
                }
                // A result without a product list is ignored, and the picker stays open.
                if (data.getSerializableExtra("productList") != null) {
                    val orderContractId = data.getStringExtra("orderContractId")
                    val orderContractNo = data.getStringExtra("orderContractNo")
                    val orderProductList = data.getSerializableExtra("productList") as MutableList<ProductItemListBean>

                    // The contract id, number and product list are copied into a fresh intent and
                    // returned under the same code 3456. The caller therefore gets the same keys
                    // as when a page returns a pick directly. Other extras from the product screen
                    // are not carried over.
                    val intent = Intent()
                    intent.putExtra("orderContractId", orderContractId)
                    intent.putExtra("orderContractNo", orderContractNo)
                    intent.putExtra("productList", orderProductList as Serializable)
                    setResult(3456, intent)
                    finish()
                }
            }
        }
    }
}
