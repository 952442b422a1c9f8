/*
 * Shows a paged stock list for either the user's own stock (type "1") or another factory's stock
 * (type "2"), narrowed by filter values collected through StoreFilterModel. onCreateView reads the
 * arguments and builds the filter model, and onActivityCreated restores the saved search mode and
 * then wires the listeners. After that, the host activity's requestContent, a pull-to-refresh, a
 * load-more or a filter callback sets page and calls requestData, which picks one of two POST
 * requests by type. Both requests parse into FactoryStoreInfoBean and hand it to getDataSucceed,
 * which replaces or appends rows in mList (the list the adapter reads) and updates the totals. The
 * visibility of vatLayout also decides whether vatNo goes into a request.
 */
package com.talvanix.supersend.activity.view.store.mine_store

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.aspsine.swipetoloadlayout.OnLoadMoreListener
import com.aspsine.swipetoloadlayout.OnRefreshListener
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout
import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.model.StoreFilterModel
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.activity.view.base.BaseFragment
import com.talvanix.supersend.activity.view.home.CountQueryStoreListActivity
import com.talvanix.supersend.activity.view.store.FactoryGreyListActivity
import com.talvanix.supersend.activity.view.store.MineStoreGreyDetailActivity
import com.talvanix.supersend.adapter.StoreFactoryByProductColorAdapter
import com.talvanix.supersend.bean.FactoryStoreInfoBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.global.MyApplication
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.click
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.SPUtils
import com.talvanix.supersend.utils.ToastUtils

import java.util.ArrayList

import org.json.JSONArray
import org.json.JSONObject

class StoreFactoryByProductColorFragment : BaseFragment() {
    companion object {
        /**
         * Stores type and id in the arguments bundle so onCreateView can read them back; per the
         * comments below, type "1" means own stock and "2" means factory stock.
         */
        fun newInstance(type: String, id: String): StoreFactoryByProductColorFragment {
            val args = Bundle()
            args.putString("type", type)
            args.putString("id", id)
            val f = StoreFactoryByProductColorFragment()
            f.arguments = args
            return f
        }
    }

    /**
     * Created in onCreateView and null before that, which is why every use goes through ?.
     */
    private var mStoreFilterModel: StoreFilterModel? = null

    /**
     * Separate preference keys, so the exact/vague choice is remembered per type.
     */
    private val KEY_WHETHERACCUTATE_MINE: String = "KEY_WHETHERACCUTATE_MINE"
    private val KEY_WHETHERACCUTATE_FACTORY: String = "KEY_WHETHERACCUTATE_FACTORY"

    /**
     * Page numbers start at 1; refresh, filtering and requestContent reset page to 1, load-more
     * raises it and a failed request lowers it again.
     */
    private var page: Int = 1
    private var size: Int = 10

    /**
     * The same list object is handed to the adapter, so changing it and calling
     * notifyDataSetChanged updates the screen without building a new adapter.
     */
    private var mList: MutableList<FactoryStoreInfoBean.ResultBean> = mutableListOf()

    private var type: String = ""
    private var factoryId: String = ""

    /**
     * Only requestContent assigns these, and only the own-stock request sends them.
     */
    private var wareIdList: List<String> = mutableListOf()
    private var areaIdList: List<String> = mutableListOf()


    /**
     * Hold the last values passed to executeFilter and start empty; every request and the summary
     * intent read them from here.
     */
    private var contractNoFilter: String = ""
    private var productNoFilter: String = ""
    private var vatNoFilter: String = ""
    private var productNameFilter: String = ""
    private var productColorFilter: String = ""
    private var materialTypeFilter: String = ""
    private var levelFilter: String = ""
    private var whetherAccurateFilter: String = ""


    /**
     * Never reassigned in this class, so requests and the intent always carry its initial value.
     */
    private var filter: String = ""

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A missing argument falls back to an empty string, and requestData then sends nothing for
        // it.
        type = arguments?.getString("type") ?: ""
        factoryId = arguments?.getString("id") ?: ""

        val root: View = inflater.inflate(R.layout.layout_store_factory_by_product_color, container, false)
        mStoreFilterModel = StoreFilterModel(activity as BaseActivity,root,type,"1")
        mStoreFilterModel?.setShowContractNo(false)
        // The VAT filter row is offered only for own stock.
        mStoreFilterModel?.setShowVat(type == "1")

        (activity as MineStoreFactoryActivity).getSwitch()?.let {
            mStoreFilterModel?.setSwitch(it)
        }

        return root
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // initData runs first so the stored search mode sets the toggle and vatLayout before any
        // listener can fire a request.
        initData()
        initView()
    }


    private fun initData() {
        // Reads the saved mode for the current type; only the value "1" counts as exact search.
        var whetherAccurateSearch: String = when (type){
            "1" ->{
                SPUtils.getString(context,KEY_WHETHERACCUTATE_MINE) ?: ""
            }
            else -> {
                SPUtils.getString(context,KEY_WHETHERACCUTATE_FACTORY) ?: ""
            }
        }
        // In exact mode the stored "1" is copied into whetherAccurateFilter; otherwise the filter
        // keeps its current value, which is empty on first creation.
        if (whetherAccurateSearch == "1"){
            whetherAccurateFilter = whetherAccurateSearch
            selectAccurateSearch()
        }else{
            selectVagueSearch()
        }
    }

    /**
     * 初始化页面
     */
    private fun initView() {
        // Opens the summary list with every current filter, so it covers the same rows as this
        // list.
        view!!.findViewById<LinearLayout>(R.id.AllStoreLayout)?.apply {
            setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                    val intent = Intent(activity,CountQueryStoreListActivity::class.java).apply {
                        putExtra("type",this@StoreFactoryByProductColorFragment.type) //1 "我的库存" 2 "工厂库存"
                        putExtra("factoryId",factoryId)
                        putExtra("contractNoFilter",contractNoFilter)
                        putExtra("productNoFilter",productNoFilter)
                        putExtra("productNameFilter",productNameFilter)
                        putExtra("productColorFilter",productColorFilter)
                        putExtra("vatNoFilter",vatNoFilter)
                        putExtra("materialTypeFilter",materialTypeFilter)
                        putExtra("levelFilter",levelFilter)
                        putExtra("filter",filter)
                        putStringArrayListExtra("wareIdList",wareIdList as ArrayList<String>)
                        putStringArrayListExtra("areaIdList",areaIdList as ArrayList<String>)
                    }
                    startActivity(intent)
                }
            })
        }

        //刷新控件
        view!!.findViewById<SwipeToLoadLayout>(R.id.swipeToLoadLayout).apply {
            setOnRefreshListener(object : OnRefreshListener{
                override fun onRefresh() {
                    // Going back to page 1 makes getDataSucceed clear the list instead of
                    // appending to it.
                    page = 1
                    requestData()
                }
            })
        }

        //加载更多
        view!!.findViewById<SwipeToLoadLayout>(R.id.swipeToLoadLayout).apply {
            setOnLoadMoreListener(object : OnLoadMoreListener{
                override fun onLoadMore() {
                    // The page is raised before the request; the error callbacks lower it again,
                    // so a failed page 3 leaves page at 2 and the next load-more asks for 3 again.
                    page +=1
                    requestData()
                }
            })
        }

        //库存列表
        view!!.findViewById<RecyclerView>(R.id.swipe_target).setLayoutManager(LinearLayoutManager(activity))
        // The adapter receives mList itself, and getDataSucceed later fills that same list.
        val adapter = StoreFactoryByProductColorAdapter(activity!! as Context,mList,type)
        view!!.findViewById<RecyclerView>(R.id.swipe_target).setAdapter(adapter)
        adapter.setOnItemClickLitener(object : StoreFactoryByProductColorAdapter.OnItemClickLitener{
            override fun onItemClick(view: View, position: Int) {
                // Both branches send the tapped row as "bean" together with the factory id and the
                // type; only the target screen depends on type.
                if (type == "1"){//我的库存
                    val intent = Intent(context,MineStoreGreyDetailActivity::class.java)
                    intent.putExtra("bean",mList[position] as java.io.Serializable)
                    intent.putExtra("id",factoryId)
                    intent.putExtra("type",type)
                    startActivity(intent)
                }else{
                    val intent = Intent(context,FactoryGreyListActivity::class.java)
                    intent.putExtra("bean",mList[position] as java.io.Serializable)
                    intent.putExtra("id",factoryId)
                    intent.putExtra("type",type)
                    startActivity(intent)
                }
            }
        })

        //执行筛选
        mStoreFilterModel?.setCallBack(object : StoreFilterModel.FilterInterface {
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
                // Stores every value first, so the request below and any later refresh or
                // load-more use the new filters.
                contractNoFilter = contractNo
                productNoFilter = productNo
                productNameFilter = productName
                productColorFilter = productColor
                vatNoFilter = vatNo
                materialTypeFilter = materialType
                levelFilter = level
                whetherAccurateFilter = whetherAccurate
                // Starts again at page 1, so the results of the new filters replace the old rows.
                page = 1
                requestData()

                // The mode is saved only for types "1" and "2", under that type's own key.
                if (type == "1"){
                    SPUtils.putString(context,KEY_WHETHERACCUTATE_MINE, whetherAccurateFilter)
                }else if (type == "2"){
                    SPUtils.putString(context,KEY_WHETHERACCUTATE_FACTORY, whetherAccurateFilter)
                }
            }
        })

        //模糊搜索
        view!!.findViewById<LinearLayout>(R.id.vagueSearchLayout).click {
            // The toggles only change the selection and vatLayout; whetherAccurateFilter changes
            // only when executeFilter runs.
            selectVagueSearch()
        }

        //精确搜索
        view!!.findViewById<LinearLayout>(R.id.accurateSearchLayout).click {
            selectAccurateSearch()
        }

    }

    private fun selectVagueSearch(){
        view!!.findViewById<LinearLayout>(R.id.vagueSearchLayout).isSelected = true
        view!!.findViewById<LinearLayout>(R.id.accurateSearchLayout).isSelected = false

        // For type "2" this leaves vatLayout as it was, so the VAT row stays hidden after exact
        // mode hid it.
        if (type == "1"){
            view!!.findViewById<RelativeLayout>(R.id.vatLayout).visibility = View.VISIBLE
        }
    }

    private fun selectAccurateSearch(){
        view!!.findViewById<LinearLayout>(R.id.vagueSearchLayout).isSelected = false
        view!!.findViewById<LinearLayout>(R.id.accurateSearchLayout).isSelected = true

        // Hiding the row also drops vatNo from later requests, because both request builders check
        // this visibility.
        view!!.findViewById<RelativeLayout>(R.id.vatLayout).visibility = View.GONE
    }



    /***********************下面是请求数据相关***************************/

    /**
     * 启动请求
     */
    private fun requestData(){
        // Any other type sends no request.
        if (type == "1"){//我的库存
            requestDataMineStore()
        }else if (type == "2"){//工厂库存
            requestDataFactory()
        }
    }


    private fun requestDataFactory(){

        // The request is signed with the stored user's baseToken and companyId; the color filter
        // is sent as printColorNo.
        val user = UserDbService.getInstance(MyApplication.getMyApplicationContext()).getUser()
        val jsonObject = JSONObject()
        jsonObject.put("baseToken", user.baseToken)
        jsonObject.put("companyId",user.companyId)
        jsonObject.put("factoryId",factoryId)
        jsonObject.put("page",page)
        jsonObject.put("size",size)

        jsonObject.put("filter",filter)
        jsonObject.put("level",levelFilter)
        jsonObject.put("printColorNo",productColorFilter)
        jsonObject.put("productName",productNameFilter)
        jsonObject.put("productNo",productNoFilter)
        // vatNo goes out only while the VAT row exists and is visible, and stays out in exact
        // mode.
        if (view?.findViewById<RelativeLayout>(R.id.vatLayout)!=null &&
            view?.findViewById<RelativeLayout>(R.id.vatLayout)?.visibility == View.VISIBLE
        ){
            jsonObject.put("vatNo",vatNoFilter)
        }
        jsonObject.put("contractNo",contractNoFilter)    //   合同号
        jsonObject.put("materialType",materialTypeFilter)
        jsonObject.put("whetherAccurate",whetherAccurateFilter)
        Logger.d("typeLevel","其他厂 json:"+jsonObject.toString())

        OkHttpUtil.getInstance().postJson(
            ApiConfig.requestOtherFactoryInfo, jsonObject.toString(),
            object : OkHttpUtil.HttpCallBack {
                override fun onSuccess(data: JSONObject) {
                    Logger.d("typeLevel","data:"+data.toString())

                    // The whole response object is parsed, including result and myStockStatistic.
                    val resultBean = Gson().fromJson<FactoryStoreInfoBean>(
                        data.toString(),
                        FactoryStoreInfoBean::class.java
                    )
                    getDataSucceed(resultBean)
                }

                override fun onError(meg: String?) {
                    Logger.d("typeLevel","error:"+meg)

                    ToastUtils.showShort(
                        MyApplication.getMyApplicationContext(),
                        KeyInterface.ERROR
                    )
                    // Undoes the load-more increment; page 1 is never lowered below 1.
                    if (page > 1){
                        page -= 1
                    }
                    // Safe calls, because the view may already be gone when the response arrives.
                    view?.findViewById<SwipeToLoadLayout>(R.id.swipeToLoadLayout)?.setRefreshing(false)
                    view?.findViewById<SwipeToLoadLayout>(R.id.swipeToLoadLayout)?.setLoadingMore(false)
                }
            })
    }

    /**
     * 请求成功
     */
    private fun getDataSucceed(bean:FactoryStoreInfoBean?){
        // With no view, nothing is touched and the rows are dropped.
        if (view == null){
            return
        }
        view!!.findViewById<SwipeToLoadLayout>(R.id.swipeToLoadLayout)?.setRefreshing(false)
        view!!.findViewById<SwipeToLoadLayout>(R.id.swipeToLoadLayout)?.setLoadingMore(false)
        // A null bean still stops both spinners but leaves the list as it is.
        if (bean == null){
            return
        }

        // Page 1 replaces the rows and later pages add to them: 10 rows on page 1 and 4 on page 2
        // leave 14 in the list.
        if (page == 1){
            mList.clear()
        }
        mList.addAll(bean.result)

        view!!.findViewById<RecyclerView>(R.id.swipe_target)?.apply {
            adapter?.notifyDataSetChanged()
        }
        // The empty view depends on the whole accumulated list, so an empty later page keeps the
        // earlier rows on screen.
        if (mList.size == 0){
            //emptyview
            view!!.findViewById<LinearLayout>(R.id.llEmptyView)?.visibility = (View.VISIBLE)
        }else{
            view!!.findViewById<LinearLayout>(R.id.llEmptyView)?.visibility = (View.GONE)
        }



        //计算概览数据
        if (bean.myStockStatistic != null){
            view!!.findViewById<TextView>(R.id.tvAllStoreVolume)?.apply {
                text = "${bean.myStockStatistic.sumVolume}匹 "
            }
            view!!.findViewById<TextView>(R.id.tvAllStoreNumber)?.apply {
                // Shows kilograms, meters and yards as one line, with the piece count (匹) in the
                // other TextView.
                text = "${bean.myStockStatistic.sumKg}公斤 + ${bean.myStockStatistic.sumMeter}米 + ${bean.myStockStatistic.sumY}码"
            }
        }else{
            view!!.findViewById<TextView>(R.id.tvAllStoreVolume)?.apply {
                text = "0匹 "
            }
            view!!.findViewById<TextView>(R.id.tvAllStoreNumber)?.apply {
                text = "0公斤 + 0米 + 0码"
            }
        }
    }


    /**
     * 请求我的库存数据
     */
    private fun requestDataMineStore(){
        // Unlike the factory request, this one sends no factoryId and adds the warehouse and area
        // id lists.
        val user = UserDbService.getInstance(MyApplication.getMyApplicationContext()).getUser()

        val jsonObject = JSONObject()
        jsonObject.put("baseToken", user.baseToken)
        jsonObject.put("companyId",user.companyId)
        jsonObject.put("page",page)
        jsonObject.put("size",size)
        jsonObject.put("materialType",materialTypeFilter)
        jsonObject.put("level",levelFilter)

        if (view?.findViewById<RelativeLayout>(R.id.vatLayout)!=null &&
            view?.findViewById<RelativeLayout>(R.id.vatLayout)?.visibility == View.VISIBLE){
            jsonObject.put("vatNo",vatNoFilter)
        }
        jsonObject.put("printColorNo",productColorFilter)
        jsonObject.put("productName",productNameFilter)
        jsonObject.put("productNo",productNoFilter)
        jsonObject.put("contractNo",contractNoFilter)    //   合同号
        jsonObject.put("whetherAccurate",whetherAccurateFilter)

        // Each id list is copied into a JSONArray, so an empty list still sends an empty array.
        val wareJsonArray = JSONArray()
        wareIdList.forEach {
            wareJsonArray.put(it)
        }
        jsonObject.accumulate("wareIdList", wareJsonArray)

        val areaJsonArray = JSONArray()
        areaIdList.forEach {
            areaJsonArray.put(it)
        }
        jsonObject.accumulate("areaIdList", areaJsonArray)

        Logger.d("typeLevel","我的厂json:"+jsonObject.toString())




        OkHttpUtil.getInstance().postJson(
            ApiConfig.requestMineStore, jsonObject.toString(),
            object : OkHttpUtil.HttpCallBack {
                override fun onSuccess(data: JSONObject) {
                    Logger.d("typeLevel","data:"+data.toString())
                    val resultBean = Gson().fromJson<FactoryStoreInfoBean>(
                        data.toString(),
                        FactoryStoreInfoBean::class.java
                    )
                    getDataSucceed(resultBean)
                }

                override fun onError(meg: String?) {
                    // Same page rollback as in the factory request.
                    if (page > 1){
                        page -= 1
                    }
                    view?.findViewById<SwipeToLoadLayout>(R.id.swipeToLoadLayout)?.setRefreshing(false)
                    view?.findViewById<SwipeToLoadLayout>(R.id.swipeToLoadLayout)?.setLoadingMore(false)
                    Logger.d("typeLevel","error:"+meg)
                    ToastUtils.showShort(
                        MyApplication.getMyApplicationContext(),
                        KeyInterface.ERROR
                    )
                }
            })
    }




    /**
     * 更新筛选条件的ui
     */
    fun updateFilterView(){
        // Passes straight through to the filter model and does nothing if it was never built.
        mStoreFilterModel?.updateFilterView()
    }


    /**
     * 是否筛选
     */
    fun updateIsFilter() {
        // Passes straight through to the filter model; its result is not used here.
        mStoreFilterModel?.isHaveFilter()
    }


    /**
     * 由activity控制请求
     */
    fun requestContent(wareIdList: List<String>, areaIdList: List<String>, type: String, id: String) {
        // Entry point for the host activity: replaces the id lists, type and factory id, then
        // loads page 1. Changing type here switches the endpoint that requestData uses, but
        // mStoreFilterModel keeps the type it was created with.
        this.wareIdList = wareIdList
        this.areaIdList = areaIdList
        this.type = type
        this.factoryId = id


        this.page = 1
        requestData()
    }


}
