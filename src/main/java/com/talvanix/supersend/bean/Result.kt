/*
 * Holds one page of order results: the total page count and that page's orders.
 */
package com.talvanix.supersend.bean

class Result {
    var totalPage: Int = 0
    var orderList: List<OrderBean> = emptyList()
}
