/*
 * A RecyclerView adapter that shows one row per string in the list and adds one extra footer row
 * after the last entry. getItemCount reports the list size plus one. getItemViewType maps the
 * position equal to the list size to the footer type and every other position to the normal type.
 * onCreateViewHolder turns that type into the matching inflated layout and holder. A null list
 * gives zero rows, and a click callback can be stored through the setter.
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

class A1FootTemplateAdapter(c: Context, list: List<String>?) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val context = c
    private val mList = list
    private var mOnItemClickLitener: OnItemClickLitener? = null
    /**
     * These view type codes are returned by getItemViewType and compared in onCreateViewHolder, so
     * they must stay distinct for the footer to be told apart from normal rows.
     */
    private val typeNormal = 1
    private val typeFoot = 2

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }


    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }


    class NormalViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The fields are nullable because findViewById returns null when the inflated layout lacks
         * the id.
         */
        var tv: TextView? = view.findViewById(R.id.tv_1) as TextView?
        var clickLayout: RelativeLayout? = view.findViewById(R.id.item_click_layout) as RelativeLayout?
    }

    class FootHolder(view: View) : RecyclerView.ViewHolder(view) {

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (mList == null) {
            return
        }
    }


    /**
     * Only the position one past the last list index is the footer. With a 3-item list, positions
     * 0 to 2 are normal and position 3 is the footer.
     */
    override fun getItemViewType(position: Int): Int {

        return if (mList == null) {
            typeFoot
        } else {
            //底部FootView
            if (position == mList.size) {
                typeFoot
            } else {
                //正常显示的布局
                typeNormal
            }
        }
    }


    override fun getItemCount(): Int {
        // This adds one slot for the footer: 3 strings give 4 rows, an empty list gives 1
        // footer-only row, and a null list gives 0.
        return mList?.size?.plus(1) ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder

        if (viewType == typeNormal) {
            val view = LayoutInflater.from(context).inflate(R.layout.item_rv, parent, false)
            holder = NormalViewHolder(view)
        } else if (viewType == typeFoot) {
            val view = LayoutInflater.from(context).inflate(R.layout.item_rv_foot, parent, false)
            holder = FootHolder(view)
        } else {
            val view = LayoutInflater.from(context).inflate(R.layout.item_rv_foot, parent, false)
            holder = FootHolder(view)
        }
        return holder
    }


}
