/*
 * Serializable record of one dye vat's number, volume, unit and unit conversion, all nullable text
 * starting as null.
 */
package com.talvanix.supersend.bean.distribute

import java.io.Serializable

class FactoryStockListBean : Serializable{
    var vatNo : String? = null ///染厂缸号
    var volume : String? = null   ///染缸米数
    var unit : String? = null ///染缸单位（米，KG）
    var kgMeter : String? = null  ///染缸单位（米，KG）的转换关系，string Ex：1米=0.4Kg
}
