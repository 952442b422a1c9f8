package com.talvanix.uperfollower.util

/**
 * Label of a process step from its number (e.g. "P002"). The number-to-name table is not part of
 * this source tree, so the number itself is the label; callers replace it for the steps that carry
 * their own name.
 */
object processUtil {

    fun getProceNameWithNo(no: String?): String = no ?: ""
}
