/*
 * Covers ProcessSurveyActivity, which asks follower/progressOverview for the orderId extra. It
 * fills the contract header, a process list from techList and a destination list from
 * destinationList. A tapped process opens ProcessDetailActivity with its technologyId, a one-based
 * position and the order id. The resend button posts order/sendOrderAgain: an error answer shows a
 * toast and keeps the screen, while a success opens DistributeActivity for the returned order and
 * finishes this one. The tests also check that a missing techList and an autoJump to an absent
 * process both stay on the overview.
 */
package com.talvanix.supersend.activity.view.minetask

import android.content.Intent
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
import org.robolectric.shadows.ShadowToast
import com.talvanix.supersend.activity.view.distribute.DistributeActivity
import com.talvanix.supersend.global.KeyInterface
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue

/** J14: a production order's progress lists its processes from the server and opens a process's detail; sending the order again opens the distribution of the new order. */
@RunWith(RobolectricTestRunner::class)
class ProcessSurveyActivityTest {

    @get:Rule
    val standIn = StandIn

    @Test
    fun listsTheProcessesAndOpensTheTappedOne() {
        StandIn.ensureStarted()
        UserDbService.getInstance(RuntimeEnvironment.getApplication()).apply { deleteAllUser() }.saveUser(User7().apply {
            id = 1L; baseToken = "t"; companyId = "c1"
        })
        // Two processes. Only t1 has output (3 pieces, 90), and its followerNames are
        // comma-separated.
        StandIn.put("follower/progressOverview", """{"result":{"contractNo":"SC-5","orderType":"1","orderStatus":"2","unit":"米",
            "techList":[{"technologyId":"t1","technologyType":"1","techName":"Dye","status":"1","sumVolume":"3","sumKgMeter":"90","factoryAbbreviation":"Mill A","followerNames":"Zhou,Wu"},
                        {"technologyId":"t2","technologyType":"2","techName":"Print","status":"0","sumVolume":"0","sumKgMeter":"0","factoryAbbreviation":"Mill B","followerNames":"Qian"}],
            "destinationList":[]}}""")
        val activity = Robolectric.buildActivity(ProcessSurveyActivity::class.java, Intent().putExtra("orderId", "o5")).setup().get()

        assertEquals("o5", StandIn.awaitRequests("follower/progressOverview").first().body.get("orderId").asString)
        // The header prefixes the contract number and is awaited because it is filled from the
        // answer.
        StandIn.idleUntil { activity.findViewById<TextView>(R.id.tvProductNo).text.toString().takeIf { it == "合同号SC-5" } }
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.AllButtonNext).visibility)
        val rv = activity.findViewById<RecyclerView>(R.id.rvTechPS)
        val adapter = rv.adapter!!
        assertEquals(2, adapter.itemCount)
        val rows = (0..1).map { p -> adapter.createViewHolder(rv, adapter.getItemViewType(p)).also { adapter.bindViewHolder(it, p) } }
        // sumVolume 3 and sumKgMeter 90 are joined with the order's unit 米.
        assertEquals("累计出厂：3匹  90米", rows[0].itemView.findViewById<TextView>(R.id.tv_out_factory).text.toString())
        // The comma-separated followers "Zhou,Wu" are shown space-separated in parentheses.
        assertEquals("(Zhou Wu)", rows[0].itemView.findViewById<TextView>(R.id.tv_name_pps).text.toString())

        // Tapping the second row (index 1) sends position "2", so positions are one-based.
        rows[1].itemView.findViewById<View>(R.id.item_click_layout).performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(ProcessDetailActivity::class.java.name, next.component!!.className)
        assertEquals("t2", next.getStringExtra("techId"))
        assertEquals("2", next.getStringExtra("position"))
        assertEquals("o5", next.getStringExtra("orderId"))
    }

    @Test
    fun sendingAgainOpensTheNewOrdersDistributionAndARefusalKeepsTheScreen() {
        StandIn.ensureStarted()
        UserDbService.getInstance(RuntimeEnvironment.getApplication()).apply { deleteAllUser() }.saveUser(User7().apply {
            id = 1L; baseToken = "t"; companyId = "c1"
        })
        // Even with empty lists, the action bar with the resend button appears.
        StandIn.put("follower/progressOverview", """{"result":{"contractNo":"SC-5","orderType":"1","orderStatus":"2","unit":"米","techList":[],"destinationList":[]}}""")
        val activity = Robolectric.buildActivity(ProcessSurveyActivity::class.java, Intent().putExtra("orderId", "o5")).setup().get()
        StandIn.idleUntil { activity.findViewById<View>(R.id.AllButtonNext).visibility.takeIf { it == View.VISIBLE } }
        val again = activity.findViewById<TextView>(R.id.btNext)
        assertEquals("重新派单", again.text.toString())

        // The first resend gets an error answer with code 001.
        StandIn.putError("order/sendOrderAgain", "001", "refused")
        again.performClick()
        StandIn.awaitRequests("order/sendOrderAgain")
        // The toast shows KeyInterface.ERROR, not the server's message, and the screen stays open.
        StandIn.idleUntil { ShadowToast.getTextOfLatestToast()?.takeIf { it == KeyInterface.ERROR } }
        assertFalse(activity.isFinishing)

        // Replacing the answer makes the second click succeed with new order o6.
        StandIn.put("order/sendOrderAgain", """{"result":"o6"}""")
        again.performClick()
        // The second request's body is read; it still names the old order and the user's id.
        val sent = StandIn.awaitRequests("order/sendOrderAgain", 2)[1].body
        assertEquals("o5", sent.get("orderId").asString)
        assertEquals(1, sent.get("operatorId").asInt)
        // idleUntil returns the started intent as soon as one has been recorded.
        val next = StandIn.idleUntil { shadowOf(activity).nextStartedActivity }
        assertEquals(DistributeActivity::class.java.name, next.component!!.className)
        assertEquals("o5", next.getStringExtra("oldOrderId"))
        assertEquals("o6", next.getStringExtra("orderId"))
        // orderTypeEnum carries the overview's orderType 1, and fromType is 7.
        assertEquals("1", next.getStringExtra("orderTypeEnum"))
        assertEquals("7", next.getStringExtra("fromType"))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun anAnswerWithoutTheProcessListShowsItsDestinations() {
        StandIn.ensureStarted()
        UserDbService.getInstance(RuntimeEnvironment.getApplication()).apply { deleteAllUser() }.saveUser(User7().apply {
            id = 1L; baseToken = "t"; companyId = "c1"
        })
        // an order sent straight to the warehouse: the server leaves techList out
        StandIn.put("follower/progressOverview", """{"result":{"contractNo":"SC-7","orderType":"1","orderStatus":"1","unit":"米",
            "destinationList":[{"destinationId":"d1","destinationType":"2","status":"1","followerNames":"Zhou"}]}}""")
        val activity = Robolectric.buildActivity(ProcessSurveyActivity::class.java, Intent().putExtra("orderId", "o7")).setup().get()

        StandIn.awaitRequests("follower/progressOverview")
        val rv = activity.findViewById<RecyclerView>(R.id.rvDestinationPS)
        StandIn.idleUntil { rv.adapter!!.itemCount.takeIf { it == 1 } }
        val row = rv.adapter!!.let { a -> a.createViewHolder(rv, a.getItemViewType(0)).also { a.bindViewHolder(it, 0) } }
        // destinationType 2 is shown as the sent-to-warehouse text.
        assertEquals("发到仓库", row.itemView.findViewById<TextView>(R.id.tv_destination).text.toString())
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.tvDestinationLayout).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.tvProcessLayout).visibility)
        // The missing techList leaves an empty process adapter rather than none at all.
        assertEquals(0, activity.findViewById<RecyclerView>(R.id.rvTechPS).adapter!!.itemCount)
    }

    @Test
    fun aJumpToAProcessThatTheAnswerLacksStaysOnTheOverview() {
        StandIn.ensureStarted()
        UserDbService.getInstance(RuntimeEnvironment.getApplication()).apply { deleteAllUser() }.saveUser(User7().apply {
            id = 1L; baseToken = "t"; companyId = "c1"
        })
        StandIn.put("follower/progressOverview", """{"result":{"contractNo":"SC-8","orderType":"1","orderStatus":"1","unit":"米","techList":[],"destinationList":[]}}""")
        // autoJump asks for process t9, which the empty techList does not contain.
        val activity = Robolectric.buildActivity(ProcessSurveyActivity::class.java,
            Intent().putExtra("orderId", "o8").putExtra("autoJump", true).putExtra("techId", "t9")).setup().get()

        StandIn.idleUntil { activity.findViewById<TextView>(R.id.tvProductNo).text.toString().takeIf { it == "合同号SC-8" } }
        // No activity is started for the absent process.
        assertEquals(null, shadowOf(activity).nextStartedActivity)
        assertFalse(activity.isFinishing)
    }
}
