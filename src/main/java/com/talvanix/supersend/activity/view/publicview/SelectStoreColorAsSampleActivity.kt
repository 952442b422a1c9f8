/*
 * Lets the user pick warehouse stock entries and either return one entry at once or collect
 * several into a cart that is returned to the caller. onCreate reads intent extras into fields in
 * getData, wires views and listeners in initView, then calls requestData, whose response replaces
 * mList in place and refreshes the grid adapter. A tap on a grid cell goes through
 * selectColorBean. Depending on singleProduct, justSelect and hostType, it finishes with one item,
 * opens a dialog whose confirm builds a cart item in makeSure or makeSure3, or launches a supplier
 * screen whose reply arrives in onActivityResult. Cart items are appended only when the fly-in
 * animation ends, and the count and summary are refreshed then. tvSelectOk returns shippingCarList
 * with result code 77, but only while no animation is running.
 */
package com.talvanix.supersend.activity.view.publicview

import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.text.Editable
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.AnimationUtils
import android.view.animation.TranslateAnimation
import android.view.inputmethod.EditorInfo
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
import com.talvanix.supersend.activity.view.finance.sale.shipment.ShowSupplierColorStrDialogActivity
import com.talvanix.supersend.adapter.SelectStoreColorAsSampleAdapter
import com.talvanix.supersend.adapter.ShippingCarAdapter
import com.talvanix.supersend.bean.AddNewSampleBean
import com.talvanix.supersend.bean.ProductItemListBean
import com.talvanix.supersend.bean.SelectStoreColorAsSampleBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.minterface.ColorStrDialog1Interface
import com.talvanix.supersend.minterface.mTextWatcher
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.getPriceUnitStr
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.DensityUtils
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.SPUtils
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.StringUtil

import java.io.Serializable

import kotlinx.android.synthetic.main.activity_select_store_color_as_sample.*
import kotlinx.android.synthetic.main.layout_shipping_car.view.*

import org.json.JSONObject

/**
 * 仓库中选择单品作为样本
 */
class SelectStoreColorAsSampleActivity : BaseActivity() {
    /**
     * Key under which requestData stores the current search-mode label through SPUtils. initView
     * reads it back, so the fuzzy/exact choice carries over to the next opening of this screen.
     */
    private val KEY_SEARCH_TYPE_SelectStoreColorAsSampleActivity = "KEY_SEARCH_TYPE_SelectStoreColorAsSampleActivity"
    private var filter = ""
    /**
     * sampleId, hostType, whetherIncludeTax, supplierId and priceUnit are set in getData only when
     * the matching string extra is present; otherwise they stay "".
     */
    private var sampleId = "" //样本id
    private var hostType = ""
    private var edgeType = ""
    private var dialogTitle = ""
    private var whetherIncludeTax = ""
    private var supplierId = ""
    private var priceUnit = ""
    /**
     * Derived from priceUnit by getPriceUnitStr in getData. It is appended to the money total and
     * passed to every selection dialog.
     */
    private var priceUnitStr = ""
    private var isFindOCancel = false
    /**
     * The same list instance is handed to the grid adapter in initView. requestData must clear and
     * refill it rather than assign a new list, or the adapter would keep showing the old one.
     */
    private var mList = mutableListOf<ProductItemListBean>()
    /**
     * The cart. It is seeded from the "list" extra and grows in showAnimation's end callback and
     * in the justSelect branch. Rows tapped in the cart sheet are removed from it, and tvSelectOk
     * returns the whole list. ShippingCarAdapter shares this instance.
     */
    private var shippingCarList = mutableListOf<ProductItemListBean>()
    /**
     * selectColorBean checks singleProduct before justSelect, so when both flags are true, the
     * singleProduct dialog wins.
     */
    private var justSelect = false//是否仅仅用于选择 而不进行多选
    private var singleProduct = false//是否用于 多色号作为单品
    /**
     * Set to false when the scale animation starts and back to true when it ends. tvSelectOk
     * ignores taps while it is false, so an item still in flight is not left out of the returned
     * cart.
     */
    private var AnimalFinished = true//动画是否结束
    /**
     * Optional sample passed in by the caller. When present, it adds level, materialType,
     * productName and productNo filters to the search, and its non-empty fabric attributes are
     * copied onto the items built here.
     */
    private var resultBean: AddNewSampleBean? = null
    private var unitList: MutableList<String> = mutableListOf("公斤", "米", "码")

    private var ColorStrDialog2: Dialog? = null
    private var colorStrPhotoAdapter: SelectStoreColorAsSampleAdapter? = null
    private var shippingCarView: View? = null
    /**
     * Remembers the cell tapped in the hostType "2" branch. The supplier screen replies later
     * through onActivityResult, which needs this cell to build the fly-in snapshot.
     */
    private var currentSelectedView: View? = null
    private var defaultContractNo = ""
    /**
     * getData must run after setContentView because it writes tvProductNum. It must also run
     * before initView, which reads justSelect and shows the summary from singleProduct and the
     * seeded cart. requestData runs last because it reads the search text, sort arrow and
     * search-mode label that initView has set up.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_store_color_as_sample)
        getData()
        initView()
        requestData()
    }

    /**
     * Refresh, load-more, keyboard search, the search button, sort changes and search-mode toggles
     * all call this one request. Its result always replaces the whole list.
     */
    private fun requestData() {
        val jsonObject = JSONObject()
        val user = UserDbService.getInstance(this).user
        jsonObject.put("baseToken", user.baseToken)
        jsonObject.put("companyId", user.companyId)
        // The sample filters are sent only when a resultBean was passed. Any field missing from it
        // is sent as "".
        if (resultBean != null) {
            jsonObject.put("level", resultBean?.level ?: "") //级别
            jsonObject.put("materialType", resultBean?.materialType ?: "") //面料类型
            jsonObject.put("productName", resultBean?.productName ?: "") //品名
            jsonObject.put("productNo", resultBean?.productNo ?: "") //编号
        }
        jsonObject.put("printColorNo", et_find_goods.text.toString().trim())//色号
        // colorSort is sent only while color sorting is active, that is, while ivColorArrow is
        // selected. The arrow's checked state then picks "2" (descending) or "1" (ascending).
        // Under default sort the key is left out.
        if (ivColorArrow.isSelected) {
            if (ivColorArrow.isChecked) {
                jsonObject.put("colorSort", "2")//降序
            } else {
                jsonObject.put("colorSort", "1")//升序
            }
        }
        // The label text itself holds the search mode: "0" when it reads fuzzy search, "1" for
        // anything else.
        jsonObject.put("whetherAccurate", if (tvSearchType.text.toString() == "模糊搜索") "0" else "1")
        SPUtils.putString(KEY_SEARCH_TYPE_SelectStoreColorAsSampleActivity, tvSearchType.text.toString())
        Logger.d("test", "色号列表json:" + jsonObject)
        OkHttpUtil.getInstance().postJson(ApiConfig.requestSampleStockList, jsonObject.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "色号列表data:" + data)
                // Both indicators are stopped because either the refresh or the load-more gesture
                // may have started this request.
                swipeToLoadLayout?.setRefreshing(false)
                swipeToLoadLayout?.setLoadingMore(false)
                val resultData = Gson().fromJson(data.toString(), SelectStoreColorAsSampleBean::class.java)
                // The list is cleared before adding, so a load-more replaces the list instead of
                // appending to it. A null result leaves the list empty and shows llEmptyView.
                mList.clear()
                if (resultData?.result != null) {
                    mList.addAll(resultData.result)
                }
                colorStrPhotoAdapter?.notifyDataSetChanged()
                if (mList.size == 0) {
                    llEmptyView?.visibility = View.VISIBLE
                } else {
                    llEmptyView?.visibility = View.GONE
                }
            }

            // On failure, the indicators stop and a toast is shown. mList and the grid keep their
            // previous contents.
            override fun onError(meg: String?) {
                swipeToLoadLayout?.setRefreshing(false)
                swipeToLoadLayout?.setLoadingMore(false)
                Logger.d("test", "色号列表error:" + meg)
                toast(KeyInterface.ERROR)
            }
        })
    }

    /**
     * Reads the launch extras. A missing intent leaves every field at its default, and each string
     * extra overrides its "" default only when present.
     */
    private fun getData() {
        if (intent == null) return
        justSelect = intent.getBooleanExtra("justSelect", false)
        singleProduct = intent.getBooleanExtra("singleProduct", false)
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
        if (intent.getStringExtra("priceUnit") != null) {
            priceUnit = intent.getStringExtra("priceUnit")
            priceUnitStr = getPriceUnitStr(priceUnit)
        }
        // Seeds the cart with items the caller already chose and shows their count right away.
        if (intent.getSerializableExtra("list") != null) {
            var list = intent.getSerializableExtra("list") as ArrayList<ProductItemListBean>
            shippingCarList.addAll(list)
            tvProductNum.text = shippingCarList.size.toString()
        }
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        // Restores the last search-mode label if one was saved. Otherwise the layout's initial
        // label is used.
        if (isNotNull(SPUtils.getString(KEY_SEARCH_TYPE_SelectStoreColorAsSampleActivity))) {
            tvSearchType.setText(SPUtils.getString(KEY_SEARCH_TYPE_SelectStoreColorAsSampleActivity))
        }
        // Default sort starts selected, which matches requestData sending no colorSort.
        tvSortDefault.isSelected = true
        // Shows the summary for any cart items seeded from the intent before the user adds
        // anything.
        showSummary()
        // In justSelect mode a tap returns at once, so the cart bar is hidden and parentLayout2's
        // bottom margin is dropped to let the list fill that space.
        if (justSelect) {
            ShowShippingCarLayout.visibility = View.GONE
            val param = parentLayout2.layoutParams as RelativeLayout.LayoutParams
            param.bottomMargin = 0
            parentLayout2.layoutParams = param
        }
        // Three columns. createView and showAnimation both derive a cell's width by dividing the
        // usable screen width by 3, so the two must change together.
        swipe_target.layoutManager = GridLayoutManager(this, 3)
        colorStrPhotoAdapter = SelectStoreColorAsSampleAdapter(this, mList)
        swipe_target.adapter = colorStrPhotoAdapter
        colorStrPhotoAdapter!!.setOnItemClickLitener(object : SelectStoreColorAsSampleAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                selectColorBean(view, position)
            }
        })
        // The detail screen is started with request code 77. onActivityResult forwards its
        // itemBean reply straight to this screen's caller.
        colorStrPhotoAdapter!!.setOnDetailListener(object : SelectStoreColorAsSampleAdapter.OnDetailListener {
            override fun onClick(position: Int) {
                val intent = Intent(this@SelectStoreColorAsSampleActivity, SelectStoreVatActivity::class.java)
                intent.putExtra("parentBean", mList[position] as Serializable)
                startActivityForResult(intent, 77)
            }
        })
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
        // Keeps the cancel/search button label in step with whether the trimmed search text is
        // empty.
        et_find_goods.addTextChangedListener(object : mTextWatcher() {
            override fun afterTextChanged(s: Editable) {
                val etContent = s.toString().trim { it <= ' ' }
                isHaveText(etContent)
            }
        })
        // Returning false leaves the editor's default handling of the action in place after the
        // search starts.
        et_find_goods.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    requestData()
                }
                return false
            }
        })
        // The label set by isHaveText decides what this button does: "取消" (cancel) closes the
        // screen, and any other label runs the search.
        tv_cancel_follow_search.click {
            if (tv_cancel_follow_search.text.toString().trim() == "取消") finish()
            else requestData()
        }
        tvSortDefault.click {
            tvSortDefault.isSelected = true
            tvSortColor.isSelected = false
            ivColorArrow.isSelected = false
            requestData()
        }
        // Tapping while color sort is already active flips the arrow's checked state, which
        // reverses the direction. The first tap only switches from default to color sort and keeps
        // the arrow's current checked state.
        sortColorLayout.click {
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
        // Flips the label between fuzzy and exact search. requestData reads the new label for
        // whetherAccurate and saves it.
        tvSearchType.click {
            if (tvSearchType.text.toString() == "模糊搜索") {
                tvSearchType.setText("精准搜索")
            } else {
                tvSearchType.setText("模糊搜索")
            }
            requestData()
        }
        ShowShippingCarLayout.click {
            showShippingCar()
        }
        // Returns the full cart, seeded items included, with result code 77.
        tvSelectOk.click {
            if (!AnimalFinished) return@click
            val intent = Intent()
            intent.putExtra("list", shippingCarList as Serializable)
            setResult(77, intent)
            finish()
        }
    }

    /**
     * Empty trimmed text sets the button to "取消" (cancel) and isFindOCancel to false. Any text
     * sets the button to "搜索" (search) and isFindOCancel to true.
     */
    fun isHaveText(etContent: String) {
        Logger.d("search", "etContent:" + etContent)
        if (etContent.length == 0) {
            tv_cancel_follow_search.setText("取消")
            isFindOCancel = false
        } else {
            tv_cancel_follow_search.setText("搜索")
            isFindOCancel = true
        }
    }

    /**
     * A fresh sheet view is built on every call so it shows the current cart. If the sheet is
     * already showing, the call only closes it, and an empty cart opens nothing.
     */
    private fun showShippingCar() {
        shippingCarView = createShippingCarView()
        if (bottomSheetLayout.isSheetShowing) {
            bottomSheetLayout.dismissSheet()
        } else {
            if (shippingCarList.size == 0) return
            bottomSheetLayout.showWithSheetView(shippingCarView!!)
        }
    }

    /**
     * Inflated against the decor view with attachToRoot false, so the view gets layout params
     * without being attached. Its adapter shares shippingCarList, so removals made here change the
     * cart itself.
     */
    private fun createShippingCarView(): View {
        val context = this
        val view: View = LayoutInflater.from(context).inflate(R.layout.layout_shipping_car, window.decorView as ViewGroup, false)
        view.shippingRecyclerView.layoutManager = LinearLayoutManager(context)
        val shippingCarAdapter = ShippingCarAdapter(context, shippingCarList, hostType)
        view.shippingRecyclerView.adapter = shippingCarAdapter
        shippingCarAdapter.setOnItemClickLitener(object : ShippingCarAdapter.OnItemClickLitener {
            override fun onItemClick(v: View, position: Int) {
                // Tapping a cart row removes that item, then refreshes the count label, the sheet
                // list and the summary.
                shippingCarList.removeAt(position)
                tvProductNum.text = "" + shippingCarList.size
                view.shippingRecyclerView.adapter.notifyDataSetChanged()
                showSummary()
            }
        })
        return view
    }

    private fun showSummary() {
        if (singleProduct) {
            var order2 = 0.0 //公斤
            var order4 = 0.0 //码
            var order3 = 0.0 //米
            for (bean in shippingCarList) {
                when (bean.unit) {
                    "公斤" -> order2 += bean.kgMeter.toDouble()
                    "米" -> order3 += bean.kgMeter.toDouble()
                    "码" -> order4 += bean.kgMeter.toDouble()
                }
            }
            var str = ""
            // Units that total 0.0 are left out, so an empty cart shows an empty summary.
            if (order2 != 0.0) {
                str = order2.toString() + "公斤+"
            }
            if (order3 != 0.0) {
                str += order3.toString() + "米+"
            }
            if (order4 != 0.0) {
                str += order4.toString() + "码+"
            }
            // Drops the trailing "+" left by the last unit that was appended.
            if (str.length > 0) {
                str = str.substring(0, str.length - 1)
            }
            tvCountMoney.text = str
        } else {
            // In the other modes, the summary shows the countMoney total followed by the
            // price-unit text.
            var countMoney = countMoney().toString()
            tvCountMoney.text = "合计金额：" + countMoney + " " + priceUnitStr
        }
    }

    /**
     * The mode is chosen in a fixed order: singleProduct first, then justSelect, then hostType.
     */
    private fun selectColorBean(view: View, position: Int) {
        // Single-product mode always uses the fourth dialog, whatever hostType is. Its confirm
        // builds the cart item through makeSure.
        if (singleProduct) {
            var bean = mList[position]
            DialogModel(this).showColorStrDialog4(position, mList[position], priceUnitStr, view, object : ColorStrDialog1Interface {
                override fun confirm(dialog: Dialog, position: Int, view: View?, itemBean: ProductItemListBean) {
                    makeSure(dialog, position, view, itemBean)
                }
            })
            return
        }
        // No dialog and no animation here. A copy of the tapped entry goes into the cart and is
        // returned with code 77 under both "itemBean" and "bean", and the screen closes.
        if (justSelect) {
            var bean = mList[position]
            var itemBean: ProductItemListBean = ProductItemListBean()
            if (isNotNull(bean.productNo)) itemBean.productNo = bean.productNo
            if (isNotNull(bean.productName)) itemBean.productName = bean.productName
            itemBean.warehouseName = bean.warehouseName //仓库和库区
            itemBean.areaName = bean.areaName
            itemBean.warehouseId = bean.warehouseId
            itemBean.areaId = bean.areaId
            itemBean.afterProcess = bean.afterProcess
            itemBean.unit = bean.unit
            itemBean.kind = bean.kind
            itemBean.kgMeter = bean.kgMeter
            itemBean.volume = bean.volume
            itemBean.kgMeterShow = bean.kgMeterShow
            itemBean.volumeShow = bean.volumeShow
            itemBean.clothKind = bean.clothKind
            itemBean.edgeType = bean.edgeType
            // From here on, null source fields become "" so the receiving screen never gets null
            // for them.
            itemBean.image = bean.image ?: ""
            itemBean.colorNo = bean.colorNo ?: ""
            itemBean.printNo = bean.printNo ?: ""
            itemBean.backgroundColor = bean.backgroundColor ?: ""
            // The source and target field names differ: greyCloth maps to grayColor and
            // greyClothNo maps to grayNo.
            itemBean.grayColor = bean.greyCloth ?: ""
            itemBean.grayNo = bean.greyClothNo ?: ""
            itemBean.addSoft = bean.addSoft ?: ""
            itemBean.unitPrice = bean.unitPrice ?: ""
            itemBean.whetherIncludeTax = bean.whetherIncludeTax ?: ""
            itemBean.costPrice = bean.costUnitPrice ?: ""
            itemBean.costPrice = bean.costUnitPrice ?: ""
            // Each sample attribute overwrites the item only when resultBean has a non-empty
            // value. With no resultBean, every one of these steps is skipped.
            if (isNotNull(resultBean?.ingredient)) itemBean.ingredient = resultBean?.ingredient//成分
            if (isNotNull(resultBean?.specification)) itemBean.specification = resultBean?.specification//规格
            if (isNotNull(resultBean?.widthRequirement)) itemBean.widthRequirement = resultBean?.widthRequirement//门幅要求
            if (isNotNull(resultBean?.width)) itemBean.width = resultBean?.width//门幅
            if (isNotNull(resultBean?.widthShowType)) itemBean.widthShowType = resultBean?.widthShowType//门幅显示方式
            if (isNotNull(resultBean?.minWidthInch)) itemBean.minWidthInch = resultBean?.minWidthInch//最小门幅
            if (isNotNull(resultBean?.maxWidthInch)) itemBean.maxWidthInch = resultBean?.maxWidthInch//最大门幅
            if (isNotNull(resultBean?.gram)) itemBean.gram = resultBean?.gram//克重
            if (isNotNull(resultBean?.grams)) itemBean.grams = resultBean?.grams//幅度
            if (isNotNull(resultBean?.gramsShowType)) itemBean.gramsShowType = resultBean?.gramsShowType//克重显示方式
            if (isNotNull(resultBean?.shrinkage)) itemBean.shrinkage = resultBean?.shrinkage//缩率
            if (isNotNull(resultBean?.materialType)) itemBean.materialType = resultBean?.materialType
            if (isNotNull(resultBean?.level)) itemBean.level = resultBean?.level
            if (isNotNull(resultBean?.sampleId)) itemBean.sampleId = resultBean?.sampleId
            // A non-empty afterProcess from the sample replaces the value copied from the stock
            // entry above.
            if (isNotNull(resultBean?.afterProcess)) itemBean.afterProcess = resultBean?.afterProcess
            Logger.d("test", "返回itemBean.sampleId:" + itemBean.sampleId)
            shippingCarList.add(itemBean)
            val intent = Intent()
            intent.putExtra("itemBean", itemBean as Serializable)
            intent.putExtra("bean", itemBean)
            setResult(77, intent)
            finish()
            return
        }
        // hostType "1" and "3" open dialogs on this screen, "2" opens a separate screen, and any
        // other value makes the tap do nothing.
        when (hostType) {
            "1" -> {
                var bean = mList[position]
                DialogModel(this).showColorStrDialog1(position, mList[position], priceUnitStr, view, object : ColorStrDialog1Interface {
                    override fun confirm(dialog: Dialog, position: Int, view: View?, itemBean: ProductItemListBean) {
                        makeSure(dialog, position, view, itemBean)
                    }
                })
            }
            "2" -> {
                // Saved because the reply for this cell arrives later, in onActivityResult.
                currentSelectedView = view
                val intent = Intent(this, ShowSupplierColorStrDialogActivity::class.java)
                intent.putExtra("bean", mList[position])
                intent.putExtra("resultBean", resultBean as Serializable?)
                intent.putExtra("productNo", mList[position].productNo)
                intent.putExtra("priceUnitStr", priceUnitStr)
                intent.putExtra("defaultContractNo", defaultContractNo)
                // Request code 3456. onActivityResult acts on the reply only when the result code
                // is also 3456.
                startActivityForResult(intent, 3456)
            }
            "3" -> DialogModel(this).showColorStrDialog3(position, mList[position], priceUnitStr, view, object : ColorStrDialog1Interface {
                override fun confirm(dialog: Dialog, position: Int, view: View?, itemBean: ProductItemListBean) {
                    makeSure3(dialog, position, view, itemBean)
                }
            })
            else -> {
            }
        }
    }

    /**
     * Builds the cart item for the hostType "3" dialog. Unlike makeSure, it copies doc and
     * processTechnology, leaves edgeType unset, and stores the tax choice under the factory key
     * instead of the sale key.
     */
    private fun makeSure3(dialog: Dialog, position: Int, view: View?, bean: ProductItemListBean) {
        val itemBean = ProductItemListBean()
        itemBean.warehouseName = bean.warehouseName //仓库和库区
        itemBean.areaName = bean.areaName
        itemBean.warehouseId = bean.warehouseId
        itemBean.areaId = bean.areaId
        itemBean.afterProcess = bean.afterProcess
        itemBean.priceUnit = priceUnit
        itemBean.kgMeter = bean.kgMeter
        itemBean.volume = bean.volume
        itemBean.kgMeterShow = bean.kgMeterShow
        itemBean.volumeShow = bean.volumeShow
        itemBean.productNumber = bean.productNumber
        itemBean.unitPrice = bean.unitPrice
        itemBean.kind = bean.kind
        itemBean.clothKind = bean.clothKind
        itemBean.doc = bean.doc
        // price is set only when both kgMeter and unitPrice are non-empty. For example, kgMeter
        // "12.5" and unitPrice "8" give price "100.0".
        if (isNotNull(itemBean.kgMeter, itemBean.unitPrice))
            itemBean.price = (itemBean.kgMeter.toDouble() * itemBean.unitPrice.toDouble()).toString()
        if (isNotNull(bean.productNo)) itemBean.productNo = bean.productNo ?: ""
        if (isNotNull(bean.productName)) itemBean.productName = bean.productName ?: ""
        itemBean.unit = bean.unit ?: ""
        itemBean.image = bean.image ?: ""
        itemBean.colorNo = bean.colorNo ?: ""
        itemBean.printNo = bean.printNo ?: ""
        itemBean.processTechnology = bean.processTechnology ?: ""
        itemBean.backgroundColor = bean.backgroundColor ?: ""
        itemBean.grayColor = bean.greyCloth ?: ""
        itemBean.grayNo = bean.greyClothNo ?: ""
        itemBean.addSoft = bean.addSoft ?: ""
        itemBean.costPrice = bean.costUnitPrice ?: ""
        if (isNotNull(resultBean?.materialType)) itemBean.materialType = resultBean?.materialType
        if (isNotNull(resultBean?.ingredient)) itemBean.ingredient = resultBean?.ingredient
        if (isNotNull(resultBean?.specification)) itemBean.specification = resultBean?.specification
        if (isNotNull(resultBean?.width)) itemBean.width = resultBean?.width
        if (isNotNull(resultBean?.minWidthInch)) itemBean.minWidthInch = resultBean?.minWidthInch
        if (isNotNull(resultBean?.maxWidthInch)) itemBean.maxWidthInch = resultBean?.maxWidthInch
        if (isNotNull(resultBean?.widthShowType)) itemBean.widthShowType = resultBean?.widthShowType
        if (isNotNull(resultBean?.widthRequirement)) itemBean.widthRequirement = resultBean?.widthRequirement
        if (isNotNull(resultBean?.grams)) itemBean.grams = resultBean?.grams
        if (isNotNull(resultBean?.gram)) itemBean.gram = resultBean?.gram
        if (isNotNull(resultBean?.gramsShowType)) itemBean.gramsShowType = resultBean?.gramsShowType
        if (isNotNull(resultBean?.shrinkage)) itemBean.shrinkage = resultBean?.shrinkage
        if (isNotNull(resultBean?.level)) itemBean.level = resultBean?.level
        itemBean.whetherIncludeTax = bean.whetherIncludeTax
        // Records the tax choice of the confirmed item under the factory key.
        SPUtils.putString(KeyInterface.KEY_WHETHER_INCLUDE_TAX_FACTORY, itemBean.whetherIncludeTax)
        // The snapshot is taken before the dialog is dismissed. The item reaches the cart only
        // when the animation ends, not here.
        showAnimation(createView(view), itemBean)
        dialog.dismiss()
    }

    /**
     * Builds the cart item for the single-product and hostType "1" dialogs, taking field values
     * from the dialog's bean and sample attributes from resultBean.
     */
    private fun makeSure(dialog: Dialog, position: Int, view: View?, bean: ProductItemListBean) {
        val itemBean = ProductItemListBean()
        // priceUnit and edgeType come from this screen's fields, not from the dialog's bean.
        itemBean.priceUnit = priceUnit
        itemBean.edgeType = edgeType
        if (isNotNull(bean.productNo)) itemBean.productNo = bean.productNo
        if (isNotNull(bean.productName)) itemBean.productName = bean.productName
        itemBean.warehouseName = bean.warehouseName //仓库和库区
        itemBean.areaName = bean.areaName
        itemBean.warehouseId = bean.warehouseId
        itemBean.areaId = bean.areaId
        itemBean.afterProcess = bean.afterProcess
        itemBean.unit = bean.unit ?: ""
        itemBean.image = bean.image ?: ""
        itemBean.colorNo = bean.colorNo ?: ""
        itemBean.printNo = bean.printNo ?: ""
        itemBean.volume = bean.volume ?: ""
        itemBean.backgroundColor = bean.backgroundColor ?: ""
        itemBean.grayColor = bean.greyCloth ?: ""
        itemBean.grayNo = bean.greyClothNo ?: ""
        itemBean.addSoft = bean.addSoft ?: ""
        itemBean.costPrice = bean.costUnitPrice ?: ""
        itemBean.kind = bean.kind ?: ""
        itemBean.clothKind = bean.clothKind ?: ""
        itemBean.kgMeter = bean.kgMeter
        itemBean.kgMeterShow = bean.kgMeterShow
        itemBean.volumeShow = bean.volumeShow
        itemBean.productNumber = bean.productNumber
        itemBean.unitPrice = bean.unitPrice
        if (isNotNull(itemBean.kgMeter, itemBean.unitPrice))
            itemBean.price = (itemBean.kgMeter.toDouble() * itemBean.unitPrice.toDouble()).toString()
        if (isNotNull(resultBean?.materialType)) itemBean.materialType = resultBean?.materialType
        if (isNotNull(resultBean?.ingredient)) itemBean.ingredient = resultBean?.ingredient//成分
        if (isNotNull(resultBean?.specification)) itemBean.specification = resultBean?.specification//规格
        if (isNotNull(resultBean?.width)) itemBean.width = resultBean?.width//门幅
        if (isNotNull(resultBean?.minWidthInch)) itemBean.minWidthInch = resultBean?.minWidthInch//门英寸
        if (isNotNull(resultBean?.maxWidthInch)) itemBean.maxWidthInch = resultBean?.maxWidthInch//门英寸
        if (isNotNull(resultBean?.widthShowType)) itemBean.widthShowType = resultBean?.widthShowType//门显示方式
        if (isNotNull(resultBean?.widthRequirement)) itemBean.widthRequirement = resultBean?.widthRequirement//门幅要求
        if (isNotNull(resultBean?.grams)) itemBean.grams = resultBean?.grams//幅度
        if (isNotNull(resultBean?.gram)) itemBean.gram = resultBean?.gram//克重
        if (isNotNull(resultBean?.gramsShowType)) itemBean.gramsShowType = resultBean?.gramsShowType//克重显示方式
        if (isNotNull(resultBean?.shrinkage)) itemBean.shrinkage = resultBean?.shrinkage//缩率
        if (isNotNull(resultBean?.level)) itemBean.level = resultBean?.level
        itemBean.whetherIncludeTax = bean.whetherIncludeTax
        // Records the tax choice of the confirmed item under the sale key.
        SPUtils.putString(KeyInterface.KEY_WHETHER_INCLUDE_TAX_SALE, itemBean.whetherIncludeTax)
        showAnimation(createView(view), itemBean)
        dialog.dismiss()
    }

    /**
     * Draws the tapped cell onto a bitmap and places it on a transparent full-size overlay added
     * to parentLayout. The bitmap is one column wide plus 20dp and 100dp tall. For example, at
     * 1080px width and density 3, that is (1080−180)/3 + 60 = 360px wide and 300px tall. With a
     * null view, the bitmap stays blank at location (0,0).
     */
    private fun createView(view: View?): ImageView {
        val context = this
        val iv = ImageView(context, null)
        val textViewLayoutHeight = DensityUtils.dp2px(context, 100f)
        /*计算右边的距离*/
        val paddRight = DensityUtils.dp2px(context, 20f)
        val itemWidth = (resources.displayMetrics.widthPixels - DensityUtils.dp2px(context, 60f)) / 3
        val bitmap = Bitmap.createBitmap(itemWidth + paddRight, textViewLayoutHeight, Bitmap.Config.ARGB_8888)
        val c = Canvas(bitmap)
        view?.draw(c)
        iv.setImageBitmap(bitmap)
        val rl = LinearLayout(context)
        rl.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        rl.id = Int.MAX_VALUE - 1
        rl.setBackgroundResource(android.R.color.transparent)
        parentLayout.addView(rl) //把透明背景的LinearLayout动态添加到页面的根布局
        rl.addView(iv)
        val location = IntArray(2)
        view?.getLocationOnScreen(location) //获取点击项在屏幕上的位置
        val rightMargin = location[0]
        // The status bar height is subtracted from the cell's screen y to get the top margin
        // inside the overlay.
        val topMargin = location[1] - StatusBarUtil.getStatusBarHeight(context)
        val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT) //LinearLayout
        // Despite its name, rightMargin holds the cell's screen x, and it is used here as the left
        // margin.
        layoutParams.leftMargin = rightMargin
        layoutParams.topMargin = topMargin
        iv.layoutParams = layoutParams
        return iv
    }

    /**
     * Runs the scale resource animation together with an 800ms accelerating translation. The x
     * shift is −(usable width/6 + start x − 17dp). Example: (1080−180)/6 + 300 − 51 gives −399px.
     * The y shift moves the snapshot down to 84dp plus the status bar height above the screen
     * bottom.
     */
    private fun showAnimation(iv: ImageView, itemBean: ProductItemListBean) {
        val context = this
        val scaleAnim = AnimationUtils.loadAnimation(context, R.anim.add_shipping_car)
        val parabolaParams = iv.layoutParams as LinearLayout.LayoutParams
        val startMarginLeft = parabolaParams.leftMargin
        val startMarginTop = parabolaParams.topMargin
        val parabolaAnim = TranslateAnimation(0.0f,
                -((resources.displayMetrics.widthPixels.toFloat() - DensityUtils.dp2px(context, 60f)) / 6 //就是因为要放重中点这是中间
                        + startMarginLeft - DensityUtils.dp2px(context, 17f)),
                0.0f,
                resources.displayMetrics.heightPixels.toFloat() - startMarginTop - DensityUtils.dp2px(context, 84f) - StatusBarUtil.getStatusBarHeight(context))
        parabolaAnim.interpolator = AccelerateInterpolator()
        parabolaAnim.duration = 800
        val set = AnimationSet(context, null)
        set.addAnimation(scaleAnim)
        set.addAnimation(parabolaAnim)
        iv.startAnimation(set) //开始动画
        // The listener is on scaleAnim, so the scale resource's duration decides when the item is
        // added and AnimalFinished is reset.
        scaleAnim.setAnimationListener(object : Animation.AnimationListener {

            override fun onAnimationEnd(animation: Animation?) {
                AnimalFinished = true
                iv.visibility = View.GONE
                (iv.parent as? View)?.let { layer -> parentLayout.post { parentLayout.removeView(layer) } }
                // The cart, its count and the summary change only here, when the animation ends.
                shippingCarList.add(itemBean)
                tvProductNum.text = shippingCarList.size.toString()
                showSummary()
            }

            override fun onAnimationRepeat(animation: Animation?) {

            }

            override fun onAnimationStart(animation: Animation?) {
                AnimalFinished = false
            }
        })
    }

    /**
     * 合计价格
     */
    private fun countMoney(): Double {
        // Only cart items whose unitPrice and kgMeter are both non-empty count. Example: (8 ×
        // 12.5) + (3 × 3.3) = 109.9, which is then passed through StringUtil.doubleToString2 and
        // parsed back to a Double.
        var validData = mutableListOf<ProductItemListBean>()
        shippingCarList.forEach {
            if (isNotNull(it.unitPrice) && isNotNull(it.kgMeter)) {
                validData.add(it)
            }
        }
        var money = 0.0
        validData.forEach {
            money += it.unitPrice.toDouble() * it.kgMeter.toDouble()
        }
        return StringUtil.doubleToString2(money).toDouble()
    }

    /**
     * Handles replies from the supplier screen (3456) and the detail screen (77). Any other
     * request code is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The supplier screen's bean goes into the cart from the cell tapped in the hostType "2"
        // branch.
        if (requestCode == 3456 && resultCode == 3456 && data?.getSerializableExtra("bean") != null) {
            // currentSelectedView is the cell tapped before the supplier screen opened. As with
            // the dialogs, the returned bean enters the cart only when the animation ends.
            showAnimation(createView(currentSelectedView), data.getSerializableExtra("bean") as ProductItemListBean)
        }
        // Only a 77/77 reply carrying an itemBean is forwarded. The forwarded
        // result reuses code 77, which this screen's caller expects.
        if (requestCode == 77 && resultCode == 77) {
            if (data?.getSerializableExtra("itemBean") != null) {
                var itemBean = data?.getSerializableExtra("itemBean") as ProductItemListBean
                var intent = Intent()
                intent.putExtra("itemBean", itemBean as Serializable)
                setResult(77, intent)
                finish()
            }
        }
    }
}
