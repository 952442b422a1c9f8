/*
 * Robolectric tests of TaskManagerActivity. Each starts with signInWithOneStaff, which saves one
 * user of the given companyVersion and answers the staff lookup with one person. The sale-tab test
 * opens with type "1", checks what contract/getList sends, reads the contract rows and follows a
 * tap into ProcessSurveyOrderDetailActivity. The shipping test cancels a not-started order through
 * the confirmation dialog and reads the row again afterwards. The last test destroys the screen
 * while a one-click send is still waiting. It then checks that the answer starts nothing. Rows are
 * bound by hand through each adapter, and texts collects what a row shows.
 */
package com.talvanix.supersend.activity.view.minetask.task_manager

import android.os.Looper
import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.talvanix.supersend.R
import com.talvanix.supersend.StandIn
import com.talvanix.supersend.activity.view.order.ProcessSurveyOrderDetailActivity
import com.talvanix.supersend.greendao.User7
import com.talvanix.supersend.greendao.UserDbService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** J14: the task manager's sale tab lists the contracts the server answers and opens a contract's progress; a shipment task not yet started is cancelled after confirmation. */
@RunWith(RobolectricTestRunner::class)
class TaskManagerActivityTest {

    @get:Rule
    val standIn = StandIn

    /**
     * Walks the view tree depth first and collects each TextView's text in child order, including
     * buttons. ViewGroups are walked into, and every other view adds nothing.
     */
    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** Signs in to company c1 of the given version, with one staff member (Zhao) to pick. */
    private fun signInWithOneStaff(companyVersion: Int) {
        StandIn.ensureStarted()
        UserDbService.getInstance(RuntimeEnvironment.getApplication()).apply { deleteAllUser() }.saveUser(User7().apply {
            // this.companyVersion is needed because the parameter has the same name as the
            // property inside apply.
            id = 1L; baseToken = "t"; companyId = "c1"; this.companyVersion = companyVersion
        })
        // The one staff member has id 5. The product test's order names that id in salesmanIds.
        StandIn.put("user/getUserByCompany", """{"result":{"userList":[{"id":5,"name":"Zhao"}]}}""")
    }

    @Test
    fun saleTabListsContractsAndOpensTheProgressOfTheTappedOne() {
        signInWithOneStaff(companyVersion = 2)
        // Order lists are answered empty, so any tab that loads orders still gets an answer.
        StandIn.put("order/get", """{"result":{"orderList":[]}}""")
        StandIn.put("contract/getList", """{"result":{"contractList":[
            {"contractId":"k1","contractNo":"XS-001","operatorStatus":"2","salesmanName":"Wang","productItemsList":[]},
            {"contractId":"k2","contractNo":"XS-002","operatorStatus":"3","salesmanName":"Li","productItemsList":[]}]}}""")
        val activity = Robolectric.buildActivity(TaskManagerActivity::class.java,
            Intent().putExtra("type", "1")).setup().get()

        val sent = StandIn.awaitRequests("contract/getList").first().body
        // The sale tab sends hostType "1" together with the saved user's company.
        assertEquals("1", sent.get("hostType").asString)
        assertEquals("c1", sent.get("companyId").asString)
        assertEquals("新建销售任务", activity.findViewById<TextView>(R.id.btNewTask).text.toString())

        // The block waits until the purchase-order fragment's list holds at least both contracts.
        val rv = StandIn.idleUntil {
            activity.supportFragmentManager.fragments.filterIsInstance<TaskManagerOrderPurchaseFragment>()
                .firstOrNull()?.view?.findViewById<RecyclerView>(R.id.swipe_target)
                ?.takeIf { (it.adapter?.itemCount ?: 0) >= 2 }
        }
        // rows are bound as the list binds them when they scroll into view
        val adapter = rv.adapter!!
        val rows = (0..1).map { p -> adapter.createViewHolder(rv, adapter.getItemViewType(p)).also { adapter.bindViewHolder(it, p) } }
        val shown = rows.flatMap { texts(it.itemView) }
        // The collected texts are the failure message, so a missing label shows everything the
        // rows did display.
        assertTrue(shown.toString(), shown.contains("合同号：XS-001") && shown.contains("合同号：XS-002") && shown.contains("业务：Li"))

        // The tap goes to the second row, so contractId k2 must travel in the launch.
        rows[1].itemView.findViewById<View>(R.id.item_click_layout).performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(ProcessSurveyOrderDetailActivity::class.java.name, next.component!!.className)
        assertEquals("k2", next.getStringExtra("contractId"))
    }

    @Test
    fun aShipmentTaskNotYetStartedIsCancelledAfterConfirmation() {
        signInWithOneStaff(companyVersion = 2)
        // o1 (orderStatus "2") should show as not started with a cancel button. o2 (orderStatus
        // "4") is under way.
        StandIn.put("order/get", """{"result":{"orderList":[
            {"id":"o1","contractNo":"CH-1","orderType":"4","orderStatus":"2","shippingList":[{"productNo":"P1"}]},
            {"id":"o2","contractNo":"CH-2","orderType":"4","orderStatus":"4","shippingList":[{"productNo":"P2"}]}]}}""")
        // This launch has no type extra, and the shipping fragment is still created.
        val activity = Robolectric.buildActivity(TaskManagerActivity::class.java).setup().get()
        val rv = StandIn.idleUntil {
            activity.supportFragmentManager.fragments.filterIsInstance<TaskManagerShippingFragment>()
                .firstOrNull()?.view?.findViewById<RecyclerView>(R.id.swipe_target)
                ?.takeIf { (it.adapter?.itemCount ?: 0) >= 2 }
        }
        val adapter = rv.adapter!!
        // Each call binds a fresh holder, so row(0) read after the cancel shows the item's new
        // state.
        fun row(p: Int) = adapter.createViewHolder(rv, adapter.getItemViewType(p)).also { adapter.bindViewHolder(it, p) }.itemView
        val first = row(0)
        assertEquals("未开始", first.findViewById<TextView>(R.id.tv_status).text.toString())
        assertEquals(View.GONE, row(1).findViewById<View>(R.id.btCancelTask).visibility) // under way: no cancel
        val cancel = first.findViewById<TextView>(R.id.btCancelTask)
        assertEquals("取消订单", cancel.text.toString())

        StandIn.put("order/cancel", """{"result":"1"}""")
        cancel.performClick()
        // The request is sent only after the dialog's decide button is pressed.
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.my_tishi_dialog_decide).performClick()
        assertEquals("o1", StandIn.awaitRequests("order/cancel").first().body.get("orderId").asString)
        // Once cancelled, the row's status changes and its button turns into the delete action.
        StandIn.idleUntil { row(0).findViewById<TextView>(R.id.tv_status).text.toString().takeIf { it == "已取消" } }
        assertEquals("删除订单", row(0).findViewById<TextView>(R.id.btCancelTask).text.toString())
    }

    @Test
    fun aOneClickSendAnsweredAfterTheScreenIsLeftOpensNothing() {
        signInWithOneStaff(companyVersion = 1)
        StandIn.put("contract/getList", """{"result":{"contractList":[]}}""")
        StandIn.put("order/get", """{"result":{"orderList":[
            {"id":"o3","contractNo":"DY-1","orderType":"3","orderStatus":"2","salesmanIds":"5","shippingList":[{"productNo":"P1"}]}]}}""")
        val controller = Robolectric.buildActivity(TaskManagerActivity::class.java).setup()
        val rv = StandIn.idleUntil {
            controller.get().supportFragmentManager.fragments.filterIsInstance<TaskManagerProductFragment>()
                .firstOrNull()?.view?.findViewById<RecyclerView>(R.id.recycleview)
                ?.takeIf { (it.adapter?.itemCount ?: 0) >= 1 }
        }
        // The thread sleeps for a fixed time and then the main looper runs what was posted to it,
        // so the list settles before the row is bound.
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        val adapter = rv.adapter!!
        val row = adapter.createViewHolder(rv, adapter.getItemViewType(0)).also { adapter.bindViewHolder(it, 0) }.itemView

        StandIn.put("order/soSeToBulk", """{"result":"o9"}""")
        row.findViewById<View>(R.id.btOneClickSend).performClick()
        // The screen is destroyed before the send's answer is handled.
        controller.pause().stop().destroy()
        // The request still goes out with the row's orderId o3.
        assertEquals("o3", StandIn.awaitRequests("order/soSeToBulk").first().body.get("orderId").asString)
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        // The answer ("o9") arrives after destruction, and no activity is started from the
        // destroyed screen.
        assertEquals(null, shadowOf(controller.get()).nextStartedActivity)
    }
}
