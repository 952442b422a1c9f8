/*
 * Shows a list of shipment rolls, one row each, with the roll number and meter value, an optional
 * signed gift amount, an optional batch number and a selection icon. When `selectable` is true,
 * each row's `whetherBelongThisOrder` flag decides whether the row shows a selection icon or a
 * lock. Rows that show a lock also have their `whetherSelect` set to "0" in the shared list. Row
 * clicks go to the registered `OnItemClickLitener`, which must be set before rows are bound.
 */
package com.talvanix.supersend.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.talvanix.supersend.R
import com.talvanix.supersend.bean.SeaShipmentListBean
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.top.isNotNullAndZero
import com.talvanix.supersend.utils.StringUtil

class TransferVatDetailItemAdapter(
    private val context: Context,
    private val mList: List<SeaShipmentListBean>?,
    private val selectable: Boolean
) : RecyclerView.Adapter<TransferVatDetailItemAdapter.MyViewHolder>() {
    private var mOnItemClickLitener: OnItemClickLitener? = null
    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    interface OnItemClickLitener {
        fun onItemClick(view: ImageView, position: Int)

    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (mList == null) {
            return
        }
        // Stops this holder from being reused, so views hidden or listeners set on one row are not
        // carried into another row.
        holder.setIsRecyclable(false)
        // The label joins the roll number and `kgMeter`, e.g. volumeNo 12 and kgMeter "35.5" give
        // "12#：35.5". An empty `kgMeter` leaves just "12#：".
        var rollNum = mList[position].volumeNo.toString() + "#："
        var meterNum = ""
        val item = mList[position]

        if (item.kgMeter.isNotNull()) {
            meterNum = meterNum + item.kgMeter
        }

        holder.tv!!.text = rollNum + meterNum
        if (item.unit.isNotNull()) {
            holder.tvUnit.text = item.unit
        }
        if (item.giftNumber.isNotNullAndZero()) {
            // Negative values lose their minus sign and get no sign at all, while others get a
            // leading "+". For example, "-3.5" is formatted from 3.5 and "2" becomes "+" plus the
            // formatted 2.
            val giftNumber = if (item.giftNumber.contains("-")) {
                StringUtil.doubleToString1(item.giftNumber.replace("-", "").toDouble())
            } else {
                "+" + StringUtil.doubleToString1(item.giftNumber.toDouble())
            }
            holder.tvGift.text = giftNumber
            holder.tvGift.visibility = View.VISIBLE
        } else {
            holder.tvGift.visibility = View.GONE
        }
        if (item.seaBatchNo.isNotNull()) {
            holder.tvSeaBatchNo?.text = item.seaBatchNo
            holder.tvSeaBatchNo?.visibility = View.VISIBLE
        } else {
            holder.tvSeaBatchNo?.text = ""
            holder.tvSeaBatchNo?.visibility = View.GONE
        }
        if (selectable) {
            // Rows not belonging to this order are forced to unselected in the list itself, so the
            // check below shows them unselected and the caller's data changes too.
            if (mList[position].whetherBelongThisOrder == "0") {
                mList[position].whetherSelect = "0"
                holder.ivSelect!!.visibility = View.GONE
                holder.ivLock!!.visibility = View.VISIBLE
                holder.tv!!.setTextColor(context.resources.getColor(R.color.cB8B8B8))
            } else {
                holder.ivSelect!!.visibility = View.VISIBLE
                holder.ivLock!!.visibility = View.GONE
                holder.tv!!.setTextColor(context.resources.getColor(R.color.ff323232))
            }
        } else {
            // In this mode `ivLock` keeps whatever visibility the layout gives it.
            holder.ivSelect!!.visibility = View.GONE
        }


        // Only a `whetherSelect` of exactly "1" marks the icon selected.
        holder.ivSelect!!.isSelected = mList[position].whetherSelect == "1"
        //文字等点击事件
        if (null != mOnItemClickLitener && null != holder.clickLayout) {
            holder.clickLayout!!.setOnClickListener(
                object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        // Reads the position when the click happens rather than using the bound
                        // `position`.
                        val position: Int = holder.layoutPosition
                        // Passes `ivSelect` rather than the clicked layout, so the listener can
                        // act on the selection icon.
                        mOnItemClickLitener!!.onItemClick(holder.ivSelect!!, position)
                    }
                })
        }
    }

    override fun getItemCount(): Int {
        return if (mList == null) 0 else mList.size
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.item_transfer_vat_detail, parent, false)
        return MyViewHolder(view)
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvGift = view.findViewById<TextView>(R.id.tvGift)
        var tvUnit = view.findViewById<TextView>(R.id.tvUnit)
        var tv: TextView? = view.findViewById<View>(R.id.tv) as TextView?
        var tvSeaBatchNo: TextView? = view.findViewById<View>(R.id.tvSeaBatchNo) as TextView?
        var ivSelect: ImageView? = view.findViewById<View>(R.id.iv_select) as ImageView?
        var ivLock: ImageView? = view.findViewById<View>(R.id.iv_lock) as ImageView?
        var clickLayout: RelativeLayout? = view.findViewById<View>(R.id.click_layout) as RelativeLayout?
    }
}
