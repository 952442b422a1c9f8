/*
 * Shows one RecyclerView row per ContractListBean with the contract number, at most the first two
 * product items, a formatted creation date and a purchase-status badge. onBindViewHolder fills
 * each row from the bean at its position. When listeners are present, it attaches two handlers:
 * one on the whole row and one on the status badge. The badge handler passes the badge's image and
 * text views, so the caller can change them in place. Both listeners are read while a row binds,
 * so they need to be set before the rows are bound.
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
import com.talvanix.supersend.bean.ProductItemListBean
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.utils.DateUtil

class SalePurchaseSelectContractNoAdapter(c: Context, list: List<ContractListBean>) : RecyclerView.Adapter<SalePurchaseSelectContractNoAdapter.MyViewHolder>() {
    private var mOnItemClickLitener: OnItemClickLitener? = null
    /**
     * Receives clicks on the status badge only, separately from the row-wide click listener.
     */
    private var mOnItemWhetherSaleListener: OnItemWhetherSaleListener? = null
    private val context: Context = c
    private val mList: List<ContractListBean> = list

    fun setOnItemClickLitener(mOnItemClickLitener: SalePurchaseSelectContractNoAdapter.OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    fun setOnItemWhetherSaleListener(mOnItemWhetherSaleListener: SalePurchaseSelectContractNoAdapter.OnItemWhetherSaleListener) {
        this.mOnItemWhetherSaleListener = mOnItemWhetherSaleListener
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // 赋值
        if (mList == null) {
            return
        }

        // position comes from RecyclerView and stays below getItemCount, which is mList.size, so
        // this index is in range.
        val bean: ContractListBean = mList!!.get(position)
        if (isNotNull(bean.contractNo)) {
            holder.tvContractNo.setText("合同号："+bean.contractNo)
        } else {
            // When the contract number fails the check, the label is still written, which also
            // overwrites text left from a recycled row.
            holder.tvContractNo.setText("合同号：")
        }
        // Both product lines are hidden first because holders are recycled, so a row with one
        // product must not keep a second line from an earlier row.
        holder.tvProduct1.visibility = View.GONE
        holder.tvProduct2.visibility = View.GONE
        if (bean.productItemsList != null) {
            if (bean.productItemsList.size > 0) {
                val productItemListBean: ProductItemListBean = bean.productItemsList.get(0)
                holder.tvProduct1.visibility = View.VISIBLE
                // The text is built as the label, then the name, then two spaces, then the number.
                // For example, name "Bolt" and number "B-01" give the label followed by "Bolt
                // B-01". If the name is missing, the label is followed directly by the two spaces
                // and the number.
                var strName = "产品1："
                if (isNotNull(productItemListBean.productName)) {
                    strName = "产品1："+productItemListBean.productName
                }
                if (isNotNull(productItemListBean.productNo)) {
                    strName +=  "  "+productItemListBean.productNo
                }
                holder.tvProduct1.setText(strName)
            }
            // Items beyond the second are never shown, so a list of three items fills only the two
            // product lines.
            if (bean.productItemsList.size >= 2) {
                holder.tvProduct2.visibility = View.VISIBLE
                val productItemListBean: ProductItemListBean = bean.productItemsList.get(1)
                var strName = "产品2："
                if (isNotNull(productItemListBean.productName)) {
                    strName = "产品2："+productItemListBean.productName
                }
                if (isNotNull(productItemListBean.productNo)) {
                    strName +=  "  "+productItemListBean.productNo
                }
                holder.tvProduct2.setText(strName)
            }
        }
        holder.tvDate.setText("日期："+ DateUtil.TimeYMD(bean.createTime))

        val whetherPurchase = bean.whetherPurchase
        // Status "1" shows the open-lock image and "99" shows the closed-lock image, each with its
        // own caption. Any other value, including null, hides the whole badge.
        if ("1".equals(whetherPurchase)) {
            Glide.with(context)
                    .load(R.drawable.img_lock_open)
                    .into(holder.ivLockStatus)
            holder.tvLockStatus.setText("采购中")
            holder.lockStatusLayout.visibility = View.VISIBLE
        } else if ("99".equals(whetherPurchase)) {
            Glide.with(context)
                    .load(R.drawable.img_lock_close)
                    .into(holder.ivLockStatus)
            holder.tvLockStatus.setText("已采购")
            holder.lockStatusLayout.visibility = View.VISIBLE
        } else {
            holder.lockStatusLayout.visibility = View.GONE
        }

        // 点击事件
        if (mOnItemClickLitener != null) {
            holder.clickLayout?.click {
                // The position is read at click time through layoutPosition, so it reflects any
                // moves made since the row was bound.
                val pos: Int = holder.layoutPosition
                mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, pos)
            }
        }

        if (mOnItemWhetherSaleListener != null) {
            holder.lockStatusLayout.click {
                val pos: Int = holder.layoutPosition
                // The badge click hands over the lock icon and caption views, so the listener can
                // update them directly without rebinding the row.
                mOnItemWhetherSaleListener!!.onItemClick(holder.ivLockStatus!!, holder.tvLockStatus, pos)
            }
        }

    }

    override fun getItemCount(): Int {
        // mList is declared non-null, so the row count is simply its size.
        return mList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SalePurchaseSelectContractNoAdapter.MyViewHolder {
        val view: View = LayoutInflater.from(context).inflate(R.layout.item_rv_sale_purchase_select_contract_no, parent, false)
        return SalePurchaseSelectContractNoAdapter.MyViewHolder(view)
    }

    /**
     * Looks up the row's views once per inflated row, so each later bind reuses them instead of
     * searching the layout again.
     */
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var clickLayout = view.findViewById<RelativeLayout>(R.id.item_click_layout)
        var tvContractNo = view.findViewById<TextView>(R.id.tvContractNo)
        var tvProduct1 = view.findViewById<TextView>(R.id.tvProduct1)
        var tvProduct2 = view.findViewById<TextView>(R.id.tvProduct2)
        var tvDate = view.findViewById<TextView>(R.id.tvDate)
        var lockStatusLayout = view.findViewById<LinearLayout>(R.id.lockStatusLayout)
        var tvLockStatus = view.findViewById<TextView>(R.id.tvLockStatus)
        var ivLockStatus = view.findViewById<ImageView>(R.id.ivLockStatus)
    }

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    /**
     * Kept apart from OnItemClickLitener because badge clicks supply the icon and caption views,
     * not just a single view.
     */
    interface OnItemWhetherSaleListener {
        fun onItemClick(view: ImageView, tv: TextView, position: Int)
    }
}
