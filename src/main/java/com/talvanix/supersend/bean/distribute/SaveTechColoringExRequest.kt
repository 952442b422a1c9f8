/*
 * Describes one coloring line item for a tech order. Every field is nullable and null by default,
 * so an unset value stays distinct from an empty one. Quantities, prices and the tax flag are held
 * as text rather than numbers.
 */
package com.talvanix.supersend.bean.distribute

class SaveTechColoringExRequest {

    /**
     * 材料编号
     */
    var materialNo: String? = null

    /**
     * Stays null until assigned, so an unset id can be told apart from zero.
     */
    var id: Long? = null

    var techId: Long? = null

    /**
     * 关联派单编号
     */
    var orderId: String? = null

    /**
     * 编号
     */
    var colorNo: String? = null

    /**
     * 产品图片
     */
    var images: String? = null

    /**
     * 调色米数
     */
    var colorMete: String? = null

    /**
     * 宽度
     */
    var size: String? = null

    /**
     * 自带数
     */
    var copyNumber: String? = null

    /**
     * 生产数量
     */
    var productNumber: String? = null

    /**
     * 数量单位
     */
    var unit: String? = null

    /**
     * 等价数量
     */
    var equalNumber: String? = null

    /**
     * 材料体积
     */
    var materialVolume: String? = null

    /**
     * 材料数量
     */
    var materialNumber: String? = null

    /**
     * 好料单价
     */
    var price: String? = null

    /**
     * 是否含税
     */
    var whetherIncludeTax: String? = null

    /**
     * 读单要求
     */
    var doc: String? = null

    /**
     * 材料单位
     */
    var materialUnit: String? = null

    /**
     * 材料等价
     */
    var materialEqualNumber: String? = null


}
