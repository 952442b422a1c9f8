/*
 * Posted with a delay by MoreMsgClickListener, it calls the activity's showMoreDataNative.
 */
package com.talvanix.supersend.activity.view.distribute

internal class MoreMsgRunnable(private val owner: MoreMsgClickListener) : Runnable {

    override fun run() {
        owner.activity.showMoreDataNative()
    }

}
