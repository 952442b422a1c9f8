/*
 * Exercises SalePurchaseFactoryOrderDetailActivity, opened with fromFinance true plus a bill id.
 * The activity loads that bill from its endpoint and fills the screen. open() waits until
 * tvCustomer has text, so each test starts after the bill is shown. Three flows are covered. A
 * sale bill is voided through a dialog that rejects an empty reason. A purchase bill is edited in
 * PurchaseAccountHomeActivity, built from the intent the detail started, and saved back under its
 * ids. The sea detail table is built the same way so its footer totals can be read.
 */
package com.talvanix.supersend.activity.view.finance.account

import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.talvanix.supersend.R
import com.talvanix.supersend.StandIn
import com.talvanix.supersend.activity.view.finance.account.purchase.PurchaseAccountHomeActivity
import com.talvanix.supersend.greendao.User7
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.viewcustom.ToastView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** J32/J33: a bill's detail voids the bill with the reason given, and its edit opens the account book that saves it back under its id. */
@RunWith(RobolectricTestRunner::class)
class SalePurchaseFactoryOrderDetailActivityTest {

    @get:Rule
    val standIn = StandIn

    @Before
    fun signIn() {
        UserDbService.getInstance(RuntimeEnvironment.getApplication()).saveUser(User7().apply { id = 1L; baseToken = "t"; companyId = "c1" })
    }

    /**
     * The receiver lambda lets each test add its own id and hostType extras, and fromFinance is
     * added after them.
     */
    private fun open(extras: Intent.() -> Intent): SalePurchaseFactoryOrderDetailActivity {
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(SalePurchaseFactoryOrderDetailActivity::class.java,
            Intent(app, SalePurchaseFactoryOrderDetailActivity::class.java).extras().putExtra("fromFinance", true)).setup().get()
        val host = activity.findViewById<TextView>(R.id.tvCustomer)
        // tvCustomer gets text only once the bill's answer is shown, so the test waits on it
        // before reading any other field.
        StandIn.idleUntil { host.text.toString().takeIf { it.isNotEmpty() } }
        return activity
    }

    @Test
    fun aSaleBillIsVoidedWithTheGivenReason() {
        StandIn.put("finance/order/sale/getFinanceHostId", """{"result":{"financeOrderSaleId":"fs5","financeHostName":"Acme Textiles",
            "orderContract":"C-88","salesmanName":"Zhao","orderType":"1","allAccountList":{},"productItemList":[]}}""")
        StandIn.put("finance/deleteFinanceOrderSale", """{"result":"ok"}""")
        // as TodaySaleActivity opens a sale bill
        val detail = open { putExtra("financeOrderSaleId", "fs5").putExtra("hostType", "1") }
        assertEquals("Acme Textiles", detail.findViewById<TextView>(R.id.tvCustomer).text.toString())
        assertEquals("C-88", detail.findViewById<TextView>(R.id.tvContractNo).text.toString())
        assertEquals(View.GONE, detail.findViewById<View>(R.id.AllButtonNext).visibility) // only automatic bills are confirmed here

        detail.findViewById<View>(R.id.tvVoid).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        // Confirming with the reason box empty only shows a toast. No void request is sent, which
        // single() below relies on.
        dialog.findViewById<View>(R.id.tvConfirm).performClick()
        assertEquals("理由必填", ShadowToast.getTextOfLatestToast())
        // The reason is typed with spaces around it, and the body carries it trimmed.
        dialog.findViewById<EditText>(R.id.etContentReason).setText(" wrong price ")
        // Zeroed before the second confirm, whose toast and request are checked next.
        ToastView.lastTime = 0
        dialog.findViewById<View>(R.id.tvConfirm).performClick()
        // single() fails if the empty-reason confirm had also sent a request.
        val sent = StandIn.awaitRequests("finance/deleteFinanceOrderSale").single().body
        assertEquals("fs5", sent.get("financeOrderSaleId").asString)
        assertEquals("wrong price", sent.get("deleteReason").asString)
        // The success toast is read only after the detail has started finishing.
        StandIn.idleUntil { detail.isFinishing.takeIf { it } }
        assertEquals("作废成功", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun anEditedPurchaseBillIsSavedUnderItsId() {
        // The purchase bill has ids p7 and f2 and one product line, all of which the account book
        // must send back.
        StandIn.put("finance/order/pay/getFinanceOrderPayById", """{"result":{"financeOrderPayId":"p7","financeHostName":"Yarn Co",
            "financeHostId":"f2","saleDate":"2026-12-01","salesmanName":"Zhao","salesmanId":"7","orderType":"1","allAccountList":{},"productItemList":[
            {"productName":"Yarn","unitPrice":"11","kgMeter":"50"}]}}""")
        StandIn.put("finance/order/pay/save", """{"result":"p7"}""")
        val detail = open { putExtra("financeOrderPayId", "p7").putExtra("hostType", "2") }
        detail.findViewById<View>(R.id.tvEdit).performClick()
        val edit = shadowOf(detail).nextStartedActivityForResult
        assertEquals(PurchaseAccountHomeActivity::class.java.name, edit.intent.component!!.className)

        // Built from the intent the detail started, so the book holds the bill the detail handed
        // over.
        val book = Robolectric.buildActivity(PurchaseAccountHomeActivity::class.java, edit.intent).setup().get()
        assertEquals("Yarn Co", book.findViewById<TextView>(R.id.tvHost).text.toString())
        book.findViewById<View>(R.id.btNext).performClick()
        val sent = StandIn.awaitRequests("finance/order/pay/save").last().body
        assertEquals("p7", sent.get("financeOrderPayId").asString)
        assertEquals("f2", sent.get("financeHostId").asString)
        // The one product line of the loaded bill is sent unchanged in count.
        assertEquals(1, sent.getAsJsonArray("productItemList").size())
        StandIn.idleUntil { book.isFinishing.takeIf { it } }
        // Editing and saving a purchase bill sends no void request.
        assertTrue(StandIn.requests("finance/deleteFinanceOrderSale").isEmpty())
    }

    @Test
    fun theSeaTableTotalsABillWithALineWithoutAQuantity() {
        // Silk has no kgMeter, so it adds nothing to the quantity total.
        StandIn.put("finance/order/sale/getFinanceHostId", """{"result":{"financeOrderSaleId":"fs6","financeHostName":"Acme Textiles",
            "financeHostType":"1","orderType":"1","allAccountList":{},"productItemList":[
            {"productName":"Yarn","unit":"公斤","unitPrice":"11","kgMeter":"50"},{"productName":"Silk","unit":"公斤","unitPrice":"20"}]}}""")
        val detail = open { putExtra("financeOrderSaleId", "fs6").putExtra("hostType", "1") }
        detail.findViewById<View>(R.id.tvSeaDetail).performClick()
        val table = Robolectric.buildActivity(SeaDetailTableActivity::class.java, shadowOf(detail).nextStartedActivity).setup().get()
        val rows = table.findViewById<RecyclerView>(R.id.recyclerView)
        // Measured up to 4000 high so the footer, which is the adapter's last position, gets laid
        // out. Layout then uses the measured height.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        rows.layout(0, 0, 1080, rows.measuredHeight)
        val foot = rows.findViewHolderForAdapterPosition(rows.adapter!!.itemCount - 1)!!.itemView
        // The quantity total is Yarn's 50 plus nothing for Silk, shown as 50.0 with the unit 公斤.
        // The piece count is 0 because neither line gives one.
        assertTrue(foot.findViewById<TextView>(R.id.tvAllCount).text.toString().startsWith("总匹数：0  总数量：50.0公斤 "))
    }
}
