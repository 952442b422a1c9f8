/*
 * Shows refund entries in a RecyclerView in reverse list order. Each row is a numbered label
 * followed by the refund remark, amount and a unit suffix. A constructor flag shows or hides the
 * edit and delete buttons together. Taps are reported through two listener interfaces, which
 * receive the adapter position. Listeners must be set before rows are bound, or those rows get no
 * click handler.
 */
package com.talvanix.supersend.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import com.talvanix.supersend.R
import com.talvanix.supersend.bean.PriceReturnListBean

class TextDeleteReturnAdapter(
        c: Context,
        list: List<PriceReturnListBean>
) : RecyclerView.Adapter<TextDeleteReturnAdapter.MyViewHolder>() {

    private val context: Context = c
    private val mList: List<PriceReturnListBean> = list
    private var deletable = true

    /**
     * Suffix appended after the amount. setPriceUnitStr does not refresh rows that are already
     * shown.
     */
    private var priceUnitStr = "元"

    constructor(c: Context, list: List<PriceReturnListBean>, deletable: Boolean) : this(c, list) {
        this.deletable = deletable
    }

    fun setPriceUnitStr(priceUnitStr: String) {
        this.priceUnitStr = priceUnitStr
    }

    override fun onBindViewHolder(holder: MyViewHolder, oposition: Int) {
        if (mList == null) {
            return
        }
        // Reverse mapping: with 2 entries, adapter position 0 shows index 1 as 退款金额2, and position
        // 1 shows index 0 as 退款金额1.
        val position = mList.size - oposition
        //设置内容
        val txtIncludeTaxStr =  "退款金额$position：" + mList[position-1].priceReturnRemark + mList[position-1].priceReturn + priceUnitStr
        // Unlike the expense rows, the remark and amount are always appended, with no separator
        // between them and no check on either value.
        holder.tvMoney.text = txtIncludeTaxStr



        // Hiding both buttons leaves the user no way to change or remove a refund from this list.
        if (deletable) {
            holder.tvDelete.visibility = View.VISIBLE
            holder.tvEdit.visibility = View.VISIBLE
        } else {
            holder.tvDelete.visibility = View.GONE
            holder.tvEdit.visibility = View.GONE
        }

        //编辑按钮点击监听
        if (mOnItemEditListener != null) {
            // The listener is read when the row is bound. pos is the adapter position, so the
            // matching list index is size - 1 - pos.
            holder.tvEdit?.setOnClickListener {
                val pos = holder.layoutPosition
                mOnItemEditListener!!.onItemClick(holder.tvEdit!!, pos)
            }
        }

        //删除按钮点击监听
        if (mOnItemClickLitener != null) {
            holder.tvDelete?.setOnClickListener {
                val pos = holder.layoutPosition
                // Delete taps report the same reversed adapter position as edit taps; the caller
                // removes the entry and refreshes the list itself.
                mOnItemClickLitener!!.onItemClick(holder.tvDelete!!, pos)
            }
        }
    }

    //设置回调接口
    private var mOnItemClickLitener: OnItemClickLitener? = null
    private var mOnItemEditListener: OnItemEditListener? = null

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    fun setOnItemEditListener(mOnItemEditListener: OnItemEditListener) {
        this.mOnItemEditListener = mOnItemEditListener
    }

    override fun getItemCount(): Int {
        return mList?.size ?: 0
    }

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    interface OnItemEditListener {
        fun onItemClick(view: View, position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_text_delete_return, parent, false)
        return MyViewHolder(view)
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var clickLayout = view.findViewById<RelativeLayout>(R.id.item_click_layout)
        var tvMoney = view.findViewById<TextView>(R.id.tvMoney)
        var tvDelete = view.findViewById<TextView>(R.id.tvDelete)
        var tvEdit = view.findViewById<TextView>(R.id.tvEdit)
    }
}
