/*
 * Renders a read-only summary of a sample's mall settings from one AddNewSampleBean: it turns its
 * flag fields into fixed labels, shows or hides each row and its divider line, and fills three
 * lists with photos, parameters and remarks. getInstance stores the bean in the fragment's
 * arguments, and onCreateView reads it back. onActivityCreated then runs initView, which binds
 * adapters to the fragment's own lists and wires the preview button, before the first updateView.
 * updateView may be called again with a newer bean, and it refills those same list instances in
 * place so the adapters see the change. updateView needs the fragment's view, so it can only run
 * after onCreateView has returned a view.
 */
package com.talvanix.supersend.activity.view.sample

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseFragment
import com.talvanix.supersend.adapter.SampleCommodityParameterAdapter
import com.talvanix.supersend.adapter.ShowPhotoColumn4Adapter
import com.talvanix.supersend.adapter.TextDeleteSampleCustomContentAdapter
import com.talvanix.supersend.bean.AddNewSampleBean
import com.talvanix.supersend.bean.SampleCustomizeRemarkDTO
import com.talvanix.supersend.bean.SampleProductParameterDTO
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.top.click
import com.talvanix.supersend.viewcustom.AutoScaleImageView
import com.talvanix.supersend.viewcustom.ImagePickerView
import com.talvanix.supersend.viewcustom.recycleview.NoScrollGridLayoutManager
import com.talvanix.supersend.viewcustom.recycleview.NoScrollLinearLayoutManager

class SampleDetail_3MallFragment : BaseFragment(){
    companion object {
        /**
         * The bean travels in the arguments bundle under the key "bean", which onCreateView reads
         * back. Because it sits in the arguments, the fragment can be rebuilt from the bundle
         * without calling this factory again.
         */
        fun getInstance(bean : AddNewSampleBean?) : SampleDetail_3MallFragment{
            var fragment = SampleDetail_3MallFragment()
            var bundle = Bundle()
            bundle.putSerializable("bean",bean)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Holds the bean currently shown. It starts empty, is replaced in onCreateView and by any
     * non-null bean given to updateView, and is what the preview button hands to
     * SamplePreviewMallActivity.
     */
    private var basicBean = AddNewSampleBean()
    /**
     * This instance is passed to the custom-content adapter in initView, so it must never be
     * reassigned; updateView clears and refills it instead.
     */
    private var customContentList = mutableListOf<SampleCustomizeRemarkDTO>()//自定义备注
    private val commodityParameterList = mutableListOf<SampleProductParameterDTO>()//商品参数
    /**
     * Shared with ShowPhotoColumn4Adapter the same way, so it is refilled in place and never
     * replaced.
     */
    private var mallPhoto = mutableListOf<String>()//商城照片

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The cast expects the bundle written by getInstance.
        basicBean = arguments?.getSerializable("bean") as AddNewSampleBean
        return inflater.inflate(R.layout.layout_sample_detail_3_mall,container,false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // initView must run first so the adapters exist when updateView calls notifyDataSetChanged
        // on them.
        initView()
        updateView(basicBean)
    }

    private fun initView(){
        //产品图片
        view.findViewById<ImagePickerView>(R.id.ipvProduct).setIsEditPhoto(false)

        // Mall photos are laid out in a grid of four columns.
        view.findViewById<RecyclerView>(R.id.rvMallPhoto).layoutManager = NoScrollGridLayoutManager(activity,4)
        // The adapter keeps a reference to mallPhoto, so later changes to that list show up after
        // a notify.
        view.findViewById<RecyclerView>(R.id.rvMallPhoto).adapter = ShowPhotoColumn4Adapter(activity!!,mallPhoto,false,false)

        //商品参数
        view.findViewById<RecyclerView>(R.id.rvCommodityParameter).layoutManager = NoScrollLinearLayoutManager(activity)
        // The parameter adapter is bound to commodityParameterList, which updateView later fills.
        val commodityParameterAdapter = SampleCommodityParameterAdapter(activity!!,commodityParameterList,false)
        view.findViewById<RecyclerView>(R.id.rvCommodityParameter).adapter = commodityParameterAdapter
        //自定义内容
        view.findViewById<RecyclerView>(R.id.rvCustomContent).layoutManager = NoScrollLinearLayoutManager(activity)
        var customContentAdapter = TextDeleteSampleCustomContentAdapter(activity!!,customContentList)
        // Deletion is switched off so the remarks are display-only on this screen.
        customContentAdapter.setDeletable(false)
        view.findViewById<RecyclerView>(R.id.rvCustomContent).adapter = customContentAdapter

        // basicBean is read when the click happens, not when the listener is set, so the preview
        // gets the bean from the latest updateView.
        view.findViewById<TextView>(R.id.previewMall).click {
            var intent = Intent(activity,SamplePreviewMallActivity::class.java)
            intent.putExtra("basicBean",basicBean)
            startActivity(intent)
        }
    }

    /**
     * Accepts either the code "1", "2" or "3" or the matching Chinese name, and any other value
     * falls back to the circle. For example, "2" loads img_example_rect and sets the text to 方形,
     * and "9" gives the circle image with the text 圆形. A null value only hides the image and
     * leaves tvImageShowType as it was.
     */
    private fun updateShowColorTypeImageText(img : String?){
        if(img == null){
            view.findViewById<AutoScaleImageView>(R.id.ivShowColor).visibility = android.view.View.GONE
            return
        }
        view.findViewById<AutoScaleImageView>(R.id.ivShowColor).visibility = android.view.View.VISIBLE
        var resId = when(img){
            "1","圆形" -> R.drawable.img_example_circle
            "2","方形" -> R.drawable.img_example_rect
            "3","五边形" -> R.drawable.img_example_pentagon
            else -> R.drawable.img_example_circle
        }
        // Glide needs a context, so the image load is skipped while the fragment is not attached;
        // the label below is still set.
        if(context != null){
            Glide.with(context!!)
                .load(resId)
                .into(view.findViewById<AutoScaleImageView>(R.id.ivShowColor))
        }

        var text = when(img){
            "1","圆形" -> "圆形"
            "2","方形" -> "方形"
            "3","五边形" -> "五边形"
            else -> "圆形"
        }
        view.findViewById<TextView>(R.id.tvImageShowType).text = text
    }
    /**
     * A null argument keeps the current bean and simply renders it again. Each section below works
     * the same way: a flag picks one of two fixed labels, and a value that is present fills a row
     * and makes the row and its divider visible, while an absent value hides both.
     */
    fun updateView(basic : AddNewSampleBean?){
        if(basic != null){
            basicBean = basic
        }
        // Only "2" selects the colour-swatch display. Any other value, including null, shows the
        // product images through the ImagePickerView.
        if(basicBean.sampleShowType == "2"){//色号
            view.findViewById<TextView>(R.id.tvProductShowType).text = "色号"
            view.findViewById<LinearLayout>(R.id.productShowImg).visibility = android.view.View.GONE
            view.findViewById<LinearLayout>(R.id.productShowColor).visibility = android.view.View.VISIBLE
            updateShowColorTypeImageText(basicBean.imageShowType)
        }else{
            view.findViewById<TextView>(R.id.tvProductShowType).text = "图片"
            view.findViewById<LinearLayout>(R.id.productShowImg).visibility = android.view.View.VISIBLE
            view.findViewById<LinearLayout>(R.id.productShowColor).visibility = android.view.View.GONE
            view.findViewById<ImagePickerView>(R.id.ipvProduct).reShowImg(basicBean.mallImage)
        }

        // Only "1" counts as on for this flag and for the flags below it that are tested against
        // "1"; null or any other value shows the "off" label.
        if(basicBean.whetherOpenBulk == "1"){
            view.findViewById<TextView?>(R.id.tvStoreOpen)?.text = "大货开启"
        }else{
            view.findViewById<TextView?>(R.id.tvStoreOpen)?.text = "大货不开启"
        }
        if(basicBean.whetherShowStock == "1"){
            view.findViewById<TextView?>(R.id.tvShowStore)?.text = "大货类型：现货"
        }else{
            view.findViewById<TextView?>(R.id.tvShowStore)?.text = "大货类型：期货"
        }
        // The unit is appended with no separator, so a stock number of "100" with the unit "米"
        // shows as "100米". Without a unit only the number is shown.
        if(basicBean.stockNumber.isNotNull()){
            var storeNumber = basicBean.stockNumber
            if(basicBean.stockUnit.isNotNull()){
                storeNumber += basicBean.stockUnit
            }
            view.findViewById<TextView?>(R.id.etStoreNumber)?.text = storeNumber
            view.findViewById<LinearLayout?>(R.id.storeNumberLayout)?.visibility = android.view.View.VISIBLE
            view.findViewById<android.view.View?>(R.id.line_storeNumberLayout)?.visibility = android.view.View.VISIBLE
        }else{
            view.findViewById<LinearLayout?>(R.id.storeNumberLayout)?.visibility = android.view.View.GONE
            view.findViewById<android.view.View?>(R.id.line_storeNumberLayout)?.visibility = android.view.View.GONE
        }
        if(basicBean.bulkNumber.isNotNull()){
            view.findViewById<TextView?>(R.id.tvBulkNumber)?.text = basicBean.bulkNumber
            view.findViewById<LinearLayout?>(R.id.bulkNumberLayout)?.visibility = android.view.View.VISIBLE
            view.findViewById<android.view.View?>(R.id.line_bulkNumberLayout)?.visibility = android.view.View.VISIBLE
        }else{
            view.findViewById<LinearLayout?>(R.id.bulkNumberLayout)?.visibility = android.view.View.GONE
            view.findViewById<android.view.View?>(R.id.line_bulkNumberLayout)?.visibility = android.view.View.GONE
        }
        view.findViewById<TextView?>(R.id.tvColorCard)?.text = if(basicBean.whetherProvideColorCard == "1") "提供色卡" else "不提供色卡"
        view.findViewById<TextView?>(R.id.tvBatchShare)?.text = if(basicBean.whetherBatchSharing == "1") "允许批量分享" else "不允许批量分享"
        view.findViewById<TextView?>(R.id.tvShowMall)?.text = if(basicBean.whetherShowMall == "1") "显示商城" else "不显示商城"

        //商城照片
        if(basicBean.productImages.isNotNull()){
            // The comma-separated string becomes one entry per segment, so "a.jpg,b.jpg" gives two
            // photos. Empty segments are kept, so "a.jpg," gives "a.jpg" and "".
            var imgList : MutableList<String> = basicBean.productImages.split(",") as MutableList<String>

            // The list is refilled in place because the photo adapter holds this exact list
            // instance.
            mallPhoto.clear()
            mallPhoto.addAll(imgList)
            view.findViewById<RecyclerView?>(R.id.rvMallPhoto)?.adapter?.notifyDataSetChanged()

            if(mallPhoto.size == 0){
                view.findViewById<RecyclerView?>(R.id.rvMallPhoto)?.visibility = View.GONE
                view.findViewById<RelativeLayout?>(R.id.mallPhotoTitle)?.visibility = View.GONE
            }else{
                view.findViewById<RecyclerView?>(R.id.rvMallPhoto)?.visibility = View.VISIBLE
                view.findViewById<RelativeLayout?>(R.id.mallPhotoTitle)?.visibility = View.VISIBLE
            }
        }else{
            view.findViewById<RecyclerView?>(R.id.rvMallPhoto)?.visibility = View.GONE
            view.findViewById<RelativeLayout?>(R.id.mallPhotoTitle)?.visibility = View.GONE
        }

        //商品参数
        if(basicBean.productParameterList != null &&
            basicBean.productParameterList.size > 0){
            // The old parameters are dropped before the new ones are added, so calling updateView
            // again does not pile up duplicates.
            commodityParameterList.clear()
            commodityParameterList.addAll(basicBean.productParameterList)
            view.findViewById<RecyclerView?>(R.id.rvCommodityParameter)?.adapter?.notifyDataSetChanged()
            view.findViewById<RelativeLayout?>(R.id.commodityParameterLayout)?.visibility = View.VISIBLE
            view.findViewById<RecyclerView?>(R.id.rvCommodityParameter)?.visibility = View.VISIBLE
        }else{
            view.findViewById<RelativeLayout?>(R.id.commodityParameterLayout)?.visibility = View.GONE
            view.findViewById<RecyclerView?>(R.id.rvCommodityParameter)?.visibility = View.GONE
        }

        // The store row has no divider line, unlike the other rows.
        if (basicBean.storeName.isNotNull()) {
            view.findViewById<TextView?>(R.id.tvStore)?.text = basicBean.storeName
            view.findViewById<LinearLayout?>(R.id.storeLayout)?.visibility = View.VISIBLE
        } else {
            view.findViewById<LinearLayout?>(R.id.storeLayout)?.visibility = View.GONE
        }
        if (basicBean.mallProductName.isNotNull()) {
            view.findViewById<TextView?>(R.id.etShippingMall)?.text = basicBean.mallProductName
            view.findViewById<LinearLayout?>(R.id.shippingMallNameLayout)?.visibility = View.VISIBLE
            view.findViewById<View?>(R.id.line_shippingMallNameLayout)?.visibility = View.VISIBLE
        } else {
            view.findViewById<LinearLayout?>(R.id.shippingMallNameLayout)?.visibility = View.GONE
            view.findViewById<View?>(R.id.line_shippingMallNameLayout)?.visibility = View.GONE
        }
        // This flag is tested against "0", so only "0" shows the tax-excluded label; null or any
        // other value shows the tax-included one.
        if (basicBean.sampleRmbPriceWhetherIncludeTax == "0"){
            view.findViewById<TextView?>(R.id.tvWhetherFaxSampleClothElement)?.text = "样布不含税单价："
        }else{
            view.findViewById<TextView?>(R.id.tvWhetherFaxSampleClothElement)?.text = "样布含税单价："
        }
        if (basicBean.sampleRmbPrice.isNotNull()) {
            // With a price of "12.5" and the unit "米" the text becomes "12.5元/米"; without a unit
            // it is "12.5元".
            var priceText = basicBean.sampleRmbPrice + "元"
            if(basicBean.sampleRmbUnit.isNotNull()){
                priceText = priceText+"/"+basicBean.sampleRmbUnit
            }
            view.findViewById<TextView?>(R.id.etSampleClothUnitPrice)?.text = priceText
            view.findViewById<LinearLayout?>(R.id.sampleClothUnitPriceLayout)?.visibility = View.VISIBLE
            view.findViewById<View?>(R.id.line_sampleClothUnitPriceLayout)?.visibility = View.VISIBLE
        } else {
            view.findViewById<LinearLayout?>(R.id.sampleClothUnitPriceLayout)?.visibility = View.GONE
            view.findViewById<View?>(R.id.line_sampleClothUnitPriceLayout)?.visibility = View.GONE
        }

        // The dollar price follows the same rule: only "0" selects the tax-excluded label.
        if (basicBean.sampleDollarPriceWhetherIncludeTax == "0"){
            view.findViewById<TextView?>(R.id.tvWhetherFaxSampleClothDollar)?.text = "样布不含税单价："
        }else{
            view.findViewById<TextView?>(R.id.tvWhetherFaxSampleClothDollar)?.text = "样布含税单价："
        }
        if (basicBean.sampleDollarPrice.isNotNull()) {
            // The dollar price is built the same way, for example "3" with "码" gives "3美元/码".
            var priceText = basicBean.sampleDollarPrice + "美元"
            if(basicBean.sampleDollarUnit.isNotNull()){
                priceText = priceText+"/"+basicBean.sampleDollarUnit
            }
            view.findViewById<TextView?>(R.id.etSampleClothUnitPrice_dollar)?.text = priceText
            view.findViewById<LinearLayout?>(R.id.sampleClothUnitPriceLayout_dollar)?.visibility = View.VISIBLE
            view.findViewById<View?>(R.id.line_sampleClothUnitPriceLayout_dollar)?.visibility = View.VISIBLE
        } else {
            view.findViewById<LinearLayout?>(R.id.sampleClothUnitPriceLayout_dollar)?.visibility = View.GONE
            view.findViewById<View?>(R.id.line_sampleClothUnitPriceLayout_dollar)?.visibility = View.GONE
        }

        if(basicBean.whetherColorCardToll == "1"){
            view.findViewById<TextView?>(R.id.tvMoney)?.text = "色卡收费"
        }else{
            view.findViewById<TextView?>(R.id.tvMoney)?.text = "色卡不收费"
        }

        // Unlike the sample-price flags, the colour-card tax flags are tested against "1", so null
        // or any other value shows the tax-excluded label here.
        if(basicBean.colorCardRmbPriceWhetherIncludeTax == "1"){
            view.findViewById<TextView?>(R.id.tvWhetherFaxColorCard)?.text = "色卡含税单价："
        }else{
            view.findViewById<TextView?>(R.id.tvWhetherFaxColorCard)?.text = "色卡不含税单价："
        }
        if (basicBean.colorCardRmbPrice.isNotNull()) {
            // The colour-card price is shown without a unit, only the amount followed by 元.
            view.findViewById<TextView?>(R.id.etColorCardUnitPrice)?.text = basicBean.colorCardRmbPrice + "元"
            view.findViewById<LinearLayout?>(R.id.colorCardUnitPriceLayout)?.visibility = View.VISIBLE
            view.findViewById<View?>(R.id.line_colorCardUnitPriceLayout)?.visibility = View.VISIBLE
        } else {
            view.findViewById<LinearLayout?>(R.id.colorCardUnitPriceLayout)?.visibility = View.GONE
            view.findViewById<View?>(R.id.line_colorCardUnitPriceLayout)?.visibility = View.GONE
        }

        if(basicBean.colorCardDollarPriceWhetherIncludeTax == "1"){
            view.findViewById<TextView?>(R.id.tvWhetherFaxColorCard_dollar)?.text = "色卡含税单价："
        }else{
            view.findViewById<TextView?>(R.id.tvWhetherFaxColorCard_dollar)?.text = "色卡不含税单价："
        }
        if (basicBean.colorCardDollarPrice.isNotNull()) {
            // The dollar colour-card price is likewise just the amount followed by 美元.
            view.findViewById<TextView?>(R.id.etColorCardUnitPrice_dollar)?.text = basicBean.colorCardDollarPrice + "美元"
            view.findViewById<LinearLayout?>(R.id.colorCardUnitPriceLayoutDollar)?.visibility = View.VISIBLE
            view.findViewById<View?>(R.id.line_colorCardUnitPriceLayoutDollar)?.visibility = View.VISIBLE
        } else {
            view.findViewById<LinearLayout?>(R.id.colorCardUnitPriceLayoutDollar)?.visibility = View.GONE
            view.findViewById<View?>(R.id.line_colorCardUnitPriceLayoutDollar)?.visibility = View.GONE
        }


        if (basicBean.shipmentType.isNotNull()) {
            view.findViewById<TextView?>(R.id.tvDeliveryType)?.text = basicBean.shipmentType
            view.findViewById<LinearLayout?>(R.id.deliveryTypeLayout)?.visibility = View.VISIBLE
            view.findViewById<View?>(R.id.line_deliveryTypeLayout)?.visibility = View.VISIBLE
        } else {
            view.findViewById<LinearLayout?>(R.id.deliveryTypeLayout)?.visibility = View.GONE
            view.findViewById<View?>(R.id.line_deliveryTypeLayout)?.visibility = View.GONE
        }

        // The list is cleared before the null check, so a bean with no remark list empties the
        // remarks section instead of keeping the previous entries.
        this.customContentList.clear()
        if (basicBean.mallCustomizeRemarkList != null) {
            customContentList.addAll(basicBean.mallCustomizeRemarkList)
        }

        // The remark list and its divider are hidden together whenever no remarks remain.
        if (customContentList.size == 0) {
            view.findViewById<RecyclerView?>(R.id.rvCustomContent)?.visibility = View.GONE
            view.findViewById<View?>(R.id.line_rvCustomContent)?.visibility = View.GONE
        } else {
            view.findViewById<RecyclerView?>(R.id.rvCustomContent)?.visibility = View.VISIBLE
            view.findViewById<View?>(R.id.line_rvCustomContent)?.visibility = View.VISIBLE
        }
        // This notify also covers the case where the list was emptied, so stale rows are removed
        // from the adapter.
        view.findViewById<RecyclerView?>(R.id.rvCustomContent)?.adapter?.notifyDataSetChanged()

    }
}
