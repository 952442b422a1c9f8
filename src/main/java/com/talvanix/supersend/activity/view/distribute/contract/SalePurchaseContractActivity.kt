package com.talvanix.supersend.activity.view.distribute.contract

import android.os.Bundle
import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.adapter.NumberPriceAdapter
import com.talvanix.supersend.adapter.ProductListSalePurchaseContractAdapter
import com.talvanix.supersend.bean.ContractDetailBean
import com.talvanix.supersend.bean.ContractHistoryDTO
import com.talvanix.supersend.bean.ContractPriceDTO
import com.talvanix.supersend.bean.ProductItemListBean
import com.talvanix.supersend.bean.SalePurchaseContractCommitBean
import com.talvanix.supersend.bean.distribute.FollowListBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.User7
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.ToastUtils
import com.talvanix.supersend.viewcustom.dialog.AddressSelectorDialog
import org.json.JSONObject

class SalePurchaseContractActivity : BaseActivity() {
    var productList: MutableList<ProductItemListBean> = ArrayList()


    private var salerName = ""
    private var salerId = ""
    private var customerId = ""
    private var customerName = ""
    private var fromType: String = "1"   // "0" 客户管理过来，"1" 销售过来，"2" 意向采购

    //3,未移交采购单据过来，4，采购单据过来
    private var type: String = ""
    private var orderContractId: String = ""//采购单据id
    private var orderContractNo: String = ""
    private var orderContractType: String = "1"//采购单据模板类型  1.钢材 2.综合
    private var matchOrderAble: Boolean = true

    private var MatchingContract: String = ""//匹配订单 1:匹配成功，需要跳过确认供应商与需求商页面，直接到订单信息页面  2,匹配失败或者未匹配，不需要跳过

    private var priceList: MutableList<ContractPriceDTO> = mutableListOf() // 价格明细

    var hostType: String = ""   //"1" 主账号   "2".员工账号
    var priceUnit = "人民币"      // 价格单位
    var unitList = mutableListOf<String>("公斤", "米", "码")
    lateinit var adapter: ProductListSalePurchaseContractAdapter
    private var contractId = ""

    private var numberPriceAdapter: NumberPriceAdapter? = null
    private var addressSelectorDialog: AddressSelectorDialog? = null
    private val commitBean: SalePurchaseContractCommitBean = SalePurchaseContractCommitBean()
    private lateinit var user: User7


    private var copyOperatorId = ""

    private var copyOperatorName = ""
    private var copyProductOperatorId = "" // 复制产品使用

    private var copyProductOperatorName = ""
    private var province = ""
    private var city = ""
    private var area = ""
    private var address = ""
    private var phone = ""
    private var companyName = ""
    private var provinceP = ""
    private var cityP = ""
    private var areaP = ""
    private var provinceB = ""
    private var cityB = ""
    private var areaB = ""

    private var templateBean: ContractHistoryDTO? = null  //模板
    private var defaultDemand //默认需求商地址
            : ContractHistoryDTO? = null

    private var followerUpBean: FollowListBean.Follower =
        FollowListBean.Follower()//供需跟单/置换跟单
    private var defaultSendType = "1" //置换送货

    private var destinationFactoryId: String = ""
    private var destinationName: String = ""
    private var destinationType: String = ""
    private var supplierContractHistoryId: String = ""
    private var demandContractHistoryId: String = ""

    private var supplierId: String = "" //供应商id
    private var supplierName: String = ""
    private var totalAmount = 0.0
    private var followId: String = ""
    private var followName: String = ""



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sale_contract)

        //检查是客户过来的还是买卖合同过来的
        getData()
        initView()

        // Every branch below reads fromType, hostType, type and the lateinit user, so getData()
        // must fill them first. Reading user before it is assigned throws. If fromType is never
        // overwritten, the "1" path runs. A value not listed here requests nothing.
        when (fromType) {
            "1" -> {
                requestTemple()
                // For "1", "2" and "5", an employee account ("2") becomes the default copy
                // operator. Other accounts leave copyOperatorId and copyOperatorName empty.
                if (hostType == "2") {
                    copyOperatorId = user.id.toString()
                    copyOperatorName = user.name.toString()
                }

            }
            "2" -> {
                // Binds the commit to the existing sale contract, so the later submit refers to
                // contractId.
                commitBean.contractSaleId = contractId
                if (hostType == "2") {
                    copyOperatorId = user.id.toString()
                    copyOperatorName = user.name.toString()
                }

            }
            "3" -> {
                // Only "sale" or "purchase" loads by contractId. Any other type, including empty,
                // loads the unhanded purchase order by orderContractId.
                if (type == "sale" || type == "purchase") {
                    //买卖合同过来
                    requestContractDetail()
                } else {
                    //未移交采购单据过来
                    requestOrderDetail()
                }

            }
            "4" -> {
                //采购单据转换过来
                requestContractDetail()
            }
            "5" -> {
                //复刻
                if (hostType == "2") {
                    copyOperatorId = user.id.toString()
                    copyOperatorName = user.name.toString()
                }
            }
        }

    }

    override fun onBackPressed() {
        super.onBackPressed()
        // The delete runs after super.onBackPressed() and is asynchronous, so its callbacks may
        // arrive after the screen has started closing.
        sendAgainDelete()
    }


    //再次发起删除未匹配智能采购单据
    private fun sendAgainDelete() {
        // Only the "3" path can leave an unmatched purchase order. An empty orderContractId means
        // none was created, so nothing is sent.
        if (fromType == "3") {
            //未移交采购单据过来
            if (orderContractId != "")
                requestDeleteOder(orderContractId)
        }
    }

    /**
     * Deletes the purchase order identified by orderContractId with the user's baseToken.
     */
    private fun requestDeleteOder(orderContractId: String) {
        val json = JSONObject()
        json.put("baseToken", user.baseToken)
        json.put("orderContractId", orderContractId)

        Logger.d("test", "删除json:$json")

        OkHttpUtil.getInstance()
            .postJson(ApiConfig.requestDeleteOrderContract, json.toString(), object : OkHttpUtil.HttpCallBack {
                override fun onSuccess(data: JSONObject) {
                    Logger.d("test", "删除data:$data")
                    // On success the screen closes. On error it only shows a toast and the order
                    // is left in place.
                    finish()
                }

                override fun onError(meg: String?) {
                    Logger.d("test", "删除error:$meg")
                    toast(KeyInterface.ERROR)
                }

            })
    }


    /**  从未移交采购单据经过的分割线  */
    private fun requestOrderDetail() {
        val json = JSONObject()
        json.put("baseToken", user.baseToken)
        json.put("orderContractId", orderContractId)

        Logger.d("processSurvey", "json:$json")

        OkHttpUtil.getInstance()
            .postJson(ApiConfig.requestContractDetailWithOrderAndPurchase, json.toString(), object : OkHttpUtil.HttpCallBack {
                override fun onSuccess(data: JSONObject) {
                    Logger.d("processSurvey", "data:$data")
                    // If the response lacks result, showDetailData receives whatever Gson leaves
                    // in that field.
                    val bean = Gson().fromJson(data.toString(), ContractDetailBean::class.java)
                    showDetailData(bean.result)
                }

                override fun onError(meg: String?) {
                    Logger.d("processSurvey", "error:$meg")
                    toast(KeyInterface.ERROR)
                }

            })
    }

    /** 从买卖合同/采购单据经过的分割线 */
    private fun requestContractDetail() {
        val json = JSONObject()
        json.put("baseToken", user.baseToken)
        json.put("contractId", contractId)

        Logger.d("contractDetail", "json:" + json.toString())

        OkHttpUtil.getInstance()
            .postJson(ApiConfig.reqeustContractDetail, json.toString(), object : OkHttpUtil.HttpCallBack {
                override fun onSuccess(data: JSONObject) {
                    Logger.d("contractDetail", "data:" + data.toString())
                    val bean = Gson().fromJson(data.toString(), ContractDetailBean::class.java)
                    showDetailData(bean.result)
                }

                override fun onError(meg: String?) {
                    Logger.d("contractDetail", "error:" + meg)
                    ToastUtils.showShort(this@SalePurchaseContractActivity, KeyInterface.ERROR)
                }

            })
    }

}
