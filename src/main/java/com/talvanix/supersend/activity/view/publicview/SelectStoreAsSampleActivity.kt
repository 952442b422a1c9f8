/*
 * Shows a paged, searchable and sortable list of stock samples from the server, lets the user open
 * one sample in SelectStoreColorAsSampleActivity to pick colors, and keeps a local cart of chosen
 * product items with a running total. getData reads the mode and price fields from intent extras,
 * initView wires the views, and onResume then loads page 1. requestData builds each request from
 * the shared page, filter, sort and search-mode state, which the click handlers and swipe
 * listeners change before calling it. Results from the color screen either replace the cart or, in
 * justSelect or singleProduct mode, are passed straight back to the caller through setResult and
 * finish.
 */
package com.talvanix.supersend.activity.view.publicview

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.RelativeLayout
import android.widget.TextView

import com.aspsine.swipetoloadlayout.OnLoadMoreListener
import com.aspsine.swipetoloadlayout.OnRefreshListener
import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.adapter.SelectStoreAsSampleAdapter
import com.talvanix.supersend.adapter.ShippingCarAdapter
import com.talvanix.supersend.bean.AddNewSampleBean
import com.talvanix.supersend.bean.ProductItemListBean
import com.talvanix.supersend.bean.SelectStoreAsSampleBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.minterface.mTextWatcher
import com.talvanix.supersend.top.getPriceUnitStr
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.getSampleIntent
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.DensityUtils
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.SPUtils
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.StringUtil
import com.talvanix.supersend.viewcustom.recycleview.RecycleViewDivider

import kotlinx.android.synthetic.main.activity_select_store_as_sample.*

import java.io.Serializable

import org.json.JSONObject

class SelectStoreAsSampleActivity : BaseActivity(), OnRefreshListener, OnLoadMoreListener {

    private var shippingCarView: View? = null
    /**
     * Set from the "justSelect" extra. When true, the cart bar is hidden and an item returned from
     * the color screen is handed back at once instead of being added to the cart.
     */
    private var justSelect = false  //是否已经否还可以操作购物车
    /**
     * The sample row last tapped in the list. It is sent to the color screen and returned as
     * "sampleBean" in every result this screen sets.
     */
    private var resultBean: AddNewSampleBean? = null
    /**
     * When true, a code 77 result from the color screen finishes this screen right after the cart
     * is replaced.
     */
    private var singleProduct = false
    /**
     * True while the search box holds non-blank text. searchMethod uses the box text as the filter
     * only in that case.
     */
    private var isFindOCancel = false
    /**
     * Key under which requestData saves the search-mode label and from which initView restores it,
     * so the fuzzy or exact choice persists between visits.
     */
    private val KEY_SEARCH_TYPE_SelectStoreAsSampleActivity = "KEY_SEARCH_TYPE_SelectStoreAsSampleActivity"

    /**
     * Holds every row loaded so far: a page 1 result replaces it and later pages append to it.
     */
    private val mList: MutableList<AddNewSampleBean> = ArrayList()
    private var page = 1
    private var size = 20
    /**
     * Search text sent with each request. It is empty when the last search ran with a blank box.
     */
    private var filter = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_store_as_sample)
        getData()
        initView()
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, including the first one after onCreate, so the list reloads
        // from page 1 with the current filter and sort whenever the screen comes back into view.
        page = 1
        requestData()
    }

    /**
     * The cart. Results from the color screen replace it wholesale, taps in the cart sheet remove
     * from it, and tvSelectOk sends it to the caller.
     */
    private var shippingCarList: MutableList<ProductItemListBean> = ArrayList()
    /**
     * Each string extra overrides its default only when present. priceUnitStr is first derived
     * from priceUnit and then overwritten by an explicit "priceUnitStr" extra, so the explicit
     * label wins.
     */
    private fun getData() {
        if (intent == null)
            return
        if (intent.getStringExtra("hostType") != null) {
            hostType = intent.getStringExtra("hostType")
        }
        if (intent.getStringExtra("type") != null) {
            type = intent.getStringExtra("type")
        }
        if (intent.getStringExtra("supplierId") != null) {
            supplierId = intent.getStringExtra("supplierId")
        }
        if (intent.getStringExtra("priceUnit") != null) {
            priceUnit = intent.getStringExtra("priceUnit")
            priceUnitStr = getPriceUnitStr(priceUnit)
        }
        if (intent.getStringExtra("priceUnitStr") != null) {
            priceUnitStr = intent.getStringExtra("priceUnitStr")
        }
        if (intent.getStringExtra("whetherIncludeTax") != null) {
            whetherIncludeTax = intent.getStringExtra("whetherIncludeTax")
        }
        justSelect = intent.getBooleanExtra("justSelect", false)
        singleProduct = intent.getBooleanExtra("singleProduct", false)
    }

    private var hostType = ""
    private var type = ""
    private var priceUnit = ""
    private var priceUnitStr = ""
    private var whetherIncludeTax = ""
    private var supplierId = ""
    private fun initView() {
        StatusBarUtil.setTransparent(this)
        // Restores the saved search-mode label, which requestData reads to choose whetherAccurate.
        if (SPUtils.getString(KEY_SEARCH_TYPE_SelectStoreAsSampleActivity).isNotNull()) {
            tvSearchType.text = SPUtils.getString(KEY_SEARCH_TYPE_SelectStoreAsSampleActivity)
        }
        // Sort by number is the initial choice, so even the first load sends a productSort.
        tvSortNo.isSelected = true
        ivNoArrow.isSelected = true
        //计算金额
        val countMoney = countMoney()
        tvCountMoney.text = "合计金额：" + countMoney + " " + priceUnitStr
        // In justSelect mode the bottom margin is set to 0, so the list fills the space the hidden
        // cart bar took.
        if (justSelect) {
            ShowShippingCarLayout.visibility = View.GONE
            val layoutParams = parentLayout.layoutParams as RelativeLayout.LayoutParams
            layoutParams.bottomMargin = 0
            parentLayout.layoutParams = layoutParams
        }
        swipe_target.addItemDecoration(
            RecycleViewDivider(
                this, LinearLayoutManager.VERTICAL,
                DensityUtils.dp2px(this, 10f), R.color.divde_line_ededed
            )
        )
        swipe_target.layoutManager = LinearLayoutManager(this)
        var adapter = SelectStoreAsSampleAdapter(this, mList, false)
        swipe_target.adapter = adapter
        //item点击事件
        adapter.setOnItemClickLitener(object : SelectStoreAsSampleAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                val intent = Intent(this@SelectStoreAsSampleActivity, SelectStoreColorAsSampleActivity::class.java)
                // resultBean is the same object as the row in mList, so nulling stockList here
                // also clears it on the listed row.
                resultBean = mList[position]
                resultBean!!.stockList = null
                intent.putExtra("sampleId", resultBean!!.sampleId)
                intent.putExtra("list", shippingCarList as Serializable)
                intent.putExtra("hostType", hostType)
                intent.putExtra("type", type)
                intent.putExtra("whetherIncludeTax", whetherIncludeTax)
                intent.putExtra("justSelect", justSelect)
                intent.putExtra("singleProduct", singleProduct)
                intent.putExtra("priceUnit", priceUnit)
                intent.putExtra("supplierId", supplierId)
                intent.putExtra("resultBean", resultBean)
                // The color screen receives the current cart and returns a whole updated list.
                // Request code 77 is matched in onActivityResult.
                startActivityForResult(intent, 77)
            }
        })
        //下拉刷新上拉加载更多
        swipeToLoadLayout.setOnRefreshListener(this)
        swipeToLoadLayout.setOnLoadMoreListener(this)
        et_find_goods.addTextChangedListener(object : mTextWatcher() {
            override fun afterTextChanged(s: Editable) {
                isHaveText(s.toString().trim())
            }
        })
        et_find_goods.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchMethod()
                }
                // Returning false lets the editor's default handling of the action go on after the
                // search starts.
                return false
            }
        })


        tv_cancel_follow_search.click {
            // The button doubles as cancel and search, and isHaveText sets its label from the box
            // contents.
            if (tv_cancel_follow_search.text.toString().trim() == "取消") {
                finish()
            } else {
                searchMethod()
            }
        }

        // Toggling the mode reloads from page 1, because requestData reads the mode from this
        // label.
        tvSearchType.click {
            if (tvSearchType.text.toString() == "模糊搜索") {
                tvSearchType.text = "精准搜索"
            } else {
                tvSearchType.text = "模糊搜索"
            }
            page = 1
            requestData()
        }

        // Default sort deselects the number arrow, so requestData then sends no productSort at
        // all.
        tvSortDefault.click {
            tvSortDefault.isSelected = true
            tvSortNo.isSelected = false
            ivNoArrow.isSelected = false
            page = 1
            requestData()
        }

        // If number sort is already active, a tap flips the direction checkbox. If switching from
        // default sort, it only reactivates number sort and keeps the last direction.
        sortNoLayout.click {
            page = 1
            if (tvSortNo.isSelected) {
                tvSortDefault.isSelected = false
                tvSortNo.isSelected = true
                ivNoArrow.isSelected = true
                ivNoArrow.isChecked = !ivNoArrow.isChecked
                requestData()
            } else {
                tvSortDefault.isSelected = false
                tvSortNo.isSelected = true
                ivNoArrow.isSelected = true
                requestData()
            }
        }

        ShowShippingCarLayout.click {
            //展示购物车
            showShippingCar()
        }
        // Returns the whole cart and the last tapped sample with result code 3435.
        tvSelectOk.click {
            val intent = Intent()
            intent.putExtra("mList", shippingCarList as Serializable)
            intent.putExtra("sampleBean", resultBean)
            setResult(3435, intent)
            finish()
        }
        llEmptyView.click {
            startActivity(getSampleIntent(this))
        }
    }

    /**
     * Acts as a toggle: an open sheet is dismissed, otherwise the sheet opens only if the cart
     * holds at least one item.
     */
    private fun showShippingCar() {
        shippingCarView = createShippingCarView()
        if (bottomSheetLayout.isSheetShowing()) {
            bottomSheetLayout.dismissSheet()
        } else {
            if (shippingCarList.size == 0) {
            } else {
                bottomSheetLayout.showWithSheetView(shippingCarView!!)
            }
        }
    }

    private fun createShippingCarView(): View {
        val inflater = LayoutInflater.from(this)
        // Inflated against the decor view with attachToRoot false, so its layout params resolve
        // without adding it to the window.
        val carView = inflater.inflate(R.layout.layout_shipping_car, this.window.decorView as ViewGroup, false)
        //对购物车中的数据进行处理
        val shippingRecyclerView = carView.findViewById<View>(R.id.shippingRecyclerView) as RecyclerView
        shippingRecyclerView.layoutManager = LinearLayoutManager(this)
        // The adapter shares shippingCarList, so removing a row in the sheet removes it from the
        // cart itself.
        val adapter = ShippingCarAdapter(this, shippingCarList, hostType)
        shippingRecyclerView.adapter = adapter
        adapter.setOnItemClickLitener(object : ShippingCarAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                // The count label, list and total are all updated from the shortened cart. For
                // example, removing one of three items shows 2.
                shippingCarList.removeAt(position)
                tvProductNum.text = "" + shippingCarList.size
                carView.findViewById<RecyclerView>(R.id.shippingRecyclerView).adapter.notifyDataSetChanged()
                //计算金额
                val countMoney = countMoney()
                tvCountMoney.text = "合计金额：" + countMoney + " " + priceUnitStr
            }
        })
        return carView
    }

    private fun searchMethod() {
        // A blank box means isFindOCancel is false, so searching clears the filter and reloads
        // everything.
        filter = if (isFindOCancel) { ////取消   搜索
            et_find_goods.text.toString().trim()
        } else {
            ""
        }
        page = 1
        requestData()
    }
    /**
     * Called with trimmed text on every edit, so text made only of spaces counts as empty.
     */
    fun isHaveText(etContent: String){
        Logger.d("search", "etContent:" + etContent)
        if (etContent.length == 0) {
            tv_cancel_follow_search.text = "取消"
            isFindOCancel = false
        } else {
            tv_cancel_follow_search.text = "搜索"
            isFindOCancel = true
        }
    }

    //计算列表中的数据的合计金额
    private fun countMoney(): Double {
        var countM = 0.0
        shippingCarList.filter { it.unitPrice.isNotNull() && it.kgMeter.isNotNull() }.forEach {
            countM += it.unitPrice.toDouble() * it.kgMeter.toDouble()
        }
        return StringUtil.doubleToString2(countM).toDouble()
    }

    override fun onRefresh() {
        page = 1
        requestData()
    }

    override fun onLoadMore() {
        // Asks for the next page. onError steps page back if the request fails.
        page++
        requestData()
    }

    /**
     * Sends the user's token and companyId from UserDbService plus the shared paging, filter, sort
     * and search-mode state. Every call also saves the current search-mode label.
     */
    private fun requestData() {
        val json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        json.put("companyId", UserDbService.getInstance(this).user.companyId)
        json.put("page", page)
        json.put("size", size)
        json.put("filter", filter)
        // productSort is sent only while number sort is active: a checked arrow gives "2",
        // otherwise "1".
        if ( ivNoArrow.isSelected) {
            if ( ivNoArrow.isChecked)
                json.put("productSort", "2") ////降序
            else
                json.put("productSort", "1") ///正顺
        }
        json.put("whetherAccurate", if (tvSearchType.text.toString() == "模糊搜索")  "0" else "1")  //模糊精准   (0:模糊 1：精准)
        SPUtils.putString(KEY_SEARCH_TYPE_SelectStoreAsSampleActivity, tvSearchType.text.toString())

        Logger.d("test", "获取仓库数据json:" + json)
        OkHttpUtil.getInstance().postJson(ApiConfig.requestStoreAsSample, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "获取仓库数据data:" + data.toString())
                val mBean = Gson().fromJson(data.toString(), SelectStoreAsSampleBean::class.java)

                // Both indicators are stopped before the null check, so a null response still ends
                // the spinner.
                swipeToLoadLayout?.setRefreshing(false)
                swipeToLoadLayout?.setLoadingMore(false)
                if (mBean == null)
                    return
                // Only page 1 clears the list. For example, after two load-mores the page 3 rows
                // are appended to the 40 already held.
                if (page == 1) {
                    mList.clear()
                }

                if (mBean.result?.reportMaterialList != null) {
                    mList.addAll(mBean.result!!.reportMaterialList)
                }

                swipe_target?.adapter?.notifyDataSetChanged()
                // The empty view appears only when nothing at all is loaded, and tapping it opens
                // getSampleIntent.
                if (mList.size == 0) {
                    llEmptyView?.visibility = View.VISIBLE
                } else {
                    llEmptyView?.visibility = View.GONE
                }

            }

            override fun onError(meg: String?) {
                // Stepping page back makes the next load-more request the same page again, and
                // page never drops below 1.
                if (page > 1) page--
                Logger.d("test", "获取仓库数据error:$meg")
                // On error the list stays as it is, page steps back and the indicators stop.
                swipeToLoadLayout?.setRefreshing(false)
                swipeToLoadLayout?.setLoadingMore(false)
                toast(KeyInterface.ERROR)
            }
        })
    }

    /**
     * Both branches handle the same way. In justSelect mode, an "itemBean" extra is returned at
     * once with code 3435 together with resultBean, and without one the screen stays open.
     * Otherwise, the returned "list" replaces the cart.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Logger.d("test", "AddProductSale  requestCode:$requestCode   resultCode:$resultCode")
        if (requestCode == 6666 && resultCode == 6666) {
            //1.添加了多个颜色到购物车
            if (data == null) return
            if (justSelect) {  //是否已经否还可以操作购物车
                if (data!!.getSerializableExtra("itemBean") != null) {
                    val bean = data.getSerializableExtra("itemBean") as ProductItemListBean
                    val intent = Intent()
                    intent.putExtra("bean", bean)
                    intent.putExtra("sampleBean", resultBean)
                    setResult(3435, intent)
                    finish()
                }
                return
            }
            // The cart is replaced rather than merged, because the color screen was given the
            // current cart and returns the whole updated list.
            val list = data.getSerializableExtra("list") as ArrayList<ProductItemListBean>
            shippingCarList.clear()
            shippingCarList.addAll(list)
            tvProductNum.text = "" + shippingCarList.size
            //计算金额
            val countMoney = countMoney()
            tvCountMoney.text = "合计金额：" + countMoney + " " + priceUnitStr
        }

        if (requestCode == 77 && resultCode == 77) {
            //选中了一个颜色
            if (data == null) return
            if (justSelect) {  //是否已经否还可以操作购物车
                if (data!!.getSerializableExtra("itemBean") != null) {
                    val bean = data.getSerializableExtra("itemBean") as ProductItemListBean
                    val intent = Intent()
                    intent.putExtra("bean", bean)
                    intent.putExtra("sampleBean", resultBean)
                    setResult(3435, intent)
                    finish()
                }
                return
            }
            val list = data.getSerializableExtra("list") as ArrayList<ProductItemListBean>
            shippingCarList.clear()
            shippingCarList.addAll(list)
            tvProductNum.text = "" + shippingCarList.size
            //计算金额
            val countMoney = countMoney()
            tvCountMoney.text = "合计金额：" + countMoney + " " + priceUnitStr
            //这里就是单件直接回传的时候
            if (singleProduct) {
                val intent = Intent()
                intent.putExtra("list", shippingCarList as Serializable)
                intent.putExtra("sampleBean", resultBean)
                setResult(77, intent)
                finish()
            }
        }
    }
}
