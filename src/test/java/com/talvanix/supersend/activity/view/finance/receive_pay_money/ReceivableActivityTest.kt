/*
 * Tests receiving money from customers through ReceivableActivity and FinanceReceivePayActivity.
 * Each test stores a user with the finance sale right and registers canned answers; holders reads
 * list rows by creating and binding every position. The first test goes from a listed customer to
 * the receive screen, picks a salesman, enters two account amounts, and checks the saved body and
 * its sum. The second opens the receive screen with a saved bill for editing and checks that its
 * ids are sent back. The third checks that a customer without a balance still opens the receive
 * screen, carrying 0.0.
 */
package com.talvanix.supersend.activity.view.finance.receive_pay_money

import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.talvanix.supersend.R
import com.talvanix.supersend.StandIn
import com.talvanix.supersend.activity.view.finance.FinanceReceivePayActivity
import com.talvanix.supersend.bean.OrderPaysBean
import com.talvanix.supersend.bean.SaleShipmentCommitBean
import com.talvanix.supersend.greendao.User7
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.viewcustom.TitleEditText
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** J29: receiving money from a listed customer sends the amounts entered per account and their sum. */
@RunWith(RobolectricTestRunner::class)
class ReceivableActivityTest {

    @get:Rule
    val standIn = StandIn

    @Suppress("UNCHECKED_CAST")
    private fun holders(rv: RecyclerView): List<RecyclerView.ViewHolder> {
        val adapter = rv.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        return (0 until adapter.itemCount).map { i -> adapter.createViewHolder(rv, adapter.getItemViewType(i)).also { adapter.bindViewHolder(it, i) } }
    }

    @Test
    fun receiptSendsTheEnteredAmounts() {
        UserDbService.getInstance(RuntimeEnvironment.getApplication()).saveUser(User7().apply {
            id = 1L; baseToken = "t"; companyId = "c1"; rightCompanyFinanceSale = true
        })
        StandIn.put("finance/host/getList", """{"result":{"priceReceivable":"5000","financeHostList":[
            {"hostId":"k1","financeHostId":"f1","hostName":"Acme Textiles","hostType":"1","priceReceivable":3000.0,"priceUnit":"人民币"},
            {"hostId":"k2","financeHostId":"f2","hostName":"Blue Mill","hostType":"1","priceReceivable":2000.0,"priceUnit":"人民币"}]}}""")
        StandIn.put("finance/account/company/getList", """{"result":{"financeAccountList":[
            {"financeAccountCompanyId":"co1","accountCompanyName":"Main Co"}]}}""")
        StandIn.put("finance/getFinanceAccountList", """{"result":{"financeAccountList":[
            {"id":"a1","openName":"Cash"},{"id":"a2","openName":"Bank"}]}}""")
        val list = Robolectric.buildActivity(ReceivableActivity::class.java).setup().get()
        // The customer list asks with hostType 1.
        assertEquals("1", StandIn.awaitRequests("finance/host/getList").last().body.get("hostType").asString)
        val rv = list.findViewById<RecyclerView>(R.id.swipe_target)
        StandIn.idleUntil { rv.adapter?.itemCount?.takeIf { it == 2 } }
        val rows = holders(rv)
        // Rows keep the answer's order, so position 1 is Blue Mill.
        assertEquals("Blue Mill", rows[1].itemView.findViewById<TextView>(R.id.tv_tech).text.toString())
        // The first row is Acme Textiles with financeHostId f1, and the save later must carry f1.
        rows[0].itemView.findViewById<View>(R.id.tvReceivePay).performClick()
        val open = shadowOf(list).nextStartedActivity
        assertEquals(FinanceReceivePayActivity::class.java.name, open.component!!.className)

        val receive = Robolectric.buildActivity(FinanceReceivePayActivity::class.java, open).setup().get()
        val shadow = shadowOf(receive)
        receive.findViewById<View>(R.id.selectSale).performClick()
        // Result code 101 returns the picked salesman. The account list request must then carry
        // co1, the only account company answered.
        shadow.receiveResult(shadow.nextStartedActivityForResult.intent, 101, Intent().putExtra("salerName", "Zhao").putExtra("salerId", "7"))
        assertEquals("co1", StandIn.awaitRequests("finance/getFinanceAccountList").last().body.get("financeAccountCompanyId").asString)
        val accounts = receive.findViewById<RecyclerView>(R.id.rvAccount)
        StandIn.idleUntil { accounts.adapter?.itemCount?.takeIf { it == 2 } }
        val accountRows = holders(accounts)
        accountRows[0].itemView.findViewById<TitleEditText>(R.id.tet).editText.setText("300")
        // 300 is typed for account a1 and 200.5 for a2, in the rows' order.
        accountRows[1].itemView.findViewById<TitleEditText>(R.id.tet).editText.setText("200.5")
        receive.findViewById<View>(R.id.btNext).performClick()

        val sent = StandIn.awaitRequests("finance/orderSale/save").last().body
        assertEquals("f1", sent.get("financeHostId").asString)
        assertEquals("co1", sent.get("financeAccountCompanyId").asString)
        // payTotal is the sum of the entered amounts: 300 + 200.5 = 500.5.
        assertEquals("500.5", sent.get("payTotal").asString)
        assertEquals("3", sent.get("financeOrderType").asString)
        val pays = sent.getAsJsonArray("orderPays").map { it.asJsonObject }
        // orderPays keeps the account rows' order, and each amount is sent as typed.
        assertEquals(listOf("a1" to "300", "a2" to "200.5"), pays.map { it.get("financeAccountId").asString to it.get("amount").asString })
    }

    @Test
    fun anEditedReceiptKeepsItsHostIdAndTechType() {
        UserDbService.getInstance(RuntimeEnvironment.getApplication()).saveUser(User7().apply {
            id = 1L; baseToken = "t"; companyId = "c1"; rightCompanyFinanceSale = true
        })
        StandIn.put("finance/getFinanceAccountList", """{"result":{"financeAccountList":[{"id":"a1","openName":"Cash"}]}}""")
        // The saved bill passed in the deliverBean extra has sale id s1, host id k1 and techType
        // 2, and those must come back unchanged in the save.
        val saved = SaleShipmentCommitBean().apply {
            financeOrderSaleId = "s1"; financeHostType = "1"; financeHostName = "Acme Textiles"; financeHostId = "f1"
            hostId = "k1"; techType = "2"; saleDate = "2026-12-01"; salesmanId = "7"; salesmanName = "Zhao"
            accountCompanyName = "Main Co"; financeAccountCompanyId = "co1"; financeOrderType = "3"
            orderPays = mutableListOf(OrderPaysBean().apply { financeAccountId = "a1"; amount = "300" })
        }
        // as ReceivableOrderDetailActivity's edit opens it
        val receive = Robolectric.buildActivity(FinanceReceivePayActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), FinanceReceivePayActivity::class.java)
                .putExtra("deliverBean", saved).putExtra("hostType", "1")).setup().get()
        val accounts = receive.findViewById<RecyclerView>(R.id.rvAccount)
        // Waits for the single account row before pressing save.
        StandIn.idleUntil { accounts.adapter?.itemCount?.takeIf { it == 1 } }
        receive.findViewById<View>(R.id.btNext).performClick()

        val sent = StandIn.awaitRequests("finance/orderSale/save").last().body
        assertEquals("s1", sent.get("financeOrderSaleId").asString)
        assertEquals("k1", sent.get("hostId").asString)
        assertEquals("2", sent.get("techType").asString)
    }

    @Test
    fun aHostWithoutABalanceOpensTheReceipt() {
        UserDbService.getInstance(RuntimeEnvironment.getApplication()).saveUser(User7().apply {
            id = 1L; baseToken = "t"; companyId = "c1"; rightCompanyFinanceSale = true
        })
        // The only host has no priceReceivable field, so its balance is missing rather than given.
        StandIn.put("finance/host/getList", """{"result":{"priceReceivable":"0","financeHostList":[
            {"hostId":"k3","financeHostId":"f3","hostName":"New Weave","hostType":"1","priceUnit":"人民币"}]}}""")
        val list = Robolectric.buildActivity(ReceivableActivity::class.java).setup().get()
        val rv = list.findViewById<RecyclerView>(R.id.swipe_target)
        StandIn.idleUntil { rv.adapter?.itemCount?.takeIf { it == 1 } }
        holders(rv)[0].itemView.findViewById<View>(R.id.tvReceivePay).performClick()
        val open = shadowOf(list).nextStartedActivity
        assertEquals(FinanceReceivePayActivity::class.java.name, open.component!!.className)
        assertEquals("f3", open.getStringExtra("financeHostId"))
        // The intent must carry 0.0 for priceReceivable; the -1.0 default would show if the extra
        // were absent.
        assertEquals(0.0, open.getDoubleExtra("priceReceivable", -1.0), 0.0)
    }
}
