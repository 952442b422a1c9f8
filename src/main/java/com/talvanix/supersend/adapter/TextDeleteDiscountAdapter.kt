/*
 * Lists price discount entries in reverse order, with the list's last element at the top,
 * inflating item_rv_text_delete_discount for each row. Each row shows a numbered label with the
 * remark, amount and unit suffix, plus edit and delete views whose visibility follows the
 * deletable flag. The adapter never changes the list itself. Edit and delete clicks go to the
 * registered listeners with the row's layout position, and the caller decides what happens.
 * Listeners and the unit only apply to rows bound after they are set.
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
import com.talvanix.supersend.bean.SaleShipmentCommitBean
import com.talvanix.supersend.top.isNotNull

class TextDeleteDiscountAdapter(private val context: Context, private val mList: List<SaleShipmentCommitBean.PriceDiscountListBean>) : RecyclerView.Adapter<TextDeleteDiscountAdapter.MyViewHolder>() {

    private var mOnItemClickLitener: OnItemClickLitener? = null

    /**
     * Appended directly after the amount; defaults to 元 and can be replaced with setPriceUnitStr.
     */
    private var priceUnitStr: String="元"

    private var deletable: Boolean=true

    /**
     * Passing false hides both the edit and delete views in every row, giving a read-only list.
     */
    constructor(context: Context, mList: List<SaleShipmentCommitBean.PriceDiscountListBean>, deletable:Boolean) : this(context,mList){
        this.deletable=deletable
    }

    fun setPriceUnitStr(priceUnitStr: String) {
        this.priceUnitStr=priceUnitStr
    }

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    private var mOnItemEditListener: OnItemEditListener? = null

    fun setOnItemEditListener(mOnItemEditListener: OnItemEditListener) {
        this.mOnItemEditListener = mOnItemEditListener
    }

    interface OnItemEditListener {
        fun onItemClick(view: View, position: Int)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (mList == null) return
        // Rows are reversed: with 3 entries, position 0 shows mList[2] labelled 3 and position 2
        // shows mList[0] labelled 1. The text includes the remark and amount only when both pass
        // isNotNull.
        if(isNotNull(mList[mList.size-position-1].priceDiscountRemark) && isNotNull(mList[mList.size-position-1].priceDiscount)){
            holder.tvMoney!!.text="优惠金额"+(mList.size-position)+"："+mList[mList.size-position-1].priceDiscountRemark+" "+mList[mList.size-position-1].priceDiscount+priceUnitStr
        }else{
            holder.tvMoney!!.text="优惠金额"+(mList.size-position)+"："
        }

        if(deletable){
            holder.tvDelete.visibility=View.VISIBLE
            holder.tvEdit.visibility=View.VISIBLE
        }else{
            holder.tvDelete.visibility=View.GONE
            holder.tvEdit.visibility=View.GONE
        }

        if (mOnItemEditListener != null && holder!!.tvEdit != null) {
            holder!!.tvEdit!!.setOnClickListener(object : View.OnClickListener{
                override fun onClick(view: View) {
                    // Layout position counts displayed rows, so the matching list index is size -
                    // position - 1.
                    val position = holder.layoutPosition
                    mOnItemEditListener!!.onItemClick(holder!!.tvEdit!!, position)
                }
            })
        }

        if (mOnItemClickLitener != null && holder!!.tvDelete != null) {
            holder!!.tvDelete!!.setOnClickListener(object : View.OnClickListener{
                override fun onClick(view: View) {
                    val position = holder.layoutPosition
                    mOnItemClickLitener!!.onItemClick(holder!!.tvDelete!!, position)
                }
            })
        }
    }

    override fun getItemCount(): Int {
        return mList?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_text_delete_discount, parent, false)
        return MyViewHolder(view)
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var clickLayout: RelativeLayout? = view.findViewById(R.id.item_click_layout)
        var tvMoney: TextView? = view.findViewById(R.id.tvMoney)
        var tvDelete: TextView = view.findViewById(R.id.tvDelete)
        var tvEdit: TextView = view.findViewById(R.id.tvEdit)

    }
}
