/*
 * Displays the content text of PublicStringSelectedBean items as a single-column list of choices.
 * The adapter keeps no selection state of its own. An optional click listener must be set before
 * rows are bound to be attached, and it receives the tapped row's layout position, which the
 * caller can use to look up the chosen item.
 */
package com.talvanix.supersend.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.talvanix.supersend.R
import com.talvanix.supersend.bean.PublicStringSelectedBean

class BankCardSelectAdapter(c: Context, list: MutableList<PublicStringSelectedBean>?) : RecyclerView.Adapter<BankCardSelectAdapter.MyViewHolder>() {

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    private var mOnItemClickLitener: OnItemClickLitener? = null
    private val context = c
    private val mList = list

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val list = mList ?: return
        // A null content value is shown as an empty string.
        holder.tvContent!!.text = list[position].content ?: ""
        // Rows bound before the listener is set stay without a click handler until they are
        // rebound.
        if (mOnItemClickLitener != null) {
            holder.clickLayout?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    // The position is read at click time; it equals the list index because this
                    // adapter never reorders rows.
                    val pos = holder.layoutPosition
                    mOnItemClickLitener?.onItemClick(holder.clickLayout!!, pos)
                }
            })
        }
    }

    override fun getItemCount(): Int {
        // A null list shows no rows.
        return mList?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view: View = LayoutInflater.from(context).inflate(R.layout.item_rv_bank_card_select, parent, false)
        return MyViewHolder(view)
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvContent: TextView? = view.findViewById(R.id.tvContent)
        var clickLayout: LinearLayout? = view.findViewById(R.id.item_click_layout)
    }
}
