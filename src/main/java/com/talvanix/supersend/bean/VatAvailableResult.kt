/*
 * Holds one page of VatAvailableBean results; page numbers and counts arrive as strings, while the
 * two has-page flags are booleans defaulting to false.
 */
package com.talvanix.supersend.bean

class VatAvailableResult {
    var endRow: String? = null
    var firstPage: String? = null
    var isHasNextPage = false
    var isHasPreviousPage = false
    var lastPage: String? = null
    var list: List<VatAvailableBean>? = null
    var nextPage: String? = null
    var page: String? = null
    var pages: String? = null
    var previousPage: String? = null
    var rows: String? = null
    var size: String? = null
    var startRow: String? = null
}
