/*
 * Reads the stored user's companyVersion and turns it into an edition label for display.
 */
package com.talvanix.supersend.top

import com.talvanix.supersend.global.MyApplication
import com.talvanix.supersend.greendao.UserDbService

fun getVersionName(): String {
    // This default is kept when no user is stored or the code is outside 1 to 5; it equals the
    // label for code 1.
    var companyVersion = "综合版"
    // loadAllUser is checked first, so the user is read only when at least one record exists.
    if (UserDbService.getInstance(MyApplication.myApplicationContext).loadAllUser().size>0) {
        val version =
            UserDbService.getInstance(MyApplication.myApplicationContext).user.companyVersion
        when (version) {
            1 -> {
                companyVersion = "综合版"
            }
            2 -> {
                companyVersion = "中间商版"
            }
            3 -> {
                companyVersion = "供应商版"
            }
            4 -> {
                companyVersion = "贸易版"
            }
            5 -> {
                companyVersion = "基础版"
            }
        }
    }
    return companyVersion
}
