/*
 * Wires the finish and cancel buttons of a custom options picker layout to the owning
 * GreyRequireActivity. Finish commits the picker's selection and closes it. It then recomputes the
 * equivalent quantity from the quantity field, the unit label and the width and gram settings kept
 * on the activity. The result is stored in equalNumFinal and shown in tvEqual. Cancel only closes
 * the picker.
 */
package com.talvanix.supersend.activity.view.distribute

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.bigkoo.pickerview.listener.CustomListener
import com.talvanix.supersend.R
import com.talvanix.supersend.utils.Calculation

class CustomOptionPickerLayout(private val activity:GreyRequireActivity):CustomListener{
    override fun customLayout(v: View) {
        val tvFinish = v.findViewById<TextView>(R.id.tv_finish)
        val tvCancel = v.findViewById<TextView>(R.id.iv_cancel)

        tvFinish.setOnClickListener(object :View.OnClickListener{
            override fun onClick(view: View?) {
                // returnData runs before the fields are read below, so anything the selection
                // callback writes to the activity is already in place for the calculation.
                activity.pvCustomOptions?.returnData()
                activity.pvCustomOptions?.dismiss()
                //计算等价数量(数量输入框中数值、数量单位)
                val greyNum = activity.findViewById<EditText>(R.id.etGreyNum).text.toString().trim()
                val greyNumType = activity.findViewById<TextView>(R.id.tvGreyNumType).text.toString()
                // The result is kept on the activity as well as displayed; target must be non-null
                // here or the !! throws inside the click handler.
                activity.equalNumFinal =  Calculation.calculationEqualNum(
                        activity,
                        greyNum,
                        greyNumType,
                        activity.target!!,
                        activity.basicWidth,
                        activity.basicWidthType,
                        activity.minWidthInch,
                        activity.maxWidthInch,
                        activity.widthShowType,
                        activity.basicGrams,
                        activity.basicGram,
                        activity.gramsShowType,
                        null,
                        null
                    )
                //将等价数量显示到等价数量处
                activity.findViewById<TextView>(R.id.tvEqual).text  =  "等价数量：" + activity.equalNumFinal + activity.target

                val equalNumType = activity.findViewById<TextView>(R.id.tvGreyNumType).text.toString().trim()

            }

        })
        tvCancel.setOnClickListener(object :View.OnClickListener{
            override fun onClick(view: View?) {
                // Dismissing without returnData discards the pending selection and leaves the last
                // equivalent quantity unchanged.
                activity.pvCustomOptions?.dismiss()
            }
        })
    }

}
