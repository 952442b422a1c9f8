/*
 * Lists order templates in a RecyclerView, with one numbered row for each string in the given
 * list. Binding writes only a 1-based label and clears the content text; the string values
 * themselves are not displayed. A null list counts as empty, and row clicks go to the listener
 * registered through setOnItemClickLitener before binding.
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
import com.talvanix.supersend.top.click

class TemplateListManagerAdapter(c: Context, list: MutableList<String>?)
    : RecyclerView.Adapter<TemplateListManagerAdapter.MyViewHolder>() {
    private var context: Context? = null
    private var mList: MutableList<String>? = null

    init {
        context = c
        mList = list
    }


    // 定义接口
    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }


    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // getItemCount reports 0 for a null list, so this guard only matters if the list becomes
        // null between counting and binding.
        if (mList == null) {
            return
        }
        // Position 0 becomes "订单模板1" and position 4 becomes "订单模板5".
        holder.tvNo.text = "订单模板${position + 1}"
        // Cleared on every bind so a recycled holder does not keep text from an earlier row.
        holder.tvContent.text = ""

        holder.tvCopy.click {
        }


        if (mOnItemClickLitener != null) {
            if (holder.clickLayout != null) {
                holder.clickLayout.setOnClickListener(View.OnClickListener {
                    holder.layoutPosition.let {
                        mOnItemClickLitener?.onItemClick(holder.clickLayout!!, it)
                    }
                })
            }
        }
    }

    /**
     * A null list yields 0 rows instead of throwing, unlike the task-detail adapters that
     * dereference their list directly.
     */
    override fun getItemCount(): Int = if (mList != null) mList!!.size else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder =
            MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_rv_template_list_manager, parent, false))


    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        // Views are looked up once per holder; an id absent from the layout leaves its field null,
        // which the clickLayout check in onBindViewHolder guards against.
        var clickLayout = view.findViewById<LinearLayout>(R.id.item_click_layout)
        var tvNo = view.findViewById<TextView>(R.id.tvNo)
        var tvContent = view.findViewById<TextView>(R.id.tvContent)
        var tvCopy = view.findViewById<TextView>(R.id.tvCopy)
    }

    private var mOnItemClickLitener: TemplateListManagerAdapter.OnItemClickLitener? = null

    //绑定setOnItemClickLitener 的初始化
    fun setOnItemClickLitener(mOnItemClickLitener: TemplateListManagerAdapter.OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }
}
