/*
 * Holds one order's destination details inside a single nested Result, where most text fields
 * default to "" and province, city, area, customerCompanyName and unitPrice default to null. Both
 * classes implement Serializable, so Java serialization can write the whole graph, but only if
 * each SelectProductBean in selectProduct is serializable too. The two toString methods only
 * format fields and change nothing.
 */
package com.talvanix.supersend.bean

import com.talvanix.supersend.bean.distribute.SelectProductBean
import java.io.Serializable

class WhereAboutsDetailBean : Serializable {
    /**
     * Starts as a fresh Result rather than null, so reading result.orderId on a new bean gives ""
     * instead of throwing.
     */
    var result = Result()

    class Result : Serializable {
        var orderId: String = ""

        // 商品ID
        var id: String = ""

        // 0迪卡,1印花,2水洗
        var destinationType: String = ""

        var followerIds: String = ""
        var followerNames: String = ""

        // 迪卡，印花，水洗
        var selectProduct: MutableList<SelectProductBean> = ArrayList()
        var volume: String = ""
        var number: String = ""
        var customerId: String = ""

        // 单位
        var unit: String = ""

        // 一致数量
        var equalNumber: String = ""

        // 目的地
        var customer: String = ""

        var address: String = ""

        var mobile: String = ""
        var logistics: String = ""
        var doc: String = ""

        // 六色厂缩写以及代码
        var factoryAbbreviation: String = ""
        var factoryId: String = ""
        var factoryName: String = ""

        var province: String? = null
        var city: String? = null
        var area: String? = null
        var customerCompanyName: String? = null

        // 单价
        var unitPrice: String? = null

        override fun toString(): String {
            // Omits customerId, customerCompanyName and unitPrice, and a null province, city or
            // area prints as 'null' inside quotes.
            return "Result(orderId='$orderId', id='$id', destinationType='$destinationType', followerIds='$followerIds', followerNames='$followerNames', selectProduct=$selectProduct, volume='$volume', number='$number', unit='$unit', equalNumber='$equalNumber', customer='$customer', address='$address', mobile='$mobile', logistics='$logistics', doc='$doc', factoryAbbreviation='$factoryAbbreviation', factoryId='$factoryId', factoryName='$factoryName', province='$province', city='$city', area='$area')"
        }


    }

    override fun toString(): String {
        return "WhereAboutsDetailBean(result=$result)"
    }
}
