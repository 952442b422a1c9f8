/*
 * Shows a list of strings as buttons inflated from item_sale_recycle_followhome. The button at
 * position 0 is marked selected every time it binds. That button is exposed through firstView so a
 * caller can read back the row-0 button. Taps on any button are passed on with the button and its
 * current layout position.
 */
package com.talvanix.supersend.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import com.talvanix.supersend.R

class ItemAdapter(
    //数据源
    private var list: ArrayList<String>, private val context: Context
) :
    RecyclerView.Adapter<ItemAdapter.MyViewHolder>() {
    private var mOnItemClickLitener: OnItemClickLitener? = null
    /**
     * It can be read from outside but is assigned only in onBindViewHolder for position 0, so it
     * is null until that row has been bound.
     */
    var firstView:Button?=null
        private set
    //使用接口回调的方式 实现点击事件
    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    interface OnItemClickLitener {
        fun onItemClick(view: Button, position: Int)
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        //item内容
         var bt: Button = view.findViewById(R.id.bt_name_item_follow_home)
    }
    //工厂方法  构建ViewHolder 并返回ViewHolder
    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int
    ): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_sale_recycle_followhome,viewGroup,false)
        return MyViewHolder(view)
    }

    //返回items长度
    override fun getItemCount(): Int {
        return list.size
    }
    //协调Viewholder与 与之相关联的数据
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // Row 0 is marked selected each time it binds; other rows are cleared so recycled holders show no stale selection.
        if(position==0){
            firstView=holder.bt
            firstView!!.isSelected=true
        } else {
            holder.bt.isSelected=false
        }
        holder.bt.text=list[position]
        //回调
        if (mOnItemClickLitener != null) {
            // The handler is attached only if a listener exists when the row binds, so a listener
            // set later reaches a row only after that row rebinds.
            holder.bt.setOnClickListener {
                val pos = holder.layoutPosition
                mOnItemClickLitener!!.onItemClick(holder.bt, pos)
            }
        }
    }

}
