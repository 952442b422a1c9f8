/*
 * Lets the user pick one product from a colour sheet and returns that choice to the calling
 * screen. The ColorPrintNoBackgroundBean passed as the "bean" extra fills mList, which drives the
 * list. Tapping a row finishes with result code 34 and the chosen MuchProductBean under "bean".
 * The "全部" button appears only when the "selectAllAble" extra is true, and it finishes with the
 * same result code but no bean. requestColorList can replace mList with data from the server for
 * an order id.
 */
package com.talvanix.supersend.activity.view.minetask

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.adapter.MuchProductSelectAdapter
import com.talvanix.supersend.bean.ColorPrintNoBackgroundBean
import com.talvanix.supersend.bean.MuchProductBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.click
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToastUtils
import com.talvanix.supersend.utils.ToolbarUtil
import java.util.ArrayList
import kotlinx.android.synthetic.main.activity_much_product_select.*
import org.json.JSONObject

/**
 * 从色单里选取某个产品
 */
class MuchProductSelectActivity: BaseActivity() {
    /**
     * Backs the adapter, and the item click reads it by position, so any change must be followed
     * by notifyDataSetChanged.
     */
    private var mList:MutableList<MuchProductBean> = ArrayList()
    private var orderId = ""
    /**
     * Starts as true but is overwritten from the extra, which defaults to false; it stays true
     * only when there is no intent at all.
     */
    private var selectAllAble:Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_much_product_select)

        getData()
        initView()
    }

    private fun getData() {
        if (intent == null)
            return
        if(intent.getSerializableExtra("bean")!=null){
            // The extra is cast to ColorPrintNoBackgroundBean, and its result list is appended to
            // mList.
            val bean = intent.getSerializableExtra("bean") as ColorPrintNoBackgroundBean
            mList.addAll(bean.result)
        }
       selectAllAble = intent.getBooleanExtra("selectAllAble",false)
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, "选择产品")
        tvOutCodeSheet.text = "全部"
        if(selectAllAble){
            tvOutCodeSheet.visibility = View.VISIBLE
        }else{
            tvOutCodeSheet.visibility = View.GONE
        }
        // Uses the same result code 34 as picking a row; the two results differ only in whether a
        // "bean" extra is present.
        tvOutCodeSheet.click {
            val intent = Intent()
            setResult(34, intent)
            finish()
        }

        recyclerView.layoutManager = LinearLayoutManager(this)
        val adapter = MuchProductSelectAdapter(this, mList,selectAllAble)
        recyclerView.adapter = adapter
        adapter.setOnItemClickLitener(object : MuchProductSelectAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                val bean = mList[position]
                val intent = Intent()
                intent.putExtra("bean",bean)
                setResult(34, intent)
                finish()
            }
        })
    }

    private fun requestColorList(orderId: String) {
        val json = JSONObject()
        val user = UserDbService.getInstance(this).user
        json.put("baseToken", user.baseToken)
        json.put("orderId", orderId)
        // Sends the user's baseToken and the orderId as a JSON body to requesetColorListDirect.
        OkHttpUtil().postJson(ApiConfig.requesetColorListDirect, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("direct", "data:" + data.toString())
                val bean = Gson().fromJson(data.toString(), ColorPrintNoBackgroundBean::class.java)
                // The list is cleared before the new items are added, so the response replaces the
                // old rows; if parsing yields null, the list ends up empty.
                mList.clear()
                if (bean != null) {
                    mList.addAll(bean.result)
                }
                recyclerView.adapter.notifyDataSetChanged()
            }

            // On failure the error is logged and a generic toast is shown, and mList is left as it
            // was.
            override fun onError(meg: String?) {
                Logger.d("direct", "error:" + meg)
                ToastUtils.showShort(this@MuchProductSelectActivity, KeyInterface.ERROR)
            }
        })
    }

}
