/*
 * Shows groups of labels. Each outer row displays a size caption and holds a horizontal
 * RecyclerView of that group's CustomerLabelBean items, run by a fresh LabelSelectItemAdapter.
 * Tapping any inner label clears the selection flag on every label in every group and then marks
 * the tapped label. It also moves the highlight from oldBt to the tapped button. If the host is
 * LabelSelectActivity or SampleBlueToothPrintCustomActivity, it asks that activity to preview the
 * label. updatePosition and getOlderBt let outside code restore a remembered scroll spot and the
 * highlighted button.
 */
package com.talvanix.supersend.adapter

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView

import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.activity.view.distribute.label.LabelSelectActivity
import com.talvanix.supersend.activity.view.sample.SampleBlueToothPrintCustomActivity
import com.talvanix.supersend.bean.CustomerLabelBean
import com.talvanix.supersend.bean.LabelSelectBean

class LabelSelectAdapter(private val context: BaseActivity, private val mList: MutableList<LabelSelectBean.ResultBean>?) : RecyclerView.Adapter<LabelSelectAdapter.MyViewHolder>() {
    /**
     * Holds the button currently drawn as selected. It is shared by all groups so that only one
     * inner button stays highlighted across the whole list.
     */
    private var oldBt:Button?=null
    private var mOnItemClickLitener: OnItemClickLitener? = null

    //使用接口回调的方式 实现点击事件
    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    override fun onBindViewHolder(holder: LabelSelectAdapter.MyViewHolder, position: Int) {
        if (mList == null) return
        holder.tv!!.text = mList[position].size
        val manager = LinearLayoutManager(context)
        manager.orientation = LinearLayoutManager.HORIZONTAL
        holder.item_recyclerview.layoutManager = manager
        // A new inner adapter and layout manager are created on every bind, and this outer adapter
        // is passed in as the third argument.
        val adapter = LabelSelectItemAdapter(context, mList[position].labelCustomizeList,this)
        holder.item_recyclerview.adapter = adapter
        adapter.setOnItemClickLitener(object : LabelSelectItemAdapter.OnItemClickLitener{
            override fun onItemClick(bt: Button, p: Int) {
                //全体清除选择状态
                val list=ArrayList<CustomerLabelBean>()
                for(bean in mList!!){
                    list.addAll(bean.labelCustomizeList)
                }
                for(bean in list){
                    bean.isSelected=false
                }
                //点击item设置选中状态
                mList[position].labelCustomizeList[p].isSelected=true
                if(oldBt!=null) oldBt!!.isSelected=false
                bt.isSelected=true
                oldBt=bt
                if(mList[position].labelCustomizeList[p]!=null){
                    if(context is LabelSelectActivity)context.showPreView(mList[position].labelCustomizeList[p])
                    if(context is SampleBlueToothPrintCustomActivity)context.showPreView(mList[position].labelCustomizeList[p])
                }
            }
        })
        //记住使用
        if(p1==position) manager.scrollToPositionWithOffset(p2,0)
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

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_label_select, parent, false)
        return MyViewHolder(view)
    }
    //记住列表位置
    private var p1=0
    private var p2=0
    /**
     * Remembers an outer group index and an inner label index. The next time group p1 binds, its
     * inner list scrolls so label p2 sits at the start edge. For example, after updatePosition(2,
     * 5), group 2 opens at label 5 while the other groups start at 0. The values take effect only
     * on later binds.
     */
    fun updatePosition(p1:Int,p2:Int){
        this.p1=p1
        this.p2=p2
    }
    /**
     * Lets outside code set which button counts as highlighted, so the next inner tap clears that
     * button's selected state.
     */
    fun getOlderBt(oldBt:Button){
        this.oldBt=oldBt
    }
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        //item内容
         var tv = view.findViewById<TextView>(R.id.tv_1)
        //点击layout
        var clickLayout = view.findViewById<RelativeLayout>(R.id.item_click_layout)
        //子标签列表
        var item_recyclerview = view.findViewById<RecyclerView>(R.id.item_recyclerview)
    }
}
