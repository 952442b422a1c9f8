package com.talvanix.supersend.top

import java.math.BigDecimal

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
    // Throws ArithmeticException on a zero divisor or a non-terminating quotient, such as "1"/"3".
    return (BigDecimal(d1)).divide(BigDecimal(d2)).toString()
}
