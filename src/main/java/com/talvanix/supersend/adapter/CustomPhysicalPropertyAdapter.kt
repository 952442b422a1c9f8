/*
 * Shows each bean as one row whose text comes from the first object in the JSON array stored in
 * its content, as "indicatorName：indicatorValue", and whose selected state mirrors the bean's
 * isSelected flag. While the adapter is editable, tapping a row flips that flag and redraws the
 * whole list, and tapping the delete label passes the row's current position to the registered
 * listener. setEditable and setOnItemClickLitener only change fields that are read during binding,
 * so they affect rows bound after the call.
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
import com.talvanix.supersend.bean.CustomPhysicalPropertyBean
import com.talvanix.supersend.top.click
import org.json.JSONArray
import org.json.JSONObject

/**
 * 指标适配器
 */
class CustomPhysicalPropertyAdapter(c: Context, private val mList: List<CustomPhysicalPropertyBean.ResultBean>?) :
        RecyclerView.Adapter<CustomPhysicalPropertyAdapter.MyViewHolder>() {
    private val context = c
    private var mOnItemClickLitener: OnItemClickLitener? = null
    //是否可编辑
    private var isEditable = true

    fun setEditable(b: Boolean) {
        isEditable = b
    }

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        mList ?: return
        val bean = mList[position]
        // Only index 0 of the parsed array is read, and any further entries are ignored. For
        // example, [{"indicatorName":"A","indicatorValue":"5"}] shows "A：5". Because optString
        // returns "" for a missing key, an object with no indicatorValue shows "A：".
        val jAry = JSONArray(bean.content)
        if (jAry.length() > 0) {
            val j = jAry[0]
            val jSubJson = JSONObject(j.toString())
            val indicatorName = jSubJson.optString("indicatorName")
            val indicatorValue = jSubJson.optString("indicatorValue")
            holder.tvContent.text = "$indicatorName：$indicatorValue"
        } else {
            holder.tvContent.text = ""
        }
        holder.tvContent.isSelected = bean.isSelected
        if (isEditable) {
            holder.tvDelete.visibility = View.VISIBLE
            holder.clickLayout.click {
                // The model flag is flipped rather than the view. notifyDataSetChanged then
                // rebinds every row, so the isSelected assignment above draws the new state.
                mList[position].isSelected = !mList[position].isSelected
                notifyDataSetChanged()
            }
            // The listener is checked at bind time, so rows bound before setOnItemClickLitener is
            // called get no delete handler until they are bound again.
            if (mOnItemClickLitener != null) {
                holder.tvDelete?.setOnClickListener {
                    // layoutPosition is read when the tap happens, so it gives the row's place at
                    // that moment rather than the position captured at bind time.
                    val pos = holder.layoutPosition
                    mOnItemClickLitener!!.onItemClick(holder.tvDelete!!, pos)
                }
            }
        } else {
            holder.tvDelete.visibility = View.GONE
        }
    }

    override fun getItemCount(): Int {
        return mList?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val v = LayoutInflater.from(context).inflate(R.layout.item_rv_custom_physical_property, parent, false)
        return MyViewHolder(v)
    }

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvContent = itemView.findViewById<TextView>(R.id.tvContent)
        var clickLayout = itemView.findViewById<RelativeLayout>(R.id.item_click_layout)
        var tvDelete = itemView.findViewById<TextView>(R.id.tvDelete)
    }
}
