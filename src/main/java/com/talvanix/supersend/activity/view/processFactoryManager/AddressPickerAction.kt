/*
 * When invoked with a tapped layout, which it ignores, it resets the shared picker to a default
 * config and shows it. The choice is routed to the company address.
 */
package com.talvanix.supersend.activity.view.processFactoryManager

import android.widget.RelativeLayout

import com.lljjcoder.citywheel.CityConfig

class AddressPickerAction(val activity:EditProcessFactorySupplierCustomActivity):(RelativeLayout)->Unit {
    override fun invoke(layout: RelativeLayout) {
        val cityConfig= CityConfig.Builder().build()
        activity.mPicker.setConfig(cityConfig)
        activity.mPicker.showCityPicker()
        activity.mPicker.setOnCityItemClickListener(AddressCityClickListener(this))
    }
}
