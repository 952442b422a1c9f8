package com.talvanix.supersend.activity.view.distribute

import android.app.AlertDialog
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.controller.DistributeContract
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.adapter.AddProcessAdapter
import com.talvanix.supersend.bean.distribute.SaveOrderRequest
import com.talvanix.supersend.bean.distribute.SaveProcessRequest
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.viewcustom.Wheelview
import com.talvanix.supersend.viewcustom.recycleview.dragitem.DefaultItemTouchHelper

// This file is part 7 of a larger class, DistributeActivity, and shows only
// the dialog setup and the page-switching logic. The members it uses from
// the other parts are listed here:
//   private fun saveMoreDataNative()
//   private fun saveDataPage1()
//   private fun showContentPage(visibleView: LinearLayout, goneView1: LinearLayout, goneView2: LinearLayout, goneView3: LinearLayout, currentPage: Int)
//   private fun showTitlePage(i: Int)
class DistributeActivity : BaseActivity(), DistributeContract.view {


    private var addProcessAdapter: AddProcessAdapter? = null
    private var dialog_wuxing: AlertDialog? = null
    private var itemTouchHelper: DefaultItemTouchHelper? = null
    internal lateinit var mPresenter: DistributeContract.presenter
    private var currentPage: Int = 0
    internal lateinit var orderBean: SaveOrderRequest
    private var validateBasicInfo: String? = null
    private var validateTech: String? = null
    private var validateMaterial: String? = null
    private var validateDestination: String? = null
    private var oldOrderId: String? = null

    private fun setWuXing() {
        // The dialog is built once and reused, so the wheel positions chosen earlier remain when
        // it is reopened.
        if (dialog_wuxing != null) {//如果dialog已经存在直接显示就可
            dialog_wuxing!!.show()
        } else {
            dialog_wuxing = AlertDialog.Builder(this).create()//AlertDialog前面的Builder（生成器）
            // Wheels 1 to 3 share the R.array.du values, wheel 4 uses R.array.niudu, and wheels 5
            // and 6 use R.array.lu.
            val color = resources.getStringArray(R.array.du)
            val brightness = resources.getStringArray(R.array.lu)

            val thickness = resources.getStringArray(R.array.niudu)
            val dialog_view = LayoutInflater.from(this).inflate(
                R.layout.layout_wuxing,
                null
            )
            val btnWheel = dialog_view.findViewById<Button>(R.id.sure)
            val btnCancel = dialog_view.findViewById<Button>(R.id.cancle)
            val wheel1 = dialog_view.findViewById<Wheelview>(R.id.wheel1)
            for (value in color) {
                wheel1.addData(value)
            }

            // The center index must be within the added data.
            wheel1.setCenterItem(2)// 滚轮中当前位置

            wheel1.textSize = 15f// 滚轮字体大小
            wheel1.setCircle(false)// 不循环滚动

            val wheel2 = dialog_view.findViewById<Wheelview>(R.id.wheel2)
            for (value in color) {
                wheel2.addData(value)
            }

            wheel2.setCenterItem(2)// 滚轮中当前位置

            wheel2.textSize = 15f// 滚轮字体大小
            wheel2.setCircle(false)// 不循环滚动
            val wheel3 = dialog_view.findViewById<Wheelview>(R.id.wheel3)
            for (value in color) {
                wheel3.addData(value)
            }

            wheel3.setCenterItem(0)// 滚轮中当前位置

            wheel3.textSize = 15f// 滚轮字体大小
            wheel3.setCircle(false)// 不循环滚动

            val wheel4 = dialog_view.findViewById<Wheelview>(R.id.wheel4)
            for (value in thickness) {
                wheel4.addData(value)
            }

            wheel4.setCenterItem(6)// 滚轮中当前位置

            wheel4.textSize = 15f// 滚轮字体大小
            wheel4.setCircle(false)// 不循环滚动
            val wheel5 = dialog_view.findViewById<Wheelview>(R.id.wheel5)
            for (value in brightness) {
                wheel5.addData(value)
            }

            wheel5.setCenterItem(5)// 滚轮中当前位置

            wheel5.textSize = 15f// 滚轮字体大小
            wheel5.setCircle(false)// 不循环滚动
            val wheel6 = dialog_view.findViewById<Wheelview>(R.id.wheel6)
            for (value in brightness) {
                wheel6.addData(value)
            }

            wheel6.setCenterItem(5)// 滚轮中当前位置

            wheel6.textSize = 15f// 滚轮字体大小
            wheel6.setCircle(false)// 不循环滚动
            // The result joins each label with the value at the center of its wheel, in wheel
            // order 1 to 6, and replaces the text of tvWuXingContent.
            btnWheel.setOnClickListener { v ->
                val colorStr =
                    "色" + wheel1.centerItem!!.toString() + "干" + wheel2.centerItem!!.toString() + "湿" + wheel3.centerItem!!.toString() + "扭" + wheel4.centerItem!!.toString() + "经缩" + wheel5.centerItem!!.toString() + "纬缩" + wheel6.centerItem!!.toString()
                dialog_wuxing!!.dismiss()
                val textView = findViewById<View>(R.id.tvWuXingContent) as TextView
                textView.text = colorStr

            }
            btnCancel.setOnClickListener { v ->

                dialog_wuxing!!.dismiss()
            }
            // The view is attached before the first show.
            dialog_wuxing!!.setView(dialog_view)
            dialog_wuxing!!.show()

        }
    }

    private val addProcessList: List<SaveProcessRequest> = ArrayList()

    /**
     * Only pages 1 to 5 are handled; any other currentPage value does nothing.
     */
    private fun showPage() {
        when (currentPage) {
            1 -> {
                showTitlePage(currentPage)
                // The first layout passed is made visible and the other three are hidden. The
                // argument order therefore selects the page.
                showContentPage(
                    findViewById<View>(R.id.page1) as LinearLayout,
                    findViewById<View>(R.id.page2) as LinearLayout,
                    findViewById<View>(R.id.page3) as LinearLayout,
                    findViewById<View>(R.id.page4) as LinearLayout, currentPage
                )

            }
            // Page 2 switches no view here. Page-1 data is saved before the additional native
            // data.
            2 -> {
                saveDataPage1()
                saveMoreDataNative()
            }

            3 -> {
                showTitlePage(currentPage)
                showContentPage(
                    findViewById<View>(R.id.page3) as LinearLayout,
                    findViewById<View>(R.id.page1) as LinearLayout,
                    findViewById<View>(R.id.page2) as LinearLayout,
                    findViewById<View>(R.id.page4) as LinearLayout, currentPage
                )
                // orderBean.orderId must already be set. The !! throws if it is null.
                mPresenter.refreshProcessList(orderBean.orderId!!)

            }
            4 -> {
                // For orderTypeEnum "3", page 4 is never shown. The order is submitted directly
                // after three checks, with no destination check. For other types, the destination
                // page is shown instead.
                if (orderBean.orderTypeEnum == "3") {
                    // Only the value "3" counts as complete for each validate field. null or any
                    // other value blocks the save.
                    if (validateBasicInfo != "3") {
                        toast("基本信息不完善")
                        return
                    }
                    if (validateMaterial != "3") {
                        toast("原料信息不完善")
                        return
                    }
                    if (validateTech != "3") {
                        toast("流程信息不完善")
                        return
                    }
                    mPresenter.requestSaveData(orderBean.orderId, oldOrderId)
                } else {
                    showTitlePage(currentPage)
                    showContentPage(
                        findViewById<View>(R.id.page4) as LinearLayout,
                        findViewById<View>(R.id.page1) as LinearLayout,
                        findViewById<View>(R.id.page2) as LinearLayout,
                        findViewById<View>(R.id.page3) as LinearLayout, currentPage
                    )
                    mPresenter.refreshDestination(orderBean.orderId!!)
                }
            }
            // Leaving page 5 first ends any active sort mode and submits the new process order,
            // identified by technologyId. The checks then run in a fixed order, and the first
            // incomplete section shows a toast and stops.
            5 -> {
                val preTxtSort = findViewById<TextView>(R.id.tvSort)
                // A sort label reading "编辑" marks the list as being in sort mode. Resetting it to
                // "排序" together with disabling the adapter sort and dragging keeps the label and
                // the list state in step.
                if (preTxtSort.text == "编辑") {
                    val sort = findViewById<TextView>(R.id.tvSort)
                    sort.text = "排序"
                    addProcessAdapter!!.setSort(false)
                    itemTouchHelper!!.setDragEnable(false)
                    var listRequest =
                        addProcessList.map { request -> request.technologyId }

                    mPresenter.requestSaveProcessSort(listRequest)
                    //submit sort
                }
                // The page is set back to 4 before the checks, so it stays at 4 whether or not the
                // save request is sent.
                currentPage = 4
                if (validateBasicInfo != "3") {
                    toast("基本信息不完善")
                    return
                }
                if (validateMaterial != "3") {
                    toast("原料信息不完善")
                    return
                }
                if (validateTech != "3") {
                    toast("流程信息不完善")
                    return
                }
                if (validateDestination != "3") {
                    toast("去向信息不完善")
                    return
                }
                mPresenter.requestSaveData(orderBean.orderId, oldOrderId)
            }
        }
    }


}
