/*
 * Turns numeric text into Chinese numerals in two styles: plain small numbers and
 * capital-character money amounts. Both walk the decimal digits left to right and keep a zero
 * flag, so a run of zeros becomes a single 零, written only when a non-zero digit follows. Text
 * that is not a number comes back unchanged.
 */
package com.talvanix.supersend.utils

import java.math.BigDecimal
import java.math.BigInteger
import java.math.RoundingMode

/**
 * Chinese numerals: ordinal-style small numbers ("12" gives "十二") and money in capital
 * characters ("105.5" gives "壹佰零伍元伍角").
 */
object ChineseNumberUtil {

    private val digits = arrayOf("零", "一", "二", "三", "四", "五", "六", "七", "八", "九")
    private val units = arrayOf("", "十", "百", "千")

    /** Non-negative whole numbers below 10000; other text comes back unchanged. */
    fun toChinese(str: String?): String {
        // Text that is not an integer is returned as is, and null gives an empty string.
        val n = str?.trim()?.toIntOrNull() ?: return str ?: ""
        if (n !in 0..9999) return str
        if (n == 0) return digits[0]
        val text = n.toString()
        val sb = StringBuilder()
        var zero = false
        for (i in text.indices) {
            val d = text[i] - '0'
            // units is indexed by distance from the last digit. For 305, the 3 gets 百, the 0 sets
            // the flag and the 5 gets no unit, giving 三百零五.
            val unit = units[text.length - 1 - i]
            if (d == 0) {
                zero = true
            } else {
                if (zero) sb.append(digits[0])
                zero = false
                // 10 to 19 read as 十, 十一 ... rather than 一十.
                if (!(d == 1 && unit == "十" && i == 0)) sb.append(digits[d])
                sb.append(unit)
            }
        }
        return sb.toString()
    }

    private val capitalDigits = arrayOf("零", "壹", "贰", "叁", "肆", "伍", "陆", "柒", "捌", "玖")
    private val capitalUnits = arrayOf("", "拾", "佰", "仟")
    private val groupUnits = arrayOf("", "万", "亿", "万亿")

    /** Amount in capital characters with 元/角/分; whole amounts end in 整. Non-numbers come back unchanged. */
    fun digitUppercase(str: String?): String {
        val value = try {
            BigDecimal(str?.trim()).setScale(2, RoundingMode.HALF_UP)
        } catch (e: Exception) {
            return str ?: ""
        }
        val head = if (value.signum() < 0) "负" else ""
        val abs = value.abs()
        val integer = abs.toBigInteger().toString()
        // fen is the two decimal places as a whole number. For 105.5, moving the point gives
        // 10550, and mod 100 gives 50, that is 5 角 and no 分.
        val fen = abs.movePointRight(2).toBigInteger().mod(BigInteger.valueOf(100)).toInt()
        val sb = StringBuilder()
        if (integer == "0") {
            sb.append(capitalDigits[0])
        } else {
            var zero = false
            for (i in integer.indices) {
                val d = integer[i] - '0'
                val pos = integer.length - 1 - i
                if (d == 0) {
                    zero = true
                } else {
                    if (zero) sb.append(capitalDigits[0])
                    zero = false
                    sb.append(capitalDigits[d]).append(capitalUnits[pos % 4])
                }
                // At the end of every four-digit group a group unit is added, unless all four of
                // its digits are zero. For example, 100000000 gives 壹亿 with no 万.
                if (pos % 4 == 0 && pos > 0) {
                    val group = integer.substring(maxOf(0, i - 3), i + 1)
                    if (group.toInt() != 0) sb.append(groupUnits[pos / 4])
                }
            }
        }
        sb.append("元")
        if (fen == 0) {
            sb.append("整")
        } else {
            val jiao = fen / 10
            val f = fen % 10
            // A zero jiao followed by a non-zero fen writes 零 in its place, so 0.05 gives 零元零伍分.
            if (jiao != 0) sb.append(capitalDigits[jiao]).append("角") else sb.append(capitalDigits[0])
            if (f != 0) sb.append(capitalDigits[f]).append("分")
        }
        return head + sb.toString()
    }
}
