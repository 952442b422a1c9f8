/*
 * Lists StoresHomeResultBean.ListBean entries by name in a RecyclerView and reports taps on each
 * row's delete text to a registered listener. Rows are inflated from
 * item_rv_stores_select_shop_car and bound by position. The adapter never changes the list itself,
 * so removing the entry and notifying the adapter are left to the listener. The delete handler is
 * attached only when a listener exists at bind time, so set it before the list is shown.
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
import com.talvanix.supersend.bean.StoresHomeResultBean
import com.talvanix.supersend.utils.Logger

class StoresSelectShopCarAdapter(c: Context, list: List<StoresHomeResultBean.ListBean>) : RecyclerView.Adapter<StoresSelectShopCarAdapter.MyViewHolder>() {

    private val mList: List<StoresHomeResultBean.ListBean> = list
    private val context: Context = c
    private var mOnItemClickLitener: OnItemClickLitener? = null

    public fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    class MyViewHolder( view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Nullable, so a row without this view gets no delete handler.
         */
        var tvDelete: TextView? = view.findViewById(R.id.tvDelete)
        var tvName: TextView = view.findViewById(R.id.tvName)
        var clickLayout: RelativeLayout? = view.findViewById(R.id.item_click_layout) as RelativeLayout?
    }


    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (mList == null) {
            return
        }
        val bean = mList[position]

        // A null name is shown as empty text, so a recycled row does not keep the previous entry's
        // name.
        holder.tvName.text = bean.name?:""

        if (mOnItemClickLitener != null && holder.tvDelete != null) {
            holder.tvDelete?.setOnClickListener { view ->
                Logger.d("test","删除！！！")
                val pos = holder.layoutPosition
                // The view passed to the listener is the delete text, not the whole row, and the
                // position is read at click time.
                mOnItemClickLitener!!.onItemClick(holder.tvDelete!!, pos)
            }
        }

    }

    override fun getItemCount(): Int {
        return mList?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_stores_select_shop_car, parent, false)
        return MyViewHolder(view)
    }

    // 自定义的接口
    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

}
