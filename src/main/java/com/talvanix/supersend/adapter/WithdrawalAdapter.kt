/*
 * Binds a nullable list of PublicStringSelectedBean items to RecyclerView rows, showing each
 * item's id as the title and its content below it. onCreateViewHolder inflates the row layout and
 * MyViewHolder looks up its views once, so onBindViewHolder only fills them in. A null list counts
 * as zero rows. Set the click listener before rows are bound, because the row's click handler is
 * attached during binding.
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

class WithdrawalAdapter(c: Context, private val mList: List<PublicStringSelectedBean>?) : RecyclerView.Adapter<WithdrawalAdapter.MyViewHolder>() {
    private val context: Context = c
    private var mOnItemClickLitener: OnItemClickLitener? = null


    fun setOnItemClickLitener(mOnItemClickLitener: WithdrawalAdapter.OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun onBindViewHolder(holder: WithdrawalAdapter.MyViewHolder, position: Int) {
        // getItemCount reports 0 for a null list, so this return is only a guard.
        val list = mList ?: return
        val bean = list[position]
        holder.tvTitle.text = bean.id
        holder.tvContent.text = bean.content
        // The handler is attached only if a listener exists at bind time, so rows bound before
        // setOnItemClickLitener get no handler until they are bound again.
        mOnItemClickLitener?.let {
            holder.clickLayout?.setOnClickListener {
                // The position is read when the click happens, not captured from the bind call, so
                // a row that has moved reports where it is now.
                val pos = holder.layoutPosition
                mOnItemClickLitener?.onItemClick(holder.clickLayout!!, pos)
            }
        }
    }

    override fun getItemCount(): Int {
        return if (mList != null) mList.size else 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WithdrawalAdapter.MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_widthdrawal, parent, false)
        return MyViewHolder(view)
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvContent: TextView
        var tvTitle: TextView
        /**
         * Nullable so that a row without item_click_layout still binds; it simply gets no click
         * handler.
         */
        var clickLayout: RelativeLayout?

        init {
            clickLayout = view.findViewById(R.id.item_click_layout)
            tvTitle = view.findViewById(R.id.tvTitle)
            tvContent = view.findViewById(R.id.tvContent)
        }
    }

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }
}
