/*
 * Shows order categories as tiles in a RecyclerView, each with its name, a count and a color
 * scheme chosen from the name. onBindViewHolder first sizes the tile from the list length. It then
 * picks a text color and a selected or unselected background by matching bean.content against
 * fixed labels, and finally fills the texts and wires the click. Selection is read from
 * PublicStringSelectedBean.isSelected and never changed here, and clicks go to OnItemClickLitener
 * with the holder's current layout position.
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
import com.talvanix.supersend.bean.PublicStringSelectedBean
import com.talvanix.supersend.utils.DensityUtils

class HiddenOrderTitleAdapter(c: Context, private val mList: MutableList<PublicStringSelectedBean>?) : RecyclerView.Adapter<HiddenOrderTitleAdapter.MyViewHolder>() {

    private val context: Context
    private var mOnItemClickLitener: OnItemClickLitener? = null

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    init {
        context = c
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (mList == null) {
            return
        }

        // Fallback width, kept when the list holds zero or more than five items; for example, six
        // items each get 65 dp.
        var parentLayWidth: Int = 65

        // Item width in dp depends on how many items the list holds
        when (mList.size) {
            1 -> parentLayWidth = 175
            2 -> parentLayWidth = 130
            3 -> parentLayWidth = 90
            4 -> parentLayWidth = 65
            5 -> parentLayWidth = 55
        }

        // The width is reset on every bind because RecyclerView reuses holders, and the cast
        // requires parentLayout to sit inside a RelativeLayout.
        var mParams = holder.parentLayout.layoutParams as RelativeLayout.LayoutParams
        // The dp value is converted to pixels for the device; with three items, each tile asks for
        // 90 dp.
        mParams.width = DensityUtils.dp2px(context, parentLayWidth.toFloat())
        holder.parentLayout.layoutParams = mParams

        val bean = mList[position]

        // Each label group gets its own text color and one background for selected and one for
        // unselected. A content that matches none of the labels skips every branch, so the holder
        // keeps the text color and background of whatever item it last showed.
        when (bean.content) {
            "客户下单", "现货下单", "贸易下单" -> {
                holder.tvContent.setTextColor(context.resources.getColor(R.color.colorPrimary))
                if (bean.isSelected) {
                    holder.parentLayout.setBackgroundResource(R.drawable.button_shap_blueline_dcf0ff_r5_1)
                } else {
                    holder.parentLayout.setBackgroundResource(R.drawable.button_shap_blueline_white_r5_1)
                }
            }
            "采购进货", "生产备货" -> {
                holder.tvContent.setTextColor(context.resources.getColor(R.color.c3CB496))
                if (bean.isSelected) {
                    holder.parentLayout.setBackgroundResource(R.drawable.button_shap_greenline_dcf0ff_r5_1)
                } else {
                    holder.parentLayout.setBackgroundResource(R.drawable.button_shap_greenline_white_r5_1)
                }
            }
            "其他订单" -> {
                holder.tvContent.setTextColor(context.resources.getColor(R.color.ff646464))
                if (bean.isSelected) {
                    holder.parentLayout.setBackgroundResource(R.drawable.button_shap_64line_f0f0f0_r5_1)
                } else {
                    holder.parentLayout.setBackgroundResource(R.drawable.button_shap_64line_white_r5_1)
                }
            }
        }

        holder.tvContent.text = bean.content
        // The count is appended to a fixed text prefix, so a count of 3 shows that prefix followed
        // by 3.
        holder.tvCount.text = "在跟${bean.count}"

        //设置ItemView的点击事件，并将position由参数传递
        if (mOnItemClickLitener != null) {
            if (holder.clickLayout != null) {
                holder.clickLayout!!.setOnClickListener {
                    val pos = holder.layoutPosition
                    mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, pos)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return mList?.size ?: 0
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_hidden_order_title, viewGroup, false)
        return MyViewHolder(view)
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvContent: TextView
        var tvCount: TextView
        var parentLayout: RelativeLayout
        var clickLayout: RelativeLayout? = null

        init {
            tvContent = view.findViewById(R.id.tvContent) as TextView
            tvCount = view.findViewById(R.id.tvCount) as TextView
            parentLayout = view.findViewById(R.id.parentLayout) as RelativeLayout
            clickLayout = view.findViewById(R.id.item_click_layout) as RelativeLayout?
        }
    }
}
