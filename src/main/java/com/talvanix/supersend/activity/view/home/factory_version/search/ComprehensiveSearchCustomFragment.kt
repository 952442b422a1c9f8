/*
 * Shows the customer tab of the combined search and re-queries the server as the user types. After
 * the activity is created, initView wires a text watcher and an adapter over mList, then an
 * empty-filter request fills the list. Each requestData call posts the token, company, paging,
 * filter and permission flags to the customer list endpoint. Its callback refills mList only if it
 * answers the newest request, then refreshes the adapter.
 */
package com.talvanix.supersend.activity.view.home.factory_version.search

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseFragment
import com.talvanix.supersend.activity.view.processFactoryManager.detail.ProcessFactorySupplierCustomDetailActivity
import com.talvanix.supersend.adapter.CustomerManagermentAdapter
import com.talvanix.supersend.bean.CustomManagerListBean
import com.talvanix.supersend.bean.CustomManagerListBean.ResultBean.CustomerListBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.global.MyApplication
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.minterface.mTextWatcher
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import kotlinx.android.synthetic.main.layout_comprehensive_search_customer.*

import org.json.JSONObject

/**
 * 综合搜索————客户
 */
class ComprehensiveSearchCustomFragment : BaseFragment() {
    private var sort = 0
    private var page = 1
    private var size = 10
    private var archive = "0"
    /**
     * Shared by reference with the adapter, so it is changed in place and the adapter notified,
     * never reassigned.
     */
    private val mList = arrayListOf<CustomerListBean>()
    private var requestSeq = 0

    companion object{
        fun newInstance (bundle: Bundle?)= ComprehensiveSearchCustomFragment().apply {
            arguments=bundle
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.layout_comprehensive_search_customer,container,false)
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
                // Every edit starts a new request, so fast typing sends overlapping calls; the
                // sequence check in requestData keeps only the last result.
                requestData(key)
            }
        })

        recyclerView.layoutManager=LinearLayoutManager(context)
        var adapter=CustomerManagermentAdapter(requireActivity(),mList)
        recyclerView.adapter=adapter

        adapter.setOnItemClickLitener( object : CustomerManagermentAdapter.OnItemClickLitener{
            override fun onItemClick(view: View, position: Int) {
                var intent =Intent(context, ProcessFactorySupplierCustomDetailActivity::class.java)
                intent.putExtra("customerId",mList[position].customerId)
                intent.putExtra("defaultSelected",0)
                startActivity(intent)
            }
        })
    }
    private fun requestData(filter:String){
        // E.g. typing "a" then "ab" gives seq 1 and 2; if the reply for 1 lands last, 1 !=
        // requestSeq 2 and it is dropped.
        val seq = ++requestSeq
        var user =UserDbService.getInstance(MyApplication.myApplicationContext).user
        var json=JSONObject()
        json.put("baseToken",user.baseToken)
        json.put("companyId",user.companyId)
        json.put("sort",sort)
        json.put("page",page)
        json.put("size",size)
        json.put("filter",filter)
        json.put("archive",archive)

        if (user.rightGlobalDistribute)
            json.put("rightGlobalDistribute","1")
        else
            json.put("rightGlobalDistribute","0")

        // operatorId is sent only for users without rightCustomerManage.
        if (!user.rightCustomerManage)
            json.put("operatorId",user.id.toLong())

        // 日志中不输出 baseToken
        val logJson=JSONObject(json.toString()).apply { remove("baseToken") }
        // logJson is a reparsed copy, so removing baseToken from it leaves the sent body intact.
        Logger.d("custom","json:"+logJson.toString())

        OkHttpUtil.instance.postJson(ApiConfig.requestCustomerManagerList,
            json.toString(),object : OkHttpUtil.HttpCallBack {
                override fun onSuccess(data: JSONObject) {
                    Logger.d("custom","data:${data.toString()}")
                    // Only the response to the latest request updates the list.
                    if (seq != requestSeq) return
                    var bean=Gson().fromJson(data.toString(),CustomManagerListBean::class.java)

                    // page starts at 1 and this file never changes it, so each accepted reply
                    // replaces the list instead of appending.
                    if (page==1){
                        mList.clear()
                    }
                    bean?.result?.customerList?.let { mList.addAll(it) }
                    // Safe calls skip the refresh when the view lookup yields null, as when a
                    // reply arrives after the view is gone.
                    recyclerView?.adapter?.notifyDataSetChanged()
                }

                override fun onError(meg: String?) {
                    Logger.d("custom","error:${meg}")
                    // Errors skip the requestSeq check, so a superseded request that fails still
                    // shows the toast.
                    toast(KeyInterface.ERROR)

                }

            })
    }
}
