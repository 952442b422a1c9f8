/*
 * Maps the unit codes kg, m and y to Chinese display words; any other code comes back unchanged,
 * and null becomes an empty string.
 */
package com.talvanix.supersend.top

fun getUnitChinese(unit:String?):String {
    var unitChinese = unit?:""
    if ("kg" == unit)
        unitChinese = "公斤"
    if ("m" == unit)
        unitChinese = "米"
    if ("y" == unit)
        unitChinese = "码"
    return unitChinese
}
