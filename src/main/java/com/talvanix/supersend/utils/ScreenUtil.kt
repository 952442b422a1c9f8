/*
 * Reads screen height and converts dp to pixels using the display metrics.
 */
package com.talvanix.supersend.utils

import android.content.Context

object ScreenUtil {

    fun getScreenHeight(context: Context): Int {
        return context.resources.displayMetrics.heightPixels
    }

    fun dip2px(context: Context, dpValue: Float): Int {
        // Adding 0.5 rounds: 10 dp at density 2.75 gives 28.
        return (dpValue * context.resources.displayMetrics.density + 0.5f).toInt()
    }
}
