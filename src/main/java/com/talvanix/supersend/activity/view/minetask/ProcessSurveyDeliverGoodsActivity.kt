/*
 * Shows one delivery task of the user's own warehouse and lets the user act on it. onCreate reads
 * the intent extras into fields and then initView wires the adapters and click handlers once. Each
 * onResume posts orderId with the user's token, and getDataSucceed stores the parsed
 * DeliverGoodsDetailBean in resultBean. It then sets the status text, type label, action buttons,
 * images, logistics and remarks, leaving the order and customer block to showDetail. The adapters
 * hold the same list objects that later responses clear and refill, and click handlers read
 * resultBean when tapped, so they act on the latest response (null before the first).
 * makeSureDeliver reloads after success, and requestReOrder opens ShipmentActivity and finishes.
 */
package com.talvanix.supersend.activity.view.minetask

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.model.DialogModel
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.activity.view.distribute.ShipmentActivity
import com.talvanix.supersend.activity.view.first_home.OrderDetailActivity
import com.talvanix.supersend.activity.view.home.ShowIvActivity
import com.talvanix.supersend.adapter.ImageViewThreeGridAdapter
import com.talvanix.supersend.adapter.PrcessSurveyDeliverDeliverAdapter
import com.talvanix.supersend.adapter.ProcessSurveyDeliverProductListAdapter
import com.talvanix.supersend.bean.DeliverGoodsDetailBean
import com.talvanix.supersend.bean.OrderStoreDetailBean
import com.talvanix.supersend.bean.ProductItemListBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.ProcessEnum
import com.talvanix.supersend.utils.StringUtil
import com.talvanix.supersend.utils.ToastUtils
import com.talvanix.supersend.viewcustom.recycleview.NoScrollGridLayoutManager
import com.talvanix.supersend.viewcustom.recycleview.NoScrollLinearLayoutManager

import java.io.Serializable

import org.json.JSONObject

/**
 * 任务-自己的仓库
 */
class ProcessSurveyDeliverGoodsActivity : BaseActivity() {
    //自动跳转到详情
    private var autoJump = false
    /**
     * Read from the intent and only forwarded as the editOrLook extra to
     * ProcessDetailDeliverGoodsActivity and ShipmentTaskDetailActivity; nothing in this screen
     * branches on it.
     */
    private var editOrLook = false

    //退货
    private var isReturnProduct = false

    /**
     * Taken from the first entry of shippingList and used only for its deliverySn on the logistics
     * line; it is assigned only when the list is non-empty, so a later response with no shipping
     * entries keeps the previous value.
     */
    private var mallOrderDetailBean: OrderStoreDetailBean? = null

    /**
     * Latest parsed response, null until the first successful request; click handlers pass it as a
     * Serializable extra to the edit, code sheet and add or reduce screens, so those screens see
     * whatever was loaded last.
     */
    private var resultBean: DeliverGoodsDetailBean? = null

    /**
     * Holds the parsed shippingSpotDelivery status, set only on the shippingType "3" path; for
     * other shipping types it keeps its earlier value, starting at 0.
     */
    var status = 0

    //支付方式 1 到付  2 现付  3 欠款   4其他
    private var PayTypeList: List<String> = mutableListOf("到付", "现付", "欠款", "其他")
    //账期list
    var DayList: MutableList<String> = mutableListOf("1天", "15天", "30天", "45天", "60天", "90天", "120天", "半年", "一年")
    //订单id
    var orderId = ""

    //合同编号
    private var contractNo = ""
    /**
     * Filled from the response, empty when the server sends none; shown in the title as 我的仓库(...)
     * and forwarded as the followerNames extra. initView runs before any response, so the title
     * first reads 我的仓库().
     */
    private var allFollowerNames = ""
    /**
     * Image URLs split from logisticsImage; the logistics grid adapter keeps this exact list, so
     * it is cleared and refilled in place, never replaced.
     */
    private var logisticList: MutableList<String> = java.util.ArrayList()
    /**
     * Created at field initialisation with this activity; supplies the settlement-day picker and
     * the cancel dialog used by the bottom buttons.
     */
    var dialogModel = DialogModel(this@ProcessSurveyDeliverGoodsActivity)
    //订单合同类型
    private var orderContractType = ""
    //订单合同id
    private var orderContractId = ""
    //现场图片
    private var imgList: MutableList<String> = java.util.ArrayList()
    //客户货品
    private var orderProductList: MutableList<ProductItemListBean> = java.util.ArrayList()
    //发货明细
    private var deliverList: MutableList<ProductItemListBean> = java.util.ArrayList()

    /**
     * Taken from the intent and used only as the orderSn extra when a reorder opens
     * ShipmentActivity.
     */
    private var orderSn = ""


    /**
     * getData must run before initView, because initView reads contractNo and isReturnProduct to
     * fill the title and choose the 发货详情 or 退货详情 heading.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_process_survey_deliver_goods)
        getData()
        initView()
    }

    /**
     * Reloads on every return to the foreground, so edits made in child screens (address, added or
     * reduced numbers, code sheets) appear without any result handling here.
     */
    override fun onResume() {
        super.onResume()
        requestData()
    }

    /**
     * Posts baseToken and orderId to the delivery detail endpoint; success hands the parsed bean
     * to getDataSucceed, and failure only logs and shows the generic KeyInterface.ERROR toast.
     */
    fun requestData() {
        val jsonObj = JSONObject()
        jsonObj.put("baseToken", UserDbService.getInstance(this@ProcessSurveyDeliverGoodsActivity).user.baseToken)
        jsonObj.put("orderId", orderId)
        //日志中不输出 token
        val logJson = JSONObject(jsonObj.toString())
        // logJson is a fresh copy parsed from jsonObj's text, so removing the token from it leaves
        // the request body unchanged.
        logJson.remove("baseToken")
        Logger.d("ProcessSurveyDeliverGoodsActivity", "json:" + logJson)
        OkHttpUtil.getInstance().postJson(ApiConfig.requestDeliverGoods, jsonObj.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("ProcessSurveyDeliverGoodsActivity", "data:" + data)
                // The whole response object is mapped by Gson onto DeliverGoodsDetailBean; fields
                // absent in the JSON stay null in the bean.
                val resultBean: DeliverGoodsDetailBean? = Gson().fromJson(data.toString(), DeliverGoodsDetailBean::class.java)
                getDataSucceed(resultBean!!)
            }

            override fun onError(meg: String?) {
                Logger.d("ProcessSurveyDeliverGoodsActivity", "error:" + meg)
                toast(KeyInterface.ERROR)
            }
        })
    }

    /**
     * A response whose result is null changes nothing on screen. Otherwise the steps run in order:
     * optional jump, caching, resetting the action widgets, per-status visibility, overrides for
     * orderType "6" and orderStatus "10", showDetail, then images, logistics and remark.
     */
    private fun getDataSucceed(resultBean: DeliverGoodsDetailBean) {
        if (resultBean.result == null) return
        //如果是-编辑进来的-》直接进详情界面
        if (autoJump) {
            val intent = Intent(this@ProcessSurveyDeliverGoodsActivity, ProcessDetailDeliverGoodsActivity::class.java)
            intent.putExtra("orderId", orderId)
            intent.putExtra("editOrLook", editOrLook)
            intent.putExtra("followerNames", allFollowerNames)
            startActivity(intent)
            finish()
        }
        this.resultBean = resultBean
        // Falls back to an empty string so the title and extras never carry the text "null".
        allFollowerNames = this.resultBean!!.result!!.allFollowerNames ?: ""

        if (resultBean.result.shippingList != null && resultBean.result.shippingList.size > 0) {
            mallOrderDetailBean = resultBean.result.shippingList[0].mallOmsOrder
        }
        // The return icon is shown only when whetherArrival is "1" or "99"; any other value,
        // including null, hides it.
        if (!(resultBean.result.whetherArrival == "1" || resultBean.result.whetherArrival == "99")) {
            val ivReturn = findViewById<View>(R.id.ivReturn) as ImageView?
            ivReturn?.visibility = View.GONE
        } else {
            val ivReturn = findViewById<View>(R.id.ivReturn) as ImageView?
            ivReturn?.visibility = View.VISIBLE
        }

        // The return code-sheet button appears when at least one delivery item has
        // returnHaveSeaShipment "1". For example, items with "0" then "1" show it, and the loop
        // stops at the first match. An empty or null list hides it.
        if (resultBean.result.shippingSpotDelivery.deliveryList != null && resultBean.result.shippingSpotDelivery.deliveryList.size > 0) {
            var bool = "0"
            for (deliverBean in resultBean.result.shippingSpotDelivery.deliveryList) {
                if (deliverBean.returnHaveSeaShipment == "1") {
                    bool = "1"
                    break
                }
            }
            if (bool == "1") {
                val tvReturnCoder = findViewById<View>(R.id.tvReturnCoder) as TextView?
                tvReturnCoder?.visibility = View.VISIBLE
            } else {
                val tvReturnCoder = findViewById<View>(R.id.tvReturnCoder) as TextView?
                tvReturnCoder?.visibility = View.GONE
            }
        } else {
            val tvReturnCoder = findViewById<View>(R.id.tvReturnCoder) as TextView?
            tvReturnCoder?.visibility = View.GONE
        }

        // Same title as set in initView, now with the follower names from the response.
        val tvName = findViewById<View>(R.id.tv_name) as TextView?
        tvName?.text = "我的仓库(" + allFollowerNames + ")"


        // The response's contractNo replaces the one initView took from the intent.
        if (isNotNull(resultBean.result.contractNo)) {
            val tvProductNo = findViewById<View>(R.id.tvProductNo) as TextView?
            tvProductNo?.text = "合同编号" + resultBean.result.contractNo
        } else {
            val tvProductNo = findViewById<View>(R.id.tvProductNo) as TextView?
            tvProductNo?.text = "合同编号"
        }

        //大货  留样  调度
        if (this@ProcessSurveyDeliverGoodsActivity.resultBean?.result?.orderType == "5") {
            // For orderType "5" the type label is hidden; orderTypes other than "4" and "5" leave
            // it as it was.
            val tvType = findViewById<View>(R.id.tvType) as TextView?
            tvType?.visibility = View.GONE
        } else if (this@ProcessSurveyDeliverGoodsActivity.resultBean?.result?.orderType == "4") {
            // For orderType "4" the label shows only when shippingSpotDelivery.shippingType is
            // set, but the text is chosen from result.shippingType and result.shippingProductType.
            // shippingType "2" gives 调度; otherwise shippingProductType "1" gives 大货 and any other
            // value gives 寄样.
            if (isNotNull(resultBean.result.shippingSpotDelivery.shippingType)) {
                if (resultBean.result.shippingType == "2") {
                    val tvType = findViewById<View>(R.id.tvType) as TextView?
                    tvType?.visibility = View.VISIBLE
                    tvType?.text = "调度"
                } else {
                    val tvType = findViewById<View>(R.id.tvType) as TextView?
                    tvType?.visibility = View.VISIBLE
                    if (resultBean.result.shippingProductType == "1") {
                        tvType?.text = "大货"
                    } else {
                        tvType?.text = "寄样"
                    }
                }
            } else {
                val tvType = findViewById<View>(R.id.tvType) as TextView?
                tvType?.visibility = View.GONE
            }
        }


        // Every action widget is hidden first and only the status branches below switch some back
        // on, so their state comes from this response alone. tv_status_ps, ivMore and
        // moreMsgLayout are not reset here and keep earlier values when no branch sets them.
        val payTypeLayout = findViewById<View>(R.id.payTypeLayout) as RelativeLayout
        payTypeLayout.visibility = View.GONE
        val cashLayout = findViewById<View>(R.id.cashLayout) as RelativeLayout
        cashLayout.visibility = View.GONE
        val AddNumberLayout = findViewById<View>(R.id.AddNumberLayout) as RelativeLayout
        AddNumberLayout.visibility = View.GONE
        val ReduceNumberLayout = findViewById<View>(R.id.ReduceNumberLayout) as RelativeLayout
        ReduceNumberLayout.visibility = View.GONE
        val tvRevokeOrder = findViewById<View>(R.id.tvRevokeOrder) as TextView
        tvRevokeOrder.visibility = View.GONE
        val tvSureDeliver = findViewById<View>(R.id.tvSureDeliver) as TextView
        tvSureDeliver.visibility = View.GONE
        val bottomButtonLayout = findViewById<View>(R.id.bottomButtonLayout) as LinearLayout
        bottomButtonLayout.visibility = View.GONE

        // Hidden on every load; only status 0 with orderStatus "2" on the shippingType "3" path
        // shows it again.
        val reOrder = findViewById<View>(R.id.reOrder) as LinearLayout
        reOrder.visibility = View.GONE
        //批量送：已出厂和已完成时显示批量查看码单
        if (resultBean.result.shippingSpotDelivery.shippingType == "1" && isNotNull(resultBean.result.shippingSpotDelivery.status) && (Integer.parseInt(resultBean.result.shippingSpotDelivery.status) == ProcessEnum.FACTORYOUT.index || Integer.parseInt(resultBean.result.shippingSpotDelivery.status) == ProcessEnum.FINISHED.index)) {
            // The batch code-sheet entry shows only for shippingType "1" whose status number
            // equals ProcessEnum.FACTORYOUT or FINISHED index.
            val tvBatchSea = findViewById<View>(R.id.tvBatchSea) as TextView
            tvBatchSea.visibility = View.VISIBLE
        } else {
            val tvBatchSea = findViewById<View>(R.id.tvBatchSea) as TextView
            tvBatchSea.visibility = View.GONE
        }
        // For shippingTypes "1", "2" and "4" only the status text changes, mapped through the
        // ProcessEnum indexes; a status matching none of the four cases leaves the text as it was.
        if (resultBean.result.shippingSpotDelivery.shippingType == "1" || resultBean.result.shippingSpotDelivery.shippingType == "2" || resultBean.result.shippingSpotDelivery.shippingType == "4") {
            if (isNotNull(resultBean.result.shippingSpotDelivery.status)) {
                when (Integer.parseInt(resultBean.result.shippingSpotDelivery.status)) {
                    ProcessEnum.NOSTART.index -> {
                        val tvStatusPs = findViewById<View>(R.id.tv_status_ps) as TextView
                        tvStatusPs.text = "未开始"
                    }
                    ProcessEnum.PROCESSING.index -> {
                        val tvStatusPs = findViewById<View>(R.id.tv_status_ps) as TextView
                        tvStatusPs.text = "进行中"
                    }
                    ProcessEnum.FACTORYOUT.index -> {
                        val tvStatusPs = findViewById<View>(R.id.tv_status_ps) as TextView
                        tvStatusPs.text = "出厂"
                    }
                    ProcessEnum.FINISHED.index -> {
                        val tvStatusPs = findViewById<View>(R.id.tv_status_ps) as TextView
                        tvStatusPs.text = "已完成"
                    }
                }
            }
        }
        // For shippingType "3" the numeric status decides which bottom actions appear. Statuses 1,
        // 2 and any value above 12 match no branch, so only the resets above apply.
        if (resultBean.result.shippingSpotDelivery.shippingType == "3" && resultBean.result.shippingSpotDelivery.status != null) {
            status = Integer.parseInt(resultBean.result.shippingSpotDelivery.status)
            Logger.d("test", "当前状态status：" + status)
            when (status) {
                // Status 0 shows nothing extra, except that orderStatus "2" also shows the reorder
                // entry.
                0 -> {
                    //状态为0且订单状态为2时显示重新派单
                    if (resultBean.result.orderStatus == "2") {
                        val reOrder = findViewById<View>(R.id.reOrder) as LinearLayout
                        reOrder.visibility = View.VISIBLE
                    }
                }
                // The text 查看码单 is the marker item_click_layout checks before opening the
                // electronic code sheet, so each branch that sets it also enables that tap.
                3 -> {
                    val tvStatusPs = findViewById<View>(R.id.tv_status_ps) as TextView
                    tvStatusPs.text = "查看码单"
                    val ivMore = findViewById<View>(R.id.ivMore) as ImageView
                    ivMore.visibility = View.VISIBLE
                    val moreMsgLayout = findViewById<View>(R.id.moreMsgLayout) as LinearLayout
                    moreMsgLayout.visibility = View.GONE
                    val bottomButtonLayout = findViewById<View>(R.id.bottomButtonLayout) as LinearLayout
                    bottomButtonLayout.visibility = View.GONE

                }
                // Status 4 shows the enum name as text, offers add and revoke in the visible
                // bottom bar, and shows the extra info block.
                4 -> {
                    val tvStatusPs = findViewById<View>(R.id.tv_status_ps) as TextView
                    tvStatusPs.text = ProcessEnum.index(status).getName()

                    val AddNumberLayout = findViewById<View>(R.id.AddNumberLayout) as RelativeLayout
                    AddNumberLayout.visibility = View.VISIBLE
                    val tvRevokeOrder = findViewById<View>(R.id.tvRevokeOrder) as TextView
                    tvRevokeOrder.visibility = View.VISIBLE

                    val ivMore = findViewById<View>(R.id.ivMore) as ImageView
                    ivMore.visibility = View.GONE
                    val bottomButtonLayout = findViewById<View>(R.id.bottomButtonLayout) as LinearLayout
                    bottomButtonLayout.visibility = View.VISIBLE
                    val moreMsgLayout = findViewById<View>(R.id.moreMsgLayout) as LinearLayout
                    moreMsgLayout.visibility = View.VISIBLE
                }
                // Status 5 shows add and revoke, but the bottom bar around them is hidden.
                5 -> {
                    val tvStatusPs = findViewById<View>(R.id.tv_status_ps) as TextView
                    tvStatusPs.text = ProcessEnum.index(status).getName()
                    val moreMsgLayout = findViewById<View>(R.id.moreMsgLayout) as LinearLayout
                    moreMsgLayout.visibility = View.VISIBLE
                    val AddNumberLayout = findViewById<View>(R.id.AddNumberLayout) as RelativeLayout
                    AddNumberLayout.visibility = View.VISIBLE
                    val ReduceNumberLayout = findViewById<View>(R.id.ReduceNumberLayout) as RelativeLayout
                    ReduceNumberLayout.visibility = View.GONE
                    val tvRevokeOrder = findViewById<View>(R.id.tvRevokeOrder) as TextView
                    tvRevokeOrder.visibility = View.VISIBLE
                    val ivMore = findViewById<View>(R.id.ivMore) as ImageView
                    ivMore.visibility = View.GONE

                    val bottomButtonLayout = findViewById<View>(R.id.bottomButtonLayout) as LinearLayout
                    bottomButtonLayout.visibility = View.GONE
                }
                // Status 6 is the one state with every bottom action, including tvSureDeliver;
                // because tvSureDeliver becomes visible, the payment layout below is shown too.
                6 -> {
                    val tvStatusPs = findViewById<View>(R.id.tv_status_ps) as TextView
                    tvStatusPs.text = "查看码单"
                    val ivMore = findViewById<View>(R.id.ivMore) as ImageView
                    ivMore.visibility = View.VISIBLE
                    val AddNumberLayout = findViewById<View>(R.id.AddNumberLayout) as RelativeLayout
                    AddNumberLayout.visibility = View.VISIBLE
                    val moreMsgLayout = findViewById<View>(R.id.moreMsgLayout) as LinearLayout
                    moreMsgLayout.visibility = View.VISIBLE
                    val ReduceNumberLayout = findViewById<View>(R.id.ReduceNumberLayout) as RelativeLayout
                    ReduceNumberLayout.visibility = View.VISIBLE
                    val tvRevokeOrder = findViewById<View>(R.id.tvRevokeOrder) as TextView
                    tvRevokeOrder.visibility = View.VISIBLE
                    val tvSureDeliver = findViewById<View>(R.id.tvSureDeliver) as TextView
                    tvSureDeliver.visibility = View.VISIBLE
                    val bottomButtonLayout = findViewById<View>(R.id.bottomButtonLayout) as LinearLayout
                    bottomButtonLayout.visibility = View.VISIBLE
                }
                // Status 7 matches 6 except that the confirm-delivery button stays hidden, so no
                // payment inputs appear.
                7 -> {
                    val tvStatusPs = findViewById<View>(R.id.tv_status_ps) as TextView
                    tvStatusPs.text = "查看码单"
                    val ivMore = findViewById<View>(R.id.ivMore) as ImageView
                    ivMore.visibility = View.VISIBLE
                    val AddNumberLayout = findViewById<View>(R.id.AddNumberLayout) as RelativeLayout
                    AddNumberLayout.visibility = View.VISIBLE
                    val ReduceNumberLayout = findViewById<View>(R.id.ReduceNumberLayout) as RelativeLayout
                    ReduceNumberLayout.visibility = View.VISIBLE
                    val tvRevokeOrder = findViewById<View>(R.id.tvRevokeOrder) as TextView
                    tvRevokeOrder.visibility = View.VISIBLE
                    val tvSureDeliver = findViewById<View>(R.id.tvSureDeliver) as TextView
                    tvSureDeliver.visibility = View.GONE
                    val bottomButtonLayout = findViewById<View>(R.id.bottomButtonLayout) as LinearLayout
                    bottomButtonLayout.visibility = View.VISIBLE
                    val moreMsgLayout = findViewById<View>(R.id.moreMsgLayout) as LinearLayout
                    moreMsgLayout.visibility = View.VISIBLE
                }
                // Status 8 leaves only revoke in the bottom bar and hides the extra info block.
                8 -> {
                    val tvStatusPs = findViewById<View>(R.id.tv_status_ps) as TextView
                    tvStatusPs.text = "查看码单"
                    val ivMore = findViewById<View>(R.id.ivMore) as ImageView
                    ivMore.visibility = View.VISIBLE
                    val AddNumberLayout = findViewById<View>(R.id.AddNumberLayout) as RelativeLayout
                    AddNumberLayout.visibility = View.GONE
                    val ReduceNumberLayout = findViewById<View>(R.id.ReduceNumberLayout) as RelativeLayout
                    ReduceNumberLayout.visibility = View.GONE
                    val tvRevokeOrder = findViewById<View>(R.id.tvRevokeOrder) as TextView
                    tvRevokeOrder.visibility = View.VISIBLE

                    val tvSureDeliver = findViewById<View>(R.id.tvSureDeliver) as TextView
                    tvSureDeliver.visibility = View.GONE
                    val bottomButtonLayout = findViewById<View>(R.id.bottomButtonLayout) as LinearLayout
                    bottomButtonLayout.visibility = View.VISIBLE
                    val moreMsgLayout = findViewById<View>(R.id.moreMsgLayout) as LinearLayout
                    moreMsgLayout.visibility = View.GONE
                }
                // Statuses 9 and 10 set the same widgets as status 6, including confirm delivery.
                9 -> {
                    val tvStatusPs = findViewById<View>(R.id.tv_status_ps) as TextView
                    tvStatusPs.text = "查看码单"
                    val ivMore = findViewById<View>(R.id.ivMore) as ImageView
                    ivMore.visibility = View.VISIBLE
                    val AddNumberLayout = findViewById<View>(R.id.AddNumberLayout) as RelativeLayout
                    AddNumberLayout.visibility = View.VISIBLE
                    val ReduceNumberLayout = findViewById<View>(R.id.ReduceNumberLayout) as RelativeLayout
                    ReduceNumberLayout.visibility = View.VISIBLE
                    val tvRevokeOrder = findViewById<View>(R.id.tvRevokeOrder) as TextView
                    tvRevokeOrder.visibility = View.VISIBLE
                    val tvSureDeliver = findViewById<View>(R.id.tvSureDeliver) as TextView
                    tvSureDeliver.visibility = View.VISIBLE
                    val bottomButtonLayout = findViewById<View>(R.id.bottomButtonLayout) as LinearLayout
                    bottomButtonLayout.visibility = View.VISIBLE
                    val moreMsgLayout = findViewById<View>(R.id.moreMsgLayout) as LinearLayout
                    moreMsgLayout.visibility = View.VISIBLE
                }
                10 -> {
                    val tvStatusPs = findViewById<View>(R.id.tv_status_ps) as TextView
                    tvStatusPs.text = "查看码单"
                    val ivMore = findViewById<View>(R.id.ivMore) as ImageView
                    ivMore.visibility = View.VISIBLE
                    val AddNumberLayout = findViewById<View>(R.id.AddNumberLayout) as RelativeLayout
                    AddNumberLayout.visibility = View.VISIBLE
                    val ReduceNumberLayout = findViewById<View>(R.id.ReduceNumberLayout) as RelativeLayout
                    ReduceNumberLayout.visibility = View.VISIBLE
                    val tvRevokeOrder = findViewById<View>(R.id.tvRevokeOrder) as TextView
                    tvRevokeOrder.visibility = View.VISIBLE
                    val tvSureDeliver = findViewById<View>(R.id.tvSureDeliver) as TextView
                    tvSureDeliver.visibility = View.VISIBLE
                    val bottomButtonLayout = findViewById<View>(R.id.bottomButtonLayout) as LinearLayout
                    bottomButtonLayout.visibility = View.VISIBLE
                    val moreMsgLayout = findViewById<View>(R.id.moreMsgLayout) as LinearLayout
                    moreMsgLayout.visibility = View.VISIBLE
                }
                // Status 11 matches 6 without the confirm button, which stays hidden from the
                // reset above.
                11 -> {
                    val tvStatusPs = findViewById<View>(R.id.tv_status_ps) as TextView
                    tvStatusPs.text = "查看码单"
                    val ivMore = findViewById<View>(R.id.ivMore) as ImageView
                    ivMore.visibility = View.VISIBLE
                    val AddNumberLayout = findViewById<View>(R.id.AddNumberLayout) as RelativeLayout
                    AddNumberLayout.visibility = View.VISIBLE
                    val ReduceNumberLayout = findViewById<View>(R.id.ReduceNumberLayout) as RelativeLayout
                    ReduceNumberLayout.visibility = View.VISIBLE
                    val tvRevokeOrder = findViewById<View>(R.id.tvRevokeOrder) as TextView
                    tvRevokeOrder.visibility = View.VISIBLE

                    val bottomButtonLayout = findViewById<View>(R.id.bottomButtonLayout) as LinearLayout
                    bottomButtonLayout.visibility = View.VISIBLE
                    val moreMsgLayout = findViewById<View>(R.id.moreMsgLayout) as LinearLayout
                    moreMsgLayout.visibility = View.VISIBLE
                }
                // Status 12 is view-only: the code sheet is reachable, and the bottom bar and
                // extra info are hidden.
                12 -> {
                    val tvStatusPs = findViewById<View>(R.id.tv_status_ps) as TextView
                    tvStatusPs.text = "查看码单"
                    val ivMore = findViewById<View>(R.id.ivMore) as ImageView
                    ivMore.visibility = View.VISIBLE
                    val bottomButtonLayout = findViewById<View>(R.id.bottomButtonLayout) as LinearLayout
                    bottomButtonLayout.visibility = View.GONE
                    val moreMsgLayout = findViewById<View>(R.id.moreMsgLayout) as LinearLayout
                    moreMsgLayout.visibility = View.GONE
                }
            }
        }
        // The payment choice shows with the confirm button, whose request sends it; the cash field
        // follows the selected btCash.
        if (tvSureDeliver.visibility == View.VISIBLE) {
            payTypeLayout.visibility = View.VISIBLE
            // initView selects btCash, so on first load a visible confirm button brings the cash
            // field with it; after btPaid is tapped the cash field stays hidden on later reloads.
            cashLayout.visibility = if ((findViewById<View>(R.id.btCash) as Button).isSelected) View.VISIBLE else View.GONE
        }


        //订单类型为6时显示查看码单
        if (resultBean.result.orderType == "6" && resultBean.result.shippingSpotDelivery.status != null) {
            // orderType "6" overrides any status text with 查看码单 and hides deliverLayout.
            // showDetail runs afterwards and shows deliverLayout again when any item carries
            // weight or volume.
            val tvStatusPs = findViewById<View>(R.id.tv_status_ps) as TextView
            tvStatusPs.text = "查看码单"
            val deliverLayout = findViewById<View>(R.id.deliverLayout) as LinearLayout
            deliverLayout.visibility = View.GONE
            val ivMore = findViewById<View>(R.id.ivMore) as ImageView
            ivMore.visibility = View.VISIBLE
        }

        //订单状态为10时隐藏底部操作
        if (resultBean.result.orderStatus == "10") {
            // orderStatus "10" hides every bottom action again, overriding the status branches;
            // the reorder entry, ivMore and the status text are left as they are.
            val payTypeLayout = findViewById<View>(R.id.payTypeLayout) as RelativeLayout
            payTypeLayout.visibility = View.GONE
            val cashLayout = findViewById<View>(R.id.cashLayout) as RelativeLayout
            cashLayout.visibility = View.GONE
            val AddNumberLayout = findViewById<View>(R.id.AddNumberLayout) as RelativeLayout
            AddNumberLayout.visibility = View.GONE
            val ReduceNumberLayout = findViewById<View>(R.id.ReduceNumberLayout) as RelativeLayout
            ReduceNumberLayout.visibility = View.GONE
            val tvRevokeOrder = findViewById<View>(R.id.tvRevokeOrder) as TextView
            tvRevokeOrder.visibility = View.GONE
            val tvSureDeliver = findViewById<View>(R.id.tvSureDeliver) as TextView
            tvSureDeliver.visibility = View.GONE
            val bottomButtonLayout = findViewById<View>(R.id.bottomButtonLayout) as LinearLayout
            bottomButtonLayout.visibility = View.GONE

        }

        // Runs after the visibility logic above, so its deliverLayout decision wins over the
        // orderType "6" hide.
        showDetail(resultBean.result)


        //图片
        if (isNotNull(resultBean.result.shippingSpotDelivery.images)) {
            // The grid adapter holds imgList, so it is refilled in place. Example: "a,b,c" gives
            // three cells. When images is empty the list keeps the URLs from the previous load.
            imgList.clear()
            val images = resultBean.result.shippingSpotDelivery.images
            val imgs = images.split(",")
            imgList.addAll(imgs)
            val rvImgList = findViewById<View>(R.id.rvImgList) as RecyclerView?
            rvImgList?.adapter?.notifyDataSetChanged()
        }
        //物流单
        if (isNotNull(mallOrderDetailBean?.deliverySn)) {

            // The label text is set from deliverySn here, but whether it shows is decided by the
            // logistics image check below.
            val logisticImg = findViewById<View>(R.id.logisticImg) as TextView
            logisticImg.text = "物流单：" + mallOrderDetailBean?.deliverySn
        } else {
            val logisticImg = findViewById<View>(R.id.logisticImg) as TextView
            logisticImg.text = "物流单："
        }
        //如果有录入物流照片，则直接显示，如果没有然后sn码-》物流单有填写->，则直接显示，否则不显示
        if (resultBean.result.logisticsImage != null && resultBean.result.logisticsImage.length > 0) {
            val logisticImg = findViewById<View>(R.id.logisticImg) as TextView
            logisticImg.visibility = View.VISIBLE
            val logisticsList = findViewById<View>(R.id.logisticsList) as RecyclerView
            logisticsList.visibility = View.VISIBLE
            val imgs = resultBean.result.logisticsImage.split(",")
            logisticList.clear()
            // Refilled in place because the logistics adapter created in initView keeps this same
            // list.
            for (bean in imgs) {
                logisticList.add(bean)
            }
            val adapter = logisticsList.adapter
            // The adapter was attached in initView before any request could finish, so it is
            // present here.
            adapter!!.notifyDataSetChanged()

        } else {
            if (isNotNull(mallOrderDetailBean?.deliverySn)) {
                val logisticImg = findViewById<View>(R.id.logisticImg) as TextView
                logisticImg.visibility = View.VISIBLE
            } else {
                val logisticImg = findViewById<View>(R.id.logisticImg) as TextView
                logisticImg.visibility = View.GONE
            }
            val logisticsList = findViewById<View>(R.id.logisticsList) as RecyclerView
            logisticsList.visibility = View.GONE
        }


        //备注
        if (resultBean.result.remark != null && resultBean.result.remark != "") {
            // Server remarks are joined with "|||". Each piece is put on its own line, and the
            // text also starts with a line break. Example: "a|||b" becomes "备注：\na\nb".
            val tvLogisticsRemark = findViewById<View>(R.id.tvLogisticsRemark) as TextView
            tvLogisticsRemark.visibility = View.VISIBLE
            val remarks = resultBean.result.remark.split("|||")
            var remarksResult = ""
            for (remarkBean in remarks) {
                remarksResult = "$remarksResult\n$remarkBean"
            }

            val tvLogisticsRemark2 = findViewById<View>(R.id.tvLogisticsRemark) as TextView?
            tvLogisticsRemark2?.text = "备注：$remarksResult"
        } else {
            val tvLogisticsRemark = findViewById<View>(R.id.tvLogisticsRemark) as TextView?
            tvLogisticsRemark?.visibility = View.GONE
        }
    }

    /**
     * Builds the multi-line base text from whichever fields are present, adds the order line, then
     * fills the customer, payment and delivery sections and refreshes both item lists. It also
     * writes orderContractId and orderContractType, which the tvOrderDetail click later reads.
     */
    private fun showDetail(resultBean: DeliverGoodsDetailBean.ResultBean) {
        var tvBaseDetailContent = ""
        if (isNotNull(resultBean.contractNo)) {
            tvBaseDetailContent = tvBaseDetailContent + "合同编号：" + resultBean.contractNo + "\n"
        }
        if (isNotNull(resultBean.submitDate)) {
            tvBaseDetailContent = tvBaseDetailContent + "交货日期：" + resultBean.submitDate + "\n"
        }
        if (isNotNull(resultBean.sendDate)) {
            // One sendDate field is labelled as the return time in return mode and as the order
            // date otherwise.
            if (isReturnProduct) {
                tvBaseDetailContent = tvBaseDetailContent + "退货时间：" + resultBean.sendDate + "\n"
            } else {
                tvBaseDetailContent = tvBaseDetailContent + "下单日期：" + resultBean.sendDate + "\n"
            }
        }
        if (isNotNull(resultBean.shippingSpotDelivery.factoryAbbreviation)) {
            tvBaseDetailContent = tvBaseDetailContent + "加工厂：" + resultBean.shippingSpotDelivery.factoryAbbreviation + "\n"
        }
        if (isNotNull(resultBean.salesmanNames)) {
            tvBaseDetailContent = tvBaseDetailContent + "业务：" + resultBean.salesmanNames + "\n"
        }
        if (isNotNull(resultBean.allFollowerNames)) {
            tvBaseDetailContent = tvBaseDetailContent + "跟单：" + resultBean.allFollowerNames
        }
        var tvOrderDetailContent = ""
        // The order line appears only with orderContractNo. Contract types "1" to "4" add a
        // bracketed kind, and any other type adds nothing but is still stored for the detail link.
        if (isNotNull(resultBean.orderContractNo)) {
            tvOrderDetailContent = "所属订单：" + resultBean.orderContractNo
            if (isNotNull(resultBean.orderContractType)) {
                when (resultBean.orderContractType) {
                    "1" -> {
                        tvOrderDetailContent += "(现货下单)"
                    }
                    "2" -> {
                        tvOrderDetailContent += "(贸易下单)"
                    }
                    "3" -> {
                        tvOrderDetailContent += "(采购进货)"
                    }
                    "4" -> {
                        tvOrderDetailContent += "(生产备货)"
                    }
                }

                // Kept in fields because the tvOrderDetail click handler built in initView reads
                // them later; if this branch never runs, they stay empty strings.
                orderContractId = resultBean.orderContractId
                orderContractType = resultBean.orderContractType

            }
            //显示订单详情
            val tvOrderDetail = findViewById<View>(R.id.tvOrderDetail) as TextView
            tvOrderDetail.visibility = View.VISIBLE
        } else {
            val tvOrderDetail = findViewById<View>(R.id.tvOrderDetail) as TextView
            tvOrderDetail.visibility = View.GONE
        }
        // Every base line except the follower line ends with "\n". With followers present, the
        // order line simply starts on the next line; without them, the extra "\n" leaves a blank
        // line before it.
        if (isNotNull(tvOrderDetailContent)) {
            tvBaseDetailContent = "$tvBaseDetailContent\n$tvOrderDetailContent"
        }
        val tvBaseDetail = findViewById<View>(R.id.tvBaseDetail) as TextView
        tvBaseDetail.text = tvBaseDetailContent
        //客户货品 items
        orderProductList.clear()
        if (resultBean.shippingSpotDelivery.deliveryList != null) {
            orderProductList.addAll(resultBean.shippingSpotDelivery.deliveryList)
        }
        val rvOrderProduct = findViewById<View>(R.id.rvOrderProduct) as RecyclerView?
        rvOrderProduct?.adapter?.notifyDataSetChanged()
        //客户
        if (isNotNull(resultBean.shippingSpotDelivery.customerCompanyName)) {
            val tvCompany = findViewById<View>(R.id.tvCompany) as TextView
            tvCompany.text = "公司抬头：" + resultBean.shippingSpotDelivery.customerCompanyName
            val tvCompany2 = findViewById<View>(R.id.tvCompany) as TextView
            tvCompany2.visibility = View.VISIBLE
        } else {
            val tvCompany = findViewById<View>(R.id.tvCompany) as TextView
            tvCompany.visibility = View.GONE
        }
        if (isNotNull(resultBean.shippingSpotDelivery.customerName)) {
            val tvCustomerName = findViewById<View>(R.id.tvCustomerName) as TextView
            tvCustomerName.text = "客户名称：" + resultBean.shippingSpotDelivery.customerName
            val tvCustomerName2 = findViewById<View>(R.id.tvCustomerName) as TextView
            tvCustomerName2.visibility = View.VISIBLE
        } else {
            val tvCustomerName = findViewById<View>(R.id.tvCustomerName) as TextView
            tvCustomerName.visibility = View.GONE
        }
        // The address parts are joined with no separators, for example province + city + area +
        // street, and missing parts are skipped.
        var tvCustomerAddressContent = ""
        if (isNotNull(resultBean.shippingSpotDelivery.customerProvince)) {
            tvCustomerAddressContent = tvCustomerAddressContent + resultBean.shippingSpotDelivery.customerProvince
        }
        if (isNotNull(resultBean.shippingSpotDelivery.customerCity)) {
            tvCustomerAddressContent = tvCustomerAddressContent + resultBean.shippingSpotDelivery.customerCity
        }
        if (isNotNull(resultBean.shippingSpotDelivery.customerArea)) {
            tvCustomerAddressContent = tvCustomerAddressContent + resultBean.shippingSpotDelivery.customerArea
        }
        if (isNotNull(resultBean.shippingSpotDelivery.customerAddress)) {
            tvCustomerAddressContent = tvCustomerAddressContent + resultBean.shippingSpotDelivery.customerAddress
        }
        // For shippingType "2" the address line is hidden; otherwise it is the address text
        // followed by a tappable 编辑 word.
        if (resultBean.shippingType != "2") {
            //调度类型不显示客户地址

            //设置客户地址
            val address = SpannableString("客户地址：" + tvCustomerAddressContent + "  ")
            val editString = SpannableString("编辑")
            //点击编辑客户地址
            val clickSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    //编辑客户地址
                    val intent = Intent(this@ProcessSurveyDeliverGoodsActivity, DeliverTaskEditCustomerAddressActivity::class.java)
                    intent.putExtra("resultBean", this@ProcessSurveyDeliverGoodsActivity.resultBean as Serializable?)
                    startActivityForResult(intent, 34)
                }

                override fun updateDrawState(ds: TextPaint) {
                    //去掉下划线
                    ds.isUnderlineText = false
                }
            }
            // The click and colour spans both cover the whole 编辑 word and none of the address
            // text.
            editString.setSpan(clickSpan, 0, editString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            editString.setSpan(ForegroundColorSpan(Color.parseColor("#1b9af7")), 0, editString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            //使“编辑”可点击
            findViewById<TextView>(R.id.tvCustomerAddress).movementMethod = LinkMovementMethod.getInstance()

            // The text is cleared before appending, so repeated loads do not stack copies of the
            // address.
            findViewById<TextView>(R.id.tvCustomerAddress).text = ""
            findViewById<TextView>(R.id.tvCustomerAddress).append(address)
            findViewById<TextView>(R.id.tvCustomerAddress).append(editString)
            val tvCustomerAddress = findViewById<View>(R.id.tvCustomerAddress) as TextView
            tvCustomerAddress.visibility = View.VISIBLE
        } else {
            val tvCustomerAddress = findViewById<View>(R.id.tvCustomerAddress) as TextView
            tvCustomerAddress.visibility = View.GONE
        }
        if (isNotNull(resultBean.shippingSpotDelivery.customerPhone)) {
            val tvCustomerPhone = findViewById<View>(R.id.tvCustomerPhone) as TextView
            tvCustomerPhone.text = "客户联系方式：" + resultBean.shippingSpotDelivery.customerPhone
            val tvCustomerPhone2 = findViewById<View>(R.id.tvCustomerPhone) as TextView
            tvCustomerPhone2.visibility = View.VISIBLE
        } else {
            val tvCustomerPhone = findViewById<View>(R.id.tvCustomerPhone) as TextView
            tvCustomerPhone.visibility = View.GONE
        }
        //发货方式
        if (isNotNull(resultBean.shippingSpotDelivery.shipMethod)) {
            val tvDeliverType = findViewById<View>(R.id.tvDeliverType) as TextView
            tvDeliverType.text = "发货方式：" + resultBean.shippingSpotDelivery.shipMethod
            val tvDeliverType2 = findViewById<View>(R.id.tvDeliverType) as TextView
            tvDeliverType2.visibility = View.VISIBLE
        } else {
            val tvDeliverType = findViewById<View>(R.id.tvDeliverType) as TextView
            tvDeliverType.visibility = View.GONE
        }
        //付款方式
        if (resultBean.shippingSpotDelivery.paymentMethod != null && resultBean.shippingSpotDelivery.paymentMethod != "") {
            // A numeric paymentMethod greater than 0 selects PayTypeList[n - 1], so "3" shows 欠款.
            // "0", negative numbers and non-numeric values hide the line.
            if (StringUtil.isNumber(resultBean.shippingSpotDelivery.paymentMethod)) {
                val payIndex = Integer.parseInt(resultBean.shippingSpotDelivery.paymentMethod)
                if (payIndex > 0) {
                    val tvPayType = findViewById<View>(R.id.tvPayType) as TextView
                    tvPayType.text = "付款方式：" + PayTypeList[payIndex - 1]
                    val tvPayType2 = findViewById<View>(R.id.tvPayType) as TextView
                    tvPayType2.visibility = View.VISIBLE
                } else {
                    val tvPayType = findViewById<View>(R.id.tvPayType) as TextView
                    tvPayType.visibility = View.GONE
                }
            } else {
                val tvPayType = findViewById<View>(R.id.tvPayType) as TextView
                tvPayType.visibility = View.GONE
            }
        } else {
            val tvPayType = findViewById<View>(R.id.tvPayType) as TextView
            tvPayType.visibility = View.GONE
        }

        //客户备注
        if (resultBean.shippingSpotDelivery.remark != null && resultBean.shippingSpotDelivery.remark != "") {
            val tvCustomerRemark = findViewById<View>(R.id.tvCustomerRemark) as TextView
            tvCustomerRemark.text = "备注：" + resultBean.shippingSpotDelivery.remark
            val tvCustomerRemark2 = findViewById<View>(R.id.tvCustomerRemark) as TextView
            tvCustomerRemark2.visibility = View.VISIBLE
        } else {
            val tvCustomerRemark = findViewById<View>(R.id.tvCustomerRemark) as TextView
            tvCustomerRemark.visibility = View.GONE
        }
        //发货明细
        deliverList.clear()
        if (resultBean.shippingSpotDelivery.deliveryList != null) {
            deliverList.addAll(resultBean.shippingSpotDelivery.deliveryList)
        }
        val rvDeliver = findViewById<View>(R.id.rvDeliver) as RecyclerView?
        rvDeliver?.adapter?.notifyDataSetChanged()

        // deliverLayout is shown once any item has a shipping or return weight/length or volume.
        // This method never hides it, and orEmpty treats a null list as having no items.
        for (deliverBean in resultBean.shippingSpotDelivery.deliveryList.orEmpty()) {
            if (isNotNull(deliverBean.shippingKgMeter) ||
                    isNotNull(deliverBean.shippingVolume) ||
                    isNotNull(deliverBean.returnShippingKgMeter) ||
                    isNotNull(deliverBean.returnShippingVolume)) {
                val deliverLayout = findViewById<View>(R.id.deliverLayout) as LinearLayout
                deliverLayout.visibility = View.VISIBLE
                break
            }
        }


    }

    /**
     * Binds adapters to the shared lists and installs every click handler once. Handlers read
     * resultBean and the view state at tap time, so they work on whatever the last response
     * loaded.
     */
    private fun initView() {
        val ivBack = findViewById<View>(R.id.ivBack) as ImageView
        ivBack.setOnClickListener {
            finish()
        }

        // Placeholder title from the intent's contractNo until getDataSucceed writes the server
        // value.
        if (isNotNull(contractNo)) {
            val tvProductNo = findViewById<View>(R.id.tvProductNo) as TextView
            tvProductNo.text = "合同编号$contractNo"
        } else {
            val tvProductNo = findViewById<View>(R.id.tvProductNo) as TextView
            tvProductNo.text = "合同编号"
        }

        val tvName = findViewById<View>(R.id.tv_name) as TextView
        tvName.text = "我的仓库(" + allFollowerNames + ")"

        // Cash is the default payment mode; makeSureDeliver checks this selected state to choose
        // which fields to send.
        val btCash = findViewById<View>(R.id.btCash) as Button
        btCash.isSelected = true

        //退货
        if (isReturnProduct) {
            // In return mode the status row is hidden, so the code-sheet and detail tap on
            // item_click_layout is not shown.
            val statusLayout = findViewById<View>(R.id.statusLayout) as RelativeLayout
            statusLayout.visibility = View.GONE

            val tvShippingReturn = findViewById<View>(R.id.tvShippingReturn) as TextView
            tvShippingReturn.text = "退货详情"
        } else {
            val tvShippingReturn = findViewById<View>(R.id.tvShippingReturn) as TextView
            tvShippingReturn.text = "发货详情"
        }


        // Each adapter receives a list field rather than a copy; getDataSucceed and showDetail
        // mutate those lists and then call notifyDataSetChanged.
        val rvOrderProduct = findViewById<View>(R.id.rvOrderProduct) as RecyclerView
        rvOrderProduct.layoutManager = NoScrollLinearLayoutManager(this@ProcessSurveyDeliverGoodsActivity)
        val productListAdapter = ProcessSurveyDeliverProductListAdapter(this@ProcessSurveyDeliverGoodsActivity, orderProductList)
        val rvOrderProduct2 = findViewById<View>(R.id.rvOrderProduct) as RecyclerView
        rvOrderProduct2.adapter = productListAdapter
        val rvDeliver = findViewById<View>(R.id.rvDeliver) as RecyclerView
        rvDeliver.layoutManager = NoScrollLinearLayoutManager(this@ProcessSurveyDeliverGoodsActivity)
        val deliverAdapter = PrcessSurveyDeliverDeliverAdapter(this@ProcessSurveyDeliverGoodsActivity, deliverList)
        val rvDeliver2 = findViewById<View>(R.id.rvDeliver) as RecyclerView
        rvDeliver2.adapter = deliverAdapter
        val rvImgList = findViewById<View>(R.id.rvImgList) as RecyclerView
        // Site photos show as a three-column grid whose height is set by NoScrollGridLayoutManager
        // inside the page.
        rvImgList.layoutManager = NoScrollGridLayoutManager(this@ProcessSurveyDeliverGoodsActivity, 3)
        val picListAdapter = ImageViewThreeGridAdapter(this@ProcessSurveyDeliverGoodsActivity, imgList)
        val rvImgList2 = findViewById<View>(R.id.rvImgList) as RecyclerView
        rvImgList2.adapter = picListAdapter
        // Tapping a photo opens ShowIvActivity with flag "url" and the URL at that position in
        // imgList.
        picListAdapter.setOnItemClickLitener(object : ImageViewThreeGridAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                val intent = Intent(this@ProcessSurveyDeliverGoodsActivity, ShowIvActivity::class.java)
                intent.putExtra("flag", "url")
                intent.putExtra("url", imgList[position])
                startActivity(intent)
            }
        })

        //物流
        val logisticsList = findViewById<View>(R.id.logisticsList) as RecyclerView
        logisticsList.layoutManager = NoScrollGridLayoutManager(this@ProcessSurveyDeliverGoodsActivity, 3)
        val logisticsAdapter = ImageViewThreeGridAdapter(this@ProcessSurveyDeliverGoodsActivity, logisticList)
        val logisticsAdapter2 = findViewById<View>(R.id.logisticsList) as RecyclerView
        logisticsAdapter2.adapter = logisticsAdapter
        logisticsAdapter.setOnItemClickLitener(object : ImageViewThreeGridAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                val intent = Intent(this@ProcessSurveyDeliverGoodsActivity, ShowIvActivity::class.java)
                intent.putExtra("flag", "url")
                intent.putExtra("url", logisticList[position])
                startActivity(intent)
            }
        })

        // Opens the contract order detail with the type and id saved by showDetail; before they
        // are set, empty strings are sent.
        val tvOrderDetail = findViewById<View>(R.id.tvOrderDetail) as TextView
        tvOrderDetail.click {
            val intent = Intent(this@ProcessSurveyDeliverGoodsActivity, OrderDetailActivity::class.java)
            intent.putExtra("orderContractType", orderContractType)
            intent.putExtra("orderContractId", orderContractId)
            startActivity(intent)
        }
        //查看退货码单
        val tvReturnCoder = findViewById<View>(R.id.tvReturnCoder) as TextView
        // Opens the return code sheet with orderId and the latest resultBean; the button is shown
        // only when an item has returnHaveSeaShipment "1".
        tvReturnCoder.click {
            val intent = Intent(this@ProcessSurveyDeliverGoodsActivity, ReturnGoodCodeSheetTableActivity::class.java)
            intent.putExtra("orderId", orderId)
            intent.putExtra("resultBean", resultBean as Serializable?)
            startActivity(intent)
        }

        // For shippingType "3" or "5", the tap opens the electronic code sheet only while the
        // status text reads 查看码单, so it follows the status branches that set that text. Other
        // shipping types, including none loaded yet, open ProcessDetailDeliverGoodsActivity.
        val item_click_layout = findViewById<View>(R.id.item_click_layout) as RelativeLayout
        item_click_layout.click {
            val shippingType = resultBean?.result?.shippingSpotDelivery?.shippingType
                    ?: ""
            if (shippingType == "3" || shippingType == "5") {
                //状态显示为查看码单时进入码单界面
                val tvStatusPs = findViewById<View>(R.id.tv_status_ps) as TextView
                if ("查看码单" == tvStatusPs.text.toString()) {
                    val intent = Intent(this@ProcessSurveyDeliverGoodsActivity, ElectronicCodeTableActivity::class.java)
                    intent.putExtra("resultBean", resultBean as Serializable?)
                    intent.putExtra("orderId", orderId)
                    startActivity(intent)
                }
            } else {
                //跳转到详情
                val intent = Intent(this@ProcessSurveyDeliverGoodsActivity, ProcessDetailDeliverGoodsActivity::class.java)
                intent.putExtra("orderId", orderId)
                intent.putExtra("editOrLook", editOrLook)
                intent.putExtra("followerNames", allFollowerNames)
                startActivity(intent)
            }
        }

        //查看批量到仓的码单
        val tvBatchSea = findViewById<View>(R.id.tvBatchSea) as TextView
        // Same code-sheet screen as the status tap, with isBatch true.
        tvBatchSea.click {
            val intent = Intent(this@ProcessSurveyDeliverGoodsActivity, ElectronicCodeTableActivity::class.java)
            intent.putExtra("resultBean", resultBean as Serializable?)
            intent.putExtra("orderId", orderId)
            intent.putExtra("isBatch", true)
            startActivity(intent)
        }
        // The shipment task detail opens only for orderType "4" with a shippingType other than
        // "3"; other taps do nothing.
        val detailLayout = findViewById<View>(R.id.detailLayout) as RelativeLayout
        detailLayout.click {
            if (resultBean?.result?.orderType == "4") {
                if (resultBean?.result?.shippingSpotDelivery?.shippingType != "3") {
                    val intent = Intent(this@ProcessSurveyDeliverGoodsActivity, ShipmentTaskDetailActivity::class.java)
                    intent.putExtra("id", orderId)
                    intent.putExtra("editOrLook", editOrLook)
                    startActivity(intent)
                }
            }
        }


        // Cash mode shows the cash amount and hides the settlement-day and paid-amount inputs.
        val btCash2 = findViewById<View>(R.id.btCash) as Button
        btCash2.click {
            val btCash2 = findViewById<View>(R.id.btCash) as Button
            btCash2.isSelected = true
            val btPaid2 = findViewById<View>(R.id.btPaid) as Button
            btPaid2.isSelected = false
            val cashLayout2 = findViewById<View>(R.id.cashLayout) as RelativeLayout
            cashLayout2.visibility = View.VISIBLE
            val selectDayLayout = findViewById<View>(R.id.selectDayLayout) as RelativeLayout
            selectDayLayout.visibility = View.GONE
            val paidMoneyLayout = findViewById<View>(R.id.paidMoneyLayout) as RelativeLayout
            paidMoneyLayout.visibility = View.GONE
        }
        val btPaid2 = findViewById<View>(R.id.btPaid) as Button
        // Credit mode clears cash and shows the day picker and paid amount, which makeSureDeliver
        // sends with the arrears field.
        btPaid2.click {
            val btCash3 = findViewById<View>(R.id.btCash) as Button
            btCash3.isSelected = false
            val button8 = findViewById<View>(R.id.btPaid) as Button
            button8.isSelected = true
            val cashLayout3 = findViewById<View>(R.id.cashLayout) as RelativeLayout
            cashLayout3.visibility = View.GONE
            val selectDayLayout2 = findViewById<View>(R.id.selectDayLayout) as RelativeLayout
            selectDayLayout2.visibility = View.VISIBLE
            val paidMoneyLayout2 = findViewById<View>(R.id.paidMoneyLayout) as RelativeLayout
            paidMoneyLayout2.visibility = View.VISIBLE
        }
        //---------以下是 进度status状态下 - 底部菜单按钮 调整发货数据-------------
        val tvAddNumberLayout = findViewById<View>(R.id.tvAddNumberLayout) as TextView
        // The add screen gets the bean under the key "bean", while the reduce screen uses
        // "resultBean"; both rely on onResume to reload afterwards.
        tvAddNumberLayout.click {
            val intent = Intent(this@ProcessSurveyDeliverGoodsActivity, DeliverAddNumberActivity2::class.java)
            intent.putExtra("bean", resultBean as Serializable?)
            startActivity(intent)
        }
        val tvReduceNumberLayout = findViewById<View>(R.id.tvReduceNumberLayout) as TextView
        tvReduceNumberLayout.click {
            val intent = Intent(this@ProcessSurveyDeliverGoodsActivity, DeliverReduceNumberActivity::class.java)
            intent.putExtra("resultBean", resultBean as Serializable?)
            startActivity(intent)
        }
        val selectDayLayout = findViewById<View>(R.id.selectDayLayout) as RelativeLayout
        // The chosen day text goes into tvDay, and makeSureDeliver sends that text as
        // settlementDays.
        selectDayLayout.click {
            dialogModel.showOtherOptionDay(object : DialogModel.IOtherOptionDayListener {
                override fun optionDay(dayBean: String, index: Int) {
                    val dayText = findViewById<View>(R.id.tvDay) as TextView
                    dayText.text = dayBean
                }
            })
        }
        val tvEditAddress = findViewById<View>(R.id.tvEditAddress) as TextView
        // Shares request code 34 with the clickable 编辑 span.
        tvEditAddress.click {
            Logger.d("test", "tvEditAddress")
            val intent = Intent(this@ProcessSurveyDeliverGoodsActivity, DeliverTaskEditCustomerAddressActivity::class.java)
            intent.putExtra("resultBean", resultBean as Serializable?)
            startActivityForResult(intent, 34)
        }
        val tvRevokeOrder = findViewById<View>(R.id.tvRevokeOrder) as TextView
        // Opens the cancel dialog provided by dialogModel.
        tvRevokeOrder.click {
            dialogModel.ShowCalcelResource(object : DialogModel.IDialogListener {
                override fun returnConfirm(reason: String) {
                }
            })
        }
        //显示现场图片1，2，3
        val ivShow1 = findViewById<View>(R.id.ivShow1) as ImageView
        // The three preview images re-split images at tap time, and each opens its position only
        // if it exists. Example: "a,b" opens "a" and "b" for the first two, and the third does
        // nothing. Null images returns at once.
        ivShow1.click {
            val images = resultBean?.result?.shippingSpotDelivery?.images ?: return@click
            val imgArray = images.split(",")
            if (imgArray.isNotEmpty()) {
                val intent = Intent(this@ProcessSurveyDeliverGoodsActivity, ShowIvActivity::class.java)
                intent.putExtra("flag", "url")
                intent.putExtra("url", imgArray[0])
                startActivity(intent)
            }
        }
        val ivShow2 = findViewById<View>(R.id.ivShow2) as ImageView
        ivShow2.click {
            val images = resultBean?.result?.shippingSpotDelivery?.images ?: return@click
            val imgArray = images.split(",")
            if (imgArray.size > 1) {
                val intent = Intent(this@ProcessSurveyDeliverGoodsActivity, ShowIvActivity::class.java)
                intent.putExtra("flag", "url")
                intent.putExtra("url", imgArray[1])
                startActivity(intent)
            }
        }
        val ivShow3 = findViewById<View>(R.id.ivShow3) as ImageView
        ivShow3.click {
            val images = resultBean?.result?.shippingSpotDelivery?.images ?: return@click
            val imgArray = images.split(",")
            if (imgArray.size > 2) {
                val intent = Intent(this@ProcessSurveyDeliverGoodsActivity, ShowIvActivity::class.java)
                intent.putExtra("flag", "url")
                intent.putExtra("url", imgArray[2])
                startActivity(intent)
            }
        }
        //重新派单
        val reOrder = findViewById<View>(R.id.reOrder) as LinearLayout
        // Only has an effect once a response with result.id has loaded.
        reOrder.click {
            requestReOrder()
        }
        //确定发货
        val tvSureDeliver = findViewById<View>(R.id.tvSureDeliver) as TextView
        // Sends the payment inputs for this order; the button is visible only for shippingType "3"
        // statuses 6, 9 and 10.
        tvSureDeliver.click {
            makeSureDeliver()
        }

    }


    /**
     * Sends the user's token and id, the device marker and the loaded task id as oldOrderId. A
     * non-empty result is taken as the new order id, passed to ShipmentActivity with isReOrder,
     * and this screen finishes. Without result.id nothing is sent.
     */
    fun requestReOrder() {
        if (isNotNull(resultBean?.result?.id)) {
            val user = UserDbService.getInstance(this@ProcessSurveyDeliverGoodsActivity).user
            val jsonObj = JSONObject()
            jsonObj.put("baseToken", user.baseToken)
            jsonObj.put("operatorId", user.id.toString())
            jsonObj.put("equipment", KeyInterface.EQUIPMENT)
            jsonObj.put("oldOrderId", resultBean!!.result.id)
            //日志中不输出 token
            val logJson = JSONObject(jsonObj.toString())
            logJson.remove("baseToken")
            Logger.d("test", "重新派单 json:$logJson")
            OkHttpUtil.getInstance().postJson(ApiConfig.requestReOrder, jsonObj.toString(), object : OkHttpUtil.HttpCallBack {
                override fun onSuccess(data: JSONObject) {
                    Logger.d("test", "重新派单 data:$data")
                    // optString returns an empty string for a missing key, so an empty result
                    // means the reply produced no new order and the screen stays.
                    if (data.optString("result") != null && data.optString("result") != "") {
                        val orderId = data.optString("result")
                        val intent = Intent(this@ProcessSurveyDeliverGoodsActivity, ShipmentActivity::class.java)
                        intent.putExtra("orderId", orderId)
                        intent.putExtra("orderSn", orderSn)
                        intent.putExtra("oldOrderId", resultBean!!.result.id)
                        intent.putExtra("isReOrder", true)
                        startActivity(intent)
                        finish()
                    }
                }

                // Shows the server message when there is one; an empty message fails silently.
                override fun onError(meg: String?) {
                    Logger.d("test", "重新派单 error:$meg")
                    if (isNotNull(meg)) {
                        meg?.let { toast(it) }
                    }
                }
            })
        }
    }

    //已收货-确定发货
    fun makeSureDeliver() {

        // The body always has the token and orderId, plus either cash or settlementDays,
        // alreadyPaid and overDraft, based on the btCash selection. Values are trimmed text with
        // no checks here, so empty inputs are sent as "".
        val jsonObj = JSONObject()
        jsonObj.put("baseToken", UserDbService.getInstance(this@ProcessSurveyDeliverGoodsActivity).user.baseToken)
        jsonObj.put("orderId", orderId)

        val btCash = findViewById<View>(R.id.btCash) as Button
        if(btCash.isSelected){
            //如果是 现金支付
            val etCash = findViewById<View>(R.id.etCash) as EditText
            var cash = etCash.text.toString()
            jsonObj.put("cash", cash.trim())
        }else{
            //欠款
            val tvDay = findViewById<View>(R.id.tvDay) as TextView
            // Sends whatever tvDay shows, which the day picker sets.
            var settlementDays = tvDay.text.toString()
            jsonObj.put("settlementDays", settlementDays.trim())
            val etPaidSettlement = findViewById<View>(R.id.etPaidSettlement) as EditText
            var alreadyPaid = etPaidSettlement.text.toString()
            jsonObj.put("alreadyPaid", alreadyPaid.trim())
            val etArrearsSettlement = findViewById<View>(R.id.etArrearsSettlement) as EditText
            var overDraft = etArrearsSettlement.text.toString()
            jsonObj.put("overDraft", overDraft.trim())
        }

        //日志中不输出 token
        val logJson = JSONObject(jsonObj.toString())
        logJson.remove("baseToken")
        Logger.d("survey", "json:" + logJson.toString())
        OkHttpUtil.getInstance().postJson(ApiConfig.requestMakeSureShipment, jsonObj.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("survey", "data:" + data.toString())
                ToastUtils.showShort(this@ProcessSurveyDeliverGoodsActivity, "已经确认发货")
                // Reloading recomputes the status and hides or shows the bottom actions for the
                // new state.
                requestData()
            }

            override fun onError(meg: String?) {
                Logger.d("survey", "error:$meg")
                ToastUtils.showShort(this@ProcessSurveyDeliverGoodsActivity, KeyInterface.ERROR)
            }
        })
    }

    /**
     * Missing string extras keep their "" defaults and missing booleans become false, so a bare
     * intent loads orderId "" with no jump and no return mode.
     */
    private fun getData() {
        if (intent == null) {
            return
        }
        if (intent.getStringExtra("orderId") != null) {
            orderId = intent.getStringExtra("orderId")
        }
        if (intent.getStringExtra("orderSn") != null) {
            orderSn = intent.getStringExtra("orderSn")
        }
        if (intent.getStringExtra("contractNo") != null) {
            contractNo = intent.getStringExtra("contractNo")
        }
        autoJump = intent.getBooleanExtra("autoJump", false)
        editOrLook = intent.getBooleanExtra("editOrLook", false)
        isReturnProduct = intent.getBooleanExtra("isReturnProduct", false)
    }

    /**
     * A request 88 answered with result 88 closes this screen; other results go only to super, and
     * data edited through request 34 comes back through the reload in onResume.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 88 && resultCode == 88) {
            finish()
        }
    }
}
