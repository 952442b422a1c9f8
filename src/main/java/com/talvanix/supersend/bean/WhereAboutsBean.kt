/*
 * Wraps one Result of order, destination, follower, product, quantity and contact fields, created
 * eagerly.
 */
package com.talvanix.supersend.bean

import com.talvanix.supersend.bean.distribute.SelectProductBean
import java.io.Serializable

class WhereAboutsBean {
    var result: Result = Result()

    /**
     * Only this nested class is Serializable; its fields default to empty strings or an empty
     * list, never null.
     */
    class Result : Serializable {
        var orderId: String = ""
        var id: String = ""
        var destinationType: String = ""
        var followerIds: String = ""
        var followerNames: String = ""
        var selectProduct: List<SelectProductBean> = arrayListOf()
        var volume: String = ""
        var number: String = ""
        var unit: String = ""
        var equalNumber: String = ""
        var customer: String = ""
        var address: String = ""
        var mobile: String = ""
        var logistics: String = ""
        var doc: String = ""
    }
}
