/*
 * Shows the basic-information lines of an order detail as single text rows in the form
 * title：content, one row per DetailListBean. The list may be null, and then getItemCount reports
 * zero rows, so onBindViewHolder is never asked to bind. As in the other adapters, a row gets a
 * click listener during binding only if setOnItemClickLitener was called before.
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
import com.talvanix.supersend.bean.OrderDetailBasicBean

//图文详情基础信息的RecycleView适配器
class TDBasicAdapter(private val context: Context,//上下文
                     private val mList: MutableList<OrderDetailBasicBean.ResultBean.DetailListBean>? //数据
) : RecyclerView.Adapter<TDBasicAdapter.MyViewHolder>() {
    //holder
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        //标题 内容
        var tvContent: TextView? = view.findViewById(R.id.tvContent)
        //点击
        var clickLayout: RelativeLayout? = view.findViewById(R.id.item_click_layout)
    }

    //点击接口
    interface OnItemClickLitener {
        /**
         * Receives the row's click layout and the position it holds when it is clicked.
         */
        fun onItemClick(view: View, position: Int)
    }

    //点击回调
    private var mOnItemClickLitener: OnItemClickLitener? = null

    //设置点击回调
    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (mList == null) {
            return
        }
        if (holder.tvContent != null) {
            // Title and content are joined with a full-width colon, so the title Color and the
            // content Red show as Color：Red. The row is left untouched if the layout has no
            // tvContent view.
            holder.tvContent!!.text = mList[position].title+"："+mList[position].content
        }
        if (mOnItemClickLitener != null) {
            if (holder.clickLayout != null) {
                holder.clickLayout!!.setOnClickListener { view ->
                    val pos = holder.layoutPosition
                    // The position is taken at click time from layoutPosition, so it follows the
                    // row's current place in the list.
                    mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, pos)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        // A null list counts as zero rows rather than failing.
        return this.mList?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_td_basic, parent, false)
        return MyViewHolder(view)
    }
}
