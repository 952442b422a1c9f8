/*
 * A Robolectric test of the transfer path from StoreManagerActivity. Tapping tvTransfer opens
 * TransferHomeActivity, which requests distribution/getOrderList for the user's company and lists
 * the orders in a ListView.
 */
package com.talvanix.supersend.activity.view.store.transfer

import android.widget.ListView
import android.widget.TextView
import com.talvanix.supersend.R
import com.talvanix.supersend.StandIn
import com.talvanix.supersend.activity.view.store.StoreManagerActivity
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

/** J35: the transfer entry of the store screen lists the company's transfer orders, from and to. */
@RunWith(RobolectricTestRunner::class)
class TransferHomeActivityTest {

    @get:Rule
    val standIn = StandIn

    @Test
    fun theTransferButtonListsTransferOrders() {
        UserDbService.getInstance(RuntimeEnvironment.getApplication()).apply { deleteAllUser() }.saveUser(User7().apply { id = 1L; baseToken = "t"; companyId = "c1" })
        // The store screen's factory-stock path is answered with zero totals, so
        // StoreManagerActivity can be built.
        StandIn.put("factory/stock/getFactoryNamesInFactoryStock", """{"stockStatistic":{"sumVolume":"0","sumKg":"0","sumMeter":"0","sumY":"0"},"result":[]}""")
        StandIn.put("distribution/getOrderList", """{"result":[
            {"distributionNo":"DB001","distributionDate":"2026-12-01","distributionOutWareName":"A仓","distributionInWareName":"B仓","operatorName":"Li"},
            {"distributionNo":"DB002","distributionDate":"2026-12-02","distributionOutWareName":"B仓","distributionInWareName":"C仓","operatorName":"Wu"}]}""")
        val store = Robolectric.buildActivity(StoreManagerActivity::class.java).setup().get()
        store.findViewById<TextView>(R.id.tvTransfer).performClick()
        // The transfer screen is built from the intent the store screen started.
        val transfer = Robolectric.buildActivity(TransferHomeActivity::class.java, shadowOf(store).nextStartedActivity).setup().get()

        assertEquals("c1", StandIn.awaitRequests("distribution/getOrderList").last().body.get("companyId").asString)
        val list = transfer.findViewById<ListView>(R.id.lvTransferOrder)
        // The list fills only once the answer is handled, so idling waits until both orders are
        // in.
        StandIn.idleUntil { list.adapter.count.takeIf { it == 2 } }
        // Each item's string has three lines. The first gives the order number and date, the
        // second the out warehouse with an arrow to the in warehouse, and the third the handler
        // after 经手人：.
        assertEquals("DB002  2026-12-02\n B仓 →  C仓\n经手人：Wu", list.adapter.getItem(1).toString())
    }
}
