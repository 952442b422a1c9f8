/*
 * Builds a dialog-style OptionsPickerView with a custom layout over a list of strings. The built
 * view is kept in pvCustomOptions so the finish and cancel listeners set up by
 * OptionPickerModelCustomListener can reach it. A confirmed choice goes through
 * OptionPickerModelOptionsSelectListener to the caller's callback, tagged with s.
 */
package com.talvanix.supersend.activity.model

import android.content.Context
import com.bigkoo.pickerview.OptionsPickerView
import com.talvanix.supersend.R
import com.talvanix.supersend.minterface.OptionPickerInterface

class OptionPickerModel(c: Context) {
    var pvCustomOptions: OptionsPickerView<*>? = null
    private var context:Context = c
    fun initCustomOptionPicker(
       cardItem:MutableList<String>,
        s:String,
        callback:OptionPickerInterface
    ): OptionsPickerView<Any> {
        // Each call replaces the stored picker, so the buttons always act on the one built last;
        // touches outside the dialog do not dismiss it.
        pvCustomOptions = OptionsPickerView.Builder(
            context,
            OptionPickerModelOptionsSelectListener(callback,s,cardItem)
        ).setLayoutRes(
            R.layout.pickerview_custom_options,
            OptionPickerModelCustomListener(this)
        )
            .setOutSideCancelable(false)
            .isDialog(true)
            .build<Any>()

        // The same list feeds the wheel and the callback, so an index from the wheel maps straight
        // to cardItem.
        pvCustomOptions!!.setPicker(cardItem as MutableList<Any>?)

        return pvCustomOptions as OptionsPickerView<Any>
    }

}
