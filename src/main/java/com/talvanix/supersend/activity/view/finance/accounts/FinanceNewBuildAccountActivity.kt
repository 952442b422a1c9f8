/*
 * Creates a new finance account or edits an existing one, depending on whether an "id" extra was
 * passed in. initData copies the intent extras into fields, and initView then uses those fields to
 * set the title, prefill the inputs and lock the currency when editing. The currency buttons keep
 * exactly one of them selected. The confirm button rejects a blank name, then posts a JSON form
 * built from the inputs and the locally stored user. On success it sets a result and closes; on
 * error it shows the message.
 */
package com.talvanix.supersend.activity.view.finance.accounts

import android.os.Bundle
import android.view.View
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToolbarUtil
import kotlinx.android.synthetic.main.activity_finance_new_build_account.*
import org.json.JSONObject

class FinanceNewBuildAccountActivity : BaseActivity() {

    //财务账户id
    private var financeAccountCompanyId: String? = null
    /**
     * A null value means create mode; otherwise this is edit mode and the value is sent as "id".
     */
    private var accountId: String? = null
    private var openName: String = ""
    private var priceInitReceivable: String = ""
    /**
     * This default is compared in initView to decide which currency button stays visible in edit
     * mode.
     */
    private var priceUnit: String = "人民币"


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_finance_new_build_account)
        // Must run before initView, because initView branches on the fields filled here.
        initData()
        initView()
    }

    private fun initData() {
        if (intent == null) return
        financeAccountCompanyId = intent.getStringExtra("financeAccountCompanyId")
        accountId = intent.getStringExtra("id")
        openName = intent.getStringExtra("openName") ?: ""
        priceUnit =  intent.getStringExtra("priceUnit") ?: "人民币"
        priceInitReceivable = intent.getStringExtra("priceInitReceivable") ?: ""

    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        if (accountId == null) {
            ToolbarUtil.settoolbar(this, "新建账户")
            btTypeRMB.isSelected = true
            btNext.text = "确认添加"
        } else {
            ToolbarUtil.settoolbar(this, "编辑账户")
            etAccountName.setText(openName)
            if (priceUnit == "人民币") {
                btTypeRMB.isSelected = true
                btTypeDollar.isSelected = false
                // In edit mode only the saved currency's button stays visible, so the user cannot
                // switch currency.
                btTypeDollar.visibility = View.GONE
                tvPriceUnitStr.text = "元"
            } else{
                btTypeRMB.isSelected = false
                btTypeDollar.isSelected = true
                btTypeRMB.visibility = View.GONE
                tvPriceUnitStr.text = "美元"
            }
            etPrice.setText(priceInitReceivable)
            btNext.text = "确认修改"
        }

        //点击人民币
        btTypeRMB.click {
            btTypeRMB.isSelected = true
            btTypeDollar.isSelected = false
            tvPriceUnitStr.text = "元"
        }

        //点击美元
        btTypeDollar.click {
            btTypeRMB.isSelected = false
            btTypeDollar.isSelected = true
            tvPriceUnitStr.text = "美元"
        }

        //点击完成
        btNext.click {
            val trim = etAccountName.text.toString().trim()
            // Whitespace-only names count as empty; "  " trims to "", shows the toast and sends no
            // request.
            if(trim == ""){
                toast("账户名称不能为空")
                return@click
            }
            requestSaveAccount()
        }
    }

    /**
     * 保存账户信息
     */
    private fun requestSaveAccount() {
        val user = UserDbService.getInstance(this).user
        //提交表单保存开户信息
        val json = JSONObject()
        // In create mode accountId is null, and JSONObject.put with a null value leaves "id" out
        // of the body.
        json.put("id", accountId)
        json.put("baseToken", user.baseToken)
        json.put("companyId", user.companyId)
        json.put("operatorName", user.name)
        json.put("operatorId", user.id)
        json.put("equipment", KeyInterface.EQUIPMENT)
        json.put("financeAccountCompanyId", financeAccountCompanyId)
        val accountName = etAccountName.text.toString()
        json.put("openName", accountName.trim())
        json.put("salesManId", -1)
        val price = etPrice.text.toString()
        json.put("priceInitReceivable", price.trim())
        //选中的币种
        if (btTypeRMB.isSelected) {
            json.put("priceUnit", "人民币")
        } else if (btTypeDollar.isSelected) {
            json.put("priceUnit", "美元")
        }
        //post请求，日志中不输出token
        val logJson = JSONObject(json.toString())
        logJson.remove("baseToken")
        Logger.d("test", "保存开户json:$logJson")
        showLoadingDialog()
        OkHttpUtil.getInstance().postJson(ApiConfig.requestSaveFinanceAccount, json.toString(),
                object : OkHttpUtil.HttpCallBack {
                    override fun onSuccess(data: JSONObject) {
                        closeLoadingDialog()
                        Logger.d("test", "保存开户data:$data")
                        toast("保存成功")
                        // The result is set before finish so the calling screen receives it.
                        setResult(34)
                        finish()
                    }

                    override fun onError(meg: String?) {
                        closeLoadingDialog()
                        Logger.d("test", "保存开户error:$meg")
                        // A null message shows the text "null" because of toString.
                        toast(meg.toString())
                    }

                })
    }

}
