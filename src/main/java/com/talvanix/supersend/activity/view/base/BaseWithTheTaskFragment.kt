/*
 * Abstract fragment contract: subclasses must accept a search keyword and apply ten string filter
 * values.
 */
package com.talvanix.supersend.activity.view.base

abstract class BaseWithTheTaskFragment : BaseFragment() {
    abstract fun setKeyWord(key: String)
    abstract fun filterUpdate(salerId: String, followerId: String, factoryId: String,
                              minDate: String, maxDate: String, productNo: String,
                              productName: String, contractNo: String, status: String, filter: String)
}
