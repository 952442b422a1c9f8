/*
 * Shows the home screen's two application grids, a row of four recently used entries and a full
 * list, filtered by the logged-in user's rights and ordered using recorded click times. Each
 * resume sends two requests. One fetches an order count for the full grid's adapter. The other
 * fetches the user's details, rebuilds and saves a User7, and then either sends the user to
 * LoginActivity or rebuilds both lists. initView must run first, because it loads the cached user
 * that updateUserMsg reads and binds the adapters to mList and recentlyList. Later steps mutate
 * those lists and then call notifyDataSetChanged.
 */
package com.talvanix.supersend.activity.view.home

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.activity.view.base.BaseFragment
import com.talvanix.supersend.activity.view.login.LoginActivity
import com.talvanix.supersend.adapter.ApplicationAdapter
import com.talvanix.supersend.bean.MallOrderNumBean
import com.talvanix.supersend.bean.MineBean
import com.talvanix.supersend.bean.PublicStaffDetailBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.global.MyApplication
import com.talvanix.supersend.greendao.User7
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.top.startApplication
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.top.versionName
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.SPUtils
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.viewcustom.recycleview.NoScrollGridLayoutManager
import java.util.Collections
import org.json.JSONObject

/**
 * Fragment whose lists are refreshed from the network on every onResume; nothing is filled in
 * onCreateView or initView beyond binding empty lists to the grids.
 */
class ApplicationHomeFragment : BaseFragment() {
    /**
     * Set from UserDbService in initView and replaced by the rebuilt user after a successful
     * detail request; all rights checks in the list builders read this field.
     */
    private lateinit var user: User7
    /**
     * Backing list of the rvAll grid; it is cleared and refilled by initAllApplication or by the
     * companyVersion 5 branch, never replaced, so the adapter created in initView keeps seeing the
     * current entries.
     */
    private var mList: MutableList<MineBean> = mutableListOf()
    /**
     * Backing list of the rvRecently grid; after initRecentlyApplication it always holds exactly
     * four entries.
     */
    private var recentlyList: MutableList<MineBean> = mutableListOf()
    private var applicationAdapter: ApplicationAdapter? = null
    /**
     * Click record kept in SPUtils under the key "applicationLastClickTimeList"; each entry
     * carries a name and a lastClickTime that the recent list sorts on. It is null until initData
     * runs.
     */
    private var applicationLastClickTimeList: MutableList<MineBean>? = null
    /**
     * Last parsed order count response; only its countActivate is used.
     */
    private var mMallOrderNumBean: MallOrderNumBean? = null
    /**
     * Online flag read once when the fragment is created; when it is false the "商城钱包" entry is
     * shown no matter what mallWallet says.
     */
    private var key = KeyInterface.isOnline()
    companion object {
        fun newInstance() = ApplicationHomeFragment()
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Inflates without attaching; the views are looked up later through requireView, so they
        // exist only after this returns.
        return inflater.inflate(R.layout.application_home_fragment, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // initView runs here, before the first onResume, which guarantees that user is initialised
        // before updateUserMsg reads it.
        initView()
    }

    override fun onResume() {
        super.onResume()
        // Both requests run on every resume, so returning from another screen refreshes the
        // rights, the lists and the order count.
        updateUserMsg()
        updateMallOrderNum()
    }

    private fun updateMallOrderNum() {
        // The request body is an empty JSON object; no parameters are sent.
        val json = JSONObject()
        OkHttpUtil.getInstance().postJson(ApiConfig.requestMallOrderNum, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "小程序订单数量 data:$data")
                mMallOrderNumBean = Gson().fromJson(data.toString(), MallOrderNumBean::class.java)
                // A missing bean or count falls back to 0 before it reaches the adapter, so the
                // adapter always gets a number.
                applicationAdapter?.setCountActivate(mMallOrderNumBean?.countActivate?:0)
            }

            override fun onError(meg: String?) {
                Logger.d("test", "小程序订单数量 error:$meg")
                // A failure only shows a toast; the adapter keeps whatever count it had before.
                toast(KeyInterface.ERROR)
            }
        })
    }

    private fun updateUserMsg() {
        // Local copy used only to build the request; inside the callback the field is named
        // through this@ApplicationHomeFragment so that a newer value is read.
        val user = user
        val json = JSONObject()
        // Null token or id are sent as empty strings rather than being left out.
        json.put("baseToken", user.baseToken ?: "")
        json.put("userId", user.id ?: "")
        Logger.d("test", "更新个人信息json:$json")
        OkHttpUtil.getInstance().postJson(ApiConfig.getUserDetail, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "更新个人信息data:$data")
                // Only the "result" object of the response is parsed into PublicStaffDetailBean.
                val bean = Gson().fromJson(data.opt("result").toString(), PublicStaffDetailBean::class.java)
                val newUser = User7()
                // The token is taken from the cached user, not from the response, so the login
                // token survives the rebuild.
                newUser.baseToken = this@ApplicationHomeFragment.user.baseToken
                newUser.mallBaseToken = bean.mallBaseToken
                newUser.companyVersion = bean.companyVersion
                newUser.companyName = bean.companyName
                newUser.companyAbbreviation = bean.companyAbbreviation
                newUser.companyId = bean.companyId
                newUser.character = bean.character
                newUser.id = bean.id.toLong()
                newUser.name = bean.name
                newUser.phone = bean.phone
                newUser.userType = bean.userType
                newUser.picture = bean.headPicture
                newUser.leaveOfficeTime = bean.leaveOfficeTime
                newUser.pinyin = bean.pinyin
                newUser.pinyinInitials = bean.pinyinInitials
                newUser.remark = bean.remark
                newUser.status = bean.status
                newUser.terminalType = bean.terminalType
                newUser.createTimeStr = bean.createTimeStr
                newUser.createTime = bean.createTime.toLong()
                // Each right arrives as a string and becomes true only when it equals "1"; any
                // other value, including null, gives false.
                newUser.rightGlobalDistribute = bean.rightGlobalDistribute == "1"
                newUser.rightStaffManagement = bean.rightStaffManagement == "1"
                newUser.rightAttendanceQuery = bean.rightAttendanceQuery == "1"
                newUser.rightPerformanceRanking = bean.rightPerformanceRanking == "1"
                newUser.rightSmartReport = bean.rightSmartReport == "1"
                newUser.rightProductionTasks = bean.rightProductionTasks == "1"
                newUser.rightShippingTasks = bean.rightShippingTasks == "1"
                newUser.rightFactoryManage = bean.rightFactoryManage == "1"
                newUser.rightSupplierManage = bean.rightSupplierManage == "1"
                newUser.rightCustomerManage = bean.rightCustomerManage == "1"
                newUser.rightSampleManage = bean.rightSampleManage == "1"
                newUser.rightCompanyFinanceSale = bean.rightCompanyFinanceSale == "1"
                newUser.rightFinanceSale = bean.rightFinanceSale == "1"
                newUser.rightPurchase = bean.rightPurchase == "1"
                newUser.rightOpenSystem = bean.rightOpenSystem == "1"
                newUser.rightSaleReport = bean.rightSaleReport == "1"
                newUser.rightPurchaseReport = bean.rightPurchaseReport == "1"
                newUser.rightProductReport = bean.rightProductReport == "1"
                newUser.rightFinanceReport = bean.rightFinanceReport == "1"
                newUser.rightSupplierVisible = bean.rightSupplierVisible == "1"
                newUser.rightFactoryVisible = bean.rightFactoryVisible == "1"
                newUser.rightSampleHide = bean.rightSampleHide == "1"
                newUser.rightShop = bean.rightShop == "1"
                newUser.rightShowFinanceSale = bean.rightShowFinanceSale == "1"
                newUser.rightShowFinanceSupplier = bean.rightShowFinanceSupplier == "1"
                newUser.rightShowFinanceFactory = bean.rightShowFinanceFactory == "1"
                newUser.rightShowFinanceOther = bean.rightShowFinanceOther == "1"
                newUser.rightShowSampleCost = bean.rightShowSampleCost == "1"
                newUser.rightFinanceAccount = bean.rightFinanceAccount == "1"
                newUser.rightMall = bean.rightMall == "1"
                //小程序权限
                newUser.rightStoreSave = bean.rightStoreSave == "1"
                newUser.rightStoreView = bean.rightStoreView == "1"
                newUser.rightStoreUpdate = bean.rightStoreUpdate == "1"
                newUser.rightStoreDisable = bean.rightStoreDisable == "1"

                newUser.rightStoreRecommendSave = bean.rightStoreRecommendSave == "1"
                newUser.rightStoreRecommendView = bean.rightStoreRecommendView == "1"
                newUser.rightStoreRecommendUpdate = bean.rightStoreRecommendUpdate == "1"
                newUser.rightStoreRecommendDelete = bean.rightStoreRecommendDelete == "1"

                newUser.rightStoreActiveSave = bean.rightStoreActiveSave == "1"
                newUser.rightStoreActiveView = bean.rightStoreActiveView == "1"
                newUser.rightStoreActiveUpdate = bean.rightStoreActiveUpdate == "1"
                newUser.rightStoreActiveDisable = bean.rightStoreActiveDisable == "1"

                newUser.rightStoreOrderView = bean.rightStoreOrderView == "1"
                newUser.rightStoreOrderUpdate = bean.rightStoreOrderUpdate == "1"
                newUser.rightStoreOrderShipping = bean.rightStoreOrderShipping == "1"
                newUser.rightStoreOrderReturn = bean.rightStoreOrderReturn == "1"

                newUser.rightSampleSave = bean.rightSampleSave == "1"
                newUser.rightSampleUpdate = bean.rightSampleUpdate == "1"
                newUser.rightSampleView = bean.rightSampleView == "1"
                newUser.rightSampleDelete = bean.rightSampleDelete == "1"
                newUser.rightSampleCopy = bean.rightSampleCopy == "1"
                newUser.rightSamplePrint = bean.rightSamplePrint == "1"

                newUser.rightShopSave = bean.rightShopSave == "1"
                newUser.rightShopView = bean.rightShopView == "1"
                newUser.rightShopUpdate = bean.rightShopUpdate == "1"
                newUser.rightShopDisable = bean.rightShopDisable == "1"

                newUser.rightStoreReportView = bean.rightStoreReportView == "1"

                newUser.flagPwd = bean.flagPwd == "1"
                newUser.rightSalePriceView = bean.rightSalePriceView == "1"
                // Unlike the other rights, a missing mallWallet gives true; a present value still
                // follows the "1" rule.
                if (bean.mallWallet.isNotNull()) {

                    newUser.mallWallet= bean.mallWallet == "1"

                } else {
                    newUser.mallWallet= true
                }
                // The user is saved before the view check below, so the database is updated even
                // when the fragment's view is already gone.
                UserDbService.getInstance(MyApplication.myApplicationContext).saveUser(newUser)
                // Everything after this point touches views; when the callback arrives after the
                // view is destroyed it stops here.
                if (view == null) return

                // Reads the online flag again instead of the cached key, so the check uses the
                // current state.
                if (KeyInterface.isOnline()) {
                    // A change in companyVersion while online forces a new login; the lists are
                    // not rebuilt on this path.
                    if (newUser.companyVersion != this@ApplicationHomeFragment.user.companyVersion) {
                        //跳转到登录界面
                        val intent = Intent(MyApplication.myApplicationContext, LoginActivity::class.java)
                        // NEW_TASK is needed because the start goes through the application
                        // context, not an Activity; CLEAR_TOP removes activities above an existing
                        // LoginActivity.
                        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                        MyApplication.myApplicationContext.startActivity(intent)
                        requireView().findViewById<LinearLayout>(R.id.contentLayout)?.visibility = View.VISIBLE
                        return
                    } else {
                        // Both sides are equal on this path, so this assignment leaves
                        // companyVersion unchanged; the field is then replaced so that initData
                        // and the list builders see the new rights.
                        newUser.companyVersion = this@ApplicationHomeFragment.user.companyVersion
                        this@ApplicationHomeFragment.user = newUser
                        initData()
                    }
                } else {
                    // When offline, the cached companyVersion overrides the one from the response
                    // before the field is replaced.
                    newUser.companyVersion = this@ApplicationHomeFragment.user.companyVersion
                    this@ApplicationHomeFragment.user = newUser
                    initData()
                }
                // Version 5 gets a fixed full list instead of the rights-driven one. The report
                // rights changed here are set only on the in-memory user, after it was saved, so
                // the database keeps the server values.
                if (this@ApplicationHomeFragment.user.companyVersion == 5) {
                    this@ApplicationHomeFragment.user.rightSaleReport = false
                    this@ApplicationHomeFragment.user.rightPurchaseReport = false
                    this@ApplicationHomeFragment.user.rightProductReport = false
                    this@ApplicationHomeFragment.user.rightFinanceReport = true
                    // This list is not padded to a multiple of four, and the recent list is not
                    // rebuilt on this path.
                    mList.clear()
                    mList.add(MineBean("样品管理"))
                    mList.add(MineBean("供需管理"))
                    mList.add(MineBean("财务管理"))
                    mList.add(MineBean("统计报表"))
                    mList.add(MineBean("连接设备"))
                    mList.add(MineBean("商家管理"))
                    mList.add(MineBean("小程序订单"))
                    if (this@ApplicationHomeFragment.user.mallWallet || !key) {
                        mList.add(MineBean("商城钱包"))
                    }
                    // The same list object is bound to rvAll in initView, so notifying that
                    // adapter shows the new contents.
                    requireView().findViewById<RecyclerView>(R.id.rvAll)?.adapter?.notifyDataSetChanged()
                } else {
                    // Recent list first, then the full list; both read
                    // applicationLastClickTimeList as initData just left it.
                    this@ApplicationHomeFragment.initRecentlyApplication()
                    this@ApplicationHomeFragment.initAllApplication()
                }
                // The content layout becomes visible on every success path. The login path shows
                // it too before it returns.
                requireView().findViewById<LinearLayout>(R.id.contentLayout)?.visibility = View.VISIBLE
            }

            override fun onError(meg: String?) {
                // On failure the content is still revealed when the view exists, so the screen
                // does not stay hidden after a network error.
                if (view == null) return
                requireView().findViewById<LinearLayout>(R.id.contentLayout)?.visibility = View.VISIBLE
                Logger.d("test", "更新个人信息error:$meg")
                toast(KeyInterface.ERROR)
            }
        })
    }

    /**
     * Makes sure the click record exists and holds an entry for every application the current
     * rights allow. It runs before either list builder.
     */
    private fun initData() {
        // Loads the stored record; the list can be null on the first launch or empty.
        applicationLastClickTimeList = SPUtils.getList(context, "applicationLastClickTimeList")
        if (applicationLastClickTimeList != null && applicationLastClickTimeList!!.size != 0) {
            // Rights are read back from UserDbService, which updateUserMsg has just written,
            // rather than from the field.
            val user = UserDbService.getInstance(MyApplication.myApplicationContext).user
            //如果 applicationLastClickTimeList 不为 null 且 item size不为0 直接加到list当中
            val mList = applicationLastClickTimeList
            //删除门店管理
            val iterator = mList?.iterator()
            // Every "门店管理" entry is removed, since no builder below ever shows one.
            while (iterator?.hasNext() == true) {
                if (iterator.next().name == "门店管理") {
                    iterator.remove()
                }
            }
            var isHaveOrder = false
            var isHaveFinance = false
            var isHaveReport = false
            var isHaveSetting = false
            var isHaveShop = false
            var isHaveAppletApply = false
            var isHaveMall = false
            // Each block below checks whether a name is already in the record and appends a new
            // MineBean for it only when it is missing. An entry that already exists therefore
            // keeps its lastClickTime.
            for (b in mList!!) {
                if (b.name == "订单管理") {
                    isHaveOrder = true
                }
            }
            // "订单管理" is added without any rights check. The other names are added only when their
            // rights hold.
            if (!isHaveOrder) {
                mList.add(MineBean("订单管理"))
            }

            // Entries whose right is now false are not removed from the record;
            // initRecentlyApplication and initAllApplication filter them out instead.
            if (user.rightFinanceSale || user.rightCompanyFinanceSale) {
                for (b in mList) {
                    if (b.name == "财务管理") {
                        isHaveFinance = true
                    }
                }
                if (!isHaveFinance) {
                    mList.add(MineBean("财务管理"))
                }
            }

            if (user.rightFinanceReport || user.rightProductReport || user.rightPurchaseReport || user.rightSaleReport) {
                for (b in mList) {
                    if (b.name == "统计报表") {
                        isHaveReport = true
                    }
                }
                if (!isHaveReport) {
                    mList.add(MineBean("统计报表"))
                }
            }
            if (user.rightStaffManagement || user.rightAttendanceQuery) {
                for (b in mList) {
                    if (b.name == "系统设置") {
                        isHaveSetting = true
                    }
                }
                if (!isHaveSetting) {
                    mList.add(MineBean("系统设置"))
                }
            }
            if (user.rightStoreView) {
                for (b in mList) {
                    if (b.name == "商家管理") {
                        isHaveShop = true
                    }
                }
                if (!isHaveShop) {
                    mList.add(MineBean("商家管理"))
                }
            }
            if (user.rightStoreOrderView) {
                for (b in mList) {
                    if (b.name == "小程序订单") {
                        isHaveAppletApply = true
                    }
                }
                if (!isHaveAppletApply) {
                    mList.add(MineBean("小程序订单"))
                }
            }
            // Same wallet rule as elsewhere: the user's mallWallet, or the key flag being false.
            if (user.mallWallet || !key) {
                for (b in mList) {
                    if (b.name == "商城钱包") {
                        isHaveMall = true
                    }
                }
                if (!isHaveMall) {
                    mList.add(MineBean("商城钱包"))
                }
            }
        } else {
            //如果 applicationLastClickTimeList 为 null 或者 item size为0 就初始化默认值
            val user = UserDbService.getInstance(activity!!).user

            // The defaults are appended to the mList field, which backs the full grid. The order
            // here is the order in which the record is first saved.
            mList.add(MineBean("订单管理"))
            mList.add(MineBean("仓储管理"))
            mList.add(MineBean("样品管理"))
            mList.add(MineBean("供需管理"))
            if (user.rightFinanceSale || user.rightCompanyFinanceSale) {
                mList.add(MineBean("财务管理"))
            }
            if (user.rightFinanceReport || user.rightProductReport || user.rightPurchaseReport || user.rightSaleReport) {
                mList.add(MineBean("统计报表"))
            }
            if (user.rightStaffManagement || user.rightAttendanceQuery) {
                mList.add(MineBean("系统设置"))
            }
            mList.add(MineBean("连接设备"))
            if (user.rightStoreView) {
                mList.add(MineBean("商家管理"))
            }
            if (user.rightStoreOrderView) {
                mList.add(MineBean("小程序订单"))
            }
            if (user.mallWallet || !key) {
                mList.add(MineBean("商城钱包"))
            }
            // The new defaults are saved first. The in-memory record is then filled with the same
            // MineBean objects, so later click stamps change both.
            SPUtils.putList(context, "applicationLastClickTimeList", mList)
            applicationLastClickTimeList = mutableListOf()
            applicationLastClickTimeList?.let { mList.let { it1 -> it.addAll(it1) } }
        }
    }

    private fun initView() {
        // The statusBar view is a spacer whose height is set to the system status bar height,
        // which keeps the content below the bar.
        val height = StatusBarUtil.getStatusBarHeight(context)
        val statusBarLayoutParams = requireView().findViewById<View>(R.id.statusBar).layoutParams as LinearLayout.LayoutParams
        statusBarLayoutParams.height = height
        requireView().findViewById<View>(R.id.statusBar).layoutParams = statusBarLayoutParams
        requireView().findViewById<TextView>(R.id.tvVersion).text = versionName
        // Loaded here so that updateUserMsg, which onResume calls next, can read the token and id.
        user = UserDbService.getInstance(MyApplication.myApplicationContext).user
        // Both grids use four columns with a layout manager that does not scroll; this matches the
        // four recent slots and the padding in initAllApplication.
        requireView().findViewById<RecyclerView>(R.id.rvRecently).layoutManager = NoScrollGridLayoutManager(context, 4)
        val recentlyAdapter = ApplicationAdapter(activity!!, recentlyList)
        requireView().findViewById<RecyclerView>(R.id.rvRecently).adapter = recentlyAdapter
        recentlyAdapter.setOnItemClickLitener(object : ApplicationAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {

                val bean = recentlyList[position]
                // The entry is launched by its name; a null name is passed as an empty string.
                startApplication(bean.name ?: "", activity!! as BaseActivity)
            }
        })
        requireView().findViewById<RecyclerView>(R.id.rvAll).layoutManager = NoScrollGridLayoutManager(context, 4)
        // The field keeps this adapter so that updateMallOrderNum can later push the order count
        // to it.
        applicationAdapter = ApplicationAdapter(activity!!, mList)
        requireView().findViewById<RecyclerView>(R.id.rvAll).adapter = applicationAdapter
        applicationAdapter?.setOnItemClickLitener(object : ApplicationAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                // Entries exist only after initAllApplication has run, which follows initData, so
                // applicationLastClickTimeList has already been set when this fires.
                val name = mList[position].name ?: ""
                startApplication(name, activity!! as BaseActivity)
                //记录点击时间,下次重新渲染ui的时候按照时间进行排序
                applicationLastClickTimeList!!.forEach {
                    if (it.name == mList[position].name) {
                        it.lastClickTime = System.currentTimeMillis()
                        it.img = mList[position].img
                    }
                }
                SPUtils.putList(context, "applicationLastClickTimeList", applicationLastClickTimeList!!)
            }
        })
    }

    /**
     * Picks up to four permitted entries from the sorted click record and fills any empty slots
     * from a fixed default of four names.
     */
    private fun initRecentlyApplication() {
        //刷新常用列表
        val all = ArrayList<MineBean>()
        all.add(MineBean("订单管理"))
        all.add(MineBean("仓储管理"))
        all.add(MineBean("样品管理"))
        all.add(MineBean("统计报表"))
        // Null and empty records both end with the four defaults. Only a non-empty record gives a
        // list that depends on clicks.
        if (applicationLastClickTimeList != null) {
            if (applicationLastClickTimeList!!.size > 0) {
                Logger.d("test", "排序前：$applicationLastClickTimeList")
                //如果存在使用记录的话,就把记录排序,按时间降序排序
                Collections.sort(applicationLastClickTimeList)
                Logger.d("test", "排序后：$applicationLastClickTimeList")
                //按权限筛选
                val size = applicationLastClickTimeList!!.size
                recentlyList.clear()
                // Entries that pass the rights check are kept, up to four. 任务管理 is always
                // dropped.
                for (i in 0 until size) {
                    // Stops once four entries are kept, so later, older entries are skipped.
                    if (recentlyList.size >= 4) break
                    // Each name with a right is kept only when that right holds, using the same
                    // checks as initData. Names without a right are kept unless they are "任务管理".
                    if (applicationLastClickTimeList!![i].name == "财务管理") {
                        if (user.rightFinanceSale || user.rightCompanyFinanceSale) recentlyList.add(applicationLastClickTimeList!![i])
                    } else if (applicationLastClickTimeList!![i].name == "统计报表") {
                        if (user.rightFinanceReport || user.rightProductReport || user.rightPurchaseReport || user.rightSaleReport) recentlyList.add(applicationLastClickTimeList!![i])
                    } else if (applicationLastClickTimeList!![i].name == "系统设置") {
                        if (user.rightStaffManagement || user.rightAttendanceQuery) recentlyList.add(applicationLastClickTimeList!![i])
                    } else if (applicationLastClickTimeList!![i].name == "商家管理") {
                        if (user.rightStoreView) recentlyList.add(applicationLastClickTimeList!![i])
                    } else if (applicationLastClickTimeList!![i].name == "小程序订单") {
                        if (user.rightStoreOrderView) recentlyList.add(applicationLastClickTimeList!![i])
                    } else if (applicationLastClickTimeList!![i].name == "商城钱包") {
                        if (user.mallWallet || !key) recentlyList.add(applicationLastClickTimeList!![i])
                    } else if (applicationLastClickTimeList!![i].name != "任务管理") {
                        recentlyList.add(applicationLastClickTimeList!![i])
                    }
                }
                //如果实际的自定义的item数量小于4
                if (recentlyList.size < 4) {
                    //那么就用默认数据进行填充
                    for (i in 0 until 4 - recentlyList.size) {
                        // Filling takes from the front of the defaults. For example, two kept
                        // entries give 4 - 2 = 2 loop runs, which add the first two defaults.
                        recentlyList.add(all[i])
                    }
                }
            }else{
                //如果applicationLastClickTimeList为空,最近常用就是固定死的几个
                recentlyList.clear()
                recentlyList.addAll(all)
            }
        } else {
            //如果applicationLastClickTimeList不存在,说明是第一次启动APP,所以最近常用就是固定死的几个
            recentlyList.clear()
            recentlyList.addAll(all)
        }
        // The adapter was bound to recentlyList in initView, so this refresh shows the rebuilt
        // entries.
        requireView().findViewById<RecyclerView>(R.id.rvRecently)?.adapter?.notifyDataSetChanged()
    }

    /**
     * Rebuilds the full grid in a fixed order of names, whatever order the record is in. Each name
     * appears once for each record entry carrying it, and only when its right holds.
     */
    private fun initAllApplication() {
        //清空mList
        mList.clear()
        //将applicationLastClickTimeList的顺序固定
        val finance = applicationLastClickTimeList!!
        //订单管理
        finance.filter {
            // Each new MineBean copies only the name and the stored lastClickTime, using 0 when no
            // time has been recorded.
            it.name=="订单管理"
        }.forEach { mineBean ->
            mList.add(MineBean("订单管理", (mineBean.lastClickTime?:0L)))
        }
        //仓储管理
        finance.filter {
            it.name=="仓储管理"
        }.forEach { mineBean ->
            mList.add(MineBean("仓储管理", (mineBean.lastClickTime?:0L)))
        }
        // 样品管理
        finance.filter {
            it.name=="样品管理"
        }.forEach { mineBean ->
            mList.add(MineBean("样品管理", (mineBean.lastClickTime?:0L)))
        }
        //供需管理
        finance.filter {
            it.name=="供需管理"
        }.forEach { mineBean ->
            mList.add(MineBean("供需管理", (mineBean.lastClickTime?:0L)))
        }
        // Rights are read from the field user, which updateUserMsg replaced just before calling
        // this method.
        if (user.rightFinanceSale || user.rightCompanyFinanceSale) {
            //财务管理
            finance.filter {
                it.name=="财务管理"
            }.forEach { mineBean ->
                mList.add(MineBean("财务管理", (mineBean.lastClickTime?:0L)))
            }
        }

        if (user.rightFinanceReport || user.rightProductReport || user.rightPurchaseReport || user.rightSaleReport) {
            //统计报表
            finance.filter {
                it.name =="统计报表"
            }.forEach { mineBean ->
                mList.add(MineBean("统计报表", (mineBean.lastClickTime?:0L)))
            }
        }
        if (user.rightStaffManagement || user.rightAttendanceQuery) {
            //系统设置
            finance.filter {
                it.name =="系统设置"
            }.forEach { mineBean ->
                mList.add(MineBean("系统设置", (mineBean.lastClickTime?:0L)))
            }
        }
        //连接设备
        finance.filter {
            it.name =="连接设备"
        }.forEach { mineBean ->
            mList.add(MineBean("连接设备", (mineBean.lastClickTime?:0L)))
        }

        if (user.rightStoreView) {
            //商家管理
            finance.filter {
                it.name =="商家管理"
            }.forEach { mineBean ->
                mList.add(MineBean("商家管理", (mineBean.lastClickTime?:0L)))
            }
        }

        if (user.rightStoreOrderView) {
            //小程序订单
            finance.filter {
                it.name=="小程序订单"
            }.forEach { mineBean ->
                mList.add(MineBean("小程序订单", (mineBean.lastClickTime?:0L)))
            }
        }

        // The wallet entry follows the same rule as in initData and initRecentlyApplication.
        if (user.mallWallet || !key) {
            //商城钱包
            finance.filter {
                it.name=="商城钱包"
            }.forEach { mineBean ->
                mList.add(MineBean("商城钱包", (mineBean.lastClickTime?:0L)))
            }
        }
        //填充隐藏item
        val integer = 4 - mList.size % 4
        // An exact multiple of four gives 4 - 0 = 4. That case is skipped, so no empty row is
        // added.
        if (integer != 4) {
            for (i in 1..integer) {
                mList.add(MineBean())
            }
        }
        // The adapter holds the mList object itself, so a refresh is enough after the clear and
        // the refill above.
        requireView().findViewById<RecyclerView>(R.id.rvAll)?.adapter?.notifyDataSetChanged()
    }
}
