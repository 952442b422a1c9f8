/*
 * Shows a shop's sample products grouped by category. On creation it reads the shop id from the
 * intent, fetches the shop detail, splits its comma-separated category string into a selectable
 * list, and selects and loads the last category. Choosing a category either shows that category's
 * cached products or posts a product-list request, whose results fill sampleList and are cached on
 * the category bean. typeList and sampleList are the same objects handed to the two adapters, so
 * they are only changed in place and then followed by notifyDataSetChanged.
 */
package com.talvanix.supersend.activity.view.mall

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.adapter.StoresSampleListAdapter
import com.talvanix.supersend.adapter.StoresSampleTypeAdapter
import com.talvanix.supersend.bean.StoreSampleProductItemBean
import com.talvanix.supersend.bean.StoreSampleProductResultBean
import com.talvanix.supersend.bean.StoresAddSampleRequest
import com.talvanix.supersend.bean.StoresDetailBean
import com.talvanix.supersend.bean.StoresSampleTypeBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToolbarUtil
import kotlinx.android.synthetic.main.activity_stores_sample_list.*

import org.json.JSONObject

/**
 * 样品列表(商城)
 */
class StoresSampleListActivity : BaseActivity() {
    /**
     * Filled from the "shopMainId" extra in initData, or left empty if the extra is absent, and
     * sent unchanged in both requests and to the filter screen.
     */
    private var shopMainId = ""

    /**
     * 分类列表
     */
    private var typeList = mutableListOf<StoresSampleTypeBean>()

    /**
     * 样品列表
     */
    private var sampleList = mutableListOf<StoreSampleProductItemBean>()

    /**
     * Empty until updateSelectTypeView first runs; the search icon passes it to the filter screen.
     */
    private var currentSampleType = ""  //当前选择的分类


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_stores_sample_list)
        // initData has to run before requestSampleTypeList, because that request body reads
        // shopMainId.
        initData()
        initView()
        requestSampleTypeList()
    }

    private fun initData() {
        shopMainId = intent.getStringExtra("shopMainId") ?: ""
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, "商城样品展示")

        rvType.layoutManager = LinearLayoutManager(this)
        val adapter = StoresSampleTypeAdapter(this, typeList)
        rvType.adapter = adapter
        adapter.setOnItemClickLitener(object : StoresSampleTypeAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                updateSelectTypeView(position)
                // Each tap updates the highlight and then loads the list, so tapping the selected
                // category again shows its cached list.
                getSampleListWidth(position)
            }
        })

        rvSample.layoutManager = LinearLayoutManager(this)
        rvSample.adapter = StoresSampleListAdapter(this, sampleList)


        ivSearch.click {
            val intent = Intent(this@StoresSampleListActivity, StoresSampleListFilterActivity::class.java)
            intent.putExtra("shopMainId", shopMainId)
            intent.putExtra("currentSampleType", currentSampleType)
            startActivity(intent)
        }

    }

    /**
     * 更新选中的分类
     */
    private fun updateSelectTypeView(position: Int) {
        for (bean in typeList) {
            bean.select = false
        }
        // After the loop exactly one category is marked selected; position must be a valid index
        // here or this line throws.
        typeList[position].select = true
        // 当用户选择了另一个分类,保存选择的分类
        currentSampleType = typeList[position].content
        rvType?.adapter?.notifyDataSetChanged()
    }

    /**
     * 获取指定样品列表
     */
    private fun getSampleListWidth(position: Int) {
        // Returns when position is at or past the end of typeList, so an empty typeList never
        // loads anything.
        if (position > typeList.size || position == typeList.size) {
            return
        }
        //指定选中的系列中是否已有sampleList,如果有表示已经获取过不再获取
        if (typeList[position].list == null || typeList[position].list?.size == 0) {
            requestData(typeList[position])
        } else {
            rvSample.scrollToPosition(0)
            sampleList.clear()
            // Copies into sampleList instead of reassigning it, because StoresSampleListAdapter
            // holds this list object.
            sampleList.addAll(typeList[position].list!!)
            rvSample?.adapter?.notifyDataSetChanged()
        }
    }

    /**
     * 请求样品分类列表
     */
    private fun requestSampleTypeList() {
        val json = JSONObject()
        json.put("id", shopMainId)
        Logger.d("test", "样品分类列表 json:$json")
        OkHttpUtil.getInstance().postJson(ApiConfig.requestStoresDetail, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "样品分类列表 data:$data")
                val bean = Gson().fromJson(data.toString(), StoresDetailBean::class.java)
                if (isNotNull(bean?.sampleTypeList)) {
                    // For example "A,B,C" gives three categories, and the last one, C, is selected
                    // and loaded below; the pieces are not trimmed.
                    val list = bean!!.sampleTypeList!!.split(",")
                    for (l in list) {
                        typeList.add(StoresSampleTypeBean(l))
                    }
                    rvType?.adapter?.notifyDataSetChanged()

                    //更新选中的分类,当用户选择了另一个分类,保存选择的分类
                    updateSelectTypeView(typeList.size - 1)
                    //刷新样品列表
                    getSampleListWidth(typeList.size - 1)
                }
            }

            override fun onError(meg: String?) {
                Logger.d("test", "样品分类列表 error:$meg")
                // Only the generic error text is shown; typeList gets no entries, so both lists
                // stay empty.
                toast(KeyInterface.ERROR)
            }
        })
    }

    /**
     * 请求列表
     */
    private fun requestData(storesSampleTypeBean: StoresSampleTypeBean) {
        val paramsBean = StoresAddSampleRequest()
        paramsBean.page = 1
        // Everything comes in one page of up to 1000 items; no further page is ever requested.
        paramsBean.size = 1000
        paramsBean.query = StoresAddSampleRequest.QueryBean().apply {
            sampleType = storesSampleTypeBean.content
            shopMainId = this@StoresSampleListActivity.shopMainId
        }

        val json = Gson().toJson(paramsBean)
        Logger.d("test", "请求列表 json:$json")

        showLoadingDialog()
        OkHttpUtil.getInstance().postJson(ApiConfig.requestSampleProductList, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                // The dialog opened before the request is closed in both onSuccess and onError.
                closeLoadingDialog()
                Logger.d("test", "请求列表 data:$data")

                val bean = Gson().fromJson(data.toString(), StoreSampleProductResultBean::class.java)

                //刷新样品列表
                rvSample.scrollToPosition(0)
                sampleList.clear()
                bean.list?.let { sampleList.addAll(it) }
                rvSample?.adapter?.notifyDataSetChanged()

                //保存获取的样品列表
                if (storesSampleTypeBean.list == null) {
                    storesSampleTypeBean.list = mutableListOf()
                }
                if (bean.list != null) {
                    storesSampleTypeBean.list?.addAll(bean.list!!)
                }
            }

            override fun onError(meg: String?) {
                closeLoadingDialog()
                Logger.d("test", "请求列表 error:$meg")
                // Shows the server message when there is one, and otherwise the generic error
                // text.
                toast(meg ?: KeyInterface.ERROR)
            }
        })
    }
}
