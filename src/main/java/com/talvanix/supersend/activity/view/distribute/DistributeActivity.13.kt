package com.talvanix.supersend.activity.view.distribute

import android.view.View
import com.talvanix.supersend.activity.controller.DistributeContract
import com.talvanix.supersend.activity.model.WidthGramsModel
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.adapter.DistributeRequireAdapter
import com.talvanix.supersend.bean.CustomPhysicalPropertyBean
import com.talvanix.supersend.bean.OrderBeanResult
import com.talvanix.supersend.bean.ProductItemListBean
import com.talvanix.supersend.bean.SelectedBean
import com.talvanix.supersend.bean.distribute.SaveOrderRequest
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.SPUtils
import kotlinx.android.synthetic.main.activity_distribute.*
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class DistributeActivity : BaseActivity(),  DistributeContract.view {

    /**
     * 物理指标类型 - 完全自定义
     */
    private var customPhysicalPropertyList: MutableList<CustomPhysicalPropertyBean.ResultBean> = mutableListOf()

    /**
     * 产品列表
     */
    var productList: MutableList<ProductItemListBean> = mutableListOf()

    /**
     * 整单状态下的颜色要求
     */
    val lightRequestList = ArrayList<SelectedBean>()

    /**
     * 整单状态下的包装要求
     */
    val packRequestList = ArrayList<SelectedBean>()

    /**
     * 整单状态下的手感要求
     */
    val handRequestList = ArrayList<SelectedBean>()

    var lightAdapter: DistributeRequireAdapter? = null

    var packAdapter: DistributeRequireAdapter? = null

    var handAdapter: DistributeRequireAdapter? = null

    private lateinit var widthGramsMode: WidthGramsModel

    /**
     * 本地保存已选自定义指标的键
     */
    private val KEY_OTHER = "other"

    var orderBean: SaveOrderRequest = SaveOrderRequest()

    private var lightRequired: String = ""

    private var packingRequired: String = ""

    private var handRequired: String = ""

    private var salerIds: String = ""

    private var salerNames: String = ""

    private var contractId: String = ""


    /**
     * 界面来源
     */
    private var fromType: String? = null


    /**
     * 销售类型
     */
    private var sendType: String? = "1"



    /**
     * 当前页
     */
    private var currentPage = 1


    /**
     * 订单信息接口获取
     */
    override fun getBasicInfoSucceed(bean: OrderBeanResult.ResultBean) {

        Logger.d("distribute", "基本信息" + bean.toString())

        //销售类型，默认1
        sendType = bean.sendType ?: "1"
        // Any sendType other than "1" selects send-only and hides btOrderType3.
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


        // Only non-empty server values overwrite the existing orderBean fields.
        if (isNotNull(bean.width))
            orderBean.width = bean.width
        if (isNotNull(bean.widthRequirement))
            orderBean.widthRequirement = bean.widthRequirement
        if (isNotNull(bean.grams))
            orderBean.grams = bean.grams


        etSaler.text = bean.salesmanNames
        salerNames = bean.salesmanNames
        salerIds = bean.salesmanIds
        contractId = bean.contractSaleId?:""

        //订货日期
        etDeliveryTime.text = bean.submitDate

        // widthGramsMode is lateinit and must be initialised before this callback runs.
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

        // Products are appended to any already in productList, not replaced.
        if (bean.sampleInfoList != null)
            productList.addAll(bean.sampleInfoList)
        rvSaleContract?.adapter?.notifyDataSetChanged()


        //tvAddProduct和ivAddProductSample恢复未选中
        tvAddProduct.isSelected = false
        // Both add controls are reset before updateAddTypeWithProduct runs.
        ivAddProductSample.isSelected = false
        updateAddTypeWithProduct()


        //串样米数、溢装数量及范围的填充
        etChuanMeter.setText(bean.shippingSampleMeter)
        etOverFill.setText(bean.overFill)
        tvOverFillRange.text = bean.overfillRange

        // The loop does not break, so if several entries match, the last matching index wins; -1
        // means no match.
        var hasLightRequest:Int = -1
        for(i in 0 until lightRequestList.size){
            if(lightRequestList[i].content ==  bean.lightRequired){
                hasLightRequest = i
            }
        }
        // Every entry is cleared first, so at most this one request ends up selected.
        for (selectBean in lightRequestList) {
            selectBean.isSelected = false
        }

        if(hasLightRequest != -1){
            lightRequired = lightRequestList[hasLightRequest].content
            lightRequestList[hasLightRequest].isSelected = true

        }else{
            lightRequired = bean.lightRequired
            lightRequestList.add(SelectedBean(bean.lightRequired, true))
        }
        lightAdapter?.notifyDataSetChanged()


        // Same select-or-append rule as the colour request, applied to the packing list.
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
            packRequestList.add(SelectedBean(bean.packingRequired, true))
        }
        packAdapter?.notifyDataSetChanged()


        // Same select-or-append rule as the colour request, applied to the hand-feel list.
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
            // The jump to page 2 happens only after every field above has been filled.
            currentPage = 2
            showPage()
        }


    }


    /**
     * 个性化物理指标 - 增加接口返回下拉列表数据
     * 根据本地保存的上一次选择结果标记选中
     */
    override fun getCustomPhysicalPropertySucceed(resultBean: CustomPhysicalPropertyBean?) {
        if (resultBean == null)
            return
        // Results are appended, so each call adds to what earlier calls loaded.
        if (resultBean.result !=  null)
            customPhysicalPropertyList.addAll(resultBean.result)

        // 读取本地保存的已选指标
        @Suppress("UNCHECKED_CAST")
        val list = SPUtils.getList(this, KEY_OTHER) as List<CustomPhysicalPropertyBean.ResultBean>?

        if (list != null && !list.isEmpty()) {
            // Entries are matched to the saved selection by exact content string. Matches are only
            // marked selected, never cleared.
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
        // An id of "-1" marks a duplicate. Nothing is added and the entered name and value stay in
        // the fields.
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
        // position must be a valid index in customPhysicalPropertyList, or removeAt throws
        // IndexOutOfBoundsException.
        customPhysicalPropertyList.removeAt(position)
        rvCustomList?.adapter?.notifyDataSetChanged()
    }

    /**
     * 获取匹配的数据条数
     */
    override fun getOrderNumberSucceed(num: String?) {
        // A null or empty count leaves the previous text unchanged.
        if (isNotNull(num))
            tvSucceedMatchingNumber.text = "已成功匹配" + num + "条数据"
    }


}
