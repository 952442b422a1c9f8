/*
 * A screen for filling in unit prices and remarks for an order's electronic codes. getData must
 * run first, because it reads the intent extras (order id, type, task type, price unit) that
 * initView and the price request depend on. initView binds each list field to its RecyclerView
 * adapter by reference. The network callback and the add and remove handlers then change those
 * same lists in place and call notifyDataSetChanged. saveUnitPrice posts the edited lists as JSON.
 * The billing dialog opens ElectronicBillingActivity with request code 88, and a result of 88
 * closes this screen in turn.
 */
package com.talvanix.supersend.activity.view.minetask

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.adapter.ElectronicCodeAddUnitPriceAdapter
import com.talvanix.supersend.adapter.ElectronicCodeDiscountAdapter
import com.talvanix.supersend.adapter.ElectronicCodeFeeAdapter
import com.talvanix.supersend.adapter.ElectronicCodeOtherAdapter
import com.talvanix.supersend.bean.DiscountBean
import com.talvanix.supersend.bean.ElectronicCodeAddUnitPriceCommitBean
import com.talvanix.supersend.bean.ElectronicCodeUnitPriceBean
import com.talvanix.supersend.bean.FeeBean
import com.talvanix.supersend.bean.OtherBean
import com.talvanix.supersend.bean.ShippingElectronicCodeListBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToastUtils
import com.talvanix.supersend.utils.ToolbarUtil
import com.talvanix.supersend.viewcustom.recycleview.NoScrollLinearLayoutManager

import java.io.Serializable

import kotlinx.android.synthetic.main.activity_electronic_code_add_unit_price.*

import org.json.JSONObject

/**
 * 添加单价界面
 */
class ElectronicCodeAddUnitPriceActivity : BaseActivity() {
    /**
     * feeList and discountList start empty, are cleared again by the price response, and only grow
     * through the add buttons in initView.
     */
    private var feeList: MutableList<FeeBean> = ArrayList()//费用备注item列表
    private var discountList: MutableList<DiscountBean> = ArrayList()//优惠备注item列表
    /**
     * Shared by the price response, the other-remark adapter and saveUnitPrice. The save sends it
     * as disFeeList when taskType is "1" and as otherList otherwise, matching the source lists it
     * was filled from.
     */
    private var otherList: MutableList<OtherBean> = ArrayList()//其他备注item列表
    /**
     * Filled from the response's unitPriceList and bound to rvProductUnitPrice. saveUnitPrice
     * edits its items in place before sending them.
     */
    private var mList: MutableList<ShippingElectronicCodeListBean> = ArrayList()//货运单价列表
    /**
     * Only carried through: read from the intent in getData and passed on unchanged to
     * ElectronicBillingActivity.
     */
    private var codeList: MutableList<ShippingElectronicCodeListBean> = ArrayList()

    /**
     * These defaults stay in effect when getData finds no matching extra, e.g. a missing taskType
     * keeps "1".
     */
    private var type: String = "bill"//账单：bill
    private var orderId: String = ""//订单编号
    private var priceUnitStr: String = "元"//计价单位
    private var taskType: String = "1"//任务类型

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_electronic_code_add_unit_price)
        // The order matters: getData sets the fields that initView and requestElectronicUnitPrice
        // read, and initView must create the adapters before the response arrives to notify them.
        getData()
        initView()
        requestElectronicUnitPrice()
    }

    /**
     * 获取电子码计价信息
     */
    private fun requestElectronicUnitPrice() {
        // The request body is a JSON object with the stored user's baseToken plus orderId and
        // taskType, posted to requestElectronicUnitPriceList.
        val params = JSONObject()
        params.put("baseToken", UserDbService.getInstance(this).getUser().getBaseToken())
        params.put("orderId", orderId)
        params.put("taskType", taskType)
        OkHttpUtil.getInstance().postJson(ApiConfig.requestElectronicUnitPriceList, params.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "data:$data")
                // The whole response is parsed with Gson into ElectronicCodeUnitPriceBean, and its
                // nested result object supplies every list used below.
                val result = Gson().fromJson(data.toString(), ElectronicCodeUnitPriceBean::class.java)
                result.result.apply {
                    mList.clear()
                    mList.addAll(this.unitPriceList)
                    // The view and adapter checks skip the refresh when either is absent.
                    if (rvProductUnitPrice != null && rvProductUnitPrice.adapter != null) {
                        rvProductUnitPrice.adapter.notifyDataSetChanged()
                    }
                    feeList.clear()

                    discountList.clear()

                    // The source list depends on two switches: type picks billing or shipping, and
                    // taskType "1" picks the DisFee list over the Other list. For example, type
                    // "bill" with taskType "2" adds billingOtherList.
                    if (type == "bill") {//账单
                        if (taskType == "1") {
                            otherList.addAll(this.billingDisFeeList)
                        } else {
                            otherList.addAll(this.billingOtherList)//其他备注
                        }
                    } else {
                        if (taskType == "1") {
                            otherList.addAll(this.shippingDisFeeList)
                        } else {
                            otherList.addAll(this.shippingOtherList)//其他备注
                        }
                    }


                    if (rvExpenses != null && rvExpenses.adapter != null) {
                        rvExpenses.adapter.notifyDataSetChanged()
                    }
                    if (rvDiscount != null && rvDiscount.adapter != null) {
                        rvDiscount.adapter.notifyDataSetChanged()
                    }

                    if (rvOther != null && rvOther.adapter != null) {
                        rvOther.adapter.notifyDataSetChanged()
                    }
                }
            }

            override fun onError(error: String?) {
                Logger.d("test", "error:$error")
                toast(KeyInterface.ERROR)
            }
        })
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, "填写单价")
        // With either taskType value, only the other-remark header and list are shown, while the
        // fee and discount sections stay hidden.
        if (taskType == "1") {
            feeLayout.visibility = View.GONE
            rvExpenses.visibility = View.GONE
            discountLayout.visibility = View.GONE
            rvDiscount.visibility = View.GONE
            otherLayout.visibility = View.VISIBLE
            rvOther.visibility = View.VISIBLE
        } else {
            feeLayout.visibility = View.GONE
            rvExpenses.visibility = View.GONE
            discountLayout.visibility = View.GONE
            rvDiscount.visibility = View.GONE
            otherLayout.visibility = View.VISIBLE
            rvOther.visibility = View.VISIBLE
        }

        //商品单价
        rvProductUnitPrice.layoutManager = NoScrollLinearLayoutManager(this)
        // The adapter receives type together with mList, so the same rows are built for bill or
        // shipping mode.
        var adapter = ElectronicCodeAddUnitPriceAdapter(this, mList, type)
        rvProductUnitPrice.adapter = adapter

        //费用备注
        rvExpenses.layoutManager = NoScrollLinearLayoutManager(this)
        var feeAdapter = ElectronicCodeFeeAdapter(this, feeList)
        feeAdapter.setPriceUnitStr(priceUnitStr)
        rvExpenses.adapter = feeAdapter
        // Removal and refresh go through rvExpenses.adapter, which is the feeAdapter set just
        // above.
        feeAdapter.setOnItemClickLitener(object : ElectronicCodeFeeAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                // The clicked position is counted from the end of the list. For example, with 3
                // items, position 0 removes index 2, the most recently added fee.
                val realPosition = feeList.size - position - 1
                feeList.removeAt(realPosition)
                rvExpenses.adapter.notifyDataSetChanged()
            }
        })

        //切换费用备注
        tvRemarkTitle.click {
            // Each click flips the header between the "不开票" and "开票" wording. The add handler
            // reads this text later to decide the invoice flag.
            var title = tvRemarkTitle.text.toString().trim()
            if (title == "不开票费用备注") {
                tvRemarkTitle.text = "开票费用备注"
            } else {
                tvRemarkTitle.text = "不开票费用备注"
            }
        }

        //新增费用备注
        ivAddMoney.click {
            var remark = etMoneyRemark.text.toString().trim()
            var Money = etMoney.text.toString().trim()
            // Both the remark and the amount must be non-blank after trimming, otherwise a toast
            // is shown and nothing is added.
            if (remark == "") {
                ToastUtils.showShort(this, "请输入费用备注")
                return@click
            }
            if (Money == "") {
                ToastUtils.showShort(this, "请输入金额")
                return@click
            }

            var bean = FeeBean()
            bean.setFeeName(remark)//名称
            bean.setFee(Money)//费用
            var title = tvRemarkTitle.text.toString().trim()
            // The invoice flag comes from the header text at the moment of adding: "0" while it
            // reads "不开票费用备注", "1" for any other text.
            if (title == "不开票费用备注") {
                bean.setWhetherInvoice("0")//是否纳入开票
            } else {
                bean.setWhetherInvoice("1")//是否纳入开票
            }
            // After the new item is appended and the list refreshed, both inputs are cleared for
            // the next entry.
            feeList.add(bean)
            rvExpenses.adapter.notifyDataSetChanged()
            etMoneyRemark.setText("")
            etMoney.setText("")
        }


        //优惠备注
        rvDiscount.layoutManager = NoScrollLinearLayoutManager(this)
        var discountAdapter = ElectronicCodeDiscountAdapter(this, discountList)
        discountAdapter.setPriceUnitStr(priceUnitStr)
        rvDiscount.adapter = discountAdapter
        discountAdapter.setOnItemClickLitener(object : ElectronicCodeDiscountAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                // Same end-relative mapping as the fee list: size minus position minus one.
                val realPosition = discountList.size - position - 1
                discountList.removeAt(realPosition)
                rvDiscount.adapter.notifyDataSetChanged()
            }
        })


        //切换优惠备注
        tvDiscountTitle.click {
            var title = tvDiscountTitle.text.toString().trim()
            if (title == "不开票优惠备注") {
                tvDiscountTitle.text = "开票优惠备注"
            } else {
                tvDiscountTitle.text = "不开票优惠备注"
            }
        }

        //新增优惠备注
        ivAddDiscount.click {
            // This mirrors the fee add handler, reading from the discount inputs and the discount
            // header.
            var remark = etDiscountRemark.text.toString().trim()
            var Discount = etMoney_discount.text.toString().trim()
            if (remark == "") {
                ToastUtils.showShort(this, "请填写费用备注")
                return@click
            }
            if (Discount == "") {
                ToastUtils.showShort(this, "请填写金额")
                return@click
            }

            var bean = DiscountBean()
            bean.setDiscountName(remark)
            bean.setDiscount(Discount)
            var title = tvDiscountTitle.text.toString().trim()
            if (title == "不开票优惠备注") {
                bean.setWhetherInvoice("0")//是否纳入开票
            } else {
                bean.setWhetherInvoice("1")//是否纳入开票
            }
            discountList.add(bean)
            rvDiscount.adapter.notifyDataSetChanged()
            etDiscountRemark.setText("")
            etMoney_discount.setText("")
        }


        //其他备注
        rvOther.layoutManager = NoScrollLinearLayoutManager(this)
        var otherAdapter = ElectronicCodeOtherAdapter(this, otherList)
        otherAdapter.setPriceUnitStr(priceUnitStr)
        rvOther.adapter = otherAdapter
        otherAdapter.setOnItemClickLitener(object : ElectronicCodeOtherAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                // Same end-relative mapping, so position 0 removes the last other-remark item in
                // the list.
                val realPosition = otherList.size - position - 1
                otherList.removeAt(realPosition)
                rvOther.adapter.notifyDataSetChanged()
            }
        })

        //切换其他备注
        tvOtherTitle.click {
            var title = tvOtherTitle.text.toString().trim()
            if (title == "不开票其他备注") {
                tvOtherTitle.text = "开票其他备注"
            } else {
                tvOtherTitle.text = "不开票其他备注"
            }
        }

        //新增其他备注
        ivAddOther.click {
            // This mirrors the fee add handler, using the other-remark inputs and the tvOtherTitle
            // text for the invoice flag.
            var remark = etOtherRemark.text.toString().trim()
            var Discount = etMoney_other.text.toString().trim()
            if (remark == "") {
                ToastUtils.showShort(this, "请填写其他备注")
                return@click
            }
            if (Discount == "") {
                ToastUtils.showShort(this, "请填写金额")
                return@click
            }

            var bean = OtherBean()
            bean.setOtherName(remark)
            bean.setOther(Discount)
            var title = tvOtherTitle.text.toString().trim()
            if (title == "不开票其他备注") {
                bean.setWhetherInvoice("0")//是否纳入开票
            } else {
                bean.setWhetherInvoice("1")//是否纳入开票
            }
            otherList.add(bean)
            rvOther?.adapter?.notifyDataSetChanged()
            etOtherRemark.setText("")
            etMoney_other.setText("")
        }

        //生成账单按钮
        tvGeneratingBill.click {
            // Opens the bottom dialog that chooses between the two billing modes.
            showOutDialog()
        }


        //下一步按钮
        btNext.click {
            // Posts the current prices and remarks; it does not leave this screen.
            saveUnitPrice()
        }
    }


    /**
     * Builds a full-width dialog anchored to the bottom of the screen with two ways to open
     * ElectronicBillingActivity, then shows it.
     */
    private fun showOutDialog() {
        val outBillCodeDialog = Dialog(this, R.style.my_dialog)
        val mLinearLayout = LayoutInflater.from(this).inflate(R.layout.layout_dialog_out_bill_code, null) as LinearLayout
        val view: View = mLinearLayout
        val tvSurplus = view.findViewById<TextView>(R.id.tv_surplus)
        // tvSurplus is shown only when StatusBarUtil reports a navigation bar on the device.
        if (StatusBarUtil.checkDeviceHasNavigationBar(this)) {
            tvSurplus!!.visibility = View.VISIBLE
        } else {
            tvSurplus!!.visibility = View.GONE
        }
        val btOutCodeBill: Button = view.findViewById(R.id.btOutCodeBill)
        val btOutBill: Button = view.findViewById(R.id.btOutBill)
        val btCancel: Button = view.findViewById(R.id.btCancel)

        // The two billing buttons send identical extras except isShowCode: true here, false for
        // btOutBill.
        btOutCodeBill.click {//出码账单
            val intent = Intent(this, ElectronicBillingActivity::class.java)
            intent.putExtra("orderId", orderId)
            intent.putExtra("type", type)
            intent.putExtra("codeList", codeList as Serializable)
            intent.putExtra("isShowCode", true)
            intent.putExtra("taskType", taskType)
            intent.putExtra("priceUnitStr", priceUnitStr)
            // Request code 88 pairs with onActivityResult, which finishes this screen when the
            // child returns 88. Each button also dismisses the dialog after starting the child.
            startActivityForResult(intent, 88)
            outBillCodeDialog.dismiss()
        }


        btOutBill.click {//生成账单
            val intent = Intent(this, ElectronicBillingActivity::class.java)
            intent.putExtra("orderId", orderId)
            intent.putExtra("type", type)
            intent.putExtra("codeList", codeList as Serializable)
            intent.putExtra("isShowCode", false)
            intent.putExtra("taskType", taskType)
            intent.putExtra("priceUnitStr", priceUnitStr)
            startActivityForResult(intent, 88)
            outBillCodeDialog.dismiss()
        }

        btCancel.click {//取消
            outBillCodeDialog.dismiss()
        }

        outBillCodeDialog.setContentView(view)
        val window = outBillCodeDialog.getWindow()
        window!!.setGravity(Gravity.BOTTOM)
        window.setWindowAnimations(R.style.dialogstyle) // 添加动画
        val lp = window.attributes
        // measure(0, 0) passes an UNSPECIFIED spec, so measuredHeight is the layout's natural
        // height. That height is used as the window height, and the width is set to the full
        // display width.
        mLinearLayout.measure(0, 0)
        lp.width = resources.displayMetrics.widthPixels
        lp.height = mLinearLayout.measuredHeight
        lp.alpha = 1f // 设置本身透明度
        window.attributes = lp
        outBillCodeDialog.show()

    }


    /**
     * 保存单价
     */
    private fun saveUnitPrice() {
        var saveBean = ElectronicCodeAddUnitPriceCommitBean()
        saveBean.setBaseToken(UserDbService.getInstance(this).getUser().getBaseToken())
        // priceType is "3" for a bill and "2" for any other type value.
        if (type == "bill") {
            saveBean.setPriceType("3")
        } else {
            saveBean.setPriceType("2")
        }
        if (taskType == "1") {
            saveBean.setDisFeeList(otherList)
        } else {
            saveBean.setOtherList(otherList)
        }
        saveBean.setTaskType(taskType)

        // For each price row, the billing or shipping fields are copied into the generic unitPrice
        // and whetherInvoice fields that are sent to the server. This overwrites the values held
        // in mList.
        for (bean in mList) {
            if (type == "bill") {
                bean.setUnitPrice(bean.billingUnitPrice)//单价
                bean.whetherInvoice = bean.billingWhetherInvoice//是否纳入开票
            } else {
                bean.setUnitPrice(bean.shippingUnitPrice)//单价
                bean.whetherInvoice = bean.shipmentWhetherInvoice//是否纳入开票
            }
            // A whetherInvoice value that isNotNull rejects is sent as "0".
            if (!isNotNull(bean.whetherInvoice)) {//如果为空
                bean.whetherInvoice = "0"
            }
        }

        saveBean.setUnitPriceList(mList)
        val json = Gson().toJson(saveBean)
        Logger.d("test", "json:$json")

        // On success only a toast is shown; the lists and the screen are left as they are.
        OkHttpUtil.getInstance().postJson(ApiConfig.requestSaveSeaShipmentUnitPrice, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "data:$data")
                toast("保存成功")
            }

            override fun onError(error: String?) {
                Logger.d("test", "error:$error")
                toast(KeyInterface.ERROR)
            }
        })
    }

    /**
     * Each field keeps its default unless the intent carries a non-null extra of the same name.
     */
    private fun getData() {
        if (intent == null) {
            return
        }

        if (intent.getStringExtra("type") != null) {
            type = intent.getStringExtra("type")
        }
        if (intent.getStringExtra("orderId") != null) {
            orderId = intent.getStringExtra("orderId")
        }
        if (intent.getStringExtra("taskType") != null) {
            taskType = intent.getStringExtra("taskType")
        }
        if (intent.getStringExtra("priceUnitStr") != null) {
            priceUnitStr = intent.getStringExtra("priceUnitStr")
        }

        if (intent.getSerializableExtra("codeList") != null) {
            // The extra is cast directly to a mutable list of ShippingElectronicCodeListBean.
            codeList = intent.getSerializableExtra("codeList") as MutableList<ShippingElectronicCodeListBean>
        }
    }

    /**
     * Returns result 88, the same code that onActivityResult here uses to close the screen, so a
     * parent waiting on request 88 can close in turn.
     */
    override fun onBackPressed() {
        setResult(88)
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request 88 answered with result 88 closes this screen. It passes 88 up to its own
        // caller first.
        if (requestCode == 88 && resultCode == 88) {//关闭上层页面
            setResult(88)
            finish()
        }
    }
}
