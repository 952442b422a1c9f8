/*
 * Shows a list of string options and draws each row's selected state from its bean, leaving at
 * most one bean selected after any tap on a row's text. That tap clears every bean's flag, sets
 * the tapped one and refreshes the whole list. An optional listener, if registered before a row is
 * bound, also receives taps on that row's outer layout together with the row's current position.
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
import com.talvanix.supersend.top.click

class StoreSendTypeAdapter(private val context: Context, private val mList: MutableList<PublicStringSelectedBean>?) : RecyclerView.Adapter<StoreSendTypeAdapter.MyViewHolder>() {

    private var mOnItemClickLitener: StoreSendTypeAdapter.OnItemClickLitener? = null

    fun setOnItemClickLitener(mOnItemClickLitener: StoreSendTypeAdapter.OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (mList == null) {
            return
        }
        val bean = mList!!.get(position)
        holder.tvContent.text = bean.content
        holder.tvContent.isSelected = bean.isSelected
        holder.tvContent.click {
            // Clears all flags first so that only the tapped bean stays selected after the
            // refresh.
            mList.forEach {
                it.isSelected = false
            }
            bean.isSelected = true
            notifyDataSetChanged()
        }

        // The layout click handler is attached only if a listener was registered before this row
        // was bound.
        if (mOnItemClickLitener != null) {
            if (holder.clickLayout != null)
                holder.clickLayout!!.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {

                        // Reads the holder's position at click time rather than the bound
                        // position, so the reported index matches the row's current place.
                        val position = holder.layoutPosition
                        mOnItemClickLitener?.onItemClick(holder.clickLayout!!, position)
                    }
                })
        }

    }

    override fun getItemCount(): Int {
        // A null list shows no rows.
        return if (mList != null) mList.size else 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoreSendTypeAdapter.MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_store_send_type, parent, false)
        return MyViewHolder(view)
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        var clickLayout: RelativeLayout?
        var tvContent: TextView

        init {
            clickLayout = view.findViewById(R.id.item_click_layout) as RelativeLayout
            tvContent = view.findViewById(R.id.tvContent) as TextView
        }
    }

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }
}
