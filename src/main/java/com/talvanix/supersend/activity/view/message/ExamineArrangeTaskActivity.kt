/*
 * Shows one stock-count (盘仓) task for review and sends the reviewer's pass or reject decision to
 * the server. onCreate reads the task id and view-only flag from the intent, then starts the
 * detail request. It then sets up the read-only form, the product list and the two decision
 * buttons. When the detail response arrives, getTaskDetailSucceed fills the fields and the list
 * shared with the adapter, and stores the stock change flags and volumes. makeSureIsPass later
 * reads these values to word its confirmation, and requestPassExamine posts the decision and
 * closes the screen on success.
 */
package com.talvanix.supersend.activity.view.message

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

import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.adapter.ArrangeProductDetailAdapter
import com.talvanix.supersend.bean.AreaListBean
import com.talvanix.supersend.bean.ArrangeTaskDetailBean
import com.talvanix.supersend.bean.StoreFilterBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.StatusBarUtil2
import com.talvanix.supersend.utils.ToolbarUtil
import com.talvanix.supersend.viewcustom.ActionConfirmExplainDialog
import com.talvanix.supersend.viewcustom.ActionConfirmExplainOnlySureDialog
import com.talvanix.supersend.viewcustom.recycleview.NoScrollLinearLayoutManager

import org.json.JSONObject

//审核盘仓任务
class ExamineArrangeTaskActivity : BaseActivity() {

    /**
     * Read from the intent. When true, initView hides the whole button area, so no decision can be
     * sent from this screen.
     */
    private var isJustLook = false
    /**
     * This and selectedStoreBean are rebuilt from each detail response, and only their names are
     * used, to build the location label.
     */
    private var selectedAreaBean: AreaListBean? = null
    private var selectedStoreBean: StoreFilterBean.ResultBean? = null
    private var arrangeOrderId = ""
    private var followerNames = ""
    private var followerId = ""
    /**
     * The adapter is built on this same list instance, so it is filled in place with clear and
     * addAll and then followed by notifyDataSetChanged rather than being replaced.
     */
    private val mList: MutableList<ArrangeTaskDetailBean.ResultBean.ProductListBean> = mutableListOf()
    /**
     * Both volumes come as text from the detail response and fall back to "0" when null. They are
     * compared as strings, so only the exact text "0" counts as zero.
     */
    private var inStockVolume = ""
    private var inWareHouseVolume = ""
    /**
     * "1" means the system stock is reduced (or, for plusOrNotChange, increased) when the task
     * passes; any other value is treated as no change.
     */
    private var subtractOrNotChange = "0"
    private var plusOrNotChange = "0"


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_examine_arrange_task)
        // initData must run first: it sets isJustLook, which initView reads to decide whether to
        // hide the buttons.
        initData()
        initView()
    }

    private fun initView() {
        StatusBarUtil2.with(this).init()
        ToolbarUtil.settoolbar(this, "审核盘仓任务")
        val bt2Layout = findViewById<LinearLayout>(R.id.bt2Layout)
        bt2Layout.visibility = View.VISIBLE
        val btNext = findViewById<Button>(R.id.btNext)
        btNext.visibility = View.GONE
        val btUp2 = findViewById<Button>(R.id.btUp2)
        btUp2.text = "不通过"
        val btNext2 = findViewById<Button>(R.id.btNext2)
        btNext2.text = "通过"
        // The remark comes from the task detail and is shown read-only, so the reviewer cannot
        // edit it.
        findViewById<EditText>(R.id.etRemark).isFocusable = false
        findViewById<EditText>(R.id.etRemark).isFocusableInTouchMode = false
        findViewById<EditText>(R.id.etRemark).isEnabled = false
        findViewById<EditText>(R.id.etRemark).isClickable = false
        if (isJustLook) {
            findViewById<RelativeLayout>(R.id.AllButtonNext).visibility = View.GONE
            //修改scrollview的底边距
            val params = findViewById<NestedScrollView>(R.id.scrollView).layoutParams as RelativeLayout.LayoutParams
            params.bottomMargin = 0
            findViewById<NestedScrollView>(R.id.scrollView).layoutParams = params
        }
        findViewById<RecyclerView>(R.id.rvArrangeStoreDetail).layoutManager =
            NoScrollLinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rvArrangeStoreDetail).adapter = ArrangeProductDetailAdapter(
            this, mList, false, false
        )
        findViewById<ImageView>(R.id.ivExplain).click {
            // The dialog explains the three counting modes (by product, by colour, by vat). Its
            // only button just closes it, so the listener body is empty.
            ActionConfirmExplainOnlySureDialog().build(
                    this@ExamineArrangeTaskActivity,
                    "提示",
                    "1. 按产品盘点：只对单据涉及到的产品和系统对应的产品的库存量进行比对（选择这种盘点方式，必须一次性将本次盘点的产品全部盘点出来）。\n" +
                    "2. 按色号盘点：只对单据涉及到的产品/色号和系统对应的产品/色号的库存量进行比对（选择这种盘点方式，必须一次性将本次盘点的色号全部盘点出来）。\n" +
                    "3. 按缸盘点：只对单据涉及到的产品/色号/缸和系统对应的产品/色号/缸的库存量进行比对（选择这种盘点方式，必须一次性将本次盘点的缸全部盘点出来）",
                    "确认"
                )
                .setGravityLeft()
                .setOnClickListener(object : ActionConfirmExplainOnlySureDialog.OnClickListener {
                    override fun onClick() {
                    }
                })
                .show()
        }
        // The text of this button doubles as the screen's mode. "不通过" switches to reject mode by
        // showing the reason box and mask and relabelling both buttons. "取消" restores normal mode.
        // makeSureIsPass and requestPassExamine depend on these labels and on the reason box's
        // visibility.
        findViewById<Button>(R.id.btUp2).click {
            if (findViewById<Button>(R.id.btUp2).text.toString().trim() == "不通过") {
                findViewById<RelativeLayout>(R.id.reasonLayout).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvMask).visibility = View.VISIBLE
                findViewById<Button>(R.id.btUp2).text = "取消"
                findViewById<Button>(R.id.btNext2).text = "确认不通过"

            } else if (findViewById<Button>(R.id.btUp2).text.toString().trim() == "取消") {
                findViewById<RelativeLayout>(R.id.reasonLayout).visibility = View.GONE
                findViewById<TextView>(R.id.tvMask).visibility = View.GONE
                findViewById<Button>(R.id.btUp2).text = "不通过"
                findViewById<Button>(R.id.btNext2).text = "通过"
            }
        }
        findViewById<Button>(R.id.btNext2).click {
            makeSureIsPass()
        }
    }

    private fun makeSureIsPass() {
        // Pass path: the message describes what approval does to stock. Example: subtract "1",
        // inStockVolume "5", plus "0" gives "…立即生效。\n系统将减去5匹布\n". Adding plus "1" with
        // inWareHouseVolume "3" appends "系统将增加3匹布".
        if (findViewById<Button>(R.id.btNext2).text.toString().trim() == "通过") {
            var showMessage = "审核通过后库存数据立即生效。\n"
            // Only when neither change applies, because its flag is not "1" or its volume is "0",
            // does the message say the system stays unchanged.
            if ((subtractOrNotChange == "0" || inStockVolume == "0") && (plusOrNotChange == "0" || inWareHouseVolume == "0")) {
                showMessage += "系统维持原状不变"
            } else {
                if (subtractOrNotChange == "1" && inStockVolume != "0") {
                    // This assignment replaces the message with the same opening line and then
                    // adds the subtraction. That keeps the order subtraction-then-addition when
                    // both apply.
                    showMessage = "审核通过后库存数据立即生效。\n系统将减去$inStockVolume" +
                            "匹布\n"
                }
                if (plusOrNotChange == "1" && inWareHouseVolume != "0") {
                    showMessage += "系统将增加$inWareHouseVolume" +
                            "匹布"
                }
            }
            // Nothing is sent until the reviewer presses the confirm button in this dialog.
            ActionConfirmExplainDialog().build(
                    this,
                    "确认审核",
                    showMessage,
                    "确认通过"
                )
                .setOnClickListener(object : ActionConfirmExplainDialog.OnClickListener {
                    override fun onClick() {
                        requestPassExamine()
                    }
                })
                .show()
        } else if (findViewById<Button>(R.id.btNext2).text.toString().trim() == "确认不通过") {
            val reason = findViewById<EditText>(R.id.etReason).text.toString().trim()
            if (reason == "") {
                toast("理由不能为空")
                return
            }
            requestPassExamine()
        }
    }

    /**
     * Pass and reject are posted to the same endpoint. The only difference in the body is
     * backReason, which is added only while the reason box is visible, that is, in reject mode.
     */
    private fun requestPassExamine() {
        // The reviewer's token, id and name are read from the locally stored user on every call.
        var user = UserDbService.getInstance(this).user
        val json = JSONObject()
        json.put("baseToken", user.baseToken)
        json.put("checkUserId", user.id.toString())
        json.put("checkUserName", user.name)
        json.put("arrangeOrderId", arrangeOrderId)
        if (findViewById<RelativeLayout>(R.id.reasonLayout).visibility == View.VISIBLE) {
            var reason = findViewById<EditText>(R.id.etReason).text.toString().trim()
            json.put("backReason", reason)
        }
        Logger.d("test", "json:${json}")
        showLoadingDialog()
        OkHttpUtil.instance.postJson(ApiConfig.requestPassExamine, json.toString(),
            object : OkHttpUtil.HttpCallBack {
                // On success the screen closes right away, and the response body is only logged.
                override fun onSuccess(data: JSONObject) {
                    closeLoadingDialog()
                    Logger.d("test", "data:${data}")
                    toast("请求成功")
                    finish()
                }

                // On failure the loading dialog is closed and a generic error is shown. The screen
                // stays open, so the reviewer can try again.
                override fun onError(meg: String?) {
                    closeLoadingDialog()
                    Logger.d("test", "error:${meg}")
                    toast(KeyInterface.ERROR)
                }
            })
    }

    /**
     * The detail request starts before isJustLook is read. That order works because the response
     * is handled in a callback, not inline here.
     */
    private fun initData() {
        if (intent == null) {
            return
        }
        // A missing id becomes an empty string and is still sent in the detail request.
        arrangeOrderId = intent.getStringExtra("arrangeOrderId") ?: ""
        requestArrangeOrderDetail(arrangeOrderId)
        isJustLook = intent.getBooleanExtra("isJustLook", false)
    }

    private fun requestArrangeOrderDetail(arrangeOrderId: String) {
        var json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        json.put("arrangeOrderId", arrangeOrderId)
        Logger.d("test", "获取盘仓订单详情json:${json}")
        OkHttpUtil.instance.postJson(ApiConfig.requestArrangeOrderDetail, json.toString(),
            object : OkHttpUtil.HttpCallBack {
                override fun onSuccess(data: JSONObject) {
                    Logger.d("test", "获取盘仓订单详情data:${data}")
                    // A response that cannot be parsed into a bean is skipped, so the form stays
                    // empty with no message.
                    Gson().fromJson(data.toString(), ArrangeTaskDetailBean::class.java)?.let {
                        getTaskDetailSucceed(it.result)
                    }
                }

                override fun onError(meg: String?) {
                    Logger.d("test", "获取盘仓订单详情error:${meg}")
                    toast(KeyInterface.ERROR)
                }
            })
    }

    private fun getTaskDetailSucceed(resultBean: ArrangeTaskDetailBean.ResultBean) {
        findViewById<TextView>(R.id.tvArrangeStoreOrderNo).text = resultBean.orderNo ?: ""
        // Each bean is a new local object that holds the name shown in the label built below.
        selectedStoreBean =
            StoreFilterBean.ResultBean().apply {
                warehouseId = resultBean.warehouseId
            }
        selectedStoreBean?.apply { name = resultBean.warehouseName }
        findViewById<TextView>(R.id.tvStoreContent).text = resultBean.warehouseName
        selectedAreaBean =
            AreaListBean().apply {
                warehouseId = resultBean.areaId
            }
        selectedAreaBean?.apply { name = resultBean.areaName }
        findViewById<TextView>(R.id.tvAreaContent).text = resultBean.areaName
        findViewById<EditText>(R.id.etPosition).setText(resultBean.position)
        // Example: store "A仓", area "B区" and position "3排" give the label "A仓B区3排"; null names add
        // nothing.
        var label = ""
        if (selectedStoreBean != null) {
            label += selectedStoreBean?.name ?: ""
        }
        if (selectedAreaBean != null) {
            label += selectedAreaBean?.name ?: ""
        }
        label += findViewById<EditText>(R.id.etPosition).text.toString().trim()
        findViewById<TextView>(R.id.tvStoreLookStatus).text = label
        //设置盘点类型
        if (isNotNull(resultBean.checkType)) {
            when (resultBean.checkType) {
                "1" -> {
                    findViewById<TextView>(R.id.tvModeProduct).isSelected = true
                    findViewById<TextView>(R.id.tvModeColor).isSelected = false
                    findViewById<TextView>(R.id.tvModeVat).isSelected = false
                }
                "2" -> {
                    findViewById<TextView>(R.id.tvModeProduct).isSelected = false
                    findViewById<TextView>(R.id.tvModeColor).isSelected = true
                    findViewById<TextView>(R.id.tvModeVat).isSelected = false
                }
                "3" -> {
                    findViewById<TextView>(R.id.tvModeProduct).isSelected = false
                    findViewById<TextView>(R.id.tvModeColor).isSelected = false
                    findViewById<TextView>(R.id.tvModeVat).isSelected = true
                }
            }
        }
        // The summary label takes the text of the selected tab. If several are selected, the last
        // checked (vat) wins.
        var typeLabel = ""
        if (findViewById<TextView>(R.id.tvModeProduct).isSelected) {
            typeLabel = findViewById<TextView>(R.id.tvModeProduct).text.toString().trim()
        }
        if (findViewById<TextView>(R.id.tvModeColor).isSelected) {
            typeLabel = findViewById<TextView>(R.id.tvModeColor).text.toString().trim()
        }
        if (findViewById<TextView>(R.id.tvModeVat).isSelected) {
            typeLabel = findViewById<TextView>(R.id.tvModeVat).text.toString().trim()
        }
        findViewById<TextView>(R.id.tvTypeLookStatus).text = typeLabel

        followerNames = resultBean.followerNames ?: ""
        followerId = resultBean.operatorId ?: ""
        //设置经办人
        findViewById<TextView>(R.id.tvOperator).text = followerNames
        //设置备注
        findViewById<EditText>(R.id.etRemark).setText(resultBean.remark)
        // These stored values feed makeSureIsPass. The two text lines below show the raw response
        // fields instead.
        inStockVolume = resultBean.inStockVolume ?: "0"
        inWareHouseVolume = resultBean.inWareHouseVolume ?: "0"
        findViewById<TextView>(R.id.tvSystemHave).text =
            "实际仓库没有  系统中有：-${resultBean.inStockVolume}匹"
        findViewById<TextView>(R.id.tvSystemNoHave).text =
            "实际仓库有  系统中没有：+${resultBean.inWareHouseVolume}匹"
        //是否对系统 减少/增加 库存
        subtractOrNotChange = resultBean.subtractOrNotChange
        if (resultBean.subtractOrNotChange == "1") {
            findViewById<TextView>(R.id.tvReduceFromSystem).isSelected = true
            findViewById<TextView>(R.id.tvNoReduceFromSystem).isSelected = false
        } else {
            findViewById<TextView>(R.id.tvReduceFromSystem).isSelected = false
            findViewById<TextView>(R.id.tvNoReduceFromSystem).isSelected = true
        }
        if (findViewById<TextView>(R.id.tvReduceFromSystem).isSelected) {
            findViewById<TextView>(R.id.tvReduceFromSystemLook).text =
                findViewById<TextView>(R.id.tvReduceFromSystem).text.toString().trim()
        }
        if (findViewById<TextView>(R.id.tvNoReduceFromSystem).isSelected) {
            findViewById<TextView>(R.id.tvReduceFromSystemLook).text =
                findViewById<TextView>(R.id.tvNoReduceFromSystem).text.toString().trim()
        }
        plusOrNotChange = resultBean.plusOrNotChange
        if (resultBean.plusOrNotChange == "1") {
            findViewById<TextView>(R.id.tvAddToSystem).isSelected = true
            findViewById<TextView>(R.id.tvNoAddToSystem).isSelected = false
        } else {
            findViewById<TextView>(R.id.tvAddToSystem).isSelected = false
            findViewById<TextView>(R.id.tvNoAddToSystem).isSelected = true
        }
        if (findViewById<TextView>(R.id.tvAddToSystem).isSelected) {
            findViewById<TextView>(R.id.tvAddToSystemLook).text =
                findViewById<TextView>(R.id.tvAddToSystem).text.toString().trim()
        }
        if (findViewById<TextView>(R.id.tvNoAddToSystem).isSelected) {
            findViewById<TextView>(R.id.tvAddToSystemLook).text =
                findViewById<TextView>(R.id.tvNoAddToSystem).text.toString().trim()
        }
        // The rows come from the list that matches checkType. With no checkType, the vat list is
        // used.
        mList.clear()
        if (isNotNull(resultBean.checkType)) {
            when (resultBean.checkType) {
                "1" -> {
                    mList.addAll(resultBean.productList)
                }
                "2" -> {
                    mList.addAll(resultBean.colorPrintList)
                }
                "3" -> {
                    mList.addAll(resultBean.vatList)
                }
            }
        } else {
            mList.addAll(resultBean.vatList)
        }
        findViewById<RecyclerView>(R.id.rvArrangeStoreDetail)?.adapter?.notifyDataSetChanged()
        // An empty result shows only the empty layout. Otherwise the detail and summary sections
        // are made visible, since neither is shown before a non-empty result arrives.
        if (mList.size == 0) {
            findViewById<View>(R.id.emptyLayout)?.visibility = (View.VISIBLE)
        } else {
            findViewById<View>(R.id.arrangeStoreDetailLayout)?.visibility = (View.VISIBLE)
            findViewById<View>(R.id.arrangeStoreSummaryLayout)?.visibility = (View.VISIBLE)
        }
    }


}
