/*
 * Exercises ProcessDetailActivity, which lists the entries from process/getByTechId with one
 * footer item after them. A row's more icon opens a popup whose leave-message item shows the
 * message bar. Sending posts process/message/save with the trimmed text, the row's processId and
 * the signed-in user, then clears the field and asks the list again. Entries with a problem get
 * their own inner feedback list. A warehousing entry opens XXXDetailDetailActivity, which asks
 * process/getDetailInfo by processId. Each test seeds user id 1 named Zhou, whose id and name
 * appear in sent messages.
 */
package com.talvanix.supersend.activity.view.minetask

import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.talvanix.supersend.R
import com.talvanix.supersend.StandIn
import com.talvanix.supersend.greendao.User7
import com.talvanix.supersend.greendao.UserDbService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** J14: a process's entries are listed, a message left on one is sent and the list reloaded, and the stock entry opens the order's stock. */
@RunWith(RobolectricTestRunner::class)
class ProcessDetailActivityTest {

    @get:Rule
    val standIn = StandIn

    @Test
    fun leavesAMessageOnAnEntryAndOpensTheStock() {
        StandIn.ensureStarted()
        UserDbService.getInstance(RuntimeEnvironment.getApplication()).apply { deleteAllUser() }.saveUser(User7().apply {
            id = 1L; baseToken = "t"; companyId = "c1"; name = "Zhou"
        })
        StandIn.put("process/getByTechId", """{"result":[
            {"processId":11,"no":"C010","name":"Check in","operatorName":"Wu","messageList":[]},
            {"processId":12,"no":"F011","name":"Dyed","operatorName":"Qian","messageList":[]}]}""")
        // the extras ProcessSurveyActivity puts when a process is tapped
        val activity = Robolectric.buildActivity(ProcessDetailActivity::class.java, Intent()
            .putExtra("techId", "t2").putExtra("techType", "2").putExtra("orderType", "1").putExtra("unit", "米")
            .putExtra("orderId", "o5").putExtra("position", "2").putExtra("factoryId", "f1")
            .putExtra("factoryAbbreviation", "Mill B").putExtra("followerNames", "Qian").putExtra("followerIds", "7")
            .putExtra("editOrLook", false)).setup().get()

        assertEquals("t2", StandIn.awaitRequests("process/getByTechId").first().body.get("technologyId").asString)
        val rv = activity.findViewById<RecyclerView>(R.id.rvProcessDetail)
        StandIn.idleUntil { rv.adapter!!.itemCount.takeIf { it == 2 + 1 } } // the rows and a footer
        val adapter = rv.adapter!!
        // Both entry rows are bound by hand through the adapter; the footer at position 2 is left
        // out.
        val rows = (0..1).map { p -> adapter.createViewHolder(rv, adapter.getItemViewType(p)).also { adapter.bindViewHolder(it, p) } }
        assertEquals("Check in", rows[0].itemView.findViewById<TextView>(R.id.name).text.toString())
        assertEquals("Dyed", rows[1].itemView.findViewById<TextView>(R.id.name).text.toString())

        // The more icon on the second entry (processId 12) opens a popup window, which the test
        // reaches through the application's latest popup rather than the activity's views.
        rows[1].itemView.findViewById<View>(R.id.iv_more).performClick()
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<View>(R.id.ll_leave_msg_layout).performClick()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.ll_msg_layout).visibility)
        // The surrounding spaces check that the sent content is trimmed.
        activity.findViewById<EditText>(R.id.etMsg).setText(" Please recheck the width ")
        activity.findViewById<View>(R.id.tvSend).performClick()
        val sent = StandIn.awaitRequests("process/message/save").first().body
        assertEquals("Please recheck the width", sent.get("content").asString)
        assertEquals(12, sent.get("processId").asInt)
        assertEquals(1, sent.get("operatorId").asInt)
        assertEquals("Zhou", sent.get("operatorName").asString)
        // Waiting for the field to clear gives the send time to finish before the test checks for
        // the second list request.
        StandIn.idleUntil { activity.findViewById<EditText>(R.id.etMsg).text.toString().takeIf { it.isEmpty() } }
        assertEquals(2, StandIn.awaitRequests("process/getByTechId", 2).size)

        // The stock entry passes this screen's factoryId and orderId on.
        activity.findViewById<View>(R.id.StockLayout).performClick()
        val stock = shadowOf(activity).nextStartedActivity
        assertEquals(StockActivity::class.java.name, stock.component!!.className)
        assertEquals("f1", stock.getStringExtra("factoryId"))
        assertEquals("o5", stock.getStringExtra("orderId"))
        // Opening the stock leaves this screen open.
        assertFalse(activity.isFinishing)
    }

    @Test
    fun eachProblemReportShowsItsOwnFeedback() {
        StandIn.ensureStarted()
        UserDbService.getInstance(RuntimeEnvironment.getApplication()).apply { deleteAllUser() }.saveUser(User7().apply {
            id = 1L; baseToken = "t"; companyId = "c1"; name = "Zhou"
        })
        // entries as the server sends them without messages or problem images
        StandIn.put("process/getByTechId", """{"result":[
            {"processId":11,"no":"C010","name":"Check in","operatorName":"Wu"},
            {"processId":12,"no":"P099","operatorName":"Qian","problem":{"clothCar":"A1"}},
            {"processId":13,"no":"P099","operatorName":"Qian","problem":{"clothCar":"B2"}}]}""")
        val activity = Robolectric.buildActivity(ProcessDetailActivity::class.java, Intent()
            .putExtra("techId", "t2").putExtra("techType", "2").putExtra("orderType", "1").putExtra("unit", "米")
            .putExtra("orderId", "o5").putExtra("position", "2").putExtra("factoryId", "f1")
            .putExtra("factoryAbbreviation", "Mill B").putExtra("followerNames", "Qian").putExtra("followerIds", "7")
            .putExtra("editOrLook", false)).setup().get()

        val rv = activity.findViewById<RecyclerView>(R.id.rvProcessDetail)
        StandIn.idleUntil { rv.adapter!!.itemCount.takeIf { it == 3 + 1 } }
        val adapter = rv.adapter!!
        val rows = (0..2).map { p -> adapter.createViewHolder(rv, adapter.getItemViewType(p)).also { adapter.bindViewHolder(it, p) } }
        // The entry without messages keeps its more-messages link hidden.
        assertEquals(View.GONE, rows[0].itemView.findViewById<View>(R.id.tv_more_leave_msg).visibility)
        // Each problem row's nested feedback list is bound by hand and its texts are read. The
        // expected result pairs A1 with row 1 and B2 with row 2.
        val feedback = (1..2).map { p ->
            val inner = rows[p].itemView.findViewById<RecyclerView>(R.id.rv_probleam_feedback)
            val innerAdapter = inner.adapter!!
            (0 until innerAdapter.itemCount).map { i ->
                innerAdapter.createViewHolder(inner, innerAdapter.getItemViewType(i)).also { innerAdapter.bindViewHolder(it, i) }
                    .itemView.findViewById<TextView>(R.id.tv_problem_feedback).text.toString()
            }
        }
        assertEquals(listOf(listOf("布车号：A1"), listOf("布车号：B2")), feedback)
    }

    @Test
    fun theWarehousingDetailShowsTheBatchNumber() {
        StandIn.ensureStarted()
        UserDbService.getInstance(RuntimeEnvironment.getApplication()).apply { deleteAllUser() }.saveUser(User7().apply {
            id = 1L; baseToken = "t"; companyId = "c1"; name = "Zhou"; rightSupplierVisible = true; rightFactoryVisible = true
        })
        // A single warehousing entry, W012 with processId 21, whose detail is opened below.
        StandIn.put("process/getByTechId", """{"result":[{"processId":21,"no":"W012","name":"入仓","operatorName":"Wu","messageList":[]}]}""")
        StandIn.put("process/getDetailInfo", """{"result":{"processId":"21","materialName":"Cotton","level":"1","kgMeter":"12.5","unit":"kg",
            "volume":"3","vatNo":"B-0712","operatorName":"Wu"}}""")
        // Here destinationId and destinationType are given in place of techId and position, and
        // the list is still answered from process/getByTechId.
        val activity = Robolectric.buildActivity(ProcessDetailActivity::class.java, Intent()
            .putExtra("destinationId", "d1").putExtra("destinationType", "2").putExtra("orderType", "1").putExtra("unit", "米")
            .putExtra("orderId", "o5").putExtra("factoryId", "f1")
            .putExtra("factoryAbbreviation", "Mill B").putExtra("followerNames", "Qian").putExtra("followerIds", "7")
            .putExtra("editOrLook", false)).setup().get()
        val rv = activity.findViewById<RecyclerView>(R.id.rvProcessDetail)
        StandIn.idleUntil { rv.adapter!!.itemCount.takeIf { it == 1 + 1 } }
        val adapter = rv.adapter!!
        val row = adapter.createViewHolder(rv, adapter.getItemViewType(0)).also { adapter.bindViewHolder(it, 0) }
        // Tapping the detail area of the entry starts the detail screen.
        row.itemView.findViewById<View>(R.id.rl_detail_layout).performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(XXXDetailDetailActivity::class.java.name, next.component!!.className)

        // The detail screen is built from the captured intent and must ask getDetailInfo with the
        // entry's processId 21.
        val detail = Robolectric.buildActivity(XXXDetailDetailActivity::class.java, next).setup().get()
        assertEquals("21", StandIn.awaitRequests("process/getDetailInfo").first().body.get("processId").asString)
        val texts = detail.findViewById<RecyclerView>(R.id.rvDetailTD)
        StandIn.idleUntil { texts.adapter!!.itemCount.takeIf { it > 0 } }
        val shown = (0 until texts.adapter!!.itemCount).map { p ->
            texts.adapter!!.let { a -> a.createViewHolder(texts, a.getItemViewType(p)).also { a.bindViewHolder(it, p) } }
                .itemView.findViewById<TextView>(R.id.td_tv_text_content).text.toString()
        }
        // The vatNo B-0712 must appear as a batch-number line; on failure, the message lists every
        // text shown.
        assertTrue(shown.toString(), "批号：B-0712" in shown)
    }
}
