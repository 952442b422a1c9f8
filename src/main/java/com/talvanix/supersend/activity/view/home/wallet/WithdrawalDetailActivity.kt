/*
 * Shows the details of one withdrawal. It reads a request id from the launching intent, posts it
 * as JSON to the record-detail endpoint and fills the screen from the parsed
 * WithdrawalDetailResponse. onCreate runs initData first so the id is set before requestData sends
 * it, and runs initView before the request so the RecyclerView already has its adapter over mList
 * when the response arrives. The success callback sets the status views and header text, then
 * appends label/value rows to mList and tells the adapter to redraw. The error callback only logs
 * the message and shows a toast.
 */
package com.talvanix.supersend.activity.view.home.wallet

import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.adapter.WithdrawalAdapter
import com.talvanix.supersend.bean.PublicStringSelectedBean
import com.talvanix.supersend.bean.wallet.WithdrawalDetailResponse
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.top.perfectBankCard
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.DateUtil
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToolbarUtil
import org.json.JSONObject

class WithdrawalDetailActivity : BaseActivity() {

    /**
     * Empty until initData runs. If the intent carries no "requestId" extra, it stays empty and
     * that empty value is what gets posted.
     */
    private var requestId = ""
    /**
     * Label/value rows shown by WithdrawalAdapter. The list starts empty and is filled only in the
     * request's success callback.
     */
    private var mList: MutableList<PublicStringSelectedBean> = mutableListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_withdrawal_detail)
        initData()
        initView()
        requestData()
    }

    private fun requestData() {
        val jsonObject = JSONObject()
        jsonObject.put("requestId", requestId)
        Logger.d("test", "提现详情 json:${jsonObject}")
        OkHttpUtil.getInstance().postJson(
            ApiConfig.requestRecordDetail,
            jsonObject.toString(),
            object : OkHttpUtil.HttpCallBack {
                override fun onSuccess(data: JSONObject) {
                    Logger.d("test", "提现详情 data:${data}")
                    var response =
                        Gson().fromJson(data.toString(), WithdrawalDetailResponse::class.java)

                    // Called on the bank card object before its name and cardNo are read further
                    // down.
                    perfectBankCard(response.payBankCardWithdraw)
                    //状态 INIT提现中 FAIL失败 SUCCESS成功
                    when (response.withdrawStatus) {
                        "INIT" -> {
                            // Each branch sets the icon, the label text and the label color
                            // together. A status outside these three matches no branch, so
                            // ivStatus and tvStatus keep whatever the layout gives them.
                            Glide.with(this@WithdrawalDetailActivity).load(R.drawable.img_withdrawaling)
                                .into(findViewById<ImageView>(R.id.ivStatus))
                            findViewById<TextView>(R.id.tvStatus)?.text = "提现中"
                            findViewById<TextView>(R.id.tvStatus).setTextColor(
                                ContextCompat.getColor(this@WithdrawalDetailActivity,
                                    R.color.cffa12e
                                )
                            )
                        }
                        "FAIL" -> {
                            Glide.with(this@WithdrawalDetailActivity).load(R.drawable.img_withdrawal_fail)
                                .into(findViewById<ImageView>(R.id.ivStatus))
                            findViewById<TextView>(R.id.tvStatus)?.text = "提现失败"
                            findViewById<TextView>(R.id.tvStatus).setTextColor(
                                ContextCompat.getColor(this@WithdrawalDetailActivity,
                                    R.color.cFFFB4558
                                )
                            )
                        }
                        "SUCCESS" -> {
                            Glide.with(this@WithdrawalDetailActivity).load(R.drawable.img_withdrawal_succeed)
                                .into(findViewById<ImageView>(R.id.ivStatus))
                            findViewById<TextView>(R.id.tvStatus)?.text = "提现成功"
                            findViewById<TextView>(R.id.tvStatus).setTextColor(
                                ContextCompat.getColor(this@WithdrawalDetailActivity,
                                    R.color.cFF76B700
                                )
                            )
                        }
                    }
                    // A missing card or name becomes an empty string, so the header still renders
                    // as "提现至" with nothing after it.
                    var companyName = response.payBankCardWithdraw?.name ?: ""
                    val cardNo = response.payBankCardWithdraw?.cardNo ?: ""
                    // When isNotNull accepts the card number, its last four characters are
                    // appended in parentheses. For example, a name "X" with cardNo "6222001234"
                    // becomes "X(1234)".
                    if (isNotNull(cardNo)) {
                        var carNo =
                            cardNo.substring(cardNo.length - 4, cardNo.length)
                        companyName = "${companyName}(${carNo})"
                    }
                    findViewById<TextView>(R.id.tvCompany).text = "提现至${companyName}"
                    findViewById<TextView>(R.id.tvPrice)?.text = "${response.withdrawAmount}"
                    // The amount and fee rows are always added. Each of the six rows after them is
                    // added only when isNotNull accepts its field, so the list ends up with 2 to 8
                    // rows.
                    mList.add(
                        PublicStringSelectedBean(
                            "提现金额",
                            "${response.withdrawAmount}"
                        )
                    )
                    // The fee shows withdrawRate through toString, with no formatting applied.
                    mList.add(
                        PublicStringSelectedBean(
                            "手续费",
                            response.withdrawRate.toString()
                        )
                    )
                    if (isNotNull(response.payBankCardWithdraw?.bankName)) {
                        mList.add(
                            PublicStringSelectedBean(
                                "提现银行",
                                "${response.payBankCardWithdraw?.bankName ?: ""}"
                            )
                        )
                    }
                    // This row shows the whole card number, while the header above shows only its
                    // last four characters.
                    if (isNotNull(response.payBankCardWithdraw?.cardNo)) {
                        mList.add(
                            PublicStringSelectedBean(
                                "提现账号",
                                "${response.payBankCardWithdraw.cardNo}"
                            )
                        )
                    }
                    // Timestamps are rendered through DateUtil.TimeYMDHM for both this row and the
                    // completion-time row.
                    if (isNotNull(response.createTime)) {
                        mList.add(
                            PublicStringSelectedBean(
                                "提现时间",
                                "${DateUtil.TimeYMDHM(response.createTime)}"
                            )
                        )
                    }
                    if (isNotNull(response.withdrawSuccessTime)) {
                        mList.add(
                            PublicStringSelectedBean(
                                "完成时间",
                                "${DateUtil.TimeYMDHM(response.withdrawSuccessTime)}"
                            )
                        )
                    }
                    // This row uses the requestId returned in the response, not the one sent in
                    // the request.
                    if (isNotNull(response.requestId)) {
                        mList.add(
                            PublicStringSelectedBean(
                                "提现单号",
                                "${response.requestId}"
                            )
                        )
                    }
                    if (isNotNull(response.remark)) {
                        mList.add(PublicStringSelectedBean("备注", "${response.remark}"))
                    }


                    // The safe calls mean nothing is refreshed if the view or its adapter is
                    // absent. Normally initView has already attached an adapter built over mList.
                    findViewById<RecyclerView>(R.id.rvWithdrawal)?.adapter?.notifyDataSetChanged()
                }

                // On failure no rows are added and the status views are left untouched; only the
                // log entry and the generic error toast remain.
                override fun onError(meg: String?) {
                    Logger.d("test", "提现详情 error:${meg}")
                    toast(KeyInterface.ERROR)
                }
            })
    }

    /**
     * The "requestId" key matches the extra that WithdrawalRecordActivity puts when a row is
     * tapped.
     */
    private fun initData() {
        requestId = intent.getStringExtra("requestId") ?: ""
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, "详情")

        findViewById<RecyclerView>(R.id.rvWithdrawal).layoutManager =
            LinearLayoutManager(this)
        // The adapter is built over mList itself, so rows appended in onSuccess appear once
        // notifyDataSetChanged is called.
        findViewById<RecyclerView>(R.id.rvWithdrawal).adapter = WithdrawalAdapter(this, mList)

    }
}
