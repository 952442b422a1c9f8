/*
 * Screen for editing one destination of an order's products. The type extra ("1" to "4") sets the
 * toolbar title and which customer, follower, factory and address sections are shown. getData runs
 * before initView, so type, sendType, kind and destinationId are known when the layout is set up.
 * When a destinationId is present, a detail request is started and its reply fills the fields
 * through reshowData. Child screens report back through onActivityResult, keyed by request code,
 * and write into the shared fields and the selectProduct list. Saving checks the visible inputs
 * with checkData, posts one JSON body and finishes with result code 6678 on success.
 */
package com.talvanix.supersend.activity.view.distribute.whereabouts

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.RelativeLayout

import com.google.gson.Gson
import com.lljjcoder.Interface.OnCityItemClickListener
import com.lljjcoder.bean.CityBean
import com.lljjcoder.bean.DistrictBean
import com.lljjcoder.bean.ProvinceBean
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.activity.view.customer.SelectCustomerActivity
import com.talvanix.supersend.activity.view.distribute.FollowerList2Activity
import com.talvanix.supersend.adapter.ShipmentWeChatAdapter
import com.talvanix.supersend.adapter.WhereAboutSelectedProductAdapter
import com.talvanix.supersend.bean.WhereAboutsDetailBean
import com.talvanix.supersend.bean.distribute.SaveOrderRequest
import com.talvanix.supersend.bean.distribute.SaveSendProduct
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.top.noDoubleClick
import com.talvanix.supersend.utils.KeybordS
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.PhotoUtils
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToastUtils
import com.talvanix.supersend.utils.ToolbarUtil
import com.talvanix.supersend.viewcustom.dialog.AddressDialog
import com.talvanix.supersend.viewcustom.dialog.AddressSelectorDialog
import com.talvanix.supersend.viewcustom.recycleview.NoScrollGridLayoutManager

import kotlinx.android.synthetic.main.activity_whereabouts.*

import org.json.JSONObject

class WhereAboutsDetailActivity :BaseActivity() {
    private var addressSelectorDialog:AddressSelectorDialog?=null

    /**
     * Taken from the incoming bean in getData. "1" makes equalUnit metres; any other value,
     * including null when no bean was passed, makes it kilograms. It is also forwarded to the
     * product screens.
     */
    private var kind:String?=null
    /**
     * Image entries shown in the two-column grid. They are filled by splitting the customer
     * result's weChat string on commas, shrink when an item is tapped, and are passed to
     * PhotoUtils.getPictureURL on save.
     */
    private var weChatList = mutableListOf<String>()
    /**
     * Destination type "1" to "4". getData overwrites the default with the "type" extra before
     * initView branches on it, and reshowData can overwrite it again from the server reply.
     */
    private var type = "1"
    private var orderId = ""
    private var destinationId = ""
    /**
     * The product adapter is built on this object's selectProduct list. Every update therefore
     * changes that list in place with clear and addAll, then calls notifyDataSetChanged on the
     * adapter.
     */
    private var whereAboutDetailBean = WhereAboutsDetailBean.Result()
    private var basicWidth = ""  //基础辅料宽度
    private var basicWidthType = ""//基础辅料宽度类型
    private var basicGrams = ""//基础辅料克重
    private var maxWidthInch = ""//最大宽度
    private var minWidthInch = ""//最小宽度
    private var widthShowType = ""//宽度类型
    private var gramsShowType = ""//克重类型
    private var basicGram = ""
    private var equalUnit = "" //公斤或米
    private val gson = Gson() //全局的Gson对象

    private var factoryId = "" //加工厂id
    private var factoryAbbreviation = ""//加工厂简称
    private var factoryName = ""//加工厂名称
    /**
     * Read only in getData, where its width, grams and kind values are copied into the fields
     * above.
     */
    private var bean = SaveOrderRequest()//用户选择辅料时的基础数据

    //选择客户 地址省市区 选中的省市区
    private var customerProvince = ""
    private var customerCity = ""
    private var customerArea= ""
    private var customerId = ""
    private var followerNames = ""
    private var followerIds = ""
    private var salerIds = ""

    /**
     * "1" lets the user choose a follower. Any other value hides the selector and fixes the
     * follower to the logged-in user in initView.
     */
    private var sendType="1"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_whereabouts)
        getData()
        initView()
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        btNext.text = "保存"
        etName.requestFocus()

        //非"1"时跟单固定为当前用户
        if (sendType != "1"){
            val user = UserDbService.getInstance(this).user
            selectFollower.visibility = View.GONE
            // Filling followerIds and followerNames here gives the save a follower even though
            // selectFollower is gone. Because the selector is hidden, checkData also skips the
            // follower check.
            followerIds = user.id.toString()
            followerNames = user.name.toString()
        }

        rvSelectedProduct.layoutManager = LinearLayoutManager(this)
        // equalUnit is passed in here, so getData must already have set it from kind.
        var adapter = WhereAboutSelectedProductAdapter(this,whereAboutDetailBean.selectProduct,equalUnit)
        rvSelectedProduct.adapter = adapter
        adapter.setOnItemClickLitener(mListener())
        //微信截图
        weChatRecyclerView.layoutManager = NoScrollGridLayoutManager(this, 2)
        var weChatAdapter = ShipmentWeChatAdapter(this, weChatList)
        weChatRecyclerView.adapter = weChatAdapter
        weChatAdapter.setOnItemClickLitener(object : ShipmentWeChatAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                // The tapped screenshot is removed. When the last one goes, the whole WeChat
                // section is hidden.
                weChatList.removeAt(position)
                weChatAdapter.notifyDataSetChanged()
                if (weChatList.size == 0){
                    copyWeChatLayout.visibility = View.GONE
                }
            }
        })
        // Types "2" to "4" call goneNameAddressPhone, and checkData skips hidden sections. So
        // name, address and phone are required only for type "1". A value outside "1" to "4"
        // matches no branch and keeps the layout's defaults.
        when(type){
            "1"->{
                ToolbarUtil.settoolbar(this, "发给客户")
                companylayout.visibility = View.VISIBLE
                // On a new destination the customer details stay hidden until a customer comes
                // back under request 1145. They also appear when reshowData runs.
                if (destinationId == ""){
                    customerMsgLayout.visibility = View.GONE
                }
                selectFillInCustomer.visibility = View.VISIBLE
                tvOtherXing.visibility = View.VISIBLE
            }
            "2"->{
                goneNameAddressPhone()
                ToolbarUtil.settoolbar(this, "发给仓库")
                tvFollowTitle.text = "跟进"
                tvFollow.hint = "请选择跟进"
                tvOtherXing.visibility = View.GONE
            }
            "3"->{
                goneNameAddressPhone()
                companyLayout.visibility = View.GONE
                otherLayout.visibility = View.GONE
                ToolbarUtil.settoolbar(this, "保留原厂")
                tvOtherXing.visibility = View.GONE
            }
            "4"->{
                goneNameAddressPhone()
                SelectFactoryLayout.visibility = View.VISIBLE
                ToolbarUtil.settoolbar(this, "发到其他厂")
                tvOtherXing.visibility = View.GONE
            }
        }
        //选择跟进
        click(selectFollower){
            // The current destinationId, factoryId and follower selection are sent as strings. The
            // chosen follower comes back under request 123 with result code 88.
            var intent = Intent(this, FollowerList2Activity::class.java)
            intent.putExtra("destinationId",""+destinationId)
            intent.putExtra("factoryId",""+factoryId)
            intent.putExtra("followId",""+followerIds)
            intent.putExtra("followName",""+followerNames)
            startActivityForResult(intent,123)
        }
        //保存
        noDoubleClick(btNext){
            // Nothing is posted unless every check passes. Validation failures only show a toast
            // and keep the screen open.
            if(checkData()){
                requestSaveData()
            }
        }
        //添加产品
        SelectProduct.setOnClickListener {
            // The whole current product bean and the base width and grams go to the picker. A 502
            // result under request 501 replaces the selected list with what it returns.
            var intent = Intent(this, SelectProductActivity::class.java)
            intent.putExtra("orderId",orderId)
            intent.putExtra("product",whereAboutDetailBean)
            intent.putExtra("basicWidth",basicWidth)
            intent.putExtra("basicWidthType",basicWidthType)
            intent.putExtra("basicGrams",basicGrams)
            intent.putExtra("kind",kind)
            intent.putExtra("type",type)
            startActivityForResult(intent,501)
        }
        //选择加工厂
        SelectFactoryLayout.setOnClickListener{
            // The factory chosen on that screen returns under request 64 with result 65 and sets
            // factoryId, factoryAbbreviation and factoryName.
            var intent = Intent(this, FactoryMineActivity::class.java)
            startActivityForResult(intent,64)
        }
        etSelectFactory.setOnClickListener {
            var intent = Intent(this, FactoryMineActivity::class.java)
            startActivityForResult(intent,64)
        }
        //地址选择
        addressLayout.setOnClickListener {
            mPicker.showCityPicker()
        }
        etAddress.setOnClickListener {
            mPicker.showCityPicker()
        }
        // The picker listener writes the three region fields and shows their concatenation in
        // etAddress. For example, province "A", city "B" and district "C" display as "ABC".
        mPicker.setOnCityItemClickListener(object :OnCityItemClickListener(){
            override fun onSelected(p: ProvinceBean?, c: CityBean?, d: DistrictBean?) {
                super.onSelected(p, c, d)
                // A null bean becomes an empty string, so missing parts simply drop out of the
                // shown address instead of adding text.
                customerProvince =p?.name?:""
                customerCity = c?.name?:""
                customerArea = d?.name?:""
                val address = "$customerProvince$customerCity$customerArea"
                etAddress.setText(address)
            }

        })
        //选择客户 地址省市区
        tvSelectCustomer.setOnClickListener{
            // salerIds from the intent is forwarded. Both this screen and the fill-in screen use
            // request code 1145, so one onActivityResult branch handles either.
            val intent = Intent(this, SelectCustomerActivity::class.java)
            intent.putExtra("salerId", salerIds)
            startActivityForResult(intent, 1145)
        }
        click(tvFillInCustomer){
            val intent = Intent(this, FillInCustomerActivity::class.java)
            startActivityForResult(intent, 1145)
        }
        click(ivDeleteAddress){
            // The three region parts are cleared along with the text, so a save after this sends
            // empty province, city and area.
            etAddress.setText("")
            customerProvince = ""
            customerCity = ""
            customerArea = ""
        }
    }

    //    地址选择器
    private fun setCitySelectorDialog(){
        KeybordS.openKeybord(etAddress, this)
        // The dialog is created once and reused on later calls. Its listener is registered again
        // on every call.
        if (addressSelectorDialog == null){
            addressSelectorDialog = AddressSelectorDialog(this, R.style.CustomDialogStyle)
        }
        addressSelectorDialog!!.show()
        KeybordS.closeKeybord(etAddress, this)
        addressSelectorDialog!!.setOnAddressChangedListener(object : AddressDialog.OnAddressChangedListener {
            override fun onCanceled() {
                addressSelectorDialog!!.dismiss()
            }

            override fun onConfirmed(currentProvinceName: String?, currentCityName: String?, currentDistrictName: String?, currentZipCode: String?) {
                // Confirming writes both the shown text and the three region fields, the same pair
                // the city picker sets.
                etAddress.setText("$currentProvinceName$currentCityName$currentDistrictName")
                customerProvince =currentProvinceName?:""
                customerCity = currentCityName?:""
                customerArea = currentDistrictName?:""
                addressSelectorDialog!!.dismiss()
            }
        })

    }
    private fun getData() {
        // Without a "bean" extra the width and grams fields stay empty and kind stays null, which
        // makes equalUnit kilograms.
        if (intent.getSerializableExtra("bean") != null) {
            bean = intent.getSerializableExtra("bean") as SaveOrderRequest
            basicWidth = bean.width?:""
            basicWidthType = bean.widthRequirement?:""
            basicGrams = bean.grams?:""
            maxWidthInch = bean.maxWidthInch?:""
            minWidthInch = bean.minWidthInch?:""
            widthShowType = bean.widthShowType?:""
            gramsShowType = bean.gramsShowType?:""
            basicGram = bean.gram?:""
            kind = bean.kind
        }
        Logger.d("test","kind:$kind")
        // For example, kind "1" gives "米" and kind "2" gives "公斤". This unit is shown by the
        // selected-product adapter created in initView.
        equalUnit = if (kind == "1") "米" else "公斤"
        if (intent != null) {
            type = intent.getStringExtra("type")
            orderId = intent.getStringExtra("orderId")
            if (intent.getStringExtra("destinationId") != null) {
                destinationId = intent.getStringExtra("destinationId")
                // The detail request starts here, before initView has run. Its reply reaches
                // reshowData independently of the layout setup.
                requestDestinationDetail(destinationId)
            }
        }
        if (intent.getStringExtra("salerIds") != null){
            salerIds = intent.getStringExtra("salerIds")
        }
        // A missing extra falls back to "1", so the user picks the follower.
        sendType = intent.getStringExtra("sendType")?:"1"
    }

    /**
     * 有destinationId时，走接口获取去向详情并回显
     */
    private fun requestDestinationDetail(destinationId: String){
        // The request body carries the user's baseToken and the destination id. On success the
        // whole reply is parsed with Gson and only its result part is shown. On error a toast
        // appears and the fields stay unchanged.
        val jsonObject = JSONObject()
        jsonObject.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        jsonObject.put("destinationId", destinationId)
        OkHttpUtil.getInstance().postJson(ApiConfig.getDestinationDetail, jsonObject.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("where","详情data:$data")
                val bean = gson.fromJson(data.toString(), WhereAboutsDetailBean::class.java)
                reshowData(bean.result)
            }

            override fun onError(meg: String?) {
                Logger.d("where","详情error:$meg")
                ToastUtils.showShort(this@WhereAboutsDetailActivity, KeyInterface.ERROR)
            }
        })
    }

    private fun reshowData(result: WhereAboutsDetailBean.Result?){
        // A reply without a result changes nothing on screen.
        if (result == null){
            return
        }
        customerMsgLayout.visibility = View.VISIBLE
        customerId = result.customerId
        orderId = result.orderId
        // The server's destinationType replaces type. It affects the saved destinationType and
        // checkData's type "4" check, but initView's visibility branches are not run again.
        type = result.destinationType
        followerIds = result.followerIds
        followerNames = result.followerNames
        tvFollow.text = followerNames
        if(result.selectProduct != null ){
            // Server products are loaded only when nothing is selected yet. Products already
            // picked locally are kept and the server list is ignored.
            if (whereAboutDetailBean.selectProduct.size == 0){
                whereAboutDetailBean.selectProduct.clear()
                whereAboutDetailBean.selectProduct.addAll(result.selectProduct)
            }
        }
        rvSelectedProduct.adapter.notifyDataSetChanged()
        etSelectFactory.setText(result.factoryAbbreviation)
        factoryId = result.factoryId
        factoryAbbreviation = result.factoryAbbreviation
        factoryName = result.factoryName
        etName.text =result.customer
        // Each region part is replaced only when the server sends it. For example, a reply with
        // province and city but a null area keeps the previous area in the shown address.
        if (result.province != null){
            customerProvince =result.province?: customerProvince
        }
        if (result.city != null){
            customerCity =result.city?: customerCity
        }
        if (result.area != null){
            customerArea =result.area?: customerArea
        }
        val address = "$customerProvince$customerCity$customerArea"
        etAddress.setText(address)
        etDetailAddress.setText(result.address)
        etPhone.setText(result.mobile)
        etCompany.setText(result.logistics)
        remark.setText(result.doc)
        etCustomerCompany.text =result.customerCompanyName
    }

    private fun requestSaveData(){
        // Each field comes from activity state or the trimmed text of an input. The object is
        // serialised with Gson, then parsed back into a JSONObject so baseToken can be added
        // before posting.
        var saveSendProduct = SaveSendProduct()
        saveSendProduct.orderId = orderId
        saveSendProduct.followerNames = followerNames?:""
        saveSendProduct.followerIds = followerIds?:""
        saveSendProduct.destinationType = type
        saveSendProduct.destinationId = destinationId
        saveSendProduct.selectProduct = whereAboutDetailBean.selectProduct
        saveSendProduct.factoryAbbreviation = factoryAbbreviation?:""
        saveSendProduct.factoryName = factoryName?:""
        saveSendProduct.factoryId = factoryId?:""
        saveSendProduct.customer = etName.text.toString().trim()
        saveSendProduct.customerId = customerId?:""
        saveSendProduct.customerCompanyName = etCustomerCompany.text.toString().trim()
        saveSendProduct.province = customerProvince?:""
        saveSendProduct.city = customerCity?:""
        saveSendProduct.area = customerArea?:""
        // The screenshot list is handed to PhotoUtils.getPictureURL, and its return value is
        // stored as customerWeChat.
        saveSendProduct.customerWeChat = PhotoUtils.getPictureURL(weChatList)
        saveSendProduct.address =etDetailAddress.text.toString().trim()
        saveSendProduct.mobile = etPhone.text.toString().trim()
        saveSendProduct.logistics = etCompany.text.toString().trim()
        saveSendProduct.doc = remark.text.toString().trim()
        val saveJsonString = gson.toJson(saveSendProduct)
        val jsonObject = JSONObject(saveJsonString)
        jsonObject.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        Logger.d("where","保存jsonObject:$saveJsonString")
        OkHttpUtil.getInstance().postJson(ApiConfig.saveSendProduct, jsonObject.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("where","保存data:$data")
                // Result code 6678 tells the caller the destination was saved. On error the screen
                // stays open, so the user can save again.
                setResult(6678)
                finish()
            }

            override fun onError(meg: String?) {
                Logger.d("where","保存error:$meg")
                ToastUtils.showShort(this@WhereAboutsDetailActivity, KeyInterface.ERROR)
            }
        })
    }

    private fun checkData(): Boolean{
        // Checks run in this order and stop at the first failure with a toast. At least one
        // product is always required.
        if (whereAboutDetailBean.selectProduct.size == 0){
            ToastUtils.showShort(this, "请选择产品")
            return false
        }
        // The factory is required only for type "4". The check reads the shown abbreviation, not
        // factoryId.
        if (type == "4"){
            if (etSelectFactory.text.toString().trim() == ""){
                ToastUtils.showShort(this, "请选择加工厂")
                return false
            }
        }
        // Each remaining check runs only while its section is visible. Sections hidden for the
        // current type or sendType are not required.
        if (selectFollower.visibility == View.VISIBLE){
            if (tvFollow.text.toString().trim() == ""){
                ToastUtils.showShort(this, "请选择跟单")
                return false
            }
        }
        if (companylayout.visibility == View.VISIBLE){
            if (etCustomerCompany.text.toString().trim() == ""){
                ToastUtils.showShort(this, "请输入公司抬头")
                return false
            }
        }
        if (nameLayout.visibility == View.VISIBLE){
            if (etName.text.toString().trim() == ""){
                ToastUtils.showShort(this, "请输入客户名称")
                return false
            }
        }
        // The address passes if either the region text or the detailed address is filled. For
        // example, an empty region with detail "No. 5" passes.
        if (addressLayout.visibility == View.VISIBLE){
            if (etAddress.text.toString().trim() == ""){
                if (etDetailAddress.text.toString().trim() == ""){
                    ToastUtils.showShort(this, "请输入客户地址")
                    return false
                }

            }
        }
        if (phoneLayout.visibility == View.VISIBLE){
            if (etPhone.text.toString().trim() == ""){
                ToastUtils.showShort(this, "联系方式不能为空")
                return false
            }
        }
        return true
    }

    //隐藏客户名称、地址、电话和详细地址
    private fun goneNameAddressPhone(){
        // These four layouts are what the name, address and phone checks look at, so hiding them
        // also removes those requirements.
        nameLayout.visibility = View.GONE
        addressLayout.visibility = View.GONE
        phoneLayout.visibility = View.GONE
        detailAddressLayout.visibility = View.GONE
    }

    inner class mListener() : WhereAboutSelectedProductAdapter.OnItemClickLitener {
        /**
         * Tapping a selected product opens the edit screen with that item and the base width,
         * grams and show types. It uses request code 501, so the returned list is handled the same
         * way as after adding products.
         */
        override fun onItemClick(view: RelativeLayout, pos: Int) {
            Logger.d("test","内容whereAboutDetailBean.selectProduct[pos]："+whereAboutDetailBean.selectProduct[pos].toString())
            var intent = Intent(this@WhereAboutsDetailActivity, WhereAboutAddNumberActivity::class.java)
            intent.putExtra("bean",whereAboutDetailBean.selectProduct[pos])
            // A copy of the list without the tapped item is attached, so "product"
            // carries only the other items. On a 502 result the whole list is replaced by what
            // comes back, so the edit screen is expected to return the edited item as well.
            val others = WhereAboutsDetailBean.Result()
            others.selectProduct.addAll(whereAboutDetailBean.selectProduct)
            others.selectProduct.removeAt(pos)
            intent.putExtra("product",others)
            intent.putExtra("basicWidth",basicWidth)
            intent.putExtra("basicWidthType",basicWidthType)
            intent.putExtra("basicGrams",basicGrams)
            intent.putExtra("maxWidthInch",maxWidthInch)
            intent.putExtra("minWidthInch",minWidthInch)
            intent.putExtra("gramsShowType",gramsShowType)
            intent.putExtra("widthShowType",widthShowType)
            intent.putExtra("basicGram",basicGram)
            intent.putExtra("kind",kind)
            intent.putExtra("type",type)
            intent.putExtra("fromType","typeEdit")
            startActivityForResult(intent,501)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Each branch needs both the expected request code and the expected result code, so other
        // results are ignored. A null data returns early; only one branch can match a given
        // request code.
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 123 && resultCode == 88) {
            if (data == null) return
            // A missing extra keeps the previous follower, and the label is refreshed either way.
            if(data.getStringExtra("followId") != null){
                followerIds = data.getStringExtra("followId")
            }
            if(data.getStringExtra("followName") != null){
                followerNames = data.getStringExtra("followName")
            }
            tvFollow.text = followerNames
        }
        if (requestCode == 501 && resultCode == 502){
            if (data == null) return
            // A 502 result replaces the whole selected list with the returned one, for both adding
            // and editing.
            val result = data.getSerializableExtra("product") as WhereAboutsDetailBean.Result
            Logger.d("where","whereAboutDetailBean:${result.toString()}")
            whereAboutDetailBean.selectProduct.clear()
            whereAboutDetailBean.selectProduct.addAll(result.selectProduct)
            rvSelectedProduct.adapter.notifyDataSetChanged()
        }
        if (requestCode == 64 && resultCode == 65) {
            if (data == null) return
            // The factory fields are set straight from the extras, and the abbreviation is shown
            // in etSelectFactory.
            factoryId = data.getStringExtra("factoryId")
            factoryAbbreviation = data.getStringExtra("factoryAbbreviation")
            factoryName = data.getStringExtra("factoryName")
            etSelectFactory.setText(factoryAbbreviation)
        }
        if (requestCode == 1145 && resultCode == 1145){
            if (data == null) return
            customerMsgLayout.visibility = View.VISIBLE
            // Every missing extra becomes an empty string. Choosing a customer therefore
            // overwrites all customer fields, including a phone typed earlier.
            customerId = if (data.getStringExtra("customerId") != null) data.getStringExtra("customerId") else ""
            etCustomerCompany.text = if (data.getStringExtra("companyName") != null) data.getStringExtra("companyName") else ""
            etName.text = if (data.getStringExtra("customerName") != null) data.getStringExtra("customerName") else ""
            etPhone.setText(if (data.getStringExtra("phone") != null) data.getStringExtra("phone") else "")
            customerProvince = if (data.getStringExtra("province") != null) data.getStringExtra("province") else ""
            customerCity = if (data.getStringExtra("city") != null) data.getStringExtra("city") else ""
            customerArea = if (data.getStringExtra("area") != null) data.getStringExtra("area") else ""
            // The region parts are joined without separators. For example, province "A", city ""
            // and area "C" show as "AC".
            val address = "$customerProvince$customerCity$customerArea"
            etAddress.setText(address)
            etDetailAddress.setText(if (data.getStringExtra("address") != null) data.getStringExtra("address") else "")
            if (data.getStringExtra("weChat") != null){
                val weChat = data.getStringExtra("weChat")
                // When isNotNull reports true, the comma-separated string replaces the list. For
                // example, "x,y" becomes two entries.
                if (weChat.isNotNull()){
                    copyWeChatLayout.visibility = View.VISIBLE
                    val split = weChat.split(",")
                    weChatList.clear()
                    weChatList.addAll(split)
                    if (weChatRecyclerView.adapter != null){
                        weChatRecyclerView.adapter.notifyDataSetChanged()
                    }
                }else{
                    // Only the section is hidden here; weChatList keeps any earlier entries.
                    copyWeChatLayout.visibility = View.GONE
                }
            }else{
                copyWeChatLayout.visibility = View.GONE
            }

        }
    }
}
