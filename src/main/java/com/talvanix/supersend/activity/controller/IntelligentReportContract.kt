/*
 * Declares the presenter and view for reports: each presenter request takes a JSON string and
 * fetches one report kind, and the view receives detail counts per kind, a table refresh and
 * loading dialog control.
 */
package com.talvanix.supersend.activity.controller

import com.talvanix.supersend.activity.presenter.IFBasePresenter
import com.talvanix.supersend.activity.view.base.IFBaseView
import com.talvanix.supersend.bean.DeliverReportBean
import com.talvanix.supersend.bean.PurchaseDetailBean
import com.talvanix.supersend.bean.intelligent_report.ProductDetailBean
import com.talvanix.supersend.bean.intelligent_report.dataBean

interface IntelligentReportContract {
    interface presenter : IFBasePresenter {
        //获取销售明细
        fun requestSaleDetailReport(json: String)

        //获取采购明细
        fun requestPurchaseDetailReport(json: String)

        //获取退货明细
        fun requestReturnProductReport(json:String)

        //获取物料产品明细
        fun requestProductDetailReport(json: String)

        //获取物流明细
        fun requestDeliverReport(json: String)

        //获取物料产品状况
        fun requestProductReport(json: String)

        //获取物料物流状况
        fun requestMaterialReport(json: String)
    }

    /**
     * getReportSucceed hands over a table as lists of title cells and name cells plus a list of
     * rows of dataBean cells; the count setters all take nullable beans.
     */
    interface view : IFBaseView<Any> {
        //设置销售明细条目

        fun setSaleDetailCount(bean: DeliverReportBean.ResultBean?)

        //设置采购明细条目

        fun setPurchaseDetailCount(bean: PurchaseDetailBean.ResultBean?)

        //设置退货明细条目

        fun setReturnDetailCount(bean: DeliverReportBean.ResultBean?)

        //设置物料产品明细条目

        fun setProductDetailCount(bean: ProductDetailBean.ResultBean?)

        //刷新列表
        fun  getReportSucceed(title: List<dataBean>, name: List<dataBean>, data: List<List<dataBean>>)

        /**
         * Paired with loadingDialogClose below.
         */
        fun loadingDialogShow()

        fun loadingDialogClose()
    }
}
