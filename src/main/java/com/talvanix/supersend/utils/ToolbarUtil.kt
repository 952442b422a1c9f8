package com.talvanix.supersend.utils

import android.support.v7.app.AppCompatActivity
import android.view.View
import android.widget.TextView
import com.talvanix.supersend.R

/**
 * Fills the screen's title bar: R.id.toolbarTitle gets the title and R.id.toolbarBack closes the
 * screen. Either view may be absent from the layout.
 */
object ToolbarUtil {

    fun settoolbar(activity: AppCompatActivity, title: String?) {
        activity.findViewById<TextView>(R.id.toolbarTitle)?.text = title ?: ""
        activity.findViewById<View>(R.id.toolbarBack)?.setOnClickListener { activity.finish() }
    }
}
