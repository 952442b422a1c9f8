/*
 * Builds and submits a purchase-matching document as one SaleShipmentCommitBean. The document
 * holds a product list, extra expenses, discounts, the amount actually paid and an optional
 * account. Products enter the list from an add-product screen (request 77), from a chosen pay
 * contract (55), or from an order choice (99) followed by a tech-info request; per-row dialogs
 * edit them. Every change to products, expenses or discounts recomputes the goods total and then
 * countAfterDiscount, whose text saveData parses back, so those TextViews carry state from editing
 * to saving. newInstance arguments are read in onCreateView, and initView wires the views before
 * the account list is requested.
 */
package com.talvanix.supersend.activity.view.finance.purchase_machining

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseFragment
import com.talvanix.supersend.activity.view.distribute.SelectSalerActivity
import com.talvanix.supersend.activity.view.finance.sale.shipment.AddProductPage1Activity
import com.talvanix.supersend.activity.view.finance.sale.shipment.SelectContractNoActivity
import com.talvanix.supersend.adapter.GridMultiselect2Adapter
import com.talvanix.supersend.adapter.SaleShipmentAdapter
import com.talvanix.supersend.adapter.TextDeleteDiscountAdapter
import com.talvanix.supersend.adapter.TextDeleteExpensesAdapter
import com.talvanix.supersend.adapter.addAccountAdapter
import com.talvanix.supersend.bean.AccountListBean
import com.talvanix.supersend.bean.FinanceOrderPayListBean
import com.talvanix.supersend.bean.ProductItemListBean
import com.talvanix.supersend.bean.SaleShipmentCommitBean
import com.talvanix.supersend.bean.SaleTechInfoBean
import com.talvanix.supersend.bean.SelectContractNoBean
import com.talvanix.supersend.bean.SelectedBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.checkEmpty
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.getTimePicker
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.top.showPicker
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.CalculationUtil
import com.talvanix.supersend.utils.DateUtil
import com.talvanix.supersend.utils.KeybordS
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.StringUtil
import com.talvanix.supersend.utils.ToastUtils
import com.talvanix.supersend.viewcustom.recycleview.NoScrollGridLayoutManager
import com.talvanix.supersend.viewcustom.recycleview.NoScrollLinearLayoutManager
import kotlinx.android.synthetic.main.layout_pm_purchase.*

import org.json.JSONObject

class PurchaseMatchingFragment : BaseFragment() {
  /**
   * Settlement methods offered by the payment picker; the chosen entry is shown in
   * tvPayMentAttribute and sent as settleType.
   */
  var periodList = mutableListOf("现金", "银行存款", "POS收银账户", "微信", "支付宝")
  /**
   * Shared by reference with the SaleShipmentAdapter built in initView, so every mutation of this
   * list must be followed by a notify on rvSaleShipment's adapter.
   */
  var shippingCarList: MutableList<ProductItemListBean> = ArrayList() //发货列表
  /**
   * The expense and discount lists are shared with their adapters in the same way; their amounts
   * are added to and subtracted from the goods total in countAfterDiscount.
   */
  var expensesList: MutableList<SaleShipmentCommitBean.PriceOtherListBean> = ArrayList() //费用List
  var discountList: MutableList<SaleShipmentCommitBean.PriceDiscountListBean> = ArrayList() //优惠List

  private var salerName = ""
  private var salerId = ""
  /**
   * Set only from a contract picked under request 55 and reset by clearData; sent unchanged as
   * contractPayId.
   */
  private var contractPayId = ""
  private var hostId = "" //客户/供应商Id
  private var hostName = "" //客户/供应商Name
  private var hostAbbreviation = "" //客户/供应商简称
  private var financeHostId = "" //财务用户Id
  private var techType = "" //工艺种类
  private var whetherIncludeTax = "" //是否含税0不含税  1含税
  /**
   * Filled from the order picked under request 99 and cleared by clearData.
   */
  private var selectOrderId = "" //订单id
  private var unPaidCount = "" //红点显示使用
  /**
   * Not reassigned in this class, so every save sends "1" and the pay-contract screen receives
   * "1".
   */
  private var financeOrderType: String = "1" //单据类型1采购，2销售
  /**
   * Read from the arguments: "2" routes the contract query and selection to the pay-contract
   * endpoint and screen, "3" relabels the host fields, and any other value uses the factory order
   * path.
   */
  var hostType = "2" //主体类型，3代表加工厂

  /**
   * Overwritten in onCreateView from the same "hostType" argument as hostType, so the two start
   * equal.
   */
  private var financeHostType = "2" //(1供应商，2客户 3其他)

  /**
   * Unit choices shared by both product dialogs; the picker returns an index into this list.
   */
  var unitList = mutableListOf("公斤", "米", "码")

  private var accountAdapter: addAccountAdapter? = null
  /**
   * Id of the account the user picked, or -1 for none; selectAccountId uses it to move that
   * account to index 0, the only index saveData reads.
   */
  private var currentSelectedAccountId: Int = -1
  /**
   * Filled by requestAccountList and shared with accountAdapter, so it is changed in place and
   * then only notified.
   */
  private var accountList: MutableList<AccountListBean.ResultBean.FinanceAccountListBean> = ArrayList()


  companion object {
    // Packs the host data into the fragment arguments that onCreateView reads back; each key here
    // must match the getString key used there.
    fun newInstance(
        hostType: String, hostId: String,
        hostName: String, hostAbbreviation: String, financeHostId: String, whetherIncludeTax: String, unPaidCount: String, unPaidCount1: String
    ): PurchaseMatchingFragment {
      val args = Bundle()
      args.putString("hostType", hostType)
      args.putString("hostId", hostId)
      args.putString("hostName", hostName)
      args.putString("hostAbbreviation", hostAbbreviation)
      args.putString("financeHostId", financeHostId)
      args.putString("whetherIncludeTax", whetherIncludeTax)
      args.putString("unPaidCount", unPaidCount)
      val fragment = PurchaseMatchingFragment()
      fragment.arguments = args
      return fragment
    }
  }


  /**
   * Restores the argument fields before inflating; a missing key becomes an empty string rather
   * than null, so later isNotNull checks and string comparisons see "".
   */
  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    hostType = arguments?.getString("hostType") ?: ""
    financeHostType = arguments?.getString("hostType") ?: ""
    hostId = arguments?.getString("hostId") ?: ""
    hostName = arguments?.getString("hostName") ?: ""
    hostAbbreviation = arguments?.getString("hostAbbreviation") ?: ""
    financeHostId = arguments?.getString("financeHostId") ?: ""
    whetherIncludeTax = arguments?.getString("whetherIncludeTax") ?: ""
    unPaidCount = arguments?.getString("unPaidCount") ?: ""
    return inflater.inflate(R.layout.layout_pm_purchase, container, false)
  }

  /**
   * initView runs first so accountAdapter is already bound to accountList when the account
   * response arrives and selectAccountId reorders it.
   */
  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    initView()
    requestAccountList()
  }

  /**
   * Refreshes the product-dependent layouts each time the screen returns, such as after the
   * add-product screen closes.
   */
  override fun onResume() {
    super.onResume()
    showMoreLayout()
  }

  /**
   * The extra-details area and the save buttons show only while the product list has items;
   * saveData still checks for an empty list itself.
   */
  private fun showMoreLayout() {
    if (shippingCarList.size != 0) {
      moreLayout.visibility = View.VISIBLE
      bottomButtonLayout.visibility = View.VISIBLE
    } else {
      moreLayout.visibility = View.GONE
      bottomButtonLayout.visibility = View.GONE
    }
  }

  private fun initView() {
    if (hostType == "3") {
      tvHostName.text = "加工厂"
      tvHostNameContent.hint = "请填写加工厂"
      tvSelect.text = "加工选择"
    }
    // The red badge shows when an unpaid count was passed in; picking a contract or an order later
    // hides it.
    if (isNotNull(unPaidCount)) {
      tvRedNumber.visibility = View.VISIBLE
    } else {
      tvRedNumber.visibility = View.GONE
    }
    tvTime.text = DateUtil.getCurrentTime()

    // The date picker writes into tvTime; clearData registers this listener again because choosing
    // a pay contract removes it.
    click(selectTimeLayout) {
      getTimePicker(activity!!, tvTime)?.show()
    }

    tvHostNameContent.text = hostName

    //展开更多 切换账户状态
    click(accountMoreLayout) {
      // Toggles between the collapsed and full account list, then updates the arrow and label to
      // match.
      accountAdapter?.setShowMore()
      moreLayoutUpdate()
    }

    addAccountLayout.visibility=View.GONE
    rvAccount.layoutManager = NoScrollLinearLayoutManager(context)
    // The adapter holds accountList itself, so selectAccountId and requestAccountList edit the
    // list in place and only notify.
    accountAdapter = addAccountAdapter(activity!!, accountList)
    accountAdapter?.setEditDeletAble(false)
    rvAccount.adapter = accountAdapter

    accountAdapter?.setOnItemSelectLitener(object : addAccountAdapter.OnItemSelectLitener {
      override fun onItemClick(view: View, position: Int) {
        // Index 0 holds the current choice after selectAccountId reorders the list, so tapping it
        // just toggles that choice. For example, tapping a selected first row sets
        // currentSelectedAccountId to -1 and its flag to "0".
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
          // Tapping any other row selects it; selectAccountId then moves it to index 0 and
          // collapses the list.
          currentSelectedAccountId = accountList[position].id
          selectAccountId()
        }
      }
    })

    //发货 - Adapter
    rvSaleShipment.layoutManager = NoScrollLinearLayoutManager(activity)
    // The adapter reads shippingCarList directly, so edits made by the dialogs and result handlers
    // appear after a notify.
    val adapter = SaleShipmentAdapter(activity!!, shippingCarList, true, hostType)
    rvSaleShipment.adapter = adapter
    adapter.apply {
      setOnItemClickLitener(object : SaleShipmentAdapter.OnItemClickLitener {
        override fun onItemClick(view: View, position: Int) {
          //带色号
          val bean = shippingCarList[position]
          // A non-blank materialProperty sends the row to the detailed material dialog; all other
          // rows get the simpler processing dialog.
          if (isNotNull(bean.materialProperty)) { //根据这个判断是否带色号
            showColorStrDialog2(position)
            return
          }
          showColorStrDialog3(position)
        }
      })

      setOnItemDeleteListener(object : SaleShipmentAdapter.OnItemDeleteListener {
        override fun onItemClick(view: View, position: Int) {
          // After removal, both the goods total and the after-discount amount are recomputed so
          // the values saveData parses stay current.
          shippingCarList.removeAt(position)
          notifyDataSetChanged()
          val countMoney = CalculationUtil.countMoney(shippingCarList)
          tvCountMoney.text = "合计金额：" + StringUtil.addComma(countMoney.toString()) + "元"
          countAfterDiscount()
        }
      })
    }

    //费用信息开始
    rvExpenses.layoutManager = NoScrollLinearLayoutManager(activity)
    val expensesAdapter = TextDeleteExpensesAdapter(activity!!, expensesList)

    rvExpenses.adapter = expensesAdapter
    expensesAdapter.apply {
      setOnItemClickLitener(object : TextDeleteExpensesAdapter.OnItemClickLitener {
        override fun onItemClick(view: View, position: Int) {
          // Adapter positions are mirrored into list indexes: with three expenses, position 0 maps
          // to index 2 and position 2 maps to index 0.
          val p = expensesList.size - position - 1
          expensesList.removeAt(p)
          rvExpenses.adapter.notifyDataSetChanged()
          countAfterDiscount()
        }
      })

      setOnItemEditListener(object : TextDeleteExpensesAdapter.OnItemEditListener {
        override fun onItemClick(view: View, position: Int) {
          val p = expensesList.size - position - 1
          // Editing removes the entry and puts its remark and amount back into the input fields.
          // The entry returns to the list only when the add button is pressed again, and until
          // then the total is recomputed without it.
          val info = expensesList[p]
          expensesList.removeAt(p)
          notifyDataSetChanged()
          etMoneyRemark.setText(info.priceRemark)
          etMoney.setText(info.price)
          countAfterDiscount()
        }
      })
    }

    ivAddMoney.click {
      // Both fields must be non-blank; the amount is kept as text and is parsed only in
      // countAfterDiscount.
      val s1 = etMoneyRemark.text.toString().trim()
      val s3 = etMoney.text.toString().trim()
      if (s1 == "") {
        toast("请输入费用备注")
        return@click
      }
      if (s3 == "") {
        toast("请输入金额")
        return@click
      }

      val bean = SaleShipmentCommitBean.PriceOtherListBean()
      bean.priceRemark = s1
      bean.price = s3
      expensesList.add(bean)
      rvExpenses.adapter.notifyDataSetChanged()
      etMoneyRemark.setText("")
      etMoney.setText("")
      countAfterDiscount()
    }
    //费用信息 结束

    //优惠信息 开始
    rvDiscount.layoutManager = NoScrollLinearLayoutManager(activity)
    val discountAdapter = TextDeleteDiscountAdapter(activity!!, discountList)
    rvDiscount.adapter = discountAdapter
    discountAdapter.apply {
      setOnItemClickLitener(object : TextDeleteDiscountAdapter.OnItemClickLitener {
        override fun onItemClick(view: View, position: Int) {
          // Same mirrored position-to-index mapping as for expenses.
          val p = discountList.size - position - 1
          discountList.removeAt(p)
          rvDiscount.adapter.notifyDataSetChanged()
          countAfterDiscount()
        }
      })

      setOnItemEditListener(object : TextDeleteDiscountAdapter.OnItemEditListener {
        override fun onItemClick(view: View, position: Int) {
          val p = discountList.size - position - 1
          // Same edit flow as for expenses: the discount leaves the list and refills its input
          // fields until it is added again.
          val info = discountList[p]
          discountList.removeAt(p)
          notifyDataSetChanged()
          etDiscountRemark.setText(info.priceDiscountRemark)
          etMoney_discount.setText(info.priceDiscount)
          countAfterDiscount()
        }
      })
    }

    ivAddDiscount.click {
      // Discounts follow the same add flow as expenses, but countAfterDiscount subtracts them
      // instead of adding them.
      val s1 = etDiscountRemark.text.toString().trim()
      val s3 = etMoney_discount.text.toString().trim()
      if (s1 == "") {
        ToastUtils.showShort(activity!!, "请输入优惠备注")
        return@click
      }
      if (s3 == "") {
        ToastUtils.showShort(activity!!, "请输入优惠金额")
        return@click
      }

      val bean = SaleShipmentCommitBean.PriceDiscountListBean()
      bean.priceDiscountRemark = s1
      bean.priceDiscount = s3
      discountList.add(bean)
      rvDiscount.adapter.notifyDataSetChanged()
      etDiscountRemark.setText("")
      etMoney_discount.setText("")
      countAfterDiscount()
    }
    //优惠信息 结束


    selectSaler.click {
      // Request code 34 is matched in onActivityResult together with result code 101 to fill the
      // salesman name and id.
      val intent = Intent(activity!!, SelectSalerActivity::class.java)
      startActivityForResult(intent, 34)
    }

    //查询
    tvInquire.click {
      // Runs the contract count query; tapping the result row it reveals opens the selection
      // screen.
      val str = etContractNo.text.toString().trim()
      requestContractNo(str)
    }

    InquireResultLayout.click {
      // hostType "2" picks from pay contracts under request 55; other types pick from orders under
      // request 99, whose result then triggers requestTech. Both screens answer with result code
      // 55.
      if (hostType == "2") {
        val str = etContractNo.text.toString().trim()
        val intent = Intent(context, SelectContractNoPayActivity::class.java)
        intent.putExtra("key", str)
        intent.putExtra("financeHostId", financeHostId)
        intent.putExtra("financeOrderType", financeOrderType)
        intent.putExtra("hostType", hostType)
        intent.putExtra("hostId", hostId)
        startActivityForResult(intent, 55)
      } else {
        val str = etContractNo.text.toString().trim()
        val intent = Intent(context, SelectContractNoActivity::class.java) //订单选择
        intent.putExtra("key", str)
        intent.putExtra("hostId", hostId)
        intent.putExtra("hostType", hostType)
        startActivityForResult(intent, 99)//合同号跳转过来的
      }
    }

    tvAddProduct.click {
      // Products chosen there come back as a list under request and result code 77 and are
      // appended to the list.
      val intent = Intent(context, AddProductPage1Activity::class.java)
      intent.putExtra("hostType", hostType)
      intent.putExtra("whetherIncludeTax", whetherIncludeTax)
      startActivityForResult(intent, 77)
    }

    paymentLayout.click {
      // The picker callback receives an index into periodList.
      showPicker("请选择：") { p ->
        tvPayMentAttribute.text = periodList[p]
      }.setPicker(periodList)
    }

    tvSaveOther.click {
      // The three buttons share saveData. This one clears the form after success so another entry
      // can start, tvSave closes the screen, and tvFinishOrder also closes it but sends
      // whetherSignPay 1.
      saveData(isClear = true, whetherSignPay = 0)
    }

    tvSave.click {
      saveData(isClear = false, whetherSignPay = 0)
    }
    tvFinishOrder.click {
      saveData(isClear = false, whetherSignPay = 1)
    }
  }

  /**
   * Moves the chosen account to the front and marks it as the only selected one; e.g. ids [5, 8,
   * 9] with 9 chosen become [9, 5, 8] with only 9 flagged "1". With no choice nothing changes. If
   * the id is no longer in the list, every flag has already been cleared when the method returns.
   */
  private fun selectAccountId() {
    if (currentSelectedAccountId == -1) {
      return
    }
    var p = -1

    // Every flag is cleared while searching, so a selection from before a reload never stays set
    // next to the new one.
    for (i in 0 until accountList.size) {
      val bean = accountList[i]
      if (bean.id == currentSelectedAccountId) {
        p = i
      }
      accountList[i].isSelected = "0"
    }

    if (p == -1) {
      return
    }
    accountList[p].isSelected = "1"
    val bean = accountList[p]
    accountList.removeAt(p)
    accountList.add(0, bean)

    if (rvAccount.adapter != null) {
      rvAccount.adapter.notifyDataSetChanged()
    }
    // The list is collapsed after each choice, and the toggle label and arrow are refreshed to
    // match.
    accountAdapter?.setShowMore(false)
    moreLayoutUpdate()
  }

  private fun moreLayoutUpdate() {
    // A null adapter makes getShowMore() null, which counts as expanded here.
    if (accountAdapter?.getShowMore() != false) {
      Glide.with(activity!!)
          .load(R.drawable.img_up_blue)
          .into(ivMoreMSG)
      tvMoreText.text = "收回"
    } else {
      Glide.with(activity!!)
          .load(R.drawable.img_down_blue)
          .into(ivMoreMSG)
      tvMoreText.text = "展开更多"
    }
  }

  /**
   * Checks run in order and the first failure stops with a toast: time, salesman, a non-empty
   * product list, a paid amount, paid not above the after-discount amount, then a quantity and a
   * unit price on every product.
   */
  private fun saveData(isClear: Boolean, whetherSignPay: Int) {
    if (!checkEmpty(tvTime, "时间不能为空")) return
    if (!checkEmpty(tvSale, "业务员不能为空")) return //业务员
    if (shippingCarList.size == 0) {
      toast("销售产品不能为空")
      return
    }
    val s = etOrderRealCount.text.toString().trim()
    if (s == "") {
      toast("本单实收不能不能为空")
      return
    }
    // Both values are parsed from display text. For example, with an after-discount amount of
    // 1020.0, entering 1100 is refused, while 1020 or less passes.
    val realCount = etOrderRealCount.text.toString().trim().toDouble()
    val afterDiscount = tvAfterDiscountCount.text.toString().trim().toDouble()
    if (realCount > afterDiscount) {
      toast("本单实收不能大于优惠后应收")
      return
    }

    var canSave = true
    for (item in shippingCarList) {
      // && binds tighter than ||, so a row fails when kgMeter and productNumber are both blank, or
      // when unitPrice is blank.
      if (!isNotNull(item.kgMeter) && !isNotNull(item.productNumber) || !isNotNull(item.unitPrice)) {
        canSave = false
        break
      }
    }
    if (!canSave) {
      toast("请编辑产品单价数量")
      return
    }

    if (!checkEmpty(etOrderRealCount, "本单实收不能为空")) return //本单实收

    val bean = SaleShipmentCommitBean()
    val user = UserDbService.getInstance(activity!!).user
    bean.baseToken = user.baseToken
   // A user with the company finance-sale right is sent as salesman -1 and others as their own id;
   // requestAccountList applies the same rule to salesManId.
   if (user.rightCompanyFinanceSale){ //财务销售判断
     bean.orderSalesmanId= "-1"
   }else{
     bean.orderSalesmanId = user.id.toString()
   }
    // The same flag fills both sign-pay fields, so finishing the order sets both to 1.
    bean.whetherSignPay = whetherSignPay.toString()
    bean.whetherSignFactoryPay = whetherSignPay.toString()
    bean.contractPayId = contractPayId
    bean.selectOrderId = selectOrderId
    bean.companyId = user.companyId
    bean.operatorId = user.id.toString()
    bean.financeOrderType = financeOrderType
    bean.techType = techType
    bean.financeHostAbbreviation = hostAbbreviation //客户简称
    bean.financeHostName = hostName //客户名称

    bean.financeHostId = financeHostId //客户Id
    bean.financeHostType = financeHostType //财务类型
    bean.orderContract = etContractNo.text.toString().trim() //合同号
    bean.orderId = tvOrderNo.text.toString().trim() //订单号
    bean.orderType = "2"
    bean.saleDate = tvTime.text.toString().trim() //生意时间
    bean.salesmanId = salerId //业务员销售
    bean.salesmanName = salerName
    bean.payTotal = etOrderRealCount.text.toString().trim() //本单实收
    bean.productItemList = shippingCarList
    bean.priceOtherList = expensesList
    bean.priceDiscountList = discountList
    bean.priceReceivable = tvAfterDiscountCount.text.toString().trim() //优惠后应收
    bean.priceNetReceipts = etOrderRealCount.text.toString().trim()
    bean.settleType = tvPayMentAttribute.text.toString().trim() //结算方式
    bean.doc = tvRemark.text.toString().trim() //备注
    // Only index 0 is sent, which is why selectAccountId keeps the chosen account there.
    if (accountList.size > 0 && accountList[0].isSelected == "1") {
      if (bean.openAccountList == null) {
        bean.openAccountList = ArrayList()
      }
      bean.openAccountList.add(accountList[0])
    }
    // The logged copy drops baseToken; the json posted below still carries it.
    val json = Gson().toJson(bean)
    Logger.d("SaleShipment", "json:" + Gson().toJsonTree(bean).asJsonObject.apply { remove("baseToken") })
    OkHttpUtil.getInstance().postJson(ApiConfig.requestSavePurchase, json, object : OkHttpUtil.HttpCallBack {
      override fun onSuccess(data: JSONObject) {
        Logger.d("SaleShipment", "data:" + data.toString())
        toast("保存成功")
        // On success, isClear decides between resetting the form for another entry and closing the
        // host activity.
        if (isClear) {
          clearData()
        } else {
          activity!!.finish()
        }
      }

      override fun onError(meg: String?) {
        Logger.d("SaleShipment", "error:" + meg)
        toast(KeyInterface.ERROR)
      }
    })
  }

  /**
   * Returns the form to a new-entry state and undoes what picking a contract or order did. The
   * contract field becomes editable again, the query button returns, and the time and salesman
   * listeners are registered again because request 55 removes them.
   */
  private fun clearData() {
    tvCountMoney.text = "合计金额：0元" //总计的
    etContractNo.setText("") //合同号
    etContractNo.isFocusable = true
    etContractNo.isFocusableInTouchMode = true
    tvInquire.visibility = View.VISIBLE
    orderNoLayout.visibility = View.GONE
    tvOrderNo.text = ""
    tvSale.text = "" //销售
    salerName = ""
    salerId = ""
    contractPayId = ""
    selectOrderId = ""
    techType = ""
    click(selectTimeLayout) {
      getTimePicker(activity!!, tvTime)?.show()
    }
    selectSaler.click {
      val intent = Intent(activity!!, SelectSalerActivity::class.java)
      startActivityForResult(intent, 34)
    }
    tvTime.text = DateUtil.getCurrentTime()  //时间
    // The three lists are cleared in place, so the adapters holding them only need a notify.
    shippingCarList.clear()
    rvSaleShipment.adapter.notifyDataSetChanged() //发货
    etMoneyRemark.setText("") //费用输入框 备注
    etMoney.setText("") //费用输入框 金额
    expensesList.clear() //费用
    rvExpenses.adapter.notifyDataSetChanged()
    etDiscountRemark.setText("") //优惠
    etMoney_discount.setText("") //优惠
    discountList.clear() //优惠
    rvDiscount.adapter.notifyDataSetChanged()
    tvAfterDiscountCount.text = "" //应收
    etOrderRealCount.setText("") //本单实收
    // Resets the settlement method to the first periodList entry.
    tvPayMentAttribute.text = "现金" //结算方式
    tvRemark.setText("") //订单备注
    moreLayout.visibility=View.GONE
  }

  //查询订单号
  private fun requestContractNo(key: String) {
    // Posts the typed contract number under both contractNo and orderContract. The endpoint
    // depends on hostType, as in the selection click, while the body always carries hostType "2".
    val jsonObject = JSONObject()
    val user = UserDbService.getInstance(activity!!).user
    jsonObject.put("baseToken", user.baseToken)
    jsonObject.put("companyId", user.companyId)

    jsonObject.put("contractNo", key)
    jsonObject.put("orderContract", key) //合同号
    jsonObject.put("financeHostId", financeHostId)
    jsonObject.put("hostId", hostId)
    jsonObject.put("hostType", "2")
    jsonObject.put("financeOrderType", "1,2") //财务单据类型(1采购，2，销售)
    jsonObject.put("contractType", "2")

    Logger.d("saleShipment", "json:" + JSONObject(jsonObject.toString()).apply { remove("baseToken") })
    val requestURL = if (hostType == "2") ApiConfig.requestPayContractNum2 else ApiConfig.requestGetOrderCountByFactory

    OkHttpUtil().postJson(requestURL, jsonObject.toString(), object : OkHttpUtil.HttpCallBack {
      override fun onSuccess(data: JSONObject) {
        Logger.d("saleShipment", "data:" + data.toString())
        // The response's result is shown as the number of matches. Views are reached through safe
        // calls, so a response arriving after the views are gone changes nothing.
        val result = data.optString("result")
        InquireResultLayout?.visibility = View.VISIBLE
        orderNoLayout?.visibility = View.GONE
        tvInquireResult?.text = "已成功匹配" + result + " 条数据"

      }

      override fun onError(meg: String?) {
        Logger.d("saleShipment", "error:" + meg)
        toast(KeyInterface.ERROR)
      }
    })
  }

  /**
   * Adds every non-blank expense to the goods total, subtracts every non-blank discount, and
   * writes the result as a plain Double string; e.g. goods 1000, expense 50 and discount 30 give
   * "1020.0". saveData parses this text back, so unlike tvCountMoney it carries no commas or unit.
   */
  fun countAfterDiscount() {
    var countMoney = CalculationUtil.countMoney(shippingCarList)
    for (info: SaleShipmentCommitBean.PriceOtherListBean in expensesList) {
      if (isNotNull(info.price)) {
        countMoney += info.price.toDouble()
      }
    }
    for (dd: SaleShipmentCommitBean.PriceDiscountListBean in discountList) {
      if (isNotNull(dd.priceDiscount)) {
        countMoney -= dd.priceDiscount.toDouble()
      }
    }
    tvAfterDiscountCount.text = countMoney.toString()
  }

  /**
   * Edits a row without material properties. Fields are prefilled from the bean, the quantity
   * falls back from productNumber to kgMeter, and autoCountOneColorMoney recalculates the money
   * preview while typing.
   */
  private fun showColorStrDialog3(position: Int) {
    val bean = shippingCarList[position]
    val dialog = Dialog(activity!!, R.style.add_dialog)
    dialog.setContentView(R.layout.layout_dialog_select_product_color_str3)
    val tvNo = dialog.findViewById<TextView>(R.id.tvNo)
    val etProcessTechnology = dialog.findViewById<EditText>(R.id.etProcessTechnology)
    val etPrice = dialog.findViewById<EditText>(R.id.etPrice)
    val etNumber = dialog.findViewById<EditText>(R.id.etNumber)
    val tvDecide = dialog.findViewById<TextView>(R.id.my_tishi_dialog_decide)
    val tvCancle = dialog.findViewById<TextView>(R.id.my_tishi_dialog_cancle)
    val etRemark = dialog.findViewById<EditText>(R.id.etRemark)
    val tvHaveTax = dialog.findViewById<TextView>(R.id.tvHaveTax)
    val tvMoney = dialog.findViewById<TextView>(R.id.tvMoney)
    val selectUnitLayout = dialog.findViewById<LinearLayout>(R.id.selectUnitLayout) //选择单位Layout
    val tvUnitDialog = dialog.findViewById<TextView>(R.id.tvUnitDialog) //单位显示框

    if (isNotNull(bean.productNo)) {
      tvNo.text = bean.productNo
      if (isNotNull(bean.productName)) {
        tvNo.text = bean.productNo + "/" + bean.productName
      }
    }

    if (isNotNull(bean.processTechnology)) { //加工
      etProcessTechnology.setText(bean.processTechnology)
    }

    if (isNotNull(bean.productNumber)) { //数量
      etNumber.setText(bean.productNumber)
    } else if (isNotNull(bean.kgMeter)) {
      etNumber.setText(bean.kgMeter)
    }

    if (isNotNull(bean.unitPrice)) {
      etPrice.setText(bean.unitPrice)
    }

    if (isNotNull(bean.doc)) {
      etRemark.setText(bean.doc)
    }
    // The initial amount uses productNumber only, so a row known only by kgMeter shows no amount
    // until its fields are edited.
    if (isNotNull(bean.productNumber) && isNotNull(bean.unitPrice)) {
      val money = bean.unitPrice.toDouble() * bean.productNumber.toString().toDouble()
      tvMoney.text = StringUtil.doubleToString2(money) + "元"
    }
    KeybordS.openKeybord(etProcessTechnology, context)
    click(tvHaveTax) {
      if (tvHaveTax.text.toString().trim() == "不含税") {
        tvHaveTax.text = "含税"
      } else {
        tvHaveTax.text = "不含税"
      }
    }
    tvUnitDialog.text = bean.unit
    selectUnitLayout.click {
      showPicker("请选择：") { p ->
        tvUnitDialog.text = unitList[p]
      }.setPicker(unitList, null, null)
    }
    CalculationUtil.autoCountOneColorMoney(etNumber, etPrice, tvMoney)

    // The keyboard action on the remark stores the chosen unit on the bean; returning false leaves
    // the default action handling in place.
    etRemark.setOnEditorActionListener { v, actionId, event ->
      bean.unit = tvUnitDialog.text.toString().trim() //单位
      false
    }

    tvDecide.click { //确认
      // The bean itself is updated, so the list already holds the new values before makeSure3
      // moves the row. kgMeter mirrors productNumber, so saveData's quantity check accepts the row
      // either way.
      bean.unit = tvUnitDialog.text.toString().trim() //单位
      bean.processTechnology = etProcessTechnology.text.toString().trim()
      bean.productNumber = etNumber.text.toString().trim()
      bean.kgMeter = bean.productNumber
      bean.unitPrice = etPrice.text.toString().trim()
      bean.doc = etRemark.text.toString().trim()
      // Example: quantity 12.5 and unit price 8 give price "100.0".
      if (isNotNull(bean.productNumber, bean.unitPrice)) {
        bean.price = (bean.productNumber.toDouble() * bean.unitPrice.toDouble()).toString()
      }
      makeSure3(dialog, position, null, bean)
    }

    tvCancle.click { //取消
      dialog.dismiss()
    }

    dialog.show()
  }

  /**
   * Moves the edited row from its position to the end of the list, then refreshes the adapter, the
   * goods total and the after-discount amount; the view argument is not read.
   */
  fun makeSure3(dialog: Dialog, position: Int, view: View?, bean: ProductItemListBean) {
    shippingCarList.removeAt(position)
    shippingCarList.add(bean)
    rvSaleShipment.adapter.notifyDataSetChanged()
    dialog.dismiss()
    val countMoney = CalculationUtil.countMoney(shippingCarList)
    tvCountMoney.text = "合计金额：" + StringUtil.addComma(countMoney.toString()) + "元"
    countAfterDiscount()
    dialog.dismiss()
  }

  /**
   * Edits a row that has material properties. Each of the four material options starts ticked when
   * the stored comma-joined materialProperty contains its label. Tapping an option flips its flag
   * and recolors the button directly instead of rebinding the adapter.
   */
  private fun showColorStrDialog2(position: Int) {
    val bean = shippingCarList[position]
    val dialog = Dialog(context, R.style.add_dialog)
    dialog.setContentView(R.layout.layout_dialog_select_product_color_str2)
    val etColorStr = dialog.findViewById<EditText>(R.id.etColorStr)
    val etGauzeDensity = dialog.findViewById<EditText>(R.id.etGauzeDensity)
    val etMaterialNo = dialog.findViewById<EditText>(R.id.etMaterialNo)
    val tvHaveTax = dialog.findViewById<TextView>(R.id.tvHaveTax)
    val tvNo = dialog.findViewById<TextView>(R.id.tvNo)
    val etPrice = dialog.findViewById<EditText>(R.id.etPrice)
    val etNumber = dialog.findViewById<EditText>(R.id.etNumber)
    val tvMoney = dialog.findViewById<TextView>(R.id.tvMoney)
    val tvDecide = dialog.findViewById<TextView>(R.id.my_tishi_dialog_decide)
    val tvCancle = dialog.findViewById<TextView>(R.id.my_tishi_dialog_cancle)
    val etRemark = dialog.findViewById<EditText>(R.id.etRemark)
    val rvSupplierType = dialog.findViewById<RecyclerView>(R.id.RVsupplierType) //供应商类型
    val selectUnitLayout = dialog.findViewById<LinearLayout>(R.id.selectUnitLayout) //选择单位
    val tvUnitDialog = dialog.findViewById<TextView>(R.id.tvUnitDialog) //单位显示框

    if (isNotNull(bean.productNo)) {
      tvNo.text = bean.productNo
      if (isNotNull(bean.productName)) {
        tvNo.text = bean.productNo + "/" + bean.productName
      }
    }

    //纱线序号
    if (isNotNull(bean.materialNo)) {
      etMaterialNo.setText(bean.materialNo)
    }

    if (isNotNull(bean.colorPrintNo)) { //色号
      etColorStr.setText(bean.colorPrintNo)
    }

    val supplierTypeList = ArrayList<SelectedBean>()
    supplierTypeList.add(SelectedBean("纱线", bean.materialProperty?.contains("纱线") ?: false))
    supplierTypeList.add(SelectedBean("布料", bean.materialProperty?.contains("布料") ?: false))
    supplierTypeList.add(SelectedBean("染料", bean.materialProperty?.contains("染料") ?: false))
    supplierTypeList.add(SelectedBean("物料", bean.materialProperty?.contains("物料") ?: false))

    //供应商类型
    rvSupplierType.layoutManager = NoScrollGridLayoutManager(context, 2)
    val supplierTypeAdapter = GridMultiselect2Adapter(activity!!, supplierTypeList)
    rvSupplierType.adapter = supplierTypeAdapter
    supplierTypeAdapter.setOnItemClickLitener(object : GridMultiselect2Adapter.OnItemClickLitener {
      override fun onItemClick(view: View, position: Int) {
        supplierTypeList[position].isSelected = !supplierTypeList[position].isSelected
        val btn = view as Button
        if (supplierTypeList[position].isSelected) {
          btn.setTextColor(resources.getColor(R.color.colorPrimary))
        } else {
          btn.setTextColor(resources.getColor(R.color.ff323232))
        }
      }
    })
    //供应商类型 end

    if (isNotNull(bean.gauzeDensity)) {
      etGauzeDensity.setText(bean.gauzeDensity)
    }

    // This dialog reads the quantity from kgMeter only.
    if (isNotNull(bean.kgMeter)) {
      etNumber.setText(bean.kgMeter)
    }

    if (isNotNull(bean.unitPrice)) {
      etPrice.setText(bean.unitPrice)
    }
    if (isNotNull(bean.doc)) {
      etRemark.setText(bean.doc)
    }

    if (isNotNull(bean.kgMeter) && isNotNull(bean.unitPrice)) {
      val money = bean.unitPrice.toDouble() * bean.kgMeter.toString().toDouble()
      tvMoney.text = StringUtil.doubleToString2(money) + "元"
    }

    // The tax label starts from the fragment's whetherIncludeTax argument ("1" means tax included)
    // and can then be toggled; makeSure2 turns the final label into the row's flag.
    if ("1" == whetherIncludeTax) {
      tvHaveTax.text = "含税单价"
    } else {
      tvHaveTax.text = "不含税单价"
    }

    click(tvHaveTax) {
      if (tvHaveTax.text.toString().trim() == "不含税单价") {
        tvHaveTax.text = "含税单价"
      } else {
        tvHaveTax.text = "不含税单价"
      }
    }

    tvUnitDialog.text = bean.unit
    selectUnitLayout.click {
      showPicker("请选择：") { p ->
        tvUnitDialog.text = unitList[p]
      }.setPicker(unitList, null, null)
    }

    CalculationUtil.autoCountOneColorMoney(etNumber, etPrice, tvMoney)

    // The keyboard action on the remark field confirms the dialog just as the confirm button does.
    etRemark.setOnEditorActionListener { v, actionId, event ->
      bean.unit = tvUnitDialog.text.toString().trim() //单位
      bean.colorPrintNo = etColorStr.text.toString().trim()
      makeSure2(etNumber, etPrice, etGauzeDensity, etRemark, bean, dialog, position, tvHaveTax, etMaterialNo, supplierTypeList)
      false
    }

    tvDecide.setOnClickListener { //确认
      bean.unit = tvUnitDialog.text.toString().trim() //单位
      bean.colorPrintNo = etColorStr.text.toString().trim()
      makeSure2(etNumber, etPrice, etGauzeDensity, etRemark, bean, dialog, position, tvHaveTax, etMaterialNo, supplierTypeList)
    }

    tvCancle.setOnClickListener { //取消
      dialog.dismiss()
    }

    dialog.show()
  }

  private fun makeSure2(
      etNumber: EditText, etPrice: EditText, etGauzeDensity: EditText, etRemark: EditText, bean: ProductItemListBean,
      dialog: Dialog, position: Int, tvHaveTax: TextView, etMaterialNo: EditText, supplierTypeList: MutableList<SelectedBean>
  ) {
    // Validation runs before the removal, so a blank quantity or price leaves the list unchanged.
    val s = etNumber.text.toString().trim()
    if (s == "") {
      toast("数量不能为空")
      return
    }
    val s2 = etPrice.text.toString().trim()
    if (s2 == "") {
      toast("单价不能为空")
      return
    }
    shippingCarList.removeAt(position)
    KeybordS.closeKeybord(etNumber, context)
    KeybordS.closeKeybord(etPrice, context)
    // A new bean replaces the row, so only the fields assigned below reach the list.
    val b = ProductItemListBean()

    //供应商类型
    var materialProperty = ""
    // Selected labels are joined with commas and the trailing comma is dropped; e.g. yarn and dye
    // ticked give "纱线,染料". With none ticked the result is an empty string, which sends the row to
    // the simpler dialog next time.
    supplierTypeList.filter { it.isSelected }.forEach {
      materialProperty += it.content + ","
    }
    if (materialProperty.isNotEmpty()) {
      materialProperty = materialProperty.substring(0, materialProperty.length - 1)
    }
    b.materialProperty = materialProperty
    //供应商类型 end


    b.materialNo = etMaterialNo.text.toString().trim()


    b.gauzeDensity = etGauzeDensity.text.toString().trim() //纱支密度
    b.kgMeter = etNumber.text.toString().trim() //米数，或者Kg
    b.unitPrice = etPrice.text.toString().trim() //单价
    b.doc = etRemark.text.toString().trim()
    b.unit = bean.unit //单位

    //为了传递
    b.image = bean.image ?: ""
    b.colorNo = bean.colorNo ?: ""
    b.printNo = bean.printNo ?: ""
    b.backgroundColor = bean.backgroundColor ?: ""
    b.grayColor = bean.grayColor ?: ""
    b.grayNo = bean.grayNo ?: ""
    b.addSoft = bean.addSoft ?: ""
    b.productName = bean.productName ?: ""
    b.productNo = bean.productNo ?: ""
    if (isNotNull(b.kgMeter, b.unitPrice)) {
      b.price = (b.kgMeter.toDouble() * b.unitPrice.toDouble()).toString()
    }
    val tax = tvHaveTax.text.toString().trim()
    // A label containing "不" means tax excluded and is stored as "0"; any other label is stored as
    // "1".
    if (tax.contains("不")) {
      b.whetherIncludeTax = "0"
    } else {
      b.whetherIncludeTax = "1"
    }
    // The rebuilt row is appended at the end, not put back at its old position.
    shippingCarList.add(b)
    rvSaleShipment.adapter.notifyDataSetChanged()
    dialog.dismiss()
    val countMoney = CalculationUtil.countMoney(shippingCarList)
    tvCountMoney.text = "合计金额：" + StringUtil.addComma(countMoney.toString()) + "元"
    countAfterDiscount()
  }

  /**
   * Each result is matched by a request and result code pair: 3456/3456 edited product, 34/101
   * salesman, 55/55 pay contract, 99/55 order, 77/77 new products.
   */
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    if (requestCode == 3456 && resultCode == 3456) {//编辑
      if (data == null) {
        return
      }
      if (data.getSerializableExtra("bean") != null) {
        val bean = data.getSerializableExtra("bean") as ProductItemListBean
        // A missing position comes back as -1 and the edit is then ignored; otherwise the
        // replacement keeps its index, unlike the dialog edits.
        val editPosition = data.getIntExtra("editPosition", -1)
        if (editPosition != -1) {
          shippingCarList.removeAt(editPosition)
          shippingCarList.add(editPosition, bean)
          rvSaleShipment?.adapter?.notifyDataSetChanged()
        }
      }
    }

    if (requestCode == 34 && resultCode == 101) {
      if (data == null) {
        return
      }
      salerName = data.getStringExtra("salerName")
      salerId = data.getStringExtra("salerId")
      tvSale.text = salerName
    }

    if (requestCode == 55 && resultCode == 55) { //订单选择信息
      if (data == null) {
        return
      }
      // The contract's products are appended to any already listed, and its time and salesman are
      // copied. Afterwards the contract field is locked, the query is hidden, and the time and
      // salesman pickers stay disabled until clearData restores them.
      val bean = data.getSerializableExtra("bean") as FinanceOrderPayListBean
      tvRedNumber.visibility = View.GONE
      salerName = bean.salesmanName
      salerId = bean.salesmanId
      contractPayId = bean.contractPayId
      tvTime.text = DateUtil.TimeYMD(bean.createTime)
      tvSale.text = bean.salesmanName
      if (isNotNull(bean.orderId)) {
        tvOrderNo.text = bean.orderId
        orderNoLayout.visibility = View.VISIBLE
      } else {
        orderNoLayout.visibility = View.GONE
      }

      etContractNo.setText(bean.orderContract)

      //根据订单号带出来的产品信息
      if (bean.productItemList != null && bean.productItemList.isNotEmpty() && bean.productItemList[0] != null) {
        // techType is taken from the first product only.
        techType = bean.productItemList[0].techType ?: ""
        shippingCarList.addAll(bean.productItemList) //根据订单号带出来的产品信息
        rvSaleShipment.adapter.notifyDataSetChanged()
        val countMoney = CalculationUtil.countMoney(shippingCarList)
        tvCountMoney.text = "合计金额：" + StringUtil.addComma(countMoney.toString()) + "元"
        countAfterDiscount()
      }

      InquireResultLayout.visibility = View.GONE
      tvInquire.visibility = View.GONE
      etContractNo.isFocusable = false
      etContractNo.isFocusableInTouchMode = false
      showMoreLayout()

      selectTimeLayout.setOnClickListener(null) //不允许修改时间
      selectSaler.setOnClickListener(null) //销售
    }

    if (requestCode == 99 && resultCode == 55) { //订单选择信息
      if (data == null) {
        return
      }
      tvRedNumber.visibility = View.GONE
      // Only the order id is stored here; the rest of the form is filled once requestTech returns.
      val bean = data.getSerializableExtra("bean") as SelectContractNoBean.ResultBean.OrderListBean
      selectOrderId = bean.id
      requestTech(bean)
    }

    if (requestCode == 77 && resultCode == 77) {
      if (data == null) {
        return
      }
      // The returned products are appended to the existing list, and both totals are recomputed.
      val list = data.getSerializableExtra("list") as ArrayList<ProductItemListBean>
      shippingCarList.addAll(list)
      rvSaleShipment.adapter.notifyDataSetChanged()
      val countMoney = CalculationUtil.countMoney(shippingCarList)
      tvCountMoney.text = "合计金额：" + StringUtil.addComma(countMoney.toString()) + "元"
      countAfterDiscount()
    }

  }

  //获取添加账户列表
  private fun requestAccountList() {
    // Loads up to 100 accounts for the finance host in a single page, using the same salesman rule
    // as saveData, and then applies any current selection again.
    val user = UserDbService.getInstance(activity!!).user
    val jsonObject = JSONObject()
    jsonObject.put("baseToken", user.baseToken)
    jsonObject.put("companyId", user.companyId)

    jsonObject.put("hostId", financeHostId)
    jsonObject.put("hostType", hostType)
    jsonObject.put("page", 1)
    jsonObject.put("size", 100)
    jsonObject.put("financeOrderType", "1") //1采购
    if (user.rightCompanyFinanceSale) {
      jsonObject.put("salesManId", -1)
    } else {
      jsonObject.put("salesManId", user.id.toLong())
    }
    Logger.d("test", "json:" + JSONObject(jsonObject.toString()).apply { remove("baseToken") })
    OkHttpUtil.getInstance().postJson(ApiConfig.requestFinanceAccountList, jsonObject.toString(), object : OkHttpUtil.HttpCallBack {
      override fun onSuccess(data: JSONObject) {
        Logger.d("test", "data:" + data.toString())
        val bean = Gson().fromJson(data.toString(), AccountListBean::class.java)
        // A response that arrives after the views are gone is dropped before the list is touched.
        if (rvAccount == null) return
        accountList.clear()
        accountList.addAll(bean.result.financeAccountList)
        if (rvAccount.adapter != null) {
          rvAccount.adapter.notifyDataSetChanged()
        }
        // Keeps a choice made before a reload at index 0; with -1 nothing is reordered.
        selectAccountId()
        // The account header and expand toggle are hidden when no accounts came back.
        if (accountList.size == 0) {
          accountMoreLayout?.visibility = View.GONE
          accountTitleLayout?.visibility = View.GONE
        } else {
          accountMoreLayout?.visibility = View.VISIBLE
          accountTitleLayout?.visibility = View.VISIBLE
        }
      }

      override fun onError(meg: String?) {
        Logger.d("test", "error:" + meg)
        toast(KeyInterface.ERROR)
      }
    })
  }


  //合同号 回填信息 然后修改部分信息
  private fun requestTech(dataBean: SelectContractNoBean.ResultBean.OrderListBean) {
    // Fills the form from the chosen order. The salesman, time, order number and contract come
    // from dataBean, its shippingList items are appended, and then one product row is added per
    // tech-info entry of the first result.
    val jsonObject = JSONObject()
    jsonObject.put("baseToken", UserDbService.getInstance(activity!!).user.baseToken)
    jsonObject.put("orderId", dataBean.id)
    jsonObject.put("hostId", hostId)
    Logger.d("purchaseMaching", "json:" + JSONObject(jsonObject.toString()).apply { remove("baseToken") })
    OkHttpUtil.getInstance().postJson(ApiConfig.requestTechInfoFactory, jsonObject.toString(), object : OkHttpUtil.HttpCallBack {
      override fun onSuccess(data: JSONObject) {
        Logger.d("purchaseMaching", "data:" + data.toString())
        val bean = Gson().fromJson(data.toString(), SaleTechInfoBean::class.java)
        salerName = dataBean.salesmanNames
        salerId = dataBean.salesmanIds
        tvTime.text = DateUtil.TimeYMD(dataBean.createTime)
        tvSale.text = dataBean.salesmanNames
        if (isNotNull(dataBean.id)) {
          tvOrderNo.text = dataBean.id
          orderNoLayout.visibility = View.VISIBLE
        } else {
          orderNoLayout.visibility = View.GONE
        }
        etContractNo.setText(dataBean.contractNo)
        if (dataBean.shippingList != null) {
          shippingCarList.addAll(dataBean.shippingList)
        }
        if (bean.result.isNotEmpty()) {
          val resultBean = bean.result[0]
          if (resultBean.techInfoList != null && resultBean.techInfoList.size > 0 && resultBean.techInfoList[0] != null) {
            // techType comes from the first tech entry.
            techType = resultBean.techInfoList[0].technologyType
            for (techInfo: SaleTechInfoBean.ResultBean.TechInfoListBean in resultBean.techInfoList) {
              val info = ProductItemListBean()
              info.techType = techInfo.technologyType
              if (isNotNull(techInfo.colorNo)) {
                info.colorNo = techInfo.colorNo
              }
              if (isNotNull(techInfo.printNo)) {
                info.printNo = techInfo.printNo //印花号
              }
              if (isNotNull(techInfo.unit)) {
                info.unit = techInfo.unit
              }
              if (isNotNull(techInfo.backgroundColor)) {
                info.backgroundColor = techInfo.backgroundColor
              }
              if (isNotNull(techInfo.backgroundColor)) {
                info.backgroundColor = techInfo.backgroundColorName
              }
              // finishedProduct fills both quantity fields, so either quantity check in saveData
              // passes.
              if (isNotNull(techInfo.finishedProduct)) {
                info.productNumber = techInfo.finishedProduct
              }
              if (isNotNull(techInfo.finishedProduct)) {
                info.kgMeter = techInfo.finishedProduct
              }
              info.whetherIncludeTax = techInfo.whetherIncludeTax//是否含税0不含税  1含税
              info.price = techInfo.price
              // The entry's price fills both the line price and the unit price.
              info.unitPrice = techInfo.price
              info.productName = resultBean.productName
              info.productNo = resultBean.productNo
              info.orderId = resultBean.orderId
              info.processTechnology = "加工"
              shippingCarList.add(info)
            }
          }
        }

        rvSaleShipment?.adapter?.notifyDataSetChanged()
        val countMoney = CalculationUtil.countMoney(shippingCarList)
        tvCountMoney.text = "合计金额：" + StringUtil.addComma(countMoney.toString()) + "元"
        countAfterDiscount()

        //根据合同号切换状态
        InquireResultLayout?.visibility = View.GONE
        // Locks the contract field and hides the query as request 55 does, but the time and
        // salesman pickers stay active.
        tvInquire?.visibility = View.GONE
        etContractNo?.isFocusable = false
        etContractNo?.isFocusableInTouchMode = false
        showMoreLayout()
      }

      override fun onError(meg: String?) {
        Logger.d("purchaseMaching", "error:" + meg)
        toast(KeyInterface.ERROR)
      }
    })

  }
}
