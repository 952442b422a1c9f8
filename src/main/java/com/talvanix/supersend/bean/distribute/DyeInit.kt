/*
 * Read-only holder whose nested result defaults to technologyId 0 and an empty kind.
 */
package com.talvanix.supersend.bean.distribute

class DyeInit {
    val result = Result()
    class Result {
        val technologyId = 0
        val kind = ""
    }
}
