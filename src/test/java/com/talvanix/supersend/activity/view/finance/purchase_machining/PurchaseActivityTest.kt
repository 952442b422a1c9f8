/*
 * Tests the purchase bill for a supplier with Robolectric. openPurchase stores a signed-in user,
 * registers canned answers and builds the activity, and matchingPage reaches the
 * PurchaseMatchingFragment view. The first test matches a contract, returns a picked order with
 * two product rows while the activity is stopped, and checks the total and the saved body. The
 * second opens the supplier row editor on its own and checks that an edited unit price comes back
 * with a recomputed price. The third saves with save-and-add-another, then builds a second bill by
 * hand and checks that it no longer carries the first contract's id or salesman.
 */
package com.talvanix.supersend.activity.view.finance.purchase_machining

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.talvanix.supersend.R
import com.talvanix.supersend.StandIn
import com.talvanix.supersend.activity.view.finance.sale.shipment.ShowSupplierColorStrDialogActivity
import com.talvanix.supersend.bean.FinanceOrderPayListBean
import com.talvanix.supersend.bean.ProductItemListBean
import com.talvanix.supersend.greendao.User7
import com.talvanix.supersend.greendao.UserDbService
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf

/** J31: a purchase bill matched to a supplier contract sends the contract, its total and the entered amount. */
@RunWith(RobolectricTestRunner::class)
class PurchaseActivityTest {

    @get:Rule
    val standIn = StandIn

    /** Opens the purchase bill of supplier Yarn Co for a signed-in user; the contract check answers [contractCount]. */
    private fun openPurchase(contractCount: String): ActivityController<PurchaseActivity> {
        val app = RuntimeEnvironment.getApplication()
        UserDbService.getInstance(app).saveUser(User7().apply { id = 1L; baseToken = "t"; companyId = "c1" })
        // The count is put into the answer as text, so the match message later shows whatever was
        // passed, for example 2.
        StandIn.put("finance/getContractCountByHost", """{"result":"$contractCount"}""")
        StandIn.put("finance/getFinanceAccountList", """{"result":{"financeAccountList":[]}}""")
        val intent = Intent(app, PurchaseActivity::class.java).putExtra("hostId", "s1")
            .putExtra("hostName", "Yarn Co").putExtra("financeHostId", "f2")
        // The controller is returned rather than the activity, so a test can pause, stop and
        // restart it around a result.
        return Robolectric.buildActivity(PurchaseActivity::class.java, intent).setup()
    }

    /**
     * Assumes a PurchaseMatchingFragment is attached with a view. first() throws if there is none.
     */
    private fun matchingPage(activity: PurchaseActivity) =
        activity.supportFragmentManager.fragments.filterIsInstance<PurchaseMatchingFragment>().first().view!!

    @Test
    fun matchedContractIsSavedWithTheEnteredAmount() {
        val controller = openPurchase("2")
        val activity = controller.get()
        val page = matchingPage(activity)

        page.findViewById<EditText>(R.id.etContractNo).setText("C-88")
        page.findViewById<View>(R.id.tvInquire).performClick()
        assertEquals("C-88", StandIn.awaitRequests("finance/getContractCountByHost").last().body.get("contractNo").asString)
        val result = page.findViewById<TextView>(R.id.tvInquireResult)
        StandIn.idleUntil { result.text.toString().takeIf { it.startsWith("已成功匹配") } }
        // With a count of 2, the message shows 2 after the match prefix.
        assertEquals("已成功匹配2 条数据", result.text.toString())

        page.findViewById<View>(R.id.InquireResultLayout).performClick()
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(SelectContractNoPayActivity::class.java.name, pick.intent.component!!.className)
        // The activity is paused and stopped before the result arrives and restarted after it, as
        // when another screen covers it. The picked order must survive that round trip.
        controller.pause().stop()
        val order = FinanceOrderPayListBean().apply {
            contractPayId = "cp9"; orderContract = "C-88"; salesmanId = "7"; salesmanName = "Zhao"; createTime = "1700000000000"
            // Two rows, 12.5 × 40 = 500 and 11 × 50 = 550, sum to the 1,050.00 total checked
            // below.
            productItemList = listOf(
                ProductItemListBean().apply { productName = "Grey"; unitPrice = "12.5"; kgMeter = "40" },
                ProductItemListBean().apply { productName = "Yarn"; unitPrice = "11"; kgMeter = "50" })
        }
        shadowOf(activity).receiveResult(pick.intent, 55, Intent().putExtra("bean", order))
        controller.restart().resume()
        // Idling the main looper runs posted work, so the total text is updated before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("合计金额：1,050.00元", page.findViewById<TextView>(R.id.tvCountMoney).text.toString())

        page.findViewById<EditText>(R.id.etOrderRealCount).setText("800")
        page.findViewById<View>(R.id.tvSave).performClick()
        val sent = StandIn.awaitRequests("finance/order/pay/save").last().body
        assertEquals("cp9", sent.get("contractPayId").asString)
        assertEquals("800", sent.get("priceNetReceipts").asString)
        // priceReceivable is the summed total as a double's text (1050.0), and orderType is pinned
        // to 2 for this screen.
        assertEquals("1050.0", sent.get("priceReceivable").asString)
        assertEquals("2", sent.get("orderType").asString)
    }

    @Test
    fun aProductsEditedUnitPriceComesBackFromItsEditor() {
        val app = RuntimeEnvironment.getApplication()
        UserDbService.getInstance(app).saveUser(User7().apply { id = 1L; baseToken = "t"; companyId = "c1" })
        // as a supplier-side row is opened for editing from the bill
        val row = ProductItemListBean().apply { productName = "Yarn"; costPrice = "11"; kgMeter = "50"; unit = "公斤" }
        val editor = Robolectric.buildActivity(ShowSupplierColorStrDialogActivity::class.java,
            Intent(app, ShowSupplierColorStrDialogActivity::class.java).putExtra("productBean", row).putExtra("editPosition", 1)).setup().get()

        editor.findViewById<EditText>(R.id.etUnitPrice_price).setText("12")
        editor.findViewById<View>(R.id.btNext).performClick()
        // The result bean must carry the new costPrice 12 and a price recomputed as 12 × 50 =
        // 600.00, formatted to two decimals.
        val back = shadowOf(editor).resultIntent.getSerializableExtra("bean") as ProductItemListBean
        assertEquals("12", back.costPrice)
        assertEquals("600.00", back.price)
    }

    @Test
    fun theBillAfterSaveAndAddAnotherIsNotTiedToTheMatchedContract() {
        // Save is answered with ok, so the screen can go on after the first save.
        StandIn.put("finance/order/pay/save", """{"result":"ok"}""")
        val controller = openPurchase("1")
        val activity = controller.get()
        val page = matchingPage(activity)
        // The query runs with an empty contract number, and the answer of 1 still counts as a
        // match.
        page.findViewById<View>(R.id.tvInquire).performClick()
        val result = page.findViewById<TextView>(R.id.tvInquireResult)
        StandIn.idleUntil { result.text.toString().takeIf { it.startsWith("已成功匹配") } }
        page.findViewById<View>(R.id.InquireResultLayout).performClick()
        val pick = shadowOf(activity).nextStartedActivityForResult
        val order = FinanceOrderPayListBean().apply {
            contractPayId = "cp9"; orderContract = "C-88"; salesmanId = "7"; salesmanName = "Zhao"; createTime = "1700000000000"
            productItemList = listOf(ProductItemListBean().apply { productName = "Grey"; unitPrice = "12.5"; kgMeter = "40" })
        }
        shadowOf(activity).receiveResult(pick.intent, 55, Intent().putExtra("bean", order))
        shadowOf(Looper.getMainLooper()).idle()
        page.findViewById<EditText>(R.id.etOrderRealCount).setText("500")
        // tvSaveOther saves and then clears the form. The wait below watches for the contract
        // field to become empty.
        page.findViewById<View>(R.id.tvSaveOther).performClick()
        StandIn.awaitRequests("finance/order/pay/save")
        StandIn.idleUntil { page.findViewById<EditText>(R.id.etContractNo).text.toString().takeIf { it.isEmpty() } }

        // The second bill is built without matching: a product is added through result code 77 and
        // a salesman is picked through result code 101.
        page.findViewById<View>(R.id.tvAddProduct).performClick()
        val add = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(add.intent, 77, Intent().putExtra("list",
            arrayListOf(ProductItemListBean().apply { productName = "Yarn"; unitPrice = "11"; kgMeter = "50" })))
        page.findViewById<View>(R.id.selectSaler).performClick()
        val saler = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(saler.intent, 101, Intent().putExtra("salerName", "Qian").putExtra("salerId", "8"))
        page.findViewById<EditText>(R.id.etOrderRealCount).setText("550")
        page.findViewById<View>(R.id.tvSave).performClick()
        // A count of 2 waits for the second save. Its body must carry an empty contractPayId and
        // salesman 8, not cp9 and 7 from the first bill.
        val sent = StandIn.awaitRequests("finance/order/pay/save", 2)[1].body
        assertEquals("", sent.get("contractPayId").asString)
        assertEquals("8", sent.get("salesmanId").asString)
    }
}
