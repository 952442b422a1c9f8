/*
 * Pairs a destination id with id and name lists; the defaults are 0 and empty.
 */
package com.talvanix.supersend.bean

data class Test(
    val destinationId:Int=0,
    val idList: List<String>  = emptyList(),
    val nameList: List<String>  = emptyList()
)
