/*
 * Groups an order id with its list of material requests under result.
 */
package com.talvanix.supersend.bean.distribute

class SaveMaterialRequestList {
    var result: Result = Result()

    class Result {
        var orderId: String = ""
        var materialList: List<SaveMaterialRequest> = emptyList()
    }
}
