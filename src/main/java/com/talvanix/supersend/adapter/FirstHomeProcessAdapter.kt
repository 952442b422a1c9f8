/*
 * Shows a row of process steps, each with a name and a right-side arrow that are both marked
 * selected when the step's bean is not selected. The last step's arrow is hidden. A tap on a row
 * reports the holder's current position to the OnItemClickLitener, if one was set before that row
 * was bound.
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
import com.talvanix.supersend.bean.SelectedBean

class FirstHomeProcessAdapter(c: Context, list: List<SelectedBean>?) : RecyclerView.Adapter<FirstHomeProcessAdapter.MyViewHolder>() {
    private val context: Context
    private val mList: List<SelectedBean>?


    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    private var mOnItemClickLitener: OnItemClickLitener? = null

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    init {
        context = c
        mList = list
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        mList ?: return
        val bean = mList[position]
        holder.tvProcessName.text = bean.content
        // The flag is inverted on purpose here: bean.isSelected true clears the selected state of
        // both views, and false sets it.
        holder.tvProcessName.isSelected = !bean.isSelected
        holder.ivRight.isSelected = !bean.isSelected
        // INVISIBLE keeps the arrow's space, so the last row keeps the same width. With 4 steps,
        // only position 3 hides its arrow.
        if(position == mList.size-1){
            holder.ivRight.visibility = View.INVISIBLE
        }else{
            holder.ivRight.visibility = View.VISIBLE
        }

        // The click handler is attached only when a listener exists at bind time, so rows bound
        // before setOnItemClickLitener stay without a handler until rebound.
        if (mOnItemClickLitener != null) {
            val itemView = holder.clickLayout
            itemView?.setOnClickListener {
                val pos = holder.layoutPosition
                mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, pos)
            }
        }
    }

    /**
     * A null list gives zero rows, and onBindViewHolder also returns early on null.
     */
    override fun getItemCount(): Int {
        return mList?.size ?: 0
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_first_home_process, parent, false)
        return MyViewHolder(view)
    }


    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvProcessName = view.findViewById<TextView>(R.id.tvProcessName)
        var ivRight = view.findViewById<ImageView>(R.id.ivRight)
        var clickLayout: RelativeLayout? = view.findViewById(R.id.item_click_layout)

    }

}
