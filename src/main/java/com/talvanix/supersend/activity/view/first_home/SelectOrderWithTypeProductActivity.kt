/*
 * Lets the user pick products from a list handed in by the caller and sends the picked ones back.
 * onCreate reads the intent extras into the fields first, then builds the list and the finish
 * button. The adapter gets the same mList instance that the finish handler later filters. The two
 * contract strings are only passed through: they are read on entry and returned unchanged with the
 * result.
 */
package com.talvanix.supersend.activity.view.first_home

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.adapter.SelectOrderWithTypeProductAdapter
import com.talvanix.supersend.bean.ProductItemListBean
import com.talvanix.supersend.top.click
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToolbarUtil
import kotlinx.android.synthetic.main.activity_select_order_with_type_product.*
import java.io.Serializable

class SelectOrderWithTypeProductActivity : BaseActivity() {
    private var mList = mutableListOf<ProductItemListBean>()
    private var orderContractId = ""//合同号
    private var orderContractNo = ""//合同编号
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_order_with_type_product)
        // initData must run before initView because the adapter is built from mList; in the other
        // order the adapter would hold the empty default list instead of the caller's beans.
        initData()
        initView()
    }

    private fun initData() {
        if (intent == null) return
        // This replaces the default empty list, so the adapter and the finish handler both work on
        // the caller's bean objects.
        mList = intent.getSerializableExtra("productList") as MutableList<ProductItemListBean>
        orderContractId = intent.getStringExtra("orderContractId")
        orderContractNo = intent.getStringExtra("orderContractNo")
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, "选择产品")
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = SelectOrderWithTypeProductAdapter(this, mList)

        tvFinish.click {
            val newList = mutableListOf<ProductItemListBean>()
            for (bean: ProductItemListBean in mList) {
                // A bean is kept only when both flags are true; for beans with (selectable,
                // selected) of (true, true), (false, true) and (true, false), only the first is
                // returned.
                if (bean.isSelectable && bean.isSelected) {//计入选择列表
                    newList.add(bean)
                }
            }
            val intent = Intent()
            intent.putExtra("productList", newList as Serializable)
            intent.putExtra("orderContractId", orderContractId)
            intent.putExtra("orderContractNo", orderContractNo)
            // The caller recognises this result by the fixed code 3456 rather than a standard
            // result code.
            setResult(3456, intent)
            finish()
        }
    }
}
