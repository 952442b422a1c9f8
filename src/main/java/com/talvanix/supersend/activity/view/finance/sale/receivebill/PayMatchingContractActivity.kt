/*
 * An Android screen that lists matching records on one or two fragment pages inside a tabbed
 * ViewPager, with a search box that filters them. The screen reads intent extras into fields,
 * passes them to each fragment through setters, and starts each fragment's first load. Text typed
 * into the box flips the button between cancel and search through isFindOCancel, and a search
 * pushes the trimmed keyword to every fragment that exists and reloads it.
 */
package com.talvanix.supersend.activity.view.finance.sale.receivebill

import android.os.Bundle
import android.support.design.widget.TabLayout
import android.text.Editable
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.activity.view.base.BaseFragment
import com.talvanix.supersend.adapter.PublicViewPagerAdapter
import com.talvanix.supersend.minterface.mTextWatcher
import com.talvanix.supersend.top.click
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.StatusBarUtil
import kotlinx.android.synthetic.main.activity_pay_matching_contract.*

/**
 * 应收用户匹配界面
 */
class PayMatchingContractActivity : BaseActivity() {
    private var payMatchingContractFragment: BaseFragment? = null
    private var saleOrderMatchingContractFragment: BaseFragment? = null //销售单匹配Fragment
    private var fragmentList: ArrayList<BaseFragment>? = null
    private var isFindOCancel = false //搜索或者取消按钮切换
    private var mAdapter: PublicViewPagerAdapter<BaseFragment>? = null
    private var key = ""
    private var financeHostId = ""//	汇款客户ID
    private var financeOrderType = ""//流程类型
    private var hostType = ""//汇款主体类型
    private var filter = ""//关键字过滤
    private var hostId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pay_matching_contract)
        // initData has to run before initView, because initView copies these fields into the
        // fragments.
        initData()
        initView()
    }


    private fun initData() {
        // With no intent, every field keeps its empty-string default.
        if (intent == null) {
            return
        }
        // A missing extra comes back as null, so the elvis operator keeps each field an empty
        // string and never null.
        key = intent.getStringExtra("key") ?: ""
        financeHostId = intent.getStringExtra("financeHostId") ?: ""
        financeOrderType = intent.getStringExtra("financeOrderType") ?: ""
        hostType = intent.getStringExtra("hostType") ?: ""
        hostId = intent.getStringExtra("hostId") ?: ""//汇款主体ID
    }


    private fun initView() {
        StatusBarUtil.setTransparent(this)
        fragmentList = ArrayList()
        // This first page is always created; filter is still empty here, so the first load is
        // unfiltered.
        payMatchingContractFragment = PayMatchingContractFragment.newInstance("").apply {
            setKey(key)
            setFinanceHostId(financeHostId)
            setFinanceOrderType(financeOrderType)
            setHostType(hostType)
            setFilter(filter)
            requestData()
        }
        fragmentList!!.add(payMatchingContractFragment!!)
        //汇款主体类型为 2 时，额外展示销售单匹配页
        if (hostType == "2") {
            saleOrderMatchingContractFragment = SaleOderMatchingContractFragment.newInstance("1").apply {
                setContractNo(key)
                setFilter(filter)
                setHostType(hostType)
                setHostId(hostId)
                requestData()
            }
            fragmentList!!.add(saleOrderMatchingContractFragment!!)
        }
        // The title array is chosen by page count; for example, one page takes pay_match1, and the
        // tab strip is then hidden below.
        val buyTitles =  if (fragmentList!!.size == 1) resources.getStringArray(R.array.pay_match1)
        else resources.getStringArray(R.array.pay_match)
        if (fragmentList!!.size == 1) {
            sliding_tabs.visibility = View.GONE
        }
        mAdapter = PublicViewPagerAdapter(supportFragmentManager, fragmentList!!, buyTitles)
        viewPager!!.adapter = mAdapter
        // ViewPager does not accept a limit below 1 and falls back to 1, so neighbouring pages are
        // still kept.
        viewPager!!.offscreenPageLimit = 0
        viewPager!!.currentItem = 0
        sliding_tabs!!.setupWithViewPager(viewPager)
        sliding_tabs!!.tabMode = TabLayout.MODE_FIXED
        et_find_goods.addTextChangedListener(object : mTextWatcher() {
            override fun afterTextChanged(s: Editable) {
                isHaveText(s.toString().trim { it <= ' ' })
            }
        })
        et_find_goods.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchMethod()
                }
                // Returning false leaves the keyboard's default handling of the action in place.
                return false
            }
        })
        //取消或者搜索
        tv_cancel_follow_search.click {
            // The button's current label chooses the action: "取消" closes the screen, and any other
            // label runs a search.
            val text = tv_cancel_follow_search.text.toString()
            if (text.trim() == "取消") {
                finish()
            } else {
                searchMethod()
            }
        }
    }

    private fun searchMethod() {
        // With an empty box, isFindOCancel is false, so a search request closes the screen instead
        // of filtering.
        filter = et_find_goods.text.toString().trim()
        if (isFindOCancel) {
            // Both fragments are stored as BaseFragment, so each is cast back to its concrete type
            // to reach setFilter and requestData.
            if (payMatchingContractFragment != null) {
                (payMatchingContractFragment as PayMatchingContractFragment).setFilter(filter)
                (payMatchingContractFragment as PayMatchingContractFragment).requestData()
            }
            if (saleOrderMatchingContractFragment != null) {
                (saleOrderMatchingContractFragment as SaleOderMatchingContractFragment).setFilter(filter)
                (saleOrderMatchingContractFragment as SaleOderMatchingContractFragment).requestData()
            }
        } else {
            finish()
        }
    }


    /**
     * 根据搜索框内容切换取消/搜索按钮
     */
    fun isHaveText(etContent: String) {
        Logger.d("search", "etContent:$etContent")
        // The caller trims the text first, so a box holding only spaces counts as empty and shows
        // "取消".
        if (etContent.isEmpty()) {
            tv_cancel_follow_search.text = "取消"
            isFindOCancel = false
        } else {
            tv_cancel_follow_search.text = "搜索"
            isFindOCancel = true
        }
    }
}
