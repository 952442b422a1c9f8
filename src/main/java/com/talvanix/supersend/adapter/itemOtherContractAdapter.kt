/*
 * Lists contacts from a fixed list, one row per entry, each showing a name and a phone number. A
 * missing name or phone is shown as empty text. A row with neither is collapsed by hiding its
 * layout. Clicks on a row report the row's current layout position to a listener that is set
 * separately. Any row bound before that listener is set gets no click handler.
 */
package com.talvanix.supersend.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.talvanix.supersend.R
import com.talvanix.supersend.bean.AddressListBean
import com.talvanix.supersend.top.isNotNull

/**
 * 其他联系人
 */
class itemOtherContractAdapter
(
        private val context: Context,private val mList: List<AddressListBean.ContactListBean>
) : RecyclerView.Adapter<itemOtherContractAdapter.MyViewHolder>() {

    private var mOnItemClickLitener: OnItemClickLitener? = null

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (mList == null){
            return
        }
        val data = mList[position]
        // Both text fields are always written, so a recycled holder never keeps text from a
        // different contact.
        if (data.contactName.isNotNull()) {
            holder!!.tvName.text = data.contactName
        } else {
            holder!!.tvName.text = ""
        }
        if (data.phone.isNotNull()) {
            holder!!.tvPhone.text = data.phone
        } else {
            holder!!.tvPhone.text = ""
        }
        // The layout stays visible if either field has a value. It is hidden only when both the
        // name and the phone are missing, which leaves an empty slot in the list.
        if (data.contactName.isNotNull()||data.phone.isNotNull()){
            holder!!.clickLayout.visibility=View.VISIBLE
        }else{
            holder!!.clickLayout.visibility=View.GONE
        }

        if (mOnItemClickLitener != null) {
            holder!!.clickLayout.setOnClickListener() {
                // Here the adapter position equals the list index because rows are not reordered,
                // so the listener can index mList directly.
                val layoutPosition = holder.layoutPosition
                mOnItemClickLitener!!.onItemClick(holder.clickLayout, layoutPosition)
            }
        }
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_rv_item_other_contract, parent, false))
    }

     class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
         var tvName = view.findViewById(R.id.tvName) as TextView
         var tvPhone = view.findViewById(R.id.tvPhone) as TextView
         /**
          * All three lookups are cast as non-null, so the layout must contain every one of these
          * ids.
          */
         var clickLayout = view.findViewById(R.id.item_click_layout) as LinearLayout
     }


    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }
}
