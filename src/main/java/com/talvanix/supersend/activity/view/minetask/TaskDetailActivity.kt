/*
 * Loads an order's task detail with one request in onCreate and fills five lists shared with their
 * adapters. It clears each list before refilling it, then notifies all adapters. The technologyId
 * of each process step is read from the raw JSON into techIds, by the same position as techList.
 * The step click handler reads both lists at the clicked position to start TaskDetailTechActivity.
 */
package com.talvanix.supersend.activity.view.minetask

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.adapter.TaskDetailDestinationAdapter
import com.talvanix.supersend.adapter.TaskDetailFactoryAdapter
import com.talvanix.supersend.adapter.TaskDetailFollowerAdapter
import com.talvanix.supersend.adapter.TaskDetailTechAdapter
import com.talvanix.supersend.adapter.TaskDetailmaterialAdapter
import com.talvanix.supersend.bean.TaskDetailListBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToolbarUtil
import kotlinx.android.synthetic.main.activity_task_detail_overview.*
import org.json.JSONObject

/**
 * 任务详情 of an order: materials, process steps (a step opens TaskDetailTechActivity), factories,
 * destinations and followers.
 */
class TaskDetailActivity : BaseActivity() {
    private var orderId = ""
    /**
     * Each list is owned by the activity, passed to its adapter once in initView, and refilled in
     * place by requestData.
     */
    private val materialList = mutableListOf<TaskDetailListBean.ResultBean.ProductionRequireBean.MaterialListBean>()
    private val techList = mutableListOf<TaskDetailListBean.ResultBean.ProductionRequireBean.TechListBean>()
    private val factoryList = mutableListOf<TaskDetailListBean.ResultBean.FactoryListBean>()
    private val destinationList = mutableListOf<TaskDetailListBean.ResultBean.DestinationListBean>()
    private val followerList = mutableListOf<TaskDetailListBean.ResultBean.FollowerListBean>()
    /**
     * Index i holds the technologyId of the i-th entry in the raw techList array. The click
     * handler relies on this index matching techList position.
     */
    private val techIds = mutableListOf<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_task_detail_overview)
        orderId = intent?.getStringExtra("orderId") ?: ""
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, "任务详情")
        initView()
        requestData()
    }

    private fun initView() {
        rvTaskDetailMaterial.layoutManager = LinearLayoutManager(this)
        rvTaskDetailMaterial.adapter = TaskDetailmaterialAdapter(this, materialList)
        rvTaskDetailTech.layoutManager = LinearLayoutManager(this)
        val techAdapter = TaskDetailTechAdapter(this, techList)
        techAdapter.setOnItemClickLitener(object : TaskDetailTechAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                val tech = techList[position]
                val intent = Intent(this@TaskDetailActivity, TaskDetailTechActivity::class.java)
                intent.putExtra("type", tech.technologyType)
                // getOrElse returns "" when techIds is shorter than techList, for example when the
                // raw array is missing, instead of throwing.
                intent.putExtra("technologyId", techIds.getOrElse(position) { "" })
                intent.putExtra("techName", tech.techName)
                startActivity(intent)
            }
        })
        rvTaskDetailTech.adapter = techAdapter
        rvTaskDetailFactory.layoutManager = LinearLayoutManager(this)
        rvTaskDetailFactory.adapter = TaskDetailFactoryAdapter(this, factoryList)
        rvTaskDetailDestination.layoutManager = LinearLayoutManager(this)
        rvTaskDetailDestination.adapter = TaskDetailDestinationAdapter(this, destinationList)
        rvTaskDetailFollower.layoutManager = LinearLayoutManager(this)
        rvTaskDetailFollower.adapter = TaskDetailFollowerAdapter(this, followerList)
    }

    private fun requestData() {
        val json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        json.put("orderId", orderId)
        OkHttpUtil.getInstance().postJson(ApiConfig.getOrderDeatilList, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("TaskDetail", "data:$data")
                // If the bean or its result is null, the method returns before clearing anything,
                // so all lists keep their earlier contents.
                val result = Gson().fromJson(data.toString(), TaskDetailListBean::class.java)?.result ?: return
                materialList.clear()
                // Each list is cleared first, so a missing section leaves that list empty rather
                // than stale.
                result.productionRequire?.materialList?.let { materialList.addAll(it) }
                techList.clear()
                result.productionRequire?.techList?.let { techList.addAll(it) }
                techIds.clear()
                // Each opt call yields null at any missing level. The loop below then runs zero
                // times and techIds stays empty.
                val techArray = data.optJSONObject("result")?.optJSONObject("productionRequire")?.optJSONArray("techList")
                for (i in 0 until (techArray?.length() ?: 0)) {
                    // One id is added per array element, with "" when the element is not an object
                    // or lacks the key, so the indexes stay aligned.
                    techIds.add(techArray!!.optJSONObject(i)?.optString("technologyId") ?: "")
                }
                factoryList.clear()
                result.factoryList?.let { factoryList.addAll(it) }
                destinationList.clear()
                result.destinationList?.let { destinationList.addAll(it) }
                followerList.clear()
                result.followerList?.let { followerList.addAll(it) }
                // Adapters are notified only after all five lists are refilled, so no list is
                // redrawn half-updated.
                listOf(rvTaskDetailMaterial, rvTaskDetailTech, rvTaskDetailFactory, rvTaskDetailDestination, rvTaskDetailFollower)
                    .forEach { it.adapter?.notifyDataSetChanged() }
            }

            override fun onError(meg: String?) {
                Logger.d("TaskDetail", "error:$meg")
                // On error every list keeps what it showed before.
                toast(KeyInterface.ERROR)
            }
        })
    }
}
