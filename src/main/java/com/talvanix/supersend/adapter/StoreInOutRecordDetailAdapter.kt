/*
 * Supplies one row per string in the given list, using the item_rv_store_in_out_record_detail
 * layout. The row count comes from the list size alone, because binding reads no string values and
 * only attaches the optional click handler. Each holder also exposes the nested rvCodeList, which
 * onBindViewHolder leaves untouched.
 */
package com.talvanix.supersend.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import com.talvanix.supersend.R

/**
 * 库存出入库详情进行布局的时候使用如下adapter
 *
 */
class StoreInOutRecordDetailAdapter(c: Context, list: List<String>?) : RecyclerView.Adapter<StoreInOutRecordDetailAdapter.MyViewHolder>() {
    private var mOnItemClickLitener: OnItemClickLitener? = null
    private val context: Context = c
    private val mList: List<String>? = list
    //如果要使用item布局，那么初始化进行的数据
    private var itemList = mutableListOf("1", "23", "1", "23", "1", "23", "1", "23")

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (mList == null) {
            return
        }
        //如果要使用item布局，那么需要通过 holder.rvCodeList 进行布局的填充使用
        if (mOnItemClickLitener != null) {
            val clickLayout = holder.clickLayout ?: return
            clickLayout.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // layoutPosition is read when the click happens, so the callback gets the
                    // row's current position.
                    val pos = holder.layoutPosition
                    mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, pos)
                }
            })
        }
    }

    /**
     * A null list gives zero rows, so nothing is bound.
     */
    override fun getItemCount(): Int {
        return mList?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_store_in_out_record_detail, parent, false)
        return MyViewHolder(view)
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var rvCodeList = view.findViewById<RecyclerView>(R.id.rvCodeList)
        var clickLayout = view.findViewById<LinearLayout>(R.id.item_click_layout)
    }

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }


}
