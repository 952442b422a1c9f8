/*
 * Shows a read-only shop-style preview of a sample whose data arrives in the launching Intent as a
 * serialized AddNewSampleBean. onCreate must run initData first, so that basicBean is replaced
 * before initView and initBanner read it; otherwise both render an empty default bean. initView
 * fills the title, stock state, sample price and lowest product price, then a text parameter
 * summary, the color/image list and the parameter table, and wires the tabs that switch between
 * the detail and parameter panes. initBanner splits the comma-separated image paths into
 * mallPhoto. The banner click handler reads that same list to open ShowIvActivity, and
 * MyImageLoader turns each path into a Glide request.
 */
package com.talvanix.supersend.activity.view.sample

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.activity.view.home.ShowIvActivity
import com.talvanix.supersend.adapter.ImageViewAdapter
import com.talvanix.supersend.adapter.MultipleShapeImageViewAdapter
import com.talvanix.supersend.adapter.SampleCommodityParameterAdapter
import com.talvanix.supersend.bean.AddNewSampleBean
import com.talvanix.supersend.bean.SampleProductParameterDTO
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.top.click
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.StringUtil
import com.talvanix.supersend.utils.WidthGramsUtils
import com.talvanix.supersend.viewcustom.recycleview.NoScrollGridLayoutManager
import com.talvanix.supersend.viewcustom.recycleview.NoScrollLinearLayoutManager
import com.youth.banner.Banner
import com.youth.banner.Transformer
import com.youth.banner.listener.OnBannerListener
import com.youth.banner.loader.ImageLoaderInterface
import kotlinx.android.synthetic.main.activity_sample_preview_mall.*

/**
 *@描述  商城预览
 */
class SamplePreviewMallActivity : BaseActivity() {
    // Starts as an empty bean and is overwritten by initData when the Intent carries one.
    private var basicBean = AddNewSampleBean()
    // The banner click position indexes this list directly, so its order must stay the order
    // passed to setImages.
    private var mallPhoto: MutableList<String> = mutableListOf() // 轮播图

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sample_preview_mall)

        // Must come before initView and initBanner because both read basicBean.
        initData()
        initView()
        initBanner()
    }

    //轮播图
    private fun initBanner() {
        // With no productImages the banner is never configured or started.
        if (isNotNull(basicBean.productImages)) {
            // For example, "a.jpg,b.jpg" gives two entries, and a trailing comma adds an empty
            // last entry.
            val list = basicBean.productImages.split(",")
            // Cleared before refilling so a repeated call does not duplicate slides.
            mallPhoto.clear()
            mallPhoto.addAll(list)
            mBanner.setBannerStyle(1) //圆点指示器
            mBanner.setImageLoader(MyImageLoader()) //设置图片加载器
            mBanner.setBannerAnimation(Transformer.Default)
            mBanner.setDelayTime(3000)//设置轮播时间
            mBanner.isAutoPlay(true)
            mBanner.setIndicatorGravity(6)//设置指示器位置
            mBanner.setImages(mallPhoto)
                .setOnBannerListener(object : OnBannerListener {
                    override fun OnBannerClick(i: Int) {
                        //查看图片
                        val intent = Intent(this@SamplePreviewMallActivity, ShowIvActivity::class.java)
                        intent.putExtra("flag", "url")
                        // Passes the stored path unchanged; the host prefix is added only by
                        // MyImageLoader.
                        intent.putExtra("url", mallPhoto[i])
                        startActivity(intent)
                    }

                })
                .start()
        }
    }

    private fun initView() {
        //设置标题栏高度
        val statusBarHeight = StatusBarUtil.getStatusBarHeight(this@SamplePreviewMallActivity)
        // The cast needs the status bar view's parent to be a LinearLayout, or it throws
        // ClassCastException.
        val params = statusbar.layoutParams as LinearLayout.LayoutParams
        params.height = statusBarHeight
        statusbar.layoutParams = params

        //点击事件
        ivBack.click { finish() } //返回

        // For example, productNo "A1" and mallProductName "Silk" give "A1 Silk"; with only
        // productNo the title is "A1 " with a trailing space.
        var showTitle = ""
        if (isNotNull(basicBean.productNo)) {
            showTitle += basicBean.productNo + " "
        }
        if (isNotNull(basicBean.mallProductName)) {
            showTitle += basicBean.mallProductName
        }
        tvTitleDetail.text = showTitle
        tvProduct.text = showTitle

        //界面显示：1-现货，其他-期货
        if (basicBean.whetherShowStock == "1") {
            // Any whetherShowStock other than "1", including null, falls through to the futures
            // label.
            tvStock.text = "状态：现货"
        } else {
            tvStock.text = "状态：期货"
        }

        //样品价格：优先人民币，其次美金
        if (isNotNull(basicBean.sampleRmbPrice)) {
            // The RMB price wins even when a dollar price is also set; "12.5" with unit "m" shows
            // "12.5/m" next to the RMB icon.
            var samplePriceText = basicBean.sampleRmbPrice
            if (isNotNull(basicBean.sampleRmbUnit)) {
                samplePriceText += ("/" + basicBean.sampleRmbUnit)
            }
            tvSamplePrice.text = samplePriceText
            Glide.with(this).load(R.drawable.img_rmb).into(ivSamplePriceType)

        } else if (isNotNull(basicBean.sampleDollarPrice)) {
            var samplePriceText = basicBean.sampleDollarPrice
            if (isNotNull(basicBean.sampleDollarUnit)) {
                samplePriceText += ("/" + basicBean.sampleDollarUnit)
            }
            tvSamplePrice.text = samplePriceText
            Glide.with(this).load(R.drawable.img_dollor).into(ivSamplePriceType)
        } else {
            // Neither currency has a price, so the whole sample price row is hidden.
            samplePriceLayout.visibility = View.GONE
        }

        //最低商品价格
        initProductPrice()

        //商品参数-文字显示
        var msg = ""
        if (isNotNull(basicBean.productNo)) {
            msg += "编号：" + basicBean.productNo + "\n"
        }
        if (isNotNull(basicBean.productName)) {
            msg += "品名：" + basicBean.productName + "\n"
        }

        // Computed once here and reused below for both the text summary and the parameter table.
        val showWidth = WidthGramsUtils.getInstance().showWidthStr(
            basicBean.minWidthInch,
            basicBean.maxWidthInch,
            basicBean.width,
            basicBean.widthRequirement,
            basicBean.widthShowType
        )
        if (isNotNull(showWidth)) {
            msg += "门幅：$showWidth\n"
        }

        val showGram = WidthGramsUtils.getInstance().showGramStr(
            basicBean.gram,
            basicBean.grams,
            basicBean.width,
            basicBean.gramsShowType
        )
        if (isNotNull(showGram)) {
            msg += "克重：$showGram\n"
        }
        if (isNotNull(basicBean.ingredient)) {
            msg += "成分：" + basicBean.ingredient + "\n"
        }

        tvMsg.text = msg

        // A value of "1" shows the uploaded mallImage list in one column; any other value shows
        // colorPrintImageList in a three-column grid.
        if (basicBean.sampleShowType == "1") {
            //上传图片
            if (isNotNull(basicBean.mallImage)) {
                // Same comma split as the banner, with the same empty entry for a trailing comma.
                val list = basicBean.mallImage.split(",")
                rvColor.layoutManager = NoScrollLinearLayoutManager(this)
                rvColor.adapter = ImageViewAdapter(this, list)
            }
        } else {
            rvColor.layoutManager = NoScrollGridLayoutManager(this, 3)
            rvColor.adapter = MultipleShapeImageViewAdapter(
                this,
                basicBean.colorPrintImageList,
                basicBean.materialType,
                basicBean.imageShowType
            )
        }
        //商品参数
        val list = mutableListOf<SampleProductParameterDTO>()
        if (isNotNull(basicBean.ingredient)) {
            list.add(SampleProductParameterDTO("成分", basicBean.ingredient))
        }

        // Skips empty output and the two unit-only strings listed, so the table gets no width row
        // without a number.
        if (showWidth != "" && showWidth != "cm (包边)" && showWidth != "cm (有效)") {
            list.add(SampleProductParameterDTO("门幅", showWidth))
        }

        // Same filter for gram output: empty or unit-only strings add no row.
        if (showGram != "" && showGram != "g/m" && showGram != "g/m²") {
            list.add(SampleProductParameterDTO("克重", showGram))
        }

        if (isNotNull(basicBean.specification)) {
            list.add(SampleProductParameterDTO("规格", basicBean.specification))
        }
        if (isNotNull(basicBean.widthRemark)) {
            list.add(SampleProductParameterDTO("门幅范围", basicBean.widthRemark))
        }
        if (isNotNull(basicBean.gramRemark)) {
            list.add(SampleProductParameterDTO("克重范围", basicBean.gramRemark))
        }
        // Custom parameters are appended after the built-in rows, so they always appear last.
        if (basicBean.productParameterList != null) {
            list.addAll(basicBean.productParameterList)
        }
        rvCommodityParameter.layoutManager = NoScrollLinearLayoutManager(this)
        val adapterParameter = SampleCommodityParameterAdapter(this, list, false)
        rvCommodityParameter.adapter = adapterParameter

        //切换详情/参数
        tvSwitchDetail.isSelected = true
        // Detail starts selected. Both tabs scroll back to layout.top, so the newly shown pane
        // starts at the tab area rather than at the old scroll offset.
        tvSwitchDetail.click {
            tvSwitchDetail.isSelected = true
            tvSwitchParameter.isSelected = false
            goodsDetailLayout.visibility = View.VISIBLE
            goodsParameterLayout.visibility = View.GONE
            scrollView.scrollTo(0, layout.top)
        }

        tvSwitchParameter.click {
            tvSwitchDetail.isSelected = false
            tvSwitchParameter.isSelected = true
            goodsDetailLayout.visibility = View.GONE
            goodsParameterLayout.visibility = View.VISIBLE
            scrollView.scrollTo(0, layout.top)
        }
    }


    //最低商品价格（含税价格优先，没有含税价格时取未税价格）
    private fun initProductPrice() {
        // A null or empty color list leaves the price row untouched and returns.
        if (!(basicBean.colorPrintImageList != null && basicBean.colorPrintImageList.size != 0)) {
            return
        }
        var useTaxPrice: String? = null
        var useTaxPriceUnit: String? = null
        var notUseTaxPrice: String? = null
        var notUseTaxPriceUnit: String? = null
        basicBean.colorPrintImageList.forEach {
            if (StringUtil.isNumber(it.unitPrice)) {
                //带税价格
                if (it.whetherIncludeTax == "1") {
                    if (useTaxPrice == null) {
                        useTaxPrice = it.unitPrice
                    }
                    if (useTaxPriceUnit == null) {
                        useTaxPriceUnit = it.unit
                    }


                    // Keeps the lowest taxed price; taxed prices "30", "25", "40" give 30, then
                    // 25, then stay at 25. The comparison is strict, so on a tie the earlier
                    // entry's unit is kept.
                    if (useTaxPrice!!.toDouble() > it.unitPrice.toDouble()) {
                        useTaxPrice = it.unitPrice
                        useTaxPriceUnit = it.unit
                    }

                } else {
                    //未带税价格

                    if (notUseTaxPrice == null) {
                        notUseTaxPrice = it.unitPrice
                    }
                    if (notUseTaxPriceUnit == null) {
                        notUseTaxPriceUnit = it.unit
                    }
                    // Same lowest-price scan for entries whose whetherIncludeTax is anything other
                    // than "1".
                    if (notUseTaxPrice!!.toDouble() > it.unitPrice.toDouble()) {
                        notUseTaxPrice = it.unitPrice
                        notUseTaxPriceUnit = it.unit
                    }
                }
            }
        }

        // A taxed price is shown even when an untaxed one is lower; taxed 25/m and untaxed 20/m
        // display "25/m 起".
        if (useTaxPrice != null) {
            //优先显示税价格 （优先级：有税>无税）
            tvProductPrice.text = "$useTaxPrice/$useTaxPriceUnit 起"
        } else if (notUseTaxPrice != null) {
            tvProductPrice.text = "$notUseTaxPrice/$notUseTaxPriceUnit 起"
        } else {
            // No numeric price in any entry, so the product price row is hidden.
            productPriceLayout.visibility = View.GONE
        }
    }

    private fun initData() {
        // Without an Intent the default empty bean stays in place.
        if (intent == null) {
            return
        }
        // The caller must put a "basicBean" extra of type AddNewSampleBean, since a missing or
        // different value makes this cast throw.
        basicBean = intent.getSerializableExtra("basicBean") as AddNewSampleBean
    }

    //轮播图加载类  定义一个类，让其继承ImageLoaderInterface接口
    inner class MyImageLoader : ImageLoaderInterface<ImageView> {
        override fun createImageView(context: Context?): ImageView {
            //提供imageview
            val imageView = ImageView(context)
            // FIT_XY stretches each image to fill the banner frame, ignoring its aspect ratio.
            imageView.scaleType = ImageView.ScaleType.FIT_XY
            return imageView
        }


        override fun displayImage(context: Context?, path: Any?, imageView: ImageView?) {
            if (imageView != null && context != null) {
                if (isNotNull(path.toString())) {
                    // The banner holds relative paths, so the full URL is KeyInterface.qiniuyun
                    // plus the path plus a fixed size query.
                    Glide.with(context)
                        .load(KeyInterface.qiniuyun + path + "?imageView2/1/w/600/h/600")
                        .placeholder(R.drawable.img_default_no_img3)
                        .into(imageView)
                }
            }
        }

    }

}
