/*
 * Lists an address's contacts in reverse, with the list's last element shown as the top row. A
 * delete label removes an entry from the caller's list in place and redraws every row. Entries
 * with whetherShow "1" hide that delete label and colour tvShow with colorPrimary. tvShow clicks
 * are forwarded to an optional listener.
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

class itemAddressContractAdapter(c: Context, list: MutableList<AddressListBean.ContactListBean>) :
        RecyclerView.Adapter<itemAddressContractAdapter.MyViewHolder>() {
    private val context: Context = c
    /**
     * This is the caller's list object itself, so the delete click below also removes the entry
     * from the caller's data.
     */
    private val mList: MutableList<AddressListBean.ContactListBean> = list

    private var mOnItemClickLitener: OnItemClickLitener? = null

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }


    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (mList == null) {
            return
        }


        // Rows are reversed: with 3 contacts, row 0 shows index 2 and row 2 shows index 0.
        val pos = mList.size-position-1
        val contentBean = mList[pos]
        var name = ""
        if (isNotNull(contentBean.contactName)) {
            name = contentBean.contactName
        }
        var number = ""
        if (isNotNull(contentBean.phone)) {
            number = contentBean.phone
        }
        holder.tvContract.text = "联系人：$name $number"

        //点击删除
        holder.tvDelete.visibility = View.VISIBLE
        // The captured pos is only valid until the list changes. notifyDataSetChanged rebinds
        // every row, so each delete handler is re-attached with a fresh index.
        holder.tvDelete.click {
            mList.removeAt(pos)
            notifyDataSetChanged()
        }
        // This overrides the VISIBLE set just above; whetherShow "1" entries cannot be deleted
        // here.
        if (mList[pos].whetherShow=="1") {
            holder.tvDelete.visibility = View.GONE
            holder.tvShow.setTextColor(context.resources.getColor(R.color.colorPrimary))
        } else {
            holder.tvShow.setTextColor(context.resources.getColor(R.color.ccc))
            holder.tvDelete.visibility = View.VISIBLE
        }
        if (mOnItemClickLitener != null) {

            if (holder?.tvShow != null) {

                holder.tvShow!!.setOnClickListener {
                    // This is the display position, not the list index; a caller reaching the
                    // entry maps it back as size - position - 1.
                    val pos = holder.layoutPosition
                    mOnItemClickLitener!!.onItemClick(holder.tvShow, pos)

                }
            }
        }
    }

    override fun getItemCount(): Int {
        // The list is non-null, so the row count is the contact count.
        return mList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        // attachToRoot is false so the RecyclerView controls when the row is added.
        val mview = LayoutInflater.from(context).inflate(R.layout.item_rv_item_address_contract, parent, false)
        return MyViewHolder(mview)
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        var clickLayout: RelativeLayout = view.findViewById(R.id.item_click_layout)
        var tvContract: TextView = view.findViewById(R.id.tvContract)
        var tvShow: TextView = view.findViewById(R.id.tvShow)
        var tvDelete: TextView = view.findViewById(R.id.tvDelete)

    }
}
