/*
 * Shows one purchase order's shipment so the user can revoke it or mark it finished. onCreate
 * reads the order id from the intent, wires the product list, the logistics image grid, two date
 * pickers and two buttons, then loads the order detail. requestDetail maps the server's delivery
 * list into the mList rows that ScanShipmentAdapter shows. It also splits the logistics image
 * string into logisticList and totals the quantities. A successful revoke reloads the detail. A
 * successful finish opens the unit-price screen with the order id and the dates shown on screen,
 * then closes this one.
 */
package com.talvanix.supersend.activity.view.purchase

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.activity.view.home.ShowIvActivity
import com.talvanix.supersend.adapter.ImageViewThreeGridAdapter
import com.talvanix.supersend.adapter.ScanShipmentAdapter
import com.talvanix.supersend.bean.DeliverGoodsDetailBean
import com.talvanix.supersend.bean.ScanBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.getTimePicker
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.ProcessEnum
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.StringUtil
import com.talvanix.supersend.utils.ToastUtils
import com.talvanix.supersend.utils.ToolbarUtil
import com.talvanix.supersend.viewcustom.ActionConfirmExplainDialog
import com.talvanix.supersend.viewcustom.recycleview.NoScrollGridLayoutManager
import com.talvanix.supersend.viewcustom.recycleview.NoScrollLinearLayoutManager
import kotlinx.android.synthetic.main.activity_scan_shipment.*
import org.json.JSONObject

/**
 * 采购-扫码出货
 */
class ScanShipmentActivity : BaseActivity() {


    /**
     * Empty until initData runs; every request sends it as the orderId field, so it stays empty if
     * the launching intent had no "id" extra.
     */
    private var orderId=""//订单ID
    /**
     * Rows shown by ScanShipmentAdapter and summed by countNumber; requestDetail clears and
     * refills this same list object instead of reassigning it.
     */
    private var mList=mutableListOf<ScanBean.ResultBean.MyStockMoreListBean>()
//物流图片集合
    private var logisticList=mutableListOf<String>()

    /**
     * The order of the steps matters: initData must set orderId before requestDetail sends it, and
     * initView must attach adapters before requestDetail calls notifyDataSetChanged on them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_scan_shipment)
//        属性
        initData()
//        功能
        initView()
        requestDetail()
    }

    /**
     * 属性
     * @param
     */
    private fun initData(){
//      获取订单id
        val intent=intent?:return
        // A missing extra becomes "" rather than null, so later JSON bodies still carry an orderId
        // key.
        orderId= intent.getStringExtra("id")?:""
    }

    /**
     * 功能
     * @param
     */
    private fun initView(){
//      沉浸式状态栏
        StatusBarUtil.setTransparent(this)
//      标题栏
        ToolbarUtil.settoolbar(this,"扫码出货")
//        产品列表
        findViewById<RecyclerView>(R.id.rvProduct).layoutManager = NoScrollLinearLayoutManager(this)
          // The adapter gets mList itself, so requestDetail can refresh the rows by mutating mList
          // and notifying.
          findViewById<RecyclerView>(R.id.rvProduct).adapter= ScanShipmentAdapter(this,mList)
//        物流图片
        val adapter = ImageViewThreeGridAdapter(this, logisticList)
        findViewById<RecyclerView>(R.id.logisticsList).layoutManager = NoScrollGridLayoutManager(this, 3)
        findViewById<RecyclerView>(R.id.logisticsList).adapter = adapter
        // A tap opens ShowIvActivity in "url" mode with the image string at the tapped position,
        // so positions must match logisticList order.
        adapter.setOnItemClickLitener(object : ImageViewThreeGridAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
//              图片
                val intent = Intent(this@ScanShipmentActivity, ShowIvActivity::class.java)
                intent.putExtra("flag","url")
                intent.putExtra("url",logisticList.get(position))
                startActivity(intent)
            }
        })
//        选择提单日期
        selectSubmitTimeLayout.click {
            // tvSubmitTime is handed to the picker; the safe call skips show() when getTimePicker
            // returns null. requestFinish later reads this TextView's text.
            getTimePicker(this,tvSubmitTime)?.show()
        }
//        选择要求出货日期
        selectOrderTimeLayout.click {
            // Same pattern for tvOrderTime, whose text requestFinish sends as "sendDate".
            getTimePicker(this,tvOrderTime)?.show()
        }
//        撤单
        btUp2.click {
            // Sent without a confirmation dialog, unlike the finish button.
            requestRevokeOrder()
        }
//        完成
        btNext2.click {
            // requestFinish runs only after the user confirms in this dialog.
            ActionConfirmExplainDialog().build(this, "提示", "您确定完成该出货任务并且填写单价吗", "确定")
                .setOnClickListener(object : ActionConfirmExplainDialog.OnClickListener {
                    override fun onClick() {
                        requestFinish()
                    }
                }).show()
        }
    }

    /**
     * 撤单
     * @param
     */
    private fun requestRevokeOrder(){
//        准备json
        var json=JSONObject()
        json.put("orderId",orderId)
        // The token comes from the locally stored user; all three requests send it alongside
        // orderId.
        json.put("baseToken", UserDbService.getInstance(this) .user.baseToken)
//        请求撤单
        OkHttpUtil.getInstance()
            .postJson(ApiConfig.requestCancelOrder,json.toString(),object :
                OkHttpUtil.HttpCallBack {
                override fun onSuccess(data: JSONObject) {
                    Logger.d("test","data:"+data.toString())
                    toast("撤单成功")
//          刷新页面
          requestDetail()
                }
                override fun onError(meg: String?) {
                    Logger.d("test","error:"+meg)
                    toast(KeyInterface.ERROR)
                }
            })
    }

    /**
     * 完成
     * @param
     */
     fun requestFinish(){
//        请求json
        var json=JSONObject()
        json.put("baseToken", UserDbService.getInstance(this) .user.baseToken)
        json.put("orderId",orderId)
        // The loading dialog is closed in both onSuccess and onError, so neither outcome leaves it
        // showing.
        showLoadingDialog()
        OkHttpUtil.getInstance()
            .postJson(ApiConfig.requestDeliveryFinish,json.toString(),object :
                OkHttpUtil.HttpCallBack {
                override fun onSuccess(data: JSONObject) {
                    // Hides the action buttons before leaving, so they cannot be pressed again
                    // while the next screen starts.
                    AllButtonNext.visibility = View.GONE
                    closeLoadingDialog()
                    Logger.d("test","完成 data:"+data.toString())
                    //          跳转填写单价页面
                    val intent=Intent(this@ScanShipmentActivity,ScanShipmentAddUnitPriceActivity::class.java)
                    val submitData = tvSubmitTime.text.toString().trim()
                    val shippingData = tvSubmitTime.text.toString().trim()
                    val sendData = tvOrderTime.text.toString().trim()
                    intent.putExtra("id",orderId)
                    intent.putExtra("submitDate",submitData)
                    intent.putExtra("shippingTime",shippingData)
                    intent.putExtra("sendDate",sendData)
                    // finish() runs right after startActivity, so back navigation from the
                    // unit-price screen skips this screen.
                    startActivity(intent)
                    finish()
                }
                override fun onError(meg: String?) {
                    Logger.d("test","完成 error:"+meg)
                    toast(KeyInterface.ERROR)
                    closeLoadingDialog()
                }
            })
    }


    /**
     * 查看详情
     * @param
     */
    private fun requestDetail(){
//        json
        val json=JSONObject()
        json.put("baseToken", UserDbService.getInstance(this) .user.baseToken)
        json.put("orderId",orderId)
        Logger.d("ProcessSurveyDeliverGoodsActivity","json:"+json.toString())
//        okhttp
        OkHttpUtil.getInstance()
            .postJson(ApiConfig.requestDeliverGoods,json.toString(),object :
                OkHttpUtil.HttpCallBack {
                @SuppressLint("WrongConstant")
                override fun onSuccess(data: JSONObject) {
                    Logger.d("ProcessSurveyDeliverGoodsActivity","data:"+data.toString())
                    // The whole response object is parsed with Gson; when result is null the
                    // method returns and the screen keeps its earlier contents.
                    val bean=Gson().fromJson(data.toString(), DeliverGoodsDetailBean::class.java)
                    bean.result?:return
                    bean.result?.let {bean ->
//                      顶部
//                        物流图片
                        if (bean.logisticsImage!=null&&bean.logisticsImage.isNotEmpty()){
                            findViewById<TextView>(R.id.tvLogistics).visibility=  View.VISIBLE
                            findViewById<RecyclerView>(R.id.logisticsList).visibility=View.VISIBLE
                            val split=bean.logisticsImage.split(",")
                            // Clearing before refilling keeps the grid from showing duplicates
                            // when requestDetail runs again after a revoke.
                            logisticList.clear()
                            for (value in split){
                                logisticList.add(value)
                            }
                            findViewById<RecyclerView>(R.id.logisticsList).adapter.notifyDataSetChanged()
                        }else{
                            findViewById<TextView>(R.id.tvLogistics).visibility=  View.GONE
                            findViewById<RecyclerView>(R.id.logisticsList).visibility=View.GONE
                        }
//                        合同号
                        findViewById<TextView>(R.id.tvContractNo)?.text=bean.contractNo?:""
//                        日期

                        findViewById<TextView>(R.id.tvSubmitTime)?.text=bean.submitDate?:""
                        // These texts are also the default dates that requestFinish passes on if
                        // the user never opens a picker.
                        findViewById<TextView>(R.id.tvOrderTime)?.text=bean.sendDate?:""
                          findViewById<TextView>(R.id.tvSale).text=bean.salesmanNames?:""
//                          客户名称
                         findViewById<TextView>(R.id.tvCustom).text=bean?.shippingSpotDelivery?.customerCompanyName?:""
//                          跟单员
                           findViewById<TextView>(R.id.tvFollow).text=bean.allFollowerNames?:""
//                      产品列表
                        mList?.clear()
                        bean?.shippingSpotDelivery?.deliveryList?.let { deliveryListBeans ->
                            for (value in deliveryListBeans){
                                // Each delivery becomes one parent row holding exactly one
                                // VolumeListBean child. Product fields go on the child; shipped
                                // quantity, unit and price fields go on the parent. A null source
                                // field becomes "".
                                val deliveryBean= ScanBean.ResultBean.MyStockMoreListBean()//父布
//                                List
                                deliveryBean?.volumeList= arrayListOf()
//                                匹布
                                val itemBean=ScanBean.ResultBean.MyStockMoreListBean.VolumeListBean()
                                itemBean.productName=value.productName?:""//产品名
//                            产品编号
                                itemBean.productNo=value.productNo?:""
//                            胚布编号
                                itemBean.greyClothNo=value.grayNo?:""
//                            胚布颜色
                                itemBean.greyCloth=value.grayColor?:""
//                            色号
                                itemBean.colorNo=value.colorNo?:""
//                            印花号
                                itemBean.printNo=value.printNo?:""
//                             背景颜色
                                itemBean.backgroundColor=value.backgroundColor?:""
//                             柔软剂
                                itemBean.addSoft=value.addSoft?:""
//                         单价
                                itemBean.unitPrice=value.unitPrice?:""
//                        来去单位
                                itemBean.unit=value.unit?:""
//                        出货单价
                                deliveryBean?.unitPrice=value.unitPrice?:""
//                        出货数量单位
                                deliveryBean.selectNumberType="2"
//                        出货总公斤米
                                deliveryBean.sumBillingKgMeter=value.kgMeter?:""
//                        出货单位
                                deliveryBean.unit=value.unit?:""
//                        出货匹数
                                deliveryBean.sumVolume=value.volume?:""
//                        实发总公斤米
                                deliveryBean.shippingBillingKgMeter=value.shippingBillingKgMeter?:""
//                        实发匹数
                                deliveryBean.shippingBillingVolume=value.shippingBillingVolume?:""
//                        实发单位
                                deliveryBean.shippingBillingUnit=value.shippingBillingUnit?:""
                                // The child is added only after all its fields are set, and the
                                // parent is appended in delivery order.
                                deliveryBean?.volumeList?.add(itemBean)
                                mList?.add(deliveryBean)
                            }
                       }
                        // The adapter is notified once, after the whole list is rebuilt, and
                        // countNumber then reads the same mList.
                        findViewById<RecyclerView>(R.id.rvProduct)?.adapter?.notifyDataSetChanged()
//                      统计数量
                        countNumber()
//                        判断状态

                        when(bean.shippingStatus){
//                            已撤单
                            ProcessEnum.WITHDRAWAL.index.toString()->{
                                //显示撤单布局，其他布局隐藏
                                findViewById<RelativeLayout>(R.id.revokingLayout)?.visibility=View.VISIBLE
                                findViewById<RelativeLayout>(R.id.AllButtonNext)?.visibility=View.GONE
                            }
                        }
                    }
                }

                @SuppressLint("WrongConstant")
                override fun onError(meg: String?) {
                    Logger.d("ProcessSurveyDeliverGoodsActivity","error:"+meg)
                    ToastUtils.showShort(this@ScanShipmentActivity, KeyInterface.ERROR)
                }
            })
    }

    /**
     * 统计数量
     * @param
     */
    private fun countNumber(){
        // Sums pieces from sumVolume, and shipped kg/meter amounts from shippingBillingKgMeter,
        // bucketed by shippingBillingUnit. For example, rows ("3", "10.5", "m") and ("2", "4",
        // "kg") give "合计：5匹 10.5米 4.0公斤 ".
        var text="合计："
        var piece=0//匹
        var meter=0.0//米
        var kg=0.0 //公斤
        var yard=0.0 //码
        for (value in mList){
//                总匹数
            var tmpPieceNum=value?.sumVolume?:"0"
            // A piece count that does not parse as an integer adds 0 instead of throwing.
            piece=piece!!+(tmpPieceNum?.toIntOrNull()?:0)
//             公斤米  单位
            var billingKgMeter=value?.shippingBillingKgMeter?:""
            var billingUnit=value?.shippingBillingUnit?:""//米  公斤  码
            // An amount is added only if it passes both checks. A unit other than "m", "kg" or "y"
            // falls through the when and is not counted.
            if (isNotNull(billingKgMeter)&& StringUtil.isNumber(billingKgMeter)){
                when(billingUnit){
                    "m"-> {
                        meter += billingKgMeter?.toDouble()!!
                    }
                    "kg"-> {
                        kg += billingKgMeter?.toDouble()!!
                    }
                    "y"-> {
                        yard += billingKgMeter?.toDouble()!!
                    }
                }
            }
        }
//      统计数量
        if (piece!=0){
            text+= "$piece"+"匹 "
        }
        if (meter!=0.0){
            text+= "$meter"+"米 "
        }
        if (kg!=0.0){
            text+= "$kg"+"公斤 "
        }
        if (yard!=0.0){
            text+= "$yard"+"码 "
        }
//      总数
        findViewById<TextView>(R.id.tvCount).text=text
    }

    /**
     * 回调
     * @param
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The screen closes only when both requestCode and resultCode are 88; any other result is
        // ignored.
        if (requestCode==88&&resultCode==88){
            finish()
        }
    }
}
