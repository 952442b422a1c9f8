/*
 * Tests the store-management screen: it requests the factories holding stock for the signed-in
 * user's company, shows the stock totals from the answer's stockStatistic, and lists one row per
 * factory. Tapping a row starts MineStoreFactoryActivity with that factory's id.
 */
package com.talvanix.supersend.activity.view.store

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.talvanix.supersend.R
import com.talvanix.supersend.StandIn
import com.talvanix.supersend.activity.view.store.mine_store.MineStoreFactoryActivity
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

/** J34: the store-management screen lists the factories holding stock and the stock totals, and opens one. */
@RunWith(RobolectricTestRunner::class)
class StoreManagerActivityTest {

    @get:Rule
    val standIn = StandIn

    @Test
    fun listsFactoriesWithTotalsAndOpensTheTappedOne() {
        // Clears stored users first, so this is the only signed-in user; it has
        // rightGlobalDistribute set.
        UserDbService.getInstance(RuntimeEnvironment.getApplication()).apply { deleteAllUser() }.saveUser(User7().apply {
            id = 1L; baseToken = "t"; companyId = "c1"; rightGlobalDistribute = true
        })
        // stockStatistic sits beside result at the top level of the answer, not inside it.
        StandIn.put("factory/stock/getFactoryNamesInFactoryStock",
            """{"stockStatistic":{"sumVolume":"7","sumKg":"12","sumMeter":"30","sumY":"5"},
               "result":[{"factoryId":"f1","factoryAbbreviation":"East Dye"},{"factoryId":"f2","factoryAbbreviation":"West Print"}]}""")
        val activity = Robolectric.buildActivity(StoreManagerActivity::class.java).setup().get()

        val sent = StandIn.awaitRequests("factory/stock/getFactoryNamesInFactoryStock").last().body
        assertEquals("c1", sent.get("companyId").asString)
        val total = activity.findViewById<TextView>(R.id.tvAllStoreNumber)
        StandIn.idleUntil { total.text.toString().takeIf { it.isNotEmpty() } }
        // The total shows sumKg, sumMeter and sumY in that order, each with its unit, joined by
        // plus signs; sumVolume (7) is not part of it.
        assertEquals("12公斤 + 30米 + 5码", total.text.toString())

        val rv = activity.findViewById<RecyclerView>(R.id.rv_store_manager)
        // Unlike the other tests, both dimensions are measured exactly before layout; the row
        // checked below is still bound by hand.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 1920)
        assertEquals(2, rv.adapter!!.itemCount)
        // Row 1 is the second factory, bound into a fresh holder of its own view type.
        val second = rv.adapter!!.let { a -> a.createViewHolder(rv, a.getItemViewType(1)).also { a.bindViewHolder(it, 1) } }.itemView
        assertEquals("West Print", second.findViewById<TextView>(R.id.tv_name).text.toString())
        second.findViewById<View>(R.id.rl_click_layout).performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(MineStoreFactoryActivity::class.java.name, next.component!!.className)
        // The factory screen gets the tapped row's factoryId, f2, as its id extra.
        assertEquals("f2", next.getStringExtra("id"))
    }
}
