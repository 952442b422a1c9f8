/*
 * Shows the progress entries recorded for one contract, whose id arrives in the "orderContractId"
 * extra, and lets the user add another. Entries are fetched in onResume, so the list reloads after
 * returning from OtherOrderAddProcessActivity and shows any entry just added. Each successful
 * reply replaces mList and rebuilds lines, the display strings the ArrayAdapter is bound to, which
 * keeps both lists index-aligned. Tapping an entry that has images opens its first image URL in
 * ShowIvActivity. A failed request leaves the old list in place and shows an error toast.
 */
package com.talvanix.supersend.activity.view.purchase

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter

import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.activity.view.home.ShowIvActivity
import com.talvanix.supersend.bean.OtherOrderProcessListBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToolbarUtil
import kotlinx.android.synthetic.main.activity_other_order_process_detail.*
import org.json.JSONObject

/**
 * Progress of an "other order" (type 5) contract: the entries recorded so far, and a button that
 * opens OtherOrderAddProcessActivity to record a new one.
 */
class OtherOrderProcessDetailActivity : BaseActivity() {
    /**
     * Empty when the extra is missing; it is still sent in the request and passed on to the add
     * screen as it is.
     */
    private var orderContractId = ""
    private val mList = mutableListOf<OtherOrderProcessListBean.ResultBean>()
    private val lines = mutableListOf<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_other_order_process_detail)
        orderContractId = intent?.getStringExtra("orderContractId") ?: ""
        initView()
    }

    override fun onResume() {
        super.onResume()
        requestData()
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, "订单进度")
        lvOtherOrderProcess.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, lines)
        lvOtherOrderProcess.setOnItemClickListener { _, _, position, _ ->
            val images = mList[position].images
            // Entries without images do nothing when tapped.
            if (isNotNull(images)) {
                val intent = Intent(this, ShowIvActivity::class.java)
                intent.putExtra("flag", "url")
                // images is a comma-separated list and only the part before the first comma is
                // shown, so "a.jpg,b.jpg" opens a.jpg.
                intent.putExtra("url", images!!.split(",")[0])
                startActivity(intent)
            }
        }
        btOtherOrderAddProcess.setOnClickListener {
            startActivity(Intent(this, OtherOrderAddProcessActivity::class.java).putExtra("orderContractId", orderContractId))
        }
    }

    private fun requestData() {
        val json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        json.put("orderContractId", orderContractId)
        OkHttpUtil.getInstance().postJson(ApiConfig.requestGetProcessByContract, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("OtherOrderProcess", "data:$data")
                val bean = Gson().fromJson(data.toString(), OtherOrderProcessListBean::class.java)
                mList.clear()
                // A null bean or result clears the list.
                mList.addAll(bean?.result ?: mutableListOf())
                lines.clear()
                mList.forEach {
                    var line = it.title ?: ""
                    if (isNotNull(it.remark)) line += "\n" + it.remark
                    // Each line is the title, then the remark on its own line when present, then
                    // the operator and the time separated by two spaces. Missing values become
                    // empty text.
                    line += "\n" + (it.operatorName ?: "") + "  " + (it.createTime ?: "")
                    lines.add(line)
                }
                (lvOtherOrderProcess.adapter as ArrayAdapter<*>).notifyDataSetChanged()
                // The empty text appears only after a successful reply that has no entries.
                tvOtherOrderProcessEmpty.visibility = if (mList.isEmpty()) View.VISIBLE else View.GONE
            }

            override fun onError(meg: String?) {
                Logger.d("OtherOrderProcess", "error:$meg")
                toast(KeyInterface.ERROR)
            }
        })
    }
}
