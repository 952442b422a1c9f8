/*
 * Follows an unread automatic bill from the receivable screen to its confirmation. The host list
 * answers two automatic bills, and the sale list answers two orders. Clicking the unread layout
 * yields an intent, which builds AutoFinanceUnReadListActivity; its request must ask for automatic
 * bills of host type 1. The second row is clicked after the RecyclerView is measured and laid out.
 * That row's intent builds the detail screen, whose confirm button must send the bill and host ids
 * and finish with result code 678.
 */
package com.talvanix.supersend.activity.view.finance.receive_pay_money

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.talvanix.supersend.R
import com.talvanix.supersend.StandIn
import com.talvanix.supersend.activity.view.finance.account.SalePurchaseFactoryOrderDetailActivity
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

/** J29: the customers' unread automatic bills open in the bill detail with its confirm button, and confirming sends the bill's id. */
@RunWith(RobolectricTestRunner::class)
class AutoFinanceUnReadListActivityTest {

    @get:Rule
    val standIn = StandIn

    @Test
    fun anUnreadAutomaticBillIsConfirmedFromItsDetail() {
        UserDbService.getInstance(RuntimeEnvironment.getApplication()).saveUser(User7().apply {
            // These receivable screens are opened by a user with rightCompanyFinanceSale set.
            id = 1L; baseToken = "t"; companyId = "c1"; rightCompanyFinanceSale = true
        })
        StandIn.put("finance/host/getList", """{"result":{"automaticAccountCount":2,"financeHostList":[]}}""")
        StandIn.put("finance/order/sale/getFinanceOrderSaleList", """{"result":{"financeOrderSaleList":[
            {"financeOrderSaleId":"fs5","financeHostName":"Acme Textiles","orderContract":"C-1"},
            {"financeOrderSaleId":"fs6","financeHostName":"Blue Mill","orderContract":"C-2"}]}}""")
        // The detail answer names bill fs6 and host f2, which the confirm request must echo back.
        StandIn.put("finance/order/sale/getFinanceHostId", """{"result":{"financeOrderSaleId":"fs6","financeHostId":"f2",
            "financeHostName":"Blue Mill","orderSalesmanId":"-1","orderType":"1","allAccountList":{},"productItemList":[]}}""")
        StandIn.put("finance/updateWhetherAutomaticAccount", """{"result":"ok"}""")
        val receivable = Robolectric.buildActivity(ReceivableActivity::class.java).setup().get()
        receivable.findViewById<View>(R.id.unReadAutoAccountLayout).performClick()
        // The started intent is reused as is, so the list screen gets whatever extras the
        // receivable screen put in it.
        val list = Robolectric.buildActivity(AutoFinanceUnReadListActivity::class.java, shadowOf(receivable).nextStartedActivity).setup().get()
        val sent = StandIn.awaitRequests("finance/order/sale/getFinanceOrderSaleList").last().body
        assertEquals("1", sent.get("financeHostType").asString)
        assertEquals("1", sent.get("whetherAutomaticAccount").asString)

        val rv = list.findViewById<RecyclerView>(R.id.rvAutoFinanceUnRead)
        StandIn.idleUntil { rv.adapter?.itemCount?.takeIf { it == 2 } }
        // The list is measured and laid out at 1080 by 1920 both before and after scrolling, so
        // the holder for position 1 is bound and can be found.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 1920)
        rv.scrollToPosition(1)
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 1920)
        rv.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.item_click_layout).performClick()
        val open = shadowOf(list).nextStartedActivity
        assertEquals(SalePurchaseFactoryOrderDetailActivity::class.java.name, open.component!!.className)
        // Clicking position 1 must open the second bill, fs6, not the first.
        assertEquals("fs6", open.getStringExtra("financeOrderSaleId"))

        val detail = Robolectric.buildActivity(SalePurchaseFactoryOrderDetailActivity::class.java, open).setup().get()
        val host = detail.findViewById<TextView>(R.id.tvCustomer)
        // A non-empty customer name shows the detail answer has been applied before the buttons
        // are checked.
        StandIn.idleUntil { host.text.toString().takeIf { it.isNotEmpty() } }
        assertEquals(View.VISIBLE, detail.findViewById<View>(R.id.AllButtonNext).visibility)
        detail.findViewById<View>(R.id.btNext).performClick()
        val confirm = StandIn.awaitRequests("finance/updateWhetherAutomaticAccount").last().body
        assertEquals("fs6", confirm.get("id").asString)
        assertEquals("f2", confirm.get("financeHostId").asString)
        StandIn.idleUntil { detail.isFinishing.takeIf { it } }
        // The detail must end with result code 678 after the confirm answer.
        assertEquals(678, shadowOf(detail).resultCode)
    }
}
