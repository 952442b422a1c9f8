/*
 * Shows filter options as buttons in a RecyclerView, taking each button's label and selected state
 * from a PublicStringSelectedBean in the adapter's mutable list. The host registers a click
 * listener through setOnItemClickLitener. It must do so before rows are bound, because binding
 * attaches click handlers only when a listener already exists. resetFilter edits the beans in
 * place so that only the first option is selected, then redraws every row.
 */
package com.talvanix.supersend.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.talvanix.supersend.R
import com.talvanix.supersend.bean.PublicStringSelectedBean

class FilterSelectAdapter(private val context: Context, private var list: MutableList<PublicStringSelectedBean>)
    : RecyclerView.Adapter<FilterSelectAdapter.MyViewHolder>() {

    var firstView: Button?=null
        private set
    private var mOnItemClickLitener: OnItemClickLitener? = null

    interface OnItemClickLitener {
        fun onItemClick(view: Button, position: Int)
    }

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }


    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var bt: Button = view.findViewById<View>(R.id.bt_name_item_follow_home) as Button
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_filter_saler, parent, false)
        return MyViewHolder(view)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val filterBean = list[position]
        holder.bt.text= filterBean.content
        // The selected state is set on every bind, so a recycled holder cannot keep the highlight
        // of the item it showed before.
        holder.bt.isSelected = filterBean.isSelected

        if (null != mOnItemClickLitener) {
            holder.bt.setOnClickListener {
                // layoutPosition is read when the click happens, not the position captured here,
                // so the index reported matches where the holder sits at that moment.
                mOnItemClickLitener!!.onItemClick(holder.bt, holder.layoutPosition)
            }
        }
    }

    /**
     * Selection lives in the beans, so the reset survives later rebinds. For example, [A selected,
     * B, C selected] becomes [A selected, B, C]. An empty list ends with nothing selected.
     */
    fun resetFilter(){
        for (i in list){
            i.isSelected=false
        }
        if(list.size>0){
            list[0].isSelected=true
        }
        notifyDataSetChanged()
    }

}
