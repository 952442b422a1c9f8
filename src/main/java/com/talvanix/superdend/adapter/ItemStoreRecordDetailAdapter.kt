/*
 * Shows a nullable list of strings as numbered rows in a RecyclerView and passes row taps to an
 * optional listener. onCreateViewHolder inflates the row layout, MyViewHolder looks up its text
 * view and click area, and onBindViewHolder fills them for each position. The listener should be
 * set before rows are bound, because the click handler is only attached when a listener exists at
 * bind time.
 */
package com.talvanix.superdend.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import com.talvanix.supersend.R

class ItemStoreRecordDetailAdapter(c: Context, list: List<String>?) : RecyclerView.Adapter<ItemStoreRecordDetailAdapter.MyViewHolder>() {

    private val context: Context = c
    private val mList: List<String>? = list
    private var mOnItemClickLitener: OnItemClickLitener? = null

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {

        // getItemCount already reports zero rows for a null list, so this return only guards
        // binding and leaves the row untouched.
        if (mList == null) return
        val bean = mList[position]

        // Numbering starts at one: the item "abc" at position 2 shows as "3.  abc".
        holder.tv!!.text = "${position + 1}.  ${bean}"

        if (mOnItemClickLitener != null) {
            val clickLayout = holder.clickLayout
            if (clickLayout != null) {
                clickLayout.setOnClickListener { _ ->
                    val pos = holder.layoutPosition
                    mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, pos)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        // A null list counts as an empty one, so nothing is shown.
        return mList?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_item_rv_store_record_detail, parent, false)
        return MyViewHolder(view)
    }

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tv: TextView? = view.findViewById(R.id.tv_item)
        var clickLayout: RelativeLayout? = view.findViewById(R.id.item_click_layout)
    }
}
