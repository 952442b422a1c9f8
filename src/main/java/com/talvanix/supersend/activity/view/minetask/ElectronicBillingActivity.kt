/*
 * Shows the electronic bill for one order, or its shipping version, together with a summary of the
 * code sheet entries passed in by the caller. getData reads the intent extras, starts the server
 * request and computes the code totals. initView then builds the toolbar and the two lists from
 * those values. When the request succeeds, showData fills the header, the price rows, the
 * other-fee text and the totals. The export button saves the rendered bill layout as an image, and
 * the next button finishes with result code 88.
 */
package com.talvanix.supersend.activity.view.minetask

import android.os.Bundle
import android.provider.MediaStore
import android.view.View

import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.adapter.ElectronicBillDetailAdapter
import com.talvanix.supersend.adapter.ElectronicCodeSheetPreviewAllAdapter
import com.talvanix.supersend.bean.ElectronicBillingBean
import com.talvanix.supersend.bean.OtherBean
import com.talvanix.supersend.bean.ShippingElectronicCodeListBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.PhotoUtils
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.StringUtil
import com.talvanix.supersend.utils.ToastUtils
import com.talvanix.supersend.utils.ToolbarUtil
import com.talvanix.supersend.viewcustom.recycleview.NoScrollLinearLayoutManager
import kotlinx.android.synthetic.main.activity_electronic_billing.*

import org.json.JSONObject

class ElectronicBillingActivity : BaseActivity(){

    private var resultBean: ElectronicBillingBean? = null
    /**
     * "bill" selects the billing fields. Any other value selects the shipping fields in showData
     * and countTotalNumber, and it is also passed to the detail adapter.
     */
    private var type = "bill"
    /**
     * "1" picks the distribution-fee lists in showData and "2" switches to the return-bill title
     * and code sheet. The value is sent to the server unchanged.
     */
    private var taskType = "bill"
    private var orderId = ""
    private var priceUnitStr = "元"
    /**
     * This same list instance is given to ElectronicBillDetailAdapter in initView. showData clears
     * and refills it in place, so the adapter sees the new rows without being replaced.
     */
    private var accountList: MutableList<ElectronicBillingBean.ResultBean.UnitPriceListBeanX.UnitPriceListBean> = ArrayList()
    private var codeList : MutableList<ShippingElectronicCodeListBean> = ArrayList()
    private var isShowCode = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_electronic_billing)
        // getData must run before initView because it sets type, taskType, priceUnitStr,
        // isShowCode and codeList, which initView reads when it picks the title and builds the
        // adapters. The content view is already set, so countTotalNumber can write to the views.
        getData()
        initView()
    }

    private fun getData(){

        if(intent==null) return

        // Each extra overrides its default only when it is present.
        if(intent.getStringExtra("type")!=null){
            type = intent.getStringExtra("type")
        }

        if(intent.getStringExtra("priceUnitStr")!=null){
            priceUnitStr = intent.getStringExtra("priceUnitStr")
        }

        if(intent.getStringExtra("taskType")!=null){
            taskType = intent.getStringExtra("taskType")
        }

        if(intent.getStringExtra("orderId") != null){
            orderId = intent.getStringExtra("orderId")
            // The bill is requested only when an orderId is given. Without one, the bill section
            // keeps whatever the layout shows.
            requestShippingTaskList(orderId)
        }

        if(intent.getSerializableExtra("codeList")!=null){
            // This is an unchecked cast, so the extra must be a serializable MutableList of
            // ShippingElectronicCodeListBean.
            codeList = intent.getSerializableExtra("codeList") as MutableList<ShippingElectronicCodeListBean>
            countTotalNumber()
        }

        isShowCode = intent.getBooleanExtra("isShowCode",false)

    }

    /**
     * Returns without changes on null. Otherwise it fills every bill view from the parsed server
     * result.
     */
    private fun showData(resultBean : ElectronicBillingBean?){
        if(resultBean==null) return
        val result = resultBean.result

        // The company name is shown with "/customerName" appended when a customer name exists. A
        // null or empty company name shows the fixed placeholder label, even if a customer name is
        // present.
        if(result.customerCompanyName!=null && result.customerCompanyName != ""){
            tvName.setText(result.customerCompanyName)
            if(isNotNull(result.customerName) ){
                tvName.setText( tvName.text.toString()+ "/" + result.customerName )
            }
        }else{
            tvName.setText("公司抬头/名称")
        }

        if(result.taskList!=null && result.taskList.size>0){
            // Only the first task's number and name are shown, joined with no separator.
            ProductNoName.setText( "编号/品名：" + result.taskList[0].productNo +  result.taskList[0].productName )
        }

        accountList.clear()

        val unitPrice = result.unitPrice

        // unitPrice is dereferenced without a check. A null unitPriceList leaves accountList empty
        // after the clear.
        if(unitPrice.unitPriceList!=null){
            accountList.addAll(unitPrice.unitPriceList)
        }
        if(DetailRecyclerView.adapter!=null){
            DetailRecyclerView.adapter.notifyDataSetChanged()
        }
        // Four cases: bill with "1" uses billingDisFeeList, bill otherwise uses billingOtherList,
        // shipping with "1" uses shippingDisFeeList, and shipping otherwise uses
        // shippingOtherList.
        var list : List<OtherBean>?
        if(type == "bill"){
            if(taskType == "1"){
                list = result.unitPrice.billingDisFeeList
            }else{
                list = result.unitPrice.billingOtherList
            }
        }else{
            if(taskType == "1"){
                list = result.unitPrice.shippingDisFeeList
            }else{
                list = result.unitPrice.shippingOtherList
            }
        }

        // i counts from 1, so the second entry is labelled 2. The line break is added only when
        // the amount is non-empty, so an entry without an amount runs into the next entry's label.
        var str = ""
        var i = 0
        if(list!=null){
            for(bean in list){
                i ++
                if(bean.whetherInvoice == "1"){
                    str += "开票其他金额" + i + "："
                }else{
                    str += "不开票其他金额" + i + "："
                }
                if(isNotNull(bean.otherName)){
                    str += bean.otherName + " "
                }
                if(isNotNull(bean.other)){
                    str += bean.other + priceUnitStr + "\n"
                }
            }
        }
        tvOpenMoney.setText(str)

        // The totals come directly from the server fields and are not summed from the list above.
        var sumOpenMoney : Double
        var sumNoOpenMeney : Double
        if(type == "bill"){
            sumOpenMoney = resultBean.result.sumInvoicingBillingAmount
            sumNoOpenMeney = resultBean.result.sumNoInvoicingBillingAmount
        }else{
            sumOpenMoney = resultBean.result.sumInvoicingShippingAmount
            sumNoOpenMeney = resultBean.result.sumNoInvoicingShippingAmount
        }

        tvSumMoney.setText("开票总金额：" + sumOpenMoney + " " + priceUnitStr +
                "\n不开票总金额：" + sumNoOpenMeney + " " + priceUnitStr)
    }

    /**
     * Sends the stored user's baseToken with orderId and taskType. The whole response is parsed
     * into resultBean before showData runs. On failure, the error is only logged and a toast is
     * shown, and the views keep their current content.
     */
    private fun requestShippingTaskList(orderId: String){

        val json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        json.put("orderId", orderId)
        json.put("taskType", taskType)

        Logger.d("bill", "json:" + json.toString() )

        OkHttpUtil.getInstance().postJson(ApiConfig.requestShippingBillCode, json.toString()
                , object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("bill", "data:" + data.toString() )
                resultBean = Gson().fromJson(data.toString(), ElectronicBillingBean::class.java)
                showData(resultBean)
            }

            override fun onError(meg: String?) {
                Logger.d("bill", "error:" + meg )
                ToastUtils.showShort(this@ElectronicBillingActivity, KeyInterface.ERROR)
            }
        })
    }


    private fun initView(){

        StatusBarUtil.setTransparent(this)

        if (taskType == "2"){
            ToolbarUtil.settoolbar(this, "电子退货账单")
        }else{
            ToolbarUtil.settoolbar(this, "电子账单")
        }


        if(isShowCode){
            coderLayout.visibility = View.VISIBLE
        }else{
            coderLayout.visibility = View.GONE
        }

        btNext.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                // The caller receives result code 88 when the user moves on from this screen.
                setResult(88)
                finish()
            }
        })

        DetailRecyclerView.layoutManager = NoScrollLinearLayoutManager(this);
        val adapter = ElectronicBillDetailAdapter(this, accountList,type)
        adapter.priceUnitStr = priceUnitStr
        DetailRecyclerView.setAdapter(adapter)

        tvOut.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {

                // Renders BitmapLayout to a bitmap and inserts it into the device image gallery
                // with a fixed title and description.
                val bitmap = PhotoUtils.getLinearLayoutBitmap(BitmapLayout)
                MediaStore.Images.Media.insertImage(contentResolver, bitmap,"acmesoft","description")
                ToastUtils.showShort(this@ElectronicBillingActivity, KeyInterface.EXPORT)
            }
        })


        recyclerView.layoutManager = NoScrollLinearLayoutManager(this)
        val codeAdapter = ElectronicCodeSheetPreviewAllAdapter(this,codeList)
        // "2" marks the code sheet as a return sheet, and every other taskType leaves it as a
        // normal sheet.
        if(taskType == "2"){
            codeAdapter.setIsReturnCoderSheet(true)
        }else{
            codeAdapter.setIsReturnCoderSheet(false)
        }
        recyclerView.adapter = codeAdapter
    }

    /**
     * Totals the piece count, quantity and gift quantity across codeList and writes them to the
     * summary views.
     */
    private fun countTotalNumber(){

        var totalNumber = 0
        var totalWeigth : Double = 0.0
        var totalWeigthGift : Double = 0.0
        var unit = "kg"
        // The unit comes from the first entry only: billingUnit or shipmentUnit, depending on
        // type. It stays "kg" when the list is empty.
        if(codeList.size >0){
            if(type == "bill"){
                unit = codeList[0].billingUnit
            }else{
                unit = codeList[0].shipmentUnit
            }
        }

        // Per-entry sums are skipped when null or empty. The volume string is converted with
        // toInt, so it must be integer text.
        for(codeBean:ShippingElectronicCodeListBean in codeList){

            var splite: List<String>
            if(type == "bill"){
                if(isNotNull(codeBean.sumBillingVolume)){
                    totalNumber += codeBean.sumBillingVolume.toInt()
                }
                if(isNotNull(codeBean.sumBillingKgMeter)){
                    totalWeigth += codeBean.sumBillingKgMeter.toDouble()
                }
               // The per-piece values are comma separated, and each value may carry a "+gift"
               // suffix.
               splite = codeBean.billingKgMeter.split(",")
            }else{
                if(isNotNull(codeBean.sumShippingVolume)){
                    totalNumber += codeBean.sumShippingVolume.toInt()
                }
                if(isNotNull(codeBean.sumShippingKgMeter)){
                    totalWeigth += codeBean.sumShippingKgMeter.toDouble()
                }
                splite =  codeBean.shipmentKgMeter.split(",")
            }
            // an entry like "amount+gift" carries a gift amount after the '+'
            if(splite.size>0) {
                // For "12.5+0.5,10" the gift total grows by 0.5 and "10" adds nothing. For
                // "1+2+3", only the part at index 1, which is 2, is counted.
                for (curS in splite) {
                    if (curS.contains("+")) {
                        val curWeigth = curS.split("+")
                        if (curWeigth.size > 1 && curWeigth[1].isNotBlank()) {
                            totalWeigthGift += curWeigth[1].toDouble()
                        }
                    }
                }
            }

        }

        tvTotalNumber.text = "合计匹数：" + totalNumber + " 匹   合计数量" + StringUtil.doubleToString2(totalWeigth)
        // The gift label is hidden only when the gift total is exactly 0.
        if(totalWeigthGift == 0.0) {
            tvGift.visibility = View.GONE
        }else{
            tvGift.text = "+" + StringUtil.doubleToString2(totalWeigthGift)
            tvGift.visibility = View.VISIBLE
        }
        tvUnit.text = unit
    }


}
