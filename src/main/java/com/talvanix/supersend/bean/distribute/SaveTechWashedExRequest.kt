/*
 * Describes a single washed line item. Unlike the coloring and printing items, its quantities and
 * price are BigDecimal, which keeps exact decimal values, and every field starts null.
 */
package com.talvanix.supersend.bean.distribute

import java.math.BigDecimal

class SaveTechWashedExRequest {


    private var doc: String? = null // 读单要求

    private var equalNumber: BigDecimal? = null // 等价数

    private var id: Long? = null

    private var images: String? = null // 产品图片

    private var orderId: String? = null // 关联派单编号

    private var price: BigDecimal? = null // 好料明细单价

    private var productNumber: BigDecimal? = null // 生产数量

    private var techId: Long? = null // 关联派单id

    private var unit: String? = null // 生产数量单位


}
