/*
 * Turns an application entry name into navigation: each keyword found in the name launches its
 * screen from the given activity. The ApplicationBean overload forwards the bean's name to the
 * String overload. That overload reads the stored user first, but uses its two rights flags only
 * for the system-settings entry. The order, settings and shortcut screens start for a result with
 * fixed request codes, so the calling activity's onActivityResult receives their outcome. The two
 * sample helpers only build intents and leave starting them to the caller.
 */
package com.talvanix.supersend.top

import android.content.Intent

import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.activity.view.bluetooth.BlueToothConnectActivity
import com.talvanix.supersend.activity.view.drafts.DraftsActivity
import com.talvanix.supersend.activity.view.finance.FinanceManagerActivity
import com.talvanix.supersend.activity.view.home.AttendanceCheckActivity
import com.talvanix.supersend.activity.view.home.HelpCenterActivity
import com.talvanix.supersend.activity.view.home.MyFeedBackActivity
import com.talvanix.supersend.activity.view.home.factory_version.ApplicationShortcutEntry
import com.talvanix.supersend.activity.view.home.factory_version.template.TemplateListManagerActivity
import com.talvanix.supersend.activity.view.home.order_manager.OrderManagerActivity
import com.talvanix.supersend.activity.view.home.wallet.WalletHomeActivity
import com.talvanix.supersend.activity.view.intelligent_report.statistical.StatisticalStatementActivity
import com.talvanix.supersend.activity.view.mall.MerchantsHomeActivity
import com.talvanix.supersend.activity.view.mall.OrderStoreHomeActivity
import com.talvanix.supersend.activity.view.mall.StoresHomeActivity
import com.talvanix.supersend.activity.view.sample.SampleDetailHomeActivity
import com.talvanix.supersend.activity.view.sample.SampleNewAddHomeActivity
import com.talvanix.supersend.activity.view.sample.SampleRoomActivity
import com.talvanix.supersend.activity.view.staff.StaffManagerActivity
import com.talvanix.supersend.activity.view.store.StoreManagerActivity
import com.talvanix.supersend.activity.view.supply_demand_manager.SupplyDemandManagerActivity
import com.talvanix.supersend.bean.ApplicationBean
import com.talvanix.supersend.greendao.UserDbService

/**
 * Builds, but does not start, the intent for the new-sample screen, so the caller chooses between
 * a plain start and a start for a result.
 */
fun getSampleIntent(activity: BaseActivity):Intent{
    return Intent(activity, SampleNewAddHomeActivity::class.java)
}

/**
 * Same as getSampleIntent but for the sample detail screen; any extras must be added by the
 * caller.
 */
fun getSampleDetailIntent(activity: BaseActivity):Intent{
    return Intent(activity, SampleDetailHomeActivity::class.java)
}

/**
 * Dispatches on the bean's name only; no other field of the bean affects which screen opens.
 */
fun startApplication(activity: BaseActivity, applicationBean: ApplicationBean){
    startApplication(applicationBean.name,activity)
}

/**
 * Each keyword check below is a separate if, not else-if, and uses contains. A name holding two
 * keywords therefore starts both screens in order, and a name holding none starts nothing.
 */
fun startApplication(name:String,activity: BaseActivity) {
    // The user is read before any branch, but only the system-settings branch looks at its
    // rightStaffManagement and rightAttendanceQuery flags.
    val user = UserDbService.getInstance(activity).getUser()
    if (name.contains("模板定制")) {
        activity.startActivity(
            Intent(
                activity,
                TemplateListManagerActivity::class.java
            )
        )
    }
    if (name.contains("草稿箱")) {
        activity.startActivity(Intent(activity, DraftsActivity::class.java))
    }
    if (name.contains("订单管理")) {
        // Request code 22 lets the calling activity's onActivityResult tell this screen's result
        // apart from the 34345 and 7756 codes used below.
        activity.startActivityForResult(
            Intent(
                activity,
                OrderManagerActivity::class.java
            ),
            22
        )
    }
    if (name.contains("仓储管理")) {
        activity.startActivity(
            Intent(
                activity,
                StoreManagerActivity::class.java
            )
        )
    }
    if (name.contains("样品管理")) {
        activity.startActivity(
            Intent(activity, SampleRoomActivity::class.java)
        )
    }
    if (name.contains("统计报表")) {
        activity.startActivity(
            Intent(
                activity,
                StatisticalStatementActivity::class.java
            )
        )
    }
    if (name.contains("供需管理")) {
        activity.startActivity(
            Intent(
                activity,
                SupplyDemandManagerActivity::class.java
            )
        )
    }
    if (name.contains("财务管理")) {
        activity.startActivity(
            Intent(
                activity,
                FinanceManagerActivity::class.java
            )
        )
    }

    if (name.contains("系统设置")) {
        // Picks the screen from the two rights. Staff management alone, or both rights, opens
        // StaffManagerActivity with request code 34345. Attendance query alone goes through the
        // location permission request first. A user with neither right gets no screen.
        if (user.rightStaffManagement && !user.rightAttendanceQuery) {
            //设置页面
            activity.startActivityForResult(
                Intent(
                    activity,
                    StaffManagerActivity::class.java
                ), 34345
            )
        } else if (user.rightAttendanceQuery && !user.rightStaffManagement) {
            //考勤查询
            requestPermissionLocal("考勤查询", "考勤查询需要获取您的地理位置",
                object : RequestPermissionListener {
                    // Denial and close leave the user on the current screen with nothing started.
                    override fun onDeny() {

                    }

                    // onGuarantee and onFinish both open the attendance check screen, so whichever
                    // of them is called leads to the same place.
                    override fun onGuarantee() {
                        activity.startActivity(
                            Intent(
                                activity,
                                AttendanceCheckActivity::class.java
                            )
                        )
                    }

                    override fun onFinish() {
                        activity.startActivity(
                            Intent(
                                activity,
                                AttendanceCheckActivity::class.java
                            )
                        )
                    }

                    override fun close() {
                    }

                })

        } else if (user.rightStaffManagement && user.rightAttendanceQuery) {
            //权限管理
            activity.startActivityForResult(
                Intent(
                    activity,
                    StaffManagerActivity::class.java
                ), 34345
            )
        }
    }
    if (name.contains("帮助中心")) {
        activity.startActivity(
            Intent(
                activity,
                HelpCenterActivity::class.java
            )
        )
    }
    if (name.contains("我的反馈")) {
        activity.startActivity(
            Intent(
                activity,
                MyFeedBackActivity::class.java
            )
        )
    }
    if (name.contains("连接设备")) {
        activity.startActivity(
            Intent(
                activity,
                BlueToothConnectActivity::class.java
            )
        )
    }


    if (name.contains("商家管理")) {
        activity.startActivity(
            Intent(
                activity,
                MerchantsHomeActivity::class.java
            )
        )
    }

    if (name.contains("门店管理")) {
        activity.startActivity(
            Intent(
                activity,
                StoresHomeActivity::class.java
            )
        )
    }

    if (name.contains("小程序订单")) {
        activity.startActivity(
            Intent(
                activity,
                OrderStoreHomeActivity::class.java
            )
        )
    }

    if (name.contains("商城钱包")) {
        activity.startActivity(
            Intent(
                activity,
                WalletHomeActivity::class.java
            )
        )
    }
    // Started for a result with code 7756, so the caller can react in onActivityResult when the
    // shortcut entry screen returns.
    if (name.contains("更多")) {
        activity.startActivityForResult(
            Intent(
                activity,
                ApplicationShortcutEntry::class.java
            ), 7756
        )
    }
}
