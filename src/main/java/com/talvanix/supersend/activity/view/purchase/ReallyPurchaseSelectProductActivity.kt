/*
 * Shows a product picker built from a list of purchase entries passed in by the launching screen.
 * initData swaps in the intent's list before initView hands that list to the adapter; reversing
 * the calls would bind the adapter to the empty default list.
 */
package com.talvanix.supersend.activity.view.purchase

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager

import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.adapter.ReallyPurchaseSelectProductAdapter
import com.talvanix.supersend.bean.PSPurchaseListBean
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToolbarUtil
import kotlinx.android.synthetic.main.activity_really_purchase_select_product.*

class ReallyPurchaseSelectProductActivity : BaseActivity() {

    private var purchaseProcessList = mutableListOf<PSPurchaseListBean>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_really_purchase_select_product)
        initData()
        initView()

    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, "选择产品")

        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = ReallyPurchaseSelectProductAdapter(this, purchaseProcessList)

    }

    private fun initData() {
        if (intent == null)
            return
        if (intent.getSerializableExtra("purchaseProcessList") != null) {
            // The cast is unchecked; without this extra the list stays empty and no rows appear.
            purchaseProcessList = intent.getSerializableExtra("purchaseProcessList") as MutableList<PSPurchaseListBean>

            // Serialized to JSON only so the received list can be logged.
            val json = Gson().toJson(purchaseProcessList)
            Logger.d("test", "json:$json")
        }
    }
}
