/*
 * Binds a list of customers to rows showing company name, abbreviation, contact, phone, address,
 * price-unit symbol, a deleted notice and a selected marker. Each row also contains a horizontal
 * nested list of senderName entries, served by CustomerManagerBindSalerAdapter. A tap on a row
 * forwards its current position to the listener, and isShowDelete decides whether the deleted
 * notice can appear at all. Both setters only change fields read in onBindViewHolder, so they
 * apply to rows bound afterwards.
 */
package com.talvanix.supersend.adapter

import android.content.Context
import android.support.v7.widget.OrientationHelper
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.talvanix.supersend.R
import com.talvanix.supersend.bean.CustomManagerListBean
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.viewcustom.recycleview.NoScrollLinearLayoutManager

/**
 * 客户管理适配器
 */
class CustomerBindControlAdapter(c: Context, private val mList: MutableList<CustomManagerListBean.ResultBean.CustomerListBean>) :
    RecyclerView.Adapter<CustomerBindControlAdapter.MyViewHolder>() {
    private val context = c
    private var mOnItemClickLitener: OnItemClickLitener? = null
    /**
     * When this is false, the deleted notice and its divider line stay hidden on every row,
     * whatever the customer's status.
     */
    private var isShowDelete = true

    fun setShowDelete(showDelete: Boolean) {
        isShowDelete = showDelete
    }

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        mList ?: return
        val entity = mList[position]
        if (entity.companyName.isNotNull()) {
            holder.tvFactory.text = entity.companyName
        } else {
            holder.tvFactory.text = ""
        }

        if (entity.companyAbbreviation.isNotNull()) {
            // The abbreviation is wrapped in parentheses, so "ABC" is shown as "(ABC)".
            holder.tvAbbreviation.text = "(${entity.companyAbbreviation})"
        } else {
            holder.tvAbbreviation.text = ""
        }

        if (entity.showContacts.isNotNull()) {
            holder.tvName.text = entity.showContacts
        } else {
            holder.tvName.text = ""
        }

        if (entity.showPhone.isNotNull()) {
            holder.tvPhone.text = entity.showPhone
        } else {
            holder.tvPhone.text = ""
        }

        // The contact block is hidden only when both contacts and phone are absent. A phone with
        // no contact still shows the block, with an empty name.
        if (!entity.showContacts.isNotNull()
            && !entity.showPhone.isNotNull()
        ) {
            holder.contractLayout.visibility = View.GONE
        } else {
            holder.contractLayout.visibility = View.VISIBLE
        }

        // When the address is absent, the old text is not cleared, but the whole location layout
        // is hidden, so recycled text never shows.
        if (entity.showAddress.isNotNull()) {
            holder.tvLocal.text = entity.showAddress
            holder.localLayout.visibility = View.VISIBLE
        } else {
            holder.localLayout.visibility = View.GONE
        }

        // Only the exact string 美元 selects "$" in green. Any other value, including null, shows
        // "￥" in orange.
        if (entity.priceUnit == "美元") {
            holder.tvPriceUnit.text = "$"
            holder.tvPriceUnit.setTextColor(context.resources.getColor(R.color.c00AC68))
        } else {
            holder.tvPriceUnit.text = "￥"
            holder.tvPriceUnit.setTextColor(context.resources.getColor(R.color.cFF9331))
        }

        if (isShowDelete) {
            // A status of "0" shows the deleted notice. It names operateDeleteUserName when
            // present, as 已被…删除, and otherwise falls back to 已被删除.
            if (entity.status == "0") {
                holder.tvDeleted.visibility = View.VISIBLE
                holder.tvLine.visibility = View.VISIBLE
                if (entity.operateDeleteUserName.isNotNull()) {
                    holder.tvDeleted.text = "已被${entity.operateDeleteUserName}删除"
                } else {
                    holder.tvDeleted.text = "已被删除"
                }
            } else {
                holder.tvDeleted.visibility = View.GONE
                holder.tvLine.visibility = View.GONE
            }
        } else {
            holder.tvLine.visibility = View.GONE
            holder.tvDeleted.visibility = View.GONE
        }

        // The marker only reflects the bean's flag, and this adapter never changes that flag
        // itself.
        holder.ivSelected.isSelected = entity.isSelected
        // A new NoScrollLinearLayoutManager and a new nested adapter are built on every bind, so a
        // recycled holder shows this row's senders rather than the previous row's. When the list
        // is null or empty, the nested list is hidden.
        if (entity.senderName != null && entity.senderName.size > 0) {
            val layoutManager = NoScrollLinearLayoutManager(context)
            layoutManager.orientation = OrientationHelper.HORIZONTAL
            holder.textRecyclerView.layoutManager = layoutManager
            holder.textRecyclerView.adapter = CustomerManagerBindSalerAdapter(context, entity.senderName)
            holder.textRecyclerView.visibility = View.VISIBLE
        } else {
            holder.textRecyclerView.visibility = View.GONE
        }

        // The listener is checked at bind time, so rows bound before setOnItemClickLitener is
        // called get no click handler until they are bound again.
        if (mOnItemClickLitener != null) {
            holder.clickLayout?.setOnClickListener(View.OnClickListener {
                // layoutPosition is read at tap time, so the index matches the row's place in the
                // list when it is tapped.
                val pos = holder.layoutPosition
                mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, pos)
            })
        }
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val v = LayoutInflater.from(context).inflate(R.layout.item_rv_customer_bind_control, parent, false)
        return MyViewHolder(v)
    }

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    /**
     * Each view is looked up once when the holder is created, and the holder is reused across
     * binds. Every field must therefore be overwritten or hidden in onBindViewHolder so that one
     * row's data cannot carry over to another.
     */
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvFactory = itemView.findViewById<TextView>(R.id.tvFactory)
        var tvAbbreviation = itemView.findViewById<TextView>(R.id.tvAbbreviation)
        var tvName = itemView.findViewById<TextView>(R.id.tvName)
        var tvPhone = itemView.findViewById<TextView>(R.id.tvPhone)
        var tvLocal = itemView.findViewById<TextView>(R.id.tvLocal)
        var clickLayout = itemView.findViewById<RelativeLayout>(R.id.item_click_layout)
        var textRecyclerView = itemView.findViewById<RecyclerView>(R.id.item_rv_select_material)
        var localLayout = itemView.findViewById<LinearLayout>(R.id.localLayout)
        var contractLayout = itemView.findViewById<LinearLayout>(R.id.contractLayout)
        var tvPriceUnit = itemView.findViewById<TextView>(R.id.tvPriceUnit)
        var tvDeleted = itemView.findViewById<TextView>(R.id.tvDeleted)
        var tvLine = itemView.findViewById<TextView>(R.id.tvLine)
        var ivSelected = itemView.findViewById<ImageView>(R.id.ivSelected)

    }
}
