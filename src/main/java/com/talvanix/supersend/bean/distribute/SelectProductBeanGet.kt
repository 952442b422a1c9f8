/*
 * A serializable product record whose fields start empty or false; here productInfo is a plain
 * string rather than a nested object.
 */
package com.talvanix.supersend.bean.distribute

import java.io.Serializable

class SelectProductBeanGet : Serializable {
    var infoList: List<Info> = emptyList()

    var productInfo = ""

    var selected = false

    var materialType = ""

    var materialName = ""
    var equalNumber = ""          //米数
    var kgMeter = ""              //米/公斤
    var unit = ""            //米单位
    var colorProductNumber = ""  //染色计划批号
}
