/*
 * Broadcast receiver that only logs what it receives: it flattens all extras into text, reads the
 * cn.jpush.android.ALERT extra as a String, and writes both to the log under the JPush tag.
 * Nothing is forwarded or shown, and the two fields just hold the last values seen.
 */
package com.talvanix.supersend.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.talvanix.supersend.utils.Logger

class MyPushReceiver : BroadcastReceiver() {

    private var bundleText: String? = null
    private var content: String? = null

    override fun onReceive(context: Context, intent: Intent) {

        val bundle = intent.extras
        bundleText = printBundle(bundle)
        content = bundle.get("cn.jpush.android.ALERT") as String?
        Logger.d(TAG, "[MyReceiver] onReceive - " + intent.action + ", extras: " + bundleText!!)
        Logger.d(TAG, "content：" + content)
    }

    companion object {
        private const val TAG = "JPush"

        private fun printBundle(bundle: Bundle): String {
            val sb = StringBuilder()
            for (key in bundle.keySet()) {
                // getString yields null for values that are not Strings, so such entries are
                // logged as value:null.
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key))
            }
            return sb.toString()
        }
    }

}
