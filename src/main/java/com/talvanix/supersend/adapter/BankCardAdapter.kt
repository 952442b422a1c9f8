/*
 * Shows bank cards as coloured rows, followed by a single trailing footer row. getItemCount adds
 * one slot for the footer, and getItemViewType marks the index equal to the list size as that
 * footer. onCreateViewHolder inflates the matching layout, and onBindViewHolder either fills a
 * card row or hooks up the footer click. There are two separate optional listeners, one for card
 * rows and one for the footer, and each is attached only if it was set before the row is bound.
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
import com.talvanix.supersend.top.isNotNull

class BankCardAdapter(c: Context, list: MutableList<BankCardBean>?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    interface OnFootClickListener {
        fun onClick()
    }

    class FootHolder(view: View) : RecyclerView.ViewHolder(view) {
        val footLayout: RelativeLayout = view.findViewById(R.id.FootLayout)
    }

    class NormalViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var clickLayout: RelativeLayout? = view.findViewById(R.id.item_click_layout)
        var contentLayout: RelativeLayout = view.findViewById(R.id.contentLayout)
        var tvNmae: TextView = view.findViewById(R.id.tvNmae)
        var tvType: TextView = view.findViewById(R.id.tvType)
        var tvCardNo: TextView = view.findViewById(R.id.tvCardNo)
        var ivIcon: ImageView = view.findViewById(R.id.ivIcon)
    }

    private var mOnItemClickLitener: OnItemClickLitener? = null
    private var mOnFootClickListener: OnFootClickListener? = null
    private val context = c
    private val mList = list
    /**
     * These view-type codes pass from getItemViewType to onCreateViewHolder and select which
     * holder class is built.
     */
    private val typeNormal = 1
    private val typeFoot = 2

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    fun setOnFootClickListener(mOnFootClickListener: OnFootClickListener) {
        this.mOnFootClickListener = mOnFootClickListener
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A null list yields zero items, so neither card rows nor the footer are bound in that
        // case.
        val list = mList ?: return
        if (holder is NormalViewHolder) {
            // Backgrounds repeat every three rows: positions 0, 3 and 6 use color1, and position 4
            // gives 4 % 3 = 1, so it uses color2.
            when (position % 3) {
                0 -> holder.contentLayout.setBackgroundResource(R.drawable.shape_bank_card_color1)
                1 -> holder.contentLayout.setBackgroundResource(R.drawable.shape_bank_card_color2)
                2 -> holder.contentLayout.setBackgroundResource(R.drawable.shape_bank_card_color3)
            }
            val bean = list[position]
            holder.tvNmae.text = bean.name
            holder.tvType.text = bean.cardType
            // Only the last four digits of the card number are shown
            if (isNotNull(bean.cardNo)) {
                holder.tvCardNo.text = bean.cardNo!!.substring(bean.cardNo!!.length - 4, bean.cardNo!!.length)
            } else {
                holder.tvCardNo.text = "0000"
            }
            // Glide loads the logo into the icon view asynchronously, after binding returns.
            Glide.with(context).load(bean.logo).into(holder.ivIcon)
            if (mOnItemClickLitener != null) {
                holder.clickLayout?.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        // The position is read when the click happens, so it reflects the row's
                        // current place in the layout.
                        val pos = holder.layoutPosition
                        mOnItemClickLitener?.onItemClick(holder.clickLayout!!, pos)
                    }
                })
            }
        }
        // The footer never indexes the list, because its position equals list.size.
        if (holder is FootHolder) {
            if (mOnFootClickListener != null) {
                holder.footLayout.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        mOnFootClickListener?.onClick()
                    }
                })
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Example with 2 cards: positions 0 and 1 are typeNormal and position 2 is typeFoot; the
        // null branch is not reached while getItemCount returns 0.
        return if (mList == null) typeFoot else (if (position == mList.size) typeFoot else typeNormal)
    }

    override fun getItemCount(): Int {
        // The extra slot is the footer; a null list shows nothing, not even the footer.
        return if (mList != null) mList.size + 1 else 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        if (viewType == typeNormal) {
            val view: View = LayoutInflater.from(context).inflate(R.layout.item_rv_bank_card, parent, false)
            holder = NormalViewHolder(view)
        } else if (viewType == typeFoot) {
            val view: View = LayoutInflater.from(context).inflate(R.layout.item_rv_foot_bank_card, parent, false)
            holder = FootHolder(view)
        } else {
            val view: View = LayoutInflater.from(context).inflate(R.layout.item_rv_foot_bank_card, parent, false)
            holder = FootHolder(view)
        }
        return holder
    }
}
