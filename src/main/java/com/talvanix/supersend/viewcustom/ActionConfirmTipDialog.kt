/*
 * Shows a one-button tip dialog from its own layout, with a title, an explanation and a confirm
 * label, and each setter returns this so calls can be chained. build must run first, because show,
 * setCancelable and setGravityLeft use lateinit fields that only build assigns.
 */
package com.talvanix.supersend.viewcustom

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.widget.TextView

import com.talvanix.supersend.R

class ActionConfirmTipDialog {


    private lateinit var dialog: Dialog
    var mOnClickListener: OnClickListener? = null
    private lateinit var tvExplain : TextView
    fun build(
        context: Context,
        title: String,
        explain: String,
        confirmText: String
    ): ActionConfirmTipDialog {

        dialog = Dialog(context, R.style.add_dialog)
        dialog.setContentView(R.layout.layout_dialog_confirm_tip)
        val tvConfirm = dialog.findViewById(R.id.tvConfirm) as TextView
        val tvTitle = dialog.findViewById(R.id.tvTitle) as TextView
        tvExplain = dialog.findViewById(R.id.tvExplain) as TextView
        tvTitle.text = title
        tvExplain.text = explain
        tvConfirm.text = confirmText
        // Runs the optional listener, then dismisses the dialog. The listener is looked up on each
        // tap, so it can still be set after build.
        tvConfirm.setOnClickListener {
            mOnClickListener?.onClick()
            dialog.dismiss()
        }
        return this
    }

    fun show() {
        dialog.show()
    }

    fun setCancelable(b: Boolean) : ActionConfirmTipDialog{
        dialog.setCancelable(b)
        return this
    }

    fun setOnClickListener(mOnClickListener: OnClickListener): ActionConfirmTipDialog {
        this.mOnClickListener = mOnClickListener
        return this
    }

    /**
     * Left-aligns only the explanation text. The title and button keep the gravity from their
     * layout.
     */
    fun setGravityLeft(): ActionConfirmTipDialog {
        tvExplain.gravity = Gravity.LEFT
        return this
    }


    interface OnClickListener {
        fun onClick()
    }

}
