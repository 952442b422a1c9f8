/*
 * Holds a scan result's type, order type and order id, all nullable.
 */
package com.talvanix.supersend.bean

class ScanResultBean {
    var type: String? = null
    var orderType: String? = null
    var orderId: String? = null
}
