/*
 * Shows a picker with two options, tagged YiZhuangType, on each click.
 * ProductStockYiZhuangTypePickListener receives the choice and writes it into the activity.
 */
package com.talvanix.supersend.activity.view.distribute.contract

import android.view.View
import com.talvanix.supersend.activity.model.OptionPickerModel

class ProductStockYiZhuangTypeClickListener(val activity: NewBuildProductStockActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Offers only ± and +, tagged YiZhuangType; the choice is handled by
        // ProductStockYiZhuangTypePickListener.
        val optionPicker = OptionPickerModel(activity).initCustomOptionPicker(mutableListOf<String>("±","+"),
                "YiZhuangType", ProductStockYiZhuangTypePickListener(this))
        optionPicker.show()
    }
}
