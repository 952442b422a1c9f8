package com.talvanix.supersend.utils

import android.app.Activity
import android.os.Build
import android.view.View

/**
 * Builder form used as StatusBarUtil2.with(activity).init(): a transparent status bar with dark
 * icons (dark icons from API 23).
 */
class StatusBarUtil2 private constructor(private val activity: Activity) {

    fun init() {
        StatusBarUtil.setTransparent(activity)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val decor = activity.window.decorView
            decor.systemUiVisibility = decor.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    }

    companion object {
        fun with(activity: Activity): StatusBarUtil2 = StatusBarUtil2(activity)
    }
}
