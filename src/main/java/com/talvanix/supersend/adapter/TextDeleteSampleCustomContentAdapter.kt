/*
 * Binds a nullable, mutable list of SampleCustomizeRemarkDTO to rows that each show one joined
 * label, a selected state and a delete control. The adapter keeps the caller's own list reference,
 * so a delete removes the entry from that list and redraws every row. Whether delete controls show
 * comes from the secondary constructor or setDeletable, and takes effect on the next bind. Row
 * clicks are forwarded to an OnItemClickLitener, which must be set before rows are bound because
 * the listener is only attached when one is present.
 */
package com.talvanix.supersend.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.talvanix.supersend.R
import com.talvanix.supersend.bean.SampleCustomizeRemarkDTO
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.isNotNull

class TextDeleteSampleCustomContentAdapter(c: Context, list: MutableList<SampleCustomizeRemarkDTO>?) : RecyclerView.Adapter<TextDeleteSampleCustomContentAdapter.MyViewHolder>() {
    private val context: Context? = c
    private val mList: MutableList<SampleCustomizeRemarkDTO>? = list
    /**
     * Defaults to true, so the two-argument constructor shows delete controls.
     */
    private var isDeletable = true;
    constructor(c: Context, list: MutableList<SampleCustomizeRemarkDTO>?,b:Boolean) : this(c, list) {
        isDeletable=b
    }
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var clickLayout = view.findViewById<LinearLayout>(R.id.clickLayout)
        var tvMoney = view.findViewById<TextView>(R.id.tvMoney)
        var tvDelete = view.findViewById<TextView>(R.id.tvDelete);

    }

    /**
     * Only stores the flag without notifying, so rows already on screen keep their old visibility
     * until they are rebound.
     */
    fun setDeletable(b: Boolean) {
        isDeletable = b
    }

    private var mOnItemClickLitener: OnItemClickLitener? = null
    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }
    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {

        if(mList==null)return
        val dto=mList.get(position)
        var string = ""
        val amount = mList.size// 数量
        // The label is built as name, indicatorName, content, indicatorValue, with a colon after
        // each of the first two; e.g. name "A", no indicatorName, content "5" gives "A:5".
        if (isNotNull(dto.name)) {
            string += "${dto.name}:"
        }
        if (isNotNull(dto.indicatorName)){
            string += "${dto.indicatorName}:"
        }
        // Mirrors the DTO's isSelected flag into the TextView's selected state.
        holder.tvMoney.isSelected = dto.isSelected
        if (isNotNull(dto.content)) {
            string += dto.content
        }
        if (isNotNull(dto.indicatorValue)){
            string += dto.indicatorValue
        }
        holder.tvMoney.text = string
        // Removes from the shared list and then refreshes the whole set, so every remaining row is
        // rebound with its new position.
        holder.tvDelete.click { mList.removeAt(position);notifyDataSetChanged() }

        if(isDeletable){
            holder.tvDelete.visibility = View.VISIBLE

        }else{
            holder.tvDelete.visibility = View.GONE
        }

        //回调
        if (mOnItemClickLitener != null) {
            //点击事件
            holder.clickLayout?.setOnClickListener {
                // Reads layoutPosition when the click happens, not the position captured at bind
                // time.
                mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, holder.layoutPosition)
            }
        }
    }



    override fun getItemCount(): Int {
        // A null list yields zero rows.
        return mList?.size?:0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        // Inflated against the parent with attachToRoot false, so RecyclerView attaches the row
        // itself.
        val itemView = LayoutInflater.from(context).inflate(R.layout.item_rv_text_delete_sample_custom_content, parent, false)
        return MyViewHolder(itemView)
    }



}
