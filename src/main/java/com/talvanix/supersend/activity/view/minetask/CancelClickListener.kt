/*
 * Closes the activity's pvCustomOptions picker on click and does nothing while that picker is
 * null.
 */
package com.talvanix.supersend.activity.view.minetask

import android.view.View

class CancelClickListener(private val activity: DeliverAddNumberActivity2) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.pvCustomOptions?.dismiss()
    }
}
