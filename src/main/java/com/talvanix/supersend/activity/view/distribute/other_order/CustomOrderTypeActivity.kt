/*
 * Lists the company's custom order types from the server and lets the user pick one, add a new one
 * or delete one. Each change is sent to the server first, and on success requestData reloads the
 * full list, so mList follows the last server reply rather than local edits. The delete button
 * only flips the adapter's deletable flag. The adapter's delete callback then calls requestDelete
 * for that row, and a pick returns the row's bean to the caller and finishes.
 */
package com.talvanix.supersend.activity.view.distribute.other_order

import android.content.Intent
import android.os.Bundle
import android.view.View

import com.library.flowlayout.FlowLayoutManager
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.adapter.CustomClassificationAdapter
import com.talvanix.supersend.bean.CustomClassificationBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToolbarUtil
import kotlinx.android.synthetic.main.activity_custom_order_type_list.*
import org.json.JSONObject

/**
 * The company's own "other order" types: pick one (returned as CustomClassificationBean.ResultBean
 * under "bean" with result code 0x0D7F), add one or delete one.
 */
class CustomOrderTypeActivity : BaseActivity() {
    /**
     * Given to the adapter at creation and refilled in place by requestData, which then notifies
     * the adapter. Positions stay valid only until the next reload.
     */
    private val mList = mutableListOf<CustomClassificationBean.ResultBean>()
    private var adapter: CustomClassificationAdapter? = null
    /**
     * Delete-mode state. It starts off, and each tap on tvOrderTypeDelete flips it and relabels
     * the button 完成 while on and 删除 while off.
     */
    private var deleting = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_custom_order_type_list)
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, "订单类型")
        rvOrderType.layoutManager = FlowLayoutManager()
        adapter = CustomClassificationAdapter(this, mList, false)
        adapter?.setOnItemClickLitener(object : CustomClassificationAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                // Positions outside mList are ignored, for example a click that arrives after a
                // reload has shrunk the list.
                if (position !in mList.indices) return
                // The whole ResultBean is returned under bean, so the caller must check for
                // RESULT_CODE, not RESULT_OK.
                setResult(RESULT_CODE, Intent().putExtra("bean", mList[position]))
                finish()
            }
        })
        adapter?.setOnItemDeleteListener(object : CustomClassificationAdapter.OnItemDeleteListener {
            override fun onItemClick(view: View, position: Int) {
                // The delete request is sent to the server at once, with no confirm dialog.
                if (position in mList.indices) requestDelete(position)
            }
        })
        rvOrderType.adapter = adapter
        tvOrderTypeDelete.setOnClickListener {
            deleting = !deleting
            tvOrderTypeDelete.text = if (deleting) "完成" else "删除"
            // Only the adapter's mode changes here; mList is not touched.
            adapter?.updateIsDeletable(deleting)
        }
        btOrderTypeAdd.setOnClickListener {
            // The text is trimmed, so input made only of spaces counts as empty and nothing is
            // sent.
            val content = etOrderTypeName.text.toString().trim()
            if (content == "") {
                toast("内容不能为空")
            } else {
                requestAdd(content)
            }
        }
        // The first load runs once the views and adapter are ready.
        requestData()
    }

    private fun requestData() {
        val user = UserDbService.getInstance(this).user
        val json = JSONObject()
        json.put("baseToken", user.baseToken)
        json.put("companyId", user.companyId)
        OkHttpUtil.getInstance().postJson(ApiConfig.requestCustomOrderType, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("CustomOrderType", "data:$data")
                // The list is cleared before parsing, so a reply with no result array leaves an
                // empty list rather than the old rows.
                mList.clear()
                val array = data.optJSONArray("result")
                if (array != null) {
                    for (i in 0 until array.length()) {
                        // Entries that are not JSON objects are skipped. Missing fields become
                        // empty strings through optString.
                        val item = array.optJSONObject(i) ?: continue
                        val bean = CustomClassificationBean.ResultBean()
                        // The server's id field is kept in sampleTypeId, which requestDelete later
                        // sends back as id.
                        bean.sampleTypeId = item.optString("id")
                        bean.content = item.optString("content")
                        mList.add(bean)
                    }
                }
                adapter?.notifyDataSetChanged()
            }

            // On failure mList keeps its rows and only a generic error toast is shown.
            override fun onError(meg: String?) {
                Logger.d("CustomOrderType", "error:$meg")
                toast(KeyInterface.ERROR)
            }
        })
    }

    private fun requestAdd(content: String) {
        val user = UserDbService.getInstance(this).user
        val json = JSONObject()
        json.put("baseToken", user.baseToken)
        json.put("companyId", user.companyId)
        // Unlike the load and delete calls, adding also sends the operator's user id.
        json.put("operatorId", user.id)
        json.put("content", content)
        OkHttpUtil.getInstance().postJson(ApiConfig.requestSaveCustomOrderType, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                // The input is cleared only after the server accepts the new type. The list is
                // then reloaded rather than edited locally.
                etOrderTypeName.setText("")
                toast("添加成功")
                requestData()
            }

            override fun onError(meg: String?) {
                Logger.d("CustomOrderType", "add error:$meg")
                toast(KeyInterface.ERROR)
            }
        })
    }

    /**
     * The id is read from mList when the request is made, so position must still refer to the same
     * row. The row stays on screen until the reload after success.
     */
    private fun requestDelete(position: Int) {
        val json = JSONObject()
        // Only the token and the type id are sent, with no company id.
        json.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        json.put("id", mList[position].sampleTypeId)
        OkHttpUtil.getInstance().postJson(ApiConfig.requestDeleteCustomOrderType, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                requestData()
            }

            override fun onError(meg: String?) {
                Logger.d("CustomOrderType", "delete error:$meg")
                toast(KeyInterface.ERROR)
            }
        })
    }

    companion object {
        /**
         * Result code the caller matches before reading the bean extra.
         */
        private const val RESULT_CODE = 0x0D7F
    }
}
