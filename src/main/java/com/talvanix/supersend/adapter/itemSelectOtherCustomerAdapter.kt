/*
 * Shows a mutable list of contacts from last to first, each row reading "联系人：" followed by the
 * name and phone. A per-item flag decides whether a delete button appears. Pressing it removes
 * that entry from the list passed in, so the caller's list changes too, and then redraws every
 * row. Clicks on the show label report the list index rather than the row position, which lets
 * callers index the same list directly.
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
import com.talvanix.supersend.bean.AddressListBean
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.isNotNull

/**
 * 选择其他客户，抬头信息
 */
class itemSelectOtherCustomerAdapter
(
        private val context: Context, private val mList: MutableList<AddressListBean.ContactListBean>
) : RecyclerView.Adapter<itemSelectOtherCustomerAdapter.MyViewHolder>() {

    private var mOnItemClickLitener: OnItemClickLitener? = null

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (mList == null){
            return
        }
      // Items are shown in reverse order
      val pos = mList.size - position - 1
        // Example: with 3 items, row 0 reads index 2 and row 2 reads index 0.
        val data = mList[pos]
        var name = ""
        if (data.contactName.isNotNull()) {
            name = data.contactName
        }
        var phone = ""
        if (data.phone.isNotNull()) {
            phone = data.phone
        }

        holder?.tvContract?.text = "联系人：$name $phone"
      // Only the exact value "0" hides delete. Any other value, including null, shows it.
      if (mList[pos].whetherDelete == "0"){
          holder!!.tvDelete.visibility =View.GONE
      }else{
          holder!!.tvDelete.visibility =View.VISIBLE
      }

        // The captured pos is only valid until the list changes. notifyDataSetChanged rebinds
        // every row, which sets each handler again with fresh indices.
        holder!!.tvDelete.click {
            mList.removeAt(pos)
            notifyDataSetChanged()
        }

        if (mOnItemClickLitener != null) {
            holder.tvShow?.setOnClickListener() {
                val layoutPosition = holder.layoutPosition
                // Maps the row back to a list index. For example, with 4 items a click on row 0
                // reports index 3.
                mOnItemClickLitener!!.onItemClick(holder.tvShow!!, mList.size - layoutPosition - 1)
            }
        }
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_rv_item_select_other_customer, parent, false))
    }

     class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
         var clickLayout:RelativeLayout = view.findViewById(R.id.item_click_layout) as RelativeLayout
         var tvContract : TextView = view.findViewById(R.id.tvContract ) as TextView
         var tvShow : TextView? = view.findViewById(R.id.tvShow ) as TextView?
         var tvDelete : TextView = view.findViewById(R.id.tvDelete ) as TextView

     }


    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }
}
