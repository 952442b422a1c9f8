/*
 * Shows a two-button dialog with only a title, where the confirm and cancel views each run their
 * own optional callback and then dismiss the dialog. newInstance only returns a fresh object, so
 * build must still run before show, which uses the lateinit dialog. Both listeners are read when
 * tapped, so they can be set before or after build, in any order.
 */
package com.talvanix.supersend.viewcustom

import android.app.Dialog
import android.content.Context
import android.widget.TextView

import com.talvanix.supersend.R
import com.talvanix.supersend.top.click

class ActionConfirmPasswordErrorDialog {


    companion object {
        fun newInstance(): ActionConfirmPasswordErrorDialog {
            return ActionConfirmPasswordErrorDialog()
        }
    }

    private lateinit var dialog: Dialog
    var mOnClickListener: OnClickListener? = null
    var mOnCancelListener: OnCancelListener? = null

    private lateinit var tvExplain: TextView
    fun build(
        context: Context,
        title: String,
    ): ActionConfirmPasswordErrorDialog {

        dialog = Dialog(context, R.style.add_dialog)
        dialog.setContentView(R.layout.layout_dialog_password_error)
        val tvConfirm = dialog.findViewById(R.id.tvConfirm) as TextView
        val tvTitle = dialog.findViewById(R.id.tvTitle) as TextView
        val tvCancle = dialog.findViewById(R.id.tvCancel) as TextView
        tvTitle.text = title
        // The callback runs before dismiss, so it sees the dialog still open. With a null listener
        // the tap only dismisses the dialog.
        tvConfirm.click {
            mOnClickListener?.onClick()
            dialog.dismiss()
        }
        // Follows the same order as confirm but calls the separate cancel callback.
        tvCancle.click {
            mOnCancelListener?.onCancel()
            dialog.dismiss()
        }

        return this
    }

    fun show() {
        dialog.show()
    }


    fun setOnClickListener(mOnClickListener: OnClickListener): ActionConfirmPasswordErrorDialog {
        this.mOnClickListener = mOnClickListener
        return this
    }

    fun setOnCancelListener(mOnCancelListener: OnCancelListener): ActionConfirmPasswordErrorDialog {
        this.mOnCancelListener = mOnCancelListener
        return this
    }


    interface OnClickListener {
        fun onClick()
    }

    interface OnCancelListener {
        fun onCancel()
    }
}
