/*
 * Shows the company's first merchant and a paged list of its stores, and lets the user flip one
 * store's status or pick several stores to pass on in bulk. onResume and pull-to-refresh call
 * requestMerchantsList and requestStoreList together, while load-more fetches only the next store
 * page. The store requests, the up/down callback and the paging listeners share page and mList,
 * which the adapter also holds. The two batch buttons and the adapter's status string form a mode
 * switch that the adapter's confirm callback reads back through the button texts.
 */
package com.talvanix.supersend.activity.view.mall

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.aspsine.swipetoloadlayout.OnLoadMoreListener
import com.aspsine.swipetoloadlayout.OnRefreshListener
import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.activity.view.base.BaseFragment
import com.talvanix.supersend.adapter.StoresPublicAdapter
import com.talvanix.supersend.bean.MerchantsHomeBean
import com.talvanix.supersend.bean.StoresCommitBean
import com.talvanix.supersend.bean.StoresHomeResultBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.global.MyApplication
import com.talvanix.supersend.greendao.User7
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import kotlinx.android.synthetic.main.layout_merchants_1_detail.*
import org.json.JSONObject
import java.io.Serializable

/**
 * 1.入驻商家信息
 */
class Merchants1DetailFragment : BaseFragment() {

    companion object {
        /**
         * Creates the fragment with an empty argument bundle; nothing in this class reads the
         * arguments back.
         */
        open fun newInstance(): Merchants1DetailFragment {
            val args = Bundle()
            val fragment =
                Merchants1DetailFragment();
            fragment.setArguments(args);
            return fragment;
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.layout_merchants_1_detail, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView()
    }

    /**
     * This runs again after each activity started for requests 34 and 4566 returns, so the
     * merchant and the first store page are reloaded. page is reset first because requestStoreList
     * clears mList only when page is 1.
     */
    override fun onResume() {
        super.onResume()
        page = 1
        requestMerchantsList()
        requestStoreList()
    }

    /**
     * Set in initView, which runs from onActivityCreated before onResume starts any request, so
     * the callbacks can use it.
     */
    private lateinit var mAdapter: StoresPublicAdapter

    private fun initView() {
        swipe_target.layoutManager = LinearLayoutManager(context)
        // The adapter gets the same mList instance, and this class never reassigns it, so
        // requestStoreList fills it in place and only has to call notifyDataSetChanged.
        mAdapter = StoresPublicAdapter(activity as BaseActivity, mList)
        swipe_target.adapter = mAdapter

        mAdapter.setOnEditListener(object : StoresPublicAdapter.OnEditListener {
            override fun onClick() {
                //编辑入驻商家
                val intent = Intent(activity, MerchantsNewAddActivity::class.java)
                // id_2 holds the first merchant's id and stays empty until requestMerchantsList
                // gets back a non-empty list.
                intent.putExtra("id", id_2)
                startActivityForResult(intent, 34)
            }
        })

        //上下架
        mAdapter.setOnItemUpDownLitener(object : StoresPublicAdapter.OnItemUpDownLitener {
            override fun onItemClick(view: View, position: Int) {
                requestUpDown(position)
            }
        })

        //批量上下架
        mAdapter.setOnSureListener(object : StoresPublicAdapter.OnSureListener {
            override fun onClick() {
                Logger.d("test", "sure")
                // The button text tells which batch mode is active. "取消上架" means btUp started the
                // mode and the selected ids go into notInIdList. "取消下架" means btDown started it
                // and they go into inIdList.
                if (btUp.text == "取消上架") {
                    notInIdList.clear()
                    for (data in mList) {
                        if (data.isSeleted) notInIdList.add(data.id)
                    }
                    if (notInIdList.size == 0) {
                        "请先选择门店".toast()
                        // Returning here leaves selection mode on, so the user can still pick
                        // stores. The reset below runs only after an activity has been started, or
                        // when neither mode is active.
                        return
                    }
                    val intent = Intent(activity, StoresAddSampleActivity::class.java)
                    intent.putExtra("notInIdList", notInIdList as Serializable)
                    startActivityForResult(intent, 4566)
                } else if (btDown.text == "取消下架") {
                    inIdList.clear()
                    for (data in mList) {
                        if (data.isSeleted) inIdList.add(data.id)
                    }
                    if (inIdList.size == 0) {
                        "请先选择门店".toast()
                        return
                    }
                    val intent = Intent(activity, StoresAddSampleActivity::class.java)
                    intent.putExtra("inIdList", inIdList as Serializable)
                    startActivityForResult(intent, 4566)
                }
                // Both buttons go back to their idle text and unselected state, and the adapter
                // leaves selection mode. This also lifts the lock that each mode put on the other
                // button.
                btUp.text = "产品上架"
                btDown.isSelected = false
                mAdapter.setStatus("0")
                btDown.text = "产品下架"
                btUp.isSelected = false
                mAdapter.setStatus("0")
            }
        })


        swipeToLoadLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh() {
                // The current page is saved so onError can restore it if the refresh fails. For
                // example, after pages 1 to 3 are loaded, a failed refresh puts page back to 3
                // while the old 30 rows stay on screen.
                pageBeforeRefresh = page
                page = 1
                requestMerchantsList()
                requestStoreList()
            }
        })

        swipeToLoadLayout.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore() {
                // The page is advanced before the request. requestStoreList then appends because
                // page is above 1, and its onError steps the page back on failure.
                page++
                requestStoreList()
            }
        })

        btUp.click {
            // btUp is selected only while btDown's mode is active, so a tap here is ignored until
            // that mode is cancelled.
            if (btUp.isSelected) {
                return@click
            }
            if (btUp.text == "产品上架") {
                btUp.text = "取消上架"
                btDown.isSelected = true
                mAdapter.setStatus("1")
            } else {
                btUp.text = "产品上架"
                btDown.isSelected = false
                mAdapter.setStatus("0")
            }

        }

        btDown.click {
            // This mirrors btUp: btDown is locked while the up mode is active.
            if (btDown.isSelected) {
                return@click
            }
            if (btDown.text == "产品下架") {
                btDown.text = "取消下架"
                btUp.isSelected = true

                mAdapter.setStatus("1")
            } else {
                btDown.text = "产品下架"
                btUp.isSelected = false
                mAdapter.setStatus("0")
            }

        }

    }

    //修改上下架
    private fun requestUpDown(position: Int) {
        val data = mList[position]
        // Each field of the store is copied into the request with only status changed, so the edit
        // endpoint receives the whole record.
        val json = JSONObject()
        json.put("id", data.id)
        json.put("detailAddress", data.detailAddress)
        json.put("descriptionText", data.descriptionText)
        json.put("logo", data.logo)
        json.put("name", data.name)
        json.put("phoneNumber", data.phoneNumber)
        // The status toggles, so "1" becomes "0" and any other value becomes "1". The list item is
        // changed before the request is sent, and onError changes it back.
        val oldStatus = data.status
        if (data.status == "1") {
            data.status = "0"
            json.put("status", "0")
        } else {
            data.status = "1"
            json.put("status", "1")
        }
        json.put("workTimeBegin", data.workTimeBegin)
        json.put("workTimeEnd", data.workTimeEnd)

        json.put(
            "recommendFlag",
            data.recommendFlag
        )
        json.put("city", data.city)//城市信息
        json.put("country", data.country)
        json.put("province", data.province)

        Logger.d("test", "上架，下架 json:$json")
        // On success the list is reloaded from page 1 instead of patched, so the local change is
        // replaced by what the server returns.
        OkHttpUtil.getInstance().postJson(
            ApiConfig.requestEidtStore,
            json.toString(),
            object : OkHttpUtil.HttpCallBack {
                override fun onSuccess(data: JSONObject) {
                    Logger.d("test", "上架，下架 data:$data")
                    page = 1
                    requestStoreList()
                }

                override fun onError(meg: String?) {
                    Logger.d("test", "上架，下架 error:$meg")
                    KeyInterface.ERROR.toast()
                    // This restores the status saved before the tap and redraws the list, so the
                    // row again shows its earlier state.
                    data.status = oldStatus
                    swipe_target?.adapter?.notifyDataSetChanged()
                }
            })
    }


    /**
     * Id of the merchant passed to MerchantsNewAddActivity when the adapter's edit callback fires.
     */
    private var id_2 = ""
    /**
     * 查看入驻商家信息
     */
    private fun requestMerchantsList() {
        val commitBean = StoresCommitBean()
        commitBean.query = StoresCommitBean.QueryBean();
        // companyId comes from the stored user, and page 1 with size 1 asks only for the company's
        // first merchant.
        commitBean.query!!.companyId = user.companyId.toString()
        commitBean.page = "1"
        commitBean.size = "1"

        val json = Gson().toJson(commitBean)
        Logger.d("test", "商家列表 json:$json")

        swipeToLoadLayout?.visibility = View.GONE
        OkHttpUtil.getInstance().postJson(
            ApiConfig.requestMerchantsList,
            json.toString(),
            object : OkHttpUtil.HttpCallBack {
                override fun onSuccess(data: JSONObject) {
                    Logger.d("test", "商家列表 data:$data")
                    val resultBean = Gson().fromJson<MerchantsHomeBean>(
                        data?.toString(),
                        MerchantsHomeBean::class.java
                    )
                    // The layout was hidden before the request and is shown again when at least
                    // one merchant comes back or the request fails. On an empty list it stays hidden.
                    if (resultBean.list != null && resultBean.list.size > 0) {
                        // If the first merchant has no id, id_2 is set to empty.
                        id_2 = resultBean.list.get(0).id ?: ""
                        mAdapter?.setMerchantsDetail(resultBean?.list?.get(0))
                        swipeToLoadLayout?.visibility = View.VISIBLE
                    } else
                        swipeToLoadLayout?.visibility = View.GONE
                }

                override fun onError(meg: String?) {
                    Logger.d("test", "商家列表 error:$meg")
                    KeyInterface.ERROR.toast()
                    swipeToLoadLayout?.visibility = View.VISIBLE
                }
            })
    }


    /**
     * The user is read from the local database on first access and then reused for every request
     * this fragment makes.
     */
    private val user: User7 by lazy {
        UserDbService.getInstance(MyApplication.myApplicationContext) .user
    }

    private var mList = ArrayList<StoresHomeResultBean.ListBean>()
    /**
     * page is the 1-based index of the last store page requested, and size is the number of rows
     * per page.
     */
    private var page = 1
    private var size = 10
    /**
     * Only the refresh listener writes this value, and only requestStoreList's onError reads it.
     */
    private var pageBeforeRefresh = 1

    private fun requestStoreList() {
        val commitBean = StoresCommitBean()
        commitBean.query = StoresCommitBean.QueryBean();
        commitBean.query!!.companyId = user.companyId.toString()

        commitBean.page = page.toString()
        commitBean.size = size.toString()

        val json = Gson().toJson(commitBean)
        Logger.d("test", "门店管理 json:$json")

        OkHttpUtil.getInstance().postJson(
            ApiConfig.requestStoresList,
            json.toString(),
            object : OkHttpUtil.HttpCallBack {
                override fun onSuccess(data: JSONObject) {
                    Logger.d("test", "门店管理 data:$data")
                    // Both loading indicators are stopped whichever listener started the request.
                    swipeToLoadLayout?.setRefreshing(false)
                    swipeToLoadLayout?.setLoadingMore(false)
                    val resultBean = Gson().fromJson(
                        data.toString(),
                        StoresHomeResultBean::class.java
                    )
                    // Page 1 replaces the list and later pages append to it. For example, page 2
                    // with size 10 adds rows 11 to 20 after the first ten. A null list adds
                    // nothing, but the indicators are still stopped.
                    if (page == 1) {
                        mList?.clear()
                    }
                    if (resultBean.list != null) {
                        mList?.addAll(resultBean.list)
                    }
                    swipe_target?.adapter?.notifyDataSetChanged()
                    swipeToLoadLayout?.setRefreshing(false)
                    swipeToLoadLayout?.setLoadingMore(false)
                }

                override fun onError(meg: String?) {
                    // A failed refresh keeps the old list, so the page it had reached is restored.
                    if (swipeToLoadLayout?.isRefreshing == true) page = pageBeforeRefresh
                    else if (page > 1) page--
                    swipeToLoadLayout?.setRefreshing(false)
                    // The loading-more indicator is stopped along with refreshing, because either
                    // listener may have issued the failed call.
                    swipeToLoadLayout?.setLoadingMore(false)
                    Logger.d("test", "门店管理 error:$meg")
                    KeyInterface.ERROR.toast()
                    swipeToLoadLayout?.setRefreshing(false)
                    swipeToLoadLayout?.setLoadingMore(false)
                }
            })
    }

    /**
     * Both lists are filled only in the confirm callback and sent as a Serializable extra. Each is
     * cleared before it is filled, so ids from an earlier batch do not remain.
     */
    private var notInIdList = java.util.ArrayList<String>()
    private var inIdList = java.util.ArrayList<String>()


}
