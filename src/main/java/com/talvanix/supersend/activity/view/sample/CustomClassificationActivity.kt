/*
 * Shows a server-backed list of classification entries in a flow layout, lets the user add or
 * delete entries, and hands a tapped entry back to the launching activity. The "type" extra
 * chooses between two sets of titles and is sent with every list and add request. onCreate reads
 * the type, wires the views and listeners, then loads the list. mList is shared by the adapter and
 * the network callbacks: a successful add reloads the whole list, while a successful delete
 * removes the entry locally. The text of btNext doubles as the mode flag, where "完成" means delete
 * mode is on.
 */
package com.talvanix.supersend.activity.view.sample

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.google.gson.Gson
import com.library.flowlayout.FlowLayoutManager
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.adapter.CustomClassificationAdapter
import com.talvanix.supersend.bean.CustomClassificationBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.KeybordS
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToastUtils
import com.talvanix.supersend.utils.ToolbarUtil
import kotlinx.android.synthetic.main.activity_custom_classification.*
import org.json.JSONObject

class CustomClassificationActivity : BaseActivity() {

    private var customClassificationAdapter: CustomClassificationAdapter? = null
    /**
     * Given to the adapter at construction; requestData and the delete callback change this same
     * instance in place and then notify the adapter instead of assigning a new list.
     */
    private var mList = mutableListOf<CustomClassificationBean.ResultBean>()
    /**
     * Stays empty unless the "type" extra is present; "1" selects the first set of labels and any
     * other value, empty included, selects the second.
     */
    private var type = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_custom_classification)
        // getData has to run first, because initView and requestData both read type.
        getData()
        initView()
        requestData()
    }

    private fun getData() {
        intent?.apply {
            if (getStringExtra("type") != null) {
                this@CustomClassificationActivity.type = getStringExtra("type")
            }
        }
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        if (type == "1") {
            ToolbarUtil.settoolbar(this, "产品分类")
            btNext.text = "添加分类"
        } else {
            ToolbarUtil.settoolbar(this, "边类型")
            btNext.text = "添加边类型"
        }
        // Enters delete mode by relabelling btNext to "完成", hiding this view and telling the
        // adapter its items can be deleted.
        tvDelete.click {
            btNext.text = "完成"
            tvDelete.visibility = View.GONE
            customClassificationAdapter?.updateIsDeletable(true)
        }
        btNext.click {
            // The label decides the action: "完成" leaves delete mode and restores the add label,
            // for example "添加分类" when type is "1", while any label containing "添加" opens the add
            // dialog.
            if (btNext.text == "完成") {
                btNext.text = if (type == "1") "添加分类" else "添加边类型"
                tvDelete.visibility = View.VISIBLE
                customClassificationAdapter?.updateIsDeletable(false)
            } else if (btNext.text.contains("添加")) {
                addClassificationDialog()
            }
        }
        recyclerView.layoutManager = FlowLayoutManager()
        customClassificationAdapter = CustomClassificationAdapter(this, mList, false)
        recyclerView.adapter = customClassificationAdapter
        if (customClassificationAdapter != null) {
            customClassificationAdapter?.setOnItemClickLitener(object : CustomClassificationAdapter.OnItemClickLitener {
                override fun onItemClick(view: View, position: Int) {
                    // Ignores positions outside the current list, such as a tap that arrives just
                    // after the list was replaced.
                    if (position > -1 && position < mList.size) {
                        val bean = mList[position]
                        val intent = Intent()
                        intent.putExtra("bean", bean)
                        intent.putExtra("type", type)
                        // Returns the chosen entry and the current type under result code 3455,
                        // then closes the screen.
                        setResult(3455, intent)
                        finish()
                    }
                }
            })
        }
        if (customClassificationAdapter != null) {
            customClassificationAdapter?.setOnItemDeleteListener(object : CustomClassificationAdapter.OnItemDeleteListener {
                override fun onItemClick(view: View, position: Int) {
                    // The position is resolved to an entry id at once inside requestDelete, before
                    // any network reply.
                    requestDelete(position)
                }
            })
        }

    }

    private fun addClassificationDialog() {
        val dialog = Dialog(this, R.style.add_dialog_radius5_fff)
        dialog.setContentView(R.layout.layout_dialog_custom_classification)
        val decideView: TextView = dialog.findViewById<View>(R.id.my_tishi_dialog_decide) as TextView
        val cancelView: TextView = dialog.findViewById<View>(R.id.my_tishi_dialog_cancle) as TextView
        val titleView: TextView = dialog.findViewById<View>(R.id.tvTitle) as TextView
        val etContent = dialog.findViewById<EditText>(R.id.etContent)
        // The keyboard is opened for the input field as the dialog is built, and each button
        // closes it before acting.
        KeybordS.openKeybord(etContent, this)
        if (type == "1") {
            titleView.text = "分类名称："
        } else {
            titleView.text = "边类型名称："
        }
        decideView.setOnClickListener {
            KeybordS.closeKeybord(etContent, this)
            val text = etContent.text.toString().trim()
            // The input is trimmed first, so whitespace-only text counts as empty; the toast is
            // shown and the dialog stays open.
            if (text == "") {
                toast("内容不能为空")
            } else {
                requestAddCustomClassification(text)
                // The dialog closes at once; the new entry appears only after the server accepts
                // it and the list reloads.
                dialog.dismiss()
            }
        }
        cancelView.setOnClickListener {
            KeybordS.closeKeybord(etContent, this)
            dialog.dismiss()
        }
        dialog.show()
    }

    private fun requestAddCustomClassification(content: String) {
        val json = JSONObject()
        // Reads the stored user for the token, company and operator id; this and the other
        // requests assume a user is present.
        val user = UserDbService.getInstance(this).user
        json.put("baseToken", user.baseToken)
        json.put("companyId", user.companyId)
        json.put("operatorId", user.id)
        json.put("content", content)
        json.put("type", type)
        OkHttpUtil.getInstance().postJson(ApiConfig.requestSampleAddType, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("customClassification", "data:$data")
                ToastUtils.showShort(this@CustomClassificationActivity, "添加成功")
                // Reloads the full list instead of appending locally, so the screen shows the
                // server's own ordering and ids.
                requestData()
            }

            override fun onError(meg: String?) {
                Logger.d("customClassification", "error:$meg")
                toast(KeyInterface.ERROR)
            }

        })
    }

    private fun requestDelete(position: Int) {
        val json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        // The id is read now, while position still matches the list the user saw.
        val sampleTypeId = mList[position].sampleTypeId
        json.put("sampleTypeId", sampleTypeId)
        OkHttpUtil.getInstance().postJson(ApiConfig.requestSampleDeleteType, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("customClassification", "data:$data")
                // Removes by the id captured when the delete was tapped, so changes to the list
                // before the reply arrives do not matter.
                mList.removeAll { it.sampleTypeId == sampleTypeId }
                customClassificationAdapter?.notifyDataSetChanged()
            }

            override fun onError(meg: String?) {
                Logger.d("customClassification", "error:$meg")
                toast(KeyInterface.ERROR)
            }
        })
    }


    private fun requestData() {
        val json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        json.put("companyId", UserDbService.getInstance(this).user.companyId)
        json.put("type", type)
        OkHttpUtil.getInstance().postJson(ApiConfig.requestSampleTypeList, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("customClassification", "data:$data")
                // The whole reply is parsed with Gson into CustomClassificationBean, whose result
                // holds the entries.
                val bean = Gson().fromJson(data.toString(), CustomClassificationBean::class.java)
                // Clearing and refilling in place keeps the list shared with the adapter; the
                // adapter is only notified when one is attached.
                mList.clear()
                mList.addAll(bean.result)
                if (recyclerView.adapter != null) {
                    recyclerView.adapter.notifyDataSetChanged()
                }
            }

            override fun onError(meg: String?) {
                Logger.d("customClassification", "error:$meg")
                // On failure the list keeps whatever it showed before, and only a toast is raised.
                ToastUtils.showShort(this@CustomClassificationActivity, KeyInterface.ERROR)
            }

        })
    }
}
