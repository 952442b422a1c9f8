/*
 * Shows each product bean as a row with its name, a built-up description, an image loaded with
 * Glide and an optional click callback. onBindViewHolder builds the description text from the
 * bean's optional fields, then adds quantity and unit-price lines. The click listener is read at
 * bind time, so setOnItemClickLitener must be called before rows are bound or those rows get no
 * handler.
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

import com.bumptech.glide.Glide
import com.talvanix.supersend.R
import com.talvanix.supersend.bean.ProductItemListBean
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.top.isNotNull

/**
 * 新增
 */
class AddProductSaleReturnAdapter(c: Context, list: List<ProductItemListBean>) : RecyclerView.Adapter<AddProductSaleReturnAdapter.MyViewHolder>() {
    private val context = c
    private val mList: List<ProductItemListBean> = list
    /**
     * Only checked inside onBindViewHolder, so setting it later does not reach rows that are
     * already bound.
     */
    private var mOnItemClickLitener: OnItemClickLitener? = null

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvName = view.findViewById<TextView>(R.id.tvName)
        var tvContent = view.findViewById<TextView>(R.id.tvContent)
        var clickLayout = view.findViewById<RelativeLayout>(R.id.item_click_layout)
        var ivImg = view.findViewById<ImageView>(R.id.ivImg)
    }

    // 单击
    public interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddProductSaleReturnAdapter.MyViewHolder {
        val view: View = LayoutInflater.from(context).inflate(R.layout.item_rv_add_product_sale_return, parent, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: AddProductSaleReturnAdapter.MyViewHolder, position: Int) {
        if (mList == null) {
            return
        }

        var bean = mList.get(position)

        // 名称
        holder.tvName.text = bean.productName

        // Later checks overwrite earlier ones rather than appending: colorNo "A1" plus grayNo "G2"
        // yields only "麻灰/色号G2", and a non-null addSoft together with backgroundColor replaces
        // every earlier label.
        var content = ""
        if (bean.colorNo.isNotNull()) {
            content = "色号：" + bean.colorNo
        }
        if (bean.printNo.isNotNull()) {
            content = "花号：" + bean.printNo
            if (bean.backgroundColor.isNotNull()) {
                content = "底色/花号：" + bean.backgroundColor + "/" + bean.printNo
            }
        }
        if (bean.grayNo.isNotNull()) {
            content = "麻灰/色号" + bean.grayNo
        }
        if (bean.addSoft.isNotNull() && bean.backgroundColor.isNotNull()) {
            content = "颜色：" + bean.backgroundColor
            if (bean.addSoft == "1") {
                content += " 加软"
            } else {
                content += " 未加软"
            }

        }

        //数量
        content += "\n"
        // The two line breaks are added even when kgMeter or unitPrice is null, so the text always
        // has three lines, with empty ones for missing values.
        if (bean.kgMeter.isNotNull()) {
            content += "数量：" + bean.kgMeter
        }

        //单价
        content += "\n"
        if (bean.unitPrice.isNotNull()) {
            // A null unit becomes empty text, so unitPrice "12" with no unit shows "销售单价：12元/".
            content += "销售单价：" + bean.unitPrice + "元/" + (bean.unit ?: "")
        }

        //内容
        holder.tvContent.text = content

        //logo
        if (bean.image.isNotNull()) {
            // The bean's image value is appended to the KeyInterface.qiniuyun prefix to form the
            // load address.
            Glide.with(context).load(KeyInterface.qiniuyun + bean.image).into(holder.ivImg)
        } else {
            // Clearing first cancels any Glide load still pending from the row's previous use,
            // which could otherwise overwrite the placeholder on a recycled holder.
            Glide.with(context).clear(holder.ivImg)
            holder.ivImg.setImageResource(R.drawable.img_default_picture)
        }

        // 点击事件
        if (mOnItemClickLitener != null) {
            holder.clickLayout?.let {
                it.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        // Reads the holder's position at click time instead of capturing the bound
                        // position, so the reported index follows the row after layout changes.
                        val pos = holder.layoutPosition
                        // The callback receives the image view, not the clicked layout.
                        mOnItemClickLitener!!.onItemClick(holder.ivImg!!, pos)
                    }
                })
            }
        }

    }

    override fun getItemCount(): Int {
        return if (mList != null) mList.size else 0
    }

}
