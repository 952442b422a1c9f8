/*
 * Binds message entries into item_message_system rows, setting title, content and creation time,
 * and colouring the title by the entry's jumpTo code, and for "2201" also by a status read from
 * its attr JSON. A null list gives zero rows, and binding then does nothing. The click listener is
 * attached to a row only if it was set before that row was bound. A click reports the holder's
 * position at click time.
 */
package com.talvanix.supersend.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.bean.AttrBean
import com.talvanix.supersend.bean.MessageSystemBean
import com.talvanix.supersend.top.isNotNull

/**
 * 消息中心
 */
class MessageSystemAdapter(c: Context, private val mList: List<MessageSystemBean.ResultBean>?) : RecyclerView.Adapter<MessageSystemAdapter.MyViewHolder>() {
    private val context: Context = c
    /**
     * One Gson instance is reused on every bind to turn a row's attr string into an AttrBean.
     */
    private var gson: Gson = Gson()

    private var mOnItemClickLitener: OnItemClickLitener? = null

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvTitle: TextView = view.findViewById(R.id.tvTitle)
        val titleColors = tvTitle.textColors
        var tvContent: TextView = view.findViewById(R.id.tvContent)
        var clickLayout: LinearLayout? = view.findViewById(R.id.item_click_layout)
        var tvTime: TextView = view.findViewById(R.id.tvTime)
        var btRead: Button? = view.findViewById(R.id.btRead)

    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (mList == null) {
            return
        }
        val bean = mList.get(position)

        holder.tvTitle.setText(bean.title ?: "")
        holder.tvContent.setText(bean.content ?: "")
        holder.tvTime.setText(bean.createTimeStr)
        // Resets the title colour on every bind. Otherwise a recycled holder would keep a colour
        // from an earlier row: a row coloured green for PASS and reused for a jumpTo "1" entry
        // would stay green.
        holder.tvTitle.setTextColor(holder.titleColors)
        // jumpTo "13" always gets the primary colour. Only jumpTo "2201" with a non-empty attr
        // goes on to read a status.
        if(bean.jumpTo == "13"){
            holder.tvTitle.setTextColor(context.resources.getColor(R.color.colorPrimary))
        }else  if(bean.jumpTo == "2201" && isNotNull(bean.attr)){
            // attr holds a JSON string, which is parsed again each time the row is bound.
            val attrBean = gson.fromJson(bean.attr,AttrBean::class.java)
            if(isNotNull(attrBean.status)){
                // NO_PASS, OPEN and CLOSE are red, while PASS and OPENPASS are green. Any other
                // status keeps the default title colour.
                when(attrBean.status){
                    "NO_PASS"-> {
                        holder.tvTitle.setTextColor(context.resources.getColor(R.color.cFFFF4A4A))
                    }
                    "OPEN"-> {
                        holder.tvTitle.setTextColor(context.resources.getColor(R.color.cFFFF4A4A))
                    }
                    "PASS"-> {
                        holder.tvTitle.setTextColor(context.resources.getColor(R.color.green_64bfbb))
                    }
                    "CLOSE"-> {
                        holder.tvTitle.setTextColor(context.resources.getColor(R.color.cFFFF4A4A))
                    }
                    "OPENPASS"-> {
                        holder.tvTitle.setTextColor(context.resources.getColor(R.color.green_64bfbb))
                    }
                }
            }
        }

        if (mOnItemClickLitener != null) {
            holder.clickLayout?.setOnClickListener {
                // layoutPosition is read when the click happens, not when the row was bound, so it
                // follows moves made since binding.
                mOnItemClickLitener?.onItemClick(holder.clickLayout!!,holder.layoutPosition)
            }
        }
    }

    override fun getItemCount(): Int {
        // A null list counts as zero rows, which matches the early return in onBindViewHolder.
        if (mList != null) {
            return mList.size
        }
        return 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val inflater = LayoutInflater.from(context)
        // The parent is passed for layout params, but with attach set to false, because
        // RecyclerView attaches the view itself.
        return MyViewHolder(inflater.inflate(R.layout.item_message_system, parent, false))
    }

}
