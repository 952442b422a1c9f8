/*
 * Shows an order's electronic code sheet in a list, either for every colour or for one colour, in
 * a "bill" or a "deliver" view. onCreate reads the order from the intent, builds the views, and
 * then asks the server for the order's colours. With one colour the code sheet for that colour is
 * loaded, and with several the combined sheet is loaded. Both loaders refill the shared mList in
 * place, refresh the adapter and recompute the totals row. The tabs, the colour picker (request
 * code 34) and the next screen (request code 88) start these loads again or close the screen.
 */
package com.talvanix.supersend.activity.view.minetask

import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore
import android.view.View

import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.adapter.ElectronicCodeSheetPreviewAllAdapter
import com.talvanix.supersend.bean.ColorPrintNoBackgroundBean
import com.talvanix.supersend.bean.CommitVatDetail
import com.talvanix.supersend.bean.DeliverGoodsDetailBean
import com.talvanix.supersend.bean.ElectronicCodeSheetBean
import com.talvanix.supersend.bean.ElectronicCodeSheetPreviewAllBean
import com.talvanix.supersend.bean.MuchProductBean
import com.talvanix.supersend.bean.SelectProductDeliverGoodsBean
import com.talvanix.supersend.bean.ShippingElectronicCodeListBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.getPriceUnitStr
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.utils.DateUtil
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.PhotoUtils
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.StringUtil
import com.talvanix.supersend.utils.ToastUtils
import com.talvanix.supersend.utils.ToolbarUtil
import com.talvanix.supersend.viewcustom.recycleview.NoScrollLinearLayoutManager

import java.io.Serializable

import kotlinx.android.synthetic.main.activity_electronic_code_sheet_preview_all.*
import org.json.JSONObject

class ElectronicCodeSheetPreviewAllActivity : BaseActivity() {

    /**
     * The adapter is given this list object, so the loaders clear and refill it in place rather
     * than replacing it. It is also the list sent on to the next screen.
     */
    private var mList: MutableList<ShippingElectronicCodeListBean> = mutableListOf()
    /**
     * Filled by requestColorList and handed to the colour picker.
     */
    private var colorList: MutableList<MuchProductBean> = mutableListOf()
    private var electronicCodeSheetAdapter: ElectronicCodeSheetPreviewAllAdapter? = null
    /**
     * Read from the intent, and used for the title and for hiding the next button.
     */
    private var resultBean: DeliverGoodsDetailBean? = null
    private var bean: SelectProductDeliverGoodsBean? = null
    /**
     * Stays empty when the intent carries no "orderId".
     */
    private var orderId = ""
    private var currentColor = MuchProductBean()
    /**
     * Set to "3" by the bill tab and "2" by the deliver tab.
     */
    private var currentCouplet = "3"
    /**
     * Either "bill" or "deliver". It picks which fields countTotalNumber adds up and is passed to
     * the next screen.
     */
    private var type = "bill"
    /**
     * Overwritten by the priceUnit from the first colour and by the priceUnit in a per-colour
     * detail response.
     */
    private var priceUnitStr = "元"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set first, because getData calls showTitle, which writes to the
        // layout's text views.
        setContentView(R.layout.activity_electronic_code_sheet_preview_all)
        // getData runs before initView because initView reads resultBean to decide whether to hide
        // the next button.
        getData()
        initView()

        requestColorList()
    }

    private fun getData() {
        if (intent == null) return
        if (intent.getStringExtra("orderId") != null) {
            orderId = intent.getStringExtra("orderId")
        }
        if (intent.getSerializableExtra("resultBean") != null) {
            // Only the title is filled here. The rest of the result is read later by initView.
            resultBean = intent.getSerializableExtra("resultBean") as DeliverGoodsDetailBean
            showTitle(resultBean!!)
        }
    }

    /**
     * 显示订单号和出库日期
     */
    private fun showTitle(resultBean: DeliverGoodsDetailBean) {
        // With no result object the order number and date texts keep their layout defaults.
        if (resultBean.result == null) return
        if (isNotNull(resultBean.result.id)) {
            tvOrderNo.text = "订单号：${resultBean.result.id}"
        }
        // For order type "6", both dates show submitDate, and only when the status is "5".
        // Otherwise both labels are left empty. Other types show shippingTime as it is and
        // finishedTime formatted by DateUtil.TimeYMD.
        if (resultBean.result.orderType == "6") {
            if (resultBean.result.orderStatus == "5") {
                if (isNotNull(resultBean.result.submitDate)) {
                    tvDatePlan.text = "计划出库：${resultBean.result.submitDate}"
                } else {
                    tvDatePlan.text = "计划出库："
                }
                if (isNotNull(resultBean.result.submitDate)) {
                    tvDateReally.text = "实际出库：${resultBean.result.submitDate}"
                } else {
                    tvDateReally.text = "实际出库："
                }
            } else {
                tvDatePlan.text = "计划出库："
                tvDateReally.text = "实际出库："
            }
        } else {
            if (isNotNull(resultBean.result.shippingTime)) {
                tvDatePlan.text = "计划出库：${resultBean.result.shippingTime}"
            } else {
                tvDatePlan.text = "计划出库："
            }
            if (isNotNull(resultBean.result.finishedTime)) {
                tvDateReally.text = "实际出库：${DateUtil.TimeYMD(resultBean.result.finishedTime)}"
            } else {
                tvDateReally.text = "实际出库："
            }
        }
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, "电子码单")
        recyclerView.layoutManager = NoScrollLinearLayoutManager(this)
        // The adapter holds the same mList reference, so notifyDataSetChanged after an in-place
        // refill is enough to show new rows.
        electronicCodeSheetAdapter = ElectronicCodeSheetPreviewAllAdapter(this, mList)
        recyclerView.adapter = electronicCodeSheetAdapter

        //订单类型为6且状态不是5时隐藏下一步按钮
        if (resultBean?.result?.orderType == "6") {
            if (resultBean?.result?.orderStatus != "5") {
                AllButtonNext.visibility = View.GONE
            }
        }

        //选择颜色
        tvProductList.click {
            // The picker gets the current colour list and must return result code 34 for
            // onActivityResult to handle it.
            val intent = Intent(this, MuchProductSelectActivity::class.java)
            val bean = ColorPrintNoBackgroundBean()
            bean.result = colorList
            intent.putExtra("bean", bean)
            startActivityForResult(intent, 34)
        }
        //下一步
        btNext.click {
            // The next screen gets the whole visible code list plus type, orderId and
            // priceUnitStr. If it returns result code 88, this screen finishes as well.
            val intent = Intent(this, ElectronicCodeAddUnitPriceActivity::class.java)
            intent.putExtra("codeList", mList as Serializable)
            intent.putExtra("type", type)
            intent.putExtra("orderId", orderId)
            intent.putExtra("priceUnitStr", priceUnitStr)
            intent.putExtra("taskType", "1")
            startActivityForResult(intent, 88)
        }
        // 导出
        tvOutCodeSheet.click {
            // Renders the BitmapLayout view into a bitmap and inserts it into the device image
            // store with the title "codesheet".
            val mBitmap = PhotoUtils.getLinearLayoutBitmap(BitmapLayout)
            MediaStore.Images.Media.insertImage(contentResolver, mBitmap, "codesheet", "description")
            ToastUtils.showShort(this, KeyInterface.EXPORT)
        }
        billLayout.click {
            // type is set before requestColorList, so when the async response calls
            // countTotalNumber it sums the billing fields.
            type = "bill"
            tvTextBill.setTextColor(resources.getColor(R.color.colorPrimary));
            tvLineBill.setBackgroundColor(resources.getColor(R.color.colorPrimary));
            tvTextDeliver.setTextColor(resources.getColor(R.color.ff323232));
            tvLineDeliver.setBackgroundColor(resources.getColor(R.color.divde_line_ededed));
            electronicCodeSheetAdapter!!.setType("bill")
            requestColorList()
            currentCouplet = "3"
        }
        deliverLayout.click {
            // Like the bill tab, but it switches the adapter and the totals to the shipment fields
            // and reloads the data.
            type = "deliver"
            tvTextDeliver.setTextColor(resources.getColor(R.color.colorPrimary));
            tvLineDeliver.setBackgroundColor(resources.getColor(R.color.colorPrimary));
            tvTextBill.setTextColor(resources.getColor(R.color.ff323232));
            tvLineBill.setBackgroundColor(resources.getColor(R.color.divde_line_ededed));
            electronicCodeSheetAdapter!!.setType("deliver")
            requestColorList()
            currentCouplet = "2"
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        //选择颜色
        if (requestCode == 34 && resultCode == 34) {
            muchProductBackResult(data)
        }
        if (requestCode == 88 && resultCode == 88) {
            finish()
        }
    }

    /**
     * 选择颜色回调
     */
    private fun muchProductBackResult(data: Intent?) {
        if (data == null) return
        // A returned "bean" means one colour was chosen. No bean means the user chose "all", so
        // the combined sheet is loaded.
        if (data.getSerializableExtra("bean") != null) {
            //选择某个颜色
            this.currentColor = data.getSerializableExtra("bean") as MuchProductBean
            showCurrentText(currentColor)
            requestVatList(currentColor)
        } else {
            //全部
            showCurrentText(null)
            requestPreviewAll()
        }
    }

    /**
     * Builds the "current" label from the product number and name, each followed by a space, and
     * then one colour text. Later rules override earlier ones: grayNo, then grayColor, then a
     * default string, then colorNo, then printNo, and finally addSoft with backgroundColor.
     * Example: colorNo "12", printNo "P3" and backgroundColor "red" with no addSoft gives
     * "底色/花号：red/P3".
     */
    private fun showCurrentText(bean: MuchProductBean?) {
        // 花号/色号
        if (bean == null) {
            tvCurrent.text = "当前显示：全部"
            return
        }
        var tag = "当前显示："
        if (isNotNull(bean.productNo)) tag += "${bean.productNo} "
        if (isNotNull(bean.productName)) tag += "${bean.productName} "
        var colorText: String? = ""
        if (isNotNull(bean.grayNo)) colorText = "麻灰/色号：${bean.grayNo}"
        else if (isNotNull(bean.grayColor)) colorText = bean.grayColor
        else colorText = resources.getString(R.string.grayColor1)
        if (isNotNull(bean.colorNo)) colorText = "色号：${bean.colorNo}"
        if (isNotNull(bean.printNo)) {
            colorText = "花号：${bean.printNo}"
            if (isNotNull(bean.backgroundColor))
                colorText = "底色/花号：${bean.backgroundColor}/${bean.printNo}"
        }
        if (isNotNull(bean.addSoft) && isNotNull(bean.backgroundColor)) {
            colorText = "颜色：${bean.backgroundColor}"
            // addSoft "1" adds "加软". Any other non-empty value adds "未加软".
            colorText = if (bean.addSoft == "1") "$colorText 加软" else "$colorText 未加软"
        }

        tag += colorText
        tvCurrent.text = tag
    }

    /**
     * 根据颜色请求详情
     */
    private fun requestVatList(resultBean: MuchProductBean) {
        val bean = CommitVatDetail()
        bean.baseToken = UserDbService.getInstance(this).user.baseToken
        bean.orderId = orderId
        // Null colour fields are sent as empty strings, while productName and productNo are sent
        // as they are.
        bean.backgroundColor = resultBean.backgroundColor ?: ""
        bean.colorNo = resultBean.colorNo ?: ""
        bean.addSoft = resultBean.addSoft ?: ""
        bean.printNo = resultBean.printNo ?: ""
        bean.grayColor = resultBean.grayColor ?: ""
        bean.grayNo = resultBean.grayNo ?: ""
        bean.productName = resultBean.productName
        bean.productNo = resultBean.productNo
        if (this.bean != null && this.bean!!.result != null) {
            bean.vatNoList = mutableListOf()
            // Only rows marked selected "1" add their vatNo to the request.
            val list = this.bean!!.result.filter { it.selected == "1" }
            for (item in list) {
                bean.vatNoList.add(item.vatNo)
            }
        }
        val json = Gson().toJson(bean)
        // 日志中不输出 baseToken
        val logJson = JSONObject(json)
        logJson.remove("baseToken")
        Logger.d("electronicCodeSheet", "根据颜色请求详情 json:${logJson.toString()}")
        OkHttpUtil.instance.postJson(ApiConfig.requestShippingElectronicCode, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("electronicCodeSheet", "根据颜色请求详情 data:${data.toString()}")
                val resultBean = Gson().fromJson(data.toString(), ElectronicCodeSheetBean::class.java)
                if (resultBean.result != null) {
                    // Replaces the rows with this colour's list, then stamps each row with the
                    // response's product name and number. The rows are the same objects held in
                    // mList, so the stamp shows in the list.
                    mList.clear()
                    mList.addAll(resultBean.result.shippingElectronicCodeList)
                    for (bean in resultBean.result.shippingElectronicCodeList) {
                        bean.productName = resultBean.result.productName
                        bean.productNo = resultBean.result.productNo
                    }
                    recyclerView.adapter.notifyDataSetChanged()
                }
                // priceUnitStr changes only when the response has a priceUnit. In the
                // single-colour case this can replace the value set from the colour list.
                if (resultBean.result != null && isNotNull(resultBean.result.priceUnit)) {
                    priceUnitStr = getPriceUnitStr(resultBean.result.priceUnit)
                }
                // Runs even when result is null, in which case the earlier rows are totalled
                // again.
                countTotalNumber()
            }

            override fun onError(meg: String?) {
                Logger.d("electronicCodeSheet", "根据颜色请求详情 error:${meg}")
                ToastUtils.showShort(this@ElectronicCodeSheetPreviewAllActivity, KeyInterface.ERROR)
            }
        })
    }

    /**
     *  计算 合计匹数  合计数量
     */
    private fun countTotalNumber() {
        var totalNumber = 0
        var totalMeterNumber = 0.0
        var unit = "kg"
        var totatGift = 0.0
        var addSoftNumberList = mutableListOf<String>()
        for (bean in mList) {
            if (type == "bill") {
                if (isNotNull(bean.sumBillingVolume))
                    totalNumber += bean.sumBillingVolume.toInt()

                if (isNotNull(bean.sumBillingKgMeter))
                    totalMeterNumber += bean.sumBillingKgMeter.toDouble()

                if (bean.billingKgMeter != null) {
                    // The list is rebuilt for each row that has billingKgMeter and is then scanned
                    // by the gift loop below.
                    addSoftNumberList = bean.billingKgMeter.split(",").toMutableList()
                    unit = bean.billingUnit
                }
            } else {
                if (isNotNull(bean.sumShippingVolume))
                    totalNumber += bean.sumShippingVolume.toInt()

                if (isNotNull(bean.sumShippingKgMeter))
                    totalMeterNumber += bean.sumShippingKgMeter.toDouble()

                addSoftNumberList = bean.shipmentKgMeter.split(",").toMutableList()
                unit = bean.shipmentUnit
            }

            /**
             * 计算加软总赠送数量
             */
            if (addSoftNumberList.size > 0) {
                // Each entry shaped "a+b" adds b to the gift total. Entries without "+", or with
                // nothing after it, add nothing. Example: "20.5+0.5,18+1" adds 1.5.
                for (addSoftNumber in addSoftNumberList) {
                    if (addSoftNumber.contains("+")) {
                        val addSoftNumberSplit = addSoftNumber.split("+")
                        if (addSoftNumberSplit.size > 1 && addSoftNumberSplit[1].isNotBlank()) {
                            totatGift += addSoftNumberSplit[1].toDouble()
                        }
                    }
                }
            }
        }

        // The unit shown is the first row's unit, whatever unit the loop saw last. "kg" stays only
        // when the list is empty.
        if (mList.size > 0) {
            if (type == "bill") {
                unit = mList[0].billingUnit
            } else {
                unit = mList[0].shipmentUnit
            }
        }

        tvTotalNumber.text = "合计匹数：" + totalNumber + " 匹" + "   合计数量" + StringUtil.doubleToString2(totalMeterNumber)
        if (totatGift != 0.0) {
            // The string from doubleToString2 is parsed back to a Double, so the label shows
            // Double's default text form. The label is hidden when the gift total is 0.
            tvGift.text = "+" + StringUtil.doubleToString2(totatGift).toDouble()
            tvGift.visibility = View.VISIBLE
        } else {
            tvGift.visibility = View.GONE
        }

        tvUnit.text = unit
    }

    /**
     * 颜色列表
     */
    private fun requestColorList() {
        val json = JSONObject()
        // The token is sent in the body but removed from the copy that is logged.
        json.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        json.put("orderId", orderId)
        // 日志中不输出 baseToken
        val logJson = JSONObject(json.toString())
        logJson.remove("baseToken")
        Logger.d("electronicCodeSheet", "颜色列表  json:${logJson.toString()}")
        OkHttpUtil().postJson(ApiConfig.requestColorBackgroundList, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("electronicCodeSheet", "颜色列表  data:${data.toString()}")
                val resultBean = Gson().fromJson(data.toString(), ColorPrintNoBackgroundBean::class.java)
                // colorList is refilled in place, so the picker always receives the latest list.
                if (resultBean.result != null) {
                    colorList.clear()
                    colorList.addAll(resultBean.result)
                    resultBean.result = this@ElectronicCodeSheetPreviewAllActivity.colorList
                }
                if (colorList.size == 0) return

                //一种颜色默认详情
                if (colorList.size == 1) {
                    currentColor = colorList[0]
                    requestVatList(currentColor)
                }

                if (colorList.size > 1) requestPreviewAll()
                // Runs after the load has started, so in the single-colour case the detail
                // response may overwrite this unit later.
                priceUnitStr = getPriceUnitStr(colorList[0].priceUnit)
            }

            override fun onError(meg: String?) {
                Logger.d("electronicCodeSheet", "颜色列表  error:${meg}")
                ToastUtils.showShort(this@ElectronicCodeSheetPreviewAllActivity, KeyInterface.ERROR)
            }
        })
    }

    /**
     * 查询详情(全部)
     */
    private fun requestPreviewAll() {
        val json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        json.put("orderId", orderId)
        OkHttpUtil.instance.postJson(ApiConfig.requestPreviewAll, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("electronicCodeSheet", "data:${data}")
                val resultBean = Gson().fromJson(data.toString(), ElectronicCodeSheetPreviewAllBean::class.java)
                mList.clear()
                // A null result clears the list, and the totals drop to zero.
                for (bean in resultBean.result ?: emptyList()) {
                    for (i in bean.shippingElectronicCodeList) {
                        // Each row is stamped with its group's product name and number before it
                        // is added, so rows from different products keep their own labels.
                        i.productName = bean.productName
                        i.productNo = bean.productNo
                    }
                    this@ElectronicCodeSheetPreviewAllActivity.mList.addAll(bean.shippingElectronicCodeList)
                }
                electronicCodeSheetAdapter?.notifyDataSetChanged()
                countTotalNumber()
            }

            override fun onError(meg: String?) {
                Logger.d("electronicCodeSheet", "  error:${meg}")
                ToastUtils.showShort(this@ElectronicCodeSheetPreviewAllActivity, KeyInterface.ERROR)
            }
        })
    }

}
