/*
 * Shows one row per sample template with its name. Each row has three actions: edit opens
 * AddSampleMallTemplateActivity for a result with the row's sampleTemplateId, while item click and
 * delete go to optional listeners along with the row's current position. The listeners are read
 * when a row is bound, so they must be set before binding (or the rows rebound) to get attached.
 * The adapter never changes mList itself, so whoever handles delete must update the data and
 * notify the adapter.
 */
package com.talvanix.supersend.adapter

import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.activity.view.sample.AddSampleMallTemplateActivity
import com.talvanix.supersend.bean.SampleTemplateDTO
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.isNotNull

class SampleTemplateAdapter(
    c: BaseActivity?, private val mList: List<SampleTemplateDTO>?
) : RecyclerView.Adapter<SampleTemplateAdapter.MyViewHolder>() {

    /**
     * Nullable: when it is null, the edit click still builds the intent but no activity is
     * started.
     */
    private val context = c

    private var mOnItemClickLitener: OnItemClickLitener? = null
    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    private var mOnItemDeleteLitener: OnItemDeleteLitener? = null
    fun setOnItemDeleteLitener(mOnItemDeleteLitener: OnItemDeleteLitener) {
        this.mOnItemDeleteLitener = mOnItemDeleteLitener
    }

    /**
     * A null list binds nothing. getItemCount returns 0 in that case, so this guard is only a
     * fallback.
     */
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (mList == null) {
            return
        }

        val bean = mList[position]
        // Falls back to a fixed placeholder label when the template has no name, so a recycled row
        // never keeps the previous row's name.
        if ((bean.templateName).isNotNull()) {
            holder.tvName.text = bean.templateName
        } else {
            holder.tvName.text = "模板名称"
        }

        /**编辑*/
        holder.tvEdit.click {
            val intent = Intent(context, AddSampleMallTemplateActivity::class.java)
            intent.putExtra("sampleTemplateId", bean.sampleTemplateId)
            // The result comes back to the hosting activity's onActivityResult under request code
            // 5567, which that activity must match to react to the edit.
            context?.startActivityForResult(intent, 5567)
        }


        //条目点击
        if (mOnItemClickLitener != null && holder.clickLayout != null) {
            holder.clickLayout!!.setOnClickListener { v ->
                //这里调回调接口，调用的地方是获取不到position的,这里要处理--把position处理好了，回调的地方就能收到了
                val position = holder.layoutPosition
                mOnItemClickLitener?.onItemClick(holder.clickLayout!!, position)
            }
        }

        /**删除*/
        if (mOnItemDeleteLitener != null && holder.tvDelete != null) {
            holder.tvDelete!!.setOnClickListener { v ->
                //这里调回调接口，调用的地方是获取不到position的,这里要处理--把position处理好了，回调的地方就能收到了
                val position = holder.layoutPosition
                mOnItemDeleteLitener?.onItemDelete(holder.tvDelete!!, position)
            }
        }
    }

    override fun getItemCount(): Int {
        return mList?.size ?: 0
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        //实例化展示的view
        val v = LayoutInflater.from(this.context)
            .inflate(R.layout.item_rv_sample_template, parent, false)
        //实例化viewholder
        return MyViewHolder(v)
    }


    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var clickLayout: LinearLayout? = view.findViewById(R.id.item_click_layout)

        var tvName = view.findViewById<TextView>(R.id.tvName)
        var tvDelete: TextView? = view.findViewById(R.id.tvDelete)
        var tvEdit = view.findViewById<TextView>(R.id.tvEdit)

    }

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    interface OnItemDeleteLitener {
        fun onItemDelete(view: View, position: Int)
    }
}
