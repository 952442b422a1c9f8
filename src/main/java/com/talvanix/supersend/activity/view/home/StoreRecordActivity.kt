/*
 * Hosts two StoreRecordFragment pages in a ViewPager, one built with true for in and one with
 * false for out, both given the factoryId and whoType read from the intent. Tab clicks and page
 * swipes keep tab styling and the current page in step: a click restyles and moves the pager, and
 * a page change restyles. A search bar opens SearchPublicActivity, and the keyword it returns is
 * shown in tv_search and pushed to both fragments. getData must run before initView so the
 * fragments are created with the intent values.
 */
package com.talvanix.supersend.activity.view.home

import android.content.Intent
import android.os.Bundle
import android.support.v4.view.ViewPager
import android.util.TypedValue

import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.activity.view.home.store.StoreRecordFragment
import com.talvanix.supersend.adapter.StoreRecordpagerAdapter
import com.talvanix.supersend.utils.StatusBarUtil
import kotlinx.android.synthetic.main.activity_store_record.*

/**
 * @name :StoreRecordActivity
 * des 送货记录里入和出的收发切换
 */
class StoreRecordActivity : BaseActivity() {

    private var inFragment: StoreRecordFragment? = null

    private var outFragment: StoreRecordFragment? = null

    private var fragmentList: ArrayList<StoreRecordFragment>? = null

    // Titles follow the order of fragmentList: index 0 is in, index 1 is out.
    private var title_list: List<String> = mutableListOf("进", "出")

    private var factoryId: String = ""

    private var whoType: String = ""

    private var keyWord: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_store_record)
        getData()
        initView()
    }

    private fun getData() {
        // whoType is read only when an id is present; otherwise factoryId and whoType both stay
        // empty.
        if (null != intent && null != intent.getStringExtra("id")) {
            factoryId = intent.getStringExtra("id")
            whoType = intent.getStringExtra("whoType")
        }
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)

        ivShutDown.setOnClickListener { finish() }

        tvSendCustomer.setOnClickListener {
            selectedLeftIn()
            // tvSendCustomer stands for page 0 (in) and tvStockSend for page 1 (out); if the page
            // actually changes, the page listener restyles again with the same result.
            vpStoreRecord.currentItem = 0
        }

        tvStockSend.setOnClickListener {
            selectedRightOut()
            vpStoreRecord.currentItem = 1
        }

        //点击搜索栏时打开搜索页面
        SearchLayout.setOnClickListener{
            val intent = Intent(this, SearchPublicActivity::class.java)
            intent.putExtra("searchType", "StoreRecord")
            // Request code 36 is matched in onActivityResult together with result code 88.
            startActivityForResult(intent, 36)
        }

        fragmentList = ArrayList()
        inFragment = StoreRecordFragment.newInstance(true, factoryId, whoType)
        outFragment = StoreRecordFragment.newInstance(false, factoryId, whoType)
        // The add order fixes page indices: inFragment is page 0, outFragment is page 1.
        fragmentList!!.add(inFragment!!)
        fragmentList!!.add(outFragment!!)

        val pageAdapter = StoreRecordpagerAdapter(supportFragmentManager, fragmentList!!, title_list)

        vpStoreRecord.adapter = pageAdapter

        vpStoreRecord.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageSelected(position: Int) {
                // Keeps the tab styling right when the user swipes instead of clicking a tab.
                if (0 == position) {
                    selectedLeftIn()
                } else if (1 == position) {
                    selectedRightOut()
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })

    }

    /**
     * 右边被选中
     */
    private fun selectedRightOut() {
        // The two select methods mirror each other: the chosen tab gets a colorPrimary fill and
        // 15sp white text, the other the outlined drawable and 14sp colorPrimary text.
        tvStockSend.setBackgroundColor(resources.getColor(R.color.colorPrimary))
        tvStockSend.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
        tvStockSend.setTextColor(resources.getColor(R.color.white))

        tvSendCustomer.setBackgroundResource(R.drawable.button_shap_blueline_white_r0_1)
        tvSendCustomer.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        tvSendCustomer.setTextColor(resources.getColor(R.color.colorPrimary))
    }

    /**
     * 左边被选中
     */
    private fun selectedLeftIn() {
        tvSendCustomer.setBackgroundColor(resources.getColor(R.color.colorPrimary))
        tvSendCustomer.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
        tvSendCustomer.setTextColor(resources.getColor(R.color.white))

        tvStockSend.setBackgroundResource(R.drawable.button_shap_blueline_white_r0_1)
        tvStockSend.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        tvStockSend.setTextColor(resources.getColor(R.color.colorPrimary))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 36 && resultCode == 88) {
            // A missing intent or missing data extra ends handling here without touching the
            // fragments.
            val value = data?.getStringExtra("data")?: return
            keyWord = value

            // An empty keyword leaves the previous tv_search text in place but is still passed to
            // both fragments.
            if (keyWord != "") {
                tv_search.text = keyWord
            }

            // The !! relies on initView having created both fragments, which onCreate does before
            // any result can arrive.
            inFragment!!.setKeyWord(keyWord)
            outFragment!!.setKeyWord(keyWord)

        }
    }

}
