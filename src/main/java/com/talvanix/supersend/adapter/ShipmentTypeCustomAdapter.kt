/*
 * Lists custom shipping methods in reverse order, labelling each row with its 1-based place in the
 * source list followed by its shipMethod. Each row can wire up to three callbacks: row click, edit
 * and delete. Each callback is attached only if its listener is set before the row is bound, and
 * each receives the displayed position read at click time. Callers map that position back to mList
 * as size - position - 1.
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
import com.talvanix.supersend.bean.ShipmentTypeCustomListBean

/**
 * 自定义发货方式列表Adapter
 */
class ShipmentTypeCustomAdapter(private val context: Context, private val mList: List<ShipmentTypeCustomListBean.ResultBean>?) : RecyclerView.Adapter<ShipmentTypeCustomAdapter.MyViewHolder>() {
    /**
     * Three independent optional callbacks; any of them may be left unset.
     */
    private var mOnItemClickLitener: OnItemClickLitener? = null
    private var mOnItemDeleteLitener: OnItemDeleteLitener? = null
    private var mOnItemEditLitener: OnItemEditLitener? = null

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {

        this.mOnItemClickLitener = mOnItemClickLitener
    }

    fun setOnItemDeleteLitener(mOnItemDeleteLitener: OnItemDeleteLitener) {
        this.mOnItemDeleteLitener = mOnItemDeleteLitener
    }

    fun setOnItemEditLitener(mOnItemEditLitener: OnItemEditLitener) {
        this.mOnItemEditLitener = mOnItemEditLitener
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (mList == null) return
//        倒序显示
        val i = mList.size - position
        val list = mList[i - 1]
        val name = "自定义$i:${list.shipMethod}"

        holder.tvContent.text = name
        //点击监听
        if (mOnItemClickLitener != null) {
            holder.clickLayout?.setOnClickListener { _ ->
                val position = holder.layoutPosition
                mOnItemClickLitener?.onItemClick(holder.clickLayout!!, position)

            }
        }
        //点击监听
        if (mOnItemDeleteLitener != null) {
            // Delete only reports the displayed position. This adapter neither removes the item
            // nor notifies any change, so that is up to the listener.
            holder.tvDelete?.setOnClickListener { _ ->
                val position = holder.layoutPosition
                mOnItemDeleteLitener?.onItemDelete(holder.tvDelete!!, position)

            }
        }
        //点击监听
        if (mOnItemEditLitener != null) {
            // Edit also gets the displayed position, not the mList index or the i shown in the
            // label.
            holder.tvEdit?.setOnClickListener { _ ->
                val position = holder.layoutPosition
                mOnItemEditLitener?.onItemEdit(holder.tvEdit!!, position)

            }
        }
    }

    override fun getItemCount(): Int {
        return mList?.size ?: 0
    }

    //创建新view，被LayoutManager所调用
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_shipment_type_custom, parent, false)
        return MyViewHolder(view)
    }

    //自定义的ViewHolder，持有每个Item的的所有界面元素
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * tvContent is used without a null check when binding, so the layout must contain a view
         * with this id.
         */
        var tvContent = view.findViewById<TextView>(R.id.tvContent)
        var tvEdit: TextView? = view.findViewById(R.id.tvEdit)
        var tvDelete: TextView? = view.findViewById(R.id.tvDelete)
        var clickLayout: RelativeLayout? = view.findViewById(R.id.item_click_layout)
    }

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    interface OnItemEditLitener {
        fun onItemEdit(view: View, position: Int)
    }

    interface OnItemDeleteLitener {
        fun onItemDelete(view: View, position: Int)
    }
}
