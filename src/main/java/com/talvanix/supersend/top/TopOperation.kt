package com.talvanix.supersend.top

import java.math.BigDecimal
import java.math.MathContext

fun add(d1: String, d2: String): String {
    return (BigDecimal(d1)).add(BigDecimal(d2)).toString()
}

fun sub(d1: String, d2: String): String {
    return (BigDecimal(d1)).subtract(BigDecimal(d2)).toString()
}

fun mul(d1: String, d2: String): String {
    return (BigDecimal(d1)).multiply(BigDecimal(d2)).toString()
}


fun div(d1: String, d2: String): String {
    // An exact quotient is returned as is; a non-terminating one, such as "1"/"3", is rounded to
    // 34 significant digits. A zero divisor throws ArithmeticException.
    return (BigDecimal(d1)).divide(BigDecimal(d2), MathContext.DECIMAL128).toString()
}
