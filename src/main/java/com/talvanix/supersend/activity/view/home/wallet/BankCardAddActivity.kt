/*
 * Collects a new bank card's details, checks them with an SMS code and posts them to the server.
 * On creation, initData reads the bank list from cached system data and configures the
 * province/city picker, then initView fills in the stored user's name and phone and wires up the
 * click handlers. The chosen bank comes back from BankCardSelectActivity, and the chosen address
 * is stored in provinceCode and cityCode; requestSave reads both later. A successful save returns
 * the saved card to the caller with result code 345 and closes the screen, while a 60-second
 * countdown blocks repeated code requests.
 */
package com.talvanix.supersend.activity.view.home.wallet

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.bean.PublicStringSelectedBean
import com.talvanix.supersend.bean.apply_for_pay.CityBeanApplyForPay
import com.talvanix.supersend.bean.apply_for_pay.DistrictBeanApplyForPay
import com.talvanix.supersend.bean.apply_for_pay.ProvinceBeanApplyForPay
import com.talvanix.supersend.bean.wallet.BankCardSaveRequest
import com.talvanix.supersend.bean.wallet.SaveBankCardResponse
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.User7
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.SPUtils
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToolbarUtil
import com.talvanix.supersend.viewcustom.TitleTextViewSelect
import com.talvanix.supersend.viewcustom.applyCityPicker.citywheel.CityConfigApply
import com.talvanix.supersend.viewcustom.applyCityPicker.Interface.OnCityItemClickApplyListener
import com.talvanix.supersend.viewcustom.applyCityPicker.style.citypickerview.CityPickerViewApplyForPay
import kotlinx.android.synthetic.main.activity_bank_card_add.*
import java.io.Serializable
import org.json.JSONObject

class BankCardAddActivity : BaseActivity() {

    /**
     * Created in initView, started only after a code request succeeds, and cancelled in onDestroy.
     */
    private var time : TimeCount? = null
    /**
     * Filled once in initData from the cached map and handed whole to the bank selection screen;
     * it stays empty when no cached bank data exists.
     */
    private var banksList : MutableList<PublicStringSelectedBean> = arrayListOf()
    private var bankStrList : MutableList<String> = arrayListOf()
    /**
     * Replaced in onActivityResult; its id is sent as the bank in requestSave, and a null id is
     * sent as an empty string.
     */
    private var selectedBank : PublicStringSelectedBean = PublicStringSelectedBean()

    var mPickerOpenAccount : CityPickerViewApplyForPay = CityPickerViewApplyForPay()
    private val visibleItems = 5
    private val isShowGAT = true
    private var isProvinceCyclic = false
    private var isCityCyclic = false
    private  var isDistrictCyclic = false
    /**
     * Set from the picker's adcode values and empty until an address is picked. A later pick with
     * a null city keeps the earlier cityCode.
     */
    var provinceCode : String = ""
    var cityCode : String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bank_card_add)

        initData()
        initView()
    }

    private fun initData() {
        // When the cached map is missing, neither the bank list nor the picker is set up, so
        // mPickerOpenAccount is shown without init or config.
        val systemData = SPUtils.getData("systemData", MutableMap::class.java)
        if (systemData != null) {
            if (systemData["BANK_CARD_INFO-BANK_CODE"] != null) {
                val any = systemData["BANK_CARD_INFO-BANK_CODE"]
                // Unchecked cast: each key and its value in this map become one selectable bank
                // entry.
                val objMap = any as Map<String, String>
                val keyset = objMap.keys
                for (key in keyset) {
                    banksList.add(PublicStringSelectedBean(key, objMap[key]))
                    // A null value is stored as an empty string.
                    bankStrList.add(objMap[key] ?: "")
                }
                Logger.d("test","banksList："+ banksList)
            }
            mPickerOpenAccount.init(this)

            val cityConfigApply = CityConfigApply.Builder().title("选择城市").visibleItemsCount(visibleItems)
                .provinceCyclic(isProvinceCyclic).cityCyclic(isCityCyclic).districtCyclic(isDistrictCyclic)
                .setCityWheelType(CityConfigApply.WheelType.PRO_CITY)
                .setCustomItemLayout(R.layout.layout_item_city)
                .setCustomItemTextViewId(R.id.item_city_name_tv)
                .setShowGAT(isShowGAT).build()
            mPickerOpenAccount.setConfig(cityConfigApply)
        }
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        // 60000 ms with 1000 ms ticks makes the resend label count down from about 59 to 0.
        time = TimeCount(60000, 1000)
        ToolbarUtil.settoolbar(this,"添加银行卡")

        val user: User7 = UserDbService.getInstance(this).user

        tetName.setContent(user.name)

        tetPhone.setContent(user.phone)

        btNext.text = "提交"

        ttvOpenBank.setOnClickListener(object : TitleTextViewSelect.OnClickListener {
            override fun onClick() {
                val i = Intent(this@BankCardAddActivity, BankCardSelectActivity::class.java)
                i.putExtra("list", banksList as Serializable)
                // onActivityResult only accepts this request when the result code also equals
                // 3477.
                startActivityForResult(i, 3477)
            }
        })

        ttvOpenAccountAddress.setOnClickListener(object : TitleTextViewSelect.OnClickListener {
            override fun onClick() {
                // A new listener is set on each click and replaces the previous one.
                mPickerOpenAccount.setOnCityItemClickListener(object :
                    OnCityItemClickApplyListener() {
                    override fun onSelected(province: ProvinceBeanApplyForPay?, city: CityBeanApplyForPay?, district: DistrictBeanApplyForPay?) {

                        // Names are joined with no separator, so the province name is followed
                        // directly by the city name.
                        val builder = StringBuilder()
                        if (province != null) {
                            builder.append(province.name)
                            provinceCode = province.adcode
                        }
                        if (city != null) {
                            builder.append(city.name)
                            cityCode = city.adcode
                        }
                        ttvOpenAccountAddress.setContent(builder.toString())
                    }

                    override fun onCancel() {
                        toast("已取消")
                    }
                })

                mPickerOpenAccount.showCityPicker()
            }

        })

        tvValidation.click {
            requestValidation()
        }

        btNext.click {
            if (checkData()) {
                requestSave()
            }
        }
    }

    private fun checkData(): Boolean {
        // Each field must report 2 from checkData. The first field that fails shows its toast and
        // stops the remaining checks, so only one message appears at a time.
        if (ttvOpenBank.checkData() != 2) {
            toast("开户行不能为空")
            return false
        }

        if (tetZhi.checkData() != 2) {
            toast("支行不能为空")
            return false
        }

        if (tetCardNo.checkData() != 2) {
            toast("账户不能为空")
            return false
        }

        if (ttvOpenAccountAddress.checkData() != 2) {
            toast("省/市不能为空")
            return false
        }

        if (tetValidation.checkData() != 2) {
            toast("短信验证码不能为空")
            return false
        }
        return true
    }

    /**
     * Builds the request from the current view contents plus the codes and bank kept in fields, so
     * those fields must already be filled by the picker and the selection screen.
     */
    private fun requestSave() {
        val param = BankCardSaveRequest()
        param.name = tetName.getContent()
        param.bankName = tetZhi.getContent()
        param.cardNo = tetCardNo.getContent()
        param.provinceCode = provinceCode
        param.cityCode = cityCode
        param.mobileNo = tetPhone.getContent()
        param.noteCode = tetValidation.getContent()
        param.setBank(selectedBank.id ?: "")

        val json: String = Gson().toJson(param)

        Logger.d("test","保存银行卡 json")
        OkHttpUtil.getInstance().postJson(ApiConfig.requestSaveBankCard, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test","保存银行卡 data:" + data)

                toast("保存成功")

                // The whole response object is parsed, and only its bankCard is passed back to the
                // caller.
                val saveBankCardResponse = Gson().fromJson(data.toString(), SaveBankCardResponse::class.java)
                val intent = Intent()

                intent.putExtra("bankCard", saveBankCardResponse.bankCard)
                // 345 is the result code the calling screen receives together with the "bankCard"
                // extra.
                setResult(345, intent)

                finish()
            }

            override fun onError(meg: String?) {
                Logger.d("test","保存银行卡 error:" + meg)
                // Falls back to KeyInterface.ERROR when the server gives no message.
                toast(meg?.toString() ?: KeyInterface.ERROR)
            }
        })
    }

    private fun requestValidation() {

        val param = JSONObject()
        // The phone number comes from the field that initView prefills with the stored user's
        // phone.
        param.put("phone", tetPhone.getContent())
        param.put("type","201")
        OkHttpUtil.getInstance().postJson(ApiConfig.requestCode, param.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test","data:" + data)

                // The countdown starts only on success, so after a failed request the button stays
                // usable right away.
                time?.start()
            }

            override fun onError(meg: String?) {
                Logger.d("test","error:" + meg)
                // Unlike requestSave, this shows the generic error and not the server message.
                toast(KeyInterface.ERROR)
            }
        })
    }


    override fun onDestroy() {
        // Cancelling here stops ticks from updating tvValidation after the activity is destroyed.
        time?.cancel()
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 3477 && resultCode == 3477) {
            // A null result Intent is ignored, which leaves the previous selection in place.
            data ?: return

            selectedBank = (data.getSerializableExtra("bean") as PublicStringSelectedBean)

            ttvOpenBank.setContent(selectedBank.content)
        }
    }

    /**
     * Drives the resend label. onTick blocks clicks and shows the whole seconds left, for example
     * 42800 ms shows 42. onFinish restores the label and makes the view clickable and enabled
     * again.
     */
    inner class TimeCount(millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {
        override fun onFinish() {
            tvValidation.text = "获取验证码"
            tvValidation.isClickable = true
            tvValidation.isEnabled = true
        }

        override fun onTick(millisUntilFinished: Long) {
            tvValidation.isClickable = false
            tvValidation.text = "重发(" + millisUntilFinished / 1000 + ")"
        }
    }
}
