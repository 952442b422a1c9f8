package com.talvanix.supersend.activity.view.first_home

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.talvanix.supersend.R
import com.talvanix.supersend.StandIn
import com.talvanix.supersend.activity.view.home.SignedInHome
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J05: the follow-order tab lists the orders the server answers; an item opens its detail. */
@RunWith(RobolectricTestRunner::class)
class FirstHomeFragmentTest {

    @get:Rule
    val standIn = StandIn

    private fun row(rv: RecyclerView, position: Int): View {
        val adapter = rv.adapter!!
        val holder = adapter.createViewHolder(rv, adapter.getItemViewType(position))
        adapter.bindViewHolder(holder, position)
        return holder.itemView
    }

    @Test
    fun ordersFromTheServerAreListedAndAnItemOpensItsDetail() {
        SignedInHome.signIn()
        StandIn.put("orderContract/getList", """{"result":{"orderContractList":[
            {"orderContractId":"oc1","orderContractNo":"SO-001","orderContractType":"1","orderContractStatus":"2","hostCompanyName":"华纺"},
            {"orderContractId":"oc2","orderContractNo":"SO-002","orderContractType":"2","orderContractStatus":"3","hostCompanyName":"海澜"}]}}""")
        val home = org.robolectric.Robolectric.buildActivity(com.talvanix.supersend.activity.view.home.HomeActivity::class.java).setup().get()
        val first = home.supportFragmentManager.findFragmentByTag("TAB_FOLLOW_TASK")!!
        val byOrder = first.childFragmentManager.fragments.first { it is FirstByOrderFragment }
        val rv = byOrder.view!!.findViewById<RecyclerView>(R.id.swipe_target)
        StandIn.idleUntil { rv.adapter!!.itemCount.takeIf { it >= 3 } }

        assertEquals("订单号：SO-001", row(rv, 0).findViewById<TextView>(R.id.tvOrderNo).text.toString())
        assertEquals("订单号：SO-002", row(rv, 1).findViewById<TextView>(R.id.tvOrderNo).text.toString())
        assertEquals("c1", StandIn.requests("orderContract/getList").first().body.get("companyId").asString)

        row(rv, 1).findViewById<View>(R.id.item_click_layout).performClick()
        val detail = shadowOf(home).nextStartedActivity
        assertEquals(OrderDetailActivity::class.java.name, detail.component!!.className)
        assertEquals("oc2", detail.getStringExtra("orderContractId"))
        assertEquals("2", detail.getStringExtra("orderContractType"))
    }

    @Test
    fun theOverdueBannerCountsOrdersAndOpensTheOverdueList() {
        SignedInHome.signIn()
        StandIn.put("orderContract/getCountOverSubTime", """{"result":{"expiredCount":3,"comingSoonCount":2}}""")
        StandIn.put("orderContract/getByOverSubTime", """{"result":{"orderContractList":[
            {"orderContractId":"oc7","orderContractNo":"SO-007","orderContractType":"1","orderContractStatus":"2"},
            {"orderContractId":"oc8","orderContractNo":"SO-008","orderContractType":"2","orderContractStatus":"2"}]}}""")
        val home = org.robolectric.Robolectric.buildActivity(com.talvanix.supersend.activity.view.home.HomeActivity::class.java).setup().get()
        val first = home.supportFragmentManager.findFragmentByTag("TAB_FOLLOW_TASK")!!.view!!
        assertEquals("您有3个订单已经逾期，2个订单即将逾期",
            StandIn.idleUntil { first.findViewById<TextView>(R.id.tvOverDueCount).text.toString().takeIf { it.isNotEmpty() } })
        assertEquals(View.VISIBLE, first.findViewById<View>(R.id.overdueLayout).visibility)

        first.findViewById<View>(R.id.overdueLayout).performClick()
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(OverdueOrderActivity::class.java.name, intent.component!!.className)
        val overdue = org.robolectric.Robolectric.buildActivity(OverdueOrderActivity::class.java, intent).setup().get()
        val rv = overdue.findViewById<RecyclerView>(R.id.swipe_target)
        StandIn.idleUntil { rv.adapter!!.itemCount.takeIf { it >= 3 } }
        assertEquals(listOf("订单号：SO-007", "订单号：SO-008"), listOf(0, 1).map { row(rv, it).findViewById<TextView>(R.id.tvOrderNo).text.toString() })
        assertEquals("1", StandIn.requests("orderContract/getByOverSubTime").last().body.get("receivedId").asString)
    }
}
