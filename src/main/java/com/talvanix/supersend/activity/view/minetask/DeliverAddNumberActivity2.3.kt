package com.talvanix.supersend.activity.view.minetask

import android.text.Editable
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.bean.DeliverAddNumberBean
import com.talvanix.supersend.bean.DeliverGoodsDetailBean
import com.talvanix.supersend.bean.ProductItemListBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.minterface.mTextWatcher
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.ToastUtils
import org.json.JSONObject

/**
 * Builds the add-count request from mList and posts it for the order held in resultBean.
 */
class DeliverAddNumberActivity2 : BaseActivity() {

    private var resultBean: DeliverGoodsDetailBean? = null

    private var mList: MutableList<ProductItemListBean> = ArrayList()

    private val productList = mutableListOf("坯布", "半成品", "成品")

    private val levelList = mutableListOf("一等品", "二等品", "次品")

    private val clothTypeList = mutableListOf("净色", "印花")

    private val PiList = mutableListOf("白坯", "色坯", "麻灰坯")

    private fun showProductData(bean: ProductItemListBean) {
        if (bean.productNo.isNotNull()) {
            findViewById<EditText>(R.id.etNo).setText(bean.productNo)
        }
        if (bean.productName.isNotNull()) {
            findViewById<EditText>(R.id.etProductName).setText(bean.productName)
        }

        //含税单价
        if (bean.unitPrice.isNotNull()) {
            // Only "1" gets the tax-included label. Any other value, including null, gets the
            // tax-excluded label.
            if (bean.whetherIncludeTax == "1") {
                findViewById<TextView>(R.id.tvUnitPriceWeatherTax).text = "含税单价"
            } else {
                findViewById<TextView>(R.id.tvUnitPriceWeatherTax).text = "不含税单价"
            }
            findViewById<EditText>(R.id.etUnitPrice).setText(bean.unitPrice)
        }

        //布
        if (bean.materialType != null) {
            // materialType is 1-based, so "2" selects productList[1] ("半成品"). The order of
            // productList must match those codes.
            selectSucceed("product", productList, bean.materialType.toInt() - 1, 0, 0)
        }
        //等级
        if (bean.level != null) {
            // level is 1-based like materialType, so "1" selects levelList[0].
            selectSucceed("level", levelList, bean.level.toInt() - 1, 0, 0)
        }
        //织别
        if (bean.clothKind.isNotNull()) {
            // clothKind is 1-based, so "2" selects clothTypeList[1].
            selectSucceed("cloth", clothTypeList, bean.clothKind!!.toInt() - 1, 0, 0)
        }

        //梭针
        if (bean.kind == "1") {
            findViewById<TextView>(R.id.tvKind).text = "梭织"
        } else {
            findViewById<TextView>(R.id.tvKind).text = "针织"
        }
        //灰布坯色
        when (bean.grayColor) {
            "白坯" -> {
                selectSucceed("pi", PiList, 0, 0, 0)
            }
            "色坯" -> {
                selectSucceed("pi", PiList, 1, 0, 0)
            }
            "麻灰坯" -> {
                selectSucceed("pi", PiList, 2, 0, 0)
            }
        }
        //坯号
        if (bean.grayNo != "") {
            findViewById<EditText>(R.id.etMahuiSehao).setText(bean.grayNo)
        }

        //是否来自加软
        if (findViewById<RelativeLayout>(R.id.addSoftLayout).visibility == View.VISIBLE) {
            if (bean.addSoft == "1") {
                findViewById<TextView>(R.id.etAddSoft).text = "是"
            } else if (bean.addSoft == "0") {
                findViewById<TextView>(R.id.etAddSoft).text = "否"
            }
        }
        //色号/印花号
        if (findViewById<LinearLayout>(R.id.layout_color_follower_no).visibility == View.VISIBLE) {
            if (findViewById<RelativeLayout>(R.id.ColorNoLayout).visibility == View.VISIBLE) {
                findViewById<EditText>(R.id.etColorNo).setText(bean.colorNo)
            }

            if (findViewById<RelativeLayout>(R.id.PrintNoLayout).visibility == View.VISIBLE) {
                findViewById<EditText>(R.id.etPrintNo).setText(bean.printNo)
            }
        }
        //颜色
        if (findViewById<RelativeLayout>(R.id.backgroundColorFlowerNoLayout).visibility == View.VISIBLE) {
            // The raw backgroundColor is shown first. When the dye row is visible, that label is
            // overwritten with "染底" and the colour moves to tvDyeColor instead.
            findViewById<TextView>(R.id.etBackgoundColor).text = bean.backgroundColor
            if (findViewById<RelativeLayout>(R.id.DyeColorLayout).visibility == View.VISIBLE) {
                findViewById<TextView>(R.id.etBackgoundColor).text = "染底"
                findViewById<EditText>(R.id.tvDyeColor).setText(bean.backgroundColor)
            }
        }
        //颜色
        if (findViewById<LinearLayout>(R.id.yanseAllLayout).visibility == View.VISIBLE) {
            // Only these three values show directly. Any other value, including null, shows
            // "其他颜色", reveals the free-text row and puts the value there.
            val listColor: List<String> = mutableListOf("本白", "漂白", "其他颜色")
            if (listColor.contains(bean.backgroundColor)) {
                findViewById<TextView>(R.id.etYanse).text = (bean.backgroundColor)
            } else {
                findViewById<TextView>(R.id.etYanse).text = "其他颜色"
                findViewById<RelativeLayout>(R.id.QiTaYanSelayout).visibility = View.VISIBLE
                findViewById<EditText>(R.id.etQiTaYanSe).setText(bean.backgroundColor)
            }
        }
        //数量
        if (bean.kgMeter.isNotNull()) {

            if (bean.unit.isNotNull()) {
                findViewById<TextView>(R.id.tvUnit).text = bean.unit
            }
            findViewById<RelativeLayout>(R.id.numberLayout).visibility = View.VISIBLE
        } else {
            findViewById<RelativeLayout>(R.id.numberLayout).visibility = View.GONE
        }

        //体积量
        if (bean.volume.isNotNull()) {
            findViewById<RelativeLayout>(R.id.volumeNowLayout).visibility = View.VISIBLE
        } else {
            findViewById<RelativeLayout>(R.id.volumeNowLayout).visibility = View.GONE
        }
        //增值税
        if (bean.vatNumber.isNotNull()) {
            findViewById<RelativeLayout>(R.id.vatNumberLayout).visibility = View.VISIBLE
        } else {
            findViewById<RelativeLayout>(R.id.vatNumberLayout).visibility = View.GONE
        }

    }

    /**
     * productNo mahuiSehao,color/printNo,produuctname在验证框改了，需要实时验证
     */
    private fun listenerProduct() {
        // Each edit in these seven fields reruns seaShipmentCheckIsHaveProduct. If this runs
        // before showProductData, every setText there also triggers a check.
        findViewById<EditText>(R.id.etProductName).addTextChangedListener(object : mTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                seaShipmentCheckIsHaveProduct()
            }
        })
        findViewById<EditText>(R.id.etNo).addTextChangedListener(object : mTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                seaShipmentCheckIsHaveProduct()
            }
        })
        findViewById<EditText>(R.id.etColorNo).addTextChangedListener(object : mTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                seaShipmentCheckIsHaveProduct()
            }
        })
        findViewById<EditText>(R.id.etPrintNo).addTextChangedListener(object : mTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                seaShipmentCheckIsHaveProduct()
            }
        })
        findViewById<EditText>(R.id.tvDyeColor).addTextChangedListener(object : mTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                seaShipmentCheckIsHaveProduct()
            }
        })
        findViewById<EditText>(R.id.etQiTaYanSe).addTextChangedListener(object : mTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                seaShipmentCheckIsHaveProduct()
            }
        })
        findViewById<EditText>(R.id.etMahuiSehao).addTextChangedListener(object : mTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                seaShipmentCheckIsHaveProduct()
            }
        })
    }

    /**
     * 提交数据
     */
    private fun requestCommitData() {

        // A blank label stops the submit before any request is built.
        if (findViewById<TextView>(R.id.tvLabel).text.toString().trim() == "") {
            ToastUtils.showShort(this@DeliverAddNumberActivity2, "请选择标签")
            return
        }

        val user7 = UserDbService.getInstance(this@DeliverAddNumberActivity2).user
        val addCountList = mutableListOf<DeliverAddNumberBean.AddCountListBean>()
        val deliverAddNumberBean = DeliverAddNumberBean()
        deliverAddNumberBean.addCountList = addCountList
        deliverAddNumberBean.baseToken = user7.baseToken
        // The id goes through toLong, so it is sent as a whole-number string.
        deliverAddNumberBean.deleteUserId = user7.id.toLong().toString()
        deliverAddNumberBean.deleteUserName = user7.name
        // If the detail has not loaded, the order id is sent as an empty string.
        deliverAddNumberBean.orderId = resultBean?.result?.id ?: ""

        // Every mList entry yields one AddCountListBean with its shippingId and whetherDelete.
        // This holds even when no item passes the deletable checks and its info list stays empty.
        for (addCountInfoListBeanOri in mList) {
            val data = DeliverAddNumberBean.AddCountListBean()
            data.addCountInfoList = mutableListOf<DeliverAddNumberBean.AddCountListBean.AddCountInfoListBean>()
            data.shippingId = addCountInfoListBeanOri.shippingId
            data.whetherDelete = addCountInfoListBeanOri.whetherDelete

            //含有原来的数据
            if (addCountInfoListBeanOri.deletable) {
                val addItem = DeliverAddNumberBean.AddCountListBean.AddCountInfoListBean()
                addItem.clothKind = addCountInfoListBeanOri.clothKind
                addItem.colorNo = addCountInfoListBeanOri.colorNo
                addItem.printNo = addCountInfoListBeanOri.printNo
                addItem.addSoft = addCountInfoListBeanOri.addSoft
                addItem.backgroundColor = addCountInfoListBeanOri.backgroundColor
                //克重/米重
                addItem.kgMeter = addCountInfoListBeanOri.kgMeter
                //体积量
                addItem.volume = addCountInfoListBeanOri.volume
                //增值税
                addItem.vatNumber = addCountInfoListBeanOri.vatNumber
                //单位
                addItem.unit = addCountInfoListBeanOri.unit
                //坯号
                addItem.grayNo = addCountInfoListBeanOri.grayNo
                addItem.grayColor = addCountInfoListBeanOri.grayColor
                //梭针
                addItem.kind = addCountInfoListBeanOri.kind
                //等级
                addItem.level = addCountInfoListBeanOri.level
                //货号
                addItem.productNo = addCountInfoListBeanOri.productNo
                //品名
                addItem.productName = addCountInfoListBeanOri.productName
                //布类型 1坯布 2半成品 3成品
                addItem.materialType = addCountInfoListBeanOri.materialType
                //标签属性
                addItem.tagType = addCountInfoListBeanOri.tagType
                //款号
                addItem.tagStyleNo = addCountInfoListBeanOri.tagStyleNo
                addItem.tagGrams = addCountInfoListBeanOri.tagGrams
                //入仓门幅
                addItem.tagWidth = addCountInfoListBeanOri.tagWidth
                //幅宽要求
                addItem.tagWidthRequirement = addCountInfoListBeanOri.tagWidthRequirement
                //中文款号
                addItem.tagChineseStyleNo = addCountInfoListBeanOri.tagChineseStyleNo
                //货号
                addItem.tagProductNo = addCountInfoListBeanOri.tagProductNo
                //色号
                addItem.tagColorNo = addCountInfoListBeanOri.tagColorNo
                //收货客户名称
                addItem.tagRecipientCustomerName = addCountInfoListBeanOri.tagRecipientCustomerName
                //收货客户地址
                addItem.tagRecipientAddress = addCountInfoListBeanOri.tagRecipientAddress
                //收货工厂
                addItem.tagGarmentFactory = addCountInfoListBeanOri.tagGarmentFactory
                //入仓日期
                addItem.tagDate = addCountInfoListBeanOri.tagDate
                //货物来源
                addItem.whetherDomestic = addCountInfoListBeanOri.whetherDomestic
                //单价
                addItem.unitPrice = addCountInfoListBeanOri.unitPrice
                addItem.whetherIncludeTax = addCountInfoListBeanOri.whetherIncludeTax
                // The source field labelCustomizeId is sent under the name labelCustomizeIdFk.
                addItem.labelCustomizeIdFk = addCountInfoListBeanOri.labelCustomizeId
                addItem.tagIngredient = addCountInfoListBeanOri.tagIngredient

                addItem.warehouseName = addCountInfoListBeanOri.warehouseName
                addItem.areaName = addCountInfoListBeanOri.areaName
                addItem.warehouseId = addCountInfoListBeanOri.warehouseId
                addItem.areaId = addCountInfoListBeanOri.areaId
                addItem.specification = addCountInfoListBeanOri.specification
                data.addCountInfoList.add(addItem)
            }
            if (addCountInfoListBeanOri.addList != null) {
                //新增的
                for (addInfoList in addCountInfoListBeanOri.addList) {
                    val addItem = DeliverAddNumberBean.AddCountListBean.AddCountInfoListBean()
                    addItem.clothKind = addInfoList.clothKind
                    addItem.colorNo = addInfoList.colorNo
                    addItem.printNo = addInfoList.printNo
                    addItem.addSoft = addInfoList.addSoft
                    addItem.backgroundColor = addInfoList.backgroundColor
                    addItem.kgMeter = addInfoList.kgMeter
                    addItem.volume = addInfoList.volume
                    addItem.vatNumber = addInfoList.vatNumber
                    addItem.unit = addInfoList.unit
                    addItem.grayNo = addInfoList.grayNo
                    addItem.grayColor = addInfoList.grayColor
                    addItem.kind = addInfoList.kind
                    addItem.level = addInfoList.level
                    addItem.productNo = addInfoList.productNo
                    addItem.productName = addInfoList.productName
                    addItem.materialType = addInfoList.materialType
                    addItem.tagIngredient = addInfoList.tagIngredient

                    if (addInfoList.deletable) {
                        data.addCountInfoList.add(addItem)
                    }
                }
            }

            deliverAddNumberBean.addCountList.add(data)
        }

        // This body includes baseToken, so only addCountList is logged.
        val parmeterJson = Gson().toJson(deliverAddNumberBean)
        // Log only the item list, not the request carrying the token
        Logger.d("deliver", "json:" + Gson().toJson(deliverAddNumberBean.addCountList))

        OkHttpUtil.getInstance().postJson(
                ApiConfig.requestDeliverAddNumber,
                parmeterJson.toString(),
                object : OkHttpUtil.HttpCallBack() {
                    // The screen closes only on success. On error it stays open with the message
                    // shown, so the user can submit again.
                    override fun onSuccess(data: JSONObject) {
                        Logger.d("deliver", "data:" + data)
                        finish()
                    }

                    override fun onError(meg: String?) {
                        ToastUtils.showShort(this@DeliverAddNumberActivity2, meg.toString())
                        Logger.d("deliver", "error:" + meg)

                    }
                })
    }
}
