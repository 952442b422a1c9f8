/*
 * Groups factory and follower details, a list of coloring line items and one process record, each
 * private and null by default.
 */
package com.talvanix.supersend.bean.distribute

class SaveTechColoringRequest {


    private var factoryId: Long? = null

    private var factoryName: String? = null

    private var followerIds: String? = null
    private var followerNames: String? = null
    private var id: String? = null
    private var saveTechColoringExRequests: List<SaveTechColoringExRequest>? = null
    private var techProcessRequest: SaveTechProcessRequest? = null


}
