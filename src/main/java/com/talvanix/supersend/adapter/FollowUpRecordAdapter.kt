/*
 * Binds follow-up records (QuotationProcessDTO) into list rows and opens AddEditFollowUpActivity
 * from them. Each row shows labelled fields from the DTO. The quotation number, date and image
 * indicator are hidden when isNotNull fails for their value. Two click targets start the same
 * activity with the record's quotationProcessId and the current priceUnitStr, and differ only in
 * sending statusType 2 or 3.
 */
package com.talvanix.supersend.adapter

import android.content.Context
import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.processFactoryManager.detail.followup.AddEditFollowUpActivity
import com.talvanix.supersend.bean.QuotationProcessDTO
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.utils.DateUtil

class FollowUpRecordAdapter(private val context: Context, private val mList: List<QuotationProcessDTO>?) : RecyclerView.Adapter<FollowUpRecordAdapter.MyViewHolder>() {

    /**
     * Forwarded as the "priceUnitStr" extra on every launch. The click lambdas read this field
     * when a row is clicked, so the value sent is the one current at that moment.
     */
    private var priceUnitStr: String = "元"

    fun setPriceUnitStr(priceUnitStr: String) {
        this.priceUnitStr = priceUnitStr
    }


    private var mOnItemClickLitener: OnItemClickLitener? = null


    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_follow_up_record, parent, false)
        return MyViewHolder(view)
    }

    override fun getItemCount(): Int {
        return if (mList != null) {
            mList!!.size
        } else 0
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        mList?.let {

            // The labelled text fields get text in both branches, falling back to the bare label
            // prefix or empty text, so a recycled row never shows the previous record's value in
            // them.
            val dto = it[position]
            if (dto.processNo.isNotNull()) {
                holder.tvOrder.text = "跟进号：${dto.processNo}"
            } else {
                holder.tvOrder.text = "跟进号："
            }
            if (dto.content.isNotNull()) {
                holder.tvContent.text = dto.content
            } else {
                holder.tvContent.text = ""
            }
            if (dto.quotationNo.isNotNull()) {
                holder.tvOfferFlowWater.text = "报价流水：${dto.quotationNo}"
                holder.tvOfferFlowWater.visibility = View.VISIBLE
            } else {
                holder.tvOfferFlowWater.text = "报价流水："
                // Unlike the order, sale and content fields, a missing quotation number also hides
                // the view, so the prefix set just above is not shown.
                holder.tvOfferFlowWater.visibility = View.GONE
            }
            if (dto.salesmanName.isNotNull()) {
                holder.tvSale.text = "业务：${dto.salesmanName}"
            } else {
                holder.tvSale.text = "业务："
            }
            if (dto.updateTime.isNotNull()) {
                // DateUtil.TimeYMD formats updateTime. When it is absent, the view is hidden
                // rather than cleared.
                holder.tvDate.text = DateUtil.TimeYMD(dto.updateTime)
                holder.tvDate.visibility = View.VISIBLE
            } else {
                holder.tvDate.visibility = View.GONE
            }

            // The edit/delete text sends statusType 2 and the whole row sends 3. Both read mList
            // at the index captured at bind time, not at the holder's current position.
            holder.tvEditDelete.click {
                val intent = Intent(context, AddEditFollowUpActivity::class.java)
                intent.putExtra("quotationProcessId", mList!![position].quotationProcessId)
                intent.putExtra("priceUnitStr", priceUnitStr)
                intent.putExtra("statusType", 2)
                context.startActivity(intent)
            }
            holder.clickLayout.click {
                val intent = Intent(context, AddEditFollowUpActivity::class.java)
                intent.putExtra("quotationProcessId", mList!![position].quotationProcessId)
                intent.putExtra("priceUnitStr", priceUnitStr)
                intent.putExtra("statusType", 3)
                context.startActivity(intent)
            }
            // Only the indicator's visibility depends on image; no image is loaded here.
            if (dto.image.isNotNull()) {

                holder.tvISImg.visibility = View.VISIBLE
            } else {
                holder.tvISImg.visibility = View.GONE
            }


        }
    }


    /**
     * Views are looked up once when the holder is created and reused across binds.
     */
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvOrder = view.findViewById<TextView>(R.id.tvOrder)
        var clickLayout = view.findViewById<LinearLayout>(R.id.item_click_layout)
        var tvContent = view.findViewById<TextView>(R.id.tvContent)
        var tvOfferFlowWater = view.findViewById<TextView>(R.id.tvOfferFlowWater)
        var tvSale = view.findViewById<TextView>(R.id.tvSale)
        var tvEditDelete = view.findViewById<TextView>(R.id.tvEditDelete)
        var tvDate = view.findViewById<TextView>(R.id.tvDate)
        var tvISImg = view.findViewById<ImageView>(R.id.tvISImg)

    }

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

}
