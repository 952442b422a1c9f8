/*
 * Collects a customer's company, name, phone, address and a list of extra phone numbers, then
 * returns them to the calling activity as result extras. The address region comes from a selector
 * dialog, which writes the customerProvince, customerCity and customerArea fields. The number list
 * lives in copyWeChatList, and the RecyclerView adapter shares that same list. The save button
 * checks each visible section and then calls requestCustomerOnly. Only a server reply of "1"
 * finishes the activity with result code 1145 and the collected extras.
 */
package com.talvanix.supersend.activity.view.distribute.whereabouts

import android.content.Intent
import android.os.Bundle
import android.view.View.VISIBLE

import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.adapter.CopyWeChatAdapter
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.KeybordS
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.PhotoUtils
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.StringUtil
import com.talvanix.supersend.utils.ToastUtils
import com.talvanix.supersend.utils.ToolbarUtil
import com.talvanix.supersend.viewcustom.dialog.AddressDialog
import com.talvanix.supersend.viewcustom.dialog.AddressSelectorDialog
import com.talvanix.supersend.viewcustom.recycleview.NoScrollLinearLayoutManager

import kotlinx.android.synthetic.main.activity_fill_in_customer.*

import org.json.JSONObject

class FillInCustomerActivity : BaseActivity(){

    /**
     * Created on the first address tap and reused afterwards, with its confirm/cancel listener set
     * again each time it opens.
     */
    private var addressSelectorDialog: AddressSelectorDialog? = null
    /**
     * The adapter holds this same list instance, so each add must be followed by
     * notifyDataSetChanged for the row to appear; the list is later passed through
     * PhotoUtils.getPictureURL into the "weChat" extra.
     */
    private var copyWeChatList : MutableList<String> = ArrayList() //复印微信号
    /**
     * Set only when the selector is confirmed, so it stays empty if the user types just the detail
     * address.
     */
    private var customerProvince = "" //客户省
    private var customerCity = ""
    private var customerArea = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fill_in_customer)
        initView()
    }

    private fun initView(){
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this,"填写客户")
        btNext.text = "保存"
        rvCopyWeChat.layoutManager = NoScrollLinearLayoutManager(this)
        rvCopyWeChat.adapter = CopyWeChatAdapter(this,copyWeChatList)

        // A number is added only if it is non-empty and passes StringUtil.isPhoneLegal; repeats
        // are not checked, so the same number can be added twice.
        ivAddCopyWeChat.click {
            val copyWeChat = etCopyWeChat.text.toString().trim()
            if (!copyWeChat.isNotNull()){
                toast("不能为空")
                return@click
            }
            if (!StringUtil.isPhoneLegal(copyWeChat)){
                toast("请输入有效手机号码")
                return@click
            }
            copyWeChatList.add(copyWeChat)
            rvCopyWeChat.adapter!!.notifyDataSetChanged()
            etCopyWeChat.setText("")
        }

        addressLayout.setOnClickListener {
            setCitySelectorDialog()
        }

        etAddress.setOnClickListener {
            setCitySelectorDialog()
        }

        // Each check runs only while its layout is VISIBLE, so hidden sections are never required,
        // and the first failing check stops the save.
        btNext.click {
            if (companylayout.visibility ==VISIBLE) {
                if (etCustomerCompany.text.toString().trim() =="") {
                    ToastUtils.showShort(this, "请输入公司抬头")
                    return@click
                }
            }

            if (nameLayout.visibility ==VISIBLE) {
                if (etName.text.toString().trim() =="") {
                    ToastUtils.showShort(this, "请输入客户名称")
                    return@click
                }
            }

            if (addressLayout.visibility ==VISIBLE) {
                // Either field satisfies the check; for example, a filled detail address with no
                // region chosen passes and sends empty province, city and area.
                if (etAddress.text.toString().trim() =="" && etDetailAddress.text.toString().trim() =="") {
                    ToastUtils.showShort(this, "请输入客户地址")
                    return@click
                }
            }

            if (phoneLayout.visibility ==VISIBLE) {
                if (etPhone.text.toString().trim() =="") {
                    ToastUtils.showShort(this, "联系方式不能为空")
                    return@click
                }
            }

            requestCustomerOnly()
        }

    }

    /**
     * Sends the login token and company id from the stored user together with the trimmed company
     * name, which may be empty when the company section is hidden.
     */
    private fun requestCustomerOnly(){
        val josnObject = JSONObject()
        josnObject.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        josnObject.put("companyId", UserDbService.getInstance(this).user.companyId)
        josnObject.put("companyName", etCustomerCompany.text.toString().trim());

        OkHttpUtil.getInstance().postJson(ApiConfig.requestWhetherOnly, josnObject.toString(),
                object : OkHttpUtil.HttpCallBack {
                    override fun onSuccess(data: JSONObject) {
                        Logger.d("test","data:"+data.toString())
                        if (data.optString("customerWhetherCanAdd") != null){
                            // A missing key or any value other than "1" is treated as a duplicate
                            // customer and keeps the screen open.
                            if (data.optString("customerWhetherCanAdd") == "1"){
                                val intent = Intent()
                                // The fields are read when the response arrives, not when save was
                                // tapped, so edits made while the request is pending are included.
                                intent.putExtra("companyName",etCustomerCompany.text.toString().trim())
                                intent.putExtra("customerName",etName.text.toString().trim())
                                intent.putExtra("phone",etPhone.text.toString().trim())
                                intent.putExtra("address",etDetailAddress.text.toString().trim())
                                intent.putExtra("province",customerProvince)
                                intent.putExtra("city",customerCity)
                                intent.putExtra("area",customerArea)
                                intent.putExtra("weChat",PhotoUtils.getPictureURL(copyWeChatList))
                                // The caller must check for result code 1145 to read these extras.
                                setResult(1145, intent)
                                finish()
                            }else{
                                toast("客户重复")
                            }
                        }
                    }

                    // On failure, the error is only logged and a generic toast is shown; the form
                    // stays filled so the user can tap save again.
                    override fun onError(meg: String?) {
                        Logger.d("test","error:"+meg)
                        toast(KeyInterface.ERROR)
                    }
                })

    }

    private fun setCitySelectorDialog(){
        KeybordS.openKeybord(etAddress, this)
        if (addressSelectorDialog == null) {
            addressSelectorDialog = AddressSelectorDialog(this, R.style.CustomDialogStyle)
        }
        addressSelectorDialog!!.show()
        KeybordS.closeKeybord(etAddress, this)
        addressSelectorDialog!!.setOnAddressChangedListener(object: AddressDialog.OnAddressChangedListener{
            override fun onConfirmed(currentProvinceName: String?, currentCityName: String?, currentDistrictName: String?, currentZipCode: String?) {
                // The names are joined with no separator, for example "A", "B" and "C" show as
                // "ABC"; the zip code is ignored.
                etAddress.setText(currentProvinceName+currentCityName +currentDistrictName)
                customerProvince = currentProvinceName ?: ""
                customerCity = currentCityName ?: ""
                customerArea = currentDistrictName ?: ""
                addressSelectorDialog!!.dismiss()
            }

            override fun onCanceled() {
                addressSelectorDialog!!.dismiss()
            }

        })
    }
}
