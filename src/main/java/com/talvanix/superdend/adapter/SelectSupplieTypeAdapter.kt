/*
 * Shows a nullable list of SelectedBean items as rows with a text and a selection image, and flips
 * an item's isSelected flag when its row is tapped. The flag is stored in the beans themselves, so
 * the list passed in sees every change. After each change, notifyDataSetChanged rebinds all rows
 * so every image reflects the current flags. Click handling is attached again each time a row is
 * bound. When a listener is set, it is also told the tapped row's layout position.
 */
package com.talvanix.superdend.adapter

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
import com.talvanix.supersend.top.click

class SelectSupplieTypeAdapter(c: Context, list: List<SelectedBean>?) : RecyclerView.Adapter<SelectSupplieTypeAdapter.MyViewHolder>() {

    private val context: Context = c
    private val mList: List<SelectedBean>? = list
    private var mOnItemClickLitener: OnItemClickLitener? = null

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {

        if (mList == null) return
        val bean = mList[position]

        holder.tvContent.text = bean.content
        // Copies the bean's flag into the image view's selected state, so the image shows whether
        // this item is chosen.
        holder.ivSelected.isSelected = bean.isSelected

        holder.clickLayout.click {

            mList[position].isSelected = !mList[position].isSelected
            // Every row is rebound, not just this one, so each row's image matches the flags after
            // the toggle.
            notifyDataSetChanged()
        }


        if (mOnItemClickLitener != null) {
            val clickLayout = holder.clickLayout
            if (clickLayout != null) {
                // This handler is attached only when a listener exists at bind time. It flips the
                // flag, rebinds, and only then reports the position.
                clickLayout.setOnClickListener { _ ->
                    mList[position].isSelected = !mList[position].isSelected
                    notifyDataSetChanged()
                    val pos = holder.layoutPosition
                    mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, pos)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        // A null list yields zero rows, the same as an empty one.
        return mList?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_select_supplie_type, parent, false)
        return MyViewHolder(view)
    }

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvContent = view.findViewById<TextView>(R.id.tvContent)
        var ivSelected = view.findViewById<ImageView>(R.id.ivSelected)
        var clickLayout = view.findViewById<RelativeLayout>(R.id.item_click_layout)
    }
}
