package com.talvanix.supersend.activity.view.distribute

import java.io.Serializable

/**
 * One light-fastness (耐光) requirement entry of an order, with the id and name of whoever committed it.
 */
class GetAllLightRequireResponseBean : Serializable {
    var commitId: String? = null
    var commitName: String? = null
    var lightRequired: String? = null
}
