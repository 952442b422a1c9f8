/*
 * Shows a paged, pull-to-refresh list of contracts and returns one product item of the chosen
 * contract to the caller with result code 55. Launch extras set the query mode: contractType "1"
 * loads sale contracts with paging and a text filter, and any other value loads purchase contracts
 * by contractId and materialType. Both requests feed getDataSucceed, which fills mList. The
 * adapter holds that same list, so the view refreshes after each load. A contract with exactly one
 * product returns it at once, and one with more goes through SelectSaleContractProductActivity,
 * whose result 88 is forwarded back as 55.
 */
package com.talvanix.supersend.activity.view.distribute

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.google.gson.Gson
import com.aspsine.swipetoloadlayout.OnLoadMoreListener
import com.aspsine.swipetoloadlayout.OnRefreshListener
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.adapter.SaleSelectContractNoDistributeAdapter
import com.talvanix.supersend.bean.ContractListBean
import com.talvanix.supersend.bean.ProductItemListBean
import com.talvanix.supersend.bean.SalePurchaseSelectContractBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.StatusBarUtil

import java.io.Serializable
import java.util.ArrayList

import kotlinx.android.synthetic.main.activity_select_sale_contract.*

import org.json.JSONObject

class SelectSaleContractActivity : BaseActivity(), OnRefreshListener, OnLoadMoreListener {
    private var mList = ArrayList<ContractListBean>()
    /**
     * True while the search field holds non-blank text; searchMethod reads it to choose between
     * running a query and closing the screen.
     */
    private var isFindOCancel = false
    /**
     * Launch extra sent as contractNo in the sale contract request.
     */
    private var key: String = ""
    /**
     * Launch extra passed to the adapter through setLock before the adapter is attached.
     */
    private var lock = ""
    private var contractType: String = ""
    private var materialType: String = ""
    private var contractId: String = ""

    /**
     * One-based page number. onRefresh resets it to 1, onLoadMore increments it, and a failed sale
     * request rolls it back.
     */
    private var page: Int = 1
    private var size: Int = 20

    /**
     * getData must run before initView and requestData, because initView hands lock to the adapter
     * and requestData branches on contractType.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_sale_contract)
        getData()
        initView()
        requestData()
    }
    /**
     * Only the exact string "1" selects the sale query. An empty or missing contractType falls
     * through to the purchase query.
     */
    private fun requestData(){
        if (contractType == "1") {
            requestSaleContractData()
        }else{
            requestPurchaseContractData()
        }
    }

    /**
     * Sends contractId and materialType but no page, size or filter, so the search text does not
     * affect this query.
     */
    private fun requestPurchaseContractData() {
        val json = JSONObject()
        val user = UserDbService.getInstance(this).user
        json.put("baseToken", user.baseToken)
        json.put("companyId", user.companyId)
        json.put("contractId", contractId)
        json.put("materialType", materialType)
        Logger.d("selectContractNo", "json:" + json.toString())
        OkHttpUtil.getInstance().postJson(ApiConfig.requestGetPurchaseListByMaterial, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("selectContractNo", "data:" + data.toString())
                val bean = Gson().fromJson(data.toString(), SalePurchaseSelectContractBean::class.java)
                getDataSucceed(bean)
                swipeToLoadLayout.isLoadingMore = false
                swipeToLoadLayout.isRefreshing = false
            }

            override fun onError(meg: String?) {
                Logger.d("selectContractNo", "error:" + meg)
                toast(KeyInterface.ERROR)
                swipeToLoadLayout.isLoadingMore = false
                swipeToLoadLayout.isRefreshing = false
            }
        })
    }

    /**
     * The filter is read from the search field each time the request is built, so a refresh or
     * load-more keeps the current search. contractType is always sent as "1" here.
     */
    private fun requestSaleContractData() {
        val json = JSONObject()
        val user = UserDbService.getInstance(this).user
        var et = et_find_goods.text.toString()
        et = et.trim()

        json.put("baseToken", user.baseToken)
        json.put("companyId", user.companyId)
        json.put("contractNo", key)
        json.put("page", page)
        json.put("size", size)
        json.put("filter", et)
        json.put("contractType", "1")
        Logger.d("selectContractNo", "json:" + json.toString())
        OkHttpUtil.getInstance().postJson(ApiConfig.requestOfferContractListWhenProduct, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("selectContractNo", "data:" + data.toString())
                val bean = Gson().fromJson(data.toString(), SalePurchaseSelectContractBean::class.java)
                getDataSucceed(bean)
                swipeToLoadLayout.isLoadingMore = false
                swipeToLoadLayout.isRefreshing = false
            }

            override fun onError(meg: String?) {
                Logger.d("selectContractNo", "error:" + meg)
                toast(KeyInterface.ERROR)
                // Undoes the increment from onLoadMore so the next load-more asks for the same
                // page again. For example, if page 3 fails, page becomes 2 and the next load-more
                // requests 3. Page 1 is never decremented.
                if (page > 1) page--
                swipeToLoadLayout.isLoadingMore = false
                swipeToLoadLayout.isRefreshing = false
            }
        })
    }

    /**
     * Page 1 replaces the list and later pages append to it. A null contractList leaves the
     * current items in place. The empty layout is shown only when the list ends up with no items,
     * for example after a first page that returns nothing.
     */
    private fun getDataSucceed(resultBean: SalePurchaseSelectContractBean?) {
        if (resultBean == null) {
            return
        }
        if (page == 1) {
            mList.clear()
        }
        if (resultBean.result.contractList != null) {
            mList.addAll(resultBean.result.contractList)
        }

        if (swipe_target.adapter != null) {
            swipe_target.adapter!!.notifyDataSetChanged()
        }
        if (mList.size == 0) {
            if (emptyLayout != null) {
                emptyLayout.visibility = View.VISIBLE
            }
        } else {
            if (emptyLayout != null) {
                emptyLayout.visibility = View.GONE
            }
        }

    }

    /**
     * Each extra overwrites its field only when present, so missing extras leave the empty-string
     * defaults.
     */
    private fun getData() {
        val intent = this.intent ?: return
        intent.getStringExtra("key")?.let {
            key = it
        }
        intent.getStringExtra("contractType")?.let {
            contractType = it
        }
        intent.getStringExtra("materialType")?.let {
            materialType = it
        }
        intent.getStringExtra("contractId")?.let {
            contractId = it
        }
        intent.getStringExtra("lock")?.let {
            lock = it
        }
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        swipeToLoadLayout.setOnRefreshListener(this)
        swipeToLoadLayout.setOnLoadMoreListener(this)
        swipe_target.layoutManager = LinearLayoutManager(this)
        // The adapter keeps this same mList instance. getDataSucceed therefore changes it in place
        // with clear and addAll, so notifyDataSetChanged shows the new items without creating a
        // new adapter.
        val mAdapter = SaleSelectContractNoDistributeAdapter(this, mList)
        mAdapter.setLock(lock)
        swipe_target.adapter = mAdapter

        mAdapter.setOnItemClickLitener(object : SaleSelectContractNoDistributeAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                val bean = mList[position]
                // More than one product opens the product picker with the contract-level fields as
                // extras. Exactly one returns that product directly. A contract with no products
                // does nothing when tapped.
                if (bean.productItemsList.size > 1) {
                    val intent = Intent(this@SelectSaleContractActivity, SelectSaleContractProductActivity::class.java)
                    intent.putExtra("productItemsList", bean.productItemsList as Serializable)
                    intent.putExtra("salesmanId", bean.salesmanId)
                    intent.putExtra("salesmanName", bean.salesmanName)
                    intent.putExtra("contractTime", bean.contractTime)
                    intent.putExtra("submitDate", bean.submitDate)
                    intent.putExtra("hostId", bean.hostId)
                    startActivityForResult(intent, 88)
                } else if (bean.productItemsList.size == 1) {
                    val intent = Intent()
                    // Copies the contract-level salesman, time and host fields onto the single
                    // item so the caller receives them with the product.
                    bean.productItemsList[0].salesmanIds = bean.salesmanId
                    bean.productItemsList[0].salesmanNames = bean.salesmanName
                    bean.productItemsList[0].contractTime = bean.contractTime
                    bean.productItemsList[0].submitDate = bean.submitDate
                    bean.productItemsList[0].hostId = bean.hostId

                    intent.putExtra("bean", bean.productItemsList[0])
                    setResult(55, intent)
                    finish()
                }
            }
        })

        mAdapter.setOnItemWhetherSaleListener(object : SaleSelectContractNoDistributeAdapter.OnItemWhetherProductListener {
            override fun onItemClick(iv: ImageView, tv: TextView, position: Int) {
                // The new status comes from the tapped item's label text: a label containing that
                // character sends "1", and any other label sends "99".
                if (tv.text.toString().contains("已")) {
                    requestUpdateProductStatus("1", position)
                } else {
                    requestUpdateProductStatus("99", position)
                }
            }
        })

        et_find_goods.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                // The trim lambda drops spaces and control characters at both ends, so a field
                // holding only whitespace counts as empty.
                isHaveText(s.toString().trim { it <= ' ' })
            }
        })

        et_find_goods.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // 3 is the IME search action
                if (actionId == 3) {
                    searchMethod()
                }
                // Returning false leaves the default editor action handling in place after the
                // search runs.
                return false
            }
        })

        // This one button either closes the screen or searches, depending on the label that
        // isHaveText last set.
        tv_cancel_follow_search.click {
            var find = tv_cancel_follow_search.text.toString()
            find = find.trim()
            if (find == "取消") {
                finish()
            } else {
                searchMethod()
            }
        }
    }

    /**
     * On success only the local item's whetherProduct is changed and the list is redrawn, with no
     * reload. The position is the one captured when the item was tapped.
     */
    private fun requestUpdateProductStatus(status: String, position: Int) {
        val json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        json.put("contractId", mList[position].contractId)
        json.put("whetherProduct", status)
        Logger.d("test", "json:" + json.toString())
        OkHttpUtil.getInstance().postJson(ApiConfig.requestUpdateContractWhetherProducted, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "data:" + data.toString())
                mList[position].whetherProduct = status
                if (swipe_target.adapter != null) {
                    swipe_target.adapter!!.notifyDataSetChanged()
                }
            }

            override fun onError(meg: String?) {
                Logger.d("test", "error:" + meg)
                toast(KeyInterface.ERROR)
            }
        })
    }

    /**
     * With text present this re-runs the query for the current contract type at the current page.
     * With an empty field it closes the screen without returning a result.
     */
    private fun searchMethod() {
        if (isFindOCancel) {
            requestData()
        } else {
            finish()
        }
    }

    /**
     * Called after every edit of the search field. It keeps the button label and isFindOCancel in
     * step, so an empty field means cancel and any text means search.
     */
    fun isHaveText(etContent: String) {
        Logger.d("search", "etContent:" + etContent)
        if (etContent.isEmpty()) {
            tv_cancel_follow_search.text = "取消"
            isFindOCancel = false
        } else {
            tv_cancel_follow_search.text = "搜索"
            isFindOCancel = true
        }
    }

    /**
     * Only request 88 answered with result 88 and a non-null bean is forwarded to the caller as
     * result 55, and then this screen closes. Any other result leaves the list open.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 88 && resultCode == 88) {
            if (data == null) {
                return
            }
            if (data.getSerializableExtra("bean") != null) {
                val bean = data.getSerializableExtra("bean") as ProductItemListBean
                val intent = Intent()
                intent.putExtra("bean", bean)
                setResult(55, intent)
                finish()
            }
        }
    }

    /**
     * Resetting to page 1 makes getDataSucceed clear the list before adding the fresh results.
     */
    override fun onRefresh() {
        page = 1
        requestData()
    }

    /**
     * The page is incremented before the request. A failed sale request decrements it again in
     * onError.
     */
    override fun onLoadMore() {
        page++
        requestData()
    }
}
