/*
 * Converts dp values to pixels using the display metrics of the given context, or of the
 * application context when none is passed.
 */
package com.talvanix.supersend.utils

import android.content.Context
import android.util.TypedValue
import com.talvanix.supersend.global.MyApplication

/**
 * dp to px conversion. A null context falls back to the application context.
 */
object DensityUtils {

    /**
     * The Int result truncates: 1.5 dp at density 1.5 gives 2.25, which becomes 2.
     */
    fun dp2px(context: Context?, dpVal: Float): Int {
        val c = context ?: MyApplication.getMyApplicationContext()
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpVal, c.resources.displayMetrics).toInt()
    }

    fun dp2px(dpVal: Float): Float {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, dpVal,
            MyApplication.getMyApplicationContext().resources.displayMetrics
        )
    }
}
