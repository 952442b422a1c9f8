/*
 * Wraps a single-field text-entry Dialog that is built in the constructor, so its chainable
 * setters can run right after construction. The setters change the title, the initial text, the
 * confirm label and how etContent accepts input; each returns this. Confirm rejects blank text and
 * leaves the dialog open; otherwise it passes the trimmed text to OnClickListener and dismisses.
 * Cancel notifies OnCancelListener and dismisses. The listeners are read when clicked, so they can
 * be set at any point before the user taps.
 */
package com.talvanix.supersend.viewcustom

import android.app.Dialog
import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.method.DigitsKeyListener
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.talvanix.supersend.R
import com.talvanix.supersend.minterface.mTextWatcher
import com.talvanix.supersend.top.limitDecimal2s
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.KeybordS

class ActionAddSendTypeDialog(context: Context) {
    private lateinit var dialog: Dialog
    private lateinit var tvConfirm: TextView
    private lateinit var tvCancel: TextView
    private lateinit var tvTitle: TextView
    private lateinit var etContent: EditText
    var mOnClickListener: OnClickListener? = null
    var mOnCancelListener: OnCancelListener? = null

    /**
     * Running build here means every lateinit view is assigned before any setter can use it.
     */
    init {
        build(context)
    }

    private fun build(context: Context): ActionAddSendTypeDialog {
        // Dialog is created with the add_dialog_whrite style.
        dialog = Dialog(context, R.style.add_dialog_whrite)
        dialog.setContentView(R.layout.layout_dialog_send_type)

        tvConfirm = dialog.findViewById<TextView>(R.id.tvConfirm)
        tvCancel = dialog.findViewById<TextView>(R.id.tvCancel)
        tvTitle = dialog.findViewById<TextView>(R.id.tvTitle)
        etContent = dialog.findViewById<EditText>(R.id.etContent)
        KeybordS.openKeybord(etContent, context)
        tvConfirm.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Whitespace-only input trims to "" and is refused with a toast; a value such as "
                // 12 " is passed on as "12".
                var content = etContent.text.trim().toString()
                if (content == "") {
                    toast("请输入内容")
                    return
                }
                if (mOnClickListener != null) mOnClickListener?.onClick(content)
                dialog.dismiss()
            }
        })
        tvCancel.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (mOnCancelListener != null) mOnCancelListener?.onCancel()
                dialog.dismiss()
            }
        })

        return this
    }

    fun show() {
        dialog.show()
    }

    fun setTitle(t: String): ActionAddSendTypeDialog {
        tvTitle.text = t
        return this
    }

    fun setContent1(s: String): ActionAddSendTypeDialog {
        // Sets the text only; it is not validated until confirm is tapped.
        etContent.setText(s)
        return this
    }

    fun setConfirmText(s: String): ActionAddSendTypeDialog {
        tvConfirm.text = s
        return this
    }

    fun setTitleGone(): ActionAddSendTypeDialog {
        tvTitle.visibility = View.GONE
        return this
    }


    fun setOnClickListener(mOnClickListener: OnClickListener): ActionAddSendTypeDialog {
        this.mOnClickListener = mOnClickListener
        return this
    }

    fun setOnCancelListener(mOnCancelListener: OnCancelListener): ActionAddSendTypeDialog {
        this.mOnCancelListener = mOnCancelListener
        return this
    }

    /**
     * 只能输入不带.的正整数指定
     */
    fun setContentJustInputNumberInt(): ActionAddSendTypeDialog {
        // Only the characters 0 to 9 are accepted, so neither '.' nor '-' can be typed.
        etContent.keyListener = DigitsKeyListener.getInstance("0123456789")
        etContent.inputType = InputType.TYPE_CLASS_NUMBER
        return this
    }

    /**
     * 设置数字键盘DIGIST内容
     */
    fun setDigist(digist: String): ActionAddSendTypeDialog {
        // Replaces any earlier key listener; characters missing from digist are rejected, e.g.
        // "0123456789." also allows a decimal point.
        etContent.keyListener = DigitsKeyListener.getInstance(digist)
        return this
    }

    /**
     * 设置为数字输入，并用 limitDecimal2s 处理输入内容
     */
    fun setInputTypeNumber(): ActionAddSendTypeDialog {
        // Decimal number input; every call registers one more watcher on etContent.
        etContent.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        etContent.addTextChangedListener(object : mTextWatcher() {
            // The Editable is nullable in this signature; when it is non-null it goes to
            // limitDecimal2s after every edit.
            override fun afterTextChanged(s: Editable?) {
                s?.let { limitDecimal2s(it) }
            }
        })
        return this
    }

    interface OnClickListener {
        fun onClick(content: String)
    }

    interface OnCancelListener {
        fun onCancel()
    }
}
