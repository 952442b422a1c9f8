/*
 * Shows a list of SystemTechListBean items as buttons in a RecyclerView, each labelled with
 * techName and colored by its isSelected flag. onCreateViewHolder inflates the item layout and
 * MyViewHolder finds the button. onBindViewHolder fills the button from mList and, when a listener
 * is registered, sends button clicks to it. The adapter reads the selection but never changes it,
 * so a caller that flips isSelected must notify the adapter before the color updates.
 */
package com.talvanix.supersend.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.talvanix.supersend.R
import com.talvanix.supersend.bean.SystemTechListBean

class GridSelectTechAdapter(c: Context, private val mList: MutableList<SystemTechListBean>?) : RecyclerView.Adapter<GridSelectTechAdapter.MyViewHolder>() {

    private val context: Context
    /**
     * Read only at bind time, so it must be set before items are bound (or the list must be
     * rebound) for clicks to reach it.
     */
    private var mOnItemClickLitener: OnItemClickLitener? = null

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    init {
        context = c
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (mList == null) {
            return
        }

        val techName = mList[position].techName
        holder.bt!!.text = techName
        val isSelected = mList[position].isSelected
        if (isSelected) {
            holder.bt!!.setTextColor(context.resources.getColor(R.color.colorPrimary))
        } else {
            holder.bt!!.setTextColor(context.resources.getColor(R.color.ff323232))
        }

        //设置ItemView的点击事件，并将position由参数传递
        if (mOnItemClickLitener != null) {
            if (holder.bt != null) {
                holder.bt!!.setOnClickListener {
                    // layoutPosition is read when the click happens instead of capturing position,
                    // so the index stays current if items move after binding.
                    val pos = holder.layoutPosition
                    mOnItemClickLitener!!.onItemClick(holder.bt!!, pos)
                }
            }
        }

    }

    override fun getItemCount(): Int {
        return mList?.size ?: 0
    }

    //创建新View，被LayoutManager所调用
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_tech_multiselect, viewGroup, false)
        return MyViewHolder(view)
    }

    //对RecyclerView.ViewHolder进行定义，初始化布局和其他UI组件
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var bt: Button? = null

        init {
            bt = view.findViewById(R.id.bt_rv_light) as Button?
        }
    }
}
