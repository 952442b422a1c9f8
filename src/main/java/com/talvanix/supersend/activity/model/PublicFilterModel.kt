/*
 * Runs a filter panel that is already inflated into the host activity's window: it finds its views
 * through the window's decor view, fills selectable grids for salespeople, followers, statuses,
 * return types and shipment types, and wires the date presets, reset and confirm buttons. At
 * construction it fetches two staff lists from the server and refreshes the salesperson and
 * follower grids when they arrive. Hosts then shape the panel through the show and set methods,
 * while setType and updateFilterView rebuild the status choices from the current type and tab.
 * Confirm updates the switch icon's selected state, turns every field into comma-joined strings,
 * hides the panel and passes the values to whichever callbacks are set. setSwitch must run before
 * confirm is pressed, because the switch icon is only assigned there.
 */
package com.talvanix.supersend.activity.model

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.activity.view.home.HomeActivity
import com.talvanix.supersend.adapter.FilterSelectAdapter
import com.talvanix.supersend.bean.PublicStringSelectedBean
import com.talvanix.supersend.bean.SalersFollowersListBean
import com.talvanix.supersend.bean.staffListBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.global.MyApplication
import com.talvanix.supersend.greendao.User7
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.minterface.PublicFilterInterface
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.DateUtil
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.viewcustom.recycleview.NoScrollGridLayoutManager
import kotlinx.android.synthetic.main.layout_public_filter.view.*
import org.json.JSONObject

/**
 * 筛选面板的公共逻辑
 * */
class PublicFilterModel(c : BaseActivity){
    /**
     * Assigned only by setSwitch. isHaveFilter writes its selected state on every confirm, so
     * pressing confirm before setSwitch has run throws UninitializedPropertyAccessException.
     */
    private lateinit var ivSwitch : ImageView

    /**
     * Either or both callbacks may be set. requestFilterData calls each one that is non-null, and
     * each receives its own set of arguments.
     */
    private var filterCallBack: FilterInterface? = null
    private var publicFilterCallBack: PublicFilterInterface? = null

    var activity: BaseActivity
    /**
     * Root for every synthetic view lookup in this class. The panel's views must already be in the
     * activity's window when the class is constructed, because init reads and wires them straight
     * away.
     */
    var view: View

    //业务员
    private var filterSalerAdapter: FilterSelectAdapter? = null
    /**
     * Index 0 is always the "全部" entry with an empty id, and the server results follow it. The
     * list is handed to its adapter in initView, and later changes are made by mutating this same
     * list and then notifying the adapter.
     */
    private var filterSalerList: MutableList<PublicStringSelectedBean> = ArrayList()
    //采购员
    private var filterPurchaseAdapter: FilterSelectAdapter? = null
    private var filterPurchaseList: MutableList<PublicStringSelectedBean> = ArrayList()
    //跟单
    private var filterFollowAdapter: FilterSelectAdapter? = null
    /**
     * Same layout as the salesperson list: the "全部" entry first, then staff from the follower
     * request.
     */
    private var filterFollowList: MutableList<PublicStringSelectedBean> = ArrayList()

    //状态
    private var filterStatusAdapter: FilterSelectAdapter? = null
    /**
     * The first entry is always "全部" with an empty id. Each other entry's id can hold several
     * comma-separated codes, and those codes are passed on unchanged when the entry is picked.
     */
    private var statusFilterList: MutableList<PublicStringSelectedBean> = ArrayList()

    //退货类型
    private var returnTypeAdapter: FilterSelectAdapter? = null
    /**
     * Unlike the other lists, the "全部" entry here carries a real id string. requestFilterData
     * sends that id when nothing narrower is chosen.
     */
    private var returnTypeList: MutableList<PublicStringSelectedBean> = ArrayList()

    //出货方式
    private var shipmentTypeAdapter: FilterSelectAdapter? = null
    /**
     * Single-choice list: its click handler always leaves exactly one entry selected.
     */
    private var shipmentTypeList: MutableList<PublicStringSelectedBean> = ArrayList()

    private var size: Int = 0

    /**
     * Order matters here. initView fills the default lists and creates the adapters, clickMethod
     * wires the buttons, and only then do the requests run, because their callbacks notify
     * adapters that must already exist.
     */
    init {
        activity = c
        view = activity.window.decorView

        initView()
        clickMethod()
        requestSalerPurchaseList()
        requestFollowList()
    }

    /**
     * 请求业务员列表
     * */
    private fun requestSalerPurchaseList(){
        //创建一个Http请求对象
        var jsonObject : JSONObject = JSONObject()
        // The stored user supplies the token and company id. The same lookup in requestFollowList,
        // resetFilter and initView reads the user again each time instead of caching it.
        val user = UserDbService.getInstance(activity).user
        jsonObject.put("baseToken", user.baseToken)
        jsonObject.put("companyId", user.companyId)
        jsonObject.put("page", 1)
        // Only the first page of at most 100 users is requested, so any staff beyond that count
        // never appear in the grid.
        jsonObject.put("size", 100)
        // This request differs from requestFollowList only in this userType value and in the bean
        // class the reply is parsed into.
        jsonObject.put("userType", "2")

        //调用Util的post方法，获取请求
        OkHttpUtil.getInstance().postJson(ApiConfig.getUserByCompany, jsonObject.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("staff", "data:" + data.toString())
                val gson = Gson()
                val fromJson = gson.fromJson(data.toString(), SalersFollowersListBean::class.java)
                // When the parsed reply or any level down to userList is null, the callback
                // returns here, so the list keeps its previous contents and no refresh happens.
                val list : MutableList<SalersFollowersListBean.ResultBean.UserListBean> = fromJson?.result?.userList?:return
                // Clearing and then re-adding the "全部" entry as selected drops any picks made
                // before the data arrived, and the grid returns to its unfiltered state.
                filterSalerList.clear()
                filterSalerList.add(PublicStringSelectedBean("","全部",true))
                list.forEach {
                        // The server id is turned into a string so that requestFilterData can join
                        // ids with commas. The displayed name becomes the entry's content.
                        filterSalerList.add(PublicStringSelectedBean(it.id.toString(),it.name,false))
                }

                // Refreshes through the RecyclerView's current adapter, which initView set to
                // filterSalerAdapter.
                view.rvShowSaler?.adapter?.notifyDataSetChanged()
            }

            // On failure the list is left as it was. At startup it is still empty, so the grid
            // shows nothing, and the size checks in isHaveFilter and requestFilterData then treat
            // salespeople as unfiltered.
            override fun onError(meg: String?) {
                Logger.d("staff", "error:" + meg)
                toast(KeyInterface.ERROR)
            }
        })
    }

    /**
     * 请求跟单员列表
     * */
    private fun requestFollowList(){
        //创建一个Http请求对象
        var jsonObject : JSONObject = JSONObject()
        val user = UserDbService.getInstance(activity).user
        jsonObject.put("baseToken", user.baseToken)
        jsonObject.put("companyId", user.companyId)
        jsonObject.put("page", 1)
        jsonObject.put("size", 100)
        // A different userType from the salesperson request. The reply is parsed into
        // staffListBean, not SalersFollowersListBean.
        jsonObject.put("userType", "3")

        //调用Util的post方法，获取请求
        OkHttpUtil.getInstance().postJson(ApiConfig.getUserByCompany, jsonObject.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("staff", "data:" + data.toString())
                val gson = Gson()
                // A null reply, result or userList returns early, which leaves the follower list
                // and its grid unchanged.
                val list = gson.fromJson(data.toString(), staffListBean::class.java)?.result?.userList ?: return
                filterFollowList.clear()
                // As with salespeople, the "全部" entry goes back in first and selected, so earlier
                // picks are lost on each refresh.
                filterFollowList.add(PublicStringSelectedBean("","全部",true))
                list.forEach {
                    filterFollowList.add(PublicStringSelectedBean(it.id.toString(),it.name,false))
                }

                // Notifies the follower grid's adapter, which initView set to filterFollowAdapter.
                view.rvShowFollow?.adapter?.notifyDataSetChanged()
            }

            // Failure leaves the follower list as it was, so at startup it stays empty and
            // followers count as unfiltered.
            override fun onError(meg: String?) {
                Logger.d("staff", "error:" + meg)
                toast(KeyInterface.ERROR)
            }
        })
    }

    /**
     * 监听
     * */
    private fun clickMethod(){

        // Each date label opens its own picker class, which receives this model. What the picker
        // writes back is decided in that class.
        view.tvFilterMinDate.click(PublicFilterMinDatePicker(this))

        view.tvFilterMaxDate.click(PublicFilterMaxDatePicker(this))

        // The "All" preset clears every other preset and both date labels and restores the
        // placeholder text. Because requestFilterData reads a date only while its label is
        // selected, no date bounds are sent after this.
        view.tvFilterAll.click {
            view.tvFilterAll.isSelected = true
            view.tvFilterToday.isSelected = false
            view.tvFilterYesterday.isSelected = false
            view.tvFilterThisWeek.isSelected = false
            view.tvFilterThisMonth.isSelected = false

            view.tvFilterMinDate.isSelected = false
            view.tvFilterMaxDate.isSelected = false
            view.tvFilterMinDate.text = "选择日期"
            view.tvFilterMaxDate.text = "选择日期"
        }
        // The other presets are cleared first, and both date labels are marked selected, so a
        // range is always sent after this tap. The toggle then checks only this preset's own
        // state. Tapping it again when it is already on turns it off and widens the range to
        // January 1 of the current year through now. Otherwise both bounds become the current
        // time.
        view.tvFilterToday.click {
            view.tvFilterAll.isSelected = false
            view.tvFilterYesterday.isSelected = false
            view.tvFilterThisWeek.isSelected = false
            view.tvFilterThisMonth.isSelected = false
            view.tvFilterMinDate.isSelected = true
            view.tvFilterMaxDate.isSelected = true
            // The branch reads the state from before this tap. When the preset is turned off here,
            // no preset stays selected, not even "All", so isHaveFilter still reports a time
            // filter.
            if(view.tvFilterToday.isSelected){
                view.tvFilterToday.isSelected = false
                view.tvFilterMinDate.text = DateUtil.getCurrentYear().toString() + "-01-01"
                view.tvFilterMaxDate.text = DateUtil.getCurrentTime()
            }
            else{
                view.tvFilterToday.isSelected = true
                view.tvFilterMinDate.text = DateUtil.getCurrentTime()
                view.tvFilterMaxDate.text = DateUtil.getCurrentTime()
            }

        }
        // Same toggle pattern as today. When turned on, both bounds become the day before the
        // current time, so the range covers that single day.
        view.tvFilterYesterday.click {
            view.tvFilterAll.isSelected = false
            view.tvFilterToday.isSelected = false
            view.tvFilterThisWeek.isSelected = false
            view.tvFilterThisMonth.isSelected = false
            view.tvFilterMinDate.isSelected = true
            view.tvFilterMaxDate.isSelected = true
            if(view.tvFilterYesterday.isSelected){
                view.tvFilterYesterday.isSelected = false
                view.tvFilterMinDate.text = DateUtil.getCurrentYear().toString() + "-01-01"
                view.tvFilterMaxDate.text = DateUtil.getCurrentTime()
            }else{
                view.tvFilterYesterday.isSelected = true
                view.tvFilterMinDate.text = DateUtil.getSpecifiedDayBefore(DateUtil.getCurrentTime())
                view.tvFilterMaxDate.text = DateUtil.getSpecifiedDayBefore(DateUtil.getCurrentTime())
            }
        }
        // Same toggle pattern. When turned on, the range runs from DateUtil's Monday of this week
        // to the current time.
        view.tvFilterThisWeek.click {
            view.tvFilterAll.isSelected = false
            view.tvFilterToday.isSelected = false
            view.tvFilterYesterday.isSelected = false
            view.tvFilterThisMonth.isSelected = false
            view.tvFilterMinDate.isSelected = true
            view.tvFilterMaxDate.isSelected = true
            if(view.tvFilterThisWeek.isSelected){
                view.tvFilterThisWeek.isSelected = false
                view.tvFilterMinDate.text = DateUtil.getCurrentYear().toString() + "-01-01"
                view.tvFilterMaxDate.text = DateUtil.getCurrentTime()
            }else{
                view.tvFilterThisWeek.isSelected = true
                view.tvFilterMinDate.text = DateUtil.getThisWeekMonday()
                view.tvFilterMaxDate.text = DateUtil.getCurrentTime()
            }
        }
        // Same toggle pattern. When turned on, the range runs from DateUtil's first day of this
        // month to the current time.
        view.tvFilterThisMonth.click {
            view.tvFilterAll.isSelected = false
            view.tvFilterToday.isSelected = false
            view.tvFilterYesterday.isSelected = false
            view.tvFilterThisWeek.isSelected = false
            view.tvFilterMinDate.isSelected = true
            view.tvFilterMaxDate.isSelected = true
            if(view.tvFilterThisMonth.isSelected){
                view.tvFilterThisMonth.isSelected = false
                view.tvFilterMinDate.text = DateUtil.getCurrentYear().toString() + "-01-01"
                view.tvFilterMaxDate.text = DateUtil.getCurrentTime()
            }else{
                view.tvFilterThisMonth.isSelected = true
                view.tvFilterMinDate.text = DateUtil.getThisMonthFirstDay()
                view.tvFilterMaxDate.text = DateUtil.getCurrentTime()
            }
        }

        //重置按钮
        view.tvFilterReset.click {
            // Resets inputs and selections only. It neither hides the panel nor calls any
            // callback, so results change only after the next confirm.
            resetFilter()
        }

        //确定按钮
        view.tvFilterSure.click {
            // The switch icon is updated first from the current fields. requestFilterData then
            // reads the same fields, hides the panel and notifies the callbacks.
            isHaveFilter()
            requestFilterData()
        }
    }

    /**
     * 判断是否有过滤
     * */
    private fun isHaveFilter() {
        //沙胶色号
        var isHave = false
        // The switch icon becomes selected when any field differs from its default. The order
        // number, product color, contract and customer rows count only while their rows are
        // visible, but product number, product name and host name count whatever their visibility.
        if(view.orderNoLayout.visibility == View.VISIBLE) {
            if (view.etOrderNo.text.toString().trim() != "") {
                isHave = true
            }
        }

        //颜色
        if(view.productColorLayout.visibility == View.VISIBLE) {
            if (view.etProductColor.text.toString().trim() != "") {
                isHave = true
            }
        }

        //货号
        if(view.etProductNo.text.toString().trim() != ""){
            isHave = true
        }

        //品名
        if(view.etProductName.text.toString().trim() != ""){
            isHave = true
        }

        //Po No
        if(view.ContractNoLayout.visibility == View.VISIBLE) {
            if (view.etContractNo.text.toString().trim() != "") {
                isHave = true
            }
        }

        //客户
        if(view.customLayout.visibility == View.VISIBLE) {
            if (view.etCustom.text.toString().trim() != "") {
                isHave = true
            }
        }

        //企业名
        if(view.etHostName.text.toString().trim() != ""){
            isHave = true
        }

        //时间
        if(view.tvFilterMinDate.text.toString().trim() != "选择日期"){
            isHave = true
        }
        if(view.tvFilterMaxDate.text.toString().trim() != "选择日期"){
            isHave = true
        }

        //业务员
        if(filterSalerList.size>0){
            if(!filterSalerList[0].isSelected){
                isHave = true
            }
        }

        //跟单员
        if(filterFollowList.size>0){
            if(!filterFollowList[0].isSelected){
                isHave = true
            }
        }

        //状态
        if(statusFilterList.size>0){
            if(!statusFilterList[0].isSelected){
                isHave = true
            }
        }

        //出货类型
        if(shipmentTypeList.size>0){
            if(!shipmentTypeList[0].isSelected){
                isHave = true
            }
        }

        //退货类型
        if(returnTypeList.size>0){
            if(!returnTypeList[0].isSelected){
                isHave = true
            }
        }

        //时间
        if(!view.tvFilterAll.isSelected){
            isHave = true
        }

        // The only output of this method is the icon's selected state. It returns nothing, and
        // requestFilterData does not read its result.
        ivSwitch.isSelected = isHave
    }

    /**
     * 执行过滤
     * */
    private fun requestFilterData() {
        // Read through the application context instead of the activity. Only
        // rightGlobalDistribute, id and name are used below.
        val user = UserDbService.getInstance(MyApplication.myApplicationContext).user
        //沙胶色号
        var orderNo = ""
        // A row's value is sent only while the row is visible. A hidden row sends an empty string
        // even when its field still holds text.
        if(view.orderNoLayout.visibility == View.VISIBLE) {
            orderNo = view.etOrderNo.text.toString().trim()
        }

        //颜色
        var productColor = ""
        if(view.productColorLayout.visibility == View.VISIBLE) {
            productColor = view.etProductColor.text.toString().trim()
        }

        //业务员
        var salerId =""
        var salerName =""
        // Users with rightGlobalDistribute send their grid picks. Everyone else always sends their
        // own id and name, whatever the grid holds.
        if(user.rightGlobalDistribute) {
            if (filterSalerList.size > 0) {
                if (!filterSalerList[0].isSelected) {
                    // Collects the selected entries' ids and names with a trailing comma after
                    // each. For example, picking entries with ids "7" and "9" gives "7,9," before
                    // the trim below.
                    for (i in filterSalerList.indices) {
                        if (filterSalerList[i].isSelected) {
                            salerId += filterSalerList[i].id + ","
                        }
                        if (filterSalerList[i].isSelected) {
                            salerName += filterSalerList[i].content + ","
                        }
                    }
                    // Removes the single trailing comma, so "7,9," becomes "7,9". If every entry
                    // has been toggled off, nothing was collected and both strings stay empty, the
                    // same as choosing "全部".
                    if (salerId != "") {
                        salerId = salerId.substring(0, salerId.length - 1)
                    }
                    if (salerName != "") {
                        salerName = salerName.substring(0, salerName.length - 1)
                    }
                }
            }
        }
        else{
            salerId = user.id.toString()
            salerName = user.name
        }

        //跟单员
        var followerId =""
        var followerName =""
        // Follower ids and names are joined the same way as salespeople, but no permission check
        // applies. A selected "全部" entry or an empty list sends empty strings.
        if(filterFollowList.size>0){
            if (!filterFollowList[0].isSelected) {
                for (i in filterFollowList.indices) {
                    if (filterFollowList[i].isSelected) {
                        followerId += filterFollowList[i].id + ","
                    }
                    if (filterFollowList[i].isSelected) {
                        followerName += filterFollowList[i].content + ","
                    }
                }
                if (followerId != "") {
                    followerId = followerId.substring(0, followerId.length - 1)
                }
                if (followerName != "") {
                    followerName = followerName.substring(0, followerName.length - 1)
                }
            }
        }

        //状态
        var statusIds =""
        // Entry ids are joined as they are, so one entry can add several codes. For example,
        // picking "12,13,4" and "10" gives "12,13,4,10". Nothing removes duplicates, so picking
        // "12,13,4" and "5,13" gives "12,13,4,5,13".
        if(statusFilterList.size>0){
            if (!statusFilterList[0].isSelected) {
                for (i in statusFilterList.indices) {
                    if (statusFilterList[i].isSelected) {
                        statusIds += statusFilterList[i].id+","
                    }
                }
                if (statusIds != "") {
                    statusIds = statusIds.substring(0,statusIds.length-1)
                }
            }
        }

        //出货类型
        var shipmentTypeId=""
        // Keeps the id of the last selected entry. The click handler keeps exactly one entry
        // selected, so this is a single id, or empty when "全部" is the choice.
        if(shipmentTypeList.size>0) {
            if (!shipmentTypeList[0].isSelected) {
                for (i in shipmentTypeList.indices) {
                    if (shipmentTypeList[i].isSelected) {
                        shipmentTypeId = shipmentTypeList[i].id
                    }
                }
            }
        }

        //退货类型
        var returnTypeIds =""
        var returnTypeFlag =""
        // With "全部" selected, its own id list "4,5,6" goes out and the flag stays empty. Otherwise
        // the chosen ids are joined and the flag is "1". Picking only the "4,6" entry sends "4,6"
        // with flag "1". Toggling every entry off sends an empty id string, still with flag "1".
        if(returnTypeList.size>0) {
            if (returnTypeList[0].isSelected) {
                returnTypeIds = returnTypeList[0].id
                returnTypeFlag = ""
            } else {
                for (i in returnTypeList.indices) {
                    if (returnTypeList[i].isSelected) {
                        returnTypeIds += returnTypeList[i].id + ","
                    }
                }
                if (returnTypeIds != "") {
                    returnTypeIds = returnTypeIds.substring(0, returnTypeIds.length - 1)
                }
                returnTypeFlag = "1"
            }
        }

        //时间
        var minDate=""
        // The label text is sent only while the label is selected. Presets set that state, and
        // "All" and reset clear it.
        if(view.tvFilterMinDate.isSelected){
            minDate = view.tvFilterMinDate.text.toString().trim()
        }

        var maxDate=""
        if(view.tvFilterMaxDate.isSelected){
            maxDate = view.tvFilterMaxDate.text.toString().trim()
        }

        //货号
        val productNo = view.etProductNo.text.toString().trim()

        //品名
        val productName = view.etProductName.text.toString().trim()

        //合同号
        if(view.ContractNoLayout.visibility == View.VISIBLE) {
            // When the contract row is visible its text replaces orderNo, so if both that row and
            // the order number row are shown, the contract text is what goes out in the orderNo
            // position.
            orderNo = view.etContractNo.text.toString().trim()
        }

        //客户
        var custom = ""
        if(view.customLayout.visibility == View.VISIBLE) {
            custom = view.etCustom.text.toString().trim()
        }

        //主体名称
        val hostName = view.etHostName.text.toString().trim()

        // The panel is hidden here, but the bottom navigation that setSwitch hid stays as it is.
        view.filterLayout.visibility = View.GONE

        // The public callback receives customer, shipment type and return-type ids and flag, but
        // not color, names, material or VAT number.
        publicFilterCallBack?.executeFilter(productNo,productName,orderNo,hostName,salerId,followerId,statusIds,minDate,maxDate,custom,shipmentTypeId,returnTypeIds,returnTypeFlag)

        // Material and VAT number are read whatever the visibility of their rows, unlike the other
        // optional fields.
        val material = view.etMaterial.text.toString().trim()
        val vatNo = view.etVatNo.text.toString().trim()
        // orderNo fills the contractNo parameter and hostName fills the parameter named filter.
        // Color, the joined display names, material and VAT number go only to this callback.
        filterCallBack?.executeFilter(productNo,productName,orderNo,hostName,salerId,followerId,statusIds,minDate,maxDate,productColor,salerName,followerName,material,vatNo)
    }

    /**
     * 重置筛选
     * */
    private fun resetFilter() {
        //沙胶色号
        view.etOrderNo.setText("")
        //货号
        view.etProductNo.setText("")
        //品名
        view.etProductName.setText("")
        //Po No
        view.etContractNo.setText("")
        //企业名
        view.etHostName.setText("")

        //业务员
        val user = UserDbService.getInstance(activity).user
        // Restricted users get their own name back in the salesperson summary, which matches the
        // id and name that requestFilterData sends for them.
        view.tvSalerFilter.text = if (user.rightGlobalDistribute) "" else user.name
        //颜色
        view.etProductColor.setText("")
        //客户
        view.etCustom.setText("")

        // The salesperson list's selection is handed to the adapter's own reset. This method does
        // not touch the list entries directly.
        filterSalerAdapter?.resetFilter()

        //跟单员
        view.tvFollow.text=""
        filterFollowAdapter?.resetFilter()

        //时间
        //默认筛选为全部
        view.tvFilterMinDate.text = "选择日期"
        // Puts the date labels back to the placeholder and unselected, so neither bound is sent
        // until a preset or picker sets them again.
        view.tvFilterMinDate.isSelected = false
        view.tvFilterMaxDate.text = "选择日期"
        view.tvFilterMaxDate.isSelected = false
        // Restores "All" as the selected preset, the same default that initView sets, so
        // isHaveFilter no longer sees a time filter.
        view.tvFilterAll.isSelected = true
        view.tvFilterToday.isSelected = false
        view.tvFilterYesterday.isSelected = false
        view.tvFilterThisWeek.isSelected = false
        view.tvFilterThisMonth.isSelected = false

        //状态
        view.tvStatusFilter.text=""
        // The status summary text is cleared here, and the entries' selection is left to the
        // adapter's reset.
        filterStatusAdapter?.resetFilter()

        //退货类型
        view.tvReturnType.text=""
        // Return-type text and selection are reset the same way. The material and VAT fields are
        // not cleared by this method.
        returnTypeAdapter?.resetFilter()

        //出货方式
        view.tvShipmentType.text=""
        shipmentTypeAdapter?.resetFilter()
    }

    /**
     * Sets the panel's starting state and builds each grid with its adapter, click logic and
     * expand arrow. Runs once from init, before any request can finish.
     */
    private fun initView(){

        val user = UserDbService.getInstance(activity).user

        // The panel starts hidden, and the order number, color and customer rows stay hidden until
        // a host calls the matching show method.
        view.filterLayout.visibility = View.GONE
        view.orderNoLayout.visibility = View.GONE
        view.productColorLayout.visibility = View.GONE
        view.customLayout.visibility = View.GONE

        // "All" starts selected so that the first confirm sends no date bounds and isHaveFilter
        // sees no time filter.
        view.tvFilterAll.isSelected = true

        // Users without rightGlobalDistribute cannot open the salesperson grid and see their own
        // name as the fixed choice.
        if(!user.rightGlobalDistribute) {
            view.ivShowSaler.setOnClickListener(null)
            view.rvShowSaler.visibility = View.GONE
            view.tvSalerFilter.text = user.name
        }

        // Each selectable grid uses six columns.
        view.rvShowSaler.layoutManager = NoScrollGridLayoutManager(activity,6)
        filterSalerAdapter= FilterSelectAdapter(activity,filterSalerList)
        view.rvShowSaler.adapter = filterSalerAdapter
        // The non-null assertion holds because the adapter was assigned on the line above.
        filterSalerAdapter!!.setOnItemClickLitener(object : FilterSelectAdapter.OnItemClickLitener {
            override fun onItemClick(v: Button, position: Int) {
                // Tapping "全部" deselects everything else and selects it alone, which makes it
                // exclusive.
                if(position==0){
                    //点击全选
                    for (i in filterSalerList.indices){
                        filterSalerList[i].isSelected =false
                    }
                    filterSalerList[0].isSelected = true
                }
                else{
                    // Tapping any other entry turns "全部" off and toggles that entry. If the user
                    // toggles every entry off, nothing stays selected, and requestFilterData then
                    // sends empty strings.
                    filterSalerList[0].isSelected =false
                    filterSalerList[position].isSelected = !filterSalerList[position].isSelected
                }
                filterSalerAdapter?.notifyDataSetChanged()

                // Builds the summary label from the names of all selected entries, joined by
                // commas with the last comma removed. For example, "全部" alone gives "全部".
                var selectContent = ""
                filterSalerList.forEach {
                    if(it.isSelected){
                        selectContent += it.content +","
                    }
                }
                if(selectContent!="")selectContent = selectContent.substring(0,selectContent.length-1)
                view.tvSalerFilter.text = selectContent
            }
        })
        // The arrow toggles the grid's visibility and swaps in the matching up or down arrow
        // image.
        view.ivShowSaler.setOnClickListener(object :  View.OnClickListener{
            override fun onClick(v: View) {
                if(view.rvShowSaler.visibility==View.VISIBLE){
                    view.rvShowSaler.visibility = View.GONE
                    Glide.with(activity).load(R.drawable.img_more_down).into(view.ivShowSaler)
                }
                else{
                    view.rvShowSaler.visibility = View.VISIBLE
                    Glide.with(activity).load(R.drawable.img_more_up).into(view.ivShowSaler)
                }
            }
        })
        // The listener is cleared again for restricted users because the call just above installed
        // it for every user, which undid the earlier clearing.
        if(!user.rightGlobalDistribute) {
            view.ivShowSaler.setOnClickListener(null)
        }

        //跟单员
        view.rvShowFollow.layoutManager = NoScrollGridLayoutManager(activity,6)
        // The follower grid repeats the salesperson pattern: "全部" is exclusive, other entries
        // toggle, and the names are summarised in tvFollow.
        filterFollowAdapter= FilterSelectAdapter(activity,filterFollowList)
        view.rvShowFollow.adapter = filterFollowAdapter
        filterFollowAdapter?.setOnItemClickLitener(object : FilterSelectAdapter.OnItemClickLitener {
            override fun onItemClick(v: Button, position: Int) {
                if(position==0){
                    //点击全选
                    for (i in filterFollowList.indices){
                        filterFollowList[i].isSelected =false
                    }
                    filterFollowList[0].isSelected = true
                }
                else{
                    filterFollowList[0].isSelected =false
                    filterFollowList[position].isSelected = !filterFollowList[position].isSelected
                }
                filterFollowAdapter?.notifyDataSetChanged()

                var selectContent = ""
                filterFollowList.forEach {
                    if(it.isSelected){
                        selectContent += it.content +","
                    }
                }
                if(selectContent!="")selectContent = selectContent.substring(0,selectContent.length-1)
                view.tvFollow.text = selectContent
            }
        })
        // Expands or collapses the follower grid and swaps the arrow image to match.
        view.ivShowFollow.setOnClickListener(object :  View.OnClickListener{
            override fun onClick(v: View) {
                if(view.rvShowFollow.visibility==View.VISIBLE){
                    view.rvShowFollow.visibility = View.GONE
                    Glide.with(activity).load(R.drawable.img_more_down).into(view.ivShowFollow)
                }
                else{
                    view.rvShowFollow.visibility = View.VISIBLE
                    Glide.with(activity).load(R.drawable.img_more_up).into(view.ivShowFollow)
                }
            }
        })

        //状态
        statusFilterList.clear()
        // Default status choices shown before setType, setFromType or updateFilterView replace
        // this list.
        statusFilterList.add(PublicStringSelectedBean("","全部",true))
        statusFilterList.add(PublicStringSelectedBean("12,13,4","进行中",false))
        statusFilterList.add(PublicStringSelectedBean("5,13","已完成",false))
        statusFilterList.add(PublicStringSelectedBean("2,3","未开始",false))
        statusFilterList.add(PublicStringSelectedBean("10","已取消",false))

        view.rvShowStatus.layoutManager = NoScrollGridLayoutManager(activity,6)
        filterStatusAdapter= FilterSelectAdapter(activity,statusFilterList)
        view.rvShowStatus.adapter = filterStatusAdapter
        // Same exclusive-"全部" and toggle logic as the staff grids, with the summary written to
        // tvStatusFilter.
        filterStatusAdapter?.setOnItemClickLitener(object : FilterSelectAdapter.OnItemClickLitener {
            override fun onItemClick(v: Button, position: Int) {
                if(position==0){
                    //点击全选
                    for (i in statusFilterList.indices){
                        statusFilterList[i].isSelected =false
                    }
                    statusFilterList[0].isSelected = true
                }
                else{
                    statusFilterList[0].isSelected =false
                    statusFilterList[position].isSelected = !statusFilterList[position].isSelected
                }
                filterStatusAdapter?.notifyDataSetChanged()

                var selectContent = ""
                statusFilterList.forEach {
                    if(it.isSelected){
                        selectContent += it.content +","
                    }
                }
                if(selectContent!="")selectContent = selectContent.substring(0,selectContent.length-1)
                view.tvStatusFilter.text = selectContent
            }
        })
        // Expands or collapses the status grid and swaps the arrow image.
        view.ivShowStatus.setOnClickListener(object :  View.OnClickListener{
            override fun onClick(v: View) {
                if(view.rvShowStatus.visibility==View.VISIBLE){
                    view.rvShowStatus.visibility = View.GONE
                    Glide.with(activity).load(R.drawable.img_more_down).into(view.ivShowStatus)
                }
                else{
                    view.rvShowStatus.visibility = View.VISIBLE
                    Glide.with(activity).load(R.drawable.img_more_up).into(view.ivShowStatus)
                }
            }
        })

        //退货类型
        returnTypeList.clear()
        // Entry ids are sent as they are. The "全部" entry's combined ids are what requestFilterData
        // sends when no narrower type is chosen.
        returnTypeList.add(PublicStringSelectedBean("4,5,6","全部",true))
        returnTypeList.add(PublicStringSelectedBean("5","直接退货",false))
        returnTypeList.add(PublicStringSelectedBean("4,6","订单退货",false))
        view.rvReturnType.layoutManager = NoScrollGridLayoutManager(activity,6)
        returnTypeAdapter= FilterSelectAdapter(activity,returnTypeList)
        view.rvReturnType.adapter = returnTypeAdapter
        // "全部" is exclusive and the others toggle, as in the other grids, but this handler also
        // rewrites the status selection.
        returnTypeAdapter?.setOnItemClickLitener(object : FilterSelectAdapter.OnItemClickLitener {
            override fun onItemClick(v: Button, position: Int) {
                if(position==0){
                    //点击全选
                    for (i in returnTypeList.indices){
                        returnTypeList[i].isSelected =false
                    }
                    returnTypeList[0].isSelected = true
                }
                else{
                    returnTypeList[0].isSelected =false
                    returnTypeList[position].isSelected = !returnTypeList[position].isSelected
                }
                returnTypeAdapter?.notifyDataSetChanged()

                //选中退货类型
                if(!returnTypeList[0].isSelected) {
                    //先把所有都取消
                    for(i in 0 until statusFilterList.size){
                        // Whenever "全部" is off, every status is cleared and only the entry at
                        // index 2 of the current status list is selected, whichever entry the list
                        // holds there. The status summary text is not refreshed by this handler.
                        statusFilterList[i].isSelected = false
                    }
                    //之后把已完成选中
                    statusFilterList[2].isSelected = true
                    //状态
                    filterStatusAdapter?.notifyDataSetChanged()
                }
            }
        })

        // Expands or collapses the return-type grid and swaps the arrow image.
        view.ivReturnType.setOnClickListener(object :  View.OnClickListener{
            override fun onClick(v: View) {
                if(view.rvReturnType.visibility==View.VISIBLE){
                    view.rvReturnType.visibility = View.GONE
                    Glide.with(activity).load(R.drawable.img_more_down).into(view.ivReturnType)
                }
                else{
                    view.rvReturnType.visibility = View.VISIBLE
                    Glide.with(activity).load(R.drawable.img_more_up).into(view.ivReturnType)
                }
            }
        })

        //出货方式
        shipmentTypeList.clear()
        // The "全部" entry has an empty id, so choosing it sends no shipment type.
        shipmentTypeList.add(PublicStringSelectedBean("","全部",true))
        shipmentTypeList.add(PublicStringSelectedBean("1","大货",false))
        shipmentTypeList.add(PublicStringSelectedBean("2","寄样",false))
        view.rvShipmentType.layoutManager = NoScrollGridLayoutManager(activity,6)
        shipmentTypeAdapter= FilterSelectAdapter(activity,shipmentTypeList)
        view.rvShipmentType.adapter = shipmentTypeAdapter
        shipmentTypeAdapter?.setOnItemClickLitener(object : FilterSelectAdapter.OnItemClickLitener {
            override fun onItemClick(v: Button, position: Int) {
                // Single choice: every entry is cleared, then the tapped one is selected, so
                // tapping the current choice again leaves it selected.
                for (i in shipmentTypeList.indices){
                    shipmentTypeList[i].isSelected =false
                }
                shipmentTypeList[position].isSelected = true

                shipmentTypeAdapter?.notifyDataSetChanged()
                // The summary shows the one chosen entry's name, with no joining needed.
                view.tvShipmentType.text = shipmentTypeList[position].content
            }
        })
        // Expands or collapses the shipment-type grid and swaps the arrow image.
        view.ivShipmentType.setOnClickListener(object :  View.OnClickListener{
            override fun onClick(v: View) {
                if(view.rvShipmentType.visibility==View.VISIBLE){
                    view.rvShipmentType.visibility = View.GONE
                    Glide.with(activity).load(R.drawable.img_more_down).into(view.ivShipmentType)
                }
                else{
                    view.rvShipmentType.visibility = View.VISIBLE
                    Glide.with(activity).load(R.drawable.img_more_up).into(view.ivShipmentType)
                }
            }
        })
    }

    /**
     * 根据fragment更新筛选条件
     * ********************/
    fun updateFilterView(position: Int ){
        // Rebuilds the status choices for the current type and this tab first, so setType should
        // be called before this if the type changes.
        updateFilterStatusList(position)
        // The customer row is hidden on every call and shown again only for tab 3 when type is
        // "2". A host that wants it elsewhere must call showCustomerParentLayout afterwards.
        view.customLayout.visibility = View.GONE
        // Only tabs 0 to 3 change the rows. Any other position still rebuilds the status list and
        // hides the customer row.
        when(position){
            0->{
                //销售状态
                view.tvHostTitle.text = "公司/客户"
                view.etHostName.hint ="请输入公司/客户"

                view.tvTitleSaler.text ="业务员"
                view.tvSalerFilter.hint ="请选择业务员"
                view.filterSalerLayout.visibility = View.VISIBLE
                // Tab 0 shows both the salesperson row and its grid expanded.
                view.rvShowSaler.visibility = View.VISIBLE

                view.filterFollowLayout.visibility = View.GONE
                view.rvShowFollow.visibility = View.GONE

                showReturnTypeParentLayout(false)
                showShipmentTypeParentLayout(false)
            }
            1->{
                //采购状态
                view.tvHostTitle.text = "供应商"
                view.etHostName.hint ="请输入供应商"

                view.tvTitleSaler.text ="业务员"
                view.tvSalerFilter.hint ="请选择业务员"
                view.filterSalerLayout.visibility = View.VISIBLE
                // Tab 1 shows the salesperson row with its grid collapsed, so the user must tap
                // the arrow to choose.
                view.rvShowSaler.visibility = View.GONE

                view.filterFollowLayout.visibility = View.GONE
                view.rvShowFollow.visibility = View.GONE

                showReturnTypeParentLayout(false)
                showShipmentTypeParentLayout(false)
            }
            2->{
                //航坯状态
                view.tvHostTitle.text = "加工厂"
                view.etHostName.hint ="请输入加工厂"

                view.filterSalerLayout.visibility = View.GONE
                view.rvShowSaler.visibility = View.GONE

                // Tabs 2 and 3 swap the salesperson row for the follower row and its grid.
                view.filterFollowLayout.visibility = View.VISIBLE
                view.rvShowFollow.visibility = View.VISIBLE

                showReturnTypeParentLayout(false)
                showShipmentTypeParentLayout(false)
            }
            3->{
                //出货状态
                view.tvHostTitle.text = "加工厂"
                view.etHostName.hint ="请输入加工厂"

                view.filterSalerLayout.visibility = View.GONE
                view.rvShowSaler.visibility = View.GONE

                view.filterFollowLayout.visibility = View.VISIBLE
                view.rvShowFollow.visibility = View.VISIBLE

                // Compares against the type stored by setType, so the customer row appears here
                // only after setType("2").
                if(type=="2"){
                    view.customLayout.visibility = View.VISIBLE
                }

                // Only tab 3 shows the return-type and shipment-type rows. The other tabs hide
                // both.
                showReturnTypeParentLayout(true)
                showShipmentTypeParentLayout(true)
            }
        }
    }

    /***
     * 更新状态筛选列表
     ****/
    private fun updateFilterStatusList(position: Int){
        // Every rebuild starts with "全部" selected, so any earlier status picks are discarded.
        statusFilterList.clear()
        statusFilterList.add(PublicStringSelectedBean("","全部",true))
        // Choices depend on both type and tab. Combinations not listed, such as type "3" with tab
        // 2 or 3 or any other type string, leave only the "全部" entry.
        when(type){
            "1"->{
                //大货
                when(position){
                    0->{ //销售状况
                        statusFilterList.add(PublicStringSelectedBean("12,13,4","进行中",false))
                        statusFilterList.add(PublicStringSelectedBean("5","已完成",false))
                        statusFilterList.add(PublicStringSelectedBean("2,3","未开始",false))
                        statusFilterList.add(PublicStringSelectedBean("10","已取消",false))
                    }
                    1->{ //采购状况
                        statusFilterList.add(PublicStringSelectedBean("12,4","进行中",false))
                        statusFilterList.add(PublicStringSelectedBean("5","已完成",false))
                        statusFilterList.add(PublicStringSelectedBean("2,3","未开始",false))
                        statusFilterList.add(PublicStringSelectedBean("10","已取消",false))
                    }
                    2->{//航坯状况
                        statusFilterList.add(PublicStringSelectedBean("12,13,4","进行中",false))
                        statusFilterList.add(PublicStringSelectedBean("5","已完成",false))
                        statusFilterList.add(PublicStringSelectedBean("2,3","未开始",false))
                        statusFilterList.add(PublicStringSelectedBean("1","草稿",false))
                        statusFilterList.add(PublicStringSelectedBean("10","已取消",false))
                    }
                    3->{//出货状况
                        statusFilterList.add(PublicStringSelectedBean("12,13,4","进行中",false))
                        statusFilterList.add(PublicStringSelectedBean("5","已完成",false))
                        statusFilterList.add(PublicStringSelectedBean("2,3","未开始",false))
                        statusFilterList.add(PublicStringSelectedBean("10","已取消",false))
                        statusFilterList.add(PublicStringSelectedBean("11","已撤单",false))
                    }
                }
            }
            "2"->{
                //辅料
                when(position){
                    0->{ //销售状况
                        statusFilterList.add(PublicStringSelectedBean("12,13,4","进行中",false))
                        statusFilterList.add(PublicStringSelectedBean("5","已完成",false))
                        statusFilterList.add(PublicStringSelectedBean("2,3","未开始",false))
                        statusFilterList.add(PublicStringSelectedBean("10","已取消",false))
                        statusFilterList.add(PublicStringSelectedBean("15","退回",false))
                    }
                    1->{ //采购状况
                        statusFilterList.add(PublicStringSelectedBean("12,4","进行中",false))
                        statusFilterList.add(PublicStringSelectedBean("5,13","已完成",false))
                        statusFilterList.add(PublicStringSelectedBean("2,3","未开始",false))
                        statusFilterList.add(PublicStringSelectedBean("10","已取消",false))
                    }
                    2->{//航坯状况
                        statusFilterList.add(PublicStringSelectedBean("12,13,4","进行中",false))
                        statusFilterList.add(PublicStringSelectedBean("5","已完成",false))
                        statusFilterList.add(PublicStringSelectedBean("2,3","未开始",false))
                        statusFilterList.add(PublicStringSelectedBean("1","草稿",false))
                        statusFilterList.add(PublicStringSelectedBean("10","已取消",false))
                    }
                    3->{//出货状况
                        statusFilterList.add(PublicStringSelectedBean("12,13,4","进行中",false))
                        statusFilterList.add(PublicStringSelectedBean("5","已完成",false))
                        statusFilterList.add(PublicStringSelectedBean("2,3","未开始",false))
                        statusFilterList.add(PublicStringSelectedBean("10","已取消",false))
                        statusFilterList.add(PublicStringSelectedBean("11","已撤单",false))
                    }
                }
            }
            "3"->{
                //库存
                when(position){
                    // This list puts "未开始" before "进行中", so the index 2 used by the return-type
                    // handler points at a different label here than in the other lists.
                    0->{ //航坯状况
                        statusFilterList.add(PublicStringSelectedBean("2,3","未开始",false))
                        statusFilterList.add(PublicStringSelectedBean("12,4","进行中",false))
                        statusFilterList.add(PublicStringSelectedBean("5","已完成",false))
                        statusFilterList.add(PublicStringSelectedBean("11","撤单",false))
                        statusFilterList.add(PublicStringSelectedBean("15","已退货",false))
                    }
                    1->{//入库出库状况
                        // For this tab the codes differ from every other list, for example "0" as
                        // a single code.
                        statusFilterList.add(PublicStringSelectedBean("0","未开始",false))
                        statusFilterList.add(PublicStringSelectedBean("1,2,3,4","进行中",false))
                        statusFilterList.add(PublicStringSelectedBean("5","已完成",false))
                    }
                }
            }
        }
        //状态
        view.rvShowStatus?.adapter?.notifyDataSetChanged()
        // The summary is cleared because the rebuilt list has only "全部" selected.
        view.tvStatusFilter.text = ""
    }

    /**
     * 设置退货类型父View的显示
     * */
    fun showReturnTypeParentLayout(isShow: Boolean){
        // Shows or hides both the header row and the grid together, so a row shown here starts
        // expanded.
        if(isShow){
            view.returnTypeLayout.visibility = View.VISIBLE
            view.rvReturnType.visibility = View.VISIBLE
        }
        else{
            view.returnTypeLayout.visibility = View.GONE
            view.rvReturnType.visibility = View.GONE
        }
    }

    /**
     * 设置出货类型父View的显示
     * */
    fun showShipmentTypeParentLayout(isShow: Boolean){
        // Same pairing for shipment type: the row and the grid are shown or hidden together.
        if(isShow){
            view.shipmentTypeLayout.visibility = View.VISIBLE
            view.rvShipmentType.visibility = View.VISIBLE
        }
        else{
            view.shipmentTypeLayout.visibility = View.GONE
            view.rvShipmentType.visibility = View.GONE
        }
    }

    /**
     * 设置客户父View的显示
     * */
    fun showCustomerParentLayout(isShow: Boolean){
        if(isShow){
            // updateFilterView also sets this row's visibility, so whichever of the two runs last
            // decides. Its visibility also decides whether the customer text is sent.
            view.customLayout.visibility = View.VISIBLE
        }
        else{
            view.customLayout.visibility = View.GONE
        }
    }

    /**
     * 设置模糊时间父View是否显示
     * */
    fun showVagueDateParentLayout(isShow: Boolean){
        if(isShow){
            // Toggles only the preset date row. The date labels and their values are not affected.
            view.vagueDateParentLayout.visibility = View.VISIBLE
        }
        else{
            view.vagueDateParentLayout.visibility = View.GONE
        }
    }

    /**
     * 设置状态父View是否显示
     * */
    fun showStatusParentLayout(isShow: Boolean){
        if(isShow){
            // Shows or hides the status header and grid together. The status selection still takes
            // part in the query while hidden.
            view.statusTitleLayout.visibility = View.VISIBLE
            view.rvShowStatus.visibility = View.VISIBLE
        }
        else{
            view.statusTitleLayout.visibility = View.GONE
            view.rvShowStatus.visibility = View.GONE
        }
    }

    /**
     * 设置跟单员父View是否显示
     * */
    fun showFollowParentLayout(isShow: Boolean){
        if(isShow){
            // Showing restores only the header and leaves the grid in its current state. Hiding
            // collapses both.
            view.filterFollowLayout.visibility = View.VISIBLE
        }
        else{
            view.filterFollowLayout.visibility = View.GONE
            view.rvShowFollow.visibility = View.GONE
        }
    }

    /**
     * 设置业务员父View是否显示
     * */
    fun showSalerParentLayout(isShow: Boolean){
        if(isShow){
            // Same rule for salespeople: show touches only the header, and hide removes both the
            // header and the grid.
            view.filterSalerLayout.visibility = View.VISIBLE
        }
        else{
            view.filterSalerLayout.visibility = View.GONE
            view.rvShowSaler.visibility = View.GONE
        }
    }

    /**
     * 设置Contract No 父View是否显示
     * */
    fun showContractNoLayout(isShow: Boolean){
        if(isShow){
            // Besides display, this row's visibility decides whether requestFilterData puts the
            // contract text into orderNo.
            view.ContractNoLayout.visibility = View.VISIBLE
        }
        else{
            view.ContractNoLayout.visibility = View.GONE
        }
    }

    /**
     * 设置颜色父View是否显示
     * */
    fun showProductColorLayout(isShow: Boolean){
        if(isShow){
            // The row's visibility decides whether the color text is sent or an empty string is
            // sent.
            view.productColorLayout.visibility = View.VISIBLE
        }
        else{
            view.productColorLayout.visibility = View.GONE
        }
    }

    /**
     * 设置沙胶号父View是否显示
     * */
    fun showOrderNoLayout(isShow: Boolean){
        if(isShow){
            // The row's visibility decides whether its text goes into orderNo. A visible contract
            // row still overrides it.
            view.orderNoLayout.visibility = View.VISIBLE
        }
        else{
            view.orderNoLayout.visibility = View.GONE
        }
    }

    /**
     * 设置原材料设置父View是否显示
     * */
    fun showMaterialLayout(isShow: Boolean){
        if(isShow){
            // Visibility only: requestFilterData reads the material text whether or not this row
            // is shown.
            view.materialLayout.visibility = View.VISIBLE
        }
        else{
            view.materialLayout.visibility = View.GONE
        }
    }

    /**
     * 设置外发发票号父View是否显示
     * */
    fun showVatNoLayout(isShow: Boolean){
        if(isShow){
            // Visibility only: the VAT number text is sent whatever this row's visibility.
            view.vatNoLayout.visibility = View.VISIBLE
        }
        else{
            view.vatNoLayout.visibility = View.GONE
        }
    }

    /**
     * 设置沙胶色号相关TextHint
     * */
    fun setOrderNoTextHint(text: String?,hint: String?){
        // Each argument is applied only when isNotNull accepts it, so a caller can change the
        // title, the hint or both.
        if(isNotNull(text)){
            view.orderNoTitle.text = text
        }
        if(isNotNull(hint)){
            view.etOrderNo.hint = hint
        }
    }

    /**
     * 设置主体名称相关TextHint
     * */
    fun setHostTextHint(text: String?,hint: String?){
        // Same rule for the host name title and hint. updateFilterView overwrites both on tabs 0
        // to 3.
        if(isNotNull(text)){
            view.tvHostTitle.text = text
        }
        if(isNotNull(hint)){
            view.etHostName.hint = hint
        }
    }

    /**
     * Must be called before the first confirm, since isHaveFilter writes to this icon. Each tap
     * opens or closes the panel.
     */
    fun setSwitch(ivSwitch: ImageView){
        this.ivSwitch = ivSwitch
        this.ivSwitch.click {
            if(view.filterLayout.visibility == View.VISIBLE){
                view.filterLayout.visibility = View.GONE
                // On HomeActivity the bottom navigation is shown again when the panel closes and
                // hidden while it is open. Other activities get only the visibility change.
                if(activity is HomeActivity){
                    (activity as HomeActivity).ShowBottomNavigationContainer(true)
                }
            }
            else{
                view.filterLayout.visibility = View.VISIBLE
                if(activity is HomeActivity){
                    (activity as HomeActivity).ShowBottomNavigationContainer(false)
                }
            }
        }
    }

    /**
     * 设置大货类型
     * */
    private var type = "1"
    /**
     * Stores the type that updateFilterView and updateFilterStatusList read, and at once loads tab
     * 0's status list for it. Any earlier setFromType list is replaced.
     */
    fun setType(type: String) {
        this.type = type
        updateFilterStatusList(0)
    }

    /**
     * Stored and compared only inside setFromType. No other method reads it.
     */
    private var fromType = "1"
    /**
     * 设置报价状况和报价管理进入
     * */
    fun setFromType(fromType: String) {
        this.fromType = fromType

        // Only "2" changes anything, by replacing the status choices with this set. A later
        // setType or updateFilterView rebuilds the list and discards it.
        if(fromType=="2"){
            statusFilterList.clear()
            statusFilterList.add(PublicStringSelectedBean("","全部",true))
            statusFilterList.add(PublicStringSelectedBean("12,13,4","进行中",false))
            statusFilterList.add(PublicStringSelectedBean("5,13","已完成",false))
            statusFilterList.add(PublicStringSelectedBean("0,2,3","未开始",false))
            statusFilterList.add(PublicStringSelectedBean("10","已取消",false))

            // Notifies the status grid so the replaced entries are drawn.
            filterStatusAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * 设置回调
     * */
    fun setCallBack(filterCallBack: PublicFilterInterface) {
        // Overload for the public interface. It receives customer, shipment type and return-type
        // values from requestFilterData.
        this.publicFilterCallBack = filterCallBack
    }

    /**
     * 设置时间相关View的显示
     * */
    fun setDateTitle(dateTitle: String){
        // Sets only the heading text of the date section.
        view.tvDateTitle.text = dateTitle
    }

    /**
     * 设置回调
     * */
    fun setCallBack(filter: FilterInterface) {
        // Overload for the nested interface. Both callbacks can be set at once, and each gets its
        // own call.
        this.filterCallBack = filter
    }

    /**
     * Arguments come in requestFilterData's order: contractNo receives orderNo, filter receives
     * the host name, and the id and status strings are comma-joined, or empty when unfiltered.
     */
    interface FilterInterface {
        //回调接口，告知选择的信息
        //筛选
        fun executeFilter(productNo: String, productName: String, contractNo: String,
                          filter: String,
                          salerId: String, followerId : String,
                          status : String, minDate : String, maxDate : String,
                          productColor : String, salerName : String, followerName : String,
                          material: String, vatNo: String
        )
    }
}
