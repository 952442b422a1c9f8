/*
 * Moves a stock record to a target warehouse area and position. onCreate reads the stock id from
 * the intent, wires the views and loads the company's default warehouse and its areas into a
 * picker. onResume loads the stock detail into bean and fills mList. When the detail has a
 * shipment list, the user ticks entries and countNumber keeps the totals in bean. Otherwise the
 * piece count and quantity are typed in. btNext validates and asks for confirmation, then
 * requestMovePosition completes bean and posts it as JSON.
 */
package com.talvanix.supersend.activity.view.store

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import com.bigkoo.pickerview.OptionsPickerView
import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.activity.model.DialogModel
import com.talvanix.supersend.activity.model.OptionPickerModel
import com.talvanix.supersend.adapter.EditDetailNumberAdapter
import com.talvanix.supersend.bean.MineStoreGreyDetailDetailBean
import com.talvanix.supersend.bean.SeaShipmentListBean
import com.talvanix.supersend.bean.StoreFilterConditionBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.minterface.CommonDialogInterface
import com.talvanix.supersend.minterface.OptionPickerInterface
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.viewcustom.recycleview.NoScrollGridLayoutManager

import java.text.DecimalFormat

import kotlinx.android.synthetic.main.activity_edit_store_position.*

import org.json.JSONObject

/**
 * 修改仓位页面
 **/
class EditStorePositionActivity : BaseActivity() {

    /**
     * Built only after the default-store response arrives, so it stays null until then and tapping
     * the area row does nothing.
     */
    private var storeAreaOptions: OptionsPickerView<*>? = null
    /**
     * Replaced on every detail load, then changed by countNumber and requestMovePosition, and
     * finally serialized as the move request body.
     */
    var bean = MineStoreGreyDetailDetailBean.ResultBean()
    /**
     * Stays empty when the intent has no such extra; it is sent as is.
     */
    private var myStockMoreId = ""
    /**
     * The adapter holds this same instance, so it is cleared and refilled in place and never
     * reassigned.
     */
    private var mList: MutableList<SeaShipmentListBean> = mutableListOf()
    /**
     * Filled by the default-store response; stays empty if that request fails.
     */
    var warehouseId = ""
    var warehouseName = ""
    /**
     * Set only when the user picks from the area picker; empty otherwise, and copied into bean on
     * submit.
     */
    var areaId = ""
    var areaName = ""

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_store_position)
        // Must run before requestData, which onResume calls after onCreate, so that myStockMoreId
        // is already set.
        getData()
        initView()
        requestDefaultStoreArea()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to this screen reloads the detail and ticks every
        // entry again, discarding earlier choices.
        requestData()
    }

    private fun getData() {
        if (intent == null) {
            return
        }
        // The field keeps its empty default unless the extra is present.
        if (intent.getStringExtra("myStockMoreId") != null) {
            myStockMoreId = intent.getStringExtra("myStockMoreId")
        }
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        toolbarTitle.text = "修改仓位"

        //返回按钮
        toolbarBack click {
            DialogModel(this).showCommonDialog("是否退出当前页面", object : CommonDialogInterface {
                override fun confirm() {
                    finish()
                }
            })
        }

        //选择仓区点击事件
        selectAreaLayout_target click {
            storeAreaOptions?.show()
        }

        //全选按钮
        tvSelectAll click {
            // The button's label decides the action: "全选" ticks every entry, including posted
            // ones, which countNumber and submit still skip.
            val text = tvSelectAll.text.toString()
            if(text.trim() == "全选"){
                for (listBean in mList) {
                    listBean.whetherSelect = "1"
                }
                tvSelectAll.text = "取消全选"
            }else{
                for (listBean in mList) {
                    listBean.whetherSelect = "0"
                }
                tvSelectAll.text = "全选"
            }
            // The whole list is redrawn so that every checkbox reflects the new state.
            if (recyclerView.adapter != null) {
                recyclerView.adapter.notifyDataSetChanged()
            }
            countNumber()
        }

        recyclerView.layoutManager = NoScrollGridLayoutManager(this,2)
        // The adapter shares mList, so flag changes made here are what it renders.
        var mAdapter = EditDetailNumberAdapter(this,mList,true,"bill")
        recyclerView.adapter = mAdapter

        mAdapter.setOnItemClickLitener(object : EditDetailNumberAdapter.OnItemClickLitener{
            override fun onItemClick(iv:ImageView, p: Int) {
                //如果是已过账 的海运提单则不能勾选
                if(mList[p].orderShippingId.isNotNull()){
                    return
                }
                // Flips the flag and the clicked icon directly instead of notifying the adapter,
                // then recomputes the totals.
                if (mList[p].whetherSelect == "1") {
                    mList[p].whetherSelect = "0"
                    iv.isSelected = false
                }else{
                    mList[p].whetherSelect = "1"
                    iv.isSelected = true
                }
                countNumber()
            }
        })

        //下一步
        btNext click {
            // Checks run in order; the first failure shows a toast and stops the submit.
            val storePosition = etStorePosition_target.text.toString()
            if (storePosition.trim() == "") {
                toast("目标仓位不能为空")
                return@click
            }
            val volume = etVolume.text.toString().trim()
            val number = etNumber.text.toString().trim()

            //如果显示了 匹数、公斤数或量尺 则为必填
            if (volumeLayout.visibility == View.VISIBLE && volume == "") {
                toast("匹数不能为空")
                return@click
            }
            if (numberLayout.visibility == View.VISIBLE && number == "") {
                toast("数量不能为空")
                return@click
            }
            //限制移动库存的提单列表为空的提单 才限制匹数和数量
            Logger.d("test", "匹数----------volume:$volume")
            Logger.d("test", "匹数---------- bean.volume:${bean.volume}")
            // The upper limits apply only when the layout is shown, which is manual mode, and the
            // detail has a value. For example, 12 typed against bean.volume "10" is rejected.
            if (volumeLayout.visibility == View.VISIBLE && bean.volume.isNotNull()) {
                //匹数不能大于最大的匹数
                if (volume.toDouble() > bean.volume.toDouble()) {
                    toast("匹数不能大于最大值")
                    return@click
                }
            }
            if (numberLayout.visibility == View.VISIBLE && bean.kgMeter.isNotNull()) {
                //数量不能大于最大的数量
                if (number.toDouble() > bean.kgMeter.toDouble()) {
                    toast("数量不能大于最大值")
                    return@click
                }
            }

            // The move is sent only after the user confirms.
            DialogModel(this).showCommonDialog("确认调区后，勾选产品将转移到目标仓位", object : CommonDialogInterface {
                override fun confirm() {
                    requestMovePosition()
                }
            })
        }

    }

    /**
     * 提单转移入库
     * */
    fun requestMovePosition() {
        //接口要得参数
        val user = UserDbService.getInstance(this).user
        // The current user's token, company and operator identity go into the body.
        bean.baseToken = user.baseToken
        bean.companyId = user.companyId
        bean.operatorName = user.name
        bean.operatorId = user.id.toString()

        bean.warehouseName = warehouseName
        bean.warehouseId = warehouseId
        bean.areaName = areaName
        bean.areaId = areaId
        //目标仓位
        bean.position = etStorePosition_target.text.toString().trim()
        // Set to null; Gson skips null fields by default, so this field is left out of the JSON.
        bean.sumBillingKgMeter = null

        //同号入库  进来右提单列表，则传提单列表里面数量、匹数 和已勾选的提单依次去请求
        //非同号入库    没有提单列表，传边输入的形式
        if (mList.size != 0) {
            val seaShipmentList = mutableListOf<SeaShipmentListBean>()
            for (listBean in mList) {
                // Posted entries and unticked entries are excluded. For example, ticked entries
                // with kgMeter "25.5" and "30" give volume "2" and kgMeter "55.5".
                if (!listBean.orderShippingId.isNotNull() && listBean.whetherSelect == "1") {
                    seaShipmentList.add(listBean)
                }
            }
            bean.seaShipmentList = seaShipmentList

            //同号入库的时候 根据勾选的提单 重新计算 数量 和 匹数
            var volume = 0
            var number: Double = 0.toDouble()
            for (listBean in seaShipmentList) {
                volume++
                number += (if (listBean.kgMeter != null) listBean.kgMeter.toDouble() else 0.0)
            }
            bean.volume = volume.toString()
            bean.kgMeter = number.toString()

        }else{
            bean.volume = etVolume.text.toString().trim()
            bean.kgMeter = etNumber.text.toString().trim()
        }
        // The whole bean is serialized, including any fields that came back in the detail
        // response.
        val json = Gson().toJson(bean)

        showLoadingDialog()
        Logger.d("test", "json:$json")
        OkHttpUtil.getInstance().postJson(ApiConfig.requestMoveStoreArea, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                closeLoadingDialog()
                Logger.d("test", "data:$data")
                toast("调区成功")
                // The caller can check result code 88 to see that the move succeeded.
                setResult(88)
                finish()
            }

            // bean keeps the values written above, and the user may submit again.
            override fun onError(meg: String?) {
                closeLoadingDialog()
                Logger.d("test", "error:$meg")
                toast(KeyInterface.ERROR)
            }
        })
    }

    //计算
    @SuppressLint("SetTextI18n")
    fun countNumber(){

        // number counts the ticked entries, numberDouble sums their kgMeter, and billingKgMeter
        // sums the billed quantity that is shown on screen.
        var number = 0.0
        var numberDouble = 0.0
        var billingKgMeter = 0.0
        var billingGiftNumber_ = 0.0
        // The unit comes from the last ticked entry, or "kg" when nothing is ticked.
        var billingUnit = "kg"
        var billingGiftNumber: Double

        for(listBean in mList){
            // Uses the same filter as requestMovePosition, so the shown totals match what would be
            // sent.
            if (!listBean.orderShippingId.isNotNull() && listBean.whetherSelect == "1") {
                number ++
                numberDouble += (if (listBean.kgMeter != null) listBean.kgMeter.toDouble() else 0.0)
                billingKgMeter += (if (listBean.billingKgMeter != null) listBean.billingKgMeter.toDouble() else 0.0)
                billingUnit = listBean.billingUnit
                billingGiftNumber = (if (listBean.billingGiftNumber != null) listBean.billingGiftNumber.toDouble() else 0.0)
                billingGiftNumber_ += billingGiftNumber
            }
        }

        // The number pattern is read from a string resource.
        val decimalFormat = DecimalFormat(resources.getString(R.string.oneDecimal))

        // The label shows the billed total, while bean receives the kgMeter total.
        tv_number.text = "选中匹数：" + number.toInt() + " 匹" + "     总数量：" + decimalFormat.format(billingKgMeter) + " "
        // The gift total is shown only when it is non-zero, as a raw double such as "+2.0".
        if(billingGiftNumber_ == 0.0){
            tvGift.visibility = View.GONE
        }else{
            tvGift.text = "+$billingGiftNumber_"
            tvGift.visibility = View.VISIBLE
        }
        tvUnit.text = billingUnit

        // Keeps bean in step with the current ticks.
        bean.kgMeter = numberDouble.toString()
        bean.volume = number.toInt().toString()
    }

    /**
     * 查询海运仓位详情信息
     */
    private fun requestData() {
        // The detail is requested by token and stock id.
        val jsonObject = JSONObject()
        jsonObject.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        jsonObject.put("myStockMoreId", myStockMoreId)
        Logger.d("MineStoreGreyDetailDetailActivity", "json:$jsonObject")
        OkHttpUtil.getInstance().postJson(ApiConfig.requestMineStoreProductDetailDetail, jsonObject.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("MineStoreGreyDetailDetailActivity", "data:$data")
                // Replaces bean entirely, so any earlier changes to it are lost.
                bean = Gson().fromJson(data.toString(), MineStoreGreyDetailDetailBean::class.java).result
                getDataSucceed()
            }

            // There is no retry; the screen keeps whatever it showed before.
            override fun onError(meg: String?) {
                Logger.d("MineStoreGreyDetailDetailActivity", "error:$meg")
                toast(KeyInterface.ERROR)
            }
        })
    }

    //加载数据
    @SuppressLint("SetTextI18n")
    private fun getDataSucceed() {
        //源仓位
        val areaName = if (bean.areaName != null) bean.areaName else ""
        val position = if (bean.position != null) bean.position else ""
        // Area name and position are joined with no separator, and a null part becomes "".
        etStorePositionSource.text = areaName + position

        mList.clear()
        if (bean.seaShipmentList != null) {
            mList.addAll(bean.seaShipmentList)
        }
        // Every loaded entry starts ticked; posted ones are still excluded from totals and submit.
        for (listBean in mList) {
            listBean.whetherSelect = "1"
        }
        if (recyclerView.adapter != null) {
            recyclerView.adapter.notifyDataSetChanged()
        }

        // Whether the shipment list is empty decides the mode: typed fields or a tickable list.
        if (mList.size == 0) {
            //数量类型是 手动输入
            volumeLayout.visibility = View.VISIBLE
            numberLayout.visibility = View.VISIBLE
            selectAllLayout.visibility = View.GONE
            recyclerView.visibility = View.GONE
            countNumberLayout.visibility = View.GONE
        } else {
            //数量类型是 下拉列表
            selectAllLayout.visibility = View.VISIBLE
            recyclerView.visibility = View.VISIBLE
            countNumberLayout.visibility = View.VISIBLE
            volumeLayout.visibility = View.GONE
            numberLayout.visibility = View.GONE

            // Totals are computed only in list mode, where the count labels are visible.
            countNumber()
        }
    }

    //==============仓区列表==============
    private fun requestDefaultStoreArea() {
        // The request identifies the company and user so the server can return the default
        // warehouse.
        val map = JSONObject()
        map.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        map.put("companyId", UserDbService.getInstance(this).user.companyId)
        map.put("userId", UserDbService.getInstance(this).user.id)
        OkHttpUtil.getInstance().postJson(ApiConfig.requestCompanyDefaultStore, map.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "data:" + data.toString())
                // This local bean shadows the activity's field; only the response uses it.
                val bean = Gson().fromJson(data.toString(), StoreFilterConditionBean::class.java)
                if (bean == null || bean.result == null) {
                    return
                }
                // The warehouse is recorded before the area list is checked, so it is set even
                // when no areas come back.
                warehouseId = if (bean.result.warehouseId != null) bean.result.warehouseId else ""
                warehouseName = if (bean.result.name != null) bean.result.name else ""
                if (bean.result?.areaList == null) {
                    return
                }
                val options1Items: MutableList<String> = mutableListOf()
                for (listBean in bean.result.areaList) {
                    options1Items.add(listBean.name)
                }
                // The picker labels come from areaList in order, so options1 indexes the same
                // entry that the callback reads the id and name from.
                storeAreaOptions = OptionPickerModel(this@EditStorePositionActivity).initCustomOptionPicker(options1Items, "areaIdList", object : OptionPickerInterface {
                    override fun onOptionsSelect(s: String, cardItem: MutableList<String>, options1: Int, option2: Int, options3: Int, v: View?) {
                        tvStoreArea.text = cardItem[options1]
                        areaId = bean.result.areaList[options1].warehouseId
                        areaName = bean.result.areaList[options1].name
                    }
                })
            }

            // On failure the picker stays null and the warehouse and area fields stay empty.
            override fun onError(meg: String?) {
                Logger.d("test", "error:$meg")
                toast(KeyInterface.ERROR)
            }
        })
    }
}
