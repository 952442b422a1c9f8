/*
 * Presenter for the order-distribution screen. Almost every method follows the same steps: read
 * the signed-in user's baseToken (and sometimes companyId) from UserDbService, build a JSON body,
 * post it with OkHttpUtil, and on success parse the reply (usually with Gson into a bean) and pass
 * the result to a callback on DistributeActivity. Most failures are logged and shown as a toast;
 * the list refreshes only log. Some calls chain: saving a base process reloads the process list,
 * and deleting a material or process re-runs the title-status check. The class also builds the
 * date and option pickers, whose buttons report back to the same view, so the view must be ready
 * to receive callbacks at any time after construction.
 */
package com.talvanix.supersend.activity.presenter

import android.content.Context
import android.view.View
import android.widget.TextView
import com.bigkoo.pickerview.OptionsPickerView
import com.bigkoo.pickerview.TimePickerView
import com.bigkoo.pickerview.listener.CustomListener
import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.controller.DistributeContract
import com.talvanix.supersend.activity.view.distribute.DistributeActivity
import com.talvanix.supersend.bean.CheckOrderBean
import com.talvanix.supersend.bean.CustomPhysicalPropertyBean
import com.talvanix.supersend.bean.OrderBeanResult
import com.talvanix.supersend.bean.OrderPurchaseDetailBean
import com.talvanix.supersend.bean.PhysicalPropertyBean
import com.talvanix.supersend.bean.SavePysicalPropertyBean
import com.talvanix.supersend.bean.distribute.ProcessSortBean
import com.talvanix.supersend.bean.distribute.SaveDestinationList
import com.talvanix.supersend.bean.distribute.SaveMaterialRequestList
import com.talvanix.supersend.bean.distribute.SaveProcessRequestList
import com.talvanix.supersend.bean.order.DistributeMatchPurchaseBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView
import java.util.Calendar
import java.util.Date
import org.json.JSONObject

/**
 * Takes the activity both as the view for callbacks and as the Context used for UserDbService
 * lookups and picker construction.
 */
class DistributePresenter(mView: DistributeActivity) : BasePresenter(mView),DistributeContract.presenter {
    /**
     * Shared Gson used for most parsing and serialising; requestOrderDetail and
     * requestIfShowMaterialButton create their own Gson instead.
     */
    val gson = Gson()
    var mView : DistributeActivity? = null
    var context: Context
    /**
     * The same activity is stored as view and context, then the presenter registers itself with
     * setPresenter inside the constructor, so the activity receives the presenter before
     * construction returns.
     */
    init {
        this.mView = mView
        this.context = mView
        mView.setPresenter(this)
    }
    /**
     * Posts the token and contract id to fetch the contract's order-and-purchase detail.
     * getOrderDetailSucceed is called only when the parsed bean has a non-null result, so an empty
     * reply leaves the view unchanged with no toast.
     */
    override fun requestOrderDetail(orderContractId: String) {
        var obj = JSONObject()
        obj.put("baseToken",UserDbService.getInstance(context!!)!!.user.baseToken)
        obj.put("orderContractId",orderContractId)
        Logger.d("processSurvey","获取详情 json:"+obj.toString())
        OkHttpUtil.getInstance().postJson(ApiConfig.requestContractDetailWithOrderAndPurchase, obj.toString(), object : OkHttpUtil.HttpCallBack{
            override fun onSuccess(data: JSONObject) {
                var data1 = data.toString()
                Logger.d("processSurvey","获取详情 data:"+data1)
                var orderPuchaseBean = Gson().fromJson(data1,OrderPurchaseDetailBean::class.java)
                if (orderPuchaseBean?.result != null){
                    mView?.getOrderDetailSucceed(orderPuchaseBean.result)
                }
            }
            override fun onError(meg: String?) {
                Logger.d("processSurvey","获取详情 error:"+meg)
                toast(KeyInterface.ERROR)
            }
        })
    }
    /**
     * Asks for the purchase list tied to the contract and reduces it to one flag: true only when
     * result is non-null and holds at least one entry. For example, a reply with two purchases
     * gives true, and an empty list or a missing result gives false.
     */
    override fun requestIfShowMaterialButton(orderContractId: String) {
        var obj = JSONObject()
        obj.put("baseToken",UserDbService.getInstance(context!!)!!.user.baseToken)
        obj.put("orderContractId",orderContractId)
        Logger.d("selectContractNo","json:"+obj.toString())
        OkHttpUtil.getInstance().postJson(ApiConfig.requestDistributePurchaseList, obj.toString(), object : OkHttpUtil.HttpCallBack{
            override fun onSuccess(data: JSONObject) {
                var data1 = data.toString()
                Logger.d("selectContractNo","data:"+data1)
                var distributeMatchPurchaseBean = Gson().fromJson(data1,DistributeMatchPurchaseBean::class.java)
                mView?.showMaterialButtonWithContract(distributeMatchPurchaseBean.result != null && distributeMatchPurchaseBean.result.size > 0)
            }
            override fun onError(meg: String?) {
                Logger.d("selectContractNo","error:"+meg)
                toast(KeyInterface.ERROR)
            }
        })
    }
    /**
     * Saves the base process for the order. The reply body is only logged, and success then calls
     * refreshProcessList with the same order id, so the view's process list is reloaded only after
     * the server has accepted the save.
     */
    override fun requestSaveProcessWithBase(orderId: String?){
        var obj = JSONObject()
        obj.put("orderId",orderId)
        obj.put("baseToken", UserDbService.getInstance(context!!)!!.user.baseToken)
        OkHttpUtil.getInstance().postJson(ApiConfig.requestProcessWithBase, obj.toString(), object : OkHttpUtil.HttpCallBack{
            override fun onSuccess(data: JSONObject) {
                var data1 = data.toString()
                Logger.d("test","data:"+data1)
                refreshProcessList(orderId)
            }
            override fun onError(meg: String?) {
                Logger.d("test","error:"+meg)
                toast(KeyInterface.ERROR)
            }
        })
    }
    /**
     * Sends token, companyId, contract type and order number to get a count by type and status.
     * The result field is forwarded as a raw string, without parsing it as a number.
     */
    override fun requestOrderNumber(orderNo: String, orderContractType: String) {
        var obj = JSONObject()
        obj.put("baseToken",UserDbService.getInstance(context!!)!!.user.baseToken)
        obj.put("companyId",UserDbService.getInstance(context!!)!!.user.companyId)
        obj.put("orderContractType",orderContractType)
        obj.put("orderNo",orderNo)
        OkHttpUtil.getInstance().postJson(ApiConfig.requestCountByTypeAndStatus, obj.toString(), object : OkHttpUtil.HttpCallBack{
            override fun onSuccess(data: JSONObject) {
                var data1 = data.toString()
                Logger.d("test","data:"+data1)
                if (data.optString("result") != null){
                    var count = data.optString("result")
                    mView?.getOrderNumberSucceed(count)
                }
            }
            override fun onError(meg: String?) {
                Logger.d("test","error:"+meg)
                toast(KeyInterface.ERROR)
            }
        })
    }
    /**
     * When isNotNull rejects the id, the method returns before any request is made. The position
     * is never sent to the server; it is only handed back on success so the view can remove the
     * matching row. The delete is sent as an update carrying status 0 and the operator's user id.
     */
    override fun requestDeletePhysicalProperty(id: String?,position:Int) {
        if (!isNotNull(id)){
            return
        }
        val user = UserDbService.getInstance(context!!)!!.user
        val obj = JSONObject()
        obj.put("baseToken", user.baseToken)
        obj.put("operatorId", user.id)
        obj.put("id", id)
        obj.put("status", 0)
        Logger.d("TAG","删除物性指标json:"+obj.toString())
        OkHttpUtil.getInstance().postJson(ApiConfig.requestDeleteCompanyCustomize, obj.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                val response = data.toString()
                Logger.d("TAG","删除物性指标data:"+response)
                mView?.deletePhysicalPropertySucceed(position)
            }
            override fun onError(meg: String?) {
                Logger.d("TAG","删除物性指标error:"+meg)
                toast(KeyInterface.ERROR)
            }
        })
    }

    /**
     * Serialises a SavePysicalPropertyBean with Gson instead of building a JSONObject. The content
     * list holds exactly one name/value pair, and type "1" matches the type used by
     * requestCompanyPhysicalProperty, so a saved indicator appears in that list.
     */
    override fun savePhysicalProperty(indicatorName: String, indicatorValue: String) {
        var token =  UserDbService.getInstance(context!!)!!.user
        var indicatorbean = SavePysicalPropertyBean()
        indicatorbean.baseToken= token.baseToken
        indicatorbean.companyId = token.companyId
        // operatorId is a String field, so the numeric user id is turned into text by
        // concatenation.
        indicatorbean.operatorId = "" + token.id
        indicatorbean.content = ArrayList()
        indicatorbean.content.add(PhysicalPropertyBean(indicatorName,indicatorValue))
        indicatorbean.type = "1"
        var indicator = gson.toJson(indicatorbean)
        Logger.d("TAG","请求公司下的物性指标json:"+indicator.toString())
        OkHttpUtil.getInstance().postJson(ApiConfig.requestSaveCompanyCustomize,indicator.toString(), object : OkHttpUtil.HttpCallBack{
            override fun onSuccess(data: JSONObject) {
                val response = data.toString()
                Logger.d("TAG","保存物性指标data:"+response)
                var id : String
                // If the server gives no usable id (a JSON null reads back through optString as
                // the text "null"), the id falls back to "-1". For example, {"result":"57"} gives
                // "57" and {"result":null} gives "-1". The view receives the id together with the
                // name and value, so it can add the row without fetching the list again.
                if (data.optString("result") != null && data.optString("result") != "null") {
                    id = data.optString("result")
                }else{
                    id = "-1"
                }
                Logger.d("TAG","保存物性指标id:"+id.toString())
                mView?.savePhysicalPropertySucceed(id,indicatorName,indicatorValue)
            }
            override fun onError(meg: String?) {
                Logger.d("TAG","保存物性指标error:"+meg)
                toast(KeyInterface.ERROR)
            }
        })
    }
    /**
     * Lists the company's custom indicators of type "1" and passes the whole parsed
     * CustomPhysicalPropertyBean to the view, with no check on its result.
     */
    override fun requestCompanyPhysicalProperty() {
        val baseToken = UserDbService.getInstance(context!!)!!.user.baseToken
        val companyId = UserDbService.getInstance(context!!)!!.user.companyId
        val obj = JSONObject()
        obj.put("baseToken", baseToken)
        obj.put("companyId", companyId)
        obj.put("type", "1")
        Logger.d("TAG","请求公司下的物性指标json:"+obj)
        OkHttpUtil.getInstance().postJson(ApiConfig.requestCompanyCustomizeList, obj.toString(), object : OkHttpUtil.HttpCallBack{
            override fun onSuccess(data: JSONObject) {
                val response = data.toString()
                Logger.d("TAG","请求公司下的物性指标data:"+data)
                val response1 = gson.fromJson(response,CustomPhysicalPropertyBean::class.java)
                mView?.getCustomPhysicalPropertySucceed(response1)
            }
            override fun onError(meg: String?) {
                Logger.d("TAG","请求公司下的物性指标error:"+meg)
                toast(KeyInterface.ERROR)
            }
        })
    }
    /**
     * Saves the order as a draft. The activity is closed only on success; on error it stays open
     * after the toast.
     */
    override fun requestSaveDraft(orderId: String?){
        var obj = JSONObject()
        obj.put("baseToken",UserDbService.getInstance(context!!)!!.user.baseToken)
        obj.put("orderId",orderId)
        OkHttpUtil().postJson(ApiConfig.requestSaveDraft,obj.toString(),object :OkHttpUtil.HttpCallBack{
            override fun onSuccess(data: JSONObject) {
                Logger.d("TAG","保存草稿data:"+data.toString())
                mView?.finish()
            }
            override fun onError(meg: String?) {
                Logger.d("TAG","保存草稿error:"+meg)
                toast(KeyInterface.ERROR)
            }
        })
    }
    /**
     * Deletes the order. The activity is finished in both callbacks, so the screen closes even
     * when the delete fails, after the error toast.
     */
    override fun requestDeleteOrder(orderId: String?){
        var obj = JSONObject()
        obj.put("baseToken",UserDbService.getInstance(context!!)!!.user.baseToken)
        obj.put("orderId",orderId)
        Logger.d("large","json:"+obj.toString())
        OkHttpUtil().postJson(ApiConfig.deleteOrder,obj.toString(),object :OkHttpUtil.HttpCallBack{
            override fun onSuccess(data: JSONObject) {
                Logger.d("large","请求删除订单data:"+data.toString())
                mView?.finish()
            }

            override fun onError(meg: String?) {
                Logger.d("large","请求删除订单error:"+meg)
                toast(KeyInterface.ERROR)
                mView?.finish()
            }
        })
    }

    /**
     * Reads destinationId from the entry at pos, so pos must be a valid index into
     * addWhereAboutsList. Only pos is returned to the view on success.
     */
    override fun requestDeleteWhereabout(addWhereAboutsList: List<SaveDestinationList.Result>, pos: Int, addWhereAboutsRV: SwipeMenuRecyclerView?) {
        var obj = JSONObject()
        obj.put("baseToken",UserDbService.getInstance(context!!)!!.user.baseToken)
        obj.put("destinationId",addWhereAboutsList!![pos].destinationId)
        OkHttpUtil().postJson(ApiConfig.requestDelectDestination,obj.toString(),object :OkHttpUtil.HttpCallBack{
            override fun onSuccess(data: JSONObject) {
                Logger.d("WhereAbouts","请求删除去向data:"+data.toString())
                mView?.DeleteWhereaboutSucceed(pos)
            }
            override fun onError(meg: String?) {
                Logger.d("WhereAbouts","请求删除去向error:"+meg)
                toast(KeyInterface.ERROR)
            }
        })
    }
    /**
     * Builds the send request. With an oldOrderId, both the old id and whetherResend=true are
     * sent; without one, only whetherResend=false is added.
     */
    override fun requestSaveData(orderId: String?,oldOrderId:String) {
        var obj = JSONObject()
        obj.put("baseToken",UserDbService.getInstance(context!!)!!.user.baseToken)
        obj.put("orderId",orderId)
        if (isNotNull(oldOrderId)){ //分配补单
            obj.put("oldOrderId",oldOrderId)
            obj.put("whetherResend",true)
        }else{ //直接分配
            obj.put("whetherResend",false)
        }
        Logger.d("large","json:"+obj)
        // The progress dialog opens before the request and is closed in both callbacks, so neither
        // path leaves it showing. Success also shows a toast and finishes the activity.
        mView?.openDialog()
        OkHttpUtil.getInstance().postJson(ApiConfig.sendOrder,obj.toString(),object :OkHttpUtil.HttpCallBack{
            override fun onSuccess(data: JSONObject) {
                Logger.d("large","请求保存数据data:"+data)
                toast("派单成功")
                mView?.closeDialog()
                mView?.finish()
            }
            override fun onError(meg: String?) {
                mView?.closeDialog()
                Logger.d("large","请求保存数据error:"+meg)
                toast(KeyInterface.ERROR)
            }
        })
    }
    /**
     * Counts the company's contracts whose number matches the filter, with contractType fixed at
     * 1. The result string goes to the view unchecked.
     */
    override fun requestContractNumber(filter: String) {
        var obj = JSONObject()
        obj.put("baseToken",UserDbService.getInstance(context!!)!!.user.baseToken)
        obj.put("companyId",UserDbService.getInstance(context!!)!!.user.companyId)
        obj.put("contractNo",filter)
        obj.put("contractType",1)
        Logger.d("contract","json:"+obj.toString())
        OkHttpUtil.getInstance().postJson(ApiConfig.requestOfferContractNumberWhenProduct, obj.toString(), object : OkHttpUtil.HttpCallBack{
            override fun onSuccess(data: JSONObject) {
                var data1 = data.toString()
                Logger.d("contract","请求合同数量data:"+data1)
                val count : String  = data.optString("result")
                mView?.getContractNumberSucceed(count)
            }
            override fun onError(meg: String?) {
                Logger.d("contract","请求合同数量error:"+meg)
                toast(KeyInterface.ERROR)
            }
        })
    }
    /**
     * Asks for the company's default contract number for an order type. The view is called only
     * when isNotNull accepts the result, so a blank reply leaves the current value as it is.
     */
    override fun requestDefaultContractNo(orderTypeEnum: String) {
        var obj = JSONObject()
        obj.put("baseToken",UserDbService.getInstance(context!!)!!.user.baseToken)
        obj.put("companyId",UserDbService.getInstance(context!!)!!.user.companyId)
        obj.put("orderType",orderTypeEnum)
        Logger.d("contract","json:"+obj.toString())
        OkHttpUtil.getInstance().postJson(ApiConfig.requestGetContractNoByCompany, obj.toString(), object : OkHttpUtil.HttpCallBack{
            override fun onSuccess(data: JSONObject) {
                var data1 = data.toString()
                Logger.d("contract","data:"+data1)
                val count : String  = data.optString("result")
                if (isNotNull(count)) {
                    mView?.getDefaultContractNoSucceed(count)
                }
            }
            override fun onError(meg: String?) {
                Logger.d("contract","error:"+meg)
                toast(KeyInterface.ERROR)
            }
        })
    }
    /**
     * Deletes one material by id. On success, and only when orderId passes isNotNull, it re-runs
     * requestCheckTitleStatus with the caller's currentPage so the view can refresh the step
     * status for the page it is on. A failure only shows a toast.
     */
    override fun requestDeleteMaterialbyId(id: Int,orderId: String?, currentPage: Int) {
        var obj = JSONObject()
        obj.put("baseToken", UserDbService.getInstance(context!!)!!.user.baseToken)
        obj.put("materialId", id)
        OkHttpUtil.getInstance().postJson(ApiConfig.deleteMaterial, obj.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                var data1 = data.toString()
                Logger.d("Distribute", "data:" + data1)
                toast("删除成功")
                if (isNotNull(orderId)){
                    requestCheckTitleStatus(orderId!!,currentPage)
                }
            }
            override fun onError(meg: String?) {
                Logger.d("Distribute", "error:" + meg)
                toast("删除失败")
            }
        })
    }
    /**
     * Same flow as the material delete, but also sends the technology type with the process id.
     * Success re-checks the title status for currentPage when an orderId exists.
     */
    override fun requestDeleteProcessId(id: Int, technologyType: String, orderId: String?, currentPage: Int) {
        var obj = JSONObject()
        obj.put("baseToken",UserDbService.getInstance(context!!)!!.user.baseToken)
        obj.put("technologyId",id)
        obj.put("techType",technologyType)
        OkHttpUtil.getInstance().postJson(ApiConfig.deleteProcess, obj.toString(), object : OkHttpUtil.HttpCallBack{
            override fun onSuccess(data: JSONObject) {
                var data1 = data.toString()
                Logger.d("Distribute","data:"+data1)
                toast("删除成功")
                if (isNotNull(orderId)){
                    requestCheckTitleStatus(orderId!!,currentPage)
                }
            }
            override fun onError(meg: String?) {
                Logger.d("Distribute","error:"+meg)
                toast("删除失败")
            }
        })
    }
    /**
     * Reloads the order's materials and passes result.materialList to the view as a mutable list
     * of SaveMaterialRequest. A failure is only logged, with no toast.
     */
    override fun refreshMaterialList(id: String) {
        var obj = JSONObject()
        obj.put("baseToken",UserDbService.getInstance(context!!)!!.user.baseToken)
        obj.put("orderId",id)
        Logger.d("Distribute","json:"+obj.toString())
        OkHttpUtil.getInstance().postJson(ApiConfig.getMaterialList, obj.toString(), object : OkHttpUtil.HttpCallBack{
            override fun onSuccess(data: JSONObject) {
                var data1 = data.toString()
                Logger.d("Distribute", "刷新原料data:" + data1)
                var saveMaterialRequestList = gson.fromJson(data1, SaveMaterialRequestList::class.java)
                if (saveMaterialRequestList != null) {
                    mView?.refreshMaterialDataSucceed(saveMaterialRequestList.result!!.materialList as MutableList<com.talvanix.supersend.bean.distribute.SaveMaterialRequest>)
                }
            }
            override fun onError(meg: String?) {
                Logger.d("Distribute", "刷新原料error:" + meg)
            }
        })
    }
    /**
     * Reloads the order's process list. It is called directly and also after
     * requestSaveProcessWithBase succeeds. techList is passed on as a mutable list of
     * SaveProcessRequest, and errors are only logged.
     */
    override fun refreshProcessList(id: String?) {
        var obj = JSONObject()
        obj.put("baseToken",UserDbService.getInstance(context!!)!!.user.baseToken)
        obj.put("orderId",id)
        Logger.d("Distribute","刷新流程json:"+obj.toString())
        OkHttpUtil.getInstance().postJson(ApiConfig.getProcessList, obj.toString(), object : OkHttpUtil.HttpCallBack{
            override fun onSuccess(data: JSONObject) {
                var data1 = data.toString()
                Logger.d("Distribute", "刷新流程data:" + data1)
                var saveProcessRequestList = gson.fromJson(data1, SaveProcessRequestList::class.java)
                mView?.refreshProcessDataSucceed(saveProcessRequestList.result!!.techList as MutableList<com.talvanix.supersend.bean.distribute.SaveProcessRequest>)
            }
            override fun onError(meg: String?) {
                Logger.d("Distribute", "刷新流程error:" + meg)
            }
        })
    }
    /**
     * Reloads the order's destinations and hands result to the view as parsed. Errors are only
     * logged.
     */
    override fun refreshDestination(id: String) {
        var obj = JSONObject()
        obj.put("baseToken",UserDbService.getInstance(context!!)!!.user.baseToken)
        obj.put("orderId",id)
        Logger.d("Distribute","刷新去向json:"+obj.toString())
        OkHttpUtil.getInstance().postJson(ApiConfig.getDestinationList, obj.toString(), object : OkHttpUtil.HttpCallBack{
            override fun onSuccess(data: JSONObject) {
                var data1 = data.toString()
                Logger.d("Distribute", "刷新去向data:" + data1)
                var saveDestinationList = gson.fromJson(data1, SaveDestinationList::class.java)
                mView?.getDestinationSucceed(saveDestinationList.result)
            }
            override fun onError(meg: String?) {
                Logger.d("Distribute", "刷新去向error:" + meg)
            }
        })
    }
    /**
     * Starts from the JSON text built by the view, then adds token and companyId; JSONObject.put
     * replaces any value the view already set under those keys.
     */
    override fun saveEssentialMSG(json: String) {
        var jsonObject = JSONObject(json)
        jsonObject.put("baseToken",UserDbService.getInstance(context!!)!!.user.baseToken)
        jsonObject.put("companyId",UserDbService.getInstance(context!!)!!.user.companyId)
        Logger.d("DistributePresenter","基本信息json" + jsonObject.toString())
        OkHttpUtil.getInstance().postJson(ApiConfig.saveEssentialMSG,jsonObject.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                var data1 = data.toString()
                Logger.d("DistributePresenter","data:" + data1)
                // The new order id is read from the top level of the reply and cast to String.
                // Errors are not shown as a toast; the message goes to saveEssentialMSGError so
                // the view decides how to report it.
                var orderId = data["orderId"] as String
                mView?.saveEssentialMSGSucceed(orderId)
            }
            override fun onError(meg: String?) {
                Logger.d("DistributePresenter","error:" + meg)
                mView?.saveEssentialMSGError(meg)
            }
        })
    }
    /**
     * Sends the technology ids in list order, so the caller must pass them in the order it wants
     * saved. Both the reply and any error are only logged, and the view is not notified.
     */
    override fun requestSaveProcessSort(list:List<Int>) {
        var b = ProcessSortBean()
        val baseToken = UserDbService.getInstance(context!!)!!.user.baseToken
        b.baseToken = baseToken
        b.technologyIdList = list
        var s = gson.toJson(b)
        Logger.d("Distribute", "排序json:" + s.toString())
        OkHttpUtil.getInstance().postJson(ApiConfig.updateSortProcess, s.toString(), object : OkHttpUtil.HttpCallBack{
            override fun onSuccess(data: JSONObject) {
                val response = data.toString()
                Logger.d("Distribute","排序data:"+response)
            }
            override fun onError(meg: String?) {
                Logger.d("Distribute","排序error:"+meg)
            }
        })
    }
    /**
     * Builds a year-month-day picker. It opens on the current moment, and its range starts at the
     * given date and ends at a fixed calendar bound.
     */
    override fun initCustomTimePicker(y: Int, m: Int, d: Int):TimePickerView {
        var selectedDate = Calendar.getInstance()
        Logger.d("dispatchOrder","selected:  "+y+m+d)
        var startDate = Calendar.getInstance()
        // Calendar months are zero-based while m is one-based, so m=3 is stored as month index 2.
        startDate.set(y,m-1,d)
        var endDate = Calendar.getInstance()
        endDate.set(2027,2,28)
        // If the start date is later than the fixed end bound, the end becomes the start plus one
        // year, so the range is never inverted.
        if (endDate.before(startDate)) {
            endDate.timeInMillis = startDate.timeInMillis
            endDate.add(Calendar.YEAR, 1)
        }
        // The library calls onTimeSelect with the chosen date. The custom layout hides tv_have and
        // wires the finish and cancel views to separate view callbacks. The setType flags keep
        // only the year, month and day columns.
        val pvTime = TimePickerView.Builder(context, object : TimePickerView.OnTimeSelectListener {
            override fun onTimeSelect(date: Date, v: View) {
                    mView?.selectedDateCallBackMethod(date)
                }
            }).setDate(selectedDate).setRangDate(startDate,endDate)
                .setLayoutRes(R.layout.pickerview_custom_time, object : CustomListener {
                    override fun customLayout(v: View) {
                        val tvHave = v.findViewById<TextView>(R.id.tv_have)
                        tvHave.visibility = View.GONE
                        val tvFinish = v.findViewById<TextView>(R.id.tv_finish)
                        val ivCancel = v.findViewById<TextView>(R.id.iv_cancel)
                        tvFinish.setOnClickListener(object : View.OnClickListener{
                            override fun onClick(view: View) {
                                mView?.submitDateCallBackMethod()
                            }
                        })
                        ivCancel.setOnClickListener(object : View.OnClickListener{
                            override fun onClick(view: View) {
                                mView?.cancleSubmitDateCallBackMethod()
                            }
                        })
                    }
                }).isDialog(true)
                .setType(booleanArrayOf(true, true, true, false, false, false))
                .isCenterLabel(false)
                .setDividerColor(context!!.resources.getColor(R.color.colorPrimary))
                .build()
        return pvTime
    }
    //选择卡片类型
    override fun initCustomOptionPicker(cardItem: List<String>): OptionsPickerView<Any> {
            // Builds a one-column option picker over cardItem. Only options1 is used, as an index
            // into the same list, to pass the chosen text to setSelectType.
            val pvOptions = OptionsPickerView.Builder(context, object : OptionsPickerView.OnOptionsSelectListener {
                override fun onOptionsSelect(options1: Int, option2: Int, options3: Int, v: View?) {
                    mView?.setSelectType(cardItem[options1])
                }
            }).setLayoutRes(R.layout.pickerview_custom_options_center, object : CustomListener {
                override fun customLayout(v: View) {
                    val tvFinish = v.findViewById<TextView>(R.id.tv_finish)
                    val ivCancel = v.findViewById<TextView>(R.id.iv_cancel)
                   tvFinish.setOnClickListener(object  : View.OnClickListener{
                        override fun onClick(p0: View) {
                            mView?.submitOptionCallBackMethod()
                        }
                    })
                    ivCancel.setOnClickListener(object  : View.OnClickListener{
                        override fun onClick(p0: View) {
                            mView?.cancleOptionPickerBackground()
                        }
                    })
                }
            }).isDialog(true)
                    .build()
        // The options are set after build() with the same cardItem list the selection listener
        // indexes into, so index and text stay matched.
        pvOptions.setPicker(cardItem) //条件选择器
        return pvOptions
    }
    /**
     * Fetches the order's basic information and passes the parsed result to getBasicInfoSucceed.
     * Errors are only logged.
     */
    override fun refreshBasicInfo(id: String) {
        var obj = JSONObject()
        obj.put("baseToken",UserDbService.getInstance(context!!)!!.user.baseToken)
        obj.put("orderId",id)
        OkHttpUtil.getInstance().postJson(ApiConfig.getOrderDetail, obj.toString(), object : OkHttpUtil.HttpCallBack{
            override fun onSuccess(data: JSONObject) {
                var data1 = data.toString()
                Logger.d("Distribute", "基本信息data:" + data1)
                var saveReturnEssentialMSG: OrderBeanResult = gson.fromJson(data1, OrderBeanResult::class.java)
                        mView?.getBasicInfoSucceed(saveReturnEssentialMSG.result)
            }
            override fun onError(meg: String?) {
                Logger.d("Distribute", "基本信息error:" + meg)
            }
        })
    }
    /**
     * Posts the order id to check which parts of the order are filled in. The whole CheckOrderBean
     * goes to the view together with the caller's index, unchanged, so the view knows which page
     * asked. The delete methods call this after a successful removal.
     */
    override fun requestCheckTitleStatus(orderId: String,index: Int) { //参数 订单ID
        var obj = JSONObject()
        obj.put("baseToken", UserDbService.getInstance(context!!)!!.user.baseToken)
        obj.put("orderId", orderId)
        Logger.d("requestCheckTitleStatus", "json:" + obj.toString())
        OkHttpUtil.getInstance().postJson(ApiConfig.checkOrderData, obj.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("requestCheckTitleStatus", "data:" + data.toString())
                var checkOrderBean = gson.fromJson(data.toString(), CheckOrderBean::class.java)
                mView?.getTitleStatusSucceed(checkOrderBean,index)
            }
            override fun onError(meg: String?) {
                Logger.d("requestCheckTitleStatus", "error:" + meg)
                toast(KeyInterface.ERROR)
            }
        })
    }

    /**
     * Required by the contract but does nothing; all loading is started by explicit calls from the
     * view.
     */
    override fun start() {}

}
