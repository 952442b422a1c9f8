/*
 * Shows each destination entry as a row with a short "where to" label and the follower name. The
 * label is chosen from destinationType and goes through the shared type field. A listener set
 * through setOnItemClickLitener before binding gets the row's click layout and its position at
 * click time.
 */
package com.talvanix.supersend.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView

import com.talvanix.supersend.R
import com.talvanix.supersend.bean.distribute.SaveDestinationList

class SelectFollowerWhereAboutsAdapter(c: Context, list: List<SaveDestinationList.Result>?) : RecyclerView.Adapter<SelectFollowerWhereAboutsAdapter.MyViewHolder>() {

    private val context = c
    private val mList = list

    private var mOnItemClickLitener: OnItemClickLitener? = null

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // If destinationType is not "1" to "4", tip stays empty and the row's text is cleared.
        var tip = ""
        val bean = mList?.get(position)
        // Types "1" to "3" join a fixed verb with the label just stored in type. Type "4" uses
        // factoryAbbreviation instead, so "A" shows "发到A".
        when (bean!!.destinationType) {
            "1" -> {
                type = "客户"
                tip = "发给$type"
            }
            "2" -> {
                type = "仓库"
                tip = "发到$type"
            }
            "3" -> {
                type = "原地"
                tip = "保留$type"
            }
            "4" -> {
                type = "其他"
                tip = "发到${bean.factoryAbbreviation}"
            }
        }
        holder.tvProcess!!.text = tip
        // The follower name is read again from the list at the same position, which is the same
        // element as bean.
        holder.followerName!!.setText(mList?.get(position)!!.followerName)

        if (mOnItemClickLitener != null) {
            // The handler reads the listener and layoutPosition when the click happens, not when
            // the row was bound.
            holder.addMaterialItemClickLayout?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    mOnItemClickLitener!!.onItemClick(holder.addMaterialItemClickLayout!!, holder.layoutPosition)
                }
            })
        }
    }

    override fun getItemCount(): Int {
        return mList?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_select_follower_whereabouts, parent, false)
        val myViewHolder = MyViewHolder(view)
        return myViewHolder
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvProcess: TextView? = view.findViewById<TextView>(R.id.tv_whereabout)
        var addMaterialItemClickLayout: RelativeLayout? = view.findViewById<RelativeLayout>(R.id.add_material_item_click_layout)
        var followerName: EditText? = view.findViewById<EditText>(R.id.et_select_follower)
    }

    /**
     * One value is shared by all rows and overwritten by each matching bind. Each branch reads it
     * only right after setting it.
     */
    private var type: String = "1"

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }
}
