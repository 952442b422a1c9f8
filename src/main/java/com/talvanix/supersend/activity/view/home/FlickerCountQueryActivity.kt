/*
 * Shows a dashboard of order counts and a four-column grid of shortcut tiles that open other
 * screens. On creation, the tile list is filled first. Then the views and grid adapter are built
 * from that list. Last, the current user's token, company id and user id are posted as JSON, and
 * the parsed reply fills nine count labels. The tile list is shared by the setup code and the
 * click listener, which picks the target screen by matching the tapped tile's label text.
 */
package com.talvanix.supersend.activity.view.home

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.view.View

import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.activity.view.distribute.DistributeActivity
import com.talvanix.supersend.activity.view.distribute.ShipmentActivity
import com.talvanix.supersend.activity.view.drafts.DraftsActivity
import com.talvanix.supersend.activity.view.minetask.task_manager.TaskManagerActivity
import com.talvanix.supersend.activity.view.staff.StaffManagerActivity
import com.talvanix.supersend.activity.view.store.StoreManagerActivity
import com.talvanix.supersend.adapter.rvFlickerAdapter
import com.talvanix.supersend.bean.FlickerBean
import com.talvanix.supersend.bean.FlickerCountQueryBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.DateUtil
import com.talvanix.supersend.utils.DensityUtils
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.viewcustom.recycleview.GridSpaceDecoration
import kotlinx.android.synthetic.main.activity_flicker_count_query.*

import org.json.JSONObject

class FlickerCountQueryActivity : BaseActivity() {
    /**
     * Tile data for the grid. The adapter gets this same list, and click handling reads it by
     * adapter position, so it must be filled before initView runs and must keep its order.
     */
    private var mList = mutableListOf<FlickerBean>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_flicker_count_query)
        // The order matters: initView builds the adapter from mList, and the request's reply
        // writes to views that initView has already set up.
        readyData()
        initView()
        requestData()
    }

    private fun requestData() {
        val user = UserDbService.getInstance(this).user
        val json = JSONObject()
        json.put("baseToken", user.baseToken)
        json.put("companyId", user.companyId)
        // The user id goes through a string template, so it is sent as a string; the token and
        // company id keep whatever types the user record holds.
        json.put("userId", "${user.id}")
        Logger.d("test", "json:${json.toString()}")
        OkHttpUtil.getInstance().postJson(ApiConfig.requestOngoingOrderCount, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "data:${data.toString()}")
                // The whole JSON reply is turned back into text and mapped onto the bean with
                // Gson; any field the reply lacks stays at the bean's default.
                val bean = Gson().fromJson(data.toString(), FlickerCountQueryBean::class.java)
                getDataSucceed(bean)
            }

            override fun onError(meg: String?) {
                Logger.d("test", "error:${meg}")
                // A failed request only logs and shows the shared error toast, so the count labels
                // keep their layout text.
                toast(KeyInterface.ERROR)
            }

        })
    }

    private fun getDataSucceed(resultBean: FlickerCountQueryBean?) {
        // With no bean or no result block, the method returns without touching any label.
        if (resultBean == null || resultBean.result == null)
            return
        val result = resultBean.result
        // Each label is its caption, then the count, then a unit suffix; for example, a
        // contractSaleCount of 5 gives "在做订单：5个".
        tvContractSaleCount.text = "在做订单：${result.contractSaleCount}个"
        tvToBePurchaseCount.text = "待采购：${result.contractPurchaseCount}个"
        tvPurchasingCount.text = "采购中：${result.contractPurchaseProcessCount}个"
        tvToBeProductCount.text = "待生产：${result.orderToBeProduct}个"
        tvProductInCount.text = "生产中：${result.orderInProduct}个"
        tvAbnormalProductCount.text = "异常订单：${result.orderAbnormalCount}个"
        tvOverDueCount.text = "逾期订单：${result.orderOverdueCount}个"
        tvWaitShippingCount.text = "待出货：${result.shippingWaitingCount}个"
        tvInShipmentCount.text = "进行中：${result.shippingInShipmentCount}个"
    }

    private fun readyData() {

        // The click listener matches each label here word for word, so renaming a tile needs the
        // same change in its when branch.
        mList.add(FlickerBean(R.drawable.img_need_order, "任务管理"))
        mList.add(FlickerBean(R.drawable.img_need_warehouse, "仓储管理"))
        mList.add(FlickerBean(R.drawable.img_need_bulk, "下大货"))
        mList.add(FlickerBean(R.drawable.img_need_shipping, "仓库发货"))

    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)//状态栏透明
        if (Build.VERSION.SDK_INT >= 23) {
            val decorView = window.decorView
            val option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            // This assignment replaces any earlier flags on the decor view and lets the layout
            // draw under the transparent status bar.
            decorView.systemUiVisibility = option
        }
        tvTime.text = DateUtil.getCurrentTimeDetail()
        tvFirstPage.setOnClickListener { finish() }
        // The 40dp spacing is converted to pixels for this device before the decoration spaces the
        // four columns.
        rvFlicker.addItemDecoration(GridSpaceDecoration(DensityUtils.dp2px(this, 40f)))
        rvFlicker.layoutManager = GridLayoutManager(this, 4)
        val mAdapter = rvFlickerAdapter(this, mList)
        rvFlicker.adapter = mAdapter
        mAdapter.setOnItemClickLitener(FlickerItemClickListener())
    }

    inner class FlickerItemClickListener : rvFlickerAdapter.OnItemClickLitener {
        override fun onItemClick(view: View, position: Int) {
            // Taps are routed by label text, not by position; a label with no matching branch
            // falls to the empty else, and the tap does nothing.
            when (mList[position].needName) {
                "考勤查询" -> startActivity(Intent(this@FlickerCountQueryActivity, AttendanceCheckActivity::class.java))
                "任务管理" -> startActivity(Intent(this@FlickerCountQueryActivity, TaskManagerActivity::class.java))
                "仓储管理" -> startActivity(Intent(this@FlickerCountQueryActivity, StoreManagerActivity::class.java))
                "下匹样" -> {
                    val in3 = Intent(this@FlickerCountQueryActivity, DistributeActivity::class.java)
                    // Both ordering branches open the same screen and differ only in this extra:
                    // "2" here, and "1" for the 下大货 tile.
                    in3.putExtra("orderTypeEnum", "2")
                    startActivity(in3)
                }
                "下大货" -> {
                    val in33 = Intent(this@FlickerCountQueryActivity, DistributeActivity::class.java)
                    in33.putExtra("orderTypeEnum", "1")
                    startActivity(in33)
                }
                "仓库发货" -> startActivity(Intent(this@FlickerCountQueryActivity, ShipmentActivity::class.java))
                "草稿箱" -> startActivity(Intent(this@FlickerCountQueryActivity, DraftsActivity::class.java))
                "员工管理" -> startActivity(Intent(this@FlickerCountQueryActivity, StaffManagerActivity::class.java))
                else -> {
                }
            }
        }
    }
}
