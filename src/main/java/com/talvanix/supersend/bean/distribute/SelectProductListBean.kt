/*
 * Serializable wrapper around a product result list, empty by default.
 */
package com.talvanix.supersend.bean.distribute

import java.io.Serializable

class SelectProductListBean : Serializable {
    var result: List<SelectProductBeanGet> = emptyList()
}
