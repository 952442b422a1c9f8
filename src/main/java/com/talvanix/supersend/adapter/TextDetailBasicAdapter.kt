/*
 * Shows a list of strings, one per row, with a collapsed mode that limits the display to the first
 * entry. setHideMsg switches that mode and redraws at once; getItemCount decides how many rows
 * exist, and onBindViewHolder only copies the string at the given position into the row. Clicks go
 * to an OnItemClickLitener, which is attached only if it was registered before binding.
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

class TextDetailBasicAdapter(c: Context, list: List<String>?) : RecyclerView.Adapter<TextDetailBasicAdapter.MyViewHolder>() {
    private val context: Context? = c
    private val mList: List<String>? = list
    /**
     * When true, only the first string is displayed.
     */
    private var hideMsg=false
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var clickLayout:RelativeLayout? = view.findViewById(R.id.clickLayout)
        var tvContent: TextView? = view.findViewById(R.id.tvContent)
    }
    fun setHideMsg(hide: Boolean){
        hideMsg=hide
        notifyDataSetChanged()

    }
    /**
     * Reports the current collapsed flag set by setHideMsg.
     */
    fun getHineMsg():Boolean{
        return hideMsg
    }
    private var mOnItemClickLitener: TextDetailBasicAdapter.OnItemClickLitener? = null
    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }
    fun setOnItemClickLitener(mOnItemClickLitener: TextDetailBasicAdapter.OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }
    override fun onBindViewHolder(holder: TextDetailBasicAdapter.MyViewHolder, position: Int) {

        if(mList==null)return
        var content=mList.get(position)
        // tvContent may be null, and the safe call then skips the assignment without error.
        holder.tvContent?.text=content

        //回调
        if (mOnItemClickLitener != null) {
            //点击事件
            holder.clickLayout?.setOnClickListener {
                // Reads layoutPosition at click time.
                mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, holder.layoutPosition)
            }
        }
    }

    override fun getItemCount(): Int {
        // In collapsed mode five strings give one row, and an empty or null list gives zero rows.
        if(hideMsg){
            if(mList==null||mList.size<=0)return 0
            return 1
        }
        return mList?.size?:0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TextDetailBasicAdapter.MyViewHolder {
        // Inflated with attachToRoot false so RecyclerView adds the row itself.
        val itemView = LayoutInflater.from(context).inflate(R.layout.item_rv_text_detail_basic, parent, false)
        return TextDetailBasicAdapter.MyViewHolder(itemView)
    }
}
