/*
 * Builds a modal Dialog with two text fields, prefilled from the arguments, and returns the
 * trimmed name and content to OnClickListener together with the caller's pos. Call build before
 * show, because show uses the lateinit dialog that only build assigns. The confirm and cancel
 * handlers read the listener fields when clicked, so listeners set before or after build are both
 * used. Confirm keeps the dialog open until both fields are non-blank; cancel notifies
 * OnCancelListener and dismisses.
 */
package com.talvanix.supersend.viewcustom

import android.app.Dialog
import android.content.Context
import android.widget.EditText
import android.widget.TextView
import com.talvanix.supersend.R
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.KeybordS

class ActionAddSampleCommodityParameterDialog {
    /**
     * Assigned only in build; calling show first throws UninitializedPropertyAccessException.
     */
    private lateinit var dialog: Dialog
    var mOnClickListener: OnClickListener? = null
    var mOnCancelListener: OnCancelListener? = null

    companion object {
        fun newInstance() = ActionAddSampleCommodityParameterDialog()
    }

    fun build(context: Context): ActionAddSampleCommodityParameterDialog {
        // Empty prefill and pos -1; onClick later receives this -1 unchanged.
        return build(context, "", "", -1)
    }

    fun build(
        context: Context,
        name: String,
        content: String,
        pos: Int
    ): ActionAddSampleCommodityParameterDialog {
        // Each build call creates a new Dialog and replaces the previous reference, so show then
        // targets only the latest one.
        dialog = Dialog(context, R.style.add_dialog)
        dialog.setContentView(R.layout.layout_dialog_add_sample_commodity_parameter)

        val etName = dialog.findViewById<EditText>(R.id.etName)
        val etContent = dialog.findViewById<EditText>(R.id.etContent)
        val tvConfirm = dialog.findViewById<TextView>(R.id.tvConfirm)
        val tvCancel = dialog.findViewById<TextView>(R.id.tvCancel)
        KeybordS.openKeybord(etName, context)
        etName.setText(name)
        etContent.setText(content)

        tvConfirm.click {
            KeybordS.closeKeybord(etName, context)
            KeybordS.closeKeybord(etContent, context)
            // Trimming comes before the empty check, so an input of "  " becomes "" and is
            // rejected.
            var name = etName.text.trim().toString()
            var content = etContent.text.trim().toString()
            if (name == "") {
                toast("名称不能为空")
                return@click
            }
            if (content == "") {
                toast("内容不能为空")
                return@click
            }
            // Reached only when both fields pass the checks; pos is passed through unchanged from
            // build.
            if (mOnClickListener != null) mOnClickListener?.onClick(
                name,
                content, pos
            )
            dialog.dismiss()
        }
        tvCancel.click {
            // Only etContent is passed to closeKeybord here, while confirm passes both fields.
            KeybordS.closeKeybord(etContent, context)
            if (mOnCancelListener != null) mOnCancelListener?.onCancel()
            dialog.dismiss()
        }

        return this
    }

    fun show() {
        dialog.show()
    }


    fun setOnClickListener(mOnClickListener: OnClickListener): ActionAddSampleCommodityParameterDialog {
        this.mOnClickListener = mOnClickListener
        return this
    }

    fun setOnCancelListener(mOnCancelListener: OnCancelListener): ActionAddSampleCommodityParameterDialog {
        this.mOnCancelListener = mOnCancelListener
        return this
    }


    interface OnClickListener {
        fun onClick(name: String, content: String, pos: Int)
    }

    interface OnCancelListener {
        fun onCancel()
    }
}
