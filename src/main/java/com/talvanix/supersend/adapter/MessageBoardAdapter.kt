/*
 * Shows a board of ProcessMessageDTO entries, one row per entry, with author name, avatar, time
 * and content. onBindViewHolder styles the content by the entry's status. It shows the delete
 * control only on entries whose operatorId matches the user returned by UserDbService. A listener
 * set through setOnItemClickLitener is wired to that delete control and receives the row's layout
 * position.
 */
package com.talvanix.supersend.adapter

import android.content.Context
import android.graphics.Paint
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.talvanix.supersend.R
import com.talvanix.supersend.bean.ProcessMessageDTO
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.utils.DateUtil

class MessageBoardAdapter(c: Context, list: MutableList<ProcessMessageDTO>) :RecyclerView.Adapter<MessageBoardAdapter.MyViewHolder>() {
    private val context=c
    private var mOnItemClickLitener: OnItemClickLitener?=null
    private val mList=list
    override fun getItemCount(): Int {
        return mList.size
    }
    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if(mList==null) return
        holder.tvContent!!.text=mList[position].content
        // Glide loads the avatar from the KeyInterface.qiniuyun prefix plus headPicture and falls
        // back to the default drawable on error.
        holder.tvTime!!.text= DateUtil.timeStamp2Date(mList[position].createTime)
        //Glide
        Glide.with(context)
                .load(KeyInterface.qiniuyun+mList[position].headPicture)
                .error(R.drawable.default_headview)
                .into(holder.ivHeadView!!)
        holder.tvName!!.text=mList[position].operatorName
        // Status "0" draws the content in the deleteMsg color with strike-through. Assigning flags
        // replaces the paint's whole flag set. The else branch resets both the color and the flags
        // so a recycled row does not keep the strike.
        if(mList[position].status.equals("0")) {
            holder.tvContent!!.setTextColor(context.resources.getColor(R.color.deleteMsg))
            holder.tvContent!!.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG //中划线
        }
        else{
            holder.tvContent!!.setTextColor(context.resources.getColor(R.color.ff646464))
            holder.tvContent!!.paint.flags =0 //去除划线
        }

       // The current user is fetched from UserDbService on every bind. The delete control is
       // hidden explicitly on other rows, because a reused view may still have it visible.
       if(UserDbService.getInstance(context).getUser().id==mList[position].operatorId){
            holder.tvDelete!!.visibility=View.VISIBLE
       }else{
           holder.tvDelete!!.visibility=View.GONE
       }

        if (mOnItemClickLitener != null) {
            // Only the delete control gets the listener. layoutPosition is read when the tap
            // happens, so it reflects the row's current position rather than its position at bind
            // time.
            holder.tvDelete?.setOnClickListener { val layoutPosition = holder.layoutPosition
                mOnItemClickLitener!!.onItemClick(holder.tvDelete!!, layoutPosition)}
        }

    }

    class MyViewHolder(view: View):RecyclerView.ViewHolder(view) {
        var tvName=view.findViewById<TextView>(R.id.tv_name_mb)
        var tvTime=view.findViewById<TextView>(R.id.tv_time_mb)
        var tvDelete=view.findViewById<TextView>(R.id.tv_delete_mb)
        var tvContent=view.findViewById<TextView>(R.id.tv_content_mb)
        var clickLayout=view.findViewById<RelativeLayout>(R.id.click_layout)
        var ivHeadView=view.findViewById<ImageView>(R.id.head_view_mb)
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_rv_message_board,parent,false))
    }
    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }
}
