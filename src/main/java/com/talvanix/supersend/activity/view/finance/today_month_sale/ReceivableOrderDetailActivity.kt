/*
 * Shows one finance receipt or payment order fetched from the server and lets the user open it for
 * editing or void it with a reason. onCreate runs getData before initView, so the ids and hostType
 * from the intent are set before the views and adapters are built. onResume then calls
 * requestData, so the detail reloads every time the screen returns to the front, including after
 * the edit screen. getDataSucceed fills the views and refills imgList and accountList in place,
 * because the two RecyclerView adapters hold those same list objects. The deliverBean, hostType
 * and price unit values it stores are what the edit and void actions send on.
 */
package com.talvanix.supersend.activity.view.finance.today_month_sale

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.EditText
import android.widget.TextView

import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.activity.view.finance.FinanceReceivePayActivity
import com.talvanix.supersend.activity.view.home.ShowIvActivity
import com.talvanix.supersend.adapter.FinanceReceivePayDetailAdapter
import com.talvanix.supersend.adapter.ImageViewThreeGridAdapter
import com.talvanix.supersend.adapter.addAccountAdapter
import com.talvanix.supersend.bean.OrderPaysBean
import com.talvanix.supersend.bean.SaleOrderDetailBean
import com.talvanix.supersend.bean.SaleShipmentCommitBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.User7
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.getPriceUnitStr
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.top.isNotNullAndZero
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToolbarUtil

import kotlinx.android.synthetic.main.activity_receivable_order_detail.*

import org.json.JSONObject

class ReceivableOrderDetailActivity : BaseActivity() {

    /**
     * Parsed result of the last successful detail request. It stays null until then, so an early
     * edit passes a null extra and an early void sends empty ids.
     */
    private var deliverBean: SaleShipmentCommitBean? = null
    private var accountAdapter: addAccountAdapter? = null

    private var fromFinance: Boolean = false
    /**
     * The non-empty one of these two ids picks the detail endpoint in requestData. Both are filled
     * only from intent extras in getData.
     */
    private var financeOrderSaleId: String = ""
    private var financeOrderPayId: String = ""
    /**
     * Starts from the intent extra and is replaced by the server's financeHostType when present.
     * requestVoid treats "1" as the sale side and any other value as the pay side.
     */
    private var hostType = ""
    private var whetherOnlyOrder = ""
    /**
     * Shared with the image grid adapter, so it is cleared and refilled rather than reassigned.
     */
    private var imgList: MutableList<String> = mutableListOf()
    private var priceUnit = ""
    private var priceUnitStr = ""

    /**
     * Shared with the account adapter. It holds only the orderPays entries whose amount passes
     * isNotNullAndZero.
     */
    private var accountList: MutableList<OrderPaysBean> = mutableListOf()


    /**
     * getData must come before initView, because initView reads hostType to choose the name title.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_receivable_order_detail)
        getData()
        initView()
    }

    /**
     * Requesting here rather than in onCreate refreshes the detail after returning from the edit
     * screen.
     */
    override fun onResume() {
        super.onResume()
        requestData()
    }

    /**
     * Does nothing when the bean or its result is null, so a failed or empty response leaves the
     * previous content on screen.
     */
    private fun getDataSucceed(resultBean: SaleOrderDetailBean?) {
        resultBean?.let { result_Bean->
            result_Bean.result?.let { result->
                deliverBean = resultBean.result
                // Keeps the intent value when the server sends no host type.
                hostType= result.financeHostType?:hostType
                // Status "0" hides the more button that toggles moreFunctionLayout; any other
                // status shows it.
                if (result.status=="0"){
                    ivMore.visibility = View.GONE
                }else{
                    ivMore.visibility = View.VISIBLE
                }
                // Falls back to the default unit when the server sends none. The raw, possibly
                // null, unit is what getPriceUnitStr receives.
                priceUnit = result.priceUnit?: "元"
                priceUnitStr = getPriceUnitStr(result.priceUnit)
                var orderType = ""
                if (isNotNull(result.orderType)){
                    orderType = result.orderType
                }
                // financeOrderType wins over orderType when both are present. For example,
                // orderType "3" with financeOrderType "4" gives the payment title. Any value other
                // than "3" or "4" keeps the generic title set in initView.
                if (isNotNull(result.financeOrderType)){
                    orderType = result.financeOrderType
                }

                if ("3"== orderType){
                    ToolbarUtil.settoolbar(this, "收款单详情")
                }else if ("4"== orderType){
                    ToolbarUtil.settoolbar(this, "付款单详情")
                }
                if (isNotNull(result.financeHostName)){
                    customerLayout.visibility = View.VISIBLE
                    tvCustomer.text = result.financeHostName
                }else{
                    customerLayout.visibility = View.GONE
                }
                if (isNotNull(result.orderContract)){
                    contractLayout.visibility = View.VISIBLE
                    tvContractNo.text = result.orderContract
                }else{
                    contractLayout.visibility = View.GONE
                }

                if (isNotNull(result.saleContractNo)){
                    orderNoLayout.visibility = View.VISIBLE
                    tvOrderNo.text = result.saleContractNo
                }else{
                    orderNoLayout.visibility = View.GONE
                }

                // Unlike the layouts above, these rows have no else branch, so a missing value
                // leaves their visibility unchanged.
                if (isNotNull(result.saleDate)){
                    selectTimeLayout.visibility = View.VISIBLE
                    tvTime.text = result.saleDate
                }
                // Either the sale date or the creation time is enough to reveal the shared
                // selectTimeLayout.
                if (isNotNull(result.createTimeStr)){
                    selectTimeLayout.visibility = View.VISIBLE
                    tvTimeReceive.text = result.createTimeStr
                }
                if (isNotNull(result.salesmanName)){
                    selectSaler.visibility = View.VISIBLE
                    tvSale.text = result.salesmanName
                }
                if (isNotNull(result.financeDepartmentName)){
                    departmentLayout.visibility = View.VISIBLE
                    tvDepartment.text = result.financeDepartmentName
                }else{
                    departmentLayout.visibility = View.GONE
                }
                if (isNotNull(result.accountCompanyName)){
                    companyNameLayout.visibility = View.VISIBLE
                    tvCompanyName.text = result.accountCompanyName
                }else{
                    companyNameLayout.visibility = View.GONE
                }
                imgList.clear()
                if (isNotNull(result.images)){
                    // The server sends images as one comma-separated string. For example,
                    // "a.jpg,b.jpg" becomes two grid items.
                    imgList.addAll(result.images.split(","))
                }

                // The adapter is non-null here because initView set it before any request could
                // complete.
                rv_all_img2.adapter.notifyDataSetChanged()
                // The photo section is only ever shown here, never hidden when the list is empty.
                if (imgList.size!=0){
                    tvPhotoTitle.visibility = View.VISIBLE
                    photoLayout.visibility = View.VISIBLE
                    line10.visibility = View.VISIBLE
                }
                if (isNotNull(result.doc)){
                    remark.text = result.doc
                    remarkLayout.visibility = View.VISIBLE
                }else{
                    remarkLayout.visibility = View.GONE
                }
                accountList.clear()
                // Entries whose amount fails isNotNullAndZero are left out of the account list.
                deliverBean?.orderPays?.forEach {
                    if (isNotNullAndZero(it.amount)) {
                        accountList.add(it)
                    }
                }
                if (rvAccount.adapter != null) {

                    if (rvAccount != null) {
                        rvAccount.adapter?.notifyDataSetChanged()
                    }
                }
                if (isNotNull(result.whetherDeposit)){
                    // Only "1" maps to the first label; any other non-empty value maps to the
                    // second.
                    val whetherDeposit: String = if (result.whetherDeposit == "1") "是" else "否"
                    tetDeposit.setContent(whetherDeposit)
                }

                if (isNotNull(result.payTotal)){
                    // The unit suffix is appended directly. For example, payTotal "100" is
                    // followed by priceUnitStr with no separator.
                    tetPayTotal.setContent("${result.payTotal}$priceUnitStr")
                }

            }
        }
    }

    /**
     * Token and company come from the locally stored user. If both ids are set, both go into the
     * body, but the pay endpoint is used because it is assigned last.
     */
    private fun requestData() {
        val jsonObj  = JSONObject()
        jsonObj.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        jsonObj.put("companyId", UserDbService.getInstance(this).user.companyId)
        var url = ""
        if("" != financeOrderSaleId ){
            jsonObj.put("financeOrderSaleId", financeOrderSaleId)
            url = ApiConfig.requestSaleDetail
        }
        if("" != financeOrderPayId ){
            jsonObj.put("financeOrderPayId", financeOrderPayId)
            url = ApiConfig.requestPayDetail
        }
        OkHttpUtil().postJson(
            url,
            jsonObj.toString(),
            object : OkHttpUtil.HttpCallBack {
                override fun onSuccess(data: JSONObject) {
                    Logger.d("saleDetail", "data:" + data.toString())
                    // The whole response JSON is mapped onto SaleOrderDetailBean before the views
                    // are filled.
                    val bean = Gson().fromJson<SaleOrderDetailBean>(
                        data.toString(),
                        SaleOrderDetailBean::class.java
                    )
                    getDataSucceed(bean)
                }

                // Failures are only logged and toasted; the screen keeps whatever it last showed.
                override fun onError(meg: String?) {
                    Logger.d("saleDetail", "error:" + meg)
                    KeyInterface.ERROR.toast()
                }

            })
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, "详情")
        // Uses the hostType from the intent only. Values other than "1", "2" and "3" leave the
        // title text unchanged.
        when (hostType) {
            "1" -> {
                tvNameTitle.text = "客户"
            }
            "2" -> {
                tvNameTitle.text = "供应商"
            }
            "3" -> {
                tvNameTitle.text = "加工厂"
            }
        }
        // Both adapters are bound to the shared lists, so getDataSucceed only has to notify them.
        rvAccount.layoutManager = LinearLayoutManager(this)
        rvAccount.adapter = FinanceReceivePayDetailAdapter(this, accountList)

        rv_all_img2.layoutManager = GridLayoutManager(this, 3)
        val adapter2: ImageViewThreeGridAdapter = ImageViewThreeGridAdapter(this,imgList)
        rv_all_img2.adapter = adapter2
        adapter2.setOnItemClickLitener(object : ImageViewThreeGridAdapter.OnItemClickLitener{
            // Opens the tapped image in ShowIvActivity by URL, reading from imgList at the clicked
            // position.
            override fun onItemClick(view: View, position: Int) {
                val intent = Intent(this@ReceivableOrderDetailActivity, ShowIvActivity::class.java)
                intent.putExtra("flag", "url")
                intent.putExtra("url", imgList[position])
                startActivity(intent)
            }
        })


        // Toggles the more panel between GONE and VISIBLE on each tap.
        ivMore.click {
            if (moreFunctionLayout.visibility==View.GONE){
                moreFunctionLayout.visibility = View.VISIBLE
            }else{
                moreFunctionLayout.visibility = View.GONE
            }
        }
        tvEdit.click {
            // Passes the loaded bean and units to the edit screen. When it closes, onResume
            // reloads this detail.
            val intent = Intent(this, FinanceReceivePayActivity::class.java)
            intent.putExtra("deliverBean", deliverBean)
            intent.putExtra("hostType", hostType)
            intent.putExtra("priceUnit", priceUnit)
            intent.putExtra("priceUnitStr", priceUnitStr)
            startActivity(intent)
        }
        tvVoid.click {
            showVoidDialog()
        }

    }
    /**
     * Builds a reason dialog for voiding; the request is sent only from its confirm button.
     */
    private fun showVoidDialog() {
        //dialog样式
        val dialog = Dialog(this, R.style.add_dialog)
        //dialog的布局文件
        dialog.setContentView(R.layout.layout_dialog_order_detail)
        //此处可以进行view元素获取和事件监听
        val tvCommit : TextView = dialog.findViewById(R.id.tvConfirm)
        val tvCancel : TextView = dialog.findViewById(R.id.tvCancel)
        val etContentReason: EditText = dialog.findViewById(R.id.etContentReason)
        tvCommit.setOnClickListener({
            var content = etContentReason.text.toString().trim()
            // A blank or whitespace-only reason shows a toast and keeps the dialog open.
            if (content==""){
                "理由必填".toast()
                return@setOnClickListener
            }
            // The dialog closes as soon as the request is sent, without waiting for the response.
            requestVoid(content)
            dialog.dismiss()
        })
        tvCancel.setOnClickListener({
            dialog.dismiss()
        })
        dialog.show()
    }
    private fun requestVoid(content:String){
        val userDb: User7 =
            UserDbService.getInstance(this).getUser() //获取本地用户
        val jsonObj  = JSONObject()
        jsonObj.put("baseToken", userDb.baseToken)
        jsonObj.put("companyId", userDb.companyId)
        jsonObj.put("deleteReason", content)

        // Which id is sent depends on hostType: "1" sends the sale id, anything else the pay id.
        // Either becomes an empty string when deliverBean is still null.
        if (hostType=="1"){
            jsonObj.put("financeOrderSaleId", deliverBean?.financeOrderSaleId ?:"")
        }else{
            jsonObj.put("financeOrderPayId", deliverBean?.financeOrderPayId ?:"")
        }
        val url = ApiConfig.requestVoidOrder
        OkHttpUtil.getInstance().postJson(
            url,
            jsonObj.toString(),
            object : OkHttpUtil.HttpCallBack {
                override fun onSuccess(data: JSONObject) {
                    Logger.d("test", "data:" + data.toString())
                    "作废成功".toast()
                    // After a successful void the screen closes instead of reloading.
                    finish()
                }
                // On failure the screen stays open, but the dialog is already dismissed, so
                // retrying means opening it again.
                override fun onError(meg: String?) {
                    Logger.d("test", "error:" + meg)
                    KeyInterface.ERROR.toast()
                }
            })
    }

    /**
     * Each extra overwrites its default only when present, so absent extras leave the empty
     * strings and false in place.
     */
    private fun getData(){
        if (intent == null){
            return
        }

        if (intent.getStringExtra("financeOrderSaleId") != null) {
            financeOrderSaleId = intent.getStringExtra("financeOrderSaleId")
        }
        if (intent.getStringExtra("financeOrderPayId") != null) {
            financeOrderPayId = intent.getStringExtra("financeOrderPayId")
        }
        if (intent.getStringExtra("hostType") != null) {
            hostType = intent.getStringExtra("hostType")
        }
        if (intent.getStringExtra("whetherOnlyOrder") != null) {
            whetherOnlyOrder = intent.getStringExtra("whetherOnlyOrder")
        }
        fromFinance = intent.getBooleanExtra("fromFinance",false)
    }
}
