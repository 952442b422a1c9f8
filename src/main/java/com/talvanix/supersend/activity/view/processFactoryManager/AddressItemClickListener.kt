/*
 * Opens the activity's shared city picker when an address row is tapped, and ties the choice to
 * that row and its EditText.
 */
package com.talvanix.supersend.activity.view.processFactoryManager

import android.widget.EditText

import com.talvanix.supersend.adapter.AddressContractAdapter

class AddressItemClickListener(val activity: EditProcessFactorySupplierCustomActivity): AddressContractAdapter.OnAddressLitener {
    override fun onItemClick(et: EditText,position:Int) {

        activity.mPicker.showCityPicker()
        // The picker's listener is replaced on every tap, so the last tapped row is the one that
        // gets the result.
        activity.mPicker.setOnCityItemClickListener(AddressCityPickListener(this,position,et))
    }

}
