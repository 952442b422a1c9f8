/*
 * Shows a list of strings, one text view per entry, such as the remark tag strips built by
 * StockFragmentAdapter. A null list is shown as no rows. An optional click listener, if it is set
 * before binding, receives the clicked layout and its current layout position.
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

class StockFragmentItemRVAdapter(c:Context,list: MutableList<String>?):RecyclerView.Adapter<StockFragmentItemRVAdapter.MyViewHolder>(){

    private val context = c
    private val mList = list

    /**
     * Set through setOnItemClickLitener. If it is null when a row is bound, that row gets no click
     * handler.
     */
    private var mOnItemClickLitener : OnItemClickLitener? = null

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }



    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val inflater: LayoutInflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.item_rv_stock_fragment_item, parent, false)
        val holder = MyViewHolder(view)

        return holder
    }

    override fun getItemCount(): Int {
        // A null list reports zero rows, so RecyclerView never asks to bind any position.
        return mList?.size ?: 0
    }


    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {

        // This early return also lets Kotlin smart-cast mList to non-null for the indexing below.
        if (mList == null) return

        holder.tv!!.text = mList[position]


        //Click事件配置
        if (mOnItemClickLitener != null) {
            holder.clickLayout?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    // The position is read at click time, so it matches the current layout rather
                    // than the bind-time position.
                    val pos = holder.layoutPosition
                    mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, pos)

                }
            })
        }
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tv: TextView? = null
        var clickLayout: RelativeLayout? = null

        init {
            tv = view.findViewById(R.id.tv_name)
            clickLayout = view.findViewById(R.id.click_layout)
        }
    }

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }
}
