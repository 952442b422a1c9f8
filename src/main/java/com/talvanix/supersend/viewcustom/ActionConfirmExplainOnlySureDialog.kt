/*
 * Shows a one-button dialog with a title, an explanation and a confirm label, set up through
 * methods that return the same instance so calls can be chained. build creates the Dialog and
 * looks up its views, so it must run before show, setCancelable or setGravityLeft, because they
 * use lateinit fields that only build assigns.
 */
package com.talvanix.supersend.viewcustom

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.widget.TextView

import com.talvanix.supersend.R

class ActionConfirmExplainOnlySureDialog {


    private lateinit var dialog: Dialog
    var mOnClickListener: OnClickListener? = null
    private lateinit var tvExplain : TextView
    fun build(
        context: Context,
        title: String,
        explain: String,
        confirmText: String
    ): ActionConfirmExplainOnlySureDialog {

        dialog = Dialog(context, R.style.add_dialog)
        dialog.setContentView(R.layout.layout_dialog_confirm_just_sure)
        val tvConfirm = dialog.findViewById(R.id.tvConfirm) as TextView
        val tvTitle = dialog.findViewById(R.id.tvTitle) as TextView
        tvExplain = dialog.findViewById(R.id.tvExplain) as TextView
        tvTitle.text = title
        tvExplain.text = explain
        tvConfirm.text = confirmText
        // The listener is read when the tap happens, so setOnClickListener works before or after
        // build. With no listener set, the tap only dismisses the dialog.
        tvConfirm.setOnClickListener {
            mOnClickListener?.onClick()
            dialog.dismiss()
        }
        return this
    }

    fun show() {
        dialog.show()
    }

    fun setCancelable(b: Boolean) : ActionConfirmExplainOnlySureDialog{
        dialog.setCancelable(b)
        return this
    }

    fun setOnClickListener(mOnClickListener: OnClickListener): ActionConfirmExplainOnlySureDialog {
        this.mOnClickListener = mOnClickListener
        return this
    }

    fun setGravityLeft(): ActionConfirmExplainOnlySureDialog {
        tvExplain.gravity = Gravity.LEFT
        return this
    }


    interface OnClickListener {
        fun onClick()
    }

}
