/*
 * A RecyclerView adapter that puts one header row at the top, followed by one row per string in
 * the list. getItemCount reports the list size plus one. getItemViewType gives position 0 the
 * header type and every later position the normal type. onCreateViewHolder inflates the header or
 * the normal row layout to match. A null list gives zero rows, and an item click callback can be
 * stored through the setter.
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

class A1HeadTemplateAdapter(c: Context, list: List<String>?) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val context = c
    private val mList = list
    private var mOnItemClickLitener: OnItemClickLitener? = null
    private val typeNormal = 1
    /**
     * This is the header type code. It must differ from typeNormal so that onCreateViewHolder
     * picks the header layout for position 0.
     */
    private var typeTop = 0

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }


    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }


    class NormalViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tv: TextView? = view.findViewById(R.id.tv_1) as TextView?
        var clickLayout: RelativeLayout? = view.findViewById(R.id.item_click_layout) as RelativeLayout?
    }

    class TopHolder(view: View) : RecyclerView.ViewHolder(view) {

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (mList == null) {
            return
        }
    }


    /**
     * Position 0 is always the header, so list rows sit one place later. For a 3-item list,
     * position 0 is the header and positions 1 to 3 are normal.
     */
    override fun getItemViewType(position: Int): Int {

        return if (mList == null) {
            typeTop
        } else {
            //顶部HeaderView
            if (position == 0) {
                typeTop
            } else {
                //正常显示的布局
                typeNormal
            }
        }
    }


    override fun getItemCount(): Int {
        // This adds one slot for the header: 3 strings give 4 rows, an empty list gives 1
        // header-only row, and a null list gives 0.
        return mList?.size?.plus(1) ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder

        if (viewType == typeNormal) {
            val view = LayoutInflater.from(context).inflate(R.layout.item_rv, parent, false)
            holder = NormalViewHolder(view)
        } else if (viewType == typeTop) {
            val view = LayoutInflater.from(context).inflate(R.layout.item_rv_header, parent, false)
            holder = TopHolder(view)
        } else {
            val view = LayoutInflater.from(context).inflate(R.layout.item_rv_header, parent, false)
            holder = TopHolder(view)
        }
        return holder
    }


}
