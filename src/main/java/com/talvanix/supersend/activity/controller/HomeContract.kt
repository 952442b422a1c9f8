/*
 * Declares the presenter and view for the home screen: the presenter requests bank-card info, the
 * new-message count, a cloud storage token and image space, addresses, version and system info,
 * and four filter lists numbered 1 to 4. The view receives the message count, the version check
 * and each filter list through its own callback.
 */
package com.talvanix.supersend.activity.controller

import com.talvanix.supersend.activity.presenter.IFBasePresenter
import com.talvanix.supersend.activity.view.base.IFBaseView
import com.talvanix.supersend.bean.CheckVersionBean
import com.talvanix.supersend.bean.FilterTaskBean
import com.talvanix.supersend.bean.OngoingOrderSalerFilterBean

import org.json.JSONException

interface HomeContract {
    interface presenter : IFBasePresenter {
        //获取银行卡号  用于判断是否跳入支付页面
        fun requestBankCard()
        //获取新消息推送接口
        fun requestNewMessageNumber()
        //获取七牛云秘钥
        fun requestTokenQiQiuYun()
        //获取所有地址
        fun requestAllAddress()
        //获取图片空间
        fun requestImgQiNiuYun()

        //获取版本信息 mine里适用
        fun requestVersionCheck()

        //获取系统版本信息
        fun requestSystem()

        //获取过滤值List主页 订单
        @Throws(JSONException::class)
        fun requestFilterOrderItem1()

        //获取过滤值List主页 采购批次
        @Throws(JSONException::class)
        fun requestFilterPurchaseItem2()

        //获取过滤值List主页 物料物流
        @Throws(JSONException::class)
        fun requestFilterProductItem3()

        //获取过滤值List主页 货物送货
        @Throws(JSONException::class)
        fun requestFilterShippingItem4()
    }

    /**
     * The digit ending each filter callback matches its presenter request: lists 1 and 2 arrive as
     * OngoingOrderSalerFilterBean and lists 3 and 4 as FilterTaskBean, and any of them may be
     * null.
     */
    interface view : IFBaseView<Any> {
        //获取消息
        fun getMessageNumberSucceed(num: String)

        //获取版本信息成功
        fun getVersionSucceed(bean: CheckVersionBean?)

        //获取过滤筛选
        fun getFilterSucceedOrder1(bean: OngoingOrderSalerFilterBean?) //进行中的采购批次／供货销售合同 1 2

        fun getFilterSucceedPurchase2(bean: OngoingOrderSalerFilterBean?) //进行中的采购批次／供货销售合同 1 2

        fun getFilterSucceedProduct3(bean: FilterTaskBean?) //物料物流合同 主页 3

        fun getFilterSucceedShippingItem4(bean: FilterTaskBean?) //货物送货合同 主页 4
    }
}
