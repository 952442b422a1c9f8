package com.talvanix.supersend.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.talvanix.supersend.global.MyApplication

/**
 * Opens the app's page in an app market, or in the browser's web market.
 */
object JumpStore {

    /** Package names of the installed apps that handle market:// links. */
    fun queryAllStore(context: Context): List<String> {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=android.browser"))
        return context.packageManager.queryIntentActivities(intent, 0).map { it.activityInfo.packageName }
    }

    /**
     * Opens the detail page of appPkg in the market app marketPkg (any market when marketPkg is
     * empty). Throws ActivityNotFoundException if no such market is installed.
     */
    fun launchAppDetail(appPkg: String, marketPkg: String?, context: Context) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appPkg"))
        if (!marketPkg.isNullOrEmpty()) intent.setPackage(marketPkg)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /** Opens this app's page of the Tencent web market (应用宝) in the browser. */
    fun launchWebStore() {
        val context = MyApplication.getMyApplicationContext()
        val uri = Uri.parse("https://a.app.qq.com/o/simple.jsp?pkgname=" + context.packageName)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
