/*
 * Shows a modal dialog with a title, one editable field and confirm and cancel buttons. The
 * constructor inflates the layout and wires the buttons, so the setters can be chained straight
 * after construction, followed by show(). Both buttons call KeybordS.closeKeybord, then their
 * optional listener, then dismiss the dialog. Confirm passes the EditText itself to its listener,
 * so the caller reads whatever the field holds at that moment. The input methods change the
 * field's keyListener or inputType to narrow what can be typed.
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
import com.talvanix.supersend.utils.KeybordS
import com.talvanix.supersend.minterface.mTextWatcher
import com.talvanix.supersend.top.limitDecimal2s

class ActionConfirmEditTextDialog(context: Context) {
    var mOnClickListener:OnClickListener? = null
    var mOnCancelListener:OnCancelListener? = null
    private lateinit var tvCancel:TextView
    private lateinit var tvConfirm:TextView
    private lateinit var tvTitle:TextView
    private lateinit var etContent:EditText
    private lateinit var dialog:Dialog
    /**
     * build must run here because every view is lateinit; a setter reaching a view before build
     * would throw UninitializedPropertyAccessException.
     */
    init {
        build(context)
    }
    private fun build(context: Context):ActionConfirmEditTextDialog{
        dialog = Dialog(context, R.style.add_dialog_whrite)
        dialog.setContentView(R.layout.layout_dialog_confirm_edittext)
        tvConfirm = dialog.findViewById(R.id.tvConfirm)
        tvCancel = dialog.findViewById(R.id.tvCancel)
        tvTitle = dialog.findViewById(R.id.tvTitle)
        etContent = dialog.findViewById(R.id.etContent)
        // The keyboard is requested while building, before show() has put the dialog on screen.
        KeybordS.openKeybord(etContent,context)
        tvConfirm.setOnClickListener {
            KeybordS.closeKeybord(etContent,context)
            if (mOnClickListener != null){
               // The listener gets the EditText, not a String, so it can read or check the text
               // itself; the dialog is dismissed whether or not a listener is set.
               mOnClickListener?.onClick(etContent)
            }
            dialog.dismiss()
        }
        tvCancel.setOnClickListener {
            KeybordS.closeKeybord(etContent,context)
            if (mOnCancelListener != null){
                mOnCancelListener?.onCancel()
            }
            dialog.dismiss()
        }
        return this
    }
    fun show(){
        dialog.show()
    }
    fun setTitle(t:String):ActionConfirmEditTextDialog{
        tvTitle.text = t
        return this
    }
    fun setContent1(s:String):ActionConfirmEditTextDialog{
        etContent.setText(s)
        return this
    }
    fun setConfirmText(s:String):ActionConfirmEditTextDialog{
        tvConfirm.text = s
        return this
    }
    fun setTitleGone():ActionConfirmEditTextDialog{
        tvTitle.visibility = View.GONE
        return this
    }
    fun setOnClickListener(mOnClickListener:OnClickListener):ActionConfirmEditTextDialog{
        this.mOnClickListener = mOnClickListener
        return this
    }
    fun setOnCancelListener(mOnCancelListener:OnCancelListener):ActionConfirmEditTextDialog{
        this.mOnCancelListener = mOnCancelListener
        return this
    }
    interface OnCancelListener{
        fun onCancel()
    }
    interface OnClickListener{
        fun onClick(etContent: EditText)
    }
    /**
     * Only the characters 0 to 9 are accepted, so neither a sign nor a decimal point can be
     * entered.
     */
    fun setContentJustInputNumberInt():ActionConfirmEditTextDialog{
        etContent.keyListener = DigitsKeyListener.getInstance("0123456789")
        etContent.inputType = InputType.TYPE_CLASS_NUMBER
        return this
    }

    /**
     * Only characters in digist are accepted, for example "0123456789." allows one kind of decimal
     * entry; inputType is left unchanged.
     */
    fun setDigist(digist: String): ActionConfirmEditTextDialog {
        etContent.keyListener = DigitsKeyListener.getInstance(digist)
        return this
    }

    /**
     * Each call adds another watcher and does not replace one, so calling this twice runs
     * limitDecimal2s twice per edit.
     */
    fun setInputTypeNumber(): ActionConfirmEditTextDialog {
        etContent.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        etContent.addTextChangedListener(object : mTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    // The Editable is passed to limitDecimal2s after every change.
                    s.limitDecimal2s()
                }
            }
        })
        return this
    }
}
