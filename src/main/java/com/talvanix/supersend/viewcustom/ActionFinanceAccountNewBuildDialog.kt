/*
 * Shows an input dialog with a title, one prefilled text field and confirm and cancel buttons,
 * opening the soft keyboard during build and closing it before either button's callback runs.
 * build must be called before show, because it creates the lateinit dialog; newInstance only
 * constructs an empty object. Confirm passes the trimmed text to mOnClickListener and cancel calls
 * mOnCancelListener, and both dismiss the dialog whether or not a listener is set.
 */
package com.talvanix.supersend.viewcustom

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.talvanix.supersend.R
import com.talvanix.supersend.top.click
import com.talvanix.supersend.utils.KeybordS

class ActionFinanceAccountNewBuildDialog {

    companion object {
        fun newInstance(): ActionFinanceAccountNewBuildDialog {
            return ActionFinanceAccountNewBuildDialog()
        }
    }

    private lateinit var dialog: Dialog
    private lateinit var tvExplain: TextView
    var mOnClickListener: OnClickListener? = null
    var mOnCancelListener: OnCancelListener? = null

    interface OnClickListener {
        fun onClick(content: String)
    }

    interface OnCancelListener {
        fun onCancel()
    }

    /**
     * JvmOverloads gives Java callers a three-argument overload that uses the default cancelText.
     */
    @JvmOverloads
    fun build(
        context: Context,
        title: String,
        content: String?,
        cancelText: String = "取消"
    ): ActionFinanceAccountNewBuildDialog {
        dialog = Dialog(context, R.style.add_dialog)
        dialog.setContentView(R.layout.layout_dialog_finance_account_new_build)
        val tvConfirm = dialog.findViewById<TextView>(R.id.tvConfirm)
        val tvTitle = dialog.findViewById<TextView>(R.id.tvTitle)
        val tvCancel = dialog.findViewById<TextView>(R.id.tvCancel)
        val etContent = dialog.findViewById<EditText>(R.id.etContent)
        tvCancel.text = cancelText
        tvTitle.text = title
        // A null content leaves the field empty instead of showing the text "null".
        etContent.setText(content ?: "")
        // The keyboard is requested during build, before show is called.
        KeybordS.openKeybord(etContent, context)
        tvConfirm.click {
            KeybordS.closeKeybord(etContent, context)
            // The text is trimmed, so "  Savings " arrives as "Savings", and whitespace-only input
            // arrives as an empty string.
            mOnClickListener?.onClick(etContent.text.toString().trim())
            dialog.dismiss()
        }
        tvCancel.click {
            KeybordS.closeKeybord(etContent, context)
            mOnCancelListener?.onCancel()
            dialog.dismiss()
        }
        return this
    }

    fun setExplainShow(isShow: Boolean): ActionFinanceAccountNewBuildDialog {
        // Returns unchanged while tvExplain has not been assigned, so calling this cannot throw.
        if (!::tvExplain.isInitialized) {
            return this
        }
        if (isShow) {
            tvExplain.visibility = View.VISIBLE
        } else {
            tvExplain.visibility = View.GONE
        }
        return this
    }


    fun show() {
        dialog.show()
    }

    fun setOnClickListener(onClickListener: OnClickListener): ActionFinanceAccountNewBuildDialog {
        mOnClickListener = onClickListener
        return this
    }

    fun setOnCancelListener(cancelListener: OnCancelListener): ActionFinanceAccountNewBuildDialog {
        mOnCancelListener = cancelListener
        return this
    }

}
