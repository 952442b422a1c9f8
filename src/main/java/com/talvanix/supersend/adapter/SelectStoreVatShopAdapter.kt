/*
 * Binds a nullable list of ProductStockVatBean rows into a RecyclerView, with each row showing a
 * vat-number line and a quantity line built from piece count, quantity and unit. Each row's delete
 * and edit buttons pass that row's layout position to their listeners. Listeners must be set
 * before rows are bound, because binding only attaches click handlers when a listener is already
 * present. A null list yields zero items, and binding returns early without touching the views.
 */
package com.talvanix.supersend.adapter

import android.content.Context
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.talvanix.supersend.R
import com.talvanix.supersend.bean.ProductStockVatBean
import com.talvanix.supersend.top.isNotNull

/**
 * 进仓时品名数量
 */
class SelectStoreVatShopAdapter(c: Context, private val mList: List<ProductStockVatBean>?) :
    RecyclerView.Adapter<SelectStoreVatShopAdapter.MyViewHolder>() {

    private val context: Context = c
    /**
     * Receives delete taps. Only rows bound after it is set get a delete handler.
     */
    private var mOnItemClickLitener: OnItemClickLitener? = null
    /**
     * Receives edit taps. Like the delete listener, it only reaches rows bound after it is set.
     */
    private var mOnItemEditLitener: OnItemEditLitener? = null
    private var unit:String=""

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }
    fun setOnItemEditLitener(mOnItemEditLitener: OnItemEditLitener) {
        this.mOnItemEditLitener = mOnItemEditLitener
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (mList == null) {
            return
        }
        // With recycling turned off, RecyclerView will not reuse this holder for another position,
        // so the text and click handlers set below stay tied to this row.
        holder.setIsRecyclable(false)
        val bean = mList[position]
        if (bean.vatNo.isNotNull()) {
            holder.tvVatNo.text = "缸号：${bean.vatNo}"
        } else {
            holder.tvVatNo.text = "缸号："
        }
        // When volume passes isNotNull, the line starts with the piece count and a trailing space.
        // For example, volume 3, kgMeter 25.5 and unit kg give "匹数：3 数量：25.5kg". The unit is
        // appended only when kgMeter is also present.
        if (bean.volume.isNotNull()) {
            var string = "匹数：${bean.volume} "
            if (bean.kgMeter.isNotNull()) {
                string += "数量：${bean.kgMeter}"
                if (bean.unit.isNotNull()) {
                    string += bean.unit
                }
            }
            holder.tvNumber.text = string
        } else {
            // Without a volume, the line starts straight at the quantity. If kgMeter also fails
            // isNotNull, the text is empty and the unit is ignored.
            var string = ""
            if (bean.kgMeter.isNotNull()) {
                string += "数量：${bean.kgMeter}"
                if (bean.unit.isNotNull()) {
                    string += bean.unit
                }
            }
            holder.tvNumber.text = string
        }


        if (mOnItemClickLitener != null) {
            // The position is read from layoutPosition at click time, not captured at bind time,
            // so it reflects rows that have shifted since binding.
            holder.tvDelete?.setOnClickListener { v ->
                val pos = holder.layoutPosition
                mOnItemClickLitener?.onItemClick(holder.tvDelete!!, pos)
            }
        }
        if (mOnItemEditLitener != null) {
            holder.tvEdit?.setOnClickListener { v ->
                val pos = holder.layoutPosition
                mOnItemEditLitener?.onItemEdit(holder.tvEdit!!, pos)
            }
        }
    }

    override fun getItemCount(): Int {
        return mList?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.item_rv_select_store_vat_shop2, parent, false)
        return MyViewHolder(view)
    }



    fun setUnit(s: String) {
        unit = s
    }

    /**
     * The delete and edit views are typed nullable, so the ?. calls in binding skip wiring when a
     * layout does not contain them.
     */
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var clickLayout: ConstraintLayout? = view.findViewById(R.id.item_click_layout) //点击选中布局
        var  tvNumber=view.findViewById<TextView>(R.id.tvNumber)//数量
        var  tvDelete=view.findViewById<TextView?>(R.id.tvDelete)//删除
        var  tvVatNo=view.findViewById<TextView>(R.id.tvVatNo)//缸号
        var  tvEdit=view.findViewById<TextView?>(R.id.tvEdit)//修改
    }

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }
    interface OnItemEditLitener {
        fun onItemEdit(view: View, position: Int)
    }
}
