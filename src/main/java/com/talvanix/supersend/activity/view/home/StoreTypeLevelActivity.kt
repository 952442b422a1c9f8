/*
 * Shows two StoreTypeLevelFragment pages under tabs, and keeps both pages on the same search
 * keyword and warehouse/area filter. onCreate reads "type" and "id" from the intent, builds both
 * pages with codes "1" and "2", and, when the type is "mine", posts the current user's token,
 * company id and user id to fetch a default warehouse. That warehouse's id goes to both fragments
 * through requestContent, and its name plus any selected area names go into tvStoreArea. The
 * search and filter screens return through onActivityResult, which passes the keyword to
 * setKeyWord or the returned id lists to setFilter on both fragments. wareIdList and areaIdList
 * are shared by the request callback and the filter result, and each path overwrites them.
 */
package com.talvanix.supersend.activity.view.home

import android.content.Intent
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.view.View

import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.activity.view.store.StoreFilterActivity
import com.talvanix.supersend.adapter.MyStorepagerAdapter
import com.talvanix.supersend.bean.AreaListBean
import com.talvanix.supersend.bean.StoreFilterBean
import com.talvanix.supersend.bean.StoreFilterConditionBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.StatusBarUtil
import kotlinx.android.synthetic.main.activity_store_type_level.*

import org.json.JSONObject

/**
 * 库存--分类、等级
 */
class StoreTypeLevelActivity : BaseActivity() {

    private var myStorePageAdapter: MyStorepagerAdapter? = null
    private var storeFragment1: StoreTypeLevelFragment? = null
    private var storeFragment2: StoreTypeLevelFragment? = null
    private val titleList = mutableListOf("类型", "等级")
    /**
     * Page order here must match titleList order, because the adapter gets both lists and pairs
     * them by index.
     */
    private var fragmentList: ArrayList<StoreTypeLevelFragment>? = null
    private var keyWord: String = ""//搜索关键字
    /**
     * Stays "" unless the intent carries "type". Only "mine" shows the my-store toolbar and
     * triggers the default-warehouse request.
     */
    private var whoType:String? = ""
    private var id_2:String? = ""
    /**
     * Filled by requestFilterConditions with at most one id, or replaced wholesale by the list
     * returned from the filter screen.
     */
    private var wareIdList : MutableList<String> = ArrayList()
    private var areaIdList : MutableList<String> = ArrayList()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_store_type_level)
        // getData must run before initView, because initView passes whoType and id_2 into both
        // fragments.
        getData()
        initView()
        // This runs after initView, so storeFragment1 and storeFragment2 already exist when the
        // asynchronous response arrives.
        if (whoType == "mine"){
            //掌柜进入，请求是我的仓库还是全部仓库
            filterCondition()
        }
    }

    //请求商户设置的筛选条件，并且显示当前选中仓库名称
    private fun filterCondition() {
        requestFilterConditions()
    }

    /**
     * 请求店铺筛选条件——我的仓库名称
     */
    private fun requestFilterConditions() {
        val json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        json.put("companyId", UserDbService.getInstance(this).user.companyId)
        json.put("userId", UserDbService.getInstance(this).user.id)
        Logger.d("test", "请求筛选条件userId:" + json.get("userId"))
        // The response comes back in the callback, and onSuccess changes the fragments and
        // tvStoreArea from there. A null result leaves everything unchanged.
        OkHttpUtil.getInstance().postJson(ApiConfig.requestCompanyDefaultStore, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "请求筛选条件data:" + data.toString())
                val bean = Gson().fromJson(data.toString(), StoreFilterConditionBean::class.java)
                val warehouseId = bean.result
                if (warehouseId != null) {
                    /** 获取到仓库id */
                    wareIdList.clear()
                    // The area list is always left empty on this path, so the fragments are
                    // filtered only by the default warehouse id, if there is one.
                    areaIdList.clear()
                    // If the id is empty, both fragments receive two empty lists.
                    if (isNotNull(warehouseId.warehouseId)) {
                        wareIdList.add(warehouseId.warehouseId)
                    }
                    //将数据传递给fragment
                    if (storeFragment1 != null) {
                        storeFragment1?.requestContent(wareIdList, areaIdList)
                    }
                    if (storeFragment2 != null) {
                        storeFragment2?.requestContent(wareIdList, areaIdList)
                    }
                    //判断仓库名称和选中地区
                    var warWhoChoiceName = warehouseId.name

                    /** 选中地区提取 */
                    if (warehouseId.areaList != null && warehouseId.areaList.size > 0) {
                        val areaList = warehouseId.areaList
                        val areaChoiceList = ArrayList<AreaListBean>()
                        for (area in areaList) {
                            if (area.isSelected) {
                                areaChoiceList.add(area)
                            }
                        }
                        if (areaChoiceList != null && areaChoiceList.size > 0) {
                            for (area2 in areaChoiceList) {
                                warWhoChoiceName += area2.name
                            }
                        }
                    }

                    // An empty label falls back to the fixed default text.
                    if (warWhoChoiceName != "") {
                        tvStoreArea.text = warWhoChoiceName
                    }else{
                        tvStoreArea.text = "我的仓库"

                    }
                }
            }
            override fun onError(meg: String?) {
                Logger.d("test", "请求筛选条件error:" + meg)
                toast(KeyInterface.ERROR)
            }
        })
    }


    private fun getData() {
        // Both extras are read only when "type" is present. Otherwise whoType and id_2 keep their
        // "" defaults.
        if (intent != null && intent.getStringExtra("type") != null){
            //判断商家进来还是掌柜进来
            whoType = intent.getStringExtra("type")
            id_2 = intent.getStringExtra("id")
        }
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        if (whoType == "mine"){
            toolbar_my_store.visibility = View.VISIBLE
        }else{
            toolbar_factory.visibility = View.VISIBLE
        }
        // The first argument tells the two pages apart: "1" for the first tab and "2" for the
        // second.
        storeFragment1 = StoreTypeLevelFragment.newInstance("1",whoType!!,id_2!!)
        storeFragment2 = StoreTypeLevelFragment.newInstance("2",whoType!!,id_2!!)
        fragmentList = ArrayList()
        fragmentList!!.add(storeFragment1!!)
        fragmentList!!.add(storeFragment2!!)
        myStorePageAdapter = MyStorepagerAdapter(supportFragmentManager, fragmentList!!, titleList)
        vpMyStore.adapter = myStorePageAdapter
        vpMyStore.currentItem = 0
        sliding_tabs.setupWithViewPager(vpMyStore)
        sliding_tabs.tabMode = TabLayout.MODE_FIXED
        ivBack.setOnClickListener {
            finish()
        }
        ivBack_factory.setOnClickListener {
            finish()
        }
        // Request code 3478 is matched in onActivityResult together with result code 3478.
        selectStoreAreaLayout.click {
            val intent = Intent(this, StoreFilterActivity::class.java)
            startActivityForResult(intent, 3478)
        }
        // Request code 36 is matched in onActivityResult with result code 88, and the keyword
        // comes back under "data".
        ivSearch.setOnClickListener {
            val intent = Intent(this, SearchPublicActivity::class.java)
            intent.putExtra("searchType", "MyStore")
            startActivityForResult(intent, 36)
        }
        // The type is passed under the key "whoType", not "type".
        tvInOutRecord.setOnClickListener {
            val intent = Intent(this, StoreRecordActivity::class.java)
            intent.putExtra("id",id_2)
            intent.putExtra("whoType",whoType)
            startActivity(intent)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 36 && resultCode == 88) {
            if (data?.getStringExtra("data") == null) {
                return
            }

            //key word是搜索的内容，fragment据此刷新数据
            keyWord = data!!.getStringExtra("data")
            // Both pages get the same keyword, so the two tabs stay on one search. keyWord keeps
            // the last value.
            storeFragment1!!.setKeyWord(keyWord)
            storeFragment2!!.setKeyWord(keyWord)

        }
        if (requestCode == 3478 && resultCode == 3478) {
            if (data == null) return

            // Each list is replaced, not merged. If an extra is missing, the previous list stays.
            if (data.getSerializableExtra("wareIdList") != null) {
                wareIdList = (data.getSerializableExtra("wareIdList")) as MutableList<String>
                Logger.d("test3478", "wareIdList:" + wareIdList)
            }
            if (data.getSerializableExtra("areaIdList") != null){
                areaIdList = (data.getSerializableExtra("areaIdList")) as MutableList<String>
                Logger.d("test3478", "areaIdList:" + areaIdList)
            }

            // Without "mList", the new id lists are stored but neither the label nor the fragments
            // are updated.
            if (data.getSerializableExtra("mList") != null) {
                val mList: MutableList<StoreFilterBean.ResultBean> = data.getSerializableExtra("mList") as MutableList<StoreFilterBean.ResultBean>
                Logger.d("test3478", "mList:" + mList)
                // Each selected warehouse adds its name. Its selected area names are added only
                // when at least one of its areas is unselected, and then a space follows. For
                // example, "A" with X selected and Y not, plus "B" with all areas selected, gives
                // "AX B ".
                var ware = ""
                for (ware1 in mList) {
                    if (ware1.isSelected) {
                        ware += ware1.name
                        var isAllSelect = true
                        var areaName = ""
                        for (area1 in ware1.areaList) {
                            if (!area1.isSelected) {
                                //存在地域选项没有选中的情况
                                isAllSelect = false
                            }
                            if (area1.isSelected) {
                                areaName += area1.name
                            }
                        }
                        if (!isAllSelect) {
                            ware += areaName
                        }
                        ware += " "

                    }
                }

                //如果全选，就调用接口，请求全部
                if (mList.size == wareIdList.size && areaIdList.size == 0) {
                    tvStoreArea.text = "全部"
                    //调用接口，展示重新加载数据
                    storeFragment1!!.setFilter(wareIdList, areaIdList)
                    storeFragment2!!.setFilter(wareIdList, areaIdList)
                } else {
                    //给textView设置仓库地区
                    if (ware.trim() == "") {
                        //重新请求接口拿到默认的仓库名称--不能为空
                        requestFilterConditions()
                    } else {
                        tvStoreArea.text = ware
                        //调用接口，展示重新加载数据
                        if (wareIdList.size > 0)
                        {
                            storeFragment1!!.setFilter(wareIdList, areaIdList)
                            storeFragment2!!.setFilter(wareIdList, areaIdList)
                        }
                    }
                }
            }

        }
    }
}
