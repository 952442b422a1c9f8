/*
 * Checks SaleAccountHomeActivity in two cases. When built with a SaleShipmentCommitBean under the
 * extra deliverBean, it shows that bill's customer and salesman. It then sends the bill to
 * finance/orderSale/save with the same financeOrderSaleId and both product lines. When built with
 * no extras, its save button only shows a toast and no save request is recorded.
 */
package com.talvanix.supersend.activity.view.finance.account.sale

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.talvanix.supersend.R
import com.talvanix.supersend.StandIn
import com.talvanix.supersend.bean.ProductItemListBean
import com.talvanix.supersend.bean.SaleShipmentCommitBean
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
import org.robolectric.shadows.ShadowToast

/** J32: the sale account book edits a bill handed over by its detail screen and sends it back under the same id. */
@RunWith(RobolectricTestRunner::class)
class SaleAccountHomeActivityTest {

    @get:Rule
    val standIn = StandIn

    @Before
    fun signIn() {
        UserDbService.getInstance(RuntimeEnvironment.getApplication()).saveUser(User7().apply { id = 1L; baseToken = "t"; companyId = "c1" })
    }

    @Test
    fun editedBillIsShownAndSavedUnderItsId() {
        val bill = SaleShipmentCommitBean().apply {
            financeOrderSaleId = "fs5"; financeHostName = "Acme Textiles"; financeHostId = "f1"
            saleDate = "2026-12-01"; salesmanId = "7"; salesmanName = "Zhao"; orderType = "1"; orderContract = "C-88"
            productItemList = listOf(
                ProductItemListBean().apply { productName = "Twill"; unitPrice = "12.5"; kgMeter = "40" },
                ProductItemListBean().apply { productName = "Satin"; unitPrice = "11"; kgMeter = "50" })
        }
        // The bill goes in whole under deliverBean, with no separate id extra, so the id sent back
        // must come from the bean.
        val intent = Intent(RuntimeEnvironment.getApplication(), SaleAccountHomeActivity::class.java).putExtra("deliverBean", bill)
        val activity = Robolectric.buildActivity(SaleAccountHomeActivity::class.java, intent).setup().get()
        assertEquals("Acme Textiles", activity.findViewById<TextView>(R.id.tvCustom).text.toString())
        assertEquals("Zhao", activity.findViewById<TextView>(R.id.tvSale).text.toString())
        activity.findViewById<View>(R.id.btNext).performClick()
        // No answer is registered for this path, and the test reads only the recorded request.
        val sent = StandIn.awaitRequests("finance/orderSale/save").last().body
        assertEquals("fs5", sent.get("financeOrderSaleId").asString)
        assertEquals("Acme Textiles", sent.get("financeHostName").asString)
        assertEquals(2, sent.getAsJsonArray("productItemList").size())
    }

    @Test
    fun aNewBillWithoutCustomerIsRefused() {
        val activity = Robolectric.buildActivity(SaleAccountHomeActivity::class.java).setup().get()
        // Zeroed before the tap whose toast is checked.
        ToastView.lastTime = 0
        activity.findViewById<View>(R.id.btNext).performClick()
        assertEquals("客户不能为空", ShadowToast.getTextOfLatestToast())
        // Gives a request started in the background time to be recorded before asserting that none
        // was.
        Thread.sleep(300)
        assertTrue(StandIn.requests("finance/orderSale/save").isEmpty())
    }
}
