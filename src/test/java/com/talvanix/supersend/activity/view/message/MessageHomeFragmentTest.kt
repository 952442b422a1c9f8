/*
 * Checks the home screen's message tab. It opens the tab, finds the MessageFragment whose category
 * argument is 1 among the tab's child fragments, and reads that page's rows and the requests
 * StandIn recorded. The one message/get answer is registered for the path, so each category page
 * receives the same two messages. The read-all click is therefore expected to send four update
 * requests, and the test drains late answers before it ends.
 */
package com.talvanix.supersend.activity.view.message

import android.support.v7.widget.RecyclerView
import android.os.Looper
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

/** J42: the message tab lists the task messages the server answers; "all read" clears the badge. */
@RunWith(RobolectricTestRunner::class)
class MessageHomeFragmentTest {

    @get:Rule
    val standIn = StandIn

    @Test
    fun taskMessagesAreListedAndMarkingAllReadClearsTheBadge() {
        StandIn.put("message/get", """{"result":[
            {"message_id":1,"title":"新任务","content":"订单SO-001待处理","operateUserName":"李小红","createTime":"1700000000000","read":"0"},
            {"message_id":2,"title":"任务完成","content":"订单SO-002已完成","operateUserName":"王小明","createTime":"1700000000000","read":"1"}]}""")
        val home = SignedInHome.home(1)
        home.findViewById<View>(R.id.clickMessage).performClick()
        // The badge must become visible; only the first message has read set to 0.
        StandIn.idleUntil { home.findViewById<View>(R.id.bt_msg_number).takeIf { it.visibility == View.VISIBLE } }

        val tasks = home.supportFragmentManager.findFragmentByTag("TAB_MESSAGE")!!.childFragmentManager.fragments.filterIsInstance<MessageFragment>()
            .first { it.arguments?.getString("category") == "1" }
        val rv = tasks.view!!.findViewById<RecyclerView>(R.id.custom_recruit_list)
        // The two messages sit at rows 1 and 3, so other rows are interleaved with them. Waiting
        // for at least five rows makes sure both message rows exist before binding.
        StandIn.idleUntil { rv.adapter!!.itemCount.takeIf { it >= 5 } }
        val contents = listOf(1, 3).map { position ->
            rv.adapter!!.createViewHolder(rv, rv.adapter!!.getItemViewType(position)).also { rv.adapter!!.bindViewHolder(it, position) }
                .itemView.findViewById<TextView>(R.id.tv_message_content).text.toString()
        }
        assertEquals(listOf("订单SO-001待处理", "订单SO-002已完成"), contents)
        // The category 1 request must carry acceptUserId 1.
        assertEquals("1", StandIn.requests("message/get").first { it.body.get("category").asString == "1" }.body.get("acceptUserId").asString)

        // haveRead belongs to the tab's own view, not to a category page.
        home.supportFragmentManager.findFragmentByTag("TAB_MESSAGE")!!.view!!.findViewById<View>(R.id.haveRead).performClick()
        // Waits for four update requests, one per category page, before expecting the badge to be
        // hidden.
        StandIn.awaitRequests("message/updateWhetherReadByAcceptUserIdAndCategory", 4)
        StandIn.idleUntil { home.findViewById<View>(R.id.bt_msg_number).takeIf { it.visibility == View.INVISIBLE } }
        // the other categories' answers are handled here, while their fragments still have views
        Thread.sleep(500)
        shadowOf(Looper.getMainLooper()).idle()
    }
}
