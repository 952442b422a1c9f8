/*
 * Shows a list of strings as rows inflated from item_rv_sample_store, putting each string into
 * tvContent. Taps on the row's click layout go to an optional listener, together with the holder's
 * layout position at tap time. The listener has to be set before rows are bound, because binding
 * only attaches a click handler when one is already present.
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

class SampleStoreItemAdapter(private val context: Context, private val mList: List<String>) :
    RecyclerView.Adapter<SampleStoreItemAdapter.MyViewHolder>() {

    private var mOnItemClickLitener: OnItemClickLitener? = null

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val data = mList ?: return

        holder.tvContent.text = data[position]

        // Rows bound while no listener is set get no click handler until they are bound again.
        if (mOnItemClickLitener != null) {
            holder.clickLayout?.setOnClickListener {
                // The position is read when the tap happens, not when the row was bound, so it
                // matches the row's place in the layout at that moment.
                val pos = holder.layoutPosition
                mOnItemClickLitener?.onItemClick(holder.clickLayout!!, pos)
            }
        }
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        var view: View = LayoutInflater.from(context).inflate(
            R.layout.item_rv_sample_store,
            parent,
            false
        )

        val holder = MyViewHolder(view)

        return holder
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvContent = view.findViewById<TextView>(R.id.tvContent)
        var clickLayout: RelativeLayout? =
            view.findViewById(R.id.item_click_layout)

    }

    //条目点击监听器
    public interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }
}
