/*
 * Shows a read-only store detail screen: the store id and an optional list bean come from the
 * launching Intent, the id is posted as JSON to the store-detail endpoint, and the parsed response
 * fills the layout. onCreate must run initData before initView, because initView decides from
 * shopMainId whether to send the request. The self-pickup address list is shared with the adapter
 * built in initView, so the response callback refills it in place and then notifies the adapter.
 * Each section with no data in the response is hidden.
 */
package com.talvanix.supersend.activity.view.mall

import android.os.Bundle
import android.view.View
import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.adapter.AddressBySelfAdapter
import com.talvanix.supersend.bean.StoreDeliverTypeBean
import com.talvanix.supersend.bean.StoresDetailBean
import com.talvanix.supersend.bean.StoresHomeResultBean
import com.talvanix.supersend.bean.TakePointAddressBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToolbarUtil
import com.talvanix.supersend.viewcustom.recycleview.NoScrollLinearLayoutManager
import kotlinx.android.synthetic.main.activity_detail_stores.*
import org.json.JSONObject

/**
 * 描述：门店详情
 */
class StoresDetailActivity : BaseActivity(){

    /**
     * Taken from the "bean" extra; here it only supplies the toolbar title.
     */
    private var resultBean:  StoresHomeResultBean.ListBean? = null
    /**
     * Refilled from each response and used only to build the joined text of the checked delivery
     * types.
     */
    private var sendTypeList: MutableList<StoreDeliverTypeBean> =  mutableListOf()//配送方式列表
    /**
     * This same list object is handed to AddressBySelfAdapter, so it is cleared and refilled
     * rather than replaced, or the adapter would keep showing the old list.
     */
    private var addressSelfList: MutableList<TakePointAddressBean> =  mutableListOf()//自提点地址列表

    /**
     * Stays empty when the Intent has no "shopMainId" extra, and initView then skips the request.
     */
    private var shopMainId=""
    private var province = ""
    private var city = ""
    private var area = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_detail_stores)
        // initData must run first, because initView reads the shopMainId and resultBean that it
        // sets.
        initData()
        initView()
    }

    private fun initData(){
        if (intent == null) return
        if (intent.getSerializableExtra("bean") != null) resultBean = intent.getSerializableExtra("bean") as StoresHomeResultBean.ListBean
        shopMainId = intent.getStringExtra("shopMainId")?:""
    }

    private fun initView(){
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this,"门店详情")
        if (isNotNull(shopMainId)) {
            // Replaces the default title with the store name when the bean has one.
            ToolbarUtil.settoolbar(this,resultBean?.name?:"门店详情")
            requestDetail()
        }
        // The adapter is attached before any data arrives; requestDetail fills its list later.
        rvAddressSelf.layoutManager = NoScrollLinearLayoutManager(this)
        rvAddressSelf.isNestedScrollingEnabled = false
        val addressAdapter = AddressBySelfAdapter(this, addressSelfList,false)
        rvAddressSelf.adapter = addressAdapter
    }

    /**
     * 请求门店详情
     */
    private fun requestDetail() {
        val json = JSONObject()
        json.put("id", shopMainId)
        Logger.d("test", "样品分类列表 json:$json")
        showLoadingDialog()
        // The content is hidden while loading and is shown again only in onSuccess.
        rootLayout?.visibility = View.GONE
        OkHttpUtil.getInstance().postJson(ApiConfig.requestStoresDetail, json.toString(), object : OkHttpUtil.HttpCallBack{
            override fun onSuccess(data: JSONObject) {
                closeLoadingDialog()
                rootLayout?.visibility = View.VISIBLE
                Logger.d("test", "样品分类列表 data:$data")
                val bean = Gson().fromJson<StoresDetailBean>(data.toString(), StoresDetailBean::class.java)
                etName?.text = bean?.name?:""
                etPhone?.text = bean?.phoneNumber?:""

                //营业时间
                if(isNotNull(*arrayOf(bean?.workTimeBegin)) && isNotNull(bean?.workTimeEnd)){

                    if (isNotNull(bean?.workTimeBegin)) {
                        // Keeps only hours and minutes, so "09:30:00" shows as "09:30"; a value
                        // without a colon leaves the text unchanged.
                        val list1 = bean?.workTimeBegin!!.split(":")
                        if (list1.size > 1) {
                            startTime.text = "" + list1[0] + ":" + list1[1]
                        }
                    }

                    if (isNotNull(bean?.workTimeEnd)) {
                        val list1 = bean?.workTimeEnd!!.split(":")
                        if (list1.size > 1) {
                            endTime.text = "" + list1[0] + ":" + list1[1]
                        }
                    }
                } else {
                    timeLayout?.visibility=View.GONE
                }

                //详细地址
                if(isNotNull(bean?.detailAddress)){
                    etDetailAddress.text = bean?.detailAddress?:""
                    addressDetailLayout.visibility = View.VISIBLE
                } else {
                    addressDetailLayout.visibility = View.GONE
                }

                //门店图片
                imagePickerView.reShowImg(bean?.logo?:"")
                imagePickerView.setIsEditPhoto(false)
                if(isNotNull(bean?.logo)){
                    tvImg.visibility = View.VISIBLE
                } else {
                    tvImg.visibility = View.GONE
                }

                //省市区
                province = bean?.province?:""
                city = bean?.city?:""
                area = bean?.country?:""
                // For example, "A" + "B" + "C" gives "ABC"; the row is hidden only when all three
                // parts are empty.
                val totalAdress = "$province$city$area"
                if (totalAdress != "") {
                    tvAddress.text = totalAdress
                    selectAddressLayout.visibility = View.VISIBLE
                } else {
                    selectAddressLayout.visibility = View.GONE
                }

                //自提点地址
                val contractAddress = bean?.buinessShopAddressList
                // An empty or missing list only hides the recycler and leaves the shared list as
                // it was.
                if (contractAddress != null && contractAddress.isNotEmpty()) {
                    addressSelfList.clear()
                    addressSelfList.addAll(contractAddress)
                    rvAddressSelf?.adapter?.notifyDataSetChanged()
                    rvAddressSelf?.visibility = View.VISIBLE

                } else {
                    rvAddressSelf?.visibility = View.GONE
                }

                //配送方式
                val list = bean?.deliveryTypeList
                // A null list leaves tvSendType as it was.
                if (list != null) {
                    sendTypeList.clear()
                    sendTypeList.addAll(list)
                    var sendTypeName = ""
                    // Each checked type adds its title and a separator, so checked titles A and B
                    // give "A、B、" before trimming.
                    for (temp in sendTypeList) {
                        if (temp.isChecked) {
                            sendTypeName += (temp.title + "、")
                        }
                    }
                    if (sendTypeName.isNotEmpty()) {
                        // Drops the trailing one-character separator; when nothing is checked, the
                        // label is set to an empty string.
                        sendTypeName = sendTypeName.substring(0, sendTypeName.length - 1)
                    }
                    tvSendType.text = sendTypeName
                }
            }
            // Closes the dialog and shows the generic error toast; rootLayout stays hidden.
            override fun onError(meg: String?) {
                closeLoadingDialog()
                Logger.d("test", "样品分类列表 error:$meg")
                toast(KeyInterface.ERROR)
            }
        })
    }
}
