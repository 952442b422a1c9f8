/*
 * Lets a user add a new staff member or edit an existing one, then saves the record to the server
 * or deletes it. The activity is the view for a presenter reached through AddEditStaffContract.
 * The presenter fills the permission groups through getPermissionList, and in edit mode it returns
 * the saved staff record through getStaffDetailSucceed. Whether the screen adds or edits depends
 * on the Long "id" extra, with -1 meaning add. userId and userType hold that state, and they
 * decide which request runs, which permission panel shows and which fields go into the save
 * request. Saving checks the fields, asks for confirmation, posts JSON through OkHttpUtil, sets a
 * result and finishes.
 */
package com.talvanix.supersend.activity.view.staff

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.view.View

import com.talvanix.supersend.R
import com.talvanix.supersend.activity.controller.AddEditStaffContract
import com.talvanix.supersend.activity.model.OptionPickerModel
import com.talvanix.supersend.activity.presenter.AddEditStaffPresenter
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.adapter.AddStaffAdapter
import com.talvanix.supersend.bean.PermissionBean
import com.talvanix.supersend.bean.Person
import com.talvanix.supersend.bean.PublicStaffDetailBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.minterface.OptionPickerInterface
import com.talvanix.supersend.minterface.mTextWatcher
import com.talvanix.supersend.top.RequestPermissionListener
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.top.requestPermissionContract
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.SPUtils
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToastUtils
import com.talvanix.supersend.viewcustom.ActionConfirmExplainDialog
import com.talvanix.supersend.viewcustom.recycleview.NoScrollLinearLayoutManager

import kotlinx.android.synthetic.main.activity_add_staff.*

import org.json.JSONObject

class AddEditStaffActivity : BaseActivity(), AddEditStaffContract.view {

    /**
     * Contract callback that passes the chosen staff id, as a string, to the delete request.
     */
    override fun deleteSure(s: String) {
        requestDeleteUser(s)
    }

    /**
     * Assigned only in setPresenter. Because it is lateinit, reading it before that call throws,
     * so getData in onCreate depends on the presenter having been attached first.
     */
    private lateinit var mPresenter: AddEditStaffContract.presenter

    /**
     * The order matters: the role code sent to the server is the position here plus one, so the
     * first entry is 1 and the fifth is 5. getStaffDetailSucceed maps that code back by
     * subtracting one. The 1 is also what requestSaveStaff compares against for the system-closing
     * permission.
     */
    internal val roleList = mutableListOf("老板", "主管/其他", "销售", "采购", "财务")

    /**
     * The same list object is handed to AddStaffAdapter in initView. Updates must therefore clear
     * and refill it in place and never replace it, or the adapter would keep showing the old list.
     */
    private val permissionList: MutableList<PermissionBean> = arrayListOf()
    private val ADD_TYPE_KEY = "ADD_TYPE_KEY"
    /**
     * Holds the add or edit wording. It becomes the title and prefixes the success and failure
     * toasts after saving.
     */
    private var addOEdit = "添加"//弹窗提示

    /**
     * -1 means add mode. Any other value is the staff id being edited, and it is sent as "userId"
     * on save.
     */
    internal var userId = -1
    internal var userType: String = "2" // 2为管理端 3为跟单端


    /**
     * getData must run before initView because initView copies addOEdit into the title. The
     * default role is set afterwards. In edit mode the detail response overwrites it later, so the
     * default permissions are only requested when adding.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_staff)
        AddEditStaffPresenter(this)
        getData()
        initView()
        tvRole.text="主管/其他"
        if(userId==-1){
            mPresenter?.initPermissionWithRole("主管/其他")
        }

    }

    private fun getData() {
        // getLongExtra returns the -1 default when the extra is absent, so opening the screen
        // without an id means add mode.
        if (intent?.getLongExtra("id", -1) == -1L) {
            addOEdit = "添加"
            tvAddStaffFromPhone.visibility = View.VISIBLE
            tvDelete.visibility = View.GONE//加载时此时为添加状态
            // Sets the type explanation text from whatever type text the layout starts with.
            showExplain()
        } else {
            addOEdit = "编辑"
            tvDelete.visibility = View.VISIBLE
            tvAddStaffFromPhone.visibility = View.GONE
            //拿到 userId 查询员工详情
            userId= intent?.getLongExtra("id",-1)!!.toInt()
            if (userId!=-1){
                mPresenter?.requestStaffDetail(userId)
            }

        }
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        title_add.text = addOEdit
        ivShutDown.setOnClickListener { finish() }
        rvPermission.layoutManager = NoScrollLinearLayoutManager(this)
        rvPermission.adapter = AddStaffAdapter(this, permissionList)
        tvAddStaffFromPhone.setOnClickListener {
            // The phone-book screen opens only after the contacts permission is granted. Its
            // result comes back in onActivityResult under REQUEST_PHONE_NUMBER.
            requestPermissionContract("联系人", "获取联系人信息需要您同意读取手机通讯录", object : RequestPermissionListener {
                override fun onFinish() {
                    startActivityForResult(Intent(this@AddEditStaffActivity, PhoneNumberActivity::class.java), REQUEST_PHONE_NUMBER)
                }

                override fun onDeny() {

                }

                override fun onGuarantee() {

                }

                override fun close() {

                }

            })

        }
        btSubmit.setOnClickListener {
            //权限检查 -》二次确认 -》确定接口
            executeSubmit()
        }
        selectUserType.setOnClickListener {
            // Picker index 0 or 1 maps to userType "2" or "3" by adding 2. For example, choosing
            // the second entry gives 1 + 2 = "3".
            OptionPickerModel(this).initCustomOptionPicker(cardItemList, "cardItemList", object : OptionPickerInterface {
                override fun onOptionsSelect(s: String, cardItem: MutableList<String>, options1: Int, option2: Int, options3: Int, v: View?) {
                    etTypeAdd.text = cardItem[options1]
                    userType = "" + (options1 + 2)
                    showExplain()
                    // The phone number is checked again in add mode because the existence check is
                    // per phone and type. Changing the type can therefore enable or disable
                    // submit.
                    if(userId==-1){
                        //新增员工时 按所选端检查该手机号
                        requestCheckHaveStaff(etPhoneAdd.text.toString().trim(),userType)
                    }
                    Logger.d("picker","select userType："+userType)
                    updatePermissionWithUserType(userType)
                    // Switching to the management type resets the permission groups to the
                    // defaults of the second role. Switching to the other type only swaps the
                    // visible panels.
                    if (userType == "2"){
                        //选择管理端后 按主管/其他初始化权限
                        mPresenter?.initPermissionWithRole("主管/其他")
                    }
                }
            }).show()
        }
        selectRole.click { view ->
            OptionPickerModel(this).initCustomOptionPicker(roleList, "roleList", object : OptionPickerInterface {
                override fun onOptionsSelect(s: String, cardItem: MutableList<String>, options1: Int, option2: Int, options3: Int, v: View?) {
                    tvRole.text = cardItem[options1]
                    mPresenter?.initPermissionWithRole(cardItem[options1])
                }
            }).show()
        }

        // Each toggle flips its own selected state, which requestSaveStaff and checkData read
        // back. It also shows the matching explanation text.
        followProductLayout.setOnClickListener { followProductLayout.isSelected = !followProductLayout.isSelected
            explainPermission(PermissionBean.Permiss("生产任务","rightProductionTasks"))
        }

        followShipmentLayout.setOnClickListener {
            followShipmentLayout.isSelected = !followShipmentLayout.isSelected
            explainPermission(PermissionBean.Permiss("生产任务","rightShippingTasks"))
        }

        tvDelete.setOnClickListener {
            showDelectDialog("$userId")
        }

        // The server check runs only in add mode and only once the input is exactly 11 characters.
        // Shorter, longer or edited text leaves the submit state as it was. Text set from a picked
        // contact also goes through this watcher.
        etPhoneAdd.addTextChangedListener(object : mTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                val text=s.toString()
                if (text.length==11 && userId==-1 ){
                    requestCheckHaveStaff(text,userType)
                }
            }
        })

    }

    /**
     * With "2" the permission list and role selector show. Any other value shows the two toggles
     * instead.
     */
    internal fun updatePermissionWithUserType(userType: String) {
        if (userType == "2") {
            followPermissionLayout.visibility = View.GONE
            rvPermission.visibility = View.VISIBLE
            selectRole.visibility = View.VISIBLE
        } else {
            followPermissionLayout.visibility = View.VISIBLE
            rvPermission.visibility = View.GONE
            selectRole.visibility = View.GONE
        }
    }

    /**
     * Nothing is sent unless checkData passes and the user confirms in the dialog. The dialog
     * message follows add or edit mode.
     */
    private fun executeSubmit() {
        if (!checkData()) return
        ActionConfirmExplainDialog().build(this, if (userId == -1) "是否确认添加" else "是否确认更改", "", "确认")
                .setOnClickListener(object : ActionConfirmExplainDialog.OnClickListener {
                    override fun onClick() {
                        requestSaveStaff()
                    }

                }).show()
    }

    /**
     * Request code used to tell the phone-book result apart in onActivityResult.
     */
    private val REQUEST_PHONE_NUMBER = 158
    //手机通信录页面 回调
    @SuppressLint("SetTextI18n")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The name and phone are filled in only when both the request code and the picker's result
        // code 116 match. A null intent or a missing "person" extra leaves the fields unchanged.
        if (requestCode == REQUEST_PHONE_NUMBER && RESULT_CODE_PHONE_NUMBER == resultCode) {
            data ?: return
            if (data.getSerializableExtra("person") != null) {
                //从手机上读取到的联系人
                val person = data.getSerializableExtra("person") as Person
                et_name_add.setText(person.name)
                etPhoneAdd.setText(person.phone)
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Posts the token and id to the delete endpoint. On success it sets result 9 and closes. On
     * error it only shows a toast and stays open.
     */
    private fun requestDeleteUser(userId: String) {
        val userDb = UserDbService.getInstance(this).getUser()
        //删除员工的接口
        val params = JSONObject()
        params.put("baseToken", userDb.getBaseToken())
        params.put("userId", userId)
        OkHttpUtil.getInstance().postJson(ApiConfig.deleteUser, params.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("AddStaff", "data:$data")
                ToastUtils.showShort(this@AddEditStaffActivity, "删除成功")
                setResult(9)
                finish()
            }

            override fun onError(meg: String?) {
                Logger.d("AddStaff", "error:$meg")
                ToastUtils.showShort(this@AddEditStaffActivity, KeyInterface.ERROR)
            }
        })
    }

    /**
     * Fills the form from the saved record. A null bean leaves the form untouched. The role is
     * used only for type "2". Any other type drives the two toggles from "1" flags, where any
     * other value leaves a toggle unselected.
     */
    override fun getStaffDetailSucceed(bean: PublicStaffDetailBean?, list: List<PermissionBean>?) {
        if (bean == null) return
        et_name_add.setText(bean.name)
        etPhoneAdd.setText(bean.phone)
        userType = bean.userType
        if (userType == "2") {
            etTypeAdd.text = "管理端"
        } else {
            etTypeAdd.text = "跟单端"
        }

        if (userType == "2") {
            var positionRole = 0
            // The stored character code is one-based. For example, "3" becomes index 2, the third
            // role. An absent code falls back to index 0, the first role.
            positionRole = if (bean.character.isNotNull) {
                Integer.parseInt(bean.character) - 1
            } else {
                0
            }
            tvRole.text = roleList[positionRole]

            // Refilled in place so the adapter sees the new groups. For the other type the list is
            // also refilled even though it stays hidden, because requestSaveStaff zeroes every
            // permission it holds.
            permissionList.clear()
            if (list != null) permissionList.addAll(list)
            rvPermission?.adapter?.notifyDataSetChanged()

            selectRole?.visibility = View.VISIBLE
            followPermissionLayout?.visibility = View.GONE
            rvPermission?.visibility = View.VISIBLE
        } else {
            //更新跟单端的权限框
            followProductLayout?.isSelected = bean.rightProductionTasks=="1"
            followShipmentLayout?.isSelected =  bean.rightShippingTasks=="1"
            selectRole?.visibility = View.GONE
            followPermissionLayout?.visibility = View.VISIBLE
            permissionList.clear()
            if (list != null) permissionList.addAll(list)
            rvPermission?.visibility=View.GONE
        }
    }


    /**
     * The explanation depends on the displayed type text, not on userType. The type text must
     * therefore be set before this is called.
     */
    internal fun showExplain() {
        if (etTypeAdd.text.toString().trim() == "管理端") {
            tvExplain.text = "管理/业务类型包括业务、理单、生产主管、老板等"
        } else {
            tvExplain.text = "跟单/仓管类型包括跟单员、仓管、车间工作人员等"
        }
    }


    /**
     * Maps a permission key to its help text and shows it in tvExplain. An unknown key, or the key
     * mapped to an empty string, clears the text.
     */
    fun explainPermission(permissionBean: PermissionBean.Permiss) {
        var explain = ""
        when (permissionBean.permission) {
            "rightSmartReport" -> {
                explain = "全公司数据报表概览"
            }
            "rightOpenSystem" -> {
                explain = "一键关闭系统"
            }
            "rightStaffManagement" -> {
                explain = "员工管理，指可以添加、修改、删除本公司员工"
            }
            "rightCompanyFinanceSale" -> {
                explain = "指全公司的业务财务数据管理"
            }
            "rightFinanceSale" -> {
                explain = "指业务针对自己业务相关的财务管理"
            }
            "rightShowFinanceSale" -> {
                explain = "财务管理-记账单模块显示销售单和仅开单"
            }
            "rightShowFinanceSupplier" -> {
                explain = "财务管理-记账单模块显示采购单"
            }
            "rightShowFinanceFactory" -> {
                explain = "财务管理-记账单模块显示生产单"
            }
            "rightShowFinanceOther" -> {
                explain = "财务管理-记账单模块显示其他收入、其他支出单子"
            }
            "rightFinanceAccount" -> {
                explain = "勾选时，可以进入账户 ；不勾选时，则不能进入账户"
            }
            "rightShowSampleCost" -> {
                explain = "勾选，显示样品成本价格；不勾选，隐藏样品成本价格"
            }
            "rightSampleManage" -> {
                explain = "样品管理不勾选，还是能浏览样品，但是不能编辑增加操作；勾选的话，能编辑、增加所有样品。"
            }
            "rightSampleSave" -> {
                explain = "可在应用->样品管理->对样品进行添加操作"
            }
            "rightSampleUpdate" -> {
                explain = "可在应用->样品管理->编辑商城基本信息"
            }
            "rightSampleCopy" -> {
                explain = "可在应用->样品管理->对样品进行复制操作"
            }
            "rightSampleDelete" -> {
                explain = "可在应用->样品管理->对样品进行删除操作"
            }
            "rightSampleView" -> {
                explain = "可在应用->样品管理->查看商城基本信息"
            }
            "rightSampleHide" -> {
                explain = "样品隐藏备注+内部图片+供应商+加工厂"
            }
            "rightSalePriceView" -> {
                explain = "可查看销售单的单价和总价"
            }
            "rightShop" -> {
                explain = "建议您配置一个商城权限的员工。具有商城权限的人需要负责店铺配置，并且具有客服消息功能，需要在商城接待客户的需求"
            }
            "rightShopSave" -> {
                explain = "可在应用->门店管理->创建门店"
            }
            "rightShopUpdate" -> {
                explain = "可在应用->门店管理->对门店信息进行编辑"
            }
            "rightShopView" -> {
                explain = "可在应用->门店管理->查看门店列表和门店详情"
            }
            "rightStoreOrderShipping" -> {
                explain = "可在应用->小程序订单->对订单进行填写物流信息和生成出货任务"
            }
            "rightStoreOrderUpdate" -> {
                explain = "可在应用->小程序订单->对订单进行编辑处理"
            }
            "rightStoreOrderReturn" -> {
                explain = "可在应用->小程序订单->对订单进行填写物流信息"
            }
            "rightStoreOrderView" -> {
                explain = "可在应用->小程序订单->查看订单列表和订单详情"
            }
            "rightStoreSave" -> {
                explain = "可在应用->店铺管理->创建店铺"
            }
            "rightStoreUpdate" -> {
                explain = "可在应用->店铺管理->对店铺信息进行编辑处理"
            }
            "rightStoreView" -> {
                explain = "可在应用->店铺管理->查看店铺列表和店铺详情"
            }
            "rightStoreReportView" -> {
                explain = "可在应用->财务管理->报表 对小程序报表 进行数据查看"
            }
            "rightSupplierVisible" -> {
                explain = "不勾选该权限，将在相关页面隐藏供应商信息和采购金额"
            }
            "rightFactoryVisible" -> {
                explain = "不勾选该权限，将在相关页面隐藏加工厂信息和加工金额"
            }
            "rightSupplierManage" -> {
                explain = "指可以查看和添加供应商，如同时选了主管/理单，则可以管理，编辑，删除本公司所有供应商"
            }
            "rightFactoryManage" -> {
                explain = "指可以查看和添加加工厂，如同时选了主管/理单，则可以管理，编辑，删除本公司所有加工厂"
            }
            "rightProductionTasks" -> {
                explain = "跟单/仓管请选择高级权限哦"
            }
            "rightShippingTasks" -> {
                explain = "跟单/仓管请选择高级权限哦"
            }
            "rightPerformanceRanking" -> {
                explain = ""
            }
            "rightCustomerManage" -> {
                explain = "客户管理不勾选，只能看到自己的客户，可以增删改、解绑绑定；勾选的话，能操作所有的客户。"
            }
            "rightProductReport" -> {
                explain = "展示公司所有的数据"
            }
            "rightPurchaseReport" -> {
                explain = "展示公司所有的数据"
            }
            "rightSaleReport" -> {
                explain = "展示公司所有的数据"
            }
            "rightFinanceReport" -> {
                explain = "展示公司所有的数据"
            }
            "rightAttendanceQuery" -> {
                explain = "考勤查询，指可以查看本公司所有跟单的考勤情况"
            }
            "rightPurchase" -> {
                explain = "负责公司采购工作人员"
            }
            "rightGlobalDistribute" -> {
                explain = "主管/理单，指可以派本公司所有业务员的单子"
            }
        }
        tvExplain.text = explain
    }


    /**
     * Builds the save request. userId is included only when editing, so its absence tells the
     * server this is a new staff member.
     */
    private fun requestSaveStaff() {
        //保存员工
        val params = JSONObject()
        val userDb = UserDbService.getInstance(this).getUser()
        if (userId != -1) {
            params.put("userId", userId)
        }
        params.put("baseToken", userDb.getBaseToken())
        params.put("companyId", userDb.getCompanyId())
        params.put("userName", et_name_add.text.toString().trim())
        params.put("phone", etPhoneAdd.text.toString().trim())
        params.put("userType", userType)
        params.put("remark", remark.text.toString().trim())
        // The role code is the position of the shown role text plus one. For example, the third
        // role gives 2 + 1 = 3. Text that is not in roleList gives -1 + 1 = 0.
        var character = roleList.indexOf(tvRole.text.toString().trim()) + 1
        params.put("character", character)
        //补充新增的角色字段

        if (character != 1) {
            //如果角色不是老板，关闭系统权限置为0
            params.put("rightOpenSystem", "0")//一键关闭系统
        }

        // For type "2", every permission item is sent with its own value. The two task flags are
        // put after the loop, so they are always "0" for this type.
        if (userType == "2") {
            permissionList.forEach { permiss ->
                permiss.permissList.forEach {item ->
                    params.put(item.permission,item.rightContent)
                }
            }
            //管理端的 默认 生产任务权限和发货任务权限全部为0
            params.put("rightShippingTasks", "0")
            params.put("rightProductionTasks", "0")

        } else {
            // For any other type, every permission in the list is sent as "0". The two task flags
            // are then set from the toggles, and only for type "3".
            permissionList.forEach {permiss ->
                permiss.permissList.forEach { item ->
                    params.put(item.permission,"0")
                }
            }
            //跟单端
            if (followShipmentLayout.isSelected&&userType=="3"){
                params.put("rightShippingTasks", "1")
            }else{
                params.put("rightShippingTasks", "0")
            }
            if (followProductLayout.isSelected&&userType=="3"){
                params.put("rightProductionTasks", "1")
            }else{
                params.put("rightProductionTasks", "0")
            }
        }
        //日志中不输出 baseToken
        val logParams = JSONObject(params.toString())
        logParams.remove("baseToken")
        Logger.d("AddStaff", "json:$logParams")
        OkHttpUtil.getInstance().postJson(ApiConfig.saveUser, params.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                // The saved type is stored under ADD_TYPE_KEY only on success. Both success and
                // failure close the screen, and only success sets result 103.
                SPUtils.putString(ADD_TYPE_KEY, userType)
                Logger.d("AddStaff", "data:$data")
                ToastUtils.showShort(this@AddEditStaffActivity, "${addOEdit}成功")
                setResult(103)
                finish()
            }

            override fun onError(meg: String?) {
                Logger.d("AddStaff", "error:$meg")
                ToastUtils.showShort(this@AddEditStaffActivity, "${addOEdit}失败:$meg")
                finish()
            }
        })
    }

    /**
     * Name and phone must be non-blank. A follower-type staff member must also have at least one
     * task toggle selected. Nothing else is validated here.
     */
    private fun checkData(): Boolean {
        if (et_name_add.text.toString().trim() == "") {
            ToastUtils.showShort(this, "姓名不能为空")
            return false
        }
        if (etPhoneAdd.text.toString().trim() == "") {
            ToastUtils.showShort(this, "手机号不能为空")
            return false
        }
        if (etTypeAdd.text == "跟单端") {
            //如果类型为跟单端 则判断是否至少勾选了一个权限
            if (followProductLayout.isSelected || followShipmentLayout.isSelected) {
                return true
            } else {
                ToastUtils.showShort(this, "跟单至少有一个权限")
                return false
            }
        }
        return true
    }

    private fun editStaffCheckHaveOtherType(phone:String,userType:String) {
        //按手机号和端类型查询员工 结果决定是否允许切换类型
        val params = JSONObject()
        params.put("baseToken", UserDbService.getInstance(this).getUser().getBaseToken())
        params.put("phone", phone)
        params.put("userType", userType)
        //日志中不输出 baseToken
        val logParams = JSONObject(params.toString())
        logParams.remove("baseToken")
        Logger.d("test", "json:$logParams")
        OkHttpUtil.getInstance().postJson(ApiConfig.getUserDetailByPhone, params.toString(),object :OkHttpUtil.HttpCallBack{
            override fun onSuccess(data: JSONObject) {
                Logger.d("test","data:"+data.toString())
                selectUserType.isClickable=true
            }
            override fun onError(meg: String?) {
                Logger.d("test","meg:"+meg.toString())
                selectUserType.isClickable=false
            }
        })
    }

    /**
     * Enables submit and gives the button the blue background when the server answers successfully
     * for this phone and type. Any error shows the message, greys the button and disables it.
     */
    internal fun requestCheckHaveStaff(phone: String, userType: String) {
        //按手机号和端类型查询员工信息 成功才允许提交
        val params = JSONObject()
        params.put("baseToken", UserDbService.getInstance(this).getUser().getBaseToken())
        params.put("phone",phone)
        params.put("userType",userType)
        //日志中不输出 baseToken
        val logParams = JSONObject(params.toString())
        logParams.remove("baseToken")
        Logger.d("test","json:$logParams")
        OkHttpUtil.getInstance().postJson(ApiConfig.getUserDetailByPhone, params.toString(),object :OkHttpUtil.HttpCallBack{
            override fun onSuccess(data: JSONObject) {
                Logger.d("test","检查员工是否已存在 data:"+data.toString()   )
                btSubmit.background = resources.getDrawable(R.drawable.button_shap_blueline_blue)
                btSubmit.isClickable=true
            }
            override fun onError(meg: String?) {
                Logger.d("test","检查员工是否已存在 error:"+meg?.toString()   )
                toast(meg.toString())
                btSubmit.background = resources.getDrawable(R.drawable.button_shap_blueline_gray_a9a9a9)
                btSubmit.isClickable=false
            }
        })
    }

    /**
     * Replaces the permission groups in place so the adapter bound in initView redraws them.
     */
    override fun getPermissionList(list: List<PermissionBean>) {
        permissionList.clear()
        permissionList.addAll(list)
        rvPermission?.adapter?.notifyDataSetChanged()
    }

    /**
     * The only place mPresenter is assigned. The cast throws if a different type is passed.
     */
    override fun setPresenter(presenter: Any) {
        mPresenter = presenter as AddEditStaffContract.presenter
    }

    /**
     * The order sets the userType codes: position 0 gives "2" and position 1 gives "3".
     */
    private val cardItemList: MutableList<String> = mutableListOf("管理端", "跟单端")

    /**
     * Result code the phone-book screen must return for its contact to be used.
     */
    private val RESULT_CODE_PHONE_NUMBER: Int = 116
}
