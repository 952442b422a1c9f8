/*
 * Adapts the library's three-column selection event to OptionPickerInterfaceT, passing on only
 * options1 together with the tag s and the typed list.
 */
package com.talvanix.supersend.activity.model

import android.view.View
import com.bigkoo.pickerview.OptionsPickerView

class OptionPickerModelTOptionsSelectListener<T>(private val callback: OptionPickerModelT.OptionPickerInterfaceT<T>, private val s:String, private val cardItem:MutableList<T>) :
    OptionsPickerView.OnOptionsSelectListener {
    override fun onOptionsSelect(options1: Int, option2: Int, options3: Int, v: View?) {
        callback.onOptionsSelect(s,cardItem,options1,v)

    }
}
