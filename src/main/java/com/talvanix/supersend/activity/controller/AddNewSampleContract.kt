/*
 * Declares the presenter and view for creating a sample: the presenter fetches a default product
 * number, checks whether a number is already taken, loads factories and suppliers and builds
 * option pickers, and the view has a result callback for each of these.
 */
package com.talvanix.supersend.activity.controller

import com.bigkoo.pickerview.OptionsPickerView
import com.talvanix.supersend.activity.presenter.IFBasePresenter
import com.talvanix.supersend.activity.view.base.IFBaseView
import com.talvanix.supersend.bean.ProcessFactoryManagerBean
import com.talvanix.supersend.bean.SupplierBean

interface AddNewSampleContract {
    companion object {
        // request code of the inside-photo upload screen
        const val GET_INSIDE_PHOTO_INT = 34
    }

    /**
     * initCustomOptionPicker is the only presenter member that returns a value, the built
     * OptionsPickerView; requestCheckWhetherHaveProductNo takes an isContinue flag that also
     * appears in the view's whetherHaveProductNo.
     */
    interface presenter : IFBasePresenter {
        //获取默认的样品号
        fun requestDefaultProductNo(kind:String)
        //判断是否已存在样品号
        fun requestCheckWhetherHaveProductNo(productNo: String,isContinue:Boolean,sampleId: String)
        //初始化PickerView
        fun initCustomOptionPicker(productList: List<String>, type: String) : OptionsPickerView<Any>

        //获取工厂
        fun requestFactory()

        //获取供应商
        fun requestSupplier()
    }

    /**
     * PickerSucceed gets a type string, matching the type parameter of initCustomOptionPicker,
     * plus the item list and the selected index in each of the picker's up to three columns.
     */
    interface view : IFBaseView<Any> {
        //获取默认的样品号成功
        fun getSampleProductNoSucceed(result: String?)
        //判断是否已存在样品号
        fun whetherHaveProductNo(isHave: Boolean,isContinue:Boolean)
        //获取PickerView操作后的数据
        fun PickerSucceed(type: String, cardItem: List<String>, options1: Int, option2: Int, options3: Int)

        //获取工厂返回
        fun getFactorySucceed(bean: ProcessFactoryManagerBean?)

        //获取供应商返回
        fun getSupplierSucceed(bean: SupplierBean?)
    }
}
