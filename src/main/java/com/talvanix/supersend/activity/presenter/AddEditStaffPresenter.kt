/*
 * Presenter for the staff add/edit screen: it loads one staff member's details from the server and
 * turns them into grouped permission lists that the view shows. requestStaffDetail posts the
 * logged-in user's token and the target userId, parses the "result" object with Gson, and passes
 * it to initDefaultPermission. That method picks a role template through
 * getPermissionListWithRole, unlocks the finance account entry where allowed, copies the member's
 * stored values onto the editable entries, and hands bean and list to the view.
 * initPermissionWithRole builds the same template for a role with no server data. The view is the
 * constructing Context itself, captured once in init and used by every callback.
 */
package com.talvanix.supersend.activity.presenter

import android.content.Context

import com.google.gson.Gson
import com.talvanix.supersend.activity.controller.AddEditStaffContract
import com.talvanix.supersend.bean.PermissionBean
import com.talvanix.supersend.bean.PublicStaffDetailBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil

import org.json.JSONObject

/**
 * Must be constructed with a Context that also implements AddEditStaffContract.view, because init
 * casts the context to that interface and every result goes back through it.
 */
class AddEditStaffPresenter(c: Context) : BasePresenter(c), AddEditStaffContract.presenter {

    /**
     * Set once in init from the constructor's context, so view and context are the same object;
     * all results (getStaffDetailSucceed, getPermissionList) are delivered through it.
     */
    lateinit var mView: AddEditStaffContract.view
    lateinit var context: Context
    /**
     * One Gson instance, created in init and reused to parse every staff detail response.
     */
    private lateinit var gson: Gson

    /**
     * Role labels, indexed by staff "character" minus one: "1" maps to "老板" at index 0 and "7" to
     * "财务" at index 6. The order must stay in step with the character values the server sends, and
     * each label must match a branch in getPermissionListWithRole. "生产" and "仓管" have no branch
     * there, so they fall through to the follow template.
     */
    private val roleList = mutableListOf("老板", "主管/其他", "销售", "采购", "生产", "仓管", "财务")

    /**
     * Order matters: context must be set before the cast, and setPresenter runs last so the view
     * gets a fully built presenter. If the context does not implement the view interface, the cast
     * throws ClassCastException and construction fails.
     */
    init {
        context = c
        mView = context as AddEditStaffContract.view
        gson = Gson()
        mView.setPresenter(this)
    }

    /**
     * Nothing is loaded on start; the view has to call requestStaffDetail or
     * initPermissionWithRole itself.
     */
    override fun start() = Unit

    /**
     * Fetches one staff member's details and, on success, sends the view both the parsed bean and
     * a permission list filled with that member's values. Nothing is returned: the result only
     * arrives later, through the callback.
     */
    override fun requestStaffDetail(userId: Int) {
        // The logged-in user, read from the local database, supplies the baseToken that goes in
        // the request body next to the target userId.
        val user = UserDbService.getInstance(context).user
        val json = JSONObject().apply {
            put("baseToken", user.baseToken)
            put("userId", userId)
        }
        Logger.d("AddStaff", "json:$json")
        // Posts the JSON body to the staff detail endpoint. Only the "result" field of a
        // successful response is used; a failure shows a toast and the view gets no callback.
        OkHttpUtil.getInstance().postJson(ApiConfig.getUserDetail, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("AddStaff", "data:$data")
                // The "result" object is turned back into a string and parsed into a
                // PublicStaffDetailBean; its userType, character and right* string fields decide
                // everything initDefaultPermission builds.
                val userBean = gson.fromJson(data.opt("result").toString(), PublicStaffDetailBean::class.java)
                initDefaultPermission(userBean)
            }

            // On error the message is only logged and a generic toast is shown, so the view keeps
            // whatever state it had.
            override fun onError(meg: String?) {
                Logger.d("AddStaff", "error:$meg")
                toast(KeyInterface.ERROR)
            }
        })
    }

    /**
     * Builds the permission list for an existing staff member: choose a role template, unlock
     * finance account where allowed, then copy the member's stored values onto every entry that is
     * selectable. Non-selectable entries keep the template's fixed "0" or "1". The view is called
     * exactly once per non-null bean, from either branch.
     */
    private fun initDefaultPermission(userBean: PublicStaffDetailBean?) {
        // A null bean ends here without calling the view, so the screen gets no detail callback in
        // that case.
        if (userBean == null) return

        // Only userType "2" is read as a staff member with a role; any other value, null included,
        // takes the follow-template branch below, where only rightShop is copied.
        if (userBean.userType == "2") {//职员
            // Turns the 1-based character string into a 0-based roleList index, and falls back to
            // 0 ("老板") when the check fails. Example: character "3" gives 3 - 1 = 2, which is
            // "销售". The value must parse as an integer from "1" to "7"; anything else makes
            // parseInt or the roleList lookup throw.
            val position = if (arrayOf(userBean.character).isNotNull()) Integer.parseInt(userBean.character) - 1 else 0

            //下面将根据权限值，设置匹配权限的可选状态和默认值
            val defaultPermissionList = getPermissionListWithRole(roleList[position], userBean.rightShop == "1")

            //如果当前职员不是老板，则可适当设置财务项权限展示与提示内容
            if (roleList[position] != "老板") {
                // The finance account entry is not selectable in any non-boss template. It is only
                // unlocked when the member already holds company finance. Boss templates skip this
                // step because all their entries are fixed at "1".
                var hasFinanceSale = false//有财务权限
                // hasFinanceSale is never reset, and the scan runs in list order. It depends on
                // rightCompanyFinanceSale coming before rightFinanceAccount, which every template
                // keeps inside its "财务权限" group.
                for (i in defaultPermissionList) {
                    i.permissList.forEach {
                        // Set only when the finance entry is editable for this role and the
                        // member's stored value is exactly "1". The follow template creates the
                        // finance entry as non-selectable, so "生产" and "仓管" staff never reach this
                        // point.
                        if (it.permission == "rightCompanyFinanceSale" && it.isSelectable && userBean.rightCompanyFinanceSale == "1")
                            hasFinanceSale = true
                        //具有全局财务权限的时候，才可见 资金账户权限
                        if (it.permission == "rightFinanceAccount" && hasFinanceSale)
                            // Example: a "销售" member with rightCompanyFinanceSale "1" gets an
                            // editable finance account entry, which the next loop then fills from
                            // rightFinanceAccount. With "0", the entry stays locked at the
                            // template's "0".
                            it.isSelectable = true
                    }
                }
            }

            // Overlays the member's stored values by key. Only selectable entries are overwritten,
            // so fixed template values stay. For "销售", rightSaleReport is created non-selectable
            // with "1" and stays "1" whatever the server holds, while rightSalePriceView is
            // selectable, so its template "1" is replaced by the member's value.
            for (i in defaultPermissionList) {
                i.permissList.forEach {
                    // Each check compares the entry key with one bean field name. An entry whose
                    // key has no check here keeps its template value.
                    if (it.isSelectable && it.permission == "rightGlobalDistribute")
                        it.rightContent = userBean.rightGlobalDistribute
                    if (it.isSelectable && it.permission == "rightStaffManagement")
                        it.rightContent = userBean.rightStaffManagement
                    if (it.isSelectable && it.permission == "rightAttendanceQuery")
                        it.rightContent = userBean.rightAttendanceQuery
                    if (it.isSelectable && it.permission == "rightPerformanceRanking")
                        it.rightContent = userBean.rightPerformanceRanking
                    if (it.isSelectable && it.permission == "rightSmartReport")
                        it.rightContent = userBean.rightSmartReport
                    if (it.isSelectable && it.permission == "rightFactoryManage")
                        it.rightContent = userBean.rightFactoryManage
                    if (it.isSelectable && it.permission == "rightSupplierManage")
                        it.rightContent = userBean.rightSupplierManage
                    if (it.isSelectable && it.permission == "rightCustomerManage")
                        it.rightContent = userBean.rightCustomerManage
                    if (it.isSelectable && it.permission == "rightSampleManage")
                        it.rightContent = userBean.rightSampleManage
                    if (it.isSelectable && it.permission == "rightCompanyFinanceSale")
                        it.rightContent = userBean.rightCompanyFinanceSale
                    if (it.isSelectable && it.permission == "rightFinanceAccount")
                        it.rightContent = userBean.rightFinanceAccount
                    if (it.isSelectable && it.permission == "rightPurchase")
                        it.rightContent = userBean.rightPurchase
                    if (it.isSelectable && it.permission == "rightFactoryVisible")
                        it.rightContent = userBean.rightFactoryVisible
                    if (it.isSelectable && it.permission == "rightSupplierVisible")
                        it.rightContent = userBean.rightSupplierVisible

                    // rightOpenSystem exists only in the boss and follow templates, and it is
                    // non-selectable in both, so this copy does not change anything for those
                    // lists.
                    if (it.isSelectable && it.permission == "rightOpenSystem")
                        it.rightContent = userBean.rightOpenSystem

                    if (it.isSelectable && it.permission == "rightSaleReport")
                        it.rightContent = userBean.rightSaleReport
                    if (it.isSelectable && it.permission == "rightPurchaseReport")
                        it.rightContent = userBean.rightPurchaseReport
                    if (it.isSelectable && it.permission == "rightProductReport")
                        it.rightContent = userBean.rightProductReport
                    if (it.isSelectable && it.permission == "rightFinanceReport")
                        it.rightContent = userBean.rightFinanceReport

                    if (it.isSelectable && it.permission == "rightSampleHide")
                        it.rightContent = userBean.rightSampleHide

                    // rightShop is selectable in every template, so the member's value always
                    // replaces the template default. The same string also decided mall group
                    // visibility when the list was built.
                    if (it.isSelectable && it.permission == "rightShop")
                        it.rightContent = userBean.rightShop

                    // When a bean field is null, the entry's rightContent becomes null too,
                    // because each copy assigns the field as it is.
                    if (it.isSelectable && it.permission == "rightShowFinanceSale")
                        it.rightContent = userBean.rightShowFinanceSale
                    if (it.isSelectable && it.permission == "rightShowFinanceSupplier")
                        it.rightContent = userBean.rightShowFinanceSupplier
                    if (it.isSelectable && it.permission == "rightShowFinanceFactory")
                        it.rightContent = userBean.rightShowFinanceFactory
                    if (it.isSelectable && it.permission == "rightShowFinanceOther")
                        it.rightContent = userBean.rightShowFinanceOther
                    if (it.isSelectable && it.permission == "rightShowSampleCost")
                        it.rightContent = userBean.rightShowSampleCost
                    if (it.isSelectable && it.permission == "rightMall")
                        it.rightContent = userBean.rightMall
                    if (it.isSelectable && it.permission == "rightStoreSave")
                        it.rightContent = userBean.rightStoreSave
                    if (it.isSelectable && it.permission == "rightStoreView")
                        it.rightContent = userBean.rightStoreView
                    if (it.isSelectable && it.permission == "rightStoreUpdate")
                        it.rightContent = userBean.rightStoreUpdate
                    if (it.isSelectable && it.permission == "rightStoreDisable")
                        it.rightContent = userBean.rightStoreDisable
                    if (it.isSelectable && it.permission == "rightStoreRecommendSave")
                        it.rightContent = userBean.rightStoreRecommendSave
                    if (it.isSelectable && it.permission == "rightStoreRecommendView")
                        it.rightContent = userBean.rightStoreRecommendView
                    if (it.isSelectable && it.permission == "rightStoreRecommendUpdate")
                        it.rightContent = userBean.rightStoreRecommendUpdate
                    if (it.isSelectable && it.permission == "rightStoreRecommendDelete")
                        it.rightContent = userBean.rightStoreRecommendDelete
                    if (it.isSelectable && it.permission == "rightStoreActiveSave")
                        it.rightContent = userBean.rightStoreActiveSave
                    if (it.isSelectable && it.permission == "rightStoreActiveView")
                        it.rightContent = userBean.rightStoreActiveView
                    if (it.isSelectable && it.permission == "rightStoreActiveUpdate")
                        it.rightContent = userBean.rightStoreActiveUpdate
                    if (it.isSelectable && it.permission == "rightStoreActiveDisable")
                        it.rightContent = userBean.rightStoreActiveDisable
                    if (it.isSelectable && it.permission == "rightStoreOrderView")
                        it.rightContent = userBean.rightStoreOrderView
                    if (it.isSelectable && it.permission == "rightStoreOrderUpdate")
                        it.rightContent = userBean.rightStoreOrderUpdate
                    if (it.isSelectable && it.permission == "rightStoreOrderShipping")
                        it.rightContent = userBean.rightStoreOrderShipping
                    if (it.isSelectable && it.permission == "rightStoreOrderReturn")
                        it.rightContent = userBean.rightStoreOrderReturn
                    // The sample view and update keys also come from initMallPermission. All its
                    // entries are selectable, so the three mall groups carry the member's stored
                    // values and not the role default.
                    if (it.isSelectable && it.permission == "rightSampleSave")
                        it.rightContent = userBean.rightSampleSave
                    if (it.isSelectable && it.permission == "rightSampleUpdate")
                        it.rightContent = userBean.rightSampleUpdate
                    if (it.isSelectable && it.permission == "rightSampleView")
                        it.rightContent = userBean.rightSampleView
                    if (it.isSelectable && it.permission == "rightSampleDelete")
                        it.rightContent = userBean.rightSampleDelete
                    if (it.isSelectable && it.permission == "rightSampleCopy")
                        it.rightContent = userBean.rightSampleCopy
                    if (it.isSelectable && it.permission == "rightSamplePrint")
                        it.rightContent = userBean.rightSamplePrint
                    if (it.isSelectable && it.permission == "rightShopSave")
                        it.rightContent = userBean.rightShopSave
                    if (it.isSelectable && it.permission == "rightShopView")
                        it.rightContent = userBean.rightShopView
                    if (it.isSelectable && it.permission == "rightShopUpdate")
                        it.rightContent = userBean.rightShopUpdate
                    if (it.isSelectable && it.permission == "rightShopDisable")
                        it.rightContent = userBean.rightShopDisable
                    if (it.isSelectable && it.permission == "rightSalePriceView")
                        it.rightContent = userBean.rightSalePriceView

                }
            }

            // The view gets the raw bean and the filled list together, so it can show personal
            // details and permission switches from one callback.
            mView.getStaffDetailSucceed(userBean, defaultPermissionList)
        } else {//跟进人
            // Non-staff users get the follow template with no mall groups. Its entries are all "0"
            // and locked, except rightShop, which alone takes the member's value.
            val defaultPermissionList = getPermissionListWithRole(null, null)
            for (i in defaultPermissionList) {
                i.permissList.forEach {
                    if (it.isSelectable && it.permission == "rightShop")
                        it.rightContent = userBean.rightShop
                }
            }
            // Same callback as the staff branch, so the view does not need to know which branch
            // built the list.
            mView.getStaffDetailSucceed(userBean, defaultPermissionList)
        }
    }

    /**
     * Builds a role template with no member values, for example when a role is picked while adding
     * staff, and hands it straight to the view. A label with no matching branch, including "生产"
     * and "仓管", gives the follow template.
     */
    override fun initPermissionWithRole(role: String) {
        val permissionList = ArrayList<PermissionBean>()
        permissionList.clear()
        // Passing null for rightShop lets getPermissionListWithRole use each role's default mall
        // visibility: shown for "老板" and hidden for the others. The template defaults are
        // delivered unchanged, such as rightSalePriceView "1" for "销售".
        permissionList.addAll(getPermissionListWithRole(role, null))
        mView.getPermissionList(permissionList)
    }

    /**
     * Picks the base template for a role label and, for the five named roles, appends three mall
     * groups through initMallPermission. Each call returns freshly built beans, so later changes
     * by initDefaultPermission never leak into another list. A null role, or any unmatched label,
     * returns only the follow template.
     */
    fun getPermissionListWithRole(role: String?, rightShop: Boolean?): List<PermissionBean> {
        val list = ArrayList<PermissionBean>()
        // A null role is used by the non-staff branch of initDefaultPermission.
        if (role == null) {
            list.addAll(initFollowPermission())
            return list
        }
        when (role) {
            "老板" -> {
                // For the boss, mall entries default to "1" and stay visible unless a non-null
                // rightShop of false hides them.
                list.addAll(initBossPermission())
                initMallPermission(list, "1", if (rightShop != null) rightShop else true)
            }
            "主管/其他" -> {
                // Non-boss roles start their mall entries at "0" and hide the groups unless
                // rightShop is true. The same pattern repeats for "销售", "采购" and "财务".
                list.addAll(initAdminPermission())
                initMallPermission(list, "0", if (rightShop != null) rightShop else false)
            }
            "销售" -> {
                list.addAll(initSalePermission())
                initMallPermission(list, "0", if (rightShop != null) rightShop else false)
            }
            "采购" -> {
                list.addAll(initPurchasePermission())
                initMallPermission(list, "0", if (rightShop != null) rightShop else false)
            }
            "财务" -> {
                list.addAll(initFinancePermission())
                initMallPermission(list, "0", if (rightShop != null) rightShop else false)
            }
            else -> {
                // Roles not listed above ("生产", "仓管" or any unknown label) get no mall groups, so
                // the rightShop argument has no effect for them.
                list.addAll(initFollowPermission())
            }
        }
        return list
    }

    /**
     * Template used for non-staff users and for unmatched roles: every entry is locked at "0"
     * except the rightShop switch. Each template keeps the same group order, and the finance scan
     * in initDefaultPermission depends on that order. Each Permiss gets a label, a key, the flag
     * read later as isSelectable, and a default "0" or "1".
     */
    private fun initFollowPermission(): List<PermissionBean> {
        val list = ArrayList<PermissionBean>()

        val gd = PermissionBean("主管/理单")
        gd.permissList = ArrayList()
        // rightOpenSystem appears only here and in the boss template; staff roles other than the
        // boss do not get it.
        gd.permissList.add(PermissionBean.Permiss("主管/理单", "rightGlobalDistribute", false, "0"))
        gd.permissList.add(PermissionBean.Permiss("一键开关", "rightOpenSystem", false, "0"))
        list.add(gd)

        val supplyDemands = PermissionBean("供需管理")
        supplyDemands.permissList = ArrayList()
        supplyDemands.permissList.add(PermissionBean.Permiss("客户管理", "rightCustomerManage", false, "0"))
        supplyDemands.permissList.add(PermissionBean.Permiss("供应商管理", "rightSupplierManage", false, "0"))
        supplyDemands.permissList.add(PermissionBean.Permiss("加工厂管理", "rightFactoryManage", false, "0"))
        list.add(supplyDemands)

        val system = PermissionBean("系统设置")
        system.permissList = ArrayList()
        system.permissList.add(PermissionBean.Permiss("员工管理", "rightStaffManagement", false, "0"))
        system.permissList.add(PermissionBean.Permiss("考勤管理", "rightAttendanceQuery", false, "0"))
        list.add(system)

        val finance = PermissionBean("财务权限")
        finance.permissList = ArrayList()
        finance.permissList.add(PermissionBean.Permiss("财务管理", "rightCompanyFinanceSale", false, "0"))
        list.add(finance)

        val purchase = PermissionBean("采购管理")
        purchase.permissList = ArrayList()
        purchase.permissList.add(PermissionBean.Permiss("采购管理", "rightPurchase", false, "0"))
        list.add(purchase)

        val sample = PermissionBean("样品管理")
        sample.permissList = ArrayList()
        sample.permissList.add(PermissionBean.Permiss("样品管理", "rightSampleManage", false, "0"))
        sample.permissList.add(PermissionBean.Permiss("样品隐藏信息", "rightSampleHide", false, "0"))
        sample.permissList.add(PermissionBean.Permiss("样品成本", "rightShowSampleCost", false, "0"))
        list.add(sample)

        val report = PermissionBean("报表权限")
        report.permissList = ArrayList()
        report.permissList.add(PermissionBean.Permiss("销售报表", "rightSaleReport", false, "0"))
        report.permissList.add(PermissionBean.Permiss("采购报表", "rightPurchaseReport", false, "0"))
        report.permissList.add(PermissionBean.Permiss("生产报表", "rightProductReport", false, "0"))
        report.permissList.add(PermissionBean.Permiss("财务报表", "rightFinanceReport", false, "0"))
        report.permissList.add(PermissionBean.Permiss("智能报表", "rightSmartReport", false, "0"))
        report.permissList.add(PermissionBean.Permiss("销售单价", "rightSalePriceView", false, "0"))
        list.add(report)

        val supplyAndFactoryVisibility = PermissionBean("供应商、加工厂权限")
        supplyAndFactoryVisibility.permissList = ArrayList()
        supplyAndFactoryVisibility.permissList.add(PermissionBean.Permiss("供应商信息", "rightSupplierVisible", false, "0"))
        supplyAndFactoryVisibility.permissList.add(PermissionBean.Permiss("加工厂信息", "rightFactoryVisible", false, "0"))
        list.add(supplyAndFactoryVisibility)

        val mall = PermissionBean("商城权限")
        mall.permissList = ArrayList()
        // The mall switch is selectable in every template, so it is the one value a follow user
        // can have set from their stored data.
        mall.permissList.add(PermissionBean.Permiss("商城", "rightShop", true, "0"))
        list.add(mall)

        return list
    }

    /**
     * Template for "财务": most entries are editable from "0". Financial report and supplier and
     * factory visibility are fixed at "1", and the account entry starts locked until the finance
     * check unlocks it.
     */
    private fun initFinancePermission(): List<PermissionBean> {
        val list = ArrayList<PermissionBean>()

        val power = PermissionBean("主管/理单")
        power.permissList = ArrayList()
        power.permissList.add(PermissionBean.Permiss("主管/理单", "rightGlobalDistribute", true, "0"))
        list.add(power)

        val supplyDemands = PermissionBean("供需管理")
        supplyDemands.permissList = ArrayList()
        supplyDemands.permissList.add(PermissionBean.Permiss("客户管理", "rightCustomerManage", true, "0"))
        supplyDemands.permissList.add(PermissionBean.Permiss("供应商管理", "rightSupplierManage", true, "0"))
        supplyDemands.permissList.add(PermissionBean.Permiss("加工厂管理", "rightFactoryManage", true, "0"))
        list.add(supplyDemands)

        val system = PermissionBean("系统设置")
        system.permissList = ArrayList()
        system.permissList.add(PermissionBean.Permiss("员工管理", "rightStaffManagement", true, "0"))
        system.permissList.add(PermissionBean.Permiss("考勤管理", "rightAttendanceQuery", true, "0"))
        list.add(system)

        val finance = PermissionBean("财务权限")
        finance.permissList = ArrayList()
        finance.permissList.add(PermissionBean.Permiss("财务管理", "rightCompanyFinanceSale", true, "0"))
        // Created locked at "0" in every non-boss template. Only the hasFinanceSale pass in
        // initDefaultPermission can make it editable, and that pass must see
        // rightCompanyFinanceSale first.
        finance.permissList.add(PermissionBean.Permiss("账户管理", "rightFinanceAccount", false, "0"))
        list.add(finance)

        val purchase = PermissionBean("采购管理")
        purchase.permissList = ArrayList()
        purchase.permissList.add(PermissionBean.Permiss("采购管理", "rightPurchase", true, "0"))
        list.add(purchase)

        val sample = PermissionBean("样品管理")
        sample.permissList = ArrayList()
        sample.permissList.add(PermissionBean.Permiss("样品管理", "rightSampleManage", true, "0"))
        sample.permissList.add(PermissionBean.Permiss("样品隐藏信息", "rightSampleHide", true, "0"))
        sample.permissList.add(PermissionBean.Permiss("样品成本", "rightShowSampleCost", true, "0"))
        list.add(sample)

        val report = PermissionBean("报表权限")
        report.permissList = ArrayList()
        report.permissList.add(PermissionBean.Permiss("销售报表", "rightSaleReport", true, "0"))
        report.permissList.add(PermissionBean.Permiss("采购报表", "rightPurchaseReport", true, "0"))
        report.permissList.add(PermissionBean.Permiss("生产报表", "rightProductReport", true, "0"))
        // Fixed at "1" for this role: locked entries keep their template value even after the
        // member overlay.
        report.permissList.add(PermissionBean.Permiss("财务报表", "rightFinanceReport", false, "1"))
        report.permissList.add(PermissionBean.Permiss("智能报表", "rightSmartReport", true, "0"))
        report.permissList.add(PermissionBean.Permiss("销售单价", "rightSalePriceView", true, "1"))
        list.add(report)

        val supplyAndFactoryVisibility = PermissionBean("供应商、加工厂权限")
        supplyAndFactoryVisibility.permissList = ArrayList()
        // Both visibility entries are locked on, so finance staff always have supplier and factory
        // visibility set to "1".
        supplyAndFactoryVisibility.permissList.add(PermissionBean.Permiss("供应商信息", "rightSupplierVisible", false, "1"))
        supplyAndFactoryVisibility.permissList.add(PermissionBean.Permiss("加工厂信息", "rightFactoryVisible", false, "1"))
        list.add(supplyAndFactoryVisibility)

        val mall = PermissionBean("商城权限")
        mall.permissList = ArrayList()
        mall.permissList.add(PermissionBean.Permiss("商城", "rightShop", true, "0"))
        list.add(mall)

        return list
    }

    /**
     * Template for "采购": purchase management, the purchase report and supplier visibility are
     * locked at "1", while factory visibility stays editable from "0".
     */
    private fun initPurchasePermission(): List<PermissionBean> {
        val list = ArrayList<PermissionBean>()

        val power = PermissionBean("主管/理单")
        power.permissList = ArrayList()
        power.permissList.add(PermissionBean.Permiss("主管/理单", "rightGlobalDistribute", true, "0"))
        list.add(power)

        val supplyDemands = PermissionBean("供需管理")
        supplyDemands.permissList = ArrayList()
        supplyDemands.permissList.add(PermissionBean.Permiss("客户管理", "rightCustomerManage", true, "0"))
        supplyDemands.permissList.add(PermissionBean.Permiss("供应商管理", "rightSupplierManage", true, "0"))
        supplyDemands.permissList.add(PermissionBean.Permiss("加工厂管理", "rightFactoryManage", true, "0"))
        list.add(supplyDemands)

        val system = PermissionBean("系统设置")
        system.permissList = ArrayList()
        system.permissList.add(PermissionBean.Permiss("员工管理", "rightStaffManagement", true, "0"))
        system.permissList.add(PermissionBean.Permiss("考勤管理", "rightAttendanceQuery", true, "0"))
        list.add(system)

        val finance = PermissionBean("财务权限")
        finance.permissList = ArrayList()
        finance.permissList.add(PermissionBean.Permiss("财务管理", "rightCompanyFinanceSale", true, "0"))
        finance.permissList.add(PermissionBean.Permiss("账户管理", "rightFinanceAccount", false, "0"))
        list.add(finance)

        val purchase = PermissionBean("采购管理")
        purchase.permissList = ArrayList()
        // Locked at "1": a purchase-role member always gets purchase management, whatever the
        // server holds.
        purchase.permissList.add(PermissionBean.Permiss("采购管理", "rightPurchase", false, "1"))
        list.add(purchase)

        val sample = PermissionBean("样品管理")
        sample.permissList = ArrayList()
        sample.permissList.add(PermissionBean.Permiss("样品管理", "rightSampleManage", true, "0"))
        sample.permissList.add(PermissionBean.Permiss("样品隐藏信息", "rightSampleHide", true, "0"))
        sample.permissList.add(PermissionBean.Permiss("样品成本", "rightShowSampleCost", true, "0"))
        list.add(sample)

        val report = PermissionBean("报表权限")
        report.permissList = ArrayList()
        report.permissList.add(PermissionBean.Permiss("销售报表", "rightSaleReport", true, "0"))
        report.permissList.add(PermissionBean.Permiss("采购报表", "rightPurchaseReport", false, "1"))
        report.permissList.add(PermissionBean.Permiss("生产报表", "rightProductReport", true, "0"))
        report.permissList.add(PermissionBean.Permiss("财务报表", "rightFinanceReport", true, "0"))
        report.permissList.add(PermissionBean.Permiss("智能报表", "rightSmartReport", true, "0"))
        //销售单价 默认开启
        report.permissList.add(PermissionBean.Permiss("销售单价", "rightSalePriceView", true, "1"))
        list.add(report)

        val supplyAndFactoryVisibility = PermissionBean("供应商、加工厂权限")
        supplyAndFactoryVisibility.permissList = ArrayList()
        supplyAndFactoryVisibility.permissList.add(PermissionBean.Permiss("供应商信息", "rightSupplierVisible", false, "1"))
        // Unlike the finance template, factory visibility is editable here, while supplier
        // visibility above is locked on.
        supplyAndFactoryVisibility.permissList.add(PermissionBean.Permiss("加工厂信息", "rightFactoryVisible", true, "0"))
        list.add(supplyAndFactoryVisibility)

        val mall = PermissionBean("商城权限")
        mall.permissList = ArrayList()
        mall.permissList.add(PermissionBean.Permiss("商城", "rightShop", true, "0"))
        list.add(mall)

        return list
    }

    /**
     * Template for "销售": the sales report is locked at "1". Everything else except the account
     * entry is editable, including both visibility entries.
     */
    private fun initSalePermission(): List<PermissionBean> {
        val list = ArrayList<PermissionBean>()

        val power = PermissionBean("主管/理单")
        power.permissList = ArrayList()
        power.permissList.add(PermissionBean.Permiss("主管/理单", "rightGlobalDistribute", true, "0"))
        list.add(power)

        val supplyDemands = PermissionBean("供需管理")
        supplyDemands.permissList = ArrayList()
        supplyDemands.permissList.add(PermissionBean.Permiss("客户管理", "rightCustomerManage", true, "0"))
        supplyDemands.permissList.add(PermissionBean.Permiss("供应商管理", "rightSupplierManage", true, "0"))
        supplyDemands.permissList.add(PermissionBean.Permiss("加工厂管理", "rightFactoryManage", true, "0"))
        list.add(supplyDemands)

        val system = PermissionBean("系统设置")
        system.permissList = ArrayList()
        system.permissList.add(PermissionBean.Permiss("员工管理", "rightStaffManagement", true, "0"))
        system.permissList.add(PermissionBean.Permiss("考勤管理", "rightAttendanceQuery", true, "0"))
        list.add(system)


        val finance = PermissionBean("财务权限")
        finance.permissList = ArrayList()
        finance.permissList.add(PermissionBean.Permiss("财务管理", "rightCompanyFinanceSale", true, "0"))
        finance.permissList.add(PermissionBean.Permiss("账户管理", "rightFinanceAccount", false, "0"))
        list.add(finance)

        val purchase = PermissionBean("采购管理")
        purchase.permissList = ArrayList()
        purchase.permissList.add(PermissionBean.Permiss("采购管理", "rightPurchase", true, "0"))
        list.add(purchase)

        val sample = PermissionBean("样品管理")
        sample.permissList = ArrayList()
        sample.permissList.add(PermissionBean.Permiss("样品管理", "rightSampleManage", true, "0"))
        sample.permissList.add(PermissionBean.Permiss("样品隐藏信息", "rightSampleHide", true, "0"))
        sample.permissList.add(PermissionBean.Permiss("样品成本", "rightShowSampleCost", true, "0"))
        list.add(sample)

        val report = PermissionBean("报表权限")
        report.permissList = ArrayList()
        // Locked at "1", so a sales member always shows the sales report switch on.
        report.permissList.add(PermissionBean.Permiss("销售报表", "rightSaleReport", false, "1"))
        report.permissList.add(PermissionBean.Permiss("采购报表", "rightPurchaseReport", true, "0"))
        report.permissList.add(PermissionBean.Permiss("生产报表", "rightProductReport", true, "0"))
        report.permissList.add(PermissionBean.Permiss("财务报表", "rightFinanceReport", true, "0"))
        report.permissList.add(PermissionBean.Permiss("智能报表", "rightSmartReport", true, "0"))
        //销售单价 默认开启
        report.permissList.add(PermissionBean.Permiss("销售单价", "rightSalePriceView", true, "1"))
        list.add(report)

        val supplyAndFactoryVisibility = PermissionBean("供应商、加工厂权限")
        supplyAndFactoryVisibility.permissList = ArrayList()
        // Sales staff can have supplier and factory visibility switched either way, starting from
        // "0".
        supplyAndFactoryVisibility.permissList.add(PermissionBean.Permiss("供应商信息", "rightSupplierVisible", true, "0"))
        supplyAndFactoryVisibility.permissList.add(PermissionBean.Permiss("加工厂信息", "rightFactoryVisible", true, "0"))
        list.add(supplyAndFactoryVisibility)

        val mall = PermissionBean("商城权限")
        mall.permissList = ArrayList()
        mall.permissList.add(PermissionBean.Permiss("商城", "rightShop", true, "0"))
        list.add(mall)

        return list
    }

    /**
     * Template for "主管/其他": every entry except the finance account is editable. Only
     * rightSalePriceView starts at "1", and that default shows only through
     * initPermissionWithRole, because the member overlay replaces it.
     */
    private fun initAdminPermission(): List<PermissionBean> {
        val list = ArrayList<PermissionBean>()

        val power = PermissionBean("主管/理单")
        power.permissList = ArrayList()
        power.permissList.add(PermissionBean.Permiss("主管/理单", "rightGlobalDistribute", true, "0"))
        list.add(power)

        val supplyDemands = PermissionBean("供需管理")
        supplyDemands.permissList = ArrayList()
        supplyDemands.permissList.add(PermissionBean.Permiss("客户管理", "rightCustomerManage", true, "0"))
        supplyDemands.permissList.add(PermissionBean.Permiss("供应商管理", "rightSupplierManage", true, "0"))
        supplyDemands.permissList.add(PermissionBean.Permiss("加工厂管理", "rightFactoryManage", true, "0"))
        list.add(supplyDemands)

        val system = PermissionBean("系统设置")
        system.permissList = ArrayList()
        system.permissList.add(PermissionBean.Permiss("员工管理", "rightStaffManagement", true, "0"))
        system.permissList.add(PermissionBean.Permiss("考勤管理", "rightAttendanceQuery", true, "0"))
        list.add(system)


        val finance = PermissionBean("财务权限")
        finance.permissList = ArrayList()
        finance.permissList.add(PermissionBean.Permiss("财务管理", "rightCompanyFinanceSale", true, "0"))
        // Even this broad role starts with the account entry locked; the finance check decides
        // whether it opens.
        finance.permissList.add(PermissionBean.Permiss("账户管理", "rightFinanceAccount", false, "0"))
        list.add(finance)

        val purchase = PermissionBean("采购管理")
        purchase.permissList = ArrayList()
        purchase.permissList.add(PermissionBean.Permiss("采购管理", "rightPurchase", true, "0"))
        list.add(purchase)

        val sample = PermissionBean("样品管理")
        sample.permissList = ArrayList()
        sample.permissList.add(PermissionBean.Permiss("样品管理", "rightSampleManage", true, "0"))
        sample.permissList.add(PermissionBean.Permiss("样品隐藏信息", "rightSampleHide", true, "0"))
        sample.permissList.add(PermissionBean.Permiss("样品成本", "rightShowSampleCost", true, "0"))
        list.add(sample)

        val report = PermissionBean("报表权限")
        report.permissList = ArrayList()
        report.permissList.add(PermissionBean.Permiss("销售报表", "rightSaleReport", true, "0"))
        report.permissList.add(PermissionBean.Permiss("采购报表", "rightPurchaseReport", true, "0"))
        report.permissList.add(PermissionBean.Permiss("生产报表", "rightProductReport", true, "0"))
        report.permissList.add(PermissionBean.Permiss("财务报表", "rightFinanceReport", true, "0"))
        report.permissList.add(PermissionBean.Permiss("智能报表", "rightSmartReport", true, "0"))
        //销售单价 默认开启
        report.permissList.add(PermissionBean.Permiss("销售单价", "rightSalePriceView", true, "1"))
        list.add(report)

        val supplyAndFactoryVisibility = PermissionBean("供应商、加工厂权限")
        supplyAndFactoryVisibility.permissList = ArrayList()
        supplyAndFactoryVisibility.permissList.add(PermissionBean.Permiss("供应商信息", "rightSupplierVisible", true, "0"))
        supplyAndFactoryVisibility.permissList.add(PermissionBean.Permiss("加工厂信息", "rightFactoryVisible", true, "0"))
        list.add(supplyAndFactoryVisibility)

        val mall = PermissionBean("商城权限")
        mall.permissList = ArrayList()
        mall.permissList.add(PermissionBean.Permiss("商城", "rightShop", true, "0"))
        list.add(mall)

        return list
    }

    /**
     * Template for "老板": every entry is locked at "1" except the mall switch.
     * initDefaultPermission skips the finance account step for this role, so the member overlay
     * can only change rightShop here.
     */
    private fun initBossPermission(): List<PermissionBean> {
        val list = ArrayList<PermissionBean>()

        val power = PermissionBean("主管/理单")
        power.permissList = ArrayList()
        // The boss template and the follow template are the only ones that include
        // rightOpenSystem, which is locked at "1" here.
        power.permissList.add(PermissionBean.Permiss("主管/理单", "rightGlobalDistribute", false, "1"))
        power.permissList.add(PermissionBean.Permiss("一键开关", "rightOpenSystem", false, "1"))
        list.add(power)

        val supplyDemands = PermissionBean("供需管理")
        supplyDemands.permissList = ArrayList()
        supplyDemands.permissList.add(PermissionBean.Permiss("客户管理", "rightCustomerManage", false, "1"))
        supplyDemands.permissList.add(PermissionBean.Permiss("供应商管理", "rightSupplierManage", false, "1"))
        supplyDemands.permissList.add(PermissionBean.Permiss("加工厂管理", "rightFactoryManage", false, "1"))
        list.add(supplyDemands)

        val system = PermissionBean("系统设置")
        system.permissList = ArrayList()
        system.permissList.add(PermissionBean.Permiss("员工管理", "rightStaffManagement", false, "1"))
        system.permissList.add(PermissionBean.Permiss("考勤管理", "rightAttendanceQuery", false, "1"))
        list.add(system)


        val finance = PermissionBean("财务权限")
        finance.permissList = ArrayList()
        finance.permissList.add(PermissionBean.Permiss("财务管理", "rightCompanyFinanceSale", false, "1"))
        finance.permissList.add(PermissionBean.Permiss("账户管理", "rightFinanceAccount", false, "1"))
        list.add(finance)

        val purchase = PermissionBean("采购管理")
        purchase.permissList = ArrayList()
        purchase.permissList.add(PermissionBean.Permiss("采购管理", "rightPurchase", false, "1"))
        list.add(purchase)

        val sample = PermissionBean("样品管理")
        sample.permissList = ArrayList()
        sample.permissList.add(PermissionBean.Permiss("样品管理", "rightSampleManage", false, "1"))
        sample.permissList.add(PermissionBean.Permiss("样品隐藏信息", "rightSampleHide", false, "1"))
        sample.permissList.add(PermissionBean.Permiss("样品成本", "rightShowSampleCost", false, "1"))
        list.add(sample)

        val report = PermissionBean("报表权限")
        report.permissList = ArrayList()
        report.permissList.add(PermissionBean.Permiss("销售报表", "rightSaleReport", false, "1"))
        report.permissList.add(PermissionBean.Permiss("采购报表", "rightPurchaseReport", false, "1"))
        report.permissList.add(PermissionBean.Permiss("生产报表", "rightProductReport", false, "1"))
        report.permissList.add(PermissionBean.Permiss("财务报表", "rightFinanceReport", false, "1"))
        report.permissList.add(PermissionBean.Permiss("智能报表", "rightSmartReport", false, "1"))
        //销售单价 默认开启
        report.permissList.add(PermissionBean.Permiss("销售单价", "rightSalePriceView", false, "1"))
        list.add(report)

        val supplyAndFactoryVisibility = PermissionBean("供应商、加工厂权限")
        supplyAndFactoryVisibility.permissList = ArrayList()
        supplyAndFactoryVisibility.permissList.add(PermissionBean.Permiss("供应商信息", "rightSupplierVisible", false, "1"))
        supplyAndFactoryVisibility.permissList.add(PermissionBean.Permiss("加工厂信息", "rightFactoryVisible", false, "1"))
        list.add(supplyAndFactoryVisibility)

        val mall = PermissionBean("商城权限")
        mall.permissList = ArrayList()
        // The only selectable boss entry, so the member's stored rightShop can still replace its
        // "1".
        mall.permissList.add(PermissionBean.Permiss("商城", "rightShop", true, "1"))
        list.add(mall)

        return list
    }

    /**
     * 商城权限
     * */
    private fun initMallPermission(permissionList: MutableList<PermissionBean>, rightContent: String, isVisiable: Boolean) {
        // Appends three groups to the given list in place: store management, mini-program orders,
        // and sample-room store information. Every entry shares the same rightContent and is
        // selectable, so for an existing member the overlay replaces them all with stored values.
        val storeManage = PermissionBean("门店管理")
        // Each of the three groups takes the same visibility flag; the entries inside stay in the
        // list even when hidden.
        storeManage.visiable = isVisiable
        storeManage.permissList = ArrayList()
        // "0" or "1" comes from the caller: "1" for the boss and "0" for the other four roles.
        storeManage.permissList.add(PermissionBean.Permiss("查看", "rightStoreView", true, rightContent))
        storeManage.permissList.add(PermissionBean.Permiss("新建", "rightStoreSave", true, rightContent))
        storeManage.permissList.add(PermissionBean.Permiss("编辑", "rightStoreUpdate", true, rightContent))
        permissionList.add(storeManage)
        val miniOrderManage = PermissionBean("小程序订单管理")
        miniOrderManage.visiable = isVisiable
        miniOrderManage.permissList = ArrayList()
        miniOrderManage.permissList.add(PermissionBean.Permiss("查看", "rightStoreOrderView", true, rightContent))
        miniOrderManage.permissList.add(PermissionBean.Permiss("编辑", "rightStoreOrderUpdate", true, rightContent))
        miniOrderManage.permissList.add(PermissionBean.Permiss("发货", "rightStoreOrderShipping", true, rightContent))
        permissionList.add(miniOrderManage)
        val storeInfoManage = PermissionBean("样品间商城基本信息管理")
        storeInfoManage.visiable = isVisiable
        storeInfoManage.permissList = ArrayList()
        storeInfoManage.permissList.add(PermissionBean.Permiss("查看", "rightSampleView", true, rightContent))
        storeInfoManage.permissList.add(PermissionBean.Permiss("编辑", "rightSampleUpdate", true, rightContent))
        permissionList.add(storeInfoManage)
    }
}
