/*
 * Shows WeChat copy recipients as numbered rows in reverse list order, with a delete button on
 * each row and an optional click callback for the whole row. Deleting edits the shared mList
 * directly and refreshes every row, so the numbering follows the entries that remain.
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
import com.talvanix.supersend.top.click

class CopyWeChatAdapter(
    private val context: Context,
    private val mList: MutableList<String>?
) : RecyclerView.Adapter<CopyWeChatAdapter.MyViewHolder>() {

    /**
     * This is checked during binding; rows bound while it is null get no row click listener.
     */
    private var mOnItemClickLitener: OnItemClickLitener? = null

    //定义接口
    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    //给接口设置访问器
    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (mList == null) return
        //解决recycleView倒序显示列表
        val mPosition = mList.size - position - 1
        holder.tvContent?.text = "抄送微信${mPosition + 1}：${mList[mPosition]}"
        holder.tvDelete!!.click {
            // After removal the full refresh rebinds every row, so labels renumber and each delete
            // listener captures its new index.
            mList.removeAt(mPosition)
            notifyDataSetChanged()
        }


        //如果设置了回调，则设置点击事件
        if (mOnItemClickLitener != null) {
            holder.clickLayout?.setOnClickListener {
                // Passes the on-screen position, which is the reversed counterpart of mPosition
                // rather than the list index itself.
                val layoutPosition = holder.layoutPosition
                mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, layoutPosition)
            }
        }
    }

    override fun getItemCount(): Int {
        return mList?.size ?: 0
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(
            R.layout.item_rv_copy_wechat,
            parent, false
        )
        return MyViewHolder(view)
    }

    //自定义一个ViewHolder，继承于RecyclerView.ViewHolder
    //和控件的findView过程，类似于onCreate中写的代码
    class MyViewHolder(paramView: View) : RecyclerView.ViewHolder(paramView) {

        var tvContent: TextView? = null
        var clickLayout: RelativeLayout? = null
        var tvDelete: TextView? = null


        init {
            tvContent = paramView.findViewById(R.id.tv_basic_td)
            clickLayout = paramView.findViewById(R.id.item_click_layout)
            tvDelete = paramView.findViewById(R.id.tvDelete)
        }

    }


}
