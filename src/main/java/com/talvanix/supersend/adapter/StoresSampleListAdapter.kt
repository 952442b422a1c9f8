/*
 * Binds sample product rows in a RecyclerView from a nullable list of StoreSampleProductItemBean.
 * onCreateViewHolder inflates the row layout and MyViewHolder looks up its views once.
 * onBindViewHolder then fills the image, title and two price blocks for each position. A null list
 * counts as empty, and the optional click listener only reaches rows bound after it is set.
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
 * @Description: 商家样品adapter
 */
class StoresSampleListAdapter(c: Context, list: MutableList<StoreSampleProductItemBean>?) : RecyclerView.Adapter<StoresSampleListAdapter.MyViewHolder>() {
    private val context = c
    /**
     * Holds the caller's list reference itself, not a copy; null means there are no rows.
     */
    private val mList = list
    private var mOnItemClickLitener: OnItemClickLitener? = null

    /**
     * Only rows bound after this call get a click handler, because onBindViewHolder checks the
     * listener while binding.
     */
    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun onBindViewHolder(holder: StoresSampleListAdapter.MyViewHolder, position: Int) {
        if (mList == null)
            return

        val bean = mList[position]

        // The image URL is the bean's first colour print image placed between two KeyInterface
        // constants, and the placeholder shows until Glide finishes loading.
        val image = KeyInterface.qiniuyun + bean.getFirstColorPrintImage() + KeyInterface.suolue
        Glide.with(context).load(image).placeholder(R.drawable.img_default_no_img3).into(holder!!.ivImage)

        // Number and name are joined by one space only when both exist, so "A12" and "Tee" give
        // "A12 Tee", and either one alone shows with no space.
        var productInfo = ""
        if (bean.productNo.isNotNull()) productInfo = productInfo + bean.productNo
        if (bean.productName.isNotNull()) {
            if (bean.productNo.isNotNull()) productInfo = productInfo + " "
            productInfo = productInfo + bean.productName
        }
        holder.tvProduct.text = productInfo

        // 样品价格 类型
        if (bean.getSamplePriceUnit() == "1" || bean.getSamplePriceUnit() == "人民币")
            // A unit of "1" or "人民币" shows the RMB icon; any other value, null included, shows the
            // dollar icon.
            Glide.with(context).load(R.drawable.img_rmb).into(holder.ivSamplePriceType)
        else
            Glide.with(context).load(R.drawable.img_dollor).into(holder.ivSamplePriceType)
        // 样品价格
        if (bean.getSamplePrice().isNotNullAndZero()) {
            // The unit is added after a slash when present, so "12" and "pcs" give "12/pcs". When
            // isNotNullAndZero fails, the whole block is hidden, which also clears a recycled row
            // that showed a price before.
            var sample = "" + bean.getSamplePrice()
            if (bean.getSampleUnit().isNotNull()) sample = sample + "/" + bean.getSampleUnit()
            holder.tvSamplePrice.text = sample
            holder.samplePriceLayout.visibility = View.VISIBLE
        } else holder.samplePriceLayout.visibility = View.GONE

        // 量产价格 类型
        if (bean.getBulkPriceUnit() == "1" || bean.getBulkPriceUnit() == "人民币")
            Glide.with(context).load(R.drawable.img_rmb).into(holder.ivProductPriceType)
        else
            Glide.with(context).load(R.drawable.img_dollor).into(holder.ivProductPriceType)
        // 量产价格
        if (bean.getBulkPrice().isNotNullAndZero()) {
            var bulkPrice = "" + bean.bulkPrice
            if (bean.getBulkUnit().isNotNull()) bulkPrice = bulkPrice + "/" + bean.getBulkUnit()
            // The bulk price gets the same slash and unit plus a " 起" suffix, so "8" and "pcs"
            // give "8/pcs 起", and without a unit it reads "8 起".
            bulkPrice = bulkPrice + " 起"
            holder.tvProductPrice.text = bulkPrice
            holder.productPriceLayout.visibility = View.VISIBLE
        } else holder.productPriceLayout.visibility = View.GONE


        // The handler is attached on every bind while a listener exists; while it is null, newly
        // bound rows get no handler.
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
        // A null list yields zero items, so the adapter shows an empty list instead of failing.
        return mList?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoresSampleListAdapter.MyViewHolder {
        // 自定义的MyViewHolder，持有每个Item的的所有界面元素
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_stores_sample_list, parent, false)
        return MyViewHolder(view)
    }

    class MyViewHolder : RecyclerView.ViewHolder {
        var ivImage: RoundedImageView
        var tvProduct: TextView
        var clickLayout: LinearLayout?
        var ivSamplePriceType: ImageView
        var tvSamplePrice: TextView
        var ivProductPriceType: ImageView
        var tvProductPrice: TextView
        var samplePriceLayout: LinearLayout
        var productPriceLayout: LinearLayout

        constructor(view: View) : super(view) {
            ivImage = view.findViewById(R.id.ivImage) as RoundedImageView
            tvProduct = view.findViewById(R.id.tvProduct) as TextView
            // This is the only lookup cast to a nullable type; every other cast here throws if its
            // id is missing from the inflated layout.
            clickLayout = view.findViewById(R.id.item_click_layout) as LinearLayout?
            tvSamplePrice = view.findViewById(R.id.tvSamplePrice) as TextView
            tvProductPrice = view.findViewById(R.id.tvProductPrice) as TextView
            productPriceLayout = view.findViewById(R.id.productPriceLayout) as LinearLayout
            samplePriceLayout = view.findViewById(R.id.samplePriceLayout) as LinearLayout
            ivSamplePriceType = view.findViewById(R.id.ivSamplePriceType) as ImageView
            ivProductPriceType = view.findViewById(R.id.ivProductPriceType) as ImageView
        }
    }

    /**
     * 点击事件回调的接口
     */
    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }
}
