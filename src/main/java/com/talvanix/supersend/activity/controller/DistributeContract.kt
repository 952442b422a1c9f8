/*
 * Declares the presenter and view for building a distribution order across several pages: basic
 * information, custom physical properties, logistics destinations, materials and processes, plus
 * contract and order number lookups, drafts, saving, deletion, and option and date pickers. The
 * presenter works by order id, which is nullable on several calls, so an order need not exist yet.
 * saveEssentialMSG has two view outcomes: saveEssentialMSGSucceed receives an order id, and
 * saveEssentialMSGError receives a nullable message. Deleting a physical property or a destination
 * passes a list position, and the matching view callback receives a position.
 */
package com.talvanix.supersend.activity.controller

import com.bigkoo.pickerview.OptionsPickerView
import com.bigkoo.pickerview.TimePickerView
import com.talvanix.supersend.activity.presenter.IFBasePresenter
import com.talvanix.supersend.activity.view.base.IFBaseView
import com.talvanix.supersend.bean.CheckOrderBean
import com.talvanix.supersend.bean.CustomPhysicalPropertyBean
import com.talvanix.supersend.bean.OrderBeanResult
import com.talvanix.supersend.bean.OrderPurchaseDetailBean
import com.talvanix.supersend.bean.distribute.SaveDestinationList
import com.talvanix.supersend.bean.distribute.SaveMaterialRequest
import com.talvanix.supersend.bean.distribute.SaveProcessRequest
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView

import java.util.Date

import org.json.JSONException

interface DistributeContract {
    interface presenter : IFBasePresenter {
        //请求企业自定义属性
        fun requestCompanyPhysicalProperty()

        //保存自定义属性
        fun savePhysicalProperty(indicatorName: String, indicatorValue: String)

        //删除自定义属性
        fun requestDeletePhysicalProperty(id: String?, position: Int)

        //刷新物流地点List
        fun refreshDestination(id: String)

        //获取分配单的合同编号
        @Throws(JSONException::class)
        fun requestContractNumber(filter: String)

        //请求订单号
        fun requestOrderNumber(orderNumber:String,orderType:String)
        //请求默认合同编号
        @Throws(JSONException::class)
        fun requestDefaultContractNo(orderTypeEnum: String)

        //保存草稿或者保存 orderId null
        fun requestSaveData(orderId:String?,oldOrderId:String)

        //删除物流自定义属性
        fun requestDeleteWhereabout(addWhereAboutsList: List<SaveDestinationList.Result>, position: Int, addWhereAboutsRV: SwipeMenuRecyclerView?)

        //验证标题数据状态
        fun requestCheckTitleStatus(orderId:String,orderType:Int)

        //根据Id刷新基本信息页面
        fun refreshBasicInfo(id: String)

        //根据Id刷新工艺页面，供货分配单类型在外层判断
        fun refreshProcessList(orderId: String?)

        //刷新物料
        fun refreshMaterialList(id: String)

        //删除物料
        fun requestDeleteMaterialbyId(id: Int, orderId: String?, currentPage: Int)

        //删除订单 草稿的时候使用
        fun requestDeleteOrder(orderId: String?)

        //设置主数据地点
        @Throws(JSONException::class)
        fun saveEssentialMSG(originalData: String)

        //保存订单草稿 (确认提审接口)
        fun requestSaveDraft(orderId: String?)

        //更多保存 保存所有数据
        fun requestSaveProcessWithBase(orderId: String?)

        //保存排序
        fun requestSaveProcessSort(list: List<Int>)

        //删除工艺
        fun requestDeleteProcessId(id: Int, technologyType: String, orderId: String?, currentPage: Int)

        //编辑默认设置Picker
        fun initCustomOptionPicker(cardItem: List<String>): OptionsPickerView<Any>?

        //编辑默认设置TimePicker
        fun initCustomTimePicker(year: Int, month: Int, day: Int): TimePickerView?

        //订单详情
        fun requestOrderDetail(orderId: String)

        //判断是否显示物流物料button
        fun requestIfShowMaterialButton(id:String)
    }

    /**
     * getContractNumberSucceed, getOrderNumberSucceed, getTitleStatusSucceed and the material and
     * process refresh callbacks accept null, while getDestinationSucceed, getBasicInfoSucceed and
     * getOrderDetailSucceed do not. savePhysicalPropertySucceed and getOrderDetailSucceed are
     * declared to throw JSONException. Date picker events arrive through submitDateCallBackMethod,
     * cancleSubmitDateCallBackMethod and selectedDateCallBackMethod, which takes a nullable Date.
     * Option picker events arrive through submitOptionCallBackMethod and
     * cancleOptionPickerBackground. showMaterialButtonWithContract is the view side of
     * requestIfShowMaterialButton.
     */
    interface view : IFBaseView<Any> {
        //获取企业自定义属性
        fun getCustomPhysicalPropertySucceed(resultBean: CustomPhysicalPropertyBean?)

        //保存自定义属性
        @Throws(JSONException::class)
        fun savePhysicalPropertySucceed(id: String, indicatorName: String, indicatorValue: String)

        //删除自定义属性
        fun deletePhysicalPropertySucceed(position: Int)

        //获取物流地点数据
        fun getDestinationSucceed(result: List<SaveDestinationList.Result>)

        //删除物流地点
        fun DeleteWhereaboutSucceed(position: Int)

        //获取合同编号
        fun getContractNumberSucceed(num: String?)

        //获取默认合同编号
        fun getDefaultContractNoSucceed(result: String)

        //获取订单号
        fun getOrderNumberSucceed(num: String?)

        //获取供货分配 基本信息
        fun getBasicInfoSucceed(bean: OrderBeanResult.ResultBean)

        //获取标题是否有值
        fun getTitleStatusSucceed(result: CheckOrderBean?, status: Int)

        //刷新物料列表
        fun refreshMaterialDataSucceed(result: List<SaveMaterialRequest>?)

        //刷新工艺列表
        fun refreshProcessDataSucceed(techList: List<SaveProcessRequest>?)

        //保存主数据错误
        fun saveEssentialMSGError(meg: String?)

        //保存主数据成功
        fun saveEssentialMSGSucceed(orderId: String)

        //获取订单详情
        @Throws(JSONException::class)
        fun getOrderDetailSucceed(result: OrderPurchaseDetailBean.ResultBean)

        //设置
        fun setSelectType(type: String)

        //年月日选择器确定按钮
        fun submitDateCallBackMethod()

        //年月日选择器取消按钮
        fun cancleSubmitDateCallBackMethod()

        //当前选择的年月日
        fun selectedDateCallBackMethod(date: Date?)

        //PickerView 的背景
        fun cancleOptionPickerBackground()

        //确定按钮的回调方法
        fun submitOptionCallBackMethod()

        //根据orderId控制物流物料显示隐藏
        fun showMaterialButtonWithContract(show: Boolean)
    }
}
