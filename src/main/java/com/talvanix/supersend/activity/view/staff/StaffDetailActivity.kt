/*
 * Shows one staff member's details, fetched from the server, and lets the user open an editor for
 * that member. onCreate reads the staff id from the launching intent, wires the edit and back
 * buttons, and requests details only when an id was supplied. The network callback parses the
 * response's "result" object into a PublicStaffDetailBean, and getStaffDetailSucceed fills the
 * views from it. Coming back from the editor under request code 206 refetches the details so edits
 * appear, while result code 9 closes this screen as well. The back button, the system back press
 * and result code 9 all set result 103 before finishing.
 */
package com.talvanix.supersend.activity.view.staff

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.bean.PublicStaffDetailBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.StatusBarUtil
import org.json.JSONObject

class StaffDetailActivity : BaseActivity() {

    /**
     * -1 means no id came with the intent; onCreate then skips the request, but the edit button
     * still forwards -1 to the editor.
     */
    private var staffId = -1L
    private val gson = Gson()
    /**
     * Indexed by the bean's character value minus one, so character "1" selects the first label
     * and "3" the third.
     */
    private val roleList = mutableListOf("老板", "主管/其他", "销售", "采购", "财务")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_staff_detail)

        StatusBarUtil.setTransparent(this)

        // Read under the same "id" key that the edit button later passes on to
        // AddEditStaffActivity.
        staffId = intent.getLongExtra("id", -1)
        findViewById<TextView>(R.id.tv_edit_staff_msg).setOnClickListener {
            val intent = Intent(this@StaffDetailActivity, AddEditStaffActivity::class.java)
            intent.putExtra("id", staffId)
            // The 206 request code is what onActivityResult matches to reload the details after
            // editing.
            startActivityForResult(intent, 206)
        }
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            setResult(103)
            finish()
        }
        if (staffId != -1L) {
            requestStaffDetail(staffId)
        }
    }

    /**
     * Needs a stored user, because the token comes from the local database and user!! throws when
     * none is present. The parameter is sent as userId, the staff member being viewed.
     */
    private fun requestStaffDetail(l: Long) {
        val user = UserDbService.getInstance(this).user
        val json = JSONObject()
        json.put("baseToken", user!!.baseToken)
        json.put("userId", l)
        // The request body carries the session token, so only the user id is logged
        Logger.d("staffDetail", "json:userId=" + l)
        OkHttpUtil.getInstance().postJson(ApiConfig.getUserDetail, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("staffDetail", "data:" + data.toString())
                // The "result" object is turned back into JSON text so Gson can map it onto the
                // bean's fields.
                val bean = gson.fromJson<PublicStaffDetailBean>(data.opt("result").toString(), PublicStaffDetailBean::class.java)
                getStaffDetailSucceed(bean)
            }

            // On failure only a log line and a toast appear, and any details already shown stay on
            // screen.
            override fun onError(meg: String?) {
                Logger.d("staffDetail", "error:" + meg)
                toast(KeyInterface.ERROR)
            }
        })
    }

    /**
     * Fills every detail view from the bean and builds the permission text by joining a label for
     * each flag equal to "1".
     */
    private fun getStaffDetailSucceed(bean: PublicStaffDetailBean) {
        findViewById<TextView>(R.id.tv_name_staff_msg).setText(bean.name)
        findViewById<TextView>(R.id.tv_phone_staff_msg).setText(bean.phone)
        var all = ""
        // Only the exact string "2" takes this branch; any other value, including null, falls to
        // the else branch.
        if (bean.userType == "2") {
            findViewById<TextView>(R.id.tv_staff_type).setText("管理/业务")
            // The role row is shown only for a positive character; for example, "2" gives index 1
            // and the second label in roleList.
            if (bean.character.isNotNull() && bean.character!!.toInt() > 0) {
                val index = bean.character!!.toInt() - 1
                findViewById<TextView>(R.id.tvRole).text = roleList[index]
                findViewById<RelativeLayout>(R.id.selectRole).visibility = View.VISIBLE
            }
            // Each set flag adds a leading "、" plus its label, so the order of these checks is the
            // order the permissions appear in.
            if (bean.rightGlobalDistribute == "1") {
                all = "$all、主管/理单"
            }
            if (bean.rightStaffManagement == "1") {
                all = "$all、员工管理"
            }
            if (bean.rightAttendanceQuery == "1") {
                all = "$all、考勤管理"
            }
            if (bean.rightFactoryManage == "1") {
                all = "$all、加工厂管理"
            }
            if (bean.rightSupplierManage == "1") {
                all = "$all、供应商管理"
            }
            if (bean.rightCustomerManage == "1") {
                all = "$all、客户管理"
            }
            if (bean.rightFinanceSale == "1") {
                all = "$all、个人财务"
            }
            if (bean.rightCompanyFinanceSale == "1") {
                all = "$all、财务管理"
            }
            if (bean.rightSampleManage == "1") {
                all = "$all、样品管理"
            }
            if (bean.rightSmartReport == "1") {
                all = "$all、智能报表"
            }
            if (bean.rightPurchase == "1") {
                all = "$all、采购管理"
            }
            if (bean.rightOpenSystem == "1") {
                all = "$all、一键开关"
            }
            if (bean.rightSaleReport == "1") {
                all = "$all、销售报表"
            }
            if (bean.rightPurchaseReport == "1") {
                all = "$all、采购报表"
            }
            if (bean.rightProductReport == "1") {
                all = "$all、生产报表"
            }
            if (bean.rightFinanceReport == "1") {
                all = "$all、财务报表"
            }
            if (bean.rightSalePriceView == "1") {
                all = "$all、销售单价"
            }
            if (bean.rightFinanceAccount == "1") {
                all = "$all、账户管理"
            }
            if (bean.rightSupplierVisible == "1") {
                all = "$all、供应商信息"
            }
            if (bean.rightFactoryVisible == "1") {
                all = "$all、加工厂信息"
            }
            if (bean.rightShop == "1") {
                all = "$all、商城"
            }
            if (bean.rightSampleHide == "1") {
                all = "$all、样品隐藏信息"
            }
            if (bean.rightShowSampleCost == "1") {
                all = "$all、样品成本"
            }
            if (bean.rightStoreSave == "1") {
                all = "$all、店铺新增"
            }
            if (bean.rightStoreView == "1") {
                all = "$all、店铺查看"
            }
            if (bean.rightStoreUpdate == "1") {
                all = "$all、店铺编辑"
            }
            if (bean.rightStoreDisable == "1") {
                all = "$all、店铺禁用"
            }
            if (bean.rightStoreRecommendSave == "1") {
                all = "$all、商家推荐新增"
            }
            if (bean.rightStoreRecommendView == "1") {
                all = "$all、商家推荐查看"
            }
            if (bean.rightStoreRecommendUpdate == "1") {
                all = "$all、商家推荐编辑"
            }
            if (bean.rightStoreRecommendDelete == "1") {
                all = "$all、商家推荐删除"
            }
            if (bean.rightStoreActiveSave == "1") {
                all = "$all、商家推荐活动新增"
            }
            if (bean.rightStoreActiveView == "1") {
                all = "$all、商家推荐活动查看"
            }
            if (bean.rightStoreActiveUpdate == "1") {
                all = "$all、商家推荐活动编辑"
            }
            if (bean.rightStoreActiveDisable == "1") {
                all = "$all、商家推荐活动禁用"
            }
            if (bean.rightStoreOrderView == "1") {
                all = "$all、订单查看"
            }
            if (bean.rightStoreOrderUpdate == "1") {
                all = "$all、订单编辑"
            }
            if (bean.rightStoreOrderShipping == "1") {
                all = "$all、订单发货"
            }
            if (bean.rightStoreOrderReturn == "1") {
                all = "$all、订单退款"
            }
            if (bean.rightSampleView == "1") {
                all = "$all、样品间商城信息查看"
            }
            if (bean.rightSampleUpdate == "1") {
                all = "$all、样品间商城信息编辑"
            }
        } else {
            // Hides the role row explicitly, so it is not left visible by an earlier bind of a
            // type "2" bean after a refetch.
            findViewById<RelativeLayout>(R.id.selectRole).visibility = View.GONE
            findViewById<TextView>(R.id.tv_staff_type).setText("跟单/仓管")
            if (bean.rightProductionTasks == "1") {
                all = "$all、生产任务"
            }
            if (bean.rightShippingTasks == "1") {
                all = "$all、出货任务"
            }
        }
        // Drops the leading separator; with only the first two flags set, all is "、主管/理单、员工管理" and
        // the text becomes "主管/理单、员工管理". With no flags set, all stays empty and the label is
        // cleared.
        if (all.length > 1) {
            val s = all.substring(1)    //截取下标为1及以后的
            findViewById<TextView>(R.id.tv_staff_permission).setText(s)
        } else {
            findViewById<TextView>(R.id.tv_staff_permission).setText("")
        }
        // The remark row is shown only when a remark exists, and it is hidden again otherwise, so
        // a cleared remark disappears on refetch.
        if (bean.remark.isNotNull()) {
            findViewById<RelativeLayout>(R.id.remarkLayout).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_staff_remark).text = bean.remark
        } else {
            findViewById<RelativeLayout>(R.id.remarkLayout).visibility = View.GONE
        }
    }

    /**
     * resultCode is checked before requestCode, so a result of 9 from any child closes this screen
     * without reloading.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (resultCode) {
            9 -> {
                setResult(103)
                finish()
            }
            else -> when (requestCode) {
                206 -> {
                    requestStaffDetail(staffId)
                }
                else -> {

                }
            }
        }
    }

    /**
     * Sends back the same 103 result as the back button, so the caller sees the same code
     * whichever way the user leaves.
     */
    override fun onBackPressed() {
        setResult(103)
        finish()
    }
}
