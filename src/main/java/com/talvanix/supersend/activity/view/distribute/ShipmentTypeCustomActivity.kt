/*
 * Lets the user pick, add, rename or delete the company's custom shipment methods, keeping the
 * shown list in step with the server. onCreate sets up the list and its handlers, then loads the
 * list over HTTP. Each successful save reloads the whole list, while a delete removes only that
 * one entry locally. Tapping an item returns its method name to the calling screen and closes this
 * one. The orderShippingMethodId field links an edit tap to the next save: while it holds an id,
 * the save sends that id along with the name.
 */
package com.talvanix.supersend.activity.view.distribute

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.adapter.ShipmentTypeCustomAdapter
import com.talvanix.supersend.bean.ShipmentTypeCustomListBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToolbarUtil
import com.talvanix.supersend.viewcustom.ActionConfirmExplainDialog

import kotlinx.android.synthetic.main.activity_shipment_type_custom.*

import org.json.JSONObject

class ShipmentTypeCustomActivity : BaseActivity() {

    /**
     * Holds entries in server order, while the adapter shows them reversed, so each handler
     * converts the adapter position back into an index here.
     */
    private val mList = ArrayList<ShipmentTypeCustomListBean.ResultBean>()
    private val user = UserDbService.getInstance(this).user
    /**
     * -1 means no entry is being edited; any other value is the id of the entry an edit tap loaded
     * into the text field.
     */
    private var orderShippingMethodId = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_shipment_type_custom)

        initView()

        requestList()
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this@ShipmentTypeCustomActivity, "自定义发货方式")

        recyclerView.layoutManager = LinearLayoutManager(this)
        val shipmentTypeCustomAdapter = ShipmentTypeCustomAdapter(this, mList)
        recyclerView.adapter = shipmentTypeCustomAdapter
        // Adapter positions are mirrored: position maps to mList[mList.size - position - 1]
        shipmentTypeCustomAdapter.setOnItemClickLitener(object : ShipmentTypeCustomAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                val intent = Intent()
                // With three entries, a tap at adapter position 0 reads mList[3 - 0 - 1], which is
                // mList[2].
                intent.putExtra("shipmentType", mList[mList.size - position - 1].shipMethod)
                // The caller gets the chosen name under the shipmentType extra, together with
                // result code 8879.
                setResult(8879, intent)
                finish()
            }
        })
        shipmentTypeCustomAdapter.setOnItemEditLitener(object : ShipmentTypeCustomAdapter.OnItemEditLitener {
            override fun onItemEdit(view: View, position: Int) {
                // Remembers the id so the next save sends it with the new name; the id is cleared
                // only after a save succeeds.
                orderShippingMethodId = mList[mList.size - position - 1].shippingMethodId
                etShipmentType.setText(mList[mList.size - position - 1].shipMethod)
                ivAdd.setImageResource(R.drawable.img_right_blue)

            }

        })
        shipmentTypeCustomAdapter.setOnItemDeleteLitener(object : ShipmentTypeCustomAdapter.OnItemDeleteLitener {
            override fun onItemDelete(view: View, position: Int) {

                ActionConfirmExplainDialog().build(this@ShipmentTypeCustomActivity, "提示", "是否确认删除发货方式：${mList[mList.size - position - 1].shipMethod}？", "删除", "取消")
                    .setOnClickListener(object : ActionConfirmExplainDialog.OnClickListener {
                        override fun onClick() {
                            // Passes an index that is already converted from the adapter position,
                            // so requestDelete uses it on mList directly.
                            requestDelete(mList.size - position - 1)
                        }
                    }).show()
            }

        })

        ivAdd.click {
            var shipmentType = etShipmentType.text.toString()
            // Trimming makes input of only spaces count as empty, so a toast refuses it before any
            // request is sent.
            shipmentType = shipmentType.trim()
            if (shipmentType == "") {
                toast("请输入发货方式")
                return@click
            }
            requestSave(shipmentType)
        }
    }

    fun requestDelete(position: Int) {
        val json = JSONObject()
        json.put("baseToken", user.baseToken)
        json.put("equipment", KeyInterface.EQUIPMENT)
        // Only the id identifies the entry; position is used again in the callback to remove the
        // same mList element.
        json.put("orderShippingMethodId", mList[position].shippingMethodId)
        // Logs a copy with baseToken removed, while the full JSON, token included, is still what
        // gets posted.
        Logger.d("test", "删除json:" + JSONObject(json.toString()).apply { remove("baseToken") }.toString())
        OkHttpUtil.getInstance().postJson(ApiConfig.requestDeleteShipmentType, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "删除data:" + data.toString())
                // Updates the list locally instead of reloading it, so only this one entry
                // disappears from the screen.
                mList.removeAt(position)
                recyclerView?.adapter?.notifyDataSetChanged()
            }

            override fun onError(meg: String?) {
                Logger.d("test", "error:" + meg)
                toast(KeyInterface.ERROR)
            }
        })
    }

    private fun requestSave(shipmentType: String) {
        val json = JSONObject()
        json.put("baseToken", user.baseToken)
        json.put("companyId", user.companyId)
        json.put("equipment", KeyInterface.EQUIPMENT)
        json.put("shipMethod", shipmentType)
        // When no edit is pending, the request carries no orderShippingMethodId at all.
        if (orderShippingMethodId != -1) {
            json.put("orderShippingMethodId", orderShippingMethodId)
        }
        Logger.d("test", "json:" + JSONObject(json.toString()).apply { remove("baseToken") })
        OkHttpUtil.getInstance().postJson(ApiConfig.requestSaveShipmentType, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "data:" + data)
                etShipmentType.setText("")
                // Reset only on success, so the following save is not sent with this id. On error,
                // the text and id stay in place for another try.
                orderShippingMethodId = -1
                requestList()
            }

            override fun onError(meg: String?) {
                Logger.d("test", "error:" + meg)
                toast(KeyInterface.ERROR)
            }
        })
    }

    private fun requestList() {
        val json = JSONObject()
        // Reads the user from UserDbService again here, rather than using the user field.
        json.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        json.put("companyId", UserDbService.getInstance(this).user.companyId)
        json.put("equipment", KeyInterface.EQUIPMENT)
        Logger.d("test", "发货类型列表json:" + JSONObject(json.toString()).apply { remove("baseToken") })
        OkHttpUtil.getInstance().postJson(ApiConfig.requestShipmentType, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "发货类型列表data:" + data)
                val entity = Gson().fromJson<ShipmentTypeCustomListBean>(data.toString(), ShipmentTypeCustomListBean::class.java)
                // Clearing before refilling makes each reload replace the list; a null result
                // leaves the list empty.
                mList.clear()
                if (entity.result != null) {
                    mList.addAll(entity.result!!)
                }
                // The safe calls skip the refresh when the recyclerView reference is null.
                recyclerView?.adapter?.notifyDataSetChanged()
            }

            override fun onError(meg: String?) {
                Logger.d("test", "error:" + meg)
                toast(KeyInterface.ERROR)
            }
        })
    }
}
