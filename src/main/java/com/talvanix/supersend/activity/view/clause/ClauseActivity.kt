/*
 * Shows the app's terms page: it sets the layout, makes the status bar transparent, loads a fixed
 * remote page into the WebView and wires the close text to end the screen.
 */
package com.talvanix.supersend.activity.view.clause

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.utils.StatusBarUtil

/**
 *   @description: 应用条款页面
 */
class ClauseActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_clause)
        StatusBarUtil.setTransparent(this)
        findViewById<WebView>(R.id.webview)!!.loadUrl("https://www.app-site.example/disclaimer.html")
        findViewById<TextView>(R.id.tv_close)!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Closing only finishes this activity and returns no result to the caller.
                finish()
            }

        })

    }
}
