/*
 * Describes one printing line item for a tech order: its own id, the parent order's id and number,
 * the print number, the background color code and name, the size and the quantity data. Every
 * field is nullable and starts as null. Quantities, prices and the tax flag are all held as text,
 * so any parsing or range checking happens outside this class.
 */
package com.talvanix.supersend.bean.distribute

class SaveTechPrintingExRequest {

    /**
     * 材料单号
     */
    var materialNo: String? = null

    /**
     * 主键
     */
    var id: Long? = null

    /**
     * 关联派单id
     */
    var techId: Long? = null

    /**
     * 关联派单编号
     */
    var orderId: String? = null

    /**
     * 编号
     */
    var printNo: String? = null

    /**
     * 产品照片
     */
    var images: String? = null

    /**
     * 回花位置
     */
    var returnPosition: String? = null

    /**
     * 底色编码
     */
    var backgroundColor: String? = null

    /**
     * 底色名称
     */
    var backgroundColorName: String? = null

    /**
     * 尺寸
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
