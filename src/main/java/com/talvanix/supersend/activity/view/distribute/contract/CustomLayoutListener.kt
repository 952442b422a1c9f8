/*
 * Wires the buttons of the custom picker layout: tv_finish makes pvCustomOptions return its data
 * and then dismiss, while iv_cancel only dismisses.
 */
package com.talvanix.supersend.activity.view.distribute.contract

import android.view.View
import android.widget.TextView
import com.bigkoo.pickerview.listener.CustomListener
import com.talvanix.supersend.R

internal class CustomLayoutListener(private val activity: FillInProductActivity) : CustomListener {
    override fun customLayout(v: View) {
        val tvFinish = v.findViewById<TextView>(R.id.tv_finish)
        val ivCancel = v.findViewById<TextView>(R.id.iv_cancel)
        tvFinish.setOnClickListener {
            // Both calls are skipped while pvCustomOptions is null.
            activity.pvCustomOptions?.returnData()
            activity.pvCustomOptions?.dismiss()
        }
        ivCancel.setOnClickListener { activity.pvCustomOptions?.dismiss() }
    }

}
