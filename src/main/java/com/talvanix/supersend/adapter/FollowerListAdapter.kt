/*
 * Binds a list of followers into RecyclerView rows showing name, product quality text, head
 * picture and a selection icon. The icon has three states taken from the bean: a disabled image
 * when selectedAble is false, and otherwise a selected or unselected image chosen by selected. A
 * row click passes the selection ImageView and the row's current layout position to the listener
 * set by setOnItemClickLitener. That listener must be registered before rows are bound for their
 * click handlers to be attached.
 */
package com.talvanix.supersend.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.squareup.picasso.Picasso
import com.talvanix.supersend.R
import com.talvanix.supersend.bean.distribute.FollowListBean
import com.talvanix.supersend.global.KeyInterface

class FollowerListAdapter(c: Context, list: MutableList<FollowListBean.Follower>?) : RecyclerView.Adapter<FollowerListAdapter.MyViewHolder>() {

    private val context: Context = c
    /**
     * Nullable; a null list gives zero items and nothing is bound.
     */
    private val mList: MutableList<FollowListBean.Follower>? = list
    private var mOnItemClickLitener: OnItemClickLitener? = null

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val child = mList?.get(position)
        child?.let {
            holder.tvNameNumber!!.text = child.name
            holder.tvEvaluate!!.text = child.productQuality

            // The URL is always built from the qiniuyun prefix plus headPicture; the default head
            // drawable appears only if that load fails.
            Picasso.with(context)
                    .load(KeyInterface.qiniuyun + child.headPicture)
                    .error(R.drawable.default_headview)
                    .into(holder.headView)


            // selectedAble takes precedence, so an unselectable follower shows the gray disabled
            // icon even when selected is true.
            if (child.selectedAble) {
                if (child.selected){ //选中
                    holder.ivSelected!!.setImageResource(R.drawable.img_selected_blue_right)
                }else{
                    holder.ivSelected!!.setImageResource(R.drawable.circle_shap_gary_line_1_24)
                }
            } else { //不可选
                holder.ivSelected!!.setImageResource(R.drawable.img_unable_selected_gray)
            }

            // Attached only when a listener exists at bind time; the position is read from
            // layoutPosition at click time.
            if (mOnItemClickLitener != null) {
                holder.clickLayout?.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        val pos = holder.layoutPosition
                        mOnItemClickLitener!!.onItemClick(holder.ivSelected!!, pos)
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
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_follower_list, parent, false)
        return MyViewHolder(view)
    }

    /**
     * The view passed in is always the row's ivSelected icon.
     */
    interface OnItemClickLitener {
        fun onItemClick(view: ImageView, position: Int)
    }

    /**
     * Caches the row's child views once per inflated layout for reuse across binds.
     */
    class MyViewHolder : RecyclerView.ViewHolder {

        var tvNameNumber: TextView ? = null
        var tvEvaluate: TextView? = null
        var clickLayout: LinearLayout? = null
        var headView: ImageView? = null
        var ivSelected: ImageView? = null

        constructor(view: View) : super(view) {
            headView = view.findViewById(R.id.follow_head_view)
            tvEvaluate = view.findViewById(R.id.tv_evaluate)
            tvNameNumber = view.findViewById(R.id.tv_nickname)
            clickLayout = view.findViewById(R.id.ly_click)
            ivSelected = view.findViewById(R.id.iv_follower_selected)
        }

    }
}
