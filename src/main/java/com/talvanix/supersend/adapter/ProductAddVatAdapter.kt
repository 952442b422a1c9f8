/*
 * Shows a list of vat entries in a RecyclerView, with the last list item at the top, and lets the
 * user delete or edit rows. onBindViewHolder maps each display position to a list index counted
 * from the end, fills the row text, and wires up the delete and edit buttons. Both click handlers
 * work out the index again from holder.layoutPosition at click time, so they still point at the
 * right row after other rows are removed. Deleting changes the same list object that was passed to
 * the constructor, so the caller's list loses the item too.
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
import com.talvanix.supersend.bean.distribute.FactoryStockListBean
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.isNotNull

class ProductAddVatAdapter(private val context: Context, private val mList: MutableList<FactoryStockListBean>?) :
        RecyclerView.Adapter<ProductAddVatAdapter.MyViewHolder>() {
    private var mOnItemClickLitener: OnItemClickLitener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_product_add_vat, parent, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (mList == null) return
        // Items are listed in reverse order: the last one in the list is shown first
        holder.tvNo.text = "${mList!!.size - position}"
        // Example: with 5 items, position 0 shows number 5 and reads index 4, and position 4 shows
        // number 1 and reads index 0.
        val nowPosition = mList!!.size - position - 1
        val bean = mList!![nowPosition]
        holder.tvVat.text = "缸号：" + bean.vatNo
        // Only fields that are set go into the text, and the unit is added only after a quantity.
        // For example, kgMeter 20, unit kg and volume 3 give "数量：20kg  匹数：3".
        var content = ""
        if (isNotNull(bean.kgMeter)) {
            content += "数量：" + bean.kgMeter
            if (isNotNull(bean.unit)) {
                content += bean.unit
            }
            content += "  "
        }
        if (isNotNull(bean.volume)) content += "匹数：" + bean.volume

        holder.tvNumber.text = content

        holder.tvDelete.click {
            // If the holder has already been removed, layoutPosition is -1 and this gives size.
            // The range check then ignores the click.
            val nowPosition = mList!!.size - holder.layoutPosition - 1
            if (nowPosition > -1 && nowPosition < mList!!.size) {
                mList!!.removeAt(nowPosition)
                // A full refresh is needed because every row's shown number depends on the list
                // size. After one removal, all the numbers above it shift.
                notifyDataSetChanged()
            }
        }

        // The edit handler is attached only if a listener was registered before the row was bound.
        // Rows bound earlier get no edit handler until they are bound again.
        if (mOnItemClickLitener != null) {
            if (holder.tvEdit != null) {
                holder.tvEdit.setOnClickListener { view ->
                    val nowPosition = mList!!.size - holder.layoutPosition - 1
                    if (nowPosition > -1 && nowPosition < mList!!.size) {
                        // The callback gets the list index, not the display position.
                        if (mOnItemClickLitener != null) mOnItemClickLitener!!.onItemClick(holder.tvEdit, nowPosition)
                    }
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return mList?.size ?: 0
    }

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvNo: TextView = view.findViewById(R.id.tvNo)
        var clickLayout: RelativeLayout = view.findViewById(R.id.item_click_layout)
        var tvVat: TextView = view.findViewById(R.id.tvVat)
        var tvNumber: TextView = view.findViewById(R.id.tvNumber)
        var tvEdit: TextView = view.findViewById(R.id.tvEdit)
        var tvDelete: TextView = view.findViewById(R.id.tvDelete)
    }
}
