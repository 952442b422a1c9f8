/*
 * Backs a RecyclerView whose rows are inflated from item_rv_sale_product. The string list only
 * sets how many rows exist, since binding reads none of its elements. Binding does nothing but
 * attach the row click handler, which forwards the row layout and its current position to
 * OnItemClickLitener. The listener is checked while a row is bound, so setOnItemClickLitener must
 * be called before rows bind.
 */
package com.talvanix.supersend.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.talvanix.supersend.R

class SaleProductAdapter(c: Context, list: List<String>?) : RecyclerView.Adapter<SaleProductAdapter.MyViewHolder>() {
    private var mOnItemClickLitener: SaleProductAdapter.OnItemClickLitener? = null
    private val context: Context = c
    private val mList: List<String>? = list

    fun setOnItemClickLitener(mOnItemClickLitener: SaleProductAdapter.OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    /**
     * A null list returns early, but getItemCount reports zero in that case, so binding is not
     * reached for it anyway.
     */
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (mList == null) {
            return
        }

        // 点击事件
        if (mOnItemClickLitener != null) {
            holder.clickLayout?.setOnClickListener {
                // The position is read when the click happens rather than captured from the bind
                // argument, so it stays correct after rows move without a rebind.
                val pos: Int = holder.layoutPosition
                mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, pos)
            }
        }

    }

    override fun getItemCount(): Int {
        // A null list yields zero rows; for example, a three-element list gives 3 and null gives
        // 0.
        return if (mList != null) mList.size else 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SaleProductAdapter.MyViewHolder {
        val view: View = LayoutInflater.from(context).inflate(R.layout.item_rv_sale_product, parent, false)
        return SaleProductAdapter.MyViewHolder(view)
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var clickLayout: RelativeLayout?= view.findViewById<RelativeLayout>(R.id.item_click_layout)
        var tvName: TextView? = view.findViewById(R.id.tvName)
        var tvContent: TextView? = view.findViewById(R.id.tvContent)
        var iv: ImageView? = view.findViewById(R.id.iv)
    }

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }
}
