/*
 * Holds one supplier remark record as nullable strings, price included; as a data class, equality
 * compares all seven fields.
 */
package com.talvanix.supersend.bean

import java.io.Serializable

data class SampleSupplierRemarkList(
    var createTime: String? = null,
    var desc: String? = null,
    var price: String? = null,
    var productNo: String? = null,
    var remark: String? = null,
    var supplierUnit: String? = null,
    var supplierWhetherIncludeTax: String? = null
) : Serializable
