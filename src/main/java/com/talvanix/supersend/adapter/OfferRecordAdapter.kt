/*
 * Lists quotation records in a RecyclerView, each row showing up to two product lines, the
 * salesperson, serial number, date and quote type. Each product line combines the company sample
 * number, product name and unit price, then the currency label from setPriceUnitStr and the unit
 * with its currency prefix removed. Row taps go to an optional OnItemClickLitener, while the
 * edit/delete text opens OfferActivity with the record and the currency label. The currency label
 * and the listener are both read at bind time, so they must be set before rows are bound.
 */
package com.talvanix.supersend.adapter

import android.content.Context
import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.processFactoryManager.detail.offer.OfferActivity
import com.talvanix.supersend.bean.ProcessFactoryDetailQuotationBean
import com.talvanix.supersend.bean.QuotePriceListBean
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.utils.DateUtil

/**
 * 报价记录-适配器
 */
class OfferRecordAdapter(c: Context, list: List<ProcessFactoryDetailQuotationBean>) :
    RecyclerView.Adapter<OfferRecordAdapter.MyViewHolder>() {

    private val context = c
    private val mList = list
    /**
     * Currency label placed after each unit price; an empty value also turns off stripping the
     * currency prefix from units.
     */
    private var priceUnitStr = "元"
    private var mOnItemClickLitener: OnItemClickLitener? = null

    fun setPriceUnitStr(priceUnitStr: String) {
        this.priceUnitStr = priceUnitStr
    }

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (this.mList == null) {
            return
        }

        val quotePriceList: List<QuotePriceListBean>? = mList[position].quotePriceList

        // With no products both lines are hidden; holders are recycled, so each line's visibility
        // is set again on every bind.
        if (quotePriceList == null || quotePriceList.size == 0) {
            holder.tvProduct1.visibility = View.GONE
            holder.tvProduct2.visibility = View.GONE
        }

        if (quotePriceList != null && quotePriceList.size > 0) {
            val productBean = quotePriceList[0]
            holder.tvProduct1.visibility = View.VISIBLE
            // Example: companySampleNo A12, productName Cotton, unitPrice 5, unit 元/米 and label 元
            // give 产品1：A12/Cotton 5元/米.
            var mProduct = "产品1："//没有公司编号,不显示

            if (isNotNull(productBean.companySampleNo)) mProduct =
                "产品1：" + productBean.companySampleNo//有公司编号,显示
            if (isNotNull(productBean?.productName)) {//有产品名返回
                // The slash is added only when a sample number was appended, which is exactly when
                // the text no longer equals the bare prefix.
                if (mProduct != "产品1：") mProduct += "/" //有公司编号，添加分割
                mProduct += productBean.productName
            }

            val unit = productBean.unit ?: ""
            // 美元/ is removed before 元/, since removing 元/ first would turn 美元/米 into 美米. With an
            // empty label the unit is kept whole.
            val unitPrice = if (priceUnitStr != "") unit.replace("美元/", "").replace(
                "元/",
                ""
            ) else unit//获取到单位

            if (isNotNull(productBean.unitPrice)) mProduct =
                "$mProduct ${productBean.unitPrice}$priceUnitStr/$unitPrice"//如果单价有数据，添加

            holder.tvProduct1.text = mProduct
        }

        // Only the first two entries are shown; any further products in the list are not
        // displayed.
        if (quotePriceList != null && quotePriceList.size > 1) {
            holder.tvProduct2.visibility = View.VISIBLE
            val productBean = quotePriceList[1]
            var mProduct = "产品2："//没有公司编号,不显示

            if (isNotNull(productBean.companySampleNo)) mProduct =
                "产品2：" + productBean.companySampleNo//有公司编号,显示
            if (isNotNull(productBean?.productName)) {//有产品名返回
                if (mProduct != "产品2：") mProduct += "/" //有公司编号，添加分割
                mProduct += productBean.productName
            }

            val unit = productBean.unit ?: ""
            val unitPrice = if (priceUnitStr != "") unit.replace("美元/", "").replace(
                "元/",
                ""
            ) else unit//获取到单位
            if (isNotNull(productBean.unitPrice)) mProduct =
                "$mProduct ${productBean.unitPrice}$priceUnitStr/$unitPrice"//如果单价有数据，添加


            holder.tvProduct2.text = mProduct
        } else holder.tvProduct2.visibility = View.GONE

        // Missing values clear or hide the view, so text from a recycled holder does not linger.
        if (isNotNull(mList[position].quotationPeople)) {
            holder.tvSale.text = "业务：" + mList[position].quotationPeople
            holder.tvSale.visibility = View.VISIBLE
        } else {
            holder.tvSale.visibility = View.GONE
        }

        if (isNotNull(mList[position].contractNo)) {
            holder.tvOrder.text = "流水号：" + mList[position].contractNo
        } else holder.tvOrder.text = ""
        if (isNotNull(mList[position].createTime)) {
            // The non-null assertion relies on the isNotNull check just above.
            holder.tvDate.text = DateUtil.TimeYMD(mList[position].createTime!!)
        } else holder.tvDate.text = ""

        // Only the string 1 selects 来样报价; any other value, including null, falls through to 寄样报价.
        if (mList[position].quotePriceType == "1") {
            holder.tvType.text = "来样报价"
        } else {
            holder.tvType.text = "寄样报价"
        }


        //点击事件
        if (mOnItemClickLitener != null) {
            holder.clickLayout?.setOnClickListener {
                mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, holder.layoutPosition)
            }
        }

        // Unlike the row tap, this handler uses the position captured during this bind to pick the
        // record passed as the bean extra.
        click(holder.tvEditDelete) {
            var intent = Intent(context, OfferActivity::class.java)
            intent.putExtra("bean", mList[position])
            intent.putExtra("priceUnitStr", priceUnitStr)
            context.startActivity(intent)
        }


    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(
            LayoutInflater.from(context).inflate(R.layout.item_rv_offer_record, parent, false)
        )
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var clickLayout: LinearLayout? = view.findViewById(R.id.item_click_layout2)
        var tvDate: TextView = view.findViewById(R.id.tvDate)
        var tvMoney: TextView = view.findViewById(R.id.tvMoney)
        var tvOrder: TextView = view.findViewById(R.id.tvOrder)
        var tvType: TextView = view.findViewById(R.id.tvType)
        var tvProduct1: TextView = view.findViewById(R.id.tvProduct1)
        var tvProduct2: TextView = view.findViewById(R.id.tvProduct2)
        var tvSale: TextView = view.findViewById(R.id.tvSale)
        var tvEditDelete: TextView = view.findViewById(R.id.tvEditDelete)
    }


    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }
}
