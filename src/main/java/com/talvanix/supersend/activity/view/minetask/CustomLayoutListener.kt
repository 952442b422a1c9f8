/*
 * Wires the buttons in the picker's custom layout: tv_finish hands over the selection and closes
 * the activity's pvCustomOptions picker, and iv_cancel only closes it. New listener objects are
 * made each time the layout is built.
 */
package com.talvanix.supersend.activity.view.minetask

import android.view.View
import android.widget.TextView
import com.bigkoo.pickerview.listener.CustomListener
import com.talvanix.supersend.R

/**
 * 类的描述: 自定义布局
 */
class CustomLayoutListener(private val activity: DeliverAddNumberActivity2) : CustomListener {
    override fun customLayout(v: View) {
        val tvSubmit = v.findViewById<TextView>(R.id.tv_finish)
        val ivCancel = v.findViewById<TextView>(R.id.iv_cancel)
        tvSubmit.setOnClickListener(ConfirmClickListener(activity))
        ivCancel.setOnClickListener(CancelClickListener(activity))
    }
}
