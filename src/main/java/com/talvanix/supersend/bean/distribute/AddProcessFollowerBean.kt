/*
 * Carries a token, two ids and follower id and name lists, both lists starting empty rather than
 * null.
 */
package com.talvanix.supersend.bean.distribute

class AddProcessFollowerBean {
    var baseToken: String? = null
    var technologyId: String? = null
    var destinationId : String? = null
    var followerIds: MutableList<String> = ArrayList()
    var followerNameList: MutableList<String> = ArrayList()
}
