/*
 * An activity that lists colour entries fetched page by page from a server in a grid. The user
 * picks entries into a cart, and the cart is handed back to the caller as the result. onCreate
 * reads the intent extras, then builds the views. onResume and every refresh, search or load-more
 * go through requestData, and getDataSucceed merges the response into mList. mList (the grid) and
 * shippingCarList (the cart) are kept in step only by matching colorId, in the grid click,
 * select-all, cart-removal and reload paths. The cart sheet's view is rebuilt on each show, so it
 * always binds the current cart list.
 */
package com.talvanix.supersend.activity.view.sample

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.text.Editable
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.aspsine.swipetoloadlayout.OnLoadMoreListener
import com.aspsine.swipetoloadlayout.OnRefreshListener
import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.adapter.BatchPrintSampleAdapter
import com.talvanix.supersend.adapter.BatchPrintSampleSelectColorAdapter
import com.talvanix.supersend.bean.AddNewSampleBean
import com.talvanix.supersend.bean.ProductItemListBean
import com.talvanix.supersend.bean.SampleColorStrBean
import com.talvanix.supersend.bean.SupplierListBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.minterface.mTextWatcher
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.KeybordS
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.StatusBarUtil

import java.io.Serializable

import kotlinx.android.synthetic.main.activity_batch_print_sample_select_color.*
import kotlinx.android.synthetic.main.layout_shipping_car.view.*

import org.json.JSONObject

class BatchSelectSampleSelectColorActivity:BaseActivity(){
    /**
     * 1-based page index sent to the server: reset to 1 on resume, refresh and search, raised on
     * load-more, and lowered again in onError when above 1.
     */
    private var page = 1
    /**
     * Page size sent with every request; it never changes.
     */
    private var size = 20
    /**
     * Search text sent with each request; it changes only when searchMethod runs in search mode,
     * not while typing.
     */
    private var filter = ""
    /**
     * Taken from the "sampleId" intent extra and sent in every request; the cart beans take their
     * sampleId from resultBean instead.
     */
    private var sampleId:String = ""
    private var colorStrPhotoAdapter: BatchPrintSampleSelectColorAdapter?=null
    /**
     * Filled from the response when present and pushed into the grid adapter.
     */
    private var materialType = ""
    private var shippingCarView: View? = null//购物车View
    private var isFindOCancel = false//是否显示取消TRUE为搜索FALSE为取消
    /**
     * productName and productNo come from the latest response and are the fallback values copied
     * into new cart beans when resultBean lacks them.
     */
    private var productName:String=""
    private var productNo:String=""
    private var edgeType:String=""
    private var supplierBean: SupplierListBean?=null//供应商
    private var supplierId = ""
    /**
     * Passed in as the "resultBean" extra; any of its fields that pass isNotNull overwrite the
     * matching fields of each new cart bean.
     */
    private var resultBean: AddNewSampleBean? = null
    //所有数据
    private var mList:MutableList<ProductItemListBean> = mutableListOf()
    //购物车数据
    private var shippingCarList :MutableList<AddNewSampleBean> = mutableListOf()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setContentView must run before getData, because getData may call updateSelectedNum,
        // which writes to tvProductNum.
        setContentView(R.layout.activity_batch_print_sample_select_color)
        getData()
        initView()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including right after onCreate, so the grid reloads from page 1
        // with the current filter each time the screen returns.
        page = 1
        requestData()
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        swipe_target.layoutManager = GridLayoutManager(this, 3)
        // The adapter holds this same mList instance, so the grid refreshes by mutating mList and
        // calling notifyDataSetChanged; reassigning mList would detach it.
        colorStrPhotoAdapter = BatchPrintSampleSelectColorAdapter(this, mList,materialType)
        swipe_target.adapter = colorStrPhotoAdapter
        colorStrPhotoAdapter!!.setOnItemClickLitener(object : BatchPrintSampleSelectColorAdapter.OnItemClickLitener{
            override fun onItemClick(view: View, position: Int) {
                    // The cell's flag is toggled first and the header is recomputed, and only then
                    // does the cart follow that new flag.
                    mList[position].isSelected = !mList[position].isSelected
                    updateIsSelectedAll()
                    // Selecting appends a fresh cart copy. Deselecting removes every cart entry
                    // with the same colorId, so if the incoming "list" extra held two entries for
                    // one colour, both are removed.
                    if (mList[position].isSelected){
                        selectColorBean(position)
                    }else {
                        val iterator = shippingCarList.iterator()
                        while (iterator.hasNext()) {
                            val statItem = iterator.next()
                            // A cart entry is tied to a grid cell by the colour's own colorId.
                            // Removal compares against that key, not the bean itself.
                            if (statItem.colorId == mList[position].colorId) {
                                iterator.remove()
                            }
                        }
                        updateSelectedNum()
                    }
                    swipe_target.adapter.notifyDataSetChanged()
                    // showShippingCar dismisses a sheet that is already showing, so after a change
                    // this closes the open cart rather than redrawing it.
                    if (bottomSheetLayout.isSheetShowing) {
                        showShippingCar()
                    }
            }
        })

        swipeToLoadLayout.setOnRefreshListener(object :OnRefreshListener{
            override fun onRefresh() {
                // Page 1 makes getDataSucceed clear mList before adding, so a refresh replaces the
                // grid.
                page=1
                requestData()
            }
        })

        swipeToLoadLayout.setOnLoadMoreListener(object :OnLoadMoreListener{
            override fun onLoadMore() {
                // Raised before the request; if the request fails, onError lowers it back so the
                // next load-more asks for the same page.
                page++
                requestData()
            }
        })

        et_find_goods.addTextChangedListener(object : mTextWatcher() {
            override fun afterTextChanged(s: Editable) {
                // Only the trimmed text decides the mode, so a box holding only spaces counts as
                // empty and leaves the button as 取消.
                isHaveText(s.toString().trim { it <= ' ' })
            }
        })

        click(tv_cancel_follow_search) {
                searchMethod()
        }

        et_find_goods.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(p0: TextView?, p1: Int, p2: KeyEvent?): Boolean {
                searchMethod()
                // Returning false leaves the editor's default action handling in place; with an
                // empty box the IME action also finishes the screen, as the button does.
                return false
            }
        })

        click(selectAllLayout){
            // The branch follows the header's current state, not a fresh scan of mList.
            // Deselecting drops only cart entries whose colorId is among the loaded cells; entries
            // for colours not on screen stay in the cart.
            if (ivSelectedAll.isSelected){
                tvSelectedAll.text = "全选"
                for (pos in 0 until mList.size){
                    mList[pos].isSelected = false
                    val iterator = shippingCarList.iterator()
                    while (iterator.hasNext()) {
                        val statItem = iterator.next()
                        if (statItem.colorId == mList[pos].colorId) {
                            iterator.remove()
                        }
                    }
                }
            }else {
                tvSelectedAll.text = "取消全选"
                mList.forEachIndexed { index, productItemListBean ->
                    if (!productItemListBean.isSelected) {
                        selectColorBean(index)
                    }
                    productItemListBean.isSelected = true
                }
            }
            // Flipped after the branch, so it ends opposite to the state that chose the branch.
            ivSelectedAll.isSelected = !ivSelectedAll.isSelected
            swipe_target.adapter.notifyDataSetChanged()
            updateSelectedNum()
            if (bottomSheetLayout.isSheetShowing) {
                showShippingCar()
            }
        }

        click(ShowShippingCarLayout){
            showShippingCar()
        }

        click(tvSelectOk){
            val intent = Intent()
            // Returned under "list" with result code 77, which is the same key getData reads, so
            // the caller can pass the cart back in when it reopens this screen.
            intent.putExtra("list", shippingCarList as Serializable)
            setResult(77, intent)
            this.finish()
        }
    }

    private fun searchMethod() {
        // In search mode the trimmed text becomes the filter and the list restarts at page 1;
        // otherwise the button acts as cancel and closes the screen.
        if (isFindOCancel) {
            filter = et_find_goods.text.toString().trim()
            page = 1
            requestData()
            KeybordS.closeKeybord(et_find_goods, this)
        }else {
            finish()
        }
    }

    private fun isHaveText(etContent: String) {
        Logger.d("search", "etContent:$etContent")
        // Empty text switches to cancel mode. The early return in the other branch is what stops
        // isFindOCancel being reset to false below it.
        if (etContent.isEmpty()) {
            tv_cancel_follow_search.text = "取消"
        } else {
            tv_cancel_follow_search.text = "搜索"
            isFindOCancel = true
            return
        }
        isFindOCancel = false
    }

    private fun updateIsSelectedAll(){
        // all() is true for an empty list, so with no loaded cells the header reads 取消全选 and shows
        // as selected.
        val selectedAll = mList.all {
            it.isSelected
        }
        ivSelectedAll.isSelected = selectedAll
        tvSelectedAll.text = if (selectedAll) "取消全选" else "全选"
    }

    /**
     * 展示购物车
     */
    @SuppressLint("InflateParams")
    private fun showShippingCar() {
        // The view is rebuilt before the toggle check. A call while the sheet is open closes it,
        // and an empty cart never opens it.
        shippingCarView = createShippingCarView()
        if (bottomSheetLayout.isSheetShowing) {
            bottomSheetLayout.dismissSheet()
        } else {
            if (shippingCarList.size != 0) {
                bottomSheetLayout.showWithSheetView(shippingCarView!!)
            }
        }
    }

    /**
     * 代码创建购物车View
     * @return View
     */
    private fun createShippingCarView(): View? {
        val inflater = LayoutInflater.from(this)
        val decorView = window.decorView as ViewGroup
        // decorView is passed only for layout params; attachToRoot is false, so the bottom sheet
        // adds the view itself.
        val carView = inflater.inflate(R.layout.layout_shipping_car, decorView, false)
        carView.shippingRecyclerView.layoutManager = LinearLayoutManager(this)
        // The adapter shares shippingCarList, so the removeAt below changes what it shows.
        val stockAdapter = BatchPrintSampleAdapter(this,shippingCarList,"1")
        carView.shippingRecyclerView.adapter = stockAdapter
        stockAdapter.setOnItemClickLitener(object :BatchPrintSampleAdapter.OnItemClickLitener{
            override fun onItemClick(v: View, position: Int) {
                // The colorId is read before removeAt, because afterwards position points at a
                // different entry. It then clears isSelected on each grid cell with that colour.
                val tmpColorId = shippingCarList[position].colorId
                shippingCarList.removeAt(position)
                carView.shippingRecyclerView.adapter.notifyDataSetChanged()
                updateSelectedNum()

                for (pos in 0 until mList.size){
                    if (tmpColorId == mList[pos].colorId){
                        mList[pos].isSelected = false
                    }
                }
                swipe_target?.adapter?.notifyDataSetChanged()
                updateIsSelectedAll()
            }
        })
        return carView
    }

    /**
     * Builds a new cart bean from grid cell pos. Per-colour fields come from the cell, with null
     * text turned into "". Product name and number come from the activity fields and are then
     * overridden by resultBean. For example, a response productNo of "P1" and a resultBean
     * productNo of "P2" give "P2", while a null resultBean gives "P1". The descriptive fields are
     * copied from resultBean only when isNotNull passes.
     */
    private fun selectColorBean(pos:Int) {

        val itemBean = mList[pos]
        val beanCopy = AddNewSampleBean().apply {
            // Copied without a check, so the bean gets null when resultBean or its list is null.
            colorPrintImageList = resultBean?.colorPrintImageList
            colorId = itemBean.colorId
            if (this@BatchSelectSampleSelectColorActivity.productNo.isNotNull()) productNo = this@BatchSelectSampleSelectColorActivity.productNo
            if (isNotNull(resultBean?.productNo)) productNo = resultBean?.productNo

            if (this@BatchSelectSampleSelectColorActivity.productName.isNotNull()) productName = this@BatchSelectSampleSelectColorActivity.productName
            if (isNotNull(resultBean?.productName)) productName = resultBean?.productName
            unit = itemBean.unit//单位
            edgeType = itemBean.edgeType//门幅类型
            image = itemBean.image ?: ""//色彩图片
            colorNo = itemBean.colorNo ?: ""//代号
            printNo = itemBean.printNo ?: ""//印花编号
            backgroundColor = itemBean.backgroundColor ?: ""//底色
            grayColor = itemBean.grayColor ?: ""//灰色布
            grayNo = itemBean.grayNo ?: ""//灰坯编号
            addSoft = itemBean.addSoft ?: ""//布机柔软
            unitPrice = itemBean.unitPrice ?: ""//单价
            whetherIncludeTax = itemBean.whetherIncludeTax ?: ""//是否含税
            costPrice = itemBean.costUnitPrice ?: ""//成本单价

            if (isNotNull(resultBean?.overtRemark)) overtRemark = resultBean?.overtRemark
            if (isNotNull(resultBean?.kind)) kind = resultBean?.kind
            if (isNotNull(resultBean?.classification)) classification = resultBean?.classification
            if (isNotNull(resultBean?.ingredient)) ingredient = resultBean?.ingredient
            if (isNotNull(resultBean?.specification)) specification = resultBean?.specification
            if (isNotNull(resultBean?.widthRequirement)) widthRequirement = resultBean?.widthRequirement
            if (isNotNull(resultBean?.width)) width = resultBean?.width
            if (isNotNull(resultBean?.widthShowType)) widthShowType = resultBean?.widthShowType
            if (isNotNull(resultBean?.minWidthInch)) minWidthInch = resultBean?.minWidthInch
            if (isNotNull(resultBean?.maxWidthInch)) maxWidthInch = resultBean?.maxWidthInch
            if (isNotNull(resultBean?.gram)) gram = resultBean?.gram
            if (isNotNull(resultBean?.grams)) grams = resultBean?.grams
            if (isNotNull(resultBean?.gramsShowType)) gramsShowType = resultBean?.gramsShowType
            if (isNotNull(resultBean?.shrinkage)) shrinkage = resultBean?.shrinkage
            // Inside apply, unqualified names resolve to the new bean first, so this sets the
            // bean's materialType, not the activity's field.
            if (isNotNull(resultBean?.materialType)) materialType = resultBean?.materialType
            if (isNotNull(resultBean?.level)) level = resultBean?.level
            if (isNotNull(resultBean?.clothKind)) clothKind = resultBean?.clothKind

            // Unqualified sampleId is the bean's own property here; the activity's sampleId field
            // from the intent is not used for cart beans.
            if (isNotNull(resultBean?.sampleId)) sampleId = resultBean?.sampleId

            if (isNotNull(resultBean?.width)) width = resultBean?.width
            if (isNotNull(resultBean?.widthShowType)) widthShowType = resultBean?.widthShowType
            if (isNotNull(resultBean?.widthRequirement)) widthRequirement = resultBean?.widthRequirement
            if (isNotNull(resultBean?.maxWidthInch)) maxWidthInch = resultBean?.maxWidthInch
            if (isNotNull(resultBean?.minWidthInch)) minWidthInch = resultBean?.minWidthInch

            if (isNotNull(resultBean?.gramsShowType)) gramsShowType = resultBean?.gramsShowType
            if (isNotNull(resultBean?.grams)) grams = resultBean?.grams
            if (isNotNull(resultBean?.gram)) gram = resultBean?.gram

            if (isNotNull(resultBean?.shipmentType)) shipmentType = resultBean?.shipmentType

            if (isNotNull(resultBean?.sampleUnitPrice)) sampleUnitPrice = resultBean?.sampleUnitPrice
        }
        Logger.d("test", "返回itemBean.sampleId:" + beanCopy.sampleId)
        // Appended without checking for an existing entry with this colorId; the callers rely on
        // the cell's isSelected flag to avoid duplicates.
        shippingCarList.add(beanCopy)
        updateSelectedNum()
    }

    private fun getData() {
        // All three extras are optional. A "list" extra pre-fills the cart, and those colours are
        // marked in the grid once getDataSucceed runs.
        if (intent == null) return
        if (intent.getSerializableExtra("resultBean") != null) {
            resultBean = intent.getSerializableExtra("resultBean") as AddNewSampleBean
        }
        if (intent.getStringExtra("sampleId")!=null){
            sampleId = intent.getStringExtra("sampleId")
        }
        if (intent.getSerializableExtra("list") != null) {
            shippingCarList.addAll(intent.getSerializableExtra("list") as ArrayList<AddNewSampleBean>)
            updateSelectedNum()
        }
    }

    private fun updateSelectedNum(){
        // Shows the cart size, e.g. three entries give 已选3个.
        tvProductNum.text = "已选" + shippingCarList.size.toString() + "个"
    }

    private fun requestData(){
        val json = JSONObject()
        // The token is read from the stored user on every call, and the body uses the current
        // page, filter and sampleId.
        json.put("baseToken", UserDbService.getInstance(this).getUser().baseToken)
        json.put("page",page)
        json.put("size",size)
        json.put("filter",filter)
        json.put("sampleId",sampleId)
        json.put("supplierId",supplierId)
        // the token stays out of the log
        Logger.d("colorStr","json:${JSONObject(json.toString()).apply { remove("baseToken") }}")
        OkHttpUtil.getInstance().postJson(ApiConfig.requestSampleColorStr,json.toString(), object : OkHttpUtil.HttpCallBack{
            override fun onSuccess(data: JSONObject) {
                swipeToLoadLayout?.isRefreshing = false
                swipeToLoadLayout?.isLoadingMore = false
                Logger.d("colorStr", "data:$data")
                // This local resultBean shadows the field of the same name, so parsing the
                // response never touches the intent-supplied AddNewSampleBean.
                val resultBean = Gson().fromJson(data.toString(), SampleColorStrBean::class.java)
                getDataSucceed(resultBean)
            }

            override fun onError(meg: String?) {
                // Only load-more pages are rolled back; page 1 stays as it is, so a failed refresh
                // or search does not go below 1.
                if (page>1) page--
                swipeToLoadLayout?.isRefreshing = false
                swipeToLoadLayout?.isLoadingMore = false
                Logger.d("colorStr", "error:$meg")
                KeyInterface.ERROR.toast()
            }
        })
    }

    private fun getDataSucceed(resultBean: SampleColorStrBean?) {
        // A null response or result leaves the grid as it was; the spinners have already been
        // stopped in onSuccess.
        if (resultBean == null || resultBean.result==null)return
        val result = resultBean.result

        if (result.supplierList!=null) {
            if (result.supplierList.size > 0) {
                supplierBean = result.supplierList[0]
            }
        }

        // Each value replaces the stored one only when present, so values from an earlier page
        // survive a later response that omits them.
        if (isNotNull(result.materialType)) materialType = result.materialType
        if (isNotNull(result.productName)) productName = result.productName
        if (isNotNull(result.productNo)) productNo = result.productNo
        if (isNotNull(result.edgeType)) edgeType = result.edgeType

        if (colorStrPhotoAdapter!=null) {
            colorStrPhotoAdapter?.setMaterialType(materialType)
        }

        // The first page replaces the grid; later pages are appended after the previous cells.
        if (page == 1) mList.clear()
        if (result.colorPrintImageList!=null && !result.colorPrintImageList.isEmpty()) {
            mList.addAll(result.colorPrintImageList)
        }

        // Selection is rebuilt from the cart by colorId, so a cell whose colour is in the cart
        // shows as selected after a refresh. For example, cart colour "c7" arriving on page 2
        // marks that cell. This pass only sets flags to true and never clears them.
        for (pos in 0 until mList.size){
            for (beanItem in shippingCarList){
                if (beanItem.colorId == mList[pos].colorId){
                    mList[pos].isSelected = true
                }
            }
        }
        swipe_target?.adapter?.notifyDataSetChanged()
        // The header is recomputed across the whole list, including pages loaded earlier.
        updateIsSelectedAll()
    }
}
