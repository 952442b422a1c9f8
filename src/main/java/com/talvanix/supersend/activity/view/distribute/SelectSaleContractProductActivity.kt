/*
 * Shows a list of products the caller passes in, lets the user tick some, and returns only the
 * ticked ones. getData reads the product list and the salesman, contract and host values from the
 * launching intent. initView then binds that list to the adapter. The finish button stamps those
 * values onto each ticked product and returns them to the caller under "list" with result code 88.
 */
package com.talvanix.supersend.activity.view.distribute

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
import kotlinx.android.synthetic.main.activity_select_sale_contract_product.*
import java.io.Serializable

/**
 * Every string field stays empty unless the launching intent carries that extra, so products are
 * stamped with empty strings when an extra is absent.
 */
class SelectSaleContractProductActivity : BaseActivity() {

    private var productItemsList:MutableList<ProductItemListBean> = mutableListOf()
    private var salesmanId = ""
    private var salesmanName = ""
    private var contractTime= ""
    private var submitDate = ""
    private var hostId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_sale_contract_product)
        // getData must run before initView, because the adapter is given the current
        // productItemsList reference; in the other order it would keep the empty default list.
        getData()
        initView()
    }

    private fun initView() {

        StatusBarUtil.setTransparent(this)

        ToolbarUtil.settoolbar(this,"选择产品")

        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = SelectOrderWithTypeProductAdapter(this,productItemsList)


        tvFinish.click {
            //把数据还回去
            val list:MutableList<ProductItemListBean> = mutableListOf()
            // The ticked products are changed in place before they are collected; with nothing
            // ticked, an empty list is still returned.
            for(item in productItemsList){
                if (item.isSelected){
                    item.salesmanIds = salesmanId
                    item.salesmanNames = salesmanName
                    item.contractTime = contractTime
                    item.submitDate = submitDate
                    item.hostId = hostId
                    list.add(item)
                }
            }
            val intent = Intent()
            intent.putExtra("list",list as Serializable)
            setResult(88,intent)
            finish()
        }
    }

    private fun getData(){
        if (intent == null){
            return
        }
        if (intent.getSerializableExtra("productItemsList") != null){
            // The unchecked cast trusts the caller to put a serializable list of
            // ProductItemListBean under this key.
            productItemsList = intent.getSerializableExtra("productItemsList") as MutableList<ProductItemListBean>
        }
        if (intent.getStringExtra("salesmanId") != null){
            salesmanId = intent.getStringExtra("salesmanId")
        }
        if (intent.getStringExtra("salesmanName") != null){
            salesmanName = intent.getStringExtra("salesmanName")
        }
        if (intent.getStringExtra("contractTime") != null){
            contractTime = intent.getStringExtra("contractTime")
        }
        if (intent.getStringExtra("submitDate") != null){
            submitDate = intent.getStringExtra("submitDate")
        }
        if (intent.getStringExtra("hostId") != null){
            hostId = intent.getStringExtra("hostId")
        }
    }
}
