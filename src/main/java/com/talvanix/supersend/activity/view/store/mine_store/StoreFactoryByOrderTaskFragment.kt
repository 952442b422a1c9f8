/*
 * Shows a paged list of stock contracts, along with total volume, kilogram, meter and yard
 * figures, either through requestDataMineStore (type "1") or requestDataFactory (type "2"). Filter
 * values arrive from StoreFilterModel's callback or from the host activity through requestContent.
 * Both paths reset to page 1 and post a JSON request whose fields depend on type. getDataSucceed
 * then replaces or extends mList and refreshes the adapter, the empty view and the totals. The
 * accurate/vague choice is stored per type through SPUtils and restored in initData, and
 * vatLayout's visibility decides whether vatNo is sent.
 */
package com.talvanix.supersend.activity.view.store.mine_store

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.model.StoreFilterModel
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.activity.view.base.BaseFragment
import com.talvanix.supersend.activity.view.home.CountQueryStoreListActivity
import com.talvanix.supersend.adapter.StoreFactoryByOrderTaskAdapter
import com.talvanix.supersend.bean.StoreProductByOrderBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.global.MyApplication
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.SPUtils

import kotlinx.android.synthetic.main.layout_store_factory_by_order_task.*

import org.json.JSONArray
import org.json.JSONObject

class StoreFactoryByOrderTaskFragment:BaseFragment() {

    /**
     * Built in onCreateView from the host activity and the root view, so it is null before the
     * view exists; every use goes through ?. for that reason.
     */
    private var mStoreFilterModel: StoreFilterModel?=null

    // 精确/模糊搜索选择的存储键，需在应用重启后保持不变
    private val KEY_WHETHERACCUTATE_MINE = "KEY_WHETHERACCUTATE_MINE${StoreFactoryByOrderTaskFragment::class.java.simpleName}"
    /**
     * Kept separate from the mine key so each type remembers its own search mode; both keys end
     * with the class's simple name.
     */
    private val KEY_WHETHERACCUTATE_FACTORY = "KEY_WHETHERACCUTATE_FACTORY${StoreFactoryByOrderTaskFragment::class.java.simpleName}"

    /**
     * One-based page number: reset to 1 on refresh, filter change or requestContent, incremented
     * on load-more, and stepped back on a failed request when above 1.
     */
    private var page = 1
    /**
     * Fixed page size sent with every request.
     */
    private var size = 10

    //合同列表
    private var mList: MutableList<StoreProductByOrderBean.ResultBean.StockContractListBean> = mutableListOf()

    //筛选参数
    private var type = ""
    /**
     * Sent as factoryId by requestDataFactory, passed as "factoryId" to
     * CountQueryStoreListActivity and as "id" to the product list screens.
     */
    private var id = ""
    /**
     * Only requestDataMineStore and the type "1" item click use these two lists; both start empty
     * until requestContent supplies them.
     */
    private var wareIdList: List<String> = mutableListOf()
    private var areaIdList: List<String> = mutableListOf()
    private var contractNoFilter = ""
    private var productNoFilter = ""
    private var productNameFilter = ""
    private var productColorFilter = ""
    private var vatNoFilter = ""
    private var materialTypeFilter = ""
    private var levelFilter = ""
    /**
     * Sent as whetherAccurate; initData sets it only when the stored value is "1", and the filter
     * callback overwrites it.
     */
    private var whetherAccurateFilter = ""
    private var filter = ""


    companion object {
        /**
         * The arguments stored here are read back in onCreateView, where a missing value becomes
         * an empty string.
         */
        fun newInstance(type: String, id: String): StoreFactoryByOrderTaskFragment {
            val bundle = Bundle()
            bundle.putString("type", type)
            bundle.putString("id", id)
            val fragment = StoreFactoryByOrderTaskFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        type = arguments?.getString("type") ?: ""
        id = arguments?.getString("id") ?: ""
        val rootView =
            inflater.inflate(R.layout.layout_store_factory_by_order_task, container, false)
        // Host must be a BaseActivity for this cast. The VAT field in the filter is shown only for
        // type "1".
        mStoreFilterModel = StoreFilterModel(activity as BaseActivity, rootView!!, type, "2")
        // The next line casts the host to MineStoreFactoryActivity, so hosting elsewhere throws;
        // its switch is forwarded only when non-null.
        mStoreFilterModel?.setShowVat(type == "1")
        (activity as MineStoreFactoryActivity).getSwitch()?.let {
            mStoreFilterModel?.setSwitch(it)
        }
        return rootView
    }


    /**
     * Runs after onCreateView, so the synthetic view references used by initData and initView
     * resolve here. No request is sent at this point: the first load comes from requestContent,
     * the filter callback or a swipe.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initData()
        initView()
    }

    /**
     * Only a stored value of exactly "1" selects accurate mode and copies it into
     * whetherAccurateFilter. A null, empty or any other value selects vague mode and leaves the
     * filter at its current value, empty by default.
     */
    private fun initData() {
        if (type == "1") {
            val spStoreModelType = SPUtils.getString(context, KEY_WHETHERACCUTATE_MINE)
            if (spStoreModelType.isNullOrEmpty()) {
                selectVagueSearch()
            } else {
                if (spStoreModelType == "1") {
                    whetherAccurateFilter = spStoreModelType
                    selectAccurateSearch()
                } else {
                    selectVagueSearch()
                }
            }
        } else {
            val spStoreModelType = SPUtils.getString(context, KEY_WHETHERACCUTATE_FACTORY)
            if (spStoreModelType.isNullOrEmpty()) {
                selectVagueSearch()
            } else {
                if (spStoreModelType == "1") {
                    whetherAccurateFilter = spStoreModelType
                    selectAccurateSearch()
                } else {
                    selectVagueSearch()
                }
            }
        }
    }


    private fun initView() {
        //点击总库存，查看所有库存
        AllStoreLayout?.setOnClickListener {
            // Forwards every current filter plus both id lists, so the totals screen shows the
            // same subset as this list.
            val intent = Intent(activity as Context, CountQueryStoreListActivity::class.java)
            intent.putExtra("type", type)
            intent.putExtra("factoryId", id)
            intent.putExtra("contractNoFilter", contractNoFilter);
            intent.putExtra("productNoFilter", productNoFilter);
            intent.putExtra("productNameFilter", productNameFilter);
            intent.putExtra("productColorFilter", productColorFilter);
            intent.putExtra("vatNoFilter", vatNoFilter);
            intent.putExtra("materialTypeFilter", materialTypeFilter);
            intent.putExtra("levelFilter", levelFilter);
            intent.putExtra("filter", filter);
            intent.putStringArrayListExtra("wareIdList", wareIdList as ArrayList<String>)
            intent.putStringArrayListExtra("areaIdList", areaIdList as ArrayList<String>)
            startActivity(intent)
        }

        //下拉刷新
        swipeToLoadLayout.setOnRefreshListener {
            // Page 1 makes getDataSucceed clear mList instead of appending.
            page = 1
            requestData()
        }

        //上拉
        swipeToLoadLayout.setOnLoadMoreListener {
            // Advanced before the request; onError steps it back if the request fails.
            page++
            requestData()
        }


        swipe_target.layoutManager = LinearLayoutManager(activity)
        // The adapter holds this same mList instance, which getDataSucceed mutates in place;
        // assigning a new list to mList would leave the adapter showing the old one.
        val storeOrderAdapter = StoreFactoryByOrderTaskAdapter(activity!!, mList)
        swipe_target.adapter = storeOrderAdapter


        storeOrderAdapter.setOnItemClickLitener(object : StoreFactoryByOrderTaskAdapter.OnItemClickLitener {
                override fun onItemClick(view: View, position: Int) {
                    // Type "1" also forwards area and warehouse ids; type "2" sends only contract,
                    // id and type; any other type ignores the tap.
                    if (type == "1") {
                        val intent = Intent(context, StoreByOrderProductListActivity::class.java)
                        intent.putExtra("contractNo", mList[position].contractNo)
                        intent.putExtra("id", id)
                        intent.putExtra("type", type)
                        intent.putStringArrayListExtra("areaIdList", areaIdList as ArrayList<String>)
                        intent.putStringArrayListExtra("wareIdList", wareIdList as ArrayList<String>)
                        startActivity(intent)
                    } else if (type == "2") {
                        val intent = Intent(context, FactoryByOrderProductListActivity::class.java)
                        intent.putExtra("contractNo", mList[position].contractNo)
                        intent.putExtra("id", id)
                        intent.putExtra("type", type)
                        startActivity(intent)
                    }
                }
            })


        //筛选的回调接口
        mStoreFilterModel?.setCallBack(object : StoreFilterModel.FilterInterface{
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
                // All filter fields are replaced together, then the list reloads from page 1.
                contractNoFilter = contractNo
                productNoFilter = productNo
                productNameFilter = productName
                productColorFilter = productColor
                vatNoFilter = vatNo
                materialTypeFilter = materialType
                levelFilter = level
                whetherAccurateFilter = whetherAccurate
                page = 1
                requestData()

                // The mode is saved after the request is issued, so the next launch restores it
                // through initData.
                if (type == "1") {
                    SPUtils.putString(context, KEY_WHETHERACCUTATE_MINE, whetherAccurateFilter)
                } else if (type == "2") {
                    SPUtils.putString(context, KEY_WHETHERACCUTATE_FACTORY, whetherAccurateFilter)
                }

            }
        })


        //点击模糊搜索
        vagueSearchLayout.click {
            // These clicks change only the selection state and vatLayout; whetherAccurateFilter
            // stays as is until the filter callback fires.
            selectVagueSearch()
        }
        //点击精确搜索
        accurateSearchLayout.click {
            selectAccurateSearch()
        }
    }


    /**
     * vatLayout is shown again only for type "1"; for other types its visibility is left
     * unchanged.
     */
    private fun selectVagueSearch() {
        vagueSearchLayout.isSelected = true
        accurateSearchLayout.isSelected = false
        if (type == "1") {
            vatLayout.visibility = View.VISIBLE
        }
    }

    /**
     * Hiding vatLayout for any type makes both request builders omit vatNo.
     */
    private fun selectAccurateSearch() {
        vagueSearchLayout.isSelected = false
        accurateSearchLayout.isSelected = true
        vatLayout.visibility = View.GONE
    }


    /**
     * Types other than "1" and "2" send nothing and leave the list as is.
     */
    private fun requestData() {
        if (type == "1") {
            //请求我的仓库的订单列表
            requestDataMineStore()
        } else if (type == "2") {
            //请求加工厂的订单列表
            requestDataFactory()
        }
    }

    private fun requestDataFactory() {
        // Token and company id come from the locally stored user record on every request.
        val user = UserDbService.getInstance(MyApplication.getMyApplicationContext()).user
        val json = JSONObject()
        json.put("baseToken", user.baseToken)
        json.put("companyId", user.companyId)
        json.put("contractNo", contractNoFilter)
        json.put("level", levelFilter)
        json.put("materialType", materialTypeFilter)
        json.put("page", page)
        json.put("size", size)
        json.put("factoryId", id)
        json.put("printColorNo", productColorFilter)
        json.put("productName", productNameFilter)
        json.put("productNo", productNoFilter)
        // vatNo is sent only while vatLayout is visible, which vague mode allows for type "1"; in
        // accurate mode the field is dropped even if a value was entered.
        if (vatLayout != null && vatLayout.visibility == View.VISIBLE) {
            json.put("vatNo", vatNoFilter)
        }
        json.put("whetherAccurate", whetherAccurateFilter)
        Logger.d("test", "加工厂订单json:" + json.toString())
        OkHttpUtil.getInstance().postJson(ApiConfig.requestFactoryByContract, json.toString(),
            object : OkHttpUtil.HttpCallBack {
                override fun onSuccess(data: JSONObject) {
                    Logger.d("test", "加工厂订单data:" + data.toString())
                    // The response JSON is mapped onto StoreProductByOrderBean and handed to the
                    // shared result handler.
                    val bean = Gson().fromJson(data.toString(), StoreProductByOrderBean::class.java)
                    getDataSucceed(bean)
                }

                override fun onError(meg: String?) {
                    // Example: load-more moves page from 2 to 3 and fails, so page returns to 2
                    // and the next load-more asks for 3 again. A failed page 1 stays at 1.
                    if (page > 1) page--
                    swipeToLoadLayout?.isRefreshing = false
                    swipeToLoadLayout?.isLoadingMore = false
                    Logger.d("test", "加工厂订单error:" + meg)
                    toast(KeyInterface.ERROR)
                }
            })
    }

    /**
     * Shared by both request paths. A null bean is ignored. Page 1 replaces the list and later
     * pages append: ten rows on page 1 plus four on page 2 give fourteen.
     */
    private fun getDataSucceed(bean: StoreProductByOrderBean?) {
        if (bean == null) return
        swipeToLoadLayout?.isRefreshing = false
        swipeToLoadLayout?.isLoadingMore = false
        if (page == 1) {
            mList.clear()
        }
        if (bean.result.stockContractList != null) {
            mList.addAll(bean.result.stockContractList)
        }

        swipe_target?.adapter?.notifyDataSetChanged()

        // The empty view reflects the merged list, so an empty later page keeps earlier rows
        // visible.
        if (mList.size == 0) {
            llEmptyView?.visibility = View.VISIBLE
        } else {
            llEmptyView?.visibility = View.GONE
        }

        Logger.d("test",bean.myStockStatistic?.sumKg?:"没数据")
        // Totals come from myStockStatistic when present; otherwise every figure shows zero.
        if (bean.myStockStatistic != null) {
            tvAllStoreVolume_order?.text = "${bean.myStockStatistic?.sumVolume}匹 "
            tvAllStoreNumber_order?.text = "${bean.myStockStatistic?.sumKg}公斤 + ${bean.myStockStatistic?.sumMeter}米 + ${bean.myStockStatistic?.sumY}码"
        } else {
            tvAllStoreVolume_order?.text = "0匹 "
            tvAllStoreNumber_order?.text = "0公斤 + 0米 + 0码"
        }
    }



    /**
     * Same body as requestDataFactory without factoryId, plus the warehouse and area ids sent as
     * JSON arrays.
     */
    private fun requestDataMineStore() {
        val user = UserDbService.getInstance(MyApplication.getMyApplicationContext()).user
        val json = JSONObject()
        json.put("baseToken", user.baseToken)
        json.put("companyId", user.companyId)
        json.put("contractNo", contractNoFilter)
        json.put("level", levelFilter)
        json.put("materialType", materialTypeFilter)
        json.put("page", page)
        json.put("size", size)
        if (vatLayout != null && vatLayout.visibility == View.VISIBLE) {
            json.put("vatNo", vatNoFilter)
        }
        json.put("printColorNo", productColorFilter)
        json.put("productName", productNameFilter)
        json.put("productNo", productNoFilter)
        json.put("whetherAccurate", whetherAccurateFilter)
        val wareIdArray = JSONArray()
        for (item in wareIdList) {
            wareIdArray.put(item)
        }
        // The key is absent at this point, so accumulate stores the array itself; an empty list is
        // sent as [].
        json.accumulate("wareIdList", wareIdArray)
        val areaIdArray = JSONArray()
        for (item in areaIdList) {
            areaIdArray.put(item)
        }
        json.accumulate("areaIdList", areaIdArray)
        Logger.d("test", "我的仓库订单json:" + json.toString())
        OkHttpUtil.getInstance().postJson(ApiConfig.requestStoreByContract, json.toString(),
            object : OkHttpUtil.HttpCallBack {
                override fun onSuccess(data: JSONObject) {
                    Logger.d("test", "我的仓库订单data:" + data.toString())
                    val bean = Gson().fromJson(data.toString(), StoreProductByOrderBean::class.java)
                    getDataSucceed(bean)
                }

                override fun onError(meg: String?) {
                    if (page > 1) page--
                    swipeToLoadLayout?.isRefreshing = false
                    swipeToLoadLayout?.isLoadingMore = false
                    Logger.d("test", "我的仓库订单error:" + meg)
                    toast(KeyInterface.ERROR)
                }
            })
    }




    /**
     * Delegates to the filter model so the host can refresh the filter panel.
     */
    fun updateFilterView() {
        mStoreFilterModel?.updateFilterView()
    }

    /**
     * Delegates to the filter model's isHaveFilter and discards its result.
     */
    fun updateIsFilter() {
        mStoreFilterModel?.isHaveFilter()
    }


    /**
     * Called by the host to switch scope. It replaces the id lists, type and id and reloads page
     * 1, but it neither rereads the stored search mode nor updates vatLayout for the new type.
     */
    fun requestContent(wareIdList:List<String>,
                       areaIdList:List<String>,
                       type:String,
                       id:String) {
        this.wareIdList = wareIdList
        this.areaIdList = areaIdList
        this.type = type
        this.id = id
        page = 1
        requestData()
    }

}
