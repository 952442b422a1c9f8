/*
 * Checks the payment screen's supplier tab and its unread automatic bills. Both tests store a
 * user, answer the host list request and build PaymentActivity. Rows are read by creating and
 * binding a view holder for each position through the adapter, then collecting every text with
 * texts. The first test checks the rows, the arrears sum, the unread badge and the search request.
 * The second follows the unread badge into AutoFinanceUnReadListActivity and checks its rows.
 */
package com.talvanix.supersend.activity.view.finance.receive_pay_money

import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import com.talvanix.supersend.R
import com.talvanix.supersend.StandIn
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

/** J29: the payment screen's supplier tab (PayFragment) lists the answered payables and sends what is searched. */
@RunWith(RobolectricTestRunner::class)
class PaymentActivityTest {

    @get:Rule
    val standIn = StandIn

    /**
     * Walks the view tree depth first and collects each TextView's text, which includes subclasses
     * such as EditText. Leaves that are not text views add nothing.
     */
    private fun texts(v: View): List<String> =
        if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else listOfNotNull((v as? TextView)?.text?.toString())

    @Suppress("UNCHECKED_CAST")
    @Test
    fun supplierTabListsPayablesAndSendsTheSearch() {
        UserDbService.getInstance(RuntimeEnvironment.getApplication()).saveUser(User7().apply {
            id = 1L; baseToken = "t"; companyId = "c1"; rightCompanyFinanceSale = true
        })
        StandIn.put("finance/host/getList", """{"result":{"priceReceivable":"3500","automaticAccountCount":120,
            "financeHostList":[{"hostId":"s1","hostName":"Yarn Co","hostType":"2","priceReceivable":1500.0},
            {"hostId":"s2","hostName":"Dye Works","hostType":"2","priceReceivable":2000.0}]}}""")
        val activity = Robolectric.buildActivity(PaymentActivity::class.java).setup().get()
        // the supplier tab asks with host type 2 (the factory tab beside it with 3)
        assertTrue(StandIn.awaitRequests("finance/host/getList", 2).any { it.body.get("hostType").asString == "2" })
        val page = activity.supportFragmentManager.fragments.filterIsInstance<PayFragment>().first().view!!
        val rv = page.findViewById<RecyclerView>(R.id.recyclerView)
        StandIn.idleUntil { rv.adapter?.itemCount?.takeIf { it == 2 } }
        val adapter = rv.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        // Holders are created and bound directly instead of laid out, so no measuring is needed to
        // read the rows.
        val shown = (0 until 2).flatMap { i ->
            adapter.createViewHolder(rv, adapter.getItemViewType(i)).also { adapter.bindViewHolder(it, i) }.itemView.let(::texts)
        }
        // 1500.0 is shown as 1,500.00元 with grouping and two decimals. The collected list is the
        // failure message, so a failure prints what was seen.
        assertTrue(shown.toString(), shown.containsAll(listOf("Yarn Co", "1,500.00元", "Dye Works")))
        assertEquals("欠款合计：3,500.00 元", page.findViewById<TextView>(R.id.tvArrears).text.toString())
        // An automatic count of 120 shows as 99+ on the unread badge.
        assertEquals("99+", activity.findViewById<TextView>(R.id.tvPaymentUnReadNumber).text.toString())

        val search = page.findViewById<EditText>(R.id.etSearch)
        search.setText(" Yarn ")
        // The search is sent on the IME search action, and the surrounding spaces of " Yarn " must
        // be trimmed.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // Three requests are awaited: the two from start plus the search. The last one with host
        // type 2 belongs to the supplier tab.
        val sent = StandIn.awaitRequests("finance/host/getList", 3).last { it.body.get("hostType").asString == "2" }.body
        assertEquals("Yarn", sent.get("filter").asString)
    }

    @Suppress("UNCHECKED_CAST")
    @Test
    fun unreadAutomaticBillsOfTheSupplierTabAreListed() {
        UserDbService.getInstance(RuntimeEnvironment.getApplication()).saveUser(User7().apply { id = 1L; baseToken = "t"; companyId = "c1" })
        StandIn.put("finance/host/getList", """{"result":{"automaticAccountCount":2,"financeHostList":[]}}""")
        StandIn.put("finance/order/pay/getFinanceOrderPayList", """{"result":{"financeOrderPayList":[
            {"financeOrderPayId":"p1","financeHostName":"Yarn Co","orderContract":"C-1"},
            {"financeOrderPayId":"p2","financeHostName":"Dye Works","orderContract":"C-2"}]}}""")
        val activity = Robolectric.buildActivity(PaymentActivity::class.java).setup().get()
        val count = activity.findViewById<TextView>(R.id.tvPaymentUnReadNumber)
        // The badge reads 2 once the automatic count from the answer is applied.
        StandIn.idleUntil { count.text.toString().takeIf { it == "2" } }
        activity.findViewById<View>(R.id.paymentUnReadAutoLayout).performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals("2", next.getStringExtra("hostType"))
        val unread = Robolectric.buildActivity(AutoFinanceUnReadListActivity::class.java, next).setup().get()
        // The list screen asks with financeHostType 2, matching the hostType extra passed by the
        // payment screen.
        assertEquals("2", StandIn.awaitRequests("finance/order/pay/getFinanceOrderPayList").last().body.get("financeHostType").asString)
        val rv = unread.findViewById<RecyclerView>(R.id.rvAutoFinanceUnRead)
        StandIn.idleUntil { rv.adapter?.itemCount?.takeIf { it == 2 } }
        val adapter = rv.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        val shown = (0 until 2).flatMap { i ->
            adapter.createViewHolder(rv, adapter.getItemViewType(i)).also { adapter.bindViewHolder(it, i) }.itemView.let(::texts)
        }
        // Each row shows its contract number after a label prefix, so both C-1 and C-2 must
        // appear.
        assertTrue(shown.toString(), shown.containsAll(listOf("合同号：C-1", "合同号：C-2")))
    }
}
