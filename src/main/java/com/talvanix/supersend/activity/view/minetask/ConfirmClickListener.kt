/*
 * Calls returnData() and then dismiss() on the activity's pvCustomOptions picker, so the choice is
 * handed over before the picker closes; both calls are skipped while it is null.
 */
package com.talvanix.supersend.activity.view.minetask

import android.view.View

class ConfirmClickListener(private val activity: DeliverAddNumberActivity2) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.pvCustomOptions?.returnData()
        activity.pvCustomOptions?.dismiss()
    }
}
