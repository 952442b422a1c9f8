/*
 * Sets up the factory order list screen: a transparent status bar, a toolbar title, a button
 * labeled for creating a new order, and a vertical list that shows a fixed list of strings through
 * FactoryOrderAdapter. Two sort headers, create time and stop time, work as a pair. The selected
 * state marks which header is the active sort, and the checked state of that header's arrow image
 * flips on repeat taps. Every tap on either header sets page back to 1 and then calls requestData.
 * initView must run after setContentView, because it finds every view by id in that layout.
 */
package com.talvanix.supersend.activity.view.home.factory_version.order

import android.os.Bundle
import android.widget.RelativeLayout
import android.widget.Button
import android.widget.TextView
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.adapter.FactoryOrderAdapter
import com.talvanix.supersend.top.click
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToolbarUtil
import com.talvanix.supersend.viewcustom.CheckableImageView

//工厂版的订单页
class AllOrderFactoryActivity : BaseActivity() {

    /**
     * Six fixed entries that are handed to FactoryOrderAdapter when the list is set up.
     */
    private var orderList = mutableListOf<String>("15", "25", "35", "45", "55", "85")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_all_order_factory)
        initView()
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, "全部订单")
        findViewById<Button>(R.id.btNext).text = "新建订单"

        findViewById<RecyclerView>(R.id.rvOrderList).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rvOrderList).adapter =
            FactoryOrderAdapter(this, orderList)

        //订单列表默认使用创建时间排序
        findViewById<TextView>(R.id.tvCreateTime).isSelected = true
        // Create time starts as the active sort with its arrow unchecked, while the stop time
        // views keep whatever state the layout gives them.
        findViewById<CheckableImageView>(R.id.ivCreateTime).isSelected = true
        findViewById<CheckableImageView>(R.id.ivCreateTime).isChecked = false
        //订单创建时间排序
        findViewById<RelativeLayout>(R.id.createTimeLayout).click {
            // Tapping the header that is already active only flips its arrow, for example from
            // unchecked to checked. Tapping the inactive header moves the selection to it and
            // leaves its arrow's checked state as it was.
            if (findViewById<CheckableImageView>(R.id.ivCreateTime).isSelected) {
                findViewById<CheckableImageView>(R.id.ivCreateTime).isChecked =
                        !findViewById<CheckableImageView>(R.id.ivCreateTime).isChecked
            } else {
                findViewById<TextView>(R.id.tvCreateTime).isSelected = true
                findViewById<CheckableImageView>(R.id.ivCreateTime).isSelected = true

                findViewById<TextView>(R.id.tvStopTime).isSelected = false
                findViewById<CheckableImageView>(R.id.ivStopTime).isSelected = false
            }
            page = 1
            requestData()

        }
        //订单截单时间排序
        findViewById<RelativeLayout>(R.id.stopTimeLayout).click {
            // Works the same way as the create time handler, with the two headers' roles swapped.
            if (findViewById<CheckableImageView>(R.id.ivStopTime).isSelected) {
                findViewById<CheckableImageView>(R.id.ivStopTime).isChecked =
                        !findViewById<CheckableImageView>(R.id.ivStopTime).isChecked
            } else {
                findViewById<TextView>(R.id.tvCreateTime).isSelected = false
                findViewById<CheckableImageView>(R.id.ivCreateTime).isSelected = false

                findViewById<TextView>(R.id.tvStopTime).isSelected = true
                findViewById<CheckableImageView>(R.id.ivStopTime).isSelected = true
            }
            page = 1
            requestData()
        }
        //新建订单
        findViewById<Button>(R.id.btNext).click {

        }
    }


    /**
     * These properties are declared below initView, but they are still set when the object is
     * constructed, before onCreate runs.
     */
    private var page = 1
    private var size = 10

    private fun requestData() {
    }
}
