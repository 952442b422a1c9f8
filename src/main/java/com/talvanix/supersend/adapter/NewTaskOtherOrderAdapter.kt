/*
 * Turns a list of order-contract records into rows of the item_rv_new_task_other_order layout.
 * Each row shows a 1-based row number, the order number with optional salesperson names, a type
 * line and a formatted creation time. Each of these views is hidden when isNotNull rejects its
 * field. As in the contract adapter, the click listener must be set before binding, because
 * onBindViewHolder attaches a click handler only when a listener already exists.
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
import com.talvanix.supersend.bean.order.OrderContractListBean
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.utils.DateUtil

class NewTaskOtherOrderAdapter(c: Context, list: List<OrderContractListBean>) : RecyclerView.Adapter<NewTaskOtherOrderAdapter.MyViewHolder>() {
    private var mOnItemClickLitener: OnItemClickLitener? = null
    private val context: Context = c
    private val mList: List<OrderContractListBean> = list

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if(mList==null)return
        holder.tvPosition.text = "${position + 1}"
        var bean = mList[position]

        //订单
        if (isNotNull(bean.orderContractNo)) {

            // The salesperson names follow the order number after two spaces; without them only
            // the number is shown.
            if (isNotNull(bean.salesmanNames)) {
                holder.tvOrderNo.text = "订单号：${bean.orderContractNo}  ${bean.salesmanNames}"

            } else {

                holder.tvOrderNo.text = "订单号：${bean.orderContractNo}"

            }
            holder.tvOrderNo.visibility = View.VISIBLE
        } else {
            holder.tvOrderNo.visibility = View.GONE

        }


        //类型
        if (isNotNull(bean.orderContractType)) {
            holder.tvType.text = "类型：${bean.otherOrderType}"
            holder.tvType.visibility = View.VISIBLE

        } else {
            holder.tvType.visibility = View.GONE
        }


        //时间
        if (isNotNull(bean.createTime)) {
            // The creation time is formatted by DateUtil.TimeYMD, and the view is hidden when the
            // field is missing.
            holder.tvTime.text = DateUtil.TimeYMD(bean.createTime)
            holder.tvTime.visibility = View.VISIBLE
        } else {
            holder.tvTime.visibility = View.GONE
        }




        if (mOnItemClickLitener != null) {
            holder.clickLayout?.setOnClickListener {
                // layoutPosition is read at click time, so it reflects the row's position after
                // any items have been inserted or removed.
                var pos = holder.layoutPosition
                mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, pos)
            }
        }

    }


    /**
     * The count is simply the size of the list passed to the constructor.
     */
    override fun getItemCount(): Int = if(mList!=null)mList.size else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        // The row is inflated with the parent for layout parameters but is not attached, because
        // RecyclerView attaches it itself.
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_new_task_other_order, parent, false)
        return MyViewHolder(view)
    }


    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }


    /**
     * The child views are resolved once per holder; clickLayout is accessed with a safe call when
     * the listener is attached.
     */
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvTime = view.findViewById<TextView>(R.id.tvTime)

        var tvType = view.findViewById<TextView>(R.id.tvType)
        var clickLayout = view.findViewById<RelativeLayout>(R.id.item_click_layout)
        var tvSale = view.findViewById<TextView>(R.id.tvSale)
        var tvFollow = view.findViewById<TextView>(R.id.tvFollow)
        var tvOrderNo = view.findViewById<TextView>(R.id.tvOrderNo)
        var tvPosition = view.findViewById<TextView>(R.id.tvPosition)

    }


}
