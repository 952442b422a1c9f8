/*
 * Callback that delivers a full set of filter criteria in one call, each as a String, so dates,
 * ids and status all arrive as text for implementers to parse or compare themselves.
 */
package com.talvanix.supersend.minterface

interface PublicFilterInterface {
    fun executeFilter(productNo:String,
                      productName:String,
                      contractNo:String,
                      filter:String,
                      salerId:String,
                      followerId:String,
                      status:String,
                      minDate:String,
                      maxDate:String,
                      custom:String,
                      shipmentType: String,
                      orderType: String,
                      whetherArrival: String)
}
