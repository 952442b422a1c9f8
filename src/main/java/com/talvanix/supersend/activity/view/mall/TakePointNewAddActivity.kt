/*
 * This screen creates or edits a pickup point (自提点): a name, a province/city/district chosen with
 * a city picker, and a detail address. onCreate reads the extras in initData, wires the views in
 * initView, and then fills the fields when a bean was passed in. The province, city and area
 * fields are shared by three paths: the prefill, the picker callback and the save handler. Tapping
 * save validates the inputs and returns them to the caller with result code 34, without a network
 * call. requestDetail, requestUpdate and requestSave post JSON through OkHttpUtil and fill the
 * views or finish from their callbacks.
 */
package com.talvanix.supersend.activity.view.mall

import android.content.Intent
import android.os.Bundle

import com.google.gson.Gson
import com.lljjcoder.Interface.OnCityItemClickListener
import com.lljjcoder.bean.CityBean
import com.lljjcoder.bean.DistrictBean
import com.lljjcoder.bean.ProvinceBean
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.bean.MerchantTakePointDetailBean
import com.talvanix.supersend.bean.TakePointAddressBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.top.checkEmpty
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.KeybordS
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToolbarUtil

import kotlinx.android.synthetic.main.activity_merchants_take_point_new_add.*

import org.json.JSONObject

/**
 * 新建/编辑自提点Activity
 */
class TakePointNewAddActivity : BaseActivity() {

    /**
     * initData must run first because it sets bean, which picks the edit branch. Copying province,
     * city and country into the fields lets an edited point pass the address check in btNext
     * without reopening the picker.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_merchants_take_point_new_add)
        initData()
        initView()
        if (bean != null) {
            ToolbarUtil.settoolbar(this, "编辑自提点")
            etName?.setText(bean!!.name ?: "")
            province = bean!!.province
            city = bean!!.city
            area = bean!!.country
            var address = ""
            // The label joins the parts with no separator, so province "广东", city "深圳" and country
            // "南山" show as "广东深圳南山".
            if (arrayOf(bean!!.province).isNotNull()) {
                address += bean!!.province
            }
            if (arrayOf(bean!!.city).isNotNull()) {
                address += bean!!.city
            }
            if (arrayOf(bean!!.country).isNotNull()) {
                address += bean!!.country
            }
            tvAddress?.text = address
            etDetailAddress?.setText(bean!!.detailAddress ?: "")
        } else {
            ToolbarUtil.settoolbar(this, "新建自提点")
        }
    }

    /**
     * Read from the "id" extra; only requestDetail and requestUpdate send it.
     */
    private var id = ""
    /**
     * Null means create mode; otherwise this is the point being edited, taken from the "bean"
     * extra.
     */
    private var bean: TakePointAddressBean? = null
    /**
     * Defaults to -1 when the caller passes none and is returned unchanged so the caller can
     * locate the edited row.
     */
    private var editPosition: Int = -1
    /**
     * An empty string means not chosen yet, and btNext rejects any of the three being empty.
     */
    var province = ""
    var city = ""
    var area = ""

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        // The picker is initialised with this activity once, before any tap calls showCityPicker.
        mPicker
                .init(this)
        btNext.text = "保存"
        selectAddressLayout.click {
            //关闭键盘
            KeybordS.closeKeybord(etName, this)

            mPicker
                    .showCityPicker()
            //结果回调
            mPicker.setOnCityItemClickListener(object : OnCityItemClickListener() {
                override fun onSelected(p: ProvinceBean?, c: CityBean?, d: DistrictBean?) {
                    super.onSelected(p, c, d)
                    // A null bean from the picker becomes "", which then fails the address check.
                    province = p?.name ?: ""
                    city = c?.name ?: ""
                    area = d?.name ?: ""
                    tvAddress.text = "$province${city}$area"
                }
            })
        }
        // Checks name, then address, then detail address; the first failure shows a toast and
        // stops. A new point returns an empty id.
        btNext.click {
            val name = etName.text.toString().trim()
            val detailAddress = etDetailAddress.text.toString().trim()
            if (name == "") {
                toast("名称不能为空")
                return@click
            }
            if (province == "" || city == "" || area == "") {
                toast("地址不能为空")
                return@click
            }
            if (detailAddress == "") {
                toast("详细地址不能为空")
                return@click
            }
            val intent = Intent()
            intent.putExtra("name", name)
            intent.putExtra("city", city)
            intent.putExtra("area", area)
            intent.putExtra("province", province)
            intent.putExtra("detailAddress", detailAddress)
            intent.putExtra("id", bean?.id ?: "")
            intent.putExtra("editPosition", editPosition)
            // Result code 34 must match what the caller checks in its result handler.
            setResult(34, intent)
            finish()
        }
    }

    /**
     * Returns false at the first field whose checkEmpty returns false, so later fields are not
     * checked.
     */
    private fun checkData(): Boolean {
        if (!etName.checkEmpty("商家名称不能为空")) return false
        if (!tvAddress.checkEmpty("地址不能为空")) return false
        if (!etDetailAddress.checkEmpty("地址不能为空")) return false

        return true
    }

    /**
     * Posts only the id and parses the reply as MerchantTakePointDetailBean. Only the displayed
     * text is filled; the province, city and area fields keep their values.
     */
    private fun requestDetail() {
        val json = JSONObject()
        json.put("id", id)
        OkHttpUtil.getInstance().postJson(ApiConfig.requestAddressDetail, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "data:" + data.toString())
                val resultBean = Gson().fromJson(data.toString(), MerchantTakePointDetailBean::class.java)
                etName?.setText(resultBean.name ?: "")
                var address = ""
                if (arrayOf(resultBean.province).isNotNull()) {
                    address += resultBean.province
                }
                if (resultBean.city.isNotNull()) {
                    address += resultBean.city
                }
                if (resultBean.country.isNotNull()) {
                    address += resultBean.country
                }
                tvAddress?.text = address
                etDetailAddress?.setText(resultBean.detailAddress ?: "")
            }

            override fun onError(meg: String?) {
                Logger.d("test", "error:" + meg)
                toast(KeyInterface.ERROR)
            }
        })
    }

    /**
     * On success it returns code 34 with no intent, so the caller gets no edited values back.
     */
    private fun requestUpdate() {
        val json = JSONObject()
        json.put("id", id)
        json.put("city", city)
        // area is sent under the "country" key, matching the bean's country field.
        json.put("country", area)
        json.put("province", province)
        json.put("detailAddress", etDetailAddress.text.toString().trim())
        json.put("name", etName.text.toString().trim())
        Logger.d("test", "更新自提点 json:" + json.toString())
        OkHttpUtil.getInstance().postJson(ApiConfig.requestUpdateAddress, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "更新自提点 data:" + data.toString())
                toast("更新成功")
                setResult(34)
                finish()
            }

            override fun onError(meg: String?) {
                Logger.d("test", "更新自提点 error:" + meg)
                toast(KeyInterface.ERROR)
            }

        })
    }

    /**
     * Sends no id because the point is new.
     */
    private fun requestSave() {
        val json = JSONObject()
        json.put("city", city)
        json.put("country", area)
        json.put("province", province)
        json.put("detailAddress", etDetailAddress.text.toString().trim())
        json.put("name", etName.text.toString().trim())
        Logger.d("test", "保存自提点 json:" + json.toString())
        OkHttpUtil.getInstance().postJson(ApiConfig.requestSaveAddress, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "保存自提点 data:" + data.toString())
                toast("保存成功")
                val intent = Intent()
                intent.putExtra("name", etName.text.toString().trim())
                intent.putExtra("city", city)
                intent.putExtra("area", area)
                intent.putExtra("province", province)
                intent.putExtra("detailAddress", etDetailAddress.text.toString().trim())
                // bean is null in create mode, so the returned id is "" and no editPosition is
                // added.
                intent.putExtra("id", bean?.id ?: "")
                setResult(34, intent)
                finish()
            }

            override fun onError(meg: String?) {
                Logger.d("test", "保存自提点 error:" + meg)
                toast(KeyInterface.ERROR)
            }
        })
    }

    /**
     * With no intent, the defaults stay: empty id, null bean and position -1.
     */
    private fun initData() {
        if (null == intent) return
        id = intent.getStringExtra("id") ?: ""
        // The cast runs only when the extra is present, so a missing bean leaves create mode.
        if (intent.getSerializableExtra("bean") != null) {
            bean = intent.getSerializableExtra("bean") as TakePointAddressBean
        }
        editPosition = intent.getIntExtra("editPosition", -1)
    }

}
