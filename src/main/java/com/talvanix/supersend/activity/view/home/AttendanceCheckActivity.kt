/*
 * Shows, for one chosen date, where each staff member of the user's company signed in, as markers
 * on an AMap 2D map and as a user grid in a pull-up ScrollLayout panel. On creation it requests
 * records for today, makes itself the map's LocationSource and starts continuous location updates.
 * Picking another date in the time picker repeats the request. getSignInfo posts the query and
 * hands the parsed result to getSignInfoSucceed, which refills the shared lists, redraws markers
 * and fits the camera to them. The scroll listener ties panel progress to the panel's background
 * alpha and the map's height, and it toggles text_foot and tvEmpty.
 */
package com.talvanix.supersend.activity.view.home

import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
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
import com.bigkoo.pickerview.TimePickerView
import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.activity.view.staff.StaffManagerActivity
import com.talvanix.supersend.adapter.SignUserAdapter
import com.talvanix.supersend.bean.SignUserInfoListBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.minterface.getTimeInterface
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.getTimePicker
import com.talvanix.supersend.top.getVersionName
import com.talvanix.supersend.utils.DateUtil
import com.talvanix.supersend.utils.DensityUtils
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.ScreenUtil
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToastUtils
import com.yinglan.scrolllayout.ScrollLayout

import java.text.SimpleDateFormat
import java.util.Date

import kotlinx.android.synthetic.main.activity_attendance_check.*

import org.json.JSONException
import org.json.JSONObject

/**
 * 考勤查询界面
 */
class AttendanceCheckActivity : BaseActivity(), LocationSource, AMapLocationListener {
    /**
     * Display height in pixels, set by getWindowHeight during initView; the scroll listener
     * stretches the map with it, so it is 0 before then.
     */
    private var WindowHeight: Int = 0
    private var aMap: AMap? = null
    private var localSucceed: Boolean = false//定位是否成功
    private var mLocationClient: AMapLocationClient? = null
    /**
     * Listener of the map's location layer, received in activate and dropped in deactivate;
     * onLocationChanged passes the first successful fix to it.
     */
    private var mListener: LocationSource.OnLocationChangedListener? = null
    private var mLocationOption: AMapLocationClientOption? = null
    private var pvCustomTime: TimePickerView? = null
    private var scrollToTop = false
    /**
     * Makes the camera jump to the user's position once, on the first successful fix; later fixes
     * only overwrite latitude, longitude and address.
     */
    private var isFirstLoc = true
    /**
     * latitude, longitude and address hold the last successful fix as strings and are overwritten
     * on every successful fix.
     */
    private var latitude = ""//纬度
    private var longitude = ""//经度
    private var address = ""//地址
    private val okHttp = OkHttpUtil.getInstance()
    /**
     * Holds the first sign record of each user who has one; its size decides whether tvEmpty shows
     * and whether markers are drawn.
     */
    private val signInfoList: MutableList<SignUserInfoListBean.ResultBean.SignListBean> = ArrayList()
    /**
     * SignUserAdapter receives this same list object, so it is cleared and refilled in place and
     * never reassigned; the adapter sees new data after notifyDataSetChanged.
     */
    private val signUserList: MutableList<SignUserInfoListBean.ResultBean> = ArrayList()
    /**
     * Positions of the markers drawn for the current query, used to build the camera bounds.
     */
    private val latLngList = ArrayList<LatLng>()
    private var isAuto = false
    /**
     * Limits the location-permission toast to the first failed fix.
     */
    private var isFirstEnter = true
    private val gson = Gson()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_attendance_check)
        initView(savedInstanceState)
    }


    /**
     * Reads the default display's metrics through WindowManager and keeps only the height in
     * pixels.
     */
    private fun getWindowHeight() {
        val wm = getSystemService(WINDOW_SERVICE) as WindowManager
        val outMetrics = DisplayMetrics()
        wm.getDefaultDisplay().getMetrics(outMetrics)
        WindowHeight = outMetrics.heightPixels
    }

    /**
     * mapView.onCreate must run before mapView.map is read and before the lifecycle overrides
     * forward to mapView. getSignInfo is called before aMap is assigned. getSignInfoSucceed
     * returns early while aMap is still null.
     */
    private fun initView(savedInstanceState: Bundle?) {
        StatusBarUtil.setTransparent(this)
        mapView!!.onCreate(savedInstanceState)
        tvVersion.text = getVersionName()
        getWindowHeight()
        ivBack.click {
            finish()
        }

        //有员工管理权限时显示系统设置及入口
        if (UserDbService.getInstance(this).user.rightStaffManagement) {
            tvTitle.text = "系统设置"
            selectOther.visibility = View.VISIBLE
        } else {
            tvTitle.text = "考勤查询"
            selectOther.visibility = View.GONE
        }
        val currentTime = DateUtil.getCurrentTime()
        tvSelectTime.text = currentTime
        getSignInfo(currentTime)
        aMap = mapView.map
        val usSetting = aMap!!.uiSettings//实例化UiSettings类对象
        aMap!!.setLocationSource(this)// 设置定位监听
        usSetting.isMyLocationButtonEnabled = true// 设置默认定位按钮是否显示
        aMap!!.isMyLocationEnabled = true// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位
        initLoc()//初始化定位器
        // Five users per grid row.
        rvSignUser.layoutManager = GridLayoutManager(this, 5)
        val signUserAdapter = SignUserAdapter(this, signUserList)
        rvSignUser.adapter = signUserAdapter
        // Opens the detail screen for the tapped user with the date currently shown in
        // tvSelectTime, trimmed, so both screens refer to the same day.
        signUserAdapter.setOnItemClickLitener(object : SignUserAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                val intent = Intent(this@AttendanceCheckActivity, AttendanceCheckDetailActivity::class.java)
                intent.putExtra("id", signUserList[position].userId)
                val s = tvSelectTime.text.toString()
                intent.putExtra("time", s.trim())
                startActivity(intent)
            }

        })
        // The panel can open up to half the screen height. For example, on a 1920 px screen the
        // maximum offset is 960 px. The exit offset is 50 dp. setToExit starts it collapsed, the
        // state in which onScrollFinished shows text_foot.
        scroll_down_layout.setMinOffset(0)
        scroll_down_layout.setMaxOffset((ScreenUtil.getScreenHeight(this) * 0.5).toInt())
        scroll_down_layout.setExitOffset(ScreenUtil.dip2px(this, 50f))
        scroll_down_layout.setIsSupportExit(true)
        scroll_down_layout.setAllowHorizontalScroll(true)
        scroll_down_layout.setOnScrollChangedListener(mOnScrollChangedListener)
        scroll_down_layout.setToExit()
        // Tapping the root view collapses the panel to its exit state.
        root.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                scroll_down_layout.scrollToExit()
            }

        })
        // Opening from the footer also resets the map to 280 dp, undoing any stretch applied by
        // the scroll listener.
        text_foot.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                scroll_down_layout.setToOpen()
                val layoutParams = mapView.layoutParams
                layoutParams.height = DensityUtils.dp2px(this@AttendanceCheckActivity, 280f)
                mapView.layoutParams = layoutParams
                //是否显示列表为空的界面（防止底部弹出显示为空时列表）
                if (signInfoList.size == 0) {
                    if (text_foot.visibility == View.GONE) {
                        tvEmpty.visibility = View.VISIBLE
                    } else {
                        tvEmpty.visibility = View.GONE
                    }
                } else {
                    tvEmpty.visibility = View.GONE
                }
            }

        })
        //进入员工管理界面
        tvTitleStaffmanager.click {
            startActivity(Intent(this, StaffManagerActivity::class.java))
            finish()
        }

        //选择时间
        tvSelectTime.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // The picker is shown only if getTimePicker returns non-null. Its callback formats
                // the chosen date with DateUtil.getTime, shows it and reloads that day.
                val timePicker = getTimePicker(this@AttendanceCheckActivity, tvSelectTime, object : getTimeInterface {
                    override fun callBack(date: Date) {
                        val time = DateUtil.getTime(date)
                        tvSelectTime.text = time
                        getSignInfo(time)
                    }

                })
                timePicker?.show()

            }

        })

    }

    /**
     * 获取签到信息
     */
    fun getSignInfo(today: String) {
        // Sends the same day string as minTime and maxTime, along with the stored user's baseToken
        // and companyId. A JSONException is only printed, and the request is still sent with
        // whatever fields were set.
        val json = JSONObject()
        try {
            json.put("baseToken", UserDbService.getInstance(this).user.baseToken)
            json.put("minTime", today)
            json.put("maxTime", today)
            json.put("companyId", UserDbService.getInstance(this).user.companyId)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        Logger.d("sign", "签到信息json:" + json.toString())
        okHttp.postJson(ApiConfig.requestCompanySignInfo, json.toString(), object : OkHttpUtil.HttpCallBack {
            // The whole response body is parsed into SignUserInfoListBean with Gson. An error
            // response only shows KeyInterface.ERROR and logs the message.
            override fun onSuccess(data: JSONObject) {
                Logger.d("sign", "签到信息data:" + data.toString())
                val signUserInfoBean = gson.fromJson(data.toString(), SignUserInfoListBean::class.java)
                getSignInfoSucceed(signUserInfoBean)
            }

            override fun onError(meg: String?) {
                ToastUtils.showShort(this@AttendanceCheckActivity, KeyInterface.ERROR)
                Logger.d("sign", "签到信息error:" + meg)
            }

        })
    }

    /**
     * Does nothing when the bean is null or aMap has been released. Otherwise it updates the grid
     * first, then rebuilds signInfoList, then redraws the map.
     */
    private fun getSignInfoSucceed(signUserInfoBean: SignUserInfoListBean?) {
        if (signUserInfoBean == null || aMap == null) {
            return
        }
        signUserList.clear()
        signUserList.addAll(signUserInfoBean.result)
        rvSignUser.adapter.notifyDataSetChanged()
        signInfoList.clear()
        // Only signList[0] of each user becomes a marker. A user with an empty signList still
        // appears in the grid but gets no marker.
        for (item: SignUserInfoListBean.ResultBean in signUserInfoBean.result) {

            if (item.signList.isNotEmpty() && item.signList[0] != null) {
                val node1: SignUserInfoListBean.ResultBean.SignListBean = item.signList[0]
                signInfoList.add(node1)
            }
        }
        // Returning here clears the markers from the previous query and leaves the camera where it is.
        if (signInfoList.size == 0) {
            aMap!!.clear()
            latLngList.clear()
            ToastUtils.showShort(this, "没有签到记录")
            return
        }

        //是否显示列表为空的界面（防止底部弹出显示为空时列表）
        if (signInfoList.size == 0) {
            if (text_foot.visibility == View.GONE) {
                tvEmpty.visibility = View.VISIBLE
            } else {
                tvEmpty.visibility = View.GONE
            }
        } else {
            tvEmpty.visibility = View.GONE
        }
        // Clears markers and positions from the previous date before drawing the new ones.
        aMap!!.clear()
        latLngList.clear()
        for (info in signInfoList) {
            val markerOptions = MarkerOptions()
            // An empty latitude or longitude string becomes 0.0.
            val position = LatLng(if ("" == info.latitude) 0.0 else info.latitude.toDouble(), if ("" == info.longitude) 0.0 else info.longitude.toDouble())
            markerOptions.position(position)
            // The marker bitmap is decoded from resources again for each marker.
            markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(resources, R.drawable.img_map_markoption)))
            // Tapping a marker shows the user's name with the sign time as its snippet.
            markerOptions.title(info.userName).snippet(info.signTime)
            aMap!!.addMarker(markerOptions)
            latLngList.add(position)
        }
        //让所有签到点都处于可见范围内
        val latLngBounds = LatLngBounds.builder()
        for (latLng in latLngList) {
            latLngBounds.include(latLng)
        }
        aMap!!.animateCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds.build(), 15))

    }

    /**
     * 初始化定位
     */
    private fun initLoc() {
        mLocationClient = AMapLocationClient(this)
        //设置定位回调监听
        mLocationClient!!.setLocationListener(this)
        //初始化AMapLocationClientOption对象
        mLocationOption = AMapLocationClientOption()
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption!!.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
        //返回地址信息
        mLocationOption!!.isNeedAddress = true
        //持续定位
        mLocationOption!!.isOnceLocation = false
        //主动刷新WiFi扫描
        mLocationOption!!.isWifiActiveScan = true
        //不允许模拟位置
        mLocationOption!!.isMockEnable = false
        //设置定位间隔,单位毫秒
        mLocationOption!!.interval = 2000
        //给定位客户端对象设置定位参数
        mLocationClient!!.setLocationOption(mLocationOption)
        //启动定位
        mLocationClient!!.startLocation()
    }


    /**
     * Called by the map when its location layer no longer needs updates; later fixes are no longer
     * forwarded.
     */
    override fun deactivate() {
        mListener = null
    }

    /**
     * Called by the map once setLocationSource and isMyLocationEnabled are set; the listener is
     * kept for onLocationChanged.
     */
    override fun activate(listener: LocationSource.OnLocationChangedListener?) {
        mListener = listener
    }

    /**
     * A null result is ignored. errorCode 0 counts as success and sets localSucceed; any other
     * code clears it and logs the code and info.
     */
    override fun onLocationChanged(amapLocation: AMapLocation?) {
        if (amapLocation != null) {
            if (amapLocation.errorCode == 0) {
                //定位成功回调信息，设置相关消息
                localSucceed = true
                amapLocation.locationType//获取当前定位结果来源，如网络定位结果，详见定位类型表
                amapLocation.latitude//获取纬度
                amapLocation.longitude//获取经度
                amapLocation.accuracy//获取精度信息
                val df = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                val date = Date(amapLocation.time)
                df.format(date)//定位时间
                amapLocation.address//地址，如果option中设置isNeedAddress为false，则没有此结果，网络定位结果中会有地址信息，GPS定位不返回地址信息。
                amapLocation.country//国家信息
                amapLocation.province//省信息
                amapLocation.city//城市信息
                amapLocation.district//城区信息
                amapLocation.street//街道信息
                amapLocation.streetNum//街道门牌号信息
                amapLocation.cityCode//城市编码
                amapLocation.adCode//地区编码
                latitude = amapLocation.latitude.toString()
                longitude = amapLocation.longitude.toString()
                Logger.d("SignIn", "定位:" + latitude + "   " + longitude)
                Logger.d("SignIn", "地址:" + amapLocation.address)
                address = amapLocation.address
                //首次定位成功时把地图移到当前位置
                if (isFirstLoc && aMap != null) {
                    // Zooms to level 17 before centering, both without animation. The first fix is
                    // then handed to the map's location layer to draw the position marker.
                    aMap!!.moveCamera(CameraUpdateFactory.zoomTo(17f))
                    aMap!!.moveCamera(CameraUpdateFactory.changeLatLng(LatLng(amapLocation.latitude, amapLocation.longitude)));
                    mListener!!.onLocationChanged(amapLocation)
                    isFirstLoc = false
                }
            } else {
                localSucceed = false
                //显示错误信息ErrCode是错误码，errInfo是错误信息，详见错误码表。
                Logger.e("AmapError", "location Error, ErrCode:"
                        + amapLocation.errorCode + ", errInfo:"
                        + amapLocation.errorInfo)

                //首次进入定位失败，弹出Toast提示用户
                if (isFirstEnter) {
                    isFirstEnter = false
                    Toast.makeText(this, "请打开手机定位权限", Toast.LENGTH_LONG).show()
                }
            }
        }
    }

    /**
     * Restarts the location updates stopped in onStop and resumes the map view.
     */
    override fun onResume() {
        super.onResume()
        mLocationClient?.startLocation()
        mapView.onResume()
    }

    override fun onPause() {
        super.onPause()
        mapView.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle?) {
        super.onSaveInstanceState(outState)
        mapView.onSaveInstanceState(outState)
    }

    /**
     * Stops location updates while the screen is not visible.
     */
    override fun onStop() {
        super.onStop()
        mLocationClient?.stopLocation()
    }

    /**
     * aMap is nulled before the map view is destroyed, so a response that arrives afterwards is
     * dropped by getSignInfoSucceed.
     */
    override fun onDestroy() {
        aMap = null
        mapView.onDestroy()
        mLocationClient?.onDestroy()
        super.onDestroy()
    }

    private val mOnScrollChangedListener = object : ScrollLayout.OnScrollChangedListener {
        // Positive progress fades the panel background: alpha = 255 − 255·p, clamped. For example,
        // p = 0.4 gives 102, so alpha is 153.
        override fun onScrollProgressChanged(currentProgress: Float) {
            Logger.d("attendance", "currentProgress:$currentProgress")
            if (currentProgress >= 0) {
                var precent = 255 * currentProgress
                if (precent > 255) {
                    precent = 255f
                } else if (precent < 0) {
                    precent = 0f
                }

                scroll_down_layout.background.alpha = 255 - precent.toInt()
            }
            // The first scroll event hides the footer. tvEmpty then reflects whether signInfoList
            // is empty.
            if (text_foot.visibility == View.VISIBLE) {
                text_foot.visibility = View.GONE
                //是否显示列表为空的界面（防止底部弹出显示为空时列表）
                if (signInfoList.size == 0) {
                    tvEmpty.visibility = View.VISIBLE
                } else {
                    tvEmpty.visibility = View.GONE
                }
            }

            // At progress −1 the panel background becomes fully transparent.
            if (currentProgress == -1f) {
                scroll_down_layout.background.alpha = 0
            }
            // For progress between −1 and 0, the map height is 280 dp − p·(WindowHeight − 60 dp −
            // 280 dp). For example, at density 3 with WindowHeight 1920, p = −0.5 gives 840 +
            // 0.5·900 = 1290 px. As p nears −1 the height approaches WindowHeight − 60 dp.
            if (-1 < currentProgress && currentProgress < 0) {
                val originalMapHeight = DensityUtils.dp2px(this@AttendanceCheckActivity, 280f)
                val mapHideHeight = DensityUtils.dp2px(this@AttendanceCheckActivity, 60f)
                val layoutParams = mapView.layoutParams
                val dynamicMapHeight = originalMapHeight - currentProgress * (WindowHeight - mapHideHeight - originalMapHeight)
                layoutParams.height = dynamicMapHeight.toInt()
                mapView.layoutParams = layoutParams
            }

        }

        override fun onChildScroll(top: Int) {

        }

        // When the panel settles in EXIT, the footer returns and tvEmpty is hidden so the empty
        // message does not show behind it.
        override fun onScrollFinished(currentStatus: ScrollLayout.Status) {
            if (currentStatus == ScrollLayout.Status.EXIT) {
                text_foot.visibility = View.VISIBLE
                //是否显示列表为空的界面（防止底部弹出显示为空时列表）
                tvEmpty.visibility = View.GONE
            }
        }
    }

}
