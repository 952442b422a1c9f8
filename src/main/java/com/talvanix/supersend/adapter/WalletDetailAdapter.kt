/*
 * Lists wallet detail entries, each row showing the bean's `id` as its title and its `content`
 * below. Clicks on a row's layout are passed to an optional `OnItemClickLitener`. The listener has
 * to be registered before rows are bound, because the click handler is attached during binding. A
 * null list shows no rows.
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
import com.talvanix.supersend.bean.PublicStringSelectedBean

class WalletDetailAdapter(private val context: Context, private val mList: List<PublicStringSelectedBean>?) :
        RecyclerView.Adapter<WalletDetailAdapter.MyViewHolder>() {

    private var mOnItemClickLitener: OnItemClickLitener? = null

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_wallet_detail, parent, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (mList == null) {
            return
        }
        var orderBean = mList[position]
        // The title comes from `id`, not from a separate title field.
        holder.tvTitle.text = orderBean.id
        holder.tvContent.text = orderBean.content

        // Registering the listener after a row is bound leaves that row without a click handler
        // until it is bound again.
        if (mOnItemClickLitener != null) {
            holder.clickLayout?.setOnClickListener {
                // Uses the position at click time, which stays correct if rows move after binding.
                val layoutPosition = holder.layoutPosition
                mOnItemClickLitener?.onItemClick(holder.clickLayout!!, layoutPosition)
            }
        }
    }

    override fun getItemCount(): Int {
        // A null list counts as zero rows.
        return mList?.size ?: 0
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var clickLayout = view.findViewById<RelativeLayout>(R.id.item_click_layout)
        var tvTitle = view.findViewById<TextView>(R.id.tvTitle)
        var tvContent = view.findViewById<TextView>(R.id.tvContent)
    }
}
