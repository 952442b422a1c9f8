package com.talvanix.supersend.top

import android.os.SystemClock
import android.view.View

/**
 * Click helpers, usable as view.click { }, view click { } or click(view) { }. The block gets the
 * clicked view; a null view is left alone.
 */
infix fun <T : View> T?.click(block: (T) -> Unit) {
    val view = this ?: return
    view.setOnClickListener { block(view) }
}

@JvmName("clickView")
fun <T : View> click(view: T?, block: (T) -> Unit) {
    view.click(block)
}

/** Taps closer than this to the last accepted tap on the same view are ignored. */
const val NO_DOUBLE_CLICK_INTERVAL = 1000L

/**
 * Like click, but a second tap within NO_DOUBLE_CLICK_INTERVAL ms of the last accepted one is
 * dropped, so a save cannot be sent twice.
 */
infix fun <T : View> T?.noDoubleClick(block: (T) -> Unit) {
    val view = this ?: return
    var last = 0L
    view.setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (last == 0L || now - last >= NO_DOUBLE_CLICK_INTERVAL) {
            last = now
            block(view)
        }
    }
}

@JvmName("noDoubleClickView")
fun <T : View> noDoubleClick(view: T?, block: (T) -> Unit) {
    view.noDoubleClick(block)
}
