/*
 * Runs a four-page order form: page 1 holds the basic order data, page 2 the materials, page 3 the
 * processes and page 4 the destinations, shown in the page1 to page4 layouts. The activity is the
 * view side of DistributeContract: every network action goes through mPresenter, and the results
 * come back through the overridden callbacks, which refill shared lists such as addMaterialList or
 * productList and notify their adapters. Page changes run through currentPage, oldPage and
 * showPage. Leaving page 1 serialises orderBean to JSON, and only saveEssentialMSGSucceed, which
 * brings back the orderId, actually shows page 2. Sub-screens are opened with
 * startActivityForResult, and onActivityResult merges their answers into productList, orderBean
 * and widthGramsMode or asks the presenter to reload a section. The title badges and the final
 * submit both depend on the validate* strings that the presenter reports.
 */
package com.talvanix.supersend.activity.view.distribute

import android.app.AlertDialog
import android.graphics.Color
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import com.bigkoo.pickerview.OptionsPickerView
import com.bigkoo.pickerview.TimePickerView
import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.controller.DistributeContract
import com.talvanix.supersend.activity.model.WidthGramsModel
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.adapter.AddMaterialAdapter
import com.talvanix.supersend.adapter.AddProcessAdapter
import com.talvanix.supersend.adapter.AddWhereAboutsAdapter
import com.talvanix.supersend.adapter.DistributeRequireAdapter
import com.talvanix.supersend.bean.AddNewSampleBean
import com.talvanix.supersend.bean.CustomPhysicalPropertyBean
import com.talvanix.supersend.bean.ProductItemListBean
import com.talvanix.supersend.bean.SelectedBean
import com.talvanix.supersend.bean.distribute.SaveDestinationList
import com.talvanix.supersend.bean.distribute.SaveMaterialRequest
import com.talvanix.supersend.bean.distribute.SaveOrderRequest
import com.talvanix.supersend.bean.distribute.SaveProcessRequest
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.utils.DensityUtils
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.SPUtils
import com.talvanix.supersend.viewcustom.recycleview.dragitem.DefaultItemTouchHelpCallback
import com.talvanix.supersend.viewcustom.recycleview.dragitem.DefaultItemTouchHelper
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem
import kotlinx.android.synthetic.main.activity_distribute.*
import java.util.Collections
import android.content.Context
import android.view.View
import com.talvanix.supersend.activity.presenter.DistributePresenter
import com.talvanix.supersend.top.click
import com.talvanix.supersend.utils.DateUtil
import com.talvanix.supersend.utils.StatusBarUtil
import android.content.Intent
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import com.talvanix.supersend.activity.view.distribute.whereabouts.WhereAboutsDetailActivity
import com.talvanix.supersend.adapter.CustomPhysicalPropertyAdapter
import com.talvanix.supersend.adapter.ProductListNewBuildProductStockAdapter
import com.talvanix.supersend.viewcustom.recycleview.NoScrollLinearLayoutManager
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView
import java.io.Serializable
import android.util.DisplayMetrics
import android.widget.Button
import android.widget.LinearLayout
import com.talvanix.supersend.activity.view.distribute.contract.FillInProductActivity
import com.talvanix.supersend.activity.view.finance.sale.shipment.AddProductPage1Activity
import com.talvanix.supersend.activity.view.finance.sale.shipment.SelectProductColorStrActivity
import com.talvanix.supersend.activity.view.first_home.SelectOrderWithTypeActivity
import com.talvanix.supersend.greendao.User7
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.toast
import java.util.UUID
import android.animation.ObjectAnimator
import android.app.Dialog
import android.os.Handler
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import com.talvanix.supersend.adapter.GridAdapter
import com.talvanix.supersend.utils.ToastUtils
import android.view.LayoutInflater
import com.talvanix.supersend.viewcustom.Wheelview
import com.talvanix.supersend.top.checkEmpty
import com.talvanix.supersend.bean.PhysicalPropertyBean
import org.json.JSONArray
import org.json.JSONObject
import android.view.Gravity
import android.widget.ImageView
import com.talvanix.supersend.bean.CheckOrderBean
import java.util.Date
import com.talvanix.supersend.bean.OrderBeanResult
import org.json.JSONException
import com.google.gson.reflect.TypeToken
import com.talvanix.supersend.bean.IndicatorBean
import com.talvanix.supersend.bean.OrderPurchaseDetailBean

/**
 * mPresenter is assigned only in setPresenter. initView constructs DistributePresenter with this
 * view, and the existing comment there says it binds itself, so nothing may call mPresenter before
 * initView has run: the lateinit would still be unset.
 */
class DistributeActivity : BaseActivity(),DistributeContract.view {

    /**
     * Backs AddMaterialRV over addMaterialList. It is created in initRecyclerView and is never set
     * back to null, which is why later code dereferences it with !!.
     */
    private var addMaterialAdapter: AddMaterialAdapter? = null

    private var addProcessAdapter: AddProcessAdapter? = null

    private var addWhereAboutsAdapter: AddWhereAboutsAdapter? = null

    /**
     * Built on the first call to setWuXing and only re-shown afterwards, so the six wheels keep
     * their last positions between openings.
     */
    private var dialog_wuxing: AlertDialog? = null

    internal lateinit var handAdapter: DistributeRequireAdapter

    /**
     * Recomputed by executeAddProcess each time the add-process sheet opens. It is true when any
     * entry in addProcessList has technologyType "1" or "2", and then the dye and print buttons
     * are disabled.
     */
    private var haveDyeOrPrint: Boolean = false

    private var isReOrder: Boolean = false

    /**
     * Attached only to AddProcessRV. initRecyclerView enables dragging, initView turns it off
     * again straight away, and from then on the tvSort toggle and showPage(5) switch dragging on
     * and off.
     */
    private var itemTouchHelper: DefaultItemTouchHelper? = null

    internal lateinit var lightAdapter: DistributeRequireAdapter

    /**
     * Created again by the presenter on every tap of rlYiZhuangType. submitOptionCallBackMethod
     * and cancleOptionPickerBackground act on this latest instance and use !!, so they assume a
     * picker has been opened first.
     */
    private var optionsPicker: OptionsPickerView<*>? = null

    internal lateinit var packAdapter: DistributeRequireAdapter

    /**
     * Filled only from the request-66, result-77 answer that carries "sampleBean". When it is set
     * and products already exist, tvAddProduct opens the colour selection for that sample instead
     * of the generic add-product page.
     */
    private var sampleBean: AddNewSampleBean? = null

    /**
     * Built once in initView from today's year, month and day. The three date callbacks either
     * close it or make it return its data.
     */
    private var timePickerDead: TimePickerView? = null

    /**
     * Created first in onCreate because getData can call selectContractCallBack, which writes
     * width and grams values into this model before initView runs.
     */
    private lateinit var widthGramsMode: WidthGramsModel

    /**
     * Keys under which saveMoreDataNative stores the page 1 fields and showMoreDataNative reads
     * them back. Each key ends in the activity name, and KEY_OTHER holds a list rather than a
     * string.
     */
    private val KEY_CYMS = "KEY_CYMS_DistributeActivity"

    private val KEY_YZ = "KEY_YZ_DistributeActivity"

    private val KEY_GYYQ = "KEY_GYYQ_DistributeActivity"//工艺要求

    private val KEY_BZYQ = "KEY_BZYQ_DistributeActivity"//包装要求

    private val KEY_SGYQ = "KEY_SGYQ_DistributeActivity"

    private val KEY_WXZB = "KEY_WXZB_DistributeActivity"

    private val KEY_TYLD = "KEY_TYLD_DistributeActivity"

    private val KEY_RSLD = "KEY_RSLD_DistributeActivity"

    private val KEY_FHLD = "KEY_FHLD_DistributeActivity"

    private val KEY_DPLD = "KEY_DPLD_DistributeActivity"

    private val KEY_XSPH = "KEY_XSPH_DistributeActivity"

    private val KEY_JFHY = "KEY_JFHY_DistributeActivity"

    private val KEY_PH = "KEY_PH_DistributeActivity"

    private val KEY_OTHER = "KEY_OTHER_DistributeActivity"//其他要求

    //    外来产品列表
    internal var productList: MutableList<ProductItemListBean> = ArrayList<ProductItemListBean>()

    /**
     * Duration in milliseconds of the slide animations that raise and lower the add-material,
     * add-process and add-destination sheets.
     */
    private val AnimalTime: Long = 500L

    /**
     * Choices handed to the presenter's option picker from rlYiZhuangType. The chosen value
     * returns through setSelectType, which writes any value other than "包边" or "有效" into
     * tvOverFillRange.
     */
    private val YiZhuangType = mutableListOf("±", "+")

    private val lightList = mutableListOf("D65", "CWF", "TL84", "A灯", "U300", "U3500")

    private val packList = mutableListOf("打卷", "挂码", "套装", "打包")

    private val handList = mutableListOf("一般软", "较软", "硬挺剂", "客户来样", "不上软")

    /**
     * Chip groups for the light, packing and hand-feel requirements. getData fills each with its
     * default entries before initRecyclerView builds the adapters over these same instances. A
     * chosen value that matches no entry is appended as an extra selected chip, so the lists can
     * grow during the screen's life.
     */
    internal val lightRequestList: MutableList<SelectedBean> = ArrayList()

    internal val packRequestList: MutableList<SelectedBean> = ArrayList()

    internal val handRequestList: MutableList<SelectedBean> = ArrayList()

    /**
     * The material, process and destination lists are handed to their adapters once. The refresh
     * callbacks therefore clear and refill them in place, because a new list object would not be
     * seen by the adapters.
     */
    private var addMaterialList: MutableList<SaveMaterialRequest> = ArrayList()

    private val addProcessList: MutableList<SaveProcessRequest> = ArrayList()

    private val addWhereAboutsList: MutableList<SaveDestinationList.Result> = ArrayList()

    /**
     * Custom physical indicators. Each entry's content is a JSON array string whose first element
     * carries indicatorName and indicatorValue. Only entries with isSelected set are sent with the
     * order and remembered under KEY_OTHER.
     */
    private var customPhysicalPropertyList: MutableList<CustomPhysicalPropertyBean.ResultBean> = ArrayList()

    /**
     * currentPage is the page being shown, from 1 to 4. Setting it to 2 or 5 before calling
     * showPage is a request: 2 means save page 1, and 5 means submit the whole order. oldPage
     * keeps the page being left, so showPage(2) can fall back to it and showContentPage can lower
     * that page's add sheet.
     */
    private var currentPage = 1

    private var oldPage = 1

    /**
     * The order being edited, serialised whole by saveDataPage1 and passed as a Serializable to
     * every sub-screen. Its orderId stays empty until the first save succeeds, and many handlers
     * use that to tell a new order from an existing one. A request-202 result can replace the
     * whole object.
     */
    internal var orderBean = SaveOrderRequest()

    /**
     * Text of the chip currently chosen in each requirement group. saveDataPage1 copies these into
     * orderBean and saveMoreDataNative copies them into preferences.
     */
    private var lightRequired = ""

    private var packingRequired = ""

    private var handRequired = ""

    /**
     * Start from the values cached in preferences (see getData). They are then overwritten by the
     * salesperson picker, by contract data, by the basic-info and order-detail callbacks and by
     * addItem, and written back to preferences after each successful save.
     */
    private var salerIds = ""

    private var salerNames = ""

    private var contractId = ""

    /**
     * Only forwarded as the "king" extra when an existing destination is opened; nothing in this
     * class changes it.
     */
    private var king = "1"

    private var gson = Gson()

    /**
     * Per-section status strings that the presenter reports through showTitleStatus. A section can
     * be submitted only when its value is "3". Tapping the title of a section whose value is "4"
     * shows "当前不可编辑" instead of opening it. All four start as "1".
     */
    private var validateBasicInfo = "1"

    private var validateTech = "1"

    private var validateMaterial = "1"

    private var validateDestination = "1"

    private var contractNo = ""

    internal var orderContractId = ""

    private var orderContractNo = ""

    /**
     * Comes from the intent. "3" hides order type 3 and lets types 1 and 2 be changed even on an
     * existing order. "6" makes getBasicInfoSucceed jump straight to the page 2 save.
     */
    private var fromType = "1"

    private var hostType = "1"

    private var priceUnit = ""

    /**
     * When false, the contract-matching input and its result row are hidden.
     */
    private var matchOrderAble = true

    /**
     * "1" or "2", as noted at initView. "2" hides the type 3 button. The value is forwarded to the
     * process, destination and extra-information screens.
     */
    private var sendType = "1"

    /**
     * Sent together with orderBean.orderId in requestSaveData when the order is finally submitted.
     */
    private var oldOrderId = ""

    internal lateinit var mPresenter: DistributeContract.presenter

    private var imm: InputMethodManager? = null

    // Drag-to-reorder for the process list
    private val onItemTouchCallbackListener = object : DefaultItemTouchHelpCallback.OnItemTouchCallbackListener {
        // Swaps the two rows in addProcessList and moves them in the adapter. The new order
        // reaches the server only when sort mode ends, through requestSaveProcessSort. With an
        // empty list the move is refused.
        override fun onMove(srcPosition: Int, targetPosition: Int): Boolean {
            if (addProcessList.size > 0) {
                Collections.swap(addProcessList, srcPosition, targetPosition)
                addProcessAdapter!!.notifyItemMoved(srcPosition, targetPosition)
                return true
            }
            return false
        }

        // Swipe-to-dismiss does nothing here. Rows are deleted through the swipe menu and
        // showDeleteDialog.
        override fun onSwiped(adapterPosition: Int) {}
    }

    // Adds a "删除" item to the right swipe menu
    private val swipeMenuCreator: SwipeMenuCreator = SwipeMenuCreator { _, swipeRightMenu, _ ->
        swipeRightMenu.addMenuItem(SwipeMenuItem(this)
                .setBackgroundColor(Color.RED)
                .setText("删除")
                .setTextColor(Color.WHITE)
                .setTextSize(16)
                .setWidth(DensityUtils.dp2px(this, 75f))
                .setHeight(DensityUtils.dp2px(this, 60f)))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_distribute)
        // widthGramsMode has to exist before getData, because an incoming productItemListBean is
        // pushed into it through selectContractCallBack.
        widthGramsMode = WidthGramsModel(this)
        getData()
        // initView needs the chip lists and orderTypeEnum that getData has just filled. It also
        // creates the presenter, so showPage, which asks the presenter for title status, must come
        // after it.
        initView()
        showPage()
        // An existing order reloads all four sections from the server. A new order only loads the
        // company's custom physical-indicator list, so for an existing order that list is not
        // requested here.
        if (orderBean.orderId.isNotNull()) {
            mPresenter.refreshBasicInfo(orderBean.orderId!!)
            mPresenter.refreshMaterialList(orderBean.orderId!!)
            mPresenter.refreshProcessList(orderBean.orderId!!)
            mPresenter.refreshDestination(orderBean.orderId!!)
        } else {
            /*获取企业体征列表*/
            mPresenter.requestCompanyPhysicalProperty()
        }

        // A contract passed in prefills salesperson, products, width, grams and requirements
        // through getOrderDetailSucceed, and decides through showMaterialButtonWithContract
        // whether the purchase-task and product-info rows appear.
        if (orderContractId.isNotNull()){
            mPresenter.requestOrderDetail(orderContractId)
            //        查看是否从orderContractId加载原材料
            mPresenter.requestIfShowMaterialButton(orderContractId)
        }

    }

    private fun getData() {
        // Every string extra overrides its field only when it is present, so the field
        // initialisers act as defaults. getData runs once from onCreate: a second call would
        // append the default chips again.
        if (intent == null)
            return
        matchOrderAble=intent.getBooleanExtra("matchOrderAble",true)
        //获取订单信息
        if (intent.getStringExtra("orderId") != null) {
            orderBean.orderId = intent.getStringExtra("orderId")
        }
        if (intent.getStringExtra("fromType") != null) {
            fromType= intent.getStringExtra("fromType")
        }
        if (intent.getStringExtra("contractNo") != null) {
            contractNo = intent.getStringExtra("contractNo")
        }
        if (intent.getStringExtra("contractId") != null) {
            contractId = intent.getStringExtra("contractId")
        }
        if (intent.getStringExtra("orderContractId") != null) {
            orderContractId = intent.getStringExtra("orderContractId")
        }
        if (intent.getStringExtra("orderContractNo") != null) {
            orderContractNo = intent.getStringExtra("orderContractNo")
        }
        if (intent.getStringExtra("oldOrderId") != null) {
            oldOrderId = intent.getStringExtra("oldOrderId")
        }

        // A missing or empty orderTypeEnum extra falls back to type "1".
        if (intent.getStringExtra("orderTypeEnum") != null && intent.getStringExtra("orderTypeEnum") != "") {
            Logger.d("test", "orderTypeEnum" + intent.getStringExtra("orderTypeEnum"))
            orderBean.orderTypeEnum = intent.getStringExtra("orderTypeEnum")
        } else {
            orderBean.orderTypeEnum = "1"
        }

        // A single contract product prefills the salesperson, delivery date, width and grams
        // through selectContractCallBack, but it is not added to productList.
        if (intent.getSerializableExtra("productItemListBean") != null) {
            selectContractCallBack(intent.getSerializableExtra("productItemListBean") as ProductItemListBean)
        }
        // The selected state of tvAddProduct acts as its enable flag: its click handler returns at
        // once when it is not selected. Products handed in by the caller therefore disable adding,
        // and the first product supplies kind, productName and unit, with "1" or an empty string
        // when a value is null.
        if (intent.getSerializableExtra("productItemsList") != null) {
            productList.addAll(intent.getSerializableExtra("productItemsList") as List<ProductItemListBean>)
            if (productList.size > 0) {
                orderBean.kind = productList[0].kind ?: "1"
                orderBean.productName = productList[0].productName ?: ""
                orderBean.unit = productList[0].unit ?: ""
            }
            updateAddTypeWithProduct()
            tvAddProduct.isSelected = false
            ivAddProductSample.isSelected = false
        } else {
            tvAddProduct.isSelected = true
            ivAddProductSample.isSelected = true
        }
        // The salesperson cached after the last successful save is offered again.
        // saveEssentialMSGSucceed writes these two keys.
        salerNames = SPUtils.getString(KeyInterface.KEY_PRODUCT_SALERNAME)
        salerIds = SPUtils.getString(KeyInterface.KEY_PRODUCT_SALERID)
        etSaler.text = salerNames
        // Default chips, none of them selected. They must be in place before initRecyclerView
        // wraps these lists in adapters.
        lightRequestList.add(SelectedBean("D65", false))
        lightRequestList.add(SelectedBean("CWF", false))
        lightRequestList.add(SelectedBean("TL84", false))
        lightRequestList.add(SelectedBean("A灯", false))
        lightRequestList.add(SelectedBean("U300", false))
        lightRequestList.add(SelectedBean("U3500", false))
        packRequestList.add(SelectedBean("打卷", false))
        packRequestList.add(SelectedBean("挂码", false))
        packRequestList.add(SelectedBean("套装", false))
        packRequestList.add(SelectedBean("打包", false))
        handRequestList.add(SelectedBean("一般软", false))
        handRequestList.add(SelectedBean("较软", false))
        handRequestList.add(SelectedBean("硬挺剂", false))
        handRequestList.add(SelectedBean("客户来样", false))
        handRequestList.add(SelectedBean("不上软", false))
    }

    private fun initView() {
        widthGramsMode.setGramsTitle("成品克重")
        widthGramsMode.setWidthTitle("成品门幅")
        titleName.text = "生产要求"
        // Registers the three order-type listeners and applies the layout for the orderTypeEnum
        // that getData has just set.
        showViewWithOrderType()
        etMatchingContract.setText(orderContractNo)
        remark.hint = "请输入备注信息,如缸号/批次要求"
        if (matchOrderAble) {
            matchingContractLayout.visibility = View.VISIBLE
            matchingResultLayout.visibility = View.VISIBLE
        } else {
            matchingContractLayout.visibility = View.GONE
            matchingResultLayout.visibility = View.GONE
        }
        //1 发送加匹配  2 仅发送
        when (sendType) {
            "1" -> {
                // sendType is still "1" at this point unless something has changed it earlier.
                // getBasicInfoSucceed repeats the same selection logic with the server's value.
                tvTypeSendAndFollow.isSelected = true
                tvTypeSendOnly.isSelected = false
            }
            else -> {
                tvTypeSendAndFollow.isSelected = false
                tvTypeSendOnly.isSelected = true
                btOrderType3.visibility = View.GONE
            }
        }
        //匹配预约发送
        tvTypeSendAndFollow.click {
            // Switching back to send-and-match shows order type 3 again, but it does not reselect
            // it.
            tvTypeSendAndFollow.isSelected = true
            tvTypeSendOnly.isSelected = false
            btOrderType3.visibility = View.VISIBLE
            sendType = "1"
        }
        // Send-only cannot keep order type 3. If type 3 was the highlighted button, the highlight
        // moves to type 1.
        tvTypeSendOnly.click {
            tvTypeSendAndFollow.isSelected = false
            tvTypeSendOnly.isSelected = true

            sendType = "2"
            btOrderType3.visibility = View.GONE
            if (btOrderType3.isSelected) {
                btOrderType3.isSelected = false
                btOrderType1.isSelected = true
            }
        }
        // The delivery date is prefilled from DateUtil.getSpecifiedDayAfter applied to the current
        // time, so checkDataPage1 finds it filled unless something replaces it with an empty
        // string.
        etDeliveryTime.text = DateUtil.getSpecifiedDayAfter(DateUtil.getCurrentTime())
        // 由 Presenter 自行绑定到本视图
        DistributePresenter(this)

        StatusBarUtil.setTransparent(this)
        imm = this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        initRecyclerView()

        // initRecyclerView leaves drag turned on. Here it is turned off until the user switches
        // tvSort into sort mode.
        itemTouchHelper!!.setDragEnable(false)
        clickedMethod()

        alignBtToRV()

        // Expects DateUtil.getCurrentTime to give at least three dash-separated numeric parts:
        // year, month and day. These seed the presenter's date picker, and any other format fails
        // at the index access or at toInt.
        val list = DateUtil.getCurrentTime().split("-".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

        Logger.d("Distribute", list[0] + list[1] + list[2])
        timePickerDead = mPresenter.initCustomTimePicker(list[0].toInt(), list[1].toInt(), list[2].toInt())

    }

    private fun showViewWithOrderType() {
        // These listeners are installed again on every call, because each one calls this method
        // after changing the type; the later setOnClickListener-style click simply replaces the
        // earlier one. Types 1 and 2 cannot be changed on a saved order unless fromType is "3".
        btOrderType1.click {
            if (orderBean.orderId.isNotNull() && fromType != "3") {
                // 已有订单时不可更改类型
            } else {
                orderBean.orderTypeEnum = "1"
                showViewWithOrderType()
            }
        }
        btOrderType2.click {
            if (orderBean.orderId.isNotNull() && fromType != "3") {
                // 已有订单时不可更改类型
            } else {
                orderBean.orderTypeEnum = "2"
                showViewWithOrderType()
            }
        }

        // Type 3 cannot be chosen once the order has an orderId, whatever fromType is.
        btOrderType3.click {
            if (orderBean.orderId.isNotNull()) {
                // 已有订单时不可更改类型
            } else {
                orderBean.orderTypeEnum = "3"
                showViewWithOrderType()
            }

        }
        // Orders coming in with fromType "3" never offer type 3.
        when (fromType) {//并入流转
            "3" -> {
                btOrderType3.visibility = View.GONE
            }
        }
        // Exactly one of the three buttons ends up selected for "1", "2" or "3". Any other value
        // leaves the previous states untouched.
        when (orderBean.orderTypeEnum) {
            "1" -> {
                btOrderType1.isSelected = true
                btOrderType2.isSelected = false
                btOrderType3.isSelected = false
            }
            "2" -> {
                btOrderType1.isSelected = false
                btOrderType2.isSelected = true
                btOrderType3.isSelected = false
            }
            "3" -> {
                btOrderType1.isSelected = false
                btOrderType2.isSelected = false
                btOrderType3.isSelected = true
            }
        }
        // Type 3 orders drop the width block, the over-fill and sample-meter rows, the packing
        // requirement and the whole destination step, including title 4. saveDataPage1 and
        // showPage follow the same rule by skipping width and packing data and by submitting from
        // page 3.
        if (orderBean.orderTypeEnum == "3") {
            widthGramsMode.setWidthLayoutIsVisibleAll(false)
            YiZhuangLayout.visibility = View.GONE
            ChuanMeterLayout.visibility = View.GONE
            packReuqireLayout.visibility = View.GONE
            rvPackRequire.visibility = View.GONE
            btAddPackRequire.visibility = View.GONE
            linePackRequire.visibility = View.GONE
            whereaboutTitleLayout.visibility = View.GONE
            title_click4.visibility = View.GONE
            view_title_line_7.visibility = View.GONE
            view_title_line_8.visibility = View.GONE

        } else {
            widthGramsMode.setWidthLayoutIsVisibleAll(true)
            YiZhuangLayout.visibility = View.VISIBLE
            ChuanMeterLayout.visibility = View.VISIBLE
            packReuqireLayout.visibility = View.VISIBLE
            rvPackRequire.visibility = View.VISIBLE
            btAddPackRequire.visibility = View.VISIBLE
            linePackRequire.visibility = View.VISIBLE
            whereaboutTitleLayout.visibility = View.VISIBLE
            title_click4.visibility = View.VISIBLE
            view_title_line_7.visibility = View.VISIBLE
            view_title_line_8.visibility = View.VISIBLE
        }

    }

    // Sets up the recycler views of the distribute screen: layout managers, adapters,
    // swipe menus, drag handling and their click handlers.
    private fun initRecyclerView() {
        // Builds every list on the form. The chip grids use three columns, and the material,
        // process and destination lists share swipeMenuCreator for their red delete item.
        findViewById<RecyclerView>(R.id.rvLightRequire).layoutManager = GridLayoutManager(this, 3)
        lightAdapter = DistributeRequireAdapter(this, lightRequestList)
        findViewById<RecyclerView>(R.id.rvLightRequire).adapter = lightAdapter
        // Single choice: clearing every flag before setting one keeps exactly one chip selected,
        // and its text becomes lightRequired. The packing and hand-feel grids below work the same
        // way for packingRequired and handRequired.
        lightAdapter!!.setOnItemClickLitener(object : DistributeRequireAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                for (bean in lightRequestList) {
                    bean.isSelected = false
                }
                lightRequestList[position].isSelected = true
                findViewById<RecyclerView>(R.id.rvLightRequire).adapter.notifyDataSetChanged()
                lightRequired = lightRequestList[position].content
            }
        })
        findViewById<RecyclerView>(R.id.rvPackRequire).layoutManager = GridLayoutManager(this, 3)
        packAdapter = DistributeRequireAdapter(this, packRequestList)
        findViewById<RecyclerView>(R.id.rvPackRequire).adapter = packAdapter
        packAdapter!!.setOnItemClickLitener(object : DistributeRequireAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                for (bean in packRequestList) {
                    bean.isSelected = false
                }
                packRequestList[position].isSelected = true
                findViewById<RecyclerView>(R.id.rvPackRequire).adapter.notifyDataSetChanged()
                packingRequired = packRequestList[position].content
            }
        })
        findViewById<RecyclerView>(R.id.rvHandRequire).layoutManager = GridLayoutManager(this, 3)
        handAdapter = DistributeRequireAdapter(this, handRequestList)
        findViewById<RecyclerView>(R.id.rvHandRequire).adapter = handAdapter
        handAdapter!!.setOnItemClickLitener(object : DistributeRequireAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                for (bean in handRequestList) {
                    bean.isSelected = false
                }
                handRequestList[position].isSelected = true
                findViewById<RecyclerView>(R.id.rvHandRequire).adapter.notifyDataSetChanged()
                handRequired = handRequestList[position].content

            }
        })
        var customAdapter:CustomPhysicalPropertyAdapter
        findViewById<RecyclerView>(R.id.rvCustomList).layoutManager = NoScrollLinearLayoutManager(this)
        customAdapter = CustomPhysicalPropertyAdapter(this, customPhysicalPropertyList)
        findViewById<RecyclerView>(R.id.rvCustomList).adapter = customAdapter
        // A tap asks the server to delete that indicator. The row is removed from
        // customPhysicalPropertyList only when deletePhysicalPropertySucceed comes back with the
        // same position, and the size check skips positions that are already out of range.
        customAdapter.setOnItemClickLitener(object : CustomPhysicalPropertyAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                if (position < customPhysicalPropertyList.size) {
                    mPresenter.requestDeletePhysicalProperty(customPhysicalPropertyList[position].id, position)
                }
            }
        })
        findViewById<SwipeMenuRecyclerView>(R.id.AddMaterialRV).layoutManager = LinearLayoutManager(this)
        findViewById<SwipeMenuRecyclerView>(R.id.AddMaterialRV).setSwipeMenuCreator(swipeMenuCreator)
        addMaterialAdapter = AddMaterialAdapter(this, addMaterialList)
        // Deleting from the swipe menu passes the material list as the second argument;
        // showDeleteDialog decides what to delete by which list is not null.
        findViewById<SwipeMenuRecyclerView>(R.id.AddMaterialRV).setSwipeMenuItemClickListener(object : SwipeMenuItemClickListener {
            override fun onItemClick(bridge: SwipeMenuBridge) {
                showDeleteDialog(findViewById<SwipeMenuRecyclerView>(R.id.AddMaterialRV), addMaterialList, null, bridge.getAdapterPosition())
            }
        })
        findViewById<SwipeMenuRecyclerView>(R.id.AddMaterialRV).adapter = addMaterialAdapter
        // materialType "1" opens GreyRequireActivity, and any other type opens
        // FinishedProductRequireActivity with that type. Both use request 202, whose result 102
        // reloads the materials in onActivityResult.
        addMaterialAdapter!!.setOnItemClickLitener(object : AddMaterialAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                Logger.d("Distribute", "itemClick")
                if (addMaterialList[position].materialType == "1") {
                    val intent = Intent(this@DistributeActivity, GreyRequireActivity::class.java)
                    intent.putExtra("bean", addMaterialList[position] as Serializable)
                    intent.putExtra("orderTypeEnum", orderBean.orderTypeEnum)
                    intent.putExtra("orderBean", orderBean as Serializable)
                    intent.putExtra("contractId", contractId)
                    startActivityForResult(intent, 202)
                } else {
                    val intent = Intent(this@DistributeActivity, FinishedProductRequireActivity::class.java)
                    intent.putExtra("bean", addMaterialList[position] as Serializable)
                    intent.putExtra("orderTypeEnum", orderBean.orderTypeEnum)
                    intent.putExtra("orderBean", orderBean as Serializable)
                    intent.putExtra("contractId", contractId)
                    intent.putExtra("materialType", addMaterialList[position].materialType)
                    startActivityForResult(intent, 202)
                }

            }
        })
        findViewById<SwipeMenuRecyclerView>(R.id.AddProcessRV).itemAnimator = DefaultItemAnimator()
        findViewById<SwipeMenuRecyclerView>(R.id.AddProcessRV).layoutManager = LinearLayoutManager(this)
        findViewById<SwipeMenuRecyclerView>(R.id.AddProcessRV).setSwipeMenuCreator(swipeMenuCreator)
        addProcessAdapter = AddProcessAdapter(this, addProcessList)
        // Passes the process list as the third argument, so showDeleteDialog takes the process
        // branch.
        findViewById<SwipeMenuRecyclerView>(R.id.AddProcessRV).setSwipeMenuItemClickListener(object : SwipeMenuItemClickListener {
            override fun onItemClick(bridge: SwipeMenuBridge) {
                showDeleteDialog(findViewById<SwipeMenuRecyclerView>(R.id.AddProcessRV), null, addProcessList, bridge.getAdapterPosition())
            }
        })
        findViewById<SwipeMenuRecyclerView>(R.id.AddProcessRV).adapter = addProcessAdapter
        addProcessAdapter!!.setOnItemClickLitener(object : AddProcessAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                // technologyType "1" and "2" reopen the dye or print editor with the matching
                // "type" extra, and "3" reopens GongYiActivity. Any other type ignores the tap.
                // All three use request 66, whose result 66 reloads the process list.
                when (addProcessList[position].technologyType) {
                    "1" -> {
                        val intent = Intent(this@DistributeActivity, AddDyePrintActivity::class.java)
                        intent.putExtra("orderBean", orderBean as Serializable)
                        intent.putExtra("type", "1")
                        intent.putExtra("orderTypeEnum", orderBean.orderTypeEnum)
                        intent.putExtra("sendType", sendType)
                        intent.putExtra("technologyId", "" + addProcessList[position].technologyId)
                        startActivityForResult(intent, 66)
                    }
                    "2" -> {
                        val intent = Intent(this@DistributeActivity, AddDyePrintActivity::class.java)
                        intent.putExtra("orderBean", orderBean as Serializable)
                        intent.putExtra("type", "2")
                        intent.putExtra("orderTypeEnum", orderBean.orderTypeEnum)
                        intent.putExtra("sendType", sendType)
                        intent.putExtra("technologyId", "" + addProcessList[position].technologyId)
                        startActivityForResult(intent, 66)
                    }
                    "3" -> {
                        Logger.d("distribute", "technologyId:" + addProcessList[position].technologyId)
                        val intent = Intent(this@DistributeActivity, GongYiActivity::class.java)
                        intent.putExtra("orderBean", orderBean as Serializable)
                        intent.putExtra("orderTypeEnum", orderBean.orderTypeEnum)
                        intent.putExtra("sendType", sendType)
                        intent.putExtra("technologyId", "" + addProcessList[position].technologyId)
                        startActivityForResult(intent, 66)
                    }
                }
            }
        })

        findViewById<SwipeMenuRecyclerView>(R.id.AddWhereAboutsRV).layoutManager = LinearLayoutManager(this)
        findViewById<SwipeMenuRecyclerView>(R.id.AddWhereAboutsRV).setSwipeMenuCreator(swipeMenuCreator)
        addWhereAboutsAdapter = AddWhereAboutsAdapter(this, addWhereAboutsList)
        // The adapter position is passed to showDelectDialog as a string. deleteSure, further
        // down, turns such a string back into an index with Integer.parseInt.
        findViewById<SwipeMenuRecyclerView>(R.id.AddWhereAboutsRV).setSwipeMenuItemClickListener(object : SwipeMenuItemClickListener {
            override fun onItemClick(bridge: SwipeMenuBridge) {
                Logger.d("test", "click")
                showDelectDialog("" + bridge.getAdapterPosition())
            }
        })
        findViewById<SwipeMenuRecyclerView>(R.id.AddWhereAboutsRV).adapter = addWhereAboutsAdapter
        // Reopens the destination with its type and id under request 6678; result 6678 reloads the
        // destination list and the title badges.
        addWhereAboutsAdapter!!.setOnItemClickLitener(object : AddWhereAboutsAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                val intent = Intent(this@DistributeActivity, WhereAboutsDetailActivity::class.java)
                intent.putExtra("type", addWhereAboutsList[position].destinationType)
                intent.putExtra("destinationId", "" + addWhereAboutsList[position].destinationId)
                intent.putExtra("orderId", orderBean.orderId)
                intent.putExtra("bean", orderBean as Serializable)
                intent.putExtra("salerIds", salerIds)
                intent.putExtra("king", king)
                intent.putExtra("sendType", sendType)
                startActivityForResult(intent, 6678)
            }
        })

        // Only the process list can be dragged. setItemTouchHelper gives the adapter the helper it
        // needs to start a drag from a row.
        itemTouchHelper = DefaultItemTouchHelper(onItemTouchCallbackListener)
        itemTouchHelper!!.attachToRecyclerView(findViewById<SwipeMenuRecyclerView>(R.id.AddProcessRV))
        addProcessAdapter!!.setItemTouchHelper(itemTouchHelper!!)
        itemTouchHelper!!.setDragEnable(true)
        findViewById<RecyclerView>(R.id.rvSaleContract).layoutManager = NoScrollLinearLayoutManager(this)
        // The product list shows productList directly, so every place that changes productList
        // notifies this adapter through rvSaleContract.
        val productAdapter = ProductListNewBuildProductStockAdapter(this, productList, true, hostType,true)
        findViewById<RecyclerView>(R.id.rvSaleContract).adapter = productAdapter
        productAdapter.setOnItemClickLitener(ProductItemClickListener(this))
        productAdapter.setOnItemDeleteListener(ProductDeleteListener(this, productAdapter))
    }

    override fun onBackPressed() {
        // The hardware back key behaves like ivBack: it never leaves directly, but goes through
        // the save-draft or delete dialog.
        showBackDialog()
    }

    /**
     * @ desc 手工派件, 提交需求, 批量装包三个按钮的左边间距，与List View对齐
     */
    private fun alignBtToRV(){
        // Gives the three add-requirement buttons the same start margin: a sixth of the width left
        // over after 350dp, plus 40dp. For example, on a 1080-pixel-wide screen where dp2px(350)
        // is 1050 and dp2px(40) is 120, s = (1080 - 1050) / 6 + 120 = 5 + 120 = 125 pixels, with
        // integer division.
        val windowManager = windowManager
        val outMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(outMetrics)
        val width: Int = outMetrics.widthPixels
        val s = (width-DensityUtils.dp2px(this,350f))/6+DensityUtils.dp2px(this,40f)

        val params: LinearLayout.LayoutParams = findViewById<Button>(R.id.btAddLightRequire).layoutParams as LinearLayout.LayoutParams
        params.marginStart = s
        findViewById<Button>(R.id.btAddLightRequire).layoutParams = params

        val params2: LinearLayout.LayoutParams = findViewById<Button>(R.id.btAddPackRequire).layoutParams as LinearLayout.LayoutParams
        params2.marginStart = s
        findViewById<Button>(R.id.btAddPackRequire).layoutParams = params2

        val params3: LinearLayout.LayoutParams = findViewById<Button>(R.id.btHandRequire).layoutParams as LinearLayout.LayoutParams
        params3.marginStart = s
        findViewById<Button>(R.id.btHandRequire).layoutParams = params3
    }

    /*
    添加工艺
    */

    // Attaches the click listeners for the buttons, menu rows, pickers and navigation steps of the distribute form.
    private fun clickedMethod() {

        // All the navigation handlers below follow one pattern: remember the current page in
        // oldPage, set currentPage to the target, then call showPage, which may still refuse or
        // turn the request into a save.
        ivBack.setOnClickListener {
            showBackDialog()
        }

        // From page 1 this asks showPage for page 2, which saves page 1 instead of turning the
        // page. Page 2 appears only when saveEssentialMSGSucceed returns.
        btNext.setOnClickListener {
            val b = checkDataPage1()
            if (!b){
                return@setOnClickListener
            }
            oldPage = currentPage
            currentPage++
            showPage()
        }

        // Going back from page 3 lands on 2, which again triggers the page 1 save. Going back from
        // page 2 shows page 1 directly.
        btUp2.setOnClickListener {
            oldPage = currentPage
            currentPage--
            showPage()
        }

        // Shared "next" button for pages 2 to 4: page 2 leads to 3, page 3 to 4 (or to submit for
        // type 3 orders), and page 4 to the submit request 5. The page 1 fields are checked first
        // even on these later pages, because their views stay in the layout.
        btNext2.setOnClickListener {
            val b = checkDataPage1()
            if (!b){
                return@setOnClickListener
            }
            oldPage = currentPage
            currentPage++
            showPage()
        }

        // A basic-info status of "4" blocks going back to page 1.
        title_click1.setOnClickListener {
            if (validateBasicInfo=="4"){
                toast("当前不可编辑")
                return@setOnClickListener
            }
            oldPage = currentPage
            currentPage = 1
            showPage()
        }
        // Opening page 2 means saving page 1 (see showPage), so the page 1 fields are checked
        // before the status lock.
        title_click2.setOnClickListener {
            val b = checkDataPage1()
            if (!b){
                return@setOnClickListener
            }

            if (validateMaterial=="4"){
                toast("当前不可编辑")
                return@setOnClickListener
            }
            oldPage = currentPage
            currentPage = 2
            showPage()
        }
        title_click3.setOnClickListener {
            // An order without an orderId is refused on any page. The kind check only applies on
            // page 1; from any later page the jump goes ahead even if kind is still blank.
            if (!orderBean.orderId.isNotNull() || (currentPage == 1 && !isNotNull(orderBean.kind))) {
                toast("请先保存基础信息")
                return@setOnClickListener
            }
            if (validateTech=="4"){
                toast("当前不可编辑")
                return@setOnClickListener
            }
            oldPage = currentPage
            currentPage = 3
            showPage()
        }
        title_click4.setOnClickListener {
            // As on the technology tab, an order without an orderId is refused on any page and the
            // missing-kind check only applies while page 1 is showing. The page 1 data check below
            // runs on every page.
            if (!orderBean.orderId.isNotNull() || (currentPage == 1 && !isNotNull(orderBean.kind))) {
                toast("请先保存基础信息")
                return@setOnClickListener
            }

            val b = checkDataPage1()
            if (!b){
                return@setOnClickListener
            }

            if (validateDestination=="4"){
                toast("当前不可编辑")
                return@setOnClickListener
            }
            oldPage = currentPage
            currentPage = 4
            showPage()
        }

        // Gives the requirement screen a fresh bean with a commitId made from a random UUID with
        // the dashes removed and lowercased (32 hex characters) and the current user's name,
        // wrapped in a one-item list. onActivityResult reads back the last item of the returned
        // list. The packing and hand-feel buttons below do the same with their own beans and
        // request codes.
        btAddLightRequire.setOnClickListener {
            val lightBean = GetAllLightRequireResponseBean()
            val commitId = UUID.randomUUID().toString().replace("-","").toLowerCase()
            lightBean.commitId = commitId
            lightBean.commitName = UserDbService.getInstance(this).user.name
            val beans = mutableListOf<GetAllLightRequireResponseBean>()
            beans.add(lightBean)
            val intent = Intent(this, AddLightRequireActivity::class.java)
            intent.putExtra("lightBean", beans as Serializable)
            intent.putExtra("contractId", contractId)

            startActivityForResult(intent, GET_LIGHT_REQUIRE)
        }

        btAddPackRequire.setOnClickListener {
            val packageBean = GetAllPackageRequireResponseBean()
            val commitId = UUID.randomUUID().toString().replace("-","").toLowerCase()
            packageBean.commitId = commitId
            packageBean.commitName = UserDbService.getInstance(this).user.name
            val beans = mutableListOf<GetAllPackageRequireResponseBean>()
            beans.add(packageBean)
            val intent = Intent(this, AddPackRequireActivity::class.java)
            intent.putExtra("packageBean", beans as Serializable)
            intent.putExtra("contractId", contractId)

            startActivityForResult(intent, GET_PACK_REQUIRE)
        }
        btHandRequire.setOnClickListener {
            val bean = GetAllHandWorkRequireResponseBean()
            val commitId = UUID.randomUUID().toString().replace("-","").toLowerCase()
            bean.commitId = commitId
            bean.commitName = UserDbService.getInstance(this).user.name
            val beans = mutableListOf<GetAllHandWorkRequireResponseBean>()
            beans.add(bean)
            val intent = Intent(this, AddHandRequireActivity::class.java)
            intent.putExtra("handBean", beans as Serializable)
            intent.putExtra("contractId", contractId)

            startActivityForResult(intent, GET_HAND_REQUIRE)
        }

        // Asks how many records match the typed contract number under the type filter "2,4". The
        // count is shown by getOrderNumberSucceed.
        tvMatchingContract.click {
            mPresenter.requestOrderNumber(etMatchingContract.text.toString().trim(),"2,4")
        }
        // Opens the order picker with the same "2,4" filter and the typed number. onActivityResult
        // handles request 3456 with result 55 (one product bean) or 3456 (a contract with its
        // product list).
        matchingResultLayout.click {
            val intent = Intent(this, SelectOrderWithTypeActivity::class.java)
            intent.putExtra("orderContractType","2,4")
            intent.putExtra("orderContractNo",etMatchingContract.text.toString().trim())
            startActivityForResult(intent, 3456)
        }
        clickWuXingZhiBiao.click {
            setWuXing()
        }

        addCustomListLayout.click {
            // Both fields must be non-empty after trimming. savePhysicalPropertySucceed then adds
            // the indicator to the list, or shows "重复添加" when the server answers with id "-1".
            val customName = etCustomName.text.toString().trim()
            val customContent = etCustomContent.text.toString().trim()
            if (customName == "") {
                toast("自定义名称不能为空")
            } else if (customContent == "") {
                toast("自定义内容不能为空")
            } else {
                mPresenter.savePhysicalProperty(customName, customContent)
            }
        }
        writeMoreMSG.setOnClickListener {
            // Extra information needs a matched contract, recognised by a non-empty
            // orderContractId. Request 22 has no branch in onActivityResult.
            if (orderContractId == "") {
                toast("请先匹配合同")
            } else {
                val intent = Intent(this, DistributeMoreMessageActivity::class.java)
                intent.putExtra("sendType", sendType)
                intent.putExtra("orderId", orderBean.orderId)
                intent.putExtra("customerName", orderBean.customerName)
                intent.putExtra("areaName", orderBean.areaName)
                intent.putExtra("salesmanName", orderBean.salesmanName)
                intent.putExtra("kind", orderBean.kind)
                startActivityForResult(intent, 22)
            }
        }

        rlYiZhuangType.setOnClickListener {
            optionsPicker = mPresenter?.initCustomOptionPicker(YiZhuangType)
            optionsPicker!!.show()
        }
        rlAddMaterial.setOnClickListener {
            // A hidden AllButtonNext bar means an add sheet is already raised, so the tap is
            // ignored and the sheet does not slide up a second time.
            if (AllButtonNext.visibility != View.GONE) {
                showAddMaterialLayout()
            }
        }

        //匹配采购任务
        matchPurchaseTaskLayout.click {
            // Request 3458 with result 3458 reloads the material list in onActivityResult.
            if (orderContractId == "") {
                toast("请先匹配合同")
            } else {
                val intent = Intent(this, DistributeMatchPurchaseActivity::class.java)
                intent.putExtra("orderContractId", orderContractId)
                intent.putExtra("orderId", orderBean.orderId)
                startActivityForResult(intent, 3458)
            }
        }
        // Lowers the sheet and opens an empty grey-fabric material editor. The two buttons below
        // open the finished-product editor with materialType "2" or "3". All three use request
        // 202.
        btTofo.setOnClickListener {
            unShowAddMaterialLayout()
            val intent = Intent(this@DistributeActivity, GreyRequireActivity::class.java)
            intent.putExtra("orderTypeEnum", orderBean.orderTypeEnum)
            intent.putExtra("orderBean", orderBean as Serializable)
            intent.putExtra("contractId", contractId)
            startActivityForResult(intent, 202)
        }
        btHalfProduct.setOnClickListener {
            unShowAddMaterialLayout()
            val intent = Intent(this@DistributeActivity, FinishedProductRequireActivity::class.java)
            intent.putExtra("materialType", "2")
            intent.putExtra("orderTypeEnum", orderBean.orderTypeEnum)
            intent.putExtra("orderBean", orderBean as Serializable)
            intent.putExtra("contractId", contractId)
            startActivityForResult(intent, 202)
        }
        btFinishedProduct.setOnClickListener {
            unShowAddMaterialLayout()
            val intent = Intent(this@DistributeActivity, FinishedProductRequireActivity::class.java)
            intent.putExtra("materialType", "3")
            intent.putExtra("orderTypeEnum", orderBean.orderTypeEnum)
            intent.putExtra("orderBean", orderBean as Serializable)
            intent.putExtra("contractId", contractId)
            startActivityForResult(intent, 202)
        }
        getProductMsgLayout.click {
            // This row is shown only when orderBean.materialType is "3" (see showTitlePage and
            // showMaterialButtonWithContract).
            mPresenter.requestSaveProcessWithBase(orderBean.orderId)
        }

        //添加加工工艺
        rlAddProcess.setOnClickListener {
            // executeAddProcess also reattaches the btGongYi listener and enables or disables the
            // dye and print buttons before raising the sheet.
            executeAddProcess()
        }

        btGongYi.setOnClickListener {
            unShowAddProcessLayout()
            val intent = Intent(this@DistributeActivity, GongYiActivity::class.java)
            intent.putExtra("orderBean", orderBean as Serializable)
            intent.putExtra("orderTypeEnum", orderBean.orderTypeEnum)
            intent.putExtra("sendType", sendType)
            startActivityForResult(intent, 66)
        }

        //添加去向
        rlAddWhereAbouts.setOnClickListener {
            // Same guard as rlAddMaterial: no second slide while a sheet is up. The four buttons
            // below open a new destination of type "1" to "4" under request 6678.
            if (AllButtonNext.visibility != View.GONE) {
                showAddWhereaboutLayout()
            }
        }
        btkehu.setOnClickListener {
            unShowAddWhereaboutLayout()
            val intent = Intent(this, WhereAboutsDetailActivity::class.java)
            intent.putExtra("type","1")
            intent.putExtra("orderId",orderBean.orderId)
            intent.putExtra("bean",orderBean as Serializable)
            intent.putExtra("salerIds",salerIds)
            intent.putExtra("sendType",sendType)
            startActivityForResult(intent, 6678)
        }
        btcangku.setOnClickListener {
            unShowAddWhereaboutLayout()
            val intent = Intent(this@DistributeActivity, WhereAboutsDetailActivity::class.java)
            intent.putExtra("type","2")
            intent.putExtra("orderId",orderBean.orderId)
            intent.putExtra("bean",orderBean as Serializable)
            intent.putExtra("salerIds",salerIds)
            intent.putExtra("sendType",sendType)
            startActivityForResult(intent, 6678)
        }
        btyuandi.setOnClickListener {
            unShowAddWhereaboutLayout()
            val intent = Intent(this@DistributeActivity, WhereAboutsDetailActivity::class.java)
            intent.putExtra("type","3")
            intent.putExtra("orderId",orderBean.orderId)
            intent.putExtra("bean",orderBean as Serializable)
            intent.putExtra("salerIds",salerIds)
            intent.putExtra("sendType",sendType)
            startActivityForResult(intent, 6678)
        }
        btqita.setOnClickListener {
            unShowAddWhereaboutLayout()
            val intent = Intent(this@DistributeActivity, WhereAboutsDetailActivity::class.java)
            intent.putExtra("type","4")
            intent.putExtra("orderId",orderBean.orderId)
            intent.putExtra("bean",orderBean as Serializable)
            intent.putExtra("salerIds",salerIds)
            intent.putExtra("sendType",sendType)
            startActivityForResult(intent, 6678)
        }
        //选择业务员
        selectSaler.setOnClickListener {
            // Users with the global distribute right pick a salesperson from a list (request 201,
            // answered with result 101). Everyone else is set to themselves, using the id and name
            // from the local user store.
            val user: User7 = UserDbService.getInstance(this).user
            val distributeGlobalRight = user.rightGlobalDistribute
            if (distributeGlobalRight) {
                startActivityForResult(Intent(this, SelectSalerActivity::class.java), 201)
            } else {
                etSaler.text = user.name
                salerNames = user.name
                salerIds = user.id.toString()
            }
        }
        //选择提交时间
        selectSubmitTime.setOnClickListener {
            // Shows the picker only when it is not already open. The soft keyboard is hidden in
            // every case, so it does not cover the picker.
            if (!timePickerDead!!.isShowing) {
                timePickerDead?.show()
            }
            imm!!.hideSoftInputFromWindow(this.window.decorView.windowToken, 0) //强制隐藏键盘
        }
        tvSort.setOnClickListener {
            // "排序" means sort mode is off. Turning it on enables dragging. Turning it off disables
            // dragging and sends the technologyIds in their current list order, so the server
            // stores the dragged order.
            if (tvSort.text == "排序") {
                tvSort.text = "编辑"
                addProcessAdapter!!.setSort(true)
                itemTouchHelper!!.setDragEnable(true)

            } else {

                tvSort.text = "排序"
                addProcessAdapter!!.setSort(false)
                itemTouchHelper!!.setDragEnable(false)
                val ids = addProcessList.map { it.technologyId }
                mPresenter?.requestSaveProcessSort(ids)
            }
        }
        tvAddProduct.click {
            // An unselected tvAddProduct means adding is disabled (see getData). The "色号" label
            // means products already exist; with a known sampleBean the user then only picks
            // colours of that sample, and otherwise the add-product page opens. Both answer on
            // request 66 with result 77.
            if (!tvAddProduct.isSelected) return@click
            val text = tvFillInProduct.text.toString().trim().contains("色号")
            if (text && productList.size != 0 && sampleBean != null) {
                val intent1 = Intent(this, SelectProductColorStrActivity::class.java)
                intent1.putExtra("hostType", hostType)
                intent1.putExtra("priceUnit", priceUnit)
                intent1.putExtra("sampleId", sampleBean?.sampleId)
                intent1.putExtra("hostType", hostType)
                intent1.putExtra("whetherIncludeTax", sampleBean?.whetherIncludeTax)
                intent1.putExtra("resultBean", sampleBean as Serializable)
                intent1.putExtra("priceUnit", priceUnit)
                intent1.putExtra("singleProduct", true)
                startActivityForResult(intent1, 66)
            } else {
                val intent1 = Intent(this, AddProductPage1Activity::class.java)
                intent1.putExtra("hostType", hostType)
                intent1.putExtra("priceUnit", priceUnit)
                intent1.putExtra("singleProduct", true)
                if (hostType == "1" && priceUnit == "美元")
                    intent1.putExtra("whetherIncludeTax", "1")
                startActivityForResult(intent1, 66)
            }
        }

        /*
        填写产品信息
         */
        tvFillInProduct.click {
            // When products exist, FillInProductActivity only adds colour numbers to the first
            // product; otherwise it collects a complete product. Request 3435 adds either one bean
            // or a list.
            val text = tvFillInProduct.text.toString().trim().contains("色号")
            if (text&&productList.size!=0){
                val intent = Intent(this, FillInProductActivity::class.java)
                intent.putExtra("priceUnit", priceUnit)
                intent.putExtra("justAddColorNo",true)
                intent.putExtra("resultBean", productList[0] as Serializable)
                intent.putExtra("showUnitPriceMoney",false)
                startActivityForResult(intent, 3435)
            }else{
                val intent = Intent(this, FillInProductActivity::class.java)
                intent.putExtra("priceUnit", priceUnit)
                intent.putExtra("justAddColorNo",false)
                intent.putExtra("showUnitPriceMoney",false)
                startActivityForResult(intent, 3435)
            }

        }

    }

    /**
     * Collects one line of text, which must not be empty after trimming, and passes it to addItem.
     * The keyboard request is posted 100 ms later, so it runs after dialog.show() at the end of
     * this method has put the field on screen.
     */
    private fun showDialogAddItem(list: MutableList<String>, adapter: GridAdapter?, type:String?) {
        // 对话框
        val dialog = Dialog(this, R.style.add_dialog)
        dialog.setContentView(R.layout.dialog_edit)

        //取消按钮
        val tv_cancel = dialog.findViewById<View>(R.id.my_tishi_dialog_cancle) as TextView
        //提交按钮
        val tv_submit = dialog.findViewById<View>(R.id.my_tishi_dialog_decide) as TextView

        val et = dialog.findViewById<EditText>(R.id.dialog_et)
        Handler().postDelayed(Runnable {
            imm!!.showSoftInput(et, 0)
        }, 100)

        tv_submit.setOnClickListener {//提交

            val info3 = et.text.toString()

            val newInfo3 = info3.trim()

            if (newInfo3 != "") {
                addItem(newInfo3, list, adapter,type)
                dialog.dismiss()
            } else {
                ToastUtils.showShort(this@DistributeActivity, "不能为空")
            }

        }

        tv_cancel.setOnClickListener {//取消
            dialog.dismiss()
        }

        dialog.show()

    }

    /**
     * Appends the text and rebuilds the grid buttons. One second later it selects the new last
     * button and, for type "1", "2" or "3", stores the text as the light, packing or hand-feel
     * requirement. Any other type only selects the button.
     */
    private fun addItem(msg: String, list: MutableList<String>, adapter: GridAdapter?, type:String?) {
        list.add(msg)
        adapter?.deletebtList()
        adapter?.notifyDataSetChanged()
        Handler().postDelayed(Runnable {
            adapter?.selectedSingleBt(list.size - 1)

            when(type){
                "1"->{
                    lightRequired=list[list.size-1]
                }
                "2"->{
                    packingRequired=list[list.size-1]
                }
                "3"->{
                    handRequired=list[list.size-1]
                }
            }
        }, 1000)
    }

    /**
     * Hides the bottom button bar and slides the destination sheet up by 95dp. Other handlers
     * treat a hidden AllButtonNext as "a sheet is open", so each show must be paired with its
     * unShow.
     */
    private fun showAddWhereaboutLayout(){
        val distributeBtLayouts = findViewById<View>(R.id.AllButtonNext) as RelativeLayout
        distributeBtLayouts.visibility = View.GONE
        val animator = ObjectAnimator.ofFloat(findViewById<LinearLayout>(R.id.layoutAddWhereAbout), "translationY", 0F,0F-(DensityUtils.dp2px(this, 95f)*1.0f))
        animator.duration = AnimalTime
        animator.start()
    }

    /**
     * Reverses showAddWhereaboutLayout: the bar comes back and the sheet slides from -95dp to 0.
     * The process and material pairs below work the same way on their own layouts.
     */
    private fun unShowAddWhereaboutLayout(){
        val distributeBtLayouts = findViewById<View>(R.id.AllButtonNext) as RelativeLayout
        distributeBtLayouts.visibility = View.VISIBLE

        val animator = ObjectAnimator.ofFloat(findViewById<LinearLayout>(R.id.layoutAddWhereAbout), "translationY", 0F-(DensityUtils.dp2px(this, 95f)*1.0f),0F)
        animator.duration = AnimalTime
        animator.start()
    }

    private fun showAddProcessLayout(){
        val distributeBtLayouts = findViewById<View>(R.id.AllButtonNext) as RelativeLayout
        distributeBtLayouts.visibility = View.GONE
        val animator = ObjectAnimator.ofFloat(findViewById<LinearLayout>(R.id.layoutAddProcess), "translationY", 0F,0F-(DensityUtils.dp2px(this, 95f)*1.0f))
        animator.duration = AnimalTime
        animator.start()
    }

    private fun unShowAddProcessLayout(){
        val distributeBtLayouts = findViewById<View>(R.id.AllButtonNext) as RelativeLayout
        distributeBtLayouts.visibility = View.VISIBLE

        val animator = ObjectAnimator.ofFloat(findViewById<LinearLayout>(R.id.layoutAddProcess), "translationY", 0F-(DensityUtils.dp2px(this, 95f)*1.0f),0F)
        animator.duration = AnimalTime
        animator.start()
    }

    private fun showAddMaterialLayout(){
        val distributeBtLayouts = findViewById<View>(R.id.AllButtonNext) as RelativeLayout
        distributeBtLayouts.visibility = View.GONE
        val animator = ObjectAnimator.ofFloat(findViewById<LinearLayout>(R.id.layoutAddMaterial), "translationY", 0F,0F-(DensityUtils.dp2px(this, 95f)*1.0f))
        animator.duration = AnimalTime
        animator.start()    }

    private fun unShowAddMaterialLayout(){
        val distributeBtLayouts = findViewById<View>(R.id.AllButtonNext) as RelativeLayout
        distributeBtLayouts.visibility = View.VISIBLE

        val animator = ObjectAnimator.ofFloat(findViewById<LinearLayout>(R.id.layoutAddMaterial), "translationY", 0F-(DensityUtils.dp2px(this, 95f)*1.0f),0F)
        animator.duration = AnimalTime
        animator.start()
    }

    //是否有染或者印工艺停，如果有则不能在选择，如果没有，则都可选
    private fun executeAddProcess(){
        // Replaces the btGongYi listener with an equivalent one on every call and resets its green
        // background.
        var btGongYi = findViewById<Button>(R.id.btGongYi)
        btGongYi.background = resources.getDrawable(R.drawable.circle_button_green_c6bcc66_60)
        findViewById<Button>(R.id.btGongYi).setOnClickListener {
            unShowAddProcessLayout()

            val intent = Intent(this@DistributeActivity, GongYiActivity::class.java)
            intent.putExtra("orderBean", orderBean as Serializable)
            intent.putExtra("sendType", sendType)
            intent.putExtra("orderTypeEnum", orderBean.orderTypeEnum)
            this@DistributeActivity.startActivityForResult(
                intent,
                66
            )
        }

        // For example, with processes of technologyType "3" and "1", the "1" makes this true. Dye
        // and print then turn grey and lose their listeners, so only the general process can be
        // added.
        haveDyeOrPrint=addProcessList.any { it.technologyType=="1"||it.technologyType=="2" }

        Logger.d("test","haveManyColor:"+haveDyeOrPrint)

        if(haveDyeOrPrint){
        var btRanSe = findViewById<Button>(R.id.btRanSe)
            btRanSe.background = resources.getDrawable(R.drawable.circle_button_blue_cd2d2d2_60)
            var btYinHua = findViewById<Button>(R.id.btYinHua)
            btYinHua.background = resources.getDrawable(R.drawable.circle_button_blue_cd2d2d2_60)

            findViewById<Button>(R.id.btRanSe).setOnClickListener(null)
            findViewById<Button>(R.id.btYinHua).setOnClickListener(null)
        }else{
            var btRanSe = findViewById<Button>(R.id.btRanSe)
            btRanSe.background = resources.getDrawable(R.drawable.circle_button_blue_c75b8eb_60)
            var btYinHua = findViewById<Button>(R.id.btYinHua)
            btYinHua.background = resources.getDrawable(R.drawable.circle_button_blue_cf7967c_60)

            findViewById<Button>(R.id.btRanSe).setOnClickListener {
                unShowAddProcessLayout()

                // Tells the dye or print editor whether any existing process has number greater
                // than 1. It is computed when the button is tapped, not when the sheet opens.
                val haveManyColor=addProcessList.any { it.number>1 }

                val intent = Intent(this@DistributeActivity, AddDyePrintActivity::class.java)
                intent.putExtra("orderBean", orderBean as Serializable)
                intent.putExtra("type", "1")
                intent.putExtra("orderTypeEnum", orderBean.orderTypeEnum)
                intent.putExtra("haveManyColor",haveManyColor)
                intent.putExtra("sendType", sendType)
                this@DistributeActivity.startActivityForResult(
                    intent,
                    66
                )
            }

            findViewById<Button>(R.id.btYinHua).setOnClickListener {
                val haveManyColor=addProcessList.any { it.number>1 }

                unShowAddProcessLayout()

                val intent = Intent(this@DistributeActivity, AddDyePrintActivity::class.java)
                intent.putExtra("orderBean", orderBean as Serializable)
                intent.putExtra("orderTypeEnum", orderBean.orderTypeEnum)
                intent.putExtra("type", "2")
                intent.putExtra("haveManyColor",haveManyColor)

                intent.putExtra("sendType", sendType)
                this@DistributeActivity.startActivityForResult(
                    intent,
                    66
                )
            }
        }
        // Raises the sheet only when no sheet is already up.
        val distributeBtLayouts = findViewById<View>(R.id.AllButtonNext) as RelativeLayout
        if (distributeBtLayouts.visibility != View.GONE) {
            showAddProcessLayout()
        }
    }

    //显示返回提示对话框
    private fun showBackDialog() {
        // The decide button saves a draft when orderId is not the empty string, and the cancel
        // button deletes the order. Both call finish() only for an order without an id, so for a
        // saved order this method leaves the activity open.
        val dialog = Dialog(this,
            R.style.add_dialog
        )
        dialog.setContentView(R.layout.my_tishi_dialog)

        val tvTest = dialog.findViewById<View>(R.id.my_tishi_dialog_decide) as TextView
        val tvShanChu = dialog.findViewById<View>(R.id.my_tishi_dialog_cancle) as TextView

        tvTest.setOnClickListener {   //返回

            if(orderBean.orderId!=""){
                //保存订单草稿
                mPresenter.requestSaveDraft(orderBean.orderId)
            }else{
                finish()
            }

            dialog.dismiss()
        }

        tvShanChu.setOnClickListener {
            dialog.dismiss()
            if(orderBean.orderId!=""){
                //删除订单
                mPresenter.requestDeleteOrder(orderBean.orderId)
            }else{
                finish()
            }

        }

        dialog.show()
    }

    private fun setWuXing() {
        // Creates the wheel dialog only once. Later calls show the same instance with the wheels
        // where they were left.
        if (dialog_wuxing != null) {//如果dialog已经存在直接显示就可
            dialog_wuxing!!.show()
        } else {
            dialog_wuxing = AlertDialog.Builder(this).create()//AlertDialog前面的Builder（生成器）
            // Wheels 1 to 3 take their items from R.array.du, wheel 4 from R.array.niudu and
            // wheels 5 and 6 from R.array.lu. The setCenterItem calls choose where each wheel
            // starts.
            val color = resources.getStringArray(R.array.du)
            val brightness = resources.getStringArray(R.array.lu)

            val thickness = resources.getStringArray(R.array.niudu)
            val dialog_view = LayoutInflater.from(this).inflate(
                R.layout.layout_wuxing,
                null
            )
            val btnWheel = dialog_view.findViewById<Button>(R.id.sure)
            val btnCancel = dialog_view.findViewById<Button>(R.id.cancle)
            val wheel1 = dialog_view.findViewById<Wheelview>(R.id.wheel1)
            for (value in color) {
                wheel1.addData(value)
            }

            wheel1.setCenterItem(2)// 滚轮中当前位置

            wheel1.textSize = 15f// 滚轮字体大小
            wheel1.setCircle(false)// 不循环滚动

            val wheel2 = dialog_view.findViewById<Wheelview>(R.id.wheel2)
            for (value in color) {
                wheel2.addData(value)
            }

            wheel2.setCenterItem(2)// 滚轮中当前位置

            wheel2.textSize = 15f// 滚轮字体大小
            wheel2.setCircle(false)// 不循环滚动
            val wheel3 = dialog_view.findViewById<Wheelview>(R.id.wheel3)
            for (value in color) {
                wheel3.addData(value)
            }

            wheel3.setCenterItem(0)// 滚轮中当前位置

            wheel3.textSize = 15f// 滚轮字体大小
            wheel3.setCircle(false)// 不循环滚动

            val wheel4 = dialog_view.findViewById<Wheelview>(R.id.wheel4)
            for (value in thickness) {
                wheel4.addData(value)
            }

            wheel4.setCenterItem(6)// 滚轮中当前位置

            wheel4.textSize = 15f// 滚轮字体大小
            wheel4.setCircle(false)// 不循环滚动
            val wheel5 = dialog_view.findViewById<Wheelview>(R.id.wheel5)
            for (value in brightness) {
                wheel5.addData(value)
            }

            wheel5.setCenterItem(5)// 滚轮中当前位置

            wheel5.textSize = 15f// 滚轮字体大小
            wheel5.setCircle(false)// 不循环滚动
            val wheel6 = dialog_view.findViewById<Wheelview>(R.id.wheel6)
            for (value in brightness) {
                wheel6.addData(value)
            }

            wheel6.setCenterItem(5)// 滚轮中当前位置

            wheel6.textSize = 15f// 滚轮字体大小
            wheel6.setCircle(false)// 不循环滚动
            // Concatenates each label with its wheel's centre item in a fixed order (色, 干, 湿, 扭,
            // 经缩, 纬缩), the same shape as the default text used in showMoreDataNative, and writes
            // the result to tvWuXingContent.
            btnWheel.setOnClickListener { v ->
                val colorStr =
                    "色" + wheel1.centerItem!!.toString() + "干" + wheel2.centerItem!!.toString() + "湿" + wheel3.centerItem!!.toString() + "扭" + wheel4.centerItem!!.toString() + "经缩" + wheel5.centerItem!!.toString() + "纬缩" + wheel6.centerItem!!.toString()
                dialog_wuxing!!.dismiss()
                val textView = findViewById<View>(R.id.tvWuXingContent) as TextView
                textView.text = colorStr

            }
            btnCancel.setOnClickListener { v ->

                dialog_wuxing!!.dismiss()
            }
            dialog_wuxing!!.setView(dialog_view)
            dialog_wuxing!!.show()

        }
    }

    private fun showPage() {
        // Pages 1, 3 and 4 are simply shown. Requests 2 and 5 are actions rather than pages, and
        // for type 3 orders request 4 becomes the submit.
        when (currentPage) {
            1 -> {
                showTitlePage(currentPage)
                showContentPage(
                    findViewById<View>(R.id.page1) as LinearLayout,
                    findViewById<View>(R.id.page2) as LinearLayout,
                    findViewById<View>(R.id.page3) as LinearLayout,
                    findViewById<View>(R.id.page4) as LinearLayout, currentPage
                )

            }
            2 -> {
                // Page 2 is not shown here. currentPage falls back to the page being left, page 1
                // is saved, and saveEssentialMSGSucceed switches to page 2 once the server
                // answers. If saveDataPage1 stops early, the form stays where it was.
                currentPage = oldPage
                saveDataPage1()
                saveMoreDataNative()
            }

            3 -> {
                showTitlePage(currentPage)
                showContentPage(
                    findViewById<View>(R.id.page3) as LinearLayout,
                    findViewById<View>(R.id.page1) as LinearLayout,
                    findViewById<View>(R.id.page2) as LinearLayout,
                    findViewById<View>(R.id.page4) as LinearLayout, currentPage
                )
                // Requires a non-null orderId. The title-3 handler refuses an order without an id,
                // and reaching page 3 otherwise goes through the page 2 save that sets it.
                mPresenter.refreshProcessList(orderBean.orderId!!)

            }
            4 -> {
                // Type 3 orders have no destination page. currentPage goes back to 3, and the
                // order is submitted only when the basic info, material and process statuses are
                // all "3"; otherwise the first incomplete section is reported.
                if (orderBean.orderTypeEnum == "3") {
                    currentPage = 3
                    if (validateBasicInfo != "3") {
                        toast("基本信息不完善")
                        return
                    }
                    if (validateMaterial != "3") {
                        toast("原料信息不完善")
                        return
                    }
                    if (validateTech != "3") {
                        toast("流程信息不完善")
                        return
                    }
                    mPresenter.requestSaveData(orderBean.orderId, oldOrderId)
                } else {
                    showTitlePage(currentPage)
                    showContentPage(
                        findViewById<View>(R.id.page4) as LinearLayout,
                        findViewById<View>(R.id.page1) as LinearLayout,
                        findViewById<View>(R.id.page2) as LinearLayout,
                        findViewById<View>(R.id.page3) as LinearLayout, currentPage
                    )
                    mPresenter.refreshDestination(orderBean.orderId!!)
                }
            }
            5 -> {
                // Leaving sort mode before submitting makes sure a dragged process order is saved
                // first.
                val preTxtSort = findViewById<TextView>(R.id.tvSort)
                if (preTxtSort.text == "编辑") {
                    val sort = findViewById<TextView>(R.id.tvSort)
                    sort.text = "排序"
                    addProcessAdapter!!.setSort(false)
                    itemTouchHelper!!.setDragEnable(false)
                    var listRequest =
                        addProcessList.map { request -> request.technologyId }

                    mPresenter.requestSaveProcessSort(listRequest)
                    //submit sort
                }
                // currentPage goes back to 4, so the form stays on the destination page when a
                // check fails. All four statuses must be "3" before requestSaveData is called.
                currentPage = 4
                if (validateBasicInfo != "3") {
                    toast("基本信息不完善")
                    return
                }
                if (validateMaterial != "3") {
                    toast("原料信息不完善")
                    return
                }
                if (validateTech != "3") {
                    toast("流程信息不完善")
                    return
                }
                if (validateDestination != "3") {
                    toast("去向信息不完善")
                    return
                }
                mPresenter.requestSaveData(orderBean.orderId, oldOrderId)
            }
        }
    }

    fun showMoreDataNative() {
        // Restores the page 1 fields that saveMoreDataNative last wrote. An ?: default is used
        // only when the stored value is null, not when it is empty.
        findViewById<EditText>(R.id.etChuanMeter).setText(SPUtils.getString(KEY_CYMS) ?: "")
        findViewById<EditText>(R.id.etOverFill).setText(SPUtils.getString(KEY_YZ) ?: "")
        // For each requirement group, the last chip whose text equals the stored value is
        // selected. An unknown stored value is appended as a new selected chip, so it shows up
        // even though it is not a default. The packing and hand-feel blocks below work the same
        // way.
        if (SPUtils.getString(KEY_GYYQ).isNotNull()) {
            val lightSP = SPUtils.getString(KEY_GYYQ)
            var lightRequiredIndex = -1
            for ((i, mLightBean) in lightRequestList.withIndex()) {
                if (mLightBean.content == lightSP) {
                    lightRequiredIndex = i
                }
            }
            for (mLightBean in lightRequestList) {
                mLightBean.selected = false
            }
            if (lightRequiredIndex != -1) {
                lightRequired = lightRequestList[lightRequiredIndex].content
                lightRequestList[lightRequiredIndex].selected = true
            } else {
                lightRequired = lightSP
                lightRequestList.add(SelectedBean(lightSP, true))
            }
            lightAdapter?.notifyDataSetChanged()
        }
        //包装要求
        if (SPUtils.getString(KEY_BZYQ).isNotNull()) {
            val packSP = SPUtils.getString(KEY_BZYQ)
            var packRequiredIndex = -1
            for ((i, mPackBean) in packRequestList.withIndex()) {
                if (mPackBean.content == packSP) {
                    packRequiredIndex = i
                }
            }
            for (mPackBean in packRequestList) {
                mPackBean.selected = false
            }
            if (packRequiredIndex != -1) {
                packingRequired = packRequestList[packRequiredIndex].content
                packRequestList[packRequiredIndex].selected = true
            } else {
                packingRequired = packSP
                packRequestList.add(SelectedBean(packSP, true))
            }
            packAdapter?.notifyDataSetChanged()
        }
        //手工要求
        if (SPUtils.getString(KEY_SGYQ).isNotNull()) {
            val handSP = SPUtils.getString(KEY_SGYQ)
            var handRequiredIndex = -1
            for ((i, mHandBean) in handRequestList.withIndex()) {
                if (mHandBean.content == handSP) {
                    handRequiredIndex = i
                }
            }
            for (mHandBean in handRequestList) {
                mHandBean.selected = false
            }
            if (handRequiredIndex != -1) {
                handRequired = handRequestList[handRequiredIndex].content
                handRequestList[handRequiredIndex].selected = true
            } else {
                handRequired = handSP
                handRequestList.add(SelectedBean(handSP, true))
            }
            handAdapter?.notifyDataSetChanged()
        }
        // Uses a fixed default indicator string when nothing has been stored under KEY_WXZB.
        findViewById<TextView>(R.id.tvWuXingContent).setText(
            SPUtils.getString(KEY_WXZB) ?: "色3.0干3.0湿2.0扭2.0经缩5%纬缩5%"
        )

        //物理性能
        findViewById<EditText>(R.id.etTuoYe).setText(SPUtils.getString(KEY_TYLD) ?: "")
        findViewById<EditText>(R.id.etRiShai).setText(SPUtils.getString(KEY_RSLD) ?: "")
        findViewById<EditText>(R.id.etFangHuo).setText(SPUtils.getString(KEY_FHLD) ?: "")
        findViewById<EditText>(R.id.etDingPo).setText(SPUtils.getString(KEY_DPLD) ?: "")
        findViewById<EditText>(R.id.etXiShi).setText(SPUtils.getString(KEY_XSPH) ?: "")
        findViewById<EditText>(R.id.etJieFeng).setText(SPUtils.getString(KEY_JFHY) ?: "")
        findViewById<EditText>(R.id.etPH).setText(SPUtils.getString(KEY_PH) ?: "")
    }

    private fun saveMoreDataNative() {
        // Runs right after saveDataPage1 in showPage(2), so the values are cached even when that
        // save stops early or fails on the server.
        SPUtils.putString(KEY_CYMS, findViewById<EditText>(R.id.etChuanMeter).text.toString().trim())
        SPUtils.putString(KEY_YZ, findViewById<EditText>(R.id.etOverFill).text.toString().trim())
        SPUtils.putString(KEY_GYYQ, lightRequired)
        SPUtils.putString(KEY_BZYQ, packingRequired)
        SPUtils.putString(KEY_SGYQ, handRequired)
        SPUtils.putString(KEY_WXZB, findViewById<TextView>(R.id.tvWuXingContent).text.toString().trim())
        SPUtils.putString(KEY_TYLD, findViewById<EditText>(R.id.etTuoYe).text.toString().trim())
        SPUtils.putString(KEY_RSLD, findViewById<EditText>(R.id.etRiShai).text.toString().trim())
        SPUtils.putString(KEY_FHLD, findViewById<EditText>(R.id.etFangHuo).text.toString().trim())
        SPUtils.putString(KEY_DPLD, findViewById<EditText>(R.id.etDingPo).text.toString().trim())
        SPUtils.putString(KEY_XSPH, findViewById<EditText>(R.id.etXiShi).text.toString().trim())
        SPUtils.putString(KEY_JFHY, findViewById<EditText>(R.id.etJieFeng).text.toString().trim())
        SPUtils.putString(KEY_PH, findViewById<EditText>(R.id.etPH).text.toString().trim())
        // Only the selected custom indicators are stored. getCustomPhysicalPropertySucceed later
        // selects again any downloaded entry whose content string equals a stored one.
        val list = java.util.ArrayList<CustomPhysicalPropertyBean.ResultBean>()
        for (mBean in customPhysicalPropertyList) {
            if (mBean.isSelected) {
                list.add(mBean)
            }
        }
        SPUtils.putList(this, KEY_OTHER, list)
    }

    private fun checkDataPage1(): Boolean {
        // Checks the salesperson, the delivery date and then the width and grams model, in that
        // order. The first failing check ends the method with false, and each call receives its
        // own message text.
        if (!findViewById<TextView>(R.id.etSaler).checkEmpty("业务不能为空")) return false
        if (!findViewById<TextView>(R.id.etDeliveryTime).checkEmpty("成品交期不能为空")) return false
        if (!widthGramsMode.checkEmpty()) return false
        return true
    }

    private fun saveDataPage1() {
        // Type 3 orders do not send width fields, matching the hidden width block in
        // showViewWithOrderType.
        if("3" != orderBean.orderTypeEnum) {
            orderBean.width = widthGramsMode.width_CM
            orderBean.minWidthInch = widthGramsMode.width_in_min
            orderBean.maxWidthInch = widthGramsMode.width_in_max
            orderBean.widthRequirement = widthGramsMode.widthRequireMent
            orderBean.widthShowType = widthGramsMode.widthShowType
        }
        // sampleInfoList always mirrors productList: it is cleared and refilled even when
        // productList is empty, just before that case returns.
        if (orderBean.sampleInfoList == null) {
            orderBean.sampleInfoList = ArrayList()
        }
        val sampleList = orderBean.sampleInfoList
        sampleList!!.clear()
        sampleList.addAll(productList)
        //有无商品判断
        if (productList.size == 0) {
            // With no products the save stops before the loading dialog. showPage has already
            // reset currentPage, so the form stays on the page it was on.
            toast("产品不能为空")
            return
        }
        orderBean.sendType = sendType//发货类型
        orderBean.gram = widthGramsMode.grams_m
        orderBean.grams = widthGramsMode.grams_m2
        orderBean.gramsShowType = widthGramsMode.gramsShowType
        orderBean.remark = findViewById<EditText>(R.id.remark).text.toString().trim()
        orderBean.contractNo = contractNo//合同NO
        orderBean.orderContractId = orderContractId//订单合同Id
        orderBean.orderContractNo = orderContractNo//订单合同号
        orderBean.sendUserId = UserDbService.getInstance(this).user.id.toString() + ""
        // A non-empty etContract text (which getDefaultContractNoSucceed can fill) overrides the
        // contractNo that came with the intent.
        val contractNo = findViewById<EditText>(R.id.etContract).text.toString().trim()
        if ("" != contractNo) {
            orderBean.contractNo = findViewById<EditText>(R.id.etContract).text.toString().trim()
        }
        orderBean.contractSaleId = contractId//合同id
        orderBean.contractId = contractId
        orderBean.salesmanNames = salerNames//业务员名字s
        orderBean.salesmanIds = salerIds//业务员ids
        orderBean.submitDate = findViewById<TextView>(R.id.etDeliveryTime).text.toString().trim()//发货时间
        orderBean.shippingSampleMeter = findViewById<EditText>(R.id.etChuanMeter).text.toString().trim()//发样米
        orderBean.overFill = findViewById<EditText>(R.id.etOverFill).text.toString().trim()//超缩
        orderBean.overfillRange = findViewById<TextView>(R.id.tvOverFillRange).text.toString().trim()//超缩上下限
        orderBean.lightRequired = lightRequired//色光
        // Packing data is sent only for orders other than type 3, whose packing section is hidden.
        if("3" != orderBean.orderTypeEnum) {
            orderBean.packingRequired = packingRequired//包装
        }
        orderBean.handRequired = handRequired//手感
        orderBean.physicalIndicators = findViewById<TextView>(R.id.tvWuXingContent).text.toString().trim()//物性content
        orderBean.salivaFastness = findViewById<EditText>(R.id.etTuoYe).text.toString().trim()//脱液
        orderBean.lightFastness = findViewById<EditText>(R.id.etRiShai).text.toString().trim()//日晒
        orderBean.fireFastness = findViewById<EditText>(R.id.etFangHuo).text.toString().trim()//防火
        orderBean.burstFastness = findViewById<EditText>(R.id.etDingPo).text.toString().trim()//顶破
        orderBean.moisturePerspiration = findViewById<EditText>(R.id.etXiShi).text.toString().trim()//吸湿
        orderBean.slidingJoints = findViewById<EditText>(R.id.etJieFeng).text.toString().trim()//接缝
        orderBean.ph = findViewById<EditText>(R.id.etPH).text.toString().trim()
        //自定义属性
        orderBean.customAttribute = ArrayList<PhysicalPropertyBean>()
        // Each selected indicator contributes the first object of its JSON array. For example,
        // content [{"indicatorName":"A","indicatorValue":"B"}] becomes a PhysicalPropertyBean with
        // name A and value B, and an empty array adds nothing. Malformed content makes the
        // JSONArray or JSONObject constructor throw JSONException out of this method.
        for (item in customPhysicalPropertyList) {
            if (item.isSelected) {
                val ja = JSONArray(item.content)
                if (ja.length() > 0) {
                    val jb = JSONObject(ja.get(0).toString())
                    val bean = PhysicalPropertyBean()
                    bean.indicatorName = jb.optString("indicatorName")
                    bean.indicatorValue = jb.optString("indicatorValue")
                    orderBean.customAttribute!!.add(bean)
                }
            }
        }
        Logger.d("test", " orderBean.customAttribute:" + orderBean.customAttribute)
        //保存的基本信息
        showLoadingDialog()
        // The loading dialog stays up until saveEssentialMSGSucceed or saveEssentialMSGError
        // closes it.
        val orderJson = gson.toJson(orderBean)
        mPresenter.saveEssentialMSG(orderJson)
    }

    //保存成功
    override fun saveEssentialMSGSucceed(orderId: String) {
        // The returned orderId turns the form into an existing order, and every later step relies
        // on it. showContentPage uses oldPage to lower any sheet left open on the previous page.
        // The salesperson is cached only after a successful save.
        Logger.d("Distribute", "保存成功orderId：$orderId")
        closeLoadingDialog()
        orderBean.orderId = orderId
        //翻页
        currentPage = 2
        showTitlePage(currentPage)
        showContentPage(
            findViewById<LinearLayout>(R.id.page2),
            findViewById<LinearLayout>(R.id.page1),
            findViewById<LinearLayout>(R.id.page3),
            findViewById<LinearLayout>(R.id.page4),
            currentPage
        )
        //重新获取材质信息
        mPresenter.refreshMaterialList(orderBean.orderId!!)
        //成功后，将此信息缓存
        SPUtils.putString(KeyInterface.KEY_PRODUCT_SALERNAME, salerNames)
        // getData reads these two keys to preset the salesperson the next time the screen opens.
        SPUtils.putString(KeyInterface.KEY_PRODUCT_SALERID, salerIds)
    }

    override fun saveEssentialMSGError(meg: String?) {
        // The server message in meg is not shown; the user sees the generic KeyInterface.ERROR
        // text, and the form stays on its current page.
        closeLoadingDialog()
        ToastUtils.showShort(this, KeyInterface.ERROR)
    }

    override fun DeleteWhereaboutSucceed(pos: Int) {
        // The row is removed only once the server confirms, unlike material and process rows,
        // which showDeleteDialog removes at once. The title badges are then refreshed, since the
        // destination status may have changed.
        addWhereAboutsList.removeAt(pos)
        findViewById<SwipeMenuRecyclerView>(R.id.AddWhereAboutsRV).adapter!!.notifyDataSetChanged()
        val whereAboutsDialog = deleteDialog
        whereAboutsDialog?.dismiss()
        if (orderBean.orderId.isNotNull()) {
            mPresenter.requestCheckTitleStatus(orderBean.orderId!!, currentPage)
        }
    }

    /**
     * 显示对应内容页，隐藏其余三页，并更新底部按钮
     */
    private fun showContentPage(visible: LinearLayout, invisible1: LinearLayout, invisible2: LinearLayout, invisible3: LinearLayout, i: Int) {
        // The first argument is shown and the other three are hidden. When the bottom bar is
        // hidden, an add sheet is still raised on the page being left, and the sheet matching
        // oldPage is lowered.
        visible.visibility = View.VISIBLE
        invisible1.visibility = View.GONE
        invisible2.visibility = View.GONE
        invisible3.visibility = View.GONE
        val btParent = findViewById<RelativeLayout>(R.id.AllButtonNext)
        //底部按钮栏未显示时，先收起上一页的新增布局
        if (btParent.visibility != View.VISIBLE) {
            when (oldPage) {
                2 -> {
                    unShowAddMaterialLayout()
                }
                3 -> {
                    unShowAddProcessLayout()
                }
                4 -> {
                    unShowAddWhereaboutLayout()
                }
                else -> {
                }
            }
        }
        // Page 1 has only the save button. Pages 2 to 4 show back and next. The next button reads
        // "派单" where it submits: on page 4, and on page 3 for type 3 orders.
        when (i) {
            1 -> {
                findViewById<Button>(R.id.btNext).visibility = View.VISIBLE
                findViewById<Button>(R.id.btUp2).visibility = View.GONE
                findViewById<Button>(R.id.btNext2).visibility = View.GONE
                findViewById<LinearLayout>(R.id.bt2Layout).visibility = View.GONE
                findViewById<Button>(R.id.btNext).text = "保存，下一步"
                findViewById<Button>(R.id.btNext2).text = "下一步"
            }
            2 -> {
                findViewById<Button>(R.id.btNext).visibility = View.GONE
                findViewById<Button>(R.id.btUp2).visibility = View.VISIBLE
                findViewById<Button>(R.id.btNext2).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.bt2Layout).visibility = View.VISIBLE
                findViewById<Button>(R.id.btNext).text = "下一步"
                findViewById<Button>(R.id.btNext2).text = "下一步"
            }
            3 -> {
                findViewById<Button>(R.id.btNext).visibility = View.GONE
                findViewById<Button>(R.id.btUp2).visibility = View.VISIBLE
                findViewById<Button>(R.id.btNext2).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.bt2Layout).visibility = View.VISIBLE
                findViewById<Button>(R.id.btNext).text = "下一步"
                if (orderBean.orderTypeEnum == "3") {
                    findViewById<Button>(R.id.btNext2).text = "派单"
                } else {
                    findViewById<Button>(R.id.btNext2).text = "下一步"
                }
            }
            4 -> {
                findViewById<Button>(R.id.btNext).visibility = View.GONE
                findViewById<Button>(R.id.btUp2).visibility = View.VISIBLE
                findViewById<Button>(R.id.btNext2).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.bt2Layout).visibility = View.VISIBLE
                findViewById<Button>(R.id.btNext).text = "下一步"
                findViewById<Button>(R.id.btNext2).text = "派单"
            }
        }
    }

    /**
     * 设置标题栏状态
     */
    private fun showTitlePage(titlePage: Int) {
        // The product-info row depends only on orderBean.materialType being "3".
        if (orderBean.materialType == "3") {
            findViewById<RelativeLayout>(R.id.getProductMsgLayout).visibility = View.VISIBLE
        } else {
            findViewById<RelativeLayout>(R.id.getProductMsgLayout).visibility = View.GONE
        }
        //刷新标题状态
        if (mPresenter != null) {
            // Asks for the status of all four sections. The answer repaints every badge through
            // getTitleStatusSucceed, using titlePage to choose which badge shows a number.
            mPresenter!!.requestCheckTitleStatus(orderBean.orderId ?: "", titlePage)
        }
        // Every title and connector is first reset to the idle colours. The branches below then
        // colour every title up to the current page and the lines between them, and show tvSort
        // only on the process page.
        findViewById<TextView>(R.id.tv_title_content_1).setTextColor(resources.getColor(R.color.c646464))
        findViewById<TextView>(R.id.tv_title_content_2).setTextColor(resources.getColor(R.color.c646464))
        findViewById<TextView>(R.id.tv_title_content_3).setTextColor(resources.getColor(R.color.c646464))
        findViewById<TextView>(R.id.tv_title_content_4).setTextColor(resources.getColor(R.color.c646464))
        findViewById<View>(R.id.view_title_line_2).setBackgroundColor(resources.getColor(R.color.divde_line_ededed))
        findViewById<View>(R.id.view_title_line_3).setBackgroundColor(resources.getColor(R.color.divde_line_ededed))
        findViewById<View>(R.id.view_title_line_4).setBackgroundColor(resources.getColor(R.color.divde_line_ededed))
        findViewById<View>(R.id.view_title_line_5).setBackgroundColor(resources.getColor(R.color.divde_line_ededed))
        findViewById<View>(R.id.view_title_line_6).setBackgroundColor(resources.getColor(R.color.divde_line_ededed))
        findViewById<View>(R.id.view_title_line_7).setBackgroundColor(resources.getColor(R.color.divde_line_ededed))

        when (titlePage) {
        //根据当前页 设置标题栏背景 文本
            1 -> {
                findViewById<TextView>(R.id.tvSort).visibility = View.GONE
                //标题背景改变
                findViewById<TextView>(R.id.tv_title_content_1).setTextColor(resources.getColor(R.color.c47161246))
            }
            2 -> {
                findViewById<TextView>(R.id.tvSort).visibility = View.GONE
                findViewById<TextView>(R.id.tv_title_content_1).setTextColor(resources.getColor(R.color.c47161246))
                findViewById<TextView>(R.id.tv_title_content_2).setTextColor(resources.getColor(R.color.c47161246))
                findViewById<View>(R.id.view_title_line_2).setBackgroundColor(resources.getColor(R.color.colorPrimary))
                findViewById<View>(R.id.view_title_line_3).setBackgroundColor(resources.getColor(R.color.colorPrimary))
            }
            3 -> {
                findViewById<TextView>(R.id.tvSort).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_title_content_1).setTextColor(resources.getColor(R.color.c47161246))
                findViewById<TextView>(R.id.tv_title_content_2).setTextColor(resources.getColor(R.color.c47161246))
                findViewById<View>(R.id.view_title_line_2).setBackgroundColor(resources.getColor(R.color.colorPrimary))
                findViewById<View>(R.id.view_title_line_3).setBackgroundColor(resources.getColor(R.color.colorPrimary))
                findViewById<TextView>(R.id.tv_title_content_3).setTextColor(resources.getColor(R.color.c47161246))
                findViewById<View>(R.id.view_title_line_4).setBackgroundColor(resources.getColor(R.color.colorPrimary))
                findViewById<View>(R.id.view_title_line_5).setBackgroundColor(resources.getColor(R.color.colorPrimary))

            }
            4 -> {
                findViewById<TextView>(R.id.tvSort).visibility = View.GONE
                findViewById<TextView>(R.id.tv_title_content_1).setTextColor(resources.getColor(R.color.c47161246))
                findViewById<TextView>(R.id.tv_title_content_2).setTextColor(resources.getColor(R.color.c47161246))
                findViewById<View>(R.id.view_title_line_2).setBackgroundColor(resources.getColor(R.color.colorPrimary))
                findViewById<View>(R.id.view_title_line_3).setBackgroundColor(resources.getColor(R.color.colorPrimary))
                findViewById<TextView>(R.id.tv_title_content_3).setTextColor(resources.getColor(R.color.c47161246))
                findViewById<View>(R.id.view_title_line_4).setBackgroundColor(resources.getColor(R.color.colorPrimary))
                findViewById<View>(R.id.view_title_line_5).setBackgroundColor(resources.getColor(R.color.colorPrimary))
                findViewById<TextView>(R.id.tv_title_content_4).setTextColor(resources.getColor(R.color.c47161246))
                findViewById<View>(R.id.view_title_line_6).setBackgroundColor(resources.getColor(R.color.colorPrimary))
                findViewById<View>(R.id.view_title_line_7).setBackgroundColor(resources.getColor(R.color.colorPrimary))
            }
        }
    }

    override fun deleteSure(s: String) {
        // Parses the string position back into an index, so a value that is not a number throws
        // NumberFormatException. The row itself is removed later, in DeleteWhereaboutSucceed.
        findViewById<SwipeMenuRecyclerView>(R.id.AddWhereAboutsRV).smoothCloseMenu()
        if (addWhereAboutsList != null) {
            mPresenter!!.requestDeleteWhereabout(addWhereAboutsList, Integer.parseInt(s), findViewById<SwipeMenuRecyclerView>(R.id.AddWhereAboutsRV))
        }
    }

    /**
     * The current bottom delete dialog. showDeleteDialog replaces it, and DeleteWhereaboutSucceed
     * dismisses it after a destination is deleted.
     */
    override var deleteDialog: Dialog? = null

    /**
     * 删除弹窗
     */
    //根据传入的哪个列表不为空 区分是删除material实体类还是process实体类
    private fun showDeleteDialog(mAddWhereAboutsRV: SwipeMenuRecyclerView, mWhereAboutsList: MutableList<SaveMaterialRequest>?, addProcess: MutableList<SaveProcessRequest>?, position: Int) {
        // A fresh dialog is built on every call. The spacer row is shown only on devices with a
        // navigation bar, so the buttons stay above it.
        deleteDialog = Dialog(this, R.style.my_dialog)

        val view = LayoutInflater.from(this).inflate(R.layout.layout_dialog_delete, null) as LinearLayout
        view.findViewById<TextView>(R.id.tv_surplus).let {
            //存在虚拟键时显示占位
            if (StatusBarUtil.checkDeviceHasNavigationBar(this)) {

                it.visibility = View.VISIBLE
            } else {
                it.visibility = View.GONE
            }

        }

        view.findViewById<Button>(R.id.btDeleteDialogSure).let {
            it.setOnClickListener {
                mAddWhereAboutsRV.smoothCloseMenu()
                //根据传入的哪个列表不为空 区分是删除material实体类还是process实体类
                if (mWhereAboutsList != null) {
                    // The request to the server and the local removal happen together. The row
                    // disappears whether or not the server call succeeds, and the material id
                    // string must parse with toInt.
                    mPresenter?.let {
                        it.requestDeleteMaterialbyId(
                                mWhereAboutsList[position].id!!.toInt(), orderBean.orderId, currentPage)
                    }
                    mWhereAboutsList.removeAt(position)
                } else if (addProcess != null) {
                    mPresenter?.let {
                        it.requestDeleteProcessId(
                                addProcess[position].technologyId, addProcess[position].technologyType, orderBean.orderId, currentPage)
                    }
                    addProcess.removeAt(position)
                }
                mAddWhereAboutsRV.adapter!!.notifyDataSetChanged()

                deleteDialog?.let {
                    it.dismiss()
                }
            }
        }

        view.findViewById<Button>(R.id.btDeleteDialogCancel).let {
            it.setOnClickListener {
                deleteDialog?.let {
                    it.dismiss()
                }
            }
        }

        deleteDialog?.setContentView(view)
        //获得dialog的window窗口
        val window = deleteDialog?.window!!
        //设置dialog在屏幕底部
        window.setGravity(Gravity.BOTTOM)
        // Makes the dialog a full-width bottom sheet. measure(0, 0) measures with an UNSPECIFIED
        // spec, so measuredHeight is the natural height of the content.
        window.setWindowAnimations(R.style.dialogstyle)
        //设置dialog的宽为屏幕宽度，高为内容高度
        val params = window.attributes
        view.measure(0, 0)
        params.width = resources.displayMetrics.widthPixels
        params.height = view.measuredHeight
        params.alpha = 1f
        window.attributes = params
        //显示dialog
        deleteDialog?.show()
    }

    override fun setPresenter(presenter: Any) {
        // Called when DistributePresenter binds itself. The cast throws ClassCastException if the
        // argument is not a DistributeContract.presenter.
        this.mPresenter = presenter as DistributeContract.presenter
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request codes and result codes are matched in pairs. The same request code can mean
        // different things depending on the result: for request 66, result 66 reloads processes
        // and result 77 adds products in a separate block below. Request 3456 is handled in two
        // places in the same way.
        super.onActivityResult(requestCode, resultCode, data)
        Logger.d("Distribute","requestCode:$requestCode resultCode:$resultCode")
        // A purchase task matched for the contract can change the material list.
        if(requestCode== 3458 && resultCode== 3458){
            mPresenter.refreshMaterialList(orderBean.orderId!!)  // 刷新界面
        }
        when(requestCode){
            // 新增耐光/包装/手感要求: the entered requirement joins its group, selected
            GET_LIGHT_REQUIRE, GET_PACK_REQUIRE, GET_HAND_REQUIRE -> if (resultCode == RESULT_OK) {
                // Takes the last element of the list the requirement screen returns. If there is
                // no data, no element or no matching bean type, the ?: return leaves
                // onActivityResult entirely; no later block handles these codes.
                val text = when (requestCode) {
                    GET_LIGHT_REQUIRE -> (data?.getSerializableExtra("lightBean") as? List<*>)?.lastOrNull().let { (it as? GetAllLightRequireResponseBean)?.lightRequired }
                    GET_PACK_REQUIRE -> (data?.getSerializableExtra("packageBean") as? List<*>)?.lastOrNull().let { (it as? GetAllPackageRequireResponseBean)?.packingRequired }
                    else -> (data?.getSerializableExtra("handBean") as? List<*>)?.lastOrNull().let { (it as? GetAllHandWorkRequireResponseBean)?.handRequired }
                } ?: return
                val (list, adapter) = when (requestCode) { GET_LIGHT_REQUIRE -> lightRequestList to lightAdapter; GET_PACK_REQUIRE -> packRequestList to packAdapter; else -> handRequestList to handAdapter }
                list.forEach { it.isSelected = false }
                // The entered text is always added as a new selected chip, even when a chip with
                // the same text already exists.
                list.add(SelectedBean(text, true))
                adapter.notifyDataSetChanged()
                when (requestCode) { GET_LIGHT_REQUIRE -> lightRequired = text; GET_PACK_REQUIRE -> packingRequired = text; else -> handRequired = text }
            }
            // A new or edited destination reloads the list, and the badges are rechecked while the
            // order has an id.
            6678->{
                // 添加目的地
                if(resultCode== 6678){
                    mPresenter.refreshDestination(orderBean.orderId!!)  // 刷新界面
                    if(isNotNull(orderBean.orderId)){
                        mPresenter.requestCheckTitleStatus(orderBean.orderId!!,currentPage)
                    }
                }
            }

            // Adds one product, copies clothKind and sampleId only when present, and resets the
            // width and grams model from the product through reShowData.
            77->{
                // 增加产品
                if(resultCode== 77){
                    if(data==null) return
                    val bean=data.getSerializableExtra("bean") as ProductItemListBean
                    productList.add(bean)
                    if(isNotNull(bean.clothKind)){
                        orderBean.clothKind=bean.clothKind
                    }
                    if(isNotNull(bean.sampleId)){
                        orderBean.sampleId=bean.sampleId
                    }
                    reShowData(bean)
                }
            }

            // Result 66 from a process editor reloads the processes and the section status.
            66->{
                if(resultCode== 66){
                    mPresenter.refreshProcessList(orderBean.orderId!!) // 刷新界面
                    if(isNotNull(orderBean.orderId)){
                        mPresenter.requestCheckTitleStatus(orderBean.orderId!!,currentPage)
                    }
                }
            }

            // Result 102 from a material editor reloads the materials. A returned orderBean
            // replaces the current one entirely, including fields typed on page 1.
            202->{
                    if(resultCode== 102){
                        mPresenter.refreshMaterialList(orderBean.orderId!!)
                        if(isNotNull(orderBean.orderId)){
                            mPresenter.requestCheckTitleStatus(orderBean.orderId!!,currentPage)
                        }
                        // 返回了订单则替换当前订单
                        if(data?.getSerializableExtra("orderBean")!=null){
                            orderBean= data?.getSerializableExtra("orderBean") as SaveOrderRequest
                        }
                    }
            }

            // 选择已有销售合同
            3456->{
                // Result 55 brings back a single product bean, used only to prefill through
                // selectContractCallBack.
                if(resultCode== 55){
                    if(data==null) return
                    if(data.getSerializableExtra("bean")!=null){
                        selectContractCallBack(data.getSerializableExtra("bean") as ProductItemListBean)
                    }
                }
            }

            // 选择业务员
            201->{
                // The salesperson picker answers with result 101 and one name and id.
                if(resultCode== 101 && data!=null){
                    salerNames=data.getStringExtra("salerName")
                    salerIds=data.getStringExtra("salerId")
                    findViewById<TextView>(R.id.etSaler).text=salerNames
                    Logger.d("Distribute","$salerNames  $salerIds")
                }
            }
        }

        // 选择销售合同回调设置界面
        if(requestCode==3456 && resultCode== 3456 ){
            // A chosen contract replaces productList completely. The first product decides kind,
            // name, unit, material and cloth type, and only width and grams values that pass
            // isNotNull overwrite the model. Adding products is then disabled.
            if(data==null)  return
            orderContractId=data.getStringExtra("orderContractId")?:""
            mPresenter.requestIfShowMaterialButton(orderContractId)
            orderContractNo=data.getStringExtra("orderContractNo")?:""
            (findViewById<EditText>(R.id.etMatchingContract)).setText(orderContractNo)
            if(data.getSerializableExtra("productList")!=null){
                productList.clear()
                val tempList=data.getSerializableExtra("productList") as MutableList<ProductItemListBean>
                productList.addAll(tempList)
                (findViewById<android.support.v7.widget.RecyclerView>(R.id.rvSaleContract))?.adapter?.notifyDataSetChanged()
                if(productList.size>0){
                    val bean=productList[0]
                    orderBean.kind =bean.kind?:"1"
                    orderBean.productName =bean.productName?:""
                    orderBean.unit =bean.unit?:""
                    orderBean.materialType =bean.materialType?:""
                    orderBean.clothKind =bean.clothKind?:""
                    if(isNotNull(bean.width)){
                        widthGramsMode.width_CM=bean.width
                    }
                    if(isNotNull(bean.minWidthInch)){
                        widthGramsMode.width_in_min=bean.minWidthInch
                    }
                    if(isNotNull(bean.maxWidthInch)){
                        widthGramsMode.width_in_max=bean.maxWidthInch
                    }
                    if(isNotNull(bean.widthRequirement)){
                        widthGramsMode.widthRequireMent=bean.widthRequirement
                    }
                    if(isNotNull(bean.grams)){
                        widthGramsMode.grams_m2=bean.grams
                    }
                    if(isNotNull(bean.gram)){
                        widthGramsMode.grams_m=bean.gram
                    }
                    if(isNotNull(bean.widthShowType)){
                        widthGramsMode.widthUnitAndShow=bean.widthShowType
                    }
                    if(isNotNull(bean.gramsShowType)){
                        widthGramsMode.gramsUnitAndShow=bean.gramsShowType
                    }
                }
            }
            findViewById<TextView>(R.id.tvAddProduct).isSelected=false
            findViewById<ImageView>(R.id.ivAddProductSample).isSelected=false
            updateAddTypeWithProduct()
        }
//        增加期货信息返回
        if(requestCode==3435 && resultCode== 3435 ){
            // A single "bean" is appended and defines the order's kind and name. An "mList" is
            // appended too, but the first product of the whole list decides those fields. The add
            // button is disabled afterwards.
            if(data==null)  return
            if(data.getSerializableExtra("bean")!=null){
                val bean=data.getSerializableExtra("bean") as ProductItemListBean
                Logger.d("test","拿到的数据  productName:"+bean.productName)
                orderBean.kind =bean.kind?:"1"
                orderBean.productName =bean.productName?:""
                orderBean.materialType =bean.materialType?:""
                orderBean.unit =bean.unit?:""
                productList.add(bean)
                findViewById<android.support.v7.widget.RecyclerView>(R.id.rvSaleContract)?.adapter?.notifyDataSetChanged()
            }
            if(data.getSerializableExtra("mList")!=null){
                val bean=data.getSerializableExtra("mList") as List<ProductItemListBean>
                productList.addAll(bean)
                if(productList.size>0){
                    orderBean.kind =productList[0].kind?:"1"
                    orderBean.productName =productList[0].productName?:""
                    orderBean.unit =productList[0].unit?:""
                    orderBean.materialType =productList[0].materialType?:""
                }
                findViewById<android.support.v7.widget.RecyclerView>(R.id.rvSaleContract)?.adapter?.notifyDataSetChanged()
            }
            updateAddTypeWithProduct()
            findViewById<TextView>(R.id.tvAddProduct).isSelected=false
            findViewById<ImageView>(R.id.ivAddProductSample).isSelected=false
        }
//        增加多产品增加产品返回
        if(requestCode==66 && resultCode== 77 ){
            // Adds a returned list or single product, keeps a returned sampleBean for
            // tvAddProduct, and then copies every width and grams field of the first product into
            // the model, including blank ones, unlike the 3456 path above.
            if(data==null)  return
            if(data.getSerializableExtra("list")!=null){
                val bean=data.getSerializableExtra("list") as ArrayList<ProductItemListBean>
                productList.addAll(bean)
                if(productList.size>0){
                    orderBean.kind =productList[0].kind?:"1"
                    orderBean.productName =productList[0].productName?:""
                    orderBean.unit =productList[0].unit?:""
                    orderBean.materialType =productList[0].materialType?:""
                }
            }
            if(data.getSerializableExtra("bean")!=null){
                val bean=data.getSerializableExtra("bean") as ProductItemListBean
                productList.add(bean)
                orderBean.kind =bean.kind?:"1"
                orderBean.productName =bean.productName?:""
                orderBean.unit =bean.unit?:""
                orderBean.materialType =bean.materialType?:""
            }
            findViewById<android.support.v7.widget.RecyclerView>(R.id.rvSaleContract)?.adapter!!.notifyDataSetChanged()
            updateAddTypeWithProduct()
            if(data.getSerializableExtra("sampleBean")!=null){
                sampleBean=data.getSerializableExtra("sampleBean") as AddNewSampleBean
            }
            if(productList.size>0){
                val bean=productList[0]
                widthGramsMode.width_CM=bean.width
                widthGramsMode.width_in_min=bean.minWidthInch
                widthGramsMode.width_in_max=bean.maxWidthInch
                widthGramsMode.widthRequireMent=bean.widthRequirement
                widthGramsMode.widthUnitAndShow=bean.widthShowType
                widthGramsMode.grams_m=bean.gram
                widthGramsMode.grams_m2 =bean.grams
                widthGramsMode.gramsUnitAndShow=bean.gramsShowType
            }
        }

    }

    /**
     * 选择了产品数据
     */
    fun updateAddTypeWithProduct(){
        // The "色号" labels tell tvAddProduct and tvFillInProduct that products exist, and those
        // handlers switch to colour-only mode.
        if (productList.size==0){
            (findViewById(R.id.tvAddProduct) as TextView).text = "添加产品"
            (findViewById(R.id.tvFillInProduct) as TextView).text = "填写产品"
        }else{
            //已经选择产品 显示 添加色号
            (findViewById(R.id.tvAddProduct) as TextView).text = "添加色号"
            (findViewById(R.id.tvFillInProduct) as TextView).text = "填写色号"
        }
    }

    /**
     * 选择合同号后返回的数据
     */
    private fun selectContractCallBack(result : ProductItemListBean){
        // contractId and the product item id are always overwritten, with an empty string in place
        // of null. The salesperson, the delivery date and each width or grams field are taken only
        // when they pass isNotNull.
        Logger.d("test","result:$result")
        orderBean.contractProductItemId = result.contractProductItemsId?:""
        contractId = result.contractIdFk?:""
        if (isNotNull(result.salesmanIds)){
            salerIds = result.salesmanIds

        }
        if (isNotNull(result.salesmanNames)){
            salerNames = result.salesmanNames
            (findViewById(R.id.etSaler) as TextView).text = salerNames
        }
        if (isNotNull(result.submitDate)){
            (findViewById(R.id.etDeliveryTime) as TextView).text = result.submitDate
        }
        //幅宽、克重相关字段
        if (isNotNull(result.width)){
            widthGramsMode.width_CM = result.width
        }
        if (isNotNull(result.minWidthInch)){
            widthGramsMode.width_in_min = result.minWidthInch
        }
        if (isNotNull(result.maxWidthInch)){
            widthGramsMode.width_in_max = result.maxWidthInch
        }
        if (isNotNull(result.widthRequirement)){
            widthGramsMode.widthRequireMent = result.widthRequirement
        }
        if (isNotNull(result.grams)){
            widthGramsMode.grams_m2 = result.grams
        }
        if (isNotNull(result.gram)){
            widthGramsMode.grams_m = result.gram
        }
        if (isNotNull(result.widthShowType)){
            widthGramsMode.widthUnitAndShow = result.widthShowType
        }
        if (isNotNull(result.gramsShowType)){
            widthGramsMode.gramsUnitAndShow = result.gramsShowType
        }
    }

    private fun reShowData(bean: ProductItemListBean) {
        Logger.d("test", "reShowData:$bean")
        // Unlike selectContractCallBack, a missing field clears the model here, so nothing from
        // the previous product remains. A missing width requirement falls back to "包边" instead of
        // an empty string.
        orderBean.kind = bean.kind
        if (isNotNull(bean.width)){
            widthGramsMode.width_CM = bean.width
        }else{
            widthGramsMode.width_CM = ""
        }
        if (isNotNull(bean.minWidthInch)){
            widthGramsMode.width_in_min = bean.minWidthInch
        }else{
            widthGramsMode.width_in_min = ""
        }
        if (isNotNull(bean.maxWidthInch)){
            widthGramsMode.width_in_max = bean.maxWidthInch
        }else{
            widthGramsMode.width_in_max = ""
        }
        if (isNotNull(bean.widthRequirement)){
            widthGramsMode.widthRequireMent = bean.widthRequirement
        }else{
            widthGramsMode.widthRequireMent = "包边"
        }
        if (isNotNull(bean.grams)){
            widthGramsMode.grams_m2 = bean.grams
        }else{
            widthGramsMode.grams_m2 = ""
        }
        if (isNotNull(bean.gram)){
            widthGramsMode.grams_m = bean.gram
        }else{
            widthGramsMode.grams_m = ""
        }
        if (isNotNull(bean.widthShowType)){
            widthGramsMode.widthUnitAndShow = bean.widthShowType
        }else{
            widthGramsMode.widthUnitAndShow = ""
        }
        if (isNotNull(bean.gramsShowType)){
            widthGramsMode.gramsUnitAndShow = bean.gramsShowType
        }else{
            widthGramsMode.gramsUnitAndShow = ""
        }
    }

    override fun cancleSubmitDateCallBackMethod() {
        // Dismisses the date picker when the user cancels.
        timePickerDead?.dismiss()
    }

    override fun submitDateCallBackMethod() {
        // Asks the picker to deliver its current selection. selectedDateCallBackMethod writes the
        // date into etDeliveryTime and closes the picker.
        timePickerDead?.returnData()
    }

    override fun selectedDateCallBackMethod(date: Date?) {
        (findViewById(R.id.etDeliveryTime) as TextView).text = DateUtil.getTime(date)
        timePickerDead?.dismiss()
    }

    override fun setSelectType(s: String) {
        // One callback serves two pickers. "包边" and "有效" are width requirements, and anything
        // else, such as "±" from YiZhuangType, becomes the over-fill range text.
        if (s=="包边" || s=="有效"){//宽幅的有效包边
            widthGramsMode.widthRequireMent=s
        }else{
            (findViewById(R.id.tvOverFillRange) as TextView).text=s
        }
    }

    override fun submitOptionCallBackMethod() {
        // Makes the picker deliver its selection through setSelectType, then closes it.
        optionsPicker!!.returnData()
        optionsPicker!!.dismiss()
    }

    override fun cancleOptionPickerBackground() {
        optionsPicker!!.dismiss()
    }

    override fun getTitleStatusSucceed(result: CheckOrderBean?, currentPage : Int) {
        // A null result or a null inner result leaves the badges and the validate* fields
        // unchanged. Otherwise all four sections are updated using the page the request was made
        // for.
        if (result==null) return
        if (result.result !=null){
            val rsBean = result.result
            //验证完了当前信息，要更新4个标题的图片
            //基础信息
            showTitleStatus(1,currentPage,rsBean)
            //用料
            showTitleStatus(2,currentPage,rsBean)
            //工艺信息
            showTitleStatus(3,currentPage,rsBean)
            //去向
            showTitleStatus(4,currentPage,rsBean)
        }
    }

    /**
     * Stores the section's status in its validate* field, then draws the badge. For example, on
     * page 3 a validateMaterial of "3" gives badge 2 the completed image, while badge 3 shows the
     * number 3 on a blue circle. A status that fails isNotNull leaves a non-current badge
     * unchanged.
     */
    private fun showTitleStatus(status : Int, currentPage : Int,rsBean : CheckOrderBean.ResultBean){

        var status_str : String = ""

        var tv_title : TextView? = null

        when(status){
            1->{
                validateBasicInfo = rsBean.validateBasicInfo
                status_str = rsBean.validateBasicInfo
                tv_title = findViewById(R.id.tv_title_1) as TextView
            }
            2->{
                validateMaterial = rsBean.validateMaterial
                status_str = rsBean.validateMaterial
                tv_title = findViewById(R.id.tv_title_2) as TextView
            }
            3->{
                validateTech = rsBean.validateTech
                status_str = rsBean.validateTech
                tv_title = findViewById(R.id.tv_title_3) as TextView
            }
            4->{
                validateDestination = rsBean.validateDestination
                status_str = rsBean.validateDestination
                tv_title = findViewById(R.id.tv_title_4) as TextView
            }
        }

        if (currentPage==status){
            //当前，显示数字 要显示蓝色圆圈
            tv_title!!.text = currentPage.toString()
            tv_title!!.setBackgroundResource(R.drawable.circle_button_blue_c2fa1f6_19)
        }else{
            if (isNotNull(status_str)){
                //已经经过验证了
                when(status_str){
                    "1"->{
                        //默认，显示数字 要显示灰色圆圈
                        tv_title!!.text = status.toString()
                        tv_title!!.setBackgroundResource(R.drawable.circle_button_gray_214)
                    }
                    "2"->{
                        //不完整，X
                        tv_title!!.text = ""
                        tv_title!!.setBackgroundResource(R.drawable.img_uncomplete)
                    }
                    "3"->{
                        //已经完成，用打勾的图片
                        tv_title!!.text = ""
                        tv_title!!.setBackgroundResource(R.drawable.img_complete)
                    }
                    "4"->{
                        //显示数字 要显示灰色圆圈
                        tv_title!!.text = status.toString()
                        tv_title!!.setBackgroundResource(R.drawable.circle_button_gray_214)
                    }
                }

            }
        }

    }

    override fun refreshMaterialDataSucceed(result: List<SaveMaterialRequest>?) {
        // A null result empties the list rather than keeping the old rows.
        Logger.d("Distribute","result:$result")
        //更新数据源
        addMaterialList.clear()
        if (result != null) {
            addMaterialList.addAll(result)
        }
        val adapter = (findViewById(R.id.AddMaterialRV) as SwipeMenuRecyclerView?)?.adapter
        adapter?.notifyDataSetChanged()
    }

    override fun refreshProcessDataSucceed(techList: List<SaveProcessRequest>?) {
        // Same in-place refresh for processes. This also drops any unsaved drag order, since the
        // list is rebuilt from the server.
        Logger.d("Distribute","result:$techList")
        //更新数据源
        addProcessList.clear()
        if (techList != null) {
            addProcessList.addAll(techList)
        }
        val adapter = (findViewById(R.id.AddProcessRV) as SwipeMenuRecyclerView).adapter
        adapter?.notifyDataSetChanged()
    }

    override fun getDefaultContractNoSucceed(result: String) {
        (findViewById(R.id.etContract) as EditText).setText(result)
    }

    override fun getContractNumberSucceed(num: String?) {
        // A num that fails isNotNull shows a count of zero.
        if (isNotNull(num)){
            (findViewById(R.id.tvSucceedMatchingNumber) as? TextView)?.text = "已成功匹配${num} 条数据"
        }else{
            (findViewById(R.id.tvSucceedMatchingNumber) as? TextView)?.text = "已成功匹配0条数据"
        }
    }

    /**
     * 加载去向数据源
     */
    override fun getDestinationSucceed(result: List<SaveDestinationList.Result>) {
        // Replaced in place so the adapter built over addWhereAboutsList sees the new rows.
        addWhereAboutsList.clear()
        addWhereAboutsList.addAll(result)
        addWhereAboutsAdapter?.notifyDataSetChanged()
    }

    /**
     * 订单信息接口获取
     */
    override fun getBasicInfoSucceed(bean: OrderBeanResult.ResultBean) {

        // Rebuilds page 1 from the server's copy of an existing order. Defaults are "1" for
        // sendType, orderType and kind. showViewWithOrderType runs again so the layout matches the
        // loaded type.
        Logger.d("distribute", "基本信息" + bean.toString())

        //销售类型，默认1
        sendType = bean.sendType ?: "1"
        // Mirrors the send-type branch in initView, including hiding order type 3 for send-only.
        if (sendType == "1") {
            tvTypeSendAndFollow.isSelected = true
            tvTypeSendOnly.isSelected = false
        } else {
            tvTypeSendAndFollow.isSelected = false
            tvTypeSendOnly.isSelected = true
            btOrderType3.visibility = View.GONE
        }

        //订单类型，默认1
        orderBean.orderTypeEnum = bean.orderType ?: "1"

        //配单类型，默认1
        orderBean.kind = bean.kind ?: "1"

        //显示视图
        showViewWithOrderType()

        // These orderBean fields are only prefilled. saveDataPage1 later reads the width and grams
        // values from widthGramsMode, which the lines below fill.
        if (isNotNull(bean.width))
            orderBean.width = bean.width
        if (isNotNull(bean.widthRequirement))
            orderBean.widthRequirement = bean.widthRequirement
        if (isNotNull(bean.grams))
            orderBean.grams = bean.grams

        // The salesperson and contract come straight from the server with no empty check, so null
        // values replace the cached salesperson.
        etSaler.text = bean.salesmanNames
        salerNames = bean.salesmanNames
        salerIds = bean.salesmanIds
        contractId = bean.contractSaleId?:""

        //订货日期
        etDeliveryTime.text = bean.submitDate

        if (isNotNull(bean.width)) {
            widthGramsMode.width_CM = bean.width
        }
        if (isNotNull(bean.minWidthInch)) {
            widthGramsMode.setWidth_in_min(bean.minWidthInch)
        }
        if (isNotNull(bean.maxWidthInch)) {
            widthGramsMode.setWidth_in_max(bean.maxWidthInch)
        }
        if (isNotNull(bean.widthRequirement)) {
            widthGramsMode.widthRequireMent = bean.widthRequirement
        }
        if (isNotNull(bean.grams)) {
            widthGramsMode.grams_m2 = bean.grams
        }
        if (isNotNull(bean.gram)) {
            widthGramsMode.grams_m = bean.gram
        }
        if(isNotNull(bean.widthShowType)){
            widthGramsMode.widthUnitAndShow = bean.widthShowType

        }
        if(isNotNull(bean.gramsShowType)){
            widthGramsMode.gramsUnitAndShow = bean.gramsShowType
        }

        if (isNotNull(bean.remark))
            remark.setText(bean.remark)

        // Products are appended to whatever productList already holds.
        if (bean.sampleInfoList != null)
            productList.addAll(bean.sampleInfoList)
        rvSaleContract?.adapter?.notifyDataSetChanged()

        //tvAddProduct和ivAddProductSample恢复未选中
        tvAddProduct.isSelected = false
        // With products loaded, adding is disabled and the labels switch to colour mode.
        ivAddProductSample.isSelected = false
        updateAddTypeWithProduct()

        //串样米数、溢装数量及范围的填充
        etChuanMeter.setText(bean.shippingSampleMeter)
        etOverFill.setText(bean.overFill)
        tvOverFillRange.text = bean.overfillRange

        // The last chip whose text equals the server value gets selected. An unmatched value is
        // appended as a selected chip only when it passes isNotNull; otherwise no chip is selected
        // and lightRequired takes the raw value. The packing and hand-feel groups below follow the
        // same rule.
        var hasLightRequest:Int = -1
        for(i in 0 until lightRequestList.size){
            if(lightRequestList[i].content ==  bean.lightRequired){
                hasLightRequest = i
            }
        }
        for (selectBean in lightRequestList) {
            selectBean.isSelected = false
        }

        if(hasLightRequest != -1){
            lightRequired = lightRequestList[hasLightRequest].content
            lightRequestList[hasLightRequest].isSelected = true

        }else{
            lightRequired = bean.lightRequired
            if (isNotNull(bean.lightRequired))
                lightRequestList.add(SelectedBean(bean.lightRequired, true))
        }
        lightAdapter?.notifyDataSetChanged()

        var hasPackRequest:Int = -1
        for(i in 0 until packRequestList.size){
            if(packRequestList[i].content ==  bean.packingRequired){
                hasPackRequest = i
            }
        }
        for (selectBean in packRequestList) {
            selectBean.isSelected = false
        }

        if(hasPackRequest != -1){
            packingRequired = packRequestList[hasPackRequest].content
            packRequestList[hasPackRequest].isSelected = true

        }else{
            packingRequired = bean.packingRequired
            if (isNotNull(bean.packingRequired))
                packRequestList.add(SelectedBean(bean.packingRequired, true))
        }
        packAdapter?.notifyDataSetChanged()

        var hasHandRequest:Int = -1
        for(i in 0 until handRequestList.size){
            if(handRequestList[i].content ==  bean.handRequired){
                hasHandRequest = i
            }
        }
        for (selectBean in handRequestList) {
            selectBean.isSelected = false
        }

        if(hasHandRequest != -1){
            handRequired = handRequestList[hasHandRequest].content
            handRequestList[hasHandRequest].isSelected = true

        }else{
            handRequired = bean.handRequired
            if (isNotNull(bean.handRequired))
                handRequestList.add(SelectedBean(bean.handRequired, true))
        }
        handAdapter?.notifyDataSetChanged()

        //物理指标
        tvWuXingContent.text = bean.physicalIndicators
        etTuoYe.setText(bean.salivaFastness)
        etRiShai.setText(bean.lightFastness)
        etFangHuo.setText(bean.fireFastness)
        etDingPo.setText(bean.burstFastness)
        etXiShi.setText(bean.moisturePerspiration)
        etJieFeng.setText(bean.slidingJoints)
        etPH.setText(bean.ph)

        //来源为6时直接进入第二页
        if(fromType == "6")
        {
            // fromType "6" goes straight to the page 2 save (see showPage), using the page 1 data
            // just loaded.
            currentPage = 2
            showPage()
        }

    }

    /**
     * 个性化物理指标 - 增加接口返回下拉列表数据
     * 根据本地保存的上一次选择结果标记选中
     */
    override fun getCustomPhysicalPropertySucceed(resultBean: CustomPhysicalPropertyBean?) {
        // New entries are appended, so a second call would list them twice. Entries whose content
        // string equals one stored under KEY_OTHER are selected again.
        if (resultBean == null)
            return
        if (resultBean.result !=  null)
            customPhysicalPropertyList.addAll(resultBean.result)

        // 读取本地保存的已选指标
        @Suppress("UNCHECKED_CAST")
        val list = SPUtils.getList<Any>(this, KEY_OTHER) as List<CustomPhysicalPropertyBean.ResultBean>?

        if (list != null && !list.isEmpty()) {
            for (bean in customPhysicalPropertyList) {
                for ( selectedObj in list){
                    val content = bean.content
                    if(content == selectedObj.content){
                        bean.isSelected = true
                    }
                }
            }
        }
        rvCustomList?.adapter?.notifyDataSetChanged()
    }

    /**
     * 添加自定义物理指标
     */
    @Throws(JSONException::class)
    override fun savePhysicalPropertySucceed(id: String, indicatorName: String, indicatorValue: String) {
        // An id of "-1" is the duplicate answer. Otherwise the indicator is stored in the same
        // one-element JSON array shape that saveDataPage1 and getOrderDetailSucceed read. For
        // example, the name "A" with the value "B" becomes
        // [{"indicatorName":"A","indicatorValue":"B"}]. The inputs are cleared only after a
        // successful add.
        if (id == "-1") {
            toast("重复添加")
        } else {

            //向json中添加如json格式的数据，并且以String输出
            val jsonObject = JSONObject()
            jsonObject.put("indicatorName", indicatorName)
            jsonObject.put("indicatorValue", indicatorValue)

            val jsonArray = JSONArray()
            jsonArray.put(jsonObject)

            val jsonString = jsonArray.toString()
            Logger.d("test", "添加自定义物性指标json:" + jsonString)

            val bean = CustomPhysicalPropertyBean.ResultBean()
            bean.content = jsonString
            bean.id = id
            customPhysicalPropertyList.add(bean) // 自定义指标

            rvCustomList?.adapter?.notifyDataSetChanged()

            etCustomName.setText("")
            etCustomContent.setText("")
        }
    }

    /**
     * 删除自定义指标
     */
    override fun deletePhysicalPropertySucceed(position: Int) {
        // Removes by the position captured at tap time. The check in the click handler happened
        // before the request, not now.
        customPhysicalPropertyList.removeAt(position)
        rvCustomList?.adapter?.notifyDataSetChanged()
    }

    /**
     * 获取匹配的数据条数
     */
    override fun getOrderNumberSucceed(num: String?) {
        // Unlike getContractNumberSucceed, an empty num leaves the previous text in place.
        if (isNotNull(num))
            tvSucceedMatchingNumber.text = "已成功匹配" + num + "条数据"
    }

    override fun getOrderDetailSucceed(bean: OrderPurchaseDetailBean.ResultBean) {
        // Drops a single leading comma from the id list, e.g. ",12,34" becomes "12,34". Strings of
        // length 0 or 1 are kept as they are.
        salerIds = bean.salesmanId ?: ""
        if (salerIds.length > 1) {
            if (salerIds.substring(0, 1) == ",") {
                salerIds = salerIds.substring(1, salerIds.length)
            }
        }
        salerNames = bean.salesmanName ?: ""
        etSaler?.text = salerNames

        // Contract products are used only when none have been chosen yet. The first product then
        // decides kind, name, unit and material type.
        if (productList.size == 0) {
            productList.addAll(bean.productItemsList)
        }
        rvSaleContract?.adapter?.notifyDataSetChanged()
        //获取到合同产品数据以后获取材料类型
        if (productList.size > 0) {
            val productBean = productList[0]
            orderBean.kind = productBean.kind ?: "1"
            orderBean.productName = productBean.productName ?: ""
            orderBean.unit = productBean.unit ?: ""
            orderBean.materialType = productBean.materialType ?: ""
        }

        if (bean.width.isNotNull()) {
            widthGramsMode.setWidth_CM(bean.width)
        }
        if (bean.minWidthInch.isNotNull()) {
            widthGramsMode.setWidth_in_min(bean.minWidthInch)
        }
        if (bean.maxWidthInch.isNotNull()) {
            widthGramsMode.setWidth_in_max(bean.maxWidthInch)
        }
        if (bean.widthRequirement.isNotNull()) {
            widthGramsMode.setWidthRequireMent(bean.widthRequirement)
        }
        if (bean.grams.isNotNull()) {
            widthGramsMode.setGrams_m2(bean.grams)
        }
        if (bean.gram.isNotNull()) {
            widthGramsMode.setGrams_m(bean.gram)
        }
        if (bean.widthShowType.isNotNull()) {
            widthGramsMode.setWidthUnitAndShow(bean.widthShowType)
        }
        if (bean.gramsShowType.isNotNull()) {
            widthGramsMode.setGramsUnitAndShow(bean.gramsShowType)
        }

        // These fields are overwritten even when the contract value is null or empty, unlike the
        // width and grams fields above.
        remark.setText(bean.remark)
        etChuanMeter.setText(bean.shippingSampleMeter)
        etOverFill.setText(bean.overFill)
        tvOverFillRange.text = bean.overfillRange
        //--------------------循环轻重离
        var selectPosition = -1
        // Same matching as getBasicInfoSucceed, except that an unmatched value is always appended
        // as a selected chip, even when it is null or empty.
        for (i in 0 until lightRequestList.size) {
            if (lightRequestList[i].content == bean.lightRequired) {
                selectPosition = i
            }
        }
        // The loop variable shadows the bean parameter only inside this loop. After the loop, bean
        // again means the contract detail.
        for (bean in lightRequestList) {
            bean.isSelected = false
        }
        if (selectPosition != -1) {
            lightRequired = lightRequestList[selectPosition].content ?: ""
            lightRequestList[selectPosition].isSelected = true
        } else {
            lightRequired = bean.lightRequired ?: ""
            val selectBean = SelectedBean(bean.lightRequired, true)
            lightRequestList.add(selectBean)
        }
        lightAdapter?.notifyDataSetChanged()
        //-------------------包装要求
        selectPosition = -1
        for (i in 0 until packRequestList.size) {
            if (packRequestList[i].content == bean.packingRequired) {
                selectPosition = i
            }
        }
        for (bean in packRequestList) {
            bean.isSelected = false
        }
        if (selectPosition != -1) {
            packingRequired = packRequestList[selectPosition].content
            packRequestList[selectPosition].isSelected = true
        } else {
            packingRequired = bean.packingRequired
            val selectBean = SelectedBean(bean.packingRequired, true)
            packRequestList.add(selectBean)
        }
        packAdapter?.notifyDataSetChanged()
        //----------------------手感要求
        selectPosition = -1
        for (i in 0 until handRequestList.size) {
            if (handRequestList[i].content == bean.handRequired) {
                selectPosition = i
            }
        }
        for (bean in handRequestList) {
            bean.isSelected = false
        }
        if (selectPosition != -1) {
            handRequired = handRequestList[selectPosition].content
            handRequestList[selectPosition].isSelected = true
        } else {
            handRequired = bean.handRequired
            val selectBean = SelectedBean(bean.handRequired, true)
            handRequestList.add(selectBean)
        }
        handAdapter?.notifyDataSetChanged()
        //------------------------------------装星自定义/--------------
        tvWuXingContent.text = bean.physicalIndicators
        etTuoYe.setText(bean.salivaFastness)
        etRiShai.setText(bean.lightFastness)
        etFangHuo.setText(bean.fireFastness)
        etDingPo.setText(bean.burstFastness)
        etXiShi.setText(bean.moisturePerspiration)
        etJieFeng.setText(bean.slidingJoints)
        etPH.setText(bean.ph)
        /** 开始回显custom数据  */
        val gson = Gson()
        // customAttribute is a JSON list of IndicatorBean. A custom indicator is selected when the
        // name and value of the first object in its content both equal one of these entries.
        val indicatorList: List<IndicatorBean>? = gson.fromJson(
            bean.customAttribute,
            object : TypeToken<List<IndicatorBean?>?>() {}.type!!
        )
        //二次进入修改将custom数据  回显到 物理性数据中
        if (indicatorList != null && indicatorList.isNotEmpty()) {
            for (bean in customPhysicalPropertyList) {
                val array = JSONArray(bean.content)
                if (array.length()>0) {
                    val jsonObject = JSONObject(array[0].toString())
                    val indicatorName = jsonObject.optString("indicatorName")
                    val indicatorValue = jsonObject.optString("indicatorValue")
                    for (indicator in indicatorList) {
                        if (indicator.indicatorName == indicatorName && indicator.indicatorValue == indicatorValue) {
                            bean.isSelected = true
                        }
                    }
                }
            }
            rvCustomList?.adapter?.notifyDataSetChanged()
        } else {
            rvCustomList?.adapter?.notifyDataSetChanged()
        }
    }

    /**
     * The purchase-task row follows isMaterial. The product-info row additionally needs
     * orderBean.materialType to be "3", and both rows are hidden when isMaterial is false.
     */
    override fun showMaterialButtonWithContract(isMaterial: Boolean) {
        if (isMaterial) {
            matchPurchaseTaskLayout?.visibility = View.VISIBLE
            if (orderBean.materialType == "3") {
                getProductMsgLayout?.visibility = View.VISIBLE
            } else {
                getProductMsgLayout?.visibility = View.GONE
            }

        } else {
            matchPurchaseTaskLayout?.visibility = View.GONE
            getProductMsgLayout?.visibility = View.GONE
        }
    }

    /**
     * Public wrappers so that code outside this class can show or close the loading dialog.
     */
    fun openDialog() {
        showLoadingDialog()
    }

    fun closeDialog() {
        closeLoadingDialog()
    }

    /**
     * Request codes of the light, packing and hand-feel requirement screens, all handled in the
     * shared branch of onActivityResult. They differ from the literal request codes used elsewhere
     * in this class.
     */
    companion object {
        private const val GET_LIGHT_REQUIRE = 1101
        private const val GET_PACK_REQUIRE = 1102
        private const val GET_HAND_REQUIRE = 1103
    }
}
