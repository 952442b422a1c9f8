/*
 * Fills a plain list of text rows from Info items, one row per item with no click handling. Each
 * row shows technologyTypeName, followed by backgroundColor and technologyNo in parentheses when
 * present. SelectProductAdapter uses it for each product's nested list.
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
import com.talvanix.supersend.bean.distribute.Info

class SelectProductItemAdapter(private val context: Context, private val mList: List<Info>) : RecyclerView.Adapter<SelectProductItemAdapter.MyViewHolder>() {

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val infoBean = mList[position]
        var itemName = infoBean.technologyTypeName
        // Only null is checked, so an empty string still adds brackets; for example, name "Print",
        // colour "Red" and number "A1" give "Print(Red/A1)", while colour alone gives
        // "Print(Red)".
        if (infoBean.backgroundColor != null && infoBean.technologyNo != null) {
            itemName += "(" + infoBean.backgroundColor + "/" + infoBean.technologyNo + ")"
        } else if (infoBean.backgroundColor != null) {
            itemName += "(" + infoBean.backgroundColor + ")"
        } else if (infoBean.technologyNo != null) {
            itemName += "(" + infoBean.technologyNo + ")"
        }

        holder.tvItem!!.text = itemName

    }

    /**
     * The count equals the list size; the list is held as passed, not copied.
     */
    override fun getItemCount(): Int {
        return mList.size
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_select_product_recyclerview, parent, false)
        return MyViewHolder(view)
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        var tvItem: TextView? = null
        var clickLayout: RelativeLayout? = null

        init {
            tvItem = view.findViewById(R.id.tv_select_product_item)
            clickLayout = view.findViewById(R.id.click_layout)
        }

    }
}
