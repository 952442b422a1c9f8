/*
 * Handles the confirm tap on the custom option picker. It hands back the selection and closes the
 * picker, then recomputes the equivalent quantity from the activity's inputs and settings and
 * shows it.
 */
package com.talvanix.supersend.activity.view.distribute

import android.view.View
import android.widget.EditText
import android.widget.TextView

import com.talvanix.supersend.R
import com.talvanix.supersend.utils.Calculation

/**
 * 确定点击事件处理类
 */
class CustomOptionPickerConfirmClickListener(private val layoutListener: CustomOptionPickerLayoutListener) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        // returnData runs before dismiss, so the selection is delivered while the picker is still
        // open.
        layoutListener.activity.pvCustomOptions?.returnData()
        layoutListener.activity.pvCustomOptions?.dismiss()
        layoutListener.activity.apply {
            // target!! throws if no target is set. The last two arguments are always null here.
            equalNumFinal = Calculation.calculationEqualNum(
                this,
                findViewById<EditText>(R.id.etGreyNum).text.toString().trim(),
                findViewById<TextView>(R.id.tvGreyNumType).text.toString(),
                target!!,
                basicWidth,
                basicWidthType,
                minWidthInch,
                maxWidthInch,
                widthShowType,
                basicGrams,
                basicGram,
                gramsShowType,
                null,
                null
            )

            // Shows the computed value followed by the target text.
            findViewById<TextView>(R.id.tvEqual).text = "等价数量：$equalNumFinal$target"
        }

    }

}
