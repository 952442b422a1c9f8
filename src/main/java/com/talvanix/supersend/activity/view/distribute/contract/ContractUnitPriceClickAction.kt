/*
 * Serves as the click action for the unit-price layout, opening an option picker over
 * activity.unitList tagged "unitList"; ContractUnitPricePickListener shows the chosen entry.
 */
package com.talvanix.supersend.activity.view.distribute.contract

import android.widget.RelativeLayout
import com.talvanix.supersend.activity.model.OptionPickerModel

class ContractUnitPriceClickAction(val activity: SalePurchaseContractActivity)
    : Function1<RelativeLayout, kotlin.Unit> {

    override fun invoke(p1: RelativeLayout) {
        OptionPickerModel(activity).initCustomOptionPicker(activity.unitList, "unitList",
                ContractUnitPricePickListener(this))
    }


}
