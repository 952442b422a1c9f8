/*
 * Creates an "other order" and dispatches it, or shows an existing order with its next action. The
 * launch extras set the mode held in fromType. "1" starts a blank form. "2" loads an order, locked
 * wherever its status is not "1". "3" loads the company's custom properties, then the order, and
 * marks the order's properties as selected. Pickers fill the fields through onActivityResult, and
 * the property and photo lists are changed in place because their adapters hold the same list
 * objects. The bottom button's label decides whether requestSave or requestStartFollowUp runs.
 */
package com.talvanix.supersend.activity.view.distribute.other_order

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText

import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.activity.view.customer.SelectCustomerActivity
import com.talvanix.supersend.activity.view.distribute.SelectSalerActivity
import com.talvanix.supersend.activity.view.distribute.SelectSupplierJustNameActivity
import com.talvanix.supersend.activity.view.distribute.contract.SelectFactoryJustNameActivity
import com.talvanix.supersend.activity.view.processFactoryManager.UpLoadImgActivity
import com.talvanix.supersend.activity.view.purchase.OtherOrderProcessDetailActivity
import com.talvanix.supersend.adapter.AddOtherOrderPhotoAdapter
import com.talvanix.supersend.adapter.CustomPhysicalPropertyAdapter
import com.talvanix.supersend.bean.AddOtherOrderCommitBean
import com.talvanix.supersend.bean.CustomClassificationBean
import com.talvanix.supersend.bean.CustomPhysicalPropertyBean
import com.talvanix.supersend.bean.OrderPurchaseDetailBean
import com.talvanix.supersend.bean.PhysicalPropertyBean
import com.talvanix.supersend.bean.SavePysicalPropertyBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.checkEmpty
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.getTimePicker
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.DateUtil
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToolbarUtil
import com.talvanix.supersend.viewcustom.recycleview.NoScrollGridLayoutManager
import com.talvanix.supersend.viewcustom.recycleview.NoScrollLinearLayoutManager
import kotlinx.android.synthetic.main.activity_add_other_order.*

import java.util.ArrayList

import org.json.JSONArray
import org.json.JSONObject

/**
 * Picker results and network callbacks both write into the same fields, and requestSave later
 * reads those fields and the view texts to build the request.
 */
class AddOtherOrderActivity : BaseActivity() {

    /**
     * Created in initView over customPhysicalPropertyList; the network callbacks call
     * notifyDataSetChanged on it after changing that list.
     */
    private var customPhysicalPropertyAdapter: CustomPhysicalPropertyAdapter? = null
    /**
     * Each entry's content is JSON array text whose first element is an object, or the text of
     * one, holding indicatorName and indicatorValue, e.g.
     * [{"indicatorName":"A","indicatorValue":"1"}]. Only entries with isSelected set go into the
     * saved order. The list is changed only in place (clear, addAll, add, remove) because the
     * adapter keeps this same reference.
     */
    private var customPhysicalPropertyList: MutableList<CustomPhysicalPropertyBean.ResultBean> = ArrayList()

    /**
     * Read from the "defaultOpen" extra only after an order has loaded; when true, the more-info
     * section starts expanded.
     */
    private var defaultOpen: Boolean = false

    //图片
    private var insidePhoto: MutableList<String> = ArrayList()
    /**
     * Paths shared with imgAdapter; requestSave joins them with commas, and requestOrderDetail
     * splits them again on load.
     */
    private var imgAdapter: AddOtherOrderPhotoAdapter? = null

    /**
     * Set only by the order type picker; requestSave reads tvOrderType's text rather than this
     * field.
     */
    private var otherOrderType: String = ""
    /**
     * saleNames and saleIds default to the logged-in user in initData, and are replaced by a
     * loaded order's salesman or by the SelectSalerActivity result.
     */
    private var saleNames: String = ""
    private var saleIds: String = ""
    private var customerCompanyName: String = ""
    private var customerCompanyAbbreviation: String = ""
    /**
     * The customer, supplier and factory fields stay empty unless a picker or a loaded order fills
     * them; requestSave sends empty strings as they are.
     */
    private var customerId: String = ""
    private var customerName: String = ""

    private var supplierId:String = ""
    private var supplierName:String = ""
    private var supplierAbbreviation:String = ""

    private var factoryId:String = ""
    private var factoryName:String = ""
    private var factoryAbbreviation:String = ""
    /**
     * Compared with the logged-in user's id to decide whether the follow-up button appears for a
     * loaded order.
     */
    private var receiverId:String = ""
    private var receiverName:String = ""
    /**
     * A non-empty value from the intent switches the screen to detail mode; the detail and
     * follow-up requests send it.
     */
    private var orderContractId:String = ""
    /**
     * "1" is a blank new order, "2" shows an order, and "3" is a new order prefilled from an
     * existing one; "1" stays when no extras say otherwise.
     */
    private var fromType:String = "1"

    /**
     * initData must run before initView, because initView chooses the toolbar title from the
     * fromType that initData sets.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_other_order)
        initData()
        initView()
        // Mode "3" does not request the order here. requestCustomList requests it from its success
        // callback, so the company list is in place before the order's properties are matched
        // against it.
        when(fromType){
            "1"->{
                requestCustomList()
            }
            "2"->{
                // 查看详情
                AllButtonNext.visibility = View.GONE
                requestOrderDetail(orderContractId)
            }
            "3"->{
                requestCustomList()
            }
            else->{

            }
        }
    }

    private fun initData() {
        // With no intent, mode "1" stays, but the salesman fields and tvSale are left unset.
        if (intent == null)return
        orderContractId = intent.getStringExtra("orderContractId")?:""
        // An explicit fromType extra overrides the "2" inferred here. Passing orderContractId
        // together with fromType "3" therefore gives the copy mode.
        if (orderContractId != ""){
            fromType = "2"
        }
        if (intent.getStringExtra("fromType")!=null){
            fromType = intent.getStringExtra("fromType")
        }
        saleNames = UserDbService.getInstance(this).user.name
        saleIds = UserDbService.getInstance(this).user.id.toString()
        tvSale.text = saleNames
        // initView writes tvTime again; a loaded order later replaces it with its submitDate.
        tvTime.text = DateUtil.getCurrentTime()
    }

    /**
     * 请求订单详情
     */
    private fun requestOrderDetail(orderContractId:String) {
        // Fetches one order and copies it into the form. The same callback also locks every
        // editable part when the status is not "1".
        val param = JSONObject()
        param.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        param.put("orderContractId",orderContractId)
        Logger.d("processSurvey","请求订单详情 json:${param.toString()}")
        OkHttpUtil.getInstance().postJson(
                ApiConfig.requestContractDetailWithOrderAndPurchase, param.toString(),
                object : OkHttpUtil.HttpCallBack {
                    override fun onSuccess(data: JSONObject) {
                        Logger.d("processSurvey","请求订单详情 data:${data.toString()}")
                        // The parsed bean and its result are used directly, with no null check.
                        val orderPurchaseDetailBean = Gson().fromJson(data.toString(), OrderPurchaseDetailBean::class.java)
                        val result = orderPurchaseDetailBean.result
                        // In copy mode an existing company entry becomes selected when its content
                        // text contains the order item's text. For example, item
                        // {"indicatorName":"A","indicatorValue":"1"} selects the entry
                        // [{"indicatorName":"A","indicatorValue":"1"}]. Matching is on JSON text,
                        // so key order and spacing must agree on both sides.
                        if (fromType == "3") {
                            // 自定义物性指标
                            var ja = JSONArray(result.customAttribute)
                            if (ja.length() > 0) {
                                for (i in 0 until ja.length()) {
                                    val item = ja.get(i)
                                    customPhysicalPropertyList.forEach b@{ b ->
                                        Logger.d("比较", "b.content:" + b.content)
                                        Logger.d("比较", "item:" + item.toString())
                                        if (b.content.contains(item.toString())) {
                                            b.isSelected = true
                                        }
                                    }
                                }
                            }
                            Logger.d("test","customPhysicalPropertyList:"+customPhysicalPropertyList.toString())
                            customPhysicalPropertyAdapter?.notifyDataSetChanged()
                        }else{
                            // 自定义物性指标
                            var ja = JSONArray(result.customAttribute)
                            // Otherwise a read-only row is built from each order item, stored
                            // unselected, with the item's text wrapped as the only element of a
                            // new array. These rows get no id here.
                            if (ja.length() > 0) {
                                for (i in 0 until ja.length()) {
                                    val item = ja.get(i)
                                    val customPhysicalPropertyBean = CustomPhysicalPropertyBean.ResultBean()
                                    val array = JSONArray()
                                    array.put(item.toString())
                                    customPhysicalPropertyBean.content = array.toString()
                                    customPhysicalPropertyBean.isSelected = false
                                    customPhysicalPropertyList.add(customPhysicalPropertyBean)
                                }
                            }
                            Logger.d("test","customPhysicalPropertyList:"+customPhysicalPropertyList.toString())
                            // setEditable(false) is applied only in this view-only branch; copy
                            // mode keeps the company rows editable.
                            customPhysicalPropertyAdapter?.setEditable(false)
                            customPhysicalPropertyAdapter?.notifyDataSetChanged()
                        }
                        etOrderNo.setText(result.orderContractNo)
                        // Every status other than "1" locks the form. Edit texts go through
                        // loseFocus, and pickers lose their arrow icon and their click listener,
                        // so none can open.
                        if (result.orderContractStatus!="1") {
                            loseFocus(etOrderNo)
                        }
                        tvOrderType.text = result.otherOrderType
                        if (result.orderContractStatus!="1") {
                            moreType.visibility = View.GONE
                        }
                        if (result.orderContractStatus!="1") {
                            orderTypeLayout.setOnClickListener(null)
                        }
                        saleNames = result.salesmanName ?: ""
                        saleIds = result.salesmanId ?: ""
                        tvSale.text = saleNames
                        if (result.orderContractStatus!="1") {
                            moreSale.visibility = View.GONE
                        }
                        if (result.orderContractStatus!="1") {
                            selectSendLayout.setOnClickListener(null)
                        }
                        receiverName = result.receiverName ?: ""
                        receiverId = result.receiverId ?: ""
                        tvReceive.text = receiverName
                        // This visibility is provisional; the last block of this callback
                        // overrides it.
                        if (receiverId == UserDbService.getInstance(this@AddOtherOrderActivity).user.id.toString()) {
                            AllButtonNext.visibility = View.VISIBLE
                        }else{
                            AllButtonNext.visibility = View.GONE
                        }
                        if (result.orderContractStatus!="1") {
                            moreReceive.visibility = View.GONE
                        }
                        if (result.orderContractStatus!="1") {
                            receiverLayout.setOnClickListener(null)
                        }
                        tvTime.text = result.submitDate
                        if (result.orderContractStatus!="1") {
                            moreSubmitDate.visibility = View.GONE
                        }
                        if (result.orderContractStatus!="1") {
                            selectFinishTimeLayout.setOnClickListener(null)
                        }
                        // A value such as "a.jpg,b.jpg" replaces insidePhoto with two entries. The
                        // photos can be deleted in every mode except "2".
                        if (result.images.isNotNull()) {
                            val images = result.images.split(",")
                            insidePhoto.clear()
                            insidePhoto.addAll(images)
                            imgAdapter?.setIsDeletabel(fromType!="2")
                            rvImg?.adapter?.notifyDataSetChanged()
                        }
                        etRemark.setText(result.remark ?: "")
                        if (result.orderContractStatus!="1") {
                            loseFocus(etRemark)
                        }
                        // The customer row appears when the order names customers. With status "1"
                        // and no customer, the row keeps the visibility it already had.
                        if (result.customerNames.isNotNull()) {
                            selectCustomLayout.visibility = View.VISIBLE
                            customerId = result.customerIds ?: ""
                            customerName = result.customerNames ?: ""
                            customerCompanyName = result.customerCompanyName ?: ""
                            customerCompanyAbbreviation = result.customerCompanyAbbreviation ?: ""
                            tvCustom.text = customerCompanyName
                            if (result.orderContractStatus!="1") {
                                moreCustom.visibility = View.GONE
                            }
                        }else{
                            if (result.orderContractStatus!="1") {
                                selectCustomLayout.visibility = View.GONE
                            }
                        }
                        if (result.orderContractStatus!="1") {
                            selectCustomLayout.setOnClickListener(null)
                        }


                        if (result.supplierNames.isNotNull()) {
                            selectSupplierLayout.visibility = View.VISIBLE
                            supplierId = result.supplierIds ?: ""
                            supplierAbbreviation = result.supplierAbbreviation ?: ""
                            supplierName = result.supplierNames ?: ""
                            tvSupplier.text = supplierName
                            if (result.orderContractStatus!="1") {
                                moreSupplier.visibility = View.GONE
                            }
                        }
                        else{
                            if (result.orderContractStatus!="1") {
                                selectSupplierLayout.visibility = View.GONE
                            }
                        }
                        // The supplier and factory pickers are disabled for every loaded order
                        // whatever its status, unlike the customer picker, which is locked only
                        // when the status is not "1".
                        selectSupplierLayout.setOnClickListener(null)

                        if (result.factoryNames.isNotNull()) {
                            selectFactoryLayout.visibility = View.VISIBLE
                            factoryId = result.factoryIds ?: ""
                            factoryAbbreviation = result.factoryAbbreviation ?: ""
                            factoryName = result.factoryNames ?: ""
                            tvFactory.text = factoryName
                            if (result.orderContractStatus!="1") {
                                moreFactory.visibility = View.GONE
                            }
                        }else{
                            if (result.orderContractStatus!="1") {
                                selectFactoryLayout.visibility = View.GONE
                            }
                        }
                        selectFactoryLayout.setOnClickListener(null)

                        if (result.orderContractStatus!="1") {
                            // Hiding CustomLayout on a locked order removes the inputs for adding
                            // new properties.
                            CustomLayout.visibility = View.GONE
                        }

                        defaultOpen = intent.getBooleanExtra("defaultOpen", false)
                        if (defaultOpen) {
                            moreLayout.visibility = View.VISIBLE
                            ivMore.setImageResource(R.drawable.img_up_blue)
                            tvMore.text = "收回信息"
                        }
                        // This block runs last, so it decides the final state of AllButtonNext and
                        // btNext. The result is "开始跟进" for status "2" when the receiver views the
                        // order, "派单" for status "1" or for a new order copied from status "2", and
                        // hidden otherwise.
                        if (result.orderContractStatus=="2" && fromType=="2" &&
                                receiverId == UserDbService.getInstance(this@AddOtherOrderActivity).user.id.toString()) {
                            AllButtonNext.visibility = View.VISIBLE
                            btNext.text = "开始跟进"
                        }
                        else if (result.orderContractStatus=="1" || (result.orderContractStatus=="2" && fromType=="3")) {
                            AllButtonNext.visibility = View.VISIBLE
                            btNext.text = "派单"
                        }
                        else {
                            AllButtonNext.visibility = View.GONE
                        }
                        // The upload button is hidden after any order loads, so no further photos
                        // can be added to a loaded order.
                        tvUpLoadImgMore?.visibility = View.GONE
                    }

                    override fun onError(meg: String?) {
                        Logger.d("processSurvey","请求订单详情 error:${meg}")
                        KeyInterface.ERROR.toast()
                    }
                })
    }

    /**
     * Turns off focus, touch focus, enabled and clickable, so the text can't be edited or receive
     * a cursor. Nothing in this class turns them back on.
     */
    private fun loseFocus(et: EditText) {
        et.isFocusable = false
        et.isFocusableInTouchMode = false
        et.isEnabled = false
        et.isClickable = false
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        tvTime.text = DateUtil.getCurrentTime()
        // The default label "派单" makes btNext save; only the detail response can switch it to
        // "开始跟进".
        btNext.text = "派单"
        // Any other fromType value gets no toolbar title.
        when (fromType) {
            "1" -> {
                ToolbarUtil.settoolbar(this, "新建订单（其他订单）")
            }
            "2" -> ToolbarUtil.settoolbar(this, "订单详情")
            "3" -> {
                ToolbarUtil.settoolbar(this, "新建订单（其他订单）")
            }
        }
        rvCustomContent.layoutManager = NoScrollLinearLayoutManager(this)
        customPhysicalPropertyAdapter = CustomPhysicalPropertyAdapter(this, customPhysicalPropertyList)
        rvCustomContent.adapter = customPhysicalPropertyAdapter
        // Tapping a property row asks the server to delete it. The bounds check stops a stale
        // position from indexing past the list.
        customPhysicalPropertyAdapter?.setOnItemClickLitener(object : CustomPhysicalPropertyAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                if (position < (customPhysicalPropertyList.size)) {
                    requestDeletePhysicalProperty(position)
                }
            }
        })

        // Four photos per row.
        rvImg.layoutManager = NoScrollGridLayoutManager(this, 4)
        imgAdapter = AddOtherOrderPhotoAdapter(this, insidePhoto, false)
        rvImg.adapter = imgAdapter
        imgAdapter?.setOnItemClickLitener(object : AddOtherOrderPhotoAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                // Removing a photo is local only; it changes what requestSave later sends.
                insidePhoto.removeAt(position)
                imgAdapter?.notifyDataSetChanged()
            }

        })
        tvUpLoadImgMore.click {
            val intent = Intent(this, UpLoadImgActivity::class.java)
            intent.putExtra("prompt1", "内部图片")
            intent.putExtra("prompt2", "")
            // Request code 0x22 is matched as 0x0022 in onActivityResult, which appends the
            // returned pictures.
            startActivityForResult(intent, 0x22)
        }

        /**
         * 新增自定义物性指标
         */
        addCustomContent.click {
            // Inside this block these local values shadow the EditText views with the same names,
            // so the views themselves are reached again only in savePhysicalProperty's callback.
            val etCustomName = etCustomName.text.toString().trim()
            val etCustomContent = etCustomContent.text.toString().trim()
            // Both inputs are required after trimming, so a value of only spaces counts as empty.
            if (etCustomName == "") {
                "自定义名称不能为空".toast()
                return@click
            }
            if (etCustomContent == ""){
                "自定义内容不能为空".toast()
                return@click
            }
            savePhysicalProperty(etCustomName,etCustomContent)
        }
        /**
         * 订单类型
         */
        orderTypeLayout.click {
            val intent = Intent(this, com.talvanix.supersend.activity.view.distribute.other_order.CustomOrderTypeActivity::class.java)
            // Handled in onActivityResult only when the result code also equals 0x0D7F.
            startActivityForResult(intent, 0x0D7F)
        }

        selectSendLayout.click {
            //开启派单人选择界面
            val intent = Intent(this, SelectSalerActivity::class.java)
            // The selected salesman comes back under request and result code 0x65, in the extras
            // "salerName" and "salerId".
            startActivityForResult(intent, 0x65)
        }
        receiverLayout.click {
            //开启接单人选择界面
            val intent = Intent(this, SelectSaleFollowActivity::class.java)
            intent.putExtra("title", "选择接单人")
            // The receiver comes back under code 6543, in the extras "id" and "name".
            startActivityForResult(intent, 6543)
        }
        selectFinishTimeLayout.click {
            // The picker writes straight into tvTime, which requestSave sends as submitDate.
            this.getTimePicker(tvTime)?.show()
        }
        selectCustomLayout.click {
            val intent = Intent(this, SelectCustomerActivity::class.java)
            intent.putExtra("isAdd",true)
            // The chosen company's names and ids come back under code 0x0479.
            startActivityForResult(intent, 0x0479)
        }

        selectSupplierLayout.click {
            val intent = Intent(this, SelectSupplierJustNameActivity::class.java)
            startActivityForResult(intent, 34457)
        }

        selectFactoryLayout.click {
            val intent = Intent(this, SelectFactoryJustNameActivity::class.java)
            startActivityForResult(intent, 34666)
        }

        executeMoreLayout.click {
            // Toggles the more-info section and swaps the arrow icon and label to match.
            if (moreLayout.visibility == View.VISIBLE) {
                moreLayout.visibility = View.GONE
                ivMore.setImageResource(R.drawable.img_down_blue)
                tvMore.text = "更多信息"
            } else {
                moreLayout.visibility = View.VISIBLE
                ivMore.setImageResource(R.drawable.img_up_blue)
                tvMore.text = "收回信息"
            }
        }
        btNext.click {
            // The label text is the state here. Changing either string in one place without the
            // other breaks this dispatch.
            if (btNext.text.toString() == "开始跟进") {
                requestStartFollowUp()
            } else {
                requestSave()
            }
        }
    }

    /**
     * 保存自定义物性指标
     */
    fun savePhysicalProperty(indicatorName:String,indicatorValue:String){
        // Saves one custom property for the company with type "2", the same type requestCustomList
        // filters on, so saved entries come back in that list.
        val user = UserDbService.getInstance(this).user
        val savePysicalPropertyBean: SavePysicalPropertyBean = SavePysicalPropertyBean()
        savePysicalPropertyBean.baseToken = user.baseToken
        savePysicalPropertyBean.companyId = user.companyId
        savePysicalPropertyBean.operatorId = user.id.toString()
        savePysicalPropertyBean.content = arrayListOf(PhysicalPropertyBean(indicatorName,indicatorValue))
        //2-->自定义物性指标
        savePysicalPropertyBean.type = "2"
        val json = Gson().toJson(savePysicalPropertyBean)
        Logger.d("TAG", "请求公司下的物性指标json:" + json.toString())
        OkHttpUtil.getInstance().postJson(ApiConfig.requestSaveCompanyCustomize, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("TAG", "保存物性指标data:" + data.toString())
                // optString returns text, so a JSON null result arrives as "null" and maps to
                // "-1", which is reported as a duplicate. For example, {"result":null} shows
                // "重复添加", while {"result":"17"} adds a row with id "17".
                val id = if (data.optString("result") != null && data.optString("result") != "null") data.optString("result") else "-1"
                Logger.d("TAG", "保存物性指标id:" + id.toString())
                if (id=="-1"){
                    "重复添加".toast()
                }else{
                    // The content is built in the same array-of-one-object shape as the server
                    // entries, so requestSave can read its first element.
                    val item = JSONObject()
                    item.put("indicatorName",indicatorName)
                    item.put("indicatorValue",indicatorValue)
                    val itemContent = JSONArray()
                    itemContent.put(item)
                    val content = itemContent.toString()
                    Logger.d("test","添加自定义物性指标json:"+content.toString())
                    val customPhysicalPropertyBean = CustomPhysicalPropertyBean.ResultBean()
                    customPhysicalPropertyBean.content = content
                    customPhysicalPropertyBean.id = id
                    customPhysicalPropertyList.add(customPhysicalPropertyBean)
                    // The inputs are cleared only on success, so a failed save keeps what was
                    // typed.
                    rvCustomContent?.adapter?.notifyDataSetChanged()
                    etCustomName?.setText("")
                    etCustomContent?.setText("")
                }
            }

            override fun onError(meg: String?) {
                Logger.d("TAG", "保存物性指标error:" + meg)
                KeyInterface.ERROR.toast()
            }
        })
    }

    /**
     * 请求删除自定义物性指标
     */
    private fun requestDeletePhysicalProperty(position: Int) {
        // The entry is captured now, and that entry is removed when the server replies.
        val entry = customPhysicalPropertyList[position]
        val id = entry.id
        // Entries whose id fails isNotNull, such as the rows built from an order in view mode, are
        // skipped with no request and no message.
        if (!id.isNotNull()){return}
        val user = UserDbService.getInstance(this).user
        val param = JSONObject()
        param.put("baseToken", user.baseToken)
        // operatorId is sent as a number here, while savePhysicalProperty sends it as text.
        param.put("operatorId", user.id.toLong())
        param.put("id", id)
        param.put("status",0)
        Logger.d("TAG", "删除物性指标json:" + param.toString())
        OkHttpUtil.getInstance().postJson(ApiConfig.requestDeleteCompanyCustomize, param.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("TAG", "删除物性指标data:" + data.toString())
                // Removing by reference rather than by position avoids deleting the wrong row if
                // the list changed before the reply.
                customPhysicalPropertyList.remove(entry)
                rvCustomContent?.adapter?.notifyDataSetChanged()
            }

            override fun onError(meg: String?) {
                Logger.d("TAG", "删除物性指标error:" + meg)
                KeyInterface.ERROR.toast()
            }
        })
    }


    /**
     * 请求公司下的物性指标列表
     */
    private fun requestCustomList() {
        // Loads the company's type "2" properties and replaces the whole list, so any row added
        // locally before the reply is dropped.
        val param = JSONObject()
        param.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        param.put("companyId",UserDbService.getInstance(this).user.companyId)
        param.put("type","2")

        Logger.d("TAG", "请求公司下的物性指标json:" + param.toString())
        OkHttpUtil.getInstance().postJson(
                ApiConfig.requestCompanyCustomizeList, param.toString(),
                object : OkHttpUtil.HttpCallBack {
                    override fun onSuccess(data: JSONObject) {
                        Logger.d("TAG", "请求公司下的物性指标data:" + data.toString())
                        val physicalPropertyListBean = Gson().fromJson(data.toString(), CustomPhysicalPropertyBean::class.java)
                        customPhysicalPropertyList.clear()
                        customPhysicalPropertyList.addAll(physicalPropertyListBean.result)
                        rvCustomContent?.adapter?.notifyDataSetChanged()

                        // Copy mode chains the order request here so that matching in
                        // requestOrderDetail sees the full company list.
                        if (fromType=="3") {
                            // 请求订单详情
                            requestOrderDetail(orderContractId)
                        }
                    }

                    override fun onError(meg: String?) {
                        Logger.d("TAG", "请求公司下的物性指标error:" + meg)
                        KeyInterface.ERROR.toast()
                    }
                })
    }


    /**
     * 开始跟进
     */
    private fun requestStartFollowUp() {
        // Sends status "3" for the order. This runs only when the label reads "开始跟进", that is, in
        // mode "2" for a status "2" order whose receiver is the current user.
        val json = JSONObject()
        json.put("baseToken",UserDbService.getInstance(this).user.baseToken)
        json.put("orderContractId",orderContractId)
        json.put("status","3")
        Logger.d("test","开始跟进 json:${json.toString()}")
        OkHttpUtil.getInstance().postJson(ApiConfig.requestEditOrderStatus, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test","开始跟进 data:${data.toString()}")
                // On success the process detail screen opens for the same order, and this screen
                // finishes so Back does not return to it.
                val intent = Intent(this@AddOtherOrderActivity, OtherOrderProcessDetailActivity::class.java)
                intent.putExtra("orderContractId", orderContractId)
                startActivity(intent)
                finish()
            }

            override fun onError(meg: String?) {
                Logger.d("test","开始跟进 error:${meg}")
                KeyInterface.ERROR.toast()
            }

        })
    }

    private fun requestSave() {
        val user = UserDbService.getInstance(this).user
        // The checks run in order, and the first that returns false stops the save before any
        // request is sent.
        if (!tvOrderType.checkEmpty("订单类型不能为空")) return
        if (!tvSale.checkEmpty("派单人不能为空")) return
        if (!tvReceive.checkEmpty("接单人不能为空")) return
        val commitBean = AddOtherOrderCommitBean()
        // These two fixed values are sent for every save from this screen.
        commitBean.orderContractType = "5"
        commitBean.sourceType = "1"
        commitBean.baseToken = user.baseToken
        commitBean.companyId = user.companyId
        commitBean.contractNo = etOrderNo.text.toString().trim()
        // The same order number text is sent as both contractNo and orderContractNo.
        commitBean.orderContractNo = etOrderNo.text.toString().trim()
        commitBean.otherOrderType = tvOrderType.text.toString().trim()
        commitBean.salesmanId = saleIds
        commitBean.salesmanName = saleNames
        commitBean.receiverName = receiverName
        commitBean.receiverId = receiverId
        commitBean.submitDate = tvTime.text.toString().trim()
        // contractTime is always the moment of saving, while submitDate comes from the picker.
        commitBean.contractTime = DateUtil.getCurrentTime()
        //插入内部图片信息
        var images = ""
        // Joins with a trailing comma, then drops it: ["a","b"] gives "a,b," and then "a,b", and
        // an empty list gives "". This matches the split in requestOrderDetail.
        insidePhoto.forEach { images += "$it," }
        if (images.length > 0) images = images.substring(0, images.length - 1)
        commitBean.images = images
        commitBean.remark = etRemark.text.toString().trim()
        commitBean.customerIds = customerId
        commitBean.customerNames = customerName
        commitBean.customerCompanyAbbreviation = customerCompanyAbbreviation
        commitBean.customerCompanyName = customerCompanyName

        commitBean.supplierIds = supplierId
        commitBean.supplierNames = supplierName
        commitBean.supplierAbbreviation = supplierAbbreviation

        commitBean.factoryIds = factoryId
        commitBean.factoryNames = factoryName
        commitBean.factoryAbbreviation = factoryAbbreviation

        commitBean.customAttribute = mutableListOf<PhysicalPropertyBean>()
        // Only selected rows are sent. Each row's first array element is parsed through its text,
        // so both the object form and the string form of content work.
        customPhysicalPropertyList.forEach {
            if (it.isSelected){
                // 添加选中的物性指标
                val jsonArrayItem = JSONArray(it.content)
                if (jsonArrayItem.length()>0){
                    val firstCustomCheckBean = JSONObject(jsonArrayItem.get(0).toString())
                    val physicalPropertyBean = PhysicalPropertyBean()
                    physicalPropertyBean.indicatorName = firstCustomCheckBean.optString("indicatorName")
                    physicalPropertyBean.indicatorValue = firstCustomCheckBean.optString("indicatorValue")
                    commitBean.customAttribute!!.add(physicalPropertyBean)
                }
            }
        }

        val json = Gson().toJson(commitBean)
        Logger.d("test", "请求派单 json:" + json.toString())
        OkHttpUtil.getInstance().postJson(
                ApiConfig.requestSaveContract, json.toString(),
                object : OkHttpUtil.HttpCallBack {
                    // On success the screen toasts and closes; on error it stays open, so the form
                    // can be sent again.
                    override fun onSuccess(data: JSONObject) {
                        Logger.d("test", "请求派单 data:" + data.toString())
                        "派单成功".toast()
                        finish()
                    }

                    override fun onError(meg: String?) {
                        Logger.d("test", "请求派单 error:$meg")
                        KeyInterface.ERROR.toast()
                    }
                })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Logger.d("test","requestCode  $requestCode    resultCode $resultCode")
        // Each branch needs the result code to equal its request code, so a child that returns
        // RESULT_OK matches no branch.
        if (requestCode == 0x0022 && resultCode == 0x0022) {
            // This early return leaves the whole method, which is harmless because at most one
            // branch matches a given code.
            if (data == null) return
            if (data.getStringArrayListExtra("pictureList") == null) return
            val pictureList: MutableList<String> = data.getStringArrayListExtra("pictureList")
            // Returned pictures are appended to the current photos, not swapped in.
            insidePhoto.addAll(pictureList)
            rvImg.adapter.notifyDataSetChanged()
        }
        if (requestCode == 0x0065 && resultCode == 0x0065) {
            if (data == null) return
            // Missing extras become empty strings, which clears the earlier choice.
            saleNames = data.getStringExtra("salerName") ?: ""
            saleIds = data.getStringExtra("salerId") ?: ""
            tvSale.text = saleNames
        }
        if (requestCode == 0x0479 && resultCode == 0x0479) {
            //选择客户
            if (data == null) return
            customerCompanyName = data.getStringExtra("companyName") ?: ""
            customerCompanyAbbreviation = data.getStringExtra("companyAbbreviation") ?: ""
            customerId = data.getStringExtra("customerId") ?: ""
            customerName = data.getStringExtra("customerName") ?: ""
            tvCustom.text = customerCompanyName
        }


        if (requestCode == 34457 && resultCode == 34457) {
            //选择供应商
            if (data == null) return
            supplierId = data.getStringExtra("supplierId") ?: ""
            supplierName = data.getStringExtra("supplierName") ?: ""
            supplierAbbreviation = data.getStringExtra("supplierAbbreviation") ?: ""

            tvSupplier.text = supplierName
        }

        if (requestCode == 34666 && resultCode == 34666) {
            //选择加工厂
            if (data == null) return
            factoryId = data.getStringExtra("factoryId") ?: ""
            factoryName = data.getStringExtra("factoryName") ?: ""
            factoryAbbreviation = data.getStringExtra("factoryAbbreviation") ?: ""

            tvFactory.text = factoryName
        }

        if (requestCode == 0x0D7F && resultCode == 0x0D7F) {
            if (data == null) return
            val classificationBean = data.getSerializableExtra("bean") as CustomClassificationBean.ResultBean
            // The order type text comes from the returned bean's content and is shown in
            // tvOrderType, which requestSave validates and sends.
            otherOrderType = classificationBean.content
            tvOrderType.text = otherOrderType
        }
        if (requestCode == 6543 && resultCode == 6543) {
            if (data == null) return
            // The receiver picker returns plain "id" and "name" extras, unlike the other pickers'
            // named keys.
            receiverId = data.getStringExtra("id") ?: ""
            receiverName = data.getStringExtra("name") ?: ""
            tvReceive.text = receiverName
        }
    }

}
