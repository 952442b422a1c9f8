/*
 * Shows a one-row grid of toggleable order-type titles above a FirstByOrderFragment placed in
 * placeView. Each tap toggles one title, joins the ids of all selected titles into a
 * comma-separated filter, and passes it to the fragment before asking it to request data again.
 * When nothing is selected, a default list chosen by the user's companyVersion is used instead.
 * initData must run before initView, because the grid's column count is taken from the title list.
 */
package com.talvanix.supersend.activity.view.first_home

import android.os.Bundle
import android.view.View
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.adapter.HiddenOrderTitleAdapter
import com.talvanix.supersend.bean.PublicStringSelectedBean
import com.talvanix.supersend.greendao.User7
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToolbarUtil
import com.talvanix.supersend.viewcustom.recycleview.NoScrollGridLayoutManager
import kotlinx.android.synthetic.main.activity_hidden_order.*

class HiddenOrderActivity : BaseActivity() {

    // Loaded lazily on first use, which is inside initData during onCreate, since rightPurchase
    // decides the titles.
    private val user: User7 by lazy { UserDbService.getInstance(this).user }
    // The list order is both the display order and the order of ids in the filter; id "3" is
    // present only with rightPurchase, so the list holds four or five titles.
    private var titleList = mutableListOf<PublicStringSelectedBean>()
    // Stays null until the transaction at the end of initView runs, so the click listener only
    // reaches it through safe calls.
    private var mFirstByOrderFragment: FirstByOrderFragment? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hidden_order)
        initData()
        initView()
    }

    private fun initData() {
        titleList.add(PublicStringSelectedBean("2", "贸易下单", false))
        titleList.add(PublicStringSelectedBean("1", "现货下单", false))
        if (user.rightPurchase) {
            titleList.add(PublicStringSelectedBean("3", "采购进货", false))
        }
        titleList.add(PublicStringSelectedBean("4", "生产备货", false))
        titleList.add(PublicStringSelectedBean("5", "其他订单", false))
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, "隐藏订单")
        // One column per title keeps every title on a single row.
        rvTitle.layoutManager = NoScrollGridLayoutManager(this, titleList.size)
        val adapter = HiddenOrderTitleAdapter(this, titleList)
        rvTitle.adapter = adapter
        adapter.setOnItemClickLitener(object : HiddenOrderTitleAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                val item = titleList[position]
                // Selection is multiple, and tapping a selected title again deselects it.
                item.isSelected = !item.isSelected
                adapter.notifyDataSetChanged()
                var orderContractType = ""
                // Ids are collected in list order, not tap order; selecting "4" and then "2" gives
                // "2,4,".
                titleList.forEachIndexed { index, element ->
                    if (element.isSelected) {
                        orderContractType += "${element.id},"
                    }
                }
                if (orderContractType.isNotEmpty()) {
                    // Drops the trailing comma ("2,4," becomes "2,4"); the guard avoids
                    // substring(0, -1) on an empty string.
                    orderContractType = orderContractType.substring(0, orderContractType.length - 1)
                }
                // Nothing selected: fall back to the order types of the company version
                val contractType = when (user.companyVersion) {
                    1 -> "1,2,3,4,5"
                    2 -> "1,3,5"
                    3 -> "1,3,4,5"
                    // For example, companyVersion 4 with nothing selected sends "2,5".
                    4 -> "2,5"
                    else -> {
                        "1,2,3,4,5"
                    }
                }
                if (orderContractType == "") {
                    orderContractType = contractType
                }
                mFirstByOrderFragment?.setOrderContractType(orderContractType)
                mFirstByOrderFragment?.requestData(1, 10)
            }
        })
        supportFragmentManager.beginTransaction()?.apply {
            // Reuses a fragment already attached to placeView, for example one restored by the
            // fragment manager, instead of adding a second one.
            mFirstByOrderFragment = mFirstByOrderFragment ?: supportFragmentManager.findFragmentById(R.id.placeView) as? FirstByOrderFragment
            if (null == mFirstByOrderFragment) {
                mFirstByOrderFragment = FirstByOrderFragment.newInstance("0")
                add(R.id.placeView, mFirstByOrderFragment!!)
            } else {
                show(mFirstByOrderFragment!!)
            }
            commit()
        }
    }

}
