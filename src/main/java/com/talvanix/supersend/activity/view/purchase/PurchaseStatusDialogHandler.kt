/*
 * Opens a two-option dialog for changing the purchase status, pre-selecting an icon from the
 * status text currently shown in the activity's tvStatus. Choosing an option marks its icon, sends
 * that option's status code through requestEditContractStatus and closes the dialog. A new Dialog
 * and new listeners are built on each tap, so nothing is shared between openings.
 */
package com.talvanix.supersend.activity.view.purchase

import android.app.Dialog
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.talvanix.supersend.R

internal class PurchaseStatusDialogHandler(
    private val activity: ProcessSurveyPurchaseDetailActivity
) : (RelativeLayout) -> Unit {

    override fun invoke(ll: RelativeLayout) {
        // When the activity is not editable, no dialog is shown at all.
        if (!activity.isEditable) return
        // 采购状态弹出框
        val dialog = Dialog(activity, R.style.add_dialog)
        dialog.setContentView(R.layout.layout_dialog_process_survey_purchase)
        val purchasingLayout = dialog.findViewById<LinearLayout>(R.id.purchasingLayout)
        val ivPurchasing = dialog.findViewById<ImageView>(R.id.ivPurchasing)
        val purchasedLayout = dialog.findViewById<LinearLayout>(R.id.purchasedLayout)
        val ivPurchased = dialog.findViewById<ImageView>(R.id.ivPurchased)

        val tvStatus = activity.findViewById<TextView>(R.id.tvStatus)
        // The icons are chosen by matching the label text; any other label matches no branch and
        // leaves both icons as the layout defines them.
        when (tvStatus.text.toString()) {
            "待采购" -> {
                ivPurchasing.isSelected = false
                ivPurchased.isSelected = false
            }
            "采购中" -> {
                ivPurchasing.isSelected = true
                ivPurchased.isSelected = false
            }
            "已采购" -> {
                ivPurchasing.isSelected = false
                ivPurchased.isSelected = true
            }
        }
        purchasingLayout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                ivPurchasing.isSelected = true
                ivPurchased.isSelected = false
                // The request is sent even if this status was already selected.
                activity.requestEditContractStatus("4")
                dialog.dismiss()
            }
        })
        purchasedLayout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                ivPurchasing.isSelected = false
                ivPurchased.isSelected = true
                activity.requestEditContractStatus("12")
                dialog.dismiss()
            }
        })
        dialog.show()
    }
}
