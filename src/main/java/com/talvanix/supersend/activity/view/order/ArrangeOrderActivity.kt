/*
 * Lets the user assign a purchase operator and a product operator to a contract, notify each of
 * them, or return the order with a reason. Contract id, operator names, ids and statuses are
 * copied from the launching intent into string fields. Click handlers and network callbacks read
 * and update those fields. The return switch gates the picker rows and decides what the confirm
 * button does. Picker results flow back through onActivityResult into the same fields, so later
 * notify requests send the newly chosen operator.
 */
package com.talvanix.supersend.activity.view.order

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView

import com.suke.widget.SwitchButton
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.activity.view.distribute.SelectSalerActivity
import com.talvanix.supersend.bean.OrderPurchaseDetailBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToolbarUtil

import org.json.JSONObject

/**
 * 合同订单排单页
 */
class ArrangeOrderActivity : BaseActivity() {

    /**
     * Sent as contractId in the notify and return requests; stays empty if the intent has no such
     * extra.
     */
    private var contractId = ""
    /**
     * The purchase operator fields start from the detail bean and are overwritten by a picker
     * result; both notify requests send the id and name.
     */
    private var copyOperatorId = ""
    private var copyOperatorName = ""
    /**
     * Only the values "2" and "3" allow the purchase picker and keep the return controls visible.
     */
    private var operatorStatus = ""

    /**
     * Product-side counterparts of the purchase fields above, with the same "2"/"3" status rule
     * applied to the product picker.
     */
    private var copyProductOperatorId = ""
    private var copyProductOperatorName = ""
    private var copyProductOperatorStatus = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_arrange_order)

        // getData must run after setContentView because it writes into TextViews, and before
        // initView because initView reads the status and name fields it fills.
        getData()
        initView()
    }

    private fun getData() {
        // Without an intent every field keeps its empty-string default, which hides the return
        // controls and leaves the notify buttons shown.
        intent ?: return
        if (null != intent.getStringExtra("contractId")) {
            contractId = intent.getStringExtra("contractId")!!
        }
        if (null != intent.getSerializableExtra("resultBean")) {
            // The serialized detail bean carries the current assignment under result.
            val detailBean = intent.getSerializableExtra("resultBean") as OrderPurchaseDetailBean
            val resultBean = detailBean.result
            // Nulls become "" so the later comparisons against "" treat a missing value as not
            // set.
            copyOperatorName = resultBean.copyOperatorName ?: ""
            copyOperatorId = resultBean.copyOperatorId ?: ""
            operatorStatus = resultBean.operatorStatus ?: ""

            findViewById<TextView>(R.id.tvPurchase).text = copyOperatorName

            copyProductOperatorName = resultBean.copyProductOperatorName ?: ""
            copyProductOperatorId = resultBean.copyProductOperatorId ?: ""
            copyProductOperatorStatus = resultBean.copyProductOperatorStatus ?: ""
            findViewById<TextView>(R.id.tvProduct).text = copyProductOperatorName
        }
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, "排单")

        /**
         * 退回按钮
         */
        findViewById<SwitchButton>(R.id.switch_button).setOnCheckedChangeListener { button, isChecked ->
            Logger.d("switch_button", "isChecked:" + isChecked)
            //退回
            if (isChecked) {
                // Checking the switch reveals the reason input, which requestReturnBack later
                // reads.
                findViewById<RelativeLayout>(R.id.returnReasonLayout).visibility = View.VISIBLE
            } else {

                findViewById<RelativeLayout>(R.id.returnReasonLayout).visibility = View.GONE

                // Unchecking also forces both notify rows visible again, whatever their earlier
                // state.
                findViewById<RelativeLayout>(R.id.noticePurchaseLayout).visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.noticeProductLayout).visibility = View.VISIBLE

            }
        }

        /*已经通知了采购了*/
        if (operatorStatus != "" && copyOperatorName != "") {
            // Both a status and a name must be present to count as already notified; either one
            // empty keeps the notify button.
            findViewById<TextView>(R.id.tvNoticePurchase).visibility = View.GONE
            findViewById<TextView>(R.id.tvHadNoticedPurchase).visibility = View.VISIBLE
        }

        /*已经通知了生产了*/
        if (copyProductOperatorStatus != "" && copyProductOperatorName != "") {
            findViewById<TextView>(R.id.tvNoticeProduct).visibility = View.GONE
            findViewById<TextView>(R.id.tvHadNoticedProduct).visibility = View.VISIBLE
        }

        /* 采购、生产状态都不是2或3时：退回按钮消失*/
        if ((operatorStatus == "2" || operatorStatus == "3") || (copyProductOperatorStatus == "2" || copyProductOperatorStatus == "3")) {

        } else {
            // The return controls stay only if either status is "2" or "3". For example, purchase
            // "2" with product "5" keeps them, while "1" with "4" hides them.
            findViewById<RelativeLayout>(R.id.returnBackLayout).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.returnReasonLayout).visibility = View.GONE
        }

        /*选择采购*/
        findViewById<RelativeLayout>(R.id.selectPurchase).click {

            // Picking is ignored while the switch is checked, so a return cannot be mixed with a
            // reassignment.
            val isChecked = findViewById<SwitchButton>(R.id.switch_button).isChecked
            if (isChecked) {// 退回时不可选择
                return@click
            }

            //状态为2或3时才可选择采购
            if ((operatorStatus == "2" || operatorStatus == "3")) {
                val intent = Intent(this@ArrangeOrderActivity, SelectSalerActivity::class.java)
                intent.putExtra("rightPurchase", true)
                // Request code 3433 is how onActivityResult tells a purchase pick apart from a
                // product pick.
                startActivityForResult(intent, 3433)
            } else {
                toast("任务已开始")
            }
        }

        /*通知采购*/
        findViewById<TextView>(R.id.tvNoticePurchase).click {
            requestNoticePurchase()
        }

        /*选择生产人*/
        findViewById<RelativeLayout>(R.id.selectProduct).click {

            val isChecked = findViewById<SwitchButton>(R.id.switch_button).isChecked
            if (isChecked) {// 退回时不可选择
                return@click
            }

            //状态为2或3时才可选择生产
            if (copyProductOperatorStatus == "2" || copyProductOperatorStatus == "3") {
                val intent = Intent(this@ArrangeOrderActivity, SelectSalerActivity::class.java)
                intent.putExtra("rightGlobalDistribute", true)
                // Request code 3478 routes the result into the product fields.
                startActivityForResult(intent, 3478)
            } else {
                toast("任务已开始")
            }
        }

        /*通知生产*/
        findViewById<TextView>(R.id.tvNoticeProduct).click {
            requestNoticeProduct()
        }

        /*确定按钮*/
        findViewById<Button>(R.id.btNext).click {
            // The same button either submits a return or just closes, depending on the switch.
            requestReturnBack()
        }
    }

    /**
     * 通知生产
     */
    private fun requestNoticeProduct() {

        // Both the product name and id must be set. The purchase pair is sent as-is, even if
        // empty.
        if (copyProductOperatorName == "" || copyProductOperatorId == "") {
            toast("生产人不能为空")
            return
        }

        // The payload carries both operator pairs, so the current purchase choice is sent along
        // with the product notification.
        val jsonObject = JSONObject()
        jsonObject.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        jsonObject.put("operatorCopyId", copyOperatorId)
        jsonObject.put("operatorCopyName", copyOperatorName)
        jsonObject.put("productCopyOperatorId", copyProductOperatorId)
        jsonObject.put("productCopyOperatorName", copyProductOperatorName)
        jsonObject.put("contractId", contractId)

        // 日志中不输出令牌
        val logJson = JSONObject(jsonObject.toString())
        // The logged copy is a separate object built from the serialized text, so removing the
        // token leaves the sent payload intact.
        logJson.remove("baseToken")
        Logger.d("test", "json:" + logJson.toString())

        val finalUrl: String = ApiConfig.requestArrangeOrder

        OkHttpUtil.getInstance().postJson(finalUrl, jsonObject.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "data:" + data.toString())
                // Only a successful response swaps the button for the notified label; on error the
                // button stays so the user can retry.
                findViewById<TextView>(R.id.tvNoticeProduct).visibility = View.GONE
                findViewById<TextView>(R.id.tvHadNoticedProduct).visibility = View.VISIBLE
            }

            override fun onError(meg: String?) {
                Logger.d("test", "error:" + meg)
                toast(KeyInterface.ERROR)
            }

        })
    }

    /**
     * 通知采购
     */
    private fun requestNoticePurchase() {

        // Requires only the purchase pair. The product pair may still be empty in the request.
        if (copyOperatorName == "" || copyOperatorId == "") {
            toast("采购人不能为空")
            return
        }
        val jsonObject = JSONObject()
        jsonObject.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        jsonObject.put("operatorCopyId", copyOperatorId)
        jsonObject.put("operatorCopyName", copyOperatorName)
        jsonObject.put("productCopyOperatorId", copyProductOperatorId)
        jsonObject.put("productCopyOperatorName", copyProductOperatorName)
        jsonObject.put("contractId", contractId)

        // 日志中不输出令牌
        val logJson = JSONObject(jsonObject.toString())
        logJson.remove("baseToken")
        Logger.d("test", "json:" + logJson.toString())

        val finalUrl: String = ApiConfig.requestArrangeOrder

        OkHttpUtil.getInstance().postJson(finalUrl, jsonObject.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "data:" + data.toString())
                // Same swap as the product side, applied to the purchase row.
                findViewById<TextView>(R.id.tvNoticePurchase).visibility = View.GONE
                findViewById<TextView>(R.id.tvHadNoticedPurchase).visibility = View.VISIBLE
            }

            override fun onError(meg: String?) {
                Logger.d("test", "error:" + meg)
                toast(KeyInterface.ERROR)
            }

        })
    }

    /**
     * 退回
     */
    private fun requestReturnBack() {

        // The switch state at click time, not at the moment the reason was typed, picks the
        // branch.
        val isChecked = findViewById<SwitchButton>(R.id.switch_button).isChecked
        //退回
        if (isChecked) {

            val jsonObject = JSONObject()
            jsonObject.put("baseToken", UserDbService.getInstance(this).user.baseToken)
            jsonObject.put("contractId", contractId)
            // The reason is trimmed but not checked, so an empty string can be submitted.
            jsonObject.put("returnReason", findViewById<EditText>(R.id.etReturnReason).text.toString().trim())

            // 日志中不输出令牌
            val logJson = JSONObject(jsonObject.toString())
            logJson.remove("baseToken")
            Logger.d("test", "json:" + logJson.toString())

            val finalUrl: String = ApiConfig.requestArrangeReturnBack

            OkHttpUtil.getInstance().postJson(finalUrl, jsonObject.toString(), object : OkHttpUtil.HttpCallBack {
                override fun onSuccess(data: JSONObject) {
                    Logger.d("test", "data:" + data.toString())
                    // The screen closes only after the server accepts the return. An error leaves
                    // it open with a toast.
                    finish()
                }

                override fun onError(meg: String?) {
                    Logger.d("test", "error:" + meg)
                    toast(KeyInterface.ERROR)
                }

            })
        } else {//不退回

            // With the switch off nothing is sent; notifications already happened through their
            // own buttons.
            finish()
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result is accepted only when both the request code 3433 and the result code 101
        // match; a cancelled picker changes nothing.
        if (requestCode == 3433 && resultCode == 101) {//采购

            data ?: return

            // The !! calls throw if the picker omits salerName or salerId, so the picker must
            // return both extras with code 101.
            copyOperatorName = data.getStringExtra("salerName")!!
            copyOperatorId = data.getStringExtra("salerId")!!

            findViewById<TextView>(R.id.tvPurchase).text = copyOperatorName
        }
        // Mirrors the purchase branch but fills the product fields, which requestNoticeProduct
        // then sends.
        if (requestCode == 3478 && resultCode == 101) {//生产

            data ?: return

            copyProductOperatorName = data.getStringExtra("salerName")!!
            copyProductOperatorId = data.getStringExtra("salerId")!!
            findViewById<TextView>(R.id.tvProduct).text = copyProductOperatorName
        }
    }
}
