/*
 * Shows a list of CustomizeTechListBean items as buttons with a delete icon, and colors each
 * button by the item's selected flag. onBindViewHolder fills a holder from the item at its
 * position. It also wires the button and the delete icon to the two listener interfaces, which
 * callers register through the setters before rows are bound. The adapter keeps no selection state
 * of its own, so each bind reads the flag from the bean again.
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

class GongYiCustomOtherTechAdapter(c: Context, list: List<CustomizeTechListBean>?) : RecyclerView.Adapter<GongYiCustomOtherTechAdapter.MyViewHolder>() {
    private val mList: List<CustomizeTechListBean>?
    private val context: Context
    /**
     * Set through setOnItemClickLitener and read at bind time, so a listener set after a row is
     * bound reaches that row only when the row is bound again.
     */
    private var mOnItemClickLitener: OnItemClickLitener? = null
    private var mOnItemDeleteLitener: OnItemDeleteListener? = null

    init{
        context = c
        mList = list
    }

    /**
     * Looks up the three child views once per inflated row, so later binds reuse them without
     * searching the layout again.
     */
    class MyViewHolder internal constructor(view: View) : RecyclerView.ViewHolder(view) {
        var clickLayout: RelativeLayout?
        var btOtherTech: Button?
        var tvDelete: ImageView?

        init {
            clickLayout = view.findViewById(R.id.item_click_layout) as RelativeLayout?
            btOtherTech = view.findViewById(R.id.bt_other_tech) as Button?
            tvDelete = view.findViewById(R.id.tv_delete) as ImageView?
        }
    }

    /**
     * 点击事件
     */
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


    /**
     * With a null list nothing is bound, which matches getItemCount returning 0 in that case.
     */
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (mList == null) {
            return
        }

        holder.btOtherTech!!.text = mList.get(position).getProcessContent()

        var selected = mList.get(position).getSelected()
        // Selected items use colorPrimary and the others ff323232. Both branches set a color, so a
        // reused holder does not keep the previous item's color.
        if (selected) {
            holder.btOtherTech!!.setTextColor(context.getResources().getColor(R.color.colorPrimary))
        } else {
            holder.btOtherTech!!.setTextColor(context.getResources().getColor(R.color.ff323232))
        }


        //点击
        if (mOnItemClickLitener != null) {
            holder.btOtherTech?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // getLayoutPosition is read when the click happens rather than captured at
                    // bind, so the reported index follows the row if items shift after binding.
                    mOnItemClickLitener!!.onItemClick(holder.btOtherTech!!, holder.getLayoutPosition())
                }
            })
        }

        if (mOnItemDeleteLitener != null) {
            holder.tvDelete?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    mOnItemDeleteLitener!!.onItemClick(holder.tvDelete!!, holder.getLayoutPosition())
                }

            })
        }

    }

    override fun getItemCount(): Int {
        return if (mList != null) {
            mList.size
        } else {
            0
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_custom_other_tech_gongyi, parent, false)
        val myViewHolder = GongYiCustomOtherTechAdapter.MyViewHolder(view)
        return myViewHolder
    }


}
