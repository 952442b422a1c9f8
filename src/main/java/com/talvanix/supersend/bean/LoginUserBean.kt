/*
 * Pairs a User7 result with a trackimageurl string; both are vals fixed at construction.
 */
package com.talvanix.supersend.bean

import com.talvanix.supersend.greendao.User7

class LoginUserBean {

    val result = User7()
    val trackimageurl = ""

    override fun toString(): String {
        return "LoginUserBean(result=$result, trackimageurl='$trackimageurl')"
    }


}
