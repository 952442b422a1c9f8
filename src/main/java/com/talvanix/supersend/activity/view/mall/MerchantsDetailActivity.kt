/*
 * Shows a read-only detail page for one merchant. It reads the merchant id from the launching
 * intent, turns off photo editing on the three image views, then posts the id as JSON and fills
 * the page from the parsed response. onCreate fixes the order: initData must set id before
 * requestDetail sends it, and initView runs after setContentView so the synthetic view references
 * resolve. The callback fills the text fields, two status labels and three image sections. Errors
 * are only logged and shown as a toast.
 */
package com.talvanix.supersend.activity.view.mall

import android.os.Bundle
import android.view.View

import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.bean.MerchantsDetailBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToolbarUtil

import kotlinx.android.synthetic.main.activity_merchants_detail.*

import org.json.JSONObject

class MerchantsDetailActivity:BaseActivity() {
    //商家ID
    private var id = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_merchants_detail)
        initData()
        initView()
        requestDetail()
    }

    //初始化页面
    private fun initView() {
        StatusBarUtil.setTransparent(this)
        // Editing is turned off on all three image views, so they only display the images the
        // response later passes to reShowImg.
        ipvLogo.setIsEditPhoto(false)
        ipvBg.setIsEditPhoto(false)
        ipvActivity.setIsEditPhoto(false)
    }

    //初始化数据
    private fun initData() {
        // With no intent, id keeps its empty default, and requestDetail still sends that empty id.
        if(intent == null)return
        // A missing "id" extra also leaves an empty string rather than null.
        id = intent.getStringExtra("id") ?: ""
    }

    private fun requestDetail() {
        val json = JSONObject()
        json.put("id", id)
        Logger.d("test", "详情 json:$json")
        OkHttpUtil.getInstance().postJson(ApiConfig.requestMerchantsDetail, json.toString(),
                object : OkHttpUtil.HttpCallBack {
                    override fun onSuccess(data: JSONObject) {
                        Logger.d("test", "详情 data:$data")
                        // The whole response object is mapped onto MerchantsDetailBean.
                        val bean: MerchantsDetailBean = Gson().fromJson(
                                data.toString(),
                                MerchantsDetailBean::class.java
                        )
                        // When name is null, the toolbar title falls back to "详情".
                        ToolbarUtil.settoolbar(this@MerchantsDetailActivity, bean.name ?: "详情")
                        // Null fields are written as empty text, not the word "null".
                        etName?.setText(bean.name ?: "")
                        etMain?.setText(bean.management ?: "")
                        etIntroduce?.setText(bean.descriptionText ?: "")
                        // Only the exact string "1" selects the shown label. Any other value, null
                        // included, selects the not-shown label.
                        if (bean.defaultStatus == "1") {
                            tvDefaultShow?.text = "小程序展示页显示"
                        } else {
                            tvDefaultShow?.text = "小程序展示页不显示"
                        }
                        if (bean.recommendFlag == "1") {
                            tvActivityShow?.text = "小程序活动显示"
                        } else {
                            tvActivityShow?.text = "小程序活动不显示"
                        }
                        //Logo展示
                        if (isNotNull(bean.logo)) {
                            tvLogo?.visibility = View.VISIBLE
                            line_Logo?.visibility = View.VISIBLE
                            ipvLogo?.reShowImg(bean.logo)
                        } else {
                            tvLogo?.visibility = View.GONE
                            line_Logo?.visibility = View.GONE
                        }
                        // This follows the logo section: label, divider and image appear together
                        // when a value is present. Otherwise only the label and divider are hidden
                        // and ipvBg keeps its visibility.
                        if (isNotNull(bean.backgroundImages)) {
                            tvBg?.visibility = View.VISIBLE
                            line_bg?.visibility = View.VISIBLE
                            ipvBg?.reShowImg(bean.backgroundImages)
                        } else {
                            tvBg?.visibility = View.GONE
                            line_bg?.visibility = View.GONE
                        }
                        if (isNotNull(bean.carouselImages)) {
                            tvActivity?.visibility = View.VISIBLE
                            line_activity?.visibility = View.VISIBLE
                            ipvActivity?.reShowImg(bean.carouselImages)
                        } else {
                            tvActivity?.visibility = View.GONE
                            line_activity?.visibility = View.GONE
                        }
                    }

                    // No retry is made, so the page stays with the layout's defaults.
                    override fun onError(_msg: String?) {
                        Logger.d("test", "详情 error:$_msg")
                        toast(KeyInterface.ERROR)
                    }
                })
    }
}
