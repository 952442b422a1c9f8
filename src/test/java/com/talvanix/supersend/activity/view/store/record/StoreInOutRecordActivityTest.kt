/*
 * Robolectric tests of StoreInOutRecordActivity, which requests my/stock/log/getList for the
 * user's company when it starts. The first test checks how the answer's in and out totals are
 * written, and that a tapped record opens StoreInOutRecordDetailActivity with its id. The second
 * checks the page number sent after a load-more and again after the filter is confirmed.
 */
package com.talvanix.supersend.activity.view.store.record

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout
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

/** J35: the in/out record screen lists the stock moves with in/out totals and opens a record's detail. */
@RunWith(RobolectricTestRunner::class)
class StoreInOutRecordActivityTest {

    @get:Rule
    val standIn = StandIn

    @Test
    fun listsMovesWithTotalsAndOpensTheTappedRecord() {
        UserDbService.getInstance(RuntimeEnvironment.getApplication()).apply { deleteAllUser() }.saveUser(User7().apply {
            id = 1L; baseToken = "t"; companyId = "c1"
        })
        // Out amounts come back negative. outKg -4, outMeter -30 and outY 0 are shown as
        // 4.0公斤+30.0米+0.0码: the signs are dropped and one decimal is added. inVolume 3 becomes
        // 进3.0匹.
        StandIn.put("my/stock/log/getList", """{"result":{"inVolume":3,"inKg":12.5,"inMeter":0,"inY":0,
            "outVolume":-2,"outKg":-4,"outMeter":-30,"outY":0,"myStockLogList":[
            {"myStockLogId":"L1","vatNo":"V-101","volume":"1","kgMeter":"12.5"},
            {"myStockLogId":"L2","vatNo":"V-102","volume":"2","kgMeter":"30"}]}}""")
        val activity = Robolectric.buildActivity(StoreInOutRecordActivity::class.java).setup().get()

        assertEquals("c1", StandIn.awaitRequests("my/stock/log/getList").last().body.get("companyId").asString)
        val out = activity.findViewById<TextView>(R.id.tvOutNumber)
        // The totals are written only when the answer arrives, so the test idles until the out
        // label is no longer empty.
        StandIn.idleUntil { out.text.toString().takeIf { it.isNotEmpty() } }
        assertEquals("4.0公斤+30.0米+0.0码", out.text.toString())
        assertEquals("进3.0匹", activity.findViewById<TextView>(R.id.tvInVolume).text.toString())

        val rv = activity.findViewById<RecyclerView>(R.id.swipe_target)
        val adapter = rv.adapter!!
        assertEquals(2, adapter.itemCount)
        // Row 1 is built directly from the adapter and shows the second record's vatNo.
        val second = adapter.createViewHolder(rv, adapter.getItemViewType(1)).also { adapter.bindViewHolder(it, 1) }.itemView
        assertEquals("V-102", second.findViewById<TextView>(R.id.tvVatNumber).text.toString())
        second.findViewById<View>(R.id.item_click_layout).performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(StoreInOutRecordDetailActivity::class.java.name, next.component!!.className)
        // The detail screen is opened by myStockLogId, which is L2 for the second row.
        assertEquals("L2", next.getStringExtra("myStockLogId"))
    }

    @Test
    fun aFilterConfirmedAfterALoadMoreAsksForTheFirstPage() {
        UserDbService.getInstance(RuntimeEnvironment.getApplication()).apply { deleteAllUser() }.saveUser(User7().apply {
            id = 1L; baseToken = "t"; companyId = "c1"
        })
        StandIn.put("my/stock/log/getList", """{"result":{"myStockLogList":[{"myStockLogId":"L1","vatNo":"V-101"}]}}""")
        val activity = Robolectric.buildActivity(StoreInOutRecordActivity::class.java).setup().get()
        val rv = activity.findViewById<RecyclerView>(R.id.swipe_target)
        StandIn.idleUntil { rv.adapter?.itemCount?.takeIf { it == 1 } }
        // Setting isLoadingMore starts a load of the next page, so the second request asks for
        // page 2.
        activity.findViewById<SwipeToLoadLayout>(R.id.swipeToLoadLayout).isLoadingMore = true
        assertEquals(2, StandIn.awaitRequests("my/stock/log/getList", 2).last().body.get("page").asInt)

        activity.findViewById<View>(R.id.tvFilterSure).performClick()
        // Confirming the filter asks again from page 1 rather than page 3, so the page count is
        // reset before the third request.
        assertEquals(1, StandIn.awaitRequests("my/stock/log/getList", 3).last().body.get("page").asInt)
    }
}
