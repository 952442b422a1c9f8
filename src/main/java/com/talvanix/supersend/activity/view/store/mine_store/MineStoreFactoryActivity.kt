/*
 * Shows a stock screen whose three tabs are fragments that each load stock lists for the same
 * warehouse and area filter. The activity reads the mode and factory id from its intent, builds
 * the pager, and then either fetches the company's default warehouse (mode "1") or tells the
 * fragments to load at once with empty filters. The warehouse and area id lists are the shared
 * state. The default-store request and the filter screen result both rewrite them, update the
 * header label and pass them to every fragment through requestContent. Mode "1" also exposes the
 * filter picker and, by user right, the batch-edit and in/out-record entries.
 */
package com.talvanix.supersend.activity.view.store.mine_store

import android.content.Intent
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.view.ViewPager
import android.view.View
import android.widget.ImageView
import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.activity.view.base.BaseFragment
import com.talvanix.supersend.activity.view.store.StoreFilterActivity
import com.talvanix.supersend.activity.view.store.record.StoreInOutRecordActivity
import com.talvanix.supersend.adapter.PublicViewPagerAdapter2
import com.talvanix.supersend.bean.StoreFilterBean
import com.talvanix.supersend.bean.StoreFilterConditionBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.DensityUtils
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.StatusBarUtil
import kotlinx.android.synthetic.main.activity_mine_store.*
import org.json.JSONObject

class MineStoreFactoryActivity : BaseActivity() {
    /**
     * Rebuilt in initView. The order of entries sets the tab order shown by the pager.
     */
    private var fragmentList: ArrayList<BaseFragment> = ArrayList()
    /**
     * All four fragment fields are created in initView whatever the mode, so each can receive
     * requestContent even when it is not one of the pager's pages.
     */
    private var storeFragment0: StoreFactoryByProductFragment? = null
    private var storeFragment1: StoreFactoryByProductColorFragment? = null
    private var storeFragment2: StoreFactoryByOrderTaskFragment? = null
    private var mStoreFactoryByVatFragment: StoreFactoryByVatFragment? = null
    private var myStorePageAdapter: PublicViewPagerAdapter2<BaseFragment>? = null
    /**
     * Replaced in initView by a list chosen by mode. The third title follows whichever fragment
     * fills the third page.
     */
    private var titleList: MutableList<String> = mutableListOf("按产品", "按产品色号", "按缸")
    /**
     * Updated by the pager listener. It is read by the search icon so that only the visible page's
     * filter view is toggled.
     */
    private var currentPage = 0
    /**
     * Mode flag from the intent. "1" enables the store filter and default-store request. Any other
     * value shows the factory abbreviation instead.
     */
    private var type = "1"
    private var factoryId = ""
    private var factoryAbbreviation = ""
    /**
     * Warehouse and area ids currently selected. Both are passed unchanged to every fragment and
     * to the batch-edit screen.
     */
    private var wareIdList: MutableList<String> = ArrayList()
    private var areaIdList: MutableList<String> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mine_store)
        initData()
        initView()
        // In mode "1" the fragments are first given content after the default warehouse id arrives
        // in requestFilterConditions. Otherwise they load now with both id lists empty.
        if (type == "1") {
            requestFilterConditions()
        } else {
            storeFragment0?.requestContent(wareIdList, areaIdList, type, factoryId)
            storeFragment1?.requestContent(wareIdList, areaIdList, type, factoryId)
            storeFragment2?.requestContent(wareIdList, areaIdList, type, factoryId)
            mStoreFactoryByVatFragment?.requestContent(wareIdList, areaIdList, type, factoryId)
        }
    }

    private fun initView() {
        //设置状态栏透明
        StatusBarUtil.setTransparent(this)

        // Only mode "1" shows the store picker icon. The batch and record entries also need the
        // user's rightGlobalDistribute flag. Other modes always hide them and label the header
        // with the factory abbreviation.
        if (type == "1") {
            ivSelectStore.visibility = View.VISIBLE
            if (UserDbService.getInstance(this).user.rightGlobalDistribute) {
                setBatchAndRecordEditAble(true)
            } else {
                setBatchAndRecordEditAble(false)
            }
        } else {
            ivSelectStore.visibility = View.GONE
            tvStoreArea.text = factoryAbbreviation
            setBatchAndRecordEditAble(false)
        }
        storeFragment0 = StoreFactoryByProductFragment.newInstance(type, factoryId)
        storeFragment1 = StoreFactoryByProductColorFragment.newInstance(type, factoryId)
        storeFragment2 = StoreFactoryByOrderTaskFragment.newInstance(type, factoryId)
        mStoreFactoryByVatFragment = StoreFactoryByVatFragment.newInstance(type, factoryId)
        fragmentList = ArrayList()
        // Mode "1" puts the by-vat fragment on the third page. Other modes use the order-task
        // fragment there. Both fragments exist either way.
        if (type == "1") {
            fragmentList.add(storeFragment0!!)
            fragmentList.add(storeFragment1!!)
            fragmentList.add(mStoreFactoryByVatFragment!!)
            titleList = mutableListOf("按产品", "按产品色号", "按缸")
        } else {
            fragmentList.add(storeFragment0!!)
            fragmentList.add(storeFragment1!!)
            fragmentList.add(storeFragment2!!)
            titleList = mutableListOf("按产品", "按产品色号", "按订单")
        }
        myStorePageAdapter = PublicViewPagerAdapter2(supportFragmentManager, fragmentList, titleList)
        vpMyStore.adapter = myStorePageAdapter
        vpMyStore.currentItem = 0
        // With three pages, a limit of 2 keeps every page alive from any position, so no fragment
        // is destroyed while switching tabs.
        vpMyStore.offscreenPageLimit = 2
        sliding_tabs.setupWithViewPager(vpMyStore)
        // 设置每个标签所占有的宽度是固定不变的
        sliding_tabs.tabMode = TabLayout.MODE_FIXED
        vpMyStore.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageScrollStateChanged(state: Int) {

            }

            // Page 2 notifies both third-page candidates, because which one is shown depends on
            // the mode.
            override fun onPageSelected(position: Int) {
                currentPage = position
                when (currentPage) {
                    0 -> storeFragment0?.updateIsFilter()
                    1 -> storeFragment1?.updateIsFilter()
                    2 -> {
                        storeFragment2?.updateIsFilter()
                        mStoreFactoryByVatFragment?.updateIsFilter()
                    }
                    else -> {

                    }
                }
            }
        })
        ivBack.setOnClickListener {
            finish()
        }
        // Opens the filter screen only in mode "1". The result comes back through onActivityResult
        // under request code 3478.
        selectStoreAreaLayout.click {
            if (type == "1") {
                val intent = Intent(this, StoreFilterActivity::class.java)
                startActivityForResult(intent, 3478)
            }
        }
        ivSearch.click {
            // Same page mapping as onPageSelected. Index 2 reaches both the order-task and the vat
            // fragment.
            when (currentPage) {
                0 -> storeFragment0?.updateFilterView()
                1 -> storeFragment1?.updateFilterView()
                2 -> {
                    storeFragment2?.updateFilterView()
                    mStoreFactoryByVatFragment?.updateFilterView()
                }
                else -> {

                }
            }
        }
        // Toggles the more-functions panel. Each entry below hides it again before starting its
        // screen.
        ivMore.click {
            //切换更多的功能操作
            if (moreFunctionLayout.visibility == View.GONE) {
                moreFunctionLayout.visibility = View.VISIBLE
            } else {
                moreFunctionLayout.visibility = View.GONE
            }
        }
        tvInOutRecord.click {
            moreFunctionLayout.visibility = View.GONE
            //进入库存进出记录界面
            val intent = Intent(this, StoreInOutRecordActivity::class.java)
            startActivity(intent)
        }
        tvStoreWarning.click {
            moreFunctionLayout.visibility = View.GONE
            //进入库存预警列表界面
            val intent = Intent(this, StoreWarningListActivity::class.java)
            startActivity(intent)
        }
        tvBatchEdit.click {
            moreFunctionLayout.visibility = View.GONE
            //进入批量编辑缸号界面
            val intent = Intent(this, BatchEditVatListActivity::class.java)
            // Both id lists are sent as string array lists, so the batch-edit screen receives the
            // current filter selection.
            intent.putStringArrayListExtra("wareIdList", wareIdList as ArrayList<String>)
            intent.putStringArrayListExtra("areaIdList", areaIdList as ArrayList<String>)
            startActivity(intent)
        }
    }

    // 设置按缸和库存进出记录界面是否可编辑或者可见
    private fun setBatchAndRecordEditAble(boolean: Boolean) {
        if (boolean) {
            tvBatchEdit.visibility = View.VISIBLE
            tvInOutRecord.visibility = View.VISIBLE
            line0.visibility = View.VISIBLE
            line2.visibility = View.VISIBLE
        } else {
            tvBatchEdit.visibility = View.GONE
            tvInOutRecord.visibility = View.GONE
            line0.visibility = View.GONE
            line2.visibility = View.GONE
            // When the two entries are hidden, the panel height is set to 50dp converted to pixels
            // so it fits the remaining entry. This height is only set in this branch.
            var layoutParams = moreFunctionLayout.layoutParams
            layoutParams.height = DensityUtils.dp2px(this, 50f)
            moreFunctionLayout.layoutParams = layoutParams
        }
    }

    /**
     * Returns the search icon view to callers outside the activity.
     */
    fun getSwitch(): ImageView? {
        return ivSearch
    }

    // 获取数据
    private fun initData() {
        // If there is no intent, the defaults remain: mode "1", empty factory id and abbreviation.
        val intent = intent ?: return
        type = intent.getStringExtra("type")
        factoryId = intent.getStringExtra("id")
        factoryAbbreviation = intent.getStringExtra("factoryAbbreviation") ?: ""
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 3478 is both the request code used when starting the filter screen and the result code
        // expected back. Any other pair is ignored.
        if (requestCode == 3478 && resultCode == 3478) {
            if (data == null) return
            // Each id list is replaced only if its extra is present. A missing extra leaves the
            // previous selection in place.
            if (data.getSerializableExtra("wareIdList") != null) {
                wareIdList = data.getSerializableExtra("wareIdList") as MutableList<String>
                Logger.d("test3478", "wareIdList:$wareIdList")
            }
            if (data.getSerializableExtra("areaIdList") != null) {
                areaIdList = data.getSerializableExtra("areaIdList") as MutableList<String>
                Logger.d("test3478", "areaIdList:$areaIdList")
            }
            if (data.getSerializableExtra("mList") != null) {
                val mList = data.getSerializableExtra("mList") as MutableList<StoreFilterBean.ResultBean>
                Logger.d("test3478", "mList:$mList")
                val selectedText = StringBuilder()
                // Builds the header label. Each selected warehouse adds its name, then its
                // selected area names only if some area is unselected, then a space. Example:
                // warehouse A with areas X selected and Y not gives "AX ". With both selected it
                // gives "A ". An empty area list counts as all selected.
                for (resultBean in mList) {
                    if (resultBean.isSelected) {
                        selectedText.append(resultBean.name)
                        var allDistrictIsSelected = true
                        var data = ""
                        for (areaListBean in resultBean.areaList) {
                            if (!areaListBean.isSelected) {
                                allDistrictIsSelected = false
                            }
                            if (areaListBean.isSelected) {
                                data += areaListBean.name
                            }
                        }
                        if (!allDistrictIsSelected) {
                            selectedText.append(data)
                        }
                        selectedText.append(" ")
                    }
                }
                // All warehouses chosen with no area restriction. Example: three entries in mList,
                // three warehouse ids and zero area ids. The header shows a fixed "all" label and
                // every fragment reloads.
                if (mList.size == wareIdList.size && areaIdList.size == 0) {
                    tvStoreArea.text = "全部"
                    storeFragment0!!.requestContent(wareIdList, areaIdList, type, factoryId)
                    storeFragment1!!.requestContent(wareIdList, areaIdList, type, factoryId)
                    storeFragment2!!.requestContent(wareIdList, areaIdList, type, factoryId)
                    mStoreFactoryByVatFragment!!.requestContent(wareIdList, areaIdList, type, factoryId)
                } else {
                    // Nothing selected leaves a blank label. The default warehouse is then
                    // requested again, which resets the lists and the label.
                    if (selectedText.toString().trim() == "") {
                        requestFilterConditions()
                    } else {
                        tvStoreArea.text = selectedText.toString()
                        // The label is updated, but fragments reload only when at least one
                        // warehouse id is selected.
                        if (wareIdList.size > 0) {
                            storeFragment0!!.requestContent(wareIdList, areaIdList, type, factoryId)
                            storeFragment1!!.requestContent(wareIdList, areaIdList, type, factoryId)
                            storeFragment2!!.requestContent(wareIdList, areaIdList, type, factoryId)
                            mStoreFactoryByVatFragment!!.requestContent(wareIdList, areaIdList, type, factoryId)
                        }
                    }
                }
            }
        }
    }

    // 请求筛选条件
    private fun requestFilterConditions() {
        // The request body is the stored user's baseToken, companyId and id, read from the local
        // user database.
        val json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        json.put("companyId", UserDbService.getInstance(this).user.companyId)
        json.put("userId", UserDbService.getInstance(this).user.id)
        Logger.d("test", "请求筛选条件json:" + json.toString())
        OkHttpUtil.getInstance().postJson(ApiConfig.requestCompanyDefaultStore, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "请求筛选条件data:" + data.toString())
                val storeFilterConditionBean = Gson().fromJson(data.toString(), StoreFilterConditionBean::class.java)
                val resultBean = storeFilterConditionBean.result
                // A null result leaves the lists, the fragments and the label unchanged.
                if (resultBean != null) {
                    // The lists are cleared in place and refilled with at most the single default
                    // warehouse id. Any area filter is dropped.
                    wareIdList.clear()
                    areaIdList.clear()
                    if (resultBean.warehouseId.isNotNull()) {
                        wareIdList.add(resultBean.warehouseId)
                    }
                    // Safe calls are used here because this runs asynchronously in the HTTP
                    // callback.
                    storeFragment0?.requestContent(wareIdList, areaIdList, type, factoryId)
                    storeFragment1?.requestContent(wareIdList, areaIdList, type, factoryId)
                    storeFragment2?.requestContent(wareIdList, areaIdList, type, factoryId)
                    mStoreFactoryByVatFragment?.requestContent(wareIdList, areaIdList, type, factoryId)
                    // Label is the default warehouse name followed by each selected area name with
                    // no separator. Example: name "W" and selected areas P and Q give "WPQ".
                    var name = resultBean.name
                    val areaListBean = resultBean.areaList
                    if (areaListBean != null && areaListBean.size > 0) {
                        val selectedData = areaListBean.filter { it.isSelected }
                        for (data2 in selectedData) {
                            name += data2.name
                        }
                    }
                    // An empty combined name falls back to a fixed default label.
                    if (name != "") {
                        tvStoreArea?.text = name
                    } else {
                        tvStoreArea?.text = "我的仓库"
                    }
                }
            }

            // On failure the lists and fragments are left as they were. Only a log entry and a
            // generic error toast are produced.
            override fun onError(meg: String?) {
                Logger.d("test", "请求筛选条件error:$meg")
                toast(KeyInterface.ERROR)
            }
        })
    }
}
