/*
 * Shows one purchase contract's details and manages the purchase records entered against it. The
 * screen has a header text, the product lines, the linked purchase contracts, stock images, and
 * two record lists: recordType "1" (follow-up inputs) and "2" (actual purchases). onCreate reads
 * the intent and builds every view and adapter once. onResume then fetches the contract detail and
 * both record lists, and the save, delete and confirm callbacks repeat some of those fetches. Each
 * adapter holds the same MutableList this activity clears and refills, so a refresh is clear,
 * addAll, then notifyDataSetChanged, never a new list. The entry form's state
 * (selectedProductBean, the supplier fields, editReallyPurchasePosition) is filled by
 * showProductAddReallyPurchase or onActivityResult and read by addReallyPurchase.
 */
package com.talvanix.supersend.activity.view.purchase

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.support.v4.widget.NestedScrollView
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.activity.view.distribute.contract.ExportContractActivity
import com.talvanix.supersend.activity.view.distribute.contract.SalePurchaseContractActivity
import com.talvanix.supersend.activity.view.finance.receive_pay_money.SelectAddHostAddSupplierActivity
import com.talvanix.supersend.activity.view.first_home.OrderDetailActivity
import com.talvanix.supersend.activity.view.processFactoryManager.UpLoadImgActivity
import com.talvanix.supersend.activity.view.store.MineStoreGreyDetailDetailActivity
import com.talvanix.supersend.activity.view.store.warehousing.WarehousingHomeActivity
import com.talvanix.supersend.adapter.Img2ColumnDeleteStringAdapter
import com.talvanix.supersend.adapter.PSPurchaseDetailAdapter
import com.talvanix.supersend.adapter.PSPurchaseProcessAdapter
import com.talvanix.supersend.adapter.ReallyPurchaseNumAdapter
import com.talvanix.supersend.adapter.followInputListAdapter
import com.talvanix.supersend.bean.OrderPurchaseDetailBean
import com.talvanix.supersend.bean.PSPurchaseListBean
import com.talvanix.supersend.bean.ProductItemListBean
import com.talvanix.supersend.bean.PurchaseRecordAutoFinance
import com.talvanix.supersend.bean.purchaseContractRecordListBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.getTimePicker
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.ColorPrintNoUtils
import com.talvanix.supersend.utils.DateUtil
import com.talvanix.supersend.utils.DensityUtils
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.PhotoUtils
import com.talvanix.supersend.utils.PurchaseStatusEnum
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.viewcustom.recycleview.NoScrollGridLayoutManager
import com.talvanix.supersend.viewcustom.recycleview.NoScrollLinearLayoutManager

import java.io.Serializable
import java.util.ArrayList

import org.json.JSONObject

/**
 * Several click handlers are separate classes built with this activity. The members they could
 * need (isEditable, reallyPurchaseNumList, unitList, and the status, finish, delete and confirm
 * requests) are public; the rest are private.
 */
class ProcessSurveyPurchaseDetailActivity : BaseActivity() {
    private lateinit var mAdapter: PSPurchaseDetailAdapter
    private lateinit var mPurchaseProcessAdapter: PSPurchaseProcessAdapter
    /**
     * Nullable, unlike the other adapters, and assigned in initView. The listener setup right
     * after creation uses !! on it; later calls use ?.
     */
    private var mReallyPurchaseNumAdapter: ReallyPurchaseNumAdapter? = null
    private lateinit var mfollowInputListAdapter: followInputListAdapter

    /**
     * Product currently loaded into the entry form. It is set only by
     * showProductAddReallyPurchase, and addReallyPurchase refuses to save while it is null.
     */
    private var selectedProductBean: ProductItemListBean? = null
    /**
     * Image entries shared with the grid adapter. getDataSucceed refills it by splitting
     * stockImage on commas, the picker result appends to it, and tapping an image removes that
     * entry.
     */
    private var imgList: MutableList<String> = ArrayList()
    /**
     * Product lines of this contract, shared with mAdapter; each item's isSelected flag is what
     * the purchase and select-all buttons read.
     */
    private var productList: MutableList<ProductItemListBean> = ArrayList()
    /**
     * Records of recordType "1", shared with mfollowInputListAdapter and refilled by
     * requestContractPurchaseRecord("1").
     */
    private var followInputList: MutableList<ProductItemListBean> = ArrayList()
    /**
     * Purchase contracts linked to this contract. It is shared with mPurchaseProcessAdapter and
     * also passed whole to the product picker.
     */
    private var purchaseProcessList: MutableList<PSPurchaseListBean> = ArrayList()
    /**
     * Records of recordType "2", shared with mReallyPurchaseNumAdapter. Their isSelected flags
     * decide what sureSelect sends.
     */
    var reallyPurchaseNumList: MutableList<ProductItemListBean> = ArrayList()

    /**
     * Unit labels (kilogram, metre, yard) exposed publicly for the unit picker handler.
     */
    val unitList = mutableListOf("公斤", "米", "码")


    /**
     * -1 means the form is adding a new record. The edit callback sets it to the edited row's
     * position, and any other value makes addReallyPurchase send contractPurchaseRecordId so the
     * save targets that record.
     */
    private var editReallyPurchasePosition = -1
    private var supplierAbbreviation: String = ""
    /**
     * Falls back to "1" when the detail response has no sendType; it is forwarded to mAdapter on
     * every refresh.
     */
    private var sendType: String = "1"

    /**
     * Starts from the intent extra (default true). getDataSucceed switches it to false when the
     * contract status is 5 or 13.
     */
    var isEditable = true
    /**
     * Key of every request on this screen; it stays empty if the intent carries no contractId.
     */
    private var contractId = ""

    private var supplierName = ""
    private var supplierId = ""
    private var contractNo = ""
    private var contractType = ""
    private var hostType = ""
    private var hostId = ""
    private var hostName = ""
    private var priceUnit = ""

    /**
     * Set only when the detail has both an order contract number and an order type. Otherwise the
     * values from an earlier refresh remain.
     */
    private var orderContractId = ""
    private var orderContractType = ""

    /**
     * getData must run before initView, because initView reads isEditable both for the status
     * arrow and when constructing PSPurchaseProcessAdapter.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_process_survey_purchase_detail)
        getData()
        initView()
    }

    /**
     * Runs after onCreate and again on every return from a child screen, so edits made elsewhere
     * show up. The three requests are independent and their callbacks can arrive in any order.
     */
    override fun onResume() {
        super.onResume()
        Logger.d("ProcessSurveyPurchaseDetailActivity", "onResume")
        requestData()
        requestContractPurchaseRecord("1")
        requestContractPurchaseRecord("2")
    }

    // Copy of the request body without the session token, for logging
    private fun withoutToken(json: JSONObject): JSONObject =
        JSONObject(json.toString()).apply { remove("baseToken") }

    /**
     * Posts page 1 with size 100, so at most the first 100 records of the given type are shown.
     * "1" refills followInputList and "2" refills reallyPurchaseNumList; any other value fetches
     * but changes nothing.
     */
    private fun requestContractPurchaseRecord(recordType: String) {
        val json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(this@ProcessSurveyPurchaseDetailActivity).user.baseToken)
        json.put("companyId", UserDbService.getInstance(this@ProcessSurveyPurchaseDetailActivity).user.companyId)
        json.put("page", 1)
        json.put("size", 100)
        json.put("contractId", contractId)
        json.put("recordType", recordType)
        Logger.d("test", "json:${withoutToken(json)}")
        OkHttpUtil.getInstance().postJson(
                ApiConfig.requestContractPurchaseRecord, json.toString(),
                object : OkHttpUtil.HttpCallBack {
                    @SuppressLint("NotifyDataSetChanged")
                    override fun onSuccess(data: JSONObject) {
                        Logger.d("test", "data:$data")
                        // The safe calls below mean a missing result or recordList leaves the
                        // target list empty after its clear.
                        val bean = Gson().fromJson(
                                data.toString(),
                                purchaseContractRecordListBean::class.java
                        )
                        if (recordType == "1") {
                            followInputList.clear()
                            bean?.result?.recordList?.let { followInputList.addAll(it) }
                            val rvFollowInputRecord = findViewById<RecyclerView>(R.id.rvFollowInputRecord)
                            rvFollowInputRecord?.let {
                                it.adapter?.notifyDataSetChanged()
                            }
                        } else if (recordType == "2") {
                            reallyPurchaseNumList.clear()
                            bean?.result?.recordList?.let { reallyPurchaseNumList.addAll(it) }
                            // The operator bar for actual purchases is shown only while at least
                            // one such record exists.
                            if (reallyPurchaseNumList.size == 0) {
                                val reallyPurchaseOperatorLayout = findViewById<RelativeLayout>(R.id.reallyPurchaseOperatorLayout)
                                reallyPurchaseOperatorLayout?.let {
                                    it.visibility = View.GONE
                                }
                            } else {
                                val reallyPurchaseOperatorLayout = findViewById<RelativeLayout>(R.id.reallyPurchaseOperatorLayout)
                                reallyPurchaseOperatorLayout?.let {
                                    it.visibility = View.VISIBLE
                                }
                            }

                            // True as soon as any single record has whetherPurchase "1", e.g.
                            // flags ["0","1"] give true. It does not require every record to be
                            // marked.
                            val isAllPurchase =
                                reallyPurchaseNumList.any { it.whetherPurchase == "1" }
                            // The follow-up adapter receives the negation, so follow-up rows are
                            // offered for purchase input only while no actual record is marked
                            // purchased.
                            mfollowInputListAdapter.setInputPurchase(!isAllPurchase)
                            mfollowInputListAdapter.notifyDataSetChanged()

                            // Once any record is marked, the accounting button is hidden and every
                            // local record is set to "1". This rewrite only changes the in-memory
                            // list; nothing is sent to the server.
                            if (isAllPurchase) {
                                val goToDoAccounts = findViewById<TextView>(R.id.goToDoAccounts)
                                goToDoAccounts?.let {
                                    it.visibility = View.GONE
                                }
                                reallyPurchaseNumList.forEach {
                                    it.whetherPurchase = "1"
                                }
                            }

                            // Notified after the whetherPurchase rewrite so rows bind with the
                            // updated flags.
                            val rvReallyPurchaseNum =
                                findViewById<RecyclerView>(R.id.rvReallyPurchaseNum)
                            rvReallyPurchaseNum?.let {
                                it.adapter?.notifyDataSetChanged()
                            }
                        }
                    }

                    override fun onError(meg: String?) {
                        Logger.d("test", "error:$meg")
                        toast(KeyInterface.ERROR)

                    }
                })
    }

    /**
     * Fetches the contract with its order and purchase data and hands the parsed bean to
     * getDataSucceed, which redraws the whole upper part of the screen.
     */
    private fun requestData() {
        val json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(this@ProcessSurveyPurchaseDetailActivity).user.baseToken)
        json.put("contractId", contractId)
        Logger.d("processSurvey", "json:${withoutToken(json)}")
        OkHttpUtil.getInstance().postJson(
                ApiConfig.requestContractDetailWithOrderAndPurchase, json.toString(),
                object : OkHttpUtil.HttpCallBack {
                    override fun onSuccess(data: JSONObject) {
                        Logger.d("processSurvey", "data:$data")

                        val resultBean =
                            Gson().fromJson(data.toString(), OrderPurchaseDetailBean::class.java)
                        getDataSucceed(resultBean)


                    }

                    override fun onError(meg: String?) {
                        Logger.d("processSurvey", "error:$meg")
                        toast(KeyInterface.ERROR)
                    }
                })
    }

    /**
     * A null bean returns without touching the UI. Otherwise every field below is read from
     * resultBean.result, and absent strings fall back to defaults.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun getDataSucceed(resultBean: OrderPurchaseDetailBean?) {
        if (resultBean == null) return

        sendType = resultBean.result.sendType ?: "1"
        // Passed to the adapter before productList is refilled further down, so the rebinding rows
        // already see the new send type.
        mAdapter.setSendType(sendType)

        contractType = resultBean.result.contractType ?: ""

        hostType = resultBean.result.hostType ?: ""
        hostId = resultBean.result.hostId ?: ""
        hostName = resultBean.result.hostName ?: ""
        contractNo = resultBean.result.contractNo ?: ""

        // The price currency defaults to the RMB label when the server sends none; it is forwarded
        // to ExportContractActivity.
        priceUnit = resultBean.result.priceUnit ?: "人民币"

        if (isNotNull(resultBean.result.contractNo)) {
            val tvProductNo = findViewById<TextView>(R.id.tvProductNo)
            tvProductNo?.let {
                it.text = "合同号${resultBean.result.contractNo}"
            }
        }
        // operatorStatus must be an integer string, because toInt throws NumberFormatException on
        // anything else before PurchaseStatusEnum maps it to a label.
        if (isNotNull(resultBean.result.operatorStatus)) {
            val tvStatus = findViewById<TextView>(R.id.tvStatus)
            tvStatus.text = PurchaseStatusEnum.index(resultBean.result.operatorStatus.toInt()).getName()
            // Statuses 5 and 13 lock the screen: both adapters become read-only, the bottom
            // buttons and status arrow are hidden, and the scroll view's bottom margin drops to 0
            // so content fills the freed space. 13 is the status requestFinishOrder sends.
            if (resultBean.result.operatorStatus == "5" || resultBean.result.operatorStatus == "13") {
                isEditable = false
                mAdapter.setEditable(isEditable)
                mPurchaseProcessAdapter.setEditable(isEditable)

                val AllButtonNext = findViewById<RelativeLayout>(R.id.AllButtonNext)
                AllButtonNext?.let {
                    it.visibility = View.GONE
                }
                val ivStatusMore = findViewById<ImageView>(R.id.ivStatusMore)
                ivStatusMore?.let {
                    it.visibility = View.GONE
                }
                val scrollView = findViewById<NestedScrollView>(R.id.scrollView)
                // The cast requires the scroll view's parent to be a RelativeLayout.
                val layoutParams = scrollView.layoutParams as RelativeLayout.LayoutParams
                layoutParams.bottomMargin = DensityUtils.dp2px(this, 0F)
                // The params are assigned back because changing the margin on the object alone
                // does not trigger a new layout pass; setLayoutParams does.
                val sv = findViewById<NestedScrollView>(R.id.scrollView)
                sv?.let {
                    it.layoutParams = layoutParams
                }

            }
        }

        // The header text is built one line at a time, each ending in "\n". The deposit line gets
        // an extra blank line before it.
        var noContent = ""
        if (isNotNull(resultBean.result.contractNo)) {
            noContent += "合同编号：${resultBean.result.contractNo}\n"
        }
        var orderContent = ""
        // Example: orderContractNo "A1" with type "2" gives the order line plus the "(贸易下单)"
        // suffix. A type outside 1–4 adds no suffix. The order-detail link is shown whenever the
        // number exists, even without a type.
        if (isNotNull(resultBean.result.orderContractNo)) {
            orderContent += "所属订单：${resultBean.result.orderContractNo}"
            if (isNotNull(resultBean.result.orderContractType)) {
                when (resultBean.result.orderContractType) {
                    "1" -> orderContent += "(现货下单)"
                    "2" -> orderContent += "(贸易下单)"
                    "3" -> orderContent += "(采购进货)"
                    "4" -> orderContent += "(生产备货)"
                }
                orderContractId = resultBean.result.orderContractId
                orderContractType = resultBean.result.orderContractType
            }
            val tvOrderDetail = findViewById<TextView>(R.id.tvOrderDetail)
            tvOrderDetail?.let {
                it.visibility = View.VISIBLE
            }
        } else {
            val tvOrderDetail = findViewById<TextView>(R.id.tvOrderDetail)
            tvOrderDetail?.let {
                it.visibility = View.GONE
            }
        }
        // Placing this here puts the order line after the contract number and before the order
        // time.
        if (orderContent != "") {
            noContent += "$orderContent\n"
        }

        if (isNotNull(resultBean.result.contractTime)) {
            // contractTime goes through DateUtil.TimeYMD, while submitDate is shown exactly as
            // received.
            noContent += "下单时间：${DateUtil.TimeYMD(resultBean.result.contractTime)}\n"
        }
        if (isNotNull(resultBean.result.submitDate)) {
            noContent += "交货时间：${resultBean.result.submitDate}\n"
        }
        if (isNotNull(resultBean.result.salesmanName)) {
            noContent += "业务：${resultBean.result.salesmanName}\n"
        }

        if (isNotNull(resultBean.result.deposit)) {
            noContent += "\n预付定金：${resultBean.result.deposit}\n"
        }

        val tvTitleContent = findViewById<TextView>(R.id.tvTitleContent)
        tvTitleContent?.let {
            it.text = noContent
        }
        // Refilled in place because mAdapter holds this same list; the null check leaves it empty
        // when the server omits products.
        productList.clear()
        if (resultBean.result.productItemsList != null) {
            productList.addAll(resultBean.result.productItemsList)
        }

        val rvProductList = findViewById<RecyclerView>(R.id.rvProductList)
        rvProductList?.let {
            it.adapter?.notifyDataSetChanged()
        }

        purchaseProcessList.clear()
        if (resultBean.result.purchaseList != null) {
            purchaseProcessList.addAll(resultBean.result.purchaseList)
        }

        val rvPurchaseProcess = findViewById<RecyclerView>(R.id.rvPurchaseProcess)
        rvPurchaseProcess?.let {
            it.adapter?.notifyDataSetChanged()
        }

        // The linked-purchase section is hidden when the contract has no purchase contracts.
        if (purchaseProcessList.size > 0) {
            val purchaseProcessLayout = findViewById<LinearLayout>(R.id.purchaseProcessLayout)
            purchaseProcessLayout?.let {
                it.visibility = View.VISIBLE
            }
        } else {
            val purchaseProcessLayout = findViewById<LinearLayout>(R.id.purchaseProcessLayout)
            purchaseProcessLayout?.let {
                it.visibility = View.GONE
            }
        }

        // The images are cleared on every refresh. A comma-separated value such as "a.jpg,b.jpg"
        // becomes two grid entries.
        imgList.clear()
        if (isNotNull(resultBean.result.stockImage)) {
            val stringList = resultBean.result.stockImage.split(",")
            imgList.addAll(stringList)
            val rvImg = findViewById<RecyclerView>(R.id.rvImg)
            rvImg?.let {
                it.adapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * Returns with the defaults (empty contractId, isEditable true) when there is no intent.
     */
    private fun getData() {
        if (intent == null) return
        if (intent.getStringExtra("contractId") != null) {
            // The !! is covered by the null check just above on the same extra.
            contractId = intent.getStringExtra("contractId")!!
        }

        isEditable = intent.getBooleanExtra("isEditable", true)
        Logger.d("test", "isEditable:$isEditable")

    }

    /**
     * Builds all views, listeners and adapters. The lateinit adapters are assigned here, which is
     * before onResume's requests can call back into getDataSucceed and use them.
     */
    private fun initView() {
        StatusBarUtil.setTransparent(this)
        if (isEditable) {
            val ivStatusMore = findViewById<ImageView>(R.id.ivStatusMore)
            ivStatusMore?.let { it.visibility = View.VISIBLE }
        } else {
            val ivStatusMore = findViewById<ImageView>(R.id.ivStatusMore)
            ivStatusMore?.let { it.visibility = View.GONE }
        }
        val rvImg = findViewById<RecyclerView>(R.id.rvImg)
        // A three-column grid backed by imgList. Tapping an image removes it from the local list
        // only; no image update request is sent from this listener.
        rvImg?.let {
            it.layoutManager =
                NoScrollGridLayoutManager(this@ProcessSurveyPurchaseDetailActivity, 3)
            val mAdapter = Img2ColumnDeleteStringAdapter(
                this@ProcessSurveyPurchaseDetailActivity,
                imgList,
                false,
                false
            )
            rvImg.adapter = mAdapter
            mAdapter.setOnItemClickLitener(object :
                Img2ColumnDeleteStringAdapter.OnItemClickLitener {
                override fun onItemClick(view: View, position: Int) {
                    imgList.removeAt(position)

                    val rvImg = findViewById<RecyclerView>(R.id.rvImg)
                    rvImg?.let {
                        it.adapter?.notifyDataSetChanged()
                    }
                }
            })

        }

        val tvUpLoadImg = findViewById<TextView>(R.id.tvUpLoadImg)
        click(tvUpLoadImg) {
            val intent = Intent(this, UpLoadImgActivity::class.java)
            intent.putExtra("prompt1", "入仓记录")
            intent.putExtra("prompt2", "（限10张）")
            // Request code 34 is matched in onActivityResult, which appends the returned pictures
            // and uploads the full list.
            startActivityForResult(intent, 34)
        }
        val tvOrderDetail = findViewById<TextView>(R.id.tvOrderDetail)
        click(tvOrderDetail) {
            val mIntent = Intent(this, OrderDetailActivity::class.java)
            mIntent.putExtra("orderContractType", orderContractType)
            mIntent.putExtra("orderContractId", orderContractId)
            startActivity(mIntent)
        }

        val tvWarehouseTime = findViewById<TextView>(R.id.tvWarehouseTime)
        // The form's date starts at the current time; it is reset to the current time after each
        // successful save.
        tvWarehouseTime.text = DateUtil.getCurrentTime()

        val purchaseStatusLayout = findViewById<RelativeLayout>(R.id.purchaseStatusLayout)
        // Status changes go through a separate handler given this activity;
        // requestEditContractStatus is the public method that posts a status.
        click(purchaseStatusLayout, PurchaseStatusDialogHandler(this))

        val ivBack = findViewById<ImageView>(R.id.ivBack)
        click(ivBack) {
            finish()
        }

        val btPurchase = findViewById<Button>(R.id.btPurchase)
        click(btPurchase) {
            // Every product's contractIdFk and contractProductItemsId are blanked, selected or
            // not. These are the same objects productList holds, so the ids stay blank on this
            // screen until requestData refills the list.
            val tempList = ArrayList<ProductItemListBean>()
            productList.forEach {
                it.contractIdFk = ""
                it.contractProductItemsId = ""
                if (it.isSelected) {
                    tempList.add(it)
                }
            }

            // With nothing selected, the contract screen is not opened.
            if (tempList.size == 0) {
                toast("请先选择产品")
                return@click
            }

            val intent = Intent(this, SalePurchaseContractActivity::class.java)
            intent.putExtra("type", "purchase")
            intent.putExtra("fromType", "2")
            intent.putExtra("contractId", contractId)
            intent.putExtra("matchOrderAble", false)
            intent.putExtra("selectedList", tempList as Serializable)
            startActivity(intent)
        }

        val btFinishPurchase = findViewById<Button>(R.id.btFinishPurchase)
        click(btFinishPurchase, FinishOrderHandler(this))


        val tvSelectAll = findViewById<TextView>(R.id.tvSelectAll)
        click(tvSelectAll) {
            // If any product is unselected, all become selected; otherwise all become unselected.
            // Example: [true,false] gives [true,true] with the cancel-all label. The label is set
            // inside the loop, so an empty list leaves it unchanged.
            val isAllSelect = productList.any { !it.isSelected }
            for (i in 0 until productList.size) {
                if (isAllSelect) {
                    productList[i].isSelected = true
                    val tvSelectAll = findViewById<TextView>(R.id.tvSelectAll)
                    tvSelectAll.text = "取消全选"
                } else {
                    productList[i].isSelected = false
                    val tvSelectAll = findViewById<TextView>(R.id.tvSelectAll)
                    tvSelectAll.text = "全选"
                }
            }
            val rvProductList = findViewById<RecyclerView>(R.id.rvProductList)
            if (rvProductList.adapter != null) {
                rvProductList.adapter?.notifyDataSetChanged()
            }
        }


        // Product rows open the warehousing screen. The contract's host name and id are passed
        // there under the supplier keys.
        val rvProductList = findViewById<RecyclerView>(R.id.rvProductList)
        rvProductList.layoutManager =
            NoScrollLinearLayoutManager(this@ProcessSurveyPurchaseDetailActivity)
        mAdapter = PSPurchaseDetailAdapter(this@ProcessSurveyPurchaseDetailActivity, productList, false)
        rvProductList.adapter = mAdapter

        mAdapter.setOnItemClickLitener(object : PSPurchaseDetailAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                val intent = Intent(
                    this@ProcessSurveyPurchaseDetailActivity,
                    WarehousingHomeActivity::class.java
                )
                productList[position].also {
                    intent.putExtra("bean", it as Serializable)
                }
                intent.putExtra("contractType", contractType)
                intent.putExtra("contractId", contractId)
                intent.putExtra("contractNo", contractNo)
                intent.putExtra("supplierName", hostName)
                intent.putExtra("supplierId", hostId)
                startActivity(intent)
            }
        })


        val rvPurchaseProcess = findViewById<RecyclerView>(R.id.rvPurchaseProcess)
        rvPurchaseProcess.layoutManager =
            NoScrollLinearLayoutManager(this@ProcessSurveyPurchaseDetailActivity)
        // isEditable is read at construction; getDataSucceed can later switch the adapter to
        // read-only through setEditable.
        mPurchaseProcessAdapter = PSPurchaseProcessAdapter(this@ProcessSurveyPurchaseDetailActivity, purchaseProcessList,isEditable)
        rvPurchaseProcess.adapter = mPurchaseProcessAdapter

        mPurchaseProcessAdapter.setOnItemClickLitener(object :
            PSPurchaseProcessAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                // Opens that linked purchase contract with hostType fixed to "2" and the current
                // order type.
                val bean = purchaseProcessList[position]
                val intent =
                    Intent(this@ProcessSurveyPurchaseDetailActivity, ExportContractActivity::class.java)
                intent.putExtra("id", bean.contractId)
                intent.putExtra("hostType", "2")
                intent.putExtra("priceUnit", bean.priceUnit)

                intent.putExtra("orderContractType", orderContractType)
                startActivity(intent)
            }
        })


        // 跟单采购录入记录
        val rvFollowInputRecord = findViewById<RecyclerView>(R.id.rvFollowInputRecord)
        rvFollowInputRecord.layoutManager =
            NoScrollLinearLayoutManager(this@ProcessSurveyPurchaseDetailActivity)
        mfollowInputListAdapter = followInputListAdapter(this@ProcessSurveyPurchaseDetailActivity, followInputList)
        rvFollowInputRecord.adapter = mfollowInputListAdapter

        mfollowInputListAdapter.setOnItemClickLitener(object :
            followInputListAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                // Tapping a follow-up record loads it into the entry form, so its fields and
                // record id prefill a new actual-purchase save.
                showProductAddReallyPurchase(followInputList[position])
            }
        })
        mfollowInputListAdapter.setOnItemOperatorVatListener(object :
            followInputListAdapter.OnItemOperatorVatListener {
            override fun OnItemClick(view: View, position: Int) {
                val intent = Intent(
                    this@ProcessSurveyPurchaseDetailActivity,
                    MineStoreGreyDetailDetailActivity::class.java
                )
                // Opens the stock detail for the record's myStockMoreId, passing false under
                // "idEditAble".
                intent.putExtra("id", followInputList[position].myStockMoreId)
                intent.putExtra("idEditAble", false)
                startActivity(intent)
            }
        })

        mfollowInputListAdapter.setOnItemDeleteListener(object :
            followInputListAdapter.OnItemDeleteListener {
            override fun OnItemClick(view: View, position: Int) {
                // Records with status "-1" ignore the delete tap.
                if (followInputList[position].status == "-1") return

                requestDeleteReallyPurchaseNum(followInputList[position].contractPurchaseRecordId)
            }
        })

        val rvReallyPurchaseNum = findViewById<RecyclerView>(R.id.rvReallyPurchaseNum)
        rvReallyPurchaseNum.layoutManager =
            NoScrollLinearLayoutManager(this@ProcessSurveyPurchaseDetailActivity)
        mReallyPurchaseNumAdapter = ReallyPurchaseNumAdapter(this@ProcessSurveyPurchaseDetailActivity, reallyPurchaseNumList)
        rvReallyPurchaseNum.adapter = mReallyPurchaseNumAdapter

        mReallyPurchaseNumAdapter!!.setOnItemClickLitener(object :
            ReallyPurchaseNumAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                // Toggles one row, then syncs the select-all label. Unselecting shows "全选";
                // selecting shows "取消全选" only if every row is now selected.
                reallyPurchaseNumList[position].isSelected = !reallyPurchaseNumList[position].isSelected
                mReallyPurchaseNumAdapter?.notifyDataSetChanged()

                if (!reallyPurchaseNumList[position].isSelected) {
                    val tvSelectAllPurchaseList = findViewById<TextView>(R.id.tvSelectAllPurchaseList)
                    tvSelectAllPurchaseList.text = "全选"
                } else {
                    val isAllSelect = reallyPurchaseNumList.any { !it.isSelected }
                    if(isAllSelect){
                        val tvSelectAllPurchaseList = findViewById<TextView>(R.id.tvSelectAllPurchaseList)
                        tvSelectAllPurchaseList.text = "全选"
                    }else{
                        val tvSelectAllPurchaseList = findViewById<TextView>(R.id.tvSelectAllPurchaseList)
                        tvSelectAllPurchaseList.text = "取消全选"
                    }
                }
            }
        })

        mReallyPurchaseNumAdapter!!.setOnItemEditLitener(object :
            ReallyPurchaseNumAdapter.OnItemEditLitener {
            override fun onItemClick(view: View, position: Int) {
                // Loads an actual-purchase row for editing. tvSupplier first gets the
                // abbreviation, but showProductAddReallyPurchase then overwrites it with the
                // supplier name.
                val bean = reallyPurchaseNumList[position]
                supplierId = bean.supplierId
                supplierName = bean.supplierName
                supplierAbbreviation = bean.supplierAbbreviation

                val tvSupplier = findViewById<TextView>(R.id.tvSupplier)
                tvSupplier.text = supplierAbbreviation
                showProductAddReallyPurchase(bean)

                // The purchase date and the fields that showProductAddReallyPurchase already set
                // are applied again here, and only when non-empty. Blank values therefore leave
                // whatever the form held before.
                if (isNotNull(bean.purchaseDate)) {
                    val tvWarehouseTime = findViewById<TextView>(R.id.tvWarehouseTime)
                    tvWarehouseTime.text = DateUtil.TimeYMD(bean.purchaseDate)
                }
                if (isNotNull(bean.vatNo)) {
                    val etVatNo = findViewById<EditText>(R.id.etVatNo)
                    etVatNo.setText(bean.vatNo)
                }
                if (isNotNull(bean.volume)) {
                    val etNowVolume = findViewById<EditText>(R.id.etNowVolume)
                    etNowVolume.setText(bean.volume)
                }
                if (isNotNull(bean.kgMeter)) {
                    val etPlayNumber = findViewById<EditText>(R.id.etPlayNumber)
                    etPlayNumber.setText(bean.kgMeter)
                }
                if (bean.whetherIncludeTax == "1") {
                    val tvUnitPriceWeatherTax = findViewById<TextView>(R.id.tvUnitPriceWeatherTax)
                    tvUnitPriceWeatherTax.text = "含税单价"
                } else {
                    val tvUnitPriceWeatherTax = findViewById<TextView>(R.id.tvUnitPriceWeatherTax)
                    tvUnitPriceWeatherTax.text = "不含税单价"
                }

                if (isNotNull(bean.unitPrice)) {
                    val etUnitPrice = findViewById<EditText>(R.id.etUnitPrice)
                    etUnitPrice.setText(bean.unitPrice)
                }

                // Marks the form as editing, so the next save carries this record's
                // contractPurchaseRecordId; the icon switch below signals the mode.
                editReallyPurchasePosition = position

                Glide.with(this@ProcessSurveyPurchaseDetailActivity)
                    .load(R.drawable.img_right_blue)
                    .into(findViewById<ImageView>(R.id.ivAddReallyPurchaseNum))
            }
        })

        // Deletion is delegated to a listener class built with this activity;
        // requestDeleteReallyPurchaseNum is the public call that deletes a record by id.
        mReallyPurchaseNumAdapter!!.setOnItemDeleteLitener(ReallyPurchaseDeleteListener(this))
        val selectUnitLayout = findViewById<RelativeLayout>(R.id.selectUnitLayout)
        click(selectUnitLayout, UnitPickerHandler(this))
        val tvUnitPriceWeatherTax = findViewById<TextView>(R.id.tvUnitPriceWeatherTax)
        // The label itself is the tax state: text containing "不" means excluding tax. Each tap
        // flips it, and addReallyPurchase reads the same text to derive whetherIncludeTax.
        click(tvUnitPriceWeatherTax) {
            val s = tvUnitPriceWeatherTax!!.text.toString()
            if (s.trim().contains("不")) {
                val tvUnitPriceWeatherTax = findViewById<TextView>(R.id.tvUnitPriceWeatherTax)
                tvUnitPriceWeatherTax.text = "含税单价"
            } else {
                val tvUnitPriceWeatherTax = findViewById<TextView>(R.id.tvUnitPriceWeatherTax)
                tvUnitPriceWeatherTax.text = "不含税单价"
            }
        }


        val selectSupplierLayout = findViewById<RelativeLayout>(R.id.selectSupplierLayout)

        click(selectSupplierLayout) {
            val intent =
                Intent(this@ProcessSurveyPurchaseDetailActivity, SelectAddHostAddSupplierActivity::class.java)
            intent.putExtra("type", "select")
            // Request code 567 returns the supplier's name, abbreviation and id to
            // onActivityResult.
            startActivityForResult(intent, 567)
        }

        val selectProductLayout = findViewById<RelativeLayout>(R.id.selectProductLayout)
        click(selectProductLayout) {
            val intent = Intent(this@ProcessSurveyPurchaseDetailActivity, ReallyPurchaseSelectProductActivity::class.java)
            // The linked purchase contracts are passed so the picker can offer their products; the
            // result comes back under code 3421.
            intent.putExtra("purchaseProcessList", purchaseProcessList as Serializable)
            startActivityForResult(intent, 3421)
        }

        val selectWarehouseTime = findViewById<RelativeLayout>(R.id.selectWarehouseTime)
        click(selectWarehouseTime) {
            // The picker writes the chosen date straight into tvWarehouseTime, which
            // addReallyPurchase later sends as purchaseDate.
            val timePicker = getTimePicker(
                this,
                findViewById<TextView>(R.id.tvWarehouseTime) as TextView
            )
            timePicker?.show()
        }

        val addReallyPurchaseList = findViewById<RelativeLayout>(R.id.addReallyPurchaseList)
        click(addReallyPurchaseList) {
            addReallyPurchase()
        }


        val goToDoAccounts = findViewById<TextView>(R.id.goToDoAccounts)
        click(goToDoAccounts) {
            // Switches the actual-purchase list into selection mode (adapter status "1") for
            // automatic accounting.
            goToDoAccountStatus()
        }

        val tvSelectAllPurchaseList = findViewById<TextView>(R.id.tvSelectAllPurchaseList)
        click(tvSelectAllPurchaseList) {
            // Same select-all rule as the product list, applied to the actual purchases; the label
            // only changes when the list is non-empty.
            val isAllSelect = reallyPurchaseNumList.any { !it.isSelected }
            for (i in 0 until reallyPurchaseNumList.size) {
                if (isAllSelect) {
                    reallyPurchaseNumList[i].isSelected = true
                    val tvSelectAllPurchaseList = findViewById<TextView>(R.id.tvSelectAllPurchaseList)
                    tvSelectAllPurchaseList.text = "取消全选"
                } else {
                    reallyPurchaseNumList[i].isSelected = false
                    val tvSelectAllPurchaseList = findViewById<TextView>(R.id.tvSelectAllPurchaseList)
                    tvSelectAllPurchaseList.text = "全选"
                }
            }
            val rvReallyPurchaseNum = findViewById<RecyclerView>(R.id.rvReallyPurchaseNum)
            if (rvReallyPurchaseNum.adapter != null) {
                rvReallyPurchaseNum.adapter?.notifyDataSetChanged()
            }
        }

        val tvSureSelected = findViewById<TextView>(R.id.tvSureSelected)
        // Confirmation goes through a separate handler; sureSelect is the public method that posts
        // the selected rows.
        click(tvSureSelected, AutoFinishConfirmHandler(this))


        val detailLayout = findViewById<RelativeLayout>(R.id.detailLayout)
        // Opens this contract's own detail under request code 88. A result of 88 closes this
        // screen in onActivityResult.
        click(detailLayout) {
            val intent = Intent(
                this@ProcessSurveyPurchaseDetailActivity,
                ExportContractActivity::class.java
            )
            intent.putExtra("id", contractId)
            intent.putExtra("hostType", hostType)
            intent.putExtra("priceUnit", priceUnit)

            intent.putExtra("orderContractType", orderContractType)
            intent.putExtra("orderContractId", orderContractId)
            startActivityForResult(intent, 88)
        }
    }

    /**
     * Inverse of goToDoAccountStatus: the adapter returns to status "2", the accounting button is
     * shown, and the selection controls are hidden. sureSelect falls back here when nothing is
     * selected.
     */
    fun editDeleteProductStatus() {
        mReallyPurchaseNumAdapter?.setStatus("2")
        val goToDoAccounts = findViewById<TextView>(R.id.goToDoAccounts)
        goToDoAccounts.visibility = View.VISIBLE
        val tvSelectAllPurchaseList = findViewById<TextView>(R.id.tvSelectAllPurchaseList)
        tvSelectAllPurchaseList.visibility = View.GONE
        val tvSureSelected = findViewById<TextView>(R.id.tvSureSelected)
        tvSureSelected.visibility = View.GONE
    }

    /**
     * Enters selection mode: the adapter gets status "1", the accounting button hides, and
     * select-all and confirm appear.
     */
    private fun goToDoAccountStatus() {
        mReallyPurchaseNumAdapter?.setStatus("1")

        val goToDoAccounts = findViewById<TextView>(R.id.goToDoAccounts)
        goToDoAccounts.visibility = View.GONE
        val tvSelectAllPurchaseList = findViewById<TextView>(R.id.tvSelectAllPurchaseList)
        tvSelectAllPurchaseList.visibility = View.VISIBLE

        val tvSureSelected = findViewById<TextView>(R.id.tvSureSelected)
        tvSureSelected.visibility = View.VISIBLE
    }


    /**
     * Deletes one record by id. On success, the detail and both record lists are fetched again,
     * since a deleted record can affect the rows and flags in all three.
     */
    fun requestDeleteReallyPurchaseNum(contractPurchaseRecordId: String) {
        val json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(this@ProcessSurveyPurchaseDetailActivity).user.baseToken)
        json.put("recordId", contractPurchaseRecordId)

        OkHttpUtil.getInstance().postJson(
                ApiConfig.requestDeletePurchaseRecord, json.toString(),
                object : OkHttpUtil.HttpCallBack {
                    override fun onSuccess(data: JSONObject) {
                        Logger.d("test", "data:${data.toString()}")

                        toast("删除成功")

                        requestData()
                        requestContractPurchaseRecord("1")
                        requestContractPurchaseRecord("2")
                    }

                    override fun onError(meg: String?) {
                        Logger.d("test", "error:$meg")
                        toast(KeyInterface.ERROR)
                    }
                })
    }

    /**
     * Sends the selected actual-purchase rows for automatic accounting. The body is built by Gson
     * from PurchaseRecordAutoFinance with the current user as salesman.
     */
    fun sureSelect() {

        val userBean = UserDbService.getInstance(this).user

        val json = PurchaseRecordAutoFinance()
        json.baseToken = userBean.baseToken
        json.companyId = userBean.companyId
        json.contractId = contractId
        json.contractNo = contractNo
        json.productList = ArrayList()
        reallyPurchaseNumList.forEach {
            if (it.isSelected) {
                json.productList.add(it)
            }
        }

        // With no row selected, nothing is posted and the list leaves selection mode.
        if (json.productList.size == 0) {
            toast("请先选择产品")
            editDeleteProductStatus()
            return
        }

        json.salesmanId = userBean.id.toString()
        json.salesmanName = userBean.name

        val retStr = Gson().toJson(json)

        Logger.d("test", "json:${withoutToken(JSONObject(retStr))}")
        OkHttpUtil.getInstance().postJson(
                ApiConfig.requestMakeSure, retStr,
                object : OkHttpUtil.HttpCallBack {
                    override fun onSuccess(data: JSONObject) {
                        Logger.d("test", "data:${data.toString()}")

                        toast("已自动做账")

                        // Only the actual-purchase list is refetched. Its whetherPurchase flags
                        // then hide the accounting button and lock follow-up input.
                        requestContractPurchaseRecord("2")

                    }

                    override fun onError(meg: String?) {
                        Logger.d("test", "error:$meg")
                        toast(KeyInterface.ERROR)
                    }
                })
    }

    /**
     * A null bean is ignored. Otherwise the bean becomes the product to save, its supplier fields
     * are copied (null gives ""), and a multi-line product description is built.
     */
    private fun showProductAddReallyPurchase(bean: ProductItemListBean?) {
        if (bean == null) return
        selectedProductBean = bean

        supplierId = bean.supplierId ?: ""
        supplierName = bean.supplierName ?: ""
        supplierAbbreviation = bean.supplierAbbreviation ?: ""

        val tvSupplier = findViewById<TextView>(R.id.tvSupplier)
        tvSupplier?.let {
            it.text = supplierName
        }

        var productString = ""
        var number = ""
        // Example: productNo "P1" with productName "Silk" gives "编号/品名：P1/Silk". With only the
        // name present, the slash is left out.
        if (isNotNull(bean.productNo) || isNotNull(bean.productName)) {
            number += "编号/品名："
            if (isNotNull(bean.productNo)) {
                number += bean.productNo
            }
            if (isNotNull(bean.productName)) {
                if (isNotNull(bean.productNo)) {
                    number += "/"
                }
                number += bean.productName
            }
            productString += "$number\n"
        }
        val ret = ColorPrintNoUtils.getInstance().getColorStr(
                bean.grayNo, bean.grayColor, bean.colorNo,
                bean.printNo, bean.backgroundColor, bean.addSoft, bean.materialType
        )
        // The composed colour text from ColorPrintNoUtils is used when non-empty; only then does
        // colorPrintNo serve as the colour line.
        if (ret != "") {
            productString += "$ret\n"
        } else {
            if (isNotNull(bean.colorPrintNo)) {
                productString += "颜色：${bean.colorPrintNo}\n"
            }
        }

        // Each matched code adds its label and a space, and codes outside the listed values add
        // nothing. Example: materialType "3" with level "1" gives "成品 一等品 ". grayColor is appended
        // raw at the end.
        var degree = ""
        if (isNotNull(bean.materialType)) {
            when (bean.materialType) {
                "1" -> degree += "坯布 "
                "2" -> degree += "半成品 "
                "3" -> degree += "成品 "
            }
        }

        if (isNotNull(bean.level)) {
            when (bean.level) {
                "1" -> degree += "一等品 "
                "2" -> degree += "二等品 "
                "3" -> degree += "次品 "
            }
        }

        if (isNotNull(bean.kind)) {
            when (bean.kind) {
                "1" -> degree += "梭织 " //1.梭织 2.针织
                "2" -> degree += "针织 "
            }
        }
        if (isNotNull(bean.clothKind)) {
            when (bean.clothKind) {
                "1" -> degree += "净色 " //1.净色 2.印花
                "2" -> degree += "印花 "
            }
        }
        if (isNotNull(bean.grayColor)) {
            degree += bean.grayColor
        }

        if (degree != "") {
            productString += "$degree\n"
        }
        // The material property is the last line and gets no trailing newline.
        if (isNotNull(bean.materialProperty)) {
            productString += "原料属性：" + bean.materialProperty
        }

        val tvProductMsg = findViewById<TextView>(R.id.tvProductMsg)
        tvProductMsg?.let { it.text = productString }

        // Expands the entry form to fit the product block.
        updateProductMsgHeight("1")

        // Fields are set only when the bean has a value, so an empty value leaves the previous
        // input in place. The tax label is the exception: it is set every time, and any value
        // other than "1" means excluding tax.
        if (isNotNull(bean.vatNo)) {
            val etVatNo = findViewById<EditText>(R.id.etVatNo)
            etVatNo.setText(bean.vatNo)
        }
        if (isNotNull(bean.volume)) {
            val etNowVolume = findViewById<EditText>(R.id.etNowVolume)
            etNowVolume.setText(bean.volume)
        }
        if (isNotNull(bean.kgMeter)) {
            val etPlayNumber = findViewById<EditText>(R.id.etPlayNumber)
            etPlayNumber.setText(bean.kgMeter)
        }
        if (isNotNull(bean.unit)) {
            val tvUnit = findViewById<TextView>(R.id.tvUnit)
            tvUnit.text = bean.unit
        }
        if (bean.whetherIncludeTax == "1") {
            val tvUnitPriceWeatherTax = findViewById<TextView>(R.id.tvUnitPriceWeatherTax)
            tvUnitPriceWeatherTax.text = "含税单价"
        } else {
            val tvUnitPriceWeatherTax = findViewById<TextView>(R.id.tvUnitPriceWeatherTax)
            tvUnitPriceWeatherTax.text = "不含税单价"
        }

        if (isNotNull(bean.unitPrice)) {
            val etUnitPrice = findViewById<EditText>(R.id.etUnitPrice)
            etUnitPrice.setText(bean.unitPrice)
        }

    }

    /**
     * A branch runs only when the request code and result code are the same number. Each data-null
     * return ends the method, which is harmless because the codes exclude each other.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Logger.d("ProcessSurveyPurchaseDetailActivity", "onActivityResult")
        if (requestCode == 88 && resultCode == 88) {
            finish()
        }
        if (requestCode == 567 && resultCode == 567) {
            if (data == null) return

            supplierName = data.getStringExtra("supplierName") ?: ""
            supplierAbbreviation = data.getStringExtra("supplierAbbreviation") ?: ""
            supplierId = data.getStringExtra("supplierId") ?: ""

            val tvSupplier = findViewById<TextView>(R.id.tvSupplier)
            tvSupplier?.let {
                it.text = supplierName
            }
        }

        // The product picker's bean goes through showProductAddReallyPurchase, the same path as a
        // follow-up row tap.
        if (requestCode == 3421 && resultCode == 3421) {
            if (data == null) return
            if (data.getSerializableExtra("bean") != null) {
                showProductAddReallyPurchase(data.getSerializableExtra("bean") as ProductItemListBean)
            }
        }

        // New pictures are appended to the existing ones. The whole list is then uploaded, so the
        // server receives the complete image set.
        if (requestCode == 34 && resultCode == 34) {
            if (data == null) return
            if (data.getStringArrayListExtra("pictureList") != null) {
                imgList.addAll(data.getStringArrayListExtra("pictureList")!!)

                val rvImg = findViewById<RecyclerView>(R.id.rvImg)
                rvImg?.let {
                    it.adapter?.notifyDataSetChanged()
                }

                requestUpdateStockImg()
            }
        }
    }

    /**
     * Replaces the contract's stock images with the current imgList, converted through
     * PhotoUtils.getPictureURL. The reply is handled by StockImgUpdateCallback.
     */
    private fun requestUpdateStockImg() {
        val json = JSONObject()
        json.put("image", PhotoUtils.getPictureURL(imgList))
        json.put("contractId", contractId)
        json.put("baseToken", UserDbService.getInstance(this@ProcessSurveyPurchaseDetailActivity).user.baseToken)

        Logger.d("test", "请求更新图片 json:${withoutToken(json)}")
        OkHttpUtil.getInstance()
                .postJson(ApiConfig.requestUpdateStockImages, json.toString(), StockImgUpdateCallback())
    }

    /**
     * "1" shows the product block and sets the form to 440dp; any other value hides the block and
     * sets 350dp. The cast requires the form's parent to be a LinearLayout.
     */
    private fun updateProductMsgHeight(status: String) {

        if (status == "1") {
            val productMsgLayout = findViewById<RelativeLayout>(R.id.productMsgLayout)
            productMsgLayout?.let {
                it.visibility = View.VISIBLE
            }

            val addReallyPurchaseLayout =
                findViewById<RelativeLayout>(R.id.addReallyPurchaseLayout)
            val layoutParams = addReallyPurchaseLayout.layoutParams as LinearLayout.LayoutParams
            layoutParams.height = DensityUtils.dp2px(this@ProcessSurveyPurchaseDetailActivity, 440F)
            val layout = findViewById<RelativeLayout>(R.id.addReallyPurchaseLayout)
            layout?.let {
                it.layoutParams = layoutParams
            }
            val tvProduct = findViewById<TextView>(R.id.tvProduct)
            tvProduct?.let {
                it.hint = "已选择以下产品"
            }
        } else {
            val productMsgLayout = findViewById<RelativeLayout>(R.id.productMsgLayout)
            productMsgLayout?.let {
                it.visibility = View.GONE
            }

            val addReallyPurchaseLayout =
                findViewById<RelativeLayout>(R.id.addReallyPurchaseLayout)
            val layoutParams = addReallyPurchaseLayout.layoutParams as LinearLayout.LayoutParams
            layoutParams.height = DensityUtils.dp2px(this@ProcessSurveyPurchaseDetailActivity, 350F)
            val layout = findViewById<RelativeLayout>(R.id.addReallyPurchaseLayout)
            layout?.let {
                it.layoutParams = layoutParams
            }
            val tvProduct = findViewById<TextView>(R.id.tvProduct)
            tvProduct?.let {
                it.hint = "请选择产品"
            }
        }
    }

    /**
     * Validation runs in order (supplier, product, piece count, quantity, unit price) and stops at
     * the first failure. Whitespace-only input counts as empty, and the values sent are trimmed.
     */
    private fun addReallyPurchase() {
        if (supplierName == "") {
            toast("供应商不能为空")
            return
        }
        if (selectedProductBean == null) {
            toast("产品不能为空")
            return
        }

        val etNowVolume = findViewById<EditText>(R.id.etNowVolume)
        val volume = etNowVolume.text.toString()
        if (volume.trim() == "") {
            toast("匹数不能为空")
            return
        }

        val etPlayNumber = findViewById<EditText>(R.id.etPlayNumber)
        val number = etPlayNumber.text.toString()
        if (number.trim() == "") {
            toast("数量不能为空")
            return
        }

        val etUnitPrice = findViewById<EditText>(R.id.etUnitPrice)
        val unitPrice = etUnitPrice.text.toString()
        if (unitPrice.trim() == "") {
            toast("单价不能为空")
            return
        }


        val userBean = UserDbService.getInstance(this@ProcessSurveyPurchaseDetailActivity).user
        val json = JSONObject()
        json.put("baseToken", userBean.baseToken)
        json.put("companyId", userBean.companyId)
        json.put("operatorId", userBean.id.toString())
        // Records saved from this form are recordType "2", the actual-purchase list.
        json.put("recordType", "2")

        json.put("contractId", contractId)
        json.put("supplierName", supplierName)
        json.put("supplierAbbreviation", supplierAbbreviation)
        json.put("supplierId", supplierId)

        json.put("clothKind", selectedProductBean!!.clothKind)
        json.put("materialType", selectedProductBean!!.materialType)
        json.put("backgroundColor", selectedProductBean!!.backgroundColor)
        json.put("addSoft", selectedProductBean!!.addSoft)

        json.put("colorNo", selectedProductBean!!.colorNo)
        json.put("grayColor", selectedProductBean!!.grayColor)
        json.put("grayNo", selectedProductBean!!.grayNo)

        json.put("level", selectedProductBean!!.level)
        json.put("kind", selectedProductBean!!.kind)
        json.put("unit", selectedProductBean!!.unit)
        json.put("productName", selectedProductBean!!.productName)
        json.put("productNo", selectedProductBean!!.productNo)
        json.put("printNo", selectedProductBean!!.printNo)
        json.put("materialProperty", selectedProductBean!!.materialProperty)

        // 记录来源采购订单关联的产品id
        json.put("contractProductItemsId", selectedProductBean!!.contractProductItemsId)
        val etVatNo = findViewById<EditText>(R.id.etVatNo)
        json.put("vatNo", etVatNo.text.toString().trim())
        json.put("volume", etNowVolume.text.toString().trim())
        json.put("kgMeter", etPlayNumber.text.toString().trim())
        json.put("unitPrice", etUnitPrice.text.toString().trim())
        val tvWarehouseTime = findViewById<TextView>(R.id.tvWarehouseTime)
        json.put("purchaseDate", tvWarehouseTime.text.toString().trim())

        val tvUnitPriceWeatherTax = findViewById<TextView>(R.id.tvUnitPriceWeatherTax)
        // Derived from the label text: a label containing "不" sends "0", anything else sends "1".
        if (tvUnitPriceWeatherTax.text.toString().contains("不")) {
            json.put("whetherIncludeTax", "0")
        } else {
            json.put("whetherIncludeTax", "1")
        }

        // The loaded bean's record id is sent as the follower id. When editing an actual record,
        // that same id also goes out as contractPurchaseRecordId below.
        val followId = selectedProductBean?.contractPurchaseRecordId ?: ""
        json.put("followerContractPurchaseRecordId", followId)
        if (editReallyPurchasePosition != -1) {
            json.put("contractPurchaseRecordId", selectedProductBean!!.contractPurchaseRecordId ?: "")
        }

        Logger.d("test", "json:${withoutToken(json)}")
        // The loading dialog is closed in both onSuccess and onError.
        showLoadingDialog()
        OkHttpUtil.getInstance().postJson(
                ApiConfig.requestContractPurchaseRecordSave, json.toString(),
                object : OkHttpUtil.HttpCallBack {
                    override fun onSuccess(data: JSONObject) {
                        closeLoadingDialog()
                        Logger.d("test", "data:${data.toString()}")

                        // 清空录入内容
                        val tvSupplier = findViewById<TextView>(R.id.tvSupplier)
                        tvSupplier.text = ""
                        val etVatNo = findViewById<EditText>(R.id.etVatNo)
                        etVatNo.setText("")
                        val etNowVolume = findViewById<EditText>(R.id.etNowVolume)
                        etNowVolume.setText("")
                        val etPlayNumber = findViewById<EditText>(R.id.etPlayNumber)
                        etPlayNumber.setText("")
                        val etUnitPrice = findViewById<EditText>(R.id.etUnitPrice)
                        etUnitPrice.setText("")
                        val tvWarehouseTime = findViewById<TextView>(R.id.tvWarehouseTime)
                        tvWarehouseTime.text = DateUtil.getCurrentTime()

                        val tvProductMsg = findViewById<TextView>(R.id.tvProductMsg)
                        // The product text returns to its empty template and the form collapses.
                        // The icon goes back to the add image to show the form is no longer
                        // editing.
                        tvProductMsg.text = "编号/品名： \n" + "色号：" + "\n品性："

                        updateProductMsgHeight("0")
                        Glide.with(this@ProcessSurveyPurchaseDetailActivity)
                            .load(R.drawable.img_add_blue_circle)
                            .into(findViewById<ImageView>(R.id.ivAddReallyPurchaseNum))



                        // Both record lists and the detail are fetched again so the new or changed
                        // record appears.
                        requestContractPurchaseRecord("1")
                        requestContractPurchaseRecord("2")

                        requestData()

                    }

                    override fun onError(meg: String?) {
                        closeLoadingDialog()
                        Logger.d("test", "error:$meg")
                        toast(KeyInterface.ERROR)
                    }

                })

    }


    /**
     * Posts a status change. The label updates only when the response result is "1": status "4"
     * gives "采购中", and any other status gives "已采购".
     */
    fun requestEditContractStatus(operateStatus: String) {
        val json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        json.put("operateStatus", operateStatus)
        json.put("contractId", contractId)

        OkHttpUtil.getInstance().postJson(
                ApiConfig.requestContractStatus, json.toString(),
                object : OkHttpUtil.HttpCallBack {
                    override fun onSuccess(data: JSONObject) {
                        Logger.d("test", "data:${data.toString()}")


                        if (data.optString("result") == "1") {
                            if (operateStatus == "4") {
                                val tvStatus = findViewById<TextView>(R.id.tvStatus)
                                tvStatus.text = "采购中"
                            } else {
                                val tvStatus = findViewById<TextView>(R.id.tvStatus)
                                tvStatus.text = "已采购"
                            }
                        }


                    }

                    override fun onError(meg: String?) {
                        Logger.d("test", "error:$meg")
                        // The raw error text is shown; a null message becomes the string "null".
                        toast(meg.toString())
                    }
                })
    }

    /**
     * Posts status "13", the status getDataSucceed treats as locked. The screen closes only when
     * the response result is "1".
     */
    fun requestFinishOrder() {
        val json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        json.put("contractId", contractId)
        json.put("operateStatus", "13")
        OkHttpUtil.getInstance().postJson(
                ApiConfig.requestContractStatus, json.toString(),
                object : OkHttpUtil.HttpCallBack {
                    override fun onSuccess(data: JSONObject) {
                        Logger.d("test", "data:${data.toString()}")
                        if (data.optString("result") == "1") {
                            toast("采购完成")
                            finish()
                        }
                    }

                    override fun onError(meg: String?) {
                        Logger.d("test", "error:$meg")
                        toast(meg.toString())
                    }
                })
    }

}
