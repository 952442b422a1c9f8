/*
 * Shows a store's orders as six tabs of OrderMallFragment pages in a ViewPager linked to a
 * TabLayout, and opens on the tab chosen by the "status" intent extra. onCreate must read the
 * extra in initData and build the pager in initView before defaultViewPager selects a page,
 * because that selection needs the adapter. Each onResume posts an order-count request. Its
 * callback rewrites entries 1 to 3 of the title array, the same array instance that was passed to
 * the adapter, and then asks the adapter to refresh.
 */
package com.talvanix.supersend.activity.view.mall

import android.os.Bundle
import android.support.design.widget.TabLayout

import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.activity.view.base.BaseFragment
import com.talvanix.supersend.adapter.PublicViewPagerAdapter
import com.talvanix.supersend.bean.MallOrderNumBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.versionName
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.StatusBarUtil

import kotlinx.android.synthetic.main.activity_store_order.*

import org.json.JSONObject

class OrderStoreHomeActivity : BaseActivity() {
    private var mOrderStoreFragment0_all: OrderMallFragment? = null
    private var mOrderStoreFragment1_waitPay: OrderMallFragment? = null
    private var mOrderStoreFragment2_prepareProduct: OrderMallFragment? = null
    private var mOrderStoreFragment3_waitTake: OrderMallFragment? = null
    private var mOrderStoreFragment4_shipment: OrderMallFragment? = null
    private var mOrderStoreFragment5_closed: OrderMallFragment? = null

    /**
     * Raw "status" extra, or "" when it is absent, which defaultViewPager maps to tab 0.
     */
    private var status = ""

    private var fragmentList: ArrayList<BaseFragment>? = null
    /**
     * Tab titles indexed by pager position, sized to match the six fragments; initView fills all
     * six, and updateMallOrderNum later overwrites only indexes 1 to 3.
     */
    private val arr = Array(6) { "" }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_store_order)


        initData()
        initView()

        defaultViewPager()
    }

    override fun onResume() {
        super.onResume()

        // Fetches counts again each time the activity resumes, not only after onCreate.
        updateMallOrderNum()
    }

    fun updateMallOrderNum(){
        var jsonObject = JSONObject()
        // Posts an empty JSON object as the body, so the request carries no filter.
        OkHttpUtil.getInstance().postJson(ApiConfig.requestMallOrderNum, jsonObject.toString(), object : OkHttpUtil.HttpCallBack{
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "小程序订单数量 data:"+data)

                var mallOrderNumBean = Gson().fromJson(data.toString(),MallOrderNumBean::class.java)


                if (mallOrderNumBean != null){
                    if (mallOrderNumBean.termsView!=null){
                        for (termsViewKey in mallOrderNumBean.termsView){
                            // Entries with a null key are skipped, and keys other than "1", "2"
                            // and "3" fall through the when with no title changed.
                            var key = termsViewKey.key?:continue

                            when(key){
                                "1"->{
                                    // A nonzero count is appended in parentheses; for example, key
                                    // "1" with count 4 gives the tab-1 title followed by "(4)". A
                                    // zero count restores the plain title, which clears any number
                                    // shown earlier.
                                    if (termsViewKey.count!=0)
                                        arr[1] = "待付款(${ termsViewKey.count})"
                                    else
                                        arr[1] = "待付款"
                                }
                                "2"->{
                                    if (termsViewKey.count!=0)
                                        arr[2] = "备货中(${ termsViewKey.count})"
                                    else
                                        arr[2] = "备货中"
                                }
                                "3"->{
                                    if (termsViewKey.count!=0)
                                        arr[3] = "待自提/待收货(${ termsViewKey.count})"
                                    else
                                        arr[3] = "待自提/待收货"
                                }
                            }
                        }
                    }
                }



                // Runs even when the bean or its termsView is null, leaving the titles unchanged;
                // the safe calls skip the refresh when the pager or its adapter is null.
                viewPager?.adapter?.notifyDataSetChanged()
            }

            // Failure is only logged, so the titles keep their previous text.
            override fun onError(meg: String?) {
                Logger.d("test", "小程序订单数量 error:"+meg)

            }

        })
    }

    /**
     * Maps status to a page: "0" selects the last tab (index 5), "1" to "4" select the tab with
     * the same index, and anything else, including "", selects tab 0.
     */
    private fun defaultViewPager() {
        //全部。。。已关闭
        val currentItem = when (status) {
            "0" -> {
                5
            }
            "1" -> {
                //待付款
                1
            }
            "2" -> {
                //备货中
                2
            }
            "3" -> {
                //待自提/待收货
                3
            }
            "4" -> {
                4
            }
            else -> {
                0
            }
        }
        viewPager.currentItem = currentItem
    }

    /**
     * 读取传入的状态
     */
    private fun initData() {
        intent?.run {
            // getStringExtra returns null when the extra is missing, so the fallback keeps status
            // non-null.
            status = getStringExtra("status") ?: ""
        }
    }

    /**
     * 控件初始化
     */
    private fun initView() {
        StatusBarUtil.setTransparent(this)
        tvVersion.text = versionName
        //返回
        click(ivBack) {
            finish()
        }


        // Each fragment gets the filter string for its tab: the first tab passes "" and the others
        // pass "1" through "5" in tab order.
        mOrderStoreFragment0_all = OrderMallFragment.newInstance("")
        mOrderStoreFragment1_waitPay = OrderMallFragment.newInstance("1")
        mOrderStoreFragment2_prepareProduct = OrderMallFragment.newInstance("2")
        mOrderStoreFragment3_waitTake = OrderMallFragment.newInstance("3")
        mOrderStoreFragment4_shipment = OrderMallFragment.newInstance("4")
        mOrderStoreFragment5_closed = OrderMallFragment.newInstance("5")

        fragmentList = ArrayList()
        fragmentList?.run {
            // The !! assertions hold because every field is assigned just above; list order fixes
            // each tab's position and must match arr.
            add(mOrderStoreFragment0_all!!)
            add(mOrderStoreFragment1_waitPay!!)
            add(mOrderStoreFragment2_prepareProduct!!)
            add(mOrderStoreFragment3_waitTake!!)
            add(mOrderStoreFragment4_shipment!!)
            add(mOrderStoreFragment5_closed!!)
        }

        arr[0] = "全部"
        arr[1] = "待付款"
        arr[2] = "备货中"
        arr[3] = "待自提/待收货"
        arr[4] = "已自提/已收货"
        arr[5] = "已关闭"

        val mAdapter = PublicViewPagerAdapter(supportFragmentManager, fragmentList!!, arr)
        viewPager.adapter = mAdapter
        // ViewPager keeps this many pages on each side of the current one, so with six pages a
        // limit of 5 keeps every page alive from any position.
        viewPager.offscreenPageLimit = 5
        // Starts on tab 0; defaultViewPager runs after initView and may then move to the status
        // tab.
        viewPager.currentItem = 0
        //绑定ViewPager
        tabLayout.setupWithViewPager(viewPager)
        //标签可横向滚动
        tabLayout.tabMode = TabLayout.MODE_SCROLLABLE


    }

}
