/*
 * Shows a paged, pull-to-refresh list of stock records grouped by vat, with a total summary of the
 * stock above it. Arguments from newInstance set type and factoryId, and the view is built in
 * onCreateView. onActivityCreated then restores the saved precise-or-vague choice and wires the
 * listeners. Refresh, load-more, filter changes and requestContent all set page and call
 * requestData. requestData posts every current filter as JSON, then fills mList, which the adapter
 * shares, and the total labels. The filter panel is owned by StoreFilterModel and reports back
 * through its callback, which copies the values into the filter fields.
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
import com.talvanix.supersend.activity.view.store.MineStoreGreyDetailDetailActivity
import com.talvanix.supersend.adapter.MineStoreByVatAdapter
import com.talvanix.supersend.bean.StoreVatListResponse
import com.talvanix.supersend.bean.VatListTotalRequest
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil2
import com.talvanix.supersend.utils.SPUtils
import kotlinx.android.synthetic.main.layout_store_factory_by_vat.*

import org.json.JSONObject

class StoreFactoryByVatFragment : BaseFragment() {

    private var mStoreFilterModel: StoreFilterModel? = null
    /**
     * Preference keys that store whetherAccurateFilter, one for type "1" and one for type "2";
     * initData reads the same pair back.
     */
    private val KEY_WHETHERACCUTATE_MINE = "KEY_WHETHERACCUTATE_MINEStoreFactoryByVatFragment"
    private val KEY_WHETHERACCUTATE_FACTORY =
        "KEY_WHETHERACCUTATE_FACTORYStoreFactoryByOrderTaskFragment"

    /**
     * Compared with "1" and "2" to pick the vat filter and preference key, and sent unchanged as
     * stockType.
     */
    private var type = ""

    private var factoryId = ""

    /**
     * One-based page index; reset to 1 on refresh, filter or requestContent, incremented on
     * load-more, and stepped back by onError.
     */
    private var page: Int = 1
    private var size: Int = 10
    //筛选条件

    private var contractNoFilter: String = ""
    private var productNoFilter: String = ""
    private var productNameFilter: String = ""
    private var productColorFilter: String = ""
    private var vatNoFilter: String = ""
    private var materialTypeFilter: String = ""
    private var levelFilter = ""
    private var whetherAccurateFilter = ""


    /**
     * Replaced only by requestContent; sent as-is in each request and forwarded to the count
     * screen.
     */
    private var wareIdList: List<String> = ArrayList()

    private var areaIdList: List<String> = ArrayList()

    /**
     * The same list object is handed to the adapter, so the success callback changes it in place
     * and then calls notifyDataSetChanged.
     */
    private var mList = ArrayList<StoreVatListResponse.DataBean.ListBean>()

    companion object {
        fun newInstance(type: String, id: String): StoreFactoryByVatFragment {
            val args = Bundle()
            args.putString("type", type)
            args.putString("id", id)
            val fragment = StoreFactoryByVatFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {

        type = arguments?.getString("type") ?: ""
        factoryId = arguments?.getString("id") ?: ""

        val view =
            inflater.inflate(R.layout.layout_store_factory_by_vat, container, false)
        // Created here, before the view is returned, so initView and the public update methods
        // find it non-null.
        mStoreFilterModel =
            StoreFilterModel((activity as BaseActivity), view, type, "2")
        if (type == "1")
            mStoreFilterModel?.setShowVat(true)
        else
            mStoreFilterModel?.setShowVat(false)
        (activity as MineStoreFactoryActivity).getSwitch()?.let {
            mStoreFilterModel?.setSwitch(it)
        }
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // initData runs first so the stored choice is selected before the click listeners are
        // attached; both run after onCreateView, so the synthetic view references resolve.
        initData()
        initView()
    }

    private fun initView() {
        // Opens the count screen with the filters as they stand at the moment of the click, not as
        // they were when the listener was set.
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
            intent.putStringArrayListExtra("wareIdList", wareIdList as ArrayList<String>)
            intent.putStringArrayListExtra("areaIdList", areaIdList as ArrayList<String>)
            startActivity(intent)
        }

        swipeToLoadLayout
            .setOnRefreshListener(object : OnRefreshListener {
                override fun onRefresh() {
                    page = 1
                    requestData()
                }
            })
        swipeToLoadLayout
            .setOnLoadMoreListener(object : OnLoadMoreListener {
                override fun onLoadMore() {
                    // The page is advanced before the request; onError steps it back if the
                    // request fails.
                    page += 1
                    requestData()
                }
            })

        swipe_target.layoutManager = LinearLayoutManager(activity)
        // The adapter receives mList itself, so item positions in the click handler index the same
        // list.
        val adapter = MineStoreByVatAdapter(activity!!, mList, type)
        swipe_target.adapter = adapter
        adapter.setOnItemClickLitener(object : MineStoreByVatAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                val intent = Intent(activity, MineStoreGreyDetailDetailActivity::class.java)
                intent.putExtra("id", "" + mList[position].id)
                startActivity(intent)
            }
        })

        mStoreFilterModel?.setShowContractNo(false)
        // Each filter result replaces all stored filter values and restarts from page 1, because
        // the old pages no longer match.
        mStoreFilterModel?.setCallBack(object : StoreFilterModel.FilterInterface {
            override fun executeFilter(contractNo: String, productNo: String, productName: String,
                                       productColor: String, vatNo: String, materialType: String,
                                       level: String, whetherAccurate: String) {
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
                // The precise-or-vague choice is persisted only for type "1" or "2"; other types
                // apply it for this request only.
                if (type == "1") {
                    SPUtils.putString(context, KEY_WHETHERACCUTATE_MINE, whetherAccurateFilter)
                } else if (type == "2") {
                    SPUtils.putString(context, KEY_WHETHERACCUTATE_FACTORY, whetherAccurateFilter)
                }
            }
        })

        // These toggles change only the selection highlight; whetherAccurateFilter is changed only
        // through the filter callback.
        vagueSearchLayout.click {
            selectVagueSearch()
        }

        accurateSearchLayout.click {
            selectAccurateSearch()
        }
    }

    private fun requestData() {
        val request = VatListTotalRequest()
        request.page = page.toString()
        request.size = size.toString()
        request.printColorNo = productColorFilter
        request.productNo = productNoFilter
        request.productName = productNameFilter
        request.vatNo = vatNoFilter
        request.stockType = type
        // Comma lists become arrays, so "a,b" gives ["a","b"]. The empty case is handled
        // separately because "".split(",") would yield [""], not an empty list.
        if (materialTypeFilter != "") {
            request.materialTypeList = materialTypeFilter.split(",")
        } else {
            request.materialTypeList = ArrayList()
        }
        if (levelFilter != "") {
            request.levelList = levelFilter.split(",")
        } else {
            request.levelList = ArrayList()
        }

        request.wareIdList = wareIdList
        request.areaIdList = areaIdList

        // Vague matching is the default: any value except "1", including "", sends like = true.
        request.like = whetherAccurateFilter != "1"

        val json = Gson().toJson(request)

        val url = ApiConfig.requestVatFindPageTotal
        Logger.d("MineStoreGreyDetailActivity", "json:" + json)
        Logger.d("MineStoreGreyDetailActivity", "url:" + url)

        OkHttpUtil2.getInstance().postJson(url, json.toString(),
            object : OkHttpUtil2.HttpCallBack() {
                override fun onSuccess(data: JSONObject) {
                    Logger.d("MineStoreGreyDetailActivity", "data:" + data)
                    val response =
                        Gson().fromJson(data.toString(), StoreVatListResponse::class.java)
                            ?: return
                    // A first-page response replaces the list, while later pages append to it.
                    if (page == 1) mList.clear()
                    if (response.data.list != null) {
                        mList.addAll(response.data.list)
                    }
                    swipe_target?.adapter?.notifyDataSetChanged()
                    // Both spinners are cleared whichever action started the request.
                    swipeToLoadLayout?.setLoadingMore(false)
                    swipeToLoadLayout?.setRefreshing(false)

                    // The empty view depends on the whole accumulated list, so an empty later page
                    // does not show it.
                    if (mList.size == 0) {
                        llEmptyView?.visibility = View.VISIBLE
                    } else {
                        llEmptyView?.visibility = View.GONE
                    }
                    val data1 = response.data
                    if (data1.total != null) {
                        var total = ""
                        val total1 = data1.total.sumVolume
                        tvAllStoreVolume_order?.text = "" + total1 + "匹 "
                        // Each unit with a value adds "value+unit +". With sumKg 5 and sumMeter 3
                        // this gives "5公斤 +3米 +". Dropping the last character leaves "5公斤 +3米 ",
                        // and units with no value are left out.
                        if (isNotNull(data1.total.sumKg)) total = "${data1.total.sumKg}公斤 +"
                        if (isNotNull(data1.total.sumMeter)) total =
                            total + "${data1.total.sumMeter}米 +"
                        if (isNotNull(data1.total.sumY)) total = total + "${data1.total.sumY}码 +"
                        if (total.isNotEmpty()) total = total.substring(0, total.length - 1)
                        tvAllStoreNumber_order?.text = total
                    } else {
                        // Without a total object, both labels show zero for every unit.
                        tvAllStoreVolume_order?.text = "${0}匹 "
                        tvAllStoreNumber_order?.text =
                            "${0}公斤 + ${0}米 + ${0}码"
                    }
                }

                override fun onError(meg: String?) {
                    // The page is stepped back so the next load-more asks for the same page again;
                    // page 1 never drops to 0.
                    if (page != 1) page -= 1
                    swipeToLoadLayout?.setLoadingMore(false)
                    swipeToLoadLayout?.setRefreshing(false)
                    Logger.d("MineStoreGreyDetailActivity", "error:" + meg)
                }
            })
    }


    private fun initData() {
        // Reads the saved choice for this type; a missing value becomes "" and so selects vague
        // search.
        val whetherAccurate =
            if (type == "1") SPUtils.getString(context, KEY_WHETHERACCUTATE_MINE) ?: ""
            else SPUtils.getString(context, KEY_WHETHERACCUTATE_FACTORY) ?: ""
        whetherAccurateFilter = whetherAccurate

        if (whetherAccurate == "1") {
            selectAccurateSearch()
        } else {
            selectVagueSearch()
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
     * Replaces the scope and type, then reloads from page 1. The other filter values are kept, and
     * the filter model's vat visibility is not changed.
     */
    fun requestContent(wareIdList: List<String>, areaIdList: List<String>,
                       type: String, id: String) {
        this.wareIdList = wareIdList
        this.areaIdList = areaIdList
        this.type = type
        this.factoryId = id
        page = 1
        requestData()
    }

    fun updateFilterView() {
        // Hands the request to the filter model, which owns the filter controls.
        mStoreFilterModel?.updateFilterView()
    }

    fun updateIsFilter() {
        mStoreFilterModel?.isHaveFilter()
    }
}
