/*
 * Builds and shows a finance start-price input dialog. build inflates the layout, fills the title,
 * unit and confirm labels, opens the keyboard on the input field and wires both buttons, so it
 * must run before show or setExplainShow. Confirm closes the keyboard, passes the trimmed text to
 * mOnClickListener and dismisses. Cancel closes the keyboard, calls mOnCancelListener and
 * dismisses. Listeners are read at click time, so they may be set before or after build.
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

/**
 * 设置起价 财务.
 */
class ActionFinanceAccountSetStartPriceDialog {
    /**
     * Assigned only in build; calling show before build throws, because the lateinit field is
     * still unset.
     */
    private lateinit var dialog: Dialog
    private lateinit var tvExplain: TextView

    /**
     * Shortcut that fixes the unit label to "元" and delegates to the four-argument build.
     */
    fun build(context: Context, title: String, confirmText: String): ActionFinanceAccountSetStartPriceDialog {
        return build(context, title, "元", confirmText)
    }

    fun build(context: Context, title: String, priceUnitStr: String, confirmText: String): ActionFinanceAccountSetStartPriceDialog {
        dialog = Dialog(context, R.style.add_dialog)
        dialog.setContentView(R.layout.layout_dialog_finance_account_set_start_price)
        val tvConfirm = dialog.findViewById<TextView>(R.id.tvConfirm)
        val tvTitle = dialog.findViewById<TextView>(R.id.tvTitle)
        val tvCancel = dialog.findViewById<TextView>(R.id.tvCancel)
        val etContent = dialog.findViewById<EditText>(R.id.etContent)
        val tvPriceUnitStr = dialog.findViewById<TextView>(R.id.tvPriceUnitStr)
        tvPriceUnitStr.text = priceUnitStr
        tvTitle.text = title
        tvConfirm.text = confirmText

        // Requests the keyboard for etContent as soon as the dialog is built, before show is
        // called.
        KeybordS.openKeybord(etContent, context)
        tvConfirm.click {
            KeybordS.closeKeybord(etContent, context)
            val content = etContent.text.toString()
            // Trims leading and trailing whitespace, so an input of " 12.5 " reaches the listener
            // as "12.5"; an empty field yields an empty string.
            val contentTrim = content.trim()
            if (mOnClickListener != null) {
                mOnClickListener!!.onClick(contentTrim)
            }
            // Dismisses even when no listener is set, so confirm always closes the dialog.
            dialog.dismiss()
        }

        tvCancel.click {
            KeybordS.closeKeybord(etContent, context)
            if (mOnCancelListener != null) {
                mOnCancelListener!!.onCancel()
            }
            dialog.dismiss()
        }

        return this
    }

    /**
     * @param isShow 是否显示提示说明
     */
    fun setExplainShow(isShow: Boolean): ActionFinanceAccountSetStartPriceDialog {
        // Returns unchanged while tvExplain is uninitialized, avoiding the exception that reading
        // an unset lateinit field throws.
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

    var mOnClickListener: OnClickListener? = null
    fun setOnClickListener(mOnClickListener: OnClickListener): ActionFinanceAccountSetStartPriceDialog {
        this.mOnClickListener = mOnClickListener
        return this
    }

    interface OnClickListener {
        /**
         * @param content 输入的内容
         */
        fun onClick(content: String)
    }

    var mOnCancelListener: OnCancelListener? = null
    fun setOnCancelListener(mOnCancelListener: OnCancelListener): ActionFinanceAccountSetStartPriceDialog {
        this.mOnCancelListener = mOnCancelListener
        return this
    }

    interface OnCancelListener {
        fun onCancel()
    }

    companion object {
        fun newInstance(): ActionFinanceAccountSetStartPriceDialog {
            return ActionFinanceAccountSetStartPriceDialog()
        }
    }
}
