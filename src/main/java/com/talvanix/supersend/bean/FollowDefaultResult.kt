/*
 * Holds a keyed FollowDefaultBean value with account and device scope numbers; scopeAccount starts
 * at 0 and scopeDevice at 2.
 */
package com.talvanix.supersend.bean

class FollowDefaultResult{
    var key: String? = null
    var scopeAccount: Int = 0
    var scopeDevice:Int = 2
    var value: FollowDefaultBean? = null

    override fun toString(): String {
        return "FollowDefaultResult(key=$key, scopeAccount=$scopeAccount, scopeDevice=$scopeDevice, value=$value)"
    }


}
