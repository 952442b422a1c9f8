/*
 * Wraps an order id with its process steps, both defaulting empty.
 */
package com.talvanix.supersend.bean.distribute

class SaveProcessRequestList {
    val result: Result = Result()

    class Result {
        val orderId = ""
        val techList: List<SaveProcessRequest> = emptyList()
    }


}
