/*
 * Shows a searchable, paged list of stock products fetched from the server, and returns the one
 * the user picks to the caller with result code 5721. Paging state (page, size, keyWord) is shared
 * by onResume, pull-to-refresh, load-more, search-text changes and history results. Each of these
 * sets page and calls requestData, whose success callback passes the parsed response to
 * getDataSucceed. Page 1 replaces selectProductList and later pages append to it. A product can
 * also come back from the history screen (request 3456) or the detail screen (request 3411) and be
 * passed straight on to the caller.
 */
package com.talvanix.supersend.activity.view.distribute

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.text.Editable
import android.view.View

import com.aspsine.swipetoloadlayout.OnLoadMoreListener
import com.aspsine.swipetoloadlayout.OnRefreshListener
import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.adapter.ShipmentSelectProductAdapter
import com.talvanix.supersend.bean.MineFactoryGreyDetailListBean
import com.talvanix.supersend.bean.ProductItemListBean
import com.talvanix.supersend.bean.ShipmentSelectProductListBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.minterface.mTextWatcher
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToastUtils
import com.talvanix.supersend.utils.ToolbarUtil

import java.io.Serializable

import kotlinx.android.synthetic.main.activity_shipment_select_product.*

import org.json.JSONObject

class ShipmentSelectProductActivity : BaseActivity(), OnRefreshListener, OnLoadMoreListener {
    /**
     * Set from the detail screen's result and sent back to the caller together with the returned
     * list.
     */
    private var productBean: ProductItemListBean? = null
    //搜索关键字
    private var keyWord = ""
    //产品列表
    private var selectProductList: MutableList<ProductItemListBean> = mutableListOf()

    /**
     * 1-based page number. Load-more increments it before requesting, and onError rolls it back,
     * so a failed page is asked for again next time.
     */
    private var page = 1
    private var size = 20
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_shipment_select_product)
        initView()
    }

    /**
     * Reloads from page 1 every time the screen becomes visible, including when a child screen
     * returns.
     */
    override fun onResume() {
        super.onResume()
        page = 1
        requestData()
    }

    /**
     * Empties the list while the screen is hidden; onResume fills it again.
     */
    override fun onPause() {
        super.onPause()
        selectProductList.clear()
        val selectProductAdapter = swipe_target?.adapter
        selectProductAdapter?.notifyDataSetChanged()
    }

    private fun requestData() {
        val json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        json.put("companyId", UserDbService.getInstance(this).user.companyId)
        json.put("filter", keyWord)
        json.put("page", page)
        json.put("size", size)
        // Level and material type are fixed filters sent with every request.
        json.put("level",  "1,2,3")
        json.put("materialType",  "1,2,3")
        Logger.d("ShipmentSelectProductActivity", "json:" + json.toString())
        OkHttpUtil.getInstance().postJson(ApiConfig.requestStockProductList, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                closeLoadingDialog()
                Logger.d("ShipmentSelectProductActivity", "data:" + data.toString())

                val shipmentSelectProductListBean = Gson().fromJson(data.toString(), ShipmentSelectProductListBean::class.java)
                // Both spinners are stopped whether this request was a refresh or a load-more.
                swipeToLoadLayout.isLoadingMore = false
                swipeToLoadLayout.isRefreshing = false
                getDataSucceed(shipmentSelectProductListBean)
            }

            override fun onError(meg: String?) {
                // Only a load-more can fail with page above 1. For example, if page 3 fails, page
                // goes back to 2, so the next load-more asks for 3 again.
                if (page > 1) page--
                swipeToLoadLayout.isLoadingMore = false
                swipeToLoadLayout.isRefreshing = false
                Logger.d("ShipmentSelectProductActivity", "error:" + meg)
                ToastUtils.showShort(this@ShipmentSelectProductActivity, KeyInterface.ERROR)
            }
        })
    }

    private fun getDataSucceed(shipmentSelectProductListBean: ShipmentSelectProductListBean?) {
        // On a null response the list is left unchanged; the spinners were already stopped by the
        // caller.
        if (shipmentSelectProductListBean == null) return
        if (page == 1) {
            selectProductList.clear()
        }
        // The results are appended, so page 1 shows only fresh data because the list was cleared
        // just above.
        selectProductList.addAll(shipmentSelectProductListBean.result)
        swipe_target.adapter!!.notifyDataSetChanged()
        // Copies greyCloth and greyClothNo into grayColor and grayNo for every item in the list,
        // including items kept from earlier pages. This runs after the adapter was notified.
        for (p in selectProductList) {
            p.grayColor = p.greyCloth
            p.grayNo = p.greyClothNo
        }

        // The empty view is shown only when no products are left after this update.
        if (llEmptyView != null) {
            if (selectProductList.size == 0) {
                llEmptyView.visibility = View.VISIBLE
            } else {
                llEmptyView.visibility = View.GONE
            }
        }
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, "选择产品")
        tvEmpty.text = "仓库暂无产品"
        tvHistorySearch.setOnClickListener {
            val intent = Intent(this, ShipmentSelectProductHistoryActivity::class.java)
            startActivityForResult(intent, 3456)
        }
        swipeToLoadLayout.setOnRefreshListener(this)
        swipeToLoadLayout.setOnLoadMoreListener(this)
        swipe_target.layoutManager = LinearLayoutManager(this)
        // The adapter is given this same list instance, so clearing or adding to selectProductList
        // changes what it shows once notified.
        val adapter = ShipmentSelectProductAdapter(this, selectProductList)
        swipe_target.adapter = adapter
        adapter.setOnItemClickLitener(object : ShipmentSelectProductAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                // Tapping a row returns that product to the caller under "bean" and closes this
                // screen.
                val itemBean = selectProductList[position]
                val intent = Intent()
                intent.putExtra("bean", itemBean)
                setResult(5721, intent)
                finish()
            }
        })

        adapter.setOnItemClickDetailLitener(object : ShipmentSelectProductAdapter.OnItemClickDetailLitener {
            override fun onItemClick(view: View, position: Int) {
                // The detail screen's reply arrives in onActivityResult under request code 3411.
                val intents = Intent(this@ShipmentSelectProductActivity, ShipmentSelectProductDetailVatActivity::class.java)
                intents.putExtra("bean", selectProductList[position])
                startActivityForResult(intents, 3411)
            }
        })
        etSearch.addTextChangedListener(object : mTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                // Every text change sends a new request starting again from page 1.
                this@ShipmentSelectProductActivity.keyWord = s?.toString() ?: ""
                page = 1
                requestData()
            }
        })
    }

    override fun onRefresh() {
        page = 1
        requestData()
    }

    override fun onLoadMore() {
        // The page number is advanced first, so requestData asks for the next page.
        page++
        requestData()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // History results are handled only when both the request code and the result code are
        // 3456.
        if (requestCode == 3456) {
            if (resultCode == 3456) {
                if (data == null) return
                if (data.getStringExtra("filter") != null) {
                    keyWord = data.getStringExtra("filter")
                    // Setting a non-empty text also fires the text watcher, which itself sets
                    // keyWord and requests page 1. The request below then runs as well.
                    if (keyWord != "") {
                        etSearch.setText(keyWord)
                    } else {
                        // An empty filter leaves the search text as it is and only resets the
                        // hint.
                        etSearch.hint = "搜索编号、品名、编号，色号、品名，色号"
                    }
                    page = 1
                    requestData()
                }
                // A product chosen in the history screen is passed straight back to the caller,
                // ending this screen.
                if (data.getSerializableExtra("itemBean") != null) {
                    val itemBean = data.getSerializableExtra("itemBean") as ProductItemListBean
                    val intent = Intent()
                    intent.putExtra("bean", itemBean)
                    setResult(5721, intent)
                    finish()
                }
            }
        } else {
            if (requestCode == 3411) {
                if (resultCode == 3411) {
                    if (data == null) return
                    if (data.getSerializableExtra("bean") != null) {
                        // The bean is kept even when no list is returned, but it reaches the
                        // caller only together with a list.
                        productBean = data.getSerializableExtra("bean") as ProductItemListBean
                    }
                    if (data.getSerializableExtra("list") != null) {
                        // Unchecked cast: the extra is assumed to hold
                        // MineFactoryGreyDetailListBean.ResultBean items.
                        val list = data.getSerializableExtra("list") as MutableList<MineFactoryGreyDetailListBean.ResultBean>
                        val intent = Intent()
                        intent.putExtra("list", list as Serializable)
                        // The bean may be null here if the detail screen sent a list without a
                        // bean.
                        intent.putExtra("bean", productBean as Serializable?)
                        setResult(5721, intent)
                        finish()
                    }
                }
            }
        }
    }
}
