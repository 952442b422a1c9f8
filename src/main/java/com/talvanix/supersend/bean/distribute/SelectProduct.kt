/*
 * A serializable holder of four chosen-product strings, each starting empty, which toString prints
 * quoted.
 */
package com.talvanix.supersend.bean.distribute

import java.io.Serializable

class SelectProduct : Serializable{
    override fun toString(): String {
        return "SelectProduct(equalNumber='$equalNumber', kgMeter='$kgMeter', selectProduct='$selectProduct', volume='$volume')"
    }

    var equalNumber = ""
    var kgMeter = ""
    var selectProduct = ""
    var volume = ""


}
