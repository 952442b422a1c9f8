/*
 * Forwards the library's selection event to the caller's OptionPickerInterface, adding the tag s
 * and the list the picker was built with, so the caller can resolve the chosen indices.
 */
package com.talvanix.supersend.activity.model

import android.view.View
import com.bigkoo.pickerview.OptionsPickerView
import com.talvanix.supersend.minterface.OptionPickerInterface

class OptionPickerModelOptionsSelectListener(private val callback:OptionPickerInterface, private val s:String, private val cardItem:MutableList<String>) :
    OptionsPickerView.OnOptionsSelectListener {
    override fun onOptionsSelect(options1: Int, option2: Int, options3: Int, v: View?) {
        callback.onOptionsSelect(s,cardItem,options1,option2,options3,v)

    }
}
