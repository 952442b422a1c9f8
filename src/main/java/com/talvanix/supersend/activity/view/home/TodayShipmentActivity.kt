/*
 * Shows today's shipment records for the logged-in user's company in a vertical list. onCreate
 * first binds the RecyclerView to an adapter over mList, then requestData posts one JSON query. On
 * success the parsed shippingList replaces mList's contents in place and the adapter is told to
 * redraw; on error the activity only logs and shows a toast.
 */
package com.talvanix.supersend.activity.view.home

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.adapter.TodayShipmentAdapter
import com.talvanix.supersend.bean.ToadyShipmentBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.utils.DateUtil
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToastUtils
import com.talvanix.supersend.utils.ToolbarUtil
import org.json.JSONObject

class TodayShipmentActivity : BaseActivity() {
    /**
     * This is the same list instance handed to the adapter in initView. requestData clears and
     * refills it rather than reassigning it, so the adapter's reference keeps showing current
     * data.
     */
    private var mList = mutableListOf<ToadyShipmentBean.ResultBean.ShippingListBean>()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_today_shipment)
        initView()
        requestData()
    }

    private fun requestData() {
        val currentTime = DateUtil.getCurrentTime()
        var mUser = UserDbService.getInstance(this).getUser()
        var obj = JSONObject()
        obj.put("baseToken", mUser.baseToken)
        obj.put("companyId", mUser.companyId)
        // Only the first page of up to 100 entries is requested; no later pages are fetched.
        obj.put("page", 1)
        obj.put("size", 100)
        // Both bounds get the one value from DateUtil.getCurrentTime(), which collapses the range
        // to that single value.
        obj.put("maxDate", currentTime)
        obj.put("minDate", currentTime)
        // Users without rightGlobalDistribute send their own id as salerId; users with it send no
        // salerId.
        if (!mUser.rightGlobalDistribute) {
            obj.put("salerId", mUser.id)
        }
        var mOkHttp = OkHttpUtil()
        mOkHttp.postJson(ApiConfig.requestTodayCount, obj.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("today", "data:" + data.toString())
                var mBean = Gson().fromJson<ToadyShipmentBean>(data.toString(), ToadyShipmentBean::class.java)
                // Clearing first means each successful response replaces the list rather than
                // appending to it.
                mList!!.clear()
                mList!!.addAll(mBean.result!!.shippingList!!)
                var mView = findViewById<RecyclerView>(R.id.recyclerView)
                // initView sets the adapter before requestData runs, so this normally holds.
                if (mView.adapter != null) {
                    mView.adapter!!.notifyDataSetChanged()
                }
            }

            override fun onError(meg: String?) {
                Logger.d("today", "error:" + meg)
                ToastUtils.showShort(this@TodayShipmentActivity, KeyInterface.ERROR)
            }

        })

    }

    private fun initView() {
        StatusBarUtil.setTransparent(this@TodayShipmentActivity)
        ToolbarUtil.settoolbar(this, "当日出货统计")
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(this@TodayShipmentActivity)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = TodayShipmentAdapter(this@TodayShipmentActivity, mList)
    }
}
