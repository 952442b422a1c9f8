/*
 * Abstract base for the first-home order fragments: a caller sets the filter fields, the contract
 * type or the status set, then calls requestData with a page number and size.
 */
package com.talvanix.supersend.activity.view.first_home

import com.talvanix.supersend.activity.view.base.BaseFragment

abstract class BaseFirstByFragment :BaseFragment(){

    abstract fun filterAllParameter(
        productNo: String,
        productName: String,
        contractNo: String,
        hostName: String,
        salerId: String,
        followerId: String,
        status: String,
        minDate: String,
        maxDate: String,
        orderType: String
    )

    abstract fun requestData(page: Int, size: Int)

    abstract fun setOrderContractType(orderContractType: String)

    abstract fun setAllStatus(s: String)

}
