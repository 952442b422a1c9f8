/*
 * Binds each electronic packing-list entry into a row that shows the product number and name, a
 * colour or pattern summary with billed totals, an editable unit price, an include-tax toggle and
 * a collapsible five-column grid of weights. onCreateViewHolder inflates the row and MyViewHolder
 * caches its views. onBindViewHolder then fills those views from mList and wires listeners that
 * write the unit price and tax flag straight back into the beans of that same list. The nested
 * grid is served by ScanShipmentAddUnitPriceSeaItemAdapter, which is fed with the bean's
 * billingKgMeterList. To receive row clicks, an OnItemClickLitener must be set before rows are
 * bound.
 */
package com.talvanix.supersend.adapter

import android.content.Context
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.talvanix.supersend.R
import com.talvanix.supersend.bean.ShippingElectronicCodeListBean
import com.talvanix.supersend.minterface.mTextWatcher
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.viewcustom.recycleview.NoScrollGridLayoutManager

/**
 * mList may be null, in which case getItemCount reports 0 and binding does nothing; edits made in
 * a row are written into the beans of the list passed in here.
 */
class ScanShipmentAddUnitPriceAdapter(private val context: Context, private val mList: MutableList<ShippingElectronicCodeListBean>?) : RecyclerView.Adapter<ScanShipmentAddUnitPriceAdapter.MyViewHolder>() {
    /**
     * 条目点击事件的接口
     */
    private var mOnItemClickLitener: OnItemClickLitener? = null

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (mList == null) {
            return
        }
        val bean = mList[position] //电子箱单数据实体类

        //编号/品名
        var productNoAndName = "编号/品名："
        if (bean.productNo.isNotNull()) {
            productNoAndName = "编号/品名：" + bean.productNo
        }

        if (bean.productName.isNotNull()) {
            if (bean.productNo.isNotNull()) {
                productNoAndName += "/"
            }
            productNoAndName += bean.productName
        }
        holder.tvProduct.text = productNoAndName


        // Each later check overwrites the earlier ones, so the last match wins in this order: gray
        // number or gray colour, colour number, print number (prefixed by the background colour if
        // present), then background colour with the soft flag; e.g. grayNo "G1" and colorNo "C2"
        // give "色号：C2".
        var delta = ""
        //灰号
        if (bean.grayNo.isNotNull()) {
            delta = bean.grayNo
        } else if (bean.grayColor.isNotNull()) {
            delta = context.resources.getString(R.string.grayColor1)
        }
        //色号
        if (bean.colorNo.isNotNull()) {
            delta = "色号：" + bean.colorNo
        }
        //花号
        if (bean.printNo.isNotNull()) {
            delta = "花号：" + bean.printNo
            if (bean.backgroundColor.isNotNull()) {
                delta = bean.backgroundColor +
                        "/" +
                        bean.printNo
            }
        }
        //颜色  加软/未加软
        if (bean.addSoft.isNotNull() && bean.backgroundColor.isNotNull()) {
            delta = "颜色：" + bean.backgroundColor

            // Any addSoft value other than "1" is shown as not softened.
            if (bean.addSoft == "1") {
                delta += " 加软"
            } else {
                delta += " 未加软"
            }
        }
        // The billed total and unit are appended even when no description matched; e.g. "色号：C2"
        // with sumBillingKgMeter 120 and billingUnit "kg" becomes "色号：C2 120kg", and a
        // sumBillingVolume of 3 then adds " 3匹".
        delta += " " + bean.sumBillingKgMeter + bean.billingUnit

        //有匹数时展示匹数
        if (bean.sumBillingVolume.isNotNull()) {
            delta += " " + bean.sumBillingVolume + "匹"
        }


        //合计 数量/单位
        holder.tvColorNumber.text = delta


        //文本监听器
        val textChangeListener = object : mTextWatcher() {
            // Every text change stores the field's full text as billingUnitPrice of the item at
            // the position bound here.
            override fun afterTextChanged(editable: Editable?) {
                editable?.let {
                    mList[position].billingUnitPrice = editable.toString()
                }
            }
        }

        //因为复用问题，还原未进行输入状态
        holder.etUnitPrice.tag?.let {
            if (holder.etUnitPrice.tag is mTextWatcher) {
                holder.etUnitPrice.removeTextChangedListener(holder.etUnitPrice.tag as mTextWatcher)
            }
        }

        //添加文本监听
        holder.etUnitPrice.setText(mList[position].billingUnitPrice)
        holder.etUnitPrice.addTextChangedListener(textChangeListener)
        // Remembered on the view so the next rebind of this recycled holder can detach it.
        holder.etUnitPrice.tag = textChangeListener

        //含税单价
        holder.tvWhetherTax.text = if (bean.whetherIncludeTax == "1") "含税单价" else "不含税单价"
        //选择含税单价
        holder.selectWhetherTaxLayout.click {

            // The current state is read from the shown label, and the label and whetherIncludeTax
            // are flipped together so they stay in step.
            val tax = holder.tvWhetherTax.text.toString()

            if (tax.trim() == "含税单价") {
                holder.tvWhetherTax.text = "不含税单价"
                bean.whetherIncludeTax = "0" //0不含税 1含税
            } else {
                holder.tvWhetherTax.text = "含税单价"
                bean.whetherIncludeTax = "1" //0不含税 1含税
            }
        }


        //海重列表
        holder.rvSea.layoutManager = NoScrollGridLayoutManager(context, 5)//recyclerView 滑动冲突！！解决方案
        val gridAdapter = ScanShipmentAddUnitPriceSeaItemAdapter(context, bean.billingKgMeterList)
        holder.rvSea.adapter = gridAdapter
        //recyclerView 设置水平分割线
        if (holder.rvSea.getTag(R.id.rvSea) == null) {
            val itemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
            itemDecoration.setDrawable(context.resources.getDrawable(R.drawable.shape_rv_divider))
            holder.rvSea.addItemDecoration(itemDecoration)
            //recyclerView 设置垂直分割线
            val itemDecoration1 = DividerItemDecoration(context, DividerItemDecoration.HORIZONTAL)
            itemDecoration1.setDrawable(context.resources.getDrawable(R.drawable.shape_rv_divider))
            holder.rvSea.addItemDecoration(itemDecoration1)
            holder.rvSea.setTag(R.id.rvSea, true)
        }


        //展开 收起 海重
        holder.ivSea.click {
            // The expanded state is kept only in the image view's selected flag, which also drives
            // the visibility of the weight layout.
            holder.ivSea.isSelected = !holder.ivSea.isSelected
            if (holder.ivSea.isSelected) {
                holder.seaLayout.visibility = View.VISIBLE
            } else {
                holder.seaLayout.visibility = View.GONE
            }
        }

        //条目点击事件
        if (mOnItemClickLitener != null) {
            holder.clickLayout?.setOnClickListener {
                val pos = holder.layoutPosition
                mOnItemClickLitener
                        ?: throw NullPointerException()
                mOnItemClickLitener?.onItemClick(holder.clickLayout!!, pos)
            }
        }
    }

    override fun getItemCount(): Int {
        return mList?.size ?: 0
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        //实例化展示的view
        val v = LayoutInflater.from(context).inflate(R.layout.item_rv_scan_shipment_add_unitprice, parent, false)
        //实例化viewholder
        return MyViewHolder(v)
    }


    /**
     * Looks up the row's views once per inflated layout; clickLayout is nullable and used with
     * safe calls, while the rest are required.
     */
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        var clickLayout: LinearLayout? = null
        var tvProduct: TextView //编号/品名
        var tvColorNumber: TextView //合计
        var etUnitPrice: EditText //单价
        var tvWhetherTax: TextView //含税

        var selectWhetherTaxLayout: LinearLayout //选择含税 不含税布局

        var rvSea: RecyclerView
        var ivSea: ImageView //展开
        var seaLayout: RelativeLayout //海重布局


        init {
            clickLayout = view.findViewById(R.id.item_click_layout)
            tvProduct = view.findViewById(R.id.tvProduct)
            tvColorNumber = view.findViewById(R.id.tvColorNumber)
            etUnitPrice = view.findViewById(R.id.etUnitPrice)

            tvWhetherTax = view.findViewById(R.id.tvWhetherTax)
            selectWhetherTaxLayout = view.findViewById(R.id.selectWhetherTaxLayout)

            rvSea = view.findViewById(R.id.rvSea)
            ivSea = view.findViewById(R.id.ivSea)
            seaLayout = view.findViewById(R.id.seaLayout)
        }
    }
}
