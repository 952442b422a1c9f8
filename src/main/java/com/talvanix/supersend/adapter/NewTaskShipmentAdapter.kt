/*
 * Shows a nullable list of order beans as numbered RecyclerView rows, each with a contract number,
 * up to two shipping product lines and a formatted creation date. onCreateViewHolder inflates a
 * row, MyViewHolder looks up its views once, and onBindViewHolder fills them for each position.
 * The click listener is attached while rows are bound, so it should be registered before binding.
 * Rows registered afterwards only get it when they are bound again.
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
import com.talvanix.supersend.bean.WithTheTaskBean
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.utils.DateUtil

class NewTaskShipmentAdapter(c: Context, private val mList: MutableList<WithTheTaskBean.ResultBean.OrderListBean>?, private val type: String) : RecyclerView.Adapter<NewTaskShipmentAdapter.MyViewHolder>() {
    private val context: Context
    /**
     * Only rows bound after this call get a click handler, because onBindViewHolder attaches it.
     */
    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    private var mOnItemClickLitener: OnItemClickLitener? = null
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // With a null list, getItemCount reports zero rows, so binding normally never reaches
        // here.
        if (mList == null) {
            return
        }
        // Numbering starts at one: position 0 shows "1".
        holder.tvPosition!!.text = (position + 1).toString()
        val bean = mList[position]
        // Every visibility is set in both branches because holders are recycled and would
        // otherwise keep an earlier row's state. For example, contract "A12" with salesman names
        // "X" shows "合同号：A12  X", with two spaces between them.
        if (bean.contractNo.isNotNull()) {
            holder.tvContractNo!!.visibility = View.VISIBLE
            if (bean.salesmanNames.isNotNull()) {
                holder.tvContractNo!!.text = "合同号：" + bean.contractNo + "  " + bean.salesmanNames
            } else {

                holder.tvContractNo!!.text = "合同号：" + bean.contractNo
            }
        } else {
            holder.tvContractNo!!.visibility = View.GONE
        }

        // A null or empty shipping list hides both product lines. One item fills only the first
        // line. Two or more items fill both lines, and any items after the second are not shown.
        if (bean.shippingList == null) {
            holder.tvProduct1!!.visibility = View.GONE
            holder.tvProduct2!!.visibility = View.GONE
        }else{
            when(bean.shippingList!!.size){
                0->{
                    holder.tvProduct1!!.visibility = View.GONE
                    holder.tvProduct2!!.visibility = View.GONE

                }
                1->{
                    holder.tvProduct1!!.visibility = View.VISIBLE
                    holder.tvProduct2!!.visibility = View.GONE
                    val bean1 = bean.shippingList!!.get(0)
                    // Each present field is appended in turn: number plus a space, then name plus
                    // a space, then quantity with its unit. For example, "P1", "Steel", "20" and
                    // "kg" give "产品1：P1 Steel 20kg". The unit is dropped when the quantity is
                    // missing.
                    var s = "产品1："
                    if (isNotNull(bean1.productNo)) {
                        s = "产品1：" + bean1.productNo + " "
                    }
                    if (bean1.productName.isNotNull()) {
                        s += bean1.productName + " "
                    }
                    if (bean1.shippingBillingKgMeter.isNotNull()) {
                        s += bean1.shippingBillingKgMeter
                        if (bean1.unit.isNotNull()) {
                            s += bean1.unit
                        }
                    }
                    holder.tvProduct1!!.text = s
                }
                else->{
                    holder.tvProduct1!!.visibility = View.VISIBLE
                    holder.tvProduct2!!.visibility = View.VISIBLE
                    val bean1 = bean.shippingList!!.get(0)
                    var s = "产品1："
                    if (isNotNull(bean1.productNo)) {
                        s = "产品1：" + bean1.productNo + " "
                    }
                    if (bean1.productName.isNotNull()) {
                        s += bean1.productName + " "
                    }
                    if (bean1.shippingBillingKgMeter.isNotNull()) {
                        s += bean1.shippingBillingKgMeter
                        if (bean1.unit.isNotNull()) {
                            s += bean1.unit
                        }
                    }
                    holder.tvProduct1!!.text = s
                    // Index 1 is safe here because this branch only runs when the list holds at
                    // least two items.
                    val bean2 = bean.shippingList!!.get(1)
                    var s1 = "产品2："
                    if (isNotNull(bean2.productNo)) {
                        s1 = "产品2：" + bean2.productNo + " "
                    }
                    if (bean2.productName.isNotNull()) {
                        s1 += bean2.productName + " "
                    }
                    if (bean2.shippingBillingKgMeter.isNotNull()) {
                        s1 += bean2.shippingBillingKgMeter
                        if (bean2.unit.isNotNull()) {
                            s1 += bean2.unit
                        }
                    }
                    holder.tvProduct2!!.text = s1
                }
            }
        }
        // The date is formatted through DateUtil.TimeYMD, and the view is hidden when createTime
        // is empty.
        if (bean.createTime.isNotNull()) {
            holder.tvTime!!.text = DateUtil.TimeYMD(bean.createTime)
            holder.tvTime!!.visibility = View.VISIBLE
        } else {
            holder.tvTime!!.visibility = View.GONE
        }
        if (mOnItemClickLitener != null) {
            holder.clickLayout?.setOnClickListener {
                // The position is read at click time rather than taken from the bind argument, so
                // it stays correct after items are inserted or moved without rebinding.
                val pos = holder.layoutPosition
                mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, pos)
            }
        }
    }

    override fun getItemCount(): Int {
        return mList?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        // The row is inflated against the parent for layout params but not attached, since
        // RecyclerView attaches it itself.
        return MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_rv_new_task_shipment, parent, false))
    }

    /**
     * Resolves each row view once per holder, so that repeated binds reuse the references instead
     * of searching the view tree.
     */
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvStatus: TextView? = null
        var tvSaler: TextView? = null
        var tvProduct1: TextView? = null
        var tvProduct2: TextView? = null

        var tvType: TextView? = null
        var tvTime: TextView? = null
        var tvPosition: TextView? = null
        var clickLayout: RelativeLayout? = null
        var tvContractNo: TextView? = null

        init {
            tvPosition = view.findViewById(R.id.tvPosition)
            tvTime = view.findViewById(R.id.tvTime)
            tvType = view.findViewById(R.id.tvType)
            tvSaler = view.findViewById(R.id.tvSaler)
            tvProduct1 = view.findViewById(R.id.tvProduct1)
            tvProduct2 = view.findViewById(R.id.tvProduct2)
            clickLayout = view.findViewById(R.id.item_click_layout)
            tvStatus=view.findViewById(R.id.tvStatus)
            tvContractNo = view.findViewById(R.id.tvContractNo)
        }
    }

    /**
     * Holds the constructor context that onCreateViewHolder uses to inflate rows.
     */
    init {
        context = c
    }
}
