/*
 * Lists addBean entries as one-line summaries inflated from item_add_number_2. Each row has a
 * delete control that is visible only when the bean's deletable flag is true. Tapping delete
 * removes the entry from the same MutableList object that was passed in, so the caller's list
 * shrinks too. A separate optional callback receives row taps along with the holder's layout
 * position.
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
import com.talvanix.supersend.bean.addBean
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.isNotNull

class ItemAddNumberAdapter2(
    //上下文
     private val context: Context,
    //数据源
    private val mList: MutableList<addBean>?
) :
    RecyclerView.Adapter<ItemAddNumberAdapter2.MyViewHolder>() {
    private var mOnItemClickLitener: OnItemClickLitener? = null
    //使用接口回调的方式 实现点击事件
    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        //文字
         var tvMoney = view.findViewById<TextView>(R.id.tvMoney)
        //x号图片
         var tvDelete = view.findViewById<TextView>(R.id.tvDelete)
        //点击layout
        var clickLayout = view.findViewById<RelativeLayout>(R.id.item_click_layout)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (mList == null) return
        val bean=mList[position]
        // str starts as a default label. When kgMeter passes isNotNull, str is replaced with the
        // amount plus unit. volume and vatNumber then append their own labelled parts, so with
        // only volume set the default label and the volume part both show.
        var str = "增加"
        if(bean.kgMeter.isNotNull())str="增加数量${bean.kgMeter}${bean.unit} "
        if(bean.volume.isNotNull())str+="匹数:${bean.volume} "
        if(bean.vatNumber.isNotNull())str+="缸数:${bean.vatNumber}"
        holder.tvMoney.text=str
        if(bean.deletable)holder.tvDelete.visibility=View.VISIBLE
        else holder.tvDelete.visibility=View.GONE
        holder.tvDelete.click {
            // This removes the index captured when the row was bound. notifyDataSetChanged then
            // rebinds every row, so the remaining rows get delete handlers with their new indices.
            mList.removeAt(position)
            notifyDataSetChanged()
        }
        //回调
        if (mOnItemClickLitener != null) {
            holder.clickLayout?.setOnClickListener {
                val pos = holder.layoutPosition
                mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, pos)
            }
        }
    }
    override fun getItemCount(): Int {
        return mList?.size ?: 0
    }
    //工厂方法  构建ViewHolder 并返回ViewHolder
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): MyViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.item_add_number_2, parent, false)
        return MyViewHolder(view)
    }

}
