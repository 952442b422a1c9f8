package com.talvanix.supersend.activity.view.mall

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import com.aspsine.swipetoloadlayout.OnLoadMoreListener
import com.aspsine.swipetoloadlayout.OnRefreshListener
import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.activity.view.base.BaseFragment
import com.talvanix.supersend.adapter.MerchantsTakePointAdapter
import com.talvanix.supersend.bean.MerchantsTakePointBean
import com.talvanix.supersend.bean.TakePointCommitBean
import com.talvanix.supersend.bean.TakePointDeleteCommitBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.global.MyApplication
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.viewcustom.ActionBottomDialog

import kotlinx.android.synthetic.main.layout_merchants_2_take_point.*

import org.json.JSONObject

/**
 * PackageName :com.talvanix.supersend.activity.view.mall
 * Description : 商家端自提点管理
 */

class Merchants2TakePointFragment : BaseFragment() {

    /**
     * Page number sent with each list request; it is reset to 1 on first load, refresh and a
     * returned result, and raised by one on load-more.
     */
    private var page = 1

    /**
     * Page size sent as a string in every list request.
     */
    private var size = 10

    /**
     * Rows shown by the list; it is handed to the adapter in initView, and each request callback
     * changes it and then calls notifyDataSetChanged.
     */
    var mList: MutableList<MerchantsTakePointBean.ListBean> = mutableListOf()

    /**
     * Read on first use inside requestList; its companyId limits the query to this merchant's
     * pickup points.
     */
    private val user by lazy { UserDbService.getInstance(MyApplication.getMyApplicationContext()).user }

    companion object {
        fun newInstance(): Merchants2TakePointFragment {
            val args = Bundle()
            val fragment = Merchants2TakePointFragment()
            fragment.arguments = args
            return fragment
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.layout_merchants_2_take_point, container, false)
    }

    /**
     * initView runs here because it uses the inflated views and calls activity!!; the first page
     * is requested only after the listeners are in place.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView()
        page = 1
        requestList()

    }

    ////////////////////////////////////自提点请求///////////////////////////////////
    private fun requestList() {
        // The query object must be created before it is read into queryBean, or the companyId
        // assignment below would have nothing to write into.
        val bean = TakePointCommitBean()
        bean.query = TakePointCommitBean.QueryBean()
        val queryBean = bean.query
        bean.page = page.toString()
        bean.size = size.toString()

        queryBean.companyId = user.companyId.toString()

        val data: String = Gson().toJson(bean)
        Logger.d("test", "自提点json:" + data);

        OkHttpUtil.getInstance().postJson(ApiConfig.requestShopAddressList, data.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "自提点data:" + data);
                // Both indicators are cleared whichever gesture started the request, since one
                // callback serves refresh and load-more.
                swipeToLoadLayout?.isRefreshing = false
                swipeToLoadLayout?.isLoadingMore = false
                val bean: MerchantsTakePointBean = Gson().fromJson(data.toString(), MerchantsTakePointBean::class.java)

                // Page 1 replaces the rows and later pages append: after a refresh that returns 10
                // rows, one load-more returning 10 more leaves 20.
                if (page == 1) mList.clear()
                // A response without a list changes nothing, except that page 1 still leaves the
                // list empty.
                if (bean.getList() != null) {
                    mList.addAll(bean.getList())
                }

                swipe_target?.adapter?.notifyDataSetChanged()
            }

            override fun onError(meg: String?) {
                swipeToLoadLayout?.isRefreshing = false
                swipeToLoadLayout?.isLoadingMore = false
                // Rolls back the increment made by onLoadMore: if page 3 fails, page goes back to
                // 2, so the next load-more asks for page 3 again.
                if (page > 1) page--
                Logger.d("test", "error:" + meg);
                KeyInterface.ERROR.toast()
            }

        })


    }

    ////////////////////////////////////商家端选择自提点 ui初始化///////////////////////////////////
    private fun initView() {
        btNext.text = "新建自提点"
        swipe_target.layoutManager = LinearLayoutManager(activity)
        // position passed by this adapter's click callback is later used as an index into mList
        // for both edit and delete.
        val adapter = MerchantsTakePointAdapter(activity!!, mList)
        swipe_target.adapter = adapter
        adapter.setOnItemClickLitener(object : MerchantsTakePointAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {

                ActionBottomDialog((activity as BaseActivity?)!!)
                        .builder(mutableListOf("编辑", "删除"))
                        .setOnClickItemListener(object : ActionBottomDialog.OnClickItemListener {
                            override fun onItemClick(btDialog: Button, pos: Int) {
                                // pos follows the order of the labels given to builder: 0 opens
                                // the editor with this row's id, 1 deletes the row.
                                when (pos) {
                                    0 -> {
                                        val intent = Intent(activity, TakePointNewAddActivity::class.java)
                                        intent.putExtra("id", mList[position].id)
                                        // Uses request code 34, the same code that
                                        // onActivityResult checks before reloading.
                                        activity?.startActivityForResult(intent, 34)
                                    }
                                    1 -> {
                                        requestDelete(position)
                                    }
                                }

                            }
                        }).show()

            }
        })


        // A refresh always goes back to the first page, so the list is rebuilt from scratch.
        swipeToLoadLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh() {
                page = 1
                requestList()
            }
        })

        // The page is raised before the request; onError lowers it again if the request fails.
        swipeToLoadLayout.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore() {
                page++;
                requestList()
            }
        })




        // Opens the same editor without an id, under the same request code as editing.
        btNext.click {
            val intent = Intent(activity, TakePointNewAddActivity::class.java)
            activity?.startActivityForResult(intent, 34)

        }
    }


    ///////////////////////////////////删除/////////////////////////////////////////////////

    fun requestDelete(position: Int) {

        // The id is captured now, so the success callback does not depend on position still
        // pointing at the same row.
        val deleteId = mList[position].id
        val bean = TakePointDeleteCommitBean(mutableListOf(deleteId))

        val data: String = Gson().toJson(bean)
        Logger.d("test", "删除 json:" + data);

        OkHttpUtil.getInstance().postJson(ApiConfig.requestDeleteAddress, data.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "删除 data:" + data);

                // Removal goes by id instead of index, so it still hits the right entry if the
                // list changed while the request was in flight; every row with that id is dropped.
                mList.removeAll { it.id == deleteId }
                swipe_target?.adapter?.notifyDataSetChanged()
            }

            // On failure the row stays in the list and only a toast is shown.
            override fun onError(meg: String?) {
                Logger.d("test", "删除 error:" + meg);
                KeyInterface.ERROR.toast()
            }

        })

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only request code 34 with result code 34 reloads from page 1; any other pair is ignored.
        when (requestCode) {
            34 -> {
                when (resultCode) {
                    34 -> {
                        page=1
                        requestList()
                    }
                }
            }
        }

    }



}
