/*
 * A dialog lists bank cards in a RecyclerView and reports a tapped card's position, an add request
 * or a back-icon cancel, closing itself in each case. newInstance creates the object, then
 * build(context, list) creates the dialog and hooks the adapter's callbacks. The stored listeners
 * are read only when a click happens, so they can be set before or after build. show needs the
 * dialog that build creates.
 */
package com.talvanix.supersend.viewcustom

import android.app.Dialog
import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.talvanix.supersend.R
import com.talvanix.supersend.adapter.SelectBankCardAdapter
import com.talvanix.supersend.bean.wallet.BankCardBean
import com.talvanix.supersend.top.click

class ActionSelectBankCardDialog {


    /**
     * Nullable, so each event is forwarded only when a listener is present, but the dialog is
     * dismissed either way.
     */
    private var mOnAddListener: OnAddListener? = null
    private var mOnItemClickLitener: OnItemClickLitener? = null

    private lateinit var dialog: Dialog
    private lateinit var tvExplain: TextView
    var mOnCancelListener: OnCancelListener? = null
    var mOnClickListener: OnClickListener? = null


    /**
     * Each call creates a new Dialog and adapter over mList, replacing the previous dialog
     * reference.
     */
    fun build(context: Context, mList: MutableList<BankCardBean>): ActionSelectBankCardDialog {
        dialog = Dialog(context, R.style.add_dialog)
        dialog.setContentView(R.layout.layout_dialog_select_bank_card)

        val ivBack = dialog.findViewById<ImageView>(R.id.ivBack)
        val rvBank = dialog.findViewById<RecyclerView>(R.id.rvBank)
        rvBank.layoutManager = LinearLayoutManager(context)
        val adapter = SelectBankCardAdapter(context, mList)
        rvBank.adapter = adapter
        // The position forwarded is whatever SelectBankCardAdapter passes to its own item
        // callback; the dialog closes after it is forwarded.
        adapter.setOnItemClickLitener(object : SelectBankCardAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                mOnItemClickLitener?.onItemClick(position)
                dialog.dismiss()
            }
        })

        // Forwards the view the adapter hands over, then closes the dialog.
        adapter.setOnAddListener(object : SelectBankCardAdapter.OnAddListener {
            override fun onAdd(view: View) {
                mOnAddListener?.onAdd(view)
                dialog.dismiss()
            }
        })

        // The back icon notifies the cancel listener, if one is set, before dismissing.
        ivBack.click {
            if (mOnCancelListener != null) {
                mOnCancelListener?.onCancel()
            }
            dialog.dismiss()
        }

        return this
    }

    /**
     * Returns without any change when tvExplain has not been initialized; otherwise GONE hides the
     * view and frees its layout space, while VISIBLE shows it.
     */
    fun setExplainShow(isShow: Boolean): ActionSelectBankCardDialog {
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

    fun setOnClickListener(mOnClickListener: OnClickListener): ActionSelectBankCardDialog {
        this.mOnClickListener = mOnClickListener
        return this
    }

    fun setOnCancelListener(mOnCancelListener: OnCancelListener): ActionSelectBankCardDialog {
        this.mOnCancelListener = mOnCancelListener
        return this
    }

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener): ActionSelectBankCardDialog {
        this.mOnItemClickLitener = mOnItemClickLitener
        return this
    }

    fun setOnAddListener(mOnAddListener: OnAddListener): ActionSelectBankCardDialog {
        this.mOnAddListener = mOnAddListener
        return this
    }

    interface OnClickListener {
        fun onClick(pas: String)
    }

    interface OnCancelListener {
        fun onCancel()
    }

    interface OnItemClickLitener {
        fun onItemClick(position: Int)
    }

    interface OnAddListener {
        fun onAdd(view: View)
    }

    companion object {
        fun newInstance(): ActionSelectBankCardDialog {
            return ActionSelectBankCardDialog()
        }
    }
}
