/*
 * Holds one material entry as a serializable data holder whose fields are nearly all strings,
 * including quantities, prices and flags, so callers must parse any numeric or yes/no meaning
 * themselves. Most fields default to an empty string, a few are nullable, and factoryStockList
 * starts as null. The secondary constructor presets the material type, and toString reports only
 * part of the fields.
 */
package com.talvanix.supersend.bean.distribute

import java.io.Serializable

class SaveMaterialRequest() : Serializable {

    /**
     * Nullable and empty by default, so callers must handle both null and empty values.
     */
    var widthRequirement: String? = ""


    //订单id
    var orderId: String = ""

    var supplierId: String = ""

    var id :String=""

    //物料类型:B布
    var materialType: String = ""

    //来源(HT：合同来源，DD：订单来源，XJ：询价来源，Other：其它来源)
    var source: String = ""

    var sourceInfo: String = ""

    var sourceInfoIds: String = ""
    // 是否内部布 1是 0不是
    var whetherIn: String = ""

    //品名
    var name: String = ""


    //布种类
    var kind: String = ""

    //单位
    var unit: String = ""

    //数量
    var number: String = ""

    //折米数量
    var equalNumber: String = ""

    //体积厘米
    var volume: String = ""

    //门幅
    var width: String? = ""

    //缸克
    var grams: String? = ""

    //gram（杭州缸号系列显示）
    var gram : String?=""

    var maxWidthInch : String? =""

    var minWidthInch : String? = ""

    var gramsShowType :String = ""

    var widthShowType: String =""



    //纱密（杭州：网眼密度）
    var gauzeDensity: String = ""

    //针筒(杭州：针寸)
    var needleInches: String = ""

    //纱棒（杭州：经纱）
    var yarnSticks: String = ""

    //工艺端(杭州，工艺)
    var technologyEnd: String = ""

    var addSoft: String = ""
    //特殊材料要求（杭州布种名称）
    var clothKind: String = ""




    //是否定色1是0不是
    var whetherFlexible: String = ""

    //颜色
    var color: String = ""

    //空白布
    var grayNo: String = ""

    //色号
    var colorNo: String = ""

    //选择以下颜色添加到各列颜色区域
    var backgroundColor: String =""

    var backgroundColorName:String =""

    //印花起版号(杭州印花起版号)
    var printNo: String = ""

    //捻度(杭州捻度="扭度"
    var twist: String = ""

    //单价
    var price: String = ""

    //供应商
    var supplier: String = ""

    //备注(杭州、其他布种备注)
    var doc: String = ""

    //账套token
    var baseToken: String = ""

    var operatorCopyId: String? = ""

    var operatorCopyName: String? = ""

    //工厂采购入库明细
    var factoryStockList: List<FactoryStockListBean>? = null

    /**
     * Nullable, unlike orderId, supplierId and id above, which default to a non-null empty string.
     */
    var contractProductItemsId: String? = ""

    var whetherComplete: String = ""

    var images: String = ""

    var whetherIncludeTax: String = ""


    /**
     * Delegates to the no-argument constructor first, so every field gets its default before
     * materialType is overwritten.
     */
    constructor(materialType: String) : this(){
        this.materialType = materialType
    }


    /**
     * Lists only a subset of fields: supplierId, sourceInfoIds, baseToken, the operator fields,
     * factoryStockList and whetherIncludeTax, among others, do not appear in the output.
     */
    override fun toString(): String {
        return "SaveMaterialRequest(widthRequirement=$widthRequirement, orderId=$orderId, id=$id, materialType=$materialType, source=$source, sourceInfo=$sourceInfo, whetherIn=$whetherIn, name=$name, kind=$kind, number=$number, unit=$unit, equalNumber=$equalNumber, volume=$volume, width=$width, grams=$grams, gauzeDensity=$gauzeDensity, needleInches=$needleInches, yarnSticks=$yarnSticks, technologyEnd=$technologyEnd, whetherFlexible=$whetherFlexible, color=$color, grayNo=$grayNo, images=$images, twist=$twist, price=$price, supplier=$supplier, doc=$doc)"
    }
}
