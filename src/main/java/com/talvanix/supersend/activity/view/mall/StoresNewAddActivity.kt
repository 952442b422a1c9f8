/*
 * Creates a new store or edits an existing one, and submits the form to the server as JSON. When
 * the intent carries a non-empty "shopMainId", the screen is in edit mode: it fetches the store's
 * detail, fills the form and refills two shared lists, the pickup addresses and the delivery
 * types. Each list is wrapped by a RecyclerView adapter and refreshed after every change. Pickup
 * addresses come either from the store's own address or back from TakePointNewAddActivity under
 * request code 34. Save, edit and delete all finish with result code 34 on success.
 */
package com.talvanix.supersend.activity.view.mall

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.bigkoo.pickerview.TimePickerView
import com.bigkoo.pickerview.listener.CustomListener
import com.google.gson.Gson
import com.lljjcoder.Interface.OnCityItemClickListener
import com.lljjcoder.bean.CityBean
import com.lljjcoder.bean.DistrictBean
import com.lljjcoder.bean.ProvinceBean
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.adapter.AddressBySelfAdapter
import com.talvanix.supersend.adapter.StoreSendRequireAdapter2
import com.talvanix.supersend.bean.SaveStoreRequest
import com.talvanix.supersend.bean.StoreDeliverTypeBean
import com.talvanix.supersend.bean.StoreHomeCommitBean
import com.talvanix.supersend.bean.StoresDetailBean
import com.talvanix.supersend.bean.StoresHomeResultBean
import com.talvanix.supersend.bean.TakePointAddressBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.top.checkEmpty
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.DateUtil
import com.talvanix.supersend.utils.KeybordS
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToolbarUtil
import com.talvanix.supersend.viewcustom.recycleview.NoScrollLinearLayoutManager
import kotlinx.android.synthetic.main.activity_new_add_stores.*
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import org.json.JSONObject

class StoresNewAddActivity:BaseActivity() {


    /**
     * Set from the "bean" extra. Whether it is non-null decides between requestEdit and
     * requestSave, and its id is what requestEdit sends.
     */
    private var resultBean: StoresHomeResultBean.ListBean? = null      //编辑的时候LIstBean
    /**
     * A non-empty value switches initView to edit mode. It is also the id sent by requestDetail
     * and requestDelete.
     */
    private var shopMainId: String=""       //编辑的shopMainID
    /**
     * Starts at "1" and is overwritten from the fetched detail. Only requestEdit sends it;
     * requestSave always sends "1".
     */
    private var status="1"

    //手动设置的地址
    var province:String=""
    /**
     * The store's own region, filled by the first city picker or by requestDetail. Both requests
     * send area under the key "country".
     */
    var city:String=""
    var area:String=""
    //关联的自提点的地址
    var province_self:String=""
    /**
     * The pickup region, filled by the second city picker or copied from the store's region by
     * tvSynchronous. It is shown in tvAddress_self.
     */
    var city_self:String=""
    var area_self:String=""

    /**
     * Shared by reference with StoreSendRequireAdapter2. By convention the last entry is the
     * unchecked placeholder "自定义快捷方式", which is added for display and removed before submitting.
     */
    private var sendTypeList = mutableListOf<StoreDeliverTypeBean>()     //物流选项 默认是3个
    /**
     * Shared by reference with AddressBySelfAdapter. executeSetAddress, onActivityResult and
     * requestDetail change it, and each then calls notifyDataSetChanged.
     */
    private var addressSelfList = mutableListOf<TakePointAddressBean>() //自提点的所有地址的列表

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_add_stores)

        // initData must run first because initView reads shopMainId to choose the mode.
        initData()
        initView()
    }



    private fun initData() {
        if (intent == null) return

        if(intent.getSerializableExtra("bean")!=null){
            resultBean=intent.getSerializableExtra("bean") as StoresHomeResultBean.ListBean
        }
        // A missing extra becomes an empty string, so shopMainId is never null.
        shopMainId=intent.getStringExtra("shopMainId")?:""

    }

    private fun initView() {

        StatusBarUtil.setTransparent(this)
        if(isNotNull(shopMainId)){
            ToolbarUtil.settoolbar(this,"编辑门店")

            tvDelete.visibility=View.VISIBLE
            // Runs asynchronously. When it returns, it replaces the form fields and both lists
            // built below.
            requestDetail()
        }else {
            tvDelete.visibility=View.GONE
            ToolbarUtil.settoolbar(this,"新建门店")
            // In add mode the three real delivery types start checked, so checkData passes unless
            // the user unchecks all three. The placeholder goes last, unchecked.
            sendTypeList.add(StoreDeliverTypeBean("自提",true))
            sendTypeList.add(StoreDeliverTypeBean("发快递",true))
            sendTypeList.add(StoreDeliverTypeBean("物流",true))
            sendTypeList.add(StoreDeliverTypeBean("自定义快捷方式",false))
        }

        //导入省市区选择
        mPicker.init(this)

        imagePickerView.setMaxLimit(1)
        imagePickerView.setSinglePhoto(true)
        btNext.text = "保存"

        //设置地址
        tvSetAddress.click {
            executeSetAddress()
        }

        //添加自提点地址
        tvAddAddress.click {
            var intent = Intent(this, TakePointNewAddActivity::class.java)
            // Request code 34 matches the check in onActivityResult. No "editPosition" is passed,
            // so the result is appended.
            startActivityForResult(intent, 34)
        }

        //自提点地址列表
        rvAddressSelf.layoutManager = NoScrollLinearLayoutManager(this)
        rvAddressSelf.isNestedScrollingEnabled = false
        var adapterAdrSelf = AddressBySelfAdapter(this, addressSelfList)
        rvAddressSelf.adapter = adapterAdrSelf

        adapterAdrSelf.setOnItemClickLitener(object : AddressBySelfAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                var intent = Intent(this@StoresNewAddActivity, TakePointNewAddActivity::class.java)
                // The index travels to the editor and back, so onActivityResult can replace that
                // exact entry.
                intent.putExtra("bean", addressSelfList[position] as Serializable)
                intent.putExtra("editPosition", position)
                startActivityForResult(intent, 34)
            }

        })


        //设置送货方式
        var adapterSendType = StoreSendRequireAdapter2(sendTypeList)
        rvSendType.adapter = adapterSendType

        //手动输入关联地址  省市区
        selectAddressLayout.click {

            mPicker.showCityPicker()
            // The listener is replaced on every click. The selection is therefore written to
            // whichever row opened the picker last.
            mPicker.setOnCityItemClickListener(object : OnCityItemClickListener() {
                override fun onSelected(province1: ProvinceBean?, city1: CityBean?, district1: DistrictBean?) {
                    super.onSelected(province1, city1, district1)
                    province= province1?.name ?: ""
                    city= city1?.name ?: ""
                    area= district1?.name ?: ""
                    // Names are joined without separators; for example "广东省" + "深圳市" + "南山区"
                    // displays as one string.
                    val address = province + city + area

                    tvAddress.setText(address)
                }
            })
        }

        //关联自提点的省市区
        selectAddressLayout_self.click {

            mPicker.showCityPicker()
            mPicker.setOnCityItemClickListener(object : OnCityItemClickListener() {
                override fun onSelected(province1: ProvinceBean?, city1: CityBean?, district1: DistrictBean?) {
                    super.onSelected(province1, city1, district1)
                    province_self = province1?.name ?: ""
                    city_self = city1?.name ?: ""
                    area_self = district1?.name ?: ""
                    val address = province_self + city_self + area_self

                    tvAddress_self.setText(address)
                }
            })
        }
        //同步地址
        tvSynchronous.click {

            // Copies the store's detail text and region into the pickup fields. Later edits to the
            // store fields are not mirrored.
            etDetailAddress_self.setText(etDetailAddress.text.toString())
            province_self=province
            city_self=city
            area_self=area

            val address = province_self + city_self + area_self

            tvAddress_self.setText(address)
        }

        tvDelete.click {
            requestDelete()
        }

        //选择开始时间
        startTime.click {
            // Hides the soft keyboard so it does not cover the picker. etPhone only supplies the
            // window token.
            KeybordS.closeKeybord(etPhone,this)
            var timePv = getTimePickerHM(this,startTime)
            timePv?.show()
        }

        endTime.click {
            KeybordS.closeKeybord(etPhone,this)
            var timePv = getTimePickerHM(this,endTime)
            timePv?.show()
        }



        //确定 保存
        btNext.click {
            // Validation runs before either request. A failed check shows its message and sends
            // nothing.
            if(!checkData())return@click
            if(resultBean!=null){    //编辑的时候
                requestEdit()
            }else {
                requestSave()
            }
        }
    }



    //删除门店
    private fun requestDelete() {

        // The delete API takes a list of ids, so the single id is wrapped in a one-element list.
        var bean = StoreHomeCommitBean(mutableListOf(shopMainId))
        var json = Gson().toJson(bean)
        Logger.d("test", "删除 json:" + json)

        OkHttpUtil.getInstance().postJson(ApiConfig.requestDeleteStoreMainById, json, object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "删除 data:" + data)
                toast("删除成功")
                // Result code 34 matches the code used by the save and edit paths.
                setResult(34)
                finish()
            }

            override fun onError(meg: String?) {
                Logger.d("test", "error:" + meg)
                toast(KeyInterface.ERROR)
            }

        })
    }

    //设置地址
    private fun executeSetAddress() {
        // Builds a pickup address from the store's own name, region and detail text. It is
        // appended without an id, unlike entries returned from TakePointNewAddActivity.
        val name = etName.text.toString().trim()
        val detailAddress = etDetailAddress.text.toString().trim()
        if (name == "") {
            toast("请输入门店名称")
            return
        }
        // All three region parts are required, so a picker selection that leaves the district
        // empty is rejected.
        if (province == "" || city == "" || area == "") {
            toast("请选择地址")
            return
        }
        if (detailAddress == "") {
            toast("请输入详细地址")
            return
        }
        val bean = TakePointAddressBean()
        bean.name = name
        bean.province = province
        bean.city = city
        bean.country = area
        bean.detailAddress = detailAddress
        addressSelfList.add(bean)
        rvAddressSelf?.adapter?.notifyDataSetChanged()

    }

    //检查edittext信息是否完善
    private fun checkData(): Boolean {

        // checkEmpty receives the field and its message. A false return stops the whole check.
        if (!checkEmpty(etName, "名称不能为空")) return false

        if (!checkEmpty(etPhone, "联系方式不能为空")) return false

        if (sendTypeList.size == 0) {
            toast("请添加送货方式")
            return false
        } else {
            // At least one entry must be checked. The placeholder is unchecked, so it never
            // satisfies this on its own.
            var isCheck = false
            for (bean in sendTypeList) {
                if (bean.isChecked) {
                    isCheck = true
                }
            }
            if (!isCheck) {
                toast("请保留一种送货方式")
                return false
            }
        }
        return true
    }

    private fun requestEdit() {
        val saveBean = SaveStoreRequest()

        // Falls back to an empty id when no bean was passed.
        val id = resultBean?.id ?: ""       //编辑的时候才有ID
        saveBean.id = id

        saveBean.detailAddress = etDetailAddress.text.toString().trim()
        saveBean.logo = imagePickerView.getImgStr()
        saveBean.name = etName.text.toString().trim()
        saveBean.phoneNumber = etPhone.text.toString().trim()
        saveBean.status = status
        saveBean.province = province
        saveBean.city = city
        saveBean.country = area

        //添加时间
        val startTimeStr = startTime.text.toString()
        // Working hours are set only when the field is non-blank. Otherwise they keep
        // SaveStoreRequest's default value.
        if (startTimeStr.trim() != "") saveBean.workTimeBegin = startTime.text.toString().trim()

        val endTimeStr = endTime.text.toString()
        if (endTimeStr.trim() != "") saveBean.workTimeEnd = endTime.text.toString().trim()

        // The list is assigned by reference, so Gson serialises its contents as they are at toJson
        // time.
        saveBean.buinessShopAddressList = addressSelfList

        //保存送货方式 去掉末尾的自定义快捷方式
        if (sendTypeList.size > 0) {
            // Removing the placeholder changes the shared list itself, so it also disappears from
            // the on-screen list. If the request then fails, a second save finds no placeholder to
            // remove.
            if (sendTypeList[sendTypeList.lastIndex].title == "自定义快捷方式") {
                sendTypeList.removeAt(sendTypeList.lastIndex)
            }
            saveBean.deliveryTypeList = sendTypeList
        }

        val json = Gson().toJson(saveBean)
        Logger.d("test", "编辑门店json:" + json)

        OkHttpUtil.getInstance().postJson(ApiConfig.requestEidtStore, json, object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "编辑门店data:" + data)

                toast("编辑成功")
                setResult(34)
                finish()

            }

            override fun onError(meg: String?) {
                Logger.d("test", "编辑门店error:" + meg)

                // Shows the server's message when one is given, and falls back to the generic
                // error text otherwise.
                toast(meg?:KeyInterface.ERROR)

            }
        })
    }

    private fun requestSave() {
        // Same payload as requestEdit, except it has no id and status is fixed at "1".
        val saveBean = SaveStoreRequest()
        saveBean.detailAddress = etDetailAddress.text.toString().trim()
        saveBean.logo = imagePickerView.getImgStr()
        saveBean.name = etName.text.toString().trim()
        saveBean.phoneNumber = etPhone.text.toString().trim()
        saveBean.status = "1"
        saveBean.province = province
        saveBean.city = city
        saveBean.country = area
        //添加时间
        val startTimeStr = startTime.text.toString()
        if (startTimeStr.trim() != "") saveBean.workTimeBegin = startTime.text.toString().trim()

        val endTimeStr = endTime.text.toString()
        if (endTimeStr.trim() != "") saveBean.workTimeEnd = endTime.text.toString().trim()

        saveBean.buinessShopAddressList = addressSelfList

        //保存送货方式 去掉末尾的自定义快捷方式
        if (sendTypeList.size > 0) {
            if (sendTypeList[sendTypeList.lastIndex].title == "自定义快捷方式") {
                sendTypeList.removeAt(sendTypeList.lastIndex)
            }
            saveBean.deliveryTypeList = sendTypeList
        }

        val json = Gson().toJson(saveBean)
        Logger.d("test", "新建门店json:" + json)
        OkHttpUtil.getInstance().postJson(ApiConfig.requestSaveStore, json, object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "新建门店data:" + data)

                toast("新建成功")

                setResult(34)
                finish()

            }

            override fun onError(meg: String?) {
                Logger.d("test", "新建门店error:" + meg)

                // Unlike requestEdit, this path always shows the generic error text.
                toast(KeyInterface.ERROR)
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Every result goes to the image picker first, so the logo selection is handled whatever
        // the request code.
        imagePickerView.selectImgCallBack(requestCode, resultCode, data)

        // Both the request code and the result code must be 34. Any other pair is left to the
        // image picker only.
        if (requestCode == 34 && resultCode == 34) {    //添加、编辑地址的回调
            if (data == null) return

            val name = data.getStringExtra("name") ?: ""
            val province = data.getStringExtra("province") ?: ""
            val city = data.getStringExtra("city") ?: ""
            // The editor returns the district under "area"; it is stored in the bean's country
            // field.
            val country = data.getStringExtra("area") ?: ""
            val detailAddress = data.getStringExtra("detailAddress") ?: ""
            val id = data.getStringExtra("id") ?: ""
            // -1 means the editor was opened for a new address.
            val editPosition = data.getIntExtra("editPosition", -1)

            val bean = TakePointAddressBean()
            bean.name = name
            bean.province = province
            bean.city = city
            bean.country = country
            bean.detailAddress = detailAddress
            bean.id = id

            if (editPosition != -1) {        //编辑的时候
                // Removing and re-inserting at the same index replaces the entry in place. For
                // example, editing position 2 of a 4-item list keeps the size at 4 with the new
                // bean at index 2.
                addressSelfList.removeAt(editPosition)
                addressSelfList.add(editPosition, bean)
            } else {
                addressSelfList.add(bean)           //添加的时候
            }
            rvAddressSelf?.adapter?.notifyDataSetChanged()
        }
    }

    private fun requestDetail() {
        var json = JSONObject()
        json.put("id", shopMainId)
        Logger.d("test", "样品分类列表 json:" + json)


        OkHttpUtil.getInstance().postJson(ApiConfig.requestStoresDetail, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "样品分类列表 data:"+data)

                val bean = Gson().fromJson(data.toString(), StoresDetailBean::class.java)

                // In edit mode the section for adding pickup addresses is hidden.
                addressSelfLayout.visibility=View.GONE

                etName.setText(bean?.name?:"")
                etPhone.setText(bean?.phoneNumber?:"")

                //时间
                if(isNotNull(bean?.workTimeBegin)){
                    // Keeps only hours and minutes. For example, "09:30:00" splits into
                    // ["09","30","00"] and is shown as "09:30". A value with no colon is left
                    // blank.
                    val startHMS=bean?.workTimeBegin!!.split(":")
                    if(startHMS.size>1){
                        startTime.setText(startHMS[0]+":"+startHMS[1])
                    }
                }
                if(isNotNull(bean?.workTimeEnd)){
                    val endHMS=bean?.workTimeEnd!!.split(":")
                    if(endHMS.size>1){
                        endTime.setText(endHMS[0]+":"+endHMS[1])
                    }
                }
                etDetailAddress.setText(bean?.detailAddress?:"")

                imagePickerView.reShowImg(bean?.logo?:"")

                // Stored so requestEdit can send back the status it received.
                status=bean?.status?:"1"
                province = bean?.province?:""
                city= bean?.city?:""
                area= bean?.country?:""
                val address = province + city + area
                tvAddress.setText(address)

                //自提点地址列表
                if(bean?.buinessShopAddressList!=null){
                    // The list is cleared and refilled in place rather than reassigned, so the
                    // adapter keeps the same reference.
                    addressSelfList.clear()
                    addressSelfList.addAll(bean.buinessShopAddressList!!)
                    rvAddressSelf?.adapter?.notifyDataSetChanged()
                }
                //送货方式列表
                if(bean?.deliveryTypeList!=null){
                    sendTypeList.clear()
                    sendTypeList.addAll(bean.deliveryTypeList!!)
                    // Flags for whether 自提, 发快递 and 物流 exist in the fetched list, by index.
                    val existListPre= mutableListOf<Boolean>(false,false,false)       //是否存在  自提、发快递、物流

                    if(sendTypeList.size>0){
                        for(bean in sendTypeList){
                            when(bean.title){
                                "自提"->{
                                    existListPre[0]=true
                                }
                                "发快递"->{
                                    existListPre[1]=true
                                }
                                "物流"->{
                                    existListPre[2]=true
                                }
                            }
                        }
                    }

                    // Missing types are each inserted at index 0, in this order, so the last one
                    // inserted ends up first. For example, if the server returns only 发快递, 自提 goes
                    // in front of it and 物流 goes in front of both, giving [物流, 自提, 发快递].
                    if(!existListPre[0])  sendTypeList.add(0, StoreDeliverTypeBean("自提", true))
                    if(!existListPre[1])    sendTypeList.add(0, StoreDeliverTypeBean("发快递", true))
                    if(!existListPre[2])    sendTypeList.add(0, StoreDeliverTypeBean("物流", true))

                    //添加了自定义快捷方式
                    if(sendTypeList.size>0){
                        val lastStringr=sendTypeList[sendTypeList.size-1].title

                        // Adds the placeholder only when it is not already last, which keeps
                        // exactly one at the end.
                        if(lastStringr!="自定义快捷方式"){
                            sendTypeList.add(StoreDeliverTypeBean("自定义快捷方式", false))
                        }
                    } else{
                        sendTypeList.add(StoreDeliverTypeBean("自定义快捷方式", false))
                    }

                    // This is the adapter's own refresh method, not RecyclerView's
                    // notifyDataSetChanged.
                    rvSendType?.adapter?.notifyDataChanged()
                }
            }

            override fun onError(meg: String?) {
                Logger.d("test", "样品分类列表 error:"+meg)
                toast(KeyInterface.ERROR)
            }
        })

    }


    //选择自定义时间  时分
    fun getTimePickerHM(context: Context, tvTime: TextView): TimePickerView? {
        var pvCustomTime: TimePickerView? = null
        //设置 当前 时间
        val time = tvTime.text.toString()
        val timeStr=time.trim()   //时间字符

        val selectedDate = Calendar.getInstance()
        if(isNotNull(timeStr)&&timeStr.contains(":")){
            // Parsing with "HH:mm" sets only the hour and minute. The date part falls to the epoch
            // day, which this picker does not show.
            val date = SimpleDateFormat("HH:mm").parse(timeStr)
            selectedDate.time=date
        }

        pvCustomTime = TimePickerView.Builder(context, object : TimePickerView.OnTimeSelectListener {
            override fun onTimeSelect(date: Date, v: View?) {
                //选中事件回调
                val startTime = DateUtil.getTimeHM(date)

                tvTime.text = startTime

                // pvCustomTime was assigned by build before any selection can fire, so it is set
                // when this runs.
                pvCustomTime!!.dismiss()
            }
        })
                .setDate(selectedDate)
                .setLayoutRes(R.layout.pickerview_custom_time, object : CustomListener {
                    override fun customLayout(v: View) {
                        val tvFinish = v.findViewById<View>(R.id.tv_finish) as TextView
                        val iv_cancel = v.findViewById<View>(R.id.iv_cancel) as TextView
                        val view_have: TextView = v.findViewById<View>(R.id.tv_have) as TextView

                        //判断有无底部导航栏  如果没有  隐藏本地导航栏
                        if (StatusBarUtil.checkDeviceHasNavigationBar(context)) {
                            view_have.visibility = View.VISIBLE
                        } else {
                            view_have.visibility = View.GONE
                        }
                        tvFinish.setOnClickListener {
                            pvCustomTime!!.returnData()
                        }
                        iv_cancel.setOnClickListener { pvCustomTime!!.dismiss() }
                    }
                })
                .setType(booleanArrayOf(false, false, false, true, true, false))
                .isCenterLabel(false)
                .setDividerColor(context.resources.getColor(R.color.colorPrimary))
                .build()

        return pvCustomTime

    }
}
