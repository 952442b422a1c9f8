package com.talvanix.supersend.activity.view.distribute

import java.io.Serializable

/**
 * One hand-feel (手感) requirement entry of an order, with the id and name of whoever committed it.
 */
class GetAllHandWorkRequireResponseBean : Serializable {
    var commitId: String? = null
    var commitName: String? = null
    var handRequired: String? = null
}
