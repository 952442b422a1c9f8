package com.talvanix.supersend.activity.view.distribute.contract

import android.view.View
import com.talvanix.supersend.activity.model.OptionPickerModel

class NewBuildProductStockActivityInitView19(val activity: NewBuildProductStockActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Offers only ± and +, tagged YiZhuangType; the choice is handled by View19Listener.
        val optionPicker = OptionPickerModel(activity).initCustomOptionPicker(mutableListOf<String>("±","+"),
                "YiZhuangType", NewBuildProductStockActivityInitView19Listener(this))
        optionPicker.show()
    }
}
