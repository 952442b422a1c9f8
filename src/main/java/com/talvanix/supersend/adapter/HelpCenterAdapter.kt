/*
 * Shows a list of strings in a RecyclerView, one title per row, and reports row clicks through
 * OnItemClickLitener. onCreateViewHolder inflates the row, MyViewHolder looks up the title view
 * and the clickable layout, and onBindViewHolder writes mList[position] into the title. A null
 * list gives zero items, so nothing is bound.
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

class HelpCenterAdapter(c: Context, private val mList: List<String>?) : RecyclerView.Adapter<HelpCenterAdapter.MyViewHolder>() {

    private val context: Context
    /**
     * Read only in onBindViewHolder, so rows bound before setOnItemClickLitener is called get no
     * click handler until they are bound again.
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
        holder.tv!!.text = mList[position]

        //设置ItemView的点击事件，并将position由参数传递
        if (mOnItemClickLitener != null) {
            if (holder.clickLayout != null) {
                // The handler goes on the item_click_layout container, not on the text, and that
                // container is passed as the clicked view. A row whose layout lacks that id stays
                // unclickable.
                holder.clickLayout!!.setOnClickListener {
                    val pos = holder.layoutPosition
                    mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, pos)
                }
            }
        }

    }

    override fun getItemCount(): Int {
        return mList?.size ?: 0
    }

    //创建新View，被LayoutManager所调用
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_help_center, viewGroup, false)
        return MyViewHolder(view)
    }

    //对RecyclerView.ViewHolder进行定义，初始化布局和其他UI组件
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tv: TextView? = null
        var clickLayout: RelativeLayout? = null

        init {
            tv = view.findViewById(R.id.tvTitle) as TextView?
            clickLayout = view.findViewById(R.id.item_click_layout) as RelativeLayout?
        }
    }
}
