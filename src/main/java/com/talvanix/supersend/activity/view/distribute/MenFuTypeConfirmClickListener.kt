/*
 * Confirms the pvMenFuTypeOptions picker. returnData delivers the chosen option before dismiss
 * closes it, and a null picker throws.
 */
package com.talvanix.supersend.activity.view.distribute

import android.view.View

class MenFuTypeConfirmClickListener(private val layoutListener: MenFuTypeLayoutListener) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        layoutListener.activity.pvMenFuTypeOptions!!.returnData()
        layoutListener.activity.pvMenFuTypeOptions!!.dismiss()
    }
}
