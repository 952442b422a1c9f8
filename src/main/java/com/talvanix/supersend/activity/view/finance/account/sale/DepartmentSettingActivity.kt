/*
 * Shows a company's finance departments page by page and lets the user add, rename or delete one,
 * reloading the list after each change. initView wires the adapter, the swipe refresh and
 * load-more gestures, the keyboard listener and the buttons, and the three request methods post
 * JSON through OkHttpUtil. The adapter and requestList share mList, so the list is filled in place
 * and the adapter is then notified. financeDepartmentId is set by tapping a row, cleared by the
 * add button, and read by requestAddEditDepartment to choose between an add and an edit. Every
 * reload first sets page back to 1, so the list callback clears mList before adding rows.
 */
package com.talvanix.supersend.activity.view.finance.account.sale

import android.os.Bundle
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
import com.talvanix.supersend.utils.KeybordS
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToolbarUtil
import com.talvanix.supersend.viewcustom.SoftKeyBoardListener
import kotlinx.android.synthetic.main.activity_department_setting.*

import org.json.JSONObject

/**
 * 设置部门
 */
class DepartmentSettingActivity : BaseActivity() {
    /**
     * Page number sent with the list request. Load-more raises it, a failed page load lowers it
     * again, and refresh or any change resets it to 1.
     */
    private var page = 1
    private var size = 20
    /**
     * Set by tapping a row and cleared by the add button. requestAddEditDepartment sends it only
     * when it is not empty, which turns the request into an edit.
     */
    private var financeDepartmentId = ""
    /**
     * The adapter holds this same list instance, so it is changed in place and never reassigned.
     */
    private var mList: MutableList<DepartmentListBean> = ArrayList()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_department_setting)
        initView()
        requestList()
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)// 初始化透明状态栏
        ToolbarUtil.settoolbar(this, "设置部门") // 加载自定义的toolbar
        // 使用线性布局。
        swipe_target.layoutManager = LinearLayoutManager(this)
        // 创建适配器
        val mAdapter = DepartmentSelectAdapter(this, mList, true)
        // 绑定适配器
        swipe_target.adapter = mAdapter
        // Tapping a row puts that department's id and name into the edit state and opens the
        // keyboard on the input field.
        mAdapter.setOnItemClickLitener(object : DepartmentSelectAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                financeDepartmentId = mList[position].financeDepartmentId
                etMsg.setText(mList[position].departmentName)
                KeybordS.openKeybord(etMsg, this@DepartmentSettingActivity)
            }
        })
        // Delete uses the row's own id and leaves the edit state unchanged.
        mAdapter.setOnItemDeleteLitener(object : DepartmentSelectAdapter.OnItemDeleteLitener {
            override fun onItemDelete(view: View, position: Int) {
                requestDelete(mList[position].financeDepartmentId)
            }

        })
        swipeToLoadLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh() {
                // Resetting to 1 makes the list callback replace the rows instead of appending to
                // them.
                page = 1
                requestList()
            }
        })

        swipeToLoadLayout.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore() {
                // For example, after page 2 has loaded, this requests page 3. If that request
                // fails, onError puts page back to 2.
                page++
                requestList()
            }
        })
        // While the keyboard is open, the input bar replaces the bottom button. When the keyboard
        // closes, the button shows again.
        SoftKeyBoardListener.setListener(this, object : SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
            override fun keyBoardShow(height: Int) {
                AllButtonNext?.visibility = View.GONE
                ll_msg_layout?.visibility = View.VISIBLE
                etMsg?.requestFocus()
            }

            override fun keyBoardHide(height: Int) {
                AllButtonNext?.visibility = View.VISIBLE
                ll_msg_layout?.visibility = View.GONE
            }

        })

        //新增部门
        tvAdd.click {
            // An empty id and empty text put the input into add mode.
            financeDepartmentId = ""
            etMsg.setText("")
            KeybordS.openKeybord(etMsg, this@DepartmentSettingActivity)
        }
        //完成
        tvSend.click {
            requestAddEditDepartment()
        }
    }

    //删除部门
    private fun requestDelete(financeDepartmentId: String) {
        val activity = this
        val baseToken = UserDbService.getInstance(activity).user.baseToken
        val params = JSONObject()
        params.put("financeDepartmentId", financeDepartmentId)
        params.put("baseToken", baseToken)

        OkHttpUtil.getInstance().postJson(ApiConfig.requestDeleteDepartment, params.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "data:" + data.toString())
                toast("删除成功")
                //重新加载列表
                page = 1
                requestList()
            }

            override fun onError(meg: String?) {
                Logger.d("test", "error:" + meg)
                toast(KeyInterface.ERROR)

            }
        })
    }

    //添加或者修改 部门
    private fun requestAddEditDepartment() {
        val name: String = etMsg.text.toString()
        val newName: String = name.trim()
        // Input made only of spaces is rejected, and the trimmed name is what gets sent.
        if (newName == "") {
            toast("内容不能为空")
            return
        }
        // financeDepartmentId：修改部门时候传，新增的时候不用传
        //departmentName:部门名称
        val user = UserDbService.getInstance(this@DepartmentSettingActivity).user
        val params = JSONObject()
        params.put("baseToken", user.baseToken)
        params.put("companyId", user.companyId)
        params.put("operatorId", user.id)
        params.put("departmentName", newName)
        // The id is added only in edit mode; without it the request creates a new department.
        if (financeDepartmentId != "") {
            params.put("financeDepartmentId", financeDepartmentId)
        }

        // 日志中不输出 baseToken
        Logger.d("test", "添加 修改 部门json:" + JSONObject(params.toString()).apply { remove("baseToken") }.toString())

        OkHttpUtil.getInstance().postJson(ApiConfig.requestAddEditDepartment, params.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "添加 修改 部门data:" + data.toString())
                // The field is read when the response arrives, so the message follows the edit
                // state at that moment.
                if (financeDepartmentId == "")
                    toast("新增部门成功")
                else
                    toast("修改部门成功")

                etMsg.setText("")
                // Closing the keyboard also hides the input bar through the keyboard listener.
                KeybordS.closeKeybord(etMsg, this@DepartmentSettingActivity)
                //重新加载列表
                page = 1
                requestList()
            }

            override fun onError(meg: String?) {
                Logger.d("test", "添加 修改 部门 error:" + meg)
                toast(KeyInterface.ERROR)

            }
        })
    }

    //加载部门列表
    private fun requestList() {
        val activity = this
        val user = UserDbService.getInstance(activity).user
        val params = JSONObject()
        params.put("baseToken", user.baseToken)
        params.put("companyId", user.companyId)
        params.put("page", page)
        params.put("size", size)
        // 日志中不输出 baseToken
        Logger.d("test", "选择部门json:" + JSONObject(params.toString()).apply { remove("baseToken") }.toString())

        OkHttpUtil.getInstance().postJson(ApiConfig.requestDepartmentList, params.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "选择部门data:" + data.toString())
                val resultBean = Gson().fromJson(data.toString(), DepartmentResultBean::class.java)
                // Page 1 replaces the rows and later pages append. For example, 20 rows plus a
                // second page of 5 gives 25.
                if (page == 1) mList.clear()
                // A null departmentList adds no rows, but the adapter is still notified and both
                // loading indicators are stopped.
                if (resultBean.result.departmentList != null) {
                    val departmentList: MutableList<DepartmentListBean> = resultBean.result.departmentList
                    mList.addAll(departmentList)
                }
                // The ?. calls skip the update if the view is null when the response arrives.
                swipe_target?.adapter?.notifyDataSetChanged()
                swipeToLoadLayout?.isRefreshing = false
                swipeToLoadLayout?.isLoadingMore = false
            }

            override fun onError(meg: String?) {
                Logger.d("test", "选择部门error:" + meg)
                toast(KeyInterface.ERROR)
                // Rolling back only pages above 1 lets a retry of load-more ask for the same page
                // again.
                if (page > 1) page--
                swipeToLoadLayout?.isRefreshing = false
                swipeToLoadLayout?.isLoadingMore = false

            }
        })

    }

}
