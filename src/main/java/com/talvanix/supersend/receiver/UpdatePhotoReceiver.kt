/*
 * Refreshes a RecyclerView after image uploads: it accepts only broadcasts with action
 * ImageUploadService and status success, then schedules notifyDataSetChanged 15 seconds later
 * through a Handler. checkIntervalTime throttles this, dropping a success broadcast that arrives
 * within 15 seconds of the previous one.
 */
package com.talvanix.supersend.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.support.v7.widget.RecyclerView

import com.talvanix.supersend.utils.Logger

class UpdatePhotoReceiver(private val recyclerView: RecyclerView) : BroadcastReceiver() {
    //延时时间
    private val delayMillis = 1000 * 15
    private var currentClickTime: Long = 0
    private var lastTime: Long = 0
    private val intervalMiilis = 1000 * 15

    override fun onReceive(context: Context?, intent: Intent?) {
        Logger.d("ImageUploadService", "update ")
        if (intent == null) {
            return
        }
        if (intent.action != "ImageUploadService") {
            return
        }
        val status = intent.getStringExtra("status")
        if (status == "success") {
            if (!checkIntervalTime()) {
                return
            }
            //延时15秒
            Handler().postDelayed({
                Logger.d("ImageUploadService","notifyDataSetChanged")
                recyclerView?.adapter?.notifyDataSetChanged()
            }, delayMillis.toLong())
        } else {
            return
        }
    }

    /**
     * lastTime is updated on every call, accepted or not. Example: broadcasts at 0 s, 10 s and 20
     * s; the first passes because lastTime starts at 0, 10 s is rejected, and 20 s is rejected
     * too, being only 10 s after the last call.
     */
    private fun checkIntervalTime(): Boolean {
        currentClickTime = System.currentTimeMillis()
        Logger.d("checkTime","currentClickTime "+currentClickTime.toString())
        Logger.d("checkTime","lastTime "+lastTime.toString())
        if (currentClickTime - lastTime >= intervalMiilis) {
            Logger.d("checkTime","true")
            lastTime = currentClickTime
            return true
        }
        Logger.d("checkTime","false")
        lastTime = currentClickTime
        return false
    }
}
