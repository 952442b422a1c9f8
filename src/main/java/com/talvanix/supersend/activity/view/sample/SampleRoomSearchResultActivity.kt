/*
 * Shows the samples that match a search key passed in the "data" extra, with the key as the
 * toolbar title. onCreate reads the key before building the list view and adapter over mList. Each
 * onResume then posts a list request whose result replaces mList's contents in place, and the
 * adapter is notified. Tapping a row opens sample detail with that row's sampleId.
 */
package com.talvanix.supersend.activity.view.sample

import android.annotation.SuppressLint
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.adapter.SampleRoomAdapter
import com.talvanix.supersend.bean.AddNewSampleBean
import com.talvanix.supersend.bean.SampleRoomBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.getSampleDetailIntent
import com.talvanix.supersend.utils.DensityUtils
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToastUtils
import com.talvanix.supersend.utils.ToolbarUtil
import com.talvanix.supersend.viewcustom.recycleview.RecycleViewDivider
import kotlinx.android.synthetic.main.activity_sample_room_search_result.*
import org.json.JSONObject

class SampleRoomSearchResultActivity : BaseActivity() {
    /**
     * This is the search filter, and it stays empty when the intent has no "data" extra.
     */
    private var key: String = ""
    private val mList: MutableList<AddNewSampleBean> = mutableListOf()
    /**
     * Nothing here changes page, so every response is handled as page 1 and replaces the list.
     */
    private var page = 1
    private var size = 100
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sample_room_search_result)
        getData()
        initView()
    }

    override fun onResume() {
        super.onResume()
        // This runs after onCreate and again on each return to this screen, reloading page 1 every
        // time.
        requestData(page, size)
    }

    /**
     * page and size go only into the request body, while getDataSucceed checks the page field
     * rather than these parameters.
     */
    private fun requestData(page: Int, size: Int) {
        val json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        json.put("companyId", UserDbService.getInstance(this).user.companyId)
        json.put("filter", key)
        json.put("page", page)
        json.put("size", size)
        OkHttpUtil.getInstance().postJson(ApiConfig.requestSampleList, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("sample", "data:" + data.toString())
                val bean = Gson().fromJson(data.toString(), SampleRoomBean::class.java)
                getDataSucceed(bean!!.result)
            }

            override fun onError(meg: String?) {
                Logger.d("sample", "error:" + meg)
                ToastUtils.showShort(this@SampleRoomSearchResultActivity, KeyInterface.ERROR)
            }
        })
    }

    private fun getDataSucceed(result: SampleRoomBean.ResultBean?) {
        if (result == null) {
            return
        }
        // Clearing on page 1 makes each refresh replace the existing rows instead of appending to
        // them.
        if (page == 1) {
            mList.clear()
        }
        mList.addAll(result.sampleList)
        // The adapter was built over this same mList object, so changing it in place and notifying
        // is enough. The safe calls skip the notify when no adapter is set.
        swipe_target?.adapter?.notifyDataSetChanged()
    }

    private fun getData() {
        intent ?: return
        // This must run before initView, which uses key as the toolbar title.
        intent.getStringExtra("data")?.let { key = it }
    }

    @SuppressLint("WrongConstant")
    private fun initView() {
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, key)
        swipe_target.addItemDecoration(RecycleViewDivider(this, LinearLayoutManager.VERTICAL, DensityUtils.dp2px(this, 10f), R.color.divde_line_ededed))
        swipe_target.layoutManager = LinearLayoutManager(this)
        val adapter = SampleRoomAdapter(this, mList)
        swipe_target.adapter = adapter
        adapter.setOnItemClickLitener(object : SampleRoomAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                val sampleDetailIntent = getSampleDetailIntent(this@SampleRoomSearchResultActivity)
                // position is used as an index into mList, the list the adapter was given.
                sampleDetailIntent.putExtra("sampleId", mList.get(position).sampleId)
                startActivity(sampleDetailIntent)
            }
        })
    }

}
