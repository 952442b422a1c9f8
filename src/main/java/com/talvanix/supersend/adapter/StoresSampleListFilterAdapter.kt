/*
 * Fills the rows of the sample filter list from a nullable list of StoreSampleProductItemBean.
 * onCreateViewHolder inflates item_rv_stores_sample_list_filter, MyViewHolder caches its views,
 * and onBindViewHolder writes the image, title and the sample and bulk price blocks. A null list
 * counts as empty, and the click listener only reaches rows bound after it is set.
 */
package com.talvanix.supersend.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.makeramen.roundedimageview.RoundedImageView
import com.talvanix.supersend.R
import com.talvanix.supersend.bean.StoreSampleProductItemBean
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.top.isNotNullAndZero

/**
 * @Description: 商家 样品 筛选列表
 */
class StoresSampleListFilterAdapter(c: Context, list: MutableList<StoreSampleProductItemBean>?) : RecyclerView.Adapter<StoresSampleListFilterAdapter.MyViewHolder>() {
    private val context = c
    /**
     * Keeps the caller's list reference rather than a copy; null gives an empty list.
     */
    private val mList = list
    private var mOnItemClickLitener: OnItemClickLitener? = null

    /**
     * The listener is read during binding, so rows already bound before this call stay without a
     * click handler until they are bound again.
     */
    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun onBindViewHolder(holder: StoresSampleListFilterAdapter.MyViewHolder, position: Int) {
        if(mList == null)
            return
        val bean = mList[position]

        // The URL wraps the first colour print image between two KeyInterface constants, with a
        // placeholder drawable shown while Glide loads.
        val image = KeyInterface.qiniuyun + bean.getFirstColorPrintImage() + KeyInterface.suolue
        Glide.with(context)
                .load(image)
                .placeholder(R.drawable.img_default_no_img3)
                .into(holder.ivImage!!)

        var productInfo = ""
        if(bean.productNo.isNotNull())
            // A present number is always followed by a space, so "A12" plus "Tee" gives "A12 Tee",
            // while a number alone keeps a trailing space.
            productInfo = productInfo + bean.productNo + " "
        if(bean.productName.isNotNull())
            productInfo = productInfo + bean.productName
        holder.tvProduct.text = productInfo


        // 样品价格 类型
        if(bean.getSamplePriceUnit() == "1" || bean.getSamplePriceUnit() == "人民币")
            // "1" or "人民币" picks the RMB icon; every other value, null included, falls to the
            // dollar icon.
            Glide.with(context).load(R.drawable.img_rmb).into(holder.ivSamplePriceType)
        else
            Glide.with(context).load(R.drawable.img_dollor).into(holder.ivSamplePriceType)
        // 样品价格
        if (bean.getSamplePrice().isNotNullAndZero()) {
            // The sample price is shown as the raw value with no unit appended. A failing
            // isNotNullAndZero hides the block, so a recycled row does not keep its earlier price
            // visible.
            holder.tvSamplePrice.text = bean.getSamplePrice()
            holder.samplePriceLayout.visibility = View.VISIBLE
        }else
            holder.samplePriceLayout.visibility = View.GONE

        // 量产价格 类型
        if(bean.getBulkPriceUnit() == "1" || bean.getBulkPriceUnit() == "人民币")
            Glide.with(context).load(R.drawable.img_rmb).into(holder.ivProductPriceType)
        else
            Glide.with(context).load(R.drawable.img_dollor).into(holder.ivProductPriceType)
        // 量产价格
        if (bean.bulkPrice.isNotNullAndZero()) {
            // The unit is appended after a slash and " 起" is added, so "8" and "pcs" give "8/pcs
            // 起", and with no unit it reads "8 起".
            var bulkPrice = ""+bean.bulkPrice
            if (bean.getBulkUnit().isNotNull()) bulkPrice = bulkPrice +"/"+bean.getBulkUnit()

            bulkPrice = bulkPrice +" 起"

            holder.tvProductPrice.text = bulkPrice
            holder.productPriceLayout.visibility = View.VISIBLE
        }else
            holder.productPriceLayout.visibility = View.GONE


        // The handler is set again on each bind because holders are recycled; nothing is attached
        // while no listener has been set.
        if (mOnItemClickLitener != null) {
            holder.clickLayout?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    // 这里自己去处理 点击事件
                    val position = holder.layoutPosition
                    mOnItemClickLitener?.onItemClick(holder.clickLayout!!, position)
                }
            })
        }
    }

    override fun getItemCount(): Int {
        // A null list reports zero items.
        return mList?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoresSampleListFilterAdapter.MyViewHolder {
        // 自定义的MyViewHolder，持有每个Item的的所有界面元素
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_stores_sample_list_filter, parent, false)
        return StoresSampleListFilterAdapter.MyViewHolder(view)
    }

    class MyViewHolder : RecyclerView.ViewHolder {
        var ivImage: RoundedImageView
        var tvProduct: TextView
        var clickLayout: LinearLayout?
        var ivSamplePriceType: ImageView
        var tvSamplePrice: TextView
        var ivProductPriceType: ImageView
        var tvProductPrice: TextView
        var productPriceLayout: LinearLayout
        var samplePriceLayout: LinearLayout

        constructor(view: View) : super(view) {
            ivImage = view.findViewById(R.id.ivImage) as RoundedImageView
            tvProduct = view.findViewById(R.id.tvProduct) as TextView
            // Only this view may be absent and become null; the other casts throw if their ids are
            // not in the layout.
            clickLayout = view.findViewById(R.id.item_click_layout) as LinearLayout?
            tvSamplePrice = view.findViewById(R.id.tvSamplePrice) as TextView
            tvProductPrice = view.findViewById(R.id.tvProductPrice) as TextView
            ivSamplePriceType = view.findViewById(R.id.ivSamplePriceType) as ImageView
            ivProductPriceType = view.findViewById(R.id.ivProductPriceType) as ImageView
            productPriceLayout = view.findViewById(R.id.productPriceLayout) as LinearLayout
            samplePriceLayout = view.findViewById(R.id.samplePriceLayout) as LinearLayout
        }
    }

    /**
     * 点击事件回调的接口
     */
    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }
}
