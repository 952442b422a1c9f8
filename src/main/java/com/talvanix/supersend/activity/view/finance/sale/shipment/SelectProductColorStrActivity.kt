/*
 * Shows a sample's colour variants in a three-column grid and lets the user collect chosen
 * variants into a cart, which is returned to the caller with result code 77. Items are loaded a
 * page at a time into mList through requestData and getDataSucceed, and are reloaded from page 1
 * on every resume, refresh, sort change or search. Tapping a cell takes one of several routes,
 * picked by singleProduct, justSelect and hostType: a DialogModel dialog, a child activity, or an
 * immediate return. Confirmed items are copied into new ProductItemListBean objects and animate
 * from the tapped cell towards the cart. Each one joins shippingCarList only when its animation
 * ends, and the count and the summary line are then redrawn.
 */
package com.talvanix.supersend.activity.view.finance.sale.shipment

import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.AnimationUtils
import android.view.animation.TranslateAnimation
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.aspsine.swipetoloadlayout.OnLoadMoreListener
import com.aspsine.swipetoloadlayout.OnRefreshListener
import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.model.DialogModel
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.activity.view.sample.AddNewSampleColorActivity
import com.talvanix.supersend.adapter.ColorStrPhotoColumn3Adapter
import com.talvanix.supersend.adapter.ShippingCarAdapter
import com.talvanix.supersend.bean.AddNewSampleBean
import com.talvanix.supersend.bean.ProductItemListBean
import com.talvanix.supersend.bean.SampleColorStrBean
import com.talvanix.supersend.bean.SelectedBean
import com.talvanix.supersend.bean.SupplierListBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.minterface.ColorStrDialog1Interface
import com.talvanix.supersend.minterface.mTextWatcher
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.getPriceUnitStr
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.CalculationUtil
import com.talvanix.supersend.utils.DensityUtils
import com.talvanix.supersend.utils.KeybordS
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.SPUtils
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.StringUtil
import com.talvanix.supersend.utils.ToastUtils
import com.talvanix.supersend.utils.ToolbarUtil

import java.io.Serializable
import java.util.ArrayList

import kotlinx.android.synthetic.main.activity_select_product_color_str.*
import kotlinx.android.synthetic.main.layout_shipping_car.view.*

import org.json.JSONObject

/**
 * Serves as the refresh and load-more listener of swipeToLoadLayout, so the paging callbacks below
 * come from that layout and not from any code in this class.
 */
class SelectProductColorStrActivity : BaseActivity() , OnRefreshListener , OnLoadMoreListener {

    /**
     * Page number sent with the next request. It is 1-based, and the value 1 tells getDataSucceed
     * to replace mList instead of appending to it.
     */
    private var page = 1
    private var size = 20
    /**
     * Page reached before a pull-to-refresh began, kept so that a failed refresh can put page back
     * to it.
     */
    private var pageBeforeRefresh = 1
    private var colorStrPhotoAdapter: ColorStrPhotoColumn3Adapter? = null
    private var ColorStrDialog2: Dialog? = null
    private var currentSelectedView: View? = null
    private var filter = ""
    private var sampleId = ""
    private var hostType = ""
    private var materialType = ""
    private var productName = ""
    private var productNo = ""
    private var edgeType = ""
    private var dialogTitle = ""
    private var selectSupplier = false
    private var whetherIncludeTax = ""
    private var supplierId = ""
    private var supplierName = ""
    private var supplierAbbreviation = ""
    private var priceUnitStr = ""
    private var priceUnit = ""
    /**
     * Backing list of the grid adapter. It is cleared and refilled in place so the adapter keeps
     * the same reference.
     */
    private var mList: MutableList<ProductItemListBean> = ArrayList()
    /**
     * Items the user has confirmed. It is seeded from the caller's "list" extra and returned as
     * "list" when the user presses OK. ShippingCarAdapter edits the same list, so removals there
     * show up here.
     */
    private var shippingCarList: MutableList<ProductItemListBean> = ArrayList()
    private var shippingCarView: View? = null
    /**
     * Set to false while an add-to-cart animation runs and back to true when it ends. tvSelectOk
     * checks it so that an item still in flight is not left out of the returned list.
     */
    private var AnimalFinished = true
    private var justSelect: Boolean = false
    private var resultBean: AddNewSampleBean? = null
    private var singleProduct: Boolean = false
    private var supplierBean: SupplierListBean? = null
    /**
     * True while the search box holds non-blank text. searchMethod uses it to choose between
     * sending that text and sending an empty filter.
     */
    private var isFindOCancel = false
    var unitList: MutableList<String> = mutableListOf("公斤", "米", "码")
    /**
     * Contract number fetched by requestContractNo. It is handed to
     * ShowSupplierColorStrDialogActivity and stays empty if the request fails or returns nothing.
     */
    private var defaultContractNo = ""
    /**
     * Taken from the launching intent when present and echoed back in every result intent, so the
     * caller gets the value it passed or "1".
     */
    private var addProductType = "1"
    private val dialogModel = DialogModel(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_product_color_str)

        // getData must run before initView, because initView reads justSelect and uses
        // shippingCarList for the first summary.
        getData()
        initView()
       // The contract number is needed only on the hostType "2" route, the one that opens
       // ShowSupplierColorStrDialogActivity.
       if(hostType=="2"){
           requestContractNo()
       }

    }

    /**
     * Restarts at page 1 on every resume, so the grid also reloads after a child activity such as
     * AddNewSampleColorActivity closes.
     */
    override fun onResume() {
        super.onResume()
        page = 1
        requestData()
    }

    /**
     * Asks the server for the company's contract number and stores a non-empty "result" in
     * defaultContractNo. The reply is asynchronous, so a tap that comes before it arrives passes
     * along whatever value defaultContractNo holds at that time.
     */
    private fun requestContractNo() {
        val json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        json.put("companyId", UserDbService.getInstance(this).user.companyId)
        json.put("material", "1")
        Logger.d("contract","json:$json")
        OkHttpUtil.getInstance().postJson(ApiConfig.requestGetContractNoByCompany, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("contract","data:$data")
                if (isNotNull(data.optString("result"))){
                    defaultContractNo = data.optString("result")
                }
                if(ColorStrDialog2!=null){
                    ColorStrDialog2!!.findViewById<EditText>(R.id.etMaterialNo).setText(defaultContractNo)
                }

            }

            override fun onError(meg: String?) {
                Logger.d("contract","error:$meg")
                toast(KeyInterface.ERROR)
            }
        })
    }

    /**
     * Copies the launch extras into fields. Each string is assigned only when non-null, so a
     * missing extra keeps its field initialiser.
     */
    private fun getData() {
        if (intent == null) return
        if (intent.getStringExtra("addProductType") != null) {
            addProductType = intent.getStringExtra("addProductType")
        }
        selectSupplier = intent.getBooleanExtra("selectSupplier",false)
        justSelect = intent.getBooleanExtra("justSelect",false)
        singleProduct = intent.getBooleanExtra("singleProduct",false)
        // The caller's AddNewSampleBean. Its product attributes are copied into every bean this
        // screen builds, and it is passed on to AddNewSampleColorActivity and
        // ShowSupplierColorStrDialogActivity.
        if (intent.getSerializableExtra("resultBean") != null) {
            resultBean = intent.getSerializableExtra("resultBean") as AddNewSampleBean
        }
        if (intent.getStringExtra("sampleId") != null) {
            sampleId = intent.getStringExtra("sampleId")
        }
        if (intent.getStringExtra("hostType") != null) {
            hostType = intent.getStringExtra("hostType")
        }
        if (intent.getStringExtra("whetherIncludeTax") != null) {
            whetherIncludeTax = intent.getStringExtra("whetherIncludeTax")
        }
        if (intent.getStringExtra("supplierId") != null) {
            supplierId = intent.getStringExtra("supplierId")
        }
        // priceUnitStr is derived from priceUnit here, once, and is then used as the currency
        // label in the summary and in the dialogs.
        if (intent.getStringExtra("priceUnit") != null) {
            priceUnit = intent.getStringExtra("priceUnit")
            priceUnitStr = getPriceUnitStr(priceUnit)
        }
        // Items that were already chosen come back in, so the cart count reflects them before any
        // new selection.
        if (intent.getSerializableExtra("list") != null) {
            val list = intent.getSerializableExtra("list") as ArrayList<ProductItemListBean>
            shippingCarList.addAll(list)
            tvProductNum.text = shippingCarList.size.toString()
        }
    }

    /**
     * Posts the current page, size, filter, sampleId and supplierId. The response goes to
     * getDataSucceed, and an error rolls page back.
     */
    private fun requestData() {
        val json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        json.put("page", page)
        json.put("size", size)
        json.put("filter", filter)
        json.put("sampleId", sampleId)
        json.put("supplierId", supplierId)
        // colorSort is sent only in colour-sort mode, which is marked by ivColorArrow being
        // selected: checked sends "2" and unchecked sends "1". In default-sort mode the key is
        // left out.
        if (ivColorArrow.isSelected) {
            if (ivColorArrow.isChecked) {
                json.put("colorSort", "2")
            } else {
                json.put("colorSort", "1")
            }
        }
        Logger.d("colorStr","json:$json")
        OkHttpUtil.getInstance().postJson(ApiConfig.requestSampleColorStr, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                swipeToLoadLayout?.isRefreshing = false
                swipeToLoadLayout?.isLoadingMore = false
                Logger.d("colorStr","data:$data")
                // This local resultBean is the parsed SampleColorStrBean. It hides the
                // AddNewSampleBean field of the same name only inside this callback.
                val resultBean = Gson().fromJson(data.toString(), SampleColorStrBean::class.java)
                getDataSucceed(resultBean)
            }

            // Undoes the page step of the failed request. For example, page 3 is loaded,
            // onLoadMore raises page to 4, the request fails, and page drops back to 3 so that the
            // next load-more asks for 4 again.
            override fun onError(meg: String?) {
                // A failed refresh keeps the old list, so the page it had reached is restored.
                if (swipeToLoadLayout?.isRefreshing == true) page = pageBeforeRefresh
                else if (page > 1) page--
                swipeToLoadLayout?.isRefreshing = false
                swipeToLoadLayout?.isLoadingMore = false
                Logger.d("colorStr","error:$meg")
                ToastUtils.showShort(this@SelectProductColorStrActivity, KeyInterface.ERROR)
            }
        })
    }

    /**
     * Merges one response page. Header fields are overwritten only when non-empty, so a later page
     * without them keeps the earlier values. Page 1 replaces mList, and any other page appends to
     * it.
     */
    private fun getDataSucceed(resultBean: SampleColorStrBean?) {
        if (resultBean == null || resultBean.result == null) return
        // Only the first supplier in the list is kept. It is sent to the supplier dialog on the
        // hostType "2" route.
        if(resultBean.result?.supplierList!=null&&resultBean.result.supplierList.size>0){
            supplierBean = resultBean.result.supplierList[0]
        }
        if (isNotNull(resultBean.result.materialType)) {
            materialType = resultBean.result.materialType
        }
        if (isNotNull(resultBean.result.productName)) {
            productName = resultBean.result.productName
        }
        if (isNotNull(resultBean.result.productNo)) {
            productNo = resultBean.result.productNo
        }
        if (isNotNull(resultBean.result.edgeType)) {
            edgeType = resultBean.result.edgeType
        }
        // Builds the dialog title from the product number and then the name. With productNo "A1"
        // and productName "Silk" it gives "编号/品名：A1/Silk". Without a productNo the title keeps its
        // earlier value.
        if (isNotNull(resultBean.result.productNo)) {
            dialogTitle = "编号/品名：" + resultBean.result.productNo
            if (isNotNull(resultBean.result.productName)) {
                dialogTitle += "/" + resultBean.result.productName
            }
        }
        if (colorStrPhotoAdapter != null) {
            colorStrPhotoAdapter?.setMaterialType(materialType)
        }
        // Refresh, sort changes and searches all set page to 1 first, so each of them replaces the
        // grid instead of adding to it.
        if (page == 1) {
            mList.clear()
        }
        if (resultBean.result.colorPrintImageList != null &&
                !resultBean.result.colorPrintImageList.isEmpty()) {
            mList.addAll(resultBean.result.colorPrintImageList)
        }
        // The adapter wraps mList itself, so a full redraw is enough to show both cleared and
        // appended items.
        swipe_target?.adapter?.notifyDataSetChanged()
    }

    /**
     * Wires up the toolbar, the sort controls, the search box, the grid, the cart bar and the OK
     * button. It relies on getData having already filled justSelect and shippingCarList.
     */
    private fun initView() {
        ToolbarUtil.settoolbar(this, "选择色号")
        StatusBarUtil.setTransparent(this)
        // Colour sort is the starting mode, so the first request carries colorSort "1".
        tvSortColor.isSelected = true
        ivColorArrow.isSelected = true
        // Switches to default sort. Clearing ivColorArrow's selection is what stops requestData
        // from sending colorSort.
        tvSortDefault.click {
            tvSortDefault.isSelected = true
            tvSortColor.isSelected = false
            ivColorArrow.isSelected = false
            page = 1
            requestData()
        }

        // A tap while already in colour mode flips the sort direction. A tap from default mode
        // only re-enters colour mode and keeps the arrow's last checked state.
        sortColorLayout.click {
            page = 1
            if (tvSortColor.isSelected) {
                ivColorArrow.isChecked = !ivColorArrow.isChecked
                requestData()
            } else {
                tvSortDefault.isSelected = false
                tvSortColor.isSelected = true
                ivColorArrow.isSelected = true
                requestData()
            }
        }

        // The new sample colour is not read back in onActivityResult. The grid picks it up through
        // the reload in onResume.
        tvAddSample.click {
            val intent = Intent(this, AddNewSampleColorActivity::class.java)
            intent.putExtra("resultBean", resultBean)
            startActivityForResult(intent, 77)
        }

        showSummary()

        // In justSelect mode a tap returns at once, so the cart bar is hidden and the list's
        // bottom margin is dropped to make up the space.
        if (justSelect) {
            ShowShippingCarLayout.visibility = View.GONE
            val layoutParams = parentLayout2.layoutParams as RelativeLayout.LayoutParams
            layoutParams.bottomMargin = 0
            parentLayout2.layoutParams = layoutParams
        }

        // The three-column grid matches createView, which divides the screen width by 3 to size
        // the snapshot of a tapped cell.
        swipe_target.layoutManager = GridLayoutManager(this, 3)
        colorStrPhotoAdapter = ColorStrPhotoColumn3Adapter(this, mList, materialType)
        swipe_target.adapter = colorStrPhotoAdapter
        colorStrPhotoAdapter!!.setOnItemClickLitener(object : ColorStrPhotoColumn3Adapter.OnItemClickLitener {

            override fun onItemClick(view: View, position: Int) {
                selectColorBean(view, position)
            }
        })

        swipeToLoadLayout.setOnRefreshListener(this)
        swipeToLoadLayout.setOnLoadMoreListener(this)

        // Trims the text by hand and updates the search button label on every edit. Only the label
        // and isFindOCancel change here; no request is sent.
        et_find_goods.addTextChangedListener(object : mTextWatcher() {
            override fun afterTextChanged(s: Editable) {
                // strip leading and trailing whitespace/control characters
                val strContent = s.toString()
                val etPosition = strContent.length - 1
                var start = 0
                var endPosition = etPosition
                var record = 0
                // Scans from the left for the first character above ' ', then from the right for
                // the last one. For " ab " this gives start 1 and endPosition 2, so the substring
                // is "ab". Empty or all-blank text ends with start past endPosition and gives "".
                while (start <= endPosition) {
                    val c: Char = if (record == 0) strContent[start] else strContent[endPosition]
                    val temp = if (c <= ' ') true else false
                    if (record == 0) {
                        if (!temp) {
                            record = 1
                        } else {
                            start++
                        }
                    } else {
                        if (!temp) {
                            break
                        } else {
                            endPosition--
                        }
                    }
                }

                //截取字符串
                val etContent = strContent.subSequence(start, endPosition + 1).toString()

                // The trimmed text decides only whether the button reads search or cancel.
                // searchMethod later re-reads and trims the box itself.
                isHaveText(etContent)
            }
        })

        // The same button either closes the screen (label "取消") or runs a search from page 1,
        // depending on the label isHaveText last set.
        tv_cancel_follow_search.click {
            val tempText = tv_cancel_follow_search.text.toString()
            if (tempText.trim() == "取消") finish() else {
                page = 1
                searchMethod()
            }
        }

        // Returning false leaves the IME action to the editor's default handling after the search
        // has started.
        et_find_goods.setOnEditorActionListener { _, i, _ ->
            if (i == EditorInfo.IME_ACTION_SEARCH) {
                page = 1
                searchMethod()
            }
            false
        }

        ShowShippingCarLayout.click {
            showShippingCar()
        }

        // Returns the whole cart with result code 77, and only when no add animation is running,
        // because an animating item is appended to shippingCarList only when it finishes.
        tvSelectOk.click {
            if (AnimalFinished){
                val data = Intent()
                data.putExtra("list", shippingCarList as Serializable?)
                data.putExtra("addProductType",addProductType)
                setResult(77,data)
                finish()
            }

        }

    }

    /**
     * Redraws the footer. In singleProduct mode it sums kgMeter per unit label; otherwise it shows
     * the money total from countMoney with priceUnitStr.
     */
    private fun showSummary() {
        if (singleProduct){
            var m = 0.0
            var meter = 0.0
            var mazi = 0.0
            for(i in shippingCarList){
                when (i.unit) {
                    "公斤" -> m += i.kgMeter.toDouble()
                    "米" -> meter += i.kgMeter.toDouble()
                    "码" -> mazi += i.kgMeter.toDouble()
                    else -> continue
                }
            }
            var result = ""
            if(m!=0.0)result += m.toString() + "公斤+"
            if(meter!=0.0)result += meter.toString() + "米+"
            if(mazi!=0.0)result += mazi.toString() + "码+"
            // Drops the trailing "+". For example, kgMeter values 10 and 5.5 in "公斤" plus 20 in
            // "米" give "15.5公斤+20.0米". When nothing is counted, the text is empty.
            if(result.isNotEmpty()){
                result = result.substring(0, result.length - 1)
            }
            tvCountMoney.text = result
        }else{
            val countMoney = countMoney()
            tvCountMoney.text = "合计金额：$countMoney $priceUnitStr"
        }
    }

    /**
     * Sends a grid tap down one route, checked in this order: singleProduct, then justSelect, then
     * hostType "1", "2" or "3". Any other hostType does nothing.
     */
    private fun selectColorBean(view: View, position: Int) {
        if (singleProduct){
            // Writes the caller's product number and name into the grid item itself before showing
            // it, so the mList entry keeps these values afterwards.
            val itemBean = mList[position]
            if (isNotNull(resultBean?.productNo)) itemBean.productNo = resultBean?.productNo
            if (isNotNull(resultBean?.productName)) itemBean.productName = resultBean?.productName
            dialogModel.showColorStrDialog4(position, mList[position], priceUnitStr, view, object : ColorStrDialog1Interface {
                override fun confirm(dialog: Dialog, position: Int, view: View?, itemBean: ProductItemListBean) {
                    makeSure(dialog, position, view, itemBean)
                }
            })
            return
        }
        // Builds the result bean straight from the tapped item and the caller's AddNewSampleBean,
        // with no dialog, and closes the screen with result code 77.
        if (justSelect) {
            val itemBean = mList[position]
            val bean = ProductItemListBean()
            if (isNotNull(productNo)) bean.productNo = productNo
            // The caller's productNo, when present, takes precedence over the one from the server
            // response.
            if (isNotNull(resultBean?.productNo)) bean.productNo = resultBean?.productNo
            bean.productName = productName
            bean.unit = itemBean.unit
            bean.edgeType = itemBean.edgeType
            bean.image = itemBean.image ?: ""
            bean.colorNo = itemBean.colorNo ?: ""
            bean.printNo = itemBean.printNo ?: ""
            bean.backgroundColor = itemBean.backgroundColor ?: ""
            bean.grayColor = itemBean.grayColor ?: ""
            bean.grayNo = itemBean.grayNo ?: ""
            bean.addSoft = itemBean.addSoft ?: ""
            bean.unitPrice = itemBean.unitPrice ?: ""
            bean.whetherIncludeTax = itemBean.whetherIncludeTax ?: ""
            bean.costUnitPrice = itemBean.costUnitPrice ?: ""
            bean.costPrice = itemBean.costUnitPrice ?: ""
            if (isNotNull(resultBean?.kind)) bean.kind = resultBean?.kind
            if (isNotNull(resultBean?.ingredient)) bean.ingredient = resultBean?.ingredient
            if (isNotNull(resultBean?.specification)) bean.specification = resultBean?.specification
            if (isNotNull(resultBean?.widthRequirement)) bean.widthRequirement = resultBean?.widthRequirement
            if (isNotNull(resultBean?.width)) bean.width = resultBean?.width
            if (isNotNull(resultBean?.widthShowType)) bean.widthShowType = resultBean?.widthShowType
            if (isNotNull(resultBean?.minWidthInch)) bean.minWidthInch = resultBean?.minWidthInch
            if (isNotNull(resultBean?.maxWidthInch)) bean.maxWidthInch = resultBean?.maxWidthInch
            if (isNotNull(resultBean?.gram)) bean.gram = resultBean?.gram
            if (isNotNull(resultBean?.grams)) bean.grams = resultBean?.grams
            if (isNotNull(resultBean?.gramsShowType)) bean.gramsShowType = resultBean?.gramsShowType
            if (isNotNull(resultBean?.shrinkage)) bean.shrinkage = resultBean?.shrinkage
            if (isNotNull(resultBean?.materialType)) bean.materialType = resultBean?.materialType
            if (isNotNull(resultBean?.level)) bean.level = resultBean?.level
            if (isNotNull(resultBean?.clothKind)) bean.clothKind = resultBean?.clothKind
            if (isNotNull(resultBean?.sampleId)) bean.sampleId = resultBean?.sampleId
            Logger.d("test", "返回itemBean.sampleId:" + bean.sampleId)
            // The bean goes into the cart list as well, but only the single bean is sent back,
            // under both "itemBean" and "bean".
            shippingCarList.add(bean)
            val data = Intent()
            data.putExtra("itemBean", bean)
            data.putExtra("bean", bean)
            data.putExtra("addProductType",addProductType)
            setResult(77, data)
            finish()
            return
        }
        when (hostType) {
            "1" -> {
                val itemBean = mList[position]
                if (isNotNull(resultBean?.productNo)) itemBean.productNo = resultBean?.productNo
                if (isNotNull(resultBean?.productName)) itemBean.productName = resultBean?.productName
                dialogModel.setSelectSupplier(selectSupplier).showColorStrDialog1(position, mList[position], priceUnitStr, view, object : ColorStrDialog1Interface {
                    override fun confirm(dialog: Dialog, position: Int, view: View?, itemBean: ProductItemListBean) {
                        makeSure(dialog, position, view, itemBean)
                    }
                })
            }
            "2" -> {
                // Remembered so that onActivityResult can animate from this cell once the child
                // activity returns a bean.
                currentSelectedView = view
                val show2 = Intent(this, ShowSupplierColorStrDialogActivity::class.java)
                show2.putExtra("bean", mList[position])
                show2.putExtra("resultBean", resultBean)
                if (isNotNull(productNo)) {
                    show2.putExtra("productNo", productNo)
                } else if (isNotNull(resultBean?.productNo)) {
                    show2.putExtra("productNo", resultBean?.productNo)
                }
                show2.putExtra("priceUnitStr", priceUnitStr)
                show2.putExtra("supplierBean", supplierBean)
                show2.putExtra("defaultContractNo",defaultContractNo)
                show2.putExtra("addProductType",addProductType)
                // The reply is handled only when it comes back with result code 3456 as well.
                startActivityForResult(show2, 3456)
            }
            "3" -> {
                // The hostType "3" dialog confirms through makeSure3, which also copies doc and
                // processTechnology and stores the tax flag under the factory key.
                dialogModel.setSelectSupplier(selectSupplier).showColorStrDialog3(position, mList[position], priceUnitStr, view, object : ColorStrDialog1Interface {
                    override fun confirm(dialog: Dialog, position: Int, view: View?, itemBean: ProductItemListBean) {
                        makeSure3(dialog, position, view, itemBean)
                    }
                })
            }
        }
    }

    /**
     * Opens the cart sheet, or closes it if it is already showing. An empty cart never opens. The
     * sheet view is rebuilt on each call, so it always reflects shippingCarList.
     */
    private fun showShippingCar() {
        shippingCarView = createShippingCarView()
        if (bottomSheetLayout.isSheetShowing) {
            bottomSheetLayout.dismissSheet()
        } else {
            if(shippingCarList.size==0) return
            bottomSheetLayout.showWithSheetView(shippingCarView!!)
        }
    }

    private fun createShippingCarView(): View {
        val inflater = LayoutInflater.from(this)
        val view = inflater.inflate(R.layout.layout_shipping_car, window.decorView as ViewGroup, false)
        view.shippingRecyclerView.layoutManager = LinearLayoutManager(this)
        // The adapter is given shippingCarList itself, so removeAt below is what the sheet shows
        // after the redraw.
        val shippingCarAdapter = ShippingCarAdapter(this, shippingCarList, hostType)
        view.shippingRecyclerView.adapter = shippingCarAdapter
        shippingCarAdapter.setOnItemClickLitener(object : ShippingCarAdapter.OnItemClickLitener {

            // A tap on a cart row deletes that row, then updates the count and the footer total.
            override fun onItemClick(v: View, position: Int) {
                shippingCarList.removeAt(position)
                tvProductNum.text = "" + shippingCarList.size
                view.shippingRecyclerView.adapter.notifyDataSetChanged()
                showSummary()
            }
        })
        return view
    }

    private fun showColorStrDialog3(bean: ProductItemListBean, itemView: View) {
        val dialog = Dialog(this, R.style.add_dialog)
        dialog.setContentView(R.layout.layout_dialog_select_product_color_str3)
        val tv_top_title = dialog.findViewById<TextView>(R.id.tv_top_title)
        val ed_num = dialog.findViewById<EditText>(R.id.ed_num)
        val ed_unit_price = dialog.findViewById<EditText>(R.id.ed_unit_price)
        val tvPrice = dialog.findViewById<EditText>(R.id.tvPrice)
        val btn_left = dialog.findViewById<TextView>(R.id.btn_left)
        val btn_right = dialog.findViewById<TextView>(R.id.btn_right)
        val etRemark = dialog.findViewById<EditText>(R.id.etRemark)
        val tvHaveTax = dialog.findViewById<TextView>(R.id.tvHaveTax)
        val tvHaveTax1 = dialog.findViewById<TextView>(R.id.tvHaveTax1)
        val btUnit = dialog.findViewById<LinearLayout>(R.id.btUnit)
        val tvUnitDialog = dialog.findViewById<TextView>(R.id.tvUnitDialog)
        tv_top_title.text = dialogTitle
        KeybordS.openKeybord(ed_num, this)
        if(SPUtils.getString(KeyInterface.KEY_WHETHER_INCLUDE_TAX_FACTORY)!=null){
            whetherIncludeTax = SPUtils.getString(KeyInterface.KEY_WHETHER_INCLUDE_TAX_FACTORY)
        }
        if ("1" == whetherIncludeTax) {
            tvHaveTax.text = "含税单价"
        } else if ("1" == bean.whetherIncludeTax) {
            tvHaveTax.text = "含税单价"
        } else {
            tvHaveTax.text = "不含税单价"
        }
        tvHaveTax.click {
            val haveTax = tvHaveTax.text.toString().trim()
            if (haveTax.trim().contains("不")){
                tvHaveTax.text = "含税单价"
            }else{
                tvHaveTax.text = "不含税单价"
            }
        }
        tvUnitDialog.text = bean.unit
        btUnit.click {
            ShowUnitDialog(this, unitList, "选择单位") {
                tvUnitDialog.text = it
            }
        }
        CalculationUtil.autoCountOneColorMoney(tvPrice, ed_unit_price, tvHaveTax1, priceUnitStr)
        etRemark.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                bean.unit = tvUnitDialog.text.toString()
                return@setOnEditorActionListener true
            }
            false
        }
        btn_left.click {
            bean.unit = tvUnitDialog.text.toString()
        }
        btn_right.click {
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * Builds the cart bean for the hostType "3" dialog from the values the user confirmed and the
     * caller's product attributes, then animates it into the cart and closes the dialog.
     */
    private fun makeSure3(dialog: Dialog, position: Int, view: View?, itemBean: ProductItemListBean) {
        val bean = ProductItemListBean()
        bean.supplierAbbreviation = supplierAbbreviation
        bean.supplierId = supplierId
        bean.supplierName = supplierName
        bean.priceUnit = priceUnit
        bean.kgMeter = itemBean.kgMeter
        bean.volume = itemBean.volume
        bean.productNumber = itemBean.productNumber
        bean.unitPrice = itemBean.unitPrice
        bean.doc = itemBean.doc
        // price is kgMeter times unitPrice, computed only when both are non-empty. For example,
        // 12.5 and 8 give "100.0".
        if (isNotNull(bean.kgMeter, bean.unitPrice)) {
            bean.price = (bean.kgMeter.toDouble() * bean.unitPrice.toDouble()).toString()
        }
        bean.productName = productName
        if (isNotNull(this.productNo)) {
            bean.productNo = this.productNo
        }
        if (isNotNull(resultBean?.productNo)) {
            bean.productNo = resultBean?.productNo ?: ""
        }
        bean.unit = itemBean.unit ?: ""
        bean.image = itemBean.image ?: ""
        bean.colorNo = itemBean.colorNo ?: ""
        bean.printNo = itemBean.printNo ?: ""
        bean.processTechnology = itemBean.processTechnology ?: ""
        bean.backgroundColor = itemBean.backgroundColor ?: ""
        bean.grayColor = itemBean.grayColor ?: ""
        bean.grayNo = itemBean.grayNo ?: ""
        bean.addSoft = itemBean.addSoft ?: ""
        bean.costUnitPrice = itemBean.costUnitPrice ?: ""
        bean.costPrice = itemBean.costUnitPrice ?: ""
        // The tax flag is copied as it is and then saved under the factory key, so later screens
        // that read that key see the last choice.
        bean.whetherIncludeTax = itemBean.whetherIncludeTax
        if (isNotNull(resultBean?.materialType)) bean.materialType = resultBean?.materialType
        if (isNotNull(resultBean?.clothKind)) bean.clothKind = resultBean?.clothKind
        if (isNotNull(resultBean?.ingredient)) bean.ingredient = resultBean?.ingredient
        if (isNotNull(resultBean?.specification)) bean.specification = resultBean?.specification
        if (isNotNull(resultBean?.width)) bean.width = resultBean?.width
        if (isNotNull(resultBean?.minWidthInch)) bean.minWidthInch = resultBean?.minWidthInch
        if (isNotNull(resultBean?.maxWidthInch)) bean.maxWidthInch = resultBean?.maxWidthInch
        if (isNotNull(resultBean?.widthShowType)) bean.widthShowType = resultBean?.widthShowType
        if (isNotNull(resultBean?.widthRequirement)) bean.widthRequirement = resultBean?.widthRequirement
        if (isNotNull(resultBean?.grams)) bean.grams = resultBean?.grams
        if (isNotNull(resultBean?.gram)) bean.gram = resultBean?.gram
        if (isNotNull(resultBean?.gramsShowType)) bean.gramsShowType = resultBean?.gramsShowType
        if (isNotNull(resultBean?.kind)) bean.kind = resultBean?.kind
        if (isNotNull(resultBean?.shrinkage)) bean.shrinkage = resultBean?.shrinkage
        if (isNotNull(resultBean?.level)) bean.level = resultBean?.level

        SPUtils.putString(KeyInterface.KEY_WHETHER_INCLUDE_TAX_FACTORY,bean.whetherIncludeTax)

        // The snapshot is taken before the dialog is dismissed, while the cell is still laid out.
        val createView = createView(view)
        showAnimation(createView, bean)
        dialog.dismiss()
    }

    private fun makeSure2(etKg: EditText, etKgPrice: EditText, etQuantity: EditText,
                          etPrice: EditText, position: ProductItemListBean, itemView: View,
                          dialog: Dialog, tvHaveTax: TextView, etMaterialNo: EditText, supplierTypeList: List<SelectedBean>) {
        var hadSelected=false
        for (next in supplierTypeList) {
            if ( next.isSelected) {
                hadSelected=true
                break
            }
        }
        if(!hadSelected){
            toast("原料属性不能为空")
            return
        }
        if (etKg.text.toString().trim().isEmpty()) {
            toast("数量不能为空")
            return
        }
        if (etKgPrice.text.toString().trim().isEmpty()) {
            toast("单价不能为空")
            return
        }
        KeybordS.closeKeybord(etKg, this)
        KeybordS.closeKeybord(etKgPrice, this)
        val bean = ProductItemListBean()
        bean.priceUnit = priceUnit
        var type = ""
        for (i in supplierTypeList) {
            if (i.isSelected) {
                type += "${i.content},"
            }
        }
        if(type.isNotEmpty()){
            type = type.substring(0, type.length - 1)
        }
        bean.materialProperty = type
        bean.materialNo = etMaterialNo.text.toString().trim()
        bean.gauzeDensity = etQuantity.text.toString().trim()
        bean.kgMeter = etKg.text.toString().trim()
        bean.productNumber = etKg.text.toString().trim()
        bean.unitPrice = etKgPrice.text.toString().trim()
        bean.doc = etPrice.text.toString().trim()
        if (isNotNull(bean.kgMeter, bean.unitPrice)) {
            bean.price = (bean.kgMeter.toDouble() * bean.unitPrice.toDouble()).toString()
        }
        bean.productName = productName
        if (isNotNull(this.productNo)) {
            bean.productNo = this.productNo
        }
        if (isNotNull(resultBean?.productNo)) {
            bean.productNo = resultBean?.productNo ?: ""
        }
        bean.unit = position.unit ?: ""
        bean.image = position.image ?: ""
        bean.colorNo = position.colorNo ?: ""
        bean.printNo = position.printNo ?: ""
        bean.backgroundColor = position.backgroundColor ?: ""
        bean.grayColor = position.grayColor ?: ""
        bean.grayNo = position.grayNo ?: ""
        bean.addSoft = position.addSoft ?: ""
        bean.costUnitPrice = position.costUnitPrice ?: ""
        bean.costPrice = position.costUnitPrice ?: ""
        if (isNotNull(resultBean?.materialType)) bean.materialType = resultBean?.materialType
        if (isNotNull(resultBean?.clothKind)) bean.clothKind = resultBean?.clothKind
        if (isNotNull(resultBean?.ingredient)) bean.ingredient = resultBean?.ingredient
        if (isNotNull(resultBean?.specification)) bean.specification = resultBean?.specification
        if (isNotNull(resultBean?.width)) bean.width = resultBean?.width
        if (isNotNull(resultBean?.minWidthInch)) bean.minWidthInch = resultBean?.minWidthInch
        if (isNotNull(resultBean?.maxWidthInch)) bean.maxWidthInch = resultBean?.maxWidthInch
        if (isNotNull(resultBean?.widthShowType)) bean.widthShowType = resultBean?.widthShowType
        if (isNotNull(resultBean?.widthRequirement)) bean.widthRequirement = resultBean?.widthRequirement
        if (isNotNull(resultBean?.grams)) bean.grams = resultBean?.grams
        if (isNotNull(resultBean?.gram)) bean.gram = resultBean?.gram
        if (isNotNull(resultBean?.gramsShowType)) bean.gramsShowType = resultBean?.gramsShowType
        if (isNotNull(resultBean?.kind)) bean.kind = resultBean?.kind
        if (isNotNull(resultBean?.shrinkage)) bean.shrinkage = resultBean?.shrinkage
        if (isNotNull(resultBean?.level)) bean.level = resultBean?.level
        val haveTax = tvHaveTax.text.toString().trim()
        if (haveTax.contains("不")){
            bean.whetherIncludeTax= "0"
        }else{
            bean.whetherIncludeTax = "1"
        }
        SPUtils.putString(KeyInterface.KEY_WHETHER_INCLUDE_TAX_PURCHASE,bean.whetherIncludeTax)

        val createView = createView(itemView)
        showAnimation(createView, bean)
        dialog.dismiss()
    }

    /**
     * Cart-bean builder used by the singleProduct and hostType "1" dialogs. The supplier fields
     * stay empty unless a 567 result has set them.
     */
    private fun makeSure(dialog: Dialog, position: Int, view: View?, itemBean: ProductItemListBean) {
        val bean = ProductItemListBean()
        bean.supplierAbbreviation = supplierAbbreviation
        bean.supplierId = supplierId
        bean.supplierName = supplierName
        bean.priceUnit = priceUnit
        // edgeType comes from the server response, not from the tapped item as on the justSelect
        // route.
        bean.edgeType = edgeType
        bean.productName = productName
        if (isNotNull(this.productNo)) {
            bean.productNo = this.productNo
        }
        if (isNotNull(resultBean?.productNo)) {
            bean.productNo = resultBean?.productNo ?: ""
        }
        bean.unit = itemBean.unit ?: ""
        bean.image = itemBean.image ?: ""
        bean.colorNo = itemBean.colorNo ?: ""
        bean.printNo = itemBean.printNo ?: ""
        bean.volume = itemBean.volume ?: ""
        bean.backgroundColor = itemBean.backgroundColor ?: ""
        bean.grayColor = itemBean.grayColor ?: ""
        bean.grayNo = itemBean.grayNo ?: ""
        bean.addSoft = itemBean.addSoft ?: ""
        bean.costUnitPrice = itemBean.costUnitPrice ?: ""
        bean.costPrice = itemBean.costUnitPrice ?: ""
        bean.kgMeter = itemBean.kgMeter
        bean.productNumber = itemBean.productNumber
        bean.unitPrice = itemBean.unitPrice
        // Same rule as makeSure3: the line price is computed only when both quantity and unit
        // price are non-empty.
        if (isNotNull(bean.kgMeter, bean.unitPrice)) {
            bean.price = (bean.kgMeter.toDouble() * bean.unitPrice.toDouble()).toString()
        }
        if (isNotNull(resultBean?.materialType)) bean.materialType = resultBean?.materialType
        if (isNotNull(resultBean?.clothKind)) bean.clothKind = resultBean?.clothKind
        if (isNotNull(resultBean?.ingredient)) bean.ingredient = resultBean?.ingredient
        if (isNotNull(resultBean?.specification)) bean.specification = resultBean?.specification
        if (isNotNull(resultBean?.width)) bean.width = resultBean?.width
        if (isNotNull(resultBean?.minWidthInch)) bean.minWidthInch = resultBean?.minWidthInch
        if (isNotNull(resultBean?.maxWidthInch)) bean.maxWidthInch = resultBean?.maxWidthInch
        if (isNotNull(resultBean?.widthShowType)) bean.widthShowType = resultBean?.widthShowType
        if (isNotNull(resultBean?.widthRequirement)) bean.widthRequirement = resultBean?.widthRequirement
        if (isNotNull(resultBean?.grams)) bean.grams = resultBean?.grams
        if (isNotNull(resultBean?.gram)) bean.gram = resultBean?.gram
        if (isNotNull(resultBean?.gramsShowType)) bean.gramsShowType = resultBean?.gramsShowType
        if (isNotNull(resultBean?.shrinkage)) bean.shrinkage = resultBean?.shrinkage
        if (isNotNull(resultBean?.kind)) bean.kind = resultBean?.kind
        if (isNotNull(resultBean?.level)) bean.level = resultBean?.level
        bean.whetherIncludeTax = itemBean.whetherIncludeTax
        // Saved under the sale key, separate from the factory and purchase keys.
        SPUtils.putString(KeyInterface.KEY_WHETHER_INCLUDE_TAX_SALE,bean.whetherIncludeTax)

        val createView = createView(view)
        showAnimation(createView, bean)
        dialog.dismiss()
    }

    /**
     * Builds an ImageView overlay that copies the tapped cell and sits at the cell's screen
     * position, ready for showAnimation.
     */
    private fun createView(view: View?): ImageView {
        val animationLayout = ImageView(this, null)
        val dp2px = DensityUtils.dp2px(this, 100f)
        //生成bitmap
        val width = (resources.displayMetrics.widthPixels - DensityUtils.dp2px(this, 60f)) / 3 +
                DensityUtils.dp2px(this, 20f)
        // Snapshot size is one grid column plus 20dp wide and 100dp high. On a 1080px-wide screen
        // where dp2px gives 180, 60 and 300 for 60, 20 and 100, that is (1080-180)/3+60 = 360 by
        // 300 px.
        val bitmap = Bitmap.createBitmap(width, dp2px, Bitmap.Config.ARGB_8888)
        // A null view, for example after a restart that lost currentSelectedView, gives a blank
        // bitmap placed at 0,0.
        if (view != null) {
            val canvas = Canvas(bitmap)
            view.draw(canvas)
        }
        //添加view
        animationLayout.setImageBitmap(bitmap)
        val containerLayout = LinearLayout(this)
        val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        containerLayout.layoutParams = layoutParams
        containerLayout.id = Integer.MAX_VALUE - 1
        containerLayout.setBackgroundResource(android.R.color.transparent)
        // Every call adds a new full-size container to parentLayout. onAnimationEnd hides the
        // image and then removes the container.
        parentLayout.addView(containerLayout)
        containerLayout.addView(animationLayout)
        val location = IntArray(2)
        // Screen coordinates become left and top margins inside the container. The status bar
        // height is subtracted from the top one.
        view?.getLocationOnScreen(location)
        val params = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
        params.leftMargin = location[0]
        params.topMargin = location[1] - StatusBarUtil.getStatusBarHeight(this)
        animationLayout.layoutParams = params
        return animationLayout
    }

    /**
     * Plays a scale animation and an accelerating 800 ms move together, then adds bean to the cart
     * when the scale animation ends.
     */
    private fun showAnimation(itemView: ImageView, bean: ProductItemListBean) {
        //1.扩大缩小动画
        val animationScale = AnimationUtils.loadAnimation(this, R.anim.add_shipping_car)
        //2.水平垂直抛物线动画
        val layoutParams = itemView.layoutParams as LinearLayout.LayoutParams
        //开始位置
        val startX = layoutParams.leftMargin
        // The move is measured from the overlay's own margins, so these start values come from
        // createView.
        val startY = layoutParams.topMargin
        //结束位置
        val toX = -((resources.displayMetrics.widthPixels.toFloat() - DensityUtils.dp2px(this, 60f)) / 6 +
                startX - DensityUtils.dp2px(this, 17f))
        // toX moves the image left by its own left margin plus half a column, less 17dp. toY moves
        // it down to 84dp above the bottom of the screen, less the status bar. Both aim at the
        // cart bar.
        val toY = resources.displayMetrics.heightPixels.toFloat() - startY - DensityUtils.dp2px(this, 84f) -
                StatusBarUtil.getStatusBarHeight(this)

        val animationTranslate = TranslateAnimation(0f, toX, 0f, toY)
        animationTranslate.interpolator = AccelerateInterpolator()
        animationTranslate.duration = 800
        //3.组合动画
        val animationSet = AnimationSet(this, null)
        animationSet.addAnimation(animationScale)
        animationSet.addAnimation(animationTranslate)
        //4.开启动画
        itemView.startAnimation(animationSet)
        //5.给动画加上监听
        animationScale.setAnimationListener(object : Animation.AnimationListener {

            // Clearing the flag here keeps tvSelectOk from returning before bean is added.
            override fun onAnimationStart(p0: Animation?) {
                AnimalFinished = false
            }

            // The listener sits on animationScale, so the add happens when that scale animation
            // reports its end.
            override fun onAnimationEnd(p0: Animation?) {
                AnimalFinished = true
                itemView.visibility = View.GONE
                val container = itemView.parent as? View
                // The removal is posted so that the container leaves the hierarchy after this
                // callback returns, not while the view is still inside animation dispatch.
                if (container != null) parentLayout.post { parentLayout.removeView(container) }
                // The item counts as part of the cart only from this point. A screen closed
                // mid-flight leaves it out.
                shippingCarList.add(bean)
                tvProductNum.text = shippingCarList.size.toString()
                showSummary()
            }

            override fun onAnimationRepeat(p0: Animation?) {

            }
        })
    }

    /**
     * Sums unitPrice times kgMeter over cart items where both are non-empty. For example, 12.5×10
     * plus 3×2 gives 131.0. The total is then passed through StringUtil.doubleToString2 and parsed
     * back.
     */
    private fun countMoney(): Double {
        var result = 0.0
        shippingCarList.filter { isNotNull(it.unitPrice) && isNotNull(it.kgMeter) }
                .forEach { result += (it.unitPrice).toDouble() * (it.kgMeter).toDouble() }
        return StringUtil.doubleToString2(result).toDouble()
    }

    private fun searchMethod() {
        // Without text in the box, filter is reset to empty, so the search lists every colour
        // again.
        filter = if (isFindOCancel) et_find_goods.text.toString().trim() else ""
        requestData()
        KeybordS.closeKeybord(et_find_goods, this)
    }

    /**
     * Sets the search button label and isFindOCancel from trimmed text: empty text gives cancel,
     * anything else gives search.
     */
    fun isHaveText(etContent: String) {
        Logger.d("search", "etContent:$etContent")
        if (etContent.isEmpty()) {
            tv_cancel_follow_search.text = "取消"
            isFindOCancel = false
        } else {
            tv_cancel_follow_search.text = "搜索"
            isFindOCancel = true
        }
    }

    /**
     * Saves the current page before restarting at 1, so that onError can restore it if the refresh
     * fails.
     */
    override fun onRefresh() {
        pageBeforeRefresh = page
        page = 1
        requestData()
    }

    /**
     * page is raised before the request is sent, and onError lowers it again if that request
     * fails.
     */
    override fun onLoadMore() {
        ++page
        requestData()
    }

    /**
     * Handles two replies. A 3456/3456 reply from the supplier dialog activity carries a bean, and
     * a 567/567 reply carries supplier fields.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Logger.d("test","requestCode:$requestCode    resultCode:$resultCode")
        if (requestCode==3456&&resultCode == 3456){
            data ?:return
            if (data.getSerializableExtra("bean")!=null){
                val itemBean = data.getSerializableExtra("bean") as ProductItemListBean
                // In justSelect mode the bean is returned to the caller at once, with the same
                // extras as the direct justSelect route.
                if (justSelect) {
                    val intent = Intent()
                    intent.putExtra("itemBean", itemBean)
                    intent.putExtra("bean", itemBean)
                    intent.putExtra("addProductType",addProductType)
                    setResult(77, intent)
                    finish()
                    return
                }
                // currentSelectedView was set on the hostType "2" route just before the child
                // started, so it points at the cell that was tapped.
                showAnimation(createView(currentSelectedView!!), itemBean)
            }
        }

        // Stores the chosen supplier, which makeSure and makeSure3 copy into later beans, and
        // passes it to dialogModel.
        if (requestCode==567&&resultCode==567){
            data ?:return
            supplierName = data.getStringExtra("supplierName")?:""
            supplierAbbreviation = data.getStringExtra("supplierAbbreviation")?:""
            supplierId = data.getStringExtra("supplierId")?:""
            dialogModel.setSupplier(supplierId,supplierName,supplierAbbreviation)
        }
    }


}
