/*
 * Sends a picked string either to the activity's widthGramsMode or to the tvOverFillRange text,
 * depending on its value. It is the picker callback created by
 * ProductStockYiZhuangTypeClickListener.
 */
package com.talvanix.supersend.activity.view.distribute.contract

import android.view.View
import android.widget.TextView
import com.talvanix.supersend.R
import com.talvanix.supersend.minterface.OptionPickerInterface

class ProductStockYiZhuangTypePickListener(
        private val owner: ProductStockYiZhuangTypeClickListener) : OptionPickerInterface {
    /**
     * Only 包边 and 有效 update the width requirement. Any other string, including ± and +, is written
     * to tvOverFillRange.
     */
    override fun onOptionsSelect(s: String, cardItem: MutableList<String>, options1: Int,
                                 option2: Int, options3: Int, v: View?) {
        when(s) {
            "包边","有效"->{
                // The string itself is passed on, so widthGramsMode receives 包边 or 有效 exactly as
                // picked.
                owner.activity.widthGramsMode.setWidthRequireMent(s)
            }
            else->{
                val tv=owner.activity.findViewById<TextView>(R.id.tvOverFillRange)
                tv.setText(s)
            }
        }
    }

}
