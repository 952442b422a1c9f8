/*
 * Opens a picker tagged "suolv" that holds the 56 strings "-5%" to "50%". SampleSuoLvPickListener
 * writes the choice back to the activity.
 */
package com.talvanix.supersend.activity.view.sample

import android.widget.ImageView
import com.talvanix.supersend.activity.model.OptionPickerModel

// 缩率
class SampleSuoLvClickAction(var activity: AddNewSampleActivity) :
    Function1<ImageView, Unit> {
    override fun invoke(p1: ImageView) {
        OptionPickerModel(activity).initCustomOptionPicker((-5..50).map { "$it%" } as MutableList<String>,"suolv",SampleSuoLvPickListener(this)).show()
    }
}
