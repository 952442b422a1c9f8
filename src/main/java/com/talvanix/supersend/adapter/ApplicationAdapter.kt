/*
 * Shows MineBean items as rows, each with the bean's name and an icon chosen by matching that name
 * exactly against fixed labels. The click listener and a badge count are stored on the adapter and
 * applied again on every bind. setCountActivate stores the count and rebinds every row, so the
 * "小程序订单" row can show or hide its number.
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
import com.talvanix.supersend.bean.MineBean

/**
 * Keeps a reference to the caller's list rather than a copy, so edits to that list appear only
 * after a notify call on this adapter.
 */
class ApplicationAdapter(c: Context, list: List<MineBean>) : RecyclerView.Adapter<ApplicationAdapter.MyViewHolder>() {

    private var mOnItemClickLitener: OnItemClickLitener? = null

    /**
     * Badge value for the "小程序订单" row: 0 hides the badge, and any other value, negatives included,
     * is shown as text.
     */
    private var countActivate = 0

    private val context: Context = c
    private val mList: List<MineBean> = list

    /**
     * Only rows bound after this call get a click handler, because onBindViewHolder attaches one
     * only when a listener is already set.
     */
    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (mList == null) {
            return
        }

        holder.tv!!.text = mList[position].name

        // Names must match a case character for character; anything else falls to else and gets
        // the white shape with no error drawable. Every matched case uses that same shape as
        // Glide's error image.
        when (mList[position].name) {
            "连接设备" -> Glide.with(context)
                .load(R.drawable.img_bluetooch_connted)
                .error(R.drawable.button_shap_white).into(holder.ivIcon!!)
            "仓储管理" -> Glide.with(context)
                .load(R.drawable.img_stock_manager_mine)
                .error(R.drawable.button_shap_white).into(holder.ivIcon!!)
            "供需管理" -> Glide.with(context)
                .load(R.drawable.img_supplier_mine)
                .error(R.drawable.button_shap_white).into(holder.ivIcon!!)
            "订单管理" -> Glide.with(context)
                .load(R.drawable.img_order_manager)
                .error(R.drawable.button_shap_white).into(holder.ivIcon!!)
            "小程序订单" -> Glide.with(context)
                .load(R.drawable.img_store_order)
                .error(R.drawable.button_shap_white).into(holder.ivIcon!!)
            "财务管理" -> Glide.with(context)
                .load(R.drawable.img_money_manager_mine)
                .error(R.drawable.button_shap_white).into(holder.ivIcon!!)
            "任务管理" -> Glide.with(context)
                .load(R.drawable.img_task_manager_mine)
                .error(R.drawable.button_shap_white).into(holder.ivIcon!!)
            "样品管理" -> Glide.with(context)
                .load(R.drawable.img_sample_manager)
                .error(R.drawable.button_shap_white).into(holder.ivIcon!!)
            "门店管理" -> Glide.with(context)
                .load(R.drawable.img_shop)
                .error(R.drawable.button_shap_white).into(holder.ivIcon!!)
            "商城钱包" -> Glide.with(context)
                .load(R.drawable.img_wallet)
                .error(R.drawable.button_shap_white).into(holder.ivIcon!!)
            "商家管理" -> Glide.with(context)
                .load(R.drawable.img_store_manager)
                .error(R.drawable.button_shap_white).into(holder.ivIcon!!)
            "统计报表" -> Glide.with(context)
                .load(R.drawable.img_statistical_statement)
                .error(R.drawable.button_shap_white).into(holder.ivIcon!!)
            "活动管理" -> Glide.with(context)
                .load(R.drawable.img_activity_icon)
                .error(R.drawable.button_shap_white).into(holder.ivIcon!!)
            "系统设置" -> Glide.with(context)
                .load(R.drawable.img_system_setting)
                .error(R.drawable.button_shap_white).into(holder.ivIcon!!)
            else -> Glide.with(context)
                .load(R.drawable.button_shap_white).into(holder.ivIcon!!)
        }

        // Each branch sets the badge visibility because views are recycled, and a reused view
        // would otherwise keep an old badge. For example, after setCountActivate(5) this row shows
        // "5", and after setCountActivate(0) the badge is hidden.
        if (mList[position].name == "小程序订单") {
            if (countActivate == 0) {
                holder.numLayout.visibility = View.GONE
            } else {
                holder.numLayout.visibility = View.VISIBLE
                holder.tvNum.text = countActivate.toString()
            }
        } else {
            holder.numLayout.visibility = View.GONE
        }

        if (mOnItemClickLitener != null) {
            // layoutPosition is read at click time, not at bind time, so the callback gets the
            // row's current position even if items have moved since binding.
            holder.clickLayout?.setOnClickListener {
                mOnItemClickLitener!!.onItemClick(
                    holder.clickLayout!!,
                    holder.layoutPosition
                )
            }
        }
    }

    /**
     * The count equals the list size, so each position handed to onBindViewHolder indexes straight
     * into mList.
     */
    override fun getItemCount(): Int {
        return mList?.size ?: 0
    }

    /**
     * attachToRoot is false because RecyclerView attaches item views itself; passing parent still
     * applies the XML layout params.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val v = LayoutInflater.from(context).inflate(R.layout.item_rv_application, parent, false)

        return MyViewHolder(v)
    }

    /**
     * notifyDataSetChanged rebinds every row, even though only the "小程序订单" row reads the value.
     */
    fun setCountActivate(countActivate: Int) {
        this.countActivate = countActivate
        notifyDataSetChanged()
    }
    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    /**
     * Child views are looked up once per holder and reused on every bind; if an id is missing from
     * the layout, that field is null and the !! uses in onBindViewHolder throw.
     */
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tv = view.findViewById<TextView>(R.id.tv_tech)
        var ivIcon = view.findViewById<ImageView>(R.id.iv_icon)
        var clickLayout = view.findViewById<RelativeLayout>(R.id.item_click_layout)
        var numLayout = view.findViewById<RelativeLayout>(R.id.numLayout)
        var tvNum = view.findViewById<TextView>(R.id.tvNum)
    }
}
