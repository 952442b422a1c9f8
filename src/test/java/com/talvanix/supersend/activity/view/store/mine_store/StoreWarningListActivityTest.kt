/*
 * Robolectric tests of StoreWarningListActivity: each saves a signed-in user, answers
 * my/stock/warn/getList with warning rows and builds the list. They then check what a tapped row
 * hands to AddEditStoreWarningActivity. The first test follows the list request and the start
 * intent; the second builds the edit screen from that intent and checks its save request.
 */
package com.talvanix.supersend.activity.view.store.mine_store

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.talvanix.supersend.R
import com.talvanix.supersend.StandIn
import com.talvanix.supersend.greendao.User7
import com.talvanix.supersend.greendao.UserDbService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** J34: the stock-warning list shows the company's warning settings and opens one for editing. */
@RunWith(RobolectricTestRunner::class)
class StoreWarningListActivityTest {

    @get:Rule
    val standIn = StandIn

    @Test
    fun listsWarningsAndOpensTheTappedOneForEditing() {
        UserDbService.getInstance(RuntimeEnvironment.getApplication()).apply { deleteAllUser() }.saveUser(User7().apply { id = 1L; baseToken = "t"; companyId = "c1" })
        StandIn.put("my/stock/warn/getList", """{"result":{"myStockWarningList":[
            {"productNo":"P1","productName":"Cotton"},{"productNo":"P2","productName":"Linen"}]}}""")
        val activity = Robolectric.buildActivity(StoreWarningListActivity::class.java).setup().get()

        // The list request carries the saved user's companyId.
        assertEquals("c1", StandIn.awaitRequests("my/stock/warn/getList").last().body.get("companyId").asString)
        val rv = activity.findViewById<RecyclerView>(R.id.swipe_target)
        StandIn.idleUntil { rv.adapter!!.itemCount.takeIf { it == 2 } }
        val a = rv.adapter!!
        // The row is created and bound straight from the adapter, so no measure or layout pass is
        // needed. Row 1 shows productNo and productName joined by a space.
        val second = a.createViewHolder(rv, a.getItemViewType(1)).also { a.bindViewHolder(it, 1) }.itemView
        assertEquals("P2 Linen", second.findViewById<TextView>(R.id.tvProduct).text.toString())
        second.findViewById<View>(R.id.clickLayout).performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(AddEditStoreWarningActivity::class.java.name, next.component!!.className)
        // The tapped row's record travels to the edit screen as the serializable extra resultBean.
        assertNotNull(next.getSerializableExtra("resultBean"))
    }

    @Test
    fun savingAnEditedWarningKeepsItsArea() {
        UserDbService.getInstance(RuntimeEnvironment.getApplication()).apply { deleteAllUser() }.saveUser(User7().apply { id = 1L; baseToken = "t"; companyId = "c1" })
        // This row carries an id, a warehouse and an area, so the save request can be checked for
        // them without any edits.
        StandIn.put("my/stock/warn/getList", """{"result":{"myStockWarningList":[{"myStockWarningId":"w9","productNo":"P1","productName":"Cotton",
            "warehouseId":"h1","warehouseName":"一仓","areaId":"a1","areaName":"A区","maxVolume":"9"}]}}""")
        StandIn.put("my/stock/warn/save", """{"result":"ok"}""")
        val activity = Robolectric.buildActivity(StoreWarningListActivity::class.java).setup().get()
        val rv = activity.findViewById<RecyclerView>(R.id.swipe_target)
        StandIn.idleUntil { rv.adapter!!.itemCount.takeIf { it == 1 } }
        val a = rv.adapter!!
        a.createViewHolder(rv, a.getItemViewType(0)).also { a.bindViewHolder(it, 0) }.itemView.findViewById<View>(R.id.clickLayout).performClick()
        // The edit screen is built from the exact intent the list started, so it begins from the
        // tapped row's record.
        val edit = Robolectric.buildActivity(AddEditStoreWarningActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        edit.findViewById<View>(R.id.btNext).performClick()
        val sent = StandIn.awaitRequests("my/stock/warn/save").last().body
        // Pressing btNext with no changes must send back warning id w9 and the row's area id and
        // name.
        assertEquals("w9", sent.get("myStockWarningId").asString)
        assertEquals("a1", sent.get("areaId").asString)
        assertEquals("A区", sent.get("areaName").asString)
    }
}
