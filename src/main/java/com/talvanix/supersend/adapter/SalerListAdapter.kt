/*
 * Binds a list of users, showing each one's name, avatar and, in multiple-selection mode, a
 * selection marker whose state comes from the bean's isSelected flag. The multiple flag is shared
 * by every row, and setMultiple rebinds all of them when it changes. The click listener is
 * attached per row in onBindViewHolder, so it must be set before binding.
 */
package com.talvanix.supersend.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.talvanix.supersend.R
import com.talvanix.supersend.bean.SalersFollowersListBean
import com.talvanix.supersend.global.KeyInterface

class SalerListAdapter(private val context: Context,
                       private val mList: List<SalersFollowersListBean.ResultBean.UserListBean>) : RecyclerView.Adapter<SalerListAdapter.MyViewHolder>() {

    private var mOnItemClickLitener: OnItemClickLitener? = null
    /**
     * Defaults to true, so markers are visible until setMultiple(false) is called.
     */
    private var multiple = true

    fun setMultiple(multiple: Boolean) {
        this.multiple = multiple
        // notifyDataSetChanged is needed because rows that are already bound would otherwise keep
        // their old marker visibility.
        notifyDataSetChanged()
    }

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (mList == null) return
        val bean = mList[position]

        holder.tvName!!.text = bean.name
        // The avatar URL is the KeyInterface.qiniuyun prefix with the bean's headPicture appended;
        // if loading fails, Glide shows default_headview instead.
        Glide.with(context)
                .load(KeyInterface.qiniuyun + bean.headPicture)
                .error(R.drawable.default_headview)
                .into(holder.ivHeadView ?: throw NullPointerException())

        // isSelected is copied only while markers are shown, so a change to a bean's flag appears
        // only after that row is bound again.
        if (multiple) {
            holder.ivSelected?.isSelected = bean.isSelected
            holder.ivSelected?.visibility = View.VISIBLE
        } else {
            holder.ivSelected?.visibility = View.GONE
        }

        // Clicks report layoutPosition read at click time, and only when both the listener and the
        // click layout exist at bind.
        if (mOnItemClickLitener != null) {
            if (holder.clickLayout != null) {
                holder.clickLayout!!.setOnClickListener {
                    val pos = holder.layoutPosition
                    mOnItemClickLitener!!.onItemClick(holder.clickLayout
                            ?: throw NullPointerException(), pos)
                }
            }
        }
    }

    override fun getItemCount(): Int = mList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SalerListAdapter.MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_saler_list, parent, false)
        return SalerListAdapter.MyViewHolder(view)
    }

    /**
     * tvName and ivHeadView are dereferenced with !! or an explicit throw during binding, so the
     * layout must contain them. A missing marker or click layout is tolerated.
     */
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvName: TextView? = view.findViewById<TextView>(R.id.tv_head_text)
        var ivSelected: ImageView? = view.findViewById<ImageView>(R.id.iv_select_product)
        var ivHeadView: ImageView? = view.findViewById<ImageView>(R.id.iv_head_view)
        var clickLayout: RelativeLayout? = view.findViewById<RelativeLayout>(R.id.item_click_layout)
    }

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }
}
