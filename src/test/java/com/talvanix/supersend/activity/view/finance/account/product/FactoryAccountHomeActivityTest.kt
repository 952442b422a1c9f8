/*
 * Fills FactoryAccountHomeActivity by answering each picker it starts with receiveResult: first
 * the host, then the salesman, then a list of two ProductItemListBean lines. The test checks the
 * computed total, adds a signed other amount and saves. It then checks the body sent to
 * finance/order/pay/save. Finally, it follows the answered id p1 into the intent for the bill
 * detail screen that the activity starts after saving.
 */
package com.talvanix.supersend.activity.view.finance.account.product

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.talvanix.supersend.R
import com.talvanix.supersend.StandIn
import com.talvanix.supersend.activity.view.finance.account.SalePurchaseFactoryOrderDetailActivity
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
import org.robolectric.Shadows.shadowOf

/** J32: a factory account entry totals the picked products with the signed other amounts and sends it for the picked factory. */
@RunWith(RobolectricTestRunner::class)
class FactoryAccountHomeActivityTest {

    @get:Rule
    val standIn = StandIn

    @Test
    fun factoryBillIsTotalledAndSaved() {
        UserDbService.getInstance(RuntimeEnvironment.getApplication()).saveUser(User7().apply { id = 1L; baseToken = "t"; companyId = "c1" })
        StandIn.put("finance/order/pay/save", """{"result":"p1"}""")
        val activity = Robolectric.buildActivity(FactoryAccountHomeActivity::class.java).setup().get()
        val shadow = shadowOf(activity)
        activity.findViewById<View>(R.id.selectHostLayout).performClick()
        // Each receiveResult uses the intent just taken from nextStartedActivityForResult, so the
        // result reaches the picker's own request. The codes here are 1145, 101 and 77.
        shadow.receiveResult(shadow.nextStartedActivityForResult.intent, 1145, Intent().putExtra("hostName", "Dye Works")
            .putExtra("hostId", "h3").putExtra("financeHostId", "f3"))
        activity.findViewById<View>(R.id.selectSale).performClick()
        shadow.receiveResult(shadow.nextStartedActivityForResult.intent, 101, Intent().putExtra("salerName", "Zhao").putExtra("salerId", "7"))
        activity.findViewById<View>(R.id.addProductSea).performClick()
        shadow.receiveResult(shadow.nextStartedActivityForResult.intent, 77, Intent().putExtra("list", arrayListOf(
            ProductItemListBean().apply { productName = "Dyeing"; unitPrice = "12.5"; kgMeter = "40" },
            ProductItemListBean().apply { productName = "Finishing"; unitPrice = "11"; kgMeter = "50" })))
        assertEquals("Dye Works", activity.findViewById<TextView>(R.id.tvHost).text.toString())
        // The total is 12.5 × 40 + 11 × 50 = 500 + 550 = 1050, shown grouped with two decimals.
        assertEquals("合计金额：1,050.00元", activity.findViewById<TextView>(R.id.tvCountMoney).text.toString())
        activity.findViewById<EditText>(R.id.etOtherRemark).setText("rebate")
        // A negative other amount is a deduction. Once ivAddOther adds it, the total becomes 1050
        // − 50 = 1000.00.
        activity.findViewById<EditText>(R.id.etOtherMoney).setText("-50")
        activity.findViewById<View>(R.id.ivAddOther).performClick()
        assertEquals("1000.00", activity.findViewById<TextView>(R.id.tvAfterDiscountCount).text.toString())

        activity.findViewById<View>(R.id.btNext).performClick()
        val sent = StandIn.awaitRequests("finance/order/pay/save").last().body
        assertEquals("f3", sent.get("financeHostId").asString)
        // priceReceivable is the total after the other amount (1000.00), not the products alone
        // (1050).
        assertEquals("1000.00", sent.get("priceReceivable").asString)
        assertEquals("7", sent.get("salesmanId").asString)
        assertEquals(2, sent.getAsJsonArray("productItemList").size())
        // idleUntil returns the first non-null value of the block. Here that is the intent the
        // activity starts once the save answer arrives.
        val detail = StandIn.idleUntil { shadow.nextStartedActivity }
        assertEquals(SalePurchaseFactoryOrderDetailActivity::class.java.name, detail.component!!.className)
        // The id from the save answer is handed to the detail screen as financeOrderPayId.
        assertEquals("p1", detail.getStringExtra("financeOrderPayId"))
    }
}
