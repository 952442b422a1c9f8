/*
 * Shows the details of one shipment order: reads the order id from the launching Intent, posts it
 * with the user's token, and turns the JSON reply into display rows and image URLs. onCreate must
 * run getData, initView and requestData in that order, so the id is set and both adapters exist
 * before the reply arrives. Two lists are shared with the adapters and filled in place by
 * getDataSucceed: textList holds one string per text row and imgList one URL per image. Tapping an
 * image opens a viewer on that URL.
 */
package com.talvanix.supersend.activity.view.minetask

import android.content.Intent
import android.os.Bundle
import android.view.View

import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.activity.view.home.ShowIvActivity
import com.talvanix.supersend.adapter.TDIMGAdapter
import com.talvanix.supersend.adapter.TDTextAdapter
import com.talvanix.supersend.bean.DeliverGoodsDetailBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.StringUtil
import com.talvanix.supersend.utils.ToastUtils
import com.talvanix.supersend.utils.ToolbarUtil
import com.talvanix.supersend.viewcustom.recycleview.NoScrollLinearLayoutManager
import kotlinx.android.synthetic.main.activity_shipment_task_detail.*

import org.json.JSONObject

/**
 * Both adapters keep references to textList and imgList, so these lists are cleared and refilled
 * rather than replaced.
 */
class ShipmentTaskDetailActivity : BaseActivity() {
    private var orderId: String
    private var editOrLook: Boolean
    private var gson = Gson()
    private var imgList =  mutableListOf<String>()
    private var textList =  mutableListOf<String>()
    /**
     * A numeric shipMethod code is 1-based into this list, so code "3" maps to index 2, the third
     * entry.
     */
    private val deliverTypeList = mutableListOf<String>("托运部", "货运公司", "快递", "专车", "自己的车", "加工厂厂车", "其他")
    /**
     * A paymentMethod code is also 1-based, so code "1" selects the first entry.
     */
    private val payTypeList = mutableListOf<String>("到付", "现付", "欠款", "其他")

    /**
     * orderId stays empty if the Intent has no "id" extra, and the request is then sent with an
     * empty orderId.
     */
    init {
        orderId = ""
        editOrLook = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_shipment_task_detail)
        getData()
        initView()
        requestData()
    }

    private fun requestData() {
        var json = JSONObject();// 这里新建了一个jsonObject
        json.put("baseToken", UserDbService.getInstance(this).getUser().baseToken)
        json.put("orderId",orderId)
        // The body is the JSON text of baseToken and orderId. On success the whole reply is parsed
        // by Gson into DeliverGoodsDetailBean and rendered; on error the message is logged and a
        // generic toast is shown.
        OkHttpUtil.getInstance().postJson(ApiConfig.requestDeliverGoods,json.toString(),object : OkHttpUtil.HttpCallBack{
            override fun onSuccess(data: JSONObject) {
                Logger.d("ShipmentTaskDetailActivity", "data:" + data.toString())
                var jsonStr = data.toString()
                var bean = gson.fromJson(jsonStr, DeliverGoodsDetailBean::class.java)
                getDataSucceed(bean)
            }

            override fun onError(meg: String?) {
                Logger.d("ShipmentTaskDetailActivity", "error:" + meg)
                ToastUtils.showShort(this@ShipmentTaskDetailActivity, KeyInterface.ERROR)
            }
        })
    }

    /**
     * Rebuilds every row from the bean in a fixed order: order facts, product, one row per
     * delivery item, customer, then shipping, payment and remark. Each group is closed by an empty
     * entry. The bean must be non-null; the !! assertion throws otherwise.
     */
    private fun getDataSucceed(bean: DeliverGoodsDetailBean?) {

        // tvType is set only when the delivery's shippingType passes isNotNull. The label then
        // comes from the result's shippingType, with "2" taking precedence, and otherwise from
        // shippingProductType being "1" or anything else.
        var deliverBean: DeliverGoodsDetailBean.ResultBean = bean!!.result

        //订单类型
        if (isNotNull(deliverBean.shippingSpotDelivery.shippingType)) {
            if (deliverBean.shippingType == "2") {
                tvType.text = "调度"
            } else {
                if (deliverBean.shippingProductType == "1") {
                    tvType.text = "大货"
                } else {
                    tvType.text = "寄样"
                }
            }

        }

        // Clearing first means a second reply replaces the rows instead of appending to them.
        textList.clear()
        //合同编号
        if (deliverBean.contractNo != null && deliverBean.contractNo != "") {
            textList.add("合同编号：" + deliverBean.contractNo)
        }
        //发货时间
        if (deliverBean.shippingTime != null && deliverBean.shippingTime != "") {
            textList.add("发货时间：" + deliverBean.shippingTime)
        }
        //加工厂
        if (null != deliverBean.shippingSpotDelivery.factoryAbbreviation && deliverBean.shippingSpotDelivery.factoryAbbreviation != "") {
            textList.add("加工厂：" + deliverBean.shippingSpotDelivery.factoryAbbreviation)
        }
        //业务和跟单
        if (deliverBean.salesmanNames != null && deliverBean.salesmanNames != "") {
            textList.add("业务：" + deliverBean.salesmanNames)
        }

        if (deliverBean.allFollowerNames != null && deliverBean.allFollowerNames != "") {
            textList.add("跟单：" + deliverBean.allFollowerNames)
        }


        textList.add("")

        // The product row needs a non-empty productName. productNo and the name are joined by "/"
        // only when both are present, so No "A12" and name "Twill" give the label plus
        // "A12/Twill". With no productNo the row is just the bare name, without the label.
        var result = ""
        if (null != deliverBean.shippingSpotDelivery.productName && deliverBean.shippingSpotDelivery.productName != "") {
            if (isNotNull(deliverBean.shippingSpotDelivery.productNo)) {
                result = "产品：" + deliverBean.shippingSpotDelivery.productNo
            }
            if (isNotNull(deliverBean.shippingSpotDelivery.productNo) && isNotNull(deliverBean.shippingSpotDelivery.productName)) {
                result += "/"
            }
            if (isNotNull(deliverBean.shippingSpotDelivery.productName)) {
                result += deliverBean.shippingSpotDelivery.productName
            }
        }

        // Each recognised code of materialType, level and kind adds a label prefixed by two
        // spaces, and an unrecognised code adds nothing. For example, materialType "3", level "1"
        // and kind "2" append three labels in that order.
        var attr = ""
        if (deliverBean.shippingSpotDelivery.materialType != null) {
            when (deliverBean.shippingSpotDelivery.materialType) {
                "1" -> {
                    attr = "  坯布"
                }

                "2" -> {
                    attr = "  半成品"
                }

                "3" -> {
                    attr = "  成品"
                }
            }
        }
        if (deliverBean.shippingSpotDelivery.level != null) {
            when (deliverBean.shippingSpotDelivery.level) {
                "1" -> {
                    attr += "  一等品"
                }

                "2" -> {
                    attr += "  二等品"
                }

                "3" -> {
                    attr += "  次品"
                }
            }
        }
        if (deliverBean.shippingSpotDelivery.kind != null) {
            when (deliverBean.shippingSpotDelivery.kind) {
                "1" -> {
                    attr += "  梭织"
                }

                "2" -> {
                    attr += "  针织"
                }
            }
        }
        result += attr
        textList.add(result)


        for (productDetailInfoBean in deliverBean.shippingSpotDelivery.deliveryList) {

            var color = ""
            if (null != productDetailInfoBean.colorNo && productDetailInfoBean.colorNo != "") {
                color = "色号：" + productDetailInfoBean.colorNo
            }

            var print = ""
            if (null != productDetailInfoBean.printNo && productDetailInfoBean.printNo != "") {
                print = "花号：" + productDetailInfoBean.printNo
            }

            // A background colour found in this fixed list is shown under one label, and any other
            // non-empty value under the second label.
            var list = mutableListOf<String>("本白","漂白","染底","麻灰","坯底")
            var backgroundColor = ""
            if (null != productDetailInfoBean.backgroundColor && productDetailInfoBean.backgroundColor != "") {
                if (list.contains(productDetailInfoBean.backgroundColor)) {
                    backgroundColor = "底色：" + productDetailInfoBean.backgroundColor
                } else {
                    backgroundColor = "染底颜色：" + productDetailInfoBean.backgroundColor
                }
            }

            var grayColor = ""
            // The grey part depends on the order-level grayColor being non-empty. When it is, the
            // item's grayNo is shown if present; otherwise the text falls back to the grayColor1
            // string resource.
            if (null != deliverBean.shippingSpotDelivery.grayColor && deliverBean.shippingSpotDelivery.grayColor != "") {
                if (null != productDetailInfoBean.grayNo && productDetailInfoBean.grayNo != "") {
                    grayColor = " 麻灰/色号：" + productDetailInfoBean.grayNo
                } else {
                    grayColor = " " + resources.getString(R.string.grayColor1)
                }
            }

            var addSoft = ""
            // Only "1" and "0" produce text; any other addSoft value leaves the part empty.
            if (null != productDetailInfoBean.addSoft && productDetailInfoBean.addSoft != "") {
                if (productDetailInfoBean.addSoft == "1") {
                    addSoft = " 加软"
                } else if (productDetailInfoBean.addSoft == "0") {
                    addSoft = " 未加软"
                }
            }

            var num = ""
            if (null != productDetailInfoBean.kgMeter && productDetailInfoBean.kgMeter != "") {
                // kgMeter and unit are joined with no separator, so "120" and "kg" read "120kg".
                num = " 数量：" + productDetailInfoBean.kgMeter + productDetailInfoBean.unit
            }

            var volume = ""
            if (null != productDetailInfoBean.volume && productDetailInfoBean.volume != "") {
                volume = " 匹数：" + productDetailInfoBean.volume
            }

            var remark = ""

            // The remark starts with a newline, so it appears on its own line within the same item
            // row.
            if (productDetailInfoBean.productRemark.isNotNull()) {
                remark = "\n备注：" + productDetailInfoBean.productRemark
            }
            // Grey colour is placed before background colour here, unlike the order in which the
            // parts are built above.
            textList.add(color + print + grayColor + backgroundColor + addSoft + num + volume + remark)

            if (null != productDetailInfoBean.addReduceInfo) {
                // Commas and pipes both split addReduceInfo, so "a|b,c" adds three rows: a, b and
                // c.
                for (value in productDetailInfoBean.addReduceInfo.split(",").flatMap { it.split("|") }) {
                    textList.add(value)
                }
            }
        }

        textList.add("")

        //客户名称
        if (null != deliverBean.shippingSpotDelivery.customerName && deliverBean.shippingSpotDelivery.customerName != "") {
            textList.add("客户名称：" + deliverBean.shippingSpotDelivery.customerName)
        }
        //客户联系方式
        var address = ""
        if (null != deliverBean.shippingSpotDelivery.customerProvince) {
            address = "" + deliverBean.shippingSpotDelivery.customerProvince
        }
        if (null != deliverBean.shippingSpotDelivery.customerCity) {
            address = address + deliverBean.shippingSpotDelivery.customerCity
        }
        if (null != deliverBean.shippingSpotDelivery.customerArea) {
            address = address + deliverBean.shippingSpotDelivery.customerArea
        }
        if (null != deliverBean.shippingSpotDelivery.customerAddress && deliverBean.shippingSpotDelivery.customerAddress != "") {
            address = address + deliverBean.shippingSpotDelivery.customerAddress
        }

        // The address row is added only if at least one part contributed text.
        if (address != "") {
            textList.add("客户地址：" + address)
        }
        if (null != deliverBean.shippingSpotDelivery.customerPhone && deliverBean.shippingSpotDelivery.customerPhone != "") {
            textList.add("客户联系方式：" + deliverBean.shippingSpotDelivery.customerPhone)
        }

        textList.add("")


        //发货方式
        if (null != deliverBean.shippingSpotDelivery.shipMethod && deliverBean.shippingSpotDelivery.shipMethod != "") {
            // Only numeric codes are converted, and the > 0 guard means "0" adds no row.
            if (StringUtil.isNumber(deliverBean.shippingSpotDelivery.shipMethod)) {
                var method = deliverBean.shippingSpotDelivery.shipMethod.toInt()
                if (method > 0) {
                    textList.add("发货方式：" + deliverTypeList.get(method - 1))
                }
            }
        }

        //支付方式
        if (null != deliverBean.shippingSpotDelivery.paymentMethod && deliverBean.shippingSpotDelivery.paymentMethod != "") {
            if (StringUtil.isNumber(deliverBean.shippingSpotDelivery.paymentMethod)) {
                var method = deliverBean.shippingSpotDelivery.paymentMethod.toInt()
                if (method > 0) {
                    textList.add("支付方式：" + payTypeList.get(method - 1))
                }
            }
        }

        //备注
        if (null != deliverBean.shippingSpotDelivery.remark && deliverBean.shippingSpotDelivery.remark != "") {
            textList.add("备注：" + deliverBean.shippingSpotDelivery.remark)
        }


        // Notifying after textList is filled lets the text adapter, which shares the list, redraw
        // all rows.
        rvDetailTD.adapter.notifyDataSetChanged()
        imgList.clear()
        //图片处理
        if (deliverBean.shippingSpotDelivery.images != null && deliverBean.shippingSpotDelivery.images != "") {
            // A comma-separated images value such as "a.jpg,b.jpg" gives two image entries.
            var urlList = deliverBean.shippingSpotDelivery.images.split(",")
            if (urlList.isNotEmpty()) {
                imgList.addAll(urlList)
            }
        }
        rvIMGDetailTD.adapter.notifyDataSetChanged()

    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, "订单详情")
        //处理list
        rvDetailTD.layoutManager = NoScrollLinearLayoutManager(this)
        rvDetailTD.adapter = TDTextAdapter(this, textList, true)
        rvIMGDetailTD.layoutManager = NoScrollLinearLayoutManager(this)
        var adapter = TDIMGAdapter(this, imgList)
        rvIMGDetailTD.adapter = adapter
        adapter.setOnItemClickLitener(object : TDIMGAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                // The viewer receives the flag "url" and the URL at the tapped position, read from
                // imgList at click time.
                var intent = Intent(this@ShipmentTaskDetailActivity, ShowIvActivity::class.java)
                intent.putExtra("flag", "url")
                intent.putExtra("url", imgList.get(position))
                startActivity(intent)
            }

        })
    }

    /**
     * The order id and editOrLook are read only when an "id" extra exists, so without it both keep
     * their init values.
     */
    private fun getData() {
        if (intent != null) {
            if (intent.getStringExtra("id") != null) {
                orderId = intent.getStringExtra("id")
                editOrLook = intent.getBooleanExtra("editOrLook", false)
                Logger.d("test", "shipment :" + orderId)
            }
        }
    }
}
