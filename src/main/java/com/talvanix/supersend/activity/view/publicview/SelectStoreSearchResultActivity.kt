/*
 * Shows paged stock search results for a filter and lets the user pick items into a cart that is
 * handed back to the calling screen. onCreate reads the launch extras, wires the list and paging
 * callbacks, then requests page 1. requestData and getDataSucceed fill mList, which the adapter
 * shares by reference. A tapped row goes through selectColorBean, which either returns a copy at
 * once or opens a dialog or a supplier screen. Confirmations pass through makeSure or makeSure3
 * into showAnimation, which only then appends to shippingCarList and refreshes the count and
 * summary, and tvSelectOk returns the cart with result code 6666 once no animation is running.
 */
package com.talvanix.supersend.activity.view.publicview

import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.AnimationUtils
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import com.aspsine.swipetoloadlayout.OnLoadMoreListener
import com.aspsine.swipetoloadlayout.OnRefreshListener
import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.model.DialogModel
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.activity.view.finance.sale.shipment.ShowSupplierColorStrDialogActivity
import com.talvanix.supersend.adapter.SelectStoreSearchResultAdapter
import com.talvanix.supersend.bean.ProductItemListBean
import com.talvanix.supersend.bean.ShipmentSelectProductListBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.minterface.ColorStrDialog1Interface
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.getPriceUnitStr
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.DensityUtils
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.SPUtils
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.StringUtil
import com.talvanix.supersend.utils.ToolbarUtil

import java.io.Serializable
import java.util.ArrayList

import kotlinx.android.synthetic.main.activity_select_store_search_result.*

import org.json.JSONObject

class SelectStoreSearchResultActivity : BaseActivity() {

    /**
     * When true, a tap returns the tapped item at once instead of adding it to the cart, and
     * initView hides parentLayout for this mode.
     */
    private var justSelect = false

    /**
     * When true, taps open showColorStrDialog4 whatever justSelect or hostType hold, and
     * showSummary totals quantities per unit instead of money.
     */
    private var singleProduct = false

    /**
     * Items picked so far. The list may be pre-filled from the "list" extra and is returned as a
     * Serializable on confirm. Taps add items to it only when their fly animation ends.
     */
    private var shippingCarList = mutableListOf<ProductItemListBean>()

    /**
     * Search results backing the adapter. The same instance is passed to
     * SelectStoreSearchResultAdapter, so it is changed in place and never reassigned.
     */
    private val mList = mutableListOf<ProductItemListBean>()
    /**
     * 1-based page sent to the server. It is reset to 1 on refresh, incremented on load-more and
     * rolled back by one when a later page fails.
     */
    private var page = 1
    private val size = 20

    /**
     * Search text sent as the request filter and also used as the toolbar title.
     */
    private var filter = ""
    /**
     * priceUnitStr is derived from priceUnit in initData, shown in the money summary and passed to
     * the dialogs. priceUnit itself is copied into confirmed items.
     */
    private var priceUnitStr = ""
    private var priceUnit = ""

    /**
     * Chooses the confirm path when neither singleProduct nor justSelect is set: "1", "2" or "3".
     * Any other value makes taps do nothing.
     */
    private var hostType = ""

    /**
     * False while a fly-to-cart animation runs. tvSelectOk ignores clicks until it is true again,
     * so the returned list includes the item being animated.
     */
    private var AnimalFinished = true

    /**
     * Passed to the request unchanged, and empty when the extra is absent.
     */
    private var whetherAccurate = ""

    /**
     * Row tapped in the hostType "2" path, kept so onActivityResult can snapshot it for the
     * animation after the supplier screen closes.
     */
    private var currentSelectedView : View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_store_search_result)

        // initData runs first so filter and justSelect are set before initView uses them, and so
        // requestData has filter and whetherAccurate.
        initData()
        initView()
        requestData()
    }

    private fun initData() {
        if(intent != null){
            justSelect = intent.getBooleanExtra("justSelect",false)
            singleProduct = intent.getBooleanExtra("singleProduct",false)
            whetherAccurate = intent.getStringExtra("whetherAccurate") ?: ""
            // getPriceUnitStr runs only when the extra exists. Otherwise both price unit fields
            // stay empty.
            if(intent.getStringExtra("priceUnit") != null){
                priceUnit = intent.getStringExtra("priceUnit")
                priceUnitStr = priceUnit.getPriceUnitStr()
            }
            filter = intent.getStringExtra("filter") ?: ""
            hostType = intent.getStringExtra("hostType") ?: ""
            // A passed-in cart pre-fills shippingCarList. The count and summary can be shown here
            // because setContentView already ran in onCreate.
            if(intent.getSerializableExtra("list") != null){
                shippingCarList.addAll(intent.getSerializableExtra("list") as ArrayList<ProductItemListBean>)
                tvProductNum.text = shippingCarList.size.toString()
                showSummary()
            }
        } else{
            return
        }
    }

    /**
     * Sums unitPrice times kgMeter over cart items where both pass isNotNull, e.g. 12.5 × 3 plus 8
     * × 2 gives 53.5. The total then goes through StringUtil.doubleToString2 and is parsed back to
     * Double.
     */
    private fun countMoney(): Double {
        var totalMoney = 0.0
        shippingCarList.filter { it.unitPrice.isNotNull()&&it.kgMeter.isNotNull() }
                .forEach { totalMoney += it.unitPrice.toDouble() * it.kgMeter.toDouble() }
        return StringUtil.doubleToString2(totalMoney).toDouble()
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this@SelectStoreSearchResultActivity)
        ToolbarUtil.settoolbar(this, filter)

        // With parentLayout hidden, the list's bottom margin is zeroed so it reaches the bottom of
        // the screen. The cast assumes swipeToLoadLayout sits in a RelativeLayout.
        if(justSelect){
            parentLayout.visibility = View.GONE
            var params = swipeToLoadLayout.layoutParams
            params = params as RelativeLayout.LayoutParams
            params.bottomMargin = 0
            swipeToLoadLayout.layoutParams = params
        }

        swipe_target.layoutManager = LinearLayoutManager(this)
        // The adapter holds mList itself, so later updates only need notifyDataSetChanged.
        val adapter = SelectStoreSearchResultAdapter(this, mList)
        swipe_target.adapter = adapter
        adapter.setOnItemClickLitener(object : SelectStoreSearchResultAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                selectColorBean(view, position)
            }
        })

        swipeToLoadLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh() {
                // Refresh restarts from page 1, so getDataSucceed clears mList before adding.
                page = 1
                requestData()
            }
        })

        swipeToLoadLayout.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore() {
                // Load-more asks for the next page. getDataSucceed appends it, and onError undoes
                // this increment.
                page++
                requestData()
            }
        })


        tvSelectOk.click {
            // The cart is returned only when no animation is in progress, with the same result
            // code 6666 that the justSelect path uses.
            if(AnimalFinished){
                val mIntent = Intent()
                mIntent.putExtra("list", shippingCarList as Serializable)
                setResult(6666, mIntent)
                finish()
            }
        }
    }

    /**
     * Posts the search for the current page with size 20. The response is handled in the callbacks
     * below.
     */
    private fun requestData() {
        val mJsonObject = JSONObject()
        mJsonObject.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        mJsonObject.put("companyId", UserDbService.getInstance(this).user.companyId)
        mJsonObject.put("filter", filter)
        mJsonObject.put("page", page)
        mJsonObject.put("size", size)
        mJsonObject.put("whetherAccurate", whetherAccurate)
        mJsonObject.put("level", "1,2,3")
        mJsonObject.put("materialType","1,2,3")
        //日志中不输出token
        val logJson = JSONObject(mJsonObject.toString())
        logJson.remove("baseToken")
        Logger.d("ShipmentSelectProductActivity", "json:" + logJson.toString())
        OkHttpUtil.getInstance().postJson(ApiConfig.requestStockProductList, mJsonObject.toString(),
                object : OkHttpUtil.HttpCallBack {
                    override fun onSuccess(data: JSONObject) {
                        closeLoadingDialog()
                        Logger.d("ShipmentSelectProductActivity", "data:" + data.toString())
                        var bean = Gson().fromJson(data.toString(), ShipmentSelectProductListBean::class.java)
                        // Both the refresh and load-more indicators are cleared before the page is
                        // merged.
                        swipeToLoadLayout?.isLoadingMore = false
                        swipeToLoadLayout?.isRefreshing = false
                        getDataSucceed(bean)
                    }

                    override fun onError(meg: String?) {
                        // Rolling back keeps page on the last page that loaded, so the next
                        // load-more asks for the failed page again. Page 1 is never decremented.
                        if (page > 1) page--
                        swipeToLoadLayout?.isLoadingMore = false
                        swipeToLoadLayout?.isRefreshing = false
                        Logger.d("ShipmentSelectProductActivity", "error:" + meg);
                        KeyInterface.ERROR.toast()
                    }
                })

    }


    private fun getDataSucceed(bean: ShipmentSelectProductListBean?) {
        // A null bean leaves mList and the empty view unchanged.
        if (bean == null) return
        // Page 1 replaces the list and later pages append. bean.result is added as given.
        if (page == 1) {
            mList.clear()
        }
        mList.addAll(bean.result)
        swipe_target?.adapter?.notifyDataSetChanged()
        /*gray_color=grey_cloth
        gray_no=grey_cloth_no*/
        mList.forEach {
            it.grayColor = it.greyCloth
            it.grayNo = it.greyClothNo
        }

        // The empty view reflects the whole accumulated list, so it shows only when no page has
        // added items.
        if(mList.size == 0){
            llEmptyView?.visibility = View.VISIBLE
        } else{
            llEmptyView?.visibility = View.GONE
        }
    }

    /**
     * Dispatches a row tap: singleProduct is checked first, then justSelect, then hostType. pos
     * indexes mList, and the tapped row view is what later gets snapshotted for the animation.
     */
    private fun selectColorBean(view: View, pos: Int) {
        if(singleProduct){
            DialogModel(this@SelectStoreSearchResultActivity).showColorStrDialog4(pos,mList[pos],priceUnitStr,view,object : ColorStrDialog1Interface{
                override fun confirm(dialog: Dialog, position: Int, view: View?, itemBean: ProductItemListBean) {
                    makeSure(dialog, position, view, itemBean)
                }
            })
        } else{
            // Quick-pick path: it builds a new object from the mList entry and finishes with
            // result 6666 without any animation.
            if (justSelect) {
                val temp = mList[pos]
                //复制数据
                val itemBean = ProductItemListBean()

                if (arrayOf(temp.productNo).isNotNull()) {
                    itemBean.productNo = temp.productNo
                }

                if (temp.productName.isNotNull()) {
                    itemBean.productName = temp.productName
                }

                itemBean.warehouseName = temp.warehouseName
                itemBean.areaName = temp.areaName
                itemBean.warehouseId = temp.warehouseId
                itemBean.areaId = temp.areaId
                itemBean.afterProcess = temp.afterProcess
                itemBean.unit = temp.unit
                itemBean.kind = temp.kind
                itemBean.kgMeter = temp.kgMeter
                itemBean.volume = temp.volume
                itemBean.kgMeterShow = temp.kgMeterShow
                itemBean.volumeShow = temp.volumeShow
                itemBean.clothKind = temp.clothKind
                itemBean.edgeType = temp.edgeType
                itemBean.image = temp.image ?: ""
                itemBean.colorNo = temp.colorNo ?: ""
                itemBean.printNo = temp.printNo ?: ""
                itemBean.backgroundColor = temp.backgroundColor ?: ""
                // The gray fields are read straight from greyCloth and greyClothNo on temp, not
                // from the values getDataSucceed mirrored.
                itemBean.grayColor = temp.greyCloth ?: ""
                itemBean.grayNo = temp.greyClothNo ?: ""
                itemBean.addSoft = temp.addSoft ?: ""
                itemBean.unitPrice = temp.unitPrice ?: ""
                itemBean.whetherIncludeTax = temp.whetherIncludeTax ?: ""
                itemBean.costPrice = temp.costUnitPrice ?: ""
                itemBean.costPrice = temp.costUnitPrice ?: ""

                if (temp.ingredient.isNotNull()){
                    itemBean.ingredient = temp.ingredient
                }

                if(temp.specification.isNotNull()){
                    itemBean.specification = temp.specification
                }

                if(temp.widthRequirement.isNotNull()){
                    itemBean.widthRequirement = temp.widthRequirement
                }

                if(temp.width.isNotNull()){
                    itemBean.width = temp.width
                }

                if(temp.widthShowType.isNotNull()){
                    itemBean.widthShowType = temp.widthShowType
                }

                if(temp.minWidthInch.isNotNull()){
                    itemBean.minWidthInch = temp.minWidthInch
                }

                if(temp.maxWidthInch.isNotNull()){
                    itemBean.maxWidthInch = temp.maxWidthInch
                }

                if(temp.gram.isNotNull()){
                    itemBean.gram = temp.gram
                }

                if(temp.grams.isNotNull()){
                    itemBean.grams = temp.grams
                }

                if(temp.gramsShowType.isNotNull()){
                    itemBean.gramsShowType = temp.gramsShowType
                }

                if(temp.shrinkage.isNotNull()){
                    itemBean.shrinkage = temp.shrinkage
                }

                if(temp.materialType.isNotNull()){
                    itemBean.materialType = temp.materialType
                }

                if(temp.level.isNotNull()){
                    itemBean.level = temp.level
                }

                if(temp.sampleId.isNotNull()){
                    itemBean.sampleId = temp.sampleId
                }

                if(temp.afterProcess.isNotNull()){
                    itemBean.afterProcess = temp.afterProcess
                }

                Logger.d("test","返回itemBean.sampleId:"+itemBean.sampleId)

                // The copy is also appended to shippingCarList, but the result intent carries only
                // this single item, under both the "itemBean" and "bean" keys.
                shippingCarList.add(itemBean)
                val mIntent = Intent()
                val b = itemBean as Serializable
                mIntent.putExtra("itemBean", b)
                mIntent.putExtra("bean", b)
                setResult(6666, mIntent)
                finish()
            } else {
                when (hostType) {
                    "1" -> {
                        val bean = mList[pos]
                        DialogModel(this@SelectStoreSearchResultActivity).showColorStrDialog1(pos,mList[pos],priceUnitStr,view,object : ColorStrDialog1Interface{
                            override fun confirm(dialog: Dialog, position: Int, view: View?, itemBean: ProductItemListBean) {
                                makeSure(dialog, position, view, itemBean)
                            }
                        })
                    }
                    "2" -> {
                        // The view is stored because the animation starts later, from
                        // onActivityResult, once the supplier screen returns result 3456.
                        currentSelectedView = view
                        var mIntent = Intent(this, ShowSupplierColorStrDialogActivity::class.java)
                        mIntent.putExtra("bean", mList[pos])
                        mIntent.putExtra("resultBean", mList[pos])
                        mIntent.putExtra("productNo", mList[pos].productNo)
                        mIntent.putExtra("priceUnitStr", priceUnitStr)
                        startActivityForResult(mIntent, 3456)
                    }
                    "3" -> {
                        DialogModel(this@SelectStoreSearchResultActivity).showColorStrDialog3(pos,mList[pos],priceUnitStr,view,object : ColorStrDialog1Interface{
                            override fun confirm(dialog: Dialog, position: Int, view: View?, itemBean: ProductItemListBean) {
                                makeSure3(dialog, position, view, itemBean)
                            }
                        })
                    }
                }
            }
        }
    }

    /**
     * Confirm path for hostType "3". It builds a new item from the dialog's bean and also copies
     * doc and processTechnology, which makeSure does not. It stores the tax flag under the factory
     * key instead of the sale key. The item reaches the cart only when showAnimation finishes.
     */
    private fun makeSure3(dialog: Dialog, position: Int, view: View?, bean: ProductItemListBean) {
        val itemBean = ProductItemListBean()
        itemBean.warehouseName = bean.warehouseName
        itemBean.areaName = bean.areaName
        itemBean.warehouseId = bean.warehouseId
        itemBean.areaId = bean.areaId
        itemBean.afterProcess = bean.afterProcess
        // priceUnit comes from the launch extra, not from the bean.
        itemBean.priceUnit = priceUnit
        itemBean.kgMeter = bean.kgMeter
        itemBean.volume = bean.volume
        itemBean.kgMeterShow = bean.kgMeterShow
        itemBean.volumeShow = bean.volumeShow
        itemBean.productNumber = bean.productNumber
        itemBean.unitPrice = bean.unitPrice
        itemBean.kind = bean.kind
        itemBean.clothKind = bean.clothKind
        itemBean.doc = bean.doc

        // price is kgMeter × unitPrice written as a Double string, e.g. "2.5" and "40" give
        // "100.0". When the check fails, price keeps whatever the new bean starts with.
        if (arrayOf(itemBean.kgMeter,itemBean.unitPrice).isNotNull()){
            itemBean.price = (itemBean.kgMeter.toDouble() * itemBean.unitPrice.toDouble()).toString()
        }

        if(arrayOf(bean.productNo).isNotNull()){
            itemBean.productNo = bean.productNo ?: ""
        }

        if(bean.productName.isNotNull()){
            itemBean.productName = bean.productName ?: ""
        }
        itemBean.unit = bean.unit ?: ""
        itemBean.image = bean.image ?: ""
        itemBean.colorNo = bean.colorNo ?: ""
        itemBean.printNo = bean.printNo ?: ""
        itemBean.processTechnology = bean.processTechnology ?: ""
        itemBean.backgroundColor = bean.backgroundColor ?: ""
        itemBean.grayColor = bean.greyCloth ?: ""
        itemBean.grayNo = bean.greyClothNo ?: ""
        itemBean.addSoft = bean.addSoft ?: ""
        itemBean.costPrice = bean.costUnitPrice ?: ""

        if(bean.materialType.isNotNull()){
            itemBean.materialType = bean.materialType
        }

        if(bean.ingredient.isNotNull()){
            itemBean.ingredient = bean.ingredient
        }

        if(bean.specification.isNotNull()){
            itemBean.specification = bean.specification
        }

        if(bean.width.isNotNull()){
            itemBean.width = bean.width
        }

        if(bean.minWidthInch.isNotNull()){
            itemBean.minWidthInch = bean.minWidthInch
        }

        if(bean.maxWidthInch.isNotNull()){
            itemBean.maxWidthInch = bean.maxWidthInch
        }

        if(bean.widthShowType.isNotNull()){
            itemBean.widthShowType = bean.widthShowType
        }

        if(bean.widthRequirement.isNotNull()){
            itemBean.widthRequirement = bean.widthRequirement
        }

        if(bean.grams.isNotNull()){
            itemBean.grams = bean.grams
        }

        if(bean.gram.isNotNull()){
            itemBean.gram = bean.gram
        }

        if(bean.gramsShowType.isNotNull()){
            itemBean.gramsShowType = bean.gramsShowType
        }

        if(bean.shrinkage.isNotNull()){
            itemBean.shrinkage = bean.shrinkage
        }

        if(bean.level.isNotNull()){
            itemBean.level = bean.level
        }

        itemBean.whetherIncludeTax = bean.whetherIncludeTax

        // The chosen tax flag is remembered in SPUtils under the factory key.
        SPUtils.putString(KeyInterface.KEY_WHETHER_INCLUDE_TAX_FACTORY, itemBean.whetherIncludeTax)

        // The row snapshot is taken before the dialog is dismissed. The cart append happens in the
        // animation's end callback, not here.
        showAnimation(createView(view), itemBean)
        dialog.dismiss()
    }

    /**
     * Confirm path for singleProduct and hostType "1". It makes the same copy as makeSure3, except
     * that volume, kind and clothKind fall back to empty and doc and processTechnology are not
     * copied. The tax flag goes under the sale key.
     */
    private fun makeSure(dialog: Dialog, pos: Int, view: View?, bean: ProductItemListBean) {
        val itemBean = ProductItemListBean()
        itemBean.priceUnit = priceUnit
        if(bean.productNo.isNotNull()){
            itemBean.productNo = bean.productNo
        }

        if(bean.productName.isNotNull()){
            itemBean.productName = bean.productName
        }
        itemBean.warehouseName = bean.warehouseName
        itemBean.areaName = bean.areaName
        itemBean.warehouseId = bean.warehouseId
        itemBean.areaId = bean.areaId
        itemBean.afterProcess = bean.afterProcess
        itemBean.unit = bean.unit ?: ""
        itemBean.image = bean.image ?: ""
        itemBean.colorNo = bean.colorNo ?: ""
        itemBean.printNo = bean.printNo ?: ""
        itemBean.volume = bean.volume ?: ""
        itemBean.backgroundColor = bean.backgroundColor ?: ""
        itemBean.grayColor = bean.greyCloth ?: ""
        itemBean.grayNo = bean.greyClothNo ?: ""
        itemBean.addSoft = bean.addSoft ?: ""
        itemBean.costPrice = bean.costUnitPrice ?: ""
        itemBean.kind = bean.kind ?: ""
        itemBean.clothKind = bean.clothKind ?: ""
        itemBean.kgMeter = bean.kgMeter
        itemBean.kgMeterShow = bean.kgMeterShow
        itemBean.volumeShow = bean.volumeShow
        itemBean.productNumber = bean.productNumber
        itemBean.unitPrice = bean.unitPrice

        // Same price rule as makeSure3, e.g. kgMeter 3 and unitPrice 12.5 give "37.5".
        if (arrayOf(itemBean.kgMeter,itemBean.unitPrice).isNotNull()){
            itemBean.price = (itemBean.kgMeter.toDouble() * itemBean.unitPrice.toDouble()).toString()
        }

        if(bean.materialType.isNotNull()){
            itemBean.materialType = bean.materialType
        }

        if(bean.ingredient.isNotNull()){
            itemBean.ingredient = bean.ingredient
        }

        if(bean.specification.isNotNull()){
            itemBean.specification = bean.specification
        }

        if(bean.width.isNotNull()){
            itemBean.width = bean.width
        }

        if(bean.minWidthInch.isNotNull()){
            itemBean.minWidthInch = bean.minWidthInch
        }

        if(bean.maxWidthInch.isNotNull()){
            itemBean.maxWidthInch = bean.maxWidthInch
        }

        if(bean.widthShowType.isNotNull()){
            itemBean.widthShowType = bean.widthShowType
        }

        if(bean.widthRequirement.isNotNull()){
            itemBean.widthRequirement = bean.widthRequirement
        }

        if(bean.grams.isNotNull()){
            itemBean.grams = bean.grams
        }

        if(bean.gram.isNotNull()){
            itemBean.gram = bean.gram
        }

        if(bean.gramsShowType.isNotNull()){
            itemBean.gramsShowType = bean.gramsShowType
        }

        if(bean.shrinkage.isNotNull()){
            itemBean.shrinkage = bean.shrinkage
        }

        if(bean.level.isNotNull()){
            itemBean.level = bean.level
        }

        itemBean.whetherIncludeTax = bean.whetherIncludeTax

        SPUtils.putString(KeyInterface.KEY_WHETHER_INCLUDE_TAX_SALE,itemBean.whetherIncludeTax)

        showAnimation(createView(view), itemBean)
        dialog.dismiss()
    }

    /**
     * Builds the flying image. It draws the tapped row into a bitmap, wraps it in a full-size
     * transparent layer on parentLayout and places it at the row's screen position. A null item
     * gives a blank bitmap at the top-left corner.
     */
    private fun createView(item: View?): ImageView {
        //小球大小
        val ballHeight = DensityUtils.dp2px(this, 100f)
        //创建小球
        val ball = ImageView(this, null)
        //创建了一个Bitmap对象
        val bitmap = Bitmap.createBitmap(((resources.displayMetrics.widthPixels - DensityUtils.dp2px(this, 60f)) / 3 + DensityUtils.dp2px(this, 20f)), ballHeight, Bitmap.Config.ARGB_8888)
        //创建画布对象,那么其实就相当于创建了一张图片;传递进来bitmap,那么其实就相当于在图片上面画图了,那么会实时的显示在图片上
        val canvas = Canvas(bitmap)
        //将item绘制到画布上
        item?.draw(canvas)
        // The bitmap is (screen width − 60dp)/3 + 20dp wide and 100dp high. For example, a 1080px
        // screen with 60dp at 180px and 20dp at 60px gives 360px, and any part of the row beyond
        // that area is cut off.
        ball.setImageBitmap(bitmap)

        //设置布局填充父
        val llLayoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        //创建线性布局
        val linearLayout = LinearLayout(this)
        // A new full-size transparent layer is added to parentLayout on every call, and every one
        // gets this same id. showAnimation removes it when the animation ends.
        linearLayout.layoutParams = llLayoutParams
        linearLayout.id = Int.MAX_VALUE - 1
        linearLayout.setBackgroundResource(android.R.color.transparent)
        //向当前布局添加该线性布局
        parentLayout.addView(linearLayout)
        //线性布局中添加小球
        linearLayout.addView(ball)

        //设置目前的布局位置,item的某一个点作为参照
        val startLocation = IntArray(2)
        // Screen coordinates fill the margins, with the status bar height taken off the top. For
        // example, a row at y=500 under a 60px status bar gets topMargin 440.
        item?.getLocationOnScreen(startLocation)

        val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParams.leftMargin = startLocation[0]
        layoutParams.topMargin = startLocation[1] - StatusBarUtil.getStatusBarHeight(this)
        ball.layoutParams = layoutParams
        return ball
    }

    /**
     * Runs the add_shipping_car XML animation together with an accelerating 800ms translation in
     * one AnimationSet. The translation moves the image left by its leftMargin plus (screen width
     * − 60dp)/6 minus 17dp. For example, with a 1080px screen, 60dp at 180px, 17dp at 51px and
     * leftMargin 0, the move is −(0+150−51) = −99px. Vertically it ends 84dp plus the status bar
     * above the screen bottom, measured from topMargin.
     */
    private fun showAnimation(view: ImageView, itemBean: ProductItemListBean) {
        val set = AnimationUtils.loadAnimation(this, R.anim.add_shipping_car)

        var beginLayoutParam = view.layoutParams as LinearLayout.LayoutParams

        val animation = TranslateAnimation(
                0f,
                -(beginLayoutParam.leftMargin + (resources.displayMetrics.widthPixels.toFloat() - DensityUtils.dp2px(this, 60f)) / 6 - DensityUtils.dp2px(this, 17f)),
                0f,
                (resources.displayMetrics.heightPixels.toFloat() - beginLayoutParam.topMargin - DensityUtils.dp2px(this, 84f)) - StatusBarUtil.getStatusBarHeight(this)
        )
        animation.interpolator = AccelerateInterpolator()
        animation.duration = 800L

        val set2 = AnimationSet(this, null)
        set2.addAnimation(set)
        set2.addAnimation(animation)
        view.startAnimation(set2)
        // The listener sits on the XML animation, not on set2 or the translation, so
        // AnimalFinished and the cart append follow that animation's start and end.
        set.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation?) {
            }

            override fun onAnimationEnd(p0: Animation?) {
                AnimalFinished = true
                // The copy is hidden and its layer is removed from parentLayout after this callback.
                view.visibility = View.GONE
                (view.parent as? View)?.let { layer -> parentLayout.post { parentLayout.removeView(layer) } }
                // Only now does the item join the cart, so the count and summary update when the
                // image lands.
                shippingCarList.add(itemBean)
                tvProductNum.text = "${shippingCarList.size}"

                showSummary()
            }

            override fun onAnimationStart(animation: Animation?) {
                // Blocks tvSelectOk until the end callback resets the flag.
                AnimalFinished = false
            }
        })
    }

    /**
     * 单品制单时显示合计数量,否则显示合计金额
     */
    private fun showSummary() {
        // Sums kgMeter per unit label. Items with any other unit are skipped, and an empty cart
        // leaves the text empty.
        if(singleProduct){
            var kgCount = 0.0
            var miCount = 0.0
            var yardCount = 0.0
            shippingCarList.forEach {
                when(it.unit){
                    "公斤" -> kgCount += it.kgMeter.toDouble()
                    "米" -> miCount += it.kgMeter.toDouble()
                    "码" -> yardCount += it.kgMeter.toDouble()
                }
            }

            // Each non-zero total adds its value, unit and a '+', and the trailing '+' is then
            // cut. For example, 12.5 kg and 5 m give "12.5公斤+5.0米".
            var txt = ""
            if(kgCount != 0.0){
                txt += kgCount.toString()+"公斤+"
            }
            if(miCount != 0.0){
                txt += miCount.toString()+"米+"
            }
            if(yardCount != 0.0){
                txt += yardCount.toString()+"码+"
            }
            if(txt.isNotEmpty()){
                txt = txt.substring(0,txt.length-1)
            }
            tvCountMoney.text = txt
        } else{
            // Otherwise the countMoney total is shown with the price unit text.
            tvCountMoney.text = "合计金额：${countMoney()} $priceUnitStr"
        }
    }

    /**
     * Both the request code and the result code must be 3456, so any other result, including a
     * cancel, adds nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The supplier screen's bean goes into the cart from the row tapped in the hostType "2"
        // branch.
        if (requestCode == 3456 && resultCode == 3456 && data?.getSerializableExtra("bean") != null) {
            showAnimation(createView(currentSelectedView), data.getSerializableExtra("bean") as ProductItemListBean)
        }
    }
}
