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

class DistributeActivity : BaseActivity(),DistributeContract.view {
    private var addMaterialAdapter: AddMaterialAdapter? = null
    private var addProcessAdapter: AddProcessAdapter? = null
    private var addWhereAboutsAdapter: AddWhereAboutsAdapter? = null
    private var dialog_wuxing: AlertDialog? = null
    internal lateinit var handAdapter: DistributeRequireAdapter
    private var haveDyeOrPrint: Boolean = false
    private var isReOrder: Boolean = false
    private var itemTouchHelper: DefaultItemTouchHelper? = null
    internal lateinit var lightAdapter: DistributeRequireAdapter
    private var optionsPicker: OptionsPickerView<*>? = null
    internal lateinit var packAdapter: DistributeRequireAdapter
    private var sampleBean: AddNewSampleBean? = null
    private var timePickerDead: TimePickerView? = null
    private var widthGramsMode: WidthGramsModel? = null

    /**
     * Every key ends with the activity name, keeping it apart from keys with the same prefix used
     * elsewhere.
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
    private val AnimalTime: Long = 500L
    private val YiZhuangType = mutableListOf("±", "+")
    private val lightList = mutableListOf("D65", "CWF", "TL84", "A灯", "U300", "U3500")
    private val packList = mutableListOf("打卷", "挂码", "套装", "打包")
    private val handList = mutableListOf("一般软", "较软", "硬挺剂", "客户来样", "不上软")
    internal val lightRequestList: MutableList<SelectedBean> = ArrayList()
    internal val packRequestList: MutableList<SelectedBean> = ArrayList()
    internal val handRequestList: MutableList<SelectedBean> = ArrayList()
    private var addMaterialList: MutableList<SaveMaterialRequest> = ArrayList()
    private val addProcessList: MutableList<SaveProcessRequest> = ArrayList()
    private val addWhereAboutsList: MutableList<SaveDestinationList.Result> = ArrayList()
    private var customPhysicalPropertyList: MutableList<CustomPhysicalPropertyBean.ResultBean> = ArrayList()
    private var currentPage = 1
    private var oldPage = 1
    internal var orderBean = SaveOrderRequest()
    private var lightRequired = ""
    private var packingRequired = ""
    private var handRequired = ""
    private var salerIds = ""
    private var salerNames = ""
    private var contractId = ""
    private var king = "1"
    private var gson = Gson()
    private var validateBasicInfo = "1"
    private var validateTech = "1"
    private var validateMaterial = "1"
    private var validateDestination = "1"
    private var contractNo = ""
    internal var orderContractId = ""
    private var orderContractNo = ""
    private var fromType = "1"
    private var hostType = "1"
    private var priceUnit = ""
    private var matchOrderAble = true
    private var sendType = "1"
    private var oldOrderId = ""

    private lateinit var mPresenter: DistributeContract.presenter
    private var imm: InputMethodManager? = null

    // Drag-to-reorder for the process list
    private val onItemTouchCallbackListener = object : DefaultItemTouchHelpCallback.OnItemTouchCallbackListener {
        // The backing list and the adapter are swapped together so the shown order matches the
        // order that is saved. Returning false while the list is empty refuses the move.
        override fun onMove(srcPosition: Int, targetPosition: Int): Boolean {
            if (addProcessList.size > 0) {
                Collections.swap(addProcessList, srcPosition, targetPosition)
                addProcessAdapter!!.notifyItemMoved(srcPosition, targetPosition)
                return true
            }
            return false
        }

        // Swiping does nothing here; only dragging changes this list.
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

    /**
     * setContentView must run before getData, because getData already writes to views from the
     * layout (tvAddProduct, ivAddProductSample, etSaler). getData must also run before the orderId
     * and orderContractId checks below, since it fills both from the intent.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_distribute)
        widthGramsMode = WidthGramsModel(this)
        getData()
        initView()
        showPage()
        // An existing order reloads all four sections from the server by its id. Only a new order
        // asks for the company physical-property list.
        if (orderBean.orderId.isNotNull()) {
            mPresenter.refreshBasicInfo(orderBean.orderId!!)
            mPresenter.refreshMaterialList(orderBean.orderId!!)
            mPresenter.refreshProcessList(orderBean.orderId!!)
            mPresenter.refreshDestination(orderBean.orderId!!)
        } else {
            /*获取企业体征列表*/
            mPresenter.requestCompanyPhysicalProperty()
        }

        // This is independent of orderId, so an order opened with both ids issues both sets of
        // requests.
        if (orderContractId.isNotNull()){
            mPresenter.requestOrderDetail(orderContractId)
            //        查看是否从orderContractId加载原材料
            mPresenter.requestIfShowMaterialButton(orderContractId)
        }

    }

    private fun getData() {
        // With no intent, every field keeps its default and the selection lists below stay empty.
        if (intent == null)
            return
        // Each extra below replaces its default only when present, so a missing key keeps "" or
        // "1".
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

        // Both a missing and an empty order type fall back to "1".
        if (intent.getStringExtra("orderTypeEnum") != null && intent.getStringExtra("orderTypeEnum") != "") {
            Logger.d("test", "orderTypeEnum" + intent.getStringExtra("orderTypeEnum"))
            orderBean.orderTypeEnum = intent.getStringExtra("orderTypeEnum")
        } else {
            orderBean.orderTypeEnum = "1"
        }

        // This runs before the product list is read. When both extras are present, the kind, name
        // and unit taken from the list are written last.
        if (intent.getSerializableExtra("productItemListBean") != null) {
            selectContractCallBack(intent.getSerializableExtra("productItemListBean") as ProductItemListBean)
        }
        if (intent.getSerializableExtra("productItemsList") != null) {
            productList.addAll(intent.getSerializableExtra("productItemsList") as List<ProductItemListBean>)
            // Only the first product decides kind, name and unit. Null values become "1" for kind
            // and "" for the rest.
            if (productList.size > 0) {
                orderBean.kind = productList[0].kind ?: "1"
                orderBean.productName = productList[0].productName ?: ""
                orderBean.unit = productList[0].unit ?: ""
            }
            updateAddTypeWithProduct()
            // The add-product controls are unselected when products come from the caller, and
            // selected otherwise.
            tvAddProduct.isSelected = false
            ivAddProductSample.isSelected = false
        } else {
            tvAddProduct.isSelected = true
            ivAddProductSample.isSelected = true
        }
        // The saler names and ids come from stored values rather than the intent. Only the names
        // are shown.
        salerNames = SPUtils.getString(KeyInterface.KEY_PRODUCT_SALERNAME)
        salerIds = SPUtils.getString(KeyInterface.KEY_PRODUCT_SALERID)
        etSaler.text = salerNames
        // These labels and their order match lightList, packList and handList, and every option
        // starts unselected. Calling this again would append duplicates.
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
}
