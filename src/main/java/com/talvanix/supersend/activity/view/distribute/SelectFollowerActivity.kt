/*
 * Shows two lists for one order, its processes and its destinations, each filled by a server post
 * that sends the stored user's baseToken with the orderId, and opens FollowerList2Activity from
 * any row of either list. getData runs before both requests in onCreate because each request sends
 * orderId. Each response clears and refills the list that its adapter already holds, so a notify
 * is enough to show the new rows. When FollowerList2Activity returns result code 88, the request
 * code picks which list is fetched again: 123 refetches the processes and 77 refetches the
 * destinations.
 */
package com.talvanix.supersend.activity.view.distribute

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.adapter.SelectFollowerProcessAdapter
import com.talvanix.supersend.adapter.SelectFollowerWhereAboutsAdapter
import com.talvanix.supersend.bean.distribute.SaveDestinationList
import com.talvanix.supersend.bean.distribute.SaveProcessRequest
import com.talvanix.supersend.bean.distribute.SaveProcessRequestList
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToastUtils
import com.talvanix.supersend.utils.ToolbarUtil

import kotlinx.android.synthetic.main.activity_select_follower.*

import org.json.JSONObject

class SelectFollowerActivity : BaseActivity() {

    private var processAdapter: SelectFollowerProcessAdapter? = null
    private var whereaboutAdapter: SelectFollowerWhereAboutsAdapter? = null
    /**
     * Stays empty until getData reads the launching intent, and is sent again whenever a returning
     * screen triggers a refetch.
     */
    private var orderId: String = ""
    private val gson = Gson()
    /**
     * This is the same list object given to processAdapter, so it is only cleared and refilled and
     * never replaced.
     */
    private val addProcessList = mutableListOf<SaveProcessRequest>()//流程列表
    /**
     * This is shared with whereaboutAdapter in the same way, so it must be changed in place.
     */
    private val addWhereAboutsList = mutableListOf<SaveDestinationList.Result>()//去向列表

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_follower)
        getData()
        initView()
        getProcessList(orderId)
        refreshDestination(orderId)
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, "选择跟单")
        // The next button only closes the screen and hands no result back to the caller.
        btNext.setOnClickListener { finish() }
        rvProcessSF.layoutManager = LinearLayoutManager(this)
        processAdapter = SelectFollowerProcessAdapter(this, addProcessList)
        rvProcessSF.adapter = processAdapter
        processAdapter!!.setOnItemClickLitener(object : SelectFollowerProcessAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                val mTechnologyId = addProcessList[position].technologyId
                val mFactoryId = addProcessList[position].factoryId
                val intent = Intent(this@SelectFollowerActivity, FollowerList2Activity::class.java)
                // The ids are sent as strings built by templates, whatever their declared types
                // are.
                intent.putExtra("technologyId", "$mTechnologyId")
                intent.putExtra("factoryId", "$mFactoryId")
                // Request code 123 marks a process row, so onActivityResult refetches only the
                // process list.
                startActivityForResult(intent, 123)
            }
        })
        rvFactorySF.layoutManager = LinearLayoutManager(this)
        whereaboutAdapter = SelectFollowerWhereAboutsAdapter(this, addWhereAboutsList)
        rvFactorySF.adapter = whereaboutAdapter
        whereaboutAdapter!!.setOnItemClickLitener(object : SelectFollowerWhereAboutsAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                val mDestinationId = addWhereAboutsList[position].destinationId
                val mFactoryId = addWhereAboutsList[position].factoryId
                val mDestinationType = addWhereAboutsList[position].destinationType
                val intent = Intent(this@SelectFollowerActivity, FollowerList2Activity::class.java)
                intent.putExtra("destinationId", "$mDestinationId")
                intent.putExtra("destinationType", "$mDestinationType")
                intent.putExtra("factoryId", "$mFactoryId")
                // A destination of type "2" also gets type=store; any other type sends only the
                // three ids.
                if (mDestinationType == "2") {
                    intent.putExtra("type", "store")
                }
                // Request code 77 marks a destination row, so only the destination list is fetched
                // again.
                startActivityForResult(intent, 77)
            }
        })
    }

    private fun getData() {
        if (intent != null) {
            // This must run before the two requests in onCreate, or they would send an empty
            // orderId.
            orderId = intent.getStringExtra("orderId")
        }
    }

    private fun getProcessList(orderId: String) {
        val json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        json.put("orderId", orderId)
        Logger.d("Distribute", "刷新流程json:" + json.toString())
        OkHttpUtil().postJson(ApiConfig.getProcessList, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("Distribute", "刷新流程data:" + data.toString())
                val result = gson.fromJson(data.toString(), SaveProcessRequestList::class.java)
                // Clearing first makes each refresh replace the rows instead of appending
                // duplicates of them.
                addProcessList.clear()
                addProcessList.addAll(result.result.techList)
                rvProcessSF.adapter?.notifyDataSetChanged()
            }

            override fun onError(meg: String?) {
                Logger.d("Distribute", "获取流程error:" + meg)
                ToastUtils.showShort(this@SelectFollowerActivity, KeyInterface.ERROR)
            }
        })
    }

    private fun refreshDestination(orderId: String) {
        val json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        json.put("orderId", orderId)
        Logger.d("Distribute", "刷新去向json:" + json.toString())
        OkHttpUtil().postJson(ApiConfig.getDestinationListNoKeHu, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("Distribute", "刷新去向data:" + data.toString())
                val result = gson.fromJson(data.toString(), SaveDestinationList::class.java)
                addWhereAboutsList.clear()
                addWhereAboutsList.addAll(result.result)
                rvFactorySF.adapter?.notifyDataSetChanged()

                // The warehousing heading is shown only when destinations exist; an empty result
                // gives size 0, which hides it with GONE.
                if (addWhereAboutsList.size == 0) {
                    tvSelectFollowerWarehousing.visibility = View.GONE
                } else {
                    tvSelectFollowerWarehousing.visibility = View.VISIBLE
                }
            }

            override fun onError(meg: String?) {
                Logger.d("Distribute", "刷新去向error:" + meg)
                ToastUtils.showShort(this@SelectFollowerActivity, KeyInterface.ERROR)
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only result code 88 triggers a refetch; any other code, including a cancel, leaves both
        // lists as they are.
        if (resultCode == 88) {
            if (requestCode == 123) {
                getProcessList(orderId)
            }
            if (requestCode == 77) {
                refreshDestination(orderId)
            }
        }
    }
}
