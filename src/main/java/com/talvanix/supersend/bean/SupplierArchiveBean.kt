/*
 * Pairs an archive string with a mutable id list, both nullable.
 */
package com.talvanix.supersend.bean

class SupplierArchiveBean {
    var archive: String? = null
    var id: MutableList<String>? = null
}
