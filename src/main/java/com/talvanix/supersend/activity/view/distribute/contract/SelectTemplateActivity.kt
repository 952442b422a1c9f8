/*
 * Lists contract templates for one host type and returns the one the user taps. The host type
 * comes from the intent in onCreate, before the first fetch in onResume. The list is fetched again
 * on every onResume, so coming back from AddEditTemplateActivity after adding or editing a
 * template refreshes it without any result handling. Tapping a row sends the whole
 * ContractHistoryDTO back with result code 3488. The edit control opens the editor with that row's
 * id, while the add button opens the same editor without an id.
 */
package com.talvanix.supersend.activity.view.distribute.contract

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.adapter.SelectTemplateAdapter
import com.talvanix.supersend.bean.ContractHistoryDTO
import com.talvanix.supersend.bean.SeleteTemplateBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.click
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToastUtils
import com.talvanix.supersend.utils.ToolbarUtil
import kotlinx.android.synthetic.main.activity_select_template.*
import org.json.JSONObject

class SelectTemplateActivity : BaseActivity() {
    /**
     * Stays "" unless the "hostType" extra is given. It is sent in every request and passed on to
     * AddEditTemplateActivity for both add and edit.
     */
    private var hostType: String = ""
    private var hostId: String = ""
    /**
     * Neither page nor size changes in this class, so only the first page of up to 100 templates
     * is ever requested.
     */
    private var page = 1
    private var size = 100
    /**
     * This is the same list object the adapter holds, so it is refilled in place and not
     * reassigned.
     */
    private var mList = mutableListOf<ContractHistoryDTO>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_template)
        getData()
        initView()
    }
    private fun getData(){
        if (intent == null){
            return
        }
        // Checking for null before !! means a missing extra leaves hostType as "" instead of
        // throwing.
        if (intent.getStringExtra("hostType") != null){
            hostType = intent.getStringExtra("hostType")!!
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on the first display and on every return, including from the add/edit screen,
        // which keeps the list current.
        requestTemplateList()
    }

    private fun requestTemplateList(){
        val user = UserDbService.getInstance(this).user
        val json = JSONObject()
        json.put("baseToken", user.baseToken)
        json.put("companyId", user.companyId)
        json.put("hostId", hostId)
        json.put("hostType", hostType)
        json.put("page", page)
        json.put("size", size)
        json.put("supplierDemandType", "1")
        Logger.d("template", "json:" + json.toString())
        OkHttpUtil().postJson(ApiConfig.requestTemplateList, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("template", "data:" + data.toString())
                val bean = Gson().fromJson(data.toString(), SeleteTemplateBean::class.java)
                getDataSucceed(bean)
            }
            override fun onError(meg: String?) {
                Logger.d("template", "error:" + meg)
                ToastUtils.showShort(this@SelectTemplateActivity, KeyInterface.ERROR)
            }
        })

    }

    private fun getDataSucceed(bean: SeleteTemplateBean?) {
        // A null bean leaves the previous list and display unchanged.
        if (bean == null){
            return
        }
        // Clearing first means each refetch replaces the rows rather than appending duplicates.
        mList.clear()
        mList.addAll(bean.result.contractHistoryList)
        if (recyclerView.adapter != null){
            recyclerView.adapter.notifyDataSetChanged()
        }
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, "选择模板")
        recyclerView.layoutManager = LinearLayoutManager(this)
        val adapter = SelectTemplateAdapter(this, mList)
        recyclerView.adapter = adapter
        adapter.setOnItemClickLitener(object : SelectTemplateAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                val intent = Intent()
                intent.putExtra("bean",mList[position])
                // Return the chosen template to the calling screen
                setResult(3488,intent)
                this@SelectTemplateActivity.finish()
            }
        })
        adapter.setOnItemEditListener(object : SelectTemplateAdapter.OnItemEditListener {
            override fun onItemEdit(view: View, position: Int) {
                val intent = Intent(this@SelectTemplateActivity,AddEditTemplateActivity::class.java)
                // Only the id is passed for editing, together with hostType. Leaving out
                // "contractHistoryId", as the add button does, is what tells the two uses of
                // AddEditTemplateActivity apart.
                intent.putExtra("contractHistoryId",mList[position].contractHistoryId)
                intent.putExtra("hostType",hostType)
                startActivity(intent)
            }
        })

        // startActivity is used instead of startActivityForResult because the onResume refetch
        // picks up the new template.
        ivAdd.click {
            val intent = Intent(this,AddEditTemplateActivity::class.java)
            intent.putExtra("hostType",hostType)
            startActivity(intent)
        }
    }
}
