/*
 * Binds a list of contract records into RecyclerView rows, each showing the contract number, up to
 * two products, the creation date, the salesman and an optional lock badge. The caller supplies
 * the list and may call setLock and either listener setter. onBindViewHolder reads these settings,
 * so they affect only rows bound afterwards. onCreateViewHolder inflates a row into MyViewHolder,
 * and onBindViewHolder fills its views and wires them to the registered listeners, passing the
 * position read at click time.
 */
package com.talvanix.supersend.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.talvanix.supersend.R
import com.talvanix.supersend.bean.ContractListBean
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.utils.DateUtil

/**
 * The list is kept by reference rather than copied, so the caller's later edits appear once the
 * adapter is notified.
 */
class SaleSelectContractNoDistributeAdapter(
    c: Context,
    list: MutableList<ContractListBean>
) : RecyclerView.Adapter<SaleSelectContractNoDistributeAdapter.MyViewHolder>() {

    private var mOnItemClickLitener: OnItemClickLitener? = null
    private var mOnItemWhetherProductListener: OnItemWhetherProductListener? = null

    private val context: Context = c
    private val mList: MutableList<ContractListBean> = list

    /**
     * Only compared against the empty string in onBindViewHolder; any non-empty value turns on the
     * lock badge logic.
     */
    private var lock = ""

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    /**
     * Hands over the lock icon and label views together with the row position, so the handler can
     * change that row's badge in place.
     */
    interface OnItemWhetherProductListener {
        fun onItemClick(view: ImageView, tv: TextView, position: Int)
    }

    // an empty lock hides the lock layout of every item
    fun setLock(lock: String) {
        this.lock = lock
    }

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    fun setOnItemWhetherSaleListener(mOnItemWhetherProductListener: OnItemWhetherProductListener) {
        this.mOnItemWhetherProductListener = mOnItemWhetherProductListener
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (mList == null) return
        val bean = mList[position]
        if (isNotNull(bean.contractNo))
            holder.tvContractNo.text = "合同号：" + bean.contractNo
        else
            holder.tvContractNo.text = "合同号："

        // Both product lines are hidden first because holders are recycled; otherwise a
        // one-product row bound after a two-product row would keep the old second line. For
        // example, a list of size 1 shows only tvProduct1, and a list of size 3 shows the first
        // two items and ignores the third.
        holder.tvProduct1.visibility = View.GONE
        holder.tvProduct2.visibility = View.GONE
        if (bean.productItemsList != null) {
            if (bean.productItemsList.size > 0) {
                val bean1 = bean.productItemsList[0]
                holder.tvProduct1.visibility = View.VISIBLE
                var productName = "产品1："
                if (isNotNull(bean1.productName))
                    productName = "产品1：" + bean1.productName

                // The product number is appended after two spaces even when the name is missing,
                // giving the bare label followed by the number.
                if (isNotNull(bean1.productNo))
                    productName = productName + "  " + bean1.productNo

                holder.tvProduct1.text = productName
            }
            if (bean.productItemsList.size >= 2) {
                holder.tvProduct2.visibility = View.VISIBLE
                val bean1 = bean.productItemsList[1]
                var productName = "产品2："
                if (isNotNull(bean1.productName))
                    productName = "产品2：" + bean1.productName

                if (isNotNull(bean1.productNo))
                    productName = productName + "  " + bean1.productNo

                holder.tvProduct2.text = productName
            }
        }

        holder.tvDate.text = "日期：" + DateUtil.TimeYMD(bean.createTime)

        // The salesman line is shown only when a name is present and hidden otherwise, so a
        // recycled row does not keep a stale name.
        if (isNotNull(bean.salesmanName)) {
            holder.tvSaler.text = "业务：" + bean.salesmanName
            holder.tvSaler.visibility = View.VISIBLE

        } else {
            holder.tvSaler.visibility = View.GONE
        }


        if (lock == "") {
            holder.lockLayout.visibility = View.GONE
        } else {
            // A whetherProduct value of "1" loads the open-lock image through Glide and "99" loads
            // the closed one, each with its own label. Any other value, including null, hides the
            // badge.
            if (bean.whetherProduct == "1") {
                Glide.with(context)
                    .load(R.drawable.img_lock_open)
                    .into(holder.ivLock)
                holder.tvLock.text = "生产中"
                holder.lockLayout.visibility = View.VISIBLE
            } else if (bean.whetherProduct == "99") {
                Glide.with(context)
                    .load(R.drawable.img_lock_close)
                    .into(holder.ivLock)
                holder.tvLock.text = "已生产"
                holder.lockLayout.visibility = View.VISIBLE
            } else {
                holder.lockLayout.visibility = View.GONE
            }

            // The lock click handler is attached only when lock is non-empty and a listener was
            // registered before this row was bound.
            if (mOnItemWhetherProductListener != null) {
                holder.lockLayout?.click {
                    // layoutPosition is read when the click happens instead of capturing position,
                    // so the index matches the row's current place after moves or insertions.
                    val pos = holder.layoutPosition
                    mOnItemWhetherProductListener!!.onItemClick(holder.ivLock!!, holder.tvLock, pos)
                }
            }
        }


        // The row click covers the whole item_click_layout and reports the row's current layout
        // position.
        if (mOnItemClickLitener != null) {
            holder.clickLayout?.click {
                val pos = holder.layoutPosition
                mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, pos)
            }
        }
    }

    /**
     * The count follows the live list size, so the caller must notify the adapter after changing
     * the list.
     */
    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_sale_select_contract_no_distribute, parent, false)
        return MyViewHolder(view)
    }


    /**
     * Each row view is looked up once when the holder is created, so binding does no view
     * searches.
     */
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var clickLayout = view.findViewById<RelativeLayout>(R.id.item_click_layout)
        var tvContractNo = view.findViewById<TextView>(R.id.tvContractNo)
        var tvProduct1 = view.findViewById<TextView>(R.id.tvProduct1)
        var tvProduct2 = view.findViewById<TextView>(R.id.tvProduct2)
        var tvDate = view.findViewById<TextView>(R.id.tvDate)
        var tvSaler = view.findViewById<TextView>(R.id.tvSaler)
        var lockLayout = view.findViewById<LinearLayout>(R.id.lockLayout)
        var ivLock = view.findViewById<ImageView>(R.id.ivLock)
        var tvLock = view.findViewById<TextView>(R.id.tvLock)
    }
}
