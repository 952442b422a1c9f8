/*
 * Shows a withdrawal confirmation dialog with a title, an explanation, a formatted amount and a
 * second value, then waits for a password. `build` creates the dialog and all its views, so
 * `setExplainShow` and `show` throw if called before it. When the password view returns its text
 * through `OnBackData`, the click listener gets that text plus the raw amount, and the dialog
 * closes. The back icon calls the cancel listener instead. Both listeners are read only when those
 * events fire, so they can be set after `build`.
 */
package com.talvanix.supersend.viewcustom

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.talvanix.supersend.R
import com.talvanix.supersend.top.click
import com.talvanix.supersend.utils.StringUtil

class ActionConfirmWithdrawalPsdDialog {

    companion object {
        fun newInstance(): ActionConfirmWithdrawalPsdDialog {
            return ActionConfirmWithdrawalPsdDialog();
        }
    }

    private lateinit var dialog: Dialog
    private lateinit var tvExplain: TextView;
    /**
     * Public, and also set by the chaining setters below. Null means the event only dismisses the
     * dialog.
     */
    var mOnClickListener: OnClickListener? = null;
    var mOnCancelListener: OnCancelListener? = null;

    fun build(context: Context, title: String, explain: String, amount: String, other: String): ActionConfirmWithdrawalPsdDialog {
        dialog = Dialog(context, R.style.add_dialog);
        dialog.setContentView(R.layout.layout_dialog_withdraw_psd);

        val ivBack = dialog.findViewById<ImageView>(R.id.ivBack);
        val tvTitle = dialog.findViewById<TextView>(R.id.tvTitle);
        tvExplain = dialog.findViewById<TextView>(R.id.tvExplain);
        val tvAmount = dialog.findViewById<TextView>(R.id.tvAmount);
        val tvOther = dialog.findViewById<TextView>(R.id.tvOther);
        val tetPass = dialog.findViewById<TitleEditText>(R.id.tetPass);
        val etPsd = dialog.findViewById<MyEditTest>(R.id.etPsd);

        tvTitle.setText(title);
        tvExplain.setText(explain);
        tvAmount.setText("￥" + StringUtil.doubleToString2(amount.toDouble()));
        // Unlike the amount, `other` is shown exactly as passed, with no parsing or formatting.
        tvOther.setText("￥" + other);

        etPsd.setBackData(object :MyEditTest.OnBackData{
            override fun onDataBack(s: String) {
                if (mOnClickListener != null) {
                    // Passes the `amount` string given to `build`, not the formatted text shown in
                    // tvAmount.
                    mOnClickListener!!.onClick(s, amount);
                }
                dialog.dismiss();
            }
        })

        // Dismisses after notifying, so the cancel callback runs while the dialog is still
        // showing.
        ivBack.click {
            if (null != mOnCancelListener) {
                mOnCancelListener!!.onCancel();
            }
            dialog.dismiss();
        }

        return this;
    }

    interface OnClickListener {
        /**
         * @param pas 输入的密码
         */
        fun onClick(pas: String, amount: String);
    }

    interface OnCancelListener {
        fun onCancel();
    }

    /**
     * Uses GONE rather than INVISIBLE, so the hidden explanation takes no layout space.
     */
    fun setExplainShow(isShow: Boolean): ActionConfirmWithdrawalPsdDialog {
        if (isShow) {
            tvExplain.visibility = View.VISIBLE;
        } else {
            tvExplain.visibility = View.GONE;
        }
        return this;
    }

    fun show() {
        dialog.show();
    }

    fun setOnClickListener(mOnClickListener: OnClickListener): ActionConfirmWithdrawalPsdDialog {
        this.mOnClickListener = mOnClickListener;
        return this;
    }

    fun setOnCancelListener(mOnCancelListener: OnCancelListener): ActionConfirmWithdrawalPsdDialog {
        this.mOnCancelListener = mOnCancelListener;
        return this;
    }

}
