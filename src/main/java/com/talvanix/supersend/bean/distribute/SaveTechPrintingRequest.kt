/*
 * Bundles factory and follower details, a list of printing line items and one shared process
 * record, all private and null by default.
 */
package com.talvanix.supersend.bean.distribute

class SaveTechPrintingRequest {


    private var factoryId: Long? = null

    private var factoryName: String? = null

    private var followerIds: String? = null
    private var followerNames: String? = null

    private var id: String? = null

    private var techPrintingExRequests: List<SaveTechPrintingExRequest>? = null

    private var techProcessRequest: SaveTechProcessRequest? = null


}
