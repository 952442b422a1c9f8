/*
 * Shows a row of PointBean entries, each a TextView with the bean's location, and picks the
 * background from the bean's flags to mark a selected range. Clicks on the text go to an optional
 * OnItemClickLitener along with the holder's position at click time.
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
import com.talvanix.supersend.bean.PointBean

class DateItemAdapter(private val c: Context, list: ArrayList<PointBean>) : RecyclerView.Adapter<DateItemAdapter.MyViewHolder>() {

    private var mOnItemClickLitener: OnItemClickLitener? = null
    private val mList: ArrayList<PointBean> = list


    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (mList == null) return

        val bean : PointBean = mList[position]
        // The string template turns any location type into text. A null location prints as the
        // word null.
        holder.tv!!.text = "${bean.location}"
        // The checks run in order: selected first, then interval, then plain. Within selected, the
        // isRight check runs last, so a bean flagged both left and right ends with the
        // right-rounded shape. A bean with neither flag keeps the all-round blue shape.
        if (bean.isSelected){
            holder.tv!!.setBackgroundResource(R.drawable.button_shape_blue_radius5)
            if (bean.isLeft){
                holder.tv!!.setBackgroundResource(R.drawable.button_shap_blue_radius_left_5)
            }
            if (bean.isRight){
                holder.tv!!.setBackgroundResource(R.drawable.button_shap_blue_radius_right_5)
            }
        }else if (bean.isInterval){
            holder.tv!!.setBackgroundColor(c.resources.getColor(R.color.interval))
        } else {
            holder.tv!!.setBackgroundColor(c.resources.getColor(R.color.fff))
        }

        if (mOnItemClickLitener != null) {
            // The listener sits on the TextView itself rather than on clickLayout, and it is wired
            // only if one was registered before this bind.
            holder.tv?.setOnClickListener { v ->
                val pos = holder.layoutPosition
                mOnItemClickLitener!!.onItemClick(holder.tv!!, pos)
            }
        }
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(c).inflate(R.layout.item_rv_date, parent, false)
        return MyViewHolder(view)
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var clickLayout: RelativeLayout? = view.findViewById(R.id.item_click_layout)
        var tv: TextView? = view.findViewById(R.id.tv)
    }

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

}
