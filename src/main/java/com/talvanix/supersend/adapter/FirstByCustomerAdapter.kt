/*
 * Lists customers, one row each, and ends with one blank footer row. Each row shows the customer's
 * name above a nested vertical list of that customer's orders, built by
 * FirstByCustomerItemOrderAdapter from the bean's orderContractList. A tap on an order opens a
 * detail screen chosen by the order's contract type. A tap on the customer header goes to the
 * listener given to setOnItemClickLitener. The optional third constructor argument hides the
 * header and its divider line on every row.
 */
package com.talvanix.supersend.adapter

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

class FirstByCustomerAdapter(c: BaseActivity, list: MutableList<OrderDataByCustomerOrSalerBean.ResultBean.SaleCusListBean>?) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * View type for the trailing footer row; normalType marks customer rows.
     */
    private val footType = 0
    private val normalType = 1
    private var context: BaseActivity = c
    private var mList: MutableList<OrderDataByCustomerOrSalerBean.ResultBean.SaleCusListBean>? = list
    private var isShowTop = true

    /**
     * Runs the primary constructor, then lets the caller hide the header and divider line; the
     * primary constructor alone leaves them shown.
     */
    constructor(c: BaseActivity, list: MutableList<OrderDataByCustomerOrSalerBean.ResultBean.SaleCusListBean>?, showTop: Boolean) : this(c, list) {
        isShowTop = showTop
    }

    /**
     * Any viewType other than normalType gets the footer layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == normalType) {
            return MyViewHolder(LayoutInflater.from(context).inflate(
                    R.layout.item_rv_first_customer, parent, false))
        }
        return FootHolder(LayoutInflater.from(context).inflate(
                R.layout.layout_empty_foot_100, parent, false))
    }

    /**
     * The footer sits one past the last customer: with 3 customers, positions 0 to 2 are customer
     * rows and position 3 is the footer.
     */
    override fun getItemViewType(position: Int): Int {
        if (mList != null && position == mList!!.size)
            return footType
        return normalType
    }

    class FootHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        /**
         * The footer holder has nothing to bind, so only MyViewHolder is handled below.
         */
        if (mList == null) return
        //绑定数据
        if (holder is MyViewHolder) {
            if (isShowTop) {
                holder.selectCustomerLayout.visibility = View.VISIBLE
                holder.tvLine.visibility = View.VISIBLE
            } else {
                holder.selectCustomerLayout.visibility = View.GONE
                holder.tvLine.visibility = View.GONE
            }
            var bean = mList!![position]
            holder.tvCustomerName.text = bean.userName
            // A new layout manager and inner adapter are attached on every bind, so a recycled
            // holder shows the orders of the customer now at this position.
            val manager = LinearLayoutManager(context)
            holder.rvOrder.layoutManager = manager
            var adapter = FirstByCustomerItemOrderAdapter(context, bean.orderContractList)
            holder.rvOrder.adapter = adapter
            adapter.setOnItemClickLitener(object : FirstByCustomerItemOrderAdapter.OnItemClickLitener {
                override fun onItemClick(view: View, p: Int) {
                    // The order is looked up again from mList with this row's bound position and
                    // the inner index p.
                    val bean = mList!![position].orderContractList!![p]
                    // Contract type "5" opens OtherOrderProcessDetailActivity with only the id.
                    // Every other type opens OrderDetailActivity with id, type and status, and its
                    // result returns to the hosting activity's onActivityResult under request code
                    // 3434.
                    if (bean.orderContractType == "5") {
                        val intent = Intent(this@FirstByCustomerAdapter.context, OtherOrderProcessDetailActivity::class.java)
                        intent.putExtra("orderContractId", bean.orderContractId)
                        context.startActivity(intent)
                    } else {
                        val intent = Intent(this@FirstByCustomerAdapter.context, OrderDetailActivity::class.java)
                        intent.putExtra("orderContractId", bean.orderContractId)
                        intent.putExtra("orderContractType", bean.orderContractType)
                        intent.putExtra("orderContractStatus", bean.orderContractStatus)
                        context.startActivityForResult(intent, 3434)
                    }
                }
            })
            // the customer header is only clickable once a listener has been set
            if (mOnItemClickLitener != null) {
                // The listener is checked at bind time, so it must be set before rows are bound;
                // rows bound earlier get no header click until they are bound again. The position
                // is read from layoutPosition at tap time.
                holder.selectCustomerLayout?.setOnClickListener {
                    var pos = holder.layoutPosition
                    mOnItemClickLitener!!.onItemClick(holder.selectCustomerLayout, pos)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        // One extra item for the footer, so 3 customers give 4 items; a null list gives 0 and no
        // footer.
        return if (mList == null) 0 else mList!!.size + 1
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var clickLayout = view.findViewById<LinearLayout>(R.id.item_click_layout)
        var tvCustomerName = view.findViewById<TextView>(R.id.tvCustomerName)
        var selectCustomerLayout = view.findViewById<RelativeLayout>(R.id.selectCustomerLayout)
        var rvOrder = view.findViewById<RecyclerView>(R.id.rvOrder)
        var tvLine = view.findViewById<TextView>(R.id.tvLine)
    }

    /**
     * Receives header taps with the row's layout position; it stays null until
     * setOnItemClickLitener is called.
     */
    private var mOnItemClickLitener: OnItemClickLitener? = null
    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }
}
