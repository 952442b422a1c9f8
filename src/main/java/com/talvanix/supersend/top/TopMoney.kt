/*
 * Maps server currency values to display unit words and back; null or unmatched input gives the
 * yuan form.
 */
package com.talvanix.supersend.top

/**
 * 功能：币种单位换算
 */

/**
 * 根据服务器返回的货币种类返回文字处理
 */
fun getPriceUnitStr(priceUnit: String?): String {
    // Both "1" and "人民币" give 元.
    return when (priceUnit) {
        "1" -> ("元")
        "人民币" -> ("元")
        "2" -> ("美元")
        "美元" -> ("美元")
        "欧元" -> ("欧元")
        else -> ("元")
    }
}

/**
 * 根据选择的货币文字返回对应币种标签
 */
fun getPriceUnitWithPriceUnitStr(priceUnitStr: String?): String {
    // Display 元 maps back to 人民币.
    return when (priceUnitStr) {
        "元" -> ("人民币")
        "美元" -> ("美元")
        "欧元" -> ("欧元")
        else -> ("人民币")
    }
}
