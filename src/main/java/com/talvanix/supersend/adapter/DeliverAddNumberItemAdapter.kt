/*
 * Shows the addList entries of one outer row, each as a quantity line with an optional delete
 * button. Delete taps are forwarded to the registered listener with the tapped row's position. The
 * adapter never changes its own list, so removal and refresh are left to the listener, which in
 * DeliverAddNumberAdapter removes the entry and rebinds the outer list.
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
import com.talvanix.supersend.bean.addBean

class DeliverAddNumberItemAdapter(
    private val context: Context,
    private val mList: List<addBean>

) :
    RecyclerView.Adapter<DeliverAddNumberItemAdapter.MyViewHolder>() {

    private var mOnItemClickLitener: OnItemClickLitener? = null

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    class MyViewHolder(view: View) :
        RecyclerView.ViewHolder(view) {
        var tv: TextView? = view.findViewById<TextView>(R.id.tv)
        var clickLayout: RelativeLayout? = view.findViewById<RelativeLayout>(R.id.click_layout)
        var tvDelete: TextView? = view.findViewById<TextView>(R.id.tv_delete)

    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {

        if (mList == null) return
        var bean: addBean = mList.get(position)
        var str: String = ""
        // Assigns rather than appends, being the first segment. With kgMeter "3", unit "m" and
        // volume "2", the text is the quantity label with "3m", a space, the count label and "2";
        // if kgMeter is empty the text starts with that space.
        if (bean.kgMeter != null && bean.kgMeter != "") str =
            "增加数量：" + bean.kgMeter + bean.unit
        if (bean.volume != null && bean.volume != "") str = str + " " + "匹数：" + bean.volume
        holder.tv!!.text = str;
        if (bean.deletable) {
            holder.tvDelete!!.visibility = View.VISIBLE
        } else {
            holder.tvDelete!!.visibility = View.GONE
        }
        // Attached only if a listener was set before binding; indices here are not reversed, so
        // layoutPosition is the addList index at tap time.
        if (mOnItemClickLitener != null) {
            holder.tvDelete?.setOnClickListener {
                val position = holder.layoutPosition
                mOnItemClickLitener!!.onItemClick( holder.tvDelete!!,position)
            }
        }


    }

    override fun getItemCount(): Int {
        return mList!!.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.item_rv_deliver_add_number_item, parent, false)
        return MyViewHolder(view)
    }


}
