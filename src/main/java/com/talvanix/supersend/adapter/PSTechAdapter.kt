/*
 * Shows one row per tech entry with the factory and tech name, the follower names in parentheses,
 * a status label and an optional cumulative output line. The weight-or-length unit of that output
 * line is held by the adapter, not by the items. Factory-name visibility follows a permission flag
 * on the user stored in `UserDbService`. Every view-holder field is force-unwrapped during
 * binding, so the item layout must contain all those ids. Taps on a row go to an
 * `OnItemClickLitener` registered before binding.
 */
package com.talvanix.supersend.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.talvanix.supersend.R
import com.talvanix.supersend.bean.ProcessSurveyBean
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.isNotNull

class PSTechAdapter(c: Context, list: List<ProcessSurveyBean.ResultBean.TechListBean>
,u:String) : RecyclerView.Adapter<PSTechAdapter.MyViewHolder>() {

    private val context = c
    private val mList = list
    /**
     * Suffix appended after `sumKgMeter` in the output line; it can be replaced through
     * `updataUnit`.
     */
    private var unit = u

    private var mOnItemClickLitener: OnItemClickLitener? = null

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }
    /**
     * Does not notify the adapter, so a row shows the new unit only the next time it is bound.
     */
    fun updataUnit(u: String) {
        unit = u
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvFactoryName: TextView? = view.findViewById(R.id.tvFactoryName) as TextView?
        var tvName: TextView? = view.findViewById(R.id.tv_name_pps) as TextView?
        var tvOutFactory: TextView? = view.findViewById(R.id.tv_out_factory) as TextView?
        var tvStatus: TextView? = view.findViewById(R.id.tvStatus) as TextView?
        var clickLayout: RelativeLayout? = view.findViewById(R.id.item_click_layout) as RelativeLayout?
        var layout: LinearLayout? = view.findViewById(R.id.ll_factory_and_name) as LinearLayout?
        var lineBottom: TextView? = view.findViewById(R.id.line_item) as TextView?
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // Hides the divider on the last row only. With 5 items, position 4 gets GONE and positions
        // 0 to 3 get VISIBLE.
        if (mList.size == position + 1) {
            holder.lineBottom!!.visibility = View.GONE
        } else {
            holder.lineBottom!!.visibility = View.VISIBLE
        }
        // The output line needs both sums. For example, `sumVolume` 12, `sumKgMeter` 350.5 and
        // unit "kg" give the count "12" followed by "350.5kg".
        if (mList[position].sumVolume != null && mList[position].sumKgMeter != null) {
            holder.tvOutFactory!!.visibility = View.VISIBLE
            holder.tvOutFactory!!.text = "累计出厂：${mList[position].sumVolume}匹  ${mList[position].sumKgMeter}$unit"
        } else {
            holder.tvOutFactory!!.visibility = View.GONE

            // Without the output line, the factory/name block is centred vertically in its
            // `RelativeLayout` parent. This needs the block's parent to be a `RelativeLayout` for
            // the cast to succeed.
            val params1 = holder.layout!!.layoutParams as RelativeLayout.LayoutParams
            params1.addRule(RelativeLayout.CENTER_VERTICAL)
            holder.layout!!.layoutParams = params1
        }

        // An abbreviation "F1" and tech name "Dye" give "F1 Dye", while a missing abbreviation
        // gives "Dye" with no leading space.
        var name: String = ""
        if (isNotNull(mList[position].factoryAbbreviation)) {
            name += "${mList[position].factoryAbbreviation} "
        }
        if (isNotNull(mList[position].techName)) {
            name += mList[position].techName
        }
        holder.tvFactoryName!!.text = name
        // Shows or hides the name for every row according to the current user's
        // `rightFactoryVisible` flag, read on every bind.
        if (UserDbService.getInstance(context).user.rightFactoryVisible) {
            holder.tvFactoryName!!.visibility = View.VISIBLE
        } else {
            holder.tvFactoryName!!.visibility = View.GONE
        }

        // Commas become spaces and the result is wrapped in parentheses, so "Ann,Bo" shows "(Ann
        // Bo)".
        val lists = mList[position].followerNames.replace(",", " ")
        holder.tvName!!.text = "($lists)"

        // Only the codes "0" to "3" have a label, and any other value sets no status text here.
        when (mList[position].status) {
            "0" -> {
                holder.tvStatus!!.text = "未开始"
            }
            "1" -> {
                holder.tvStatus!!.text = "进行中"
            }
            "2" -> {
                holder.tvStatus!!.text = "出厂"
            }
            "3" -> {
                holder.tvStatus!!.text = "已完成"
            }
        }

        //  如果设置了回调，则设置点击事件
        if (mOnItemClickLitener != null) {
            holder.clickLayout?.setOnClickListener {
                // Uses the holder's position at click time, so the reported index matches the
                // current adapter order.
                val pos = holder.layoutPosition
                mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, pos)
            }
        }
    }

    override fun getItemCount(): Int {
        return mList.size
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(
            R.layout.item_rv_process_ps,
            parent, false
        )
        return MyViewHolder(view)
    }
}
