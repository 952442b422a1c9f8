/*
 * Shows a list of strings as trimmed text chips and serves as the nested label row in
 * ShipmentSelectProductHistoryAdapter. When built through the three-argument constructor with
 * true, it colours the first chip blue if its raw text contains a space and colours every other
 * chip grey. Otherwise the colours come from the layout. Item clicks report the displayed position
 * to an optional listener.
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

class ShipmentSelectProductItemAdapter(private val context: Context, private val mList: List<String>?) : RecyclerView.Adapter<ShipmentSelectProductItemAdapter.MyViewHolder>() {
    private var mOnItemClickLitener: OnItemClickLitener? = null
    /**
     * Set only by the secondary constructor. When false, text colour and background are left as
     * the layout defines them.
     */
    private var firstBlue: Boolean = false

    constructor(context: Context, list: List<String>?, b: Boolean) : this(context, list) {
        firstBlue = b

    }


    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (mList == null) return
        //绑定数据
         holder.tv!!.text = mList[position].trim()
        if (firstBlue) {
        // The space test runs on the untrimmed string, so a value like "A " is highlighted even
        // though it is shown as "A".
        if (position == 0 && mList[position] .contains(" ")) {
            holder.tv?.setTextColor(context.resources.getColor(R.color.fff))
            holder.tv?.setBackgroundResource( R.drawable.shap_radius8_blue)
        }else {
            holder.tv?.setTextColor(context.resources.getColor(R.color.ff646464))
            holder.tv?.setBackgroundResource( R.drawable.shap_radius8_eaeaea)

        }}

        //点击监听
        if (mOnItemClickLitener != null) {
            // Attached only if a listener was set before this row was bound. The position is read
            // when the click happens.
            holder.clickLayout?.setOnClickListener { _ ->
                val position = holder.layoutPosition
                mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, position)

            }
        }
    }

    override fun getItemCount(): Int {
        return mList?.size ?: 0
    }

    //创建新view，被LayoutManager所调用
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_select_product_shipment_item, parent, false)
        return MyViewHolder(view)
    }

    //自定义的ViewHolder，持有每个Item的的所有界面元素
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tv: TextView? = view.findViewById(R.id.item_rv_select_product_tv)
        var clickLayout: RelativeLayout? = view.findViewById(R.id.item_rv_select_product_clickLayout)
    }

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }
}
