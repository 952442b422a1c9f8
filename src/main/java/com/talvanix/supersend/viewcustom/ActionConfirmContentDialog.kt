package com.talvanix.supersend.viewcustom

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.TextView
import com.talvanix.supersend.R
import com.talvanix.supersend.top.click

/**
 * content 弹窗
 */
class ActionConfirmContentDialog {
    companion object {
        fun newInstance(): ActionConfirmContentDialog {
            return ActionConfirmContentDialog()
        }
    }

    var mOnClickListener: OnClickListener? = null
    var mOnCancelListener: OnCancelListener? = null

    private lateinit var dialog: Dialog
    private lateinit var tvExplain: TextView


    /**
     * Delegates to the four-argument build with a fixed cancel label, so the cancel button always
     * gets text.
     */
    fun build(context: Context, title: String, confirmText: String): ActionConfirmContentDialog {
        return build(context, title, confirmText, "取消")
    }

    /**
     * Must run before setCancelAble or show, because both touch the lateinit dialog and would
     * throw if it were unset; each call builds a fresh Dialog and rebinds this object to it.
     */
    fun build(context: Context, title: String, confirmText: String, cancelText: String): ActionConfirmContentDialog {
        dialog = Dialog(context, R.style.add_dialog_radius5_fff)
        dialog.setContentView(R.layout.layout_dialog_content)
        val tvConfirm: TextView = dialog.findViewById(R.id.tvConfirm)
        val tvContent: TextView = dialog.findViewById(R.id.tvContent)
        val tvCancel: TextView = dialog.findViewById(R.id.tvCancel)

        // The title argument is shown in the content view, not a separate title view.
        tvContent.text = title
        tvCancel.text = cancelText
        tvConfirm.text = confirmText

        // Listeners are read at click time, so setting them after build still takes effect; the
        // callback runs before dismiss.
        tvConfirm.click {
            mOnClickListener?.onClick()
            dialog.dismiss()
        }
        tvCancel.click {
            mOnCancelListener?.onCancel()
            dialog.dismiss()
        }
        return this
    }

    /**
     * Governs back-key and outside-touch dismissal through Dialog.setCancelable; dismissal that
     * way never calls mOnCancelListener, which only the cancel button triggers.
     */
    fun setCancelAble(isCancelListener: Boolean): ActionConfirmContentDialog {
        dialog.setCancelable(isCancelListener)
        return this
    }

    fun setExplainShow(isShow: Boolean): ActionConfirmContentDialog {
        // Returns unchanged when tvExplain was never assigned, avoiding the lateinit access
        // exception.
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

    /**
     * Throws if build has not run first.
     */
    fun show() {
        dialog.show()
    }

    interface OnClickListener {
        fun onClick()
    }
    interface OnCancelListener {
        fun onCancel()
    }

    fun setOnClickListener(mOnClickListener: OnClickListener): ActionConfirmContentDialog {
        this.mOnClickListener = mOnClickListener
        return this
    }

    fun setOnCancelListener(mOnCancelListener: OnCancelListener): ActionConfirmContentDialog {
        this.mOnCancelListener = mOnCancelListener
        return this
    }
}
