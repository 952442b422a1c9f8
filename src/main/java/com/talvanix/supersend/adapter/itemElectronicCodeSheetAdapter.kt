/*
 * Turns each string of a nullable list into one row that shows a main value with a unit, an
 * optional gift amount and an optional batch number. onBindViewHolder splits each entry on "+"
 * first, then splits the part before it on "-". The first two "-" segments become the main text,
 * and a third segment becomes the batch number. setNegative changes how later binds format the
 * main text. The click listener is attached only to rows bound after setOnItemClickLitener has
 * been called.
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
import com.talvanix.supersend.top.isNotNull

/**
 * 电子码单
 */

class itemElectronicCodeSheetAdapter
(
        private val context: Context,private val kgMeterList: List<String>?,private val unit: String
) : RecyclerView.Adapter<itemElectronicCodeSheetAdapter.MyViewHolder>() {
    // When true, a minus sign is kept between the separator and the second segment of the main
    // text.
    private var isNegative=false
    fun setNegative(b:Boolean){
        this.isNegative=b
    }
    private var isReturnCoderSheet=false
    fun setIsReturnCoderSheet(isReturnCoderSheet: Boolean) {
        this.isReturnCoderSheet = isReturnCoderSheet
    }

    private var mOnItemClickLitener: OnItemClickLitener? = null

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    // Worked example: "12*5-3.2-B7+1" gives gift "+1", main text "12-5#：3.2" (or "12-5#：-3.2" when
    // negative) and batch "B7".
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (kgMeterList == null){
            return
        }
        var kgMeter=kgMeterList[position]
        if (kgMeter.contains("+")){

            // Only the first two "+" parts are read. A string ending in "+" yields an empty gift,
            // which hides the gift label.
            val split = kgMeter.split("+")
            kgMeter=split[0]
            val send=split[1]
            if (send==""||send.toDouble() == 0.0) {
                holder.tvGift.visibility=View.GONE
            }else{
                holder.tvGift.text="+"+send
                holder.tvGift.visibility=View.VISIBLE
            }
       }else{
            holder.tvGift.text=""
            holder.tvGift.visibility=View.GONE
        }

        // Splitting happens before "*" is turned into "-", so a "*" inside a segment reaches the
        // screen as "-" without being treated as a separator.
        val split = kgMeter.split("-")
            if (split.size > 1) {
                var year=split[0]
                var month=split[1]
                var str=year+"-"+month
                    if (this.isNegative){
                        str=str.replace("-","#：-")
                    }else{
                        str=str.replace("-","#：")
                    }
                val strReplace = str.replace("*", "-")
                holder.tv!!.text = strReplace
                holder.tvUnit.text=unit
            }else{
                holder.tv?.text = ""
                holder.tvUnit.text=""
            }


        var batchNo = ""
        // The batch number is shown only when there are exactly three segments. Four or more
        // segments show no batch.
        if (split.size == 3) {
            batchNo = split[2]
        }
        if (batchNo.isNotNull()) {
            holder.tvSeaBatchNo?.text = batchNo
            holder.tvSeaBatchNo?.visibility = View.VISIBLE
        }else{
            holder.tvSeaBatchNo?.text = ""
            holder.tvSeaBatchNo?.visibility = View.GONE
        }


        // The position is read from layoutPosition when the click happens, not captured at bind
        // time, so it follows later moves of the row.
        if (mOnItemClickLitener != null) {
            holder.clickLayout?.setOnClickListener() {
                val pos = holder.layoutPosition
                mOnItemClickLitener!!.onItemClick(holder.clickLayout!!,pos)
            }
        }
    }

    override fun getItemCount(): Int {
        return kgMeterList?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_rv_item_electronic_code, parent, false))
    }

     // tv and tvSeaBatchNo are looked up as nullable, so the layout may leave them out. tvGift and
     // tvUnit must exist, or the cast fails while the holder is being created.
     class MyViewHolder(view: View) : RecyclerView.ViewHolder(view)
    {
         var tvGift = view.findViewById(R.id.tvGiftItem) as TextView
         var tvUnit = view.findViewById(R.id.tvUnitItem) as TextView
         var tv: TextView? = view.findViewById(R.id.tvReturnCodeSheetBoxNum) as TextView?
         var tvSeaBatchNo = view.findViewById(R.id.tvSeaBatchNo) as TextView?
         var clickLayout: RelativeLayout? = null

        init {
            clickLayout= view.findViewById(R.id.item_click_layout) as RelativeLayout?
        }
    }


    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }
}
