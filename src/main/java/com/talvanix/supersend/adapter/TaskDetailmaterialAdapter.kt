/*
 * Shows each material entry of a task's production requirement as one label, using the same basic
 * row layout as the technology list. Material type codes 1, 2 and 3 select fixed raw-material
 * labels for grey cloth, semi-finished and finished goods. A listener registered through
 * setOnItemClickLitener before binding receives row clicks, together with the row's position at
 * the moment of the click.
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
import com.talvanix.supersend.bean.TaskDetailListBean

class TaskDetailmaterialAdapter(c: Context, list1: MutableList<TaskDetailListBean.ResultBean.ProductionRequireBean.MaterialListBean>)
    : RecyclerView.Adapter<TaskDetailmaterialAdapter.MyViewHolder>() {
    private var context: Context? = null
    private var mListMaterial: MutableList<TaskDetailListBean.ResultBean.ProductionRequireBean.MaterialListBean>? = null

    init {
        context = c
        mListMaterial = list1
    }


    // 定义接口
    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }


    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val bean = mListMaterial!![position]
        // Any code outside 1 to 3 leaves this empty, which also clears the old label on a recycled
        // row.
        var text = ""
        when (bean.materialType) {
            "1" -> {//  原料-坯布
                text = "原料-坯布"
            }
            "2" -> {//  原料-半成品
                text = "原料-半成品"
            }
            "3" -> {//  原料-成品
                text = "原料-成品"
            }
        }
        holder.tv!!.text = text

        // If no listener is set when a row is bound, that row gets no click handler; a listener
        // set later only affects rows bound after that.
        if (mOnItemClickLitener != null) {
            if (holder.clickLayout != null) {
                holder.clickLayout!!.setOnClickListener(View.OnClickListener {
                    holder.layoutPosition.let {
                        mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, it)
                    }
                })
            }
        }
    }

    /**
     * The adapter holds the constructor's list by reference, so items added to it show up once the
     * adapter is notified.
     */
    override fun getItemCount(): Int = mListMaterial!!.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder =
            MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_rv_task_detail_basic, parent, false))


    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tv: TextView? = null
        var clickLayout: RelativeLayout? = null

        init {
            tv = view.findViewById(R.id.tvContent)
            clickLayout = view.findViewById(R.id.item_click_layout)
        }
    }

    private var mOnItemClickLitener: TaskDetailmaterialAdapter.OnItemClickLitener? = null

    //绑定setOnItemClickLitener 的初始化
    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }
}
