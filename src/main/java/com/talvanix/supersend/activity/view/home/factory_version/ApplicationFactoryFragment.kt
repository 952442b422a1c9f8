/*
 * Shows the app launcher: a list of categories and a four-column grid of the apps in the selected
 * category, both built from data hard-coded in initData. onActivityCreated must run initData
 * before initView, because initView shows typeList[0]. Tapping a category makes it the only
 * selected one and rebuilds the grid. Tapping an app launches it, unless the host has called
 * setStatusEdit; then the tap toggles the app's selection, capped at seven across all categories.
 * setStatusFinish gathers the selected apps and returns them to the host activity as its result
 * before finishing it.
 */
package com.talvanix.supersend.activity.view.home.factory_version

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.activity.view.base.BaseFragment
import com.talvanix.supersend.adapter.ApplicationFactoryAdapter
import com.talvanix.supersend.adapter.ApplicationTypeAdapter
import com.talvanix.supersend.bean.ApplicationBean
import com.talvanix.supersend.bean.ApplicationTypeBean
import com.talvanix.supersend.top.startApplication
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.StatusBarUtil
import java.io.Serializable

/**
 * 应用列表Fragment
 */
class ApplicationFactoryFragment : BaseFragment() {
    /**
     * Stays false until setStatusEdit. The click listener reads it at tap time, so switching modes
     * affects later taps without rebinding the listener.
     */
    private var startEdit = false
    /**
     * Assigned only in initViewApplication, so setStatusEdit must not be called before initView
     * has run.
     */
    private lateinit var applicationAdapter: ApplicationFactoryAdapter
    /**
     * Holds every category, and the isSelected flags live on its ApplicationBean objects. The
     * selection count and setStatusFinish therefore see selections made in every category, not
     * just the one on screen.
     */
    private var typeList = mutableListOf<ApplicationTypeBean>()
    private var fromType = "1"

    companion object {
        fun newInstance(bundle: Bundle?): ApplicationFactoryFragment {
            val fragment = ApplicationFactoryFragment()
            fragment.arguments = bundle
            return fragment
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Missing arguments or a missing "fromType" key fall back to "1".
        fromType = arguments?.getString("fromType") ?: "1"
        return inflater.inflate(R.layout.layout_application_factory, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // initData must come first: initView indexes typeList[0], which is empty until initData
        // fills it.
        this.initData()
        this.initView()
    }

    private fun initView() {
        val statusHeight = StatusBarUtil.getStatusBarHeight(context)
        // Sizes the statusBar spacer to the system status bar height. The cast requires the
        // spacer's layout params to be LinearLayout.LayoutParams.
        var layoutParams = view!!.findViewById<View>(R.id.statusBar).layoutParams as LinearLayout.LayoutParams
        layoutParams.height = statusHeight
        view!!.findViewById<View>(R.id.statusBar).layoutParams = layoutParams
        // Only "1" shows applicationLayout; any other value hides it.
        if (fromType == "1") {
            view!!.findViewById<LinearLayout>(R.id.applicationLayout).visibility = View.VISIBLE
        } else {
            view!!.findViewById<LinearLayout>(R.id.applicationLayout).visibility = View.GONE
        }
        initViewTypeList()

        val applicationBeenList = typeList[0].applicationList
        this.initViewApplication(applicationBeenList)
    }

    /**
     * Runs on first display and on every category tap, each time building a fresh adapter that
     * gets the current startEdit value.
     */
    private fun initViewApplication(list: List<ApplicationBean>) {
        var activityLayout = view!!.findViewById<RecyclerView>(R.id.rvApplication)
        activityLayout.layoutManager = GridLayoutManager(context, 4)
        applicationAdapter = ApplicationFactoryAdapter(context!!, list, startEdit)
        view!!.findViewById<RecyclerView>(R.id.rvApplication).adapter = applicationAdapter
        applicationAdapter.setOnItemClickLitener(object : ApplicationFactoryAdapter.OnItemClickLitener{
            override fun onItemClick(view2: View, position: Int) {
                if (startEdit) {
                    //编辑状态
                    var selectedNums = 0
                    for (applicationType in typeList) {
                        for (application in applicationType.applicationList) {
                            if (application.isSelected) {
                                Logger.d("test", "已经选中" + application.name)
                                selectedNums += 1
                            }
                        }
                    }
                    // 已满7个时仍允许取消选中
                    if(selectedNums==7 && !list[position].isSelected){
                        "最多只能选中7个".toast()
                        return
                    }
                    list[position].isSelected = !list[position].isSelected
                    view!!.findViewById<RecyclerView>(R.id.rvApplication).adapter.notifyDataSetChanged()
                } else {
                    //非编辑状态
                    (activity as BaseActivity).startApplication(list[position])
                }
            }
        })
    }

    private fun initViewTypeList() {
        var activityLayout = view!!.findViewById<RecyclerView>(R.id.rvType)
        activityLayout.layoutManager = LinearLayoutManager(context)
        var typeAdapter = ApplicationTypeAdapter(context!!, typeList)
        view!!.findViewById<RecyclerView>(R.id.rvType).adapter = typeAdapter
        typeAdapter.setOnItemClickLitener(object : ApplicationTypeAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                // Keeps single selection: every category is cleared before the tapped one is
                // marked.
                for (t in typeList) {
                    t.selected = false
                }
                typeList[position].selected = true
                this@ApplicationFactoryFragment.view!!.findViewById<RecyclerView>(R.id.rvType).adapter.notifyDataSetChanged()
                // Swaps the grid to the tapped category's apps; selections survive because they
                // are stored on the shared beans.
                this@ApplicationFactoryFragment.initViewApplication(typeList[position].applicationList)
            }
        })
    }

    /**
     * 初始化应用分类及各分类下的应用
     */
    private fun initData(){
        //基础
        var typeBasis = ApplicationTypeBean("基础",true)
        // Categories are appended in this order, which sets their position in the type list and
        // makes 基础 the one shown first. initData runs once per onActivityCreated and never clears
        // typeList, so another run would add the categories again.
        typeBasis.applicationList = mutableListOf<ApplicationBean>()
        typeBasis.applicationList.add(ApplicationBean("样品管理"))
        typeBasis.applicationList.add(ApplicationBean("机器管理"))
        typeBasis.applicationList.add(ApplicationBean("模板定制"))
        typeBasis.applicationList.add(ApplicationBean("单位管理"))
        typeList.add(typeBasis)

        //订单
        var typeOrder = ApplicationTypeBean("订单")
        typeOrder.applicationList = mutableListOf<ApplicationBean>()
        typeOrder.applicationList.add(ApplicationBean("订单管理"))
        typeOrder.applicationList.add(ApplicationBean("新建订单"))
        typeList.add(typeOrder)

        //仓储
        var typeFactory = ApplicationTypeBean("仓储")
        typeFactory.applicationList = mutableListOf<ApplicationBean>()
        typeFactory.applicationList.add(ApplicationBean("仓储管理"))
        typeFactory.applicationList.add(ApplicationBean("出入记录"))
        typeFactory.applicationList.add(ApplicationBean("快速盘仓"))
        typeFactory.applicationList.add(ApplicationBean("产品入仓"))
        typeFactory.applicationList.add(ApplicationBean("退货入仓"))
        typeFactory.applicationList.add(ApplicationBean("仓储预警"))
        typeList.add(typeFactory)

        //供需
        var typeNeed = ApplicationTypeBean("供需")
        typeNeed.applicationList = mutableListOf<ApplicationBean>()
        typeNeed.applicationList.add(ApplicationBean("客户管理"))
        typeNeed.applicationList.add(ApplicationBean("供应商管理"))
        typeNeed.applicationList.add(ApplicationBean("加工厂管理"))
        typeList.add(typeNeed)

        //财务
        var typeMoney = ApplicationTypeBean("财务")
        typeMoney.applicationList = mutableListOf<ApplicationBean>()
        typeMoney.applicationList.add(ApplicationBean("财务管理"))
        typeList.add(typeMoney)

        //报表
        var typeForm = ApplicationTypeBean("报表")
        typeForm.applicationList = mutableListOf<ApplicationBean>()
        typeForm.applicationList.add(ApplicationBean("统计报表"))
        typeList.add(typeForm)

        //员工
        var typeStaff = ApplicationTypeBean("员工")
        typeStaff.applicationList = mutableListOf<ApplicationBean>()
        typeStaff.applicationList.add(ApplicationBean("员工管理"))
        typeStaff.applicationList.add(ApplicationBean("部门管理"))
        typeStaff.applicationList.add(ApplicationBean("班次管理"))
        typeList.add(typeStaff)

        //其他
        var typeOther = ApplicationTypeBean("其他")
        typeOther.applicationList = mutableListOf<ApplicationBean>()
        typeOther.applicationList.add(ApplicationBean("连接设备"))
        typeList.add(typeOther)
    }

    fun setStatusEdit(){
        startEdit = true
        // Switches the existing grid adapter into edit mode; later grids get startEdit through
        // their constructor.
        applicationAdapter?.setEdit()
        // Reveals the tvTip view while in edit mode.
        view!!.findViewById<TextView>(R.id.tvTip)?.visibility = View.VISIBLE
    }

    fun setStatusFinish(){
        // Collects the selected apps in category order, then in each category's list order.
        var appList = mutableListOf<ApplicationBean>()
        for (applicationType in typeList){
            for (application in applicationType.applicationList){
                if (application.isSelected){
                    Logger.d("test","已经选中"+application.name)
                    appList.add(application)
                }
            }
        }
        val intent = Intent()
        intent.putExtra("applicationList", appList as Serializable)
        // The host activity gets result code 7756, with the selected apps under the
        // "applicationList" extra, and is then finished.
        activity?.setResult(7756, intent)
        activity?.finish()
    }

}
