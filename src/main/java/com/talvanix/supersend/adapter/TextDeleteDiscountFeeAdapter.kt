/*
 * Lists extra fee entries in list order as numbered rows, sharing the item_rv_text_delete_discount
 * layout with the discount adapter. Each row shows the remark, price and unit suffix, with edit
 * and delete views shown or hidden together by the deletable flag. The adapter never changes the
 * list. Edit and delete clicks go to whichever listeners are registered, carrying the row's layout
 * position. Listeners and the unit only apply to rows bound after they are set.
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

class TextDeleteDiscountFeeAdapter(private val context: Context, private val mList: List<SaleShipmentCommitBean.PriceOtherRequest>) : RecyclerView.Adapter<TextDeleteDiscountFeeAdapter.MyViewHolder>() {

    private var mOnItemClickLitener: OnItemClickLitener? = null

    /**
     * Suffix placed after the price; defaults to 元 and is replaced by setPriceUnitStr.
     */
    private var priceUnitStr: String="元"

    private var deletable: Boolean=true

    /**
     * Passing false hides edit and delete in every row, leaving a read-only list.
     */
    constructor(context: Context, mList: List<SaleShipmentCommitBean.PriceOtherRequest>, deletable:Boolean) : this(context,mList){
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
        // Unlike the discount adapter, rows are not reversed: position 0 shows mList[0] labelled
        // 1. Remark and price appear only when both pass isNotNull; otherwise only the numbered
        // label is shown.
        if(isNotNull(mList[position].priceRemark) && isNotNull(mList[position].price)){
            holder.tvMoney!!.text="其他金额"+(position+1)+"："+mList[position].priceRemark+" "+mList[position].price+priceUnitStr
        }else{
            holder.tvMoney!!.text="其他金额"+(position+1)+"："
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
                    // Here the layout position equals the list index, since rows follow list
                    // order.
                    val position = holder.layoutPosition
                    mOnItemEditListener!!.onItemClick(holder!!.tvEdit!!, position)
                }
            })
        }

        if (mOnItemClickLitener != null && holder!!.tvDelete != null) {
            holder!!.tvDelete!!.setOnClickListener(object : View.OnClickListener{
                override fun onClick(view: View) {
                    // The delete listener gets the same position as the edit listener would; the
                    // two are told apart only by which listener is called.
                    val position = holder.layoutPosition
                    mOnItemClickLitener!!.onItemClick(holder!!.tvDelete!!, position)
                }
            })
        }
    }

    override fun getItemCount(): Int {
        return if (mList != null) {
            mList.size
        } else 0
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
