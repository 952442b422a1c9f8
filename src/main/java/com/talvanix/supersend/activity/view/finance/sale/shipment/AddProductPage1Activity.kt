/*
 * Lets the user browse a paged, searchable and sortable list of samples from the server, open one
 * to pick products from it, and return the chosen products to the calling screen. Launch options
 * arrive as intent extras read in getData. requestData posts the page, filter and sort state, and
 * getDataSucceed fills mList, which the SampleRoomAdapter shows. Tapping a sample opens
 * SelectProductColorStrActivity for a result, passing the current cart. onActivityResult then
 * either returns one item at once or replaces shippingCarList with the list sent back. The product
 * count and the total from countMoney are refreshed after every cart change, and the confirm
 * button returns the cart together with the last tapped sample.
 */
package com.talvanix.supersend.activity.view.finance.sale.shipment

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import android.widget.TextView

import com.aspsine.swipetoloadlayout.OnLoadMoreListener
import com.aspsine.swipetoloadlayout.OnRefreshListener
import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.adapter.SampleRoomAdapter
import com.talvanix.supersend.adapter.ShippingCarAdapter
import com.talvanix.supersend.bean.AddNewSampleBean
import com.talvanix.supersend.bean.ProductItemListBean
import com.talvanix.supersend.bean.SampleRoomBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.getPriceUnitStr
import com.talvanix.supersend.top.getSampleIntent
import com.talvanix.supersend.utils.DensityUtils
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.StringUtil
import com.talvanix.supersend.utils.ToastUtils
import com.talvanix.supersend.utils.ToolbarUtil
import com.talvanix.supersend.viewcustom.recycleview.RecycleViewDivider

import java.io.Serializable

import kotlinx.android.synthetic.main.activity_add_product_sale.*
import kotlinx.android.synthetic.main.layout_shipping_car.view.*

import org.json.JSONObject

/**
 * 选择样品添加产品，也提供了选择单个产品返回功能
 */
class AddProductPage1Activity : BaseActivity(), OnRefreshListener, OnLoadMoreListener {
    /**
     * Rebuilt by showShippingCar on every tap, so it always wraps the current shippingCarList.
     */
    private lateinit var shippingCarView: View
    /**
     * True only while the search box holds non-blank text. isHaveText sets it, and searchMethod
     * reads it to choose between the typed filter and an empty one.
     */
    private var isFindOCancel: Boolean = false
    private var justSelect: Boolean = false
    private var singleProduct: Boolean = false
    private var selectSupplier: Boolean = false
    /**
     * Defaults to "1" when the extra is absent. It is only forwarded to the child screen and
     * copied into every result intent, never interpreted here.
     */
    private var addProductType = "1"
    private val mList = ArrayList<AddNewSampleBean>()
    /**
     * The 1-based page the next response belongs to. Refresh, search and sort reset it to 1, and
     * load-more increments it.
     */
    private var page = 1
    /**
     * Page size sent with every request.
     */
    private var size = 10
    private var filter = ""//产品过滤条件
    private var hostType: String = ""
    private var type: String = ""
    private var priceUnit: String = ""
    private var priceUnitStr: String = ""
    private var whetherIncludeTax: String = ""
    private var supplierId: String = ""

    //购物车相关
    private var shippingCarList: MutableList<ProductItemListBean> = ArrayList()
    private var isShowShippingCar = true//是否显示购物车


    //选择的样品
    private var resultBean: AddNewSampleBean? = null

    /**
     * getData must run before initView, because initView uses priceUnitStr and isShowShippingCar,
     * which getData fills in.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_product_sale)
        getData()
        initView()
    }

    /**
     * Each string extra replaces its default only when present, so a missing extra leaves the
     * empty string or "1" in place.
     */
    private fun getData() {
        if (intent == null) return
        if (intent.getStringExtra("hostType") != null) hostType = intent.getStringExtra("hostType")
        if (intent.getStringExtra("addProductType") != null) addProductType = intent.getStringExtra("addProductType")
        if (intent.getStringExtra("type") != null) type = intent.getStringExtra("type")
        if (intent.getStringExtra("supplierId") != null) supplierId = intent.getStringExtra("supplierId")
        if (intent.getStringExtra("priceUnit") != null) {
            priceUnit = intent.getStringExtra("priceUnit")
            // priceUnitStr is the display text from the getPriceUnitStr extension. It is appended
            // to every total shown.
            priceUnitStr = priceUnit.getPriceUnitStr()
        }
        if (intent.getStringExtra("whetherIncludeTax") != null) whetherIncludeTax = intent.getStringExtra("whetherIncludeTax")
        justSelect = intent.getBooleanExtra("justSelect", false)//是否直接选择产品返回(不是添加产品到列表)
        singleProduct = intent.getBooleanExtra("singleProduct", false)//是否选择单个产品后返回
        selectSupplier = intent.getBooleanExtra("selectSupplier", false)
        // The current value, true, is the fallback, so the cart bar shows unless the caller sends
        // false.
        isShowShippingCar = intent.getBooleanExtra("isShowShippingCar", isShowShippingCar)//是否显示购物车
    }

    /**
     * The first load happens here, not in onCreate. It reruns on every resume from page 1, so
     * mList is replaced rather than appended to.
     */
    override fun onResume() {
        super.onResume()
        page = 1
        requestData(page, size)
    }

    /**
     * The page parameter shadows the field. The callbacks compare the two to tell whether this is
     * still the latest request.
     */
    private fun requestData(page: Int, size: Int) {
        val json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        json.put("companyId", UserDbService.getInstance(this).user.companyId)
        json.put("page", page)
        json.put("size", size)
        json.put("filter", filter)

        // This flag is sent as the same constant on every request.
        json.put("whetherComplete", "1")
        //供应编号排序
        if (ivNoArrow.isSelected) {
            // The sort key is sent only for the active sort view; its checked state picks "0",
            // otherwise "1". On first load the number sort is active and unchecked, so it sends
            // productNoSort "1".
            if (ivNoArrow.isChecked) json.put("productNoSort", "0") else json.put("productNoSort", "1")
        }
        //创建时间排序
        if (ivTimeArrow.isSelected) {
            if (ivTimeArrow.isChecked) json.put("timeSort", "0") else json.put("timeSort", "1")
        }

        //日志中不输出令牌
        val logJson = JSONObject(json.toString())
        logJson.remove("baseToken")
        Logger.d("sample", "json:" + logJson.toString())
        OkHttpUtil.getInstance().postJson(ApiConfig.requestSampleList, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("sample", "data:" + data.toString())
                // Both spinners are stopped before parsing, so the layout stops loading even when
                // the result is empty.
                swipeToLoadLayout?.isRefreshing = false
                swipeToLoadLayout?.isLoadingMore = false
                val result = Gson().fromJson(data.toString(), SampleRoomBean::class.java)
                getDataSucceed(result.result)
            }

            override fun onError(meg: String?) {
                swipeToLoadLayout?.isRefreshing = false
                swipeToLoadLayout?.isLoadingMore = false
                Logger.d("sample", "error:" + meg)
                // Undoes the load-more increment only if no newer request has changed the field.
                // For example, a failed page 3 sets it back to 2, but if a refresh reset it to 1
                // in the meantime it stays 1.
                if (page > 1 && this@AddProductPage1Activity.page == page) this@AddProductPage1Activity.page = page - 1
                ToastUtils.showShort(this@AddProductPage1Activity, KeyInterface.ERROR)
            }
        })
    }

    /**
     * A null result leaves the list and the empty view as they were.
     */
    private fun getDataSucceed(result: SampleRoomBean.ResultBean?) {
        if (result == null) return
        // Checks the field, not the page of the response, so page 1 replaces the list and later
        // pages append to it.
        if (page == 1) mList.clear()
        mList.addAll(result.sampleList!!)
        swipe_target?.adapter?.notifyDataSetChanged()
        if (mList.size == 0) {
            llEmptyView?.visibility = View.VISIBLE
        } else {
            llEmptyView?.visibility = View.GONE
        }
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, "选择样品")

        // The number sort starts out active and unchecked, which matches the first request sent
        // from onResume.
        tvSortNo.isSelected = true
        ivNoArrow.isSelected = true
        ivNoArrow.isChecked = false
        //供应编号排序
        sortNoLayout.click {
            // Tapping the active sort flips its checked state and so its direction. Tapping the
            // inactive one makes it active and keeps its previous checked state.
            if (ivNoArrow.isSelected) {
                ivNoArrow.isChecked = !ivNoArrow.isChecked
            } else {
                tvSortNo.isSelected = true
                ivNoArrow.isSelected = true
                tvSortTime.isSelected = false
                ivTimeArrow.isSelected = false
            }
            // Any sort change restarts from page 1, so the list is replaced rather than mixed with
            // items in the old order.
            page = 1
            requestData(page, size)
        }

        //创建时间排序
        sortTimeLayout.click {
            if (ivTimeArrow.isSelected) {
                ivTimeArrow.isChecked = !ivTimeArrow.isChecked
            } else {
                tvSortNo.isSelected = false
                ivNoArrow.isSelected = false
                tvSortTime.isSelected = true
                ivTimeArrow.isSelected = true
            }
            page = 1
            requestData(page, size)
        }

        //设置总金额
        val countMoney = countMoney()
        tvCountMoney.text = ("合计金额：" + countMoney + " " + priceUnitStr)


        if (!isShowShippingCar) {
            ShowShippingCarLayout.visibility = View.GONE
            // With the cart bar gone, the bottom margin of parentLayout is set to 0.
            var params = parentLayout.layoutParams as LinearLayout.LayoutParams
            params.bottomMargin = 0
            parentLayout.layoutParams = params
        }

        var context = this@AddProductPage1Activity
        swipe_target.addItemDecoration(RecycleViewDivider(context, LinearLayoutManager.VERTICAL, DensityUtils.dp2px(context, 10f), R.color.divde_line_ededed))
        swipe_target.layoutManager = LinearLayoutManager(context)
        val adapter = SampleRoomAdapter(context, mList, false)
        swipe_target.adapter = adapter
        adapter.setOnItemClickLitener(object : SampleRoomAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                val intent = Intent(this@AddProductPage1Activity, SelectProductColorStrActivity::class.java)
                // Remembered so that the confirm button and onActivityResult can return the sample
                // that was tapped last.
                resultBean = mList[position]
                intent.putExtra("sampleId", mList[position].sampleId)
                // The child gets the whole current cart, and when it returns, that list replaces
                // shippingCarList in onActivityResult.
                intent.putExtra("list", shippingCarList as Serializable)
                intent.putExtra("hostType", hostType)
                intent.putExtra("type", type)
                intent.putExtra("whetherIncludeTax", whetherIncludeTax)
                intent.putExtra("justSelect", justSelect)
                intent.putExtra("singleProduct", singleProduct)
                intent.putExtra("resultBean", resultBean as Serializable?)
                intent.putExtra("priceUnit", priceUnit)
                intent.putExtra("supplierId", supplierId)
                intent.putExtra("selectSupplier", selectSupplier)
                intent.putExtra("addProductType", addProductType)
                startActivityForResult(intent, 77)
            }
        })

        swipeToLoadLayout.setOnRefreshListener(this)
        swipeToLoadLayout.setOnLoadMoreListener(this)

        //搜索框内容变化
        et_find_goods.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                // Only toggles the button label and flag. Searching waits for the keyboard search
                // action or the button.
                isHaveText(s.toString().trim { it <= ' ' })
            }
        })

        et_find_goods.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchMethod()
                }
                // Returning false lets the default editor handling run after the search.
                return false
            }
        })

        //取消或搜索
        tv_cancel_follow_search.click {
            var s = tv_cancel_follow_search.text.toString().trim()
            // The same view acts as cancel when the box is blank and as search when it has text,
            // as set by isHaveText.
            if (s == "取消") {
                finish()
            } else {
                searchMethod()
            }
        }


        ShowShippingCarLayout.click { showShippingCar() }

        //确认
        tvSelectOk.click {
            var intent = Intent()
            // Returns the cart, the last tapped sample (possibly null) and addProductType with
            // result code 77, which the caller reads.
            intent.putExtra("list", shippingCarList as Serializable)
            intent.putExtra("sampleBean", resultBean as Serializable?)
            intent.putExtra("addProductType", addProductType)
            setResult(77, intent)
            finish()
        }

        llEmptyView.click {
            startActivity(getSampleIntent(this))
        }

        tvAddSample.click {
            startActivity(getSampleIntent(this))
        }
    }

    /**
     * 展示购物车
     */
    private fun showShippingCar() {

        // A new view is built on every tap, even when the sheet is only being dismissed. An empty
        // cart never opens the sheet.
        shippingCarView = createShippingCarView()
        if (bottomSheetLayout.isSheetShowing) {
            bottomSheetLayout.dismissSheet()
        } else if (shippingCarList.size != 0) {
            bottomSheetLayout.showWithSheetView(shippingCarView)
        }
    }

    /**
     * 创建购物车视图
     */
    private fun createShippingCarView(): View {
        val inflater = LayoutInflater.from(this)
        // Passing the decor view with attachToRoot false gives the inflated root layout params
        // without attaching it.
        val carView = inflater.inflate(R.layout.layout_shipping_car, window.decorView as ViewGroup, false)
        carView.shippingRecyclerView.layoutManager = LinearLayoutManager(this)
        val adapter = ShippingCarAdapter(this, shippingCarList, hostType)
        carView.shippingRecyclerView.adapter = adapter
        adapter.setOnItemClickLitener(object : ShippingCarAdapter.OnItemClickLitener {
            override fun onItemClick(v: View, position: Int) {
                // Removing an item refreshes the count and total on the main screen at once. The
                // sheet's adapter shares the same list, so it only needs to be notified.
                shippingCarList.removeAt(position)
                tvProductNum.text = shippingCarList.size.toString()
                carView.shippingRecyclerView.adapter.notifyDataSetChanged()
                val countMoney = countMoney()
                tvCountMoney.text = ("合计金额：$countMoney $priceUnitStr")
            }

        })
        return carView
    }

    /**
     * 计算订单总金额
     */
    private fun countMoney(): Double {
        var money = 0.0
        // Items missing either value are skipped instead of counted as zero. For example, 12.5×3
        // plus 2×1.25 gives 40.0.
        shippingCarList.filter { isNotNull(it.unitPrice) && isNotNull(it.kgMeter) }.forEach {
            money += (it.unitPrice?.toDouble()!!) * (it.kgMeter?.toDouble()!!)
        }
        // The sum goes through StringUtil.doubleToString2 and is parsed back, so callers get the
        // formatted value as a Double.
        return StringUtil.doubleToString2(money).toDouble()
    }

    override fun onRefresh() {
        page = 1
        requestData(page, size)
    }

    override fun onLoadMore() {
        page += 1
        requestData(page, size)
    }

    private fun searchMethod() {
        // With blank text the filter is cleared, so searching an empty box reloads the unfiltered
        // list from page 1.
        filter = if (isFindOCancel) {
            et_find_goods.text.toString().trim()
        } else ""
        page = 1
        requestData(page, size)
    }

    //根据搜索框内容切换取消/搜索按钮
    fun isHaveText(etContent: String) {
        Logger.d("search", "etContent:" + etContent)
        if (etContent.length == 0) {
            tv_cancel_follow_search.text = "取消"
            isFindOCancel = false
        } else {
            tv_cancel_follow_search.text = "搜索"
            isFindOCancel = true
        }
    }

    /**
     * Only results with both request and result code 77 from the sample screen are handled. Any
     * other result is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Logger.d("test", "AddProductSale  requestCode:" + requestCode + "   resultCode:" + resultCode)
        if (requestCode == 77 && resultCode == 77) {
            if (data == null) return
            // In justSelect mode a single itemBean is returned to the caller at once, with no
            // cart. If itemBean is absent, this screen stays open.
            if (justSelect) {
                if (data.getSerializableExtra("itemBean") != null) {
                    val bean = data.getSerializableExtra("itemBean") as ProductItemListBean
                    val intent = Intent()
                    intent.putExtra("bean", bean as Serializable)
                    intent.putExtra("sampleBean", resultBean as Serializable?)
                    intent.putExtra("addProductType", addProductType)
                    setResult(77, intent)
                    finish()
                }
            } else {
                // The child returns the full cart it was given plus any additions, so the local
                // list is replaced, not merged.
                val bean = data.getSerializableExtra("list") as java.util.ArrayList<ProductItemListBean>
                shippingCarList.clear()
                shippingCarList.addAll(bean)
                tvProductNum.text = shippingCarList.size.toString()
                val countMoney = countMoney()
                tvCountMoney.text = ("合计金额：$countMoney $priceUnitStr")
                //单独选择一个产品时是直接返回,没有购物车这些东东
                if (singleProduct) {
                    val intent = Intent()
                    intent.putExtra("list", shippingCarList as Serializable)
                    intent.putExtra("sampleBean", resultBean as Serializable?)
                    intent.putExtra("addProductType", addProductType)
                    setResult(77, intent)
                    finish()
                }
            }


        }

    }


}
