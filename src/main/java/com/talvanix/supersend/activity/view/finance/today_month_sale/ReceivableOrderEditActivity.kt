/*
 * Lets the user edit an existing receivable sale order passed in through the intent, then posts
 * the edited order as JSON to the save-edit endpoint. onCreate reads the intent extras first, then
 * wires the views and listeners, and only then refills the form, so the refill already goes
 * through the amount watchers and account adapter. The five payment inputs share one path that
 * recomputes the total shown in tvCountMoney, and saveData later parses that displayed text back
 * into payTotal. Account choice lives in accountList plus currentSelectedAccountId: the chosen
 * account is moved to index 0, and only index 0 is sent on save.
 */
package com.talvanix.supersend.activity.view.finance.today_month_sale

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.view.View

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.model.OptionPickerModel
import com.talvanix.supersend.activity.view.base.BasePhotoActivity
import com.talvanix.supersend.adapter.addAccountAdapter
import com.talvanix.supersend.bean.AccountListBean
import com.talvanix.supersend.bean.SaleShipmentCommitBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.minterface.OptionPickerInterface
import com.talvanix.supersend.minterface.mTextWatcher
import com.talvanix.supersend.top.checkEmpty
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.PhotoUtils
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToolbarUtil
import com.talvanix.supersend.viewcustom.recycleview.NoScrollLinearLayoutManager

import kotlinx.android.synthetic.main.activity_receivable_order_edit.*

import org.json.JSONObject

/**
 * 编辑应收订单
 */
class ReceivableOrderEditActivity : BasePhotoActivity() {
    /**
     * Order being edited, taken from the intent; if the extra is absent it stays null, reShowData
     * does nothing and saveData sends empty ids.
     */
    private var deliverBean: SaleShipmentCommitBean? = null
    /**
     * Rebuilt from zero by countAllMoney on every change to any amount field.
     */
    private var countMoney = 0.0//总金额
    private var salerName = ""//业务员名称
    private var salerId = ""//业务员id
    private var hostName = ""//客户名称
    private var hostAbbreviation = ""//客户简称
    /**
     * Copied from the incoming bean in reShowData and sent back unchanged on save.
     */
    private var techType = ""
    private var hostType = ""//客户类型

    /**
     * priceUnit is sent with the saved order, while priceUnitStr is only the unit text appended to
     * the displayed total.
     */
    private var priceUnit = ""
    private var priceUnitStr = ""
    /**
     * Changed in place (clear, addAll, reorder) and followed by notifyDataSetChanged; isSelected
     * holds the strings "1" and "0", not booleans.
     */
    private var accountList: MutableList<AccountListBean.ResultBean.FinanceAccountListBean> = mutableListOf()
    private var accountAdapter: addAccountAdapter? = null
    //选中的账户id -1表示没有选择
    private var currentSelectedAccountId = -1

    /**
     * Options for the payment-period picker; the picked label itself, e.g. "30天", is shown in
     * tvBankPeriod and later sent as bankPeriod.
     */
    var bankPeriod: MutableList<String> = mutableListOf("即期", "15天", "30天", "45天", "60天", "90天", "120天",
            "180天")

    /**
     * Order matters: getData fills deliverBean and the unit strings before initView and reShowData
     * read them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_receivable_order_edit)
        getData()
        initView()
        reShowData(deliverBean)
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, "编辑")
        initPhotoSetting(this, 3)
        //设置选中初始是原有预付
        ivEarnestMoneyYes.isSelected = true
        tvEarnestMoneyYes.isSelected = true
        addAccountLayout.visibility = View.GONE
        rvAccount.layoutManager = NoScrollLinearLayoutManager(this)
        accountAdapter = addAccountAdapter(this, accountList)
        accountAdapter?.setEditDeletAble(false)
        rvAccount.adapter = accountAdapter
        // The selected account always sits at index 0, so tapping row 0 toggles it: deselecting
        // sets the id to -1 and flag "0", so saveData then sends no account. Tapping any other row
        // selects it, and selectAccountId moves it to the top and collapses the list.
        accountAdapter?.setOnItemSelectLitener(object : addAccountAdapter.OnItemSelectLitener {
            override fun onItemClick(view: View, position: Int) {
                if (position == 0) {
                    if (accountList[0].isSelected == "1") {
                        currentSelectedAccountId = -1
                        accountList[0].isSelected = "0"
                        rvAccount.adapter.notifyDataSetChanged()
                    } else {
                        currentSelectedAccountId = accountList[0].id
                        accountList[0].isSelected = "1"
                        rvAccount.adapter.notifyDataSetChanged()
                    }
                } else {
                    currentSelectedAccountId = accountList[position].id
                    selectAccountId()
                }

            }
        })

        // The two deposit options act as a radio pair; saveData reads only ivEarnestMoneyYes.
        earnestMoneyYesLayout.click {
            ivEarnestMoneyYes.isSelected = true
            tvEarnestMoneyYes.isSelected = true
            ivEarnestMoneyNo.isSelected = false
            tvEarnestMoneyNo.isSelected = false
        }

        earnestMoneyNoLayout.click {
            ivEarnestMoneyYes.isSelected = false
            tvEarnestMoneyYes.isSelected = false
            ivEarnestMoneyNo.isSelected = true
            tvEarnestMoneyNo.isSelected = true
        }

        //更多
        accountMoreLayout.click {
            // Flips the adapter's expanded state, then moreLayoutUpdate syncs the arrow icon and
            // label to it.
            accountAdapter?.setShowMore()
            moreLayoutUpdate()
        }

        //账期选择器
        bankPeriodLayout.click {
            // The picker only writes the chosen label into tvBankPeriod; saveData reads the value
            // back from that view.
            OptionPickerModel(this).initCustomOptionPicker(bankPeriod, "bankPeriod", object : OptionPickerInterface {
                override fun onOptionsSelect(s: String, cardItem: MutableList<String>, options1: Int, option2: Int, options3: Int, v: View?) {
                    tvBankPeriod.text = cardItem[options1]
                }
            }).show()
        }

        //edit保存
        tvSave.click {
            saveData()
        }

        //计算总数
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
     * Example: ids [7, 4, 9] with currentSelectedAccountId 9 clears every flag, finds index 2,
     * flags it "1", removes it and reinserts it first, giving [9, 7, 4], then collapses the list.
     */
    private fun selectAccountId() {
        //1，选择该项
        //2。所有的置为false
        //3，取出选中bean，将其置于首项
        //4，刷新并收起
        if (currentSelectedAccountId == -1) {
            return
        }
        var selectBeanPostion = -1
        for (i in 0 until accountList.size) {
            if (accountList[i].id == currentSelectedAccountId) {
                selectBeanPostion = i
            }
            accountList[i].isSelected = "0"
        }
        // The loop has already cleared every flag, so an id not found in the list leaves the order
        // unchanged with nothing selected.
        if (selectBeanPostion == -1) {
            return
        }
        val selectBean = accountList[selectBeanPostion]
        selectBean.isSelected = "1"
        accountList.removeAt(selectBeanPostion)
        accountList.add(0, selectBean)
        if (rvAccount.adapter != null) {
            rvAccount.adapter.notifyDataSetChanged()
        }
        accountAdapter?.setShowMore(false)
        moreLayoutUpdate()
    }

    private fun moreLayoutUpdate() {
        // A null adapter short-circuits before the cast; otherwise the expanded state shows the up
        // arrow with "收回" and the collapsed state shows the down arrow with "展开更多".
        if (accountAdapter == null || accountAdapter?.getShowMore() as Boolean) {
            Glide.with(this).load(R.drawable.img_up_blue).into(ivMoreMSG)
            tvMoreText.text = "收回"
        } else {
            Glide.with(this).load(R.drawable.img_down_blue).into(ivMoreMSG)
            tvMoreText.text = "展开更多"
        }
    }

    /**
     * Stops unless checkEmpty passes for both the date and the salesman; otherwise it builds a
     * fresh bean from the remembered order ids, the form and the current user.
     */
    private fun saveData() {
        if (!tvTime.checkEmpty("时间不能为空")) {
            return
        }
        if (!tvSale.checkEmpty("业务员不能为空")) {
            return
        }
        val accountBean = SaleShipmentCommitBean()
        val user = UserDbService.getInstance(this@ReceivableOrderEditActivity).user
        accountBean.financeOrderSaleId = deliverBean?.financeOrderSaleId ?: ""
        accountBean.financeHostId = deliverBean?.financeHostId ?: ""
        accountBean.orderSalesmanId = "-1"
        accountBean.companyId = user.companyId
        accountBean.payTotal = deliverBean?.payTotal ?: ""
        accountBean.baseToken = user.baseToken
        if (isNotNull(deliverBean?.orderType)) accountBean.orderType = deliverBean?.orderType
        // Assigned after orderType, so financeOrderType wins when both are present.
        if (isNotNull(deliverBean?.financeOrderType)) accountBean.orderType = deliverBean?.financeOrderType
        accountBean.techType = techType
        accountBean.financeHostAbbreviation = hostAbbreviation
        accountBean.financeHostName = hostName
        accountBean.orderContract = tvContractNo.text.toString().trim()
        accountBean.orderId = tvOrderNo.text.toString().trim()
        accountBean.saleDate = tvTime.text.toString().trim()
        accountBean.salesmanId = salerId
        accountBean.salesmanName = salerName
        accountBean.priceUnit = priceUnit
        // Undoes the display format, e.g. "总金额：150.0 元" loses its prefix and "元" and trims to
        // "150.0"; "美元" is removed before "元" so no stray "美" remains.
        accountBean.payTotal = tvCountMoney.text.toString().trim().
                replace("总金额：","").replace("美元","").
                replace("元","").replace("美","").trim()

        val cash = etCash.text.toString().trim()
        val bank = etBackSaving.text.toString().trim()
        val bankPeriod = tvBankPeriod.text.toString().trim()
        val pos = etPosAccount.text.toString().trim()
        val wx = etWeChat.text.toString().trim()
        val aliPay = etAlipay.text.toString().trim()

        // Empty inputs leave the bean field at its default instead of setting an empty string.
        if (cash != "") accountBean.cash = cash
        if (bank != "") accountBean.bank = bank
        if (bankPeriod != "") accountBean.bankPeriod = bankPeriod
        if (pos != "") accountBean.pos = pos
        if (wx != "") accountBean.weiXin = wx
        if (aliPay != "") accountBean.aliPay = aliPay
        if (ivEarnestMoneyYes.isSelected) {
            accountBean.whetherDeposit = "1"
        } else {
            accountBean.whetherDeposit = "0"
        }
        // Runs before getPictureList, whose result PhotoUtils turns into the images value.
        getPicture123()
        accountBean.images = PhotoUtils.getPictureURL(getPictureList())
        accountBean.doc = remark.text.toString().trim()
        // Only the account at index 0 can be sent, and only if its flag is "1"; openAccountList is
        // created on first use when null.
        if (accountList.size > 0) {
            if (accountList[0].isSelected == "1") {
                if (accountBean.openAccountList == null) {
                    accountBean.openAccountList = arrayListOf()
                }
                accountBean.openAccountList.add(accountList[0])
            }
        }
        val json = Gson().toJson(accountBean)
        Logger.d("SaleShipment", "json:" + json)


        // On success the screen closes; on error it stays open with the entered data, so the user
        // can save again.
        OkHttpUtil().postJson(ApiConfig.requestSaveEditSale, json, object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("SaleShipment", "data:" + data.toString())
                toast("编辑成功")
                finish()
            }

            override fun onError(meg: String?) {
                Logger.d("SaleShipment", "error:" + meg)
                toast(KeyInterface.ERROR)
            }
        })
    }

    /**
     * Example: cash "100", bank ".", WeChat "50.5" gives 100 + 0 + 50.5 = 150.5, shown as
     * "总金额：150.5" plus a space and priceUnitStr.
     */
    private fun countAllMoney() {
        val etCash = etCash.text.toString().trim()
        val etBackSaving = etBackSaving.text.toString().trim()
        val etPosAccount = etPosAccount.text.toString().trim()
        val etWeChat = etWeChat.text.toString().trim()
        val etAlipay = etAlipay.text.toString().trim()
        countMoney = 0.0
        // 未输完的数字（如只输入"."）按0计算
        if (etCash != "") countMoney += etCash.toDoubleOrNull() ?: 0.0
        if (etBackSaving != "") countMoney += etBackSaving.toDoubleOrNull() ?: 0.0
        if (etPosAccount != "") countMoney += etPosAccount.toDoubleOrNull() ?: 0.0
        if (etWeChat != "") countMoney += etWeChat.toDoubleOrNull() ?: 0.0
        if (etAlipay != "") countMoney += etAlipay.toDoubleOrNull() ?: 0.0
        tvCountMoney.text = "总金额：" + countMoney + " " + priceUnitStr
    }

    /**
     * Writes only non-empty values into the form, so views without a stored value keep their
     * layout defaults.
     */
    private fun reShowData(item: SaleShipmentCommitBean?) {
        if (item == null) return
        if (isNotNull(item.financeHostName)) {
            tvCustomer.text = item.financeHostName
        }
        if (isNotNull(item.orderContract)) {
            tvContractNo.text = item.orderContract
        }
        if (isNotNull(item.orderId)) {
            orderNoLayout.visibility = View.VISIBLE
            tvOrderNo.text = item.orderId
        }
        if (isNotNull(item.saleDate)) {
            selectTimeLayout.visibility = View.VISIBLE
            tvTime.text = item.saleDate
        }
        if (isNotNull(item.salesmanName)) {
            selectSaler.visibility = View.VISIBLE
            tvSale.text = item.salesmanName
        }
        if (isNotNull(item.cash)) {
            etCash.setText(item.cash)
        }
        if (isNotNull(item.bank)) {
            etBackSaving.setText(item.bank)
        }
        if (isNotNull(item.bankPeriod)) {
            tvBankPeriod.text = item.bankPeriod
        }
        if (isNotNull(item.pos)) {
            etPosAccount.setText(item.pos)
        }
        if (isNotNull(item.weiXin)) {
            etWeChat.setText(item.weiXin)
        }
        if (isNotNull(item.aliPay)) {
            etAlipay.setText(item.aliPay)
        }
        if (isNotNull(item.payTotal)) {
            // Replaces the total the watchers just computed from the refilled amounts, using the
            // stored payTotal with no space before the unit text.
            tvCountMoney.text = "总金额：${item.payTotal}$priceUnitStr"
        }
        //图片
        if (isNotNull(item.images)) {
            rebackShowPicture(item.images)
        }
        //remark
        if (isNotNull(item.doc)) {
            remark.setText(item.doc)
        }

        // Kept in fields because saveData sends these values rather than reading them back from
        // views.
        salerName = if (item.salesmanName != null) item.salesmanName else ""
        salerId = if (item.salesmanId != null) item.salesmanId else ""
        hostName = if (item.financeHostName != null) item.financeHostName else ""
        hostAbbreviation = if (item.financeHostAbbreviation != null) item.financeHostAbbreviation else ""
        techType = if (item.techType != null) item.techType else ""

        accountList.clear()
        // Replaces the list contents, and the notify below refreshes the rows from the new data.
        accountList.addAll(item.allAccountList.financeAccountList)
        if (rvAccount.adapter != null) {
            rvAccount.adapter.notifyDataSetChanged()
        }
        // Preselects the first default account; with no default, the id stays -1 and
        // selectAccountId returns at once.
        if (item.allAccountList.defaultFinanceAccountList != null
                && item.allAccountList.defaultFinanceAccountList.size > 0) {
            currentSelectedAccountId = item.allAccountList.defaultFinanceAccountList[0].id
        }
        selectAccountId()
        // The accounts title is shown only when there is at least one account.
        if (accountList.size == 0) {
            tvAccountTitle.visibility = View.GONE
        } else
            tvAccountTitle.visibility = View.VISIBLE
    }

    /**
     * Each extra overwrites its field only when present, so missing extras keep the empty defaults
     * and a null deliverBean.
     */
    private fun getData() {
        if (intent == null)
            return
        if (intent.getSerializableExtra("deliverBean") != null)
            deliverBean = intent.getSerializableExtra("deliverBean") as SaleShipmentCommitBean
        if (intent.getStringExtra("hostType") != null)
            hostType = intent.getStringExtra("hostType")
        if (intent.getStringExtra("priceUnit") != null)
            priceUnit = intent.getStringExtra("priceUnit")
        if (intent.getStringExtra("priceUnitStr") != null)
            priceUnitStr = intent.getStringExtra("priceUnitStr")

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A camera result is cropped with a 1:1 aspect ratio, a gallery result goes to
        // visitPhotoCallBack, and any other request code is ignored here.
        if (requestCode == getGET_IMAGE_BY_CAMERA_U()) {
            if (getImageUriFromCamera() != null) {
                cropImage(getImageUriFromCamera(), 1, 1, getCROP_IMAGE_U())
            }
        } else if (requestCode == getCODE_GALLERY_REQUEST()) {
            visitPhotoCallBack(data, rlAdapter, imgList, isEdit(), editPosition)
        }
    }
}
