/*
 * Wires the finish and cancel buttons inside the custom layout of the activity's options picker.
 * Finish commits the current selection and then closes the picker, while cancel only closes it.
 * When pvCustomOptions is null, either tap does nothing.
 */
package com.talvanix.supersend.activity.view.processFactoryManager.detail.offer

import android.view.View
import android.widget.TextView
import com.bigkoo.pickerview.listener.CustomListener
import com.talvanix.supersend.R

class OptionsLayoutListener(val activity: OfferActivity) : CustomListener {

    override fun customLayout(v: View) {
        v.findViewById<TextView>(R.id.tv_finish).setOnClickListener {
            // returnData fires the select listener, so it comes before dismiss.
            activity.pvCustomOptions?.returnData()
            activity.pvCustomOptions?.dismiss()
        }
        v.findViewById<TextView>(R.id.iv_cancel).setOnClickListener { activity.pvCustomOptions?.dismiss() }
    }
}
