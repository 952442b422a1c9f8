/*
 * Collects a new customer's company name, price currency, address, one contact, images and an
 * optional salesperson, then posts them as JSON to the save-customer endpoint. Before saving, it
 * asks the server whether the company name can be added, both when the name field loses focus and
 * when a blocked save is attempted, and keeps the answer in customerWhetherCanAdd. Address, image
 * and salesperson state arrive through the city picker callback and the results of the activities
 * started with request codes 6677, 158 and 34. On success it returns the saved values to the
 * caller with result code 3456 and finishes.
 */
package com.talvanix.supersend.activity.view.home.scan_price

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.google.gson.Gson
import com.lljjcoder.Interface.OnCityItemClickListener
import com.lljjcoder.bean.CityBean
import com.lljjcoder.bean.DistrictBean
import com.lljjcoder.bean.ProvinceBean
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.activity.view.distribute.SelectSalerActivity
import com.talvanix.supersend.activity.view.processFactoryManager.UpLoadImgActivity
import com.talvanix.supersend.activity.view.staff.PhoneNumberActivity
import com.talvanix.supersend.adapter.Img2ColumnDeleteStringAdapter
import com.talvanix.supersend.bean.AddressListBean
import com.talvanix.supersend.bean.Person
import com.talvanix.supersend.bean.ProcessFactoryDetailBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.RequestPermissionListener
import com.talvanix.supersend.top.checkEmpty
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.top.noDoubleClick
import com.talvanix.supersend.top.requestPermissionContract
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.PhotoUtils
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToastUtils
import com.talvanix.supersend.utils.ToolbarUtil
import com.talvanix.supersend.viewcustom.dialog.AddressSelectorDialog
import com.talvanix.supersend.viewcustom.recycleview.NoScrollGridLayoutManager

import org.json.JSONObject

class AddCustomSimpleActivity : BaseActivity() {

    private var addressSelectorDialog: AddressSelectorDialog? = null
    /**
     * Set together by the city picker callback and cleared together by the delete icon; when all
     * three and the detail address are empty, executeAdd sends "--" as the address.
     */
    private var province = ""
    private var city = ""
    private var area = ""
    /**
     * Starts as "1", so a save is allowed before any check has answered; executeAdd proceeds only
     * while it equals "1", and requestWhetherCanAdd overwrites it from the server reply.
     */
    private var customerWhetherCanAdd = "1"
    /**
     * The same list object is handed to the image adapter, so removals in the item click and
     * additions in onActivityResult change what the grid shows once it is notified.
     */
    private var imgList: MutableList<String> = ArrayList()
    /**
     * Filled from the salesperson picker result (request 6677, result 101); sent only for users
     * with rightCustomerManage and only when non-empty.
     */
    private var salerId = ""
    private var sendUserNames = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_custom_simple)
        initView()
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this@AddCustomSimpleActivity)
        ToolbarUtil.settoolbar(this@AddCustomSimpleActivity, "添加客户")
        var btRMB = findViewById<Button>(R.id.btRMB)
        // RMB starts selected and the two button listeners keep exactly one currency selected, so
        // priceUnit is normally always set in executeAdd.
        btRMB!!.isSelected = true
        mPicker.init(this@AddCustomSimpleActivity)
        val manager = NoScrollGridLayoutManager(this@AddCustomSimpleActivity, 3)
        findViewById<RecyclerView>(R.id.rvImg)!!.layoutManager = manager
        var adapter = Img2ColumnDeleteStringAdapter(this@AddCustomSimpleActivity
                , imgList,false, true)
        findViewById<RecyclerView>(R.id.rvImg)!!.adapter = adapter
        adapter.setOnItemClickLitener(object : Img2ColumnDeleteStringAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                // The position comes from the adapter, and the whole grid is redrawn after the
                // removal.
                imgList.removeAt(position)
                findViewById<RecyclerView>(R.id.rvImg)?.adapter?.notifyDataSetChanged()
            }
        })
        findViewById<EditText>(R.id.etProcessFactoryName).onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                Log.d("test", "hasFocus:" + hasFocus)
                // Losing focus on the company name runs the server check; if the field is empty,
                // the check only shows a toast and sends nothing.
                if (hasFocus == false) {
                    requestWhetherCanAdd()
                }
            }
        }

        // The same rightCustomerManage flag decides in executeAdd whether senderId is the picked
        // salesperson or the current user.
        if (UserDbService.getInstance(this@AddCustomSimpleActivity).user.rightCustomerManage) {
            findViewById<RelativeLayout>(R.id.bingSaleLayout).visibility = View.VISIBLE
        } else {
            findViewById<RelativeLayout>(R.id.bingSaleLayout).visibility = View.GONE
        }
        findViewById<RelativeLayout>(R.id.bingSaleLayout).click {
            var intent = Intent(this@AddCustomSimpleActivity, SelectSalerActivity::class.java)
            // 6677 is matched in onActivityResult together with result code 101.
            startActivityForResult(intent, 6677)
        }
        findViewById<Button>(R.id.btRMB).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                findViewById<Button?>(R.id.btRMB)!!.isSelected = true
                findViewById<Button?>(R.id.btDollar)!!.isSelected = false
            }
        })
        findViewById<Button>(R.id.btDollar).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                findViewById<Button?>(R.id.btRMB)!!.isSelected = false
                findViewById<Button?>(R.id.btDollar)!!.isSelected = true
            }
        })
        findViewById<RelativeLayout>(R.id.addressLayout).click {
            setCitySelectorDialog(findViewById<EditText>(R.id.etAddress)!!)
        }
        findViewById<EditText>(R.id.etAddress).click {
            setCitySelectorDialog(findViewById<EditText>(R.id.etAddress)!!)
        }
        findViewById<ImageView>(R.id.ivContract).click {
            // Only onFinish acts: it opens the contact list with request 158, whose reply is
            // accepted only with result code 116.
            requestPermissionContract("联系人", "获取联系人信息需要您同意读取手机通讯录", object : RequestPermissionListener {
                override fun close() {

                }

                override fun onDeny() {

                }

                override fun onGuarantee() {

                }

                override fun onFinish() {
                    startActivityForResult(Intent(this@AddCustomSimpleActivity, PhoneNumberActivity::class.java), 158)
                }

            })
        }
        findViewById<ImageView>(R.id.ivDeleteAddress).click {
            findViewById<EditText>(R.id.etAddress).setText("")
            findViewById<EditText>(R.id.etAddress).setHint("请选择地址")
            // Clearing the three fields lets the "--" address fallback apply again if the detail
            // address is also empty.
            province = ""
            city = ""
            area = ""
        }
        findViewById<TextView>(R.id.tvUpLoadImg).click {
            var intent = Intent(this@AddCustomSimpleActivity, UpLoadImgActivity::class.java)
            // The upload screen must answer with result code 34, the same value as the request
            // code.
            startActivityForResult(intent, 34)
        }
        findViewById<Button>(R.id.btNext).noDoubleClick {
            executeAdd()
        }
    }

    private fun executeAdd() {
        // A blocked flag does not just fail: it shows the toast, starts a fresh check and returns.
        // The user has to press again after that reply sets the flag back to "1".
        if (customerWhetherCanAdd.equals("1")) {
        } else {
            toast("客户信息已存在")
            requestWhetherCanAdd()
            return
        }
        // Checks run in order company name, contact, phone, and submission stops at the first one
        // that fails.
        if (!checkEmpty(findViewById<EditText>(R.id.etProcessFactoryName)
                        , "公司抬头不能为空")) {
            return
        }
        if (!checkEmpty(findViewById<EditText>(R.id.etContract)
                        , "联系人不能为空")) {
            return
        }
        if (!checkEmpty(findViewById<EditText>(R.id.etPhone)
                        , "联系电话不能为空")) {
            return
        }
        var resultBean = ProcessFactoryDetailBean.ResultBean()
        resultBean.companyName = findViewById<EditText>(R.id.etProcessFactoryName)!!.text.toString().trim()
        if (findViewById<Button?>(R.id.btRMB)!!.isSelected) {
            resultBean.priceUnit = "人民币"
        }
        // The dollar check runs second, so it would win if both buttons were ever selected.
        if (findViewById<Button?>(R.id.btDollar)!!.isSelected) {
            resultBean.priceUnit = "美元"
        }
        resultBean.mainBusiness = findViewById<EditText>(R.id.etManSaleRemark)!!.text.toString().trim()
        var addressBean = AddressListBean()
        addressBean.province = province
        addressBean.city = city
        addressBean.area = area
        // Example: province, city and area all empty and blank detail address gives "--". With
        // only a province picked and blank detail, the address is sent as "".
        if (province.equals("") && city.equals("") && area.equals("")
                && findViewById<EditText>(R.id.etDetailAddress)!!.text!!.toString().trim().equals("")) {
            addressBean.address = "--"
        } else {
            addressBean.address = findViewById<EditText>(R.id.etDetailAddress)!!.text.toString().trim()
        }
        // The customer is saved with exactly one address holding exactly one contact, marked with
        // whetherShow "1".
        addressBean.contactList = ArrayList()
        var contactBean = AddressListBean.ContactListBean()
        contactBean.contactName = findViewById<EditText>(R.id.etContract)!!.text.toString().trim()
        contactBean.phone = findViewById<EditText>(R.id.etPhone)!!.text.toString().trim()
        contactBean.whetherShow = "1"
        addressBean.contactList!!.add(contactBean)
        resultBean.addressList = ArrayList()
        resultBean.addressList!!.add(addressBean)
        val user = UserDbService.getInstance(this@AddCustomSimpleActivity).user
        resultBean.baseToken = user.baseToken
        resultBean.companyId = user.companyId
        resultBean.operatorId = user.id.toLong().toString()
        // Managers send senderId and names only if a salesperson was picked, otherwise senderId
        // stays unset. Other users are always sent as their own sender.
        if (user.rightCustomerManage) {
            if (salerId.isNotNull()) {
                resultBean.senderId = salerId
                resultBean.sendUserNames = sendUserNames
            }
        } else {
            resultBean.senderId = user.id.toLong().toString()
        }

        // PhotoUtils.getPictureURL turns the accumulated image list into the single image field of
        // the request.
        resultBean.image = PhotoUtils.getPictureURL(imgList)
        resultBean.remark = findViewById<EditText>(R.id.remark)!!.text.toString().trim()
        // Every customer created here is sent with level "0".
        resultBean.customerLevel = "0"
        val json = Gson().toJson(resultBean)
        showLoadingDialog()
        // the token is left out of the log
        Logger.d("processFactory", "json:" + JSONObject(json).apply { remove("baseToken") })
        // The loading dialog stays up until one of the callbacks closes it.
        OkHttpUtil.getInstance().postJson(ApiConfig.requestSaveEditCustomer, json, object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                closeLoadingDialog()
                Logger.d("processFactory", "data:" + data.toString())
                ToastUtils.showShort(this@AddCustomSimpleActivity, "添加成功")
                // The server's "result" field is taken as the new customer id. Contact name and
                // phone are read again from the fields when the reply arrives, while the other
                // values come from the beans built before the request.
                val customerId = data.optString("result")
                val financeHostId = data.optString("financeHostId")
                var intent = Intent()
                intent.putExtra("customerId", customerId)
                intent.putExtra("financeHostId", financeHostId)
                intent.putExtra("customerName", findViewById<EditText>(R.id.etContract)!!.text.toString().trim())
                intent.putExtra("phone", findViewById<EditText>(R.id.etPhone)!!.text.toString().trim())
                intent.putExtra("companyName", resultBean.companyName)
                intent.putExtra("priceUnit", resultBean.priceUnit)
                intent.putExtra("province", addressBean.province)
                intent.putExtra("city", addressBean.city)
                intent.putExtra("area", addressBean.area)
                intent.putExtra("address", addressBean.address)
                setResult(3456, intent)
                finish()
            }

            // On failure the screen stays open with all entered data, so the user can press the
            // button again.
            override fun onError(meg: String?) {
                closeLoadingDialog()
                Logger.d("processFactory", "error:" + meg)
                ToastUtils.showShort(this@AddCustomSimpleActivity, KeyInterface.ERROR)
            }

        })
    }

    private fun requestWhetherCanAdd() {
        // An empty company name stops here without a request, leaving customerWhetherCanAdd
        // unchanged.
        if (findViewById<EditText>(R.id.etProcessFactoryName)!!.text.toString().trim().isNullOrEmpty()) {
            toast("请先输入公司抬头")
            return
        }
        val json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(this@AddCustomSimpleActivity).user.baseToken)
        json.put("companyId", UserDbService.getInstance(this@AddCustomSimpleActivity).user.companyId)
        json.put("companyName", findViewById<EditText>(R.id.etProcessFactoryName)!!.text.toString().trim())
        // the token is left out of the log
        Logger.d("test", "判断是否可以添加客户json:" + JSONObject(json.toString()).apply { remove("baseToken") })
        OkHttpUtil.getInstance().postJson(ApiConfig.requestWhetherCanAdd, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "判断是否可以添加客户data:" + data.toString())
                // A missing or JSON-null field resets the flag to "1". Any other string than "1",
                // for example "0", blocks executeAdd until a later check returns "1" or null.
                if (!data.isNull("customerWhetherCanAdd")) {
                    //云端返回可以，客户信息未录入
                    //云端返回不可以，客户信息已存在
                    customerWhetherCanAdd = data.optString("customerWhetherCanAdd")
                    if (!customerWhetherCanAdd.equals("1")) {
                        toast("客户信息已存在")
                    }
                } else {
                    //返回null，默认客户信息未录入
                    customerWhetherCanAdd = "1"
                }
            }

            // A failed check leaves customerWhetherCanAdd at its previous value.
            override fun onError(meg: String?) {
                Logger.d("test", "判断是否可以添加客户error:" + meg)
                toast(KeyInterface.ERROR)
            }
        })
    }

    private fun setCitySelectorDialog(etAddress: EditText) {
        // The picker is shown first and its listener is replaced on every call. Only the latest
        // listener writes province, city and area and the EditText passed in.
        mPicker.showCityPicker()
        var onCityItemClickListener = object : OnCityItemClickListener() {
            override fun onSelected(p: ProvinceBean?, c: CityBean?, d: DistrictBean?) {
                super.onSelected(p, c, d)
                // Missing parts become "", so province "A", city "B" and no district give the text
                // "AB" and area "".
                province = p?.name ?: ""
                city = c?.name ?: ""
                area = d?.name ?: ""
                val addressStr = province + city + area
                etAddress.setText(addressStr)
            }
        }
        mPicker.setOnCityItemClickListener(onCityItemClickListener)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A contact picked from the phone book fills the contact and phone fields, and only the
        // values that pass isNotNull overwrite what was typed.
        if (requestCode == 158 && 116 == resultCode) {
            data ?: return
            var serializableExtra: Person
            if (data.getSerializableExtra("person") != null) {
                serializableExtra = data.getSerializableExtra("person") as Person
                if (serializableExtra.name.isNotNull()) {
                    findViewById<EditText>(R.id.etContract).setText(serializableExtra.name)
                }
                if (serializableExtra.phone.isNotNull()) {
                    findViewById<EditText>(R.id.etPhone).setText(serializableExtra.phone)
                }
            }
        }
        // Uploaded pictures are appended, so earlier ones stay in the grid and in the later
        // request.
        if (requestCode == 34 && resultCode == 34) {
            data ?: return
            if (data.getStringArrayListExtra("pictureList") != null) {
                var imgUpLoadList: MutableList<String> = data.getStringArrayListExtra("pictureList")
                imgList.addAll(imgUpLoadList)
                findViewById<RecyclerView>(R.id.rvImg)!!.adapter!!.notifyDataSetChanged()
            }
        }
        // The picked salesperson's name is shown in tvBindSale. Id and name are kept for
        // executeAdd, which uses them only for users with rightCustomerManage.
        if (requestCode == 6677 && resultCode == 101) {
            data ?: return
            sendUserNames = data.getStringExtra("salerName")
            salerId = data.getStringExtra("salerId")
            findViewById<TextView>(R.id.tvBindSale).text = sendUserNames
        }
    }
}
