/*
 * Opens MineTaskActivity with type "2" and checks that it builds five tabs, each asking order/get
 * for one orderType with the signed-in user's id. StandIn answers every order/get with the same
 * two orders, so each tab's list gets both. The all-types tab's rows are then bound by hand, and a
 * tap on each checks which screen opens. An orderType 1 row goes to ProcessSurveyActivity with its
 * id; an orderType 4 row goes to ProcessSurveyDeliverGoodsActivity with its id and contract
 * number.
 */
package com.talvanix.supersend.activity.view.minetask

import android.content.Intent
import android.support.design.widget.TabLayout
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.talvanix.supersend.R
import com.talvanix.supersend.StandIn
import com.talvanix.supersend.greendao.User7
import com.talvanix.supersend.greendao.UserDbService
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** J18: "my tasks", opened from the ongoing purchase tab, asks the user's tasks per type and opens a production task's progress or a shipment task. */
@RunWith(RobolectricTestRunner::class)
class MineTaskActivityTest {

    @get:Rule
    val standIn = StandIn

    @Test
    fun listsTheUsersTasksPerTypeAndOpensEachKind() {
        StandIn.ensureStarted()
        UserDbService.getInstance(RuntimeEnvironment.getApplication()).apply { deleteAllUser() }.saveUser(User7().apply {
            id = 1L; baseToken = "t"; companyId = "c1"
        })
        // One answer serves all five tab requests.
        StandIn.put("order/get", """{"result":{"orderList":[
            {"id":"o1","contractNo":"SC-1","orderType":"1","orderStatus":"4"},
            {"id":"o2","contractNo":"CH-2","orderType":"4","orderStatus":"4","allFollowerNames":"Zhou"}]}}""")
        // what OngoingPurchaseGlobalDistributeFragment's empty-list button puts
        val activity = Robolectric.buildActivity(MineTaskActivity::class.java, Intent().putExtra("type", "2")).setup().get()

        val tabs = activity.findViewById<TabLayout>(R.id.sliding_tabs)
        assertEquals(5, tabs.tabCount)
        // All five requests, one per tab, are awaited before any list is read. Their orderType
        // values are compared as a set, so the order of the requests does not matter.
        val asks = StandIn.awaitRequests("order/get", 5).map { it.body }
        assertEquals(setOf("", "1", "2", "3", "4"), asks.map { it.get("orderType").asString }.toSet())
        // Every tab sends the stored user's id 1.
        asks.forEach { assertEquals(1, it.get("userId").asInt) }

        // Polls the fragments until the one whose orderType argument is empty has a view and at
        // least both orders in its adapter. idleUntil then returns that RecyclerView.
        val rv = StandIn.idleUntil {
            activity.supportFragmentManager.fragments.filterIsInstance<TaskFragment>()
                .firstOrNull { it.arguments?.getString("orderType") == "" }?.view?.findViewById<RecyclerView>(R.id.recycle_view)
                ?.takeIf { (it.adapter?.itemCount ?: 0) >= 2 }
        }
        val adapter = rv.adapter!!
        // Rows are created and bound through the adapter directly, so the checks do not depend on
        // which rows the RecyclerView has laid out.
        val rows = (0..1).map { p -> adapter.createViewHolder(rv, adapter.getItemViewType(p)).also { adapter.bindViewHolder(it, p) }.itemView }
        assertEquals("合同号：SC-1", rows[0].findViewById<TextView>(R.id.tv_tech).text.toString().trim())

        // The first order, orderType 1, opens the progress screen.
        rows[0].findViewById<View>(R.id.item_click_layout).performClick()
        val progress = shadowOf(activity).nextStartedActivity
        assertEquals(ProcessSurveyActivity::class.java.name, progress.component!!.className)
        assertEquals("o1", progress.getStringExtra("orderId"))
        // The second order, orderType 4, opens the shipment progress screen and also passes its
        // contract number.
        rows[1].findViewById<View>(R.id.item_click_layout).performClick()
        val shipment = shadowOf(activity).nextStartedActivity
        assertEquals(ProcessSurveyDeliverGoodsActivity::class.java.name, shipment.component!!.className)
        assertEquals("o2", shipment.getStringExtra("orderId"))
        assertEquals("CH-2", shipment.getStringExtra("contractNo"))
    }
}
