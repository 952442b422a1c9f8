/*
 * Mutable request body for submitting an order, filled field by field after construction, on top
 * of whatever BaseReq adds. Nearly every field is a nullable String that starts as an empty
 * string, so a field never set reads as empty rather than null. Only the two lists start as null.
 */
package com.talvanix.supersend.bean.distribute

import com.talvanix.supersend.bean.PhysicalPropertyBean
import com.talvanix.supersend.bean.ProductItemListBean

class SaveOrderRequest : BaseReq() {
    /**
     * The non-null type only rules out null; this class never checks the empty default, so callers
     * have to fill it.
     */
    var sendUserId="" //发样人ID 非空
    var kind:String?="" //提交订单类型
    var orderId:String?=""
    var orderTypeEnum:String?=""
    /**
     * Defaults to 0 rather than null, so an unset company reads as 0.
     */
    var companyId:Long?=0 //公司id
    var productName:String?="" //品名
    var productNo:String?="" //货号
    var submitDate:String?="" //提交日期
    var width:String?="" //幅宽
    var gram:String?="" //克重
    var sendType:String?=""
    var maxWidthInch:String?=""
    var minWidthInch:String?=""
    var gramsShowType:String?=""
    var widthShowType:String?=""
    var widthRequirement:String?=""
    var grams:String?=""
    var salesmanIds:String?=""//销售id
    var salesmanNames:String?=""//销售名称
    var salesmanName:String?=""
    var customerName:String?=""
    var areaName:String?=""
    var contractNo:String?="" //合同号
    var orderContractNo:String?=""
    var orderContractId:String?=""
    var contractSaleId:String?=""
    var contractId:String?=""
    var shippingSampleMeter:String?=""
    var overFill:String?=""
    var overfillRange:String?=""
    var lightRequired:String?=""//是否需要光源
    var packingRequired:String?=""//需要包装
    var handRequired:String?=""//是否需要三边手感服务
    var physicalIndicators:String?=""//内购标
    var salivaFastness:String?=""//耐唾液色牢度
    var lightFastness:String?=""//耐光色牢度
    var fireFastness:String?=""//耐火色牢度
    var burstFastness:String?=""//耐爆破
    var moisturePerspiration:String?=""//耐水汗
    var slidingJoints:String?=""//耐摩擦
    var ph:String?=""//PH值
    var clothKind:String?="" //投稿方式
    var sampleId:String?=""//样品ID
    var contractProductItemId:String?=""
    /**
     * unit, materialType and remark are non-null, unlike most neighbouring fields, so they accept
     * only strings, never null.
     */
    var unit = "" //单位（米，码）
    var materialType = "" //材质
    var remark = "" //备注
    /**
     * Both lists start as null rather than empty, so readers must null-check before iterating.
     */
    var sampleInfoList: MutableList<ProductItemListBean>? = null
    var customAttribute: MutableList<PhysicalPropertyBean>? = null
    /**
     * Leaves out sendType, salesmanName, customerName, areaName, orderContractNo, orderContractId,
     * contractId, sampleId, contractProductItemId, unit, materialType and remark, so a new field
     * appears here only if added by hand; only sendUserId is printed in quotes.
     */
    override fun toString(): String {
        return "SaveOrderRequest(sendUserId='$sendUserId', kind=$kind, orderId=$orderId, orderTypeEnum=$orderTypeEnum, " +
                "companyId=$companyId, productName=$productName, productNo=$productNo, submitDate=$submitDate, " +
                "width=$width, gram=$gram, maxWidthInch=$maxWidthInch, minWidthInch=$minWidthInch, " +
                "gramsShowType=$gramsShowType, widthShowType=$widthShowType, widthRequirement=$widthRequirement, grams=$grams, " +
                "salesmanIds=$salesmanIds, salesmanNames=$salesmanNames, contractNo=$contractNo, contractSaleId=$contractSaleId, shippingSampleMeter=$shippingSampleMeter," +
                " overFill=$overFill, overfillRange=$overfillRange, lightRequired=$lightRequired, packingRequired=$packingRequired, handRequired=$handRequired, physicalIndicators=$physicalIndicators, " +
                "salivaFastness=$salivaFastness, lightFastness=$lightFastness, fireFastness=$fireFastness, burstFastness=$burstFastness, moisturePerspiration=$moisturePerspiration, slidingJoints=$slidingJoints, " +
                "ph=$ph, clothKind=$clothKind, sampleInfoList=$sampleInfoList, customAttribute=$customAttribute)"
    }
}
