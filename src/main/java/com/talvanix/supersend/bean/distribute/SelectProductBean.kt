/*
 * A serializable product entry with a selection flag and quantity, unit and price strings, each
 * starting empty or false. Its nested product-info object is also Serializable, as Java
 * serialization requires for every field it writes.
 */
package com.talvanix.supersend.bean.distribute

import java.io.Serializable

class SelectProductBean  : Serializable {
    var infoList: List<Info> = emptyList()

    var productInfo: ProductInfoBean = ProductInfoBean()

    class ProductInfoBean : Serializable {
        var infoList: List<Info> = emptyList()

        var productInfo = ""
        var volume=""
        var materialType = ""

        var materialName = ""

        // Volume is left out, so two objects that differ only in volume print the same text.
        override fun toString(): String {
            return "ProductInfoBean(infoList=$infoList, productInfo='$productInfo', materialType='$materialType', materialName='$materialName')"
        }

    }

    /**
     * Starts false, and nothing in this class changes it.
     */
    var selected = false

    var equalNumber = ""          //米数
    var volume =""               //公斤数
    var kgMeter = ""              //米/公斤
    var unit = ""                 //米单位
    var unitPrice = ""            //价格
    var whetherIncludeTax = ""    //是否含税
    var equalUnit = ""            //等效单位  公斤单位
}
