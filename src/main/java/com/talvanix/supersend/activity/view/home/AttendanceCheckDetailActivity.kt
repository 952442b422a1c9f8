/*
 * Shows one user's sign-in records for a chosen date range, both as a list in a pull-up panel and
 * as markers on an AMap 2D map. onCreate reads the user id from the intent, sets the range to
 * today, sets up the map and continuous location, and sends the first request. The bottom dialog
 * lets the user pick a month and then two days; dateClickListener turns those picks into minTime
 * and maxTime, and the confirm button sends the request again. Each response replaces
 * signInfoList, redraws every marker and fits the camera to them. The location client runs between
 * onResume and onStop and is destroyed in onDestroy.
 */
package com.talvanix.supersend.activity.view.home

import android.app.Dialog
import android.content.Context
import android.graphics.BitmapFactory
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.amap.api.maps2d.AMap
import com.amap.api.maps2d.CameraUpdateFactory
import com.amap.api.maps2d.LocationSource
import com.amap.api.maps2d.model.BitmapDescriptorFactory
import com.amap.api.maps2d.model.LatLng
import com.amap.api.maps2d.model.LatLngBounds
import com.amap.api.maps2d.model.MarkerOptions
import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.adapter.DateItemAdapter
import com.talvanix.supersend.adapter.SignAdapter
import com.talvanix.supersend.bean.PointBean
import com.talvanix.supersend.bean.SignInfoListBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.utils.DateUtil
import com.talvanix.supersend.utils.DensityUtils
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.ScreenUtil
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToastUtils
import com.talvanix.supersend.utils.ToolbarUtil
import com.talvanix.supersend.viewcustom.StringScrollPicker
import com.yinglan.scrolllayout.ScrollLayout
import kotlinx.android.synthetic.main.activity_attendance_check_detail.*

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date

import org.json.JSONException
import org.json.JSONObject

/**
 * 考勤查询
 */

class AttendanceCheckDetailActivity : BaseActivity(), LocationSource, AMapLocationListener {

    /**
     * Screen height in pixels, set at the end of onCreate and used by the scroll listener to
     * stretch the map while the panel is being dragged.
     */
    private var WindowHeight: Int = 0
    /**
     * Given by the map in activate and cleared in deactivate; onLocationChanged passes only the
     * first good fix to it.
     */
    private var mListener: LocationSource.OnLocationChangedListener? = null
    private var mLocationClient: AMapLocationClient? = null
    private var mLocationOption: AMapLocationClientOption? = null
    private var aMap: AMap? = null
    private var scrollToTop: Boolean = false
    var recyclerView: RecyclerView? = null
    /**
     * Holds zero, one or two picked day locations; its size decides which branch dateClickListener
     * takes, so it must be cleared whenever the month changes.
     */
    val selectedPointList = ArrayList<Int>()
    /**
     * Day cells of the selected month, shared with DateItemAdapter; after the adapter is built it
     * is only changed in place (clear/addAll), so the adapter keeps seeing the same list.
     */
    var allPointList = ArrayList<PointBean>()
    /**
     * Range sent to the server as minTime/maxTime and shown in tvSelectTime as "min至max".
     */
    private var minTime = ""
    private var maxTime = ""
    /**
     * Month number as text, "1" to "12" from the picker, which becomes zero-padded (for example
     * "03") once a day range is picked.
     */
    var selectedMonth = ""
    private var selectedYear = DateUtil.getCurrentTimeYear()
    /**
     * Only the first good fix moves the camera; later fixes just refresh latitude, longitude and
     * address.
     */
    private var isFirstLoc = true
    private var latitude = ""
    private var longitude = ""
    private var address = ""
    private val okHttp = OkHttpUtil()
    /**
     * Owned by this activity and handed to SignAdapter, so it is cleared and refilled in place
     * instead of being replaced.
     */
    private val signInfoList = ArrayList<SignInfoListBean.ResultBean>()
    /**
     * Positions of the markers now on the map, rebuilt with each response and used to build the
     * camera bounds.
     */
    private val latLngList = ArrayList<LatLng>()
    private var isAuto: Boolean = false
    /**
     * Limits the location-permission toast to one per activity instance.
     */
    private var isFirstEnter = true
    private val gson = Gson()
    private var userId = -1 //要查询的用户的id
    /**
     * Set to true or false by each location callback, from that fix's error code.
     */
    private var localSucceed = false


    /**
     * getData must run before initView so userId is set before initView sends the first request.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_attendance_check_detail)
        getData()
        initView(savedInstanceState)
        val wm = this.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val outMetrics = DisplayMetrics()
        wm.defaultDisplay.getMetrics(outMetrics)
        WindowHeight = outMetrics.heightPixels
    }

    /**
     * When the intent has no "id" extra, userId stays -1 and is still sent to the server.
     */
    private fun getData() {
        if (intent == null) return
        userId = intent.getIntExtra("id", -1)
        minTime = intent.getStringExtra("time")
        maxTime = intent.getStringExtra("time")
    }

    /**
     * Order matters: the map is taken from mapView only after mapView.onCreate, and the location
     * source is set before the location layer is turned on.
     */
    private fun initView(savedInstanceState: Bundle?) {
        val activity = this@AttendanceCheckDetailActivity
        //透明状态栏
        StatusBarUtil.setTransparent(activity)
        //设置toolbar
        ToolbarUtil.settoolbar(activity, "考勤查询")
        //初始化时间
        selectedMonth = DateUtil.getCurrentTimeMonth()
        // The range starts as one day (today), so the first request and the label cover only the
        // current date.
        minTime = DateUtil.getCurrentTime()
        maxTime = minTime
        //初始化显示时间文字
        tvSelectTime.text = minTime + "至" + maxTime
        //获取地图控件
        mapView.onCreate(savedInstanceState)
        aMap = mapView.map
        //UI设置管理类
        val uiSettings = aMap!!.uiSettings
        //设置地图定位事件监听器
        aMap!!.setLocationSource(this)// 设置定位监听
        //显示定位按钮
        uiSettings.isMyLocationButtonEnabled = true// 设置默认定位按钮是否显示
        //设置是否显示我的位置
        aMap!!.isMyLocationEnabled = true// 显示定位层并可触发定位
        //开始定位
        initLoc()

        // The first request is sent for today's range together with userId.
        getSignInfo()

        rvSign.layoutManager = LinearLayoutManager(activity)
        rvSign.adapter = SignAdapter(activity, signInfoList)


        // Panel offsets: fully open at 0, half the screen at the middle stop, and an exit position
        // 50dp high; it starts in the exit state, so only text_foot shows.
        scroll_down_layout.setMinOffset(0)
        scroll_down_layout.setMaxOffset((ScreenUtil.getScreenHeight(activity) * 0.5).toInt())
        scroll_down_layout.setExitOffset(ScreenUtil.dip2px(this, 50f))
        scroll_down_layout.setIsSupportExit(true)
        scroll_down_layout.setAllowHorizontalScroll(true)
        scroll_down_layout.setOnScrollChangedListener(mOnScrollChangedListener)
        scroll_down_layout.setToExit()
        // Tapping the root view collapses the panel back to its exit position.
        root.setOnClickListener {
            scroll_down_layout.scrollToExit()
        }
        // Opening from the footer fixes the map at 280dp, the same base height the scroll listener
        // uses.
        text_foot.setOnClickListener {
            scroll_down_layout.setToOpen()
            val layoutParams = mapView.layoutParams
            layoutParams.height = DensityUtils.dp2px(activity, 280f)
            mapView.layoutParams = layoutParams
        }
        tvSelectTime.setOnClickListener {
            showBottomDialog()
        }
    }


    //scrollLayout滑完动画
    private val mOnScrollChangedListener = object : ScrollLayout.OnScrollChangedListener {
        // Progress at or above 0 fades the panel background; progress strictly between -1 and 0
        // grows the map toward full height.
        override fun onScrollProgressChanged(currentProgress: Float) {
            Logger.d("attendance", "currentProgress:" + currentProgress)

            if (currentProgress >= 0) {
                // Example: progress 0.4 gives 102, so the alpha is 153; the clamp keeps values
                // above 1 from going past 255.
                var precent = (255 * currentProgress).toInt()
                if (precent > 255) {
                    precent = 255
                } else if (precent < 0) {
                    precent = 0
                }
                scroll_down_layout.getBackground().setAlpha(255 - precent)
            }

            // Any scroll hides the footer; onScrollFinished shows it again only when the panel
            // reaches EXIT.
            if (text_foot.visibility == View.VISIBLE) {
                text_foot.visibility = View.GONE
            }
            if (currentProgress == -1f) {
                scroll_down_layout.getBackground().setAlpha(0)
            }

            // Example with 280dp = 840px, 60dp = 180px and a 2000px window: progress -0.5 gives
            // 840 + 0.5 × (2000 − 180 − 840) = 1330px.
            if (-1 < currentProgress && currentProgress < 0) {
                val maxHeight = DensityUtils.dp2px(this@AttendanceCheckDetailActivity, 280f)
                val maxHeight2 = DensityUtils.dp2px(this@AttendanceCheckDetailActivity, 60f)
                val layoutParams = mapView.layoutParams
                layoutParams.height = (maxHeight - currentProgress * (WindowHeight - maxHeight2 - maxHeight)).toInt()
                mapView.layoutParams = layoutParams
            }
        }

        override fun onScrollFinished(currentStatus: ScrollLayout.Status) {
            if (currentStatus == ScrollLayout.Status.EXIT) {
                text_foot.visibility = View.VISIBLE
            }
        }

        override fun onChildScroll(top: Int) {}
    }

    //日期选择
    private fun showBottomDialog() {
        // A new dialog, picker and grid are built on each call, so no picker state is kept between
        // openings apart from the fields of the activity.
        val dialog = Dialog(this@AttendanceCheckDetailActivity, R.style.my_dialog)
        val root = LayoutInflater.from(this).inflate(R.layout.dialog_select_time_layout, null) as RelativeLayout
        val tv_surplus = root.findViewById<TextView>(R.id.tv_surplus)
        // The spacer view is shown only when the device has a navigation bar, so the buttons are
        // not hidden behind it.
        if (StatusBarUtil.checkDeviceHasNavigationBar(this@AttendanceCheckDetailActivity)) {
            tv_surplus.visibility = View.VISIBLE
        } else {
            tv_surplus.visibility = View.GONE
        }
        val ivDismiss = root.findViewById<ImageView>(R.id.ivDismiss)
        ivDismiss.setOnClickListener { dialog.dismiss() }
        val string_scroll_picker = root.findViewById<StringScrollPicker>(R.id.string_scroll_picker)
        val currentTimeYear = DateUtil.getCurrentTimeYear()
        val dataStr = ArrayList<String>()
        for (i in currentTimeYear.toInt() - 2..currentTimeYear.toInt() - 2) {
            for (j in 1..12) {
                dataStr.add(i.toString() + "年" + j + "月")
            }
        }
        for (i in currentTimeYear.toInt() - 1..currentTimeYear.toInt() - 1) {
            for (j in 1..12) {
                dataStr.add(i.toString() + "年" + j + "月")
            }
        }
        for (i in currentTimeYear.toInt()..currentTimeYear.toInt()) {
            for (j in 1..12) {
                dataStr.add(i.toString() + "年" + j + "月")
            }
        }
        string_scroll_picker.data = dataStr
        // The picker list holds 36 entries: two years ago, last year, then the current year, 12
        // months each. Month m of the current year sits at index m - 1 + 24, so month 5 selects
        // index 28; the selected year moves it back 12 per year.
        string_scroll_picker.selectedPosition = selectedMonth.toInt() - 1 + 24 - (currentTimeYear.toInt() - selectedYear.toInt()) * 12
        // allPointList is reset to the current selectedMonth before the adapter is made, so the
        // grid opens on that month.
        allPointList = DateUtil.getDateListWithMonth(selectedMonth)
        // Turns a picker index back into month and year. Example: index 28 gives month 28 % 12 + 1
        // = 5 and year (current − 2) + 2; index 13 gives February of last year. Earlier day picks
        // are cleared because they belong to the old month.
        string_scroll_picker.setOnSelectedListener { _, position ->
            Logger.d("test", "position:$position")
            allPointList.clear()
            selectedPointList.clear()
            selectedMonth = (position % 12 + 1).toString()
            selectedYear = (currentTimeYear.toInt() - 2 + position / 12).toString()
            allPointList.addAll(DateUtil.getDateListWithMonth(selectedMonth.toString()))
            runOnUiThread {
                if (recyclerView?.adapter != null)
                    recyclerView!!.adapter.notifyDataSetChanged()
            }
        }
        // Seven columns, so the grid lays the days out one week per row.
        recyclerView = root.findViewById(R.id.rvPoint)
        recyclerView!!.layoutManager = GridLayoutManager(this@AttendanceCheckDetailActivity, 7)
        val adapter = DateItemAdapter(this@AttendanceCheckDetailActivity, allPointList)
        recyclerView!!.adapter = adapter
        adapter.setOnItemClickLitener(dateClickListener())
        val btnConfirm = root.findViewById<Button>(R.id.btnConfirm)
        // The request uses whatever minTime/maxTime the last completed two-day pick set; if no
        // range was finished, the previous range is sent again. The label is updated right away
        // and does not wait for the response.
        btnConfirm.setOnClickListener {
            string_scroll_picker.selectedPosition = selectedMonth.toInt() - 1
            getSignInfo()
            dialog.dismiss()
            tvSelectTime.text = minTime + "至" + maxTime
        }
        dialog.setContentView(root)
        val dialogWindow = dialog.window
        dialogWindow!!.setGravity(Gravity.BOTTOM)
        dialogWindow.setWindowAnimations(R.style.dialogstyle) // 添加动画
        val lp = dialogWindow.attributes

        // Measuring with unspecified specs gives the layout's natural height, which then sets the
        // dialog window height, while the width is set to the full screen.
        root.measure(0, 0)
        val height1 = root.measuredHeight
        lp.width = resources.displayMetrics.widthPixels
        lp.height = height1
        lp.alpha = 9f //透明度
        dialogWindow.attributes = lp
        dialog.show()

    }

    //获取签到记录
    private fun getSignInfo() {
        // A JSONException is only printed and the request is still sent, with whatever fields were
        // added.
        val signJsonObj = JSONObject()
        try {
            signJsonObj.put("baseToken", UserDbService.getInstance(this@AttendanceCheckDetailActivity).getUser().baseToken)
            signJsonObj.put("minTime", minTime)
            signJsonObj.put("maxTime", maxTime)
            signJsonObj.put("userId", userId)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // 日志中不输出token
        Logger.d("sign", "签到信息json:" + JSONObject(signJsonObj.toString()).apply { remove("baseToken") })
        okHttp.postJson(ApiConfig.requestSignInfo, signJsonObj.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("sign", "签到信息data:$data")
                // A null parse result is skipped, so the current list and markers stay as they
                // are.
                gson.fromJson(data.toString(), SignInfoListBean::class.java)?.apply {
                    getSignInfoSucceed(this)
                }
            }

            // On failure only a general toast is shown; the previous list and markers stay.
            override fun onError(meg: String?) {
                ToastUtils.showShort(this@AttendanceCheckDetailActivity, KeyInterface.ERROR)
            }
        })
    }


    //    获取签到信息成功
    private fun getSignInfoSucceed(attendanceListBean: SignInfoListBean?) {
        // aMap is set to null in onDestroy, so a response that arrives after the activity is
        // destroyed returns here without touching the views.
        if (aMap == null || attendanceListBean == null) return
        signInfoList.clear()
        signInfoList.addAll(attendanceListBean.result)
        rvSign.adapter.notifyDataSetChanged()
        if (signInfoList.size == 0)
            ToastUtils.showShort(this@AttendanceCheckDetailActivity, "没有签到记录")

        // All markers are removed first, so the map shows only the latest response.
        aMap!!.clear()
        latLngList.clear()

        signInfoList.forEach {
            val markerOptions = MarkerOptions()
            // An empty latitude or longitude string is plotted as 0.0.
            val latlng = LatLng(if ("" != it.latitude) it.latitude.toDouble() else 0.toDouble(),
                    if ("" != it.longitude) it.longitude.toDouble() else 0.toDouble())
            markerOptions.position(latlng)
            markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(resources, R.drawable.img_map_markoption)))
            markerOptions.title("签到时间：").snippet(it.signTime)
            aMap!!.addMarker(markerOptions)
            latLngList.add(latlng)
        }

        // The bounds take in every marker; 15 is the padding in pixels passed to newLatLngBounds,
        // and the camera moves only when there is at least one point.
        val builder = LatLngBounds.Builder()
        for (i in latLngList.indices) {
            builder.include(latLngList[i])
        }
        // 移动地图以显示全部签到点
        if (latLngList.isNotEmpty())
            aMap!!.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 15))

    }

    // 点击日期
    inner class dateClickListener : DateItemAdapter.OnItemClickLitener {
        /**
         * Works as a three-step cycle over selectedPointList.size: 0 marks a first day, 1 finishes
         * a range and sets minTime/maxTime, 2 clears everything and starts again from the clicked
         * day.
         */
        override fun onItemClick(view: View, position: Int) {
            when (selectedPointList.size) {
            //未选择时
                0 -> {
                    selectedPointList.add(allPointList[position].location)
                    allPointList[position].isSelected = true
                    recyclerView!!.adapter.notifyDataSetChanged()
                }
            //选择了一个点
                1 -> {
                    val secondSelectedPosition = allPointList[position].location
                    val currentTimeYear = selectedYear
                    val minIndex: String
                    val maxIndex: String
                    // The two picks are sorted so the range is valid in either click order;
                    // clicking the same day twice gives a one-day range.
                    if (secondSelectedPosition < selectedPointList[0]) {
                        minIndex = secondSelectedPosition.toString() + ""
                        maxIndex = selectedPointList[0].toString() + ""
                    } else {
                        maxIndex = secondSelectedPosition.toString() + ""
                        minIndex = selectedPointList[0].toString() + ""
                    }
                    // The length check keeps an already padded month such as "03" from being
                    // padded again on later picks.
                    if (selectedMonth.length < 2 && selectedMonth.toInt() < 10) {
                        selectedMonth = "0$selectedMonth"
                    }
                    var minDay = minIndex
                    var maxDay = maxIndex
                    // Days below 10 are padded so the dates read as yyyy-MM-dd, for example 7
                    // becomes "07".
                    if (minDay.toInt() < 10) {
                        minDay = "0$minDay"
                    }
                    if (maxDay.toInt() < 10) {
                        maxDay = "0$maxDay"
                    }
                    // Example: month "03", days 7 and 12 give minTime "<year>-03-07" and maxTime
                    // "<year>-03-12", both using the selected year.
                    minTime = "$currentTimeYear-$selectedMonth-$minDay"
                    maxTime = "$currentTimeYear-$selectedMonth-$maxDay"
                    selectedPointList.add(allPointList[position].location)
                    allPointList[position].isSelected = true
                    Logger.d("test", "minTime: $minTime    maxTime: $maxTime")
                    // Example: days 7 and 12 mark indices 7 to 11 as interval, index 6 as the left
                    // end and index 11 as the right end.
                    for (i in minDay.toInt()..maxDay.toInt() - 1) {
                        allPointList[i].isInterval = true
                    }
                    allPointList[minDay.toInt() - 1].isLeft = true
                    allPointList[maxDay.toInt() - 1].isRight = true
                    recyclerView!!.adapter.notifyDataSetChanged()
                }
            //选择了两个点
                2 -> {
                    // A third click clears every flag from the last range and keeps only the newly
                    // clicked day as the first pick.
                    allPointList.forEach {
                        it.isSelected = false
                        it.isInterval = false
                        it.isLeft = false
                        it.isRight = false
                    }
                    selectedPointList.clear()
                    allPointList[position].isSelected = true
                    selectedPointList.add(allPointList[position].location)
                    recyclerView!!.adapter.notifyDataSetChanged()
                }

                else -> {
                    ToastUtils.showShort(this@AttendanceCheckDetailActivity, "异常")
                }
            }
        }
    }

    /**
     * 初始化定位
     */
    private fun initLoc() {
        try {
            //初始化client
            mLocationClient = AMapLocationClient(this)
            //设置定位监听 定位变化时会自动调用onLocationChanged()方法
            mLocationClient!!.setLocationListener(this)
            //设置定位参数
            mLocationOption = AMapLocationClientOption()

            //高精度定位模式
            mLocationOption!!.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
            //设置是否返回地址信息
            mLocationOption!!.isNeedAddress = true
            //连续定位
            mLocationOption!!.isOnceLocation = false
            //主动扫描wifi
            mLocationOption!!.setWifiActiveScan(true)
            //设置是否允许模拟位置
            mLocationOption!!.isMockEnable = false
            //设置定位间隔,单位毫秒
            mLocationOption!!.interval = 2000
            //给定位客户端对象设置定位参数
            mLocationClient!!.setLocationOption(mLocationOption)
            //启动定位
            mLocationClient!!.startLocation()
        } catch (e: Throwable) {
            throw e
        }

    }

    /**
     * The map calls this when its location layer is turned off; after that the first-fix forward
     * can no longer reach it.
     */
    override fun deactivate() {
        mListener = null
    }

    override fun activate(listener: LocationSource.OnLocationChangedListener?) {
        mListener = listener
    }

    /**
     * An error code of 0 means success; the coordinates and address are then stored in the fields,
     * and on the first fix only the camera is zoomed to 17, centred, and the fix is passed to the
     * map's location layer.
     */
    override fun onLocationChanged(amapLocation: AMapLocation?) {
        if (amapLocation != null) {
            if (amapLocation.errorCode == 0) {
                localSucceed = true
                //可在其中解析amapLocation获取相应内容。
                //定位成功回调信息，设置相关消息
                val locationType = amapLocation.locationType//获取当前定位结果来源
                latitude = amapLocation.latitude.toString()//获取纬度
                longitude = amapLocation.longitude.toString()//获取经度
                val accuracy = amapLocation.accuracy//获取精度信息
                val date = Date(amapLocation.time)
                val df = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                val dateValue = df.format(date)//定位时间
                val address = amapLocation.address//地址
                val country = amapLocation.country//国家信息
                val province = amapLocation.province//省信息
                val city = amapLocation.city//城市信息
                val district = amapLocation.district//城区信息
                val street = amapLocation.street//街道信息
                val streetNum = amapLocation.streetNum//街道门牌号信息
                val cityCode = amapLocation.cityCode//城市编码
                val adCode = amapLocation.adCode//地区编码
                Logger.d("SignIn", "定位:$latitude   $longitude")
                Logger.d("SignIn", "地址:" + amapLocation.address)
                this.address = amapLocation.address

                if (isFirstLoc && aMap != null) {
                    //设置缩放级别
                    aMap!!.moveCamera(CameraUpdateFactory.zoomTo(17f))
                    //将地图移动到定位点
                    aMap!!.moveCamera(CameraUpdateFactory.changeLatLng(LatLng(amapLocation.latitude, amapLocation.longitude)))
                    //点击定位按钮 能够将地图的中心移动到定位点
                    mListener!!.onLocationChanged(amapLocation)
                    isFirstLoc = false
                }
            } else {
                // On failure the error is logged every time, but the permission toast is shown
                // only once.
                localSucceed = false
                //显示错误信息ErrCode是错误码，errInfo是错误信息
                Logger.e("AmapError", "location Error, ErrCode:"
                        + amapLocation.errorCode + ", errInfo:"
                        + amapLocation.errorInfo)
                if (isFirstEnter) {
                    Toast.makeText(this@AttendanceCheckDetailActivity, "请打开手机定位权限", Toast.LENGTH_LONG).show()
                    isFirstEnter = false
                }
            }
        }
    }

    /**
     * Restarts the updates that onStop paused; before initLoc has run the client is null and
     * nothing happens.
     */
    override fun onResume() {
        super.onResume()
        if (mLocationClient != null)
            mLocationClient!!.startLocation()
    }


    /**
     * Stops updates while the activity is not visible, so no location work runs in the background.
     */
    override fun onStop() {
        super.onStop()
        if (mLocationClient != null)
            mLocationClient!!.stopLocation()
    }

    /**
     * aMap is cleared before the map and client are destroyed, so a late network callback hits the
     * null check in getSignInfoSucceed instead of a destroyed map.
     */
    override fun onDestroy() {
        aMap = null
        mapView.onDestroy()
        if (mLocationClient != null) {
            mLocationClient!!.onDestroy()
        }
        super.onDestroy()
    }
}
