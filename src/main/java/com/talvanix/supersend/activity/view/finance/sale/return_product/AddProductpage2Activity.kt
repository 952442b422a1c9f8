/*
 * Lets the user pick products for a sale return from a paged server list and collect them in a
 * cart that is handed back to the calling screen. Intent extras are read once in onCreate.
 * requestData then posts them, together with the page, size and search filter, and getDataSucceed
 * merges the reply into mList. For each chosen product, a dialog gathers quantity, price, tax mode
 * and material details into a ProductItemListBean. A snapshot of the tapped view then flies toward
 * the cart bar, and only when that animation ends is the item added to shippingCarList and the
 * count and total refreshed. Confirming returns the cart with result code 77.
 */
package com.talvanix.supersend.activity.view.finance.sale.return_product

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.AnimationUtils
import android.view.animation.TranslateAnimation
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.aspsine.swipetoloadlayout.OnLoadMoreListener
import com.aspsine.swipetoloadlayout.OnRefreshListener
import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.adapter.AddProductSaleReturnAdapter
import com.talvanix.supersend.adapter.GridMultiselect2Adapter
import com.talvanix.supersend.adapter.ShippingCarReturnAdapter
import com.talvanix.supersend.bean.AddProductSaleReturnBean
import com.talvanix.supersend.bean.ProductItemListBean
import com.talvanix.supersend.bean.SelectedBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.minterface.mTextWatcher
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.DensityUtils
import com.talvanix.supersend.utils.KeybordS
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToastUtils
import com.talvanix.supersend.viewcustom.recycleview.NoScrollGridLayoutManager
import com.talvanix.supersend.viewcustom.recycleview.RecycleViewDivider

import java.io.Serializable
import java.math.BigDecimal

import kotlinx.android.synthetic.main.activity_add_product_sale_return.*
import kotlinx.android.synthetic.main.layout_shipping_car.view.*

import org.json.JSONObject

class AddProductpage2Activity : BaseActivity(), OnRefreshListener, OnLoadMoreListener {

    /**
     * Rows shown in swipe_target; page 1 replaces its contents, and later pages are appended to
     * it.
     */
    private val mList: MutableList<ProductItemListBean> = ArrayList()
    /**
     * Page counter shared by refresh, load-more, search and onResume; requestData's error path may
     * step it back.
     */
    private var page = 1
    private var size = 100
    /**
     * Search text sent as "filter"; empty means no filtering.
     */
    private var filter = ""
    private var contractNo = ""
    private var hostType = ""
    private var financeOrderSaleId = ""
    private var financeOrderPayId = ""
    private var whetherIncludeTax = ""
    /**
     * True while the search box holds non-blank text; it decides whether searchMethod uses that
     * text or clears the filter.
     */
    private var isFindOCancel = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_product_sale_return)
        // getData must run before the first request, which happens in onResume right after
        // onCreate, so the order ids are already set when it is sent.
        getData()
        initView()
    }

    override fun onResume() {
        super.onResume()
        // Every return to this screen reloads from page 1, which discards rows appended by
        // load-more.
        page = 1
        requestData(page, size)
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        swipe_target.addItemDecoration(RecycleViewDivider(this, LinearLayoutManager.VERTICAL, DensityUtils.dp2px(this, 10f), R.color.divde_line_ededed))
        swipe_target.layoutManager = LinearLayoutManager(this)
        val adapter = AddProductSaleReturnAdapter(this, mList)
        swipe_target.adapter = adapter
        // Row taps are accepted but do nothing here.
        adapter.setOnItemClickLitener(object : AddProductSaleReturnAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
            }
        })
        swipeToLoadLayout.setOnRefreshListener(this)
        swipeToLoadLayout.setOnLoadMoreListener(this)
        et_find_goods.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                // Trimmed text decides the button label and isFindOCancel on every edit.
                isHaveText(s.toString().trim { it <= ' ' })
            }
        })
        tv_cancel_follow_search.click {
            // The same button is "取消" when the box is empty and "搜索" otherwise (set by
            // isHaveText), so its label picks between leaving and searching.
            if (tv_cancel_follow_search.text.toString().trim() == "取消") {
                this.finish()
            } else {
                page = 1
                searchMethod()
            }
        }
        et_find_goods.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    page = 1
                    searchMethod()
                }
                // Returning false lets the editor continue its default handling after the search
                // starts.
                return false
            }
        })
        ShowShippingCarLayout.click {
            showShippingCar()
        }
        //点击确定
        tvSelectOk.click {
            val intent = Intent()
            // The whole cart travels back as a Serializable extra under "list"; an empty cart is
            // sent as an empty list.
            intent.putExtra("list", shippingCarList as Serializable)
            setResult(77, intent)
            finish()
        }
    }


    private fun showColorStrDialog2(
            bean: AddProductSaleReturnBean.ResultBean.FinanceOrderPublicListBean,
            view: View
    ) {
        val dialog = Dialog(this, R.style.add_dialog)
        dialog.setContentView(R.layout.layout_dialog_select_product_color_str2)
        val etNumber = dialog.findViewById<EditText>(R.id.etGauzeDensity)
        val etMaterialNo = dialog.findViewById<EditText>(R.id.etMaterialNo)
        val tvHaveTax = dialog.findViewById<TextView>(R.id.tvHaveTax)
        val tvNo = dialog.findViewById<TextView>(R.id.tvNo)
        val etPrice = dialog.findViewById<EditText>(R.id.etPrice)
        val etNumberInput = dialog.findViewById<EditText>(R.id.etNumber)
        val tvMoney = dialog.findViewById<TextView>(R.id.tvMoney)
        val tvDecide = dialog.findViewById<TextView>(R.id.my_tishi_dialog_decide)
        val tvCancel = dialog.findViewById<TextView>(R.id.my_tishi_dialog_cancle)
        val etRemark = dialog.findViewById<EditText>(R.id.etRemark)
        val rvSupplierType = dialog.findViewById<RecyclerView>(R.id.RVsupplierType)
        // Header reads "编号：<no>/<name>"; the name is added only when a product number exists, so a
        // missing number leaves the header empty.
        var string = ""
        if (bean.productNo.isNotNull()) {
            string += "编号：" + bean.productNo
            if (bean.productName.isNotNull()) {
                string += "/" + bean.productName
            }
        }
        tvNo.text = string
        // Initial tax label follows the order's whetherIncludeTax extra: "1" gives the
        // tax-included label, and any other value gives the tax-excluded one.
        tvHaveTax.text = when (whetherIncludeTax == "1") {
            true -> "含税单价"
            else -> "不含税单价"
        }
        // Captured by both watchers below and read when makeSure2 is called, so the line total
        // passed on is the last product computed; it stays 0.0 until both fields have held numbers
        // together.
        var money = 0.0    //合计
        // Tapping the label flips it; makeSure2 later turns the label back into "0" or "1".
        tvHaveTax.click {
            val tax = tvHaveTax.text.toString().trim()
            if (tax == "含税单价") {
                tvHaveTax.text = "不含税单价"
            } else {
                tvHaveTax.text = "含税单价"
            }
        }
        etNumberInput.addTextChangedListener(object : mTextWatcher() {
            @SuppressLint("SetTextI18n")
            override fun afterTextChanged(s: (Editable)?) {
                val singlePriceStr = etPrice.text.toString().trim()
                val numberStr = s.toString()
                // Total is recomputed only when both fields are non-empty and parse as numbers;
                // for example, price 12 and quantity 3 show "36.0元". Unparsable input returns
                // early and leaves the last total on screen.
                if (singlePriceStr != "" && numberStr != "") {
                    val singlePrice = singlePriceStr.toDoubleOrNull() ?: return
                    val number = s.toString().toDoubleOrNull() ?: return
                    money = singlePrice * number
                    tvMoney.text = "$money" + "元"
                }
            }
        })
        etPrice.addTextChangedListener(object : mTextWatcher() {
            @SuppressLint("SetTextI18n")
            override fun afterTextChanged(s: (Editable)?) {
                // Mirror of the quantity watcher: here the other field read is the quantity and s
                // is the price, and the product is the same either way.
                val singlePriceStr = etNumberInput.text.toString().trim()
                val numberStr = s.toString()
                if (singlePriceStr != "" && numberStr != "") {
                    val singlePrice = singlePriceStr.toDoubleOrNull() ?: return
                    val number = s.toString().toDoubleOrNull() ?: return
                    money = singlePrice * number
                    tvMoney.text = "$money" + "元"
                }
            }
        })
        // Four fixed material categories, each toggled independently; selections feed
        // materialProperty in makeSure2.
        val supplierTypeList: MutableList<SelectedBean> = ArrayList()
        supplierTypeList.add(SelectedBean("纱线"))
        supplierTypeList.add(SelectedBean("坯布"))
        supplierTypeList.add(SelectedBean("染料"))
        supplierTypeList.add(SelectedBean("物料"))
        rvSupplierType.layoutManager = NoScrollGridLayoutManager(this, 2)
        val adapter = GridMultiselect2Adapter(this, supplierTypeList)
        rvSupplierType.adapter = adapter
        adapter.setOnItemClickLitener(object : GridMultiselect2Adapter.OnItemClickLitener {
            override fun onItemClick(v: View, position: Int) {
                // Selection state lives in the list item; the button color only reflects it and is
                // set directly on the tapped view.
                supplierTypeList[position].isSelected = !supplierTypeList[position].isSelected
                val btn = v as Button
                if (supplierTypeList[position].isSelected) {
                    btn.setTextColor(resources.getColor(R.color.colorPrimary))
                } else {
                    btn.setTextColor(resources.getColor(R.color.ff323232))
                }
            }

        })
        // Any editor action on the remark field submits the dialog just like the confirm button.
        etRemark.setOnEditorActionListener { v, actionId, event ->
            makeSure2(etNumberInput, etPrice, etNumber, etRemark, bean, view, dialog, tvHaveTax, money, etMaterialNo, supplierTypeList)
            return@setOnEditorActionListener false
        }
        tvDecide.setOnClickListener { makeSure2(etNumberInput, etPrice, etNumber, etRemark, bean, view, dialog, tvHaveTax, money, etMaterialNo, supplierTypeList) }
        tvCancel.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    /**
     * Validates the dialog, builds a cart item from it and the source row, then starts the
     * fly-to-cart animation. Validation stops at the first empty field, in this order: material
     * number, quantity, price. Callers pass the quantity field as etNumber and the field with id
     * etGauzeDensity as etGauzeDensity. The item is not added here; that happens when the
     * animation ends, and the dialog is dismissed right after the animation starts.
     */
    fun makeSure2(
            etNumber: EditText,
            etPrice: EditText,
            etGauzeDensity: EditText,
            etRemark: EditText,
            bean: AddProductSaleReturnBean.ResultBean.FinanceOrderPublicListBean,
            view: View,
            dialog: Dialog,
            tvHaveTax: TextView,
            money: Double,
            etMaterialNo: EditText,
            supplierTypeList: MutableList<SelectedBean>
    ) {
        if (etMaterialNo.text.toString().trim() == "") {
            toast("原料属性不能为空")
            return
        }
        if (etNumber.text.toString().trim() == "") {
            toast("数量不能为空")
            return
        }
        if (etPrice.text.toString().trim() == "") {
            toast("单价不能为空")
            return
        }
        KeybordS.closeKeybord(etNumber, this)
        KeybordS.closeKeybord(etPrice, this)
        val itemBean = ProductItemListBean()
        // Joins the selected categories with commas and drops the trailing comma; for example,
        // selecting 纱线 and 染料 gives "纱线,染料", and selecting none gives "".
        itemBean.materialProperty = supplierTypeList.filter { it.isSelected }.let {
            var s = ""
            it.forEach {
                s += it.content + ","
            }
            if (s.isEmpty()) s else s.substring(0, s.length - 1)
        }
        itemBean.materialNo = etMaterialNo.text.toString().trim()
        itemBean.gauzeDensity = etGauzeDensity.text.toString().trim()
        itemBean.kgMeter = etNumber.text.toString().trim()
        itemBean.unitPrice = etPrice.text.toString().trim()
        itemBean.doc = etRemark.text.toString().trim()
        // Stores the total the watchers computed, not a fresh product of kgMeter and unitPrice;
        // countMoney recomputes from those two fields instead.
        itemBean.price = money.toString()
        itemBean.productName = bean.productName
        itemBean.productNo = bean.productNo
        itemBean.unit = bean.`unit`

        // Nullable source fields are stored as "" so the cart item never holds null for them.
        itemBean.image = bean.image ?: ""
        itemBean.colorNo = bean.colorNo ?: ""
        itemBean.printNo = bean.printNo ?: ""
        itemBean.backgroundColor = bean.backgroundColor ?: ""
        itemBean.grayColor = bean.grayColor ?: ""
        itemBean.grayNo = bean.grayNo ?: ""
        itemBean.addSoft = bean.addSoft ?: ""

        // Overwrites the two values set above so that null names or numbers also become "".
        itemBean.productName = bean.productName ?: ""
        itemBean.productNo = bean.productNo ?: ""

        // Any label containing "不" (the tax-excluded label) maps to "0"; the tax-included label
        // maps to "1".
        if (tvHaveTax.text.toString().trim().contains("不")) {
            itemBean.whetherIncludeTax = "0"
        } else {
            itemBean.whetherIncludeTax = "1"
        }
        showAnimation(createView(view), itemBean)
        dialog.dismiss()
    }

    /**
     * False from the start of the fly-to-cart animation until it ends.
     */
    private var AnimalFinished = true

    /**
     * Same dismiss-after-animate flow as makeSure2, for a ready-made item; position is not used.
     */
    private fun makeSure(
            dialog: Dialog,
            position: Int,
            view: View,
            itemBean: ProductItemListBean
    ) {
        showAnimation(createView(view), itemBean)
        dialog.dismiss()
    }

    //显示动画
    private fun showAnimation(view: ImageView, bean: ProductItemListBean) {
        // Combines the resource animation with a computed translation; the cart is updated when
        // the resource part ends, not when the 800 ms translation ends.
        val set1 = AnimationUtils.loadAnimation(this, R.anim.add_shipping_car)
        val lp = view.layoutParams as LinearLayout.LayoutParams
        // Start offsets are the margins createView set from the tapped view's screen position.
        var distanceX = lp.leftMargin
        var distanceY = lp.topMargin
        val outMetrics2 = resources.displayMetrics
        // Horizontal travel is negative, so the image moves left, ending near the cart bar. With
        // dp2px giving 3px per dp on a 1080px-wide screen and leftMargin 300, endX = -((1080 -
        // 180) / 6 + 300 - 51) = -399.
        var endX = -((outMetrics2.widthPixels.toFloat()
                - DensityUtils.dp2px(this, (16 * 2 + 7 * 4).toFloat())) / 6 + distanceX - DensityUtils.dp2px(this, 17f))
        val outMetrics = resources.displayMetrics
        // Vertical travel runs from the start row down to a point 84dp above the screen bottom,
        // with the status bar height taken out.
        var endY = (outMetrics.heightPixels.toFloat() - distanceY - DensityUtils.dp2px(this, (28 * 3).toFloat()) - StatusBarUtil.getStatusBarHeight(this))

        var simpleArrow = TranslateAnimation(0f, endX, 0f, endY)
        simpleArrow.interpolator = AccelerateInterpolator() //加速器
        simpleArrow.duration = 800
        val set = AnimationSet(this, null)
        set.addAnimation(set1)
        set.addAnimation(simpleArrow)
        view.startAnimation(set)
        set1.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(p0: Animation?) {
            }

            override fun onAnimationEnd(p0: Animation?) {
                AnimalFinished = true
                view.visibility = View.GONE
                (view.parent as? View)?.let { layer -> parentLayout.post { parentLayout.removeView(layer) } }
                // The cart changes only here, after the flight, so a screen left mid-animation
                // does not add the item.
                shippingCarList.add(bean)
                tvProductNum.text = shippingCarList.size.toString()
                val totalMoney = countMoney()
                tvCountMoney.text = "合计金额：$totalMoney 元"
            }

            override fun onAnimationStart(p0: Animation?) {
                AnimalFinished = false
            }

        })
    }

    //创建图片
    private fun createView(view: View?): ImageView {
        //创建一个ImageView,图片就设置到它上面
        val imageView = ImageView(this, null)

        // Snapshot size is fixed: 100dp tall and a third of the screen width less 60dp, plus 20dp.
        // Parts of the source view outside this bitmap are cut off.
        val height = DensityUtils.dp2px(this, 100f)

        val outMetrics = resources.displayMetrics
        val width = (outMetrics.widthPixels - DensityUtils.dp2px(this, 60f)) / 3 + DensityUtils.dp2px(this, 20f)

        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // A null view leaves a blank bitmap and a start position of (0,0).
        view?.draw(canvas)
        imageView.setImageBitmap(bitmap)

        //创建一个透明的父布局来承载ImageView
        val rootLayout = LinearLayout(this)
        rootLayout.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
        rootLayout.id = 2147483646
        rootLayout.setBackgroundResource(android.R.color.transparent)
        // Each call adds a new full-size transparent layer to parentLayout to host the flying
        // image; the layer is removed when the flight ends.
        parentLayout.addView(rootLayout)
        rootLayout.addView(imageView)

        //以被点击视图在屏幕上的位置作为起点
        val startLocation = IntArray(2)
        view?.getLocationOnScreen(startLocation)
        val lp = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        lp.leftMargin = startLocation[0]
        // Margins inside a full-size layer stand in for screen coordinates; the status bar is
        // subtracted because the layer starts below it.
        lp.topMargin = startLocation[1] - StatusBarUtil.getStatusBarHeight(this)
        imageView.layoutParams = lp
        return imageView
    }

    private fun showShippingCar() {
        // The sheet view is rebuilt on each tap so it shows the current cart, and it is also kept
        // for onActivityResult to refresh.
        shippingCarView = createShippingCarView()
        if (bottomSheetLayout.isSheetShowing) {
            bottomSheetLayout.dismissSheet()
        } else if (shippingCarList.size != 0) {
            bottomSheetLayout.showWithSheetView(shippingCarView)
        }
    }

    private var shippingCarView: View? = null
    private var shippingCarList: MutableList<ProductItemListBean> = ArrayList()


    private fun createShippingCarView(): View {
        val contentView = LayoutInflater.from(this).inflate(R.layout.layout_shipping_car, window.decorView as ViewGroup,
                false)
        contentView.shippingRecyclerView.layoutManager = LinearLayoutManager(this)
        val shippingCarAdapter = ShippingCarReturnAdapter(this, shippingCarList)
        contentView.shippingRecyclerView.adapter = shippingCarAdapter
        shippingCarAdapter.setOnItemClickLitener(object : ShippingCarReturnAdapter.OnItemClickLitener {
            override fun onItemClick(v: View, position: Int) {
                // Tapping a cart row removes it, then refreshes the count, the list and the total
                // in the same way as an add does.
                shippingCarList.removeAt(position)
                tvProductNum.text = shippingCarList.size.toString()
                contentView.shippingRecyclerView.adapter.notifyDataSetChanged()
                val totalMoney = countMoney()
                tvCountMoney.text = "合计金额：$totalMoney 元"
            }
        })
        return contentView
    }

    private fun searchMethod() {
        // Uses the typed text only while the box is non-blank; otherwise the filter is cleared and
        // the full list is requested.
        val findContent = if (isFindOCancel) et_find_goods.text.toString().trim() else ""
        filter = findContent
        requestData(page, size)
    }

    // 判断文本款内容是否为空 显示不同的状态
    fun isHaveText(etContent: String) {
        Logger.d("search", "etContent:" + etContent)
        var flag = false
        if (etContent.isEmpty()) {
            tv_cancel_follow_search.text = "取消"
        } else {
            tv_cancel_follow_search.text = "搜索"
            flag = true
        }
        // Passing "" or blank text (trimmed by the caller) sets the label to "取消" and turns
        // searching off.
        isFindOCancel = flag
    }

    private fun getData() {
        if (intent == null) {
            return
        }
        // Each field is copied only if its extra is present, so missing extras keep "".
        if (intent.getStringExtra("contractNo") != null) {
            contractNo = intent.getStringExtra("contractNo")
        }
        if (intent.getStringExtra("hostType") != null) {
            hostType = intent.getStringExtra("hostType")
        }
        if (intent.getStringExtra("financeOrderSaleId") != null) {
            financeOrderSaleId = intent.getStringExtra("financeOrderSaleId")
        }
        if (intent.getStringExtra("financeOrderPayId") != null) {
            financeOrderPayId = intent.getStringExtra("financeOrderPayId")
        }
        if (intent.getStringExtra("whetherIncludeTax") != null) {
            whetherIncludeTax = intent.getStringExtra("whetherIncludeTax")
        }
    }

    override fun onRefresh() {
        page = 1
        requestData(page, size)
    }

    override fun onLoadMore() {
        // Advances before requesting; onError steps back if this page fails.
        page++
        requestData(page, size)
    }

    private fun requestData(page: Int, size: Int) {
        val jsonObject = JSONObject()
        // Assumes a stored user exists, since the token is read from it for every request.
        jsonObject.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        jsonObject.put("page", page)
        jsonObject.put("size", size)
        jsonObject.put("filter", filter)
        jsonObject.put("financeOrderId", financeOrderSaleId)
        jsonObject.put("financeOrderPayId", financeOrderPayId)
        OkHttpUtil().postJson(ApiConfig.requestSaleReturnProductList, jsonObject.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                swipeToLoadLayout.isRefreshing = false
                swipeToLoadLayout.isLoadingMore = false
                Logger.d("return", "data:${data.toString()}")
                val addProductBean: AddProductSaleReturnBean = Gson().fromJson<AddProductSaleReturnBean>(data.toString(),
                        AddProductSaleReturnBean::class.java)
                getDataSucceed(addProductBean.result)
            }

            override fun onError(meg: String?) {
                swipeToLoadLayout.isRefreshing = false
                swipeToLoadLayout.isLoadingMore = false
                // Errors leave mList as it was; a failed load more steps the page counter back.
                Logger.d("return", "error:$meg")
                // Steps back only if no other request has changed the counter since. For example,
                // if page 3 fails while page is still 3, page becomes 2, so the next load-more
                // asks for page 3 again.
                if (page > 1 && this@AddProductpage2Activity.page == page) this@AddProductpage2Activity.page = page - 1
                ToastUtils.showShort(this@AddProductpage2Activity, KeyInterface.ERROR)
            }
        })
    }

    @SuppressLint("SetTextI18n")
    private fun getDataSucceed(result: AddProductSaleReturnBean.ResultBean?) {
        result ?: return
        // Checks the field, not the page this reply was requested for.
        if (page == 1) {
            mList.clear()
        }
        if (result.financeOrderSaleList != null) {
            mList.addAll(result.financeOrderSaleList)
        }
        if (result.financeOrderPayList != null) {
            mList.addAll(result.financeOrderPayList)
        }
        swipe_target?.adapter?.notifyDataSetChanged()
        if (mList.size == 0) {
            llEmptyView.visibility = View.VISIBLE
        } else {
            llEmptyView.visibility = View.GONE
        }
    }

    /**
     * Sums unitPrice × kgMeter exactly in BigDecimal and skips items missing either value. For
     * example, items (2.5, 4) and (1.2, 10) give 10.0 + 12.0 = 22.0.
     */
    private fun countMoney(): Double {
        val validList = shippingCarList.filter { it.unitPrice.isNotNull() && it.kgMeter.isNotNull() }
        var totalMoney = BigDecimal.ZERO
        validList.forEach {
            totalMoney += it.unitPrice.toBigDecimal() * it.kgMeter.toBigDecimal()
        }
        return totalMoney.toDouble()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Handles only results where both the request code and the result code are 3456, carrying
        // an edited item and its cart index.
        if (requestCode == 3456 && resultCode == 3456) {
            data ?: return
            if (data.getSerializableExtra("bean") != null) {
                val bean = data.getSerializableExtra("bean") as ProductItemListBean
                val index = data.getIntExtra("editPosition", -1)
                if (index != -1) {
                    // Replaces the item in place so the cart order is kept; an index of -1 (extra
                    // absent) leaves the cart unchanged.
                    shippingCarList.removeAt(index)
                    shippingCarList.add(index, bean)
                    shippingCarView?.shippingRecyclerView?.adapter?.notifyDataSetChanged()
                    val totalMoney = countMoney()
                    tvCountMoney.text = "合计金额：$totalMoney 元"
                }
            }
        }
    }
}
