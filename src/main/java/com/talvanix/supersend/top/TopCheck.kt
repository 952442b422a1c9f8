/*
 * Validation helpers for required input. The value checks only return booleans, while the
 * checkEmpty forms also show the given toast message on failure.
 */
package com.talvanix.supersend.top

import android.view.View
import android.widget.EditText
import android.widget.TextView

import com.talvanix.supersend.utils.StringUtil

//  判断参数空
fun isNotNull(vararg list: String?): Boolean {
    // True only if every argument is non-null and non-empty. No arguments gives true, and
    // whitespace-only text counts as filled.
    return list.none { it.isNullOrEmpty() }
}

/** Single-value form, also callable as isNotNull<String>(x): null or empty text is false. */
fun <T> isNotNull(value: T?): Boolean = !value?.toString().isNullOrEmpty()

/**
 * Text rejected by StringUtil.isNumber gives false. Accepted text gives false only when it parses
 * to 0.0, e.g. "0.0"; "1.5" gives true.
 */
fun isNotNullAndZero(num: String?): Boolean {
    return if (StringUtil.isNumber(num)) {
        num!!.toDouble() != 0.0
    } else {
        false
    }
}

/**
 * Whitespace-only text fails, since "  " trims to an empty string. A view that is not a TextView
 * returns false and shows no toast.
 */
fun checkEmpty(view: View, emptyToast: String): Boolean {
    when (view) {
        is TextView -> {
            val text = view.text.toString()
            if (text.trim() == "") {
                toast(emptyToast)
                return false
            }
        }
        is EditText -> {
            val text = view.text.toString()
            if (text.trim() == "") {
                toast(emptyToast)
                return false
            }
        }
        else -> return false
    }
    return true
}

/**
 * Only null or exactly "" fails. Unlike the View form, whitespace such as "  " passes.
 */
fun checkEmpty(view: String?, emptyToast: String): Boolean {
    if (view == null || "" == view) {
        toast(emptyToast)
        return false
    }
    return true
}
