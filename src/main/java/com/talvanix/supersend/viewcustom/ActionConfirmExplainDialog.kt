/*
 * Shows a confirm dialog with a title, an optional explanation line and two buttons. Views exist
 * only after build runs, so use newInstance() or the constructor, then build, then the setters,
 * then show(). If the explanation is empty it is hidden, and setExplainShow can change that later.
 * Each button calls its optional listener and then dismisses the dialog.
 */
package com.talvanix.supersend.viewcustom

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.TextView

import com.talvanix.supersend.R
import com.talvanix.supersend.top.click

class ActionConfirmExplainDialog {
    var mOnClickListener:OnClickListener? = null
    var mOnCancelListener:OnCancelListener? = null
    private lateinit var dialog:Dialog
    /**
     * This overload delegates to the five-argument build with the fixed cancel label "取消".
     */
    fun build(context: Context, title: String, explain: String, confirmText: String): ActionConfirmExplainDialog {
        return build(context, title, explain, confirmText, "取消")
    }
    /**
     * Kept as a field, not a local, because setExplainShow changes its visibility after build.
     */
    private lateinit var tvExplain: TextView
    fun build(context: Context, title: String, explain: String, confirmText: String, cancelText: String): ActionConfirmExplainDialog {
        dialog = Dialog(context, R.style.add_dialog)
        dialog.setContentView(R.layout.layout_dialog_arrange_store_delete_withdraw)
        val tvConfirm:TextView = dialog.findViewById(R.id.tvConfirm)
        val tvTitle:TextView = dialog.findViewById(R.id.tvTitle)
        val tvCancel:TextView = dialog.findViewById(R.id.tvCancel)
        tvCancel.text = cancelText
        tvExplain = dialog.findViewById(R.id.tvExplain)
        tvTitle.text = title
        tvExplain.text = explain
        // Only an exactly empty string hides the line; whitespace such as " " stays visible.
        if (explain == ""){
            tvExplain.visibility = View.GONE
        }
        tvConfirm.text = confirmText
        // The dialog is dismissed whether or not a listener was set.
        tvConfirm.click {
            if (mOnClickListener != null){
                mOnClickListener?.onClick()
            }
            dialog.dismiss()
        }
        tvCancel.click {
            if (mOnCancelListener != null){
                mOnCancelListener?.onCancel()
            }
            dialog.dismiss()
        }
        return this
    }
    /**
     * Must follow build, otherwise the lateinit dialog is unassigned and this call throws.
     */
    fun setCancelable(b:Boolean):ActionConfirmExplainDialog{
        dialog.setCancelable(b)
        return this
    }
    fun setExplainShow(isShow:Boolean):ActionConfirmExplainDialog{
        if (isShow){
            tvExplain.visibility = View.VISIBLE
        }else{
            tvExplain.visibility = View.GONE
        }
        return this
    }
    fun show(){
        dialog.show()
    }
    fun setOnClickListener(mOnClickListener:OnClickListener):ActionConfirmExplainDialog{
        this.mOnClickListener = mOnClickListener
        return this
    }
    fun setOnCancelListener(mOnCancelListener:OnCancelListener):ActionConfirmExplainDialog{
        this.mOnCancelListener = mOnCancelListener
        return this
    }
    interface OnCancelListener{
        fun onCancel()
    }
    interface OnClickListener{
        fun onClick()
    }
    /**
     * Only calls the no-argument constructor; build is still required before anything else.
     */
    companion object{
        fun newInstance():ActionConfirmExplainDialog{
            return ActionConfirmExplainDialog()
        }
    }
}
