/*
 * Holds a fuller order record whose fields never start null: strings default to empty and numbers
 * to zero. It has every field name of OrderBasicBean, some with other types, plus shipping and
 * summary fields, and is not Serializable.
 */
package com.talvanix.supersend.bean

class OrderBean {

    var id: String = ""

    /**
     * This is a Long here but a String in OrderBasicBean, and 0 marks an unset time.
     */
    var createTime: Long = 0

    /**
     * Typed Any with a fresh Object default, as is finishedTime, so readers must check the runtime
     * type before use.
     */
    var updateTime: Any = Any()

    var finishedTime: Any = Any()

    var orderType: String = ""

    var orderStatus: String = ""

    /**
     * This is an Int here but a String in OrderBasicBean, as with sendUserId, and the 0 default
     * looks like a real id of 0.
     */
    var companyId: Int = 0

    var companyName: String = ""

    var companyAbbreviation: String = ""

    var allFollowerIds: String = ""

    var allFollowerNames: String = ""

    var currentFactoryName: String = ""

    var currentProcess: String = ""

    var currentProcessTime: String = ""

    var sendUserId: Int = 0

    var productName: String = ""

    var productNo: String = ""

    var submitDate: String = ""

    var shippingStatus: String = ""

    var width: String = ""

    var widthRequirement: String = ""

    var grams: String = ""

    var salesmanIds: String = ""

    var salesmanNames: String = ""

    var contractNo: String = ""

    var shippingSampleMeter: String = ""

    var overFill: String = ""

    var overfillRange: String = ""

    var lightRequired: String = ""

    var packingRequired: String = ""

    var handRequired: String = ""

    var physicalIndicators: String = ""

    var salivaFastness: String = ""

    var lightFastness: String = ""

    var fireFastness: String = ""

    var burstFastness: String = ""

    var moisturePerspiration: String = ""

    var slidingJoints: String = ""

    var ph: String = ""

    var kind: String = ""

    var unit: String = ""

    var sumProductKgMeter: String = ""

    var sumProductVolume: String = ""

    var sumProductKgMeterStr: String = ""

    var sumProductVolumeStr: String = ""

    var submitDateEarlyWarning: String = ""

    var shippingType: String = ""
}
