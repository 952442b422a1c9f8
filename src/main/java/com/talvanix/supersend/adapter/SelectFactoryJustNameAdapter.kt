/*
 * Shows FactoryListBean entries as rows of factory name plus bracketed abbreviation, followed by
 * one extra footer row. getItemCount reports one more than the list size, getItemViewType marks
 * that last index as footType, and onCreateViewHolder inflates an empty footer layout for it.
 * onBindViewHolder fills only MyViewHolder rows, so the footer is never bound. Row clicks go to
 * the listener registered before binding, with the holder's layout position.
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
import com.talvanix.supersend.bean.FactoryListBean
import com.talvanix.supersend.top.isNotNull

class SelectFactoryJustNameAdapter(c: Context, list: MutableList<FactoryListBean>?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val context = c
    private val mList = list
    /**
     * View type for the trailing footer row, while normalType marks data rows.
     */
    private var footType = 0
    private val normalType = 1

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvName: TextView? = view.findViewById(R.id.tv_name1)
        var tvAbbreviation: TextView? = view.findViewById(R.id.tv_factoryAbbreviation)
        var clickLayout: RelativeLayout? = view.findViewById(R.id.item_click_layout)
    }

    class FootHolder(view: View) : RecyclerView.ViewHolder(view)


    private var mOnItemClickLitener: OnItemClickLitener? = null

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A null list makes getItemCount return 0, so no row reaches this point with data to bind.
        if (mList == null) return
        if (holder is MyViewHolder) {
            holder.tvName!!.text = mList[position].factoryName
            // The abbreviation is wrapped in parentheses, so "A" shows "(A)". Otherwise the text
            // is cleared so a reused view does not keep an earlier row's abbreviation.
            if (mList[position].factoryAbbreviation.isNotNull()) {
                holder.tvAbbreviation!!.text =
                    "(" + mList[position].factoryAbbreviation + ")"
            } else {
                holder.tvAbbreviation!!.text = ""
            }

            if (mOnItemClickLitener != null) {
                holder.clickLayout?.let {
                    holder.clickLayout!!.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(view: View) {
                            // The position is read at click time, so the listener gets the row's
                            // current index.
                            val pos = holder.layoutPosition
                            mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, pos)
                        }
                    })
                }
            }
        }
    }

    override fun getItemCount(): Int {
        if (mList == null) return 0
        // 末尾多出一项作为底部占位
        return (mList.size + 1)
    }

    override fun getItemViewType(position: Int): Int {
        mList?.let {
            // With three items, positions 0 to 2 are data rows and position 3, equal to size, is
            // the footer.
            return if (position == it.size) {
                footType
            } else {
                normalType
            }
        }
        // Reached only for a null list, where getItemCount is 0.
        return normalType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any viewType other than normalType gets the footer layout.
        if (viewType == normalType) {
            val view = LayoutInflater.from(context)
                .inflate(R.layout.item_rv_select_factory_just_name, parent, false)
            return MyViewHolder(view)
        } else {
            val view = LayoutInflater.from(context).inflate(R.layout.layout_empty_foot, parent, false)
            return FootHolder(view)
        }
    }

}
