/*
 * Serializable data class for one factory's remark on a sample: contact, price, tax flag and
 * remark text, with generated equality and copy.
 */
package com.talvanix.supersend.bean

import java.io.Serializable

/**
 * Strings default to empty and Int ids to -1, so any field can be omitted at construction.
 */
data class SampleFactoryRemarkList(
    var contractor: String = "",
    var createTime: String = "",
    var factoryAbbreviation: String = "",
    var factoryCompanyId: Int = -1,
    var factoryId: Int = -1,
    var factoryName: String = "",
    var factoryUnit: String = "",
    var factoryWhetherIncludeTax: String = "",
    var price: String = "",
    var remark: String = "",
    var sampleFactoryId: Int = -1,
    var tel: String = "",
) : Serializable
