/*
 * Displays custom offer entries in list order, each as a title with an optional remark, and lets
 * rows be deleted or edited. Deletion changes the shared mutable list directly. Editing is handed
 * to the registered OnItemClickLitener together with the tapped view and the row's layout
 * position.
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
import com.talvanix.supersend.bean.OfferCustomBean
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.isNotNull

class OfferCustomAdapter(
        private val context: Context, private val mList: MutableList<OfferCustomBean>?
) : RecyclerView.Adapter<OfferCustomAdapter.MyViewHolder>() {

    /**
     * A row gets an edit click handler only if this listener was set before that row was bound.
     */
    private var mOnItemClickLitener: OnItemClickLitener? = null

    fun setOnItemClickLitener(onItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = onItemClickLitener
    }


    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var clickLayout: RelativeLayout = view.findViewById(R.id.item_click_layout)
        var tvDelete: TextView = view.findViewById(R.id.tvDelete)
        var tvTitle: TextView = view.findViewById(R.id.tvTitle)
        var tvRemark: TextView = view.findViewById(R.id.tvRemark)
        var tvEdit: TextView? = view.findViewById(R.id.tvEdit)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (mList == null) return
        val bean = mList[position]
        // The title is cleared explicitly so that a recycled row never keeps an earlier entry's
        // text.
        if (isNotNull(bean.key)){
            holder.tvTitle.text = bean.key
        }else{
            holder.tvTitle.text = ""
        }
        // The remark is both shown and hidden here, because a recycled row may arrive with it
        // hidden.
        if (isNotNull(bean.value)){
            holder.tvRemark.text = "备注：${bean.value}"
            holder.tvRemark.visibility = View.VISIBLE
        }else{
            holder.tvRemark.visibility = View.GONE
        }
        //remove
        holder.tvDelete.click {
            // The position is read at click time. NO_POSITION appears while the row is being
            // removed or rebound, and the size check guards against a list that has shrunk since
            // binding.
            val pos = holder.adapterPosition
            if (pos != RecyclerView.NO_POSITION && pos < mList.size) {
                mList.removeAt(pos)
                notifyDataSetChanged()
            }
        }

        mOnItemClickLitener?.let {
            holder.tvEdit?.setOnClickListener {
                // The edit callback uses layoutPosition, while deletion uses adapterPosition.
                val position = holder.layoutPosition
                mOnItemClickLitener?.onItemClick(holder.tvEdit!!, position)
            }
        }
    }

    override fun getItemCount(): Int {
        return mList?.size ?: 0
    }


    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_offer_custom, viewGroup, false)
        return MyViewHolder(view)
    }
}
