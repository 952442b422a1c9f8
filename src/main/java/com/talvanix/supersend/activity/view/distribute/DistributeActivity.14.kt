package com.talvanix.supersend.activity.view.distribute

import android.view.View
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.talvanix.supersend.activity.controller.DistributeContract
import com.talvanix.supersend.activity.model.WidthGramsModel
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.adapter.DistributeRequireAdapter
import com.talvanix.supersend.bean.CustomPhysicalPropertyBean
import com.talvanix.supersend.bean.IndicatorBean
import com.talvanix.supersend.bean.OrderPurchaseDetailBean
import com.talvanix.supersend.bean.ProductItemListBean
import com.talvanix.supersend.bean.SelectedBean
import com.talvanix.supersend.bean.distribute.SaveOrderRequest
import com.talvanix.supersend.top.isNotNull
import kotlinx.android.synthetic.main.activity_distribute.*
import org.json.JSONArray
import org.json.JSONObject

class DistributeActivity : BaseActivity(), DistributeContract.view {

    var handAdapter: DistributeRequireAdapter? = null
    var lightAdapter: DistributeRequireAdapter? = null
    var packAdapter: DistributeRequireAdapter? = null
    private lateinit var widthGramsMode: WidthGramsModel
    var productList: MutableList<ProductItemListBean> = ArrayList()
    val lightRequestList: MutableList<SelectedBean> = ArrayList()
    val packRequestList: MutableList<SelectedBean> = ArrayList()
    val handRequestList: MutableList<SelectedBean> = ArrayList()
    private var customPhysicalPropertyList: MutableList<CustomPhysicalPropertyBean.ResultBean> = ArrayList()
    var orderBean = SaveOrderRequest()


    private var lightRequired: String = ""
    private var packingRequired: String = ""
    private var handRequired: String = ""
    private var salerIds: String = ""
    private var salerNames: String = ""


    override fun getOrderDetailSucceed(bean: OrderPurchaseDetailBean.ResultBean) {
        salerIds = bean.salesmanId ?: ""
        // A lone "," is left as is; only a leading comma on a longer string is dropped, e.g.
        // ",12,15" becomes "12,15".
        if (salerIds.length > 1) {
            if (salerIds.substring(0, 1) == ",") {
                salerIds = salerIds.substring(1, salerIds.length)
            }
        }
        salerNames = bean.salesmanName ?: ""
        etSaler?.text = salerNames

        // Products are only added while the list is empty, so a repeated detail callback does not
        // duplicate them. The adapter is refreshed either way.
        if (productList.size == 0) {
            productList.addAll(bean.productItemsList)
        }
        rvSaleContract?.adapter?.notifyDataSetChanged()
        //获取到合同产品数据以后获取材料类型
        if (productList.size > 0) {
            // Order-level kind, name, unit and material type come from the first product only.
            // Kind falls back to "1" when missing.
            val productBean = productList[0]
            orderBean.kind = productBean.kind ?: "1"
            orderBean.productName = productBean.productName ?: ""
            orderBean.unit = productBean.unit ?: ""
            orderBean.materialType = productBean.materialType ?: ""
        }

        // Only fields that pass isNotNull are pushed, so the model keeps its current value for any
        // field that fails that check.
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

        remark.setText(bean.remark)
        etChuanMeter.setText(bean.shippingSampleMeter)
        etOverFill.setText(bean.overFill)
        tvOverFillRange.text = bean.overfillRange
        //--------------------循环轻重离
        var selectPosition = -1
        for (i in 0 until lightRequestList.size) {
            if (lightRequestList[i].content == bean.lightRequired) {
                selectPosition = i
            }
        }
        // The loop variable shadows the detail bean, which is in scope again after the loop.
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
        // Gson returns null for a null customAttribute, which is handled by the null check below.
        val indicatorList: List<IndicatorBean>? = gson.fromJson(
            bean.customAttribute,
            object : TypeToken<List<IndicatorBean?>?>() {}.type!!
        )
        //二次进入修改将custom数据  回显到 物理性数据中
        if (indicatorList != null && indicatorList.isNotEmpty()) {
            // Each property's content is parsed as a JSON array, and only its first element is
            // compared. Both indicatorName and indicatorValue must match. Matching entries are set
            // to selected, but nothing here clears an existing selection.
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

    override fun showMaterialButtonWithContract(isMaterial: Boolean) {
        if (isMaterial) {
            matchPurchaseTaskLayout?.visibility = View.VISIBLE
            // This depends on orderBean.materialType, which is only set once getOrderDetailSucceed
            // has run with at least one product.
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


    fun openDialog() {
        showLoadingDialog()
    }

    fun closeDialog() {
        closeLoadingDialog()
    }
}
