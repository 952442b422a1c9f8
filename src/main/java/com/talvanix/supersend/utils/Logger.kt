package com.talvanix.supersend.utils

import android.util.Log

/**
 * Thin wrapper over android.util.Log. Null tags or messages are logged as empty text.
 */
object Logger {

    fun v(tag: String?, msg: String?) {
        Log.v(tag ?: "", msg ?: "")
    }

    fun d(tag: String?, msg: String?) {
        Log.d(tag ?: "", msg ?: "")
    }

    fun i(tag: String?, msg: String?) {
        Log.i(tag ?: "", msg ?: "")
    }

    fun w(tag: String?, msg: String?) {
        Log.w(tag ?: "", msg ?: "")
    }

    fun e(tag: String?, msg: String?) {
        Log.e(tag ?: "", msg ?: "")
    }
}
