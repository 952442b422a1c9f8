/*
 * Shows one delivery order's rows per colour and lets the user change piece counts on them before
 * posting the changes back. onCreate reads a DeliverGoodsDetailBean from the intent, takes the
 * order id from it and fills the header. It then asks the server for the order's colours, makes
 * the first one currentColor and loads that colour's rows into mList, which the adapter shows.
 * Picking another colour through MuchProductSelectActivity replaces currentColor and reloads the
 * rows. btNext turns mList, plus the gray fields of currentColor, into one commit request and
 * closes the screen only when the server answers with success.
 */
package com.talvanix.supersend.activity.view.minetask

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.adapter.DeliverReduceNumberAdapter
import com.talvanix.supersend.bean.ColorPrintNoBackgroundBean
import com.talvanix.supersend.bean.DeliverGoodsDetailBean
import com.talvanix.supersend.bean.DeliverReduceNumberCommitBean
import com.talvanix.supersend.bean.DeliverReduceNumberVatListBean
import com.talvanix.supersend.bean.MuchProductBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToastUtils
import com.talvanix.supersend.utils.ToolbarUtil
import com.talvanix.supersend.viewcustom.recycleview.NoScrollLinearLayoutManager

import kotlinx.android.synthetic.main.activity_deliver_reduce_number.*

import org.json.JSONObject

class DeliverReduceNumberActivity : BaseActivity() {
    /**
     * Filled from result.id of the intent bean and sent with every request; it stays empty if the
     * intent has no "resultBean" extra.
     */
    var orderId = ""
    /**
     * The colour whose rows are in mList; its grayColor and grayNo are copied into every committed
     * row instead of the row's own values.
     */
    var currentColor = MuchProductBean()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_deliver_reduce_number)
        getData()
        initView()
    }

    /**
     * Kept after getData so that the colour-list callback can check
     * shippingSpotDelivery.materialType; that check dereferences it with !!.
     */
    private var resultBean: DeliverGoodsDetailBean? = null
    private fun getData() {
        if (intent == null) return
        var bean: DeliverGoodsDetailBean
        // Without the extra nothing is requested, so the header and list stay empty.
        if (intent.getSerializableExtra("resultBean") != null) {
            resultBean =
                    intent.getSerializableExtra("resultBean") as DeliverGoodsDetailBean
            bean = resultBean!!
            orderId = bean.result.id
            // The request is started before showTitle, so a later colour-list response may
            // overwrite the tvNameNo text set there.
            requestColorList()
            showTitle(resultBean)
        }
    }

    /**
     * 展示标题：订单号、日期、编号/品名
     */
    private fun showTitle(resultBean: DeliverGoodsDetailBean?) {
        // A null bean leaves the three header labels with their layout text.
        resultBean ?: return
        var textView = this.findViewById<TextView>(R.id.tvOrderNo)
        textView.text = "订单号：${resultBean.result.id}"
        textView = this.findViewById(R.id.tvDate)
        textView.text = "日期：${resultBean.result.shippingTime}"
        textView = this.findViewById(R.id.tvNameNo)
        // Number and name are joined with a space here, but without one when the colour response
        // or the picker rewrites this label.
        textView.text =
                "编号/品名：${resultBean.result.productNo} ${resultBean.result.productName}"


    }

    /**
     * 请求完色号返回结果
     */
    var colorList = mutableListOf<MuchProductBean>()
    /**
     *  请求色号灰号下拉列表
     */
    private fun requestColorList() {
        // The body carries only the stored user's baseToken and the order id.
        val json = JSONObject()
        json.put("baseToken",
                UserDbService.getInstance(this).user.baseToken)
        json.put("orderId", "$orderId")
        OkHttpUtil.getInstance().postJson(
                ApiConfig.requestReduceNumberData,
                json.toString(),
                object : OkHttpUtil.HttpCallBack {
                    override fun onSuccess(data: JSONObject) {
                        Logger.d("reduceNumber",
                                "列表data:${data.toString()}")
                        // This local shadows the resultBean field, which is why the materialType
                        // check below reaches the field through this@DeliverReduceNumberActivity.
                        var resultBean = Gson().fromJson(data.toString(),
                                ColorPrintNoBackgroundBean::class.java
                        )
                        // A missing result keeps the previous colorList; an empty result clears it
                        // and skips the label and detail steps.
                        if (resultBean.result == null) return
                        colorList.clear()
                        colorList.addAll(resultBean.result)
                        // Only the first colour drives the labels and the first detail request.
                        if (colorList.size > 0) {
                            currentColor = colorList[0]
                            if (isNotNull(colorList[0].productName)
                                    || isNotNull(colorList[0].productNo)
                            ) {
                                var v: TextView = findViewById(R.id.tvNameNo)
                                v.text =
                                        "编号/品名：${colorList[0].productNo}${colorList[0].productName}"
                            }
                            // The blocks below write tvPrintNo one after another, so the last
                            // matching block decides the label; e.g. colorNo "C1", printNo "P2",
                            // backgroundColor "red", empty grayColor and materialType not "2" give
                            // "色号：C1" first, then "底色/花号：red/P2".
                            if (colorList[0].grayColor != null && colorList[0].grayColor != "") {
                                // grayNo is shown in place of grayColor whenever it is non-empty.
                                var textValue = colorList[0].grayColor
                                if (colorList[0].grayNo != null && colorList[0].grayNo != "") {
                                    textValue = colorList[0].grayNo
                                }
                                when (colorList[0].grayColor) {
                                    "麻灰坯" -> {
                                        var v: TextView = findViewById(R.id.tvPrintNo)
                                        v.text = "麻灰坯：$textValue"
                                    }
                                    "白坯" -> {
                                        var v: TextView = findViewById(R.id.tvPrintNo)
                                        v.text = "白坯"
                                    }
                                    "色坯" -> {
                                        var v: TextView = findViewById(R.id.tvPrintNo)
                                        v.text = "色坯：$textValue"
                                    }
                                }
                            }
                            if (colorList[0].colorNo != null && colorList[0].colorNo != "") {
                                var v: TextView = findViewById(R.id.tvPrintNo)
                                v.text = "色号：${colorList[0].colorNo}"
                            }
                            if (colorList[0].printNo != null && colorList[0].printNo != "") {
                                var value = colorList[0].printNo
                                if (colorList[0].backgroundColor != null && colorList[0].backgroundColor != "") {
                                    value = colorList[0].backgroundColor + "/" + value
                                    var v: TextView = findViewById(R.id.tvPrintNo)
                                    v.text = "底色/花号：$value"
                                } else {
                                    var v: TextView = findViewById(R.id.tvPrintNo)
                                    v.text = "花号：$value"
                                }

                            }
                            /**
                             * 成品加软数据要显示 是否加软 底色
                             */
                            if (this@DeliverReduceNumberActivity.resultBean!!.result.shippingSpotDelivery.materialType == "2") {
                                if (colorList[0].backgroundColor != null && colorList[0].backgroundColor != "") {
                                    val v: TextView = findViewById(R.id.tvPrintNo)
                                    v.text = "颜色：" + colorList[0].backgroundColor
                                }
                                if (isNotNull(colorList[0].addSoft)) {
                                    if (colorList[0].addSoft == "1") {
                                        val v: TextView = findViewById(R.id.tvPrintNo)
                                        // Appends to the current label, so without a background
                                        // colour the suffix lands on the text from an earlier
                                        // block.
                                        v.text = "" + v.text.toString() + " 加软"
                                    } else {
                                        val v: TextView = findViewById(R.id.tvPrintNo)
                                        v.text = "" + v.text.toString() + " 未加软"
                                    }
                                }
                            }
                            // Any non-empty grayColor rewrites the label once more, to the
                            // grayColor1 string for "白坯" or to "麻灰/色号：" plus grayNo otherwise, so
                            // it overrides every block above.
                            if (colorList[0].grayColor != null && colorList[0].grayColor != "") {
                                if (colorList[0].grayColor == "白坯") {
                                    val v: TextView = findViewById(R.id.tvPrintNo)
                                    v.text = resources.getString(R.string.grayColor1)
                                } else {
                                    val v: TextView = findViewById(R.id.tvPrintNo)
                                    v.text = "麻灰/色号：" + colorList[0].grayNo
                                }
                            }
                            requestDetail(colorList[0])
                        }
                    }

                    // On failure colorList, currentColor and the labels keep their previous
                    // values.
                    override fun onError(meg: String?) {
                        ToastUtils.showShort(this@DeliverReduceNumberActivity, KeyInterface.ERROR)
                        Logger.d("reduceNumber",
                                "error:$meg")
                    }
                }
        )
    }

    /**
     * 请求色号详情
     */
    var mList = mutableListOf<DeliverReduceNumberVatListBean.ResultBean>()
    /**
     * Sends every field that identifies the chosen colour, plus the order id; org.json's put drops
     * a key whose value is null, so empty fields are left out of the body.
     */
    private fun requestDetail(
            resultBean: MuchProductBean
    ) {
        val json = JSONObject()
        json.put("baseToken",
                UserDbService.getInstance(this).user.baseToken)
        json.put("addSoft", resultBean.addSoft)
        json.put("backgroundColor", resultBean.backgroundColor)
        json.put("colorNo", resultBean.colorNo)
        json.put("grayNo", resultBean.grayNo)
        json.put("grayColor", resultBean.grayColor)
        json.put("orderId", orderId)
        json.put("printNo", resultBean.printNo)
        json.put("productName", resultBean.productName)
        json.put("productNo", resultBean.productNo)
        json.put("materialType", resultBean.materialType)
        json.put("level", resultBean.level)
        json.put("kind", resultBean.kind)
        json.put("unit", resultBean.unit)

        Logger.d("reduceNumber",
                "请求详细 json:$json")
        OkHttpUtil.getInstance()
                .postJson(ApiConfig.requestShippingInfo, json.toString(), object : OkHttpUtil.HttpCallBack {
                    override fun onSuccess(data: JSONObject) {
                        Logger.d("reduceNumber",
                                "请求详细 data:${data.toString()}")
                        var resultBean = Gson().fromJson(data.toString(),
                                DeliverReduceNumberVatListBean::class.java
                        )
                        // Cleared before the null check, so a response without result empties the
                        // list on screen.
                        mList.clear()
                        if (resultBean?.result != null) {
                            // mList is the same list instance handed to the adapter in initView,
                            // so it is changed in place and the adapter is only notified.
                            mList.addAll(resultBean.result)
                        }
                        // The !! relies on initView having attached the adapter before any
                        // response arrives.
                        recyclerView.adapter!!.notifyDataSetChanged()
                    }

                    // On failure the previously shown rows stay in mList.
                    override fun onError(meg: String?) {
                        ToastUtils.showShort(this@DeliverReduceNumberActivity, KeyInterface.ERROR)
                        Logger.d("reduceNumber",
                                "请求详细  error:$meg")
                    }
                })
    }

    private var deliverReduceNumberAdapter: DeliverReduceNumberAdapter? = null
    private fun initView() {
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, "增减匹数")
        recyclerView.layoutManager = NoScrollLinearLayoutManager(this)
        // The adapter gets the mList reference itself, which is why both request callbacks mutate
        // mList rather than replace it.
        deliverReduceNumberAdapter = DeliverReduceNumberAdapter(this,
                mList
        )
        recyclerView.adapter = deliverReduceNumberAdapter
        // Hands the current colorList to the picker with multi-select off; code 34 must match the
        // check in onActivityResult.
        selectPrintNo.setOnClickListener(View.OnClickListener {
            var intent1 = Intent(this, MuchProductSelectActivity::class.java)
            var bean: ColorPrintNoBackgroundBean = ColorPrintNoBackgroundBean()
            bean.result = colorList
            intent1.putExtra("bean",
                    bean
            )
            intent1.putExtra("selectAllAble", false)
            startActivityForResult(intent1,
                    34
            )
        }
        )
        // Highlights the bill tab, greys out the deliver tab and switches the adapter to "bill".
        billLayout.setOnClickListener(View.OnClickListener {
            tvTextBill.setTextColor(resources.getColor(R.color.colorPrimary))
            tvLineBill.setBackgroundColor(resources.getColor(R.color.colorPrimary))
            tvTextDeliver.setTextColor(resources.getColor(R.color.ff323232))
            tvLineDeliver.setBackgroundColor(resources.getColor(R.color.divde_line_ededed))
            deliverReduceNumberAdapter!!.setType("bill")
        }
        )
        // Mirror of the bill tab: highlights deliver and switches the adapter to "deliver".
        deliverLayout.setOnClickListener(View.OnClickListener {
            tvTextDeliver.setTextColor(resources.getColor(R.color.colorPrimary))
            tvLineDeliver.setBackgroundColor(resources.getColor(R.color.colorPrimary))

            tvTextBill.setTextColor(resources.getColor(R.color.ff323232))
            tvLineBill.setBackgroundColor(resources.getColor(R.color.divde_line_ededed))
            deliverReduceNumberAdapter!!.setType("deliver")
        }
        )

        // Builds the whole commit from the rows currently in mList; an empty mList posts an empty
        // addReduceCountInfoList.
        btNext.setOnClickListener(View.OnClickListener {
            var bean = DeliverReduceNumberCommitBean()
            var list = mutableListOf<DeliverReduceNumberCommitBean.AddReduceCountInfoListBean>()
            bean.addReduceCountInfoList = list
            bean.baseToken = UserDbService.getInstance(this).user.baseToken
            bean.orderId = orderId
            mList.forEach {
                // This bean shadows the outer commit bean inside the loop; the outer one is the
                // bean serialised below.
                var bean = DeliverReduceNumberCommitBean.AddReduceCountInfoListBean()
                bean.addSoft = it.addSoft
                bean.productName = it.productName
                bean.productNo = it.productNo
                bean.materialType = it.materialType
                bean.level = it.level
                bean.backgroundColor = it.backgroundColor
                // A null grayColor is sent as an empty string, while grayNo below is copied as is,
                // and Gson leaves null fields out of its output by default.
                bean.grayColor = if (currentColor.grayColor == null) {
                    ""
                } else {
                    currentColor.grayColor
                }
                bean.colorNo = it.colorNo
                // grayNo comes from currentColor, not from the row.
                bean.grayNo = currentColor.grayNo
                bean.myStockMoreId = it.myStockMoreId
                bean.printNo = it.printNo
                bean.addSoft = it.addSoft
                bean.vatNo = it.vatNo
                // The row's seaShipmentList is what the server receives as addReduceCountList.
                bean.addReduceCountList = it.seaShipmentList
                list.add(bean)
            }
            var json = Gson().toJson(bean)
            Logger.d("reduceNumber",
                    "json:${json.toString()}"
            )
            OkHttpUtil.getInstance()
                    .postJson(ApiConfig.requestCommitReduceNumber, json.toString(), object : OkHttpUtil.HttpCallBack {
                        override fun onSuccess(data: JSONObject) {
                            Logger.d("reduceNumber",
                                    "data:${data.toString()}")
                            // The screen closes only on success; on error it stays open with mList
                            // unchanged so the user can press again.
                            finish()
                        }

                        override fun onError(meg: String?) {
                            Logger.d("reduceNumber",
                                    "error:$meg")
                            ToastUtils.showShort(this@DeliverReduceNumberActivity, KeyInterface.ERROR)
                        }

                    })
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both codes must be 34, so a cancelled pick, whose result code is RESULT_CANCELED (0),
        // leaves everything as it was.
        if (requestCode == 34 && resultCode == 34) {
            muchProductBackResult(data)
        }
    }

    /**
     * 色号选择结果
     */
    private fun muchProductBackResult(data: Intent?) {
        // A null Intent is ignored, even when the result code matched.
        data ?: return
        if (data.getSerializableExtra("bean") != null) {
            // The picked colour becomes currentColor right away, so its grayColor and grayNo go
            // into the next commit.
            val result = data.getSerializableExtra("bean") as MuchProductBean
            currentColor = result
            var v: TextView = findViewById(R.id.tvNameNo)
            v.text = "编号/品名：${result.productNo}${result.productName}"
            // Later checks override earlier ones: colour number, then print number, then gray
            // number or gray colour, then background colour with addSoft. For example, colorNo
            // "C1" with grayNo "G5" ends as "麻灰/色号G5".
            var textValue = ""
            if (isNotNull(result.colorNo)) {
                textValue = "色号：${result.colorNo}"
            }
            if (isNotNull(result.printNo)) {
                textValue = "花号：${result.printNo}"
                if (isNotNull(result.backgroundColor)) {
                    textValue = "底色/花号：${result.backgroundColor}/${result.printNo}"
                }

            }
            if (isNotNull(result.grayNo)) {
                textValue = "麻灰/色号${result.grayNo}"
            } else if (isNotNull(result.grayColor)) {
                textValue = resources.getString(R.string.grayColor1)
            }
            // Needs both addSoft and backgroundColor; then " 加软" is appended for "1" and " 未加软"
            // for any other value.
            if (isNotNull(result.addSoft) && isNotNull(result.backgroundColor)) {
                textValue = "颜色：${result.backgroundColor}"
                textValue = if (result.addSoft == "1") {
                    "$textValue 加软"
                } else {
                    "$textValue 未加软"
                }
            }
            v = findViewById(R.id.tvPrintNo)
            v.text = textValue
            // Reloads the rows for the picked colour; the adapter is refreshed when that response
            // arrives.
            requestDetail(result)
        } else {
            // With no bean in the result, the colour list is fetched again, which resets
            // currentColor to its first entry.
            requestColorList()
        }

    }
}
