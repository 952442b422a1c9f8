package com.talvanix.supersend.activity.view.distribute

import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.controller.DistributeContract
import com.talvanix.supersend.activity.model.WidthGramsModel
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.bean.CustomPhysicalPropertyBean
import com.talvanix.supersend.bean.PhysicalPropertyBean
import com.talvanix.supersend.bean.ProductItemListBean
import com.talvanix.supersend.bean.distribute.SaveDestinationList
import com.talvanix.supersend.bean.distribute.SaveOrderRequest
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.SPUtils
import com.talvanix.supersend.utils.ToastUtils
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView
import org.json.JSONArray
import org.json.JSONObject

class DistributeActivity : BaseActivity(), DistributeContract.view {
    /*****************************基本*****************************/
    lateinit var mPresenter: DistributeContract.presenter
    private lateinit var widthGramsMode: WidthGramsModel
    var productList: List<ProductItemListBean> = ArrayList()//手动添加
    private val addWhereAboutsList = ArrayList<SaveDestinationList.Result>()
    private var customPhysicalPropertyList: List<CustomPhysicalPropertyBean.ResultBean> = ArrayList()
    private var currentPage: Int = 0
    var orderBean: SaveOrderRequest = SaveOrderRequest()
    private var lightRequired: String? = null//色光
    private var packingRequired: String? = null//包装
    private var handRequired: String? = null//手感
    private var salerIds: String? = null//业务员ids
    private var salerNames: String? = null//业务员names
    private var contractId: String? = null//合同id
    private var contractNo: String? = null//合同no
    var orderContractId: String? = null//订单合同Id
    private var orderContractNo: String? = null//订单合同NO
    private var gson: Gson = Gson()
    private var sendType: String? = null//发货类型
    private fun saveDataPage1() {
        // For order type "3" the width fields are not taken from widthGramsMode and keep whatever
        // orderBean already holds.
        if("3" != orderBean.orderTypeEnum) {
            orderBean.width = widthGramsMode.width_CM
            orderBean.minWidthInch = widthGramsMode.width_in_min
            orderBean.maxWidthInch = widthGramsMode.width_in_max
            orderBean.widthRequirement = widthGramsMode.widthRequireMent
            orderBean.widthShowType = widthGramsMode.widthShowType
        }
        // The sample list is refilled from productList before the empty check, so a return on an
        // empty product list still leaves sampleInfoList cleared.
        if (orderBean.sampleInfoList == null) {
            orderBean.sampleInfoList = ArrayList()
        }
        val sampleList = orderBean.sampleInfoList
        sampleList!!.clear()
        sampleList.addAll(productList)
        //有无商品判断
        if (productList.size == 0) {
            toast("产品不能为空")
            return
        }
        orderBean.sendType = sendType//发货类型
        orderBean.gram = widthGramsMode.grams_m
        orderBean.grams = widthGramsMode.grams_m2
        orderBean.gramsShowType = widthGramsMode.gramsShowType
        orderBean.remark = findViewById<EditText>(R.id.remark).text.toString().trim()
        orderBean.contractNo = contractNo//合同NO
        orderBean.orderContractId = orderContractId//订单合同Id
        orderBean.orderContractNo = orderContractNo//订单合同号
        orderBean.sendUserId = UserDbService.getInstance(this).user.id.toString() + ""
        // This local shadows the contractNo field. A non-blank etContract entry replaces the value
        // copied from the field just above.
        val contractNo = findViewById<EditText>(R.id.etContract).text.toString().trim()
        if ("" != contractNo) {
            orderBean.contractNo = findViewById<EditText>(R.id.etContract).text.toString().trim()
        }
        orderBean.contractSaleId = contractId//合同id
        orderBean.contractId = contractId
        orderBean.salesmanNames = salerNames//业务员名字s
        orderBean.salesmanIds = salerIds//业务员ids
        orderBean.submitDate = findViewById<TextView>(R.id.etDeliveryTime).text.toString().trim()//发货时间
        orderBean.shippingSampleMeter = findViewById<EditText>(R.id.etChuanMeter).text.toString().trim()//发样米
        orderBean.overFill = findViewById<EditText>(R.id.etOverFill).text.toString().trim()//超缩
        orderBean.overfillRange = findViewById<TextView>(R.id.tvOverFillRange).text.toString().trim()//超缩上下限
        orderBean.lightRequired = lightRequired//色光
        // As with width, order type "3" keeps its existing packing requirement.
        if("3" != orderBean.orderTypeEnum) {
            orderBean.packingRequired = packingRequired//包装
        }
        orderBean.handRequired = handRequired//手感
        orderBean.physicalIndicators = findViewById<TextView>(R.id.tvWuXingContent).text.toString().trim()//物性content
        orderBean.salivaFastness = findViewById<EditText>(R.id.etTuoYe).text.toString().trim()//脱液
        orderBean.lightFastness = findViewById<EditText>(R.id.etRiShai).text.toString().trim()//日晒
        orderBean.fireFastness = findViewById<EditText>(R.id.etFangHuo).text.toString().trim()//防火
        orderBean.burstFastness = findViewById<EditText>(R.id.etDingPo).text.toString().trim()//顶破
        orderBean.moisturePerspiration = findViewById<EditText>(R.id.etXiShi).text.toString().trim()//吸湿
        orderBean.slidingJoints = findViewById<EditText>(R.id.etJieFeng).text.toString().trim()//接缝
        orderBean.ph = findViewById<EditText>(R.id.etPH).text.toString().trim()
        //自定义属性
        orderBean.customAttribute = ArrayList<PhysicalPropertyBean>()
        for (item in customPhysicalPropertyList) {
            // Only selected items count. Content must be JSON array text (org.json throws
            // otherwise); only its first element is read and an empty array adds nothing.
            if (item.isSelected) {
                val ja = JSONArray(item.content)
                if (ja.length() > 0) {
                    val jb = JSONObject(ja.get(0).toString())
                    val bean = PhysicalPropertyBean()
                    // optString yields an empty string for a missing key instead of throwing.
                    bean.indicatorName = jb.optString("indicatorName")
                    bean.indicatorValue = jb.optString("indicatorValue")
                    orderBean.customAttribute!!.add(bean)
                }
            }
        }
        Logger.d("test", " orderBean.customAttribute:" + orderBean.customAttribute)
        //保存的基本信息
        showLoadingDialog()
        val orderJson = gson.toJson(orderBean)
        mPresenter.saveEssentialMSG(orderJson)
    }
    //保存成功
    override fun saveEssentialMSGSucceed(orderId: String) {
        Logger.d("Distribute", "保存成功orderId：$orderId")
        closeLoadingDialog()
        // orderId must be set before refreshMaterialList, which reads it with !!.
        orderBean.orderId = orderId
        //翻页
        currentPage = 2
        showTitlePage(currentPage)
        showContentPage(
            findViewById<LinearLayout>(R.id.page2),
            findViewById<LinearLayout>(R.id.page1),
            findViewById<LinearLayout>(R.id.page3),
            findViewById<LinearLayout>(R.id.page4),
            currentPage
        )
        //重新获取材质信息
        mPresenter.refreshMaterialList(orderBean.orderId!!)
        //成功后，将此信息缓存
        SPUtils.putString(KeyInterface.KEY_PRODUCT_SALERNAME, salerNames)
        SPUtils.putString(KeyInterface.KEY_PRODUCT_SALERID, salerIds)
    }

    override fun saveEssentialMSGError(meg: String?) {
        closeLoadingDialog()
        // The server message in meg is not shown; a fixed error text is used instead.
        ToastUtils.showShort(this, KeyInterface.ERROR)
    }

    override fun DeleteWhereaboutSucceed(pos: Int) {
        // pos must be a valid index in addWhereAboutsList, or removeAt throws.
        addWhereAboutsList.removeAt(pos)
        findViewById<SwipeMenuRecyclerView>(R.id.AddWhereAboutsRV).adapter!!.notifyDataSetChanged()
        val whereAboutsDialog = deleteDialog
        whereAboutsDialog?.dismiss()
        // Without an orderId there is no saved order, so no title status is requested.
        if (orderBean.orderId.isNotNull()) {
            mPresenter.requestCheckTitleStatus(orderBean.orderId!!, currentPage)
        }
    }
}
