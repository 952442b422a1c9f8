/*
 * Binds the pvMenFuTypeOptions picker's custom layout. The finish view gets the confirm handler
 * and the cancel view gets the cancel handler, both reaching the activity through this object.
 */
package com.talvanix.supersend.activity.view.distribute

import android.view.View
import android.widget.TextView

import com.bigkoo.pickerview.listener.CustomListener
import com.talvanix.supersend.R

class MenFuTypeLayoutListener(val activity: FinishedProductRequireActivity) : CustomListener {

    override fun customLayout(v: View) {
        v.findViewById<TextView>(R.id.tv_finish).setOnClickListener(MenFuTypeConfirmClickListener(this))
        v.findViewById<TextView>(R.id.iv_cancel).setOnClickListener(MenFuTypeCancelClickListener(this))
    }
}
