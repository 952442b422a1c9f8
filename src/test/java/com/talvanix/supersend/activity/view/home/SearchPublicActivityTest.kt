/*
 * Walks the finance hub's search round trip. The hub starts SearchPublicActivity for a result with
 * searchType finance. The trimmed key comes back with result code 88 under data, and the hub then
 * opens BillRecordDetailSearchResultActivity with it as key. That screen sends the key as filter,
 * and the test binds its two rows by hand to read their bill-number labels. Each remote call is
 * answered with StandIn.put before the screen that makes it is built.
 */
package com.talvanix.supersend.activity.view.home

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.talvanix.supersend.R
import com.talvanix.supersend.StandIn
import com.talvanix.supersend.activity.view.finance.FinanceManagerActivity
import com.talvanix.supersend.activity.view.processFactoryManager.detail.detail.BillRecordDetailSearchResultActivity
import com.talvanix.supersend.greendao.User7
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

/** J27 (and J33 bill search): the public search opened from the finance hub hands the typed key back, and the hub lists the bills found for it. */
@RunWith(RobolectricTestRunner::class)
class SearchPublicActivityTest {

    @get:Rule
    val standIn = StandIn

    @Test
    fun typedKeyGoesBackToTheFinanceHub() {
        // The hub only needs a stored user with a token and company. The statistics answer gives
        // it a zero day total to show when it starts.
        UserDbService.getInstance(RuntimeEnvironment.getApplication()).saveUser(User7().apply { id = 1L; baseToken = "t"; companyId = "c1" })
        StandIn.put("finance/order/pay/getFinanceOrderSaleStatistics", """{"result":{"daySaleMoney":"0"}}""")
        val hub = Robolectric.buildActivity(FinanceManagerActivity::class.java).setup().get()
        hub.findViewById<View>(R.id.ivSearch).performClick()
        // nextStartedActivityForResult keeps the request intent, and that same intent is handed
        // back through receiveResult below.
        val opened = shadowOf(hub).nextStartedActivityForResult
        assertEquals("finance", opened.intent.getStringExtra("searchType"))

        val search = Robolectric.buildActivity(SearchPublicActivity::class.java, opened.intent).setup().get()
        val field = search.findViewById<EditText>(R.id.et_find_goods)
        // The spaces around the key check that it is trimmed: " C-88 " must come back as "C-88".
        field.setText(" C-88 ")
        // The search IME action submits the key, and the screen finishes at once with its result
        // set.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertTrue(search.isFinishing)
        val back = shadowOf(search)
        assertEquals(88, back.resultCode)
        assertEquals("C-88", back.resultIntent.getStringExtra("data"))

        // Robolectric does not pass results between activities, so receiveResult delivers the
        // search screen's code and intent to the hub by hand.
        shadowOf(hub).receiveResult(opened.intent, back.resultCode, back.resultIntent)
        val results = shadowOf(hub).nextStartedActivity
        assertEquals(BillRecordDetailSearchResultActivity::class.java.name, results.component!!.className)
        assertEquals("C-88", results.getStringExtra("key"))

        // The bill-list answer is set after the hub has started the results intent but before the
        // results screen is built, which is when that screen asks for it.
        StandIn.put("finance/order/sale/getFinanceOrderSaleList", """{"result":{"financeOrderSaleList":[
            {"financeOrderSaleId":"fs5","orderContract":"C-88","orderType":"1"},
            {"financeOrderSaleId":"fs6","orderContract":"C-88-R","orderType":"2"}]}}""")
        val found = Robolectric.buildActivity(BillRecordDetailSearchResultActivity::class.java, results).setup().get()
        // The key is sent under filter.
        assertEquals("C-88", StandIn.awaitRequests("finance/order/sale/getFinanceOrderSaleList").last().body.get("filter").asString)
        val rv = found.findViewById<RecyclerView>(R.id.swipe_target)
        StandIn.idleUntil { rv.adapter?.itemCount?.takeIf { it == 2 } }
        // The adapter is cast to a plain ViewHolder type so createViewHolder and bindViewHolder
        // can be called directly, without laying out the list.
        @Suppress("UNCHECKED_CAST") val adapter = rv.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        val shown = (0 until 2).map { i ->
            adapter.createViewHolder(rv, adapter.getItemViewType(i)).also { adapter.bindViewHolder(it, i) }
                .itemView.findViewById<TextView>(R.id.tvOrder).text.toString()
        }
        // Each row puts the bill-number label before the bill's orderContract, and the second row
        // shows the full contract C-88-R.
        assertEquals(listOf("账单号：C-88", "账单号：C-88-R"), shown)
    }
}
