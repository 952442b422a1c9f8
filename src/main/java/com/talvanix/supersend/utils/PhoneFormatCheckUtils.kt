package com.talvanix.supersend.utils

/**
 * Phone-number format checks: mainland mobile numbers (11 digits starting 13-19) or Hong Kong
 * numbers (8 digits starting 5, 6, 8 or 9).
 */
object PhoneFormatCheckUtils {

    private val chinaPhone = Regex("^1[3-9]\\d{9}$")
    private val hkPhone = Regex("^[5689]\\d{7}$")

    fun isPhoneLegal(str: String?): Boolean {
        if (str == null) return false
        return chinaPhone.matches(str) || hkPhone.matches(str)
    }
}
