/*
 * Shows each customised technique entry as a button labelled with its processContent, coloured to
 * mark whether the entry is selected, beside a delete icon. Selection state lives in the list
 * items, and this adapter only reads it. To recolour a button, callers change selected and then
 * refresh the adapter. Click and delete listeners must be registered before rows are bound. Each
 * reports the row's layout position at tap time.
 */
package com.talvanix.supersend.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout

import com.talvanix.supersend.R
import com.talvanix.supersend.bean.CustomizeTechListBean

/**
 * Holds the caller's list by reference, and a null list gives an empty adapter.
 */
class customOtherTechAdapter(c: Context,list:List<CustomizeTechListBean>?): RecyclerView.Adapter<customOtherTechAdapter.MyViewHolder>() {

    private val context: Context
    private val mList:List<CustomizeTechListBean>?
    private var mOnItemClickLitener: OnItemClickLitener? = null
    private  var mOnItemDeleteLitener:OnItemDeleteListener ? = null

    init {
        this.context = c
        this.mList = list
    }

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    interface OnItemDeleteListener {
        fun onItemClick(view: View, position: Int)
    }


    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    fun setOnItemDeletekLitener(mOnItemDeleteLitener: OnItemDeleteListener) {
        this.mOnItemDeleteLitener = mOnItemDeleteLitener
    }


    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var clickLayout : RelativeLayout? = view.findViewById(R.id.item_click_layout) as RelativeLayout
        var btOtherTech: Button? = view.findViewById(R.id.bt_other_tech) as Button
        var tvDelete :ImageView? = view.findViewById(R.id.tv_delete) as ImageView

    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if(mList==null){
            return
        }


        // The text is set on every bind, so a recycled button never keeps a previous row's label.
        holder.btOtherTech!!.setText(mList.get(position).processContent)

        // Both branches set a colour, so a recycled button never keeps another row's highlight.
        if(mList.get(position).selected){
            holder.btOtherTech!!.setTextColor(context.resources.getColor(R.color.colorPrimary))
        }else{
            holder.btOtherTech!!.setTextColor(context.resources.getColor(R.color.ff323232))
        }

        if (mOnItemClickLitener != null) {
            holder.btOtherTech?.setOnClickListener(View.OnClickListener { v ->
                val pos = holder.layoutPosition
                // The tapped button itself is passed back with the position read at tap time.
                mOnItemClickLitener!!.onItemClick(holder.btOtherTech!!, pos)
            })
        }

        if (mOnItemDeleteLitener != null) {
            // Removal is left to the listener. This adapter neither edits the list nor notifies,
            // so the row only disappears once the listener updates the list and refreshes.
            holder.tvDelete?.setOnClickListener(View.OnClickListener { v ->
                val pos = holder.layoutPosition
                mOnItemDeleteLitener!!.onItemClick(holder.tvDelete!!, pos)
            })
        }
    }

    override fun getItemCount(): Int {
        return if (mList != null) mList.size else 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_custom_other_tech_gongyi, parent, false)

        return MyViewHolder(view)
    }



}
