/*
 * Builds a consent dialog that shows an agreement notice with two tappable titles and confirm and
 * cancel buttons. It reports the tapped button through optional listeners. Call build before show
 * or any setter, because the dialog and its views are lateinit fields assigned only there. The
 * setters and listener registrations return the same instance, so calls can be chained.
 */
package com.talvanix.supersend.viewcustom

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.clause.ClauseActivity
import com.talvanix.supersend.activity.view.clause.PrivateActivity

class ActionServicePrivateDialog {

    private lateinit var dialog: Dialog
    private lateinit var tvConfirm: TextView
    private lateinit var tvCancel: TextView
    private lateinit var tvExplain: TextView
    /**
     * When null, the ?. call skips it and a confirm tap only dismisses the dialog.
     */
    var mOnClickListener: OnClickListener? = null
    var mOnCancelListener: OnCancelListener? = null

    /**
     * Inflates the layout, looks up the three text views, fills the notice and wires both buttons;
     * calling it again replaces the dialog and views with new ones.
     */
    fun build(context: Context): ActionServicePrivateDialog {
        dialog = Dialog(context, R.style.add_dialog)
        dialog.setContentView(R.layout.layout_dialog_service_private)
        tvConfirm = dialog.findViewById(R.id.tvConfirm)
        tvCancel = dialog.findViewById(R.id.tvCancel)
        tvExplain = dialog.findViewById(R.id.tvExplain)


        // The notice is appended in five pieces, so only the two bracketed titles carry a
        // ClickableSpan and the rest stays plain text.
        val one = SpannableString("请您务必审慎阅读、充分理解“服务协议”和“隐私政策”各条款，包括但不限于:为了向你提供即时通讯、内容分享等服务我们需要收集你的设备信息、操作日志等个人信息。你可以在“设置”中查看、变更、删除个人信息并管理你的授权。你可阅读")
        val one1 = SpannableString("《服务协议》")
        // The span covers the whole piece, from 0 to its length, and EXCLUSIVE_EXCLUSIVE keeps it
        // from spreading onto text inserted at either end.
        one1.setSpan(object : ClickableSpan() {
            override fun onClick(v: View) {
                context.startActivity(Intent(context, ClauseActivity::class.java))
            }
        }, 0, one1.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        val two = SpannableString("和")
        val three = SpannableString("《隐私政策》")
        three.setSpan(object : ClickableSpan() {
            override fun onClick(v: View) {
                context.startActivity(Intent(context, PrivateActivity::class.java))
            }
        }, 0, three.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        val four = SpannableString("了解详细信息。如你同意，请点击“同意”开始接受我们的服务。")
        tvExplain.movementMethod = LinkMovementMethod.getInstance()    //必须加上才让点击生效
        // append adds to whatever text tvExplain already holds rather than replacing it.
        tvExplain.append(one)
        tvExplain.append(one1)
        tvExplain.append(two)
        tvExplain.append(three)
        tvExplain.append(four)

        // The listener runs before dismiss, so it is called while the dialog is still showing.
        tvConfirm.setOnClickListener {
            mOnClickListener?.onClick()
            dialog.dismiss()
        }
        tvCancel.setOnClickListener {
            mOnCancelListener?.onClick()
            dialog.dismiss()
        }

        return this
    }

    fun show() {
        dialog.show()
    }

    /**
     * Needs build first; touching tvCancel earlier throws UninitializedPropertyAccessException.
     */
    fun setCancelText(cancelText: String): ActionServicePrivateDialog {
        tvCancel.text = cancelText
        return this
    }

    /**
     * With false, neither the back key nor an outside tap closes the dialog, which leaves only the
     * two buttons.
     */
    fun setCancelable(b: Boolean): ActionServicePrivateDialog {
        dialog.setCancelable(b)
        return this
    }

    interface OnClickListener {
        fun onClick()
    }

    fun setOnClickListener(mOnClickListener: OnClickListener): ActionServicePrivateDialog {
        this.mOnClickListener = mOnClickListener
        return this
    }

    interface OnCancelListener {
        fun onClick()
    }

    fun setOnCancelListener(mOnCancelListener: OnCancelListener): ActionServicePrivateDialog {
        this.mOnCancelListener = mOnCancelListener
        return this
    }


}
