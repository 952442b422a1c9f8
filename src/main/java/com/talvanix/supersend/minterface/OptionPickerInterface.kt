/*
 * Callback that reports a picker selection as the chosen text, the option list, three option
 * indices and an optional view.
 */
package com.talvanix.supersend.minterface

import android.view.View

interface OptionPickerInterface {
    fun onOptionsSelect(optionsSelectItem:String,
                        cardItem: MutableList<String>,
                        options1: Int,
                        option2: Int,
                        options3: Int,
                        v: View?)
}
