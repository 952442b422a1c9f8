/*
 * Immutable nested holders for a saved printing result: an order with its technology id and brief
 * entries per print, all defaulting to empty or zero.
 */
package com.talvanix.supersend.bean.distribute

class SavePrintingList {
    val result: Result = Result()
    val trackimageurl: String = ""
    val thumbnailimage: String = ""

    class Result {
        val orderId: String = ""
        val technologyId: Int = 0
        val printingBriefInfoList: List<PrintingBriefInfo> = emptyList()

        class PrintingBriefInfo {
            val printingId: Int = 0
            val printNo: String = ""
            // backgroundColor is the only nullable field here, so it may be absent.
            val backgroundColor: String? = null
            val images: String = ""
        }
    }


}
