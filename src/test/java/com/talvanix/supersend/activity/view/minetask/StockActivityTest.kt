/*
 * Robolectric tests of StockActivity, opened with the factoryId, orderId and destinationId extras.
 * The screen shows three tabs and sends one factory/stock/get request per stockType. Each request
 * carries the factory, the order and the saved user's company c1. The StockFragment whose
 * orderType argument is "1" lists the answer. A row's number label joins the volume, a fixed unit
 * word, kgMeter and the unit. Pulling up asks for page 2 with size 10 and appends that page below
 * the first.
 */
package com.talvanix.supersend.activity.view.minetask

import android.content.Intent
import android.support.design.widget.TabLayout
import android.support.v7.widget.RecyclerView
import android.widget.TextView
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout
import com.talvanix.supersend.R
import com.talvanix.supersend.StandIn
import com.talvanix.supersend.activity.view.StockFragment
import com.talvanix.supersend.greendao.User7
import com.talvanix.supersend.greendao.UserDbService
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** J14: the stock a process detail opens asks the factory's stock of the order per type and lists it. */
@RunWith(RobolectricTestRunner::class)
class StockActivityTest {

    @get:Rule
    val standIn = StandIn

    @Test
    fun asksEachStockTypeOfTheOrderAtTheFactoryAndListsIt() {
        StandIn.ensureStarted()
        UserDbService.getInstance(RuntimeEnvironment.getApplication()).apply { deleteAllUser() }.saveUser(User7().apply {
            id = 1L; baseToken = "t"; companyId = "c1"
        })
        // StandIn answers every stockType with this same list, so each tab gets both rows. Only
        // the tab with orderType "1" is read.
        StandIn.put("factory/stock/get", """{"result":[
            {"productName":"Twill","volume":"3","kgMeter":"25.5","unit":"kg","materialType":"1"},
            {"productName":"Satin","volume":"1","kgMeter":"40","unit":"米","materialType":"3"}]}""")
        // the extras ProcessDetailActivity puts
        val activity = Robolectric.buildActivity(StockActivity::class.java, Intent()
            .putExtra("factoryId", "f1").putExtra("orderId", "o5").putExtra("destinationId", "")).setup().get()

        val tabs = activity.findViewById<TabLayout>(R.id.tabLayoutStock)
        // The tab titles must appear in exactly this order.
        assertEquals(listOf("坯布", "半成品", "成品"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        // This waits for all three requests, but the stockType values are compared as a set, so
        // the order in which the tabs ask does not matter.
        val asks = StandIn.awaitRequests("factory/stock/get", 3).map { it.body }
        assertEquals(setOf("1", "2", "3"), asks.map { it.get("stockType").asString }.toSet())
        asks.forEach {
            assertEquals("f1", it.get("factoryId").asString)
            assertEquals("o5", it.get("orderId").asString)
            assertEquals("c1", it.get("companyId").asString)
        }
        // idleUntil returns the block's first non-null value. Here that is the list of the
        // orderType "1" fragment, once its adapter holds both rows.
        val rv = StandIn.idleUntil {
            activity.supportFragmentManager.fragments.filterIsInstance<StockFragment>()
                .firstOrNull { it.arguments?.getString("orderType") == "1" }?.view?.findViewById<RecyclerView>(R.id.rv_stock)
                ?.takeIf { (it.adapter?.itemCount ?: 0) == 2 }
        }
        val adapter = rv.adapter!!
        // Rows are made by hand through the adapter, just as the list makes them for rows on
        // screen, so their bound text can be read.
        val rows = (0..1).map { p -> adapter.createViewHolder(rv, adapter.getItemViewType(p)).also { adapter.bindViewHolder(it, p) } }
        assertEquals("Twill", rows[0].itemView.findViewById<TextView>(R.id.tv_name).text.toString())
        // The first row has volume 3, kgMeter 25.5 and unit kg. The result is 3, then the fixed
        // word, then 25.5, then kg.
        assertEquals("3匹25.5kg", rows[0].itemView.findViewById<TextView>(R.id.tv_number).text.toString())
        // The unit from the answer ("米") is shown as sent.
        assertEquals("1匹40米", rows[1].itemView.findViewById<TextView>(R.id.tv_number).text.toString())
    }

    @Test
    fun pullingUpAsksTheNextPageAndListsItBelowTheFirst() {
        StandIn.ensureStarted()
        UserDbService.getInstance(RuntimeEnvironment.getApplication()).apply { deleteAllUser() }.saveUser(User7().apply {
            id = 1L; baseToken = "t"; companyId = "c1"
        })
        StandIn.put("factory/stock/get", """{"result":[{"productName":"Twill","volume":"3","kgMeter":"25.5","unit":"kg","materialType":"1"}]}""")
        val activity = Robolectric.buildActivity(StockActivity::class.java, Intent()
            .putExtra("factoryId", "f1").putExtra("orderId", "o5").putExtra("destinationId", "")).setup().get()
        val page = StandIn.idleUntil {
            activity.supportFragmentManager.fragments.filterIsInstance<StockFragment>()
                .firstOrNull { it.arguments?.getString("orderType") == "1" }?.view
                ?.takeIf { (it.findViewById<RecyclerView>(R.id.rv_stock).adapter?.itemCount ?: 0) == 1 }
        }
        // The three opening requests must be finished first, so the fourth request counted below
        // can only be the load-more one.
        StandIn.awaitRequests("factory/stock/get", 3)

        // The new answer replaces the old one for this path, so only the later page-2 request
        // receives Satin.
        StandIn.put("factory/stock/get", """{"result":[{"productName":"Satin","volume":"1","kgMeter":"40","unit":"米","materialType":"1"}]}""")
        val swipe = page.findViewById<SwipeToLoadLayout>(R.id.swipeLayout)
        // setLoadingMore(true) triggers the load-more listener, the same as a pull-up gesture
        // does.
        swipe.setLoadingMore(true)
        // The safe call makes a missing key show as null in the failure message instead of
        // throwing.
        val more = StandIn.awaitRequests("factory/stock/get", 4).last().body
        assertEquals(listOf("1", "2", "10"), listOf("stockType", "page", "size").map { more.get(it)?.asString })
        // The block waits until loading has finished, which means the page-2 answer has been
        // handled.
        StandIn.idleUntil { swipe.takeIf { !it.isLoadingMore } }
        val rv = page.findViewById<RecyclerView>(R.id.rv_stock)
        val adapter = rv.adapter!!
        // Satin must follow Twill, which shows the next page is appended rather than replacing the
        // first.
        assertEquals(listOf("Twill", "Satin"), (0 until adapter.itemCount).map { p ->
            adapter.createViewHolder(rv, adapter.getItemViewType(p)).also { adapter.bindViewHolder(it, p) }
                .itemView.findViewById<TextView>(R.id.tv_name).text.toString()
        })
    }
}
