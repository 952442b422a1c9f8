/*
 * Read-only, serializable summary of one technology item: its number, product name, background
 * color, meter counts per process, volume, unit code and equal counts. Every property is a val set
 * to null or "" at construction, and no constructor takes values.
 */
package com.talvanix.supersend.bean.distribute

import java.io.Serializable

class Info : Serializable {

    //小单号
    val technologyNo: String? = null

    //产品名称
    val technologyTypeName: String = ""

    //底色
    val backgroundColor: String? = null

    //迪卡米数
    val colorProductNumber: String? = null

    //印花米数
    val printProductNumber: String? = null

    //水洗米数
    val washedProductNumber: String? = null

    //加工米数
    val volume: String? = null

    //单位，1：米；2：元，3：套；4:KG
    val unit: String? = null

    //一致数量
    val printEqualNumber: String? = null
    val colorEqualNumber: String? = null
    val washedEqualNumber: String? = null

    override fun toString(): String {
        // Prints only the first four properties.
        return "Info(technologyNo=$technologyNo, technologyTypeName='$technologyTypeName', backgroundColor=$backgroundColor, colorProductNumber=$colorProductNumber)"
    }


}
