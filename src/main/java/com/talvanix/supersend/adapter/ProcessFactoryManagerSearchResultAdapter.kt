/*
 * Shows process factory search results as RecyclerView rows, one row per ResultBean in the list
 * given at construction. onCreateViewHolder inflates the row layout, MyViewHolder looks up its
 * text views once, and onBindViewHolder copies the bean's factory name, abbreviation, contact and
 * phone into them. A caller registers an OnItemClickLitener through setOnItemClickLitener, and
 * taps on the add view are reported with that view and the row position.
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
import com.talvanix.supersend.bean.ProcessFactoryManagerSearchResultBean
import com.talvanix.supersend.top.isNotNull

class ProcessFactoryManagerSearchResultAdapter constructor(c: Context, mList: List<ProcessFactoryManagerSearchResultBean.ResultBean>) :
        RecyclerView.Adapter<ProcessFactoryManagerSearchResultAdapter.MyViewHolder>() {

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }


    private var mOnItemClickLitener: OnItemClickLitener? = null
    private val mList = mList
    private val context: Context = c
    private var textList = MutableList<String>(0, { i -> i.toString() })


    class MyViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        var tvFactory: TextView
        var tvAdd: TextView
        var tvAbbreviation: TextView
        var tvName: TextView
        var tvPhone: TextView
        var clickLayout: RelativeLayout

        init {
            tvFactory = v.findViewById(R.id.tvFactory)
            tvAdd = v.findViewById(R.id.tvAdd)
            tvAbbreviation = v.findViewById(R.id.tvAbbreviation)
            tvName = v.findViewById(R.id.tvName)
            tvPhone = v.findViewById(R.id.tvPhone)
            clickLayout = v.findViewById(R.id.item_click_layout)
        }
    }

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }


    /**
     * Each field falls back to an empty string when isNotNull is false, so a recycled holder never
     * keeps text from the row it showed before.
     */
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (mList == null) return
        val bean = mList!![position]
        if (bean.factoryName.isNotNull()) {
            holder.tvFactory.text = bean.factoryName
        } else {
            holder.tvFactory.text = ""
        }
        if (bean.factoryAbbreviation.isNotNull()) {
            // For example, an abbreviation of ABC is shown as (ABC).
            holder.tvAbbreviation.text = "(" + bean.factoryAbbreviation + ")"
        } else {
            holder.tvAbbreviation.text = ""
        }
        if (bean.contacts.isNotNull()) {
            holder.tvName.text = bean.contacts
        } else {
            holder.tvName.text = ""
        }
        if (bean.phone.isNotNull()) {
            holder.tvPhone.text = bean.phone
        } else {
            holder.tvPhone.text = ""
        }

        //监听事件
        if (mOnItemClickLitener != null && holder.tvAdd != null) {
            // The tap reads layoutPosition when it happens rather than capturing position now, so
            // the reported index follows rows that moved after binding; no handler is set if no
            // listener was registered before this bind.
            holder.tvAdd.setOnClickListener {
                val pos = holder.layoutPosition
                mOnItemClickLitener!!.onItemClick(holder.tvAdd, pos)
            }
        }
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_process_factory_manager_search_result, parent, false)
        return MyViewHolder(view)
    }
}
