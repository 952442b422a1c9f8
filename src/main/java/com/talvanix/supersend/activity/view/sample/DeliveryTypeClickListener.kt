/*
 * Tapping the layout opens a picker built from the activity's deliveryList, and
 * DeliveryTypeOptionListener handles the selection. A fresh picker is created for each tap.
 */
package com.talvanix.supersend.activity.view.sample

import android.widget.RelativeLayout
import com.talvanix.supersend.activity.model.OptionPickerModel

internal class DeliveryTypeClickListener(internal val activity: AddNewSampleActivity) :
    (RelativeLayout) -> Unit {
    override fun invoke(layout: RelativeLayout) {
        OptionPickerModel(activity).initCustomOptionPicker(
            activity.deliveryList, "deliveryList",
            DeliveryTypeOptionListener(this)
        ).show()
    }

}
