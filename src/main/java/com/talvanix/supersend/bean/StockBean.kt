/*
 * Groups named stock volumes; each entry starts unselected but selectable.
 */
package com.talvanix.supersend.bean

class StockBean {
    var name: String? = null
    var list: List<data>? = null
    override fun toString(): String {
        return "StockBean(name=$name, list=$list)"
    }

    class data {
        var volume: String? = null
        var selected = false
        var selectedAble = true
        /**
         * Prints only volume, leaving both selection flags out.
         */
        override fun toString(): String {
            return "data(volume=$volume)"
        }
    }
}
