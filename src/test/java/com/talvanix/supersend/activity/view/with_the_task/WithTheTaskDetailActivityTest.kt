/*
 * Checks the screen that lists one follower's tasks of a given order type. Each test stores a
 * signed-in user in the local database, sets StandIn's reply for order/get, and opens the activity
 * with the follower (parsed from JSON) as the "bean" extra and "4" as the "type" extra. The tests
 * then read the request the screen sent, wait for the list fragment's RecyclerView to fill, bind
 * rows by hand to check their text, and click one to see which screen starts. With
 * rightGlobalDistribute set, the follower's id is expected under salerId; without it, under
 * userId.
 */
package com.talvanix.supersend.activity.view.with_the_task

import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.StandIn
import com.talvanix.supersend.activity.view.minetask.ProcessSurveyDeliverGoodsActivity
import com.talvanix.supersend.bean.WithTheTaskGlobalBean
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

/** J18: a follower's shipment tasks, opened from the with-the-task overview, list what the server answers and open a task. */
@RunWith(RobolectricTestRunner::class)
class WithTheTaskDetailActivityTest {

    @get:Rule
    val standIn = StandIn

    @Test
    fun listsTheFollowersShipmentTasksAndOpensOne() {
        StandIn.ensureStarted()
        // Clearing the table first leaves this user as the only row, so a user saved by another
        // test cannot change the token or company the screen sends.
        UserDbService.getInstance(RuntimeEnvironment.getApplication()).apply { deleteAllUser() }.saveUser(User7().apply {
            id = 1L; baseToken = "t"; companyId = "c1"
        })
        // Two orders of type 4; the second has two shipping rows, so its product line has two
        // numbers to join.
        StandIn.put("order/get", """{"result":{"orderList":[
            {"id":"o1","contractNo":"CH-1","orderType":"4","shippingStatus":"1","shippingList":[{"productNo":"P1"}]},
            {"id":"o2","contractNo":"CH-2","orderType":"4","shippingStatus":"1","shippingList":[{"productNo":"P2"},{"productNo":"P3"}]}]}}""")
        // Gson builds the follower the way a server reply would be parsed; its own orderList is
        // empty, so the rows checked below come from the order/get reply.
        val follower = Gson().fromJson("""{"id":"u9","name":"Zhou","orderList":[]}""", WithTheTaskGlobalBean.ResultBean::class.java)
        val activity = Robolectric.buildActivity(WithTheTaskDetailActivity::class.java,
            Intent().putExtra("bean", follower).putExtra("type", "4")).setup().get()

        // The first order/get body must carry the follower's id and the value of the type extra.
        val sent = StandIn.awaitRequests("order/get").first().body
        assertEquals("u9", sent.get("userId").asString)
        assertEquals("4", sent.get("orderType").asString)

        // The list sits inside a fragment, so the test idles until some fragment's view holds the
        // RecyclerView with at least two items; idleUntil hands back that non-null view.
        val rv = StandIn.idleUntil {
            activity.supportFragmentManager.fragments.firstNotNullOfOrNull { it.view?.findViewById<RecyclerView>(R.id.mine_task_recycleview) }
                ?.takeIf { (it.adapter?.itemCount ?: 0) >= 2 }
        }
        val adapter = rv.adapter!!
        // Rows are created and bound directly through the adapter, so the checks do not depend on
        // where layout placed them on screen.
        val rows = (0..1).map { p -> adapter.createViewHolder(rv, adapter.getItemViewType(p)).also { adapter.bindViewHolder(it, p) } }
        assertEquals("合同号：CH-1", rows[0].itemView.findViewById<TextView>(R.id.tv_tech).text.toString())
        assertEquals("合同号：CH-2", rows[1].itemView.findViewById<TextView>(R.id.tv_tech).text.toString())
        // The product numbers follow the 产品： label joined by 、: P2 and P3 give 产品：P2、P3.
        assertEquals("产品：P2、P3", rows[1].itemView.findViewById<TextView>(R.id.tvProducts).text.toString())

        // Clicking the second row must start the task screen with that order's id, o2.
        rows[1].itemView.findViewById<View>(R.id.item_click_layout).performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(ProcessSurveyDeliverGoodsActivity::class.java.name, next.component!!.className)
        assertEquals("o2", next.getStringExtra("orderId"))
    }

    @Test
    fun aShipmentTaskWithoutShippingRowsIsListed() {
        StandIn.ensureStarted()
        UserDbService.getInstance(RuntimeEnvironment.getApplication()).apply { deleteAllUser() }.saveUser(User7().apply {
            id = 1L; baseToken = "t"; companyId = "c1"
        })
        // This order has no shippingList field at all, yet its row must still bind and show the
        // contract number.
        StandIn.put("order/get", """{"result":{"orderList":[
            {"id":"o1","contractNo":"CH-1","orderType":"4","shippingStatus":"1"}]}}""")
        val follower = Gson().fromJson("""{"id":"u9","name":"Zhou","orderList":[]}""", WithTheTaskGlobalBean.ResultBean::class.java)
        val activity = Robolectric.buildActivity(WithTheTaskDetailActivity::class.java,
            Intent().putExtra("bean", follower).putExtra("type", "4")).setup().get()

        val rv = StandIn.idleUntil {
            activity.supportFragmentManager.fragments.firstNotNullOfOrNull { it.view?.findViewById<RecyclerView>(R.id.mine_task_recycleview) }
                ?.takeIf { (it.adapter?.itemCount ?: 0) >= 2 }
        }
        val adapter = rv.adapter!!
        val row = adapter.createViewHolder(rv, adapter.getItemViewType(0)).also { adapter.bindViewHolder(it, 0) }
        assertEquals("合同号：CH-1", row.itemView.findViewById<TextView>(R.id.tv_tech).text.toString())
    }

    @Test
    fun aGlobalDistributorAsksForTheFollowersTasks() {
        StandIn.ensureStarted()
        UserDbService.getInstance(RuntimeEnvironment.getApplication()).apply { deleteAllUser() }.saveUser(User7().apply {
            // rightGlobalDistribute is the only change from the user in the first test.
            id = 1L; baseToken = "t"; companyId = "c1"; rightGlobalDistribute = true
        })
        // An empty order list is enough, since this test checks only the request.
        StandIn.put("order/get", """{"result":{"orderList":[]}}""")
        val follower = Gson().fromJson("""{"id":"u9","name":"Zhou","orderList":[]}""", WithTheTaskGlobalBean.ResultBean::class.java)
        Robolectric.buildActivity(WithTheTaskDetailActivity::class.java, Intent().putExtra("bean", follower).putExtra("type", "4")).setup()

        // With the flag set, the follower's id is expected under salerId.
        assertEquals("u9", StandIn.awaitRequests("order/get").first().body.get("salerId").asString)
    }
}
