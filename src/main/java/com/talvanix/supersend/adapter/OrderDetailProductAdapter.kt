/*
 * Fills one card per PSOrderListBean in a RecyclerView. Each card gets headers numbered from its
 * position, a status text, optional info lines that are hidden when their field is empty, a
 * current-progress line and a day counter. It also holds two nested lists built from techList and
 * destinationList with their own adapters. Tapping the detail view opens ProcessSurveyActivity
 * with the bean's orderId. Row taps go to an optional listener that is attached during binding.
 */
package com.talvanix.supersend.adapter

import android.content.Context
import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.talvanix.supersend.R
import com.talvanix.supersend.activity.model.OrderDetailModel
import com.talvanix.supersend.activity.view.minetask.ProcessSurveyActivity
import com.talvanix.supersend.bean.PSOrderListBean
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.top.click
import com.talvanix.supersend.utils.DateUtil
import com.talvanix.supersend.viewcustom.recycleview.NoScrollLinearLayoutManager

class OrderDetailProductAdapter(c: Context, list: List<PSOrderListBean>?) : RecyclerView.Adapter<OrderDetailProductAdapter.MyViewHolder>() {
    /**
     * Held as given; a null list gives zero rows, and binding returns early.
     */
    private val mList: List<PSOrderListBean>?
    private val context: Context
    /**
     * Only checked at bind time, so it must be set before rows bind for their taps to be reported.
     */
    private var mOnItemClickLitener: OnItemClickLitener? = null

    init {
        context = c
        this.mList = list

    }

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    /**
     * Looks up every child view once per inflated row, so binding only assigns values.
     */
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        var clickLayout: LinearLayout
        var rvProcess: RecyclerView
        var tvContractNo: TextView
        var tvOrderTime: TextView
        var tvGetTime: TextView
        var tvFollow: TextView
        var tvCurrentProcess: TextView
        var rvWhereabout: RecyclerView
        var tvStatus: TextView
        var tvDetail: TextView
        var tvOrderNo: TextView
        var tvMsgPosition: TextView
        var tvSumProcessDay: TextView

        init {
            clickLayout = view.findViewById(R.id.item_click_layout) as LinearLayout
            rvProcess = view.findViewById(R.id.rvProcess) as RecyclerView
            tvContractNo = view.findViewById(R.id.tvContractNo) as TextView
            tvOrderTime = view.findViewById(R.id.tvOrderTime) as TextView
            tvGetTime = view.findViewById(R.id.tvGetTime) as TextView
            tvFollow = view.findViewById(R.id.tvFollow) as TextView
            tvCurrentProcess = view.findViewById(R.id.tvCurrentProcess) as TextView
            rvWhereabout = view.findViewById(R.id.rvWhereabout) as RecyclerView
            tvStatus = view.findViewById(R.id.tvStatus) as TextView
            tvDetail = view.findViewById(R.id.tvDetail) as TextView
            tvOrderNo = view.findViewById(R.id.tvOrderNo) as TextView
            tvMsgPosition = view.findViewById(R.id.tvMsgPosition) as TextView
            tvSumProcessDay=view.findViewById(R.id.tvSumProcessDay) as TextView
        }
    }


    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (mList == null) {
            return
        }

        // The position lies within 0 until getItemCount, so this lookup stays in range as long as
        // the list is not changed without notifying the adapter.
        val bean = mList.get(position)

        // This is 1-based numbering: position 0 fills both headers with "1".
        val order = position + 1
        holder.tvOrderNo.setText("生产${order} - 基础信息")
        holder.tvMsgPosition.setText("生产${order} - 流程信息")
        holder.tvStatus.setText(OrderDetailModel.getStatusShowWithIndex(bean.orderStatus))

        // Each optional line sets its visibility explicitly in both branches. Holders are
        // recycled, so a line hidden for an earlier bean would otherwise stay hidden, or a stale
        // one would stay shown.
        if (isNotNull(bean.contractNo)) {
            holder.tvContractNo.setText("合同编号：" + bean.contractNo)
            holder.tvContractNo.setVisibility(View.VISIBLE)
        } else {
            holder.tvContractNo.setVisibility(View.GONE)
        }
        if (isNotNull(bean.createTime)) {
            // createTime goes through DateUtil.TimeYMDHM, while submitDate below is shown as
            // stored.
            holder.tvOrderTime.setText("下单时间：" + DateUtil.TimeYMDHM(bean.createTime))
            holder.tvOrderTime.setVisibility(View.VISIBLE)
        } else {
            holder.tvOrderTime.setVisibility(View.GONE)
        }
        if (isNotNull(bean.submitDate)) {
            holder.tvGetTime.setText("交货时间：" + bean.submitDate)
            holder.tvGetTime.setVisibility(View.VISIBLE)
        } else {
            holder.tvGetTime.setVisibility(View.GONE)
        }
        if (isNotNull(bean.allFollowerNames)) {
            holder.tvFollow.setText("跟单员：" + bean.allFollowerNames)
            holder.tvFollow.setVisibility(View.VISIBLE)
        } else {
            holder.tvFollow.setVisibility(View.GONE)
        }

        // The status checks come before currentProcess: status "5" always shows completed and "2"
        // always shows not started, whatever currentProcess holds. Other statuses show
        // currentProcess, or not started when it is empty.
        if (bean.orderStatus == "5") {
            holder.tvCurrentProcess.setText("当前进度：已完成")
        } else if (bean.orderStatus == "2") {
            holder.tvCurrentProcess.setText("当前进度：未开始")
        } else if (isNotNull(bean.currentProcess)) {
            holder.tvCurrentProcess.setText("当前进度：" + bean.currentProcess)
        } else {
            holder.tvCurrentProcess.setText("当前进度：未开始")
        }

        // A new layout manager and adapter are built on every bind, so the nested lists always
        // show the lists of the bean now bound.
        holder.rvProcess.setLayoutManager(NoScrollLinearLayoutManager(context))
        holder.rvProcess.setAdapter(OrderDetailProductProcessAdapter(context, bean.techList))

        holder.rvWhereabout.setLayoutManager(NoScrollLinearLayoutManager(context))
        holder.rvWhereabout.setAdapter(OrderDetailProductDestinationAdapter(context, bean.destinationList))

        // The lambda captures this bind's bean, so the started activity receives that bean's
        // orderId under the key "orderId".
        click(holder.tvDetail, {
            val intent = Intent(context, ProcessSurveyActivity::class.java);
            intent.putExtra("orderId", bean.orderId)
            context.startActivity(intent);
        })
        // A negative value means overdue: -3 shows the overdue text with 3 days in cFF0000. A
        // value of 0 or more, such as 2, shows the remaining text with 2 days in cF7921B. Both
        // branches set the color so a recycled holder never keeps the previous one.
        if(bean.submitDateEarlyWarning<0){
            val gap=Math.abs(bean.submitDateEarlyWarning)
            holder.tvSumProcessDay.text ="逾期"+gap+"天"
            holder.tvSumProcessDay.setTextColor(context.getResources().getColor(R.color.cFF0000));
        }else{
            holder.tvSumProcessDay.text ="剩余"+bean.submitDateEarlyWarning+"天"
            holder.tvSumProcessDay.setTextColor(context.getResources().getColor(R.color.cF7921B));
        }

        // 如果设置了监听器，即将监听器加在ViewHolder的item上
        if (mOnItemClickLitener != null) {
            if (holder.clickLayout != null) {
                holder.clickLayout.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        // The position is read at click time, so it follows the row's current
                        // place in the layout.
                        val pos = holder.layoutPosition
                        if (mOnItemClickLitener == null) {
                            throw NullPointerException()
                        }
                        if (holder.clickLayout == null) {
                            throw NullPointerException()
                        }
                        mOnItemClickLitener!!.onItemClick(holder.clickLayout, pos)

                    }
                })
            }
        }
    }

    override fun getItemCount(): Int {
        // A null list counts as 0 rows.
        return mList?.size ?: 0
    }

    // 实列化Viewholder
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        // Passing the parent with false takes layout params from the RecyclerView and leaves
        // attaching the view to it.
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_order_detail_product, parent, false)
        return MyViewHolder(view)
    }


}
