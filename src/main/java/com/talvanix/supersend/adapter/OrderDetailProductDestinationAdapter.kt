/*
 * Shows a list of DestinationDTO items in a RecyclerView, one row per item, with a destination
 * line, a follower line and a progress line. Each line is hidden when its source field fails
 * isNotNull. onCreateViewHolder inflates the row and MyViewHolder looks up its views once.
 * onBindViewHolder then fills those views. A listener registered through setOnItemClickLitener
 * before rows are bound is attached to each row's click layout.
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
import com.talvanix.supersend.bean.DestinationDTO
import com.talvanix.supersend.top.isNotNull

class OrderDetailProductDestinationAdapter(private val context: Context, private val mList: List<DestinationDTO>?) :
    RecyclerView.Adapter<OrderDetailProductDestinationAdapter.MyViewHolder>() {

    /**
     * Stays null until setOnItemClickLitener is called, and rows bound while it is null get no
     * click handler.
     */
    private var mOnItemClickLitener: OnItemClickLitener? = null

    //点击监听接口
    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    /**
     * viewHolder
     */
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Nullable because the row layout may not contain item_click_layout, and binding then
         * skips the click wiring.
         */
        var clickLayout: LinearLayout? = null
        var tvName: TextView
        var tvFollow: TextView
        var tvProcess: TextView

        init {
            clickLayout = view.findViewById(R.id.item_click_layout)
            tvName = view.findViewById(R.id.tvName)
            tvFollow = view.findViewById(R.id.tvFollow)
            tvProcess = view.findViewById(R.id.tvProcess)
        }
    }

    /**
     * 点击注册监听
     */
    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // With a null list getItemCount reports 0, so this guard only matters if binding is
        // triggered some other way.
        if (mList == null) return
        val dto = mList[position]
        // This one variable holds the destination label first and is then reused for the progress
        // label.
        var status=""
        if(dto.destinationType.isNotNull()){
            // Codes "1" to "4" each pick a label, and any other non-null code gives an empty
            // label, so the row shows only its prefix.
            status = when (dto.destinationType) {
                "1" -> "客户"
                "2" -> "仓库"
                "3" -> "原地"
                "4" -> "其他"
                else -> {
                    ""
                }
            }
            holder.tvName.text="去向："+status
            holder.tvName.visibility=View.VISIBLE
        }else{
            holder.tvName.visibility=View.GONE
        }
        if(dto.followerNames.isNotNull()){
            holder.tvFollow.text="跟单员:"+dto.followerNames
            holder.tvFollow.visibility=View.VISIBLE
        }else{
            holder.tvFollow.visibility=View.GONE
        }
        if(dto.status.isNotNull()){
            // Unknown status codes fall back to the same label as "0".
            status = when (dto.status) {
                "0" -> "未开始"
                "1" -> "进行中"
                "2" -> "出厂"
                "3" -> "已完成"
                else -> {
                    "未开始"
                }
            }
            holder.tvProcess.text="进度："+status
            holder.tvProcess.visibility=View.VISIBLE
        }else{
            holder.tvProcess.visibility=View.GONE
        }

        // 点击监听
        if ((mOnItemClickLitener != null) && (holder.clickLayout != null)) {
            holder.clickLayout?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    // The position is read when the click happens rather than captured at bind
                    // time, so it matches where the row sits after items move.
                    val position = holder.layoutPosition
                    mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, position)
                }
            })
        }
    }

    override fun getItemCount(): Int {
        return mList?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        // 填充布局
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_order_detail_product_destination, parent, false)
        return MyViewHolder(view)
    }
}
