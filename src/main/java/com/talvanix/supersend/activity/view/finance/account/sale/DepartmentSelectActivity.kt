/*
 * Shows a paged list of the company's departments, fetched by POST with the stored user's token.
 * When the user taps a department, it is returned to the caller and the screen closes. onResume,
 * pull-to-refresh and load-more all change page and then call requestList. requestList's callback
 * replaces mList on page 1 and appends on later pages, then stops both spinners.
 */
package com.talvanix.supersend.activity.view.finance.account.sale

import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.aspsine.swipetoloadlayout.OnLoadMoreListener
import com.aspsine.swipetoloadlayout.OnRefreshListener
import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.adapter.DepartmentSelectAdapter
import com.talvanix.supersend.bean.DepartmentListBean
import com.talvanix.supersend.bean.DepartmentResultBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToolbarUtil
import kotlinx.android.synthetic.main.activity_select_department_list.*
import org.json.JSONObject

class DepartmentSelectActivity : BaseActivity() {
    /**
     * This is the page number of the request most recently sent. It is 1-based and is sent as
     * "page" with "size" items per page.
     */
    private var page=1
    private var size=20
    /**
     * This holds the page reached before a reload reset page to 1, so a failed reload can go back
     * to it.
     */
    private var pageBeforeRefresh=1
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_department_list)
        initView()
    }

    override fun onResume() {
        super.onResume()
        // Reloads each time the screen comes back, for example after DepartmentSettingActivity.
        // It starts again from page 1.
        pageBeforeRefresh=page
        page=1
        // onResume also runs on first launch, so the initial load happens here rather than in
        // initView.
        requestList()
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this as AppCompatActivity, "选择部门")
        swipe_target.layoutManager=LinearLayoutManager(this)
        // The adapter is given mList itself, so changes made to mList in requestList appear after
        // notifyDataSetChanged.
        val adapter=DepartmentSelectAdapter(this,mList,false)
        swipe_target.adapter =adapter
        adapter.setOnItemClickLitener(object :DepartmentSelectAdapter.OnItemClickLitener{
            override fun onItemClick(view: View, position: Int) {
                val bean = mList[position]
                val intent = Intent()
                intent.putExtra("bean",bean)
                // The caller must check for result code 7777 and read the department from the
                // "bean" extra.
                setResult(7777,intent)
                finish()
            }

        })

        swipeToLoadLayout.setOnRefreshListener(object : OnRefreshListener{
            override fun onRefresh() {
                pageBeforeRefresh=page
                page=1
                requestList()
            }


        })
        swipeToLoadLayout.setOnLoadMoreListener(object :OnLoadMoreListener{
            override fun onLoadMore() {
                // The page advances before the request and goes back if the request fails.
                page++
                requestList()
            }

        })

        click(tvSetting) {
            startActivity(Intent(this,DepartmentSettingActivity::class.java))
        }

    }
    private val mList= mutableListOf<DepartmentListBean>()
    private fun requestList() {
        // This reads the logged-in user from the local database and uses it as if it is non-null.
        val userBd=UserDbService.getInstance(this)
        val mUser=userBd.user
        val json=JSONObject()
        json.put("baseToken",mUser.baseToken)
        json.put("companyId",mUser.companyId)
        json.put("page",page)
        json.put("size",size)
        Logger.d("test", "选择部门json:" + json.toString())
        OkHttpUtil.getInstance()
                .postJson(ApiConfig.requestDepartmentList,json.toString(),object : OkHttpUtil.HttpCallBack{
                    override fun onSuccess(data: JSONObject) {
                        Logger.d("test", "选择部门data:" + data.toString())
                        val bean = Gson().fromJson(data.toString(), DepartmentResultBean::class.java)
                        // Example: with pages 1 to 3 loaded (60 rows), a refresh sets page to 1,
                        // so this clears the list, which then holds just the 20 new rows.
                        if (page == 1) {
                            mList.clear()
                        }
                        // When departmentList is null, nothing is appended, so the list stays as
                        // it was (already cleared if page is 1).
                        if (bean.result.departmentList!=null) {
                            mList.addAll(bean.result.departmentList)
                        }
                        // The safe calls mean the view updates are skipped when a synthetic view
                        // lookup gives null.
                        swipe_target?.adapter?.notifyDataSetChanged()
                        swipeToLoadLayout?.isRefreshing=false
                        swipeToLoadLayout?.isLoadingMore=false
                    }

                    // Example: load-more from page 2 sets page to 3. If that fails, page goes back
                    // to 2, and the next load-more asks for 3 again.
                    override fun onError(meg: String?) {
                        Logger.d("test", "选择部门error:" + meg)
                        toast(KeyInterface.ERROR)
                        // A failed refresh or resume reload keeps the old list, so the page it had
                        // reached is restored.
                        if (page == 1) page = pageBeforeRefresh
                        else if (page > 1) page--
                        swipeToLoadLayout?.isRefreshing=false
                        swipeToLoadLayout?.isLoadingMore=false
                    }
                })

    }


}
