/*
 * Trims an Editable in place to keep typed text within limits. The limit functions first take a
 * snapshot string, then delete from the live Editable. Positions are therefore computed from the
 * text as it was before any deletion.
 */
package com.talvanix.supersend.top

import android.text.Editable

import com.google.gson.reflect.TypeToken
import com.talvanix.supersend.viewcustom.ToastView

import java.lang.reflect.Type

/**
 * Only the last character is checked, which suits a call after each keystroke: a filtered
 * character just typed is removed, while earlier ones stay.
 */
fun limitSpecialChar(s: Editable, filterList: List<Char>) {
    val beforeStr = s.toString()
    if (beforeStr == "") return
    val lastChar = beforeStr[beforeStr.count() - 1]
    filterList.forEach {
        if (it == lastChar) {
            s.delete(beforeStr.count() - 1, beforeStr.count())
            return
        }
    }

}
/**
 * Keeps at most one decimal digit and drops a trailing minus unless it is the only character. For
 * example, '3.45' becomes '3.4', '1..' becomes '1.', and '5-' becomes '5'.
 */
fun limitDecimal(s: Editable) {
    val beforeStr = s.toString()
    if (beforeStr.indexOf(".") + 1 <= beforeStr.length - 1) {
        val nextC = beforeStr.get(beforeStr.indexOf(".") + 1).toString()
        if (nextC == ".")
            s.delete(beforeStr.indexOf(".") + 1, beforeStr.indexOf(".") + 2)
    }
    val index = beforeStr.indexOf(".")
    if (index >= 0 && beforeStr.length > index + 2)
        s.delete(index + 2, index + 3)

    if(s.length>1) {
        if (s[s.length - 1] == '-')
            s.delete(s.length - 1, s.length)
    }
}

/**
 * Allows two decimal digits and returns the trimmed text. For example, '.5' becomes '5', '1.2.'
 * becomes '1.2', '1.234' becomes '1.23', and a minus anywhere but the first position is removed,
 * so '12-' becomes '12'.
 */
fun limitDecimal2s(s: Editable):String {
    val beforeStr = s.toString()
    val indexF = beforeStr.indexOf(".")
    val indexS = beforeStr.lastIndexOf(".")
    if (indexF == 0) {
        s.delete(0, 1)
    }
    if (indexF != -1 && indexF != indexS) {
        s.delete(indexS, indexS + 1)
    } else {
        val index = beforeStr.indexOf(".")
        if (index >= 0 && beforeStr.length > index + 3)
            s.delete(index + 3, index + 4)
    }

    val indexNegative = s.lastIndexOf("-")
    if (indexNegative != -1 && indexNegative != 0) {
        s.delete(indexNegative, indexNegative + 1)
    }
    return s.toString()
}

/**
 * Removes only the last dot when there is more than one, so '1.2.' becomes '1.2'; one call deletes
 * at most one dot.
 */
fun limitNoDoubleDecimal(s: Editable):String {
    var beforeStr = s.toString()
    val indexF = beforeStr.indexOf(".")
    val indexS = beforeStr.lastIndexOf(".")
    if (indexF != -1 && indexF != indexS) {
        s.delete(indexS, indexS + 1)
    }
    return s.toString()
}



fun toast(message : String){
    ToastView.toast(message)
}

/**
 * An anonymous TypeToken subclass keeps the full generic type past erasure, so
 * genericType<List<String>>() yields the parameterized List<String> type for Gson.
 */
private inline fun <reified  T> genericType(): Type = object: TypeToken<T>() {}.type!!
