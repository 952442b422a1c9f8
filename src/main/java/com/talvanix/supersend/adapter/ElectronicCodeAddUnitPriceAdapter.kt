/*
 * Binds a possibly null list of ShippingElectronicCodeListBean items to rows that each show a
 * product label, an editable unit price, a tappable invoice title and a copy button. The type
 * value decides which pair of fields every row reads and writes: "bill" uses the billing price and
 * billing invoice flag, and any other value uses the shipping price and shipment invoice flag.
 * Price edits, title taps and copy taps write straight into the beans of the list, so the list
 * itself holds the entered prices and flags. The item click listener must be set before rows are
 * bound, because binding attaches it only when one is present.
 */
package com.talvanix.supersend.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import com.talvanix.supersend.R
import com.talvanix.supersend.bean.ShippingElectronicCodeListBean
import com.talvanix.supersend.minterface.mTextWatcher
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.isNotNull

/**
 * 添加单价的adapter
 */

class ElectronicCodeAddUnitPriceAdapter(c: Context, private val mList: List<ShippingElectronicCodeListBean>?,private val type:String) :
    RecyclerView.Adapter<ElectronicCodeAddUnitPriceAdapter.MyViewHolder>() {

    /**
     * Read at bind time, so rows bound before it is set get no click handler until they are bound
     * again.
     */
    private var mOnItemClickLitener: OnItemClickLitener? = null
    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    private val context: Context
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (mList == null) {
            return
        }
        /**产品序号、货号和品名*/
        var list_item_name = ""
        // The label starts with "产品", the 1-based position and a colon, then productNo and
        // productName joined by "/" when both pass isNotNull. For example, position 2 with
        // productNo A1 and productName Silk gives "产品3：A1/Silk   ", and the color text is appended
        // after the spaces.
        val mListBean = mList[position]
        list_item_name = "产品" + (position + 1) + "："
        if (mListBean.productNo.isNotNull()) {
            list_item_name += mListBean.productNo
        }
        if (mListBean.productName.isNotNull()) {
            if (mListBean.productNo.isNotNull()) {
                list_item_name += "/"
            }
            list_item_name += mListBean.productName
        }
        list_item_name += "   "
        /**颜色*/
        var color = ""
        // Each later check overwrites the earlier result, so from lowest to highest the color
        // priority is grayNo, then grayColor or the grayColor1 resource, then colorNo, then
        // printNo (prefixed by backgroundColor and "/" when that is present), and finally the
        // addSoft case. The addSoft case needs both addSoft and backgroundColor and yields
        // backgroundColor followed by 加软 when addSoft is "1", or 未加软 otherwise.
        when {
            mListBean.grayNo.isNotNull() -> color = mListBean.grayNo
            mListBean.grayColor.isNotNull() -> color = mListBean.grayColor
            else -> color = context.resources.getString(R.string.grayColor1)
        }

        if (mListBean.colorNo.isNotNull()) {
            color = mListBean.colorNo
        }
        if (mListBean.printNo.isNotNull()) {
            color = mListBean.printNo
            if (mListBean.backgroundColor.isNotNull()) {
                color = mListBean.backgroundColor + "/" + mListBean.printNo
            }
        }
        if (mListBean.addSoft.isNotNull() && mListBean.backgroundColor.isNotNull()) {
            val backgroundColor = mListBean.backgroundColor
            if (mListBean.addSoft == "1") {
                color = "$backgroundColor 加软"
            } else {
                color = "$backgroundColor 未加软"
            }
        }

        list_item_name += color
        holder.tvProductNameNo.text = list_item_name
        //刷新价格输入框
        val textWatcher =object : mTextWatcher() {
            // Writes every edit into the bean at the bound position, into the billing or shipping
            // price by type; a null Editable is ignored.
            override fun afterTextChanged(s: Editable?) {
                if (type=="bill"){
                    s?.let{
                        mList!![position].billingUnitPrice=s.toString()
                    }
                }else{
                    s?.let{
                        mList!![position].shippingUnitPrice=s.toString()
                    }
                }

            }
        }
        // A recycled holder still carries its previous row's watcher in the tag. It is removed
        // before setText so the new text is not written into the old row's bean, and the new
        // watcher is then stored in the tag for the next rebind.
        if (holder.etUnitPrice.tag != null && holder.etUnitPrice.tag is mTextWatcher) {
            holder.etUnitPrice.removeTextChangedListener(holder.etUnitPrice.tag as TextWatcher?)
        }
        //显示单价
        if (type=="bill"){
            holder.etUnitPrice.setText(mList!![position].billingUnitPrice)
        }else{
            holder.etUnitPrice.setText(mList!![position].shippingUnitPrice)
        }
        holder.etUnitPrice.addTextChangedListener(textWatcher)
        holder.etUnitPrice.tag = textWatcher
        //开票不开票单价部分
        val tWhetherInvoice=if (type=="bill") mListBean.billingWhetherInvoice else mListBean.shipmentWhetherInvoice
        if (tWhetherInvoice=="1"){
            holder.tvUnitPriceTitle.text="开票单价"
        }else{
            holder.tvUnitPriceTitle.text="不开票单价"
            if (type=="bill"){
                mList!![position].billingWhetherInvoice="0"
            }else{
                mList!![position].shipmentWhetherInvoice="0"
            }
        }
        //调整标题
        holder.tvUnitPriceTitle.click {
            val title=holder.tvUnitPriceTitle.text.toString()
            if (title.trim()=="不开票单价"){
                holder.tvUnitPriceTitle.text="开票单价"
                if (type=="bill"){
                    mList!![position].billingWhetherInvoice="1"
                }else{
                    mList!![position].shipmentWhetherInvoice="1"
                }
            }else{
                holder.tvUnitPriceTitle.text="不开票单价"
                if (type=="bill"){
                    mList!![position].billingWhetherInvoice="0"
                }else{
                    mList!![position].shipmentWhetherInvoice="0"
                }
            }
        }
        //调整按钮
        if (position==0){
            holder.tvCopy.text="批量填单价"
        }else{
            holder.tvCopy.text="同上单价"
        }
        holder.tvCopy.click {
            if (holder.tvCopy.text=="同上单价") {
                if (position==0){
                    return@click
                }
                // Both invoice flags are copied from the row above, whichever type is shown; only
                // the price of the current type is copied. The row is rebound so its title shows
                // the copied flag.
                mList!![position].billingWhetherInvoice=mList[position-1].billingWhetherInvoice
                mList[position].shipmentWhetherInvoice=mList[position-1].shipmentWhetherInvoice
                if (type=="bill"){
                    mList!![position].billingUnitPrice=mList[position-1].billingUnitPrice
                    holder.etUnitPrice.setText(mList[position].billingUnitPrice)
                }else{
                    mList[position].shippingUnitPrice=mList[position-1].shippingUnitPrice
                    holder.etUnitPrice.setText(mList[position].shippingUnitPrice)
                }
                this.notifyItemChanged(position)
            }else{
                if (type=="bill"){
                    val price=mList!![0].billingUnitPrice
                    val wInvocie=mList[0].billingWhetherInvoice
                    for (item in mList){
                        item.billingUnitPrice=price
                        item.billingWhetherInvoice=wInvocie
                    }
                }else{
                    val price=mList!![0].shippingUnitPrice
                    val wInvocie=mList[0].shipmentWhetherInvoice
                    for (item in mList){
                        item.shippingUnitPrice=price
                        item.shipmentWhetherInvoice=wInvocie
                    }
                }
                this.notifyDataSetChanged()
            }
        }



        // 条目点击
        if (mOnItemClickLitener != null) {
            if (holder.clickLayout != null) {
                holder.clickLayout!!.setOnClickListener {
                    // layoutPosition is read at click time, so the reported position is the
                    // holder's current place rather than the position captured during binding.
                    val pos = holder.layoutPosition
                    mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, pos)

                }

            }
        }

    }


    override fun getItemCount(): Int {
        // A null list shows no rows, which matches the early return in onBindViewHolder.
        return mList?.size ?: 0
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        // Inflated with attachToRoot false because RecyclerView adds the returned view to the
        // parent itself.
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_electronic_code_add_unitprice, parent, false)

        return MyViewHolder(view)
    }


    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvProductNameNo: TextView = view.findViewById(R.id.tvProductNameNo)
        /**
         * Nullable so that a layout without item_click_layout still binds; the click listener is
         * skipped when the view is absent.
         */
        var clickLayout: LinearLayout? = view.findViewById(R.id.item_click_layout)
        var etUnitPrice:EditText=view.findViewById(R.id.etUnitPrice)
        var tvUnitPriceTitle:TextView=view.findViewById(R.id.tvUnitPriceTitle)
        var tvCopy:TextView=view.findViewById(R.id.tvCopy)

    }

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    /**
     * Stores the constructor context, which is used for inflation and for the grayColor1 string.
     */
    init {
        this.context = c
    }
}
