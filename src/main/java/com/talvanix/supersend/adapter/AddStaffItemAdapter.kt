/*
 * Binds each permission entry of one group as a status icon plus its name. The icon and text color
 * come from two flags, isSelectable and rightContent, which give four looks. Only selectable
 * entries get a click listener, which forwards the current layout position to the listener set by
 * AddStaffAdapter. That adapter toggles the shared Permiss objects and refreshes, so this adapter
 * only draws state and never edits it.
 */
package com.talvanix.supersend.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.staff.AddEditStaffActivity
import com.talvanix.supersend.bean.PermissionBean

class AddStaffItemAdapter(private val context: AddEditStaffActivity, private val mList: List<PermissionBean.Permiss>?) :
    RecyclerView.Adapter<AddStaffItemAdapter.MyViewHolder>() {
    private var mOnItemClickLitener: OnItemClickLitener? = null
    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun onBindViewHolder(holder: MyViewHolder, positon: Int) {
        if (mList == null)
            return
        var item = mList!![positon]
        // Selectable and "1" shows the blue selected icon, and selectable with any other value
        // shows the gray unselected circle. Locked entries use gray icons and gray text in both
        // states. Any rightContent other than "1" counts as off.
        if (item.isSelectable) {
            if (item.rightContent == "1") {
                Glide.with(context)
                    .load(R.drawable.img_selected_blue_right)
                    .into(holder.ivStatus)
                holder.tvContent.setTextColor(context.resources.getColor(R.color.colorPrimary))
            } else {
                Glide.with(context)
                    .load(R.drawable.img_circle_gray_unselect)
                    .into(holder.ivStatus)
                holder.tvContent.setTextColor(context.resources.getColor(R.color.c646464))
            }
        } else {
            if (item.rightContent == "1") {
                Glide.with(context)
                    .load(R.drawable.img_gray_circle_select)
                    .into(holder.ivStatus)
                holder.tvContent.setTextColor(context.resources.getColor(R.color.ccc))
            } else {
                Glide.with(context)
                    .load(R.drawable.img_gray_circle_unable_select)
                    .into(holder.ivStatus)
                holder.tvContent.setTextColor(context.resources.getColor(R.color.ccc))
            }
        }
        holder.tvContent.text = item.name
        // With no listener set, no click listener is attached or removed.
        if (mOnItemClickLitener != null) {
            if (item.isSelectable) {
                if (holder.clickLayout != null) {
                    holder.clickLayout.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(view: View?) {
                            val pos: Int = holder.layoutPosition
                            mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, pos)
                        }
                    })

                }
            } else {
                // Clears a listener left on a reused holder by an earlier selectable entry, so
                // locked entries cannot be toggled by tapping.
                holder.clickLayout.setOnClickListener(null)
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        var view = LayoutInflater.from(context).inflate(R.layout.item_rv_add_staff_item, parent, false)
        return MyViewHolder(view)
    }

    override fun getItemCount(): Int {
        return mList?.size ?: 0
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var clickLayout = view.findViewById<RelativeLayout>(R.id.item_click_layout)
        var ivStatus = view.findViewById<ImageView>(R.id.ivStatus)
        var tvContent = view.findViewById<TextView>(R.id.tvContent)
    }

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }
}
