/*
 * Holds an order's basic attributes as mutable nullable strings with no methods or validation, and
 * implements Serializable so whole instances can go through Java object serialization.
 */
package com.talvanix.supersend.bean

import java.io.Serializable

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape; adding, removing
 * or retyping a field makes older serialized instances fail to deserialize.
 */
class OrderBasicBean : Serializable {
    /**
     * Every field starts as null and is typed String, even numeric-looking ones such as grams or
     * width, so readers must null-check and parse.
     */
    var burstFastness: String? = null
    var companyAbbreviation: String? = null
    var companyName: String? = null
    var companyId: String? = null
    var contractNo: String? = null
    var createTime: String? = null
    var currentFactoryName: String? = null
    var currentProcess: String? = null
    var currentProcessTime: String? = null
    var finishedTime: String? = null
    var fireFastness: String? = null
    var grams: String? = null
    var handRequired: String? = null
    var id: String? = null
    var kind: String? = null
    var lightFastness: String? = null
    var lightRequired: String? = null
    var moisturePerspiration: String? = null
    var orderStatus: String? = null
    var orderType: String? = null
    var overFill: String? = null
    var overfillRange: String? = null
    var packingRequired: String? = null
    var ph: String? = null
    var physicalIndicators: String? = null
    var productName: String? = null
    var productNo: String? = null
    var allFollowerIds: String? = null
    var allFollowerNames: String? = null
    var salesmanIds: String? = null
    var salesmanNames: String? = null
    var salivaFastness: String? = null
    var sendUserId: String? = null
    var shippingSampleMeter: String? = null
    var slidingJoints: String? = null
    var submitDate: String? = null
    var unit: String? = null
    var updateTime: String? = null
    var width: String? = null
    var widthRequirement: String? = null

}
