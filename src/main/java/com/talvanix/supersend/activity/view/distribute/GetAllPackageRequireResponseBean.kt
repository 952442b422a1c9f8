package com.talvanix.supersend.activity.view.distribute

import java.io.Serializable

/**
 * One packing (包装) requirement entry of an order, with the id and name of whoever committed it.
 */
class GetAllPackageRequireResponseBean : Serializable {
    var commitId: String? = null
    var commitName: String? = null
    var packingRequired: String? = null
}
