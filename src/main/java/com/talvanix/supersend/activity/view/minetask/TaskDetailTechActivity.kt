/*
 * Shows the process steps of one task technology. onCreate reads the type and technology id from
 * the intent, sets the toolbar title and list adapter, then posts those ids with the stored user's
 * token to the order-detail-tech endpoint. On success the parsed result refills the shared
 * techList, the adapter is refreshed and given the returned status, and an extra title/content
 * line is filled in. On error only a toast is shown. getData must run before initView, because the
 * title and adapter read type and technologyId.
 */
package com.talvanix.supersend.activity.view.minetask

import android.annotation.SuppressLint
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager

import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.adapter.TDTechAdapter
import com.talvanix.supersend.bean.TaskDetailTechBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToastUtils
import com.talvanix.supersend.utils.ToolbarUtil
import kotlinx.android.synthetic.main.activity_task_detail_tech.*

import org.json.JSONObject

/**
 * 任务详情工艺
 */
class TaskDetailTechActivity : BaseActivity() {

    /**
     * Intent value "1", "2" or "3"; it picks the toolbar title and is sent as techType.
     */
    private var type: String = ""
    /**
     * Status handed to the adapter; it is empty until a response supplies one.
     */
    private var starus: String = ""
    private var technologyId: String = ""
    private var techName: String = ""//工艺名称
    private var gson: Gson = Gson()
    /**
     * This is the same list instance the adapter was built with, so it is updated in place rather
     * than replaced.
     */
    private var techList = ArrayList<TaskDetailTechBean.ResultBean.TechResponseListBean>()
    private var mAdapter: TDTechAdapter? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_task_detail_tech)
        // Must come first, because initView and the request use the intent values it sets.
        getData()
        initView()
        requestTechData(technologyId)
    }


    /**
     * 初始化信息
     */
    private fun initView() {
        StatusBarUtil.setTransparent(this)  //改变状态栏为透明
        // Any other type, including the empty default, leaves the toolbar title unset.
        when (type) {
            "1" -> ToolbarUtil.settoolbar(this, "流程-染色")
            "2" -> ToolbarUtil.settoolbar(this, "流程-印花")
            "3" -> ToolbarUtil.settoolbar(this, "流程-$techName")
        }
        rvTechTD.layoutManager = LinearLayoutManager(this)
        mAdapter = TDTechAdapter(this, techList)
        // The intent ids are passed here only once; later responses update just the status.
        mAdapter?.setTechIdType(technologyId, type)
        mAdapter?.setStatus(starus)
        rvTechTD.adapter = mAdapter
    }

    /**
     * 请求网络数据
     */
    fun requestTechData(technologyId: String) {
        val json = JSONObject()
        json.put("technologyId", technologyId)
        json.put("techType", type)
        // Reads the stored user twice, so the request needs a logged-in user to exist.
        json.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        json.put("userId", UserDbService.getInstance(this).user.id)
        Logger.d("taskDetail", "json:" + json.toString())
        OkHttpUtil.getInstance().postJson(ApiConfig.getOrderDetailTech, json.toString(), object : OkHttpUtil.HttpCallBack {
            @SuppressLint("SetTextI18n")
            override fun onSuccess(data: JSONObject) {
                Logger.d("taskDetail", "data:" + data.toString())
                val bean = gson.fromJson(data.toString(), TaskDetailTechBean::class.java)
                // A null result returns early and leaves the list and texts as they were.
                getTechDataSucceed(bean.result)
            }

            override fun onError(meg: String?) {
                Logger.d("taskDetail", "error:" + meg)
                ToastUtils.showShort(this@TaskDetailTechActivity, KeyInterface.ERROR)
            }
        })
    }

    /**
     * 请求网络数据成功
     */
    @SuppressLint("SetTextI18n")
    private fun getTechDataSucceed(result: TaskDetailTechBean.ResultBean?) {
        if (result == null) {
            return
        }
        // A missing status becomes "", so this code never passes null to setStatus.
        starus = result.status ?: ""
        mAdapter?.setStatus(starus)
        techList.clear()
        techList.addAll(result.techResponseList)
        rvTechTD?.adapter?.notifyDataSetChanged()
        // The extra line is written only when both parts are present; otherwise tvOtherTD keeps
        // its current text.
        if(result.title != null && result.content != null)
        tvOtherTD.text = result.title + "：" + result.content
    }

    /**
     * 获取数据
     */
    private fun getData() {
        if (intent == null)
            return
        // If either required extra is missing, all fields stay "", no title is set and the request
        // is sent with empty ids.
        if (intent.getStringExtra("type") == null || intent.getStringExtra("technologyId") == null) {
            return
        }
        type = intent.getStringExtra("type")
        technologyId = intent.getStringExtra("technologyId")
        if (intent.getStringExtra("techName") != null)
            techName = intent.getStringExtra("techName")
    }

}
