/*
 * Shows one contract's details and chooses which action buttons to offer for it. On every resume,
 * two independent requests run: one loads the contract detail (header text, product list, operator
 * status), and the other counts matching orders. Each response stores its own state and calls
 * updateButton, which only acts once both values are known, whichever response arrives first.
 * Button clicks dispatch on the button's current text to either cancel the contract (after a
 * confirmation dialog) or open DistributeActivity. For contracts with several products, the user
 * first picks products in SelectSaleContractProductActivity, and the result comes back through
 * onActivityResult with code 88.
 */
package com.talvanix.supersend.activity.view.order

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.support.v7.widget.LinearLayoutManager
import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.model.DialogModel
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.activity.view.distribute.DistributeActivity
import com.talvanix.supersend.activity.view.distribute.SelectSaleContractProductActivity
import com.talvanix.supersend.activity.view.drafts.DraftsActivity
import com.talvanix.supersend.adapter.ArrangeProductListAdapter
import com.talvanix.supersend.bean.ContractDetailBean
import com.talvanix.supersend.bean.ContractDetailDetailBean
import com.talvanix.supersend.bean.DraftsBean
import com.talvanix.supersend.bean.ProductItemListBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.minterface.CommonDialogInterface
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.DateUtil
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToolbarUtil
import kotlinx.android.synthetic.main.activity_arrange_product_detail.*
import java.io.Serializable
import org.json.JSONObject

/**
 * 排列订单
 */
class ArrangeProductDetailActivity : BaseActivity() {
     /**
      * Detail result from the last successful requestData; null until that response arrives, and
      * read by receiveTask and gotoSendProduct for the extras they pass on.
      */
     private var resultBean: ContractDetailDetailBean?= null
     // 合约id
     private var contractId: String = ""

     // 合约关联的所有商品
     private var productList: MutableList<ProductItemListBean> = mutableListOf()

     // 产品操作状态
     private var copyProductOperatorStatus: String = ""

     // 多少个订单匹配，用于确定按钮
     private var orderNumber: Int = -1

     /**
      * getData runs before any request so contractId is filled in; the requests themselves start
      * in onResume, which follows onCreate.
      */
     override fun onCreate(savedInstanceState: Bundle?) {
          super.onCreate(savedInstanceState)
          setContentView(R.layout.activity_arrange_product_detail)
          getData()
          initView()
     }

     /**
      * Rerunning both requests on every resume refreshes the page after returning from the
      * distribute or drafts screens; their responses may arrive in either order.
      */
     override fun onResume() {
          super.onResume()
          requestData()
          requestOrderNumber()
     }

     private fun updateButton() {
          Logger.d("updateButton","orderNumber:$orderNumber")
          Logger.d("updateButton","copyProductOperatorStatus:$copyProductOperatorStatus")
          // -1 is the "not loaded yet" marker and "" means no status yet, so buttons stay hidden
          // until both responses have been applied.
          if (orderNumber == -1) {
               return
          }
          if (copyProductOperatorStatus == "") {
               return
          }
          // Any status other than 2, 4 or 14 leaves the button texts as they were, but the
          // visibility rules below still apply.
          when (copyProductOperatorStatus) {
               //2 接受任务，4 去派单，14 取消任务
               "2"-> {
                    btNext.text = "接受任务"
                    btUp2.text = "接受任务"
                    btNext2.text = "继续派单"
               }
               "4"-> {
                    btNext.text = "去派单"
                    btUp2.text = "去派单"
                    btNext2.text = "继续派单"
               }
               "14"-> {
                    btNext.text = "取消任务"
                    btUp2.text = "取消任务"
                    btNext2.text = "继续派单"
               }
          }
          // Only zero versus nonzero matters: with no matching order a single action button shows,
          // otherwise the action plus "continue dispatch" pair shows.
          if (orderNumber == 0) {
               btNext.visibility = View.VISIBLE
               btUp2.visibility = View.GONE
               btNext2.visibility = View.GONE
               bt2Layout.visibility = View.GONE
          } else {
               btNext.visibility = View.GONE
               btUp2.visibility = View.VISIBLE
               btNext2.visibility = View.VISIBLE
               bt2Layout.visibility = View.VISIBLE
          }
          // Reveals the button area hidden in initView, only after the first complete update.
          AllButtonNext.visibility = View.VISIBLE
     }

     /**
      * contractId stays "" when the intent or the extra is missing, and that empty id is then sent
      * in every request.
      */
     private fun getData() {
          if (intent == null) {
               return
          }
          if (intent.getStringExtra("contractId") != null) {
               contractId = intent.getStringExtra("contractId")
          }
     }

     private fun initView() {
          StatusBarUtil.setTransparent(this)
          ToolbarUtil.settoolbar(this, "任务详情")

          // 初始化按钮
          AllButtonNext.visibility = View.GONE

          rvProduct.layoutManager = LinearLayoutManager(this)
          // The adapter keeps this same list instance, so requestData refills it in place rather
          // than assigning a new list.
          rvProduct.adapter = ArrangeProductListAdapter(this, productList)

          // 接受任务/去派单
          btNext.click {
               // Dispatch depends on the text set by updateButton; "去派单" and "接受任务" both go to
               // receiveTask, and any other text, such as the layout default, does nothing.
               val s = btNext.text.toString().trim()
               when(s) {
                    "接受任务"-> {
                         receiveTask()
                    }
                    "取消任务"-> {
                         cancelTask()
                    }
                    "去派单"-> {
                         receiveTask()
                    }
               }
          }

          // 接受任务/去派单
          btUp2.click {
               // Same text-based dispatch as btNext, for the button shown when matching orders
               // exist.
               val s = btUp2.text.toString().trim()
               when(s) {
                    "接受任务"-> {
                         receiveTask()
                         
                    }
                    "取消任务"-> {
                         cancelTask()
                    }
                    "去派单"-> {
                         receiveTask()
                    }
               }
          }

          // 继续派单
          btNext2.click {
               // 调整到草稿箱
               val intent = Intent(this@ArrangeProductDetailActivity, DraftsActivity::class.java)
               // The drafts screen receives the contract id so it can work with this contract's
               // orders.
               intent.putExtra("toolbarName","选择派单")
               intent.putExtra("contractId",contractId)
               startActivity(intent)
          }
     }

     private fun cancelTask() {
          // The cancel request is sent only from the dialog's confirm callback.
          DialogModel(this).showCommonDialog("是否确认取消",object : CommonDialogInterface {
               override fun confirm() {
                   // 确定取消
                   requestCancelTask()
               }
          })
     }

     private fun receiveTask() {
          // 如果当前合约只有一个产品，不需要选择产品，直接执行操作
          if (productList.size == 1) {
               // productList is filled from resultBean.productItemsList, so a size of 1 means the
               // detail has loaded and that single product is sent directly. An empty list falls
               // to the selection branch.
               gotoSendProduct(resultBean!!.productItemsList)
          } else {
               // 如果当前合约大于一个产品，需要选择产品
               resultBean?.let {
                    val intent = Intent(this,SelectSaleContractProductActivity::class.java)
                    intent.putExtra("productItemsList", it.productItemsList as Serializable)
                    intent.putExtra("salesmanId",it.salesmanId)
                    intent.putExtra("salesmanName",it.salesmanName)
                    intent.putExtra("contractTime",it.contractTime)
                    intent.putExtra("submitDate",it.submitDate)
                    intent.putExtra("hostId",it.hostId)
                    // Request code 88 must match the check in onActivityResult, which also
                    // requires result code 88.
                    startActivityForResult(intent,88)
               }
          }
     }

     /**
      * Any resultBean fields that are null are passed as null extras.
      */
     private fun gotoSendProduct(productItemListBean: MutableList<ProductItemListBean>) {
          // 执行当前接受任务的操作
          val intent = Intent(this, DistributeActivity::class.java)
          intent.putExtra("productItemsList", productItemListBean as Serializable)
          intent.putExtra("orderContractId",resultBean?.orderContractId)
          intent.putExtra("contractId",contractId)
          intent.putExtra("orderContractNo",resultBean?.orderContractNo)
          startActivity(intent)
     }

     /**
      * Asks for page 1 with size 2 of orders in status 1 for this contract and sender; a page of
      * two is enough because only an empty versus non-empty list is tested.
      */
     private fun requestOrderNumber() {
          val obj = JSONObject()
          val user = UserDbService.getInstance(this).user
          obj.put("baseToken", user.baseToken)
          obj.put("sendUserId", user.id)
          obj.put("page", 1)
          obj.put("size", 2)
          obj.put("orderStatus", 1)
          obj.put("contractId",contractId)
          Logger.d("test", "json:${obj.toString()}")
          OkHttpUtil.getInstance().postJson(ApiConfig.getOrder, obj.toString(), object : OkHttpUtil.HttpCallBack{
               override fun onSuccess(data: JSONObject) {
                    data.let {
                         Logger.d("test", "data:$it")
                         val bean = Gson().fromJson(it.toString(), DraftsBean::class.java)
                         // A missing bean, result or list counts as 0 orders, which shows the
                         // single-button layout.
                         orderNumber = bean?.result?.orderList?.size?:0
                         Logger.d("test","获取匹配的订单数orderNumber:" + orderNumber.toString())
                         updateButton()
                    }
               }

               // On failure orderNumber keeps its previous value; on first load it stays -1, so
               // the buttons remain hidden.
               override fun onError(meg: String?) {
                    Logger.d("test", "error:$meg")
                    toast(KeyInterface.ERROR)
               }
          })
     }

     /**
      * Only request 88 returning result 88 with a non-null "list" extra continues to
      * DistributeActivity. Cancelled or empty selections do nothing.
      */
     override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
          super.onActivityResult(requestCode, resultCode, data)
          when(requestCode) {
               88-> {
                    when(resultCode) {
                         88-> {
                              data?.let {
                                   if(it.getSerializableExtra("list") != null) {
                                        // The extra is cast straight to a product list, matching
                                        // what the selection screen is expected to return.
                                        gotoSendProduct(it.getSerializableExtra("list") as MutableList<ProductItemListBean>)
                                   }
                              }
                         }
                    }
               }
          }
     }

     /**
      * Posts only the token and contract id, and a successful reply closes this screen.
      */
     private fun requestCancelTask() {
          val obj = JSONObject()
          val user = UserDbService.getInstance(this).user
          obj.put("baseToken", user.baseToken)
          obj.put("contractId",contractId)
          OkHttpUtil.getInstance().postJson(ApiConfig.requestMakeSureContractReturnBack, obj.toString(), object : OkHttpUtil.HttpCallBack{
               override fun onSuccess(data: JSONObject) {
                    data.let {
                         Logger.d("test", "data:$it")
                         toast("取消成功")
                         finish()
                    }
               }

               override fun onError(meg: String?) {
                    Logger.d("test", "error:$meg")
                    toast(KeyInterface.ERROR)
               }
          })
     }

     // 请求合同详情，刷新页面信息和按钮
     private fun requestData() {
          // Builds the detail request from the stored user's token and the contract id read in
          // getData.
          val obj = JSONObject()
          obj.put("baseToken",UserDbService.getInstance(this).user.baseToken)
          obj.put("contractId",contractId)
          Logger.d("test", "json:${obj.toString()}")
          OkHttpUtil.getInstance().postJson(ApiConfig.reqeustContractDetail, obj.toString(), object : OkHttpUtil.HttpCallBack{
               override fun onSuccess(data: JSONObject) {
                    data.let {
                         Logger.d("test", "data:$it")
                         val bean = Gson().fromJson(it.toString(), ContractDetailBean::class.java)
                         // Stored before the UI update so the button handlers can use the fresh
                         // detail.
                         this@ArrangeProductDetailActivity.resultBean = bean.result
                         // 显示头部基本信息
                         var str = ""
                         // Each present field adds one line, and empty ones are skipped; for
                         // example, with only the contract number and salesman present, the header
                         // has two lines.
                         if (isNotNull(bean.result.contractNo)) {
                              str += "合同号："+bean.result.contractNo + "\n"
                         }
                         if (isNotNull(bean.result.contractTime)) {
                              str += "下单时间："+ DateUtil.TimeYMD(bean.result.contractTime) + "\n"
                         }
                         if (isNotNull(bean.result.submitDate)) {
                              str += "交货时间："+bean.result.submitDate + "\n"
                         }
                         if (isNotNull(bean.result.salesmanName)) {
                              str += "业务："+bean.result.salesmanName
                         }
                         tvContent.text = str
                         // 更新产品列表
                         productList.clear()
                         // clear and addAll keep the adapter's list reference before
                         // notifyDataSetChanged redraws it.
                         productList.addAll(bean.result.productItemsList)
                         rvProduct?.adapter?.notifyDataSetChanged()
                         // 最后更新按钮
                         this@ArrangeProductDetailActivity.copyProductOperatorStatus =
                                 bean.result.copyProductOperatorStatus
                         // The status is set last, so updateButton sees the list and resultBean
                         // already refreshed.
                         updateButton()
                    }
               }

               // On failure the header, the list and the stored status keep their previous values.
               override fun onError(meg: String?) {
                    Logger.d("test", "error:$meg")
                    toast(KeyInterface.ERROR)
               }
          })
     }
}
