/*
 * Reads search parameters from the launching intent and builds two tab fragments, one matching
 * receivables to contracts and one matching sales orders. Each fragment is given those parameters
 * and loads once before both go into a ViewPager with a tab strip. One search field drives both
 * tabs: its text switches the side button between cancel and search and sets isFindOCancel.
 * Searching reloads both fragments with the trimmed text as filter, or closes the screen when the
 * field is empty.
 */
package com.talvanix.supersend.activity.view.finance.sale.receivebill

import android.os.Bundle
import android.support.design.widget.TabLayout
import android.text.Editable
import android.view.inputmethod.EditorInfo
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.activity.view.base.BaseFragment
import com.talvanix.supersend.adapter.PublicViewPagerAdapter
import com.talvanix.supersend.minterface.mTextWatcher
import com.talvanix.supersend.top.click
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.StatusBarUtil
import kotlinx.android.synthetic.main.activity_reveiver_matching_contract.*

/**
 * 应收款匹配合同
 */
class ReceiveMatchingContractActivity : BaseActivity() {

    private var fragmentList: ArrayList<BaseFragment>? = null
    private var mAdapter: PublicViewPagerAdapter<BaseFragment>? = null
    private var receiveMatchingContractFragment: BaseFragment? = null
    private var saleOrderMatchingContractFragment: BaseFragment? = null
    // True only while the search field holds non-blank text; isHaveText sets it and searchMethod
    // reads it to choose between reloading and finishing.
    private var isFindOCancel = false//标记是搜索还是取消



    //搜索参数(key financeHostId financeOrderType orderType hostType filter hostId)
    private var key = ""
    private var financeHostId = "" //站点id
    private var financeOrderType = ""//单据类型
    private var orderType = "" // 订单类型
    private var hostType = ""
    // Starts empty, so the first loads in initView run with no keyword; only searchMethod changes
    // it afterwards.
    private var filter = ""  //  搜索关键字
    private var hostId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_reveiver_matching_contract)
        // initData must run before initView because initView hands these fields to the fragments.
        initData()
        initView()
    }

    /**
     * 获取上个页面参数
     */
    private fun initData(){
        if (intent == null){
            return
        }
        // A missing extra becomes "", so every field stays non-null and the fragment setters never
        // receive null.
        key = intent.getStringExtra("key")?:""
        financeHostId = intent.getStringExtra("financeHostId")?:""
        financeOrderType = intent.getStringExtra("financeOrderType")?:""
        orderType = intent.getStringExtra("orderType")?:""
        hostType = intent.getStringExtra("hostType")?:""
        hostId = intent.getStringExtra("hostId")?:""
    }

    private fun initView(){
        //设置状态栏颜色为透明色
        StatusBarUtil.setTransparent(this)
        // Each fragment gets its setters called before requestData(), so the first load already
        // has the intent parameters. The second fragment gets key as its contract number.
        fragmentList = ArrayList<BaseFragment>()
        //匹配合同
        receiveMatchingContractFragment = ReceiveMatchingContractFragment.newInstance("")
        (receiveMatchingContractFragment as ReceiveMatchingContractFragment).setKey(key)
        (receiveMatchingContractFragment as ReceiveMatchingContractFragment).setFinanceHostId(financeHostId)
        (receiveMatchingContractFragment as ReceiveMatchingContractFragment).setFinanceOrderType(financeOrderType)
        (receiveMatchingContractFragment as ReceiveMatchingContractFragment).setOrderType(orderType)
        (receiveMatchingContractFragment as ReceiveMatchingContractFragment).setHostType(hostType)
        (receiveMatchingContractFragment as ReceiveMatchingContractFragment).setFilter(filter)
        (receiveMatchingContractFragment as ReceiveMatchingContractFragment).requestData()
        //根据应收匹配销售单
        saleOrderMatchingContractFragment = SaleOderMatchingContractFragment.newInstance("1")
        (saleOrderMatchingContractFragment as SaleOderMatchingContractFragment).setContractNo(key)
        (saleOrderMatchingContractFragment as SaleOderMatchingContractFragment).setFilter(filter)
        (saleOrderMatchingContractFragment as SaleOderMatchingContractFragment).setHostType(hostType)
        (saleOrderMatchingContractFragment as SaleOderMatchingContractFragment).setHostId(hostId)
        (saleOrderMatchingContractFragment as SaleOderMatchingContractFragment).requestData()

        // List order sets the page index: 0 is the contract-matching tab, 1 the sales-order tab.
        // It must line up with the title array below.
        fragmentList!!.add(receiveMatchingContractFragment!!)
        fragmentList!!.add(saleOrderMatchingContractFragment!!)
        // Titles in R.array.receive_match pair with fragmentList by index.
        val mData = resources.getStringArray(R.array.receive_match)
        mAdapter = PublicViewPagerAdapter(supportFragmentManager,fragmentList!!, mData)
        viewPager!!.adapter = mAdapter
        // ViewPager raises any limit below 1 to 1, so the neighbouring tab is still created and
        // kept.
        viewPager!!.offscreenPageLimit = 0
        viewPager!!.currentItem = 0
        sliding_tabs!!.setupWithViewPager(viewPager)
        sliding_tabs!!.tabMode = TabLayout.MODE_FIXED
        //搜索商品
        et_find_goods.addTextChangedListener(object : mTextWatcher() {
            override fun afterTextChanged(s: Editable) {
                // Trimming makes a field with only spaces count as empty, which keeps the cancel
                // label.
                isHaveText(s.toString().trim())
            }
        })
        //搜索
        et_find_goods.setOnEditorActionListener { _,actionId,_ ->
            when (actionId) {
                EditorInfo.IME_ACTION_SEARCH -> searchMethod()
            }
            // Returning false leaves the action unconsumed, so the IME's default handling still
            // runs.
            false
        }
        //搜索和取消
        tv_cancel_follow_search.click {
            // The label that isHaveText sets decides the action, so the button and isFindOCancel
            // stay in step.
            val str = tv_cancel_follow_search.text.toString()
            //判断
            if (str.trim() == "取消"){
                finish()
            }else{
                searchMethod()
            }
        }
    }
    private fun searchMethod(){
        // Typing "  abc " gives filter "abc"; the same value goes to both fragments.
        filter = et_find_goods.text.toString().trim()
        // With an empty field, the keyboard search action closes the screen just as the cancel
        // button does.
        if (isFindOCancel) {
            // Both fragments are set in initView, so after onCreate these checks only guard
            // against calls made earlier.
            if (receiveMatchingContractFragment!=null){
                (receiveMatchingContractFragment as ReceiveMatchingContractFragment).setFilter(filter)
                (receiveMatchingContractFragment as ReceiveMatchingContractFragment).requestData()
            }
            if (saleOrderMatchingContractFragment!=null){
                (saleOrderMatchingContractFragment as SaleOderMatchingContractFragment).setFilter(filter)
                (saleOrderMatchingContractFragment as SaleOderMatchingContractFragment).requestData()
            }
        } else {
            finish()
        }
    }
    //搜索和取消按钮切换
    fun isHaveText(etContent: String) {
        //搜索
        Logger.d("search","etContent:$etContent")
        // Empty text means the button reads 取消 and a search closes the page. Any text switches it
        // to 搜索 and enables reloading.
        if (etContent.length == 0) {
            tv_cancel_follow_search.text = "取消"
            isFindOCancel = false
        } else {
            tv_cancel_follow_search.text = "搜索"
            isFindOCancel = true
        }
    }
}
