/*
 * Lets the user create a new merchant or edit an existing one, and manage the company's store list
 * shown under the form. onCreate reads an optional id extra. With an id, the toolbar shows the
 * edit title and requestDetail fills the form; without one, the form starts empty. In both cases
 * requestStoreList asks for page 1 with size 100 into mList, which StoresPublicAdapter renders.
 * Saving posts the form as JSON to the update or save endpoint, chosen by id, and finishes with
 * result 34. The up/down buttons put the adapter into a selection mode, tvSure sends the selected
 * store ids to StoresAddSampleActivity, and onActivityResult reloads the list when that screen or
 * StoresNewAddActivity returns with its matching code.
 */
package com.talvanix.supersend.activity.view.mall

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.adapter.StoresPublicAdapter
import com.talvanix.supersend.bean.MerchantsDetailBean
import com.talvanix.supersend.bean.StoreHomeCommitBean
import com.talvanix.supersend.bean.StoresCommitBean
import com.talvanix.supersend.bean.StoresHomeResultBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.global.MyApplication
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.checkEmpty
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToolbarUtil
import com.talvanix.supersend.viewcustom.ActionBottomDialog
import com.talvanix.supersend.viewcustom.recycleview.NoScrollLinearLayoutManager
import kotlinx.android.synthetic.main.activity_merchants_new_add.*
import java.io.Serializable
import org.json.JSONObject
import kotlin.collections.mutableListOf
import kotlin.text.trim

/**
 * Form fields are read through synthetic view references. mList is the one list handed to the
 * adapter: every request callback changes it in place and then calls notifyDataSetChanged rather
 * than giving the adapter a new list.
 */
class MerchantsNewAddActivity : BaseActivity() {
    /**
     * Merchant id from the intent. Empty means create mode and non-empty means edit mode, both for
     * the toolbar title and for the save path.
     */
    private var id = ""
    private var mList: MutableList<StoresHomeResultBean.ListBean> = ArrayList()
    private lateinit var mAdapter: StoresPublicAdapter
    /**
     * User record read once when the activity is constructed; requestStoreList uses its companyId
     * to scope the store query.
     */
    private val user= UserDbService.getInstance(MyApplication.myApplicationContext).user
    /**
     * Page number sent with the store query. Reloads set it back to 1 so the success callback
     * clears mList instead of appending to it.
     */
    private var page=1
    /**
     * Page size sent with every store query.
     */
    private var size=100
    /**
     * Ids of stores selected in listing mode. They are passed to StoresAddSampleActivity, then
     * used on the next list load to set isNewFlag on matching rows, and cleared after that.
     */
    private var notInIdList = mutableListOf<String>()
    /**
     * Ids selected in delisting mode, passed under the inIdList extra. This list is only cleared
     * when tvSure collects ids again.
     */
    private var inIdList = mutableListOf<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_merchants_new_add)
        // Must run before the id check below, because id stays empty until initData reads the
        // intent extra.
        initData()
        initView()
        if(id.isNotNull()){
            ToolbarUtil.settoolbar(this,"编辑商家")
            requestDetail()
        }else{
            ToolbarUtil.settoolbar(this,"新建商家")
        }
        requestStoreList()
    }

    private fun initData() {
        if(intent==null){
            return
        }
        // A missing extra becomes an empty string, which keeps the activity in create mode.
        id = intent.getStringExtra("id")?:""
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        // Both text areas start collapsed: single-line and not focusable, so they can only be
        // edited after their toggle expands them.
        etMain.setSingleLine(true)
        etMain.isFocusable=false
        etMain.isFocusableInTouchMode=false
        tvMainSwitch.click {
            // The toggle's own label holds the state. The expand label switches the field to
            // multi-line, makes it editable and gives it focus; any other label collapses it
            // again.
            if (tvMainSwitch.text == "展开") {
                tvMainSwitch.text = "折叠"
                etMain.setSingleLine(false)
                etMain.isFocusable=true
                etMain.isFocusableInTouchMode=true
                etMain.requestFocus()
            } else {
                tvMainSwitch.text = "展开"
                etMain.setSingleLine(true)
                etMain.isFocusable=false
                etMain.isFocusableInTouchMode=false
            }
        }

        etIntroduce.setSingleLine(true)
        etIntroduce.isFocusable=false
        etIntroduce.isFocusableInTouchMode=false
        // Same toggle as the main-business field, except that expanding the introduction does not
        // request focus.
        tvIntroduceSwitch.click {
            if (tvIntroduceSwitch.text == "展开") {
                tvIntroduceSwitch.text = "折叠"
                etIntroduce.setSingleLine(false)
                etIntroduce.isFocusable=true
                etIntroduce.isFocusableInTouchMode=true
            } else {
                tvIntroduceSwitch.text = "展开"
                etIntroduce.setSingleLine(true)
                etIntroduce.isFocusable=false
                etIntroduce.isFocusableInTouchMode=false
            }
        }

        rvStoreList.layoutManager= NoScrollLinearLayoutManager(this)
        mAdapter= StoresPublicAdapter(this, mList)
        mAdapter.setShowHeader(false)
        rvStoreList.adapter= mAdapter
        // An item's up/down action passes the clicked position to requestUpDown, which flips that
        // row's status on the server.
        mAdapter.setOnItemUpDownLitener(object :StoresPublicAdapter.OnItemUpDownLitener{
            override fun onItemClick(view: View, position: Int) {
                requestUpDown(position)
            }
        })
        // The two recommend selectors form a radio pair with exactly one selected, starting on
        // activityFalse. requestSave and requestUpdate read only activityTrue.isSelected.
        activityTrue.isSelected=false
        activityFalse.isSelected=true
        activityTrue.click {
            activityTrue.isSelected=true
            activityFalse.isSelected=false
        }
        activityFalse.click {
            activityTrue.isSelected=false
            activityFalse.isSelected=true
        }
        // Logo and background each take one photo and the carousel takes up to 8. Each view's
        // getImgStr supplies its field in the request JSON.
        ipvLogo.setSinglePhoto(true)
        ipvLogo.setMaxLimit(1)
        ipvBg.setSinglePhoto(true)
        ipvBg.setMaxLimit(1)
        ipvActivity.setSinglePhoto(false)
        ipvActivity.setMaxLimit(8)
        // Both add-store entries open StoresNewAddActivity with request code 34. onActivityResult
        // reloads the list when it returns result 34.
        btAddStore.click {
            val intent = Intent(this, StoresNewAddActivity::class.java)
            startActivityForResult(intent, 34)
        }
        tvAddStore.click {
            val intent = Intent(this, StoresNewAddActivity::class.java)
            startActivityForResult(intent, 34)
        }

        // The button label holds the state. From the cancel label, it restores the manage label
        // and sets adapter status "0". Otherwise it shows the bottom dialog, and picking an item
        // sets the cancel label and adapter status "1".
        btSample.click {
            if (btSample.text.toString().trim()=="取消") {
                btSample.text = "管理样品"
                mAdapter.setStatus("0")
            } else {
                ActionBottomDialog(this)
                    .builder(mutableListOf("上架","下架"))
                    .setOnClickItemListener(object : ActionBottomDialog.OnClickItemListener {
                        override fun onItemClick(btDialog: Button, pos: Int) {
                            btSample.text = "取消"
                            mAdapter.setStatus("1")
                        }
                    })
                    .show()
            }
        }
        // Validation runs first, then the id decides between the update and create endpoints.
        tvSave.click {
            if(!checkData()){
                return@click
            }
            if(id.isNotNull()){
                requestUpdate()
            }else{
                requestSave()
            }
        }

        // btUp and btDown exclude each other. Entering one mode marks the other button as
        // selected, so clicks on the other button return early until this mode is cancelled.
        // Entering sets adapter status "1", hides tvAddStore and shows tvSure; cancelling reverses
        // all four.
        btUp.click {
            if(btUp.isSelected){
                return@click
            }
            if(btUp.text=="产品上架"){
                btUp.text="取消上架"
                btDown.isSelected=true
                mAdapter.setStatus("1")
                tvAddStore?.visibility=View.GONE
                tvSure?.visibility=View.VISIBLE
            }else{
                btUp.text="产品上架"
                btDown.isSelected=false
                mAdapter.setStatus("0")
                tvAddStore?.visibility=View.VISIBLE
                tvSure?.visibility=View.GONE
            }
        }
        // Mirror of btUp for delisting. Its cancel label is what tvSure checks before sending
        // inIdList.
        btDown.click {
            if(btDown.isSelected){
                return@click
            }
            if(btDown.text=="产品下架"){
                btDown.text="取消下架"
                btUp.isSelected=true
                mAdapter.setStatus("1")
                tvAddStore?.visibility=View.GONE
                tvSure?.visibility=View.VISIBLE
            }else{
                btDown.text="产品下架"
                btUp.isSelected=false
                mAdapter.setStatus("0")
                tvAddStore?.visibility=View.VISIBLE
                tvSure?.visibility=View.GONE
            }
        }
        // The mode is read from the button labels: listing mode gathers selected rows into
        // notInIdList and delisting mode into inIdList. With nothing selected it shows a toast and
        // stops; otherwise it opens StoresAddSampleActivity with request code 4566. If neither
        // button shows its cancel label, the click does nothing. Example: rows A (selected), B and
        // C (selected) in listing mode give notInIdList [A.id, C.id].
        tvSure.click {
            if(btUp.text=="取消上架"){
                notInIdList.clear()
                for (bean in mList) {
                    if(bean.isSeleted){
                        notInIdList.add(bean.id)
                    }
                }
                if(notInIdList.size==0){
                    toast("请先选择门店")
                    return@click
                }
                val intent = Intent(this, StoresAddSampleActivity::class.java)
                // mutableListOf returns an ArrayList, so the cast to Serializable succeeds for
                // putExtra.
                intent.putExtra("notInIdList", notInIdList as Serializable)
                startActivityForResult(intent, 4566)
            }else if(btDown.text=="取消下架"){
                inIdList.clear()
                for (bean in mList) {
                    if(bean.isSeleted){
                        inIdList.add(bean.id)
                    }
                }
                if(inIdList.size==0){
                    toast("请先选择门店")
                    return@click
                }
                val intent = Intent(this, StoresAddSampleActivity::class.java)
                intent.putExtra("inIdList", inIdList as Serializable)
                startActivityForResult(intent, 4566)
            }
        }
    }

    /**
     * Only the merchant name is required. checkEmpty receives the message to show when the field
     * is empty.
     */
    private fun checkData(): Boolean {
        if(!etName.checkEmpty("商家名称不能为空")){
            return false
        }
        return true
    }

    /**
     * Builds the edit payload from the current form plus the merchant id. The name is sent
     * untrimmed while both text areas are trimmed. On success it sets result 34 and closes; on
     * error it only shows a toast and leaves the form as it is.
     */
    private fun requestUpdate() {
        val json = JSONObject()
        json.put("id",id)
        json.put("backgroundImages", ipvBg.getImgStr())
        json.put("carouselImages", ipvActivity.getImgStr())
        // The update request always sends "1" for defaultStatus; recommendFlag follows the
        // selectors, which requestDetail sets from the merchant's value.
        json.put("defaultStatus", "1")
        json.put("recommendFlag", if (activityTrue.isSelected) "1" else "0")
        json.put("descriptionText", etIntroduce.text.toString().trim())
        json.put("logo", ipvLogo.getImgStr())
        json.put("management", etMain.text.toString().trim())
        json.put("name", etName.text.toString())
        json.put("status", "1")

        Logger.d("test", "更新商家 json:$json")
        OkHttpUtil.instance.postJson(ApiConfig.requestUpdateMerchants, json.toString(), object :
            OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "更新商家 data:$data")
                toast("更新成功")
                setResult(34)
                finish()
            }

            override fun onError(meg: String?) {
                Logger.d("test", "更新商家 error:$meg")
                toast(KeyInterface.ERROR)
            }
        })
    }

    /**
     * Same fields as requestUpdate but without an id, and defaultStatus comes from ShowTrue's
     * selection instead of being fixed at "1".
     */
    private fun requestSave() {
        val json = JSONObject()
        json.put("backgroundImages", ipvBg.getImgStr())
        json.put("carouselImages", ipvActivity.getImgStr())
        if(ShowTrue.isSelected){
            json.put("defaultStatus","1")
        }else{
            json.put("defaultStatus","0")
        }
        json.put("descriptionText", etIntroduce.text.toString().trim())
        json.put("logo", ipvLogo.getImgStr())
        json.put("management", etMain.text.toString().trim())
        json.put("name", etName.text.toString())
        if(activityTrue.isSelected){
            json.put("recommendFlag","1")
        }else{
            json.put("recommendFlag","0")
        }
        json.put("status", "1")

        Logger.d("test", "保存商家 json:$json")
        OkHttpUtil.instance.postJson(ApiConfig.requestSaveMerchants, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "保存商家 data:$data")
                toast("保存成功")
                setResult(34)
                finish()
            }

            override fun onError(meg: String?) {
                Logger.d("test", "保存商家 error:$meg")
                toast(KeyInterface.ERROR)
            }
        })
    }

    /**
     * Every result goes to all three image pickers first, each receiving the same request and
     * result codes. The store list then reloads only for 4566/4566 from the sample screen or 34/34
     * from the add-store screen.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        ipvLogo.selectImgCallBack(requestCode, resultCode, data)
        ipvBg.selectImgCallBack(requestCode, resultCode, data)
        ipvActivity.selectImgCallBack(requestCode, resultCode, data)
        // Resetting page to 1 makes the success callback replace mList, and any ids still in
        // notInIdList from tvSure mark the returned rows.
        if (requestCode==4566&&resultCode==4566) {
            page=1
            requestStoreList()
        }
        if(requestCode==34&&resultCode==34) {
            requestStoreList()
        }
    }
    /**
     * Fetches the merchant by id and copies it into the form, turning null text fields into empty
     * strings. The recommend pair keeps exactly one selected: a recommendFlag of "1" selects
     * activityTrue, and any other value, including null, selects activityFalse.
     */
    private fun requestDetail() {
        val json = JSONObject()
        json.put("id",id)
        Logger.d("test", "详情 json:" + json.toString())
        OkHttpUtil.instance.postJson(ApiConfig.requestMerchantsDetail, json.toString(), object :
            OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "详情 data:$data")
                val bean = Gson().fromJson(data.toString(), MerchantsDetailBean::class.java)
                etName?.setText(bean.name?:"")
                etMain?.setText(bean.management?:"")
                etIntroduce?.setText(bean.descriptionText?:"")
                ipvLogo?.reShowImg(bean.logo)
                ipvBg?.reShowImg(bean.backgroundImages)
                ipvActivity?.reShowImg(bean.carouselImages)
                activityTrue?.isSelected = bean.recommendFlag == "1"
                activityFalse?.isSelected = bean.recommendFlag != "1"
            }

            override fun onError(meg: String?) {
                Logger.d("test", "详情 error:$meg")
                toast(KeyInterface.ERROR)
            }
        })
    }
    /**
     * Wraps the single store id in a one-element list inside StoreHomeCommitBean, posts it, and
     * reloads the list from page 1 on success.
     */
    private fun requestDelete(id: String) {
        val storeHomeCommitBean = StoreHomeCommitBean(mutableListOf(id))
        val json = Gson().toJson(storeHomeCommitBean)
        Logger.d("test", "删除 json:$json")
        OkHttpUtil.instance.postJson(ApiConfig.requestDeleteStoreMainById, json.toString(), object :
            OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "删除 data:$data")
                toast("删除成功")
                page=1
                requestStoreList()
            }

            override fun onError(meg: String?) {
                Logger.d("test", "error:$meg")
                toast(KeyInterface.ERROR)
            }
        })
    }
    /**
     * Queries the user's company stores, sending page and size as strings.
     */
    private fun requestStoreList() {
        val storesCommitBean= StoresCommitBean()
        storesCommitBean.query=StoresCommitBean.QueryBean()
        storesCommitBean.query.companyId = user.companyId.toString()
        storesCommitBean.page=page.toString()
        storesCommitBean.size=size.toString()
        val json = Gson().toJson(storesCommitBean)
        Logger.d("test", "门店管理 json:$json")
        OkHttpUtil.instance.postJson(ApiConfig.requestStoresList, json.toString(), object :
            OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "门店管理 data:$data")
                val bean = Gson().fromJson(data.toString(), StoresHomeResultBean::class.java)
                // Page 1 replaces the list and later pages append. A null list from the server
                // adds nothing, but the clear above still applies.
                if (page==1) {
                    mList.clear()
                }
                if(bean.list!=null){
                    mList.addAll(bean.list)
                }
                // Marks returned rows whose id is in notInIdList, then empties that list so the
                // marking affects only this load. Example: notInIdList [7] with rows 5 and 7 sets
                // isNewFlag on row 7 only.
                if(notInIdList.size!=0){
                    for (bean in mList) {
                        for (s in notInIdList) {
                            if(bean.id==s){
                                bean.isNewFlag=true
                            }
                        }
                    }
                    notInIdList.clear()
                }
                // Safe calls keep a null view reference from throwing here.
                rvStoreList?.adapter?.notifyDataSetChanged()
            }

            override fun onError(meg: String?) {
                Logger.d("test", "门店管理 error:$meg")
                toast(KeyInterface.ERROR)
            }
        })
    }
    /**
     * Posts the store's full record back with only status changed. "1" becomes "0", and any other
     * value, null included, becomes "1". On success the whole list reloads using the current page
     * value.
     */
    private fun requestUpDown(position:Int) {
        // position comes from the adapter callback and must be a valid index into mList.
        val storeMainBean = mList[position]
        val json = JSONObject()
        json.put("id",storeMainBean.id)
        json.put("detailAddress",storeMainBean.detailAddress)
        json.put("descriptionText",storeMainBean.descriptionText)
        json.put("logo",storeMainBean.logo)
        json.put("name",storeMainBean.name)
        json.put("phoneNumber",storeMainBean.phoneNumber)
        // The local status flips before the request is sent. If the request fails, the row is
        // flipped back and the list is redrawn.
        val oldStatus = storeMainBean.status
        if(storeMainBean.status=="1"){
            storeMainBean.status="0"
            json.put("status","0")
        }else{
            storeMainBean.status="1"
            json.put("status","1")
        }
        json.put("workTimeBegin",storeMainBean.workTimeBegin)
        json.put("workTimeEnd",storeMainBean.workTimeEnd)
        json.put("recommendFlag",storeMainBean.recommendFlag)
        json.put("city",storeMainBean.city)
        json.put("country",storeMainBean.country)
        json.put("province",storeMainBean.province)
        Logger.d("test", "上架，下架 json:" + json.toString())
        OkHttpUtil.instance.postJson(ApiConfig.requestEidtStore, json.toString(), object :
            OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "上架，下架 data:$data")
                requestStoreList()
            }
            override fun onError(meg: String?) {
                Logger.d("test", "上架，下架 error:$meg")
                storeMainBean.status = oldStatus
                rvStoreList?.adapter?.notifyDataSetChanged()
                toast(KeyInterface.ERROR)
            }
        })
    }

}
