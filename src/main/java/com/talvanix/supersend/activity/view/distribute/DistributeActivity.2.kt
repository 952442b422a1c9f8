package com.talvanix.supersend.activity.view.distribute

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.bigkoo.pickerview.TimePickerView
import com.talvanix.supersend.activity.controller.DistributeContract
import com.talvanix.supersend.activity.model.WidthGramsModel
import com.talvanix.supersend.activity.presenter.DistributePresenter
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.bean.distribute.SaveOrderRequest
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.utils.DateUtil
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.viewcustom.recycleview.dragitem.DefaultItemTouchHelper
import kotlinx.android.synthetic.main.activity_distribute.*

class DistributeActivity : BaseActivity(), DistributeContract.view {
    private var imm: InputMethodManager? = null
    private var itemTouchHelper: DefaultItemTouchHelper? = null
    lateinit var mPresenter: DistributeContract.presenter
    private var timePickerDead: TimePickerView? = null
    private lateinit var widthGramsMode: WidthGramsModel
    var orderBean = SaveOrderRequest()
    private var orderContractNo: String = ""//自选匹配合同号
    private var fromType: String = ""//2自选匹配 3并入流转
    private var matchOrderAble = false
    private var sendType: String = ""

    private fun initView() {
        // widthGramsMode is lateinit and must be assigned before initView runs.
        widthGramsMode.gramsTitle = "成品克重"
        widthGramsMode.widthTitle = "成品门幅"
        titleName.text = "生产要求"
        showViewWithOrderType()
        etMatchingContract.setText(orderContractNo)
        remark.hint = "请输入备注信息,如缸号/批次要求"
        if (matchOrderAble) {
            matchingContractLayout.visibility = View.VISIBLE
            matchingResultLayout.visibility = View.VISIBLE
        } else {
            matchingContractLayout.visibility = View.GONE
            matchingResultLayout.visibility = View.GONE
        }
        //1 发送加匹配  2 仅发送
        when (sendType) {
            "1" -> {
                tvTypeSendAndFollow.isSelected = true
                tvTypeSendOnly.isSelected = false
            }
            else -> {
                // Any sendType other than "1", including the initial empty string, counts as
                // send-only and hides type 3.
                tvTypeSendAndFollow.isSelected = false
                tvTypeSendOnly.isSelected = true
                btOrderType3.visibility = View.GONE
            }
        }
        //匹配预约发送
        tvTypeSendAndFollow.click {
            tvTypeSendAndFollow.isSelected = true
            tvTypeSendOnly.isSelected = false
            btOrderType3.visibility = View.VISIBLE
            sendType = "1"
        }
        tvTypeSendOnly.click {
            tvTypeSendAndFollow.isSelected = false
            tvTypeSendOnly.isSelected = true

            sendType = "2"
            btOrderType3.visibility = View.GONE
            // Type 3 is only offered with send-and-match, so a selected type 3 button is cleared
            // and type 1 highlighted instead.
            if (btOrderType3.isSelected) {
                btOrderType3.isSelected = false
                btOrderType1.isSelected = true
            }
        }
        etDeliveryTime.text = DateUtil.getSpecifiedDayAfter(DateUtil.getCurrentTime())
        // 由 Presenter 自行绑定到本视图
        DistributePresenter(this)

        StatusBarUtil.setTransparent(this)
        imm = this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        initRecyclerView()

        // The !! throws if itemTouchHelper is still null at this point.
        itemTouchHelper!!.setDragEnable(false)
        clickedMethod()

        alignBtToRV()


        // The first three dash-separated parts are passed on as integers; fewer parts or a
        // non-numeric part throws here.
        val list = DateUtil.getCurrentTime().split("-".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

        Logger.d("Distribute", list[0] + list[1] + list[2])
        timePickerDead = mPresenter.initCustomTimePicker(list[0].toInt(), list[1].toInt(), list[2].toInt())

    }

    private fun showViewWithOrderType() {
        btOrderType1.click {
            // An existing order locks its type, except when fromType is "3", where type 1 and type
            // 2 stay switchable.
            if (orderBean.orderId.isNotNull() && fromType != "3") {
                // 已有订单时不可更改类型
            } else {
                orderBean.orderTypeEnum = "1"
                // Re-running rebinds all three listeners and refreshes the selection and section
                // visibility for the new type.
                showViewWithOrderType()
            }
        }
        btOrderType2.click {
            if (orderBean.orderId.isNotNull() && fromType != "3") {
                // 已有订单时不可更改类型
            } else {
                orderBean.orderTypeEnum = "2"
                showViewWithOrderType()
            }
        }

        btOrderType3.click {
            // Type 3 has no fromType exception: any existing orderId locks it.
            if (orderBean.orderId.isNotNull()) {
                // 已有订单时不可更改类型
            } else {
                orderBean.orderTypeEnum = "3"
                showViewWithOrderType()
            }

        }
        // In the "3" flow type 3 is never offered, even when sendType is "1".
        when (fromType) {//并入流转
            "3" -> {
                btOrderType3.visibility = View.GONE
            }
        }
        // An orderTypeEnum outside "1".."3" leaves every button's selection as it was.
        when (orderBean.orderTypeEnum) {
            "1" -> {
                btOrderType1.isSelected = true
                btOrderType2.isSelected = false
                btOrderType3.isSelected = false
            }
            "2" -> {
                btOrderType1.isSelected = false
                btOrderType2.isSelected = true
                btOrderType3.isSelected = false
            }
            "3" -> {
                btOrderType1.isSelected = false
                btOrderType2.isSelected = false
                btOrderType3.isSelected = true
            }
        }
        // Type 3 hides the packing and destination sections and the full width layout; every other
        // value shows them.
        if (orderBean.orderTypeEnum == "3") {
            widthGramsMode.widthLayoutIsVisibleAll = false
            YiZhuangLayout.visibility = View.GONE
            ChuanMeterLayout.visibility = View.GONE
            packReuqireLayout.visibility = View.GONE
            rvPackRequire.visibility = View.GONE
            btAddPackRequire.visibility = View.GONE
            linePackRequire.visibility = View.GONE
            whereaboutTitleLayout.visibility = View.GONE
            title_click4.visibility = View.GONE
            view_title_line_7.visibility = View.GONE
            view_title_line_8.visibility = View.GONE

        } else {
            widthGramsMode.widthLayoutIsVisibleAll = true
            YiZhuangLayout.visibility = View.VISIBLE
            ChuanMeterLayout.visibility = View.VISIBLE
            packReuqireLayout.visibility = View.VISIBLE
            rvPackRequire.visibility = View.VISIBLE
            btAddPackRequire.visibility = View.VISIBLE
            linePackRequire.visibility = View.VISIBLE
            whereaboutTitleLayout.visibility = View.VISIBLE
            title_click4.visibility = View.VISIBLE
            view_title_line_7.visibility = View.VISIBLE
            view_title_line_8.visibility = View.VISIBLE
        }

    }

}
