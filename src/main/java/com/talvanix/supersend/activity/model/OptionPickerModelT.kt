/*
 * Generic form of the option picker: the wheel shows the StringList labels, while the callback
 * gets the typed list cardItem and the chosen index. The built view is kept in pvCustomOptions for
 * the finish and cancel listeners set up by OptionPickerModelTCustomListener.
 */
package com.talvanix.supersend.activity.model

import android.content.Context
import android.view.View
import com.bigkoo.pickerview.OptionsPickerView
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.model.OptionPickerModelT.OptionPickerInterfaceT

class OptionPickerModelT<T>( c: Context) {
    var pvCustomOptions: OptionsPickerView<*>? = null
    private var context:Context = c
    fun initCustomOptionPicker(
       cardItem:MutableList<T>,
       StringList:MutableList<String>,
        s:String,
        callback: OptionPickerInterfaceT<T>
    ): OptionsPickerView<Any> {
        pvCustomOptions = OptionsPickerView.Builder(
            context,
            OptionPickerModelTOptionsSelectListener(callback,s,cardItem)
        ).setLayoutRes(
            R.layout.pickerview_custom_options,
            OptionPickerModelTCustomListener(this)
        )
            .setOutSideCancelable(false)
            .isDialog(true)
            .build<Any>()

        // Labels and cardItem are separate lists and must match in order and length: picking the
        // third label yields index 2, which the caller reads as cardItem[2].
        pvCustomOptions!!.setPicker(StringList as MutableList<Any>?)

        return pvCustomOptions as OptionsPickerView<Any>
    }

    /**
     * Gets only the first column's index, because the picker is built from a single list.
     */
    interface OptionPickerInterfaceT<T> {
        fun onOptionsSelect(s: String, cardItem: MutableList<T>, options1: Int,  v: View?)

    }

}
