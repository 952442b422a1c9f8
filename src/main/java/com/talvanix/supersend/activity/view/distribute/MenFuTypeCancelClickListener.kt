/*
 * Closes the activity's pvMenFuTypeOptions picker on cancel without returning its selection. The
 * picker must already exist, or this throws.
 */
package com.talvanix.supersend.activity.view.distribute

import android.view.View

class MenFuTypeCancelClickListener(private val layoutListener: MenFuTypeLayoutListener) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        layoutListener.activity.pvMenFuTypeOptions!!.dismiss()
    }
}
