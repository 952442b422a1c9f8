/*
 * Binds a list of CustomerLabelBean entries to buttons, one per label, with the tag name as text
 * and the selected state copied from the bean. During binding, each selected label's button is
 * passed to parentAdapter.getOlderBt. Clicks go to the registered OnItemClickLitener with the
 * button and its current layout position.
 */
package com.talvanix.supersend.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.bean.CustomerLabelBean

/**
 * The labels of one LabelSelectAdapter row. A selected label's button is handed to the parent
 * adapter, so the next click elsewhere unselects it.
 */
class LabelSelectItemAdapter(private val context: BaseActivity, private val mList: List<CustomerLabelBean>?, private val parentAdapter: LabelSelectAdapter) : RecyclerView.Adapter<LabelSelectItemAdapter.MyViewHolder>() {

    /**
     * This stays null until setOnItemClickLitener is called. Rows bound while it is null get no
     * click handler, so the listener has to be set before the list is bound.
     */
    private var mOnItemClickLitener: OnItemClickLitener? = null

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    interface OnItemClickLitener {
        fun onItemClick(bt: Button, p: Int)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (mList == null) return
        val bean = mList[position]
        holder.bt.text = bean.tagName
        holder.bt.isSelected = bean.isSelected
        // This is called on every bind of a selected bean, so the parent receives that bean's
        // button again each time the row is rebound or recycled.
        if (bean.isSelected) parentAdapter.getOlderBt(holder.bt)
        if (mOnItemClickLitener != null) {
            holder.bt.setOnClickListener {
                // layoutPosition is read when the click happens, so it reflects moves since the
                // bind rather than the position captured at bind time.
                mOnItemClickLitener!!.onItemClick(holder.bt, holder.layoutPosition)
            }
        }
    }

    override fun getItemCount(): Int {
        return mList?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_label_select_item, parent, false)
        return MyViewHolder(view)
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var bt: Button = view.findViewById(R.id.bt_label_item)
    }
}
