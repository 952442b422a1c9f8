/*
 * A form fragment records a receipt or refund bill for one finance host, posting it to the sale
 * save endpoint when hostType is "1" and to the pay save endpoint otherwise. newInstance packs the
 * host fields into arguments and onCreateView reads them back. onActivityCreated then sets up
 * photos on the host activity, wires every control in initView, and loads the host's bank
 * accounts. Entered payment amounts are summed into a signed total label, and a contract lookup
 * can open a matching screen whose result onActivityResult copies into the form. saveData reads
 * the form, the first account in accountList if it is marked selected, and the host activity's
 * photos into a SaleShipmentCommitBean.
 */
package com.talvanix.supersend.activity.view.finance.sale.receivebill

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.distribute.SelectSalerActivity
import com.talvanix.supersend.activity.view.finance.purchase_machining.MachiningActivity
import com.talvanix.supersend.activity.view.finance.purchase_machining.PurchaseActivity
import com.talvanix.supersend.activity.view.finance.sale.BaseSaleFragment
import com.talvanix.supersend.activity.view.finance.sale.SaleActivity
import com.talvanix.supersend.adapter.addAccountAdapter
import com.talvanix.supersend.bean.AccountListBean
import com.talvanix.supersend.bean.FinanceOrderPayListBean
import com.talvanix.supersend.bean.FinanceOrderSaleListBean
import com.talvanix.supersend.bean.SaleOrderMatchingContractBean
import com.talvanix.supersend.bean.SaleShipmentCommitBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.minterface.mTextWatcher
import com.talvanix.supersend.top.checkEmpty
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.getPriceUnitStr
import com.talvanix.supersend.top.getTimePicker
import com.talvanix.supersend.top.pickerBankPeriod
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.DateUtil
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.PhotoUtils
import com.talvanix.supersend.viewcustom.recycleview.NoScrollLinearLayoutManager

import java.util.ArrayList

import kotlinx.android.synthetic.main.layout_sale_receivable.*

import org.json.JSONObject

/**
 * Must be hosted by SaleActivity, PurchaseActivity or MachiningActivity for hostType "1", "2" or
 * "3" respectively, because onActivityCreated, saveData and clearData cast activity to that type;
 * a mismatch throws ClassCastException.
 */
class SaleReceivableBillFragment : BaseSaleFragment() {
    /**
     * Holds the signed total from the last countAllMoney call; saveData does not read it and
     * instead parses the number back out of the tvCountMoney label.
     */
    private var countMoney: Double = 0.toDouble()
    private var salerName = ""
    private var salerId = ""
    /**
     * Set only when a contract is picked (result code 66) and emptied by clearData; saveData sends
     * it unchanged, so it stays empty when no contract was picked.
     */
    private var contractId: String = ""
    private var hostId = ""
    private var hostName = ""
    private var hostAbbreviation = ""
    private var financeHostId = ""
    /**
     * Taken from the first product item of a picked order or contract, falling back to empty when
     * that item has no techType.
     */
    private var techType = ""
    private var hostType= ""
    private var priceUnit : String = ""
    private var priceUnitStr : String = ""
    /**
     * Never reassigned in this class; it is only forwarded as the financeOrderType extra to the
     * matching screens.
     */
    private var financeOrderType: String = "1,2"
    private var accountAdapter: addAccountAdapter? = null
    /**
     * Mutated in place and never reassigned, so it stays the same object handed to
     * addAccountAdapter in initView. selectAccountId keeps the selected account at index 0, which
     * is the only index saveData checks.
     */
    var accountList=ArrayList<AccountListBean.ResultBean.FinanceAccountListBean>()
    /**
     * Id of the account to mark as selected, or -1 for none. It is set by item taps and
     * overwritten by the server's default account on each list reload.
     */
    private var currentSelectedAccountId: Int = -1
    /**
     * -1 means no account is being edited.
     */
    private var editingAccountId: Int = -1
    /**
     * The bank period picker's callback uses its second column index into these eight labels, so
     * the picker must list the same entries in the same order.
     */
    var bankPeriod = mutableListOf("即期","15天","30天","45天","60天","90天","120天","180天")
    /**
     * Arguments that newInstance did not supply become empty strings. An empty hostType then falls
     * through to the non-sale endpoints and skips photo setup.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        hostType = arguments?.getString("hostType") ?: ""
        hostId = arguments?.getString("hostId") ?: ""
        hostName = arguments?.getString("hostName") ?: ""
        hostAbbreviation = arguments?.getString("hostAbbreviation") ?: ""
        financeHostId = arguments?.getString("financeHostId") ?: ""
        return inflater.inflate(R.layout.layout_sale_receivable, container, false)
    }
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Any hostType other than "1", "2" or "3" skips photo setup. saveData and clearData skip
        // photos in the same way.
        when(hostType){
            "1"-> (activity as SaleActivity).initPhotoSetting(activity!!,3)
            "2"-> (activity as PurchaseActivity).initPhotoSetting(activity!!,3)
            "3"-> (activity as MachiningActivity).initPhotoSetting(activity!!,3)
        }
        // initView must run first because requestAccountList reads ivSelectReceivable.isSelected,
        // which initView sets from hostType.
        initView()
        requestAccountList()
    }

    /**
     * Loads up to 100 accounts (a single page) for the finance host and rebuilds accountList. It
     * also reapplies the server's default selection and shows or hides the more toggle. It is also
     * called again after every successful save or delete.
     */
    private fun requestAccountList() {
        val user = UserDbService.getInstance(activity!!).user
        val jsonObject = JSONObject()
        jsonObject.put("baseToken", user.baseToken)
        jsonObject.put("companyId", user.companyId)
        jsonObject.put("hostId", financeHostId)
        jsonObject.put("hostType", hostType)
        jsonObject.put("page", 1)
        jsonObject.put("size", 100)
        // The order type is read from the direction toggle at call time. Toggling the direction
        // later does not reload the list until the next save or delete triggers a refresh.
        if (ivSelectReceivable.isSelected) {
            jsonObject.put("financeOrderType", "3")
        } else {
            jsonObject.put("financeOrderType", "4")
        }
        // A user with the company finance sale right sends -1; any other user sends their own id,
        // and user.id must be non-null or the !! throws.
        if (user.rightCompanyFinanceSale) {
            jsonObject.put("salesManId", -1)
        } else {
            jsonObject.put("salesManId", user.id!!)
        }
        // The token is removed from a parsed copy, so the body actually posted still carries
        // baseToken.
        Logger.d("test", "json:${JSONObject(jsonObject.toString()).apply { remove("baseToken") }}")
        OkHttpUtil.getInstance()

            .postJson(
                ApiConfig.requestFinanceAccountList,
                jsonObject.toString(),
                object : OkHttpUtil.HttpCallBack {
                    override fun onSuccess(data: JSONObject) {
                        Logger.d("test", "data:$data")
                        val bean = Gson().fromJson(data.toString(),AccountListBean::class.java)
                        // The list is replaced before the view check, so accountList is refreshed
                        // even when the response arrives after the view is gone; only the UI
                        // updates are skipped.
                        accountList.clear()
                        bean?.result?.financeAccountList?.let { accountList.addAll(it) }
                        if (view == null) return
                        requireView().findViewById<RecyclerView?>(R.id.rvAccount)?.let {
                            it.adapter?.notifyDataSetChanged()
                        }
                        // The first default account from the server overrides any selection made
                        // by tapping. An empty or missing default list leaves the current id in
                        // place.
                        bean?.result?.defaultFinanceAccountList?.let {
                            if (it.isNotEmpty()){
                                val bean=it[0]
                                currentSelectedAccountId=bean.id
                            }
                        }
                        // Moves the selected account to index 0, marks it, and collapses the list
                        // back to its short form.
                        selectAccountId()
                        // With no accounts at all, the expand/collapse row is hidden.
                        if (accountList.size==0){
                            requireView().findViewById<RelativeLayout?>(R.id.accountMoreLayout)?.let {
                                it.visibility= View.GONE
                            }
                        }else{
                            requireView().findViewById<RelativeLayout?>(R.id.accountMoreLayout)?.let {
                                it.visibility= View.VISIBLE
                            }
                        }
                    }

                    // On failure accountList keeps its previous contents and only a toast is
                    // shown.
                    override fun onError(meg: String?) {
                        Logger.d("test", "error:$meg")
                        toast(KeyInterface.ERROR)
                    }
                })
    }

    /**
     * Sets the initial state and attaches every listener. It touches synthetic view properties, so
     * it can only run once the layout exists, which is why it is called from onActivityCreated.
     */
    private fun initView() {
        commonLayout.click {
            if (ivCommon.isSelected) {
                ivCommon.isSelected = false
                tvCommon.isSelected = false
            } else {
                ivCommon.isSelected = true
                tvCommon.isSelected = true
            }
        }
        // The earnest-money pair acts as a two-way choice that starts on no; saveData maps it to
        // whetherDeposit "1" or "0".
        ivEarnestMoneyYes.isSelected=false
        tvEarnestMoneyYes.isSelected=false

        ivEarnestMoneyNo.isSelected=true
        tvEarnestMoneyNo.isSelected=true
        tvCustomer.text=hostName
        addAccountLayout.visibility=View.VISIBLE

        // Run before the direction flags are set; the label is recomputed whenever a direction is
        // toggled or an amount changes.
        countAllMoney()
        // Sale hosts default to the receivable direction and all other host types default to the
        // refund direction; countAllMoney shows the default direction as a positive total.
        if (hostType == "1") {
            ivSelectReceivable.isSelected = true
            ivSelectBack.isSelected = false
        }else{
            ivSelectBack.isSelected = true
            ivSelectReceivable.isSelected = false
        }
        rvAccount.layoutManager=NoScrollLinearLayoutManager(context)
        // The adapter receives the same accountList instance, so later clear, addAll and reorder
        // calls become visible after notifyDataSetChanged.
        accountAdapter=    addAccountAdapter(activity!!,accountList)
        rvAccount.adapter=accountAdapter
        accountAdapter?.setOnItemClickLitener(object :addAccountAdapter.OnItemClickLitener{
            override fun onItemClick(view: View, position: Int) {
                // Tapping an item loads it into the edit fields and records its id, so the next
                // add-button press updates that account instead of creating one.
                val bean =accountList[position]
                etAccountName.setText(bean.openName)
                etAccountNumber.setText(bean.openAccount)
                etAccountBank.setText(bean.openBank)
                ivCommon.isSelected = bean.whetherCommon=="1"
                tvCommon.isSelected = bean.whetherCommon=="1"
                Glide.with(activity!!).load(R.drawable.img_right_blue).into(ivAddAccount)
                editingAccountId=bean.id
            }
        })
        accountAdapter?.setOnItemSelectLitener(object :addAccountAdapter.OnItemSelectLitener{
            override fun onItemClick(view: View, position: Int) {
                // The account at index 0 toggles between selected and unselected. Other rows are
                // always selected and moved to the top by selectAccountId.
                if (position==0){
                    if (accountList[0].isSelected=="1"){
                        currentSelectedAccountId=-1
                        accountList[0].isSelected="0"
                        rvAccount.adapter.notifyDataSetChanged()
                    }else{
                        currentSelectedAccountId=accountList[0].id
                        accountList[0].isSelected="1"
                        rvAccount.adapter.notifyDataSetChanged()
                    }
                }else{
                    currentSelectedAccountId=accountList[position].id
                    selectAccountId()
                }
                // Any selection tap cancels editing: the fields are cleared, the add icon is
                // restored and editingAccountId goes back to -1.
                etAccountName.setText("")
                etAccountNumber.setText("")
                etAccountBank.setText("")
                Glide.with(activity!!).load(R.drawable.img_add_blue_circle).into(ivAddAccount)
                editingAccountId=-1
            }
        })
        accountAdapter?.setOnItemDeleteLitener(DeleteItemListener())
        earnestMoneyYesLayout.click {
            ivEarnestMoneyYes.isSelected=true
            tvEarnestMoneyYes.isSelected=true

            ivEarnestMoneyNo.isSelected=false
            tvEarnestMoneyNo.isSelected=false
        }
        earnestMoneyNoLayout.click {
            ivEarnestMoneyYes.isSelected=false
            tvEarnestMoneyYes.isSelected=false

            ivEarnestMoneyNo.isSelected=true
            tvEarnestMoneyNo.isSelected=true
        }
        // Validates the three fields and then creates or updates an account. requestSaveAccount
        // repeats the same checks before building its request.
        ivAddAccount.click {
            if (etAccountName.checkEmpty("开户名称不能为空")==false)return@click
            if (etAccountNumber.checkEmpty("开户账号不能为空")==false)return@click
            if (etAccountBank.checkEmpty("开户行不能为空")==false)return@click
            // -1 means create, so null is passed and the body has no id. Otherwise the edited id
            // is sent and edit mode ends at once, before the server replies.
            if (editingAccountId==-1){
                requestSaveAccount(null)
            }else{
                Glide.with(activity!!).load(R.drawable.img_add_blue_circle).into(ivAddAccount)
                requestSaveAccount(editingAccountId)
                editingAccountId=-1
            }
            // Clearing is safe here because requestSaveAccount has already read the field texts
            // synchronously before its network call.
            etAccountName.setText("")
            etAccountNumber.setText("")
            etAccountBank.setText("")
        }



        // Flips the adapter's show-more state, then moreLayoutUpdate syncs the arrow image and
        // label with the adapter's new state.
        accountMoreLayout.click {
            accountAdapter?.setShowMore()
            moreLayoutUpdate()
        }
        // The icon and its text label in each direction pair do the same thing: they set one
        // direction, clear the other and recompute the signed total.
        ivSelectBack.click {
            ivSelectBack.isSelected = true
            ivSelectReceivable.isSelected = false
            countAllMoney()
        }
        tvSelectBack.click {
            ivSelectBack.isSelected = true
            ivSelectReceivable.isSelected = false
            countAllMoney()
        }

        ivSelectReceivable.click {
            ivSelectBack.isSelected = false
            ivSelectReceivable.isSelected = true
            countAllMoney()
        }
        tvSelectReceivePay.click {
            ivSelectBack.isSelected = false
            ivSelectReceivable.isSelected = true
            countAllMoney()
        }
        tvTime.text = DateUtil.getCurrentTime()

        // The picker writes the chosen time straight into tvTime; saveData requires that text to
        // be non-empty.
        selectTimeLayout.click {
            val timePicker = activity!!.getTimePicker(tvTime)
            timePicker?.show()
        }
        // Searches for orders or contracts matching the typed number and shows how many matched.
        tvInquire.click {
            val key = etContractNo.text.toString().trim()
            requestContractNo(key)
        }
        // Sale hosts open ReceiveMatchingContractActivity with request code 31; other hosts open
        // PayMatchingContractActivity with code 32. onActivityResult handles both codes.
        InquireResultLayout.click {
            if (hostType=="1"){
                val key = etContractNo.text.toString().trim()
                val intent = Intent(context, ReceiveMatchingContractActivity::class.java)
                intent.putExtra("key", key)
                intent.putExtra("financeHostId", financeHostId)
                intent.putExtra("financeOrderType", financeOrderType)
                intent.putExtra("orderType", "3")
                intent.putExtra("hostType", hostType)
                intent.putExtra("hostId", hostId)
                startActivityForResult(intent, 31)
            }else{
                val key = etContractNo.text.toString().trim()
                val intent = Intent(context, PayMatchingContractActivity::class.java)
                intent.putExtra("key", key)
                intent.putExtra("financeHostId", financeHostId)
                intent.putExtra("financeOrderType", financeOrderType)
                intent.putExtra("hostType", hostType)
                intent.putExtra("hostId", hostId)
                startActivityForResult(intent, 32)
            }
        }

        // Only the second column index is used. The chosen label is shown in tvBankPeriod, and
        // saveData sends it when non-empty.
        bankPeriodLayout.click {
            context!!.pickerBankPeriod { _, options2, _, view ->
                var bankPeriodSelect = ""
                if (bankPeriod!=null){
                    bankPeriodSelect = bankPeriod[options2]
                }
                tvBankPeriod.text = bankPeriodSelect
            }!!.show()
        }
        // Request code 36; onActivityResult accepts result 101 and fills salerName, salerId and
        // tvSale.
        selectSaler.click {

            val intent = Intent(activity, SelectSalerActivity::class.java)
            startActivityForResult(intent, 36)
        }
        // Both buttons save the same data. The first clears the form for another entry on success,
        // and the second finishes the activity.
        tvSaveOther.click { saveData(true) }
        tvSave.click { saveData(false) }

        // Each amount field recomputes the total on every edit, so the label always matches what
        // saveData will parse from it.
        etCash.addTextChangedListener(object : mTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                countAllMoney()
            }
        })
        etBackSaving.addTextChangedListener(object : mTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                countAllMoney()
            }
        })

        etPosAccount.addTextChangedListener(object : mTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                countAllMoney()
            }
        })

        etWeChat.addTextChangedListener(object : mTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                countAllMoney()
            }
        })

        etAlipay.addTextChangedListener(object : mTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                countAllMoney()
            }
        })


    }

    /**
     * Deletes by account id rather than by position, then relies on requestDeleteAccount to reload
     * the list.
     */
    inner class DeleteItemListener: addAccountAdapter.OnItemDeleteLitener{
        override fun onItemClick(view: View, position: Int) {
            val bean = accountList[position]
            requestDeleteAccount(bean.id)
        }
    }
    /**
     * Deletes one account on the server and, on success, reloads the whole list so the adapter and
     * the selection are rebuilt from fresh data.
     */
    fun requestDeleteAccount(id:Int){
        val jsonObject = JSONObject()
        jsonObject.put("baseToken", UserDbService.getInstance(activity!!).user.baseToken)
        jsonObject.put("financeAccountId", id)
        OkHttpUtil.getInstance()

            .postJson(ApiConfig.requestDeleteAccountById, jsonObject.toString(), object : OkHttpUtil.HttpCallBack {
                override fun onSuccess(data: JSONObject) {
                    Logger.d("test", "data:$data")
                    toast("删除成功")
                    requestAccountList()
                }

                override fun onError(meg: String?) {
                    Logger.d("test", "error:$meg")
                    toast(KeyInterface.ERROR)
                }
            })
    }
    /**
     * Clears every isSelected flag, marks the account whose id matches currentSelectedAccountId,
     * and moves it to index 0. Example: ids [5,7,9] with 9 selected gives [9,5,7] with only 9
     * marked "1".
     */
    private fun selectAccountId() {
        // With no selection the existing flags are left untouched; the index-0 toggle relies on
        // this when it deselects.
        if (currentSelectedAccountId==-1)return
        var position=-1
        for (i in 0 until accountList.size){
            if (accountList[i].id==currentSelectedAccountId){
                position=i
            }
            accountList[i].isSelected="0"
        }
        // If the id is no longer in the list, every flag has already been cleared, so nothing is
        // selected and saveData sends no account.
        if (position==-1)return
        var bean=accountList[position]
        bean.isSelected="1"
        accountList.removeAt(position)
        accountList.add(0,bean)
        if (rvAccount.adapter!=null){
            rvAccount.adapter.notifyDataSetChanged()
        }
        // Collapses the list so the selected account at index 0 stays visible.
        accountAdapter?.setShowMore(false)
        moreLayoutUpdate()
    }

    /**
     * Syncs the arrow image and label with the adapter's show-more flag. A null adapter makes the
     * comparison false, so the collapse (up) state is shown.
     */
    private fun moreLayoutUpdate() {
       if (accountAdapter?.getShowMore()==false){
           Glide.with(activity!!).load(R.drawable.img_down_blue).into(ivMoreMSG)
           tvMoreText.text="展开更多"
       }else{
           Glide.with(activity!!).load(R.drawable.img_up_blue).into(ivMoreMSG)
           tvMoreText.text="收回"
       }
    }
    /**
     * Posts a new or edited bank account for hostId, marks it common when tvCommon is selected,
     * and reloads the list on success.
     */
    private fun requestSaveAccount(id:Int?) {
        if (etAccountName.checkEmpty("开户名称不能为空")==false)return
        if (etAccountNumber.checkEmpty("开户账号不能为空")==false)return
        if (etAccountBank.checkEmpty("开户行不能为空")==false)return
        val name=etAccountName.text.toString().trim()
        val number=etAccountNumber.text.toString().trim()
        val bank=etAccountBank.text.toString().trim()
        val user = UserDbService.getInstance(activity!!).user
        val jsonObject = JSONObject()
        jsonObject.put("baseToken", user.baseToken)
        jsonObject.put("companyId", user.companyId)
        jsonObject.put("hostId", hostId)
        jsonObject.put("hostType", hostType)
        jsonObject.put("openName", name)
        jsonObject.put("openAccount", number)
        jsonObject.put("openBank", bank)
        // org.json removes the key when the value is null, so a create request carries no id field
        // at all.
        jsonObject.put("id", id)
        if (user.rightCompanyFinanceSale) {
            jsonObject.put("salesManId", -1)
        } else {
            jsonObject.put("salesManId", user.id!!)
        }

        // tvCommon is toggled together with ivCommon and is set from whetherCommon when an item is
        // loaded, so either view reflects the same state.
        if (tvCommon.isSelected) {
            jsonObject.put("whetherCommon", 1)
        } else {
            jsonObject.put("whetherCommon", 0)
        }
        Logger.d("test", "json:${JSONObject(jsonObject.toString()).apply { remove("baseToken") }}")
        OkHttpUtil.getInstance()

            .postJson(ApiConfig.requestSaveFinanceAccount, jsonObject.toString(), object : OkHttpUtil.HttpCallBack {
                override fun onSuccess(data: JSONObject) {
                    Logger.d("test", "data:$data")
                    toast("添加成功")
                    // The list is reloaded from the server whether an account was created or
                    // updated.
                    requestAccountList()
                }

                override fun onError(meg: String?) {
                    Logger.d("test", "error:$meg")
                    toast(KeyInterface.ERROR)
                }
            })
    }
    /**
     * Validates the time and saler labels, then builds the bill from the form and posts it.
     * isClear selects what happens after a successful save.
     */
    private fun saveData(isClear: Boolean) {
        if (tvTime.checkEmpty("时间不能为空") == false) return
        if (tvSale.checkEmpty("业务员不能为空") == false) return
        val bean = SaleShipmentCommitBean()
        val user = UserDbService.getInstance(activity!!).user
        bean.baseToken = user.baseToken
        // The order salesman is always "-1" here; the chosen saler goes in salesmanId and
        // salesmanName instead.
        bean.orderSalesmanId = "-1"
        bean.companyId = user.companyId
        bean.priceUnit=priceUnit
        bean.contractId=contractId
        bean.techType=techType
        bean.financeHostAbbreviation=hostAbbreviation
        bean.financeHostName=hostName
        bean.financeHostId=financeHostId

        val key = etContractNo.text.toString()
        bean.orderContract = key.trim()
        val orderId = tvOrderNo.text.toString()
        bean.orderId = orderId.trim()
        val saleTime = tvTime.text.toString()
        bean.saleDate = saleTime.trim()
        bean.salesmanId = salerId
        bean.salesmanName = salerName

        bean.financeHostType = hostType

        //账号列表
        if (accountList.size>0){
            // Only index 0 can be sent, and only when it is marked "1"; selectAccountId keeps the
            // selected account there.
            if (accountList[0].isSelected=="1"){
                if (bean.openAccountList==null)bean.openAccountList=ArrayList()
                bean.openAccountList.add(accountList[0])
            }
        }
        val countMoney = tvCountMoney.text.toString()
        // Parses the total back out of the label by removing the prefix and currency words. For
        // example, "总金额：-120.0 元" becomes "-120.0", so the sign chosen by countAllMoney is kept.
        bean.payTotal = countMoney.trim().replace("总金额：", "").replace("美元", "").replace("元", "").replace("美", "").trim()
        // The receivable direction sends order type "3" for both fields and the refund direction
        // sends "4", the same codes requestAccountList uses.
        if (ivSelectReceivable.isSelected) {
            bean.orderType = "3"
            bean.financeOrderType = "3"
        } else {
            bean.orderType = "4"
            bean.financeOrderType = "4"
        }
        val cash = etCash.text.toString().trim()
        val backSaving = etBackSaving.text.toString().trim()
        val bankPeriod=tvBankPeriod.text.toString().trim()
        val posAccount = etPosAccount.text.toString().trim()
        val weChat = etWeChat.text.toString().trim()
        val alipay = etAlipay.text.toString().trim()
        // Empty amount fields are left unset on the bean rather than sent as empty strings.
        if (cash != "") bean.cash = cash
        if (backSaving != "") bean.bank = backSaving
        if (posAccount != "") bean.pos = posAccount
        if (weChat != "") bean.weiXin = weChat
        if (alipay != "") bean.aliPay = alipay
        if (bankPeriod != "") bean.bankPeriod = bankPeriod
        if (ivEarnestMoneyYes.isSelected) {
            bean.whetherDeposit = "1"
        } else {
            bean.whetherDeposit = "0"
        }
        // Photos come from the host activity's list for the matching hostType. Other host types
        // send no images.
        when(hostType){
            "1"->{
                val photoPictureList = (activity as SaleActivity).getPhotoPictureList()
                bean.images = PhotoUtils.getPictureURL(photoPictureList)
            } "2"->{
            val photoPictureList =(activity as PurchaseActivity).getPhotoPictureList()
            bean.images = PhotoUtils.getPictureURL(photoPictureList)
        }
            "3"->{
                val photoPictureList = (activity as MachiningActivity).getPhotoPictureList()
                bean.images = PhotoUtils.getPictureURL(photoPictureList)
            }
        }

        //添加备注
        val remark = remark.text.toString()
        bean.doc = remark.trim()
        val json = Gson().toJson(bean)
        Logger.d("SaleShipment", "json:" + JSONObject(json).apply { remove("baseToken") })
        // Sale hosts save through requestSaveEditSale; every other hostType, including an empty
        // one, uses requestSavePay.
        val requestUrl = if (hostType == "1") ApiConfig.requestSaveEditSale else ApiConfig.requestSavePay
        OkHttpUtil.getInstance()

            .postJson(requestUrl, json!!, object : OkHttpUtil.HttpCallBack{
                override fun onSuccess(data: JSONObject) {
                    Logger.d("SaleShipment", "data:$data")
                    toast("保存成功")
                    if (isClear) clearData()
                    else activity!!.finish()
                }

                override fun onError(meg: String?) {
                    Logger.d("SaleShipment", "error:$meg")
                    toast(KeyInterface.ERROR)
                }
            })
    }

    /**
     * Resets the order and contract fields, the amounts, the remark and the photos, and makes the
     * contract number editable again. salerName and salerId keep their values, but tvSale is
     * emptied, so saveData requires a saler to be picked again.
     */
    private fun clearData() {
        etContractNo.setText("")
        etContractNo.isFocusable=true
        etContractNo.isFocusableInTouchMode=true
        tvInquire.visibility = View.VISIBLE
        orderNoLayout.visibility = View.GONE
        tvOrderNo.text = ""
        contractId = ""
        techType = ""
        tvBankPeriod.text = ""
        // The time resets to now instead of to empty, so the next save passes the time check.
        tvTime.text = DateUtil.getCurrentTime()
        tvSale.text = ""
        etCash.setText("")
        etBackSaving.setText("")
        etPosAccount.setText("")
        etWeChat.setText("")
        etAlipay.setText("")
        remark.setText("")
        // Clears photos on whichever activity matches hostType, using the same casts as
        // onActivityCreated.
        when(hostType){
            "1"->{
                (activity as SaleActivity).clearPhoto()
            }  "2"->{
            (activity as PurchaseActivity ).clearPhoto()
        }   "3"->{
            (activity as MachiningActivity).clearPhoto()
        }
        }
    }

    /**
     * Sums the five amount fields, treating non-numeric text as 0, and signs the result by
     * direction. Example: cash "100" and WeChat "20.5" on a hostType "2" host with receivable
     * selected gives isRevert false and a total of -120.5.
     */
    private fun countAllMoney() {
        val cash = etCash.text.toString().trim()
        val banks = etBackSaving.text.toString().trim()
        val poss = etPosAccount.text.toString().trim()
        val chats = etWeChat.text.toString().trim()
        val alis = etAlipay.text.toString().trim()
        countMoney = 0.0
        if (cash != "") {
            countMoney += cash.toDoubleOrNull() ?: 0.0
        }
        if (banks != "") {
            countMoney += banks.toDoubleOrNull() ?: 0.0
        }
        if (poss != "") {
            countMoney += poss.toDoubleOrNull() ?: 0.0
        }
        if (chats != "") {
            countMoney += chats.toDoubleOrNull() ?: 0.0
        }
        if (alis != "") {
            countMoney += alis.toDoubleOrNull() ?: 0.0
        }
        // The opposite direction of the host's default is shown as a negative total
        val isRevert:Boolean=if (hostType == "1") { ivSelectReceivable.isSelected}else{ivSelectBack.isSelected}
        if (isRevert) {
            countMoney = Math.abs(countMoney)
        } else {
            countMoney = Math.abs(countMoney)
            // Zero is not negated, so an empty form shows 0.0 instead of -0.0.
            if (countMoney != 0.0) {
                countMoney *= -1.toDouble()
            }
        }
        // priceUnitStr is read on each call, so a unit set by setPriceUnit appears only on the
        // next recomputation.
        tvCountMoney.text = "总金额：$countMoney $priceUnitStr"
    }

    /**
     * Counts the orders or contracts matching the typed number and shows the count in
     * InquireResultLayout, which the user then taps to open the matching screen.
     */
    private fun requestContractNo(key: String) {
        val jsonObject = JSONObject()
        jsonObject.put("baseToken", UserDbService.getInstance(activity!!).user.baseToken)
        jsonObject.put("orderContract", key)
        jsonObject.put("financeHostId", financeHostId)
        jsonObject.put("orderType", "1,2")
        jsonObject.put("financeOrderType", "1,2")
        // Only hostType "2" adds a payType filter of "3"; types "1" and "3" omit it.
        if (hostType=="2"){
            jsonObject.put("payType", "3")
        }
        val requestUrl = if (hostType == "1") ApiConfig.requestSaleReturnContractNo else ApiConfig.requestPayContractNum
        Logger.d("saleShipment", "json:${JSONObject(jsonObject.toString()).apply { remove("baseToken") }}")
        OkHttpUtil().postJson(requestUrl, jsonObject.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("saleShipment", "data:$data")

                var countStr = ""
                // The sale endpoint returns the count under orderCount and the pay endpoint
                // returns it under result.
                if (hostType == "1") {
                    countStr = data.optString("orderCount")
                } else {
                    countStr = data.optString("result")
                }
                val count = countStr ?: "0"
                InquireResultLayout.visibility = View.VISIBLE
                // A new search hides any previously picked order number, so the result row
                // replaces it.
                orderNoLayout.visibility = View.GONE
                tvInquireResult.text = "已成功匹配" + count + " 条数据"
            }

            override fun onError(meg: String?) {
                Logger.d("saleShipment", "error:$meg")
                toast(KeyInterface.ERROR)
            }
        })
    }
    /**
     * Applies picks from the saler screen (code 36) and the two matching screens (31 and 32).
     * Codes 31 and 32 are handled identically apart from the bean class read under result 55.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Logger.d("test", "requestCode：$requestCode resultCode: $resultCode")
        super.onActivityResult(requestCode, resultCode, data)
        // Only result 101 is applied; any other result leaves the saler unchanged.
        if (requestCode == 36) {
            if (resultCode == 101) {
                if (data == null) return
                salerName = data.getStringExtra("salerName")
                salerId = data.getStringExtra("salerId")
                tvSale.text = salerName
            }
        }

        // Result 55 returns an order, which shows the order number; result 66 returns a contract,
        // which sets contractId and hides the order number row.
        if (requestCode == 31) {
            if (resultCode == 55) {
                if (data == null) return
                val bean = data.getSerializableExtra("bean") as FinanceOrderSaleListBean
                salerName = bean.salesmanName
                salerId = bean.salesmanId
                tvTime.text = DateUtil.TimeYMD(bean.createTime)
                tvSale.text = bean.salesmanName
                tvOrderNo.text = bean.orderId
                etContractNo.setText(bean.orderContract)
                // techType changes only when the first product item exists and is non-null;
                // otherwise it keeps its earlier value.
                if (bean.productItemList!=null&&bean.productItemList.size!=0&&bean.productItemList[0]!=null){
                    techType=bean.productItemList[0].techType?:""
                }
                orderNoLayout.visibility = View.VISIBLE
                InquireResultLayout.visibility = View.GONE
                tvInquire.visibility = View.GONE
                // Locks the contract number once a match is applied; clearData makes it editable
                // again.
                etContractNo.isFocusable=false
                etContractNo.isFocusableInTouchMode=false
            }
            if (resultCode==66){
                if (data == null) return
                val bean = data.getSerializableExtra("bean") as SaleOrderMatchingContractBean.ResultBean.ContractListBean
                salerName = bean.salesmanName
                salerId = bean.salesmanId
                contractId=bean.contractId
                tvTime.text = DateUtil.TimeYMD(bean.createTime)
                tvSale.text = bean.salesmanName
                etContractNo.setText(bean.contractNo)
                if (bean.productItemsList!=null&&bean.productItemsList.size!=0&&bean.productItemsList[0]!=null){
                    techType=bean.productItemsList[0].techType?:""
                }
                orderNoLayout.visibility = View.GONE
                InquireResultLayout.visibility = View.GONE
                tvInquire.visibility = View.GONE
                etContractNo.isFocusable=false
                etContractNo.isFocusableInTouchMode=false

            }
        }

        // The pay-side order is read as FinanceOrderPayListBean; a result 66 contract is read as
        // the same contract bean as under code 31.
        if (requestCode == 32) {
            if (resultCode == 55) {
                if (data == null) return
                val bean = data.getSerializableExtra("bean") as FinanceOrderPayListBean
                salerName = bean.salesmanName
                salerId = bean.salesmanId
                tvTime.text = DateUtil.TimeYMD(bean.createTime)
                tvSale.text = bean.salesmanName
                tvOrderNo.text = bean.orderId
                etContractNo.setText(bean.orderContract)
                if (bean.productItemList!=null&&bean.productItemList.size!=0&&bean.productItemList[0]!=null){
                    techType=bean.productItemList[0].techType?:""
                }
                orderNoLayout.visibility = View.VISIBLE
                InquireResultLayout.visibility = View.GONE
                tvInquire.visibility = View.GONE
                etContractNo.isFocusable=false
                etContractNo.isFocusableInTouchMode=false
            }
            if (resultCode==66){
                if (data == null) return
                val bean = data.getSerializableExtra("bean") as SaleOrderMatchingContractBean.ResultBean.ContractListBean
                salerName = bean.salesmanName
                salerId = bean.salesmanId
                contractId=bean.contractId
                tvTime.text = DateUtil.TimeYMD(bean.createTime)
                tvSale.text = bean.salesmanName
                etContractNo.setText(bean.contractNo)
                if (bean.productItemsList!=null&&bean.productItemsList.size!=0&&bean.productItemsList[0]!=null){
                    techType=bean.productItemsList[0].techType?:""
                }
                orderNoLayout.visibility = View.GONE
                InquireResultLayout.visibility = View.GONE
                tvInquire.visibility = View.GONE
                etContractNo.isFocusable=false
                etContractNo.isFocusableInTouchMode=false
            }
        }
    }
    /**
     * Stores the raw unit for saveData and its display string for the total label. It touches no
     * views, so it can be called before the view exists, but the label updates only on the next
     * countAllMoney.
     */
    fun setPriceUnit(priceUnit:String){
        this.priceUnit=priceUnit
        priceUnitStr=getPriceUnitStr(priceUnit)
    }

    companion object {
        /**
         * Stores all five values as string arguments, which onCreateView reads back when the
         * fragment builds its view.
         */
        fun newInstance(
            hostType: String,
            hostId: String,
            hostName: String,
            hostAbbreviation: String,
            financeHostId: String
        ): SaleReceivableBillFragment {
            val args = Bundle()
            args.putString("hostType", hostType)
            args.putString("hostId", hostId)
            args.putString("hostName", hostName)
            args.putString("hostAbbreviation", hostAbbreviation)
            args.putString("financeHostId", financeHostId)
            val fragment = SaleReceivableBillFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
