package com.talvanix.supersend.activity.view.minetask.task_manager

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

/** J14: the task manager's sale tab lists the contracts the server answers and opens a contract's progress. */
@RunWith(RobolectricTestRunner::class)
class TaskManagerActivityTest {

    @get:Rule
    val standIn = StandIn

    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun saleTabListsContractsAndOpensTheProgressOfTheTappedOne() {
        StandIn.ensureStarted()
        UserDbService.getInstance(RuntimeEnvironment.getApplication()).apply { deleteAllUser() }.saveUser(User7().apply {
            id = 1L; baseToken = "t"; companyId = "c1"; companyVersion = 2
        })
        StandIn.put("user/getUserByCompany", """{"result":{"userList":[{"id":5,"name":"Zhao"}]}}""")
        StandIn.put("order/get", """{"result":{"orderList":[]}}""")
        StandIn.put("contract/getList", """{"result":{"contractList":[
            {"contractId":"k1","contractNo":"XS-001","operatorStatus":"2","salesmanName":"Wang","productItemsList":[]},
            {"contractId":"k2","contractNo":"XS-002","operatorStatus":"3","salesmanName":"Li","productItemsList":[]}]}}""")
        val activity = Robolectric.buildActivity(TaskManagerActivity::class.java,
            Intent().putExtra("type", "1")).setup().get()

        val sent = StandIn.awaitRequests("contract/getList").first().body
        assertEquals("1", sent.get("hostType").asString)
        assertEquals("c1", sent.get("companyId").asString)
        assertEquals("新建销售任务", activity.findViewById<TextView>(R.id.btNewTask).text.toString())

        val rv = StandIn.idleUntil {
            activity.supportFragmentManager.fragments.filterIsInstance<TaskManagerOrderPurchaseFragment>()
                .firstOrNull()?.view?.findViewById<RecyclerView>(R.id.swipe_target)
                ?.takeIf { (it.adapter?.itemCount ?: 0) >= 2 }
        }
        // rows are bound as the list binds them when they scroll into view
        val adapter = rv.adapter!!
        val rows = (0..1).map { p -> adapter.createViewHolder(rv, adapter.getItemViewType(p)).also { adapter.bindViewHolder(it, p) } }
        val shown = rows.flatMap { texts(it.itemView) }
        assertTrue(shown.toString(), shown.contains("合同号：XS-001") && shown.contains("合同号：XS-002") && shown.contains("业务：Li"))

        rows[1].itemView.findViewById<View>(R.id.item_click_layout).performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(ProcessSurveyOrderDetailActivity::class.java.name, next.component!!.className)
        assertEquals("k2", next.getStringExtra("contractId"))
    }
}
