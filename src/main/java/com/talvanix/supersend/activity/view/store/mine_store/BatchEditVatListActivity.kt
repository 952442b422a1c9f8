/*
 * Shows a paged, filterable list of vats for the warehouse and area ids passed in by the launching
 * intent, lets the user pick the selectable ones, and sends the picks to
 * BatchEditDetailAttrActivity. requestData builds a request from the stored user, both id lists,
 * the current page and the four trimmed filter fields, then posts it. A page-1 response replaces
 * mList, and any later page is appended to it. mList is shared by the adapter, the item click,
 * select-all and the count label, so each change to it is followed by notifyDataSetChanged and a
 * refresh of the select-all and count views.
 */
package com.talvanix.supersend.activity.view.store.mine_store

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.aspsine.swipetoloadlayout.OnLoadMoreListener
import com.aspsine.swipetoloadlayout.OnRefreshListener
import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.adapter.BatchEditVatListAdapter
import com.talvanix.supersend.bean.BatchEditVatListBean
import com.talvanix.supersend.bean.BatchEditVatListCommitBean
import com.talvanix.supersend.bean.VatMoreListBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToolbarUtil

import java.io.Serializable

import kotlinx.android.synthetic.main.activity_batch_edit_vat_list.*

import org.json.JSONObject

class BatchEditVatListActivity : BaseActivity() {

    /**
     * Read from the intent in initData and sent unchanged as wareIds; areaIdList below is handled
     * the same way as areaIds.
     */
    private var wareIdList: List<String> = mutableListOf()
    private var areaIdList: List<String> = mutableListOf()
    /**
     * One-based page number sent with each request; setting it to 1 makes the next response
     * replace the list.
     */
    private var page = 1
    private var size = 50
    /**
     * Backing list handed to the adapter; each item's isSelected flag is the only record of the
     * user's selection.
     */
    private var mList = mutableListOf<VatMoreListBean>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_batch_edit_vat_list)

        // The first request is sent from onResume, which runs after onCreate, so the id lists are
        // already loaded when it goes out.
        initData()
        initView()
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every return to this screen from page 1, so the list is replaced rather than
        // appended to.
        page = 1
        requestData()
    }

    private fun initData() {
        if (intent == null) return
        wareIdList = intent.getStringArrayListExtra("wareIdList") as List<String>
        areaIdList = intent.getStringArrayListExtra("areaIdList") as List<String>
    }

    private fun requestData() {
        val user = UserDbService.getInstance(this@BatchEditVatListActivity).getUser()
        val json = BatchEditVatListCommitBean()
        json.baseToken = user.baseToken
        json.companyId = user.companyId
        json.areaIds = this@BatchEditVatListActivity.areaIdList
        json.wareIds = this@BatchEditVatListActivity.wareIdList
        json.page = page
        json.size = size
        json.productName = etProductName.text.toString().trim()
        json.productNo = etProductNo.text.toString().trim()
        json.printColorNo = etProductColor.text.toString().trim()
        json.vatNo = etVatNo.text.toString().trim()

        val jsonString = Gson().toJson(json)
        Logger.d("test","请求缸列表json:"+jsonString)
        OkHttpUtil.getInstance().postJson(ApiConfig.requestStoreWithVat, jsonString, object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test","请求缸列表data:"+data)
                val result = Gson().fromJson<BatchEditVatListBean>(data.toString(), BatchEditVatListBean::class.java)
                // A fresh first page drops the old items together with their selections, so
                // select-all is cleared and the count reset to 0. A later page is appended: after
                // one load-more, 50 items from page 1 are followed by those of page 2, and earlier
                // selections stay.
                if (page == 1) {
                    mList.clear()
                    updateSelectAllStatus(false)
                    updateSelectVatNum()
                }
                // A missing result or moreList adds nothing, leaving the list as it is.
                mList.addAll(result?.result?.moreList?: mutableListOf())
                swipe_target?.adapter?.notifyDataSetChanged()
                // The same callback serves both pull-to-refresh and load-more, so both indicators
                // are stopped.
                swipeToLoadLayout?.isRefreshing = false
                swipeToLoadLayout?.isLoadingMore = false
            }

            override fun onError(meg: String?) {
                // Undoes the load-more increment so the next load-more asks for the same page
                // again; page 1 is never moved below 1.
                if (page > 1) page--
                Logger.d("test","请求缸列表error:"+meg)
                toast(KeyInterface.ERROR)
                swipeToLoadLayout?.isRefreshing = false
                swipeToLoadLayout?.isLoadingMore = false
            }
        })
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this@BatchEditVatListActivity)
        ToolbarUtil.settoolbar(this@BatchEditVatListActivity, "选择缸")
        val layoutManager = LinearLayoutManager(this)
        swipe_target.layoutManager = layoutManager
        val adapter = BatchEditVatListAdapter(this@BatchEditVatListActivity, mList)
        swipe_target.adapter = adapter
        adapter.setOnItemClickLitener(object : BatchEditVatListAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                val clickOld = mList[position]
                //这些状态的缸不可选择
                if (clickOld.whetherAllShipping == "1" || clickOld.whetherAllShipping == "0" || clickOld.whetherArrange == "1") {
                    return
                }
                mList[position].isSelected = !mList[position].isSelected
                adapter.notifyDataSetChanged()

                // Select-all turns on only if every selectable item is selected; unselectable
                // items are skipped. With 3 selectable items of which 2 are selected, clicking the
                // third gives true.
                var isSelectAll = true
                mList.forEach {
                    if (it.whetherAllShipping != "1" && it.whetherAllShipping != "0"  && it.whetherArrange != "1") {
                        if (isSelectAll && !it.isSelected) {
                            isSelectAll = false
                        }
                    }
                }
                updateSelectAllStatus(isSelectAll)
                updateSelectVatNum()
            }
        })

        swipeToLoadLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh() {
                page = 1
                requestData()
            }
        })

        swipeToLoadLayout.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore() {
                // Page advances before the request and onError moves it back if it fails.
                page++
                requestData()
            }
        })


        // Toggles the filter panel; the filters only take effect when tvFilterSure is tapped.
        ivSearch.click{
            if (maskLayout.visibility == View.VISIBLE) {
                maskLayout.visibility = View.GONE
            } else {
                maskLayout.visibility = View.VISIBLE
            }
        }
        // Clears the four fields but sends no request; the shown list keeps the old filter until
        // confirm.
        tvFilterReset.click{
            etProductName.setText("")
            etProductNo.setText("")
            etProductColor.setText("")
            etVatNo.setText("")
        }
        // Marks the search icon if any filter is set, then reloads from page 1 with the new
        // filter.
        tvFilterSure.click{
            maskLayout.visibility = View.GONE
            isHaveFilter()
            page = 1
            requestData()
        }

        selectAllLayout.click{
            if (ivSelect.isSelected) {
                //取消全选
                mList.forEach {
                    it.isSelected = false
                }
                swipe_target?.adapter?.notifyDataSetChanged()
            } else {
                //全选
                mList.forEach {
                    //跳过不可选择的缸
                    if (it.whetherAllShipping != "1" && it.whetherAllShipping != "0"  && it.whetherArrange != "1") {
                        it.isSelected = true
                    }
                }
                swipe_target?.adapter?.notifyDataSetChanged()
            }
            updateSelectAllStatus(!ivSelect.isSelected)
            updateSelectVatNum()
        }

        // Collects selected items from all loaded pages in list order, which can be none, and
        // passes them as the "vatList" extra. On return, onResume reloads page 1 and clears the
        // selection.
        tvSelectOk.click{
            val selectList = mutableListOf<VatMoreListBean>()
            mList.forEach {
                if (it.isSelected) {
                    selectList.add(it)
                }
            }
            val toIntent = Intent(this@BatchEditVatListActivity, BatchEditDetailAttrActivity::class.java)
            toIntent.putExtra("vatList", selectList as Serializable)
            startActivity(toIntent)
        }
    }

    /**
     * Counts selected items over every loaded page, not only the visible ones.
     */
    private fun updateSelectVatNum() {
        var num = 0
        mList.forEach {
            if (it.isSelected) {
                num++
            }
        }
        tvCountMoney.text = "已选：${num}缸"
    }

    /**
     * Keeps ivSelect and its label in step; the select-all handler reads ivSelect.isSelected back
     * as its state.
     */
    private fun updateSelectAllStatus(isSelectAll: Boolean) {
        if (isSelectAll) {
            ivSelect.isSelected = true
            tvSelectAll.text = "取消全选"
        } else {
            ivSelect.isSelected = false
            tvSelectAll.text = "全选"
        }
    }

    /**
     * Marks the search icon selected when any of the four fields is non-blank after trimming, so
     * an active filter stays visible while the panel is hidden.
     */
    fun isHaveFilter() {
        var isHaveFilter = false
        if (etProductName.text.toString().trim() != "") {
            isHaveFilter = true
        }
        if (etProductNo.text.toString().trim() != "") {
            isHaveFilter = true
        }
        if (etProductColor.text.toString().trim() != "") {
            isHaveFilter = true
        }
        if (etVatNo.text.toString().trim() != "") {
            isHaveFilter = true
        }
        ivSearch.isSelected = isHaveFilter
    }
}
