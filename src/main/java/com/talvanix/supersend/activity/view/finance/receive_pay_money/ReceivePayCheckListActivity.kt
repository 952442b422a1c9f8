/*
 * Shows the monthly receivable or payable statement for one finance host and lets the user edit
 * its uninvoiced total. onCreate reads the intent extras, builds the views with the current month
 * as the default date range, then posts a request. The JSON response is parsed with Gson and
 * written into the summary text views and into mList, which backs the RecyclerView adapter.
 * Picking another month resets minDate and maxDate to that month's first and last day and requests
 * again. When fromFinance is set, tapping the total opens a dialog that computes unbilled minus
 * billed and posts the result back.
 */
package com.talvanix.supersend.activity.view.finance.receive_pay_money

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.text.Editable

import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.adapter.ReceiveCheckListAdapter
import com.talvanix.supersend.bean.ReceiveCheckListBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.minterface.getTimeInterface
import com.talvanix.supersend.minterface.mTextWatcher
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.getPriceUnitStr
import com.talvanix.supersend.top.getTimePicker
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.DateUtil
import com.talvanix.supersend.utils.KeybordS
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.StringUtil
import com.talvanix.supersend.utils.ToastUtils
import com.talvanix.supersend.utils.ToolbarUtil

import java.util.Date

import kotlinx.android.synthetic.main.activity_receive_check_list.*
import kotlinx.android.synthetic.main.layout_dialog_check_list.*

import org.json.JSONObject

/**
 * 应收/应付对账单
 */
class ReceivePayCheckListActivity : BaseActivity() {

    /**
     * Gates the edit dialog on tvTotal; it stays false unless the intent sets it.
     */
    private var fromFinance = false
    /**
     * maxDate and minDate hold the "yyyy-MM-dd" bounds sent with each request; initView fills them
     * before the first requestData call.
     */
    var maxDate = ""
    var minDate = ""
    /**
     * page stays 1 and size stays 100 in every request here, since nothing advances them.
     */
    private var page = 1
    private var size = 100
    private var financeHostId = ""
    /**
     * Uninvoiced total kept as a string: taken from the intent, overwritten while the dialog is
     * edited, and replaced by the saved surplus.
     */
    var noBilling = ""
    /**
     * "1" selects the receivable titles and any other value the payable ones; the adapter receives
     * it too.
     */
    private var hostType = "1"
    /**
     * The adapter holds this same list instance, so it is cleared and refilled in place rather
     * than reassigned.
     */
    private val mList = mutableListOf<ReceiveCheckListBean.ResultBean.JournalListBean>()
    private var priceUnit = "元"
    private var priceUnitStr = "元"
    /**
     * getData must run before initView, because initView reads hostType and noBilling to set
     * titles and the total text.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_receive_check_list)
        getData()
        initView()
        requestData()
    }

    /**
     * Each string extra is copied only when present, so a missing extra keeps the field's default.
     */
    private fun getData() {
        if (intent == null) {
            return
        }

        if (intent.getStringExtra("financeHostId") != null) {
            financeHostId = intent.getStringExtra("financeHostId")
        }
        if (intent.getStringExtra("hostType") != null)
            hostType = intent.getStringExtra("hostType")
        if (intent.getStringExtra("noBilling") != null)
            noBilling = intent.getStringExtra("noBilling")
        fromFinance = intent.getBooleanExtra("fromFinance", false)
    }

    /**
     * Users with rightCompanyFinanceSale send saleManId -1, and all other users send their own id;
     * the callbacks then update the views.
     */
    fun requestData() {

        val user = UserDbService.getInstance(this).user

        val json = JSONObject()
        if (user.rightCompanyFinanceSale) {
            json.put("saleManId", -1)
        } else {
            json.put("saleManId", user.id)
        }
        json.put("baseToken", user.baseToken)
        json.put("saleManName", user.name)
        json.put("page", page)
        json.put("size", size)
        json.put("maxDate", maxDate)
        json.put("minDate", minDate)
        json.put("financeHostId", financeHostId)
        Logger.d("receiveCheckList", "json:" + json.toString())
        OkHttpUtil.getInstance().postJson(ApiConfig.requestReceivableList, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("receiveCheckList", "data:" + data.toString())
                // Gson maps the whole response into the bean, and getSucceed then applies it to
                // the screen.
                val resultBean = Gson().fromJson(data.toString(), ReceiveCheckListBean::class.java)
                getSucceed(resultBean)
            }

            override fun onError(meg: String?) {
                Logger.d("receiveCheckList", "error:" + meg)
                ToastUtils.showShort(this@ReceivePayCheckListActivity, KeyInterface.ERROR)
            }
        })
    }

    /**
     * A null bean changes nothing. Each summary view is written only when its value passes
     * isNotNull, so a missing value leaves the text from the previous month on screen.
     */
    private fun getSucceed(resultBean: ReceiveCheckListBean?) {
        if (resultBean == null) {
            return
        }
        priceUnit = resultBean.result.priceUnit ?: "元"
        // This local priceUnitStr comes from the response and shadows the field, but only for the
        // texts set in this method.
        val priceUnitStr = resultBean.result.priceUnit.getPriceUnitStr()
        tvTotal.text = "未开票总额（非本月）：" + StringUtil.addComma(noBilling) + priceUnitStr

        if (resultBean.result.financeHostName.isNotNull()) {
            tvCompanyName.text = resultBean.result.financeHostName
        }
        if (resultBean.result.financeHostAbbreviation.isNotNull()) {
            tvAbbreviation.text = "(" + resultBean.result.financeHostAbbreviation + ")"
        }
        if (resultBean.result.priceInitReceivable.isNotNull()) {
            tvInitialSave.text = StringUtil.addComma(resultBean.result.priceInitReceivable) + priceUnitStr
        }
        if (resultBean.result.priceEndReceivable.isNotNull()) {
            tvEndReceivable.text = StringUtil.addComma(resultBean.result.priceEndReceivable) + priceUnitStr
        }
        if (resultBean.result.pricePlusTotal.isNotNull()) {
            tvPricePlusTotal.text = StringUtil.addComma(resultBean.result.pricePlusTotal) + priceUnitStr
        }
        if (resultBean.result.priceTakeBackTotal.isNotNull()) {
            tvPriceTakeBackTotal.text = StringUtil.addComma(resultBean.result.priceTakeBackTotal) + priceUnitStr
        }
        if (resultBean.result.priceWipeZeroTotal.isNotNull()) {
            tvPriceWipeZeroTotal.text = StringUtil.addComma(resultBean.result.priceWipeZeroTotal) + priceUnitStr
        }

        // Clearing and then refilling the shared list before notifyDataSetChanged makes the
        // adapter show exactly the new journal rows.
        mList.clear()
        mList.addAll(resultBean.result.journalList)
        rvReceiveCheckList.adapter.notifyDataSetChanged()
    }

    /**
     * Sets the title and the label by hostType, wires the click handlers, sets the default month
     * range and attaches the adapter.
     */
    private fun initView() {
        StatusBarUtil.setTransparent(this)
        if (hostType == "1") {
            ToolbarUtil.settoolbar(this, "应收对账单")
            tvCountReceivePay.text = "收回合计"
        } else {
            ToolbarUtil.settoolbar(this, "应付对账单")
            tvCountReceivePay.text = "支出合计"
        }

        tvTotal.text = "未开票总额（非本月）：" + StringUtil.addComma(noBilling) + priceUnitStr
        click(tvTotal) {
            if (fromFinance) {
                totalDialog()
            }
        }

        click(ivShare) {
            val share_intent = Intent(Intent.ACTION_SEND)
            share_intent.setType("text/plain")
            share_intent.putExtra(Intent.EXTRA_TEXT, "分享内容")
            startActivity(Intent.createChooser(share_intent, "分享"))
        }

        // Both bounds start as the current year-month and are then widened to whole days. For a
        // 30-day month, minDate ends in "-01" and maxDate ends in "-30".
        maxDate = DateUtil.getCurrentYearMonth()
        minDate = DateUtil.getCurrentYearMonth()

        val currentTimeYear = DateUtil.getCurrentTimeYear()
        val currentTimeMonth = DateUtil.getCurrentTimeMonth()
        val monthDays = DateUtil.getMonthDays(currentTimeYear.toInt(), currentTimeMonth.toInt())

        minDate += "-01"
        maxDate += "-" + monthDays
        tvTime.text = DateUtil.getTimeyyyyMM()
        click(selectTimeLayout) {
            // The picked date is shown as "yyyy年MM月" and reformatted as "yyyy-MM" to build the new
            // range.
            getTimePicker(this, tvTime, object : getTimeInterface {
                override fun callBack(date: Date) {
                    val timeyyyyMM = DateUtil.getTime(date, "yyyy年MM月")
                    tvTime.text = timeyyyyMM
                    val time = DateUtil.getTime(date, "yyyy-MM")
                    maxDate = time
                    minDate = time

                    // Splitting "yyyy-MM" gives the year and month numbers that getMonthDays needs
                    // to find the last day.
                    val split = time.split("-")
                    val monthDays = DateUtil.getMonthDays(split[0].toInt(), split[1].toInt())

                    minDate += "-01"
                    maxDate += "-" + monthDays

                    // The request is repeated with the new range; page is not reset because it
                    // never changes.
                    requestData()
                }

            })?.show()
        }

        rvReceiveCheckList.layoutManager = LinearLayoutManager(this)
        rvReceiveCheckList.adapter = ReceiveCheckListAdapter(this, mList, hostType)
    }

    /**
     * billing and surplus are captured by both text listeners and read when the user confirms.
     * Because surplus starts at the full unbilled total, confirming without edits sends that total
     * with billing 0.
     */
    private fun totalDialog() {

        var billing = 0.0
        var surplus = noBilling.toDouble()
        val dialog: Dialog
        dialog = Dialog(this, R.style.add_dialog)
        dialog.setContentView(R.layout.layout_dialog_check_list)

        val etUnBilledTotal = dialog.etUnBilledTotal
        val etBilledTotal = dialog.etBilledTotal
        val tvSurplusBilledTotal = dialog.tvSurplusBilledTotal

        val my_tishi_dialog_decide = dialog.my_tishi_dialog_decide
        val my_tishi_dialog_cancle = dialog.my_tishi_dialog_cancle

        // Both fields are pre-filled with the comma-formatted unbilled total.
        etUnBilledTotal.setText(StringUtil.addComma(noBilling))
        tvSurplusBilledTotal.setText(StringUtil.addComma(noBilling))

        // Focus goes to the billed field and the keyboard opens there, because that is the value
        // usually entered.
        etBilledTotal.requestFocus()
        KeybordS.openKeybord(etBilledTotal, this)

        // Editing the unbilled field first re-reads the billed field so the remainder uses its
        // current value. For example, unbilled "1,000" has its commas stripped to 1000, and with
        // billed 250 the remainder becomes 750.0.
        etUnBilledTotal.addTextChangedListener(object : mTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                val toString = etBilledTotal.text.toString()
                if (toString.trim() != "") {
                    billing = etBilledTotal.text.toString().trim().toDouble()
                }
                noBilling = s?.toString()?.trim() ?: "0"
                noBilling = noBilling.replace(",", "")
                if (noBilling != "") {
                    //总额-已开票
                    surplus = noBilling.toDouble() - billing
                    tvSurplusBilledTotal.setText(StringUtil.addComma(surplus.toString()))
                }
            }
        })

        // An empty billed field is skipped, so billing keeps its last value. Otherwise the
        // unbilled field is re-read without commas and the remainder is recomputed.
        etBilledTotal.addTextChangedListener(object : mTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                if (s.toString().isNotNull()) {
                    billing = s.toString().toDouble()
                    val toString = etUnBilledTotal.text.toString()
                    if (toString.trim() != "") {
                        noBilling = etUnBilledTotal.text.toString().trim().replace(",", "")
                    }
                    surplus = noBilling.toDouble() - billing
                    tvSurplusBilledTotal.setText(StringUtil.addComma(surplus.toString()))
                }
            }
        })

        // Cancel closes the keyboard and dismisses the dialog without sending anything.
        click(my_tishi_dialog_cancle) {
            KeybordS.closeKeybord(etBilledTotal, this)
            dialog.dismiss()
        }
        // Confirm sends the current surplus and billing, then dismisses at once without waiting
        // for the response.
        click(my_tishi_dialog_decide) {

            requestSave(surplus, billing)

            KeybordS.closeKeybord(etBilledTotal, this)
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * Posts the remainder as noBilling together with the billed amount for this finance host.
     */
    private fun requestSave(surplus: Double, billing: Double) {
        val json = JSONObject()
        val user = UserDbService.getInstance(this).user
        json.put("baseToken", user.baseToken)
        json.put("financeHostId", financeHostId)
        json.put("noBilling", surplus)
        json.put("billing", billing)
        Logger.d("checkList", "json:" + json.toString())
        OkHttpUtil().postJson(ApiConfig.reqeustupdateFinanceBilling, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("checkList", "data:" + data.toString())
                toast("保存成功")
                // On success the saved remainder becomes the new noBilling, so tvTotal shows it
                // and the next dialog starts from it.
                noBilling = surplus.toString()
                tvTotal.text = "未开票总额（非本月）：" + StringUtil.addComma(noBilling) + priceUnitStr
            }

            override fun onError(meg: String?) {
                Logger.d("checkList", "error:" + meg)
                // On error only a toast is shown and tvTotal keeps its previous text.
                ToastUtils.showShort(this@ReceivePayCheckListActivity, KeyInterface.ERROR)
            }

        })
    }

}
