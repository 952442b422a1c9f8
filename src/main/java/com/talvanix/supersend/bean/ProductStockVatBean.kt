/*
 * Holds the stock of one vat of a product: available and maximum weight and volume, unit and
 * warehouse. All fields are nullable strings, and the class is Serializable so Java serialization
 * can pass an instance whole.
 */
package com.talvanix.supersend.bean

import java.io.Serializable

class ProductStockVatBean: Serializable {
    /**
     * 可用千克重
     */
    var kgMeter: String? = null
    /**
     * 源缸号
     */
    var vatNo: String? = null
    /**
     * 系统定义的 缸号
     */
    var vatNoSys: String? = null
    /**
     * 用户定义的
     */
    var vatNoUser: String? = null
    /**
     * 可用匹数
     */
    var volume: String? = null

    var unit: String? = null

    /**
     * 最大匹数
     */
    var maxVolume: String? = null
    /**
     * 最大可用千克重
     */
    var maxKgMeter: String? = null


    var warehouseName :String? = null

    var warehouseId :String? = null

    /**
     * The output covers only the five vat and availability fields; unit, the maximum values and
     * the warehouse fields are left out.
     */
    override fun toString(): String {
        return "ProductStockVatBean(kgMeter=$kgMeter, vatNo=$vatNo, vatNoSys=$vatNoSys, vatNoUser=$vatNoUser, volume=$volume)"
    }


}
