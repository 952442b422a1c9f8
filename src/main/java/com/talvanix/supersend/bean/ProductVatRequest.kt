/*
 * Mutable holder for a paged product vat query: page and size as strings, a list of ordering
 * entries, and a query of filter fields.
 */
package com.talvanix.supersend.bean

class ProductVatRequest {
    var orderByList: List<OrderByListBean>? = null
    var page: String? = null
    var query: QueryBean? = null
    var size: String? = null

    class OrderByListBean {
        var filed: String? = null
        // asc desc
        var sort: String? = null
        /**
         * order is a separate nullable field beside sort, and nothing here ties the two together.
         */
        var order: String? = null
    }

    class QueryBean {
        var backgroundColor: String? = null
        var colorNo: String? = null
        /**
         * createTimeBegin and createTimeEnd bound a creation time range; both are free strings, so
         * no format or order is checked.
         */
        var createTimeBegin: String? = null
        var createTimeEnd: String? = null
        var gram: String? = null
        var kgMeter: String? = null
        var level: String? = null
        var materialType: String? = null
        var myStockId: String? = null
        var printNo: String? = null
        var productName: String? = null
        var productNo: String? = null
        /**
         * searchKey sits beside the specific filters, and any mix of these fields may be set or
         * left null.
         */
        var searchKey: String? = null
        var vatNo: String? = null
        var width: String? = null
    }
}
