/*
 * Drives an order filter panel that lives in the host activity's window. It builds chip lists for
 * salesperson, follower, status, order type and view type, and wires quick date ranges and text
 * fields. On confirm it turns the choices into comma-joined id strings and passes them to a
 * FirstHomeFilterInterface callback. Construction loads the current user, sets up every section
 * from that user's rights and company version, then fetches salesperson and follower lists from
 * the server to fill two chip grids. Each FilterSelectAdapter wraps one of the list fields, so the
 * lists are changed in place and then notified. The host must call setSwitch before the confirm
 * button is tapped, and the view-type choice decides which order-type chips exist.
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
import com.talvanix.supersend.activity.view.home.order_manager.OrderManagerActivity
import com.talvanix.supersend.adapter.FilterSelectAdapter
import com.talvanix.supersend.bean.PublicStringSelectedBean
import com.talvanix.supersend.bean.order.OrderFilterSalerFollowListBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.User7
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.DateUtil
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.TimePickerDialogUtil
import com.talvanix.supersend.viewcustom.recycleview.NoScrollGridLayoutManager
import org.json.JSONObject

/**
 * c must already show the layout holding the filter views, because init looks them up at once and
 * calls members on the results.
 */
class FirstHomeFilterModel(c: BaseActivity) {
    var activity: BaseActivity = c
    private lateinit var user: User7
    /**
     * The window's decor view, so every findViewById in this class searches the whole activity
     * layout, not one panel.
     */
    var view: View

    private var filterSalerAdapter: FilterSelectAdapter? = null
    private var filterPurchaseAdapter: FilterSelectAdapter? = null
    private var filterFollowAdapter: FilterSelectAdapter? = null
    private var filterStatusAdapter: FilterSelectAdapter? = null

    /**
     * Filled only by the server response, with a 全部 chip at index 0. It is empty until then, which
     * is why every reader checks size before reading index 0.
     */
    private var filterSalerList=ArrayList<PublicStringSelectedBean>()
    private var filterPurchaseList=ArrayList<PublicStringSelectedBean>()
    private var filterFollowList=ArrayList<PublicStringSelectedBean>()
    /**
     * Rebuilt by updateStatusFilterListData. Index 0 is the 全部 chip, whose id is never sent
     * because ids are only collected while it is unselected.
     */
    private var statusFilterList = ArrayList<PublicStringSelectedBean>()


    /**
     * Rebuilt by updateTypeFilterListData from the company version. It stays empty for version 4,
     * so getOrderContractType then falls back to its default string.
     */
    private var orderTypeFilterList = ArrayList<PublicStringSelectedBean>()
    private var filterOrderTypeAdapter: FilterSelectAdapter? = null

    /**
     * A single-select list of three view modes whose selected id is read by getShowType. It also
     * decides whether the 其他订单 chip is offered.
     */
    private var showTypeFilterList = ArrayList<PublicStringSelectedBean>()
    private var filterShowTypeAdapter: FilterSelectAdapter? = null

    private var type: String = "1"


    /**
     * When null, confirming still hides the panel but sends the chosen filter nowhere.
     */
    private var filterCallBack: FirstHomeFilterInterface? = null

    /**
     * lateinit: isHaveFilter and the switch click both need it, so setSwitch must run before the
     * confirm button is tapped, or Kotlin throws UninitializedPropertyAccessException.
     */
    private lateinit var ivSwitch: ImageView

    /**
     * Read only by resetFilter. Setting it does not rebuild the status chips by itself; they
     * change on the next reset.
     */
    private var defaultStatus: String = ""

    private var size:Int=0

    /**
     * The full order-type id list for the current company version, set on each
     * updateTypeFilterListData call and compared with its type argument.
     */
    var allType = "1,2,3,4,5"


    /**
     * Takes a comma-joined status id string such as "3,4", matched later by
     * updateStatusFilterListData.
     */
    fun setDefaultStatus(status: String) {
        defaultStatus = status
    }

    /**
     * The user is loaded first because initView reads its rights and company version. The server
     * request comes last, after the saler and follower RecyclerViews have their adapters, since
     * its callback notifies them through the views.
     */
    init {
        user = UserDbService.getInstance(c).user
        val window = activity.window
        view = window.decorView
        initView()
        clickMethod()
        requestSalerFollowList()
    }


    /**
     * Posts the token and company id, then replaces the saler and follower chip lists with the
     * server's people. Either list is left unchanged when the response lacks it.
     */
    private fun requestSalerFollowList() {
        val jo = JSONObject()
        jo.put("baseToken", user.baseToken)
        jo.put("companyId", user.companyId)
        // the token is left out of the log
        Logger.d("filter","业务员 跟单员列表json:${JSONObject().put("companyId", user.companyId)}")
        OkHttpUtil.getInstance().postJson(ApiConfig.requestFilterSaleFollowList, jo.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("filter","业务员 跟单员列表data:${data.toString()}")
                // A null parsed bean or result makes both list reads below null, so neither list
                // is touched.
                val bean = Gson().fromJson(data.toString(), OrderFilterSalerFollowListBean::class.java)
                val salerList = bean?.result?.salerList
                if (salerList != null) {
                    filterSalerList.clear()
                    // Rebuilding resets the selection to 全部, so any chip picked before the
                    // response arrived is lost. Ids are the users' ids as strings.
                    filterSalerList.add(PublicStringSelectedBean("", "全部", true))
                    for (salerBean in salerList) {
                        filterSalerList.add(PublicStringSelectedBean(salerBean.userId.toString(), salerBean.userName, false))
                    }
                    // Notified through the RecyclerView, which works because initView already
                    // bound filterSalerAdapter to this same list object.
                    view.findViewById<RecyclerView>(R.id.rvShowSaler)?.adapter?.notifyDataSetChanged()
                }
                val followerList = bean?.result?.followerList
                if (followerList != null) {
                    filterFollowList.clear()
                    filterFollowList.add(PublicStringSelectedBean("", "全部", true))
                    for (followerBean in followerList) {
                        filterFollowList.add(PublicStringSelectedBean(followerBean.userId.toString(), followerBean.userName, false))
                    }
                    view.findViewById<RecyclerView>(R.id.rvShowFollow)?.adapter?.notifyDataSetChanged()
                }
            }

            // On failure the lists keep their previous contents, empty on first load, and only a
            // toast is shown.
            override fun onError(meg: String?) {
                Logger.d("filter","业务员 跟单员列表error:${meg}")
                toast(KeyInterface.ERROR)
            }

        })
    }


    /**
     * Sets up the date chips, the date pickers, reset and confirm. The four quick-range chips and
     * 全部 act as a radio group over the two date labels.
     */
    private fun clickMethod() {
        // Each date label opens a picker that writes the chosen date into that label.
        view.findViewById<TextView>(R.id.tvFilterMinDate).click {
            TimePickerDialogUtil.showBirthdatePickerDialog(activity, view.findViewById<TextView>(R.id.tvFilterMinDate))
        }
        view.findViewById<TextView>(R.id.tvFilterMaxDate).click {
            TimePickerDialogUtil.showBirthdatePickerDialog(activity, view.findViewById<TextView>(R.id.tvFilterMaxDate))
        }

        // 全部 clears both labels back to the 选择日期 placeholder and clears their selected flags, so
        // requestFilterData sends no dates.
        view.findViewById<TextView>(R.id.tvFilterAll).click {
            view.findViewById<TextView>(R.id.tvFilterAll).isSelected = true
            view.findViewById<TextView>(R.id.tvFilterToday).isSelected = false
            view.findViewById<TextView>(R.id.tvFilterYesterday).isSelected = false
            view.findViewById<TextView>(R.id.tvFilterThisWeek).isSelected = false
            view.findViewById<TextView>(R.id.tvFilterThisMonth).isSelected = false
            view.findViewById<TextView>(R.id.tvFilterMinDate).isSelected = false
            view.findViewById<TextView>(R.id.tvFilterMaxDate).isSelected = false
            view.findViewById<TextView>(R.id.tvFilterMinDate).text = "选择日期"
            view.findViewById<TextView>(R.id.tvFilterMaxDate).text = "选择日期"
        }

        // The other chips are cleared and both date labels flagged as set, which is what lets
        // requestFilterData read their text. Today's own flag is left as it was so the branch
        // below can toggle it.
        view.findViewById<TextView>(R.id.tvFilterToday).click {
            view.findViewById<TextView>(R.id.tvFilterAll).isSelected = false
            view.findViewById<TextView>(R.id.tvFilterYesterday).isSelected = false
            view.findViewById<TextView>(R.id.tvFilterThisWeek).isSelected = false
            view.findViewById<TextView>(R.id.tvFilterThisMonth).isSelected = false
            view.findViewById<TextView>(R.id.tvFilterMinDate).isSelected = true
            view.findViewById<TextView>(R.id.tvFilterMaxDate).isSelected = true

            // A second tap on a selected chip unselects it and widens the range to 1 January of
            // the current year through now. A first tap selects it and sets both ends to the
            // current date.
            if (view.findViewById<TextView>(R.id.tvFilterToday).isSelected) {
                view.findViewById<TextView>(R.id.tvFilterToday).isSelected = false
                view.findViewById<TextView>(R.id.tvFilterMinDate).text = "${DateUtil.currentYear}-01-01"
                view.findViewById<TextView>(R.id.tvFilterMaxDate).text = "${DateUtil.currentTime}"
            } else {
                view.findViewById<TextView>(R.id.tvFilterToday).isSelected = true
                view.findViewById<TextView>(R.id.tvFilterMinDate).text = "${DateUtil.currentTime}"
                view.findViewById<TextView>(R.id.tvFilterMaxDate).text = "${DateUtil.currentTime}"
            }
        }

        // Same toggle as Today. When selecting, both ends become the day before the current date,
        // as computed by DateUtil.getSpecifiedDayBefore.
        view.findViewById<TextView>(R.id.tvFilterYesterday).click {
            view.findViewById<TextView>(R.id.tvFilterAll).isSelected = false
            view.findViewById<TextView>(R.id.tvFilterToday).isSelected = false
            view.findViewById<TextView>(R.id.tvFilterThisWeek).isSelected = false
            view.findViewById<TextView>(R.id.tvFilterThisMonth).isSelected = false
            view.findViewById<TextView>(R.id.tvFilterMinDate).isSelected = true
            view.findViewById<TextView>(R.id.tvFilterMaxDate).isSelected = true

            if (view.findViewById<TextView>(R.id.tvFilterYesterday).isSelected) {
                view.findViewById<TextView>(R.id.tvFilterYesterday).isSelected = false
                view.findViewById<TextView>(R.id.tvFilterMinDate).text = "${DateUtil.currentYear}-01-01"
                view.findViewById<TextView>(R.id.tvFilterMaxDate).text = "${DateUtil.currentTime}"
            } else {
                view.findViewById<TextView>(R.id.tvFilterYesterday).isSelected = true
                view.findViewById<TextView>(R.id.tvFilterMinDate).text = "${DateUtil.getSpecifiedDayBefore(DateUtil.currentTime)}"
                view.findViewById<TextView>(R.id.tvFilterMaxDate).text = "${DateUtil.getSpecifiedDayBefore(DateUtil.currentTime)}"
            }
        }

        // Same toggle. When selecting, the range runs from this week's Monday, per DateUtil, to
        // now.
        view.findViewById<TextView>(R.id.tvFilterThisWeek).click {
            view.findViewById<TextView>(R.id.tvFilterAll).isSelected = false
            view.findViewById<TextView>(R.id.tvFilterToday).isSelected = false
            view.findViewById<TextView>(R.id.tvFilterYesterday).isSelected = false
            view.findViewById<TextView>(R.id.tvFilterThisMonth).isSelected = false
            view.findViewById<TextView>(R.id.tvFilterMinDate).isSelected = true
            view.findViewById<TextView>(R.id.tvFilterMaxDate).isSelected = true

            if (view.findViewById<TextView>(R.id.tvFilterThisWeek).isSelected) {
                view.findViewById<TextView>(R.id.tvFilterThisWeek).isSelected = false
                view.findViewById<TextView>(R.id.tvFilterMinDate).text = "${DateUtil.currentYear}-01-01"
                view.findViewById<TextView>(R.id.tvFilterMaxDate).text = "${DateUtil.currentTime}"
            } else {
                view.findViewById<TextView>(R.id.tvFilterThisWeek).isSelected = true
                view.findViewById<TextView>(R.id.tvFilterMinDate).text = DateUtil.getThisWeekMonday()
                view.findViewById<TextView>(R.id.tvFilterMaxDate).text = "${DateUtil.currentTime}"
            }
        }

        // Same toggle. When selecting, the range runs from the first day of this month to now.
        view.findViewById<TextView>(R.id.tvFilterThisMonth).click {
            view.findViewById<TextView>(R.id.tvFilterAll).isSelected = false
            view.findViewById<TextView>(R.id.tvFilterToday).isSelected = false
            view.findViewById<TextView>(R.id.tvFilterYesterday).isSelected = false
            view.findViewById<TextView>(R.id.tvFilterThisWeek).isSelected = false
            view.findViewById<TextView>(R.id.tvFilterMinDate).isSelected = true
            view.findViewById<TextView>(R.id.tvFilterMaxDate).isSelected = true

            if (view.findViewById<TextView>(R.id.tvFilterThisMonth).isSelected) {
                view.findViewById<TextView>(R.id.tvFilterThisMonth).isSelected = false
                view.findViewById<TextView>(R.id.tvFilterMinDate).text = "${DateUtil.currentYear}-01-01"
                view.findViewById<TextView>(R.id.tvFilterMaxDate).text = "${DateUtil.currentTime}"
            } else {
                view.findViewById<TextView>(R.id.tvFilterThisMonth).isSelected = true
                view.findViewById<TextView>(R.id.tvFilterMinDate).text = "${DateUtil.getThisMonthFirstDay()}"
                view.findViewById<TextView>(R.id.tvFilterMaxDate).text = "${DateUtil.currentTime}"
            }
        }

        view.findViewById<TextView>(R.id.tvFilterReset).click {
            resetFilter()
        }


        // The indicator is refreshed first, then the filter is sent. Both steps read the current
        // panel state, and isHaveFilter needs ivSwitch from setSwitch.
        view.findViewById<TextView>(R.id.tvFilterSure).click {
            isHaveFilter()
            requestFilterData()
        }

    }

    /**
     * Marks ivSwitch selected when any field departs from its empty state. That covers non-blank
     * text, a date label that is not the placeholder, or a saler, follower or status list whose 全部
     * chip is off.
     */
    fun isHaveFilter() {
        var isHaveFilter = false

        if (view.findViewById<EditText>(R.id.etProductNo).text.toString().trim() != "") {
            isHaveFilter = true
        }
        if (view.findViewById<EditText>(R.id.etProductName).text.toString().trim() != "") {
            isHaveFilter = true
        }
        if (view.findViewById<EditText>(R.id.etContractNo).text.toString().trim() != "") {
            isHaveFilter = true
        }
        if (view.findViewById<EditText>(R.id.etHostName).text.toString().trim() != "") {
            isHaveFilter = true
        }


        // The date check goes by the label text rather than the selected flag, so a date picked
        // only through the picker still counts.
        if (view.findViewById<TextView>(R.id.tvFilterMinDate).text.toString().trim() != "选择日期") {
            isHaveFilter = true
        }
        if (view.findViewById<TextView>(R.id.tvFilterMaxDate).text.toString().trim() != "选择日期") {
            isHaveFilter = true
        }
        // A list whose server data has not arrived has size 0 and never counts as filtered.
        if (filterSalerList.size > 0) {
            if (!filterSalerList[0].isSelected) {
                isHaveFilter = true
            }
        }
        if(filterFollowList.size>0){
            if (!filterFollowList[0].isSelected) {
                isHaveFilter = true
            }
        }
        if (statusFilterList.size > 0) {
            if (!statusFilterList[0].isSelected) {
                isHaveFilter = true
            }
        }

        // The result is kept only as the switch icon's selected state, and nothing here reads it
        // back.
        ivSwitch.isSelected = isHaveFilter
    }


    /**
     * Collects every section into strings and passes them to the callback. Multi-select sections
     * give comma-joined ids, or "" while their 全部 chip is selected.
     */
    private fun requestFilterData() {

        var salerId:String=""
        // Users with global distribution rights pick salespeople. Everyone else is always sent
        // their own user id, whatever the hidden chips hold.
        if(user.rightGlobalDistribute){
            if (filterSalerList.size > 0) {
                if (!filterSalerList[0].isSelected) {
                    for (filterBean in filterSalerList) {
                        if (filterBean.isSelected) {
                            salerId += "${filterBean.id},"
                        }
                    }
                    // Drops the trailing comma. For example, chips with ids 7 and 9 selected build
                    // "7,9," and this trims it to "7,9". With nothing selected the string stays
                    // "".
                    if (salerId != "") {
                        salerId = salerId.substring(0, salerId.length - 1)
                    }
                }
            }
        }else{
            salerId=user.id.toString()
        }


        var followerId:String=""
        if(filterFollowList.size>0) {
            if (!filterFollowList[0].isSelected) {
                for (filterBean in filterFollowList) {
                    if (filterBean.isSelected) {
                        followerId += "${filterBean.id},"
                    }
                }
                if (followerId != "") {
                    followerId = followerId.substring(0, followerId.length - 1)
                }
            }
        }


        // Status ids can hold several codes per chip. Choosing 进行中 and 已取消 gives "3,4,10".
        var status = ""
        if (statusFilterList.size > 0) {
            if (!statusFilterList[0].isSelected) {
                for (filterBean in statusFilterList) {
                    if (filterBean.isSelected) {
                        status += "${filterBean.id},"
                    }
                }
                if (status != "") {
                    status = status.substring(0, status.length - 1)
                }
            }
        }


        val orderContractType = getOrderContractType()

        val showType = getShowType()

        // Each date is sent only when its label's selected flag is set. The quick-range chips set
        // it, while 全部 and reset clear it.
        var minDate = ""
        if (view.findViewById<TextView>(R.id.tvFilterMinDate).isSelected) {
            minDate = view.findViewById<TextView>(R.id.tvFilterMinDate).text.toString().trim()
        }

        var maxDate = ""
        if (view.findViewById<TextView>(R.id.tvFilterMaxDate).isSelected) {
            maxDate = view.findViewById<TextView>(R.id.tvFilterMaxDate).text.toString().trim()
        }



        val productNo = view.findViewById<EditText>(R.id.etProductNo).text.toString().trim()

        val productName = view.findViewById<EditText>(R.id.etProductName).text.toString().trim()

        val contractNo = view.findViewById<EditText>(R.id.etContractNo).text.toString().trim()

        val host = view.findViewById<EditText>(R.id.etHostName).text.toString().trim()


        // Closing the panel restores the host's bottom navigation or new-order button, mirroring
        // what the switch does on close.
        view.findViewById<View>(R.id.filterLayout).visibility = View.GONE
        if (activity is HomeActivity) {
            val homeAct = activity as HomeActivity
            homeAct.ShowBottomNavigationContainer(true)
        }
        if (activity is OrderManagerActivity) {
            val homeAct = activity as OrderManagerActivity
            homeAct.setBottomNewBuildButtonVisible(true)
        }

        // The argument order here must match executeFilter's parameter order, since every value is
        // a String and a swap would not be caught at compile time.
        if(filterCallBack!=null){
            filterCallBack!!.executeFilter(productNo, productName, contractNo, host, salerId,followerId, status, minDate, maxDate, orderContractType, showType)
        }
    }

    /**
     * Builds the order-type string. While 全部 is selected it returns every type the user may see,
     * and otherwise it returns the selected chip ids.
     */
    private fun getOrderContractType(): String {
        var typeStr = if (user.rightPurchase) {
            "1,2,3,4"
        } else {
            "1,2,4"
        }

        // Type 5 is added only in the 按订单 view, matching updateTypeFilterListData, which offers
        // the 其他订单 chip only then. For example, no purchase right in that view gives "1,2,4,5".
        if (getShowType() == "0") {
            typeStr += ",5"
        }

        // An empty list, as in company version 4, keeps the default string. If 全部 is off and every
        // chip has been unselected, the result is "".
        if (orderTypeFilterList.size > 0) {
            if (!orderTypeFilterList[0].isSelected) {
                typeStr = ""
                for (filterBean in orderTypeFilterList) {
                    if (filterBean.isSelected) {
                        typeStr += "${filterBean.id},"
                    }
                }
                if (typeStr.length > 0) {
                    typeStr = typeStr.substring(0, typeStr.length - 1)
                }
            }
        }

        return typeStr
    }

    /**
     * Returns "0" while 按订单 is selected or the list is empty, which is the state during initView.
     * Otherwise it returns the id of the selected chip; the list is single-select, so there is
     * only one.
     */
    fun getShowType(): String {
        var showType = "0"
        if (showTypeFilterList.size > 0) {
            // If no chip is selected, for example after setFilterShow with an index outside 0..2,
            // the loop finds nothing and "0" is returned.
            if (!showTypeFilterList[0].isSelected) {
                for (filterBean in showTypeFilterList) {
                    if (filterBean.isSelected) {
                        showType = filterBean.id
                    }
                }
            }
        }
        return showType
    }



    /**
     * Clears the text fields and dates, resets the labels and returns every selection list to its 全部 state.
     */
    private fun resetFilter() {
        view.findViewById<EditText>(R.id.etProductNo).setText("")
        view.findViewById<EditText>(R.id.etProductName).setText("")
        view.findViewById<EditText>(R.id.etContractNo).setText("")
        view.findViewById<EditText>(R.id.etHostName).setText("")
        //业务员
        view.findViewById<TextView>(R.id.tvSalerFilter).setText(if (user.rightGlobalDistribute) "" else user.name)
        // The adapter's resetFilter works on the shared filterSalerList, so the data
        // requestFilterData reads is reset too.
        filterSalerAdapter?.resetFilter()
        //跟单员
        view.findViewById<TextView>(R.id.tvFollow).setText("")
        filterFollowAdapter?.resetFilter()

        view.findViewById<TextView>(R.id.tvFilterMinDate).text = "选择日期"
        view.findViewById<TextView>(R.id.tvFilterMinDate).isSelected = false
        view.findViewById<TextView>(R.id.tvFilterMaxDate).text = "选择日期"
        view.findViewById<TextView>(R.id.tvFilterMaxDate).isSelected = false

        view.findViewById<TextView>(R.id.tvFilterAll).isSelected = true
        view.findViewById<TextView>(R.id.tvFilterToday).isSelected = false
        view.findViewById<TextView>(R.id.tvFilterYesterday).isSelected = false
        view.findViewById<TextView>(R.id.tvFilterThisWeek).isSelected = false
        view.findViewById<TextView>(R.id.tvFilterThisMonth).isSelected = false
        //状态
        // Reset restores the status passed to setDefaultStatus rather than plain 全部. It is ""
        // until that setter is called.
        updateStatusFilterListData(defaultStatus)
        // The label lists the contents of the selected status chips. For example, a default of
        // "3,4" selects only 进行中, so the label reads 进行中.
        view.findViewById<TextView>(R.id.tvStatusFilter).setText(if (defaultStatus == "") "" else statusFilterList.filter { it.isSelected }.joinToString(",") { it.content })
        filterOrderTypeAdapter?.resetFilter()
        filterShowTypeAdapter?.resetFilter()
    }


    /**
     * Sets up every section in turn. Each chip grid is bound to its list field once here, and
     * later code changes those lists in place and notifies, never replacing the list objects.
     */
    private fun initView() {
        //初始化filterLayout
        view.findViewById<View>(R.id.filterLayout).visibility = View.GONE

        //业务员
        if(user.rightGlobalDistribute){
            // The view-type and salesperson sections are shown only to users with global
            // distribution rights.
            view.findViewById<RelativeLayout>(R.id.showTypeLayout).visibility=View.VISIBLE
            view.findViewById<RelativeLayout>(R.id.filterSalerLayout).visibility = View.VISIBLE
            view.findViewById<RecyclerView>(R.id.rvShowSaler).visibility = View.VISIBLE
        }else{
            view.findViewById<RelativeLayout>(R.id.showTypeLayout).visibility=View.GONE
            view.findViewById<RelativeLayout>(R.id.filterSalerLayout).visibility = View.GONE
            view.findViewById<RecyclerView>(R.id.rvShowSaler).visibility = View.GONE
        }
        // Six chips per row. The rows themselves come later from the server callback.
        view.findViewById<RecyclerView>(R.id.rvShowSaler).layoutManager = NoScrollGridLayoutManager(activity, 6)
        filterSalerAdapter = FilterSelectAdapter(activity, filterSalerList)
        view.findViewById<RecyclerView>(R.id.rvShowSaler).adapter = filterSalerAdapter
        // This handler is shared in form by the saler, follower and status grids. Tapping 全部
        // clears the others and selects it, while tapping any other chip toggles it and clears 全部.
        filterSalerAdapter!!.setOnItemClickLitener(object : FilterSelectAdapter.OnItemClickLitener {
            override fun onItemClick(v: Button, position: Int) {

                // Index 0 is always 全部 here, because the server callback inserts it first.
                if (position == 0) {
                    for (filterBean in filterSalerList) {
                        filterBean.isSelected = false
                    }
                    filterSalerList[0].isSelected = true
                } else {
                    // Unselecting the last chosen chip can leave nothing selected. The label then
                    // becomes "", and requestFilterData sends "" for this field.
                    filterSalerList[0].isSelected = false
                    filterSalerList[position].isSelected = !filterSalerList[position].isSelected
                }
                filterSalerAdapter?.notifyDataSetChanged()

                // The label shows the selected names joined by commas, including 全部 when that chip
                // is the one selected.
                var tempStr = ""
                for (filterBean in filterSalerList) {
                    if (filterBean.isSelected) {
                        tempStr += "${filterBean.content},"
                    }
                }
                if (tempStr != "") {
                    tempStr = tempStr.substring(0, tempStr.length - 1)
                }
                view.findViewById<TextView>(R.id.tvSalerFilter).setText(tempStr)
            }
        })
        // The arrow collapses or expands the chip grid and its divider, and swaps the arrow image
        // to match.
        view.findViewById<ImageView>(R.id.ivShowSaler).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (view.findViewById<RecyclerView>(R.id.rvShowSaler).visibility == View.VISIBLE) {
                    view.findViewById<RecyclerView>(R.id.rvShowSaler).visibility = View.GONE
                    view.findViewById<View>(R.id.lineSaler).visibility = View.GONE
                    Glide.with(activity).load(R.drawable.img_more_down).into(view.findViewById<ImageView>(R.id.ivShowSaler))
                } else {
                    view.findViewById<RecyclerView>(R.id.rvShowSaler).visibility = View.VISIBLE
                    view.findViewById<View>(R.id.lineSaler).visibility = View.VISIBLE
                    Glide.with(activity).load(R.drawable.img_more_up).into(view.findViewById<ImageView>(R.id.ivShowSaler))
                }
            }
        })
        // Runs after the listener is set, so for restricted users it removes it and keeps the
        // section collapsed, showing their own name.
        if(!user.rightGlobalDistribute){
            view.findViewById<ImageView>(R.id.ivShowSaler).setOnClickListener(null)
            view.findViewById<RecyclerView>(R.id.rvShowSaler).visibility=View.GONE
            view.findViewById<View>(R.id.lineSaler).visibility = View.GONE
            view.findViewById<TextView>(R.id.tvSalerFilter).setText(user.name)
        }

        //跟单员
        view.findViewById<RecyclerView>(R.id.rvShowFollow).layoutManager = NoScrollGridLayoutManager(activity, 6)
        filterFollowAdapter = FilterSelectAdapter(activity, filterFollowList)
        view.findViewById<RecyclerView>(R.id.rvShowFollow).adapter = filterFollowAdapter
        // Same 全部 and toggle rules as the saler grid, writing the chosen names into tvFollow.
        filterFollowAdapter?.setOnItemClickLitener(object : FilterSelectAdapter.OnItemClickLitener {
            override fun onItemClick(v: Button, position: Int) {
                if (position == 0) {
                    for (filterBean in filterFollowList) {
                        filterBean.isSelected = false
                    }
                    filterFollowList[0].isSelected = true
                } else {
                    filterFollowList[0].isSelected = false
                    filterFollowList[position].isSelected = !filterFollowList[position].isSelected
                }
                filterFollowAdapter?.notifyDataSetChanged()

                var tempStr = ""
                for (filterBean in filterFollowList) {
                    if (filterBean.isSelected) {
                        tempStr += "${filterBean.content},"
                    }
                }
                if (tempStr != "") {
                    tempStr = tempStr.substring(0, tempStr.length - 1)
                }
                view.findViewById<TextView>(R.id.tvFollow).setText(tempStr)
            }
        })
        // Collapse and expand for the follower grid, in the same way as the saler arrow.
        view.findViewById<ImageView>(R.id.ivShowFollow).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (view.findViewById<RecyclerView>(R.id.rvShowFollow).visibility == View.VISIBLE) {
                    view.findViewById<RecyclerView>(R.id.rvShowFollow).visibility = View.GONE
                    view.findViewById<View>(R.id.lineFollow).visibility = View.GONE
                    Glide.with(activity).load(R.drawable.img_more_down).into(view.findViewById<ImageView>(R.id.ivShowFollow))
                } else {
                    view.findViewById<RecyclerView>(R.id.rvShowFollow).visibility = View.VISIBLE
                    view.findViewById<View>(R.id.lineFollow).visibility = View.VISIBLE
                    Glide.with(activity).load(R.drawable.img_more_up).into(view.findViewById<ImageView>(R.id.ivShowFollow))
                }
            }
        })

        //状态
        updateStatusFilterListData("")
        view.findViewById<RecyclerView>(R.id.rvShowStatus).layoutManager = NoScrollGridLayoutManager(activity, 6)
        // The status list was built just above with "", so 全部 starts selected before the adapter
        // is attached.
        filterStatusAdapter = FilterSelectAdapter(activity, statusFilterList)
        view.findViewById<RecyclerView>(R.id.rvShowStatus).adapter = filterStatusAdapter
        // Same 全部 and toggle rules, with the label built from the chip contents.
        filterStatusAdapter?.setOnItemClickLitener(object : FilterSelectAdapter.OnItemClickLitener {
            override fun onItemClick(v: Button, position: Int) {
                if (position == 0) {
                    for (filterBean in statusFilterList) {
                        filterBean.isSelected = false
                    }
                    statusFilterList[0].isSelected = true
                } else {
                    statusFilterList[0].isSelected = false
                    statusFilterList[position].isSelected = !statusFilterList[position].isSelected
                }
                filterStatusAdapter?.notifyDataSetChanged()

                var tempStr = ""
                for (filterBean in statusFilterList) {
                    if (filterBean.isSelected) {
                        tempStr += "${filterBean.content},"
                    }
                }
                if (tempStr != "") {
                    tempStr = tempStr.substring(0, tempStr.length - 1)
                }
                view.findViewById<TextView>(R.id.tvStatusFilter).setText(tempStr)
            }
        })
        // Collapse and expand for the status grid.
        view.findViewById<ImageView>(R.id.ivShowStatus).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (view.findViewById<RecyclerView>(R.id.rvShowStatus).visibility == View.VISIBLE) {
                    view.findViewById<RecyclerView>(R.id.rvShowStatus).visibility = View.GONE
                    view.findViewById<View>(R.id.lineStatus).visibility = View.GONE
                    Glide.with(activity).load(R.drawable.img_more_down).into(view.findViewById<ImageView>(R.id.ivShowStatus))
                } else {
                    view.findViewById<RecyclerView>(R.id.rvShowStatus).visibility = View.VISIBLE
                    view.findViewById<View>(R.id.lineStatus).visibility = View.VISIBLE
                    Glide.with(activity).load(R.drawable.img_more_up).into(view.findViewById<ImageView>(R.id.ivShowStatus))
                }
            }
        })


        //订单类型
        updateTypeFilterListData("")
        // At this point showTypeFilterList is still empty, so the order-type list built just above
        // took getShowType's "0" and includes 其他订单.
        view.findViewById<RecyclerView>(R.id.rvShowOrderType).layoutManager = NoScrollGridLayoutManager(activity, 3)
        filterOrderTypeAdapter = FilterSelectAdapter(activity, orderTypeFilterList)
        view.findViewById<RecyclerView>(R.id.rvShowOrderType).adapter = filterOrderTypeAdapter
        // Same toggle rules, plus a collapse: once every non-全部 chip is selected, the selection
        // returns to 全部 alone.
        filterOrderTypeAdapter?.setOnItemClickLitener(object : FilterSelectAdapter.OnItemClickLitener {
            override fun onItemClick(v: Button, position: Int) {
                if (position == 0) {
                    for (filterBean in orderTypeFilterList) {
                        filterBean.isSelected = false
                    }
                    orderTypeFilterList[0].isSelected = true
                } else {
                    orderTypeFilterList[0].isSelected = false
                    orderTypeFilterList[position].isSelected = !orderTypeFilterList[position].isSelected
                }
                // For example, with chips 全部, 2, 1, 4 and 5, selecting 2, 1, 4 and then 5 makes
                // all four true, so the list flips back to only 全部.
                var isAllTrue = true
                for (index in 1..orderTypeFilterList.size - 1) {
                    if (!orderTypeFilterList[index].isSelected) {
                        isAllTrue = false
                    }
                }
                if (isAllTrue) {
                    for (filterBean in orderTypeFilterList) {
                        filterBean.isSelected = false
                    }
                    orderTypeFilterList[0].isSelected = true
                }
                filterOrderTypeAdapter?.notifyDataSetChanged()
            }
        })

        //类型
        showTypeFilterList.add(PublicStringSelectedBean("0", "按订单", true))
        // 按订单 is added first and starts selected, so getShowType keeps returning "0" until the
        // user picks another view.
        showTypeFilterList.add(PublicStringSelectedBean("1", "按客户", false))
        showTypeFilterList.add(PublicStringSelectedBean("2", "按业务", false))
        view.findViewById<RecyclerView>(R.id.rvShowType).layoutManager = NoScrollGridLayoutManager(activity, 3)
        filterShowTypeAdapter = FilterSelectAdapter(activity, showTypeFilterList)
        view.findViewById<RecyclerView>(R.id.rvShowType).adapter = filterShowTypeAdapter
        // Single-select: every chip is cleared and only the tapped one is set, so there is no 全部
        // handling.
        filterShowTypeAdapter?.setOnItemClickLitener(object : FilterSelectAdapter.OnItemClickLitener {
            override fun onItemClick(v: Button, position: Int) {
                for (filterBean in showTypeFilterList) {
                    filterBean.isSelected = false
                }
                showTypeFilterList[position].isSelected = true
                filterShowTypeAdapter?.notifyDataSetChanged()
                // The order-type list is rebuilt for the new view, which adds or drops 其他订单 and
                // resets that section to 全部.
                updateTypeFilterListData("")
            }
        })

    }


    /**
     * Rebuilds the five fixed status chips, marking each selected when status contains any of its
     * codes. It uses substring matching, not a split on commas.
     */
    fun updateStatusFilterListData(status: String) {
        statusFilterList.clear()
        // 全部 is selected for "" or the exact full string. Any other input, such as "3,4", leaves
        // it unselected and selects only the matching chips.
        statusFilterList.add(PublicStringSelectedBean("2,3,4,5,10,14", "全部", (status == "" || status == "2,3,4,5,10,14")))
        // 进行中 covers two codes. With "3,4" it is selected, while 已完成, 未开始 and 已取消 stay off.
        statusFilterList.add(PublicStringSelectedBean("3,4", "进行中", ((status.contains("3")) || (status.contains("4")))))
        statusFilterList.add(PublicStringSelectedBean("5", "已完成", ((status.contains("5")))))
        statusFilterList.add(PublicStringSelectedBean("2", "未开始", ((status.contains("2")))))
        statusFilterList.add(PublicStringSelectedBean("10", "已取消", ((status.contains("10")))))
        filterStatusAdapter?.notifyDataSetChanged()
    }

    /**
     * Rebuilds the order-type chips allowed for the company version, purchase right and current
     * view. It also resets allType and shows or hides the section. Every call in this class passes
     * "", so 全部 ends up selected each time.
     */
    fun updateTypeFilterListData(type: String) {
        view.findViewById<RelativeLayout>(R.id.orderTypeFilterLayout).visibility = View.VISIBLE
        orderTypeFilterList.clear()
        // Each branch sets allType first, because the chip selection below compares type against
        // it.
        when (user.companyVersion) {
            1 -> {
                allType = "1,2,3,4,5"
                //全量
                orderTypeFilterList.add(PublicStringSelectedBean("", "全部", ((type == "" || type == allType))))
                // A chip is marked only when type is a partial list containing its code. An exact
                // allType match selects just 全部.
                orderTypeFilterList.add(PublicStringSelectedBean("2", "贸易下单", ((type != allType && type.contains("2")))))
                orderTypeFilterList.add(PublicStringSelectedBean("1", "现货下单", ((type != allType && type.contains("1")))))
                if (user.rightPurchase) {
                    orderTypeFilterList.add(PublicStringSelectedBean("3", "采购进货", ((type != allType && type.contains("3")))))
                }
                orderTypeFilterList.add(PublicStringSelectedBean("4", "生产备货", ((type != allType && type.contains("4")))))
                // 其他订单 is offered only in the 按订单 view, so this must run after showTypeFilterList
                // reflects the current choice.
                if (getShowType() == "0") {
                    orderTypeFilterList.add(PublicStringSelectedBean("5", "其他订单", ((type != allType && type.contains("5")))))
                }
            }

            2 -> {
                // Versions 2 and 3 label code 1 as 客户下单 and have no code 2 chip.
                allType = "1,3,5"
                val temp = ((type == "" || type == allType))
                orderTypeFilterList.add(PublicStringSelectedBean("", "全部", temp))
                orderTypeFilterList.add(PublicStringSelectedBean("1", "客户下单", ((type != allType && type.contains("1")))))
                if (user.rightPurchase) {
                    orderTypeFilterList.add(PublicStringSelectedBean("3", "采购进货", ((type != allType && type.contains("3")))))
                }

                if (getShowType() == "0") {
                    orderTypeFilterList.add(PublicStringSelectedBean("5", "其他订单", ((type != allType && type.contains("5")))))
                }
            }
            3 -> {
                allType = "1,3,4,5"
                //生产版
                val temp = ((type == "" || type == allType))
                orderTypeFilterList.add(PublicStringSelectedBean("", "全部", temp))
                orderTypeFilterList.add(PublicStringSelectedBean("1", "客户下单", ((type != allType && type.contains("1")))))
                if (user.rightPurchase) {
                    orderTypeFilterList.add(PublicStringSelectedBean("3", "采购进货", ((type != allType && type.contains("3")))))
                }
                orderTypeFilterList.add(PublicStringSelectedBean("4", "生产备货", ((type != allType && type.contains("4")))))
                if (getShowType() == "0") {
                    orderTypeFilterList.add(PublicStringSelectedBean("5", "其他订单", ((type != allType && type.contains("5")))))
                }
            }
            4 -> {
                // The section is hidden and the list left empty, so getOrderContractType sends its
                // default string.
                allType = "2,5"
                //贸易版
                view.findViewById<RelativeLayout>(R.id.orderTypeFilterLayout).visibility = View.GONE
            }
            else -> {
                // Any version not listed above gets the same chips as version 1.
                allType = "1,2,3,4,5"
                val temp = ((type == "" || type == allType))
                orderTypeFilterList.add(PublicStringSelectedBean("", "全部", temp))
                orderTypeFilterList.add(PublicStringSelectedBean("2", "贸易下单", ((type != allType && type.contains("2")))))
                orderTypeFilterList.add(PublicStringSelectedBean("1", "现货下单", ((type != allType && type.contains("1")))))
                if (user.rightPurchase) {
                    orderTypeFilterList.add(PublicStringSelectedBean("3", "采购进货", ((type != allType && type.contains("3")))))
                }
                orderTypeFilterList.add(PublicStringSelectedBean("4", "生产备货", ((type != allType && type.contains("4")))))
                if (getShowType() == "0") {
                    orderTypeFilterList.add(PublicStringSelectedBean("5", "其他订单", ((type != allType && type.contains("5")))))
                }
            }
        }
        // Notifies the adapter bound to this list object. Before initView binds it, the adapter is
        // null and the call is skipped.
        filterOrderTypeAdapter?.notifyDataSetChanged()

    }

    /**
     * Maps a chip label to its code. Any other label, including 客户下单 and 其他订单, gives "1".
     */
    fun getOrderContractTypeWithStr(s: String): String {
        var temp = "1"
        when (s) {
            "现货下单" -> temp = "1"
            "贸易下单" -> temp = "2"
            "采购进货" -> temp = "3"
            "生产备货" -> temp = "4"
        }
        return temp
    }

    /**
     * The reverse of the label-to-code map. Any unlisted code, such as "5", gives 现货下单.
     */
    fun getOrderContractStrWithType(s: String): String {
        var temp = "现货下单"
        when (s) {
            "1" -> temp = "现货下单"
            "2" -> temp = "贸易下单"
            "3" -> temp = "采购进货"
            "4" -> temp = "生产备货"
        }
        return temp
    }

    /**
     * Shows or hides the quick-range date chips as a block.
     */
    fun showVagueDateParentLayout(isShow: Boolean) {
        if (isShow) {
            view.findViewById<LinearLayout>(R.id.vagueDateParentLayout).visibility = View.VISIBLE
        } else {
            view.findViewById<LinearLayout>(R.id.vagueDateParentLayout).visibility = View.GONE
        }
    }

    /**
     * Hides the status title, grid and divider together, so a hidden section leaves no stray
     * divider.
     */
    fun showStatusParentLayout(isShow: Boolean) {
        if (isShow) {
            view.findViewById<RelativeLayout>(R.id.statusTitleLayout).visibility = View.VISIBLE
            view.findViewById<RecyclerView>(R.id.rvShowStatus).visibility = View.VISIBLE
            view.findViewById<View>(R.id.lineStatus).visibility = View.VISIBLE
        } else {
            view.findViewById<RelativeLayout>(R.id.statusTitleLayout).visibility = View.GONE
            view.findViewById<RecyclerView>(R.id.rvShowStatus).visibility = View.GONE
            view.findViewById<View>(R.id.lineStatus).visibility = View.GONE
        }
    }

    /**
     * The same three-part toggle for the follower section.
     */
    fun showFollowParentLayout(isShow: Boolean) {
        if (isShow) {
            view.findViewById<RelativeLayout>(R.id.filterFollowLayout).visibility = View.VISIBLE
            view.findViewById<RecyclerView>(R.id.rvShowFollow).visibility = View.VISIBLE
            view.findViewById<View>(R.id.lineFollow).visibility = View.VISIBLE
        } else {
            view.findViewById<RelativeLayout>(R.id.filterFollowLayout).visibility = View.GONE
            view.findViewById<RecyclerView>(R.id.rvShowFollow).visibility = View.GONE
            view.findViewById<View>(R.id.lineFollow).visibility = View.GONE
        }
    }

    fun showHostParentLayout(isShow: Boolean) {
        if (isShow) {
            view.findViewById<RelativeLayout>(R.id.hostLayout).visibility = View.VISIBLE
        } else {
            view.findViewById<RelativeLayout>(R.id.hostLayout).visibility = View.GONE
        }
    }


    /**
     * The same three-part toggle for the salesperson section.
     */
    fun showSalerParentLayout(isShow: Boolean) {
        if (isShow) {
            view.findViewById<RelativeLayout>(R.id.filterSalerLayout).visibility = View.VISIBLE
            view.findViewById<RecyclerView>(R.id.rvShowSaler).visibility = View.VISIBLE
            view.findViewById<View>(R.id.lineSaler).visibility = View.VISIBLE
        } else {
            view.findViewById<RelativeLayout>(R.id.filterSalerLayout).visibility = View.GONE
            view.findViewById<RecyclerView>(R.id.rvShowSaler).visibility = View.GONE
            view.findViewById<View>(R.id.lineSaler).visibility = View.GONE
        }
    }

    fun showTypeParentLayout(isShow: Boolean) {
        if (isShow) {
            view.findViewById<RelativeLayout>(R.id.showTypeLayout).visibility = View.VISIBLE
        } else {
            view.findViewById<RelativeLayout>(R.id.showTypeLayout).visibility = View.GONE
        }
    }

    /**
     * Keeps the switch for isHaveFilter's indicator and makes it open and close the panel. When
     * open, the host's bottom navigation or new-order button is hidden.
     */
    fun setSwitch(ivSwitch: ImageView) {
        this.ivSwitch = ivSwitch
        this.ivSwitch.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Closing through the switch does not apply the filter. The panel keeps its edits,
                // and the callback runs only from confirm.
                if (view.findViewById<View>(R.id.filterLayout).visibility == View.VISIBLE) {
                    view.findViewById<View>(R.id.filterLayout).visibility = View.GONE
                    if (activity is HomeActivity) {
                        val homeAct = activity as HomeActivity
                        homeAct.ShowBottomNavigationContainer(true)
                    }
                    // Only a HomeActivity host is asked to refresh its overdue order count, and
                    // only on close.
                    if (activity is HomeActivity) {
                        val homeAct = activity as HomeActivity
                        homeAct.requestOverdueOrderNumber()
                    }
                    if (activity is OrderManagerActivity) {
                        val homeAct = activity as OrderManagerActivity
                        homeAct.setBottomNewBuildButtonVisible(true)
                    }
                } else {
                    view.findViewById<View>(R.id.filterLayout).visibility = View.VISIBLE
                    if (activity is HomeActivity) {
                        val homeAct = activity as HomeActivity
                        homeAct.ShowBottomNavigationContainer(false)
                    }
                    if (activity is OrderManagerActivity) {
                        val homeAct = activity as OrderManagerActivity
                        homeAct.setBottomNewBuildButtonVisible(false)
                    }
                }
            }
        })
    }

    fun setType(type: String) {
        this.type = type
    }

    /**
     * Sets the view mode from outside by index 0 to 2. Any other index leaves all three
     * unselected, so getShowType gives "0".
     */
    fun setFilterShow(position: Int) {
        showTypeFilterList.clear()
        // The list is rebuilt rather than edited, but it stays the same object that
        // filterShowTypeAdapter holds.
        showTypeFilterList.add(PublicStringSelectedBean("0", "按订单", position == 0))
        showTypeFilterList.add(PublicStringSelectedBean("1", "按客户", position == 1))
        showTypeFilterList.add(PublicStringSelectedBean("2", "按业务", position == 2))
        filterShowTypeAdapter?.notifyDataSetChanged()
        updateTypeFilterListData("")
    }

    /**
     * Replaces any earlier callback; only the last one set receives executeFilter.
     */
    fun setCallBack(filterCallBack: FirstHomeFilterInterface) {
        this.filterCallBack = filterCallBack
    }

    interface FirstHomeFilterInterface {
        /**
         * Receives every filter value as a string. Multi-select fields are comma-joined ids, or ""
         * when 全部 is selected. Dates are "" unless a date range is set.
         */
        fun executeFilter(productNo: String, productName: String, contractNo: String, hostName: String, salerId: String,followerId:String,  status: String, minDate: String, maxDate: String, orderContractType: String, showType: String)
    }
}
