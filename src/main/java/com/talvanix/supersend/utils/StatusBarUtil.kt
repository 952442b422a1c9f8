package com.talvanix.supersend.utils

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.talvanix.supersend.global.MyApplication

/**
 * Status bar helpers for screens that draw their own title bar.
 */
object StatusBarUtil {

    /**
     * Makes the status bar transparent. The content's root view keeps fitsSystemWindows, so it
     * still starts below the bar. Does nothing before API 19.
     */
    fun setTransparent(activity: Activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) return
        val window = activity.window
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            window.statusBarColor = Color.TRANSPARENT
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
        val content = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
        for (i in 0 until content.childCount) {
            val child = content.getChildAt(i)
            if (child is ViewGroup) {
                child.fitsSystemWindows = true
                child.clipToPadding = true
            }
        }
    }

    /** Height of the status bar in pixels, 0 if the system does not say. */
    fun getStatusBarHeight(context: Context?): Int {
        val res = (context ?: MyApplication.getMyApplicationContext()).resources
        val id = res.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) res.getDimensionPixelSize(id) else 0
    }

    /** Whether the device shows an on-screen navigation bar. */
    fun checkDeviceHasNavigationBar(context: Context?): Boolean {
        val res = (context ?: MyApplication.getMyApplicationContext()).resources
        val id = res.getIdentifier("config_showNavigationBar", "bool", "android")
        return id > 0 && res.getBoolean(id)
    }
}
