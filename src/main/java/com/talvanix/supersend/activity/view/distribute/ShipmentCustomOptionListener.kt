/*
 * Wires the finish and cancel controls of a custom picker layout to the activity's picker: finish
 * first calls returnData and then dismisses it, while cancel only dismisses it, and a null picker
 * makes both do nothing.
 */
package com.talvanix.supersend.activity.view.distribute

import android.view.View
import android.widget.TextView

import com.bigkoo.pickerview.listener.CustomListener
import com.talvanix.supersend.R
import com.talvanix.supersend.top.click

class ShipmentCustomOptionListener(private val act: ShipmentActivity) : CustomListener {
    override fun customLayout(v: View) {
        val tvFinish = v.findViewById<TextView>(R.id.tv_finish)
        val ivCancel = v.findViewById<TextView>(R.id.iv_cancel)

        tvFinish.click {
            act.pvCustomOptions?.returnData()
            act.pvCustomOptions?.dismiss()
        }
        ivCancel.click {
            act.pvCustomOptions?.dismiss()
        }

    }

}
