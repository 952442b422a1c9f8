/*
 * Renders stock order entries as rows. Each row shows the product name, a quantity line and a
 * horizontal strip of remark tags derived from code fields in the bean. Each bind rebuilds the
 * tags in the shared remarkList and hands a copy of it to a new StockFragmentItemRVAdapter for
 * that row. A click on the row's click layout is forwarded to the OnItemClickLitener, but only for
 * rows bound after a listener was set.
 */
package com.talvanix.supersend.adapter

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.talvanix.supersend.R
import com.talvanix.supersend.bean.OrderStockBean

/**
 * 库存订单Adapter
 */
class StockFragmentAdapter(c: Context, list: List<OrderStockBean.ResultBean>) : RecyclerView.Adapter<StockFragmentAdapter.MyViewHolder>() {


    private val context = c
    private val mList = list
    /**
     * Scratch list reused by every bind. It is cleared at the start of onBindViewHolder before
     * that row's tags are collected.
     */
    private val remarkList = mutableListOf<String>()

    /**
     * Stays null until setOnItemClickLitener is called. Rows bound while it is null get no click
     * handler.
     */
    private var mOnItemClickLitener: OnItemClickLitener? = null

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }




    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.item_rv_stock_fragment, parent, false)
        val holder = MyViewHolder(view)

        return holder
    }

    override fun getItemCount(): Int {
        return mList.size
    }


    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val bean = mList[position]

        holder.tvName!!.text = bean.productName
        // The values are joined directly, for example volume 3, kgMeter 25 and unit "kg" give
        // "3匹25kg".
        holder.tvNumber!!.text = "${bean.volume}匹${bean.kgMeter}${bean.unit}"

        remarkList.clear()
        // Holds the label for the current code. A code outside the matched values leaves it as "".
        var type: String = ""
        when (bean.materialType) {
            "1" -> type = "原料"
            "2" -> type = "半成品"
            "3" -> type = "成品"
        }
        // The material type tag is always added, even when it is empty because the code is not
        // "1", "2" or "3".
        remarkList.add(type)

        when {
            bean.level == "1" -> type = "一等品"
            bean.level == "2" -> type = "二等品"
            bean.level == "3" -> type = "次品"
            else -> type = ""
        }
        // The level tag is also always added, so the first two tags are always present, though
        // either may be empty.
        remarkList.add(type)

        // A softness tag is added only when addSoft is "1" or "0". Any other value adds no tag.
        when {
            bean.addSoft == "1" -> remarkList.add("加软")
            bean.addSoft == "0" -> remarkList.add("未加软")
        }
        // The optional tags are added only when the field is non-null and non-empty. For example,
        // colorNo "12" becomes the tag "色号12".
        if (!(bean.backgroundColor == null || bean.backgroundColor == ""))
            remarkList.add(bean.backgroundColor)
        if (!(bean.colorNo == null || bean.colorNo == ""))
            remarkList.add("色号" + bean.colorNo)
        if (!(bean.printNo == null || bean.printNo == ""))
            remarkList.add("花号" + bean.printNo)

        val manager = LinearLayoutManager(context)
        manager.orientation = LinearLayoutManager.HORIZONTAL
        holder.rvStockItem!!.layoutManager = manager
        // each row gets its own copy, since remarkList is reused for every bind
        holder.rvStockItem!!.adapter = StockFragmentItemRVAdapter(context, remarkList.toMutableList())

        //Click事件配置
        if (mOnItemClickLitener != null) {
            holder.clickLayout?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    // layoutPosition is read when the click happens, so the index reflects the
                    // current layout rather than the position at bind time.
                    val pos = holder.layoutPosition
                    mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, pos)

                }
            })
        }


    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvName: TextView? = null
        var tvNumber: TextView? = null
        var rvStockItem: RecyclerView? = null
        var clickLayout: LinearLayout? = null

        init {
            tvName = view.findViewById(R.id.tv_name)
            tvNumber = view.findViewById(R.id.tv_number)
            rvStockItem = view.findViewById(R.id.rv_stock_item)
            clickLayout = view.findViewById(R.id.click_layout)
        }
    }

    /**
     * Receives the clicked click layout and the row's layout position.
     */
    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }


}
