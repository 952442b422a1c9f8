/*
 * Shows a home grid of feature tiles and, in the background, takes one location fix to fetch the
 * current weather. onCreate builds the tile list from the stored user's rights. initView then
 * binds that list to a four-column grid and starts the location client. The first successful fix
 * passes its area code to requestWeather, whose OkHttp callback parses the reply with Gson. Tile
 * clicks are routed by label text to other screens, and the attendance tile first asks for
 * location permission.
 */
package com.talvanix.supersend.activity.view.home

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.amap.api.maps2d.LocationSource
import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.activity.view.distribute.DistributeActivity
import com.talvanix.supersend.activity.view.distribute.ShipmentActivity
import com.talvanix.supersend.activity.view.drafts.DraftsActivity
import com.talvanix.supersend.activity.view.minetask.task_manager.TaskManagerActivity
import com.talvanix.supersend.activity.view.staff.StaffManagerActivity
import com.talvanix.supersend.activity.view.store.StoreManagerActivity
import com.talvanix.supersend.adapter.rvFlickerAdapter
import com.talvanix.supersend.bean.FlickerBean
import com.talvanix.supersend.bean.WeatherDataBean
import com.talvanix.supersend.greendao.User7
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.RequestPermissionListener
import com.talvanix.supersend.top.requestPermissionLocal
import com.talvanix.supersend.utils.DateUtil
import com.talvanix.supersend.utils.DensityUtils
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.viewcustom.recycleview.GridSpaceDecoration

import java.io.IOException
import java.util.concurrent.TimeUnit

import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

class FlickerActivity : BaseActivity(), LocationSource, AMapLocationListener {

    /**
     * Set by activate and cleared by deactivate, so it is non-null only between those two calls.
     */
    private var mListener: LocationSource.OnLocationChangedListener? = null
    private var mLocationClient: AMapLocationClient? = null
    private var mLocationOption: AMapLocationClientOption? = null

    /**
     * Starts true and is cleared after the first weather request, so later location fixes in the
     * same activity instance send no further requests.
     */
    private var ifRequestWeather: Boolean = true

    /**
     * The same list object is handed to rvFlickerAdapter, so an adapter position indexes the same
     * entry here; the click listener relies on this.
     */
    private var mList: MutableList<FlickerBean> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_flicker)
        // readyData must run before initView, because initView gives mList to the adapter as its
        // only source of tiles.
        readyData()
        initView()
    }

    /**
     * Sends an asynchronous GET with the area code as the city parameter; the result reaches
     * getWeatherSucceed, and failures are only logged.
     */
    private fun requestWeather(adCode: String) {
        val url: String = "http://restapi.amap.com/v3/weather/weatherInfo?" +
                "city=" + adCode +
                "&key=YOUR_AMAP_WEB_KEY"
        // Logs only the text before the key parameter, so the key value is not written to the log.
        Logger.d("flicker", "请求天气URL:" + url.substringBefore("&key="))
        // A new client is built on every call; a read that takes longer than 10 seconds ends in
        // onFailure with an IOException.
        val client = OkHttpClient.Builder()
                .readTimeout(10, TimeUnit.SECONDS)
                .build()
        val request = Request.Builder()
                .url(url)
                .build()
        val call = client.newCall(request)
        // enqueue returns at once, and both callbacks run on an OkHttp worker thread, so
        // getWeatherSucceed also runs off the UI thread.
        call.enqueue(object : Callback {
            override fun onFailure(call: Call?, e: IOException?) {
                Logger.d("flicker", e.toString())
            }

            override fun onResponse(call: Call?, response: Response?) {
                // string() reads the whole body once; the !! operators throw if the response or
                // its body is null.
                val body = response!!.body()!!.string()
                Logger.d("flicker", "where:" + body)
                getWeatherSucceed(body)
            }
        })
    }

    /**
     * Returns quietly on a null body, a null parse result or an empty lives list; any parse or
     * cast exception is caught and only logged.
     */
    private fun getWeatherSucceed(body: String?) {
        if (body == null) {
            return
        }
        try {
            val weatherDataBean: WeatherDataBean? = Gson().fromJson(body, WeatherDataBean::class.java)
            if (weatherDataBean == null) {
                return
            }
            if (weatherDataBean.lives.size > 0) {
                // Only the first entry of lives is read.
                val weather = (weatherDataBean.lives[0] as WeatherDataBean.LivesBean).weather.toString()
                when {
                    weather.contains("晴") -> {

                    }
                    weather.contains("雨") -> {

                    }
                    weather.contains("雪") -> {

                    }
                    else -> {

                    }
                }
            }
        } catch (e: Exception) {
            Logger.d("flicker", e.toString())
        }

    }

    /**
     * Adds tiles in display order, and two of them only when the stored user holds the matching
     * right. A user with neither right gets 6 tiles, and a user with both gets 8, which fill two
     * rows of the 4-column grid.
     */
    private fun readyData() {
        // The !! throws if no user is stored, which would abort onCreate.
        val user: User7 = UserDbService.getInstance(this).user!!
//        直通 用户急需 对应图标
        mList.add(FlickerBean(R.drawable.img_need_order, "任务管理"))
        mList.add(FlickerBean(R.drawable.img_need_warehouse, "仓储管理"))
        if (user.rightStaffManagement) {
            mList.add(FlickerBean(R.drawable.img_need_staff, "员工管理"))
        }
        if (user.rightAttendanceQuery) {
            mList.add(FlickerBean(R.drawable.img_need_attendance, "考勤查询"))
        }
        mList.add(FlickerBean(R.drawable.img_need_bulk, "下大货"))
        mList.add(FlickerBean(R.drawable.img_need_proofing, "下匹样"))
        mList.add(FlickerBean(R.drawable.img_need_shipping, "仓库发货"))
        mList.add(FlickerBean(R.drawable.img_need_drafts, "草稿箱"))
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //让布局延伸到状态栏下方
            val decorView = window.decorView
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }
        findViewById<TextView>(R.id.tvTime).text = DateUtil.getCurrentTimeDetail()
        findViewById<TextView>(R.id.tvFirstPage).setOnClickListener {
            this.finish()
        }
        // 40 dp is converted to pixels for the screen's density before being passed to the spacing
        // decoration.
        findViewById<RecyclerView>(R.id.rvFlicker).addItemDecoration(GridSpaceDecoration(DensityUtils.dp2px(this, 40f)))
        findViewById<RecyclerView>(R.id.rvFlicker).layoutManager = GridLayoutManager(this, 4)
        val adapter = rvFlickerAdapter(this, mList)
        findViewById<RecyclerView>(R.id.rvFlicker).adapter = adapter
        // Clicks go to the inner listener, which reads mList by the clicked position.
        adapter.setOnItemClickLitener(FlickerItemClickListener())

        // Location starts last, after the grid is bound.
        initLoc()
    }

    /**
     * With once-location set, the client delivers a single result to onLocationChanged; the
     * listener is registered before startLocation so that result is not missed.
     */
    private fun initLoc() {
        //初始化定位
        mLocationClient = AMapLocationClient(this)
        //设置定位回调监听
        mLocationClient!!.setLocationListener(this)
        //初始化定位参数
        mLocationOption = AMapLocationClientOption()
        //设置定位模式为Hight_Accuracy高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption!!.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
        //设置是否返回地址信息
        mLocationOption!!.isNeedAddress = true
        //设置是否只定位一次
        mLocationOption!!.isOnceLocation = true
        //设置是否强制刷新WIFI
        mLocationOption!!.isWifiActiveScan = true
        //设置是否允许模拟位置
        mLocationOption!!.isMockEnable = false
        // 只有持续定位设置定位间隔才有效，单次定位无效
        mLocationOption!!.interval = 60000
        //给定位客户端对象设置定位参数
        mLocationClient!!.setLocationOption(mLocationOption)
        //启动定位
        mLocationClient!!.startLocation()
    }

    override fun onDestroy() {
        // Stops the client and releases it before the base class tears down; nulling the field
        // makes the safe calls skip it if this runs again.
        mLocationClient?.stopLocation()
        mLocationClient?.onDestroy()
        mLocationClient = null
        super.onDestroy()
    }

    override fun deactivate() {
        mListener = null
    }

    override fun activate(listener: LocationSource.OnLocationChangedListener?) {
        mListener = listener
    }

    /**
     * A null result is ignored. errorCode 0 marks a successful fix, and any other code is logged
     * together with its error info.
     */
    override fun onLocationChanged(amapLocation: AMapLocation?) {
        if (amapLocation != null) {
            if (amapLocation.errorCode == 0) {
                //可在其中解析amapLocation获取相应内容。
                //定位类型
                val mLocationType = amapLocation.locationType
                //当前定位结果来源，如网络定位结果，详见定位类型表
                //获取纬度
                val mLatitude = amapLocation.latitude
                //获取经度
                val mLongitude = amapLocation.longitude
                //获取精度信息
                val mAccuracy = amapLocation.accuracy
                //地址
                val mAddress = amapLocation.address
                //国家信息
                val mCountry = amapLocation.country
                //获取省信息
                val mProvince = amapLocation.province
                //城市信息
                val mCity = amapLocation.city
                //城区信息
                val mDistrict = amapLocation.district
                //街道信息
                val mStreet = amapLocation.street
                //街道门牌号信息
                val mStreetNum = amapLocation.streetNum
                //城市编码
                val mCityCode = amapLocation.cityCode
                //地区编码
                val mAdCode = amapLocation.adCode
                Logger.d("flicker", "地址:" + amapLocation.address)
                Logger.d("flicker", "地区编码:" + amapLocation.adCode)
                // The area code from the first good fix feeds the weather request, and the flag is
                // cleared right after so the request is sent once per activity instance.
                if (ifRequestWeather) {
                    requestWeather(mAdCode)
                    ifRequestWeather = false
                }
            } else {
                Logger.e("AmapError", "location Error, ErrCode:"
                        + amapLocation.errorCode + ", errInfo:"
                        + amapLocation.errorInfo)
            }
        }

    }

    /**
     * Dispatches on the tile's label rather than its position, because positions shift when the
     * user lacks a right. For example, without the staff right, position 2 holds the attendance
     * tile instead of the staff tile. A label with no branch does nothing.
     */
    inner class FlickerItemClickListener : rvFlickerAdapter.OnItemClickLitener {
        override fun onItemClick(view: View, position: Int) {
            val needName: String? = mList[position].needName
            if (needName != null) {
                when (needName) {
                    "任务管理" -> {
                        startActivity(Intent(this@FlickerActivity, TaskManagerActivity::class.java))
                    }
                    "下大货" -> {
                        // Both order tiles open the same screen and differ only in the
                        // orderTypeEnum extra: "1" here and "2" for the next tile.
                        startActivity(Intent(this@FlickerActivity, DistributeActivity::class.java).putExtra("orderTypeEnum", "1"))
                    }
                    "下匹样" -> {
                        startActivity(Intent(this@FlickerActivity, DistributeActivity::class.java).putExtra("orderTypeEnum", "2"))
                    }
                    "仓库发货" -> {
                        startActivity(Intent(this@FlickerActivity, ShipmentActivity::class.java))
                    }
                    "仓储管理" -> {
                        startActivity(Intent(this@FlickerActivity, StoreManagerActivity::class.java))
                    }
                    "员工管理" -> {
                        startActivity(Intent(this@FlickerActivity, StaffManagerActivity::class.java))
                    }
                    "草稿箱" -> {
                        startActivity(Intent(this@FlickerActivity, DraftsActivity::class.java))
                    }
                    "考勤查询" -> {
                        // The attendance screen opens only from onFinish. The other three
                        // callbacks do nothing, so a denied or closed request leaves the user on
                        // this screen.
                        requestPermissionLocal("考勤查询", "考勤查询需要获取您的地理位置", object : RequestPermissionListener {
                            override fun onGuarantee() {
                            }

                            override fun onFinish() {
                                startActivity(Intent(this@FlickerActivity, AttendanceCheckActivity::class.java))
                            }

                            override fun onDeny() {
                            }

                            override fun close() {
                            }
                        })

                    }
                }
            }
        }

    }
}
