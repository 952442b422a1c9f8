/*
 * Holds the data for one product send as mutable properties. Every text field starts as an empty
 * string rather than null, so readers need no null checks. The chosen products travel as a list of
 * SelectProductBean alongside the customer, factory and destination details.
 */
package com.talvanix.supersend.bean.distribute

class SaveSendProduct {

    /**
     * 地址
     */
    var address: String = ""

    var baseToken: String = ""

    /**
     * 客户名称
     */
    var customer: String = ""
    /**
     * Paired with destinationType below, and both are plain text.
     */
    var destinationId: String = ""

    /**
     * 目的类型
     */
    var destinationType: String = ""

    /**
     * 跟单信息
     */
    var doc: String = ""

    /**
     * 等价数量
     */
    var equalNumber: String = ""

    /**
     * 工厂
     */
    var factoryId: String = ""
    /**
     * Stored separately from factoryId, and nothing in this class keeps the name and id
     * consistent.
     */
    var factoryName: String = ""

    var factoryAbbreviation: String = ""

    /**
     * 物流信息
     */
    var logistics: String = ""

    /**
     * 电话
     */
    var mobile: String = ""

    /**
     * 件数
     */
    var number: String = ""

    /**
     * 派单id
     */
    var orderId: String = ""

    /**
     * 产品信息
     */
    var selectProduct: List<SelectProductBean> = mutableListOf()

    /**
     * 单位
     */
    var unit: String = ""

    /**
     * 体积
     */
    var volume: String = ""

    /**
     * 省份
     */
    var province: String = ""

    /**
     * 城市
     */
    var city: String = ""

    /**
     * 区县
     */
    var area: String = ""

    var customerCompanyName: String = ""
    var customerId: String = ""
    /**
     * Ids and names sit in two separate strings, and nothing here keeps them in step.
     */
    var followerIds: String = ""
    var followerNames: String = ""
    var customerWeChat: String = ""


}
