/*
 * Shows a shipment code sheet for the SaleShipmentCommitBean passed in the intent and lets the
 * user edit and save the company label printed in its header. onCreate runs initData, then
 * initView, then requestData. initData reads the extras, and initView fills the header and hands
 * the rows from updateVatModel to SeaDetailTableAdapter. requestData then loads the saved label
 * asynchronously, overwrites the label fields and pushes them to the adapter. The edit dialog
 * writes the same fields, refreshes the header and adapter, then calls requestSave, which posts
 * them back. The download button saves a bitmap of the scroll view to the gallery through
 * PhotoUtils.
 */
package com.talvanix.supersend.activity.view.finance.account

import android.os.Bundle
import android.support.v4.widget.NestedScrollView
import android.support.v7.widget.RecyclerView
import android.widget.ImageView
import android.widget.TextView
import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.adapter.SeaDetailTableAdapter
import com.talvanix.supersend.bean.LabelBean
import com.talvanix.supersend.bean.ProductItemVatBean
import com.talvanix.supersend.bean.SaleShipmentCommitBean
import com.talvanix.supersend.bean.SeaShipmentListBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.User7
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.PhotoUtils
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToolbarUtil
import com.talvanix.supersend.viewcustom.ActionSeaDetailTableDialog
import com.talvanix.supersend.viewcustom.recycleview.NoScrollLinearLayoutManager
import me.jessyan.autosize.internal.CancelAdapt
import org.json.JSONObject

/**
 * Implements AutoSize's CancelAdapt marker, so AutoSize does not rescale this activity's layout.
 */
class SeaDetailTableActivity : BaseActivity(),CancelAdapt {
    /**
     * Stays null when initView returns early for a missing bean; later callers use ?. so they just
     * skip the adapter then.
     */
    var mScanPriceTableAdapter: SeaDetailTableAdapter? = null
    /**
     * Empty means the header falls back to the logged-in user's company name plus the sheet type.
     */
    var companyName = ""
    /**
     * Only filled by requestData and sent back unchanged by requestSave; the dialog never edits
     * it.
     */
    private var shippingTime = ""    //船期
    var address = ""    //地址
    var phone = ""    //电话
    var other = ""    //其他
    var bank = ""    //银行
    private var hostType = ""        //对方类型
    private  var companyLabelId = ""    //companyLabelId
    /**
     * Set only in initView, so it stays empty if deliverBean is null and the fallback header then
     * ends with a blank line.
     */
    var type = ""


    private var deliverBean: SaleShipmentCommitBean? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sale_sea_detail_table)
        // Must run before initView, which reads deliverBean and hostType.
        initData()
        initView()

        // Called after initView so the adapter already exists when the label response arrives.
        requestData()


    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, "查看码单")

        // Without a bean the sheet type, adapter and both click handlers below are never set up.
        if (deliverBean == null) return

        // financeHostType "1", "2" and "3" pick sales, purchase or production; any other value,
        // including null, falls back to sales.
        type = when(deliverBean?.financeHostType){
            "1" ->"销售码单"
            "2" ->"采购码单"
            "3" ->"生产码单"
            else -> "销售码单"
        }

        // companyName is still empty on first display, because only requestData or the dialog set
        // it, so the else branch normally runs here.
        if(isNotNull(companyName)){
            findViewById<TextView>(R.id.tvCompanyName).text = companyName
        }else{
            val companyName = UserDbService.getInstance(this).user.companyName
            findViewById<TextView>(R.id.tvCompanyName).text = "$companyName\n$type"
        }





        // Same type codes choose the caption for the counterparty name, defaulting to customer.
        val hostTitle =
            when (deliverBean?.financeHostType) {
                        "1" ->  "客户名称："
                "2" ->  "供应商名称："
                        "3" ->  "加工厂名称："
                        else ->    "客户名称："
                    }

        findViewById<TextView>(R.id.tvHostTitle).text = hostTitle
        findViewById<TextView>(R.id.tvCustomerName).text = deliverBean?.financeHostName?:""







        findViewById<TextView>(R.id.tvReallyShipmentTime).text =
            deliverBean?.saleDate ?: ""
        findViewById<TextView>(R.id.tvContractNo).text = deliverBean?.orderContract ?: ""

        val list = updateVatModel(deliverBean)

        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = NoScrollLinearLayoutManager(this)
        mScanPriceTableAdapter = SeaDetailTableAdapter(this, deliverBean, list)
        // These fields are still empty at this point; the loaded values reach the adapter later,
        // in requestData.
        mScanPriceTableAdapter?.setMsg(address,phone,other,bank)
        mScanPriceTableAdapter?.setHostType(hostType)

        recyclerView.adapter = mScanPriceTableAdapter
        findViewById<ImageView>(R.id.ivDownload).click {
            val scrollView = findViewById<NestedScrollView>(R.id.mScrollView)
            val bitmap = PhotoUtils.captureScrollView(scrollView)
            PhotoUtils.saveImageToGallery(this@SeaDetailTableActivity, bitmap)
        }

        findViewById<TextView>(R.id.tvEdit).click {
            // Dialog opens prefilled with the current label fields.
            ActionSeaDetailTableDialog(this)
                .builder(companyName, address, phone, other, bank)
                .setOnClickItemListener(object : ActionSeaDetailTableDialog.OnClickItemListener {
                    override fun onItemClick(companyName: String, address: String, phone: String, other: String, bank: String) {
                        this@SeaDetailTableActivity.companyName = companyName
                        this@SeaDetailTableActivity.address = address
                        this@SeaDetailTableActivity.phone = phone
                        this@SeaDetailTableActivity.other = other
                        this@SeaDetailTableActivity.bank = bank

                        // Tests the value just entered, with the same fallback as initView.
                        if(isNotNull(companyName)){
                            findViewById<TextView>(R.id.tvCompanyName).text = companyName
                        }else{
                            val companyName1 = UserDbService.getInstance(this@SeaDetailTableActivity).user.companyName
                            findViewById<TextView>(R.id.tvCompanyName).text = "$companyName1\n$type"
                        }
                        mScanPriceTableAdapter?.setMsg(this@SeaDetailTableActivity.address,phone,other,bank)
                        // Runs after the fields are updated, because requestSave reads them, not
                        // the dialog arguments.
                        requestSave()
                    }
                })
                .show()
        }




    }

    /**
     * Flattens product groups into display rows. It uses productItemList when it has entries and
     * returnProductItemList otherwise. Both the bean and the chosen list must be non-null, because
     * the !! below throws. A group without vats becomes one row with no shipment cells. Each vat's
     * shipment list is padded or split into rows of exactly five cells. Vat objects are changed in
     * place.
     */
    private fun updateVatModel(deliverBean: SaleShipmentCommitBean?): List<ProductItemVatBean> {
        // An empty or null productItemList counts as no data, so a bean holding only return items
        // shows those.
        val productItemListHasData = (deliverBean?.productItemList?.size?:0) > 0
        val productItemList =
            if (productItemListHasData) deliverBean?.productItemList else deliverBean?.returnProductItemList
        val dataList: MutableList<ProductItemVatBean> = ArrayList() //这是需要显示的vat的最终数据

        productItemList!!.forEach { productGroup ->

            val productItemVatList = productGroup.vatList
            if (productItemVatList.isNullOrEmpty()) {
                val vatItem = ProductItemVatBean()
                vatItem.productNo = productGroup.productNo
                vatItem.colorNo = productGroup.colorNo
                vatItem.addSoft = productGroup.addSoft ?: ""
                // Overwrites the colorNo set two lines up, turning null into an empty string.
                vatItem.colorNo = productGroup.colorNo ?: ""
                vatItem.backgroundColor = productGroup.backgroundColor ?: ""
                vatItem.grayColor = productGroup.grayColor ?: ""
                vatItem.grayNo = productGroup.grayNo ?: ""
                vatItem.printNo = productGroup.printNo ?: ""
                vatItem.kgMeter = productGroup.kgMeter ?: ""
                vatItem.volume = productGroup.volume ?: ""
                vatItem.unitPrice = productGroup.unitPrice ?: ""
                vatItem.unit = productGroup.unit


                // Empty list, so this row carries product data but no shipment cells.
                vatItem.seaShipmentList = arrayListOf()

                dataList.add(vatItem)
            } else {
                // Copies the group's product fields onto each vat, so every vat row can show them.
                productItemVatList.forEach {
                    it.productNo = productGroup.productNo
                    it.colorNo = productGroup.colorNo
                    it.addSoft = productGroup.addSoft?:""
                    it.colorNo = productGroup.colorNo?:""
                    it.backgroundColor = productGroup.backgroundColor?:""
                    it.grayColor = productGroup.grayColor?:""
                    it.grayNo = productGroup.grayNo?:""
                    it.printNo = productGroup.printNo?:""


                    val seaShipmentListSize = it.seaShipmentList.size
                    // Example: 12 entries give 12 / 5 = 2 rows plus one for the remainder 2, so 3
                    // rows. Row 0 holds entries 0 to 4, row 1 holds 5 to 9, and row 2 holds 10, 11
                    // and three blank beans.
                    if (seaShipmentListSize > 5) {
                        var size = it.seaShipmentList.size / 5
                        if (it.seaShipmentList.size % 5 != 0)
                            size += 1

                        for (i in 0 until size) {
                            val vatItem = ProductItemVatBean()
                            vatItem.seaShipmentList = arrayListOf()
                            for (j in 0 until 5) {
                                val seaShipmentListBean = if ((i * 5 + j) < it.seaShipmentList.size) it.seaShipmentList[i * 5 + j]
                                else {
                                    SeaShipmentListBean()
                                }
                                vatItem.seaShipmentList.add(seaShipmentListBean)
                            }
                            // Only the first split row copies the vat's product and price fields;
                            // later rows keep ProductItemVatBean defaults.
                            if (i == 0) {
                                vatItem.productNo = it.productNo
                                vatItem.colorNo = it.colorNo
                                vatItem.printNo = it.printNo
                                vatItem.addSoft = it.addSoft
                                vatItem.backgroundColor = it.backgroundColor
                                vatItem.grayColor = it.grayColor
                                vatItem.grayNo = it.grayNo



                                vatItem.volume = it.volume
                                vatItem.kgMeter = it.kgMeter
                                vatItem.unit = it.unit
                                vatItem.unitPrice = it.unitPrice
                                vatItem.vatNo = it.vatNo

                            }
                            dataList.add(vatItem)
                        }
                    } else {
                        // Example: 3 entries leave remainder 3, so 2 blank beans are appended to
                        // the bean's own list. Exactly 5 or 0 entries add nothing, and an empty
                        // vat keeps an empty row.
                        val size = it.seaShipmentList.size % 5
                        if (size > 0) {
                            val nullCount = 5 - size
                            for (i in 0 until nullCount) {
                                val seaShipmentListBean = SeaShipmentListBean()
                                it.seaShipmentList.add(seaShipmentListBean)
                            }
                        }

                        // Adds the original vat object, so the padding above is visible through
                        // the bean as well.
                        dataList.add(it)
                    }


                }

            }


        }

        return dataList
    }

    private fun initData() {
        if (intent == null) return
        // A missing extra yields null, which leads initView to return early; an extra of another
        // type throws ClassCastException.
        deliverBean = intent.getSerializableExtra("deliverBean") as SaleShipmentCommitBean?
        hostType = intent.getStringExtra("hostType")?:"1"

    }

    /**
     * Posts the current label fields with the user's token, company id and operator id, and
     * isShowMoney is always "1". Either outcome only shows a toast; local fields are not reverted
     * on error.
     */
    fun requestSave() {

                    val userData: User7 = UserDbService.getInstance(this).user

                    //保存标签的数据
                    val json = JSONObject()
                    json.put("baseToken", userData.baseToken)
                    json.put("companyId", userData.companyId)
                    json.put("operatorId", userData.id.toString())
                    json.put("companyName",companyName)
                    json.put("companyLabelId",companyLabelId)
                    json.put("address",address)
                    json.put("bank",bank)
                    json.put("phone",phone)
                    json.put("other",other)
                    json.put("shippingTime", shippingTime)
                    json.put("isShowMoney","1")


                    // Logs a re-parsed copy with baseToken removed, so the posted json still holds
                    // the token.
                    Logger.d("test", "表单 json:${JSONObject(json.toString()).apply { remove("baseToken") }}")
                    //保存公司标签
                    OkHttpUtil.getInstance()
                        .postJson(
                            ApiConfig.requestSaveLabel,
                            json.toString(),
                            object :
                                OkHttpUtil.HttpCallBack {
                                override fun onSuccess(data: JSONObject) {
                                    Logger.d(
                                        "test",
                                        "表单 data:$data"
                                    )
                                    toast("保存成功")

                                }

                                override fun onError(meg: String?) {
                                    Logger.d("test", "表单 error:$meg")
                                    toast(KeyInterface.ERROR)
                                }
                            })

    }


    /**
     * Queries the saved label by token and operator id. A response without a result leaves every
     * field unchanged.
     */
    private fun requestData() {
        val userData: User7 = UserDbService.getInstance(this).user

        //获取标签的数据 查询
        val json = JSONObject()
        json.put("baseToken", userData.baseToken)
        json.put("operatorId", userData.id.toString())


        Logger.d("test", "获取表单数据 json:${JSONObject(json.toString()).apply { remove("baseToken") }}")
        //查询公司标签
        OkHttpUtil.getInstance()
            .postJson(
                ApiConfig.requestGetLabel,
                json.toString(),
                object :
                    OkHttpUtil.HttpCallBack {
                    override fun onSuccess(data: JSONObject) {
                        Logger.d(
                            "test",
                            "获取表单数据 data:$data"
                        )


                        // Parses the whole response object into LabelBean.
                        val labelBean = Gson().fromJson(
                            data.toString(),
                            LabelBean::class.java
                        )
                        if (labelBean != null && labelBean.result != null) {
                            shippingTime = labelBean.result.shippingTime ?: ""
                            companyLabelId = labelBean.result.companyLabelId ?: ""
                            other = labelBean.result.other ?: ""
                            bank = labelBean.result.bank ?: ""
                            phone = labelBean.result.phone ?: ""
                            address = labelBean.result.address ?: ""
                            // Sent before companyName is read; the adapter gets only address,
                            // phone, other and bank.
                            mScanPriceTableAdapter?.setMsg(address,phone,other,bank)
                            companyName = labelBean.result.companyName ?: ""


                            // Uses the same header fallback as initView, using type as set there.
                            if(isNotNull(companyName)){
                                findViewById<TextView>(R.id.tvCompanyName).text = companyName
                            }else{
                                val companyName1 = UserDbService.getInstance(this@SeaDetailTableActivity).user.companyName
                                findViewById<TextView>(R.id.tvCompanyName).text = "$companyName1\n$type"
                            }


                        }
                    }

                    // Failure only logs and toasts, so the fields keep their current values.
                    override fun onError(meg: String?) {
                        Logger.d("test", "获取表单数据 error:$meg")
                        toast(KeyInterface.ERROR)
                    }
                })

    }

}
