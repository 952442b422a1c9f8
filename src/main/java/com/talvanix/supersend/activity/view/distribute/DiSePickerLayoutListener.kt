/*
 * Wires the finish and cancel buttons of a custom picker layout to the activity's pvDiSeOptions
 * picker: finish reports the selection and closes the picker, while cancel only closes it.
 */
package com.talvanix.supersend.activity.view.distribute

import android.view.View
import android.widget.TextView
import com.bigkoo.pickerview.listener.CustomListener
import com.talvanix.supersend.R

internal class DiSePickerLayoutListener(private val activity: PrintingRequireActivity) : CustomListener {
    override fun customLayout(v: View) {
        val tv_finish = v.findViewById<TextView>(R.id.tv_finish)
        val tv_cancle = v.findViewById<TextView>(R.id.iv_cancel)
        tv_finish.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // returnData passes the current wheel positions to the picker's select callback
                // before dismiss closes it, and both calls are skipped when pvDiSeOptions is null.
                activity.pvDiSeOptions?.returnData()
                activity.pvDiSeOptions?.dismiss()
            }
        })
        tv_cancle.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                activity.pvDiSeOptions?.dismiss()
            }
        })
    }
}
