/*
 * Robolectric tests of ShipmentActivity, driven by JSON answers registered with StandIn before
 * each server call. The @Before step leaves a single signed-in user so the company id in sent
 * bodies is known. The first test presses submit three times: twice it is refused, until a
 * customer and then a product have been fed back as picker results, and the third time it posts to
 * order/shipping/save. The test then checks that body and waits for the screen to finish. The
 * second test opens the screen with resend extras, waits for order/shipping/getByOrderId to fill
 * it, and resubmits against a failing save.
 */
package com.talvanix.supersend.activity.view.distribute

import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.StandIn
import com.talvanix.supersend.activity.view.customer.SelectCustomerActivity
import com.talvanix.supersend.bean.ProductItemListBean
import com.talvanix.supersend.greendao.User7
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.viewcustom.ToastView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** J16: a spot-goods shipment is made from the customer and products picked, and a saved shipment opened again is re-sent as loaded. */
@RunWith(RobolectricTestRunner::class)
class ShipmentActivityTest {

    /**
     * The rule is the StandIn object itself, so the object the tests call put and requests on is
     * also the one JUnit wraps around each test.
     */
    @get:Rule
    val standIn = StandIn

    @Before
    fun signIn() {
        StandIn.ensureStarted()
        // deleteAllUser before saveUser leaves exactly one user, id 1 in company c1, which is
        // where the companyId "c1" asserted in the sent body comes from.
        UserDbService.getInstance(RuntimeEnvironment.getApplication()).apply { deleteAllUser() }.saveUser(User7().apply {
            id = 1L; baseToken = "t"; companyId = "c1"
        })
    }

    /**
     * Built through Gson from JSON, so only productNo and productName are set on the bean.
     */
    private fun product(no: String, name: String) = Gson().fromJson("""{"productNo":"$no","productName":"$name"}""", ProductItemListBean::class.java)

    @Test
    fun aNewShipmentNeedsACustomerAndAProductAndSendsWhatWasPicked() {
        // the + button's "现货" starts it with no extras
        val activity = Robolectric.buildActivity(ShipmentActivity::class.java, Intent()).setup().get()
        // The same submit view is clicked three times, and each of the first two clicks must be
        // refused before any request goes out.
        val submit = activity.findViewById<View>(R.id.btShipmentSubmit)
        submit.performClick()
        // With nothing chosen, the customer check fires before the product check.
        assertEquals("请选择客户", ShadowToast.getTextOfLatestToast())

        activity.findViewById<View>(R.id.selectShipmentCustomerLayout).performClick()
        // The intent the click started is fed back to receiveResult below, as if the customer
        // picker had answered.
        val toCustomer = shadowOf(activity).nextStartedActivityForResult
        assertEquals(SelectCustomerActivity::class.java.name, toCustomer.intent.component!!.className)
        // These extras are what the screen copies: companyName goes into tvShipmentCustomer and
        // customerCompanyName, customerName into the contact field, and phone into customerPhone.
        shadowOf(activity).receiveResult(toCustomer.intent, 1145, Intent().putExtra("customerId", "cu1").putExtra("companyName", "Acme")
            .putExtra("customerName", "Mr Li").putExtra("phone", "13800000000").putExtra("province", "Zhejiang").putExtra("address", "No. 1 Road"))
        assertEquals("Acme", activity.findViewById<TextView>(R.id.tvShipmentCustomer).text.toString())
        assertEquals("Mr Li", activity.findViewById<EditText>(R.id.etShipmentContact).text.toString())
        ToastView.lastTime = 0 // the app shows at most one such toast a second
        submit.performClick()
        assertEquals("请添加出货产品", ShadowToast.getTextOfLatestToast())
        // Both refusals stop before the save request is made.
        assertTrue(StandIn.requests("order/shipping/save").isEmpty())

        activity.findViewById<View>(R.id.tvShipmentAddProduct).performClick()
        val toProduct = shadowOf(activity).nextStartedActivityForResult
        assertEquals(ShipmentSelectProductActivity::class.java.name, toProduct.intent.component!!.className)
        // One returned bean gives exactly one row in rvShipmentProduct.
        shadowOf(activity).receiveResult(toProduct.intent, 5721, Intent().putExtra("bean", product("P1", "Twill")))
        val rv = activity.findViewById<RecyclerView>(R.id.rvShipmentProduct)
        assertEquals(1, rv.adapter!!.itemCount)
        activity.findViewById<EditText>(R.id.etShipmentRemark).setText("fragile")

        // Registered before the click so the save call has an answer to read.
        StandIn.put("order/shipping/save", """{"result":"o7"}""")
        ToastView.lastTime = 0
        submit.performClick()
        val sent = StandIn.awaitRequests("order/shipping/save").first().body
        // orderTypeEnum "4" and whetherResend "0" are sent for a new shipment; the resend in the
        // second test sends whetherResend "1".
        assertEquals("4", sent.get("orderTypeEnum").asString)
        assertEquals("c1", sent.get("companyId").asString)
        assertEquals("0", sent.get("whetherResend").asString)
        val shipping = sent.getAsJsonObject("saveShipping")
        assertEquals("cu1", shipping.get("customerId").asString)
        assertEquals("Acme", shipping.get("customerCompanyName").asString)
        assertEquals("13800000000", shipping.get("customerPhone").asString)
        assertEquals("fragile", shipping.get("remark").asString)
        assertEquals("P1", sent.getAsJsonArray("saveShippingList")[0].asJsonObject.get("productNo").asString)
        // takeIf turns false into null, so the wait goes on until the success reply has made the
        // activity finish.
        StandIn.idleUntil { activity.isFinishing.takeIf { it } }
        assertEquals("发货成功", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aSavedShipmentOpenedToResendShowsItsContentAndARefusalKeepsIt() {
        // This reply holds every value asserted later: company Globex, contract XS-3, salesman
        // Wang, paymentMethod "2" and two products.
        StandIn.put("order/shipping/getByOrderId", """{"result":{"orderContractNo":"XS-3","salesmanIds":"5","salesmanNames":"Wang",
            "saveShipping":{"customerId":"cu2","customerCompanyName":"Globex","customerName":"Ms Wu","customerPhone":"139","paymentMethod":"2"},
            "saveShippingList":[{"productNo":"P1","productName":"Twill"},{"productNo":"P2","productName":"Satin"}]}}""")
        // what ProcessSurveyDeliverGoodsActivity puts after the server made the new order o8 of o1
        val activity = Robolectric.buildActivity(ShipmentActivity::class.java, Intent()
            .putExtra("orderId", "o8").putExtra("oldOrderId", "o1").putExtra("isReOrder", true)).setup().get()
        // The load asks for the new order o8, not for oldOrderId o1.
        assertEquals("o8", StandIn.awaitRequests("order/shipping/getByOrderId").first().body.get("orderId").asString)
        val rv = activity.findViewById<RecyclerView>(R.id.rvShipmentProduct)
        // The adapter reaches two rows only once the reply has been applied, so the header checks
        // after this wait see loaded data.
        StandIn.idleUntil { rv.adapter!!.itemCount.takeIf { it == 2 } }
        assertEquals("Globex", activity.findViewById<TextView>(R.id.tvShipmentCustomer).text.toString())
        assertEquals("合同号：XS-3", activity.findViewById<TextView>(R.id.tvShipmentContract).text.toString())
        assertEquals("Wang", activity.findViewById<TextView>(R.id.tvShipmentSaler).text.toString())
        assertEquals("现付", activity.findViewById<TextView>(R.id.tvShipmentPayType).text.toString())
        // Row 1 is created and bound directly through the adapter, so its text can be read without
        // depending on layout or scrolling.
        val row = rv.adapter!!.let { a -> a.createViewHolder(rv, a.getItemViewType(1)).also { a.bindViewHolder(it, 1) } }
        // The row joins productNo and productName with a slash.
        assertEquals("P2/Satin", row.itemView.findViewById<TextView>(R.id.tvName).text.toString())

        // The save is set to fail with code "001" and message 库存不足, the text the toast is expected
        // to show.
        StandIn.putError("order/shipping/save", "001", "库存不足")
        activity.findViewById<View>(R.id.btShipmentSubmit).performClick()
        val sent = StandIn.awaitRequests("order/shipping/save").first().body
        // The resend carries both ids, whetherResend "1", and the loaded salesmanIds,
        // paymentMethod and both products, all unchanged.
        assertEquals("o8", sent.get("orderId").asString)
        assertEquals("o1", sent.get("oldOrderId").asString)
        assertEquals("1", sent.get("whetherResend").asString)
        assertEquals("5", sent.get("salesmanIds").asString)
        assertEquals("2", sent.getAsJsonObject("saveShipping").get("paymentMethod").asString)
        assertEquals(2, sent.getAsJsonArray("saveShippingList").size())
        StandIn.idleUntil { ShadowToast.getTextOfLatestToast()?.takeIf { it == "库存不足" } }
        // After the failure the screen stays open, so the loaded shipment is not lost.
        assertFalse(activity.isFinishing)
    }
}
