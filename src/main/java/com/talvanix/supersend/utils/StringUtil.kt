package com.talvanix.supersend.utils

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * Number formatting and checks. Output always uses '.' as the decimal point, so it parses back
 * with toDouble().
 */
object StringUtil {

    private val number = Regex("^[-+]?\\d+(\\.\\d+)?$")

    private fun format(pattern: String): DecimalFormat {
        val format = DecimalFormat(pattern, DecimalFormatSymbols(Locale.US))
        format.roundingMode = RoundingMode.HALF_UP
        return format
    }

    /** True for plain decimal text such as "12", "-20" or "3.5". */
    fun isNumber(str: String?): Boolean {
        return str != null && number.matches(str)
    }

    /** One decimal place, e.g. 2.25 gives "2.3". Null counts as 0. */
    fun doubleToString1(d: Double?): String {
        return format("0.0").format(d ?: 0.0)
    }

    /** Two decimal places, e.g. 700.0 gives "700.00". Null counts as 0. */
    fun doubleToString2(d: Double?): String {
        return format("0.00").format(d ?: 0.0)
    }

    fun doubleToString2(d: BigDecimal?): String {
        return format("0.00").format(d ?: BigDecimal.ZERO)
    }

    /** Thousands commas and two decimals: "1250" gives "1,250.00". Non-numbers come back unchanged. */
    fun addComma(str: String?): String {
        if (str == null) return ""
        if (!isNumber(str)) return str
        return format("#,##0.00").format(BigDecimal(str))
    }

    fun addComma(d: Double?): String {
        return format("#,##0.00").format(d ?: 0.0)
    }

    fun addComma2(d: Double): String {
        return format("#,##0.00").format(d)
    }

    /** Plain form without exponent or trailing zeros: "12.50" gives "12.5". Null or non-numbers give "0". */
    fun normalShow(str: String?): String {
        if (!isNumber(str)) return "0"
        val plain = BigDecimal(str).stripTrailingZeros().toPlainString()
        return if (plain == "-0") "0" else plain
    }

    fun isPhoneLegal(str: String?): Boolean {
        return PhoneFormatCheckUtils.isPhoneLegal(str)
    }
}
