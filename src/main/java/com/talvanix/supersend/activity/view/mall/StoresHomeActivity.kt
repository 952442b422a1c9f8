/*
 * Shows a paged list of the current user's company stores and lets the user delete a store, toggle
 * its status, edit it, create one, or pick several to pass to a sample-adding screen. Every load
 * goes through requestList, which reads the shared page counter: refresh, deletion and returns
 * from the edit or sample screens reset it to 1, while load-more advances it. The adapter holds
 * the same mList instance the activity mutates, so each response is written into mList and then
 * announced with a notify call. The texts of tvAddSample and btNext act as the mode state that
 * decides what btNext does.
 */
package com.talvanix.supersend.activity.view.mall

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.aspsine.swipetoloadlayout.OnLoadMoreListener
import com.aspsine.swipetoloadlayout.OnRefreshListener
import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.adapter.StoresHomeAdapter
import com.talvanix.supersend.bean.StoreHomeCommitBean
import com.talvanix.supersend.bean.StoresCommitBean
import com.talvanix.supersend.bean.StoresHomeResultBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.top.versionName
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.StatusBarUtil
import kotlinx.android.synthetic.main.activity_stores_home.*
import org.json.JSONObject
import java.io.Serializable

class StoresHomeActivity : BaseActivity() {

    /**
     * 用户初始化数据库
     */
    private var user = UserDbService.getInstance(this).getUser()

    /**
     * 适配器
     */
    private var mAdapter: StoresHomeAdapter? = null

    /**
     * 分页
     */
    private var page = 1
    /**
     * Page size sent with every list request.
     */
    private var size = 10

    /**
     * 数据源
     */
    private var mList: MutableList<StoresHomeResultBean.ListBean> = mutableListOf()

    /**
     * 添加样品
     */
    private var notInIdList: MutableList<String> = mutableListOf()

    /**
     * The layout must be set before initView, because the synthetic view properties look views up
     * in it; the first page is then requested.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_stores_home)
        initView()
        requestList()

    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        ivBack.click {
            finish()
        }

        tvVersion.text = versionName
        btNext.text = "新建门店"
        // Without the save right, AllButtonNext is hidden.
        if (user.rightShopSave) {
            AllButtonNext.visibility = View.VISIBLE
        } else {
            AllButtonNext.visibility = View.GONE
        }

        swipe_target.layoutManager = LinearLayoutManager(this)
        // The adapter receives the same mList reference, so later clear and addAll calls on mList
        // change what it shows without handing over a new list.
        mAdapter = StoresHomeAdapter(this, mList)
        swipe_target.adapter = mAdapter
        mAdapter?.setOnItemClickLitener(object : StoresHomeAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                // Deletion starts directly from the item click, using the store id at that
                // position.
                val id = mList[position].id
                requestDelete(id)
            }

        })

        mAdapter?.setOnItemUpDownLitener(object : StoresHomeAdapter.OnItemUpDownLitener {
            override fun onItemClick(view: View, position: Int) {
                // Without the update right, toggle clicks do nothing.
                if (user.rightShopUpdate) {
                    requestUpDown(position)
                }
            }
        })

        mAdapter?.setOnItemEditLitener(object : StoresHomeAdapter.OnItemEditLitener {
            override fun onItemClick(view: View, position: Int) {
                if (user.rightShopUpdate) {
                    val intent = Intent(this@StoresHomeActivity, StoresNewAddActivity::class.java)
                    intent.putExtra("bean", mList[position] as Serializable)
                    intent.putExtra("shopMainId", mList[position].id)
                    // Uses request code 34; onActivityResult reloads from page 1 only if the edit
                    // screen also returns result code 34.
                    startActivityForResult(intent, 34)
                }
            }
        })

        swipeToLoadLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh() {
                // A refresh restarts from the first page, which makes requestList clear mList
                // before adding the response.
                page = 1
                requestList()
            }
        })
        swipeToLoadLayout.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore() {
                // The page is advanced before the request; if the request fails, requestList steps
                // it back.
                page++
                requestList()
            }
        })

        tvAddSample.click {
            // In the "添加样品" state, a click switches the adapter to status "1" and relabels btNext
            // to "确定添加"; any other label switches back to status "0" and "新建门店".
            if (tvAddSample.text.toString().trim() == "添加样品") {
                tvAddSample.text = "取消"
                btNext.text = "确定添加"
                mAdapter?.setStatus("1")
            } else {
                tvAddSample.text = "添加样品"
                btNext.text = "新建门店"
                mAdapter?.setStatus("0")
            }
        }
        btNext.click {
            if (btNext.text == "新建门店") {
                var intent =  Intent(this@StoresHomeActivity, StoresNewAddActivity::class.java)
                startActivity(intent)
            } else if (btNext.text == "确定添加") {
                // The selection is rebuilt from the current isSeleted flags on each confirm, so
                // ids from an earlier confirm do not linger.
                notInIdList.clear()
                for (bean in mList) {
                    if (bean.isSeleted) {
                        val id = bean.id
                        notInIdList.add(id!!)
                    }
                }

                if (notInIdList.size == 0) {
                    toast("请先选择门店")
                    return@click
                }
                var intent = Intent(this@StoresHomeActivity, StoresAddSampleActivity::class.java)
                // Uses request code 4566; notInIdList stays filled after launch, so
                // onActivityResult and the next list load can still use it.
                intent.putExtra("notInIdList", notInIdList as Serializable)
                startActivityForResult(intent, 4566)
             }
        }
    }

    private fun requestUpDown(position: Int) {

        // The bean is changed in place before the request, so the row reflects the new status once
        // it is redrawn.
        val bean = mList[position]
        var jsonObject = JSONObject()
        jsonObject.put("id", bean.id)
        jsonObject.put("detailAddress", bean.detailAddress)
        jsonObject.put("descriptionText", bean.descriptionText)
        jsonObject.put("logo", bean.logo)
        jsonObject.put("name", bean.name)
        jsonObject.put("phoneNumber", bean.phoneNumber)
        val oldStatus = bean.status
        // For example, "1" becomes "0"; any other value, including null, becomes "1".
        if (bean.status == "1") {
            bean.status = "0"
            jsonObject.put("status", "0")
        } else {
            bean.status = "1"
            jsonObject.put("status", "1")
        }

        jsonObject.put("workTimeBegin", bean.workTimeBegin)
        jsonObject.put("workTimeEnd", bean.workTimeEnd)
        jsonObject.put("recommendFlag", bean.recommendFlag)
        jsonObject.put("city", bean.city)
        jsonObject.put("country", bean.country)
        jsonObject.put("province", bean.province)

        Logger.d("test", "上架，下架 json:$jsonObject")
        // Sends the whole store record with the toggled status to the edit endpoint.
        OkHttpUtil.getInstance().postJson(ApiConfig.requestEidtStore, jsonObject.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "上架，下架 data:$data")
                mAdapter?.notifyItemChanged(position)
            }

            override fun onError(meg: String?) {
                Logger.d("test", "上架，下架 error:$meg")
                // Restores the status captured before the toggle, so the list again matches the
                // server.
                bean.status = oldStatus
                toast(KeyInterface.ERROR)
            }
        } )

    }

    private fun requestDelete(s: String) {

        // The single id is wrapped in a list inside the commit bean.
        var bean = StoreHomeCommitBean(mutableListOf(s))
        val json = Gson().toJson(bean)
        Logger.d("test", "删除 json:$json")

        OkHttpUtil.getInstance().postJson(ApiConfig.requestDeleteStoreMainById, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "删除 data:$data")
                toast("删除成功")
                // Reloads from the first page so the deleted store drops out of the rebuilt list.
                page = 1
                requestList()
            }

            override fun onError(meg: String?) {
                Logger.d("test", "error:$meg")
                toast(KeyInterface.ERROR)
            }
        } )
    }

    private fun requestList() {

        var bean = StoresCommitBean()
        bean.query = StoresCommitBean.QueryBean()
        val query = bean.query
        // The query is created just above, so the non-null assertion holds here.
        query!!.companyId = user.companyId.toString()
        bean.page = page.toString()
        bean.size = size.toString()

        val json = Gson().toJson(bean)
        Logger.d("test", "门店管理 json:$json")
        OkHttpUtil.getInstance().postJson(ApiConfig.requestStoresList, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "门店管理 data:$data")
                // Both indicators are stopped, whichever gesture started the request.
                swipeToLoadLayout?.setRefreshing(false)
                swipeToLoadLayout?.setLoadingMore(false)

                val resultBean = Gson().fromJson(data.toString(), StoresHomeResultBean::class.java)
                // Page 1 replaces the list, and later pages append; for example, with size 10,
                // page 2 adds items 11 to 20.
                if (page == 1) {
                    mList.clear()
                }

                if (resultBean.list != null) {
                    mList.addAll(resultBean.list!!)
                }

                        // Stores whose ids were just passed to the sample screen get newFlag set,
                        // and the ids are then cleared so that only the first successful load
                        // after a return marks them.
                        if (notInIdList.size != 0) {
                            for (bean in mList) {
                                for (s in notInIdList) {
                                    if (bean.id == s) {
                                        bean.newFlag = true
                                    }
                                }
                            }
                            notInIdList.clear()
                        }


                swipe_target?.adapter?.notifyDataSetChanged()
            }

            override fun onError(meg: String?) {
                swipeToLoadLayout?.setRefreshing(false)
                swipeToLoadLayout?.setLoadingMore(false)
                // Undoes a failed load-more; for example, a failure on page 3 returns the counter
                // to 2, so the next load-more asks for page 3 again.
                if (page > 1) page--
                Logger.d("test", "门店管理 error:$meg")
                toast(KeyInterface.ERROR)
            }
        } )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reloads only when the sample screen answers with result code 4566 and ids are still
        // pending; the reload then marks those ids in requestList.
        if (requestCode == 4566 && resultCode == 4566) {
            if (notInIdList.size == 0) {
                return
            }
            page = 1
            requestList()
        }

        if (requestCode == 34 && resultCode == 34) {
            page = 1
            requestList()
        }
    }
}
