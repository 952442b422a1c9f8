/*
 * Shows the stock warning list for the user's company, one page of 50 rows at a time, filtered by
 * the text fields and status chips in the filter mask. The list reloads from page 1 on resume, on
 * pull-to-refresh and on filter confirm, and load-more moves to the next page. requestData builds
 * the JSON body from the current field values and the selected status, and its callback either
 * replaces or appends to mList. mList is shared with the list adapter, so changes appear after
 * notifyDataSetChanged. Tapping a row or the add button opens the add/edit screen.
 */
package com.talvanix.supersend.activity.view.store.mine_store

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.Button
import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.adapter.FilterSelectAdapter
import com.talvanix.supersend.adapter.StoreWaringListAdapter
import com.talvanix.supersend.bean.MyStockWarningListBean
import com.talvanix.supersend.bean.PublicStringSelectedBean
import com.talvanix.supersend.bean.StoreWarningListBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.KeybordS
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToolbarUtil
import com.talvanix.supersend.viewcustom.recycleview.NoScrollGridLayoutManager
import kotlinx.android.synthetic.main.activity_store_warning_list.*
import org.json.JSONObject
import java.io.Serializable

class StoreWarningListActivity : BaseActivity() {
    /**
     * The list adapter is built on this same instance, so requestData must change it in place
     * (clear and addAll) rather than reassign it, or the adapter would keep showing the old list.
     */
    private var mList: MutableList<MyStockWarningListBean> = mutableListOf()

    private var statusAdapter: FilterSelectAdapter? = null
    private var statusList: MutableList<PublicStringSelectedBean> = mutableListOf()

    /**
     * Page number sent with each request; 1 means the response replaces mList and any higher page
     * appends to it.
     */
    private var page = 1
    private var size = 50

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_store_warning_list)
        initView()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground, so the list reloads from page 1 with the current
        // filter fields after the add or edit screen closes.
        page = 1
        requestData()
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, "仓储预警")
        btNext.text = "新增预警设置"
        val layoutManager = LinearLayoutManager(this)
        swipe_target.layoutManager = layoutManager
        val myAdapter = StoreWaringListAdapter(this, mList)
        swipe_target.adapter = myAdapter
        //设置适配器点击监听事件
        myAdapter.setOnItemClickLitener(object : StoreWaringListAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                val intent = Intent(
                    this@StoreWarningListActivity,
                    AddEditStoreWarningActivity::class.java
                )
                // The position indexes mList directly, since the adapter shows that same list; the
                // row's bean is passed to the edit screen under "resultBean".
                intent.putExtra("resultBean", mList[position] as Serializable) //往下一个界面带数据
                startActivity(intent)
            }
        })
        swipeToLoadLayout.setOnRefreshListener {
            page = 1
            requestData()
        }
        swipeToLoadLayout.setOnLoadMoreListener {
            // Moves on to the next page before requesting; onError moves it back if the request
            // fails.
            page++
            requestData()
        }

        // The status ids "", "1" and "0" are sent as whetherWarn; the first chip, with an empty
        // id, is selected at start and means no status filter.
        statusList.add(PublicStringSelectedBean("", "全部", true))
        statusList.add(PublicStringSelectedBean("1", "预警", false))
        statusList.add(PublicStringSelectedBean("0", "正常", false))
        rvStatus.layoutManager = NoScrollGridLayoutManager(this, 4)
        statusAdapter = FilterSelectAdapter(this, statusList)
        rvStatus.adapter = statusAdapter
        // Keeps the status chips single-choice by clearing every chip and then selecting only the
        // tapped one.
        statusAdapter?.setOnItemClickLitener(object : FilterSelectAdapter.OnItemClickLitener {
            override fun onItemClick(v: Button, position: Int) {
                for (statusLists in statusList) {
                    statusLists.isSelected = false
                }
                statusList[position].isSelected = true
                statusAdapter?.notifyDataSetChanged()
            }
        })

        //重置
        tvFilterReset.click(block = {
            etProductName.setText("")
            etProductNo.setText("")
            etProductColor.setText("")
            etStore.setText("")
            statusAdapter?.resetFilter()
        })

        //确认
        tvFilterSure.click(block = {
            maskLayout.visibility = View.GONE
            isHaveFilter()
            page = 1
            requestData()
            KeybordS.closeKeybord(etProductName, this@StoreWarningListActivity)
            KeybordS.closeKeybord(etProductNo, this@StoreWarningListActivity)
            KeybordS.closeKeybord(etProductColor, this@StoreWarningListActivity)
            KeybordS.closeKeybord(etStore, this@StoreWarningListActivity)
        })

        //筛选显示
        ivSearch.click(block = {
            if (maskLayout.visibility == View.VISIBLE) {
                maskLayout.visibility = View.GONE
            } else {
                maskLayout.visibility = View.VISIBLE
            }
        })

        btNext.click { //跳转到新增界面
            val intent = Intent(this@StoreWarningListActivity, AddEditStoreWarningActivity::class.java)
            startActivity(intent)
        }
    }

    /**
     * Marks the search icon as selected when any text field is non-blank after trimming or a chip
     * other than the first is chosen, so the icon shows that a filter is active.
     */
    fun isHaveFilter() {
        var isFilter = false
        if (etProductNo.text.toString().trim() != "") {
            isFilter = true
        }
        if (etProductName.text.toString().trim() != "") {
            isFilter = true
        }
        if (etProductColor.text.toString().trim() != "") {
            isFilter = true
        }
        if (etStore.text.toString().trim() != "") {
            isFilter = true
        }
        // The size check guards the index; picking "1" or "0" counts as a filter, but the default
        // first chip does not.
        if (statusList.size > 0 && !statusList[0].isSelected) {
            isFilter = true
        }
        ivSearch.isSelected = isFilter
    }


    /**
     * Reads the filter fields at call time, so a refresh or load-more uses whatever is typed, even
     * if it was never confirmed.
     */
    private fun requestData() {
        var obj = JSONObject()
        val user = UserDbService.getInstance(this).user
        var productName = etProductName.text.toString().trim() //名称
        var productNo = etProductNo.text.toString().trim() //编码
        var colorPrintNo = etProductColor.text.toString().trim() //颜色编码
        var warehouseName = etStore.text.toString().trim() //仓库名
        var whetherWarn = ""//预警状态
        // If more than one chip were selected, the last one wins; if none is, whetherWarn stays
        // empty.
        for (bean in statusList) {
            if (bean.isSelected) {
                whetherWarn = bean.id
            }
        }
        obj.put("productName", productName)
        obj.put("productNo", productNo)
        obj.put("warehouseName", warehouseName)
        obj.put("colorPrintNo", colorPrintNo)
        obj.put("whetherWarn", whetherWarn)
        obj.put("baseToken", user.baseToken)
        obj.put("companyId", user.companyId)
        obj.put("page", page)
        obj.put("size", size)
        // the token is left out of the log
        Logger.d("test", "预警列表json:" + JSONObject(obj.toString()).apply { remove("baseToken") }.toString())

        OkHttpUtil.getInstance().postJson(ApiConfig.requestStockWarningList, obj.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "预警列表data:" + data.toString())
                var bean = Gson().fromJson(data.toString(), StoreWarningListBean::class.java)
                // On page 1 the old rows are dropped before the new ones are added; later pages
                // only append.
                if (page == 1) {
                    mList.clear()
                }
                // A null bean, result or list adds nothing, so the screen shows the rows it
                // already had.
                bean?.result?.myStockWarningList?.let { mList.addAll(it) }
                swipe_target?.adapter?.notifyDataSetChanged()
                // The empty view depends on the whole accumulated list, not on this page, so an
                // empty later page keeps the earlier rows on screen.
                if (mList.size == 0) {
                    llEmptyView?.visibility = View.VISIBLE
                } else {
                    llEmptyView?.visibility = View.GONE
                }
                swipeToLoadLayout?.setRefreshing(false)
                swipeToLoadLayout?.setLoadingMore(false)
            }

            override fun onError(meg: String?) {
                // Undoes the increment from load-more. For example, if loading page 3 fails, page
                // goes back to 2, and the next load-more asks for 3 again. A failed page-1 load
                // leaves page at 1.
                if (page > 1) page--
                Logger.d("test", "预警列表error:" + meg)
                toast(KeyInterface.ERROR)
                // Both the refresh and load-more indicators are stopped on success and on error,
                // whichever gesture started the request.
                swipeToLoadLayout?.setRefreshing(false)
                swipeToLoadLayout?.setLoadingMore(false)

            }

        })
    }
}
