/*
 * Lays out a custom options picker for PrintingRequireActivity. Finish applies the picked value,
 * closes the picker, recomputes the equal quantity from the screen's fields and shows it; cancel
 * only closes the picker.
 */
package com.talvanix.supersend.activity.view.distribute

import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.bigkoo.pickerview.listener.CustomListener
import com.talvanix.supersend.R
import com.talvanix.supersend.utils.Calculation

internal class PrintingCustomOptionPickerLayoutListener(private val activity: PrintingRequireActivity) : CustomListener {
    override fun customLayout(v: View) {
        val tv_finish = v.findViewById<TextView>(R.id.tv_finish)
        val tv_cancle = v.findViewById<TextView>(R.id.iv_cancel)
        tv_finish.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View) {
                // returnData hands the wheel selection to the picker's listener, ahead of the
                // recalculation below.
                activity.pvCustomOptions?.returnData()
                activity.pvCustomOptions?.dismiss()
                val avtivity2 = activity as Context
                val productNum = activity.findViewById<EditText>(R.id.etProductNum).text.toString().trim()
                val productDesc = activity.findViewById<TextView>(R.id.tvUnitDye).text.toString()
                // A null target throws here, before finalEqualNum or the label changes.
                val count = activity.getTarget() ?: throw NullPointerException()
                // Uses the trimmed product number, the unit text and the activity's width and gram
                // settings; the result is stored on the activity.
                activity.finalEqualNum = Calculation.calculationEqualNum(avtivity2,productNum,productDesc,count,activity.basicWidth,activity.basicWidthType,activity.minWidthInch,activity.maxWidthInch,activity.widthShowType,activity.basicGrams,activity.basicGram,activity.gramsShowType,null,null)
                val tvEqualDye =   activity.findViewById<TextView>(R.id.tvEqualDye)
                // The target is appended after the number, so "12.5" and "米" show "等价数量：12.5米".
                tvEqualDye.setText("等价数量："+activity.finalEqualNum+(activity.getTarget() ?: throw NullPointerException()))
            }
        })
        tv_cancle.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                activity.pvCustomOptions?.dismiss()
            }
        })
    }

}
