/*
 * Pairs a token with an ordered list of integer technology ids, both empty by default.
 */
package com.talvanix.supersend.bean.distribute

class ProcessSortBean {
    var baseToken: String = ""
    var technologyIdList: List<Int> = listOf()
}
