/*
 * Forwards the keyboard action from a field of the edit dialog to the activity's makeSure3. It
 * passes all the dialog's inputs, the shipping item at the captured position and the current money
 * value.
 */
package com.talvanix.supersend.activity.view.finance.today_month_sale

import android.app.Dialog
import android.view.KeyEvent
import android.widget.EditText
import android.widget.TextView

import com.talvanix.supersend.bean.ProductItemListBean

import kotlin.jvm.internal.Ref

internal class PriceEditorActionListener(
        private val activity: ReturnOrderEditActivity,
        private val etNumber: EditText,
        private val etPrice: EditText,
        private val etProcessTechnology: EditText,
        private val etRemark: EditText,
        private val position: Int,
        private val dialog: Dialog,
        private val tvHaveTax: TextView,
        private val money: Ref.DoubleRef
) : TextView.OnEditorActionListener {

    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // money is a Ref.DoubleRef, so the value read here is whatever the caller last stored in
        // it, not its value when this listener was built.
        activity.makeSure3(etNumber, etPrice, etProcessTechnology, etRemark,
                activity.shippingCarList[position], dialog, position, tvHaveTax, money.element)
        // Returning false reports the action as not consumed, so the default handling for that
        // action still runs.
        return false
    }
}
