/*
 * Runs the new-purchase-task flow under Robolectric across three screens, each one started from
 * the intent that the one before it captured. It seeds a single signed-in user and queues JSON
 * replies by request path, then launches NewTaskActivity. It checks the list query the activity
 * sent, the rows bound by the fragment whose type argument is "1", and the detail intent that a
 * row click starts. That intent is replayed into PurchaseNewTaskDetailActivity, where accepting
 * must post status "3" and pass the order number and products on to SalePurchaseContractActivity.
 * Each reply is queued before the screen or click that requests it.
 */
package com.talvanix.supersend.activity.view.purchase

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.talvanix.supersend.R
import com.talvanix.supersend.StandIn
import com.talvanix.supersend.activity.view.distribute.contract.SalePurchaseContractActivity
import com.talvanix.supersend.greendao.User7
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.viewcustom.ToastView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** J19: new purchase tasks are listed, one opens its detail, and accepting it leads on to the purchase contract. */
@RunWith(RobolectricTestRunner::class)
class NewTaskActivityTest {

    /**
     * The StandIn object itself serves as the JUnit rule, so each test runs inside whatever it
     * sets up and tears down.
     */
    @get:Rule
    val standIn = StandIn

    @Test
    fun listsNewPurchaseTasksAndAcceptingOneOpensThePurchaseContract() {
        StandIn.ensureStarted()
        // The user table is emptied first so that this user, with id 3, is the only one; the
        // copyOperatorId assertion below expects that 3.
        UserDbService.getInstance(RuntimeEnvironment.getApplication()).apply { deleteAllUser() }.saveUser(User7().apply {
            id = 3L; baseToken = "t"; companyId = "c1"
        })
        // Only the first contract has a salesman name, so the two bound rows cover the number
        // label both with and without the name suffix.
        StandIn.put("contract/getList", """{"result":{"contractList":[
            {"contractId":"k1","contractNo":"CG-1","salesmanName":"Wang","productItemsList":[]},
            {"contractId":"k2","contractNo":"CG-2","productItemsList":[]}]}}""")
        val home = Robolectric.buildActivity(NewTaskActivity::class.java).setup().get()

        // Two getList requests go out. The one whose body carries operatorStatus is the purchase
        // query checked here.
        val purchaseAsk = StandIn.awaitRequests("contract/getList", 2).map { it.body }.first { it.has("operatorStatus") }
        assertEquals("2", purchaseAsk.get("operatorStatus").asString)
        assertEquals(3, purchaseAsk.get("copyOperatorId").asInt)
        // The block returns null until the type-"1" fragment has a view and its adapter holds at
        // least two items, so the wait ends only after the reply is bound.
        val rv = StandIn.idleUntil {
            home.supportFragmentManager.fragments.filterIsInstance<NewTaskFragment>()
                .firstOrNull { it.arguments?.getString("type") == "1" }?.view?.findViewById<RecyclerView>(R.id.swipe_target)
                ?.takeIf { (it.adapter?.itemCount ?: 0) >= 2 }
        }
        val adapter = rv.adapter!!
        // Each position gets a fresh holder bound straight through the adapter, so the text checks
        // don't depend on which children the RecyclerView has laid out.
        val rows = (0..1).map { p -> adapter.createViewHolder(rv, adapter.getItemViewType(p)).also { adapter.bindViewHolder(it, p) } }
        assertEquals("合同号：CG-1  Wang", rows[0].itemView.findViewById<TextView>(R.id.tvContractNo).text.toString())
        assertEquals("合同号：CG-2", rows[1].itemView.findViewById<TextView>(R.id.tvContractNo).text.toString())
        // Clicking the second row, not the first, shows that the started intent carries that row's
        // own contractId, "k2".
        rows[1].itemView.findViewById<View>(R.id.item_click_layout).performClick()
        val toDetail = shadowOf(home).nextStartedActivity
        assertEquals(PurchaseNewTaskDetailActivity::class.java.name, toDetail.component!!.className)
        assertEquals("k2", toDetail.getStringExtra("contractId"))

        // The reply lists two products. They must give an adapter count of 2 here and a two-item
        // list in the contract intent later.
        StandIn.put("contract/getById", """{"result":{"contractNo":"CG-2","orderContractId":"d1","orderContractNo":"DD-1","salesmanName":"Li",
            "productItemsList":[{"productNo":"P1","unitPrice":"12"},{"productNo":"P2","unitPrice":"15"}]}}""")
        StandIn.put("contract/updateContractOperateStatus", """{"result":"1"}""")
        // Building the activity from the captured intent gives the detail screen the same
        // contractId extra that the row click set.
        val detail = Robolectric.buildActivity(PurchaseNewTaskDetailActivity::class.java, toDetail).setup().get()
        // The title stays empty until the getById reply has been applied, so the non-empty text
        // marks the end of loading.
        val content = StandIn.idleUntil { detail.findViewById<TextView>(R.id.tvTitleContent).text.toString().takeIf { it.isNotEmpty() } }
        assertTrue(content, content.contains("合同编号：CG-2") && content.contains("业务：Li"))
        assertEquals(2, detail.findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount)

        ToastView.lastTime = 0 // the app shows at most one such toast a second
        detail.findViewById<View>(R.id.btNext).performClick()
        // The accept body uses the key operateStatus, unlike the list query's operatorStatus, and
        // it must name the clicked contract.
        val accept = StandIn.awaitRequests("contract/updateContractOperateStatus").first().body
        assertEquals("3", accept.get("operateStatus").asString)
        assertEquals("k2", accept.get("contractId").asString)
        // The contract screen is only started after the update reply arrives, so the test waits
        // for it.
        val toContract = StandIn.idleUntil { shadowOf(detail).nextStartedActivity }
        assertEquals(SalePurchaseContractActivity::class.java.name, toContract.component!!.className)
        assertEquals("purchase", toContract.getStringExtra("type"))
        assertEquals("DD-1", toContract.getStringExtra("orderContractNo"))
        assertEquals(2, (toContract.getSerializableExtra("productItemsList") as List<*>).size)
        assertEquals("接受任务成功", ShadowToast.getTextOfLatestToast())
    }
}
