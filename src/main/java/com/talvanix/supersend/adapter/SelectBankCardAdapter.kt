/*
 * Builds a bank-card picker: one row per card, followed by a single footer row for adding a card.
 * getItemViewType marks the position equal to the list size as the footer, and onCreateViewHolder
 * inflates the matching layout into NormalViewHolder or FootHolder. Card rows pass taps to the
 * item listener with their layout position, and the footer passes taps to the add listener. Both
 * listeners are looked up at tap time, so they may be set before or after binding.
 */
package com.talvanix.supersend.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.talvanix.supersend.R
import com.talvanix.supersend.bean.wallet.BankCardBean
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.isNotNull

class SelectBankCardAdapter(private val context: Context, private val mList: List<BankCardBean>?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var mOnItemClickLitener: OnItemClickLitener? = null
    private var mOnAddListener: OnAddListener? = null
    private val typeNormal = 1// 正常类型
    private val typeFoot = 2// 底部类型

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    /**
     * 添加监听
     *
     * @param mOnAddListener
     */
    fun setOnAddListener(mOnAddListener: OnAddListener) {
        this.mOnAddListener = mOnAddListener
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        mList ?: return

        // 正常布局
        if (holder is NormalViewHolder) {
            // Only card rows reach here, and their positions run from 0 to size - 1, so the index
            // stays in range.
            val bean = mList[position]
            // Glide loads the card's logo into the row's image view, and a new load is started on
            // every bind of a recycled row.
            Glide.with(context).load(bean.logo).into(holder.ivLogo!!)
            var cardName = bean.name
            if (bean.cardType.isNotNull()) {// 卡类型
                cardName += " " + bean.cardType
            }
            if (bean.cardNo.isNotNull()) {
                // Keeps the last four characters of cardNo: name "ABC", cardType "Debit" and a
                // number ending in 4321 give "ABC Debit(4321)". The substring needs cardNo to have
                // at least four characters.
                cardName += "(" + bean.cardNo!!.substring(bean.cardNo!!.length - 4, bean.cardNo!!.length) + ")"
            }
            holder.tvName!!.text = cardName
            holder.clickLayout.click {
                if (null != mOnItemClickLitener) {
                    mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, holder.layoutPosition)
                }
            }
        }
        if (holder is FootHolder) {
            holder.footLayout.click { if (null != mOnAddListener) mOnAddListener!!.onAdd(holder.footLayout!!) }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // With a null list getItemCount returns 0, so normal binding never reaches this branch.
        if (mList == null) {
            return typeFoot
        } else {
            if (position == mList.size) {
                return typeFoot
            }
        }
        return typeNormal
    }

    override fun getItemCount(): Int {
        // The extra 1 is the footer: 2 cards give 3 rows, with the footer at position 2. A null
        // list shows nothing, not even the footer.
        return if (mList != null) mList.size + 1 else 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder
        if (viewType == typeNormal) {
            val view = LayoutInflater.from(context).inflate(R.layout.item_rv_select_bank, parent, false)
            viewHolder = NormalViewHolder(view)
        } else if (viewType == typeFoot) {// 底部
            val view = LayoutInflater.from(context).inflate(R.layout.item_rv_foot_select_bank_card, parent, false)
            viewHolder = FootHolder(view)
        } else {// 默认
            val view = LayoutInflater.from(context).inflate(R.layout.item_rv_foot_select_bank_card, parent, false)
            viewHolder = FootHolder(view)
        }
        return viewHolder
    }

    interface OnItemClickLitener {
        /**
         * 点击
         *
         * @param view
         * @param position
         */
        fun onItemClick(view: View, position: Int)

    }

    // 添加监听
    interface OnAddListener {
        /**
         * 添加
         *
         * @param view
         */
        fun onAdd(view: View)

    }

    class NormalViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var clickLayout: RelativeLayout ? =null// 点击整个
        var tvName: TextView ? =null// 名称
        var ivLogo: ImageView? = null// 图片
        init {
            clickLayout=view.findViewById(R.id.item_click_layout)
            tvName = view.findViewById(R.id.tvName)
            ivLogo = view.findViewById(R.id.ivLogo)
        }

    }

    class FootHolder(view: View) : RecyclerView.ViewHolder(view) {
        val footLayout: RelativeLayout?

        init {
            footLayout = view.findViewById(R.id.footLayout)
        }
    }
}
