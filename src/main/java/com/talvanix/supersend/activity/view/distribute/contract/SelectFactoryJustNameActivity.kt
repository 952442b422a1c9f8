/*
 * Shows the same factory list as a full activity, loaded once in onCreate from the process factory
 * list endpoint into mList, which the adapter shares. Tapping a row ends the activity with result
 * code 34666, carrying both the serialized row and its id, name and abbreviation as separate
 * extras. The search screen and the add screen are opened for a result. Their replies come back
 * through onActivityResult, which either reloads the list with the returned filter or passes the
 * newly added factory straight back to the caller.
 */
package com.talvanix.supersend.activity.view.distribute.contract

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.activity.view.home.SearchPublicActivity
import com.talvanix.supersend.activity.view.processFactoryManager.ApplyProcessFactoryActivity
import com.talvanix.supersend.adapter.SelectFactoryJustNameAdapter
import com.talvanix.supersend.bean.FactoryListBean
import com.talvanix.supersend.bean.ProcessFactoryManagerBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.global.MyApplication
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.click
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToastUtils
import com.talvanix.supersend.utils.ToolbarUtil
import com.talvanix.supersend.viewcustom.recycleview.NoScrollLinearLayoutManager

import java.io.Serializable

import org.json.JSONObject

/**
 * 选择加工厂
 */
class SelectFactoryJustNameActivity : BaseActivity() {

    private var mList: MutableList<FactoryListBean> = ArrayList()
    private var page = 1
    private var size = 500
    private var filter = ""
    /**
     * The list is fetched here only, with no reload in onResume, so later fetches happen only
     * through onActivityResult after a search.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_factory_just_name)
        initView()
        requestData(page, size)
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, "选择加工厂")


        findViewById<RecyclerView>(R.id.swipe_target).layoutManager = NoScrollLinearLayoutManager(this)
        val adapter = SelectFactoryJustNameAdapter(
            this, mList
        )
        findViewById<RecyclerView>(R.id.swipe_target).adapter = adapter

        adapter.setOnItemClickLitener(object : SelectFactoryJustNameAdapter.OnItemClickLitener {
            override fun onItemClick(
                view: View,
                position: Int) {
                // The row is sent both whole and as three separate fields, so a caller can read
                // either form.
                val bean = mList[position]
                val intent = Intent()
                intent.putExtra("bean", bean as Serializable)
                intent.putExtra("factoryId", bean.factoryId)
                intent.putExtra("factoryName", bean.factoryName)
                intent.putExtra("factoryAbbreviation", bean.factoryAbbreviation)
                setResult(34666, intent)
                finish()
            }
        })

        // Request code 88 with searchType factory; onActivityResult acts only when the search
        // screen also answers with result code 88.
        findViewById<LinearLayout>(R.id.searchLayout).click {
            startActivityForResult(
                    Intent(this, SearchPublicActivity::class.java).putExtra("searchType","factory"),
                    88
            )
        }
        // Request code 36 with justSelect set; onActivityResult expects result code 65 from this
        // screen.
        findViewById<TextView>(R.id.addFactory).click {
            startActivityForResult(
                    Intent(this, ApplyProcessFactoryActivity::class.java).putExtra("justSelect",true),
                    36
            )
        }
    }

    /**
     * Posts to the same endpoint and with the same body as the fragment's full list request,
     * including the current filter field.
     */
    private fun requestData(page: Int, size: Int) {
        var json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        json.put("companyId", UserDbService.getInstance(this).user.companyId)
        json.put("page", page)
        json.put("size", size)
        json.put("filter", filter)
        Logger.d("ProcessFactory", "json:" + json.toString())
        OkHttpUtil().postJson(ApiConfig.requestProcessFactoryList, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("ProcessFactory", "data:" + data.toString())
                val bean = Gson().fromJson(
                    data.toString(),
                    ProcessFactoryManagerBean::class.java
                )
                // The page field never changes from 1 in this activity, so each reply replaces the
                // rows instead of appending to them.
                if (page == 1) {
                    mList.clear()
                }
                FactoryListBean().setFactoryName("我的仓库")
                mList.addAll(bean!!.result.factoryCompanyList)
                
                findViewById<RecyclerView>(R.id.swipe_target)?.let {
                    it.adapter?.notifyDataSetChanged()
                }
            }

            override fun onError(meg: String?) {
                Logger.d("ProcessFactory", "error:" + meg)
                // The toast uses the application context, so it does not depend on this activity
                // still being open when the callback runs.
                ToastUtils.showShort(MyApplication.getMyApplicationContext(), KeyInterface.ERROR)
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A null reply is ignored. A reply without the data extra keeps the old filter but still
        // reloads the list.
        if (requestCode == 88 && resultCode == 88) {
            if (data == null) return
            if (data.getStringExtra("data") != null) {
                filter = data.getStringExtra("data")
                findViewById<TextView>(R.id.etSearch).text = filter
            }
            requestData(page, size)
        }

        // The reply from the add screen is passed on under result code 34666 without the
        // serialized bean extra. Joining with an empty string makes factoryId a non-null string,
        // so a missing id arrives as the text null.
        if (requestCode == 36 && resultCode == 65){
            if (data == null)return
            val intent = Intent()
            intent.putExtra("factoryAbbreviation", data.getStringExtra("factoryAbbreviation"))
            intent.putExtra("factoryName", data.getStringExtra("factoryName"))
            intent.putExtra("factoryId", ""+data.getStringExtra("factoryId"))
            setResult(34666, intent)
            finish()
        }
    }
    
    
}
