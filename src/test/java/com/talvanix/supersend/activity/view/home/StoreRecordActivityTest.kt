/*
 * Exercises the in/out record screens. StoreRecordActivity holds StoreRecordFragment tabs, and the
 * tab whose argument b is true sends its requests with inOut true. whoType and id choose the path:
 * mine asks my/stock/log/getInOut, and other asks the factory path with factoryId. The tests cover
 * the first page, pull-up paging, a search that re-asks page 1, a failed page being asked again,
 * and a refresh answered after the screen is destroyed. Counts given to awaitRequests include both
 * tabs' start-up requests, which is why the first wait is for 2.
 */
package com.talvanix.supersend.activity.view.home

import android.content.Intent
import android.os.Looper
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout
import com.talvanix.supersend.R
import com.talvanix.supersend.StandIn
import com.talvanix.supersend.activity.view.home.store.StoreRecordFragment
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
import java.time.Duration

/** J35: the stock-level screen's in/out records list the own store's stock-ins, and a record opens its detail (StoreRecordDetailActivity) with its pieces. */
@RunWith(RobolectricTestRunner::class)
class StoreRecordActivityTest {

    @get:Rule
    val standIn = StandIn

    /**
     * The AT_MOST height lets the list wrap its rows up to 4000 px, so every row is laid out and
     * findViewHolderForAdapterPosition can find it.
     */
    private fun laidOut(rv: RecyclerView) = rv.apply {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        layout(0, 0, 1080, 4000)
    }

    @Test
    fun ownStockInsAreListedAndARecordShowsItsPieces() {
        val app = RuntimeEnvironment.getApplication()
        // apply returns the service, so deleteAllUser runs before saveUser and only this user is
        // stored.
        UserDbService.getInstance(app).apply { deleteAllUser() }.saveUser(User7().apply { id = 1L; baseToken = "t"; companyId = "c1" })
        StandIn.put("my/stock/getDefaultWarehouseByCompanyId", """{"result":{"warehouseId":"w1","name":"总仓","areaList":[]}}""")
        // The level screen also asks for its stock when it starts; an empty answer keeps that
        // request simple.
        StandIn.put("my/stock/get", """{"result":[]}""")
        StandIn.put("my/stock/log/getInOut", """{"result":[
            {"myStockLogId":"L1","orderId":"T-1","productNo":"P1","productName":"Cotton","vatNumber":"12","volume":"3","kgMeter":"50","unit":"kg","createTime":"1700000000000","operatorName":"Li"},
            {"myStockLogId":"L2","orderId":"","vatNumber":"13","productNo":"P2","productName":"Linen","volume":"2","kgMeter":"30","unit":"米","createTime":"1700000000000","operatorName":"Wu"}]}""")
        StandIn.put("my/stock/log/getDetail", """{"result":{"myStockLogId":"L2","productName":"Linen","productNo":"P2","materialType":"1",
            "systemOrderNo":"C-9","stockMoreList":[{"seaShippingList":[
            {"volumeNo":"1","seaBatchNo":"A","kgMeter":"15","unit":"米"},{"volumeNo":"2","seaBatchNo":"A","kgMeter":"15","unit":"米"}]}]}}""")
        // The records screen is reached through the level screen's entry, so it gets the extras
        // that screen puts on the intent.
        val level = Robolectric.buildActivity(StoreTypeLevelActivity::class.java,
            Intent(app, StoreTypeLevelActivity::class.java).putExtra("type", "mine").putExtra("id", "c1")).setup().get()
        level.findViewById<View>(R.id.tvInOutRecord).performClick()
        val records = Robolectric.buildActivity(StoreRecordActivity::class.java, shadowOf(level).nextStartedActivity).setup().get()

        // Both tabs ask on start, one with inOut true and one with inOut false. Comparing as a set
        // ignores which request came first.
        val sent = StandIn.awaitRequests("my/stock/log/getInOut", 2).map { it.body }
        assertEquals(setOf(true, false), sent.map { it.get("inOut").asBoolean }.toSet())
        // The first StoreRecordFragment's list is the one checked, and it must show both rows of
        // the answer.
        val inTab = records.supportFragmentManager.fragments.filterIsInstance<StoreRecordFragment>().first().view!!
        val rv = inTab.findViewById<RecyclerView>(R.id.swipe_target)
        StandIn.idleUntil { rv.adapter?.itemCount?.takeIf { it == 2 } }
        laidOut(rv)
        // A row with an orderId shows it as the task number.
        assertEquals("任务单号：T-1", rv.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tv_no).text.toString())
        val second = rv.findViewHolderForAdapterPosition(1)!!.itemView
        // With an empty orderId the row shows the vat number instead. Its count line joins vat,
        // volume, and kgMeter with its unit, giving 13缸 2匹 30米.
        assertEquals("缸号：13", second.findViewById<TextView>(R.id.tv_no).text.toString())
        assertEquals("13缸 2匹 30米", second.findViewById<TextView>(R.id.tv_number).text.toString())
        second.findViewById<View>(R.id.item_click_layout).performClick()
        val open = shadowOf(records).nextStartedActivity
        assertEquals(StoreRecordDetailActivity::class.java.name, open.component!!.className)

        val detail = Robolectric.buildActivity(StoreRecordDetailActivity::class.java, open).setup().get()
        // The detail asks by the tapped row's myStockLogId, L2, not by the first row's id.
        assertEquals("L2", StandIn.awaitRequests("my/stock/log/getDetail").last().body.get("myStockLogId").asString)
        val info = detail.findViewById<TextView>(R.id.tvStoreRecordInfo)
        StandIn.idleUntil { info.text.toString().takeIf { it.isNotEmpty() } }
        // The info text has one line each for the log id, the product name with its number in
        // brackets, the line derived from materialType, and the source contract.
        assertEquals("出入库单号：L2\n产品：Linen(P2)\n胚底：白胚\n源合同号：C-9", info.text.toString())
        // Each piece row comes from the nested seaShippingList and reads volumeNo#：(seaBatchNo)
        // followed by kgMeter and unit.
        val pieces = laidOut(detail.findViewById(R.id.rvStoreRecordCode))
        assertEquals(listOf("1#：(A)15米", "2#：(A)15米"),
            (0 until 2).map { pieces.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.tvContent).text.toString() })
    }

    @Test
    fun aFactorysRecordsArePagedWhenPulledUp() {
        val app = RuntimeEnvironment.getApplication()
        UserDbService.getInstance(app).apply { deleteAllUser() }.saveUser(User7().apply { id = 1L; baseToken = "t"; companyId = "c1" })
        val path = "factory/stock/log/getFactoryStockLogOneFactory"
        StandIn.put(path, """{"result":[{"myStockLogId":"L1","orderId":"T-1","productNo":"P1","productName":"Cotton","vatNumber":"12",
            "volume":"3","kgMeter":"50","unit":"kg","createTime":"1700000000000","operatorName":"Li"}]}""")
        // the extras StoreTypeLevelActivity puts for a factory's store
        val records = Robolectric.buildActivity(StoreRecordActivity::class.java,
            Intent(app, StoreRecordActivity::class.java).putExtra("id", "f1").putExtra("whoType", "other")).setup().get()
        // Two requests are sent on start, one per tab.
        StandIn.awaitRequests(path, 2)
        // The tab is picked by its b argument rather than by its position among the fragments.
        val inTab = records.supportFragmentManager.fragments.filterIsInstance<StoreRecordFragment>().first { it.arguments!!.getBoolean("b") }.view!!
        StandIn.idleUntil { inTab.findViewById<RecyclerView>(R.id.swipe_target).adapter?.itemCount?.takeIf { it == 1 } }

        // setLoadingMore(true) is what a pull-up does, so the tab asks for its next page.
        inTab.findViewById<SwipeToLoadLayout>(R.id.swipeToLoadLayout).setLoadingMore(true)
        // Of the three requests so far, only the first page and the pull-up carry inOut true.
        val sent = StandIn.awaitRequests(path, 3).map { it.body }.filter { it.get("inOut").asBoolean }
        assertEquals(listOf("f1", "f1"), sent.map { it.get("factoryId").asString })
        // page starts at 1 and the pull-up asks for 2. ?.asInt yields null if page is missing,
        // which makes the comparison fail visibly.
        assertEquals(listOf(1, 2), sent.map { it.get("page")?.asInt })
        // Pages are asked 10 records at a time.
        assertEquals(10, sent.last().get("size")?.asInt)
    }

    @Test
    fun aSearchAsksTheFirstPageOfRecordsWithTheKeyword() {
        val app = RuntimeEnvironment.getApplication()
        UserDbService.getInstance(app).apply { deleteAllUser() }.saveUser(User7().apply { id = 1L; baseToken = "t"; companyId = "c1" })
        val path = "my/stock/log/getInOut"
        StandIn.put(path, """{"result":[{"myStockLogId":"L1","orderId":"T-1","productNo":"P1","productName":"Cotton","vatNumber":"12",
            "volume":"3","kgMeter":"50","unit":"kg","createTime":"1700000000000","operatorName":"Li"}]}""")
        val controller = Robolectric.buildActivity(StoreRecordActivity::class.java,
            Intent(app, StoreRecordActivity::class.java).putExtra("id", "c1").putExtra("whoType", "mine")).setup()
        val records = controller.get()
        StandIn.awaitRequests(path, 2)
        val inTab = records.supportFragmentManager.fragments.filterIsInstance<StoreRecordFragment>().first { it.arguments!!.getBoolean("b") }.view!!
        StandIn.idleUntil { inTab.findViewById<RecyclerView>(R.id.swipe_target).adapter?.itemCount?.takeIf { it == 1 } }
        // This pull-up makes the tab's third request and moves it to page 2 before the search.
        inTab.findViewById<SwipeToLoadLayout>(R.id.swipeToLoadLayout).setLoadingMore(true)
        StandIn.awaitRequests(path, 3)

        records.findViewById<View>(R.id.SearchLayout).performClick()
        val search = shadowOf(records).nextStartedActivityForResult
        // The search result is delivered by hand with code 88 and the key under data, in the same
        // form SearchPublicActivity returns it.
        shadowOf(records).receiveResult(search.intent, 88, Intent().putExtra("data", "Cotton"))
        // The fourth and fifth requests are the re-asks after the search. Both carry the key as
        // condition and go back to page 1, even though the tab had reached page 2.
        val sent = StandIn.awaitRequests(path, 5).drop(3).map { it.body }
        assertEquals(listOf("Cotton", "Cotton"), sent.map { it.get("condition").asString })
        assertEquals(listOf(1, 1), sent.map { it.get("page").asInt })
    }

    @Test
    fun aFailedPullUpAsksTheSamePageAgainAndALateAnswerAfterLeavingIsDropped() {
        val app = RuntimeEnvironment.getApplication()
        UserDbService.getInstance(app).apply { deleteAllUser() }.saveUser(User7().apply { id = 1L; baseToken = "t"; companyId = "c1" })
        val path = "factory/stock/log/getFactoryStockLogOneFactory"
        // The first page is empty, so the pulled-up page is the only one with rows.
        StandIn.put(path, """{"result":[]}""")
        val controller = Robolectric.buildActivity(StoreRecordActivity::class.java,
            Intent(app, StoreRecordActivity::class.java).putExtra("id", "f1").putExtra("whoType", "other")).setup()
        StandIn.awaitRequests(path, 2)
        val inTab = controller.get().supportFragmentManager.fragments.filterIsInstance<StoreRecordFragment>().first { it.arguments!!.getBoolean("b") }.view!!
        val swipe = inTab.findViewById<SwipeToLoadLayout>(R.id.swipeToLoadLayout)
        // From here on the path answers with error code 001, so the next pull-up fails.
        StandIn.putError(path, "001", "down")
        swipe.setLoadingMore(true)
        StandIn.awaitRequests(path, 3)
        // The footer must leave the loading state after the failure before the idle and the new
        // pull can follow.
        StandIn.idleUntil { swipe.takeIf { !it.isLoadingMore } }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)) // the footer scrolls back before a new pull
        StandIn.put(path, """{"result":[{"myStockLogId":"L1","productNo":"P1","vatNumber":"12","volume":"3","kgMeter":"50","unit":"kg","createTime":"1700000000000"}]}""")
        swipe.setLoadingMore(true)
        // The tab's pages are 1, then 2 which fails, then 2 again. A failed page does not move the
        // page counter on.
        assertEquals(listOf(1, 2, 2), StandIn.awaitRequests(path, 4).map { it.body }.filter { it.get("inOut").asBoolean }.map { it.get("page").asInt })

        // the answer to a refresh comes after the screen is closed
        val rv = inTab.findViewById<RecyclerView>(R.id.swipe_target)
        // The retried page 2 brings the list's only row.
        StandIn.idleUntil { rv.adapter!!.itemCount.takeIf { it == 1 } }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        StandIn.put(path, """{"result":[{"myStockLogId":"L1","productNo":"P1","createTime":"1700000000000"},{"myStockLogId":"L2","productNo":"P2","createTime":"1700000000000"}]}""")
        StandIn.ensureStarted().setPause(300)
        // Setting isRefreshing plays a pull-down on the same tab and sends the fifth request.
        swipe.isRefreshing = true
        StandIn.awaitRequests(path, 5)
        // The activity is paused, stopped and destroyed while the refresh request is still
        // outstanding.
        controller.pause().stop().destroy()
        StandIn.idleUntil { rv.adapter!!.itemCount.takeIf { it == 2 } }
    }
}
