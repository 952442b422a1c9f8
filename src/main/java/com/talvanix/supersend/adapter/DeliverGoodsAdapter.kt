/*
 * Binds each progress entry to a row with its name, operator and time, its latest message, and a
 * link to the rest of the messages. The message bar views are taken in the constructor and exposed
 * as public fields for the caller to show, read and clear; the adapter itself never touches them.
 * Two listeners are kept, one for the more icon and one for the messages link, and both report the
 * holder's layout position when tapped.
 */
package com.talvanix.supersend.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.talvanix.supersend.R
import com.talvanix.supersend.bean.ProcessDetailDeliverGoodsListBean
import com.talvanix.supersend.bean.ProcessMessageDTO
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.utils.DateUtil

/**
 * Progress entries of a delivery (to the own warehouse or to a customer): what was done, by whom
 * and when, and the latest message left on it. It holds the screen's shared message bar
 * (msgLayout, tvSendMSG, etMSGContent) for the caller. The "more" icon, for leaving a message,
 * shows only when editOrLook is set.
 */
class DeliverGoodsAdapter(
    private val context: Context,
    private val mList: MutableList<ProcessDetailDeliverGoodsListBean.ResultBean>,
    ll_msg_layout: LinearLayout,
    tvSend: TextView,
    etMsg: EditText,
    private val editOrLook: Boolean,
    destinationId: String
) : RecyclerView.Adapter<DeliverGoodsAdapter.MyViewHolder>() {

    /**
     * These are the same view objects passed to the constructor; the binding code never reads or
     * changes them.
     */
    var msgLayout: LinearLayout = ll_msg_layout
    var tvSendMSG: TextView = tvSend
    var etMSGContent: EditText = etMsg
    private var mOnItemClickLitener: OnItemClickLitener? = null
    private var mOnItemClickMoreMsgLitener: OnItemClickMoreMsgLitener? = null

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    interface OnItemClickMoreMsgLitener {
        fun onItemMoreMsgClick(view: View, position: Int)
    }

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    fun setOnItemClickMoreMsgLitener(mOnItemClickMoreMsgLitener: OnItemClickMoreMsgLitener) {
        this.mOnItemClickMoreMsgLitener = mOnItemClickMoreMsgLitener
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val bean = mList[position]
        holder.tvName.text = bean.name ?: ""
        var time = ""
        // Operator "A" with a createTime gives "操作人：A  " followed by the date from
        // DateUtil.timeStamp2Date. With neither field set the line is empty, and with only the
        // time it shows just the date.
        if (isNotNull(bean.operatorName)) time = "操作人：" + bean.operatorName + "  "
        if (isNotNull(bean.createTime)) time += DateUtil.timeStamp2Date(bean.createTime)
        holder.tvTime.text = time

        // A null messageList is treated as empty, which hides the whole message area.
        val messages: List<ProcessMessageDTO> = bean.messageList ?: emptyList()
        if (messages.isEmpty()) {
            holder.leaveMsgLayout.visibility = View.GONE
        } else {
            holder.leaveMsgLayout.visibility = View.VISIBLE
            // The last element is shown as the latest, so this relies on messageList being ordered
            // oldest first.
            val last = messages[messages.size - 1]
            holder.tvMsg.text = (last.operatorName ?: "") + "：" + (last.content ?: "")
        }
        // "More" opens the whole message board once there is more than one message.
        if (messages.size > 1) {
            holder.tvMoreMsg.visibility = View.VISIBLE
            // The count includes the message already shown: three messages read "更多3条消息".
            holder.tvMoreMsg.text = "更多" + messages.size + "条消息"
            holder.tvMoreMsg.setOnClickListener {
                // The listener is read at tap time, so setting it after binding still takes
                // effect.
                mOnItemClickMoreMsgLitener?.onItemMoreMsgClick(holder.tvMoreMsg, holder.layoutPosition)
            }
        } else {
            holder.tvMoreMsg.visibility = View.GONE
        }
        // editOrLook is fixed at construction. The click handler is still set when the icon is
        // hidden, but a GONE view receives no taps.
        holder.ivMore.visibility = if (editOrLook) View.VISIBLE else View.GONE
        holder.ivMore.setOnClickListener {
            mOnItemClickLitener?.onItemClick(holder.ivMore, holder.layoutPosition)
        }
    }

    override fun getItemCount(): Int = mList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_deliver_goods, parent, false)
        return MyViewHolder(view)
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvName: TextView = view.findViewById(R.id.tvName)
        val tvTime: TextView = view.findViewById(R.id.tvTime)
        val ivMore: ImageView = view.findViewById(R.id.ivMore)
        val leaveMsgLayout: LinearLayout = view.findViewById(R.id.leaveMsgLayout)
        val tvMsg: TextView = view.findViewById(R.id.tvMsg)
        val tvMoreMsg: TextView = view.findViewById(R.id.tvMoreMsg)
    }
}
