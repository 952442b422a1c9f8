/*
 * Lists finance host entries as selectable rows that show a host name with an optional
 * abbreviation. onCreateViewHolder inflates the row layout and MyViewHolder finds its text and
 * click views. onBindViewHolder fills the text and, when a listener has been set, wires the click
 * layout to report the row's position at click time.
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
import com.talvanix.supersend.bean.ReceivableBean
import com.talvanix.supersend.top.isNotNull

/**
 * The list is declared non-null, so it is read directly for item count and binding.
 */
class SelectHostAdapter(c: Context, list: List<ReceivableBean.ResultBean.FinanceHostListBean>) : RecyclerView.Adapter<SelectHostAdapter.MyViewHolder>() {

    private val context = c
    private val mList = list

    private var mOnItemClickLitener: OnItemClickLitener? = null

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        mList?.let {
            val bean = mList.get(position)
            // A name is shown only when hostName passes isNotNull; otherwise the text is cleared. An abbreviation is appended in
            // brackets, so "A" with "B" shows "A(B)". An abbreviation without a name is ignored.
            if (bean.hostName.isNotNull()) {
                holder.tv.text = bean.hostName
                if (bean.hostAbbreviation.isNotNull()) {
                    holder.tv.text = bean.hostName + "(${bean.hostAbbreviation})"
                }
            } else {
                holder.tv.text = ""
            }
        }

        // The handler is only attached when a listener exists at bind time, so rows bound earlier
        // have none until they are rebound.
        if (mOnItemClickLitener != null) {
            holder.clickLayout?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    // layoutPosition gives the row's current place in the layout when tapped,
                    // which the caller can use to index its own list.
                    mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, holder.layoutPosition)
                }
            })
        }
    }

    override fun getItemCount(): Int {
        // The count is the list size, so an empty list shows no rows.
        return mList?.let {
            it.size
        } ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_select_host, parent, false)
        val myViewHolder = MyViewHolder(view)
        return myViewHolder
    }


    /**
     * Both views come straight from findViewById on the inflated row, and the bind code uses tv
     * without a null check.
     */
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tv = view.findViewById<TextView>(R.id.tv_tech)
        var clickLayout = view.findViewById<RelativeLayout>(R.id.item_click_layout)
    }


    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }


}
