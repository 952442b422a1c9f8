/*
 * Loads one existing purchase contract from the server by id, shows its header text and product
 * rows in an editable list, and posts the edited contract back. onCreate reads contractId from the
 * launching intent, wires the views and click handlers, then sends the detail request; the
 * response fills resultBean and mList, and the adapter was built over mList. Child screens started
 * for a result add rows, replace a row or pick a supplier, and onActivityResult merges what they
 * return into mList or the supplier fields. The next button builds a commit bean from resultBean,
 * mList and any picked supplier and posts it; on success the screen finishes.
 */
package com.talvanix.supersend.activity.view.purchase

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.model.DialogModel
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.activity.view.distribute.SelectSupplierJustNameActivity
import com.talvanix.supersend.activity.view.distribute.contract.FillInProductActivity
import com.talvanix.supersend.activity.view.finance.sale.shipment.AddProductPage1Activity
import com.talvanix.supersend.activity.view.finance.sale.shipment.ShowSupplierColorStrDialogActivity
import com.talvanix.supersend.adapter.PurchaseNewTaskDetailAdapter
import com.talvanix.supersend.bean.ContractDetailBean
import com.talvanix.supersend.bean.ContractDetailDetailBean
import com.talvanix.supersend.bean.ProductItemListBean
import com.talvanix.supersend.bean.SalePurchaseContractCommitBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.minterface.CommonDialogInterface
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.DateUtil
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToastUtils
import com.talvanix.supersend.utils.ToolbarUtil
import com.talvanix.supersend.viewcustom.recycleview.NoScrollLinearLayoutManager

import java.io.Serializable

import org.json.JSONObject

class PurchaseNewTaskDetailEditActivity : BaseActivity() {

    /**
     * Stays empty when the intent has no contractId extra, and is then posted as an empty id.
     */
    private var contractId: String ="" // 合同ID
    /**
     * Handed to the adapter at construction and afterwards only changed in place, never
     * reassigned; each change in this class is followed by a notifyDataSetChanged call.
     */
    var mList: MutableList<ProductItemListBean> = arrayListOf()
    /**
     * Contract detail from the server; null until the detail request succeeds, in which case
     * requestEditContract sends empty strings or nulls for every field it copies from here.
     */
    private var resultBean: ContractDetailDetailBean? = null
    /**
     * Set only by the supplier picker result; empty means no supplier was picked, and the save
     * then keeps the contract's original supplier name.
     */
    private var supplierId: String = ""
    private var supplierName: String = ""
    private var supplierAbbreviation: String = ""

    /**
     * getData must run before requestData because the request posts contractId, and initView
     * before it so the adapter exists when the response notifies it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_purchase_new_task_detail_edit)

        getData()

        initView()

        requestData()
    }

    private fun getData() {
        if (intent == null) {
            return
        }
        intent.getStringExtra("contractId")?.let {
            contractId = it
        }
    }
    /**
     * Posts the user's baseToken with contractId, parses the reply with Gson into
     * ContractDetailBean and passes it on; on error only a toast is shown and the list stays
     * empty.
     */
    private fun requestData(){
        val json = JSONObject().apply {
            put("baseToken", UserDbService.getInstance(this@PurchaseNewTaskDetailEditActivity).user.baseToken)
            put("contractId", contractId)
        }
        OkHttpUtil.getInstance().postJson(ApiConfig.reqeustContractDetail, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "data:${data.toString()}")
                val bean = Gson().fromJson<ContractDetailBean>(data.toString(), ContractDetailBean::class.java)
                getContractDetailSucceed(bean)
            }

            override fun onError(meg: String?) {
                Logger.d("test", "error:$meg")
                KeyInterface.ERROR.toast()
            }

        })
    }
    /**
     * Clears mList before adding the server's productItemsList, so the rows are replaced rather
     * than appended to.
     */
    private fun getContractDetailSucceed(result: ContractDetailBean?) {
        if (result == null) {
            return
        }
        resultBean = result.result
        mList.clear()
        result.result?.let {
            resultBean -> mList.addAll(resultBean.productItemsList)
        }
        findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.notifyDataSetChanged()


        // Builds the header with one newline-terminated line per field that passes the check; e.g.
        // with only contractNo and salesmanName present the text has two lines. contractTime goes
        // through DateUtil.TimeYMD, while submitDate is shown as received.
        var content = ""
        result.result?.let {
            if(arrayOf(it.contractNo).isNotNull())
                content+="""合同编号：${it.contractNo}""" + "\n"
            if(it.contractTime.isNotNull())
                content += """下单时间：${ DateUtil.TimeYMD(it.contractTime)}""" + "\n"
            if(it.submitDate.isNotNull())
                content += """交货时间：${it.submitDate}""" + "\n"
            if(it.salesmanName.isNotNull())
                content += """业务：${it.salesmanName}""" + "\n"
        }
        findViewById<TextView>(R.id.tvTitleContent).text = content
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, "编辑任务详情")

        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = NoScrollLinearLayoutManager(this)
        val adapter = PurchaseNewTaskDetailAdapter(this, mList)
        adapter.setEditable(true)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        adapter.setOnItemClickLitener(object : PurchaseNewTaskDetailAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                // PurchaseNewTaskDetailAdapter shows mList in order: the position is the mList index.
                val index = position
                // Sends the row's bean and its index to the editor; the index comes back as
                // editPosition so onActivityResult can replace that same row when request code
                // 7890 returns result code 3456.
                val intent = Intent(this@PurchaseNewTaskDetailEditActivity, ShowSupplierColorStrDialogActivity::class.java)
                intent.putExtra("productBean", mList[index] as Serializable)
                intent.putExtra("editPosition", index)
                startActivityForResult(intent, 7890)
            }

        })
        adapter.setOnItemDeleteListener(object : PurchaseNewTaskDetailAdapter.OnItemDeleteListener {
            override fun onItemClick(view: View, position: Int) {
                DialogModel(this@PurchaseNewTaskDetailEditActivity).showCommonDialog("确认删除", object: CommonDialogInterface {
                    override fun confirm() {
                        val index = position // the adapter shows mList in order
                        // Runs only from the dialog's confirm callback, using the position
                        // captured at the click.
                        mList.removeAt(index)
                        adapter.notifyDataSetChanged()
                        // When the last row is removed, the add-product label and icon are
                        // switched to their selected state.
                        if (mList.size == 0) {
                            findViewById<TextView>(R.id.tvAddProduct).isSelected = true
                            findViewById<ImageView>(R.id.ivAddProductSample).isSelected = true
                        }
                    }

                })

            }

        })

        // 添加产品
        findViewById<RelativeLayout>(R.id.addProductLayout).click {
            // The product picker's answer returns under request and result code 77 and may carry a
            // list, a single bean, or both.
            val intent = Intent(this, AddProductPage1Activity::class.java)
            intent.putExtra("hostType", "2")
            startActivityForResult(intent, 77)
        }

        // 手动填写
        findViewById<RelativeLayout>(R.id.FillInProductLayout).click {
            // The manual entry screen is told not to show unit price money; its answer comes back
            // under code 3435 with a single bean, a list, or both.
            val intent = Intent(this, FillInProductActivity::class.java)
            intent.putExtra("showUnitPriceMoney", false)
            startActivityForResult(intent, 3435)
        }

        findViewById<RelativeLayout>(R.id.selectSupplierLayout).click { // 选择供应商
            val intent = Intent(this, SelectSupplierJustNameActivity::class.java)
            // A picked supplier fills only supplierId, supplierName and supplierAbbreviation;
            // every other supplier field in the save is still copied from the loaded contract.
            startActivityForResult(intent, 34457)
        }
        findViewById<Button>(R.id.btNext).click {
            // 编辑
            requestEditContract()
        }
    }
    /**
     * Copies almost every field from resultBean and takes only the product list and supplier
     * identity from this screen's state; sourceType and contractType are both fixed to "2".
     */
    private fun requestEditContract(){
        val user = UserDbService.getInstance(this).user
        val bean = SalePurchaseContractCommitBean()
        bean.sourceType = "2"
        bean.contractType = "2"
        // Null-safe copies: if the detail never loaded, string fields become empty strings while
        // priceList and the supplier and demand fields become null.
        bean.contractId = resultBean?.contractId?:""
        bean.contractNo = resultBean?.contractNo?:""
        bean.baseToken = user.baseToken
        bean.companyId = user.companyId
        bean.operatorId = user.id.toString()
        // mList is sent as it stands, including rows added, edited or deleted on this screen.
        bean.productItemsList = mList
        bean.supplierIds = supplierId
        bean.supplierName = supplierName
        bean.supplierAbbreviation = supplierAbbreviation

        bean.submitDate = resultBean?.submitDate?:""
        bean.destinationFactoryId = resultBean?.destinationFactoryId?:""
        bean.destinationType = resultBean?.destinationType?:""
        bean.destinationName = resultBean?.destinationName?:""
        bean.priceList = resultBean?.priceList
        bean.terms = resultBean?.terms?:""
        bean.remark = resultBean?.remark?:""
        bean.salesmanId = resultBean?.salesmanId?:""
        bean.salesmanName = resultBean?.salesmanName?:""
        bean.copyOperatorId = resultBean?.copyOperatorId?:""
        bean.copyOperatorName = resultBean?.copyOperatorName?:""

        bean.copyProductOperatorId = resultBean?.copyProductOperatorId?:""
        bean.copyProductOperatorName = resultBean?.copyProductOperatorName?:""

        bean.totalAmount = resultBean?.totalAmount?:""
        bean.hostType = resultBean?.hostType?:""
        bean.hostProvince = resultBean?.hostProvince?:""
        bean.hostCity = resultBean?.hostCity?:""
        bean.hostArea = resultBean?.hostArea?:""
        bean.hostAddress = resultBean?.hostAddress?:""
        bean.hostPhone = resultBean?.hostPhone?:""
        bean.hostId = resultBean?.hostId?:""
        bean.hostName = resultBean?.hostName?:""

        // contractTime is set only when the check passes, and is formatted with DateUtil.TimeYMD,
        // the same call the header uses.
        if (arrayOf(resultBean?.contractTime).isNotNull()) {
            bean.contractTime = DateUtil.TimeYMD(resultBean?.contractTime)
        }
        bean.supplierAccount = resultBean?.supplierAccount

        bean.supplierAgent = resultBean?.supplierAgent
        bean.supplierBank = resultBean?.supplierBank
        bean.supplierArea = resultBean?.supplierArea

        bean.supplierCity = resultBean?.supplierCity
        bean.supplierProvince = resultBean?.supplierProvince
        bean.supplierAddress = resultBean?.supplierAddress

        bean.supplierFax = resultBean?.supplierFax
        bean.supplierLegalRepresentative = resultBean?.supplierLegalRepresentative
        // Overrides the supplierName assigned earlier: with supplierId empty the loaded contract's
        // name is sent, e.g. supplierId "" and a stored supplierName "A" sends "A".
        bean.supplierName = if (supplierId != "") supplierName else resultBean?.supplierName // a picked supplier's name stays
        bean.supplierTaxNo = resultBean?.supplierTaxNo
        bean.supplierTel = resultBean?.supplierTel
        bean.demandAccount = resultBean?.demandAccount

        bean.demandAgent = resultBean?.demandAgent
        bean.demandBank = resultBean?.demandBank
        bean.demandAddress = resultBean?.demandAddress
        bean.demandArea = resultBean?.demandArea
        bean.demandCity = resultBean?.demandCity
        bean.demandProvince = resultBean?.demandProvince
        bean.demandFax = resultBean?.demandFax
        bean.demandLegalRepresentative = resultBean?.demandLegalRepresentative
        bean.demandName = resultBean?.demandName
        bean.demandTaxNo = resultBean?.demandTaxNo
        bean.demandTel = resultBean?.demandTel

        val json = Gson().toJson(bean)
        // 日志中不输出 baseToken
        Logger.d("contract", "json:${JSONObject(json).apply { remove("baseToken") }}")
        // The posted string still contains baseToken; only the copy parsed for the log had it
        // removed.
        OkHttpUtil.getInstance().postJson(ApiConfig.requestSaveContract, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("contract", "data:${data.toString()}")
                "编辑成功".toast()
                // Finishes without calling setResult, so the launching screen receives no result
                // data from here.
                finish()
            }

            override fun onError(meg: String?) {
                Logger.d("contract", "error:$meg")
                ToastUtils.showShort(this@PurchaseNewTaskDetailEditActivity, KeyInterface.ERROR)
            }

        })
    }

    /**
     * Each branch pairs a request code with the result code it expects; other pairs, such as a
     * cancelled child screen, fall through and change nothing. A null data intent returns from the
     * whole method.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 3435 && resultCode == 3435) {
            if (data == null) {
                return
            }
            // The manual entry result may hold a single bean, a list, or both; both are appended,
            // the bean first.
            if (data.getSerializableExtra("bean") != null) {
                val bean = data.getSerializableExtra("bean") as ProductItemListBean
                Logger.d("test", """拿到的数据  productName:${bean.productName}""")
                mList.add(bean)// 增加一条产品
                findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.notifyDataSetChanged()
            }
            if (data.getSerializableExtra("mList") != null) {
                // 手动填写返回的
                val list = data.getSerializableExtra("mList") as List<ProductItemListBean>
                mList.addAll(list) // 增加了多条数据
                findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.notifyDataSetChanged()
            }
        }
        if (requestCode == 77 && resultCode == 77) {
            if (data == null) {
                return
            }
            if (data.getSerializableExtra("list") != null) {
                // The extra is cast straight to an ArrayList of ProductItemListBean, so whatever
                // the picker returns must be of that type.
                val list = data.getSerializableExtra("list") as ArrayList<ProductItemListBean>
                mList.addAll(list)
            }
            if (data.getSerializableExtra("bean") != null) {
                val bean = data.getSerializableExtra("bean") as ProductItemListBean
                mList.add(bean)// 增加一条产品
            }
            // The adapter is notified once, after both possible additions.
            findViewById<RecyclerView>(R.id.recyclerView).adapter.notifyDataSetChanged()
        }
        if (requestCode == 7890 && resultCode == 3456) {
            if (data == null) {
                return
            }
            if (data.getSerializableExtra("bean") != null) {
                // 编辑的product
                val bean = data.getSerializableExtra("bean") as ProductItemListBean
                Logger.d("test", """返回：${bean.unit}""")
                // -1 is the default when the editor sends no position, and in that case the edited
                // bean is not applied.
                val editPosition = data.getIntExtra("editPosition", -1)
                if (editPosition != -1) {
                    // Replaces in place: with editPosition 2 the old row 2 is removed and the new
                    // bean inserted at 2, so all other rows keep their indices.
                    mList.removeAt(editPosition)
                    mList.add(editPosition, bean)
                    findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.notifyDataSetChanged()
                }
            }
        }
        if (requestCode == 34457 && resultCode == 34457) {
            if (data == null) {
                return
            }
            // Missing extras become empty strings; an empty supplierId later makes the save fall
            // back to the contract's original supplier name.
            supplierId = data.getStringExtra("supplierId")?:""
            supplierName = data.getStringExtra("supplierName")?:""
            supplierAbbreviation = data.getStringExtra("supplierAbbreviation")?:""
            // Only the visible supplier label changes here; the contract is not saved until the
            // next button is pressed.
            findViewById<TextView>(R.id.tvSupplier).text = supplierName
        }
    }
}
