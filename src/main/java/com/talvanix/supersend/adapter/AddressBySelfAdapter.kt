/*
 * Shows pick-up point addresses below a single header row, so adapter position 0 is the header and
 * adapter position n is list index n-1. A flag, set through the secondary constructor, shows or
 * hides the edit controls on the header and on every address row. Delete removes the entry from
 * the local list only, with no network call, and redraws the list. Edit taps reach the listener
 * with the list index, not the adapter position.
 */
package com.talvanix.supersend.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.talvanix.supersend.R
import com.talvanix.supersend.bean.TakePointAddressBean
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.isNotNull

//自提点地址列表
class AddressBySelfAdapter(c: Context, list: MutableList<TakePointAddressBean>?) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val context = c
    private val mList = list
    private val typeTop = 0
    private val typeNormal = 1
    private var mOnItemClickLitener: OnItemClickLitener? = null
    /**
     * Defaults to true; only the three-argument constructor can turn the edit controls off.
     */
    private var isEditAble = true

    constructor(c: Context, list: MutableList<TakePointAddressBean>?, b: Boolean) : this(c, list) {
        isEditAble = b
    }

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (mList == null) return
        if (holder is NormalViewHolder) {
            // Removes the header offset: adapter position 3 maps to list index 2.
            val position = position - 1
            val bean = mList[position]
            val name = bean.name
            holder.tvName.text = name ?: ""
            // The parts that pass isNotNull are joined in order with no separator; for example,
            // province "A", city null and country "C" give "AC" before any detail address.
            var s = ""
            if (bean.province.isNotNull())
                s += bean.province
            if (bean.city.isNotNull())
                s += bean.city
            if (bean.country.isNotNull())
                s += bean.country
            if (bean.detailAddress.isNotNull())
                s += bean.detailAddress
            holder.tvContent.text = s

            // Removes by the index captured at bind time; the full redraw then rebinds every row,
            // so later rows get their new indexes.
            holder.tvDelete.click {
                mList.removeAt(position)
                notifyDataSetChanged()
            }
            if (null != mOnItemClickLitener) {
                holder.tvEdit?.setOnClickListener {
                    // Takes the position at tap time and subtracts one for the header.
                    val position = holder.layoutPosition - 1
                    mOnItemClickLitener?.onItemClick(holder.tvEdit!!, position)
                }
            }
            if (isEditAble) {
                holder.editLayout.visibility = View.VISIBLE
            } else {
                holder.editLayout.visibility = View.GONE
            }

        }
        if (holder is TopHolder) {
            if (isEditAble) {
               holder.editLayout.visibility = View.VISIBLE
            } else {
                holder.editLayout.visibility = View.GONE
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // A null list still reports the header type, although getItemCount returns 0, so no row is
        // requested.
        if (mList == null) return typeTop
        return if (position == 0) {
            typeTop
        } else {
            typeNormal
        }
    }

    override fun getItemCount(): Int {
        // One extra row for the header, so an empty list still shows the header alone.
        return if (mList == null) 0 else mList.size + 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        if (viewType == typeNormal) {
            val view = LayoutInflater.from(context).inflate(R.layout.item_rv_address_by_self, parent, false)
            holder = NormalViewHolder(view)
        } else if (viewType == typeTop) {
            val view = LayoutInflater.from(context).inflate(R.layout.item_rv_address_by_self_header, parent, false)
            holder = TopHolder(view)
        } else {
            val view = LayoutInflater.from(context).inflate(R.layout.item_rv_address_by_self_header, parent, false)
            holder = TopHolder(view)
        }

        return holder

    }

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    class TopHolder(v: View) : RecyclerView.ViewHolder(v) {
        val editLayout =  v.findViewById(R.id.editLayout_top) as LinearLayout
    }

    class NormalViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var clickLayout = view.findViewById(R.id.item_click_layout) as RelativeLayout
        var tvName = view.findViewById(R.id.tvName) as TextView
        var tvContent = view.findViewById(R.id.tvContent) as TextView
        var tvEdit = view.findViewById(R.id.tvEdit) as TextView
        var tvDelete = view.findViewById(R.id.tvDelete) as TextView
        val editLayout =  view.findViewById(R.id.editLayout) as LinearLayout
    }

}
