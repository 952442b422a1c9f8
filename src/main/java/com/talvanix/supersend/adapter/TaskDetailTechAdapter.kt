/*
 * Shows each technology entry of a task's production requirement as a single "流程-" label in the
 * basic row layout. The technology type code selects the label: codes 1 and 2 give fixed dyeing
 * and printing texts, and code 3 uses the entry's own tech name. Clicks on a row go to the
 * listener from setOnItemClickLitener, which has to be registered before binding because the
 * handler is only attached then.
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

class TaskDetailTechAdapter(c: Context, list1: MutableList<TaskDetailListBean.ResultBean.ProductionRequireBean.TechListBean>)
    : RecyclerView.Adapter<TaskDetailTechAdapter.MyViewHolder>() {
    private var context: Context? = null
    private var mListMaterial: MutableList<TaskDetailListBean.ResultBean.ProductionRequireBean.TechListBean>? = null

    init {
        context = c
        mListMaterial = list1
    }


    // 定义接口
    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }


   override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // Starts empty so an unknown type code replaces, rather than keeps, the label a recycled
        // holder showed for an earlier row.
        var text = ""
        when (mListMaterial!![position].technologyType) {
            "1" -> {
                text = "流程-染色"
            }
            "2" -> {
                text = "流程-印花"
            }
            "3" -> {
                text= "流程-" + mListMaterial!![position].techName
            }
        }

        holder.tv!!.text = text

        if (mOnItemClickLitener != null) {
            if (holder.clickLayout != null) {
                holder.clickLayout!!.setOnClickListener(View.OnClickListener {
                    // Read at click time, so the reported position follows the row if items shift
                    // after it was bound.
                    holder.layoutPosition.let {
                        mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, it)
                    }
                })
            }
        }
    }

    /**
     * The count comes straight from the list passed to the constructor, which the adapter keeps by
     * reference, so changes to that list appear after the usual notify calls.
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

    private var mOnItemClickLitener: TaskDetailTechAdapter.OnItemClickLitener? = null

    //绑定setOnItemClickLitener 的初始化
    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }
}
