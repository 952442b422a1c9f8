/*
 * Opens the class-type picker when its layout is tapped, filling it from the activity's
 * classTypeList and passing the choice to ClassTypeOptionListener.
 */
package com.talvanix.supersend.activity.view.sample

import android.widget.RelativeLayout
import com.talvanix.supersend.activity.model.OptionPickerModel

internal class ClassTypeClickListener(internal val activity: AddNewSampleActivity) :
    (RelativeLayout) -> Unit {
    override fun invoke(layout: RelativeLayout) {
        OptionPickerModel(activity).initCustomOptionPicker(
            activity.classTypeList, "classTypeList",
            ClassTypeOptionListener(this)
        ).show()
    }
}
