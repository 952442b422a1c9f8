/*
 * Shows or hides the soft keyboard through an InputMethodManager taken from the given context, or
 * from the application context when that is null.
 */
package com.talvanix.supersend.utils

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.talvanix.supersend.global.MyApplication

/**
 * Soft keyboard: show it for a field or hide it from the field's window.
 */
object KeybordS {

    private fun imm(context: Context?): InputMethodManager {
        val c = context ?: MyApplication.getMyApplicationContext()
        return c.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    }

    fun openKeybord(view: View?, context: Context?) {
        if (view == null) return
        // The view takes focus first, since showSoftInput acts on the focused view.
        view.requestFocus()
        imm(context).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    fun closeKeybord(view: View?, context: Context?) {
        if (view == null) return
        // Hiding uses only the view's window token.
        imm(context).hideSoftInputFromWindow(view.windowToken, 0)
    }
}
