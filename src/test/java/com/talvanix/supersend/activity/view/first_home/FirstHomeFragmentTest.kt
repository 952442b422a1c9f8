/*
 * Exercises the follow-order tab of HomeActivity: the by-order, by-customer and by-salesman pages,
 * the overdue banner, the filters and the hidden-order screen. Each test signs in through
 * SignedInHome and gives StandIn its answers before building HomeActivity, except the
 * hidden-orders test, which answers only for the screen it opens later. Rows are read by binding
 * fresh holders through row, and rows are clicked on holders made by layout (laidOut or the toggle
 * lookup). Request bodies recorded for each path are checked to confirm what the screens asked
 * for.
 */
package com.talvanix.supersend.activity.view.first_home

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.talvanix.supersend.R
import com.talvanix.supersend.StandIn
import com.talvanix.supersend.activity.view.home.HomeActivity
import com.talvanix.supersend.activity.view.home.SignedInHome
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

/** J05: the follow-order tab lists orders by order, customer and salesman, overdue and hidden orders, with filters. */
@RunWith(RobolectricTestRunner::class)
class FirstHomeFragmentTest {

    @get:Rule
    val standIn = StandIn

    /**
     * Creates and binds a fresh holder for the position, with no layout needed; its click handlers
     * may not know their position, so clicks go through laidOut instead.
     */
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
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val rv = byOrderList(home)
        // Waits for at least three adapter items; rows 0 and 1 are then read as the two answered
        // orders.
        StandIn.idleUntil { rv.adapter!!.itemCount.takeIf { it >= 3 } }

        assertEquals("订单号：SO-001", row(rv, 0).findViewById<TextView>(R.id.tvOrderNo).text.toString())
        assertEquals("订单号：SO-002", row(rv, 1).findViewById<TextView>(R.id.tvOrderNo).text.toString())
        // The first list request carries the signed-in user's company c1.
        assertEquals("c1", StandIn.requests("orderContract/getList").first().body.get("companyId").asString)

        // Opening row 1 must pass oc2 and its type "2" to OrderDetailActivity.
        row(rv, 1).findViewById<View>(R.id.item_click_layout).performClick()
        val detail = shadowOf(home).nextStartedActivity
        assertEquals(OrderDetailActivity::class.java.name, detail.component!!.className)
        assertEquals("oc2", detail.getStringExtra("orderContractId"))
        assertEquals("2", detail.getStringExtra("orderContractType"))
    }

    @Test
    fun theOverdueBannerCountsOrdersAndOpensTheOverdueList() {
        SignedInHome.signIn()
        // The banner text is built from these counts: 3 overdue and 2 coming due.
        StandIn.put("orderContract/getCountOverSubTime", """{"result":{"expiredCount":3,"comingSoonCount":2}}""")
        StandIn.put("orderContract/getByOverSubTime", """{"result":{"orderContractList":[
            {"orderContractId":"oc7","orderContractNo":"SO-007","orderContractType":"1","orderContractStatus":"2"},
            {"orderContractId":"oc8","orderContractNo":"SO-008","orderContractType":"2","orderContractStatus":"2"}]}}""")
        val home = org.robolectric.Robolectric.buildActivity(com.talvanix.supersend.activity.view.home.HomeActivity::class.java).setup().get()
        val first = home.supportFragmentManager.findFragmentByTag("TAB_FOLLOW_TASK")!!.view!!
        // idleUntil returns the banner text once it is non-empty, and that returned value is what
        // gets compared.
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
        // The overdue list's request carries receivedId "1".
        assertEquals("1", StandIn.requests("orderContract/getByOverSubTime").last().body.get("receivedId").asString)
    }

    private val twoOrders = """{"result":{"orderContractList":[
        {"orderContractId":"oc1","orderContractNo":"SO-001","orderContractType":"1","orderContractStatus":"2"},
        {"orderContractId":"oc2","orderContractNo":"SO-002","orderContractType":"2","orderContractStatus":"3"}]}}"""

    /** Lays the list out so that its rows have the positions their click handlers read. */
    private fun laidOut(rv: RecyclerView): RecyclerView {
        // An exact 4000-pixel height gives every row room to be laid out, so getChildAt(0) is the
        // first row.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 4000)
        return rv
    }

    /**
     * Finds the follow tab by its fragment tag; the by-order, by-customer and by-salesman pages
     * are children of its childFragmentManager.
     */
    private fun followTab(home: HomeActivity) = home.supportFragmentManager.findFragmentByTag("TAB_FOLLOW_TASK")!!

    /** The order list of the follow tab's by-order page. */
    private fun byOrderList(home: HomeActivity) =
        followTab(home).childFragmentManager.fragments.first { it is FirstByOrderFragment }.view!!.findViewById<RecyclerView>(R.id.swipe_target)

    @Test
    fun withTheDistributeRightOrdersAreGroupedByCustomerAndSalesman() {
        SignedInHome.signIn()
        // the user the application tab stores from the server's profile keeps the right
        StandIn.put("user/getById", """{"result":{"id":1,"name":"王小明","phone":"13800138000","companyId":"c1","companyVersion":1,"createTime":0,"rightGlobalDistribute":"1"}}""")
        // Also sets the right on the stored user directly, so it is present even before the
        // profile answer is stored.
        UserDbService.getInstance(RuntimeEnvironment.getApplication()).run { saveUser(user.apply { rightGlobalDistribute = true }) }
        // Customer 11 has one order and customer 12 none; both must still be listed on each
        // grouping page.
        StandIn.put("orderContract/getOrderContract", """{"result":{"saleCusList":[
            {"userId":11,"userName":"华纺","orderContractList":[{"orderContractId":"oc1","orderContractNo":"SO-001","orderContractType":"1","orderContractStatus":"2","salesmanNames":"王小明"}]},
            {"userId":12,"userName":"海澜","orderContractList":[]}]}}""")
        StandIn.put("orderContract/getList", twoOrders)
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val pages = followTab(home).childFragmentManager.fragments
        val byCustomer = pages.first { it is FirstByCustomerFragment }.view!!.findViewById<RecyclerView>(R.id.swipe_target)
        val bySaler = pages.first { it is FirstBySalerFragment }.view!!.findViewById<RecyclerView>(R.id.swipe_target)
        // Waits until both grouping pages hold at least three items before their rows are read.
        StandIn.idleUntil { listOf(byCustomer, bySaler).all { it.adapter!!.itemCount >= 3 }.takeIf { it } }

        assertEquals(listOf("华纺", "海澜"), listOf(0, 1).map { row(byCustomer, it).findViewById<TextView>(R.id.tvCustomerName).text.toString() })
        assertEquals(listOf("华纺", "海澜"), listOf(0, 1).map { row(bySaler, it).findViewById<TextView>(R.id.tvSalerName).text.toString() })
        // the customer page asks sorted by customer (2), the salesman page by salesman (1)
        assertEquals(setOf("1", "2"), StandIn.requests("orderContract/getOrderContract").map { it.body.get("sortType").asString }.toSet())

        // Clicking the first customer opens that customer's orders with userId 11 passed as
        // hostId, and the order list it asks for carries the same hostId.
        laidOut(byCustomer).getChildAt(0).findViewById<View>(R.id.selectCustomerLayout).performClick()
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(FirstByCustomerListActivity::class.java.name, intent.component!!.className)
        assertEquals("11", intent.getStringExtra("hostId"))
        val customerOrders = Robolectric.buildActivity(FirstByCustomerListActivity::class.java, intent).setup().get()
        val rv = customerOrders.findViewById<RecyclerView>(R.id.swipe_target)
        StandIn.idleUntil { rv.adapter!!.itemCount.takeIf { it >= 3 } }
        assertEquals("订单号：SO-002", row(rv, 1).findViewById<TextView>(R.id.tvOrderNo).text.toString())
        assertEquals("11", StandIn.requests("orderContract/getList").last().body.get("hostId").asString)
    }

    @Test
    fun theFilterPanelAndTheTypeTogglesNarrowTheOrdersAsked() {
        SignedInHome.signIn()
        StandIn.put("orderContract/getList", twoOrders)
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val first = followTab(home).view!!
        // a toggle picks one order type once the counts have come
        val spot = StandIn.idleUntil {
            // Lays the toggles out on every poll, so the children reflect the latest counts; the
            // poll stops on the 现货下单 toggle showing 在跟2.
            val toggles = laidOut(first.findViewById(R.id.rvTitle))
            (0 until toggles.childCount).map { toggles.getChildAt(it) }
                .firstOrNull { it.findViewById<TextView>(R.id.tvContent).text.toString() == "现货下单" && it.findViewById<TextView>(R.id.tvCount).text.toString() == "在跟2" }
        }
        spot.findViewById<View>(R.id.item_click_layout).performClick()
        // The click must lead to a list request whose orderContractType is "1".
        StandIn.idleUntil { StandIn.requests("orderContract/getList").lastOrNull { it.body.get("orderContractType").asString == "1" } }

        // The filter panel opens on ivFilter and closes on confirm, and the typed contract number
        // SO-9 must appear in a later list request.
        first.findViewById<View>(R.id.ivFilter).performClick()
        assertEquals(View.VISIBLE, first.findViewById<View>(R.id.filterLayout).visibility)
        first.findViewById<EditText>(R.id.etContractNo).setText("SO-9")
        first.findViewById<View>(R.id.tvFilterSure).performClick()
        assertEquals(View.GONE, first.findViewById<View>(R.id.filterLayout).visibility)
        StandIn.idleUntil { StandIn.requests("orderContract/getList").lastOrNull { it.body.get("orderContractNo").asString == "SO-9" } }
    }

    @Test
    fun theHiddenOrdersScreenListsOnlyHiddenOrders() {
        SignedInHome.signIn()
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        StandIn.awaitRequests("orderContract/getList", 2) // the follow tab's own two asks come first
        followTab(home).view!!.findViewById<View>(R.id.ivHidden).performClick()
        val started = shadowOf(home).nextStartedActivityForResult
        assertEquals(HiddenOrderActivity::class.java.name, started.intent.component!!.className)

        StandIn.put("orderContract/getList", twoOrders)
        // Counts the requests made so far, so that only requests made after this point are checked
        // below.
        val asked = StandIn.awaitRequests("orderContract/getList").size
        val hidden = Robolectric.buildActivity(HiddenOrderActivity::class.java, started.intent).setup().get()
        val rv = hidden.findViewById<RecyclerView>(R.id.swipe_target)
        StandIn.idleUntil { rv.adapter!!.itemCount.takeIf { it >= 3 } }
        assertEquals("订单号：SO-001", row(rv, 0).findViewById<TextView>(R.id.tvOrderNo).text.toString())
        // Every list request made from this point must ask with listShow "0".
        assertTrue(StandIn.requests("orderContract/getList").drop(asked).all { it.body.get("listShow").asString == "0" })
    }

    @Test
    fun eachOrderRowKeepsItsOwnSalesmen() {
        SignedInHome.signIn()
        StandIn.put("orderContract/getList", """{"result":{"orderContractList":[
            {"orderContractId":"oc1","orderContractNo":"SO-001","orderContractType":"1","orderContractStatus":"2","salesmanNames":"王小明"},
            {"orderContractId":"oc2","orderContractNo":"SO-002","orderContractType":"2","orderContractStatus":"3","salesmanNames":"李四,赵五"}]}}""")
        val rv = byOrderList(Robolectric.buildActivity(HomeActivity::class.java).setup().get())
        StandIn.idleUntil { rv.adapter!!.itemCount.takeIf { it >= 3 } }
        // Keeps row 0's salesman list and then binds row 1, which has two salesmen. Row 0 must
        // still show its single salesman, so the rows must not share one salesman list.
        val firstSalesmen = row(rv, 0).findViewById<RecyclerView>(R.id.rvSaler)
        row(rv, 1)
        assertEquals(1, firstSalesmen.adapter!!.itemCount)
    }
}
