/*
 * Wraps a list of destination entries whose destinationId can be set only inside Result.
 */
package com.talvanix.supersend.bean.distribute

class getDestinationList() {

    val result: List<Result> = emptyList()

    class Result() {
        var destinationId: Int = 0; private set
        val orderId :String = ""
        val destinationType : String = ""
    }

}
