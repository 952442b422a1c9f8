/*
 * Shows a grid of stocked product colors for one factory, warehouse and area, and returns the one
 * the user taps to the calling screen. onCreate reads the launch extras, wires the views, then
 * runs the first query. Refresh, load-more, search, sort and search-type taps all call
 * requestData, which rebuilds the whole request from the current view state and replaces the
 * shared list in place. A tap on a cell copies that stock row into a new bean, overlays fields
 * from the passed-in sample, and finishes with result code 77.
 */
package com.talvanix.supersend.activity.view.store.transfer

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.text.Editable
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import com.aspsine.swipetoloadlayout.OnLoadMoreListener
import com.aspsine.swipetoloadlayout.OnRefreshListener
import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.adapter.TransferSelectProductColorAdapter
import com.talvanix.supersend.bean.AddNewSampleBean
import com.talvanix.supersend.bean.ProductItemListBean
import com.talvanix.supersend.bean.SelectStoreColorAsSampleBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.minterface.mTextWatcher
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.SPUtils
import com.talvanix.supersend.utils.StatusBarUtil

import kotlinx.android.synthetic.main.activity_transfer_select_store_color.*

import org.json.JSONObject

class TransferSelectProductColorActivity : BaseActivity() {

    /**
     * Created in initView over mList itself, so the refills in requestData show up after
     * notifyDataSetChanged; cell taps are routed to selectColorBean.
     */
    private var colorStrPhotoAdapter: TransferSelectProductColorAdapter? = null

    /**
     * Set by isHaveText: true while the search box holds non-blank text, false when it is empty.
     */
    private var isFindOCancel = false

    /**
     * Sample passed in under the "resultBean" extra; stays null if absent. It supplies query
     * filters in requestData and overlay fields in selectColorBean.
     */
    private var resultBean: AddNewSampleBean? = null

    /**
     * SPUtils key holding the last chosen search-type label, so the fuzzy/exact choice survives
     * reopening the screen.
     */
    private var KEY_TYPE_TransferSelectProductColorActivity = "KEY_TYPE_TransferSelectProductColorActivity"

    /**
     * Shared by reference with the adapter; it is only cleared and refilled, never reassigned, so
     * the adapter keeps seeing the current rows.
     */
    private var mList: MutableList<ProductItemListBean> = mutableListOf()

    /**
     * These three start empty and are replaced from intent extras in initData; a missing extra
     * leaves "" and that is sent as-is as factoryId, wareId and areaId.
     */
    private var fromWarehousingFactoryId = ""
    private var fromWarehousingId = ""
    private var fromAreaId = ""

    /**
     * The order matters: initData must fill the ids and resultBean before the first query, and
     * initView must set the default sort before requestData reads it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_transfer_select_store_color)
        initData()
        initView()
        requestData()
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)

        // Default sort starts selected, so the first request sends timeSort=1 and no productSort.
        tvSortDefault.isSelected = true
        // Restores the saved label; with nothing saved, the layout's own text is kept and decides
        // whetherAccurate.
        if (SPUtils.getString(KEY_TYPE_TransferSelectProductColorActivity).isNotNull()) {
            tvSearchType.setText(SPUtils.getString(KEY_TYPE_TransferSelectProductColorActivity))
        }
        //内容
        swipe_target.layoutManager = GridLayoutManager(this@TransferSelectProductColorActivity, 3)
        colorStrPhotoAdapter = TransferSelectProductColorAdapter(this@TransferSelectProductColorActivity, mList)
        swipe_target.adapter = colorStrPhotoAdapter
        colorStrPhotoAdapter!!.setOnItemClickLitener(object : TransferSelectProductColorAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                selectColorBean(view, position)
            }
        })

        // Refresh and load-more both reissue the same full query with no paging field, and
        // requestData clears mList first, so load-more replaces the rows rather than appending.
        swipeToLoadLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh() {
                requestData()
            }
        })
        swipeToLoadLayout.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore() {
                requestData()
            }
        })

        //监听是否有输入
        et_find_goods.addTextChangedListener(object : mTextWatcher() {
            override fun afterTextChanged(s: Editable) {
                // Trims every character at or below a space, so input made only of spaces counts
                // as empty and flips the button back to cancel.
                val etContent: String = s.toString().trim { it <= ' ' }
                isHaveText(etContent)
            }
        })
        et_find_goods.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Returning false still runs a search but leaves the editor's default action
                // handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    requestData()
                }
                return false
            }
        })

        // The button's label is its mode: isHaveText sets "取消" when the box is empty (close the
        // screen) and "搜索" otherwise (run the query).
        tv_cancel_follow_search.click {
            val searchStr: String = tv_cancel_follow_search.text.toString()
            if (searchStr.trim() == "取消") {
                finish()
            } else {
                requestData()
            }
        }
        // Clears the color sort and arrow selection, so requestData sends only timeSort. The
        // arrow's checked state is not reset, so an earlier direction comes back when color sort
        // is chosen again.
        tvSortDefault.click {
            tvSortDefault.isSelected = true
            tvSortColor.isSelected = false
            ivColorArrow.isSelected = false
            requestData()
        }
        // The first tap switches to color sort and keeps the arrow's current direction; later taps
        // flip the direction. Example: unchecked sends productSort=1, the next tap checks the
        // arrow and sends productSort=2.
        sortColorLayout.click {
            val isSelectColor = tvSortColor.isSelected
            if (isSelectColor) {
                ivColorArrow.isChecked = !ivColorArrow.isChecked
                requestData()
            } else {
                tvSortDefault.isSelected = false
                tvSortColor.isSelected = true
                ivColorArrow.isSelected = true
                requestData()
            }
        }
        // Toggles between the two labels and saves the new one; requestData then derives
        // whetherAccurate from the label text.
        tvSearchType.click {
            if (tvSearchType.text.toString() == "模糊搜索") {
                tvSearchType.text = "精准搜索"
                SPUtils.putString(KEY_TYPE_TransferSelectProductColorActivity, "精准搜索")
            } else {
                tvSearchType.text = "模糊搜索"
                SPUtils.putString(KEY_TYPE_TransferSelectProductColorActivity, "模糊搜索")
            }
            requestData()
        }
    }

    /**
     * position indexes mList directly, so it must match the adapter's position in that same list.
     */
    private fun selectColorBean(view: View, position: Int) {
        val bean: ProductItemListBean = mList!![position]
        val itemBean = ProductItemListBean()
        //产品编号
        if (isNotNull(bean?.getProductNo())) {
            itemBean.setProductNo(bean?.getProductNo())
        }
        //产品名称
        if (bean?.getProductName().isNotNull()) {
            itemBean.setProductName(bean?.getProductName())
        }
        //库存id
        itemBean.setMyStockId(bean.getMyStockId())

        //仓库
        itemBean.setWarehouseName(bean.getWarehouseName())
        //区域
        itemBean.setAreaName(bean.getAreaName())
        //仓库id
        itemBean.setWarehouseId(bean.getWarehouseId())
        //区域id
        itemBean.setAreaId(bean.getAreaId())
        //后处理
        itemBean.setAfterProcess(bean.getAfterProcess())
        //单位
        itemBean.setUnit(bean.getUnit())

        //种类
        itemBean.setKind(bean.getKind())
        //1公斤=多少米
        itemBean.setKgMeter(bean.getKgMeter())
        //容积
        itemBean.setVolume(bean.getVolume())
        itemBean.setKgMeterShow(bean.getKgMeterShow())
        itemBean.setVolumeShow(bean.getVolumeShow())
        itemBean.setClothKind(bean.getClothKind())
        itemBean.setEdgeType(bean.getEdgeType())

        // These fields turn null into "", so the caller gets empty strings rather than nulls.
        itemBean.setImage(if (bean.getImage() == null) "" else bean.getImage())
        itemBean.setColorNo(if (bean.getColorNo() == null) "" else bean.getColorNo())
        itemBean.setPrintNo(if (bean.getPrintNo() == null) "" else bean.getPrintNo())
        itemBean.setBackgroundColor(if (bean.getBackgroundColor() == null) "" else bean.getBackgroundColor())
        //底布
        if (bean.getGreyCloth().isNotNull()) {
            itemBean.setGrayColor(if (bean.getGreyCloth() == null) "" else bean.getGreyCloth())
        }
        //底布色号
        if (bean.getGreyClothNo().isNotNull()) {
            itemBean.setGrayNo(if (bean.getGreyClothNo() == null) "" else bean.getGreyClothNo())
        }
        //底布
        if (bean.getGrayColor().isNotNull()) {
            itemBean.setGrayColor(if (bean.getGrayColor() == null) "" else bean.getGrayColor())
        }
        //底布色号
        if (bean.getGrayNo().isNotNull()) {
            itemBean.setGrayNo(if (bean.getGrayNo() == null) "" else bean.getGrayNo())
        }
        //加软
        itemBean.setAddSoft(if (bean.getAddSoft() == null) "" else bean.getAddSoft())
        //销售单价
        itemBean.setUnitPrice(if (bean.getUnitPrice() == null) "" else bean.getUnitPrice())
        //单价是否含税
        itemBean.setWhetherIncludeTax(if (bean.getWhetherIncludeTax() == null) "" else bean.getWhetherIncludeTax())
        //成本价
        itemBean.setCostPrice(if (bean.getCostUnitPrice() == null) "" else bean.getCostUnitPrice())
        itemBean.setCostPrice(if (bean.getCostUnitPrice() == null) "" else bean.getCostUnitPrice())

        //存入原有的一些数据
        if (isNotNull(resultBean?.getIngredient())) {
            itemBean.setIngredient(resultBean?.getIngredient())
        }
        if (isNotNull(resultBean?.getSpecification())) {
            itemBean.setSpecification(resultBean?.getSpecification())
        }
        if (isNotNull(resultBean?.getWidthRequirement())) {
            itemBean.setWidthRequirement(resultBean?.getWidthRequirement())
        }
        if (isNotNull(resultBean?.getWidth())) {
            itemBean.setWidth(resultBean?.getWidth())
        }
        if (isNotNull(resultBean?.getWidthShowType())) {
            itemBean.setWidthShowType(resultBean?.getWidthShowType())
        }
        if (isNotNull(resultBean?.getMinWidthInch())) {
            itemBean.setMinWidthInch(resultBean?.getMinWidthInch())
        }
        if (isNotNull(resultBean?.getMaxWidthInch())) {
            itemBean.setMaxWidthInch(resultBean?.getMaxWidthInch())
        }
        //克重
        if (isNotNull(resultBean?.getGram())) {
            itemBean.setGram(resultBean?.getGram())
        }
        if (isNotNull(resultBean?.getGrams())) {
            itemBean.setGrams(resultBean?.getGrams())
        }
        if (isNotNull(resultBean?.getGramsShowType())) {
            itemBean.setGramsShowType(resultBean?.getGramsShowType())
        }
        //缩水
        if (isNotNull(resultBean?.getShrinkage())) {
            itemBean.setShrinkage(resultBean?.getShrinkage())
        }
        if (isNotNull(resultBean?.getMaterialType())) { //材质
            itemBean.setMaterialType(resultBean?.getMaterialType())
        }
        if (isNotNull(resultBean?.getLevel())) { //等级
            itemBean.setLevel(resultBean?.getLevel())
        }
        if (isNotNull(resultBean?.getSampleId())) { //sampleId
            itemBean.setSampleId(resultBean?.getSampleId())
        }
        // Runs after the stock row's afterProcess was copied, so the sample's value replaces it
        // whenever present.
        if (isNotNull(resultBean?.getAfterProcess())) { //后处理
            itemBean.setAfterProcess(resultBean?.getAfterProcess())
        }

        Logger.d("test", "返回itemBean.sampleId:" + itemBean.getSampleId())

        val intent = Intent()
        intent.putExtra("itemBean", itemBean)
        // The caller has to check result code 77 and read the "itemBean" extra to pick up the
        // selection.
        setResult(77, intent)
        finish()
    }

    //搜索的结果
    private fun requestData() {
        // Credentials come from the locally stored user for every request, including refresh and
        // load-more.
        val user = UserDbService.getInstance(this).user
        val json = JSONObject()
        json.put("baseToken", user.baseToken)
        json.put("companyId", user.companyId)
        json.put("factoryId", fromWarehousingFactoryId)
        json.put("wareId", fromWarehousingId)
        json.put("areaId", fromAreaId)

        // With no resultBean, each filter is sent as an empty string instead of being left out.
        json.put("materialType", resultBean?.getMaterialType() ?: "")
        json.put("level", resultBean?.getLevel() ?: "")
        json.put("productName", resultBean?.getProductName() ?: "")
        json.put("productNo", resultBean?.getProductNo() ?: "")
        json.put("unit", resultBean?.getUnit() ?: "")

        // timeSort and productSort are never sent together, because the click handlers keep
        // default sort and arrow selection apart.
        if (tvSortDefault.isSelected) {
            json.put("timeSort", "1")
        }
        if (ivColorArrow.isSelected) {
            if (ivColorArrow.isChecked) {
                json.put("productSort", "2")
            } else {
                json.put("productSort", "1")
            }
        }
        //whetherAccurate  是否精确（0否，1是）
        json.put("whetherAccurate", if (tvSearchType.text.toString() == "模糊搜索") "0" else "1")
        val searchStr = et_find_goods.text.toString()
        json.put("printColorNo", searchStr.trim())
        // 日志中不输出登录令牌
        val logJson = JSONObject(json.toString())
        logJson.remove("baseToken")
        Logger.d("test", "产品色号 json:$logJson")

        OkHttpUtil.getInstance().postJson(ApiConfig.requestStoreFactoryColorPrintNoStock, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "产品色号 data:$data")
                // Both spinners are stopped, since either refresh or load-more may have started
                // this request.
                swipeToLoadLayout?.isRefreshing = false
                swipeToLoadLayout?.isLoadingMore = false
                val bean: SelectStoreColorAsSampleBean? = Gson().fromJson(data.toString(), SelectStoreColorAsSampleBean::class.java)
                // Each response fully replaces the list. A null or missing result leaves it empty,
                // which shows the empty view.
                mList!!.clear()
                if (bean?.getResult() != null) {
                    mList!!.addAll(bean.getResult())
                }
                colorStrPhotoAdapter?.notifyDataSetChanged()
                if (mList!!.size == 0) {
                    llEmptyView?.visibility = View.VISIBLE
                } else {
                    llEmptyView?.visibility = View.GONE
                }
            }

            // On failure the previous rows stay on screen; only the spinners stop and a toast
            // appears.
            override fun onError(meg: String?) {
                swipeToLoadLayout?.isRefreshing = false
                swipeToLoadLayout?.isLoadingMore = false
                Logger.d("test", "色号列表error:$meg")
                toast(KeyInterface.ERROR)
            }
        })
    }

    /**
     * 是否有内容
     * @param etContent
     */
    fun isHaveText(etContent: String) {
        Logger.d("search", "etContent:$etContent")
        // Called with already-trimmed text, so length 0 also covers input made only of spaces.
        if (etContent.length == 0) {
            tv_cancel_follow_search.text = "取消"
            isFindOCancel = false
        } else {
            tv_cancel_follow_search.text = "搜索"
            isFindOCancel = true
        }
    }

    /**
     * With no intent, the empty-string defaults and a null resultBean stay in place, and the query
     * runs unfiltered by them.
     */
    private fun initData() {
        if (intent == null) {
            return
        }
        if (intent.getSerializableExtra("resultBean") != null) {
            resultBean = intent.getSerializableExtra("resultBean") as AddNewSampleBean
        }
        fromWarehousingFactoryId = intent.getStringExtra("fromWarehousingFactoryId") ?: ""
        fromWarehousingId = intent.getStringExtra("fromWarehousingId") ?: ""
        fromAreaId = intent.getStringExtra("fromAreaId") ?: ""
    }


}
