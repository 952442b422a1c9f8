/*
 * Shows company account names in a RecyclerView, where each row's clickable layout reports its
 * current adapter position to a listener set through setOnItemClickLitener. A null list gives zero
 * items, and binding returns early when the list is null. Click handlers are attached during
 * binding only if a listener has already been registered.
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
import com.talvanix.supersend.bean.FinanceAccountCompanyListBean

class FinanceDistributeAccountAdapter(private val context: Context, private val mList: MutableList<FinanceAccountCompanyListBean>?) : RecyclerView.Adapter<FinanceDistributeAccountAdapter.MyViewHolder>() {

    private var mOnItemClickLitener: OnItemClickLitener? = null

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (mList == null) {
            return
        }

        holder.tvName!!.text = mList[position].accountCompanyName


        if (null != mOnItemClickLitener) {
            holder.clickLayout?.setOnClickListener {
                // layoutPosition is read at click time, so the reported index follows the holder
                // even if rows shift after binding.
                mOnItemClickLitener?.onItemClick(holder.clickLayout!!, holder.layoutPosition)
            }
        }
    }

    override fun getItemCount(): Int {
        return mList?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_finance_distribute_account, parent, false)
        return MyViewHolder(view)
    }


    /**
     * Views are found once per inflated row and reused across binds.
     */
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvName: TextView? = view.findViewById(R.id.tvName)
        var clickLayout: LinearLayout? = view.findViewById(R.id.item_click_layout)
    }
}
