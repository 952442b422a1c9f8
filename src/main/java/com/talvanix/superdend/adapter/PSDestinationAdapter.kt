/*
 * Lists process-survey destinations. Each row shows a label and an icon picked by destinationType,
 * the follower names in parentheses, and a status label picked by status. The rows come from a
 * non-null list passed to the constructor. onCreateViewHolder inflates the row and MyViewHolder
 * caches its views. onBindViewHolder fills those views, loads icons through Glide with the
 * adapter's context, and attaches the click handler if a listener was already set. Taps report the
 * row's layout position.
 */
package com.talvanix.superdend.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.talvanix.supersend.R
import com.talvanix.supersend.bean.ProcessSurveyBean
import com.talvanix.supersend.utils.Logger

class PSDestinationAdapter(c: Context, list: List<ProcessSurveyBean.ResultBean.DestinationListBean>) : RecyclerView.Adapter<PSDestinationAdapter.MyViewHolder>() {

    private val context: Context = c
    private val mList: List<ProcessSurveyBean.ResultBean.DestinationListBean> = list
    private var mOnItemClickLitener: OnItemClickLitener? = null

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {

        // Only the last row hides its divider. With 3 items, position 2 gives size 3 == 2 + 1, so
        // it is set to GONE. Every other row sets VISIBLE explicitly because a recycled holder may
        // still carry GONE from an earlier last row.
        if (mList.size == position + 1) {
            holder.lineBottom!!.visibility = View.GONE
        } else {
            holder.lineBottom!!.visibility = View.VISIBLE
        }

        // Only the codes "1", "2" and "4" set a label and an icon. For any other code, a recycled
        // holder keeps the text and image it showed before.
        when (mList[position].destinationType) {
            "1" -> {
                holder.tvDestination!!.text = "发给客户"
                Glide.with(context)
                        .load(R.drawable.img_send_to_customer)
                        .into(holder.iv!!)
            }

            "2" -> {
                holder.tvDestination!!.text = "发到仓库"
                Glide.with(context)
                        .load(R.drawable.img_my_stock_blue)
                        .into(holder.iv!!)
            }

            "4" -> {
                // Type "4" puts factoryAbbreviation into the label, so an abbreviation "A1" shows
                // as "发到A1".
                holder.tvDestination!!.text = "发到${mList[position].factoryAbbreviation}"
                Glide.with(context)
                        .load(R.drawable.img_stock_location)
                        .into(holder.iv!!)
            }
        }

        holder.tvName!!.text = "(${mList[position].followerNames})"

        // A null status is logged as "null" and the when below sets no text for it.
        Logger.d("test", mList[position].status.toString())
        // The codes "0" to "3" map to four status labels in rising order. Any other value, null
        // included, leaves the previous text on a recycled holder.
        when (mList[position].status) {
            "0" -> {
                holder.tvStatus!!.text = "未开始"
            }
            "1" -> {
                holder.tvStatus!!.text = "进行中"
            }
            "2" -> {
                holder.tvStatus!!.text = "出厂"
            }
            "3" -> {
                holder.tvStatus!!.text = "已完成"
            }
        }
        if (mOnItemClickLitener != null) {
            val clickLayout = holder.clickLayout
            if (clickLayout != null) {
                clickLayout.setOnClickListener { _ ->
                    val pos = holder.layoutPosition
                    mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, pos)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        // The list type is non-null, so the count is always its size, with no empty fallback.
        return mList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_destination_ps, parent, false)
        return MyViewHolder(view)
    }

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvDestination: TextView? = view.findViewById(R.id.tv_destination)
        var iv: ImageView? = view.findViewById(R.id.iv_destination)
        var tvName: TextView? = view.findViewById(R.id.tv_name)
        var tvStatus: TextView? = view.findViewById(R.id.tv_status_d)
        var clickLayout: LinearLayout? = view.findViewById(R.id.item_click_layout)
        /**
         * The divider is a TextView whose only role here is having its visibility switched for the
         * last row.
         */
        var lineBottom: TextView? = view.findViewById(R.id.line_item)
    }
}
