/*
 * Lets the user pick samples from a paged, searchable list fetched from the server and hands the
 * picked ones back to the calling screen. requestData posts the page, size and filter values, and
 * getDataSucceed merges the parsed rows into mList, which backs the main RecyclerView. Each row's
 * isSelected flag is the source of truth: updateSelectedNum rebuilds shippingCarList from those
 * flags, so it must run after every flag change. The bottom sheet shows shippingCarList and can
 * unselect rows, and the confirm button returns shippingCarList as the activity result.
 */
package com.talvanix.supersend.activity.view.sample

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.adapter.BatchPrintSampleAdapter
import com.talvanix.supersend.adapter.SampleBatchPrintAdapter
import com.talvanix.supersend.bean.AddNewSampleBean
import com.talvanix.supersend.bean.SampleRoomBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.minterface.mTextWatcher
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.getSampleIntent
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.DensityUtils
import com.talvanix.supersend.utils.KeybordS
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.viewcustom.recycleview.RecycleViewDivider

import java.io.Serializable

import kotlinx.android.synthetic.main.activity_batch_print_sample_product.*
import kotlinx.android.synthetic.main.layout_shipping_car.view.*

import org.json.JSONObject

class BatchPrintSampleProductActivity : BaseActivity() {


    /**
     * Rows shown in the main list, shared by reference with SampleBatchPrintAdapter, so changes
     * here need a notifyDataSetChanged to appear.
     */
    private val mList = ArrayList<AddNewSampleBean>()
    /**
     * One-based page number sent to the server; refresh and search reset it to 1, and load-more
     * increments it before requesting.
     */
    private var page = 1
    private var size = 20
    /**
     * Search text sent with every request; it only changes when a search is submitted, not while
     * typing.
     */
    private var filter = ""
    private var resultBean: AddNewSampleBean? = null
    /**
     * Selected rows derived from mList; the same list instance is handed to the bottom sheet
     * adapter and returned as the result.
     */
    private var shippingCarList: MutableList<AddNewSampleBean> = ArrayList()
    private var shippingCarView: View? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_batch_print_sample_product)
        initView()
    }

    override fun onResume() {
        super.onResume()
        // Loads only while the list is empty, so rows and selections already shown are kept
        // across resumes.
        if (mList.isEmpty()) {
            requestData()
        }
    }

    /**
     * A null result is ignored, leaving the list and the loading state as they were.
     */
    private fun getDataSucceed(result: SampleRoomBean.ResultBean?) {
        if (result == null) return
        if (page == 1) {
            mList.clear()
            shippingCarList.clear()
        }
        // Runs before the new page is appended, so the count covers only rows already in mList.
        updateSelectedNum()
        mList.addAll(result.sampleList)
        swipe_target?.adapter?.notifyDataSetChanged()

        if (mList.size == 0) {
            llEmptyView?.visibility = View.VISIBLE
        } else {
            llEmptyView?.visibility = View.GONE
        }

        // An empty list counts as all selected, because checkIsSelectAll starts at true and finds
        // no unselected row.
        val checkIsSelectAll = checkIsSelectAll()
        updateSelectedView(checkIsSelectAll)
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)

        swipe_target.addItemDecoration(RecycleViewDivider(
            this, LinearLayoutManager.VERTICAL, DensityUtils.dp2px(this, 10f),
            R.color.divde_line_ededed))
        swipe_target.layoutManager = LinearLayoutManager(this)
        val adapter = SampleBatchPrintAdapter(this, mList, false)
        swipe_target.adapter = adapter

        adapter.setOnItemClickLitener(object : SampleBatchPrintAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                // Flips one row's flag and then recomputes the count and the select-all label from
                // mList.
                mList[position].isSelected = !mList[position].isSelected
                adapter.notifyDataSetChanged()
                updateSelectedNum()
                val checkIsSelectAll = checkIsSelectAll()
                updateSelectedView(checkIsSelectAll)
            }
        })


        swipeToLoadLayout.setOnRefreshListener {
            page = 1
            requestData()
        }


        swipeToLoadLayout.setOnLoadMoreListener {
            // If this request fails, onError steps page back, so the next load-more asks for the
            // same page again.
            page++
            requestData()
        }

        et_find_goods.addTextChangedListener(object : mTextWatcher() {
            override fun afterTextChanged(s: Editable) {
                isHaveText(s.toString().trim { it <= ' ' })
            }
        })

        tv_cancel_follow_search.click { searchMethod() }
        // Returning false leaves the editor action's default handling in place after searching.
        et_find_goods.setOnEditorActionListener { _, _, _ ->
            searchMethod()
            false
        }

        ShowShippingCarLayout.click {
            showShippingCar()
        }

        tvSelectOk.click {
            val intent = Intent()
            // The caller receives the selected rows under "list" with result code 7899.
            intent.putExtra("list", shippingCarList as Serializable)
            setResult(7899, intent)
            finish()
        }

        // Tapping the empty view opens the screen from getSampleIntent.
        llEmptyView.click {
            val sampleIntent = getSampleIntent(this)
            startActivity(sampleIntent)
        }

        selectAllLayout.click {
            selectAllSample()
        }


    }

    private fun selectAllSample() {
        // Inverts the current state: if every row is selected, all are cleared; otherwise all are
        // selected. With an empty list checkIsSelectAll returns true, so this sets false.
        val setSelectAll = !checkIsSelectAll()
        for (sampleAllBean in mList) {
            sampleAllBean.isSelected = setSelectAll
        }
        swipe_target?.adapter?.notifyDataSetChanged()
        updateSelectedView(setSelectAll)
        updateSelectedNum()
        // The sheet is closed because its rows no longer match the new selection.
        if (bottomSheetLayout.isSheetShowing) {
            bottomSheetLayout.dismissSheet()
        }
    }

    private fun updateSelectedView(setSelectAll: Boolean) {
        selectAllLayout.isSelected = setSelectAll
        if (setSelectAll) {
            tvSelectAll.text = "取消全选"
        } else {
            tvSelectAll.text = "全选"
        }
    }

    /**
     * Scans every row and returns false if any is unselected; with no rows it returns true.
     */
    private fun checkIsSelectAll(): Boolean {
        var setSelectAll = true
        for (setSample in mList) {
            if (!setSample.isSelected) {
                setSelectAll = false
            }
        }
        return setSelectAll
    }

    /**
     * 搜索框按钮的代理触发方法
     */
    private fun searchMethod() {
        // isFindOCancel is true only while the search box holds non-blank text, so the same button
        // either searches or closes the screen.
        if (isFindOCancel) {
            filter = et_find_goods.text.toString().trim()
            page = 1
            requestData()
            KeybordS.closeKeybord(et_find_goods, this)
        } else {
            finish()
        }
    }

    private var isFindOCancel = false //true为搜索 false为取消

    /**
     * 判断搜索框内容，更改文字
     *
     * @param etContent 搜索框输入的文字
     */
    private fun isHaveText(etContent: String) {
        Logger.d("search", "etContent:" + etContent)

        // The text has already been trimmed, so whitespace-only input also switches the button to
        // cancel.
        if (etContent.isEmpty()) {
            tv_cancel_follow_search.text = "取消"
            isFindOCancel = false

        } else {
            tv_cancel_follow_search.text = "搜索"
            isFindOCancel = true
        }
    }

    /**
     * 显示购物车
     */
    private fun showShippingCar() {
        // A fresh sheet view is built on every call, even when the call only closes the sheet.
        shippingCarView = createShippingCarView()

        if (bottomSheetLayout.isSheetShowing) {
            bottomSheetLayout.dismissSheet()
        } else if (shippingCarList.size != 0){
            bottomSheetLayout.showWithSheetView(shippingCarView!!)
        }

    }

    /**
     * 创建购物车View，并设置数据
     */
    private fun createShippingCarView(): View {
        val inflater = LayoutInflater.from(this)
        val contentView = inflater.inflate(R.layout.layout_shipping_car, window.decorView as ViewGroup, false)
        contentView.shippingRecyclerView.layoutManager = LinearLayoutManager(this)
        val adapter = BatchPrintSampleAdapter(this, shippingCarList, "1")
        contentView.shippingRecyclerView.adapter = adapter

        adapter.setOnItemClickLitener(object : BatchPrintSampleAdapter.OnItemClickLitener {
            override fun onItemClick(v: View, position: Int) {

                // Matches on sampleId, so every row in mList with that id is unselected.
                for (bean in mList) {
                    if (bean.sampleId == shippingCarList[position].sampleId) {
                        bean.isSelected = false
                    }
                }

                swipe_target?.adapter?.notifyDataSetChanged()

                // Removes the item by position, then updateSelectedNum refills the same list
                // object from mList's flags, so the sheet adapter keeps a valid reference.
                shippingCarList.removeAt(position)
                contentView.shippingRecyclerView.adapter?.notifyDataSetChanged()
                updateSelectedNum()
                val checkIsSelectAll = checkIsSelectAll()
                updateSelectedView(checkIsSelectAll)

            }
        })
        return contentView
    }


    /**
     * 更新选择的产品数量
     */
    private fun updateSelectedNum() {
        // Rebuilt from scratch each time. For example, with three rows of which two are selected,
        // the list holds those two and the label reads "已选2个".
        shippingCarList.clear()

        if (mList.size == 0) {
            //todo 什么都不做
        } else {
            mList.forEach {
                if (it.isSelected) {
                    shippingCarList.add(it)
                }
            }
        }

        tvProductNum.text = "已选${shippingCarList.size}个"

    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Logger.d("test", "AddProductSale  requestCode:" + requestCode + "   resultCode:" + resultCode)

        // Acts only when both the request code and the result code are 77, and casts the "list"
        // extra to a list of AddNewSampleBean.
        if (requestCode == 77 && resultCode == 77) {
            if (data == null) return
            val list = data.getSerializableExtra("list") as ArrayList<AddNewSampleBean>
            shippingCarList.clear()
            shippingCarList.addAll(list)
            // Rebuilds shippingCarList from the isSelected flags in mList, replacing the entries
            // just copied in.
            updateSelectedNum()
        }
    }

    private fun requestData() {
        val jsonObject = JSONObject()
        // The token and company id are read from the stored user on each request.
        jsonObject.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        jsonObject.put("companyId", UserDbService.getInstance(this).user.companyId)
        jsonObject.put("page", page)
        jsonObject.put("size", size)
        jsonObject.put("filter", filter)
        // Sent as the fixed value "1" on every request.
        jsonObject.put("whetherComplete", "1")

        Logger.d("sample", "json:" + jsonObject.toString())

        OkHttpUtil.getInstance().postJson(ApiConfig.requestSampleList, jsonObject.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("sample", "data:" + data.toString())

                // Both indicators are stopped, because the same callback serves refresh and
                // load-more.
                swipeToLoadLayout.isRefreshing = false
                swipeToLoadLayout.isLoadingMore = false

                val sampleBean = Gson().fromJson(data.toString(), SampleRoomBean::class.java)
                getDataSucceed(sampleBean.result)
            }

            override fun onError(meg: String?) {
                // Keeps page pointing at the last page that loaded. For example, a failed load of
                // page 3 sets page back to 2, while a failed refresh stays at 1.
                if (page > 1) page--
                swipeToLoadLayout.isRefreshing = false
                swipeToLoadLayout.isLoadingMore = false

                Logger.d("sample", "error:" + meg)
                toast(KeyInterface.ERROR)
            }
        })
    }

}
