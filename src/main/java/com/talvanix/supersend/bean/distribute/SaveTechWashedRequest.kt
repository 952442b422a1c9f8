/*
 * Groups factory and follower details with one process record. Unlike the coloring and printing
 * requests, it holds a single line item, not a list.
 */
package com.talvanix.supersend.bean.distribute

class SaveTechWashedRequest {


    private var factoryId: Long? = null

    private var factoryName: String? = null

    private var followerIds: String? = null
    private var followerNames: String? = null

    private var id: String? = null

    private var saveTechWashedExRequest: SaveTechWashedExRequest? = null

    private var techProcessRequest: SaveTechProcessRequest? = null



}
