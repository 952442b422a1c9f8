/*
 * Shows one detailed ranking or balance list in a single container, chosen by intent extras.
 * initData copies the extras into fields and falls back to defaults for any that are missing.
 * initView then derives the toolbar title from fragmentType and type. It also replaces
 * frameLayoutMore with the matching fragment in one transaction. The two when blocks switch on the
 * same fragmentType keys, so a new list type needs a branch in both.
 */
package com.talvanix.supersend.activity.view.intelligent_report.statistical

import android.os.Bundle
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.activity.view.intelligent_report.statistical.item.ItemFinanceHostFragment
import com.talvanix.supersend.activity.view.intelligent_report.statistical.item.ItemFollowFragment
import com.talvanix.supersend.activity.view.intelligent_report.statistical.item.ItemHostFragment
import com.talvanix.supersend.activity.view.intelligent_report.statistical.item.ItemMallOrderProductFragment
import com.talvanix.supersend.activity.view.intelligent_report.statistical.item.ItemMallOrderSaleFragment
import com.talvanix.supersend.activity.view.intelligent_report.statistical.item.ItemProductFragment
import com.talvanix.supersend.activity.view.intelligent_report.statistical.item.ItemSaleFragment
import com.talvanix.supersend.activity.view.intelligent_report.statistical.item.ItemShrinkageFragment
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToolbarUtil

class StatisticalStatementMoreActivity : BaseActivity() {
    /**
     * Report kind forwarded to most list fragments; the title branches recognise the values 1, 2
     * and 3.
     */
    private var type = "1"
    private var fragmentType = "product"
    /**
     * The date filter values are forwarded unchanged to the ranking fragments; the two mall-order
     * fragments take only the min and max dates.
     */
    private var dateType = "-1"
    private var payType = "1"
    private var minDate = ""
    private var maxDate = ""
    /**
     * Page size handed to every fragment factory; it is never read from the intent.
     */
    private var size = 20

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_statistical_statement_more)
        // Order matters, because initView reads the fields that initData fills.
        initData()
        initView()
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        // The title depends on both keys. An unknown fragmentType, or a type its branch does not
        // list, yields an empty title; for example, fragmentType sale with type 2 gives an empty
        // string.
        val title = when (fragmentType) {
            "host" -> {
                when (type) {
                    "1" -> "销售排行(客户)"
                    "2" -> "采购排行(供应商)"
                    "3" -> "生产排行(加工厂)"
                    else -> ""
                }
            }
            "product" -> {
                when (type) {
                    "1" -> "销售排行(产品)"
                    "2" -> "采购排行(产品)"
                    "3" -> "生产排行(成品)"
                    else -> ""
                }
            }
            "sale" -> {
                when (type) {
                    "1" -> "销售排行(业务员)"
                    else -> ""
                }
            }
            "follow" -> {
                when (type) {
                    "3" -> "生产排行(业绩)"
                    else -> ""
                }
            }
            "financeHost" -> {
                when (type) {
                    "1" -> "客户应收"
                    "2" -> "供应商应付"
                    "3" -> "加工厂应付"
                    else -> ""
                }
            }
            "sale_order" -> {
                "销售排行(业务员)"
            }
            "product_order" -> {
                "销售排行(产品)"
            }
            "shrinkage" -> {
                when (type) {
                    "2" -> "供应商缩率"
                    "3" -> "加工厂缩率"
                    else -> ""
                }
            }
            else -> {
                ""
            }
        }

        ToolbarUtil.settoolbar(this, title)
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        // If fragmentType matches no branch, nothing is added, the commit below is empty and the
        // container stays blank.
        when (fragmentType) {
            "host" -> {
                transaction.replace(R.id.frameLayoutMore, ItemHostFragment.newInstance(type, size, dateType, minDate, maxDate))
            }
            "product" -> {
                transaction.replace(R.id.frameLayoutMore, ItemProductFragment.newInstance(type, size, dateType, minDate, maxDate))
            }
            "sale" -> {
                transaction.replace(R.id.frameLayoutMore, ItemSaleFragment.newInstance(type, size, dateType, minDate, maxDate))
            }
            "follow" -> {
                transaction.replace(R.id.frameLayoutMore, ItemFollowFragment.newInstance(type, size, dateType, minDate, maxDate))
            }
            "shrinkage" -> {
                transaction.replace(R.id.frameLayoutMore, ItemShrinkageFragment.newInstance(type, size, dateType, minDate, maxDate))
            }
            "financeHost" -> {
                // The finance list takes payType in place of the date filter.
                transaction.replace(R.id.frameLayoutMore, ItemFinanceHostFragment.newInstance(type, size, payType))
            }
            "sale_order" -> {
                // The mall-order lists ignore type and dateType and filter only by the date range.
                transaction.replace(R.id.frameLayoutMore, ItemMallOrderSaleFragment.newInstance(size, minDate, maxDate))
            }
            "product_order" -> {
                transaction.replace(R.id.frameLayoutMore, ItemMallOrderProductFragment.newInstance(size, minDate, maxDate))
            }
        }
        transaction.commit()
    }

    private fun initData() {
        // Without an intent, every field keeps its initializer, so the screen shows the product
        // ranking for type 1.
        if (intent == null) {
            return
        }
        // getStringExtra returns null for a missing key, so each elvis restores the same default
        // as the field's initializer. For example, if only fragmentType host is supplied, type
        // becomes 1 and the host list opens under the first host title.
        type = intent.getStringExtra("type") ?: "1"
        fragmentType = intent.getStringExtra("fragmentType") ?: "product"
        dateType = intent.getStringExtra("dateType") ?: "-1"
        payType = intent.getStringExtra("payType") ?: "1"
        minDate = intent.getStringExtra("minDate") ?: ""
        maxDate = intent.getStringExtra("maxDate") ?: ""
    }
}
