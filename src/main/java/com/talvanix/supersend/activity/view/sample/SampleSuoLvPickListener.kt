/*
 * Takes the percentage picked in SampleSuoLvClickAction's picker and puts it into the activity's
 * etSuoLv field with setText, replacing whatever is there. Only options1 is used.
 */
package com.talvanix.supersend.activity.view.sample

import android.view.View
import android.widget.EditText
import com.talvanix.supersend.R
import com.talvanix.supersend.minterface.OptionPickerInterface

class SampleSuoLvPickListener(var owner: SampleSuoLvClickAction) :
    OptionPickerInterface {
    override fun onOptionsSelect(
        s: String,
        cardItem: MutableList<String>,
        options1: Int,
        option2: Int,
        options3: Int,
        v: View?
    ) {
        val etSuoLv = owner.activity.findViewById<EditText>(R.id.etSuoLv)
        etSuoLv.setText(cardItem[options1])
    }
}
