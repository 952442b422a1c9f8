/*
 * Wraps an Android Dialog holding a title, two labelled EditText fields and confirm and cancel
 * buttons. The constructor inflates the layout and binds every view at once, so the chained
 * setters, each returning the same instance, work right after construction and before show().
 * Confirm hands both EditText objects to the OnClickListener and cancel calls the
 * OnCancelListener. Either button then dismisses the dialog, whether or not a listener is set.
 * Other setters limit what each field accepts: digits only, a given character set, or decimals
 * passed through limitDecimal2s.
 */
package com.talvanix.supersend.viewcustom

import android.app.Dialog
import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.method.DigitsKeyListener
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.TextView

import com.talvanix.supersend.R
import com.talvanix.supersend.minterface.mTextWatcher
import com.talvanix.supersend.top.limitDecimal2s

class ActionConfirmEditText2Dialog (context: Context) {
    private lateinit var dialog: Dialog
    private lateinit var tvConfirm: TextView
    private lateinit var tvCancel: TextView
    private lateinit var tvTitle: TextView
    private lateinit var tvTitle1: TextView
    private lateinit var tvTitle2: TextView
    private lateinit var etContent1: EditText
    private lateinit var etContent2: EditText



    /**
     * Read only when confirm is tapped, so it may be set at any time before that; while null,
     * confirm just dismisses.
     */
    var mOnClickListener: OnClickListener? = null
    var mOnCancelListener: OnCancelListener? = null

    /**
     * Being a fun interface, it lets a Kotlin lambda be passed to setOnClickListener. It receives
     * the live fields and runs before dismiss().
     */
    fun interface OnClickListener {
        fun onClick(etContent1: EditText, etContent2:EditText)
    }

    /**
     * A plain interface, so callers pass an object expression rather than a lambda.
     */
    interface OnCancelListener {
        fun onCancel()
    }

    init {
        build(context)
    }

    /**
     * Runs once from init and assigns every lateinit view, so each setter called later finds its
     * view ready; init ignores the returned instance.
     */
    private fun build(context: Context): ActionConfirmEditText2Dialog {
        dialog = Dialog(context, R.style.add_dialog_whrite)
        dialog.setContentView(R.layout.layout_dialog_confirm_edittext2)
        tvConfirm = dialog.findViewById<TextView>(R.id.tvConfirm)
        tvCancel = dialog.findViewById<TextView>(R.id.tvCancel)
        tvTitle = dialog.findViewById<TextView>(R.id.tvTitle)
        tvTitle1 = dialog.findViewById<TextView>(R.id.tvTitle1)
        tvTitle2 = dialog.findViewById<TextView>(R.id.tvTitle2)
        etContent1 = dialog.findViewById<EditText>(R.id.etContent1)
        etContent2 = dialog.findViewById<EditText>(R.id.etContent2)

        tvConfirm.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (mOnClickListener != null) {
                    mOnClickListener?.onClick(etContent1, etContent2)
                }
                // Dismissal follows the callback with no condition, so the dialog closes even when
                // the entered text is rejected.
                dialog.dismiss()
            }
        })

        tvCancel.setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                if (mOnCancelListener != null) {
                    mOnCancelListener?.onCancel()
                }
                dialog.dismiss()
            }
        })
        return this
    }
    fun show(){
        dialog.show()
    }

    fun setTitle(t:String):ActionConfirmEditText2Dialog{
        tvTitle.text=t
        return this
    }
    fun setTitle1(t:String):ActionConfirmEditText2Dialog{
        tvTitle1.text=t
        return this
    }
    fun setTitle2(t:String):ActionConfirmEditText2Dialog{
        tvTitle2.text=t
        return this
    }
    fun setContent1(s:String):ActionConfirmEditText2Dialog{
        etContent1.setText(s)
        return this
    }
    fun setContent2(s:String):ActionConfirmEditText2Dialog{
        etContent2.setText(s)
        return this
    }
    fun setConfirmText(s:String):ActionConfirmEditText2Dialog{
        tvConfirm.text=s
        return this
    }
    fun setTitleGone():ActionConfirmEditText2Dialog{
        tvTitle.visibility = View.GONE
        return this
    }
    fun setOnClickListener(mOnClickListener:OnClickListener):ActionConfirmEditText2Dialog{
        this.mOnClickListener = mOnClickListener
        return this
    }
    /**
     * Changes only the text alignment inside the two fields; the titles keep their own layout
     * gravity.
     */
    fun setGravityLeft():ActionConfirmEditText2Dialog{
        etContent1?.gravity=Gravity.LEFT
        etContent2?.gravity=Gravity.LEFT
        return this
    }
    fun setOnCancelListener(mOnCancelListener:OnCancelListener):ActionConfirmEditText2Dialog{
        this.mOnCancelListener = mOnCancelListener
        return this
    }
    /**
     * Both the keyboard type and the key listener are limited to the ten digits, so minus signs
     * and decimal points are refused.
     */
    fun setContent1JustInputNumberInt():ActionConfirmEditText2Dialog{
        val digits ="0123456789"
        etContent1.keyListener = DigitsKeyListener.getInstance(digits)
        etContent1.inputType= InputType.TYPE_CLASS_NUMBER
        return this
    }
    fun setContent2JustInputNumberInt():ActionConfirmEditText2Dialog{
        val digits ="0123456789"
        etContent2.keyListener = DigitsKeyListener.getInstance(digits)
        etContent2.inputType= InputType.TYPE_CLASS_NUMBER
        return this
    }
    /**
     * Replaces only the key listener and leaves inputType as it was, so only characters in digist
     * are accepted whatever keyboard is shown.
     */
    fun setDigist1(digist:String):ActionConfirmEditText2Dialog{
        etContent1.keyListener = DigitsKeyListener.getInstance(digist)
        return this
    }
    fun setDigist2(digist:String):ActionConfirmEditText2Dialog{
        etContent2.keyListener = DigitsKeyListener.getInstance(digist)
        return this
    }
    /**
     * The decimal flag permits a point. Each call adds one more watcher, so calling this twice
     * runs limitDecimal2s twice on every edit.
     */
    fun setInputType1Number():ActionConfirmEditText2Dialog{
        etContent1.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        etContent1.addTextChangedListener(object:mTextWatcher(){
            override fun afterTextChanged(s: Editable?) {
                if(s!=null) {
                    limitDecimal2s(s)
                }
            }
        })
        return this
    }
    /**
     * Same as setInputType1Number, applied to the second field.
     */
    fun setInputType2Number():ActionConfirmEditText2Dialog{
        etContent2.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        etContent2.addTextChangedListener(object:mTextWatcher(){
            override fun afterTextChanged(s: Editable?) {
                if(s!=null) {
                    limitDecimal2s(s)
                }
            }

        })
        return this
    }


}
