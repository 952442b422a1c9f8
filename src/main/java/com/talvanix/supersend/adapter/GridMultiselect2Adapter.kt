/*
 * Shows SelectedBean items as buttons in a multi-choice grid, taking each label from getContent
 * and each color from the bean's isSelected flag. Selection lives in the beans. A click only
 * passes the button and its current layout position to the registered listener. A color change
 * therefore shows only after the flag is updated and the row is bound again.
 */
package com.talvanix.supersend.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RelativeLayout

import com.talvanix.supersend.R
import com.talvanix.supersend.bean.SelectedBean

class GridMultiselect2Adapter(c: Context, list: List<SelectedBean>) : RecyclerView.Adapter<GridMultiselect2Adapter.MyViewHolder>() {
    private val mList: List<SelectedBean>
    private val context: Context
    private var mOnItemClickLitener: OnItemClickLitener? = null

    init{
        context = c
        mList = list
    }

    /**
     * These views are cast as non-null, so the cast throws when the row layout lacks either id.
     */
    class MyViewHolder internal constructor(view: View) : RecyclerView.ViewHolder(view) {
        var btSelect: Button
        var clickLayout: RelativeLayout

        init {
            btSelect = view.findViewById(R.id.bt_rv_light) as Button
            clickLayout = view.findViewById(R.id.item_click_layout) as RelativeLayout
        }
    }

    /**
     * 点击事件
     */
    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }


    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (mList == null) {
            return
        }
        var bean = mList.get(position)
        holder.btSelect.setText(bean.getContent())
        // Both branches set a color, so a reused holder shows the state of the bean it is now
        // bound to.
        if (bean.isSelected) {
            holder.btSelect.setTextColor(context.getResources().getColor(R.color.colorPrimary))
        } else {
            holder.btSelect.setTextColor(context.getResources().getColor(R.color.ff323232))
        }


        //点击
        if (mOnItemClickLitener != null) {
            holder.btSelect?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // The position is read at click time through getLayoutPosition, so it matches
                    // the row's place in the current layout.
                    mOnItemClickLitener!!.onItemClick(holder.btSelect!!, holder.getLayoutPosition())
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
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_select_2, parent, false)
        val myViewHolder = GridMultiselect2Adapter.MyViewHolder(view)
        return myViewHolder
    }


}
