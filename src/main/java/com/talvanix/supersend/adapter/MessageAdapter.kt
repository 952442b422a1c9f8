/*
 * Renders a message list in a RecyclerView where each MessageBean.ResultBean takes two rows, a
 * time row followed by a message row, with one footer row closing the list. getItemCount and
 * getItemViewType define this interleaving, onCreateViewHolder inflates the layout for each view
 * type, and onBindViewHolder maps a row position back to a list index. The category passed in
 * decides which parts of a message row are shown. A listener registered through
 * setOnItemClickLitener receives taps on a message row's clickable area.
 */
package com.talvanix.supersend.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.talvanix.supersend.R
import com.talvanix.supersend.bean.MessageBean
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.utils.DateUtil

/**
 * A null list makes getItemCount report zero rows.
 */
class MessageAdapter(c:Context,list:List<MessageBean.ResultBean>?,private var category:String?):RecyclerView.Adapter<RecyclerView.ViewHolder>(){
    private val context=c
    private var mOnItemClickLitener: OnItemClickLitener?=null
    private val mList=list
    private val footType =2
    private val OtherType:Int=1
    /**
     * TimeType 0 matches position % 2 for even rows, and OtherType 1 matches odd rows.
     */
    private var TimeType:Int=0
    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    class MyViewHolder(view: View): RecyclerView.ViewHolder(view) {
        var Title=view.findViewById<TextView>(R.id.tv_title_message)
        var Name=view.findViewById<TextView>(R.id.tv_message_name)
        var Content=view.findViewById<TextView>(R.id.tv_message_content)
        var HeadView=view.findViewById<ImageView>(R.id.head_view_message)
        var tvDetail=view.findViewById<TextView>(R.id.tv_more_detail)
        var clickLayout=view.findViewById<RelativeLayout>(R.id.click_layout)
        var msgRed=view.findViewById<Button>(R.id.btn_msg)
    }
    class TimeHolder(view: View) : RecyclerView.ViewHolder(view) {
        var Time=view.findViewById<TextView>(R.id.tv_time_message)
    }
    class FootHolder(view: View) : RecyclerView.ViewHolder(view) {
    }
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(holder is TimeHolder){//时间
            // Time rows sit at even positions, so position/2 gives the item index: position 4
            // reads item 2.
            val bean=mList!![position/2]
            holder.Time?.text= DateUtil.timeStamp2Date(bean.createTime.toString())
        }

        if (holder is MyViewHolder){//消息
            // Message rows sit at the odd position just after their time row, so position 5 gives
            // (5-1)/2 = item 2.
            val bean=mList!![(position-1)/2]
            holder.Title!!.text=bean.title//消息类型
            holder.Name!!.text="("+bean.operateUserName+")"//操作人
            // With a head image, its URL is built from the two KeyInterface parts around it;
            // without one, the default drawable is loaded directly.
            if(isNotNull(bean.headImage)){//头像
                Glide.with(context)
                        .load(KeyInterface.qiniuyun + bean.headImage+KeyInterface.suolue)
                        .error(R.drawable.default_headview)
                        .into(holder.HeadView!!)}
            else{
                Glide.with(context)
                        .load(R.drawable.default_headview)
                        .error(R.drawable.default_headview)
                        .into(holder.HeadView!!)
            }
           var content= bean.content.replace("%","   ")
            holder.Content!!.text=content//消息内容
            // Only read == "0" shows the marker. INVISIBLE keeps the marker's space, so unread and
            // read rows stay aligned.
            if (bean.read=="0") {
                holder.msgRed!!.visibility=View.VISIBLE
            }
            else{
                holder.msgRed!!.visibility=View.INVISIBLE
            }
           // Every branch sets visibility explicitly because holders are recycled and would
           // otherwise keep the previous row's state. Outside category "3", the detail text is
           // also hidden for the two titles listed below.
           if(category.equals("3")){
               holder.HeadView?.visibility=View.GONE
               holder.tvDetail?.visibility=View.GONE
               holder.Name?.visibility=View.GONE
           }else{
               holder.HeadView?.visibility=View.VISIBLE
               holder.tvDetail?.visibility=View.VISIBLE
               holder.Name?.visibility=View.VISIBLE
               if(bean.title=="生产排单退回"||bean.title=="采购排单退回"){
                   holder.tvDetail!!.visibility=View.GONE
               }else{
                   holder.tvDetail!!.visibility=View.VISIBLE
               }
           }

            // The listener is attached only if it was registered before this row was bound.
            if (mOnItemClickLitener != null) {
                // layoutPosition is the row position, not the list index, so a tap on item i
                // reports 2i+1.
                holder.clickLayout?.setOnClickListener { val layoutPosition = holder.layoutPosition
                mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, layoutPosition)}
            }
        }

    }

    override fun getItemViewType(position: Int): Int {
        // With 3 items there are 7 rows: 0, 2 and 4 are time rows, 1, 3 and 5 are messages, and 6
        // is the footer.
        if (position ==mList!!.size*2) {
            return footType
        } else {
            return position %2
        }
    }
    override fun getItemCount(): Int {
        return if (mList == null) 0 else mList.size*2+1
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
       val holder:RecyclerView.ViewHolder
        // Any view type other than time or footer falls through to the message layout.
        if (viewType == TimeType) {
            holder = TimeHolder(LayoutInflater.from(context).inflate(R.layout.item_message_time_adapter, parent, false))
            return holder
        }else if(viewType == footType){
            holder = FootHolder(LayoutInflater.from(context).inflate(R.layout.layout_empty_foot, parent, false))
        }else{
            holder = MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_message_adapter, parent, false))
        }
        return holder
    }

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

}
