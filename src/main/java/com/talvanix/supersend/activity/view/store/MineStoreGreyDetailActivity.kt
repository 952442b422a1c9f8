/*
 * Lists the stock entries under one own-warehouse stock record and opens the detail screen for a
 * tapped entry. The record comes in the "bean" extra, and requestData posts its myStockId in each
 * onResume, so the list reloads when the user returns. Every successful reply replaces mList in
 * place. mList is the same list the StoreByOrderProductListAdapter was built with, and after the
 * refresh the adapter is notified and the empty text is toggled. type and id come from extras and
 * are passed to the adapter unchanged.
 */
package com.talvanix.supersend.activity.view.store

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.adapter.StoreByOrderProductListAdapter
import com.talvanix.supersend.bean.FactoryStoreInfoBean
import com.talvanix.supersend.bean.MineFactoryGreyDetailListBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToolbarUtil
import kotlinx.android.synthetic.main.activity_mine_store_grey_vat_list.*
import org.json.JSONObject

/**
 * 我的库存 of one product/colour (the "bean" row): its vats, each opening its detail. The counterpart
 * of FactoryGreyListActivity for the own warehouse.
 */
class MineStoreGreyDetailActivity : BaseActivity() {
    /**
     * Null when the extra is missing. The title then falls back to 库存详情, and an empty myStockId is
     * sent.
     */
    private var bean: FactoryStoreInfoBean.ResultBean? = null
    private var type = ""
    private var id = ""
    private val mList: MutableList<MineFactoryGreyDetailListBean.ResultBean> = mutableListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mine_store_grey_vat_list)
        // A missing extra gives null, which the nullable cast accepts.
        bean = intent?.getSerializableExtra("bean") as FactoryStoreInfoBean.ResultBean?
        type = intent?.getStringExtra("type") ?: ""
        id = intent?.getStringExtra("id") ?: ""
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, bean?.productName ?: "库存详情")
        rvGreyVatList.layoutManager = LinearLayoutManager(this)
        val adapter = StoreByOrderProductListAdapter(this, mList, type, "", id)
        adapter.setOnItemClickLitener(object : StoreByOrderProductListAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                val intent = Intent(this@MineStoreGreyDetailActivity, MineStoreGreyDetailDetailActivity::class.java)
                // The id is sent as text, built by a string template from myStockMoreId.
                intent.putExtra("id", "${mList[position].myStockMoreId}")
                startActivity(intent)
            }
        })
        rvGreyVatList.adapter = adapter
    }

    override fun onResume() {
        super.onResume()
        requestData()
    }

    private fun requestData() {
        val json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        json.put("myStockId", bean?.myStockId ?: "")
        OkHttpUtil.getInstance().postJson(ApiConfig.requestMineStoreProductNumber, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("MineStoreGreyDetailActivity", "data:$data")
                val result = Gson().fromJson(data.toString(), MineFactoryGreyDetailListBean::class.java)?.result
                mList.clear()
                // A null bean or result leaves the list empty, so the empty text shows.
                if (result != null) mList.addAll(result)
                rvGreyVatList.adapter?.notifyDataSetChanged()
                tvGreyVatEmpty.visibility = if (mList.isEmpty()) View.VISIBLE else View.GONE
            }

            override fun onError(meg: String?) {
                Logger.d("MineStoreGreyDetailActivity", "error:$meg")
                toast(KeyInterface.ERROR)
            }
        })
    }
}
