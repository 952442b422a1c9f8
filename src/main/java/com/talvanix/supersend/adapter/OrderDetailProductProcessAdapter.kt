/*
 * Binds an order product's processing steps into RecyclerView rows. Each row shows a numbered step
 * name, the factory, the followers and a progress status. Only the factory's visibility depends on
 * the user's rightFactoryVisible flag, read through UserDbService on each bind; its text is filled
 * either way. A click callback set through setOnItemClickLitener is attached to rows bound
 * afterwards and reports the row's current layout position.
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
import com.talvanix.supersend.bean.TechDTO
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.utils.DateUtil

/**
 * A null list is accepted and counts as zero rows in getItemCount.
 */
class OrderDetailProductProcessAdapter(c: Context,
                                       list: List<TechDTO>?) : RecyclerView.Adapter<OrderDetailProductProcessAdapter.MyViewHolder>() {
    private var mOnItemClickLitener: OnItemClickLitener? = null
    private val context: Context = c
    private val mList: List<TechDTO>? = list

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context)
                .inflate(R.layout.item_rv_order_detail_product_process, parent, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (mList == null) {
            return
        }

        // 是否显示加工厂
        if (UserDbService.getInstance(this.context!!).getUser().rightFactoryVisible) {
            holder.tvFactory.visibility = View.VISIBLE
        } else {
            holder.tvFactory.visibility = View.GONE
        }

        val detailBean = mList[position]
        //流程名称
        if (isNotNull(detailBean.techName)) {
            // Step numbers are the adapter position plus one, so position 0 gives "流程1：" followed
            // by the name; a row whose name is hidden still uses up its number.
            val processNameStr = "流程" + (position + 1) + "：" + detailBean.techName
            holder.tvName.text = processNameStr
            holder.tvName.visibility = View.VISIBLE
        } else {
            holder.tvName.visibility = View.GONE
        }
        // 加工厂
        if (isNotNull(detailBean.factoryAbbreviation)) {
            holder.tvFactory.text = "加工厂:" + detailBean.factoryAbbreviation
        } else {
            // The label prefix is written even without a factory name, so a recycled view never
            // keeps the previous row's factory.
            holder.tvFactory.text = "加工厂:"
        }
        // 跟单员
        if (isNotNull(detailBean.followerNames)) {
            holder.tvFollow.text = "跟单员:" + detailBean.followerNames
            holder.tvFollow.visibility = View.VISIBLE
        } else {
            holder.tvFollow.visibility = View.GONE
        }

        // 进度  0-未开始 1-进行中 2-出厂 3-已完成
        if (isNotNull(detailBean.status)) {
            var processStatusStr = "进度："
            // Any status outside "0" to "3" is shown as not started, the same as "0".
            when (detailBean.status) {
                "0" -> processStatusStr += "未开始"
                "1" -> processStatusStr += "进行中"
                "2" -> processStatusStr += "出厂"
                "3" -> processStatusStr += "已完成"
                else -> processStatusStr += "未开始"
            }
            // The completion time is added only for status "3" when updateTime is present, giving
            // "进度：已完成(" followed by DateUtil.TimeYMDHM's output and ")".
            if (detailBean.status == "3" && isNotNull(detailBean.updateTime)) {
                processStatusStr += "(" + DateUtil.TimeYMDHM(detailBean.updateTime) + ")"
            }

            holder.tvProcess.text = processStatusStr
            holder.tvProcess.visibility = View.VISIBLE
        } else {
            holder.tvProcess.visibility = View.GONE
        }

        // 如果设置了回调，则设置点击事件
        if (mOnItemClickLitener != null) {
            // layoutPosition is read when the click happens, so a moved row reports where it is
            // now rather than where it was bound.
            holder.clickLayout?.setOnClickListener(View.OnClickListener {
                val pos = holder.layoutPosition
                mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, pos)
            })
        }
    }

    /**
     * A null list yields 0, which keeps bind from being asked for any row.
     */
    override fun getItemCount(): Int {
        return mList?.size ?: 0
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var clickLayout: LinearLayout? = null
        var tvFactory: TextView
        var tvName: TextView
        var tvFollow: TextView
        var tvProcess: TextView

        init {
            // The nullable cast leaves clickLayout null when the layout lacks item_click_layout,
            // and bind's safe call then skips the listener.
            clickLayout = view.findViewById<View>(R.id.item_click_layout) as LinearLayout?
            tvName = view.findViewById<View>(R.id.tvName) as TextView
            tvFollow = view.findViewById<View>(R.id.tvFollow) as TextView
            tvFactory = view.findViewById<View>(R.id.tvFactory) as TextView
            tvProcess = view.findViewById<View>(R.id.tvProcess) as TextView
        }

    }

    interface OnItemClickLitener {
        //点击
        fun onItemClick(view: View, position: Int)
    }
}
