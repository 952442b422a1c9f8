/*
 * Shows one page at a time of stock grouped by product, for either the user's own stores or one
 * factory, in a pull-to-refresh list. The type string picks the endpoint: "1" posts the shared
 * filter fields plus warehouse and area id lists to requestMyStockByProduct, and "2" posts them
 * plus factoryId to requestFactoryStockByProduct. Data moves from the filter model's callback,
 * refresh, load-more or requestContent into the filter fields, then to requestData, then to
 * getDataSucceed, which fills mList and the totals bar. Each reply updates mList in place, and the
 * adapter holds that same list. The exact-or-fuzzy search flag is kept in preferences, once per
 * type.
 */
package com.talvanix.supersend.activity.view.store.mine_store

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.aspsine.swipetoloadlayout.OnLoadMoreListener
import com.aspsine.swipetoloadlayout.OnRefreshListener
import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.model.StoreFilterModel
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.activity.view.base.BaseFragment
import com.talvanix.supersend.activity.view.home.CountQueryStoreListActivity
import com.talvanix.supersend.adapter.StoreFactoryByProductAdapter
import com.talvanix.supersend.bean.StoreFactoryByProductBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.global.MyApplication
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.SPUtils

import java.io.Serializable

import kotlinx.android.synthetic.main.layout_store_factory_by_product.*

import org.json.JSONArray
import org.json.JSONObject

/**
 * The request state and filter fields are declared further down. Every request reads them at the
 * moment it runs, so they must be set before requestData is called.
 */
@Suppress("DEPRECATION")
class StoreFactoryByProductFragment : BaseFragment() {

    companion object {
        /**
         * The "type" and "id" argument keys written here are the ones onCreateView reads back.
         * Renaming one side alone leaves both values empty.
         */
        fun newInstance(type: String, id: String): StoreFactoryByProductFragment {
            val args = Bundle()
            args.putString("type", type)
            args.putString("id", id)
            val fragment = StoreFactoryByProductFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private var mStoreFilterModel: StoreFilterModel? = null
    /**
     * Adding javaClass puts the class name into the key. The "mine" key and the "factory" key then
     * keep separate saved flags.
     */
    private val KEY_WHETHERACCUTATE_MINE = "KEY_WHETHERACCUTATE_MINE" + this.javaClass
    private val KEY_WHETHERACCUTATE_FACTORY = "KEY_WHETHERACCUTATE_FACTORY" + this.javaClass

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Missing arguments become "". An empty type matches neither branch in requestData, so no
        // request is sent until requestContent supplies a type.
        type = arguments?.getString("type")?:""
        factoryId = arguments?.getString("id")?:""
        val view = inflater.inflate(R.layout.layout_store_factory_by_product, container, false)
        // The filter model is built from the inflated view before it is returned, and its
        // contract-number and vat rows are hidden straight away.
        mStoreFilterModel = StoreFilterModel((activity as BaseActivity), view, type.toString(), "0")
        mStoreFilterModel?.setShowContractNo(false)
        mStoreFilterModel?.setShowVat(false)
        (activity as MineStoreFactoryActivity).getSwitch()?.let { mStoreFilterModel?.setSwitch(it) }
        return view
    }

    /**
     * This runs after onCreateView, so the synthetic view references resolve. initData sets the
     * search-mode selection before initView wires the clicks. Neither one sends a request.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initData()
        initView()
    }

    private fun initData() {
        // Any type other than "1", including "", reads the factory key. A missing or null value
        // falls back to "".
        var whetherAccurate = ""
        if (type == "1")
            whetherAccurate = SPUtils.getString(context, KEY_WHETHERACCUTATE_MINE)?:""
        else
            whetherAccurate = SPUtils.getString(context, KEY_WHETHERACCUTATE_FACTORY)?:""

        whetherAccurateFilter = whetherAccurate
        // Only the saved value "1" selects exact search. Anything else, "" included, selects fuzzy
        // search.
        if (whetherAccurate == "1")
            selectAccurateSearch()
        else
            selectVagueSearch()
    }

    private fun initView() {
        // Passes the current type, factory id, every filter string and both id lists to the
        // summary screen. The lists are cast to ArrayList because the intent extra needs that
        // type.
        AllStoreLayout?.setOnClickListener {
            val intent = Intent(activity, CountQueryStoreListActivity::class.java)
            intent.putExtra("type", type)
            intent.putExtra("factoryId", factoryId)
            intent.putExtra("contractNoFilter", contractNoFilter)
            intent.putExtra("productNoFilter", productNoFilter)
            intent.putExtra("productNameFilter", productNameFilter)
            intent.putExtra("productColorFilter", productColorFilter)
            intent.putExtra("vatNoFilter", vatNoFilter)
            intent.putExtra("materialTypeFilter", materialTypeFilter)
            intent.putExtra("levelFilter", levelFilter)
            intent.putExtra("filter", filter)
            intent.putStringArrayListExtra("wareIdList", wareIdList as ArrayList<String>)
            intent.putStringArrayListExtra("areaIdList", areaIdList as ArrayList<String>)
            startActivity(intent)
        }

        swipeToLoadLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh() {
                // A refresh restarts at page 1, so getDataSucceed replaces the list instead of
                // adding to it.
                page = 1
                requestData()
            }
        })

        swipeToLoadLayout.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore() {
                // The page is raised before the request. The error handlers lower it again if the
                // request fails.
                page += 1
                requestData()
            }
        })

        //初始化recycle
        swipe_target.setLayoutManager(LinearLayoutManager(activity))
        // The adapter keeps this mList reference. mList must only be changed in place and never
        // reassigned, or the list on screen stops following the data.
        var adapter = StoreFactoryByProductAdapter(activity!!, mList, type)
        swipe_target.setAdapter(adapter)
        adapter.setOnItemClickLitener(object : StoreFactoryByProductAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                val intent = Intent(context, StoreFactoryByProductSelectColorActivity::class.java)
                // The tapped row's bean goes to the color screen as a Serializable extra, together
                // with the color and vat filters.
                intent.putExtra("bean", mList[position] as Serializable)
                intent.putExtra("id", factoryId)
                intent.putExtra("type", type)
                intent.putExtra("productColorFilter", productColorFilter)
                intent.putExtra("vatNoFilter", vatNoFilter)
                startActivity(intent)
            }
        })

        mStoreFilterModel?.setCallBack(object : StoreFilterModel.FilterInterface {
            // The fields are copied from the filter model, and page is reset to 1 so the filtered
            // result replaces the current list. The exact flag is saved only for types "1" and
            // "2", after the request has started.
            override fun executeFilter(contractNo: String, productNo: String, productName: String, productColor: String, vatNo: String, materialType: String, level: String, whetherAccurate: String) {
                this@StoreFactoryByProductFragment.contractNoFilter = contractNo
                this@StoreFactoryByProductFragment.productNoFilter = productNo
                this@StoreFactoryByProductFragment.productNameFilter = productName
                this@StoreFactoryByProductFragment.productColorFilter = productColor
                this@StoreFactoryByProductFragment.materialTypeFilter = materialType
                this@StoreFactoryByProductFragment.levelFilter = level
                this@StoreFactoryByProductFragment.whetherAccurateFilter = whetherAccurate
                page = 1
                requestData()

                if (type == "1")
                    SPUtils.putString(context, KEY_WHETHERACCUTATE_MINE, whetherAccurateFilter)
                else if (type == "2")
                    SPUtils.putString(context, KEY_WHETHERACCUTATE_FACTORY, whetherAccurateFilter)
            }
        })

        // These clicks only switch the highlighted layout. whetherAccurateFilter changes only when
        // executeFilter runs.
        vagueSearchLayout.click {
            selectVagueSearch()
        }

        accurateSearchLayout.click {
            selectAccurateSearch()
        }
    }

    private fun selectVagueSearch() {
        vagueSearchLayout.isSelected = true
        accurateSearchLayout.isSelected = false
    }

    private fun selectAccurateSearch() {
        vagueSearchLayout.isSelected = false
        accurateSearchLayout.isSelected = true
    }

    /**
     * ----------------------------------------数据请求部分--------------------------------------------------------------------------
     */

    private var page = 1
    /**
     * Page size sent with every request. Pages are numbered from 1.
     */
    private var size = 10
    private var mList: MutableList<StoreFactoryByProductBean.ResultBean> = mutableListOf()
    private var type: String = ""
    private var factoryId: String = ""
    private var wareIdList: List<String> = ArrayList()
    private var areaIdList: List<String> = ArrayList()

    private var contractNoFilter = ""
    private var productNoFilter = ""
    private var whetherAccurateFilter = ""
    private var productNameFilter = ""
    private var vatNoFilter = ""
    private var productColorFilter = ""
    private var materialTypeFilter = ""
    private var levelFilter = ""
    private var filter = ""

    /**
     * Any type other than "1" or "2" sends no request and leaves the list as it is.
     */
    private fun requestData() {
        if (type == "1")
            requestDataMineStore()
        else if (type == "2")
            requestDataFactory()
    }

    private fun requestDataFactory() {
        val user = UserDbService.getInstance(MyApplication.myApplicationContext).user
        val params = JSONObject()
        params.put("baseToken", user.baseToken)
        params.put("companyId", user.companyId)
        params.put("factoryId", factoryId)
        params.put("materialType", materialTypeFilter)
        params.put("page", page)
        params.put("size", size)
        params.put("level", levelFilter)
        // vatNo is sent only while the vat row is visible. Otherwise the key is left out of the
        // body.
        if (vatLayout != null && vatLayout.visibility == View.VISIBLE)
            params.put("vatNo", vatNoFilter)
        params.put("printColorNo", productColorFilter)
        params.put("productName", productNameFilter)
        params.put("productNo", productNoFilter)
        params.put("whetherAccurate", whetherAccurateFilter)
        // the token is kept out of the log
        val logParams = JSONObject(params.toString())
        // The token is removed from a copy made by re-parsing the JSON, so the body that is
        // actually posted still carries it.
        logParams.remove("baseToken")
        Logger.d("typeLevel", "获取加工厂数据json:" + logParams.toString())
        OkHttpUtil.getInstance().postJson(ApiConfig.requestFactoryStockByProduct, params.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("typeLevel", "获取加工厂数据data:" + data.toString())
                val getFactoryData = Gson().fromJson(data.toString(), StoreFactoryByProductBean::class.java)
                getDataSucceed(getFactoryData)
            }

            override fun onError(meg: String?) {
                // Undoes the load-more increment so the next load-more asks for the same page
                // again. For example, page 2 loaded, load-more sets 3, the request fails, page
                // goes back to 2, and the next load-more asks for 3 again. Page 1 is never
                // lowered.
                if (page != 1) page -= 1
                swipeToLoadLayout?.isRefreshing = false
                swipeToLoadLayout?.isLoadingMore = false
                Logger.d("typeLevel", "error:" + meg)
                KeyInterface.ERROR.toast()
            }
        })
    }

    private fun requestDataMineStore() {
        val user = UserDbService.getInstance(MyApplication.myApplicationContext).user
        val params = JSONObject()
        params.put("baseToken", user.baseToken)
        params.put("companyId", user.companyId)
        params.put("materialType", materialTypeFilter)
        params.put("page", page)
        params.put("size", size)
        params.put("level", levelFilter)
        if (vatLayout != null && vatLayout.visibility == View.VISIBLE)
            params.put("vatNo", vatNoFilter)
        params.put("printColorNo", productColorFilter)
        params.put("productName", productNameFilter)
        params.put("productNo", productNoFilter)
        params.put("whetherAccurate", whetherAccurateFilter)

        val jsArrayWare = JSONArray()
        for (area in wareIdList)
            jsArrayWare.put(area)
        // params has no wareIdList key yet, so accumulate creates the entry instead of merging
        // with an earlier value. The same holds for areaIdList below.
        params.accumulate("wareIdList", jsArrayWare)
        val jsArrayArea = JSONArray()
        for (area in areaIdList)
            jsArrayArea.put(area)
        params.accumulate("areaIdList", jsArrayArea)

        // the token is kept out of the log
        val logParams = JSONObject(params.toString())
        logParams.remove("baseToken")
        Logger.d("typeLevel", "我的厂json:" + logParams)
        OkHttpUtil.getInstance().postJson(ApiConfig.requestMyStockByProduct, params.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("typeLevel", "data:" + data)
                // The success reply has the same bean shape for both types, so both endpoints use
                // getDataSucceed.
                val getFactoryData = Gson().fromJson(data.toString(), StoreFactoryByProductBean::class.java)
                getDataSucceed(getFactoryData)
            }

            override fun onError(meg: String?) {
                if (page != 1) page -= 1
                swipeToLoadLayout?.isRefreshing = false
                swipeToLoadLayout?.isLoadingMore = false
                Logger.d("typeLevel", "error:" + meg)
                KeyInterface.ERROR.toast()
            }
        })
    }

    private fun getDataSucceed(getFactoryData: StoreFactoryByProductBean?) {
        // The spinners are stopped before the null check, so an unparsable reply still ends the
        // refresh or load.
        swipeToLoadLayout?.isRefreshing = false
        swipeToLoadLayout?.isLoadingMore = false
        if (getFactoryData == null)
            return
        // Page 1 replaces the list and later pages add to it. For example, a refresh with 10 rows
        // gives 10, then load-more page 2 with 4 rows gives 14.
        if (page == 1)
            mList.clear()
        mList.addAll(getFactoryData.result)
        swipe_target?.adapter?.notifyDataSetChanged()
        // The empty view follows the whole list, not just this page, so a later page with no rows
        // keeps the earlier rows showing.
        if (mList?.size == 0)
            llEmptyView?.visibility = View.VISIBLE
        else
            llEmptyView?.visibility = View.GONE
        // Without statistics the totals bar shows zeros rather than keeping the previous reply's
        // totals.
        if (getFactoryData.myStockStatistic != null) {
            tvAllStoreVolume?.text = "${getFactoryData.myStockStatistic.sumVolume}匹 "
            tvAllStoreNumber?.text = "${getFactoryData.myStockStatistic.sumKg}公斤 + ${getFactoryData.myStockStatistic.sumMeter}米 + ${getFactoryData.myStockStatistic.sumY}码"
        } else {
            tvAllStoreVolume?.text = "0匹 "
            tvAllStoreNumber?.text = "0公斤 + 0米 + 0码"
        }
    }

    /**
     * Hands over to the filter model so the owning screen can refresh the filter panel.
     */
    fun updateFilterView() {
        mStoreFilterModel?.updateFilterView()
    }

    /**
     * Asks the filter model whether any filter is set. Its result is not used here.
     */
    fun updateIsFilter() {
        mStoreFilterModel?.isHaveFilter()
    }

    /**
     * Overrides the type and id read from the arguments, and replaces both id lists. Page is reset
     * to 1 so the reply replaces mList; this is how the owning screen starts a fresh load.
     */
    fun requestContent(wareIdList: List<String>, areaIdList: List<String>, type: String, id: String) {
        this.wareIdList = wareIdList
        this.areaIdList = areaIdList
        this.type = type
        this.factoryId = id
        page = 1
        requestData()
    }
}
