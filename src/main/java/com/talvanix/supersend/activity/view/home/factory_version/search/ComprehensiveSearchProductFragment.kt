/*
 * Shows the sample tab of the combined search, listing samples that match the typed filter.
 * initView attaches a text watcher that calls requestData on every edit and binds
 * SampleRoomAdapter to mList, after which an empty-filter request fills the list. requestData
 * posts the token, company, page, size and filter to the sample list endpoint, and the callback
 * refills mList only when it answers the latest request. Tapping a row opens the sample detail
 * screen with that sample's id.
 */
package com.talvanix.supersend.activity.view.home.factory_version.search

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.activity.view.base.BaseFragment
import com.talvanix.supersend.adapter.SampleRoomAdapter
import com.talvanix.supersend.bean.AddNewSampleBean
import com.talvanix.supersend.bean.SampleRoomBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.global.MyApplication
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.minterface.mTextWatcher
import com.talvanix.supersend.top.getSampleDetailIntent
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import kotlinx.android.synthetic.main.layout_comprehensive_search_product.*

import org.json.JSONObject

/**
 * 综合搜索————样品
 */
class ComprehensiveSearchProductFragment : BaseFragment() {
    private var page = 1
    private var size = 10
    private val mList = arrayListOf<AddNewSampleBean>()
    /**
     * Incremented per request; a reply whose captured number differs from this is ignored.
     */
    private var requestSeq = 0
    companion object{
        fun newInstance (bundle: Bundle?)= ComprehensiveSearchProductFragment().apply {
            arguments=bundle
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.layout_comprehensive_search_product,container,false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView()
        requestData("")
    }
    private fun initView(){
        etKey.addTextChangedListener(object :mTextWatcher(){
            override fun afterTextChanged(s: Editable?) {
                val key=s?.toString()?:""
                requestData(key)
            }
        })
        recyclerView.layoutManager= LinearLayoutManager(requireActivity())
        val adapter=SampleRoomAdapter(requireActivity(),mList)
        recyclerView.adapter=adapter

        adapter.setOnItemClickLitener(object :SampleRoomAdapter.OnItemClickLitener{
            override fun onItemClick(view: View, position: Int) {
                // The cast requires the host activity to be a BaseActivity, and activity!!
                // requires the fragment to still be attached; otherwise the click throws.
                var intent=(activity as BaseActivity).getSampleDetailIntent()
                intent.putExtra("sampleId",mList[position].sampleId)
                activity!!.startActivity(intent)
            }
        })
    }


    private fun requestData(filter:String){
        var json =JSONObject()
        json.put("baseToken",UserDbService.getInstance(MyApplication.myApplicationContext).user.baseToken)
        json.put("companyId",UserDbService.getInstance(MyApplication.myApplicationContext).user.companyId)
        json.put("page",page)
        json.put("size",size)
        json.put("filter",filter)
        // Captured before the post, so later keystrokes raise requestSeq and make this request's
        // reply stale.
        val seq = ++requestSeq

        // 日志中不输出 baseToken
        val logJson=JSONObject(json.toString()).apply { remove("baseToken") }
        // The logged object is a reparsed copy without baseToken; the sent json still carries it.
        Logger.d("sample","json:${logJson.toString()}")
        OkHttpUtil.instance.postJson(ApiConfig.requestSampleList,json.toString(),
            object : OkHttpUtil.HttpCallBack {
                override fun onSuccess(data: JSONObject) {
                    Logger.d("sample","data:${data.toString()}")
                    // Stale replies are logged above but skipped here before any parsing.
                    if (seq != requestSeq) return

                    var bean=Gson().fromJson(data.toString(),SampleRoomBean::class.java)

                    // page stays 1 in this file, so each accepted reply replaces the list rather
                    // than adding a page.
                    if (page==1){
                        mList.clear()
                    }

                    // A missing result or sampleList leaves the list empty after the clear above.
                    bean.result?.sampleList?.let { mList.addAll(it) }
                    recyclerView?.adapter?.notifyDataSetChanged()
                }

                override fun onError(meg: String?) {
                    Logger.d("sample","error:${meg}")
                    // Failures show the toast without the sequence check, including for superseded
                    // requests.
                    toast(KeyInterface.ERROR)
                }

            })
    }
}
