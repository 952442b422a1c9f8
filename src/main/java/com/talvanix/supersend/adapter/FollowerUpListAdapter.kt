/*
 * Binds followers into RecyclerView rows that show a name, a head picture loaded by Glide and a
 * selection indicator. The isSingle flag passed at construction hides the indicator on every row.
 * When isSingle is false, the indicator is shown and its selected state follows each follower's
 * isSelect. Row clicks go to the listener set by setOnItemClickLitener, along with the clickable
 * layout and the row's current layout position.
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
import com.talvanix.supersend.bean.distribute.FollowListBean
import com.talvanix.supersend.global.KeyInterface

class FollowerUpListAdapter(c: Context, list: MutableList<FollowListBean.Follower>, private var isSingle : Boolean) : RecyclerView.Adapter<FollowerUpListAdapter.MyViewHolder>() {

    private val context: Context = c
    private val mList: MutableList<FollowListBean.Follower> = list
    private var mOnItemClickLitener: OnItemClickLitener? = null

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val child = mList?.get(position)
        child?.let {
            holder.tvName!!.text = child.name
            // The URL is the qiniuyun prefix plus headPicture; if the load fails, Glide shows the
            // default head drawable.
            Glide.with(context)
                    .load(KeyInterface.qiniuyun + child.headPicture)
                    .error(R.drawable.default_headview)
                    .into(holder.ivHeadView!!)

            // The selected state is set on every bind whether or not isSingle hides the indicator.
            holder.ivSelect?.isSelected = it.isSelect

            // Visibility is set in both branches, so a recycled row never keeps a state left over
            // from another item.
            if (isSingle) holder.ivSelect?.visibility = View.GONE
            else holder.ivSelect?.visibility = View.VISIBLE

            // Attached only if a listener is registered at bind time; layoutPosition is read at
            // click time so the reported position tracks list changes.
            if (mOnItemClickLitener != null) {
                holder.clickLayout?.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        val pos = holder.layoutPosition
                        mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, pos)
                    }
                })
            }
        }


    }


    override fun getItemCount(): Int {
        return mList?.let {
            it.size
        } ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_follower_up_list, parent, false)
        return MyViewHolder(view)
    }

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    /**
     * Looks up the row's name, picture, clickable layout and indicator once per inflated layout.
     */
    class MyViewHolder : RecyclerView.ViewHolder {

        var tvName: TextView ? = null
        var ivHeadView: ImageView? = null
        var clickLayout: RelativeLayout? = null
        var ivSelect: ImageView? = null

        constructor(view: View) : super(view) {
            tvName = view.findViewById(R.id.tv_nickname)
            ivHeadView = view.findViewById(R.id.iv_head_view)
            clickLayout = view.findViewById(R.id.ly_click)
            ivSelect = view.findViewById(2131297562)
        }

    }
}
