/*
 * Drives the "more operations" bottom sheet of an order detail screen. It builds a menu of Chinese
 * action labels from the order type and status, then maps each tapped label to a server request or
 * to launching another activity. Order fields live in one ResultBean, which setData replaces whole
 * or the setX methods fill in one by one, creating an empty bean first when none exists. Requests
 * post JSON through OkHttpUtil and, on success, report to the single OnFinishRequestListener.
 * Completing a type "1" order takes two steps: the sale contract is set to operateStatus "5", and
 * only a result of "1" goes on to complete the order.
 */
package com.talvanix.supersend.activity.model

import android.content.Intent
import android.widget.Button
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.activity.view.distribute.DistributeActivity
import com.talvanix.supersend.activity.view.distribute.ShipmentActivity
import com.talvanix.supersend.activity.view.distribute.contract.NewBuildProductStockActivity
import com.talvanix.supersend.activity.view.distribute.contract.SalePurchaseContractActivity
import com.talvanix.supersend.activity.view.distribute.other_order.AddOtherOrderActivity
import com.talvanix.supersend.bean.OrderPurchaseDetailBean
import com.talvanix.supersend.bean.ProductItemListBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.viewcustom.ActionBottomDialog
import org.json.JSONArray
import org.json.JSONObject
import java.io.Serializable

/**
 * State set on an instance (bean, the orderContractType field, listShow) persists between
 * showMoreDialog calls, so each new menu and action uses whatever the last setters left behind.
 */
class OrderDetailModel(private var context:BaseActivity){

    /**
     * Only one listener is kept: a second setFinishRequestListener replaces the first, and every
     * callback is skipped while it is null.
     */
    private var mOnFinishRequestListener:OnFinishRequestListener?=null
    /**
     * Shared order record read by the request and task methods. It is null until setData or any
     * setX runs, and each setX creates an empty ResultBean first, so the setters can be called in
     * any order.
     */
    private var bean:OrderPurchaseDetailBean.ResultBean?=null
    /**
     * Read by checkFinishAllProcess, createProductTask and the re-dispatch routing. Only
     * setOrderContractType writes it, so it stays "" (falling into the else branches) until that
     * is called; setData does not change it.
     */
    private var orderContractType:String = ""
    /**
     * User loaded once at construction. Its baseToken goes into most request bodies, and its
     * rightSupplierVisible and rightFactoryVisible flags decide which task entries the menu
     * offers.
     */
    private val user=UserDbService.getInstance(context).user
    /**
     * Only decides whether the menu ends with "隐藏" or "撤销隐藏"; any value other than "1" gives
     * "撤销隐藏".
     */
    private var listShow = "1" //1显示 0隐藏

    fun setFinishRequestListener(mOnFinishRequestListener:OnFinishRequestListener){
        this.mOnFinishRequestListener = mOnFinishRequestListener
    }

    /**
     * Stores orderContractId in the bean before building the menu, so handlers that read
     * bean?.orderContractId (hide, re-dispatch, the type "5" status change, task launches) use
     * this id. Returns this for chaining; taps are handled later, after the dialog is shown.
     */
    fun showMoreDialog(orderContractType:String, status:String?, orderContractId:String):OrderDetailModel{

        setOrderContractId(orderContractId)

        // The click handler indexes this same list by pos, so the label text is the dispatch key.
        // The strings added in getMoreOperationsList must match the when branches below exactly,
        // or a tap does nothing.
        val list = getMoreOperationsList(orderContractType,status)

        ActionBottomDialog(context)
                .builder(list)
                .setOnClickItemListener(object : ActionBottomDialog.OnClickItemListener {
                    override fun onItemClick(btDialog: Button, pos: Int) {
                        // Branches on the argument, while requestSendAgainOrder and
                        // checkFinishAllProcess read the field, so callers should pass the same
                        // value they gave setOrderContractType. For type "5", delete, complete and
                        // cancel all go through the generic status request with codes "-1", "5"
                        // and "10", and completion skips checkFinishAllProcess.
                        if(orderContractType == "5") {
                            when (list[pos]) {
                                "再次派单" -> {
                                    requestSendAgainOrder()
                                }
                                "删除订单" -> {
                                    requestChangeStatusOtherOrder("-1", "删除订单")
                                }
                                "完成订单" -> {
                                    requestChangeStatusOtherOrder("5", "完成订单")
                                }
                                "取消订单" -> {
                                    requestChangeStatusOtherOrder("10", "取消订单")
                                }
                                "隐藏" -> {
                                    requestHiddenOrder("0")
                                }
                                "撤销隐藏" -> {
                                    requestHiddenOrder("1")
                                }
                            }
                        }else {
                            when (list[pos]) {
                                "再次派单" -> {
                                    requestSendAgainOrder()
                                }
                                "完成订单" -> {
                                    // The completion request is sent only when
                                    // checkFinishAllProcess returns true; otherwise nothing goes
                                    // to the server and the user is told that processes remain
                                    // unfinished.
                                    if (checkFinishAllProcess()) {
                                        requestFinishOrder(orderContractId)
                                    } else {
                                        toast("还有流程没有完成")
                                    }
                                }
                                "取消订单" -> {
                                    requestCancelOrder(orderContractId)
                                }
                                "创建生产任务" -> {
                                    createProductTask()
                                }
                                "创建采购任务" -> {
                                    createPurchaseTask()
                                }
                                "创建出货任务" -> {
                                    createShipmentTask()
                                }
                                "删除订单" -> {
                                    requestDeleteOder(orderContractId)
                                }
                                "隐藏" -> {
                                    requestHiddenOrder("0")
                                }
                                "撤销隐藏" -> {
                                    requestHiddenOrder("1")
                                }
                            }
                        }
                    }
                })
                .show()
        return this@OrderDetailModel
    }

    /**
     * 隐藏订单
     * listShow 1 显示
     */
    private fun requestHiddenOrder(listShow:String) {
        val json = JSONObject()
        val array = JSONArray()
        array.put(bean?.orderContractId)
        json.accumulate("id",array)
        json.put("listShow",listShow)
        Logger.d("test","隐藏订单 json:"+json)
        OkHttpUtil.getInstance().postJson(ApiConfig.requestOrderHidden,json.toString(),object :OkHttpUtil.HttpCallBack{
            override fun onSuccess(data: JSONObject) {
                Logger.d("test","隐藏订单 data:"+data)
                // hiddenFinish fires after both hiding and unhiding, and only on success; errors
                // pass KeyInterface.ERROR to toast.
                mOnFinishRequestListener?.hiddenFinish()
            }

            override fun onError(meg: String?) {
                Logger.d("test","隐藏订单 error:"+meg)
                toast(KeyInterface.ERROR)
            }
        })
    }

    /**
     * Opens ShipmentActivity for the current bean: hostId goes out as customerId, and the
     * salesman's name and id go out as salerName and salerId. matchOrderAble is always false.
     */
    fun createShipmentTask() {
        val intent = Intent(context,ShipmentActivity::class.java)
        intent.putExtra("orderContractId",bean?.orderContractId)
        intent.putExtra("orderContractNo",bean?.orderContractNo)
        intent.putExtra("matchOrderAble",false)
        intent.putExtra("customerId",bean?.hostId)
        intent.putExtra("salerName",bean?.salesmanName)
        intent.putExtra("salerId",bean?.salesmanId)
        // The list is attached only when non-null, and the Serializable cast throws
        // ClassCastException if the list instance does not implement Serializable.
        if(bean?.productItemsList != null) intent.putExtra("productItemsList",bean?.productItemsList as Serializable)
        context.startActivity(intent)
    }

    /**
     * 创建生产任务
     */
    fun createProductTask() {
        // Opens DistributeActivity with fromType "5" for the bean's order.
        val intent = Intent(context, DistributeActivity::class.java)
        intent.putExtra("fromType","5")
        intent.putExtra("orderContractId",bean?.orderContractId)
        intent.putExtra("orderContractNo",bean?.orderContractNo)
        intent.putExtra("matchOrderAble",false)
        // Products are attached only when the list is non-null and non-empty. For type "1" only
        // the first item is sent, wrapped in a new ArrayList; other types send the whole list.
        // Example: type "1" with items [A, B] sends [A]; type "2" sends [A, B].
        if(bean?.productItemsList!=null){
            if(bean?.productItemsList?.size!!>0){
                if(orderContractType == "1"){
                    val list = arrayListOf<ProductItemListBean>()
                    val orderData = bean?.productItemsList!![0]
                    list.add(orderData)
                    intent.putExtra("productItemsList",list as Serializable)
                }else{
                    intent.putExtra("productItemsList",bean?.productItemsList as Serializable)
                }
            }
        }

        context.startActivity(intent)
    }

    /**
     * 创建采购任务
     */
    fun createPurchaseTask() {
        // This sets unitPrice to costPrice in the items the bean holds while the intent is sent,
        // then puts the unit prices back.
        val unitPrices = bean?.productItemsList?.map { it.unitPrice }
        bean?.productItemsList?.forEach {
            it.unitPrice = it.costPrice
        }

        val intent = Intent(context,SalePurchaseContractActivity::class.java)
        intent.putExtra("type","purchase")
        intent.putExtra("fromType","5")
        intent.putExtra("matchOrderAble",false)
        intent.putExtra("orderContractId",bean?.orderContractId)
        intent.putExtra("orderContractNo",bean?.orderContractNo)
        if(bean?.productItemsList!=null) intent.putExtra("productItemsList",bean?.productItemsList as Serializable)
        context.startActivity(intent)
        // Runs after startActivity has been called with the swapped prices. zip matches each item
        // back to its saved price by position; when no list was saved, orEmpty makes the zip empty
        // and nothing is restored.
        bean?.productItemsList?.zip(unitPrices.orEmpty())?.forEach { (item, price) -> item.unitPrice = price }
    }

    /**
     * 检查是否全部流程完成
     */
    fun checkFinishAllProcess():Boolean{

        // With no bean there is nothing to check, so completion is refused.
        if(bean == null) return false

        Logger.d("checkFinishAllProcess","orderContractType:"+orderContractType)
        Logger.d("checkFinishAllProcess","saleStatus:"+bean?.saleStatus)
        Logger.d("checkFinishAllProcess","shippingStatus:"+bean?.shippingStatus)
        Logger.d("checkFinishAllProcess","operateStatus:"+bean?.operateStatus)
        Logger.d("checkFinishAllProcess","orderBasicStatus:"+bean?.orderBasicStatus)

        // Each type checks a different set of status fields. A field blocks completion only when
        // the isNotNull check on it passes and its value is not "5" (shipping also accepts "11").
        // Any other type, including "" when setOrderContractType was never called, counts as
        // finished.
        when (orderContractType) {
            "1" -> {
                //现货订单
                //出货状态为5或11视为完成
                if (arrayOf(bean?.shippingStatus).isNotNull() && (bean?.shippingStatus != "5")
                        && (bean?.shippingStatus != "11")) return false
                return true
            }
            "2" -> {
                //贸易订单
                var isFinish = true
                // Example: sale "5", operate "3", basic "5", shipping "11" makes isFinish false
                // here, shipping passes, and the method returns false. With shipping "2" instead,
                // it returns false straight away.
                if (arrayOf(bean?.saleStatus).isNotNull() && (bean?.saleStatus != "5")) isFinish = false
                if (arrayOf(bean?.operateStatus).isNotNull() && (bean?.operateStatus != "5")) isFinish = false
                if (arrayOf(bean?.orderBasicStatus).isNotNull() && (bean?.orderBasicStatus != "5")) isFinish = false
                if (arrayOf(bean?.shippingStatus).isNotNull() && (bean?.shippingStatus != "5")
                        && (bean?.shippingStatus != "11")) return false
                return isFinish
            }
            "3" -> {
                //成品订单
                if (arrayOf(bean?.operateStatus).isNotNull() && (bean?.operateStatus != "5")) return false
                return true
            }
            "4" -> {
                // Type "4" checks sale, operate and basic status but never shippingStatus. A
                // failing basic status returns at once, while the other two go through isFinish;
                // the result is the same either way.
                var isFinish = true
                if (arrayOf(bean?.saleStatus).isNotNull() && (bean?.saleStatus != "5")) isFinish = false
                if (arrayOf(bean?.operateStatus).isNotNull() && (bean?.operateStatus != "5")) isFinish = false
                if (arrayOf(bean?.orderBasicStatus).isNotNull() && (bean?.orderBasicStatus != "5")) return false
                return isFinish
            }
            else ->{
                return true
            }
        }
    }

    /**
     * 设置获取的数据
     */
    fun setData(bean: OrderPurchaseDetailBean.ResultBean?) {
        // Replaces the whole bean, dropping values that setStatus, setProductList or the setX
        // methods stored earlier, so call it before those setters when both are used. The
        // orderContractType field is not updated from the new bean.
        this.bean = bean
    }

    /**
     * Null statuses are stored as empty strings, so checkFinishAllProcess sees "" rather than null
     * for them.
     */
    fun setStatus(saleStatus:String?, shippingStatus:String?, operateStatus:String?, orderBasicStatus:String?){
       if(bean == null){
           bean = OrderPurchaseDetailBean.ResultBean()
       }
        bean?.saleStatus = saleStatus ?:""
        bean?.shippingStatus = shippingStatus ?:""
        bean?.operateStatus = operateStatus ?:""
        bean?.orderBasicStatus = orderBasicStatus ?:""
    }

    //1 显示 0 隐藏
    fun setListShow(listShow:String){
        // Only affects the hide or unhide label in the next menu built; nothing is sent to the
        // server.
        this.listShow = listShow
    }

    /**
     * 设置产品列表，不需要调用上面的设置数据
     */
    fun setProductList(productList:List<ProductItemListBean>?){
        if(bean==null){
            bean = OrderPurchaseDetailBean.ResultBean()
        }
        // A null productList keeps whatever list the bean already had instead of clearing it.
        if(productList!=null) bean?.productItemsList = productList
    }

    fun setOrderContractType(orderContractType:String){
        // Writes both copies: the field drives checkFinishAllProcess, createProductTask and the
        // re-dispatch routing, while bean.orderContractType drives requestFinishOrder. A later
        // setData replaces the bean and with it the bean copy.
        this.orderContractType = orderContractType
        if(bean == null){
            bean = OrderPurchaseDetailBean.ResultBean()
        }
        bean?.orderContractType = orderContractType
    }

    fun setOrderContractNo(orderContractNo:String){
        if(bean == null){
            bean = OrderPurchaseDetailBean.ResultBean()
        }
        bean?.orderContractNo = orderContractNo
    }

    fun setOrderContractId(orderContractId:String){
        if(bean == null){
            bean = OrderPurchaseDetailBean.ResultBean()
        }
        bean?.orderContractId = orderContractId
    }

    fun setHostId(hostId:String?){
        if(bean == null){
            bean = OrderPurchaseDetailBean.ResultBean()
        }
        // A null hostId is stored as "", so createShipmentTask sends "" as customerId.
        bean?.hostId = hostId?:""
    }

    /**
     * 取消订单接口
     */
    private fun requestCancelOrder(orderContractId:String){
        // Used only by the non-"5" menu branch; type "5" orders are cancelled through
        // requestChangeStatusOtherOrder with status "10". On success it reports cancelFinish.
        val json = JSONObject()
        json.put("baseToken",user.baseToken)
        json.put("orderContractId",orderContractId)
        Logger.d("test","取消json:"+json.toString())
        OkHttpUtil.getInstance().postJson(ApiConfig.requestCancelOrderTotal,json.toString(),object :OkHttpUtil.HttpCallBack{
            override fun onSuccess(data: JSONObject) {
                Logger.d("test","取消data:"+data.toString())
                toast("取消成功")
                mOnFinishRequestListener?.cancelFinish()
            }
            override fun onError(meg: String?) {
                Logger.d("test","取消error:"+meg)
                toast(KeyInterface.ERROR)
            }
        })
    }

    /**
     * 再次派单接口
     */
    fun requestSendAgainOrder(){
        // Asks the server to re-dispatch the order, then opens an editor with fromType "3" for the
        // orderContractId in the response. The routing reads the orderContractId field: "4" opens
        // NewBuildProductStockActivity, "5" opens AddOtherOrderActivity, and any other type opens
        // SalePurchaseContractActivity.
        val json = JSONObject()
        json.put("baseToken",user.baseToken)
        json.put("orderContractId",bean?.orderContractId)
        Logger.d("test","再次派单json:"+json.toString())
        OkHttpUtil.getInstance().postJson(ApiConfig.requestSendAgainOrder,json.toString(),object :OkHttpUtil.HttpCallBack{
            override fun onSuccess(data: JSONObject) {
                Logger.d("test","再次派单data:"+data.toString())
                if(data.optString("orderContractId")!=null){

                    val orderContractId = data.optString("orderContractId")

                    if(orderContractType == "4"){
                        val intent = Intent(context,NewBuildProductStockActivity::class.java)
                        intent.putExtra("orderContractId",orderContractId)
                        intent.putExtra("fromType","3")
                        context.startActivity(intent)

                    }else if(orderContractType == "5"){
                        val intent = Intent(context,AddOtherOrderActivity::class.java)
                        intent.putExtra("orderContractId",orderContractId)
                        intent.putExtra("fromType","3")
                        context.startActivity(intent)
                    }else {

                        // "1", "2" and "3" each map to their own type string. Anything else,
                        // including "" or "5" (never reached here), falls back to "xianhuo", and
                        // the raw orderContractType is passed along too.
                        var type = ""
                        when (orderContractType) {
                            "1" -> type = "xianhuo"
                            "2" -> type = "maoyi"
                            "3" -> type = "chengping"
                            else -> type = "xianhuo"
                        }

                        val intent = Intent(context, SalePurchaseContractActivity::class.java)
                        intent.putExtra("fromType", "3")
                        intent.putExtra("type", type)
                        intent.putExtra("orderContractId", orderContractId)
                        intent.putExtra("orderContractType",orderContractType)
                        context.startActivity(intent)
                    }
                }
            }
            override fun onError(meg: String?) {
                Logger.d("test","再次派单error:"+meg)
                toast(KeyInterface.ERROR)
            }
        })
    }

    /**
     * 完成订单接口
     */
    fun requestFinishOrder(orderContractId:String){
        // Chooses by the bean's copy of the type, not the field. In the type "1" branch the
        // argument is not used; the sale-contract callback later completes bean?.orderContractId
        // instead.
        if(bean?.orderContractType == "1"){
            //现货订单 需要把状态改为5
            requestFinishSaleContract()
        }else{
            executeFinishOrder(orderContractId)
        }

    }

    /**
     * 改变销售合同状态完成
     */
    private fun requestFinishSaleContract(){
        // Returns without a request or toast when the isNotNull check on contractId fails. Reads
        // the token from UserDbService again instead of using the cached user.
        if(!arrayOf(bean?.contractId).isNotNull()) return
        val json = JSONObject()
        json.put("baseToken",UserDbService.getInstance(context).user.baseToken)
        json.put("contractId",bean?.contractId?:"")
        json.put("operateStatus","5")
        OkHttpUtil.getInstance().postJson(ApiConfig.requestContractStatus,json.toString(),object :OkHttpUtil.HttpCallBack{
            override fun onSuccess(data: JSONObject) {
                Logger.d("test","data:"+data.toString())
                val result = data.optString("result")
                // Only a result of "1" continues to executeFinishOrder. Any other result ends the
                // chain with no toast and no listener callback.
                if(result == "1"){
                    executeFinishOrder(bean?.orderContractId?:"")
                }
            }

            override fun onError(meg: String?) {
                Logger.d("test","error:"+meg)
                // Unlike the other requests, the raw error message is shown instead of
                // KeyInterface.ERROR.
                toast((meg.toString()))
            }
        })
    }

    /**
     * 执行完成订单
     */
    private fun executeFinishOrder(orderContractId: String){
        // Final step of both completion paths (directly, or after the sale contract succeeds).
        // completeFinish fires only when this request succeeds.
        val json = JSONObject()
        json.put("baseToken",user.baseToken)
        json.put("orderContractId",orderContractId)
        Logger.d("test","完成json:"+json)
        OkHttpUtil.getInstance().postJson(ApiConfig.requestFinishOrderContract,json.toString(),object :OkHttpUtil.HttpCallBack{
            override fun onSuccess(data: JSONObject) {
                Logger.d("test","完成data:"+data)
                toast("完成")
                mOnFinishRequestListener?.completeFinish()
            }
            override fun onError(meg: String?) {
                Logger.d("test","完成error:"+meg)
                toast(KeyInterface.ERROR)
            }
        })
    }

    /**
     * 删除订单接口
     */
    private fun requestDeleteOder(orderContractId:String){
        // Used only by the non-"5" menu branch; type "5" orders are deleted through the status
        // request with "-1". On success it reports deleteFinish.
        val json = JSONObject()
        json.put("baseToken",user.baseToken)
        json.put("orderContractId",orderContractId)
        Logger.d("test","删除json:"+json.toString())
        OkHttpUtil.getInstance().postJson(ApiConfig.requestDeleteOrderContract,json.toString(),object :OkHttpUtil.HttpCallBack{
            override fun onSuccess(data: JSONObject) {
                Logger.d("test","删除data:"+data.toString())
                toast("删除成功")
                mOnFinishRequestListener?.deleteFinish()
            }
            override fun onError(meg: String?) {
                Logger.d("test","删除error:"+meg)
                toast(KeyInterface.ERROR)
            }
        })
    }

    /**
     * 获取更多操作列表
     */
    private fun getMoreOperationsList(orderContractType: String,status:String?):List<String>{
        Logger.d("test","获取更多操作列表orderContractType:"+orderContractType)
        Logger.d("test","获取更多操作列表status:"+status)
        // The order of adds is the order shown. Status "10" offers delete and re-dispatch, "2"
        // adds cancel, and "5" offers only re-dispatch. A status with no branch, or null, adds no
        // actions. The purchase entry needs rightSupplierVisible, and the production entry needs
        // that flag as well as rightFactoryVisible.
        val list = arrayListOf<String>()
        // Shipment tasks appear only for types "1" and "2"; types "3" and "5" get no task entries.
        // Example: type "2", status "3", supplier visible, factory hidden, listShow "1" gives
        // [完成订单, 再次派单, 创建采购任务, 创建出货任务, 隐藏].
        when (orderContractType) {
            "1" -> {
                //现货订单
                when(status){
                    "10"-> {
                        list.add("删除订单")
                        list.add("再次派单")
                    }
                    "2"-> {
                        list.add("完成订单")
                        list.add("取消订单")
                        list.add("再次派单")
                        list.add("创建出货任务")
                    }
                    "3"-> {
                        list.add("完成订单")
                        list.add("再次派单")
                        list.add("创建出货任务")
                    }
                    "4"-> {
                        list.add("完成订单")
                        list.add("再次派单")
                        list.add("创建出货任务")
                    }
                    "5"-> {
                        list.add("再次派单")
                    }
                }
            }
            "2" -> {
                when(status){
                    "10"-> {
                        list.add("删除订单")
                        list.add("再次派单")
                    }
                    "2"-> {
                        list.add("完成订单")
                        list.add("取消订单")
                        list.add("再次派单")
                        if(user.rightSupplierVisible){
                            list.add("创建采购任务")
                            if(user.rightFactoryVisible){
                                list.add("创建生产任务")
                            }
                        }
                        list.add("创建出货任务")
                    }
                    "3"-> {
                        list.add("完成订单")
                        list.add("再次派单")
                        if(user.rightSupplierVisible){
                            list.add("创建采购任务")
                            if(user.rightFactoryVisible){
                                list.add("创建生产任务")
                            }
                        }
                        list.add("创建出货任务")
                    }
                    "4"-> {
                        list.add("完成订单")
                        list.add("再次派单")
                        if(user.rightSupplierVisible){
                            list.add("创建采购任务")
                            if(user.rightFactoryVisible){
                                list.add("创建生产任务")
                            }
                        }
                        list.add("创建出货任务")
                    }
                    "5"-> {
                        list.add("再次派单")
                    }

                }
            }
            "3" -> {
                when(status){
                    "10"-> {
                        list.add("删除订单")
                        list.add("再次派单")
                    }
                    "2"-> {
                        list.add("完成订单")
                        list.add("取消订单")
                        list.add("再次派单")
                    }
                    "3"-> {
                        list.add("完成订单")
                        list.add("再次派单")
                    }
                    "4"-> {
                        list.add("完成订单")
                        list.add("再次派单")
                    }
                    "5"-> {
                        list.add("再次派单")
                    }
                }
            }
            "4" -> {
                when(status){
                    "10"-> {
                        list.add("删除订单")
                        list.add("再次派单")
                    }
                    "2"-> {
                        list.add("完成订单")
                        list.add("取消订单")
                        list.add("再次派单")
                        if(user.rightSupplierVisible){
                            list.add("创建采购任务")
                            if(user.rightFactoryVisible){
                                list.add("创建生产任务")
                            }
                        }
                    }
                    "3"-> {
                        list.add("完成订单")
                        list.add("再次派单")
                        if(user.rightSupplierVisible){
                            list.add("创建采购任务")
                            if(user.rightFactoryVisible){
                                list.add("创建生产任务")
                            }
                        }
                    }
                    "4"-> {
                        list.add("完成订单")
                        list.add("再次派单")
                        if(user.rightSupplierVisible){
                            list.add("创建采购任务")
                            if(user.rightFactoryVisible){
                                list.add("创建生产任务")
                            }
                        }
                    }
                    "5"-> {
                        list.add("再次派单")
                    }

                }
            }
            "5" -> {
                // Type "5" has no "10" branch, so a cancelled order of this type offers no delete
                // or re-dispatch, only the hide entry.
                when(status){
                    "2"-> {
                        list.add("完成订单")
                        list.add("取消订单")
                        list.add("再次派单")
                    }
                    "3"-> {
                        list.add("完成订单")
                        list.add("再次派单")
                    }
                    "4"-> {
                        list.add("完成订单")
                        list.add("再次派单")
                    }
                    "5"-> {
                        list.add("再次派单")
                    }
                }
            }
        }

        // The hide entry is always added last, so the returned list is never empty.
        if(listShow == "1") {
            list.add("隐藏")
        }else{
            list.add("撤销隐藏")
        }

        return list

    }

    companion object {

        /**
         * Null and unknown codes both show "未开始"; "3", "4" and "13" all show "进行中", and "11" shows
         * "撤单".
         */
        fun getStatusShowWithIndex(index: String?): String {
            if (index == null) return "未开始"
            return when (index) {
                "-1" -> "已删除"
                "2" -> "未开始"
                "3" -> "进行中"
                "4" -> "进行中"
                "5" -> "已完成"
                "10" -> "已取消"
                "11" -> "撤单"
                "13" -> "进行中"
                else -> "未开始"
            }

        }

        /**
         * Unlike getStatusShowWithIndex, "1" shows "未开始" and "14" shows "已退回", while "11" and "13"
         * fall through to "未开始".
         */
        fun getOrderContractStatusShowWithIndex(index:String?):String{
            if(index == null) return "未开始"
            return  when (index) {
                "-1" -> "已删除"
                "1" -> "未开始"
                "2" -> "未开始"
                "3" -> "进行中"
                "4" -> "进行中"
                "5" -> "已完成"
                "10" -> "已取消"
                "14" -> "已退回"
                else -> "未开始"
            }
        }

    }

    /**
     * Used by the type "5" menu. The status code is posted with the order id and a token read
     * again from UserDbService.
     */
    private fun requestChangeStatusOtherOrder(status:String,toastText:String){
        val json = JSONObject()
        json.put("baseToken",UserDbService.getInstance(context).user.baseToken)
        json.put("orderContractId",bean?.orderContractId)
        json.put("status",status)
        Logger.d("test","完成 json:"+json.toString())
        OkHttpUtil.getInstance().postJson(ApiConfig.requestEditOrderStatus, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test","完成 data:"+data.toString())
                // toastText is both the message shown and the selector for which callback fires. A
                // text other than the three labels fires no callback.
                toast(toastText)
                if(toastText == "完成订单"){
                    mOnFinishRequestListener?.completeFinish()
                }else if (toastText == "删除订单"){
                    mOnFinishRequestListener?.deleteFinish()
                }else if (toastText == "取消订单"){
                    mOnFinishRequestListener?.cancelFinish()
                }
            }
            override fun onError(meg: String?) {
                Logger.d("test","完成 error:"+meg)
                toast(KeyInterface.ERROR)
            }
        })
    }

    /**
     * Each method matches one menu outcome and fires only after a successful response. No callback
     * fires on errors, so a listener cannot tell a failed request from no request.
     */
    interface OnFinishRequestListener{
        fun deleteFinish()
        fun completeFinish()
        fun cancelFinish()
        fun hiddenFinish()
    }

}
