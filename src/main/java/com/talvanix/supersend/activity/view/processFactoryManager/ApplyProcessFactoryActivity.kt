/*
 * Collects an application to add a processing factory and posts it to the server as JSON. The form
 * holds a name, an abbreviation, a province/city/district chosen in a city picker, a detail
 * address, a contact name and phone, and one or more of four factory types. initView wires the
 * listeners, and the submit button runs checkData and then requestApply, which closes the screen
 * on success. The contact icon asks for the contacts permission, opens PhoneNumberActivity, and
 * copies the returned person into the form in onActivityResult. requestFactoryDetailAndEdit
 * instead fetches one factory's detail for the current month and hands it to the edit screen.
 */
package com.talvanix.supersend.activity.view.processFactoryManager

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.Button
import android.widget.EditText

import com.google.gson.Gson
import com.lljjcoder.Interface.OnCityItemClickListener
import com.lljjcoder.bean.CityBean
import com.lljjcoder.bean.DistrictBean
import com.lljjcoder.bean.ProvinceBean
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.activity.view.staff.PhoneNumberActivity
import com.talvanix.supersend.adapter.GridMultiselect2Adapter
import com.talvanix.supersend.bean.Person
import com.talvanix.supersend.bean.ProcessFactoryDetailBean
import com.talvanix.supersend.bean.SelectedBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.RequestPermissionListener
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.requestPermissionContract
import com.talvanix.supersend.utils.DateUtil
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToastUtils
import com.talvanix.supersend.utils.ToolbarUtil
import com.talvanix.supersend.viewcustom.dialog.AddressSelectorDialog
import com.talvanix.supersend.viewcustom.recycleview.NoScrollGridLayoutManager
import kotlinx.android.synthetic.main.activity_apply_process_factory.*

import java.io.Serializable

import org.json.JSONObject

class ApplyProcessFactoryActivity : BaseActivity() {
    private var addressSelectorDialog: AddressSelectorDialog? = null
    /**
     * Read from the "justSelect" extra, defaulting to false; here it only changes the toolbar
     * title and the submit button text.
     */
    private var justSelect: Boolean = false
    /**
     * The three region names are set together by the picker and cleared together by the delete
     * icon. checkData does not check them, so they may be sent empty.
     */
    private var customerProvince: String = ""
    private var customerCity: String = ""
    private var customerArea: String = ""
    /**
     * Must match the code checked in onActivityResult, or the chosen contact is ignored.
     */
    val REQUEST_PHONE_NUMBER:Int = 158
    /**
     * The result code PhoneNumberActivity must return for the contact to be applied; any other
     * code is passed straight to super.
     */
    private val RESULT_CODE_PHONE_NUMBER:Int = 116
    /**
     * Four entries in a fixed order; requestApply reads indices 0 to 3 by position, so adding,
     * removing or reordering entries changes which type names are sent.
     */
    private var factoryTypeList: MutableList<SelectedBean> = ArrayList()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_apply_process_factory)
        initView()
    }

    private fun initView() {
        // initView runs from onCreate after setContentView, so the views it looks up already
        // exist.
        justSelect = intent.getBooleanExtra("justSelect",false)
        if (justSelect){
            ToolbarUtil.settoolbar(this, "添加")
            var btNext = findViewById<Button>(R.id.btNext)
            btNext.text = "添加并选择"
        }else {
            ToolbarUtil.settoolbar(this, "添加加工厂")
        }
        StatusBarUtil.setTransparent(this)

        // These labels hold spaces for display only; requestApply sends its own unspaced names
        // chosen by index.
        factoryTypeList.add(SelectedBean("原  料"))
        factoryTypeList.add(SelectedBean("织  造"))
        factoryTypeList.add(SelectedBean("染  整"))
        factoryTypeList.add(SelectedBean("后  道"))
        findViewById<RecyclerView>(R.id.rvFactoryType).layoutManager = NoScrollGridLayoutManager(this, 2)
        var adapter = GridMultiselect2Adapter(this,factoryTypeList)
        findViewById<RecyclerView>(R.id.rvFactoryType).adapter = adapter
        adapter.setOnItemClickLitener(object : GridMultiselect2Adapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                // Flips the stored selection and recolours the tapped view to match. The cast
                // assumes the adapter hands back a Button.
                factoryTypeList.get(position).isSelected = !factoryTypeList.get(position).isSelected
                var btt = view as Button
                if (factoryTypeList.get(position).isSelected){
                    btt.setTextColor(resources.getColor(R.color.colorPrimary))
                }else{
                    btt.setTextColor(resources.getColor(R.color.ff323232))
                }
            }

        })
        //联系人
        ivContract.click {
            // The contact picker is started only from onFinish; onGuarantee, onDeny and close do
            // nothing here.
            requestPermissionContract("联系人","获取联系人信息需要您同意读取手机通讯录",object : RequestPermissionListener {
                override fun onGuarantee() {

                }

                override fun onDeny() {

                }

                override fun onFinish() {
                    startActivityForResult(Intent(this@ApplyProcessFactoryActivity, PhoneNumberActivity::class.java),REQUEST_PHONE_NUMBER )
                }

                override fun close() {

                }

            })
        }

        addressLayout.click {
            setCitySelectorDialog()
        }
        etAddress.click {
            setCitySelectorDialog()
        }
        mPicker.setOnCityItemClickListener(object : OnCityItemClickListener() {
            // Null province, city or district beans become empty strings. The field shows the
            // three names joined with no separator, e.g. "A" + "B" + "C" gives "ABC".
            override fun onSelected(p: ProvinceBean?, c: CityBean?, d: DistrictBean?) {
                super.onSelected(p, c, d)
                customerProvince = p?.name ?: ""
                customerCity = c?.name?: ""
                customerArea = d?.name?: ""
                var s = customerProvince+customerCity+customerArea
                etAddress.setText(s)
            }
        })
        // Clears the stored names as well as the text, so a removed region is not sent later.
        ivDeleteAddress.click {
            etAddress.setText("")
            customerProvince = ""
            customerCity = ""
            customerArea = ""
        }
        //完成
        btNext.click {
            // requestApply runs only when every text field passes; the type check happens inside
            // requestApply.
            if (checkData()){
                requestApply()
            }
        }

    }

    /**
     * Fields are checked in screen order, and the first blank one shows its toast and returns
     * false. Text holding only whitespace counts as blank because it is trimmed first.
     */
    private fun checkData(): Boolean {
        var etFactoryName = findViewById<EditText>(R.id.etFactoryName)
        var factoryName  = etFactoryName.text.toString()
        if (factoryName.trim().toString() == ""){
            ToastUtils.showShort(this,"加工厂名称不能为空")
            return false
        }

        var etAbbreviation = findViewById<EditText>(R.id.etAbbreviation)
        var Abbreviation  = etAbbreviation.text.toString()
        if (Abbreviation.trim().toString() == ""){
            ToastUtils.showShort(this,"加工厂简称不能为空")
            return false
        }
        var etDetailAddress = findViewById<EditText>(R.id.etDetailAddress)
        var DetailAddress  = etDetailAddress.text.toString()
        if (DetailAddress.trim().toString() == ""){
            ToastUtils.showShort(this,"详细不能为空")
            return false
        }

        var etContractName = findViewById<EditText>(R.id.etContractName)
        var ContractName  = etContractName.text.toString()
        if (ContractName.trim().toString() == ""){
            ToastUtils.showShort(this,"联系人不能为空")
            return false
        }

        var etContractPhone = findViewById<EditText>(R.id.etContractPhone)
        var ContractPhone  = etContractPhone.text.toString()
        if (ContractPhone.trim().toString() == ""){
            ToastUtils.showShort(this,"联系电话不能为空")
            return false
        }
        return true
    }

    /**
     * 申请
     */
    private fun requestApply() {
        // Each selected type adds its name plus a comma. For example, selecting entries 1 and 3
        // gives "织造,后道,", which the substring below trims to "织造,后道".
        var typeString =""
        if (factoryTypeList.get(0).isSelected){
            typeString+="原料,"
        }
        if (factoryTypeList.get(1).isSelected){
           typeString+="织造," 
        }
        if (factoryTypeList.get(2).isSelected){
           typeString+="染整," 
        }
        if (factoryTypeList.get(3).isSelected){
           typeString+="后道," 
        }
        // With nothing selected, the substring below would be called with an end of -1 and throw,
        // so the method stops with a toast first.
        if (typeString.length == 0) {
            ToastUtils.showShort(this,"请选择加工厂类型")
            return
        }
        typeString = typeString.substring(0,typeString.length-1)
        var json = JSONObject()
        // Token and user id come from the locally stored user record and identify the applicant to
        // the server.
        val baseToken = UserDbService.getInstance(this!!).user.baseToken
        json.put("baseToken",baseToken)
        var userId = UserDbService.getInstance(this!!).user.id
        json.put("applyUserId",userId)
        var etFactoryName = findViewById<EditText>(R.id.etFactoryName)
        var factoryName  = etFactoryName.text.toString()
        // Values are trimmed again here, so surrounding spaces never reach the server.
        json.put("factoryName",factoryName.trim().toString())
        var etAbbreviation = findViewById<EditText>(R.id.etAbbreviation)
        var Abbreviation  = etAbbreviation.text.toString()
        json.put("factoryAbbreviation",Abbreviation.trim().toString())
        var etDetailAddress = findViewById<EditText>(R.id.etDetailAddress)
        var DetailAddress  = etDetailAddress.text.toString()
        json.put("factoryAddress",DetailAddress.trim().toString())
        json.put("factoryArea",customerArea)
        json.put("factoryCity",customerCity)
        json.put("factoryProvince",customerProvince)
        json.put("factoryType",typeString)
        var etContractPhone = findViewById<EditText>(R.id.etContractPhone)
        var ContractPhone  = etContractPhone.text.toString()
        json.put("phone",ContractPhone.trim().toString())
        var etContractName = findViewById<EditText>(R.id.etContractName)
        var ContractName  = etContractName.text.toString()
        json.put("contacts",ContractName.trim().toString())

        // 日志中不输出 baseToken
        Logger.d("apply","json:"+JSONObject(json.toString()).apply { remove("baseToken") })
        //发送申请请求
        OkHttpUtil().postJson(ApiConfig.requestApplyFactory, json.toString(), object : OkHttpUtil.HttpCallBack {

            override fun onSuccess(data: JSONObject) {
                Logger.d("apply","data:"+data)
                ToastUtils.showShort(this@ApplyProcessFactoryActivity,"添加成功")
                // The activity closes without setting a result, so a caller learns nothing about
                // the new factory from this screen.
                finish()
            }

            override fun onError(meg: String?) {
                Logger.d("apply","error:"+meg)
                // The server message is shown as is; a null message becomes the text "null"
                // through toString().
                ToastUtils.showShort(this@ApplyProcessFactoryActivity,meg.toString())
            }
        })

    }

    /**
     * 加工厂详情
     */
    private fun requestFactoryDetailAndEdit(s:String) {
        // Builds a range covering the whole current month. If getMonthDays returns 30, minDate is
        // "<year-month>-01" and maxDate is "<year-month>-30".
        val realYearMonth = DateUtil.getCurrentYearMonth()
        val realYearMonthBegin = DateUtil.getCurrentYearMonth()
        val year = DateUtil.getCurrentTimeYear()
        val month = DateUtil.getCurrentTimeMonth()
        val monthDays = DateUtil.getMonthDays(year.toInt(),month.toInt())
        val beginTime = "${realYearMonthBegin}-01"
        val endTime = "${realYearMonth}-${monthDays}"
        var json = JSONObject()
        json.put("baseToken",UserDbService.getInstance(this).user.baseToken)
        // s is the id of the factory company whose detail is requested; page 1 with size 10 limits
        // the records returned.
        json.put("factoryCompanyId",s)
        json.put("page","1")
        json.put("size","10")
        json.put("maxDate",endTime)
        // A salesman id of "-1" is sent as part of the request.
        json.put("salesmanId","-1")
        json.put("minDate",beginTime)
        // 日志中不输出 baseToken
        Logger.d("detail","请求加工厂详情数据json:"+JSONObject(json.toString()).apply { remove("baseToken") }.toString())
        OkHttpUtil.getInstance().postJson(ApiConfig.requestProcessFactoryDetail, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("detail","请求加工厂详情数据data:"+data.toString())
                // The response is parsed with Gson, and its result is passed to the edit screen as
                // a Serializable along with type "factory". This screen then finishes, so back
                // navigation skips it.
                var resultBean = Gson().fromJson(data.toString(), ProcessFactoryDetailBean::class.java)
                var intent = Intent(this@ApplyProcessFactoryActivity, EditProcessFactorySupplierCustomActivity::class.java)
                intent.putExtra("resultBean",resultBean.result as Serializable)
                intent.putExtra("type","factory")
                startActivity(intent)
                finish()
            }

            override fun onError(meg: String?) {
                Logger.d("detail","请求加工厂详情数据error:"+meg)
                // A fixed error text is shown instead of the server message, unlike in
                // requestApply.
                ToastUtils.showShort(this@ApplyProcessFactoryActivity,KeyInterface.ERROR)
            }
        })

    }

    private fun setCitySelectorDialog() {
        // The address row and the address field both open this same picker, and its selection
        // listener is registered in initView.
        mPicker.showCityPicker()

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Both the request code and the result code must match. Null data or a missing "person"
        // extra leaves the form unchanged; otherwise the person's name and phone fill the contact
        // fields.
        if (requestCode == REQUEST_PHONE_NUMBER && RESULT_CODE_PHONE_NUMBER == resultCode){
            if (data == null) return
            if (data.getSerializableExtra("person") != null){
                var person = data.getSerializableExtra("person") as Person
                var etContractName = findViewById<EditText>(R.id.etContractName)
                etContractName.setText(person.name)
                var etContractPhone = findViewById<EditText>(R.id.etContractPhone)
                etContractPhone.setText(person.phone)
            }
        }
        // super runs after the check, so every other result still reaches the base class.
        super.onActivityResult(requestCode, resultCode, data)
    }
}
