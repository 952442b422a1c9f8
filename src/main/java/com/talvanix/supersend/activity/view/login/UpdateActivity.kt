/*
 * Shows a WebView that loads the store's web detail page for this app's package, under a
 * transparent status bar.
 */
package com.talvanix.supersend.activity.view.login

import android.os.Bundle
import android.webkit.WebView

import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.utils.StatusBarUtil

class UpdateActivity : BaseActivity() {

    // 应用宝
    private val url = "http://sj.qq.com/myapp/detail.htm?apkName=com.talvanix.supersend"


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_update)
        StatusBarUtil.setTransparent(this)

        // The !! throws if the layout has no view with the id webview.
        findViewById<WebView>(R.id.webview)!!.loadUrl(url)

    }
}
