/*
 * Shows each saved destination as a label chosen from its destinationType code, and passes taps on
 * the row layout to an optional listener. The adapter only reads the list it is given and never
 * changes it.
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
import com.talvanix.supersend.bean.distribute.SaveDestinationList

class AddWhereAboutsAdapter(c: Context, list: List<SaveDestinationList.Result>?) : RecyclerView.Adapter<AddWhereAboutsAdapter.MyViewHolder>() {
    private val context = c
    private val mList = list
    /**
     * One field is shared by all binds and overwritten on every bind before it is read, so its
     * initial "1" is never shown.
     */
    private var type = "1"
    private var mOnItemClickLitener: OnItemClickLitener? = null

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun onBindViewHolder(holder: AddWhereAboutsAdapter.MyViewHolder, position: Int) {
        // The list is assumed non-null here; a null list makes getItemCount return 0, so no bind
        // happens.
        var it = mList!![position]
        // For example, destinationType "2" gives "仓库", while an unknown code or null gives an
        // empty label.
        when(it.destinationType){
            "1" ->type = "客户"
            "2" ->type = "仓库"
            "3" ->type = "原地"
            "4" ->type = "其他"
            else ->type = ""
        }
        holder.tvProcess!!.text = type

        if (null != mOnItemClickLitener) {
            holder.addMaterialItemClickLayout?.setOnClickListener {
                // Uses the position at tap time, so the reported index matches the row even after
                // the list shifts.
                val position = holder.layoutPosition
                mOnItemClickLitener!!.onItemClick(holder.addMaterialItemClickLayout!!, position)
            }
        }

    }

    override fun getItemCount(): Int {
        return mList?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_add_whereabouts, parent, false)
        return MyViewHolder(view)
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Both views are cast as nullable, so missing ids give null rather than an exception.
         */
        var tvProcess = view.findViewById(R.id.tv_whereabout) as TextView?
        var addMaterialItemClickLayout = view.findViewById(R.id.addMaterialItemClickLayout) as RelativeLayout?

    }

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)

    }
}
