/*
 * Opens an option picker over the fragment's bankPeriod choices and writes the chosen entry into
 * the tvBankPeriod text view. It is invoked with a LinearLayout, which it ignores; the picker is
 * built fresh and shown on every call.
 */
package com.talvanix.supersend.activity.view.finance.sale.receivebill

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.talvanix.supersend.R
import com.talvanix.supersend.activity.model.OptionPickerModel
import com.talvanix.supersend.minterface.OptionPickerInterface

internal class BankPeriodClickHandler(private val fragment: SaleReceivableBillFragment) : kotlin.jvm.functions.Function1<android.widget.LinearLayout, Unit> {
    override fun invoke(layout: LinearLayout) {
        val pvCustomOptions = OptionPickerModel(
            fragment.activity!!
        )
            .initCustomOptionPicker(
                fragment.bankPeriod,
                "bankPeriod",
                object : OptionPickerInterface {
                    override fun onOptionsSelect(
                        s: String,
                        cardItem: MutableList<String>,
                        options1: Int,
                        option2: Int,
                        options3: Int,
                        v: View?
                    ) {
                        // The view is looked up at selection time, so the fragment's view must
                        // still exist; the !! throws if it has been destroyed.
                        val tvBankPeriod = fragment.view!!.findViewById<TextView>(R.id.tvBankPeriod)
                        tvBankPeriod.text = cardItem[options1]
                    }

                })
        pvCustomOptions.show()
    }

}
