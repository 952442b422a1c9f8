/*
 * Lets the user pick vats for one product item from a paged, searchable server list and enter a
 * piece count and quantity for each vat; the item's updated stock list is then returned to the
 * caller. The item comes in as the "parentBean" extra, and its existing stockList seeds shopList.
 * requestData fills mList page by page. Tapping a row or editing a basket entry goes through
 * executeAddVat, which adds or replaces an entry in shopList. countAllNumber recomputes the totals
 * after every change, and initData must run before requestData because the request reads
 * parentBean.
 */
package com.talvanix.supersend.activity.view.publicview

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText

import com.aspsine.swipetoloadlayout.OnLoadMoreListener
import com.aspsine.swipetoloadlayout.OnRefreshListener
import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.adapter.SelectStoreVatAdapter
import com.talvanix.supersend.adapter.SelectStoreVatShopAdapter
import com.talvanix.supersend.bean.ProductItemListBean
import com.talvanix.supersend.bean.ProductStockVatBean
import com.talvanix.supersend.bean.ProductVatRequest
import com.talvanix.supersend.bean.VatAvailableBean
import com.talvanix.supersend.bean.VatAvailableResult
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.top.add
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.KeybordS
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.StringUtil
import com.talvanix.supersend.utils.ToolbarUtil
import com.talvanix.supersend.viewcustom.ActionInputVolumeKgMeterDialog
import com.talvanix.supersend.viewcustom.SearchView
import com.talvanix.supersend.viewcustom.SoftKeyBoardListener
import com.talvanix.supersend.viewcustom.recycleview.NoScrollLinearLayoutManager

import kotlinx.android.synthetic.main.activity_select_store_vat.*

import org.json.JSONObject

/**
 * 选择 缸 界面
 */
class SelectStoreVatActivity : BaseActivity() {
    /**
     * Set only in initData from the intent extra; on completion its stockList is replaced by
     * shopList and it is sent back as the result.
     */
    private lateinit var parentBean: ProductItemListBean
    /**
     * Shared by reference with the list adapter, so requestData mutates it in place and then
     * notifies the adapter instead of reassigning it.
     */
    private var mList = mutableListOf<VatAvailableBean>()//缸数据列表
    /**
     * Holds the selected vats, and executeAddVat keeps at most one entry per vatNo by replacing a
     * match. It is shared by reference with the basket adapter built in createShippingCarView.
     */
    private var shopList = mutableListOf<ProductStockVatBean>()//选择数据列表
    /**
     * Reset to 1 by refresh and search and incremented by load-more; a failed load rolls it back
     * in onError.
     */
    private var page = 1//当前页码
    private var size = 10//页数量
    /**
     * Rebuilt on each basket toggle; executeAddVat uses it to refresh the basket list if one has
     * been built.
     */
    private var shippingCarView: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_store_vat)

        // initData comes first so parentBean and the preloaded selections exist before the views
        // and the first request use them.
        initData()
        initView()
        requestData(page, size)
    }

    private fun initData() {
        if (intent == null) return
        //获取父bean
        if (intent.getSerializableExtra("parentBean") != null) {
            parentBean = intent.getSerializableExtra("parentBean") as ProductItemListBean
            if (parentBean.stockList != null) {
                if (parentBean.stockList.size > 0) {
                    shopList.addAll(parentBean.stockList)
                    // Called here so the totals already show the selections the item carried in.
                    countAllNumber()
                }
            }
        }
    }

    private fun initView() {
        //设置状态栏
        StatusBarUtil.setTransparent(this)

        ToolbarUtil.settoolbar(this, "选择缸")
        swipe_target.layoutManager = LinearLayoutManager(this)
        val adapter = SelectStoreVatAdapter(this, mList)
        swipe_target.adapter = adapter
        adapter.setOnItemClickLitener(object : SelectStoreVatAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                val bean = mList[position]
                // The server's available count and sum for the row become the upper limits checked
                // in the dialog.
                executeAddVat(bean.vatNo, bean.unit, bean.availableCount, bean.availableSum)
            }
        })
        //刷新
        swipeToLoadLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh() {
                // With page 1, onSuccess clears mList before adding, so the list is replaced
                // rather than appended.
                page = 1
                requestData(page, size)


            }
        })
        //加载
        swipeToLoadLayout.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore() {
                // Advanced before the request; if it fails, onError steps it back so the next
                // load-more retries the same page.
                page++
                requestData(page, size)
            }

        })
        //搜索
        searchView.setOnSearchListener(object : SearchView.OnSearchListener {
            override fun search(content: String) {
                page = 1
                // Search needs no argument because requestData reads the current text from
                // searchView itself.
                requestData(page, size)

            }
        })


        //查看购物车
        ShowShippingCarLayout.click {
            showShippingCar()
        }

        //完成
        tvSelectOk.click{
            // The shared shopList itself is stored, including any deletions and edits; the caller
            // reads the result under code 77.
            parentBean.stockList=shopList
            val intent = Intent()
            intent.putExtra("itemBean", parentBean)
            setResult(77, intent)
            finish()
        }

        //对键盘的监听
        SoftKeyBoardListener.setListener(this, object : SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
            override fun keyBoardShow(height: Int) {
                // The basket button is hidden while the keyboard is up.
                Logger.d("test", "监听软键盘的打开:")
                //隐藏购物车按钮
                ShowShippingCarLayout.visibility = View.GONE

            }

            override fun keyBoardHide(height: Int) {
                Logger.d("test", "监听软键盘关闭: ")
                //如果有就消失
                if (bottomSheetLayout.isSheetShowing) {
                    bottomSheetLayout.dismissSheet()
                }
                //键盘关闭的时候 显示 购物车按钮
                ShowShippingCarLayout.visibility = View.VISIBLE
                countAllNumber()

            }
        })
    }

    //新增或编辑缸
    private fun executeAddVat(vatNo: String, unit: String, availableCount: String, availableSum: String) {


        // Searches for an existing entry with the same vatNo; -1 means the dialog adds a new
        // entry, otherwise it edits entry editPosition.
        var editPosition = -1
        if (shopList.size > 0) {
            var i = 0
            var size = shopList.size
            while (i < size) {
                if (shopList[i].vatNo == vatNo) {
                    editPosition = i
                    break
                }
                i++
            }
        }

        var volume = ""
        var kgMeter = ""
        if (editPosition != -1) {
            // Prefills the dialog with the stored values; null becomes "".
            volume = shopList[editPosition].volume ?: ""
            kgMeter = shopList[editPosition].kgMeter ?: ""

        }


        ActionInputVolumeKgMeterDialog(this)
                .setUnit(unit)
                .setVolume(volume)
                .setKgMeter(kgMeter)
                .setOnClickListener(object : ActionInputVolumeKgMeterDialog.OnClickListener {
                    override fun onClick(etVolume: EditText, etKgMeter: EditText, dialog: Dialog) {
                        var volume = etVolume.text.toString().trim()
                        var kgMeter = etKgMeter.text.toString().trim()
                        // At least one of the two fields must be filled; returning here leaves the
                        // dialog open.
                        if (volume == "" && kgMeter == "") {
                            toast("请填写匹数或数量")
                            return
                        }
                        // Checked only when both values are numeric. For example, a volume of "12"
                        // against availableCount "10" shows a toast and keeps the dialog open; a
                        // non-numeric value skips the check.
                        if (StringUtil.isNumber(volume) && StringUtil.isNumber(availableCount) &&
                                volume.toInt() > availableCount.toInt()) {
                            toast("匹数不能超过总数")
                            return
                        }
                        if (StringUtil.isNumber(kgMeter) && StringUtil.isNumber(availableSum) &&
                                kgMeter.toDouble() > availableSum.toDouble()) {
                            toast("数量不能超过总数")
                            return
                        }

                        //赋值
                        var bean = ProductStockVatBean()
                        bean.volume = etVolume.text.toString().trim()
                        bean.kgMeter = etKgMeter.text.toString().trim()
                        bean.vatNo = vatNo
                        bean.unit = unit
                        bean.maxKgMeter = availableSum
                        bean.maxVolume = availableCount
                        // The warehouse comes from the parent item, so every vat chosen here
                        // shares it.
                        bean.warehouseId = parentBean.warehouseId
                        bean.warehouseName = parentBean.warehouseName


                        // Remove-then-insert at the same index keeps the entry's position in the
                        // basket.
                        if (editPosition != -1) { //编辑模式==修改操作

                            shopList.removeAt(editPosition)
                            shopList.add(editPosition, bean)
                        } else {//新增操作
                            shopList.add(bean)
                        }

                        // Safe-call chain: nothing happens if the basket has never been built.
                        shippingCarView?.findViewById<RecyclerView>(R.id.shippingRecyclerView)?.adapter?.notifyDataSetChanged()
                        countAllNumber()

                        //关闭键盘
                        KeybordS.closeKeybord(etKgMeter, this@SelectStoreVatActivity)
                        KeybordS.closeKeybord(etVolume, this@SelectStoreVatActivity)
                        dialog.dismiss()
                    }
                })
                .show()


    }

    /* 计算缸数、匹数和数量*/
    private fun countAllNumber() {

        // The product count shown is the number of vats, not the number of pieces.
        tvProductNum.text = "${shopList.size}"
        var kg = 0.0
        var m = 0.0
        var my = 0.0
        var count = 0

        if (shopList.size > 0) {
            var data = shopList
            for (bean in data) {

                /* 总匹数*/
                if (StringUtil.isNumber(bean.volume)) {
                    // Piece counts are summed as integers; non-numeric volumes are skipped.
                    count += bean.volume!!.toInt()
                }


                /* 按单位累计数量*/
                if (StringUtil.isNumber(bean.kgMeter)) {
                    // Quantities are summed per unit through the string add extension and parsed
                    // back to Double. Units other than meters, kilograms or yards are left out of
                    // every total.
                    when (bean.unit) {

                        "m", "米" -> { //米

                            m = m.toString().add(bean.kgMeter.toString()).toDouble()

                        }
                        "kg", "公斤" -> { //公斤

                            kg = kg.toString().add(bean.kgMeter.toString()).toDouble()

                        }

                        "码", "y" -> {  //码
                            my = my.toString().add(bean.kgMeter.toString()).toDouble()

                        }


                        else -> {

                        }
                    }


                }
            }


        }

        /*设置总件数*/
        val countM = "总计:${shopList.size}缸 ${count}匹"
        tvCountMoney.text = countM



        // Only non-zero totals are joined, in the order kg, m, yards. For example, kg 3.5 and m
        // 10.0 give "3.5公斤10.0米", and an empty basket gives "".
        var number = ""
        if (kg != 0.0) {
            number += kg.toString() + "公斤"
        }
        if (m != 0.0) {
            number = number + m.toString() + "米"
        }
        if (my != 0.0) {
            number += my.toString() + "码"
        }
        tvNumber.text = number
    }

    private fun showShippingCar() {
        // A new view is inflated even when this tap only closes the sheet.
        shippingCarView = createShippingCarView()	//this is a normal android View
        if (bottomSheetLayout.isSheetShowing) {
            bottomSheetLayout.dismissSheet()
        } else {

            // An empty basket opens no sheet.
            if (shopList.size == 0) return
            bottomSheetLayout.showWithSheetView(shippingCarView!!)
        }

    }

    //创建购物车view
    private fun createShippingCarView(): View {
        // decorView supplies layout parameters only, since attachToRoot is false and the bottom
        // sheet attaches the view.
        val view = LayoutInflater.from(this).inflate(R.layout.layout_shipping_car_select_store_vat, window.decorView as ViewGroup, false)

        //转换srecycleview
        val shippingRecyclerView = view.findViewById<RecyclerView>(R.id.shippingRecyclerView)
        shippingRecyclerView.layoutManager = NoScrollLinearLayoutManager(this)
        val shippingAdapter = SelectStoreVatShopAdapter(this, shopList)
        //设置单位
        shippingAdapter.setUnit(parentBean.unit ?: "")

        shippingRecyclerView.adapter = shippingAdapter
        shippingAdapter.setOnItemClickLitener(object : SelectStoreVatShopAdapter.OnItemClickLitener {
            override fun onItemClick(v: View, position: Int) {
                // Deleting mutates the shared shopList, so the totals and the final result both
                // lose the entry.
                shopList.removeAt(position)
                shippingAdapter.notifyDataSetChanged()
                countAllNumber()
            }
        })

        //设置监听
        shippingAdapter.setOnItemEditLitener(object : SelectStoreVatShopAdapter.OnItemEditLitener {
            override fun onItemEdit(v: View, position: Int) {
                //选择的对象
                val bean = shopList[position]
                // Editing reuses executeAddVat with the stored limits; the matching vatNo makes it
                // replace this entry.
                executeAddVat(bean.vatNo ?: "", bean.unit ?: "", bean.maxVolume ?: "", bean.maxKgMeter ?: "")

            }
        })


        return view

    }

    private fun requestData(page: Int, size: Int) {
        val request = ProductVatRequest()
        request.query = ProductVatRequest.QueryBean()
        // The current search text is sent on every page, so paging stays within the search
        // results.
        request.query!!.searchKey = searchView.getContent()
        //添加myStockId
        request.query!!.myStockId = parentBean.myStockId ?: ""


        //设置页码

        request.page = "$page"
        request.size = "$size"
        val json = Gson().toJson(request)
        Logger.d("test", "列表 json:" + json)

        // Both callbacks close the loading dialog and stop the refresh and load-more indicators.
        showLoadingDialog()
        OkHttpUtil.getInstance().postJson(ApiConfig.requestProductVat, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {

                closeLoadingDialog()
                Logger.d("test", "列表 data:" + data)
                swipeToLoadLayout?.isLoadingMore = false
                swipeToLoadLayout?.isRefreshing = false

                val result = Gson().fromJson(data.toString(), VatAvailableResult::class.java)


                // Uses the page captured for this request, not the field, to decide whether to
                // clear the list.
                if (page == 1) {
                    mList.clear()
                }
                if (result.list != null)
                    mList.addAll(result.list!!)


                swipe_target?.adapter?.notifyDataSetChanged()
            }

            override fun onError(meg: String?) {
                // Rolls the field back only if it still equals this request's page. For example, a
                // failed load of page 3 with the field at 3 sets it to 2, while a refresh that
                // already set it to 1 is left alone.
                if (page > 1 && this@SelectStoreVatActivity.page == page) this@SelectStoreVatActivity.page = page - 1
                closeLoadingDialog()
                swipeToLoadLayout?.isLoadingMore = false
                swipeToLoadLayout?.isRefreshing = false
                Logger.d("test", "error:" + meg)
                toast(KeyInterface.ERROR)

            }
        })
    }
}
