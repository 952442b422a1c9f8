/*
 * Lets the user create or edit a contract template holding one party's company details, or delete
 * an existing template, by posting JSON to the server. The intent extras pick the mode: a
 * contractHistoryId starts a detail request whose response fills the form, and it switches the
 * screen to edit mode with delete shown, while hostType picks the party label. The province, city
 * and area fields are shared state, written by the detail response or the address dialog and read
 * when saving. getData must run before initView, because initView reads the ids it sets.
 */
package com.talvanix.supersend.activity.view.distribute.contract

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView

import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.model.DialogModel
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.bean.TemplateDeatilBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.global.MyApplication
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.minterface.CommonDialogInterface
import com.talvanix.supersend.top.checkEmpty
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToastUtils
import com.talvanix.supersend.utils.ToolbarUtil
import com.talvanix.supersend.viewcustom.dialog.AddressDialog
import com.talvanix.supersend.viewcustom.dialog.AddressSelectorDialog

import org.json.JSONObject

class AddEditTemplateActivity : BaseActivity() {

    /**
     * Created on first use and reused each time the address row is tapped.
     */
    private var addressSelectorDialog: AddressSelectorDialog? = null
    /**
     * Region parts start empty and stay empty unless the detail response or the address dialog
     * supplies them; the save request sends them as they are.
     */
    private var area = ""
    private var city = ""
    private var province = ""
    /**
     * Empty means add mode and non-empty means edit mode; it is also sent on save, so an add
     * request carries an empty id.
     */
    private var contractHistoryId = ""
    /**
     * Only the value "1" selects the supplier label; any other value, including empty, selects the
     * demand-side label.
     */
    private var hostType = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_template)
        // Must come before initView, which branches on contractHistoryId and hostType as set here.
        getData()
        initView()
    }

    private fun getData() {
        // Without an intent the defaults stay empty, so the screen opens in add mode.
        if (intent == null) {
            return
        }
        if (intent.getStringExtra("contractHistoryId") != null) {
            // Only a present id triggers the detail fetch; the response arrives later and fills
            // views that already exist after setContentView.
            contractHistoryId = intent.getStringExtra("contractHistoryId")
            requestTemplateDetail()
        }
        if (intent.getStringExtra("hostType") != null) {
            hostType = intent.getStringExtra("hostType")
        }
    }

    /**
     * Posts the user's token and template id; on success the whole response object is parsed into
     * a bean and handed to getTemplateDetailSucceed, and on error only a generic toast is shown.
     */
    private fun requestTemplateDetail() {
        val jsonObject = JSONObject()
        jsonObject.put("baseToken", UserDbService.getInstance(this@AddEditTemplateActivity).getUser().baseToken)
        jsonObject.put("contractHistoryId", contractHistoryId)
        OkHttpUtil().postJson(ApiConfig.requestTemplateDetail, jsonObject.toString(),
            object : OkHttpUtil.HttpCallBack{
                override fun onSuccess(data: JSONObject) {
                    Logger.d("template","data:${data.toString()}")
                    val mBean=Gson().fromJson<TemplateDeatilBean>(data.toString(), TemplateDeatilBean::class.java)
                    getTemplateDetailSucceed(mBean)
                }

                override fun onError(meg: String?) {
                    Logger.d("template","error:${meg}")
                    ToastUtils.showShort(this@AddEditTemplateActivity, KeyInterface.ERROR)
                }

            })
    }

    /**
     * Copies each result field into its matching input; a null bean returns early and leaves the
     * form blank.
     */
    private fun getTemplateDetailSucceed(bean:TemplateDeatilBean?) {
        if (bean==null){
            return
        }
        val result=bean.result
        findViewById<EditText>(R.id.etAccountP).setText(result.account)
        findViewById<EditText>(R.id.etDetailAddressP).setText(result.address)
        findViewById<EditText>(R.id.etAgentP).setText(result.agent)
        findViewById<EditText>(R.id.etbankP).setText(result.bank)
        findViewById<EditText>(R.id.tvTemplate).setText(result.contractName)
        findViewById<EditText>(R.id.etFaxP).setText(result.fax)
        findViewById<EditText>(R.id.etLegalRepresentativeP).setText(result.legalRepresentative)
        findViewById<EditText>(R.id.etCompanyNameP).setText(result.name)
        findViewById<EditText>(R.id.etClause).setText(result.remark)
        findViewById<EditText>(R.id.etTaxNoP).setText(result.taxNo)
        findViewById<EditText>(R.id.etPhoneP).setText(result.tel)
        // A region part is replaced only when the response value passes isNotNull; otherwise the
        // previous value is kept.
        if (result.province.isNotNull()){
            province=result.province
        }
        if (result.city.isNotNull()){
            city=result.city
        }
        if (result.area.isNotNull()){
            area=result.area
        }
        // Joined with no separator, so province "A", city "B" and area "C" display as "ABC".
        findViewById<TextView>(R.id.tvCompanyAddressP).setText(province+city+area)
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this@AddEditTemplateActivity)
        // Edit mode shows the delete link and a save label; add mode hides delete and uses an add
        // label.
        if (contractHistoryId!=""){
            ToolbarUtil.settoolbar(this@AddEditTemplateActivity, "编辑模板")
            findViewById<TextView>(R.id.tvDelete).visibility=View.VISIBLE
            findViewById<Button>(R.id.btNext).setText("保存编辑")
        }else{
            ToolbarUtil.settoolbar(this@AddEditTemplateActivity, "添加模板")
            findViewById<Button>(R.id.btNext).setText("添加模板")
            findViewById<TextView>(R.id.tvDelete).visibility=View.GONE
        }
        if (hostType=="1"){
            findViewById<TextView>(R.id.tvPB).setText("供方")
        }else{
            findViewById<TextView>(R.id.tvPB).setText("需方")
        }
        // Deletion runs only from the dialog's confirm callback, so a single tap never deletes.
        findViewById<TextView>(R.id.tvDelete).click {
            DialogModel(this@AddEditTemplateActivity).showCommonDialog("确认删除",object:
                CommonDialogInterface {
                override fun confirm() {
                    requestDeleteTemplate()
                }

            })
        }
        findViewById<RelativeLayout>(R.id.selectCompanyAddressLayoutP).click {
            setCitySelectorDialog(findViewById<TextView>(R.id.tvCompanyAddressP))
        }
        findViewById<Button>(R.id.btNext).click {
            addEditTemplate()
        }

    }

    /**
     * Sends the same token and id pair as the detail request; on success it toasts through the
     * application context and closes the screen, and on error the screen stays open.
     */
    fun requestDeleteTemplate(){
        val jsonObject = JSONObject()
        jsonObject.put("baseToken", UserDbService.getInstance(this@AddEditTemplateActivity).getUser().baseToken)
        jsonObject.put("contractHistoryId", contractHistoryId)
        OkHttpUtil().postJson(ApiConfig.requestDeleteTemplate, jsonObject.toString(),
            object : OkHttpUtil.HttpCallBack{
                override fun onSuccess(data: JSONObject) {
                    Logger.d("template","data:${data.toString()}")
                    ToastUtils.showShort(MyApplication.myApplicationContext,"删除成功")
                    finish()
                }

                override fun onError(meg: String?) {
                    Logger.d("template","error:${meg}")
                    ToastUtils.showShort(this@AddEditTemplateActivity, KeyInterface.ERROR)
                }

            })
    }

    /**
     * The listener is set again on every open, so it always writes into the TextView passed this
     * time, and it also updates the shared region fields.
     */
    private fun setCitySelectorDialog(tvAddress:TextView) {
        if (addressSelectorDialog == null)
            addressSelectorDialog = AddressSelectorDialog(this@AddEditTemplateActivity, R.style.CustomDialogStyle)
        addressSelectorDialog!!.show()
        addressSelectorDialog!!.setOnAddressChangedListener(object : AddressDialog.OnAddressChangedListener {
            override fun onCanceled() {
                addressSelectorDialog!!.dismiss()
            }

            override fun onConfirmed(currentProvinceName: String?, currentCityName: String?, currentDistrictName: String?, currentZipCode: String?) {
                tvAddress.text = "" + currentProvinceName + "" + currentCityName + "" + currentDistrictName
                // A null name is stored as an empty string, so the save request never sends null
                // for a region part.
                province = currentProvinceName ?: ""
                city = currentCityName ?: ""
                area = currentDistrictName ?: ""
                addressSelectorDialog!!.dismiss()
            }
        })
    }

    /**
     * Checks the title, company name and phone in that order and stops at the first one whose
     * checkEmpty returns false; no other field is required.
     */
    private fun addEditTemplate() {
        if (!findViewById<EditText>(R.id.tvTemplate).checkEmpty("模板标题不能为空")) {
            return
        }
        if (!findViewById<EditText>(R.id.etCompanyNameP).checkEmpty("单位名称不能为空")) {
            return
        }
        if (!findViewById<EditText>(R.id.etPhoneP).checkEmpty("电话不能为空")) {
            return
        }
        // The stored user supplies the token, company and operator id for the request.
        val user=UserDbService.getInstance(this@AddEditTemplateActivity).getUser()
        val jsonObject = JSONObject()
        jsonObject.put("baseToken", user.baseToken)
        jsonObject.put("companyId", user.companyId)
        // The operator id is sent as a string, not a number.
        jsonObject.put("operatorId", user.id.toString())
        // Always "1"; this screen never sends another value.
        jsonObject.put("supplierDemandType", "1")
        // Sent as held in the fields, either from the loaded template, from the dialog, or empty
        // when neither set them.
        jsonObject.put("province", province)
        jsonObject.put("city", city)
        jsonObject.put("area", area)
        jsonObject.put("hostType", hostType)
        // Each text value is trimmed, so whitespace-only optional fields go out as empty strings.
        jsonObject.put("account", findViewById<EditText>(R.id.etAccountP).text.toString().trim())
        jsonObject.put("address", findViewById<EditText>(R.id.etDetailAddressP).text.toString().trim())
        jsonObject.put("agent", findViewById<EditText>(R.id.etAgentP).text.toString().trim())
        jsonObject.put("bank", findViewById<EditText>(R.id.etbankP).text.toString().trim())
        jsonObject.put("contractName", findViewById<EditText>(R.id.tvTemplate).text.toString().trim())
        jsonObject.put("fax", findViewById<EditText>(R.id.etFaxP).text.toString().trim())
        jsonObject.put("legalRepresentative", findViewById<EditText>(R.id.etLegalRepresentativeP).text.toString().trim())
        jsonObject.put("name", findViewById<EditText>(R.id.etCompanyNameP).text.toString().trim())
        jsonObject.put("remark", findViewById<EditText>(R.id.etClause).text.toString().trim())
        jsonObject.put("taxNo", findViewById<EditText>(R.id.etTaxNoP).text.toString().trim())
        jsonObject.put("tel", findViewById<EditText>(R.id.etPhoneP).text.toString().trim())
        // The same save endpoint serves both modes; only this id tells an edit apart from an add.
        jsonObject.put("contractHistoryId", contractHistoryId)
        OkHttpUtil().postJson(ApiConfig.requestSaveContractTemplate, jsonObject.toString(),
            object : OkHttpUtil.HttpCallBack {
                // The screen closes only on success; on error it stays open with the user's input
                // still in place.
                override fun onSuccess(data: JSONObject) {
                    Logger.d("template","data:${data.toString()}")
                    ToastUtils.showShort(this@AddEditTemplateActivity,"保存成功")
                    finish()
                }

                override fun onError(meg: String?) {
                    Logger.d("template","error:${meg}")
                    ToastUtils.showShort(this@AddEditTemplateActivity, KeyInterface.ERROR)
                }

            })
    }
}
