package com.talvanix.supersend.utils

/**
 * Store in/out record types: title is the label shown, content the server method names (comma
 * separated) that the type covers. list serves the labels, filterList the type filter.
 * The table of server method names is not part of this source tree, so both lists are empty:
 * records then show no type label and the filter offers only "全部".
 */
class StoreRecordTypeEnum {

    class TypeBean(val title: String, val content: String)

    val list: List<TypeBean> = listOf()

    val filterList: List<TypeBean> = list
}
