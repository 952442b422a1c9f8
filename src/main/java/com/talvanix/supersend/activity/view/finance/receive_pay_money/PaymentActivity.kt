/*
 * Hosts two PayFragment tabs, one for suppliers ("2") and one for factories ("3"), with a shared
 * badge showing the unread automatic-bill count of the tab in view. Fragments push counts through
 * updateAutoFinanceAccountCount, which stores them by host type. Both that call and a page change
 * redraw the badge. Tapping the unread area opens AutoFinanceUnReadListActivity for the current
 * tab's host type.
 */
package com.talvanix.supersend.activity.view.finance.receive_pay_money

import android.content.Intent
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.view.ViewPager

import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.adapter.PayPagerAdapter
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToolbarUtil
import kotlinx.android.synthetic.main.activity_payment_home.*

/**
 * 付款: payables to suppliers (hostType 2) and processing factories (hostType 3), each a PayFragment;
 * the fragments report their unread automatic-bill count, shown for the current tab.
 */
class PaymentActivity : BaseActivity() {
    // Position i in this array is pager page i, so the fragments and the tab titles must be built
    // in the same order.
    private val hostTypes = arrayOf("2", "3")
    // Counts are keyed by host type. A tab whose fragment has not reported yet shows 0.
    private val autoCounts = mutableMapOf<String, Long>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_payment_home)
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, "付款")
        val fragmentList = arrayListOf(PayFragment.newInstance(hostTypes[0]), PayFragment.newInstance(hostTypes[1]))
        viewPagerPayment.adapter = PayPagerAdapter(supportFragmentManager, fragmentList, arrayOf("供应商", "加工厂"))
        tabLayoutPayment.setupWithViewPager(viewPagerPayment)
        tabLayoutPayment.tabMode = TabLayout.MODE_FIXED
        viewPagerPayment.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                showAutoCount()
            }
        })
        paymentUnReadAutoLayout.setOnClickListener {
            val intent = Intent(this, AutoFinanceUnReadListActivity::class.java)
            intent.putExtra("hostType", hostTypes[viewPagerPayment.currentItem])
            startActivity(intent)
        }
    }

    fun updateAutoFinanceAccountCount(hostType: String, count: Long) {
        autoCounts[hostType] = count
        showAutoCount()
    }

    private fun showAutoCount() {
        val count = autoCounts[hostTypes[viewPagerPayment.currentItem]] ?: 0L
        // Values above 99 are capped for display: 150 shows "99+", while 99 shows "99".
        tvPaymentUnReadNumber.text = if (count > 99) "99+" else count.toString()
    }
}
