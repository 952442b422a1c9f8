/*
 * Shows the colour-number rows under one product for either the user's own stock (type "1") or a
 * factory's stock (type "2"), starting from the product row passed in the launching Intent.
 * initData turns that row and the extras into filter fields, initView wires the filter panel, list
 * and refresh callbacks, and requestData posts the filters to one of two endpoints. Each response
 * is parsed into FactoryStoreInfoBean and merged into mList by getDataSucceed. Tapping a row opens
 * a detail or list screen, depending on the type. The exact/fuzzy choice is stored per type and
 * restored on the next launch.
 */
package com.talvanix.supersend.activity.view.store.mine_store

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.model.StoreFilterModel
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.activity.view.store.FactoryGreyListActivity
import com.talvanix.supersend.activity.view.store.MineStoreGreyDetailActivity
import com.talvanix.supersend.adapter.StoreFactoryByProductSelectColorAdapter
import com.talvanix.supersend.bean.FactoryStoreInfoBean
import com.talvanix.supersend.bean.StoreFactoryByProductBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.global.MyApplication
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.SPUtils
import com.talvanix.supersend.utils.StatusBarUtil

import java.io.Serializable

import kotlinx.android.synthetic.main.activity_store_factory_by_product_select_color.*

import org.json.JSONArray
import org.json.JSONObject

/**
 * 我的库存/厂家库存 里面 、下色号搜索到的结果列表
 * */
class StoreFactoryByProductSelectColorActivity : BaseActivity() {
    /**
     * Inflated root layout, which is also handed to StoreFilterModel so the filter panel can work
     * inside it.
     */
    private lateinit var view: View
    private lateinit var mStoreFilterModel: StoreFilterModel
    /**
     * Product row from the previous screen. It is null if the "bean" extra is missing, and then
     * all filters that come from it stay empty.
     */
    private var resultBean: StoreFactoryByProductBean.ResultBean? = null

    /**
     * Preference keys for the exact/fuzzy choice, one per stock type. initData reads them and the
     * filter callback writes them.
     */
    private val KEY_WHETHERACCUTATE_MINE =
        "KEY_WHETHERACCUTATE_MINEStoreFactoryByProductSelectColorActivity"
    private val KEY_WHETHERACCUTATE_FACTORY =
        "KEY_WHETHERACCUTATE_FACTORYStoreFactoryByProductSelectColorActivity"

    /**
     * Rows shown by the list. getDataSucceed clears and refills this object in place and never
     * reassigns it, after it has been given to the adapter in initView.
     */
    private var mList = mutableListOf<FactoryStoreInfoBean.ResultBean>()

    private var wareIdList = mutableListOf<String>()//仓库Id
    private var areaIdList = mutableListOf<String>()//仓库区域Id
    /**
     * One-based page number sent with each request. Refresh and filtering reset it to 1, and
     * load-more increments it before requesting.
     */
    private var page = 1
    private var size = 10
    /**
     * "1" means the user's own stock and "2" means factory stock. requestData sends nothing for
     * any other value.
     */
    private var type = "1"
    private var id = ""

    private var unit = ""
    private var warehouseName = ""
    private var areaName = ""
    private var productNoFilter = ""
    private var vatNoFilter = ""
    private var productNameFilter = ""
    private var productColorFilter = ""
    private var materialTypeFilter = ""
    private var levelFilter = ""
    /**
     * Stays empty (fuzzy) unless the stored choice or the filter panel gives "1".
     */
    private var whetherAccurateFilter = ""

    /**
     * initData has to run before initView, because initView reads resultBean, the filter fields
     * and the search-mode state that initData sets. Both run after setContentView so the synthetic
     * views exist.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        view = View.inflate(this, R.layout.activity_store_factory_by_product_select_color, null)
        setContentView(view)
        initData()
        initView()
        requestData()
    }

    /**
     * Sends the current filters and page to the endpoint for the current stock type.
     */
    private fun requestData() {
        if (type == "1") {
            requestDataMineStore()
        } else if (type == "2") {
            requestDataFactory()
        }

    }

    /**
     * The factory query sends id as factoryId and, unlike the own-stock query, has no warehouse or
     * area lists.
     */
    private fun requestDataFactory() {
        //请求网络获取 数据
        val user = UserDbService.getInstance(MyApplication.getMyApplicationContext()).user
        val jsonObject = JSONObject()
        jsonObject.put("baseToken", user.baseToken)
        jsonObject.put("companyId", user.companyId)
        jsonObject.put("level", levelFilter)
        jsonObject.put("factoryId", id)
        jsonObject.put("materialType", materialTypeFilter)
        jsonObject.put("page", page)
        jsonObject.put("size", size)
        jsonObject.put("printColorNo", productColorFilter)
        jsonObject.put("productName", productNameFilter)
        jsonObject.put("productNo", productNoFilter)
        // vatLayout is visible only in fuzzy mode for own stock, so the vat number is left out of
        // exact-mode and factory requests.
        if (vatLayout.visibility == View.VISIBLE) {
            jsonObject.put("vatNo", vatNoFilter)
        }
        jsonObject.put("unit", unit)
        jsonObject.put("whetherAccurate", whetherAccurateFilter)
        // 日志中不输出 token
        Logger.d("test", "产品下色号json:" + JSONObject(jsonObject.toString()).apply { remove("baseToken") })

        OkHttpUtil.getInstance()
            .postJson(
                ApiConfig.requestStoreProductColorsFactory,
                jsonObject.toString(),
                object : OkHttpUtil.HttpCallBack {
                    override fun onSuccess(data: JSONObject) {
                        Logger.d("test", "产品下色号data:" + data)
                        // Both stock types parse into the same FactoryStoreInfoBean and share
                        // getDataSucceed.
                        val  resultBean = Gson().fromJson(data.toString(), FactoryStoreInfoBean::class.java)
                        getDataSucceed(resultBean)
                    }

                    override fun onError(meg: String?) {
                        // Undoes the load-more increment so the next load-more asks for the same
                        // page again. For example, page 2 becomes 3, the request fails, page
                        // returns to 2, and the next pull requests 3 again.
                        if (page > 1) page--
                        Logger.d("test", "产品下色号error:" + meg)
                        toast(KeyInterface.ERROR)
                        swipeToLoadLayout?.isRefreshing = false
                        swipeToLoadLayout?.isLoadingMore = false
                    }
                })
    }

    /**
     * The own-stock query has no factoryId, but adds the warehouse and area id lists taken from
     * the incoming row.
     */
    private fun requestDataMineStore() {
        //请求网络获取 数据
        val user = UserDbService.getInstance(MyApplication.getMyApplicationContext()).user
        val jsonObject = JSONObject()
        jsonObject.put("baseToken", user.baseToken)
        jsonObject.put("companyId", user.companyId)
        jsonObject.put("level", levelFilter)
        jsonObject.put("materialType", materialTypeFilter)
        jsonObject.put("page", page)
        jsonObject.put("size", size)
        jsonObject.put("printColorNo", productColorFilter)
        jsonObject.put("productName", productNameFilter)
        jsonObject.put("productNo", productNoFilter)
        if (vatLayout.visibility == View.VISIBLE) {
            jsonObject.put("vatNo", vatNoFilter)
        }
        jsonObject.put("unit", unit)
        jsonObject.put("whetherAccurate", whetherAccurateFilter)

        // The lists hold at most one id each, from initData. An empty list is still sent as an
        // empty array.
        val wareIdJsonArray = JSONArray()
        for (wareId in wareIdList) {
            wareIdJsonArray.put(wareId)
        }
        jsonObject.accumulate("wareIdList", wareIdJsonArray)

        val areaIdJsonArray = JSONArray()
        for (areaId in areaIdList) {
            areaIdJsonArray.put(areaId)
        }
        jsonObject.accumulate("areaIdList", areaIdJsonArray)

        // 日志中不输出 token
        Logger.d("test", "产品下色号json:" + JSONObject(jsonObject.toString()).apply { remove("baseToken") })

        OkHttpUtil.getInstance()
            .postJson(
                ApiConfig.requestStoreProductColors,
                jsonObject.toString(),
                object : OkHttpUtil.HttpCallBack {
                    override fun onSuccess(data: JSONObject) {
                        Logger.d("test", "产品下色号data:" + data)
                        val  resultBean = Gson().fromJson(data.toString(), FactoryStoreInfoBean::class.java)
                        getDataSucceed(resultBean)
                    }

                    override fun onError(meg: String?) {
                        if (page > 1) page--
                        Logger.d("test", "产品下色号error:" + meg)
                        toast(KeyInterface.ERROR)
                        swipeToLoadLayout?.isRefreshing = false
                        swipeToLoadLayout?.isLoadingMore = false
                    }
                })
    }

    /**
     * Stops both spinners first, so a null result still ends the refresh or load-more animation.
     */
    private fun getDataSucceed(resultBean: FactoryStoreInfoBean?) {
        swipeToLoadLayout?.isRefreshing = false
        swipeToLoadLayout?.isLoadingMore = false
        if (resultBean == null) {
            return
        }
        // Page 1 replaces the rows and later pages append. For example, two pages of 10 rows give
        // 20 rows.
        if (page == 1) {
            mList.clear()
        }
        mList.addAll(resultBean.result)
        (swipe_target?.adapter)?.notifyDataSetChanged()
        // The empty view depends on the whole list, not the last page, so an empty load-more page
        // keeps the earlier rows visible.
        if (mList.size == 0) {
            llEmptyView?.visibility = View.VISIBLE
        } else {
            llEmptyView?.visibility = View.GONE
        }
    }

    /**
     * Reads the launching Intent into fields. When there is no Intent, the type defaults to "1"
     * and all filters stay empty.
     */
    private fun initData() {
        if (intent == null) {
            return
        }
        type = intent.getStringExtra("type") ?: "1"
        id = intent.getStringExtra("id") ?: ""
        // The "bean" extra must be a StoreFactoryByProductBean.ResultBean or null, or this cast
        // throws.
        resultBean = intent.getSerializableExtra("bean") as StoreFactoryByProductBean.ResultBean?

        if (isNotNull(resultBean?.warehouseId)) {
            // Only a non-empty warehouse id or area id from the row is added, so the own-stock
            // query is narrowed to that one place.
            wareIdList.add(resultBean!!.warehouseId)
        }
        if (isNotNull(resultBean?.areaId)) {
            areaIdList.add(resultBean!!.areaId)
        }

        warehouseName = resultBean?.warehouseName ?: ""
        areaName = resultBean?.areaName ?: ""
        productNoFilter = resultBean?.productNo ?: ""
        productNameFilter = resultBean?.productName ?: ""
        materialTypeFilter = resultBean?.materialType ?: ""
        levelFilter = resultBean?.level ?: ""
        unit = resultBean?.unit ?: ""

        productColorFilter = intent.getStringExtra("productColorFilter") ?: ""
        vatNoFilter = intent.getStringExtra("vatNoFilter") ?: ""
        // The stored choice is read with the key for the current type, so own stock and factory
        // stock keep separate choices.
        val accurate: String
        if (type == "1") {//我的库存
            accurate = SPUtils.getString(KEY_WHETHERACCUTATE_MINE) ?: ""
        } else {//厂家库存
            accurate = SPUtils.getString(KEY_WHETHERACCUTATE_FACTORY) ?: ""
        }
        // Only "1" counts as exact. Any other stored value, including none, selects fuzzy and
        // leaves whetherAccurateFilter empty.
        if (accurate == "1") {//精确
            whetherAccurateFilter = accurate
            selectAccurateSearch()
        } else {//模糊
            selectVagueSearch()
        }
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        ivBack.click { finish() }
        // The title falls back from the product name to the product number, then to a fixed label,
        // only when the earlier value is null.
        tvProductName.text = resultBean?.productName ?: resultBean?.productNo ?: "产品"
        // The panel hides the contract, product number and name fields, because those come fixed
        // from the incoming row. It shows the vat field only for own stock.
        mStoreFilterModel = StoreFilterModel(this, view, type, "4")
        mStoreFilterModel.setSwitch(ivSearch)
        mStoreFilterModel.setShowContractNo(false)
        mStoreFilterModel.setShowProductNo(false)
        mStoreFilterModel.setShowProductName(false)
        mStoreFilterModel.setDefaultLevel(levelFilter)
        mStoreFilterModel.setDefaultMaterialType(materialTypeFilter)
        mStoreFilterModel.setDefaultColor(productColorFilter)
        mStoreFilterModel.setShowVat(type == "1")
        // Each filter submission replaces all five filter fields and stores the exact/fuzzy value
        // under this type's key. It then reloads from page 1 so old rows are cleared.
        mStoreFilterModel.setCallBack(object : StoreFilterModel.FilterInterface {

            override fun executeFilter(
                contractNo: String,
                productNo: String,
                productName: String,
                productColor: String,
                vatNo: String,
                materialType: String,
                level: String,
                whetherAccurate: String
            ) {
                this@StoreFactoryByProductSelectColorActivity.productColorFilter = productColor
                this@StoreFactoryByProductSelectColorActivity.vatNoFilter = vatNo
                this@StoreFactoryByProductSelectColorActivity.materialTypeFilter = materialType
                this@StoreFactoryByProductSelectColorActivity.levelFilter = level
                this@StoreFactoryByProductSelectColorActivity.whetherAccurateFilter =
                    whetherAccurate
                if (type == "1") {
                    SPUtils.putString(
                        KEY_WHETHERACCUTATE_MINE,
                        this@StoreFactoryByProductSelectColorActivity.whetherAccurateFilter
                    )
                } else if (type == "2") {
                    SPUtils.putString(
                        KEY_WHETHERACCUTATE_FACTORY,
                        this@StoreFactoryByProductSelectColorActivity.whetherAccurateFilter
                    )
                }
                page = 1
                requestData()

            }
        })
        ivSearch.click {
            mStoreFilterModel.updateFilterView()
        }

        swipeToLoadLayout.setOnRefreshListener {
            page = 1
            requestData()
        }
        // The page is incremented before the request. onError restores it when the request fails.
        swipeToLoadLayout.setOnLoadMoreListener {
            page++
            requestData()
        }

        swipe_target.layoutManager = LinearLayoutManager(this)
        // The adapter receives the warehouse and area names once here, from the incoming row.
        val adapter = StoreFactoryByProductSelectColorAdapter(this, mList, type)
        adapter.setWarehouseNameAreaName(warehouseName, areaName)
        swipe_target.adapter = adapter
        adapter.setOnItemClickLitener(object :
            StoreFactoryByProductSelectColorAdapter.OnItemClickLitener {
            // Own-stock rows open a detail screen, and any other type opens a factory grey list.
            // Both pass the tapped row, id and type.
            override fun onItemClick(view: View, position: Int) {
                if (type == "1") {//我的库存：灰布详情
                    val intent = Intent(
                        this@StoreFactoryByProductSelectColorActivity,
                        MineStoreGreyDetailActivity::class.java
                    )
                    intent.putExtra("bean", mList[position] as Serializable)
                    intent.putExtra("id", id)
                    intent.putExtra("type", type)
                    startActivity(intent)
                } else {/*厂家库存：进入灰布列表*/
                    val intent = Intent(
                        this@StoreFactoryByProductSelectColorActivity,
                        FactoryGreyListActivity::class.java
                    )
                    intent.putExtra("bean", mList[position] as Serializable)
                    intent.putExtra("id", id)
                    intent.putExtra("type", type)
                    startActivity(intent)
                }
            }
        })

        // These taps only change the selection highlight and vat visibility. whetherAccurateFilter
        // changes only through the filter callback.
        vagueSearchLayout.click {
            selectVagueSearch()
        }
        accurateSearchLayout.click {
            selectAccurateSearch()
        }
    }

    /**
     * Fuzzy mode shows the vat field only for own stock, which makes requests include vatNo.
     */
    private fun selectVagueSearch() {
        vagueSearchLayout.isSelected = true
        accurateSearchLayout.isSelected = false
        if (type == "1") {
            vatLayout.visibility = View.VISIBLE
        }
    }

    /**
     * Exact mode hides the vat field for both types, so vatNo is left out of the request.
     */
    private fun selectAccurateSearch() {
        vagueSearchLayout.isSelected = false
        accurateSearchLayout.isSelected = true
        vatLayout.visibility = View.GONE
    }

}
