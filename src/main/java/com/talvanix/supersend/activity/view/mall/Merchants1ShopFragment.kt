/*
 * Shows the company's merchants in a paged RecyclerView inside a swipe-to-load layout, with
 * refresh, load-more, add, edit and delete. requestList posts the current page and size as JSON.
 * On success it clears mList only for page 1, then appends and tells the adapter to redraw; on
 * failure it moves page back. Edit opens MerchantsNewAddActivity for a result, and returning from
 * it reloads from page 1. Delete posts the id and drops matching entries locally on success. The
 * stored user's rights decide whether the add bar and the edit menu entry appear.
 */
package com.talvanix.supersend.activity.view.mall

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RelativeLayout

import com.aspsine.swipetoloadlayout.OnLoadMoreListener
import com.aspsine.swipetoloadlayout.OnRefreshListener
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout
import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.activity.view.base.BaseFragment
import com.talvanix.supersend.adapter.MerchantsHomeAdapter
import com.talvanix.supersend.bean.MerchantDeleteCommitBean
import com.talvanix.supersend.bean.MerchantsHomeBean
import com.talvanix.supersend.bean.StoresCommitBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.global.MyApplication
import com.talvanix.supersend.greendao.User7
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.viewcustom.ActionBottomDialog

import org.json.JSONObject

class Merchants1ShopFragment : BaseFragment() {
    /**
     * page is the 1-based page to request; while it is 1, a successful response replaces mList
     * instead of appending to it.
     */
    private var page = 1
    private var size = 10
    /**
     * Page reached before a pull-to-refresh reset page to 1, kept so onError can restore it.
     */
    private var pageBeforeRefresh = 1
    /**
     * The adapter is built from this list, and every change to it is followed by
     * notifyDataSetChanged.
     */
    var mList: MutableList<MerchantsHomeBean.ListBean> = ArrayList()
    /**
     * Fetched once at construction; the rights checks use this value, while requestList fetches
     * the user again for companyId.
     */
    var user:User7 = UserDbService.getInstance(MyApplication.myApplicationContext).user
    companion object {
        fun newInstance(): Merchants1ShopFragment {
            val args = Bundle()
            val fragment = Merchants1ShopFragment()
            fragment.arguments = args

            return fragment
        }

    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.layout_merchants_1_shop, container, false)
    }

    /**
     * The adapter and listeners are attached before the first request, so the first response has
     * an adapter to notify.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView()
        requestList()
    }

    private fun initView() {
        requireView().findViewById<Button>(R.id.btNext).text="新建商家"
        // Without rightStoreSave the whole add-button bar is hidden, not just disabled.
        if (user.rightStoreSave ) {
            requireView().findViewById<RelativeLayout>(R.id.AllButtonNext).visibility = View.VISIBLE
        }else{
            requireView().findViewById<RelativeLayout>(R.id.AllButtonNext).visibility = View.GONE
        }
        requireView().findViewById<RecyclerView>(R.id.swipe_target).layoutManager = LinearLayoutManager(activity)
        val adapter = MerchantsHomeAdapter(activity!!, mList)
        requireView().findViewById<RecyclerView>(R.id.swipe_target).adapter = adapter
        adapter.setOnItemClickLitener(object : MerchantsHomeAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                if (activity == null) return
                val arrayList = ArrayList<String>()
                // Edit is listed only with rightStoreUpdate, and delete is always listed, so the
                // menu has one or two entries.
                if (user.rightStoreUpdate) {
                    arrayList.add("编辑")
                }
                arrayList.add("删除")
                ActionBottomDialog(activity as BaseActivity).builder(arrayList)
                    .setOnClickItemListener(object : ActionBottomDialog.OnClickItemListener {
                        override fun onItemClick(btDialog: Button, pos: Int) {
                            // Shifts pos so 0 always means edit and 1 always means delete. With
                            // the right, pos 1 is delete; without it, the only entry (pos 0)
                            // becomes 1, which is also delete.
                            when (if (user.rightStoreUpdate) pos else pos + 1) {
                                0 -> {
                                    val intent = Intent(activity, MerchantsNewAddActivity::class.java)
                                    intent.putExtra("id", mList[position].id)
                                    // Request code 34 is the one onActivityResult checks to reload
                                    // the list after editing.
                                    startActivityForResult(intent, 34)
                                }
                                1 -> {
                                    requestDelete(position)
                                }
                            }
                        }
                    })
                    .show()

            }


        })

        //刷新
        requireView().findViewById<SwipeToLoadLayout>(R.id.swipeToLoadLayout).setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh() {
                // Remembers how far paging had reached before the reset to page 1.
                pageBeforeRefresh = page
                page = 1
                requestList()
            }
        })
        //加载更多
        requireView().findViewById<SwipeToLoadLayout>(R.id.swipeToLoadLayout).setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore() {
                // page is advanced before the request; onError steps it back by one if loading
                // more fails.
                page++
                requestList()
            }
        })
        //添加商家
        requireView().findViewById<Button>(R.id.btNext).click {
            // Adding uses startActivity without a request code, so returning from it does not
            // trigger the reload in onActivityResult.
            val intent = Intent(activity, MerchantsNewAddActivity::class.java)
            startActivity(intent)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // resultCode is not checked, so the list reloads from page 1 whenever the edit screen
        // returns.
        if (requestCode == 34) {
            page = 1
            requestList()
        }
    }
    fun requestDelete(position: Int){
        // The id is read now and used for the local removal, so the intended entry is removed even
        // if mList has been reloaded or shifted before the response arrives.
        val deleteId = mList[position].id
        val bean = MerchantDeleteCommitBean(mutableListOf(deleteId))
        val toJson = Gson().toJson(bean)
        Logger.d("test", "删除 json :$toJson")
        OkHttpUtil.getInstance().postJson(ApiConfig.requestDeleteMerchant, toJson.toString(), object:
                OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "删除 data:$data")
               // Removal goes by id rather than position, so every entry carrying that id is
               // dropped.
               mList.removeAll { it.id == deleteId }
                view?.findViewById<RecyclerView>(R.id.swipe_target)?.adapter?.notifyDataSetChanged()
            }

            override fun onError(meg: String?) {
                Logger.d("test", "删除 error:$meg")
                KeyInterface.ERROR.toast()

            }

        })
    }
    /**
     *@Description: 网络请求商家列表
     */
    private fun requestList() {
        val user = UserDbService.getInstance(MyApplication.myApplicationContext).user
        val bean4 = StoresCommitBean()
        bean4.query = StoresCommitBean.QueryBean()
        val query = bean4.query
        query.companyId=user.companyId.toString()
        // StoresCommitBean carries page and size as strings.
        bean4.page=page.toString()
        bean4.size=size.toString()
        val toJson = Gson().toJson(bean4)
        Logger.d("test", "商家列表 json:$toJson")
        OkHttpUtil.getInstance().postJson(ApiConfig.requestMerchantsList, toJson.toString(), object:
                OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "商家列表 data:$data")
                // Both swipe indicators are stopped before parsing, whichever gesture started the
                // request.
                view?.findViewById<SwipeToLoadLayout>(R.id.swipeToLoadLayout)?.isRefreshing = false
                view?.findViewById<SwipeToLoadLayout>(R.id.swipeToLoadLayout)?.isLoadingMore = false
                val merchantsHomeBean = Gson().fromJson<MerchantsHomeBean>(data.toString(), MerchantsHomeBean::class.java)
                // Only a page-1 response (first load, refresh or return from edit) clears the
                // list; later pages are appended.
                if (page==1)mList.clear()
                // A null list adds nothing, so after a page-1 response it leaves the list empty.
                if (merchantsHomeBean.list!=null)mList.addAll(merchantsHomeBean.list)
                view?.findViewById<RecyclerView>(R.id.swipe_target)?.adapter?.notifyDataSetChanged()


            }

            // Example: a load-more from page 2 raises page to 3, and on failure page drops back to
            // 2, so the next load-more asks for 3 again. The refreshing flag must be read before
            // it is cleared below.
            override fun onError(meg: String?) {
                // A failed refresh keeps the old list, so the page it had reached is restored.
                if (view?.findViewById<SwipeToLoadLayout>(R.id.swipeToLoadLayout)?.isRefreshing == true) page = pageBeforeRefresh
                else if (page > 1) page--
                view?.findViewById<SwipeToLoadLayout>(R.id.swipeToLoadLayout)?.isRefreshing = false
                view?.findViewById<SwipeToLoadLayout>(R.id.swipeToLoadLayout)?.isLoadingMore = false
                Logger.d("test", "商家列表 error:$meg")
                KeyInterface.ERROR.toast()

            }

        })
    }
}
