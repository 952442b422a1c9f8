/*
 * Shows a paged list of stock in/out records fetched from ApiConfig.requestStoreLogList, with a
 * collapsible filter panel for dates, text fields, record types and sort order. onCreate builds
 * the list and its pull-to-refresh and load-more hooks, then sets up the filter controls, then
 * fetches page 1. requestData reads the current state of every filter view into a JSON body and
 * posts it. The success callback replaces or extends mList depending on page, hides the filter
 * panel and shows in/out totals. Refresh, load-more, the filter confirm button and the callbacks
 * all share the page counter, and the callbacks step it back when a request is refused or fails.
 */
package com.talvanix.supersend.activity.view.store.record

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.Button

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.adapter.FilterSelectAdapter
import com.talvanix.supersend.adapter.StoreInOutRecordAdapter
import com.talvanix.supersend.bean.PublicStringSelectedBean
import com.talvanix.supersend.bean.StoreInOutRecordBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.minterface.getTimeInterface
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.getTimePicker
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.DateUtil
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.StoreRecordTypeEnum
import com.talvanix.supersend.utils.ToolbarUtil
import com.talvanix.supersend.viewcustom.recycleview.NoScrollGridLayoutManager

import java.util.Date

import kotlinx.android.synthetic.main.activity_store_in_out_record.*

import org.json.JSONObject

class StoreInOutRecordActivity : BaseActivity() {
    private var filterTypeAdapter: FilterSelectAdapter? = null
    /**
     * Passed unchanged to StoreInOutRecordAdapter; nothing in this class changes it.
     */
    private var type: String = "1"
    /**
     * Rows shown in swipe_target. It is handed to the adapter at creation, then cleared on page 1
     * and appended to on each successful response, so it is mutated in place rather than
     * reassigned.
     */
    private var mList = mutableListOf<StoreInOutRecordBean.ResultBean.MyStockLogListBean>()
    /**
     * 1-based page sent to the server. Refresh and filter confirm reset it to 1, and load-more
     * increments it before the request. A refused or failed request steps it back, so the next
     * load-more asks for the same page again.
     */
    private var page = 1
    /**
     * Page size sent with every request.
     */
    private var size = 10
    /**
     * Type filter choices. Index 0 is the all entry with an empty id, and
     * updateStatusFilterListData rebuilds the whole list.
     */
    private var typeFilterList = mutableListOf<PublicStringSelectedBean>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_store_in_out_record)
        initView()
        initFilter()
        // requestData reads the date texts, sort flags and typeFilterList that initFilter sets, so
        // the first fetch has to run after it.
        requestData()
    }

    private fun initFilter() {
        // Both ends of the range start at the same value, DateUtil.getSpecifiedDayBefore applied
        // to the current time, so the range starts as a single day.
        tvFilterMinDate.text = DateUtil.getSpecifiedDayBefore(DateUtil.getCurrentTime())
        tvFilterMaxDate.text = DateUtil.getSpecifiedDayBefore(DateUtil.getCurrentTime())
        tvFilterMinDate.isSelected = true
        tvFilterMaxDate.isSelected = true
        // Sort by product number is the starting choice; the two click handlers below keep the
        // sort views mutually exclusive.
        tvSortByProductNo.isSelected = true
        tvSortByOrder.click {
            tvSortByOrder.isSelected = true
            tvSortByProductNo.isSelected = false
        }
        tvSortByProductNo.click {
            tvSortByOrder.isSelected = false
            tvSortByProductNo.isSelected = true
        }
        tvFilterMinDate.click {
            val getTimePicker = getTimePicker(this, it, object : getTimeInterface {
                override fun callBack(date: Date) {
                    val time = DateUtil.getTime(date)
                    val maxTime = tvFilterMaxDate.text.toString().trim()
                    // The 7-day warning only informs here, and the picked date is still written.
                    // The limit is enforced in requestData, which refuses to send a wider range.
                    if (DateUtil.dateDiff(time, maxTime, "yyyy-MM-dd") > 7) {
                        "筛选时间7天内".toast()
                    }
                    tvFilterMinDate.text = time
                    tvFilterMinDate.isSelected = true
                }
            })
            getTimePicker?.show()
        }
        tvFilterMaxDate.click {
            val getTimePicker = getTimePicker(this, it, object : getTimeInterface {
                override fun callBack(date: Date) {
                    val time = DateUtil.getTime(date)
                    val minTime = tvFilterMinDate.text.toString().trim()
                    // Same check, with the new date as the upper end.
                    if (DateUtil.dateDiff(minTime, time, "yyyy-MM-dd") > 7) {
                        "筛选时间7天内".toast()
                    }
                    tvFilterMaxDate.text = time
                    tvFilterMaxDate.isSelected = true
                }
            })
            getTimePicker?.show()
        }
        // Runs before filterTypeAdapter exists, so its notify call is skipped; the adapter below
        // is created over the already filled list.
        updateStatusFilterListData()
        rvShowType.layoutManager = NoScrollGridLayoutManager(this, 5)
        filterTypeAdapter = FilterSelectAdapter(this, typeFilterList)
        rvShowType.adapter = filterTypeAdapter
        filterTypeAdapter?.setOnItemClickLitener(object : FilterSelectAdapter.OnItemClickLitener {
            override fun onItemClick(v: Button, position: Int) {
                // Picking the all entry clears every other choice. Picking any other entry toggles
                // it and unselects all. Unselecting the last chosen type leaves nothing selected,
                // and requestData then sends an empty sourceType, because it only collects ids
                // when index 0 is off.
                if (position == 0) {
                    typeFilterList.forEach { bea ->
                        bea.isSelected = false
                    }
                    typeFilterList[0].isSelected = true
                } else {
                    typeFilterList[0].isSelected = false
                    typeFilterList[position].isSelected = !typeFilterList[position].isSelected
                }
                filterTypeAdapter?.notifyDataSetChanged()
                // Builds the label from the titles of the selected entries. For example, two
                // selected types give "A,B,", and the substring cuts the trailing comma when
                // anything was chosen.
                var types = ""
                typeFilterList.forEach { bea ->
                    if (bea.isSelected) {
                        types += bea.content + ","
                    }
                }
                if (types != "") {
                    types = types.substring(0, types.length - 1)
                }
                tvTypeFilter.text = types
            }
        })
        // Toggles the type grid and swaps the arrow image to match.
        ivShowType.setOnClickListener {
            if (rvShowType.visibility == View.VISIBLE) {
                rvShowType.visibility = View.GONE
                lineType.visibility = View.GONE
                Glide.with(this)
                        .load(R.drawable.img_more_down)
                        .into(ivShowType)
            } else {
                rvShowType.visibility = View.VISIBLE
                lineType.visibility = View.VISIBLE
                Glide.with(this)
                        .load(R.drawable.img_more_up)
                        .into(ivShowType)
            }
            updateIsFilter()
        }
        tvFilterReset.click {      //重置
            etOrderNo.setText("")
            etProductName.setText("")
            etProductNo.setText("")
            etProductColor.setText("")
            etProductVatNo.setText("")
            etFrom.setText("")
            etTo.setText("")
            // Restores the same starting dates as initFilter, but selects sort by order instead of
            // product number. Nothing is fetched until the confirm button is pressed.
            tvFilterMinDate.text = DateUtil.getSpecifiedDayBefore(DateUtil.getCurrentTime())
            tvFilterMaxDate.text = DateUtil.getSpecifiedDayBefore(DateUtil.getCurrentTime())
            tvTypeFilter.text = ""
            updateStatusFilterListData()
            tvSortByOrder.isSelected = true
            tvSortByProductNo.isSelected = false
            updateIsFilter()
        }
        // Confirm starts again from page 1 with the current filter values.
        tvFilterSure.click {
            updateIsFilter()
            page = 1
            requestData()
        }
    }

    private fun updateIsFilter() {
        // Only ever marks the filter icon as selected; nothing in this class clears it.
        ivFilter.isSelected = true
    }

    private fun updateStatusFilterListData() {
        typeFilterList.clear()
        typeFilterList.add(PublicStringSelectedBean("", "全部", true))

        val storeInOutRecordTypeList = StoreRecordTypeEnum().filterList

        for (bean in storeInOutRecordTypeList) {
            val publicStringSelectedBean = PublicStringSelectedBean()
            // The enum entry's content becomes the id sent as sourceType, while its title becomes
            // the label shown in the grid and in tvTypeFilter.
            publicStringSelectedBean.id = bean.content
            publicStringSelectedBean.content = bean.title
            publicStringSelectedBean.isSelected = false
            typeFilterList.add(publicStringSelectedBean)
        }
        filterTypeAdapter?.notifyDataSetChanged()
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, "出入库记录")
        swipe_target.layoutManager = LinearLayoutManager(this)
        val adp = StoreInOutRecordAdapter(this, mList, type)
        swipe_target.adapter = adp
        adp.setOnItemClickLitener(object : StoreInOutRecordAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                // Opens the detail screen for the tapped row, keyed by its myStockLogId.
                startActivity(Intent(this@StoreInOutRecordActivity, StoreInOutRecordDetailActivity::class.java)
                        .putExtra("myStockLogId", mList[position].myStockLogId))
            }
        })
        swipeToLoadLayout.setOnRefreshListener {
            page = 1
            requestData()
        }
        swipeToLoadLayout.setOnLoadMoreListener {
            // page is raised before the request; requestData or onError lowers it again if no page
            // arrives.
            page++
            requestData()
        }

        // The filter panel and the list replace each other, so only one is visible at a time.
        ivFilter.click {
            if (filterLayout.visibility == View.VISIBLE) {
                filterLayout.visibility = View.GONE
                swipe_target.visibility = View.VISIBLE
            } else {
                filterLayout.visibility = View.VISIBLE
                swipe_target.visibility = View.GONE
            }
        }
    }

    private fun requestData() {
        var minDate = tvFilterMinDate.text.toString().trim()
        var maxDate = tvFilterMaxDate.text.toString().trim()
        // The placeholder text means no date was picked, so it is sent as an empty string.
        if (minDate == "选择日期") {
            minDate = ""
        }
        if (maxDate == "选择日期") {
            maxDate = ""
        }
        // A span over 7 days is refused before any network call. The load-more increment is undone
        // and both loading indicators are stopped, so the swipe layout does not stay spinning.
        if (DateUtil.dateDiff(minDate, maxDate, "yyyy-MM-dd") > 7) {
            "筛选时间7天内".toast()
            if (page > 1) page--
            swipeToLoadLayout?.setRefreshing(false)
            swipeToLoadLayout?.setLoadingMore(false)
            return
        }
        val contractNo = etOrderNo.text.toString().trim()
        val colorPrintNo = etProductColor.text.toString().trim()
        val vatNo = etProductVatNo.text.toString().trim()
        val source = etFrom.text.toString().trim()
        val destination = etTo.text.toString().trim()

        val productName = etProductName.text.toString().trim()
        val productNo = etProductNo.text.toString().trim()


        var sourceType = ""
        // Type ids are sent only when the all entry is off. For example, two selected entries give
        // "id1,id2"; otherwise sourceType stays empty.
        if (typeFilterList.size > 0 && typeFilterList[0].isSelected == false) {
            typeFilterList.forEach { itemAreaBean ->
                if (itemAreaBean.isSelected) {
                    sourceType += itemAreaBean.id + ","
                }
            }
            if (sourceType != "") {
                sourceType = sourceType.substring(0, sourceType.length - 1)
            }
        }
        val json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        json.put("companyId", UserDbService.getInstance(this).user.companyId)
        json.put("colorPrintNo", colorPrintNo)
        json.put("contractNo", contractNo)
        json.put("maxDate", maxDate)
        json.put("minDate", minDate)

        json.put("page", page)
        json.put("size", size)
        json.put("productName", productName)
        json.put("productNo", productNo)
        json.put("vatNo", vatNo)
        json.put("sourceType", sourceType)
        json.put("source", source)
        json.put("destination", destination)
        // If both sort views were selected, the second put would overwrite the first and send "1";
        // the click handlers keep only one selected.
        if (tvSortByOrder.isSelected) {
            json.put("sortType", "2")
        }
        if (tvSortByProductNo.isSelected) {
            json.put("sortType", "1")
        }
        // the token is left out of the logged request
        val logJson = JSONObject(json.toString())
        logJson.remove("baseToken")
        Logger.d("test", "进出记录json:" + logJson.toString())
        OkHttpUtil.getInstance().postJson(ApiConfig.requestStoreLogList, json.toString(), object : OkHttpUtil.HttpCallBack {
            @SuppressLint("SetTextI18n")
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "进出记录data:" + data.toString())
                val result = Gson().fromJson(data.toString(), StoreInOutRecordBean::class.java)
                // A response without result only stops the loading indicators; the list and totals
                // keep their previous contents.
                if (result.result == null) {
                    swipeToLoadLayout?.setRefreshing(false)
                    swipeToLoadLayout?.setLoadingMore(false)
                    return
                }
                val resobj = result.result
                // Page 1 replaces the list, and later pages append to it.
                if (page == 1) {
                    mList.clear()
                }
                if (resobj.myStockLogList != null) {
                    mList.addAll(resobj.myStockLogList)
                    swipe_target?.adapter?.notifyDataSetChanged()
                }
                // A successful load closes the filter panel and shows the list again.
                filterLayout?.visibility = View.GONE
                swipe_target?.visibility = View.VISIBLE
                swipeToLoadLayout?.setRefreshing(false)
                swipeToLoadLayout?.setLoadingMore(false)
                // Totals are shown as absolute values, so a negative amount from the server
                // appears without its sign.
                tvInVolume?.text = "进" + Math.abs(resobj.inVolume) + "匹"
                tvInNumber?.text = "${Math.abs(resobj.inKg)}公斤+${Math.abs(resobj.inMeter)}米+${Math.abs(resobj.inY)}码"
                tvOutVolume?.text = "出" + Math.abs(resobj.outVolume) + "匹"
                tvOutNumber?.text = "${Math.abs(resobj.outKg)}公斤+${Math.abs(resobj.outMeter)}米+${Math.abs(resobj.outY)}码"
            }

            override fun onError(meg: String?) {
                // Undoes the load-more increment so the same page is asked for next time.
                if (page > 1) page--
                Logger.d("test", "进出记录error:" + meg)
                KeyInterface.ERROR.toast()
                swipeToLoadLayout?.setRefreshing(false)
                swipeToLoadLayout?.setLoadingMore(false)
            }
        })
    }

}
