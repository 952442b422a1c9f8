/*
 * Shows one card per salesperson, each with a nested list of that person's orders and one blank
 * footer row after the last card. The outer adapter creates a FirstBySalerItemOrderAdapter for
 * every card it binds. Tapping an order opens a detail screen chosen by the order type. Tapping a
 * card's top selection bar calls back through OnItemClickLitener with the card position, but only
 * if that listener was set before the card was bound.
 */
package com.talvanix.supersend.adapter

import android.content.Context
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.activity.view.first_home.OrderDetailActivity
import com.talvanix.supersend.activity.view.purchase.OtherOrderProcessDetailActivity
import com.talvanix.supersend.bean.OrderDataByCustomerOrSalerBean
import com.talvanix.supersend.bean.order.OrderContractListBean

class FirstBySalerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private val mList: List<OrderDataByCustomerOrSalerBean.ResultBean.SaleCusListBean>?
    private val context: BaseActivity
    /**
     * The footer type is 0 and the card type is 1, and getItemViewType and onCreateViewHolder
     * compare against these two values.
     */
    private var footType: Int = 0
    private val normalType: Int
    /**
     * Defaults to true, so the two-argument constructor always shows the top selection bar and its
     * line.
     */
    private var isShowTop = true

    constructor(c: BaseActivity, list: List<OrderDataByCustomerOrSalerBean.ResultBean.SaleCusListBean>?) {
        normalType = 1
        context = c
        mList = list
    }

    /**
     * 是否显示顶部选择按钮 负责人选择、客户选择
     */
    constructor(c: BaseActivity, list: List<OrderDataByCustomerOrSalerBean.ResultBean.SaleCusListBean>?, showTop: Boolean) {
        normalType = 1
        context = c
        mList = list
        isShowTop = showTop
    }

    /**
     * Each bind replaces the card's layout manager and nested adapter, so a recycled holder never
     * shows the orders of a card it showed earlier.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        mList?: return
        // The footer position has a FootHolder and gets no data, so the list index below is always
        // smaller than mList.size.
        if(holder is MyViewHolder) {
            if (isShowTop) {
                holder.selectSalerLayout.visibility = View.VISIBLE
                holder.tvLine.visibility = View.VISIBLE
            } else {
                holder.selectSalerLayout.visibility = View.GONE
                holder.tvLine.visibility = View.GONE
            }
            val bean = mList!![position]
            holder.tvSalerName.text = bean.userName



            holder.rvSaler.layoutManager = LinearLayoutManager(context)
            val adapter = FirstBySalerItemOrderAdapter(context,bean.orderContractList)
            holder.rvSaler.adapter = adapter

            // The nested adapter reports only the tapped order's index p, and the outer position
            // is captured here to find which salesperson's orders to read.
            adapter.setOnItemClickLitener(object :FirstBySalerItemOrderAdapter.OnItemClickLitener{
                override fun onItemClick(view: View, p: Int) {
                    val bean = mList!![position].orderContractList[p]
                    // Type "5" opens the other-order screen with only the id. Every other type
                    // opens OrderDetailActivity with id, type and status.
                    if(bean.orderContractType == "5"){
                        //其他单号
                        val intent = Intent(context,
                                OtherOrderProcessDetailActivity::class.java)
                        intent.putExtra("orderContractId", bean.orderContractId)
                        context.startActivity(intent)
                    }else{
                        val intent = Intent(context, OrderDetailActivity::class.java)
                        intent.putExtra("orderContractId", bean.orderContractId)
                        intent.putExtra("orderContractType", bean.orderContractType)
                        intent.putExtra("orderContractStatus", bean.orderContractStatus)
                        // Request code 3434 sends the detail screen's result to onActivityResult
                        // of the hosting BaseActivity.
                        context.startActivityForResult(intent, 3434)
                    }
                }

            })

            // The listener is read at bind time, so cards bound before setOnItemClickLitener is
            // called get no click handler until they are bound again.
            if (mOnItemClickLitener != null) {
                val itemView = holder.selectSalerLayout
                itemView?.setOnClickListener {
                    // layoutPosition is read at click time, so the callback gets the card's
                    // current position rather than the one it had when bound.
                    val pos = holder.layoutPosition
                    mOnItemClickLitener!!.onItemClick(holder.selectSalerLayout!!, pos)
                }
            }


        }

    }

    /**
     * Adds one row for the footer. For example, 3 salespeople give 4 rows, and a null list gives 0
     * rows with no footer.
     */
    override fun getItemCount(): Int {
        return if (mList == null) {
            0
        } else mList!!.size + 1
    }

    /**
     * Only the position equal to the list size, which is the last row, is the footer. With 3
     * items, position 3 returns footType.
     */
    override fun getItemViewType(position: Int): Int {
        return if (mList?.size == position) {
            footType
        } else {
            normalType
        }
    }

    /**
     * Any viewType other than normalType builds the empty footer holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return if (viewType == normalType) {
            val view = LayoutInflater.from(context).inflate(R.layout.item_rv_first_saler, parent, false)
            MyViewHolder(view)
        } else {
            val view = LayoutInflater.from(context).inflate(R.layout.layout_empty_foot_100, parent, false)
            FootHolder(view)
        }
    }


    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    private var mOnItemClickLitener: OnItemClickLitener? = null

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var clickLayout = view.findViewById<LinearLayout>(R.id.item_click_layout)
        var rvSaler = view.findViewById<RecyclerView>(R.id.rvSaler)
        var tvSalerName = view.findViewById<TextView>(R.id.tvSalerName)
        var tvLine = view.findViewById<TextView>(R.id.tvLine)
        var selectSalerLayout = view.findViewById<RelativeLayout>(R.id.selectSalerLayout)

    }


    /**
     * 占位footHolder
     */
    class FootHolder(view: View) : RecyclerView.ViewHolder(view)

}
