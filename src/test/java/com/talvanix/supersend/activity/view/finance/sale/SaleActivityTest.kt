/*
 * Drives SaleActivity under Robolectric through its shipment page, receivable-bill page and
 * per-line price dialog, and checks both the text shown and the JSON bodies StandIn recorded for
 * each path. Each test saves a User7 with an id, token and company before building the activity
 * with host extras. openWithTwoProducts routes a picked product list and a picked salesman back
 * through receiveResult while the activity is stopped. It then resumes the activity and drains the
 * main looper, so the totals are on screen before any assertion reads them. The page helper only
 * works once the shipment fragment is attached and its view exists.
 */
package com.talvanix.supersend.activity.view.finance.sale

import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import com.talvanix.supersend.activity.view.finance.sale.shipment.SaleShipmentFragment
import com.talvanix.supersend.activity.view.finance.sale.receivebill.SaleReceivableBillFragment
import android.widget.TextView
import com.talvanix.supersend.R
import com.talvanix.supersend.StandIn
import com.talvanix.supersend.bean.ProductItemListBean
import com.talvanix.supersend.greendao.User7
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.viewcustom.ToastView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** J30: a sale shipment bill totals the picked products and sends the entered amount with that total. */
@RunWith(RobolectricTestRunner::class)
class SaleActivityTest {

    /**
     * Exposed as a JUnit rule so StandIn runs around each test; requests it records are read back
     * by path through awaitRequests and requests.
     */
    @get:Rule
    val standIn = StandIn

    /**
     * Builds a picked product line whose price and kgMeter are strings. The shipment page turns
     * them into a line amount: Twill 12.5 × 40 = 500 and Satin 11 × 50 = 550.
     */
    private fun product(name: String, price: String, kg: String) =
        ProductItemListBean().apply { productName = name; unitPrice = price; kgMeter = kg }

    /**
     * Takes the first SaleShipmentFragment among the activity's fragments; first() and !! throw if
     * none is attached or its view is not created, so a missing page fails the test at once.
     */
    private fun page(activity: SaleActivity): View =
        activity.supportFragmentManager.fragments.filterIsInstance<SaleShipmentFragment>().first().view!!

    /**
     * Opens the sale screen with two products and salesman 7 already picked: 500 + 550 makes
     * 1050.00 receivable. Both results are delivered between stop and restart, and the looper is
     * idled afterwards so every assertion sees the updated totals.
     */
    private fun openWithTwoProducts(): SaleActivity {
        val app = RuntimeEnvironment.getApplication()
        UserDbService.getInstance(app).saveUser(User7().apply { id = 1L; baseToken = "t"; companyId = "c1" })
        val intent = Intent(app, SaleActivity::class.java).putExtra("hostId", "k1")
            .putExtra("hostName", "Acme Textiles").putExtra("financeHostId", "f1").putExtra("priceUnit", "人民币")
        val controller = Robolectric.buildActivity(SaleActivity::class.java, intent).setup()
        val activity = controller.get()
        // The add-product click must start an activity for result; the started intent is kept so
        // that receiveResult can answer that same request.
        page(activity).findViewById<View>(R.id.tvAddProduct).performClick()
        val pick = shadowOf(activity).nextStartedActivityForResult
        // The result arrives while the activity is paused and stopped, as when the picker screen
        // covers it, so the fragment handles the result before it resumes.
        controller.pause().stop()
        shadowOf(activity).receiveResult(pick.intent, 77, Intent().putExtra("list",
            arrayListOf(product("Twill", "12.5", "40"), product("Satin", "11", "50"))))
        // Picks the salesman the same way; salerId "7" is what the save body must later carry as
        // salesmanId.
        page(activity).findViewById<View>(R.id.selectSaler).performClick()
        val saler = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(saler.intent, 101, Intent().putExtra("salerName", "Zhao").putExtra("salerId", "7"))
        controller.restart().resume()
        // Drains work posted to the main looper during resume; without it the total views could
        // still hold their initial text.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun totalsThePickedProductsAndSendsTheEnteredAmount() {
        val activity = openWithTwoProducts()
        // 1,050.00 is 500 + 550, shown with a thousands separator and two decimals. With no
        // discount entered, the after-discount field shows the same sum without grouping.
        assertEquals("合计金额：1,050.00元", page(activity).findViewById<TextView>(R.id.tvCountMoney).text.toString())
        assertEquals("1050.00", page(activity).findViewById<TextView>(R.id.tvAfterDiscountCount).text.toString())
        page(activity).findViewById<EditText>(R.id.etOrderRealCount).setText("1000")
        page(activity).findViewById<View>(R.id.tvSave).performClick()
        // Waits until StandIn has seen a save request and takes the latest body. A typed amount of
        // 1000 is below the 1050.00 receivable, so the save goes through.
        val sent = StandIn.awaitRequests("finance/orderSale/save").last().body
        // The received amount is sent exactly as typed ("1000"), while the receivable is sent in
        // its two-decimal form. The body also carries both picked lines.
        assertEquals("1000", sent.get("priceNetReceipts").asString)
        assertEquals("1050.00", sent.get("priceReceivable").asString)
        assertEquals("7", sent.get("salesmanId").asString)
        assertEquals(2, sent.getAsJsonArray("productItemList").size())
    }

    @Test
    fun anAmountAboveTheReceivableIsRefused() {
        val activity = openWithTwoProducts()
        // 1050.01 is one cent above the 1050.00 receivable, the smallest amount the refusal must
        // catch.
        page(activity).findViewById<EditText>(R.id.etOrderRealCount).setText("1050.01")
        // Resets ToastView's last-shown time so the refusal toast is not suppressed by a toast
        // shown shortly before.
        ToastView.lastTime = 0
        page(activity).findViewById<View>(R.id.tvSave).performClick()
        assertEquals("本单实收不能大于优惠后应收", ShadowToast.getTextOfLatestToast())
        // Gives any request already sent in the background time to be recorded, so the empty list
        // below means no save was sent.
        Thread.sleep(300)
        assertTrue(StandIn.requests("finance/orderSale/save").isEmpty())
    }

    @Test
    fun anAccountTypedInAfterTheDefaultOneIsAddedAsANewAccount() {
        val app = RuntimeEnvironment.getApplication()
        UserDbService.getInstance(app).saveUser(User7().apply { id = 1L; baseToken = "t"; companyId = "c1" })
        // Both the full account list and the default list hold only account 5, so the account
        // typed in below differs from every listed account.
        StandIn.put("finance/getFinanceAccountList", """{"result":{"financeAccountList":[{"id":5,"openName":"Acme","openAccount":"6222","openBank":"ICBC"}],
            "defaultFinanceAccountList":[{"id":5,"openName":"Acme","openAccount":"6222","openBank":"ICBC"}]}}""")
        StandIn.put("finance/saveFinanceAccount", """{"result":"ok"}""")
        val intent = Intent(app, SaleActivity::class.java).putExtra("hostId", "k1")
            .putExtra("hostName", "Acme Textiles").putExtra("financeHostId", "f1")
        val activity = Robolectric.buildActivity(SaleActivity::class.java, intent).setup().get()
        val bill = activity.supportFragmentManager.fragments.filterIsInstance<SaleReceivableBillFragment>().first().view!!
        val accounts = bill.findViewById<RecyclerView>(R.id.rvAccount)
        // Waits until the account list shows its single row, so the default account has loaded
        // before the new one is typed over it.
        StandIn.idleUntil { accounts.adapter?.itemCount?.takeIf { it == 1 } }
        bill.findViewById<EditText>(R.id.etAccountName).setText("Acme Export")
        bill.findViewById<EditText>(R.id.etAccountNumber).setText("6228")
        bill.findViewById<EditText>(R.id.etAccountBank).setText("BOC")
        bill.findViewById<View>(R.id.ivAddAccount).performClick()
        // The saved account must carry the typed name and no id, so it is stored as a new account
        // rather than as an update of account 5.
        val sent = StandIn.awaitRequests("finance/saveFinanceAccount").last().body
        assertEquals("Acme Export", sent.get("openName").asString)
        assertFalse(sent.has("id"))
    }

    @Test
    fun aDollarPriceConfirmedOnALineIsShownWhenTheLineIsEditedAgain() {
        val app = RuntimeEnvironment.getApplication()
        UserDbService.getInstance(app).saveUser(User7().apply { id = 1L; baseToken = "t"; companyId = "c1" })
        val intent = Intent(app, SaleActivity::class.java).putExtra("hostId", "k1")
            .putExtra("hostName", "Acme Textiles").putExtra("financeHostId", "f1").putExtra("priceUnit", "美元")
        val controller = Robolectric.buildActivity(SaleActivity::class.java, intent).setup()
        val activity = controller.get()
        page(activity).findViewById<View>(R.id.tvAddProduct).performClick()
        val pick = shadowOf(activity).nextStartedActivityForResult
        controller.pause().stop()
        shadowOf(activity).receiveResult(pick.intent, 77, Intent().putExtra("list",
            arrayListOf(product("Twill", "2", "40").apply { dollarUnitPrice = "2" })))
        controller.restart().resume()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val rows = page(activity).findViewById<RecyclerView>(R.id.rvSaleShipment)
        // Lays the list out at 1080 wide so that the holder for position 0 exists, clicks that
        // line's edit button and returns the dialog it opened. It is called twice, and each call
        // lays the list out again after the line changes.
        fun editLine(): android.app.Dialog {
            rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
            rows.layout(0, 0, 1080, 1920)
            rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.tvEdit).performClick()
            return ShadowDialog.getLatestDialog()
        }
        val first = editLine()
        // The dialog opens prefilled with the line's dollar price of 2.
        assertEquals("2", first.findViewById<EditText>(R.id.etPrice).text.toString())
        first.findViewById<EditText>(R.id.etPrice).setText("2.5")
        first.findViewById<View>(R.id.my_tishi_dialog_decide).performClick()
        // Confirming 2.5 recomputes the line: 2.5 × 40 = 100, shown as 100.00 in dollars.
        assertEquals("合计金额：100.00美元", page(activity).findViewById<TextView>(R.id.tvCountMoney).text.toString())
        // Reopening the same line must show the confirmed 2.5, not the 2 the line was picked with.
        assertEquals("2.5", editLine().findViewById<EditText>(R.id.etPrice).text.toString())
    }
}
