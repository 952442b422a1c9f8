/*
 * Handles the reply to a shipment-type list request for ShipmentActivity. On success it replaces
 * the activity's shipmentTypeList with the parsed result and makes the send-type row open an
 * option picker over those entries, writing the chosen entry's shipMethod into tvSendType. On
 * error it logs the message and shows a toast.
 */
package com.talvanix.supersend.activity.view.distribute

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.model.OptionPickerModelT
import com.talvanix.supersend.bean.ShipmentTypeCustomListBean
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil

import org.json.JSONObject

class ShipmentTypeListCallback(private val act: ShipmentActivity) : OkHttpUtil.HttpCallBack {



    override fun onSuccess(data: JSONObject) {
        Logger.d("test", "发货类型列表data:" + data.toString())
        // Clearing first makes each successful response replace the list rather than append to it;
        // a null result leaves the list empty.
        act.shipmentTypeList.clear()
        val billInfoBean = Gson().fromJson(data.toString(), ShipmentTypeCustomListBean::class.java)
        if (billInfoBean.result != null) act.shipmentTypeList.addAll(billInfoBean.result!!)
        // The listener is attached on each success and reads shipmentTypeList when clicked, so the
        // picker shows the list as it is at click time; if the layout is not found, nothing is
        // attached.
        act.findViewById<RelativeLayout>(R.id.selectSendTypeLayout)?.click {
            val typeName = mutableListOf<String>()
            act.shipmentTypeList.forEach {
                typeName.add(it.shipMethod)
            }
            val countryDistrictPicker =
                OptionPickerModelT<ShipmentTypeCustomListBean.ResultBean>(act)
            countryDistrictPicker.initCustomOptionPicker(
                act.shipmentTypeList,
                typeName,
                "",
                object :
                    OptionPickerModelT.OptionPickerInterfaceT<ShipmentTypeCustomListBean.ResultBean> {
                    override fun onOptionsSelect(
                        options1Item: String,
                        cardItem: MutableList<ShipmentTypeCustomListBean.ResultBean>,
                        options1: Int,
                        v: View?
                    ) {
                        // typeName is built in the same order as shipmentTypeList, so picking the
                        // second name gives options1 = 1 and reads the second entry's shipMethod.
                        act.findViewById<TextView>(R.id.tvSendType)?.text =
                            cardItem[options1].shipMethod
                    }
                }).show()
        }


    }

    override fun onError(meg: String?) {
        Logger.d("test", "error:" + meg)
        KeyInterface.ERROR.toast()
    }

}
